/*
 * Shows a course's lesson timetable as a grouped list with pinned headers inside the video player
 * screen, and turns a lesson tap into playback, a purchase, a VIP claim or a view of a lesson that
 * has not started. Course data comes from the CourseDetailState cache or the activity repository,
 * gated by needsLoad. bindCourseData then fills the header views, the VIP and free-try panels and
 * the adapter, in that order, so the free-try flag is set before lessons are marked. A tap looks
 * up the lesson in the full folder list or the free-only list, depending on justLookFree, and
 * playSelectedLesson picks the action from its LessonStatusHelper status. RxBus events carry
 * subscription changes, reload and finish requests, and the free-only filter state across the jump
 * to the player.
 */
package com.zalravia.base.play.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.tools.ToastUtils;
import com.pingplusplus.android.Pingpp;
import com.zalravia.R;
import com.zalravia.common.account.AccountManager;
import com.zalravia.base.analytics.AnalyticsReporter;
import com.zalravia.base.bean.YQCurriculumChangeTabBean;
import com.zalravia.base.dialog.YQCCLessonBuyDialog;
import com.zalravia.base.fragment.YQBasePlayerFragment;
import com.zalravia.base.fragment.YQPayChannelDialog;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.model.YQVideoIntentMessage;
import com.zalravia.base.play.YQShareBaseVideoActivity;
import com.zalravia.base.play.adapter.YQVideoCurriculumAdapter;
import com.zalravia.base.rxbus.DisposableHelper;
import com.zalravia.base.rxbus.RxBus;
import com.zalravia.base.utils.CourseDetailState;
import com.zalravia.base.utils.DateTimeUtils;
import com.zalravia.base.utils.FastClickUtils;
import com.zalravia.base.utils.ImageLoadUtils;
import com.zalravia.base.utils.NetworkUtils;
import com.zalravia.base.utils.PreferenceUtils;
import com.zalravia.base.utils.PreferenceUtils2;
import com.zalravia.base.utils.ThemeManager;
import com.zalravia.base.utils.WatchProgressUtils;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.base.view.DrawableSpan;
import com.zalravia.base.view.YQFreeLessonTryView;
import com.zalravia.base.view.YQVipFreeLessonTryView;
import com.zalravia.base.view.YQVipStatusViewNew;
import com.zalravia.base.view.recyclerexpandview.PinnedHeaderItemDecoration;
import com.zalravia.base.view.recyclerexpandview.PinnedHeaderRecyclerView;
import com.zalravia.base.view.recyclerexpandview.expand.ExpandGroup;
import com.zalravia.base.viewmodel.LessonStatusHelper;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.YQResponseCallback;
import com.zalravia.logicprocessor.model.activitys.YQTogetherCourseQuery;
import com.zalravia.logicprocessor.model.activitys.api.YQActivityRepository;
import com.zalravia.logicprocessor.model.config.YQConfigRepository;
import com.zalravia.logicprocessor.model.course.YQCourseData;
import com.zalravia.logicprocessor.model.course.YQCourseMetadata;
import com.zalravia.logicprocessor.model.course.coursedata.YQEnterClassRoom;
import com.zalravia.logicprocessor.model.course.coursedata.YQLesson;
import com.zalravia.logicprocessor.model.course.coursedata.YQRoom;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.logicprocessor.model.pay.YQOrderPayListener;
import com.zalravia.logicprocessor.model.pay.YQPingPlusResponseListener;
import com.zalravia.logicprocessor.model.pay.YQSubmitOrder;
import com.zalravia.logicprocessor.model.privilege.YQUserPrivilege;
import com.zalravia.logicprocessor.model.user.YQVIPStatusModel;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Description:
 * 一起学课程列表界面
 */

public class YQVideoCurriculumFragment extends YQBasePlayerFragment implements YQVideoCurriculumAdapter.OnLessonItemClickListener, View.OnClickListener {

    /**
     * Set true by updateVipStatusViews when a free-try panel is shown, and false when the user has
     * no free tries left. updateCurriculumData copies it onto every lesson through
     * setUserFreeTryNumber, so it must be set before the lesson list is built.
     */
    public boolean freeTryActive;
    /**
     * Host activity, set in onAttach by casting the context. Toasts, dialogs and lesson switching
     * go through it, and several callbacks return early when it is null.
     */
    protected YQShareBaseVideoActivity activity;
    protected YQEnterClassRoom enterRoom;
    /**
     * Mirrors the course-level subscription shown on the subscribe button. updateSubscribeState is
     * the only method here that writes it, and onSubscribeClick reads it to choose between
     * subscribing and cancelling.
     */
    public boolean subscribed;
    public YQVideoCurriculumAdapter adapter;
    public AlertDialog promptDialog;
    /**
     * Last no-play room built by enterNoPlayLesson or openNoPlayVideo; it carries the course id,
     * the lesson id and the no-play flag.
     */
    public YQRoom room;
    /**
     * When true, submitOrder pays with a crystal list instead of a price and pay channel; the buy
     * dialog's diamond button sets it.
     */
    private boolean useCrystal;
    private TextView titleView;
    private ImageView justLookFreeIcon;
    private TextView courseScheduleView;
    private ImageView arrowIcon;
    private ImageView subscribeAddIcon;
    private TextView subscribeLabel;
    private LinearLayout subscribeLayout;
    private TextView tryVipStatusView;
    private PinnedHeaderRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private LinearLayout noDataLayout;
    private YQVipStatusViewNew vipStatusView;
    private YQFreeLessonTryView freeTryView;
    private YQVipFreeLessonTryView vipFreeTryView;
    private YQPingPlusResponseListener pingPlusListener;
    /**
     * Pay channel put on the order when crystals are not used; setPayChannel replaces it after the
     * channel picker returns.
     */
    private String payChannel = "wx";
    /**
     * Price of the last submitted order, taken from the lesson, or from the course when the lesson
     * price is 0.
     */
    private int price;
    private YQCCLessonBuyDialog buyDialog;
    private RelativeLayout infoLayout;
    private ImageView headImage;
    private YQTogetherCourseQuery courseQuery;
    /**
     * Full timetable grouped by folder. updateCurriculumData replaces it wholesale from the course
     * query, while purchases and subscription updates change its lessons in place.
     */
    private List<ExpandGroup<YQLesson, YQLesson>> curriculumFolders = new ArrayList<>();
    /**
     * Folder groups that hold only lessons the user may watch free. They are shown instead of
     * curriculumFolders while justLookFree is on, and addLessonToJustWatch grows them after a
     * purchase.
     */
    private List<ExpandGroup<YQLesson, YQLesson>> justWatchFreeList = new ArrayList<>();
    /**
     * Gates loadCourseIfNeeded: it stays true until a course query is bound, and reload requests
     * set it back to true so the next call fetches again.
     */
    private boolean needsLoad = true;
    /** The classroom was entered before the tab had its view. */
    private boolean newTabPending;
    /**
     * Adapter position of the selected lesson, counting folder headers. refreshLessonList computes
     * it, and scrolling and the back arrow use it.
     */
    private int currentPosition;
    private YQConfigRepository configRepository;
    private YQActivityRepository activityRepository;
    /**
     * Id of the lesson marked as current in the adapter; onLessonClick ignores a tap on this same
     * lesson.
     */
    private int currentLessonId;
    /**
     * Free-only filter switch. It decides which list onLessonClick indexes into, and it is
     * restored from a sticky RxBus Boolean when events are resubscribed.
     */
    private boolean justLookFree = false;
    /**
     * Decides which price showCurrentLessonBuy offers: the course price when true, the current
     * lesson's price when false.
     */
    private boolean priceMode = false;
    /**
     * Picks the scroll offset in scrollToCurrentPosition and feeds the back arrow's visibility
     * test; playSelectedLesson clears it before playing.
     */
    private boolean scrollToLesson = false;
    /**
     * Set when the current lesson has not started and is shown without playback; it is passed to
     * the adapter and read by updateBackArrow.
     */
    private boolean noPlayMode = false;
    private View rootView;
    /**
     * selectedLesson is the lesson to highlight, taken from the fragment arguments or from a
     * no-play switch; currentLesson is the one last tapped or matched. refreshLessonList replaces
     * both with the list's own instance of the selected lesson.
     */
    private YQLesson selectedLesson;
    private YQLesson currentLesson;
    /**
     * The three RxBus subscriptions made in subscribeEvents, registered with DisposableHelper and
     * disposed in unsubscribeEvents.
     */
    private Disposable curriculumSubscription;
    private Disposable justLookFreeSubscription;
    private Disposable lessonSubscription;
    /**
     * Handles the two buttons of the single-lesson buy dialog. The diamond button places an order
     * only when its text differs from the make_diamonds string, so a button offering to get
     * diamonds orders nothing. The VIP button opens the VIP detail page.
     */
    YQCCLessonBuyDialog.OnSelectedListener buyDialogListener = new YQCCLessonBuyDialog.OnSelectedListener() {
        @Override
        public void onSelected(View view) {
            int id = view.getId();
            if (id == R.id.diamond_buy) {
                TextView t = (TextView) view.findViewById(R.id.diamond_buy);
                if (!t.getText().toString().equals(getString(R.string.make_diamonds))) {
                    useCrystal = true;
                    submitOrder();
                }
            } else if (id == R.id.open_vip) {
                openVipDetail();
            }
        }
    };
    /**
     * Exam test type as text. YQUtils produces it from the int given to newInstance, and
     * onCreateView reads it back; the course query maps it to the VIP exam test type used for
     * lesson status.
     */
    private String examTestType;

    /**
     * Builds the fragment with arguments under the keys onCreateView reads: room, lesson, courseId
     * and examTestType. The int exam type becomes text here, so the fragment itself only sees the
     * text form.
     */
    public static YQVideoCurriculumFragment newInstance(YQEnterClassRoom room, YQLesson selectedLesson,
                                                        int courseId, int examTestType) {
        YQVideoCurriculumFragment fragment = new YQVideoCurriculumFragment();
        Bundle args = new Bundle();
        args.putParcelable("room", room);
        args.putParcelable("lesson", selectedLesson);
        args.putInt("courseId", courseId);
        args.putString("examTestType", YQUtils.getInstance().getExamTypeText(examTestType));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Posted as a sticky event so a subscriber that registers after the jump to the player still
     * gets the selected tab name; nothing is posted when the host has no tab name.
     */
    private void notifyCurriculumChange() {
        if (!TextUtils.isEmpty(activity.selectedTabName)) {
            RxBus.getInstance().postSticky(new YQCurriculumChangeTabBean(activity.selectedTabName, true));
        }
    }

    private void sendSubscribeEvent(String event) {
        RxBus.getInstance().post(event);
    }

    /**
     * Sticky Boolean carrying the free-only filter; subscribeEvents reads it back into
     * justLookFree, and unsubscribeEvents removes it.
     */
    private void sendJustLookFreeEvent() {
        RxBus.getInstance().postSticky(justLookFree);
    }

    /**
     * Reports event 6101 with the lesson id and the status code chosen by playSelectedLesson: 0
     * for playable lessons, 1 for live ones, 2 for lessons not yet open. A null lesson reports
     * nothing.
     */
    public void trackLessonStatus(YQLesson lesson, int status) {
        if (lesson == null)
            return;
        Map<String, String> args = getBaseParams();
        args.put("lesson_id", String.valueOf(lesson.getId()));
        args.put("lesson_status", String.valueOf(status));
        AnalyticsReporter.reportEvent(6101, args);
    }

    /**
     * Status 0 is reported as 0 and any other value as 2, so a status of 1 is also sent as 2.
     */
    public void trackVipStatus(int status) {
        int type = status == 0 ? 0 : 2;
        Map<String, String> args = getBaseParams();
        args.put("vip_status", String.valueOf(type));
        AnalyticsReporter.reportEvent(6106, args);
    }

    /**
     * A position of -1 means there is nothing to scroll to; any other value scrolls to
     * currentPosition, not to the value passed in.
     */
    private void scrollToCurrent(int position) {
        if (position != -1) {
            scrollToCurrentPosition();
        }
    }

    /**
     * scrollToPositionWithOffset puts the item the given number of pixels below the top edge. An
     * offset of 0 puts the lesson at the top, and 180 leaves room above it. The arrow is hidden
     * because the current lesson is now in view.
     */
    private void scrollToCurrentPosition() {
        if (scrollToLesson) {
            layoutManager.scrollToPositionWithOffset(currentPosition, 0);
        } else {
            layoutManager.scrollToPositionWithOffset(currentPosition, 180);
        }
        arrowIcon.setVisibility(View.GONE);
    }

    /**
     * Turns the free-only filter on. With no free lessons, the list is swapped for the empty
     * layout, which the filter button's next click hides again. Otherwise the free list is shown
     * and a toast counts its lessons.
     */
    private void toggleJustLookFree() {
        setJustLookFreeState(true);
        if (justWatchFreeList == null || justWatchFreeList.size() <= 0) {
            //页面当前所有课都不是免费的
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            refreshLessonList(justWatchFreeList);
            showFreeLessonCount(justWatchFreeList);
        }
    }

    /**
     * The icon comes from a theme attribute, so it follows the current theme; the flag and the
     * icon always change together here.
     */
    private void setJustLookFreeState(boolean status) {
        TypedValue typedValue = new TypedValue();
        if (status) {
            justLookFree = true;
            hostActivity.getTheme().resolveAttribute(R.attr.ic_just_look_free_activation, typedValue, true);
        } else {
            justLookFree = false;
            hostActivity.getTheme().resolveAttribute(R.attr.ic_just_look_free_inactivated, typedValue, true);
        }
        justLookFreeIcon.setImageResource(typedValue.resourceId);
    }

    /**
     * Switches the host to a lesson that has not started, without leaving the screen. A room
     * flagged as no-play carries the ids, and the host swaps lessons. The adapter learns the new
     * current lesson and mode before the full list is rebuilt, which also recomputes
     * currentPosition and scrolls to it.
     */
    private void enterNoPlayLesson() {
        YQRoom room = new YQRoom();
        room.setCourseId(courseId);
        room.setLessonId(currentLesson.getId());
        room.setNoPlayLesson(true);
        this.room = room;
        noPlayMode = true;
        selectedLesson = currentLesson;
        activity.switchLesson(room, selectedLesson);
        currentLessonId = currentLesson.getId();
        adapter.setCurrentLessonId(currentLessonId);
        adapter.setNoPlayMode(noPlayMode);
        refreshLessonList(curriculumFolders);
    }

    /**
     * Each folder is searched, and the inner loop stops at the first matching lesson in that
     * folder. The adapter is refreshed once after all folders, and not at all when the list is
     * empty.
     */
    private void updateLessonSubscribe(int lessonId, boolean value) {
        if (!curriculumFolders.isEmpty()) {
            for (int i = 0; i < curriculumFolders.size(); i++) {
                for (YQLesson l : curriculumFolders.get(i).getChildren()) {
                    if (lessonId == l.getId()) {
                        l.setSubscribe(value);
                        break;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The subscribed state shows a light background with no plus icon and the label "已订阅"; the
     * unsubscribed state shows the accent background, the plus icon and "订阅". The background is
     * resolved from a theme attribute so it matches the theme.
     */
    private void updateSubscribeState(boolean value) {
        TypedValue typedValue = new TypedValue();
        if (value) {
            activity.getTheme().resolveAttribute(R.attr.bg_13dp_e8faf8_242424_ebf9ff_242424_shape, typedValue, true);
            subscribeAddIcon.setVisibility(View.GONE);
            subscribeLabel.setText("已订阅");
            subscribed = true;
        } else {
            activity.getTheme().resolveAttribute(R.attr.bg_13dp_27c2b2_e0e0e0_38b0fb_e0e0e0_shape, typedValue, true);
            subscribeAddIcon.setVisibility(View.VISIBLE);
            subscribeLabel.setText("订阅");
            subscribed = false;
        }
        subscribeLayout.setBackground(ContextCompat.getDrawable(activity, typedValue.resourceId));
    }

    /**
     * Adds the buy dialog through the host's platform FragmentManager. commitAllowingStateLoss
     * lets the commit go through even after the host has saved its state, where commit would
     * throw. The dialog gets the price, the course end time, the VIP exam test type and the
     * course's replay ad, and reports clicks to buyDialogListener.
     */
    private void showBuyDialog(int price, long endTime) {
        FragmentTransaction fragmentTransaction = Objects.requireNonNull(activity).getFragmentManager().beginTransaction();
        buyDialog = new YQCCLessonBuyDialog();
        Bundle args = new Bundle();
        args.putInt("ARG_COST_COUNT", price);
        args.putLong("ARG_TIME", endTime);
        args.putString("ARG_EXAM_TEST_TYPE", courseQuery.getUseVipExamTestType(examTestType));
        args.putParcelable("ARG_ADS", courseQuery.getCourseData().getBuyReplayAd());
        buyDialog.setArguments(args);
        buyDialog.setOnSelectedListener(buyDialogListener);
        fragmentTransaction.add(buyDialog, "buyDialog");
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void showLessonBuy(int price) {
        showBuyDialog(price, courseQuery.getCourseData().getEndTime());
    }

    /**
     * Hides the loading view before the channel dialog appears; picking a channel stores it and
     * places the order at once.
     */
    @SuppressLint("NewApi")
    private void showPayChannelPicker() {
        dismissLoading();
        showPayChannelDialog(new YQPayChannelDialog.PayChannelListener() {
            @Override
            public void onPayChannelSelected(String picked) {
                setPayChannel(picked);
                submitOrder();
            }
        });
    }

    /**
     * Description:
     * 点击订阅课程的时候
     */
    private void onSubscribeClick() {
        if (activity == null) {
            return;
        }
        if (courseQuery == null) {
            return;
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.put("course_reminder_" + courseId);
        // The current flag sets the direction: a subscribed course sends 0 to cancel, otherwise 1
        // is sent to subscribe.
        if (subscribed) {
            if (courseQuery == null) {
                return;
            }
            changeCourseSubscribe(0, false);
        } else {
            changeCourseSubscribe(1, true);
        }
    }

    /**
     * isSubscribe is the int sent to the server and to tracking (1 to subscribe, 0 to cancel);
     * subscribe is the matching UI state. The button changes only after the server succeeds. A
     * subscribe may also prompt a change of exam target and posts "NO_PLAY_SUBSCRIPTION_SUCCESS";
     * a cancel posts "NO_PLAY_SUBSCRIPTION_CANCEL". Failures go to handleRequestError and leave
     * the button as it was.
     */
    private void changeCourseSubscribe(int isSubscribe, boolean subscribe) {
        trackCourseSubscribe(isSubscribe);
        activityRepository.getActivitySubscribe(courseQuery, null, isSubscribe, new YQICourseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                updateSubscribeState(subscribe);
                if (subscribe) {
                    showToast(R.string.subscribe);
                    showChangeExamTargetDialog();
                    sendSubscribeEvent("NO_PLAY_SUBSCRIPTION_SUCCESS");
                } else {
                    showToast(R.string.cancle_lesson_remind_message);
                    sendSubscribeEvent("NO_PLAY_SUBSCRIPTION_CANCEL");
                }
            }

            @Override
            public void onFailure(RequestError error) {
                handleRequestError(error);
            }
        });
    }

    /**
     * Per-lesson form of changeCourseSubscribe. On success, the toast, the list update and the
     * posted event follow lesson.isSubscribe() as read when the response arrives, not the
     * isSubscribe argument.
     */
    private void changeLessonSubscribe(int isSubscribe, YQLesson lesson) {
        trackLessonSubscribe(isSubscribe, lesson.getId());
        Injection.provideActivityRepository().getActivitySubscribe(courseQuery, lesson, isSubscribe, new YQICourseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (activity == null) {
                    return;
                }
                if (lesson.isSubscribe()) {
                    activity.showToast(hostActivity.getResources().getString(R.string.single_lesson_remind));
                    showChangeExamTargetDialog();
                    updateLessonSubscribe(lesson.getId(), true);
                    sendSubscribeEvent("NO_PLAY_SUBSCRIPTION_SUCCESS");
                } else {
                    activity.showToast(hostActivity.getResources().getString(R.string.cancle_single_lesson_remind));
                    updateLessonSubscribe(lesson.getId(), false);
                    sendSubscribeEvent("NO_PLAY_SUBSCRIPTION_CANCEL");
                }
            }

            @Override
            public void onFailure(RequestError error) {
                activity.showToast(error.getMessage());
            }
        });
    }

    /**
     * Sums the children over all groups, skipping null child lists. For example, groups of 2 and 3
     * free lessons give a toast that counts 5.
     */
    private void showFreeLessonCount(List<ExpandGroup<YQLesson, YQLesson>> data) {
        int count = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getChildren() != null) {
                count += data.get(i).getChildren().size();
            }
        }
        ToastUtils.s(activity, "已为您筛选" + count + "节免费课程");
    }

    /**
     * The lesson price wins when it is nonzero, else the course price is used: a lesson at 0 in a
     * course priced 30 is ordered at 30. Crystal orders carry one Crystal entry of that price for
     * the lesson; other orders carry the price and the stored pay channel.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void submitOrder() {
        showLoading();
        price = currentLesson.getPrice() != 0
                ? currentLesson.getPrice()
                : courseQuery.getCourseData().getPrice();
        YQSubmitOrder order = new YQSubmitOrder();
        order.setId(courseId);
        order.setLessonId(currentLesson.getId());
        if (useCrystal) {
            ArrayList<YQSubmitOrder.Crystal> crystalList = new ArrayList<>();
            crystalList.add(new YQSubmitOrder.Crystal(price, 2, currentLesson.getId()));
            order.setCrystalList(crystalList);
        } else {
            order.setCurrentPrice(price);
            order.setPayChannel(getPayChannel());
        }
        //单课购买的时候，type为10
        order.setOrderType(10);
        // Network errors go to handleRequestError. Success marks the lesson bought wherever it
        // appears, and failure shows the message. For Pingpp, the order info starts the payment
        // and the callback is kept for onActivityResult.
        Injection.provideBuyGoodsRespoitory().getOrderPay(order, new YQOrderPayListener() {

            @Override
            public void onNetworkError(RequestError error) {
                handleRequestError(error);
            }

            @Override
            public void onPaySuccessListener() {
                dismissLoading();

                // currentLesson may be a different instance from the one in curriculumFolders, so
                // the loop below also marks the folder's copy and adds it to the free list, where
                // bought lessons can be watched.
                currentLesson.setBought(true);

                //底层数据同步
                if (!curriculumFolders.isEmpty()) {
                    for (int i = 0; i < curriculumFolders.size(); i++) {
                        for (YQLesson l : curriculumFolders.get(i).getChildren()) {
                            if (currentLesson.getId() == l.getId()) {
                                l.setBought(true);
                                addLessonToJustWatch(curriculumFolders.get(i), l);
                                break;
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                showToastRes(R.string.pay_success);
            }

            @Override
            public void onPayFailListener(String message) {
                dismissLoading();
                showToast(message);
            }

            @Override
            public void onPingPayListener(String orderInfo, YQPingPlusResponseListener callback) {
                // Stored before the payment screen opens, because onActivityResult hands the
                // payment result to this callback.
                pingPlusListener = callback;
                try {
                    Pingpp.createPayment(getActivity(), orderInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reports event 6117. course_id comes from the course data, not the courseId field; the event
     * also carries the A/B mode, the visitor flag and the stored visitor test mode, which is 0
     * when unset.
     */
    private void trackCourseSubscribe(int isSubscribe) {
        Map<String, String> map = getBaseParams();
        map.put("is_subscribe", String.valueOf(isSubscribe));
        map.put("course_id", String.valueOf(courseQuery.getCourseData().getId()));
        map.put("course_detail_ab_mode", String.valueOf(CourseDetailState.getInstance().getFreeTryConfig()));
        map.put("is_visitor", String.valueOf(isVisitor ? 1 : 0));
        map.put("test_mode", String.valueOf(PreferenceUtils.getInstance().getInt("KEY_AB_TEST_VISITOR", 0)));
        AnalyticsReporter.reportEvent(6117, map);
    }

    /**
     * Same fields as trackCourseSubscribe plus the lesson id, reported as event 6118.
     */
    private void trackLessonSubscribe(int isSubscribe, int lessonId) {
        Map<String, String> map = getBaseParams();
        map.put("is_subscribe", String.valueOf(isSubscribe));
        map.put("course_id", String.valueOf(courseQuery.getCourseData().getId()));
        map.put("lesson_id", String.valueOf(lessonId));
        map.put("course_detail_ab_mode", String.valueOf(CourseDetailState.getInstance().getFreeTryConfig()));
        map.put("is_visitor", String.valueOf(isVisitor ? 1 : 0));
        map.put("test_mode", String.valueOf(PreferenceUtils.getInstance().getInt("KEY_AB_TEST_VISITOR", 0)));
        AnalyticsReporter.reportEvent(6118, map);
    }

    /**
     * Groups are matched by the id of their header lesson, and the lesson goes first in every
     * matching free group. A lesson whose folder has no free group is not added, and nothing
     * happens when the free list is null or empty.
     */
    private void addLessonToJustWatch(ExpandGroup<YQLesson, YQLesson> f, YQLesson l) {
        if (null == justWatchFreeList || justWatchFreeList.size() == 0) {
            return;
        }
        for (int i = 0; i < justWatchFreeList.size(); i++) {
            ExpandGroup<YQLesson, YQLesson> ff = justWatchFreeList.get(i);
            if (f.getGroup().getId() == ff.getGroup().getId()) {
                ff.getChildren().add(0, l);
            }
        }
    }

    /**
     * A lesson can be watched unless its status is TODAY, FUTURE or SUBSCRIBE, the same three
     * statuses that updateProgressText leaves out of the finished count.
     */
    private boolean canWatchLesson(YQLesson l) {
        LessonStatusHelper c = new LessonStatusHelper(false);
        LessonStatusHelper.LessonStatus status = c.getLessonStatus(l, courseQuery.getUseVipExamTestType(examTestType));
        return !(status == LessonStatusHelper.LessonStatus.TODAY
                || status == LessonStatusHelper.LessonStatus.FUTURE
                || status == LessonStatusHelper.LessonStatus.SUBSCRIBE);
    }

    /**
     * If canPlayLesson rejects the status, the interceptor opens with code 999 and the method
     * stops. Otherwise, playable statuses start playback, and LESSON_PRICE opens the buy dialog at
     * the lesson's price. VIP plays through the VIP privilege, and LIVE plays with tracking code
     * 1. Statuses not yet open switch to the no-play view, and statuses not listed do nothing.
     */
    private void playSelectedLesson() {
        LessonStatusHelper c = new LessonStatusHelper(false);
        LessonStatusHelper.LessonStatus status =
                c.getLessonStatus(currentLesson, courseQuery.getUseVipExamTestType(examTestType));
        if (!canPlayLesson(status)) {
            openInterceptor(activity, 999);
            return;
        }

        switch (status) {
            case TODAY_RECORD:
            case BOUGHT:
            case PRICE_FREE:
            case RECOMMEND_FREE:
                scrollToLesson = false;
                trackLessonStatus(currentLesson, 0);
                playCurrentLesson();
                break;
            case LESSON_FREE_TRY:
            case LESSON_TRIED:
                scrollToLesson = false;
                // Marks the lesson as a trial watch before playback starts, so the player gets the
                // flag.
                currentLesson.setIsTryWatch(1);
                trackLessonStatus(currentLesson, 0);
                playCurrentLesson();
                break;
            case LESSON_PRICE:
                // Clearing priceMode makes showCurrentLessonBuy offer the lesson price instead of
                // the course price.
                priceMode = false;
                showLessonBuy(currentLesson.getPrice());
                break;
            case VIP:
                // A lesson already added with the VIP privilege plays at once; otherwise
                // addLessonWithVip registers it first and plays on success.
                if (currentLesson.isPrivilegeAdded()) {
                    scrollToLesson = false;
                    trackLessonStatus(currentLesson, 0);
                    playWithVip(
                            cachedCourseQuery.getUseVipId()
                    );
                } else {
                    scrollToLesson = false;
                    trackLessonStatus(currentLesson, 0);
                    addLessonWithVip();
                }
                break;
            case LIVE:
                scrollToLesson = false;
                trackLessonStatus(currentLesson, 1);
                playCurrentLesson();
                break;
            case TODAY:
            case FUTURE:
            case SUBSCRIBE:
                trackLessonStatus(currentLesson, 2);
                enterNoPlayLesson();
                break;
        }
    }

    /**
     * Picks one of four labels. The course exam chooses between the certification pair and the
     * recruitment pair; the written exam string picks the written label, and any other string the
     * interview label.
     */
    private String getExamLabel(String exam) {
        if (courseQuery.getCourseData().getExam().equals(getString(R.string.teacher_certification))) {
            return exam.equals(getString(R.string.exam_written)) ? getString(R.string.certification_written)
                    : getString(R.string.certification_interview);
        } else {
            return exam.equals(getString(R.string.exam_written)) ? getString(R.string.recruitment_written)
                    : getString(R.string.recruitment_interview);
        }
    }

    /**
     * On success the query is stored in CourseDetailState so that loadCourseIfNeeded can reuse it,
     * and kept as cachedCourseQuery, which the VIP views read. Data is bound only while attached.
     * On failure needsLoad stays true, so the next loadCourseIfNeeded tries again.
     */
    private void loadCourseQuery() {
        YQActivityRepository repository = Injection.provideActivityRepository();
        repository.getTogetherCourseQuery(courseId, new YQICourseCallback<YQTogetherCourseQuery>() {
            @Override
            public void onSuccess(YQTogetherCourseQuery query) {
                dismissLoading();
                CourseDetailState.getInstance().setTogetherCourseQuery(query);
                cachedCourseQuery = query;
                needsLoad = false;
                courseQuery = query;
                if (activity != null) {
                    bindCourseData();
                }
            }

            @Override
            public void onFailure(RequestError error) {
                Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The VIP id is read once and used for both the add request and playback, so both use the same
     * privilege. On success the lesson is flagged as added, so the next tap on it plays directly.
     */
    private void addLessonWithVip() {
        showLoading();
        int vipId = cachedCourseQuery.getUseVipId();
        Injection.provideBuyGoodsRespoitory()
                .addLessonByVip(courseQuery.getCourseData().getId(), currentLesson.getId(), vipId, new YQResponseCallback() {
                    @Override
                    public void onFailure(RequestError error) {
                        handleRequestError(error);
                    }

                    @Override
                    public void onSuccess() {
                        dismissLoading();
                        currentLesson.setPrivilegeAdded(true);
                        playWithVip(
                                vipId
                        );
                    }
                });
    }

    /**
     * Needs courseQuery, selectedLesson and the views from initView to be set. The steps run in
     * order: the adapter is reset and set up, the header views are filled, and the VIP panels are
     * updated, which sets freeTryActive. Then the lesson list is built using that flag and the
     * progress is counted. Nothing is bound when the course data is null.
     */
    private void bindCourseData() {
        if (courseQuery.getCourseData() != null) {
            noPlayMode = activity.isNoPlayLesson;
            adapter.reset();
            currentLessonId = selectedLesson.getId();
            adapter.setCurrentLessonId(currentLessonId);
            adapter.setFolder(courseQuery.isFolder());
            adapter.setNoPlayMode(noPlayMode);
            adapter.setCourseQuery(this.courseQuery);
            infoLayout.setVisibility(View.VISIBLE);
            setCourseTitle(courseQuery.getCourseData().getName());
            loadCourseHead();
            updateSubscribeState(courseQuery.getCourseData().isSubscribe());
            updateVipStatusViews(YQUserPrivilege.getInstance().getModel());
            //tab页更新课时列表数据进行一系列更新
            updateCurriculumData();
            updateProgressText();
            if (noPlayMode) {
                // In no-play mode the host's overlay also needs the selected lesson.
                activity.updateLessonInLayer(selectedLesson);
            }
        }
    }

    /**
     * Numbers the lessons 1, 2, 3 and so on across all groups and finds the selected one by id.
     * Each group header takes one list slot, so the position is the group index plus the running
     * number. With groups of 3 and 2 lessons, the second lesson of group 1 gets number 5 and
     * position 1 + 5 = 6. If the selected lesson is not found, currentPosition keeps its old
     * value.
     */
    private void refreshLessonList(List<ExpandGroup<YQLesson, YQLesson>> data) {
        int number = 0;
        for (int i = 0; i < data.size(); i++) {
            List<YQLesson> lessons = data.get(i).getChildren();
            if (lessons != null && lessons.size() != 0) {
                for (YQLesson lesson : lessons) {
                    number++;
                    lesson.setNumber(number);
                    if (lesson.getId() == selectedLesson.getId()) {
                        currentLesson = lesson;
                        selectedLesson = lesson;
                        // 每个分组头也占一个列表位置
                        currentPosition = i + number;
                    }
                }
            }
        }
        adapter.setData(data);
        scrollToCurrentPosition();
    }

    /**
     * Operator precedence groups the test as (!scrollToLesson && !noPlayMode) || !justLookFree, so
     * with the filter off the arrow logic always runs. A position strictly inside the visible
     * range hides the arrow. At or after the last visible item the arrow is shown unrotated, and
     * before the first it is rotated 180 degrees. A position equal to the first visible item hides
     * it.
     */
    private void updateBackArrow() {
        LinearLayoutManager manager = layoutManager;
        if (manager == null) {
            return;
        }
        int firstVisible = manager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (!scrollToLesson && !noPlayMode || !justLookFree) {
            int position = currentPosition;
            if (position > firstVisible && position < lastVisible) {
                arrowIcon.setVisibility(View.GONE);
            } else if (position >= lastVisible) {
                arrowIcon.setVisibility(View.VISIBLE);
                arrowIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_back_bottom));
                arrowIcon.setRotation(0.0F);
            } else if (position < firstVisible) {
                arrowIcon.setVisibility(View.VISIBLE);
                arrowIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_back_bottom));
                arrowIcon.setRotation(180.0F);
            } else {
                arrowIcon.setVisibility(View.GONE);
            }
        } else {
            arrowIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces both lists from the course query and copies freeTryActive onto every lesson. With
     * the filter on and a non-empty free list, the filter icon is turned back on and the free list
     * is shown. With an empty free list the full list is shown, while justLookFree stays true.
     * Nothing is rebuilt when the course has no folders.
     */
    private void updateCurriculumData() {
        curriculumFolders = courseQuery.getCurriculumFolderList();
        justWatchFreeList = courseQuery.getJustWatchFreeList();
        if (curriculumFolders != null && curriculumFolders.size() != 0) {
            for (ExpandGroup<YQLesson, YQLesson> group : curriculumFolders) {
                if (!group.getChildren().isEmpty()) {
                    for (YQLesson lesson : group.getChildren()) {
                        if (freeTryActive) {
                            lesson.setUserFreeTryNumber(true);
                        } else {
                            lesson.setUserFreeTryNumber(false);
                        }
                    }
                }
            }
            if (!justLookFree) {
                refreshLessonList(curriculumFolders);
            } else {
                if (justWatchFreeList != null && justWatchFreeList.size() != 0) {
                    setJustLookFreeState(true);
                    refreshLessonList(justWatchFreeList);
                } else {
                    refreshLessonList(curriculumFolders);
                }
            }
        }
    }

    /**
     * Counts as finished every lesson whose status is not FUTURE, TODAY or SUBSCRIBE. For example,
     * 5 lessons of which 2 are FUTURE give finished 3 and total 5, formatted by
     * course_progress_number with "节" appended.
     */
    private void updateProgressText() {
        if (curriculumFolders == null) {
            return;
        }
        int finished = 0;
        int total = 0;
        for (ExpandGroup<YQLesson, YQLesson> group : curriculumFolders) {
            if (group.getChildren() != null && group.getChildren().size() > 0) {
                total += group.getChildren().size();
                for (YQLesson lesson : group.getChildren()) {
                    LessonStatusHelper.LessonStatus status = new LessonStatusHelper(false)
                            .getLessonStatus(lesson, courseQuery.getUseVipExamTestType(examTestType));
                    if (status != LessonStatusHelper.LessonStatus.FUTURE
                            && status != LessonStatusHelper.LessonStatus.TODAY
                            && status != LessonStatusHelper.LessonStatus.SUBSCRIBE) {
                        finished++;
                    }
                }
            }
        }
        courseScheduleView.setText(getString(R.string.course_progress_number, Integer.valueOf(finished), Integer.valueOf(total))
                + "节");
    }

    /**
     * Loads the course icon through ImageLoadUtils, with the themed default head as the
     * placeholder.
     */
    private void loadCourseHead() {
        TypedValue typedValue = new TypedValue();
        hostActivity.getTheme().resolveAttribute(R.attr.ic_default_head, typedValue, true);
        RequestOptions options = new RequestOptions().placeholder(typedValue.resourceId);
        ImageLoadUtils.getInstance().loadImage(hostActivity, courseQuery.getCourseData().getTogetherIcon(), options, headImage);
    }

    /**
     * Does nothing until onCreateView has inflated rootView. It builds the repositories, finds the
     * views and sends header clicks to onClick. It then sets up the list with a pinned-header
     * decoration and an adapter that reports taps back to this fragment.
     */
    private void initView() {
        if (rootView == null)
            return;
        configRepository =
                Injection.provideConfigRepository();
        activityRepository =
                Injection.provideActivityRepository();
        infoLayout = rootView.findViewById(R.id.rl_curriculum_info);
        headImage = rootView.findViewById(R.id.iv_curriculum_head);
        titleView = rootView.findViewById(R.id.tv_curriculum_title);
        justLookFreeIcon = rootView.findViewById(R.id.iv_curriculum_just_look_free_status);
        tryVipStatusView = rootView.findViewById(R.id.tv_curriculum_try_vip_status);
        courseScheduleView = rootView.findViewById(R.id.tv_curriculum_course_schedule);
        subscribeLayout = rootView.findViewById(R.id.ll_curriculum_subscribe);
        subscribeAddIcon = rootView.findViewById(R.id.iv_curriculum_subscribe_add);
        subscribeLabel = rootView.findViewById(R.id.tv_curriculum_subscribe_label);
        arrowIcon = rootView.findViewById(R.id.iv_curriculum_arrow);

        recyclerView = rootView.findViewById(R.id.curriculum_recycler_view);
        noDataLayout = rootView.findViewById(R.id.ll_curriculum_no_data);
        vipStatusView = rootView.findViewById(R.id.vip_status);
        vipFreeTryView = rootView.findViewById(R.id.vip_free_try_view);
        freeTryView = rootView.findViewById(R.id.free_try_view);

        headImage.setOnClickListener(this);
        titleView.setOnClickListener(this);
        justLookFreeIcon.setOnClickListener(this);
        subscribeLayout.setOnClickListener(this);
        arrowIcon.setOnClickListener(this);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new PinnedHeaderItemDecoration());
        adapter = new YQVideoCurriculumAdapter(getContext());
        adapter.setOnLessonItemClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnPinnedHeaderClickListener(new PinnedHeaderRecyclerView.OnPinnedHeaderClickListener() {
            @Override
            public void onPinnedHeaderClick(int position) {

            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, a list that cannot scroll further down shows the toast
                // "已经到底了", and the arrow is updated for the new visible range.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!recyclerView.canScrollVertically(1)) {
                        Toast.makeText(getContext(), "已经到底了", Toast.LENGTH_SHORT).show();
                    }
                    updateBackArrow();
                }
            }
        });
    }

    /**
     * For status 0 or 2 with free tries left, a VIP course without try-watch recommendations shows
     * the VIP free-try view, and other courses show the plain free-try view; both set
     * freeTryActive. Without free tries the VIP status view is shown. Status 1 hides all four
     * views and returns, and any other value returns with nothing changed. Both panels open the
     * VIP detail page with request code 99, and onActivityResult handles that code by calling this
     * method again.
     */
    private void updateVipStatusViews(YQVIPStatusModel userVip) {
        if (courseQuery == null) {
            return;
        }

        YQCourseData data = courseQuery.getCourseData();
        List<YQCourseMetadata.LessonTryWatchRecommendObjectBean> list = data.getMetadata().getLessonTryWatchRecommendObject();

        boolean _vip = data.isVip();
        boolean _freeTryNumber = courseQuery.isUserFreeTryNumber();

        final int vipStatus = userVip.getVipStatus(
                cachedCourseQuery.getUseVipExamTestType(examTestType)
        );

        switch (vipStatus) {
            case 0:
            case 2:
                if (_freeTryNumber) {//免费次数

                    if (_vip && list.isEmpty()) {
                        vipFreeTryView.setVisibility(View.VISIBLE);
                        vipFreeTryView.setFreeTryData(courseQuery);
                        vipFreeTryView.setCallBack(new YQVipFreeLessonTryView.CallBack() {
                            @Override
                            public void onOpenVipClick() {
                                trackVipStatus(vipStatus);
                                ARouter.getInstance()
                                        .build("/privilege/vip_detail")
                                        .withInt("INTENT_VIP_FROM_ORDER", 0)
                                        .navigation(YQVideoCurriculumFragment.this.activity, 99);
                            }
                        });
                        freeTryActive = true;
                    } else {
                        freeTryView.setVisibility(View.VISIBLE);
                        freeTryView.setFreeTryData(courseQuery);
                        freeTryActive = true;
                    }
                } else {
                    vipStatusView.setVisibility(View.VISIBLE);
                    vipStatusView.setFromType(5);
                    vipStatusView.refreshStatus(cachedCourseQuery.getUseVipExamTestType(examTestType));
                    vipStatusView.setVipCallBack(new YQVipStatusViewNew.VipCallBack() {
                        @Override
                        public void onVipClick() {
                            trackVipStatus(vipStatus);
                            ARouter.getInstance()
                                    .build("/privilege/vip_detail")
                                    .withInt("INTENT_VIP_FROM_ORDER", 5)
                                    .withString("INTENT_EXAM_TEST_TYPE", YQVideoCurriculumFragment.this.cachedCourseQuery.getUseVipExamTestType(examTestType))
                                    .navigation(YQVideoCurriculumFragment.this.activity, 99);
                        }
                    });
                }
                break;
            case 1:
                vipStatusView.setVisibility(View.GONE);
                justLookFreeIcon.setVisibility(View.GONE);
                vipFreeTryView.setVisibility(View.GONE);
                freeTryView.setVisibility(View.GONE);
                return;
            default:
                return;
        }
        // Reached only for status 0 or 2: without free tries, the filter icon is shown and
        // freeTryActive is cleared, so lessons are not marked as free-try.
        if (!courseQuery.isUserFreeTryNumber()) {
            justLookFreeIcon.setVisibility(View.VISIBLE);
            tryVipStatusView.setVisibility(View.GONE);
            freeTryActive = false;
        }
    }

    /**
     * Opens the welfare-lesson page for this course, passing the current subscription state and
     * this class's simple name as the forward tag.
     */
    private void openWelfareLesson() {
        Bundle args = new Bundle();
        args.putInt("WELFARE_LESSON_COURSE", courseId);
        args.putBoolean("INTENT_IN_SUBSCRIBE_TO_WELFARE_LESSON", subscribed);
        ARouter.getInstance().build("/togethercourse/welfare_lesson")
                .with(args)
                .withString("INTENT_FORWARD_TAG", YQVideoCurriculumFragment.class.getSimpleName())
                .navigation(getActivity());
    }

    /**
     * A string subscription finishes the host or forces a reload of the course query, the sticky
     * Boolean subscription restores the free-only filter, and a third subscription listens for
     * YQLesson events. Each is handed to DisposableHelper and disposed in unsubscribeEvents.
     */
    @Override
    public void subscribeEvents() {
        super.subscribeEvents();
        curriculumSubscription = RxBus.getInstance().toObservable(String.class)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s_) throws Exception {
                        switch (s_) {
                            case "CURRICULUM_FINISH":
                                activity.finishPlayback();
                                if (activity != null) {
                                    activity.finish();
                                }
                                break;
                            case "CURRICULUM_UPDATE":
                                // needsLoad is set first, so if this request fails the next
                                // loadCourseIfNeeded still fetches.
                                needsLoad = true;
                                loadCourseQuery();
                                break;
                        }
                    }
                });
        justLookFreeSubscription = RxBus.getInstance().toObservableSticky(Boolean.class)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Exception {
                        justLookFree = result;
                    }
                });
        lessonSubscription = RxBus.getInstance().toObservable(YQLesson.class)
                .subscribe(new Consumer<YQLesson>() {
                    @Override
                    public void accept(YQLesson lesson) throws Exception {
                    }
                });

        DisposableHelper.add(curriculumSubscription);
        DisposableHelper.add(justLookFreeSubscription);
        DisposableHelper.add(lessonSubscription);
    }

    @Override
    public void unsubscribeEvents() {
        super.unsubscribeEvents();
        DisposableHelper.dispose(curriculumSubscription);
        DisposableHelper.dispose(justLookFreeSubscription);
        DisposableHelper.dispose(lessonSubscription);

        // Removing the sticky Boolean keeps an old filter state from being replayed to the next
        // subscriber.
        RxBus.getInstance().removeStickyEvent(Boolean.class);
    }

    public void setPayChannel(String payChannel_) {
        payChannel = payChannel_;
    }

    /**
     * Prompts at most once a week, comparing the stored time of the last reminder with the server
     * time. It prompts only when the user's target exam does not contain the course exam, or the
     * course's test types do not contain the user's test type. The time is saved before the dialog
     * shows, so a cancel still counts as this week's reminder. Confirming needs a network
     * connection and routes to the multi-target or the single-target picker.
     */
    public void showChangeExamTargetDialog() {
        boolean isSameWeek = DateTimeUtils.getInstance().isSameWeek(
                PreferenceUtils2.getInstance().getLong("LAST_CHANGE_TARGET_REMIND", 0L),
                DateTimeUtils.getInstance().toMillis(
                        DateTimeUtils.getInstance().getServerTimeSeconds())
        );

        String targetExam = UserSession.getInstance().getExam();
        boolean hasTargetExam = targetExam != null && targetExam.contains(courseQuery.getCourseData().getExam());

        String targetTestType = UserSession.getInstance().getTestType();
        boolean hasTargetTestTypes = targetTestType != null && courseQuery.getCourseData().getTestType().contains(targetTestType);

        if (!isSameWeek && !(hasTargetExam && hasTargetTestTypes)) {
            PreferenceUtils2.getInstance().putLong("LAST_CHANGE_TARGET_REMIND",
                    DateTimeUtils.getInstance().toMillis(
                            DateTimeUtils.getInstance().getServerTimeSeconds()
                    ));
            activity.showConfirmDialogWithCancelable(getString(R.string.change_exam_target),
                    getString(R.string.change_target_for_scene),
                    R.string.confirm,
                    R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!NetworkUtils.isConnected()) {
                                showToastRes(R.string.network_error);
                                return;
                            }
                            if (AccountManager.getInstance().isMultiExamTarget()) {
                                ARouter.getInstance()
                                        .build("/login/choose_exam_target")
                                        .navigation();
                            } else {
                                ARouter.getInstance()
                                        .build("/login/exam_target")
                                        .withString("INTENT_FORWARD_TAG", activity.getClass().getSimpleName())
                                        .withBoolean("INTENT_FROM_HOME", true)
                                        .navigation();
                            }
                        }
                    }, null, false);
        }
    }

    /**
     * Returns when notifications are already enabled. Otherwise the dialog's positive button opens
     * this app's system settings page with request code 101, ignoring fast repeat clicks. The
     * dialog is kept in promptDialog so onPause can dismiss it.
     */
    public void requestNotificationPermission() {
        if (ThemeManager.getInstance().isNotificationEnabled()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.prompt_notice);
        builder.setMessage(R.string.notification_message_hint);
        builder.setPositiveButton(R.string.remind_set, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (FastClickUtils.isFastClick()) {
                    showToastRes(R.string.fast_text);
                } else {
                    Uri packageURI = Uri.parse("package:" + activity.getApplication().getPackageName());
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                    startActivityForResult(intent, 101);
                    dialog.dismiss();
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        promptDialog = builder.show();
    }

    /**
     * The label is "栏目：", then the course name, then two six-character placeholders, each followed
     * by a space; a drawable span covers each placeholder. For a 4-character name the label has 22
     * characters, the VIP tag spans 8 to 14, and the next-arrow icon spans 15 to 22. Any exception
     * leaves the title unchanged and is only printed.
     */
    public void setCourseTitle(String course) {
        try {
            String label = "栏目：" + course + " {{{}}} {{{}}} ";
            SpannableStringBuilder style = new SpannableStringBuilder(label);

            TypedValue typedValue = new TypedValue();
            hostActivity.getTheme().resolveAttribute(R.attr.ic_tag_vip_in_video_curriculum, typedValue, true);
            Drawable drawable = hostActivity.getResources().getDrawable(typedValue.resourceId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            style.setSpan(new DrawableSpan(drawable), course.length() + 4, course.length() + 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            TypedValue typedValue1 = new TypedValue();
            hostActivity.getTheme().resolveAttribute(R.attr.common_icon_next_default, typedValue1, true);
            Drawable drawable1 = hostActivity.getResources().getDrawable(typedValue1.resourceId);
            drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
            style.setSpan(new DrawableSpan(drawable1), course.length() + 11, label.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            titleView.setText(style);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The fast-click and network checks come first, then the toast "课程未开始"; the arguments are not
     * used.
     */
    @Override
    public void onCourseNotStarted(int g, int c, boolean b) {
        if (FastClickUtils.isFastClick()) {
            showToastRes(R.string.fast_text);
            return;
        }
        if (!NetworkUtils.isConnected()) {
            activity.showNoNetworkToast();
            return;
        }
        showToast("课程未开始");
    }

    /**
     * priceMode picks the course price or the lesson price; both dialogs show the course end time.
     */
    public void showCurrentLessonBuy() {
        if (priceMode) {
            showBuyDialog(courseQuery.getCourseData().getPrice(), courseQuery.getCourseData().getEndTime());
        } else {
            showBuyDialog(currentLesson.getPrice(), courseQuery.getCourseData().getEndTime());
        }
    }

    /**
     * g picks the group and c the child within the list now shown, which is the free list while
     * justLookFree is on, so both must come from the adapter's current data. A tap on the current
     * lesson is ignored; otherwise the lesson becomes playingLesson and is routed by its status.
     */
    @Override
    public void onLessonClick(int g, int c) {
        if (activity == null) {
            return;
        }
        if (FastClickUtils.isFastClick()) {
            showToastRes(R.string.fast_text);
            return;
        }
        if (!NetworkUtils.isConnected()) {
            activity.showNoNetworkToast();
            return;
        }

        if (justLookFree) {
            currentLesson = justWatchFreeList.get(g).getChildren().get(c);
        } else {
            currentLesson = curriculumFolders.get(g).getChildren().get(c);
        }
        if (currentLesson == null) {
            return;
        }
        if (currentLesson.getId() == currentLessonId) {
            return;
        }

        playingLesson = currentLesson;
        playSelectedLesson();
    }

    /**
     * Joins the current lesson's teacher ids, skipping id 0. The comma string follows each added
     * entry unless it is at the last index, so ids 5 and 7 give "5", the comma string, then "7". A
     * null teacher list gives an empty string.
     */
    @Override
    public String getTeacherIds() {
        StringBuilder stringBuilder = new StringBuilder();
        if (currentLesson.getTeacherInfo() == null) {
            return stringBuilder.toString();
        }
        int teacherCount = currentLesson.getTeacherInfo().size();
        for (int i = 0; i < teacherCount; i++) {
            if (currentLesson.getTeacherInfo().get(i).getId() != 0) {
                stringBuilder.append(currentLesson.getTeacherInfo().get(i).getId());
                if (i != teacherCount - 1) {
                    stringBuilder.append(getString(R.string.comma));
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Returns at once unless needsLoad is true. A query already held by CourseDetailState is bound
     * without a network call; otherwise loadCourseQuery fetches one. Binding is skipped while
     * activity is null.
     */
    public void loadCourseIfNeeded() {
        if (!needsLoad) {
            return;
        }
        cachedCourseQuery = CourseDetailState.getInstance().getTogetherCourseQuery();
        if (cachedCourseQuery == null) {
            loadCourseQuery();
        } else {
            dismissLoading();
            needsLoad = false;
            courseQuery = cachedCourseQuery;
            if (courseQuery == null || activity == null) {
                return;
            }
            bindCourseData();
        }
    }

    /** The lesson's quiz was answered: the course's timetable is loaded again from the server. */
    public void refreshQuiz() {
        needsLoad = true;
        loadCourseQuery();
    }

    /**
     * The classroom was entered: the tab shows the course again, as loadCourseIfNeeded finds it,
     * once the tab has its view.
     */
    public void refreshNewTab() {
        needsLoad = true;
        if (rootView == null) {
            newTabPending = true;
            return;
        }
        loadCourseIfNeeded();
    }

    public String getPayChannel() {
        return payChannel;
    }

    /**
     * Same joining rule as getTeacherIds, skipping null names.
     */
    @Override
    public String getTeacherNames() {
        StringBuilder stringBuilder = new StringBuilder();
        if (currentLesson.getTeacherInfo() == null) {
            return stringBuilder.toString();
        }
        int teacherCout = currentLesson.getTeacherInfo().size();
        for (int i = 0; i < teacherCout; i++) {
            if (currentLesson.getTeacherInfo().get(i).getName() != null) {
                stringBuilder.append(currentLesson.getTeacherInfo().get(i).getName());
                if (i != teacherCout - 1) {
                    stringBuilder.append(getString(R.string.comma));
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Same joining rule for teacher profile photos, skipping null entries.
     */
    @Override
    public String getTeacherPhotos() {
        StringBuilder stringBuilder = new StringBuilder();
        if (currentLesson.getTeacherInfo() == null) {
            return stringBuilder.toString();
        }
        int studentCount = currentLesson.getTeacherInfo().size();
        for (int i = 0; i < studentCount; i++) {
            if (currentLesson.getTeacherInfo().get(i).getProfilePhoto() != null) {
                stringBuilder.append(currentLesson.getTeacherInfo().get(i).getProfilePhoto());
                if (i != studentCount - 1) {
                    stringBuilder.append(getString(R.string.comma));
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Opens VIP detail for the course's VIP exam test type with INTENT_VIP_FROM_ORDER 18 and no
     * request code, so its result does not reach onActivityResult.
     */
    protected void openVipDetail() {
        ARouter.getInstance().build("/privilege/vip_detail")
                .withString("INTENT_EXAM_TEST_TYPE", courseQuery.getUseVipExamTestType(examTestType))
                .withInt("INTENT_VIP_FROM_ORDER", 18)
                .navigation();
    }

    /**
     * Description: 课程未开始时候的点击事件
     */
    public void onNotStartedClick() {
        // Same checks as onCourseNotStarted, but it also stays silent when there is no current
        // lesson.
        if (FastClickUtils.isFastClick()) {
            showToastRes(R.string.fast_text);
            return;
        }
        if (!NetworkUtils.isConnected()) {
            activity.showNoNetworkToast();
            return;
        }
        if (currentLesson == null) {
            return;
        }
        showToast("课程未开始");
    }

    /**
     * Builds the player message from the current lesson, not from the lesson argument. With a
     * course query, the room gets the saved watch progress, and the message gets the contacts, the
     * appraisal ad image and link when they are non-empty, and the whole query. Live rooms also
     * carry the lesson's together ads and its end time.
     */
    @Override
    protected void openVideoPlayer(int courseId, YQLesson lesson, YQRoom room, String date, YQTogetherCourseQuery cc) {
        YQVideoIntentMessage videoIntentMessage = new YQVideoIntentMessage();

        videoIntentMessage.setSourcePage("一起学播放课表");

        currentLesson.setCourseName(courseQuery.getCourseData().getName());
        videoIntentMessage.setLesson(currentLesson);
        videoIntentMessage.setRoom(room);
        videoIntentMessage.setOffline(false);

        videoIntentMessage.setVideoCourse(false);
        videoIntentMessage.setTogetherCourse(true);
        videoIntentMessage.setSourcePage(activity.getClass().getSimpleName());
        videoIntentMessage.setFromCurriculum(true);

        if (courseQuery != null) {
            room.setWatchProgress(WatchProgressUtils.getInstance().getWatchProgress(
                    currentLesson.getId(),
                    courseQuery.getProgress()
            ));
            videoIntentMessage.setContacts(
                    YQGsonUtils.toJson(
                            courseQuery.getCourseData().getContacts()
                    )
            );
            if (!TextUtils.isEmpty(courseQuery.getCourseData().getAppraisalAdImg())) {
                videoIntentMessage.setAppraisalAdImg(courseQuery.getCourseData().getAppraisalAdImg());
            }

            if (!TextUtils.isEmpty(courseQuery.getCourseData().getAppraisalAdLink())) {
                videoIntentMessage.setAppraisalAdLink(courseQuery.getCourseData().getAppraisalAdLink());
            }
            videoIntentMessage.setCourseTogether(courseQuery);
        }

        videoIntentMessage.setTeacherIds(getTeacherIds());
        videoIntentMessage.setTeacherNames(getTeacherNames());
        videoIntentMessage.setTeacherPhotos(getTeacherPhotos());

        if (room != null && room.isLive()) {
            videoIntentMessage.setLive(true);
            videoIntentMessage.setHasTogetherAds(!currentLesson.getTogetherAds().isEmpty());
            videoIntentMessage.setTogetherAds(currentLesson.getTogetherAds());
            videoIntentMessage.setLessonEndTime(currentLesson.getEndTime());
        }

        // Loading is dismissed and the tab change posted before the current playback stops. The
        // pending transition is cleared on both sides of the navigation so no animation shows, and
        // the filter state is posted last as a sticky event for the next timetable.
        Bundle args = new Bundle();
        args.putParcelable("INTENT_VIDEO_MESSAGE", videoIntentMessage);
        dismissLoading();
        notifyCurriculumChange();
        activity.finishPlayback();
        activity.overridePendingTransition(0, 0);

        // ARouter
        ARouter.getInstance().build("/video/gensee")
                .with(args)
                .navigation(getActivity());
        activity.overridePendingTransition(0, 0);
        sendJustLookFreeEvent();
    }

    /**
     * A successful Pingpp payment goes to the callback stored in submitOrder and returns without
     * dismissing loading or calling super. Request 99 comes back from the VIP detail page, so the
     * VIP panels and the list are refreshed. Every other result dismisses loading and goes to
     * super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                pingPlusListener.onPingPlusCallback(data);
                return;
            }
        } else if (requestCode == 99) {
            updateVipStatusViews(YQUserPrivilege.getInstance().getModel());
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
        dismissLoading();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The host must be a YQShareBaseVideoActivity; any other context fails the cast.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (YQShareBaseVideoActivity) context;
    }

    /**
     * The network check runs before the fast-click check, and the arrow scrolls back to the
     * current lesson. Turning the filter off brings back the list if the empty layout was showing,
     * then shows the full list. With no folders, the filter stays on.
     */
    @Override
    public void onClick(View v) {
        if (!NetworkUtils.isConnected()) {
            activity.showNoNetworkToast();
            return;
        }
        if (FastClickUtils.isFastClick()) {
            showToastRes(R.string.fast_text);
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_curriculum_title || id == R.id.iv_curriculum_head) {
            openWelfareLesson();
        } else if (id == R.id.ll_curriculum_subscribe) {
            onSubscribeClick();
        } else if (id == R.id.iv_curriculum_arrow) {
            scrollToCurrent(currentPosition);
        } else if (id == R.id.iv_curriculum_just_look_free_status) {
            if (justLookFree){
                if (noDataLayout.getVisibility() == View.VISIBLE){
                    noDataLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                if (null == curriculumFolders || curriculumFolders.size() == 0){
                    return;
                }
                setJustLookFreeState(false);
                refreshLessonList(curriculumFolders);
            }else {
                toggleJustLookFree();
            }
        }
    }

    /**
     * Arguments are read before initView. A classroom refresh that came before the view existed is
     * replayed once the views are ready, since bindCourseData needs them.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_video_curriculum, container, false);
        if (getArguments() != null) {
            this.enterRoom = getArguments().getParcelable("room");
            this.selectedLesson = getArguments().getParcelable("lesson");
            this.courseId = getArguments().getInt("courseId");
            this.examTestType = getArguments().getString("examTestType");
            //埋点
            putPageParam("course_id", courseId);
        }
        initView();
        if (newTabPending) {
            newTabPending = false;
            loadCourseIfNeeded();
        }
        return rootView;
    }

    /**
     * Dismisses the notification prompt so it does not stay up after the screen is no longer in
     * the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }

    /**
     * Unlike enterNoPlayLesson, this opens the player page for the lesson that has not started,
     * using a room flagged as no-play.
     */
    @Override
    protected void openNoPlayVideo() {
        YQRoom room = new YQRoom();
        room.setCourseId(courseId);
        room.setLessonId(currentLesson.getId());
        room.setNoPlayLesson(true);
        this.room = room;
        openVideoPlayer(courseId, currentLesson, room, currentLesson.getTeacherName(), cachedCourseQuery);
    }

    @Override
    public YQPayChannelDialog createPayChannelDialog() {
        return new YQPayChannelDialog();
    }

    /**
     * The host shows the dialog; this fragment only supplies a new YQPayChannelDialog and the
     * listener.
     */
    @Override
    public void showPayChannelDialog(YQPayChannelDialog.PayChannelListener listener) {
        activity.showPayChannelDialog(createPayChannelDialog(), listener);
    }
}
