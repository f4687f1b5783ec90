package com.zalravia.homeactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalravia.R;
import com.zalravia.homeactivity.lightlearn.YQLibraryHomeFragment;
import com.zalravia.base.YQBaseActivity;
import com.zalravia.base.YQChangeTargetDialog;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.utils.DateTimeUtils;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.course.YQRecallMessageModel;
import com.zalravia.map.home.YQContainerFragment;

/**
 * The launcher: the home screen, a content area over a tab bar. Each tab shows its page fragment;
 * the deep links that open home pick the tab through their intent flags, and the pages read the
 * rest of the intent (CURRENT_INDEX, CHILD_INDEX, INTENT_TAB_ID...) from this activity themselves.
 */
@Route(path = "/homeactivity/home")
public class YQHomeActivity extends YQBaseActivity {

    /** The tabs, in the order of the tab bar (and of R.array.home_tab_titles). */
    public static final int TAB_PLAN = 0;
    public static final int TAB_FREE_LIVE = 1;
    public static final int TAB_LIBRARY = 2;
    public static final int TAB_TOGETHER = 3;
    public static final int TAB_COURSE = 4;
    public static final int TAB_MINE = 5;

    /** The red dot of the mine tab; the mine page shows it while it has news. */
    public View mineRedDot;
    /** Set once the recall message has been shown, and the message itself, for the mine page. */
    public boolean isRecallMessageShown;
    public YQRecallMessageModel.RecallMessageBean recallMessage;

    private ViewGroup tabBar;
    private int selectedTab;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The start takes the server's clock and the settings and A/B groups it hands out.
        DateTimeUtils.getInstance().startServerTimeSync();
        Injection.provideConfigRepository().loadMetaConfigs();
        setContentView(R.layout.activity_home);
        tabBar = findViewById(R.id.home_tabs);
        String[] titles = getResources().getStringArray(R.array.home_tab_titles);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < titles.length; i++) {
            View tab = inflater.inflate(R.layout.item_home_tab, tabBar, false);
            ((TextView) tab.findViewById(R.id.tv_tab_text)).setText(titles[i]);
            final int index = i;
            tab.setOnClickListener(v -> selectTab(index));
            tabBar.addView(tab);
        }
        mineRedDot = tabBar.getChildAt(TAB_MINE).findViewById(R.id.tab_red_dot);
        selectTab(initialTab());
    }

    @Override
    public void onResume() {
        super.onResume();
        askExamTargetIfNone();
    }

    /** While no exam target is kept (a first start, a login without one), the user chooses one. */
    private void askExamTargetIfNone() {
        UserSession session = UserSession.getInstance();
        if (!TextUtils.isEmpty(session.getExam()) && !TextUtils.isEmpty(session.getTestType())
                || getFragmentManager().findFragmentByTag("changeTargetDialog") != null) {
            return;
        }
        YQChangeTargetDialog dialog = new YQChangeTargetDialog();
        dialog.setSource("YQChangeTargetDialog_Home");
        dialog.setCancelable(false);
        getFragmentManager().beginTransaction().add(dialog, "changeTargetDialog").commitAllowingStateLoss();
    }

    /**
     * The user chose another exam target: the pages made for the old one are made again, the plan
     * and course pages opening the new target's own page.
     */
    public void onExamTargetChanged() {
        UserSession.getInstance().setSelectedLevel(-1);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            Fragment page = getSupportFragmentManager().findFragmentByTag(tabTag(i));
            if (page != null) {
                transaction.remove(page);
            }
        }
        transaction.commitNowAllowingStateLoss();
        selectTab(selectedTab);
    }

    /** The tab a deep link asks for; any other start opens the plan tab. */
    private int initialTab() {
        if (getIntent().getBooleanExtra("INTENT_FROM_MINE", false)) {
            return TAB_MINE;
        }
        if (getIntent().getBooleanExtra("IS_FROM_COURSE_MALL_DEEP_LINK", false)) {
            return TAB_COURSE;
        }
        if (getIntent().getBooleanExtra("IS_FROM_FREE_LIVE_DEEP_LINK", false)) {
            return TAB_FREE_LIVE;
        }
        if (getIntent().getBooleanExtra("IS_FROM_LIGHT_VIDEO_DEEP_LINK", false)) {
            return TAB_LIBRARY;
        }
        return TAB_PLAN;
    }

    /**
     * The page fragment of a tab, or null while that page is not in the app yet (the tab then
     * shows an empty content area). Each page is joined here as it comes in.
     */
    private Fragment newTabFragment(int tab) {
        switch (tab) {
            case TAB_PLAN:
                return YQContainerFragment.newInstance(YQContainerFragment.TYPE_PLAN);
            case TAB_FREE_LIVE:
                return YQFreeLiveFragment.newInstance(UserSession.getInstance().getExam(),
                        UserSession.getInstance().getTestType(), tab);
            case TAB_COURSE:
                return YQContainerFragment.newInstance(YQContainerFragment.TYPE_COURSE);
            case TAB_LIBRARY:
                return YQLibraryHomeFragment.newInstance();
            case TAB_TOGETHER:
                return YQTogetherFragment.newInstance(UserSession.getInstance().getExam(),
                        UserSession.getInstance().getTestType(), tab);
            case TAB_MINE:
                return YQMineFragment.newInstance();
            default:
                return null;
        }
    }

    /** Shows a tab's page (made on its first selection) and hides the others. */
    private void selectTab(int tab) {
        selectedTab = tab;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == tab);
            Fragment page = fragmentManager.findFragmentByTag(tabTag(i));
            if (page == null) {
                if (i == tab && (page = newTabFragment(i)) != null) {
                    transaction.add(R.id.home_content, page, tabTag(i));
                }
            } else if (i == tab) {
                transaction.show(page);
            } else {
                transaction.hide(page);
            }
            // Pages that load lazily wait for this hint, as they would under a pager.
            if (page != null) {
                page.setUserVisibleHint(i == tab);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    private static String tabTag(int tab) {
        return "home_tab_" + tab;
    }

    /** Rebuilds the library page (after its target changed) and shows it. */
    public void showLightLearnFragment() {
        Fragment page = getSupportFragmentManager().findFragmentByTag(tabTag(TAB_LIBRARY));
        if (page != null) {
            getSupportFragmentManager().beginTransaction().remove(page).commitNowAllowingStateLoss();
        }
        selectTab(TAB_LIBRARY);
    }

    // The pages call these when the network is unavailable; each shows the no-network toast.

    public void showLogin() {
        showNoNetworkToast();
    }

    public void promptLogin() {
        showNoNetworkToast();
    }

    public void showNetworkUnavailable() {
        showNoNetworkToast();
    }

    public void showNetworkErrorTip() {
        showNoNetworkToast();
    }
}
