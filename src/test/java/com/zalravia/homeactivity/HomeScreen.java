package com.zalravia.homeactivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.zalravia.R;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.utils.PreferenceUtils;
import com.zalravia.base.view.YQScaleTransitionPagerTitleView;
import com.zalravia.constants.PreferenceKeys;
import com.zalravia.logicprocessor.model.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The launcher's home screen as the tests of its tabs open and read it. */
public final class HomeScreen {

    private HomeScreen() {
    }

    /** Starts the launcher, the server stand-in answering, for the exam and test type in 浙江. */
    static Activity launch(String exam, String testType) throws Exception {
        StandInServer.get();
        Context app = RuntimeEnvironment.getApplication();
        UserSession.getInstance().setExam(exam);
        UserSession.getInstance().setTestType(testType);
        UserSession.getInstance().setProvince("浙江");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(YQHomeActivity.class, launch).setup().get();
        // The start's handed-out settings and groups are kept before a tab is used.
        idleUntil(() -> PreferenceUtils.getInstance().getString(PreferenceKeys.META_CONFIGS, null) != null);
        return activity;
    }

    /** The launcher for the teacher certificate's written exam. */
    public static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        return launch(app.getString(R.string.teacher_certification), app.getString(R.string.written));
    }

    /** Taps the tab of the tab bar, which is then selected. */
    static void openTab(Activity activity, int tab) {
        ViewGroup tabBar = activity.findViewById(R.id.home_tabs);
        tabBar.getChildAt(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabBar.getChildAt(tab).isSelected());
    }

    /** The shown view of this id: the one on the current page of the current tab. */
    @SuppressWarnings("unchecked")
    static <T extends View> T shown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown page titles (the tab strips over the pages), in order. */
    static List<View> titles(View root) {
        List<View> titles = new ArrayList<>();
        if (root instanceof YQScaleTransitionPagerTitleView && root.isShown()) {
            titles.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                titles.addAll(titles(((ViewGroup) root).getChildAt(i)));
            }
        }
        return titles;
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        StandInServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return done.getAsBoolean();
        });
    }
}
