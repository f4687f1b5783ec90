/*
 * Shows a bottom sheet where the user picks a segment, a course and a province from the current
 * course's target info, starting from any selection passed in the arguments. setupDialog inflates
 * the layout and calls initViews, which fills only the tag groups whose lists are non-empty and
 * leaves the other layout fields null. Those null fields are how later steps know which choices to
 * require or copy. Picking a segment refilters the course group. The lesson-list and buy buttons
 * validate the choices and write them into the shared targetInfoInProgress before dismissing.
 * onDismiss copies the current choices again and hands the object to the listener, if one is set.
 */
package com.zalravia.base.play.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalravia.R;
import com.zalravia.base.YQBaseActivity;
import com.zalravia.base.play.YQShareBaseVideoActivity;
import com.zalravia.base.play.navigation.CourseBuyManager;
import com.zalravia.base.utils.CourseDetailState;
import com.zalravia.base.utils.ThemeAttrResolver;
import com.zalravia.base.view.YQFlowLayout;
import com.zalravia.logicprocessor.model.common.YQTargetInfoInProgress;
import com.zalravia.logicprocessor.model.course.YQCourse;
import com.zalravia.logicprocessor.model.course.coursedata.YQTargetInfo;

import java.util.List;

public class YQVideoTargetInfoDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    public final static String TARGET_INFO_KEY = "TARGET_INFO";
    private static final String SEGMENT_KEY = "KEY_SEGMENT";
    private static final String COURSE_KEY = "KEY_COURSE";
    private static final String PROVINCE_KEY = "KEY_PROVINCE";
    private YQBaseActivity activity;
    private YQFlowLayout provincesLayout;
    private YQFlowLayout coursesLayout;
    private View courseLayoutContainer;
    private YQFlowLayout segmentsLayout;
    private OnTargetInfoSelectedListener listener;
    private YQTargetInfoInProgress targetInfoInProgress;

    /**
     * Checks the groups in the order segment, course, province. The first shown group with no
     * selection gets a toast, and the method returns without dismissing; values for groups checked
     * earlier have already been written by then. With leadToBuy, a YQShareBaseVideoActivity host
     * receives the updated info, and any other host starts the purchase flow through
     * CourseBuyManager.
     */
    private void submitSelection(boolean leadToBuy) {
        if (segmentsLayout != null) {
            if (TextUtils.isEmpty(segmentsLayout.getSelectedValue())) {
                activity.showToastCompat(getString(R.string.choose_period));
                return;
            } else {
                targetInfoInProgress.setSegment(segmentsLayout.getSelectedValue());
            }
        }
        if (coursesLayout != null) {
            // When the chosen segment equals the kindergarten string, the course is cleared and no
            // course choice is required, even though the course group is shown.
            if (segmentsLayout != null && !TextUtils.isEmpty(segmentsLayout.getSelectedValue()) && segmentsLayout.getSelectedValue().equals(getString(R.string.kindergarten))) {
                targetInfoInProgress.setCourse(null);
            } else {
                if (TextUtils.isEmpty(coursesLayout.getSelectedValue())) {
                    activity.showToastCompat(getString(R.string.choose_subject));
                    return;
                } else {
                    targetInfoInProgress.setCourse(coursesLayout.getSelectedValue());
                }
            }
        } else {
            targetInfoInProgress.setCourse(null);
        }
        if (provincesLayout != null) {
            if (TextUtils.isEmpty(provincesLayout.getSelectedValue())) {
                activity.showToastCompat(getString(R.string.choose_area));
                return;
            } else {
                targetInfoInProgress.setProvince(provincesLayout.getSelectedValue());
            }
        }
        if (leadToBuy) {
            if (activity instanceof YQShareBaseVideoActivity) {
                ((YQShareBaseVideoActivity) activity).onTargetInfoChanged(targetInfoInProgress);
            } else {
                CourseBuyManager.getInstance().startBuy(activity);
            }
        }
        dismiss();
    }

    /**
     * Reorders the list passed in, in place, and returns that same list. Example: tag "B" in [A,
     * B, C] is removed to give [A, C], then inserted at 0 to give [B, A, C]. remove(Object) drops
     * only the first equal element.
     */
    private List<String> moveToFront(String tag, List<String> tags) {
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).equals(tag)) {
                tags.remove(tag);
                tags.add(0, tag);
            }
        }
        return tags;
    }

    @SuppressLint("NewApi")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void initViews(View view) {
        view.findViewById(R.id.close).setOnClickListener(this);
        view.findViewById(R.id.see_lesson_list).setOnClickListener(this);
        view.findViewById(R.id.buy).setOnClickListener(this);
        TextView seeLessonList = view.findViewById(R.id.see_lesson_list);
        TextView buy = view.findViewById(R.id.buy);
        // Both button backgrounds come from theme attributes resolved to drawable resource ids, so
        // subclasses can change them by overriding the getters.
        seeLessonList.setBackground(ContextCompat.getDrawable(activity, getLessonListBackground().resourceId));
        buy.setBackground(ContextCompat.getDrawable(activity, getBuyButtonBackground().resourceId));
        // A YQShareBaseVideoActivity host supplies its own course query; any other host falls back
        // to the shared CourseDetailState.
        YQCourse courseQuery;
        if (activity instanceof YQShareBaseVideoActivity) {
            courseQuery = ((YQShareBaseVideoActivity) activity).getCourseQuery();
        } else {
            courseQuery = CourseDetailState.getInstance().courseQuery;
        }
        // The arguments bundle must be set. The buy text must also be present, because equals is
        // called on it further down.
        boolean showSeeLessonList = getArguments().getBoolean("TARGET_SHOW_LESSON_LIST", false);
        String buyButtonText = getArguments().getString("TARGET_SET_LESSON_BUY_TEXT");
        YQTargetInfo mTargetInfo = courseQuery.getCourseData().getTargetInfo();
        // 读取传递过来的选中状态
        targetInfoInProgress = getArguments().getParcelable(TARGET_INFO_KEY);
        // With no selection passed in, an empty object is used, so every group starts unselected.
        if (targetInfoInProgress == null) {
            targetInfoInProgress = new YQTargetInfoInProgress();
        }
        if (!mTargetInfo.getSegments().isEmpty()) {
            view.findViewById(R.id.layout_segment).setVisibility(View.VISIBLE);
            segmentsLayout = view.findViewById(R.id.segments);
            segmentsLayout.setTagBackground(getTagBackground());
            segmentsLayout.setSelectedValue(targetInfoInProgress.getSegment());
            segmentsLayout.setOnTagItemClickListener(flowTagClickListener);
            segmentsLayout.setTags(mTargetInfo.getSegments());
            segmentsLayout.setKey(SEGMENT_KEY);
        }
        if (!mTargetInfo.getCourses().isEmpty()) {
            courseLayoutContainer = view.findViewById(R.id.layout_course);
            courseLayoutContainer.setVisibility(View.VISIBLE);
            coursesLayout = view.findViewById(R.id.courses);
            coursesLayout.setTagBackground(getTagBackground());
            coursesLayout.setSelectedValue(targetInfoInProgress.getCourse());
            coursesLayout.setOnTagItemClickListener(flowTagClickListener);
            coursesLayout.setTags(mTargetInfo.getCourses());
            coursesLayout.setAllTags(mTargetInfo.getCourses());
            coursesLayout.setKey(COURSE_KEY);
            // The restored segment filters the courses at once. If setFilter throws, only the
            // container is hidden; coursesLayout stays assigned, so the course checks in
            // submitSelection and onDismiss still run.
            try {
                coursesLayout.setFilter(targetInfoInProgress.getSegment());
            } catch (Exception e) {
                courseLayoutContainer.setVisibility(View.GONE);
            }
        }
        if (!mTargetInfo.getProvinces().isEmpty()) {
            view.findViewById(R.id.layout_province).setVisibility(View.VISIBLE);
            provincesLayout = view.findViewById(R.id.provinces);
            provincesLayout.setTagBackground(getTagBackground());
            provincesLayout.setSelectedValue(targetInfoInProgress.getProvince());
            provincesLayout.setOnTagItemClickListener(flowTagClickListener);
            // A saved province is moved to the front of the tag list so it shows first.
            if (!TextUtils.isEmpty(targetInfoInProgress.getProvince())) {
                provincesLayout.setTags(moveToFront(targetInfoInProgress.getProvince(), mTargetInfo.getProvinces()));
            } else {
                provincesLayout.setTags(mTargetInfo.getProvinces());
            }
            provincesLayout.setKey(PROVINCE_KEY);
        }
        if (showSeeLessonList) {
            seeLessonList.setVisibility(View.VISIBLE);
        } else {
            seeLessonList.setVisibility(View.GONE);
        }
        buy.setText(buyButtonText);
        buy.setBackground(ContextCompat.getDrawable(activity, getBuyButtonBackground().resourceId));
        // The buy button stays enabled only when its text matches either the to_buy or the
        // add_course string; any other text disables it.
        if (!buyButtonText.equals(activity.getString(R.string.to_buy)) && !buyButtonText.equals(activity.getString(R.string.add_course))) {
            buy.setEnabled(false);
        }
    }

    /**
     * 标签背景
     */
    @SuppressLint("NewApi")
    protected TypedValue getTagBackground() {
        // Resolves the attribute against the activity's own theme, following references, so the
        // resourceId is a drawable.
        TypedValue typedValue = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.act_extra_info_bg, typedValue, true);
        return typedValue;
    }

    /**
     * 购买按钮背景
     */
    protected TypedValue getBuyButtonBackground() {
        // Uses getActivity() rather than the stored activity field; both refer to the attached
        // host.
        return ThemeAttrResolver.getInstance().resolve(getActivity(), R.attr.fra_common_score_zhi_bo_drawable);
    }

    /**
     * The listener is called only from onDismiss, so it receives the choices on every dismissal.
     */
    public void setListener(OnTargetInfoSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 课程列表背景
     */
    protected TypedValue getLessonListBackground() {
        return ThemeAttrResolver.getInstance().resolve(getActivity(), R.attr.fra_common_score_text_drawable);
    }

    /**
     * Only clicks in the segment group have an effect. They refilter the course tags and show the
     * course section; if filtering throws, the section is hidden instead.
     */
    private YQFlowLayout.OnTagItemClickListener flowTagClickListener = new YQFlowLayout.OnTagItemClickListener() {
        @Override
        public void onTagItemClick(String key, String tag) {
            if (key.equals(SEGMENT_KEY)) {
                try {
                    if (coursesLayout != null) {
                        coursesLayout.setFilter(tag);
                        courseLayoutContainer.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    if (coursesLayout != null) {
                        courseLayoutContainer.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a YQBaseActivity, or this cast throws.
        activity = (YQBaseActivity) context;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close) {
            dismiss();
        } else if (id == R.id.see_lesson_list) {
            // The lesson-list button saves the choices and closes without buying.
            submitSelection(false);
        } else if (id == R.id.buy) {
            // When the activity's isGuest flag is set, the interceptor opens with 997 and
            // nothing is submitted.
            if (activity.isGuest) {
                activity.openInterceptor(activity, 997);
                return;
            }
            submitSelection(true);
        }
    }

    /**
     * Runs for every dismissal: the close button, swiping the sheet hidden, and submitSelection.
     * The choices are copied without validation, so the listener can receive empty segment, course
     * or province values.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            if (segmentsLayout != null) {
                targetInfoInProgress.setSegment(segmentsLayout.getSelectedValue());
            }
            if (coursesLayout != null) {
                if (segmentsLayout != null && !TextUtils.isEmpty(segmentsLayout.getSelectedValue()) && segmentsLayout.getSelectedValue().equals(activity.getString(R.string.kindergarten))) {
                    targetInfoInProgress.setCourse(null);
                } else {
                    targetInfoInProgress.setCourse(coursesLayout.getSelectedValue());
                }
            } else {
                targetInfoInProgress.setCourse(null);
            }
            if (provincesLayout != null) {
                targetInfoInProgress.setProvince(provincesLayout.getSelectedValue());
            }
            listener.onTargetInfoSelected(targetInfoInProgress);
        }
    }

    @SuppressLint("RestrictedApi")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void setupDialog(Dialog dialog, int style) {
        // initViews must run before setContentView, and the layout-params lookup must come after
        // it. Only after setContentView does contentView have the bottom sheet's container as a
        // parent inside the CoordinatorLayout.
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.fragment_video_add_course_target, null);
        initViews(contentView);
        dialog.setContentView(contentView);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
            // Peek height is given in pixels. The callback turns a swipe to hidden into a real
            // dismiss.
            bottomSheetBehavior.setPeekHeight(1600);
            bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);
        }
    }

    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }

    };

    /**
     * Receives the target info as it stands when the dialog is dismissed.
     */
    public interface OnTargetInfoSelectedListener {
        void onTargetInfoSelected(YQTargetInfoInProgress targetInfoInProgress);
    }
}
