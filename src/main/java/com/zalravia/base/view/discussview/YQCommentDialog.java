/*
 * Runs a bottom comment and reply box for a course: the caller configures it through the chained
 * setters before it is shown, and then convertView binds the views, restores any saved draft and
 * opens the keyboard. Typing refreshes the character counter and the send button's selected state,
 * and lesson comments colour "[m:ss]" timestamp tags. On send, a lesson comment with images first
 * uploads them and submits once every upload has answered or the 30-second timeout has fired;
 * other comments go straight to the listener. Dismissing an unsent, non-blank comment offers to
 * store it as a draft, keyed by course, reply and parent ids.
 */
package com.zalravia.base.view.discussview;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalravia.R;
import com.zalravia.base.YQBaseActivity;
import com.zalravia.base.adapter.YQCommentPhotoSelectAdapter;
import com.zalravia.base.adapter.YQFullyGridLayoutManager;
import com.zalravia.base.dialog.YQBaseDialogFragment;
import com.zalravia.base.dialog.YQBottomChooseHeaderDialog;
import com.zalravia.base.permission.PermissionUtils;
import com.zalravia.base.play.YQShareBaseVideoActivity;
import com.zalravia.base.utils.DataSyncManager;
import com.zalravia.base.utils.ImageLoadUtils;
import com.zalravia.base.utils.KeyboardUtils;
import com.zalravia.base.utils.ThemeAttrResolver;
import com.zalravia.base.utils.ThemeManager;
import com.zalravia.base.utils.ToastStyles;
import com.zalravia.base.utils.permission.PermissionCallback;
import com.zalravia.base.utils.permission.PermissionManager;
import com.zalravia.base.view.SoftKeyboardHelper;
import com.zalravia.core.comment.EventTracker;
import com.zalravia.common.account.AccountManager;
import com.zalravia.lessonlist.lessonlist.view.YQImageDialogFragment;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

public class YQCommentDialog extends YQBaseDialogFragment implements TextWatcher, View.OnClickListener {
    /**
     * Delay before opening the keyboard, both at startup and after the rules dialog closes.
     */
    private static final int KEYBOARD_DELAY_MS = 100;

    /**
     * Cap on comment length, used by the input filter and when inserting a timestamp tag.
     */
    private static final int MAX_COMMENT_LENGTH = 300;
    private LinearLayout replyLayout;

    private TextView sendView;

    private EditText contentEditText;
    private TextView counterView;
    private int replyId = 0;
    private int parentId = 0;
    /**
     * When true, the hint addresses replyUserName and the image picker is not set up.
     */
    private boolean replyMode;
    private String replyUserName;
    private String commentType;
    private int courseId = 0;
    private YQBaseActivity activity;
    private CommentSubmitListener submitListener;
    /**
     * Set by submitComment and cleared only by resetSubmitting; while set, send taps are ignored
     * and dismissing does not offer to save a draft.
     */
    private boolean submitting = false;

    private RecyclerView mediaRecycler;
    /**
     * Images chosen for a lesson comment, at most 3; stays null for other comment types because
     * only setupLessonViews loads it.
     */
    private List<LocalMedia> selectedMedia;
    private YQCommentPhotoSelectAdapter photoAdapter;
    /**
     * Collects one URL per successful upload; its length is compared against expectedUploads to
     * decide when to submit.
     */
    private JSONArray uploadedUrls;
    private LinearLayout mediaLayout;
    private boolean uploadFinished;
    private boolean uploadTimedOut;
    private int expectedUploads;
    private Handler timeoutHandler;
    private EventTracker draftStore;
    /**
     * Records whether the keyboard was open, so it can be reopened after the rules dialog closes.
     */
    private boolean keyboardShown = false;
    /**
     * While true, keyboard-hidden events do not clear keyboardShown, because hiding the keyboard
     * for the rules dialog must not lose that state.
     */
    private boolean rulesDialogShowing = false;
    private boolean teacherMode;
    private boolean nightMode;

    /**
     * Posted 30 seconds after an upload starts; if the uploads have not all finished by then, it
     * marks the attempt as timed out so a late final success does not submit.
     */
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (!uploadFinished) {
                uploadTimedOut = true;
                activity.dismissLoading();
                activity.showToast("网络有点儿慢，等会儿再发吧");
            }
        }
    };


    /**
     * Appends the player's current time tag to the text, and does nothing when the host is not a
     * video activity or the result would exceed 300 characters. It rebuilds the spans over the
     * whole text so every tag is coloured, then puts the cursor at the end.
     */
    private void insertTimestamp(View view) {
        if(context instanceof YQShareBaseVideoActivity){
            String lesson_time = ((YQShareBaseVideoActivity)context).getCurrentTimeTag();
            String comment_content = contentEditText.getText().toString()+lesson_time;
            if (comment_content.length() > MAX_COMMENT_LENGTH) return;

            // Matches tags such as "[12:05]": 1 to 3 digits, a colon, then 1 to 2 digits.
            Pattern lessonPattern = Pattern.compile("\\[[0-9]{1,3}:[0-9]{1,2}\\]");
            Matcher lessonMatcher = lessonPattern.matcher(comment_content);
            SpannableString spannable = new SpannableString(comment_content);

            while(lessonMatcher.find()) {
                int start = lessonMatcher.start();
                int end = lessonMatcher.end();

                TypedValue color = new TypedValue();
                context.getTheme().resolveAttribute(R.attr.color_27c2b2_e0e0e0_38b0fb_e0e0e0, color, true);

                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color.resourceId)), start, end, 0);
            }
            // setText also fires the TextWatcher, so the counter and the send state refresh.
            contentEditText.setText(spannable);
            contentEditText.setSelection(comment_content.length());
            activity.showToastCompat("已插入当前课程时间点");
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, including programmatic setText calls, so the send button's enabled
        // state always follows the current text.
        updateCounter();
    }

    @Override
    public void afterTextChanged(Editable s) {
        if(TextUtils.equals(commentType, "lesson")) {
            String commentString = s.toString();

            Pattern lessonPattern = Pattern.compile("\\[[0-9]{1,3}:[0-9]{1,2}\\]");
            Matcher lessonMatcher = lessonPattern.matcher(commentString);
            TypedValue color = new TypedValue();
            // resolveAttribute reuses the same TypedValue; it is resolved again inside the loop
            // for the accent colour.
            context.getTheme().resolveAttribute(R.attr.color_222222_e0e0e0, color, true);

            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color.resourceId)), 0, commentString.length(), 0);

            while (lessonMatcher.find()) {
                int start = lessonMatcher.start();
                int end = lessonMatcher.end();

                context.getTheme().resolveAttribute(R.attr.color_27c2b2_e0e0e0_38b0fb_e0e0e0, color, true);

                s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color.resourceId)), start, end, 0);
            }
        }
    }

    private void chooseImageSource(View btnMenu) {
        // Three is the limit also set on the adapter and the gallery picker.
        if (selectedMedia.size() == 3) {
            activity.showToastCompat("最多添加3张图片");
            return;
        }

        YQBottomChooseHeaderDialog.newInstance()
                .setMode(1)
                .setOnChooseListener(new YQBottomChooseHeaderDialog.OnChooseListener() {
                    @Override
                    public void onCameraSelected() {
                        // Stored in the field, but the value passed to requestPermissions is what
                        // decides camera or gallery.
                        mediaSource = 1;
                        // Request code 28 also selects the camera rationale texts inside
                        // requestPermissions.
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 28, mediaSource);
                    }

                    @Override
                    public void onAlbumSelected() {
                        mediaSource = 2;
                        requestPermissions(new String[]{(PermissionUtils.getPhotoPermission(activity))}, 30, mediaSource);
                    }
                })
                .setShowBottom(true)
                .setDimAmount(0.6f)
                .showDialog(getChildFragmentManager());
    }
    /**
     * Last chosen image source: 1 for camera, 2 for album.
     */
    private int mediaSource;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.zalravia.R.id.tv_send) {
                        // Sending needs non-blank text (updateCounter selects the button only
                        // then), no submit in flight, and a listener.
                        if (!submitting && sendView.isSelected()) {
                            if (submitListener != null) {
                                // Lesson comments with images upload first, and uploadMedia calls
                                // submitComment when the uploads are done.
                                if (TextUtils.equals(this.commentType, "lesson") && selectedMedia != null && !selectedMedia.isEmpty()) {
                                    uploadMedia();
                                } else submitComment();
                            }
                        }
        } else if (id == com.zalravia.R.id.tv_comment_statement_rules) {
            KeyboardUtils.hideKeyboard((Activity) context, contentEditText);
            // Set before the keyboard hides, so the hidden callback keeps keyboardShown as it was.
            rulesDialogShowing = true;
            // Waits 300 ms so the keyboard has closed before the rules dialog opens on the
            // activity's fragment manager.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    YQCommentRulesDialog commentRulesDialog = YQCommentRulesDialog.newInstance();
                    commentRulesDialog.setShowBottom(true)
                            .setDimAmount(0.6f)
                            .setCancelOnTouchOutside(false)
                            .showDialog(((YQBaseActivity) context).getSupportFragmentManager());
                    commentRulesDialog.setActivity(activity);
                    commentRulesDialog.setOnCloseListener(new YQCommentRulesDialog.OnCloseListener() {
                        @Override
                        public void onClose() {
                            // 规则弹窗已关闭，重置标志
                            rulesDialogShowing = false;
                            // Reopens the keyboard only if it was open before the rules dialog
                            // appeared.
                            if (keyboardShown) {
                                // 延迟重新弹出键盘
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        KeyboardUtils.showKeyboard(contentEditText);
                                    }
                                }, KEYBOARD_DELAY_MS);
                            }
                        }
                    });
                }
            }, 300);
        }
    }

    public static YQCommentDialog newInstance() {
        return new YQCommentDialog();
    }

    public YQCommentDialog setActivity(YQBaseActivity activity) {
        this.activity = activity;
        return this;
    }

    public YQCommentDialog setReplyId(int replyId) {
        this.replyId = replyId;
        return this;
    }

    public YQCommentDialog setParentId(int parentId) {
        this.parentId = parentId;
        return this;
    }

    public YQCommentDialog setCommentType(String commentType) {
        this.commentType = commentType;
        return this;
    }

    public YQCommentDialog setCourseId(int courseId) {
        this.courseId = courseId;
        return this;
    }

    public YQCommentDialog setReplyMode(boolean replyMode) {
        this.replyMode = replyMode;
        return this;
    }

    /**
     * An empty name is replaced by a placeholder, so replyUserName is empty only when this setter
     * was never called; the draft keys rely on that to tell replies from top-level comments.
     */
    public YQCommentDialog setReplyUserName(String replyUserName) {
        if (TextUtils.isEmpty(replyUserName)) {
            this.replyUserName = "该用户已注销";
        } else {
            this.replyUserName = replyUserName;
        }
        return this;
    }

    public YQCommentDialog setSubmitListener(CommentSubmitListener submitListener) {
        this.submitListener = submitListener;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_question_comment_layout;
    }

    @Override
    public void convertView(DialogHolder holder, YQBaseDialogFragment fragment) {
    // Both modes must be read before updateCounter, which picks its format string from them.
    teacherMode = AccountManager.getInstance().isTeacher();
        nightMode = ThemeManager.getInstance().isNightMode();
        replyLayout = (LinearLayout) holder.findViewById(R.id.ll_replay);
        sendView = (TextView) holder.findViewById(com.zalravia.R.id.tv_send);
        contentEditText = (EditText) holder.findViewById(R.id.ed_comment_content);
        counterView = (TextView) holder.findViewById(R.id.tv_comment_num);
        if(teacherMode) {
            sendView.setBackgroundResource(ThemeAttrResolver.getInstance().resolve(context, R.attr.note_book_edit_side).resourceId);
        }
        else sendView.setBackgroundResource(ThemeAttrResolver.getInstance().resolve(context, R.attr.note_book_edit_side_gk).resourceId);
        // The send button starts deselected; updateCounter selects it once the text is non-blank.
        sendView.setSelected(false);
        sendView.setOnClickListener(this);
        contentEditText.addTextChangedListener(this);
        // The length filter blocks typing past 300 characters; insertTimestamp checks the limit
        // separately.
        contentEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COMMENT_LENGTH)});
        updateCounter();
        replyLayout.setOnClickListener(this);
        // Must run after the setters: it reads replyMode and commentType to choose the hint text.
        updateHint(replyId, TextUtils.isEmpty(replyUserName) ? "" : replyUserName);
        
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard();
            }
        }, KEYBOARD_DELAY_MS);// 延迟弹出键盘
        
        // The draft key's last part is 0 for a top-level comment and replyId for a reply, so a
        // reply's draft is kept apart from a comment's draft with the same ids. Restoring the text
        // after the watcher is attached refreshes the counter and colours.
        draftStore = new EventTracker();
        String contentText = draftStore.getDraftContent(courseId, replyId, parentId, TextUtils.isEmpty(replyUserName) ? 0 : replyId);
        contentEditText.setText(contentText);
        contentEditText.setSelection(contentText.length());
        holder.setOnClickListener(com.zalravia.R.id.tv_comment_statement_rules, this);
        
        // 设置键盘状态监听
        setupKeyboardListener();
        // Runs after draftStore is created, because initImageList reads draft images from it.
        setupLessonViews(holder);
    }

    /**
     * Lesson comments only: makes backspace delete a whole timestamp tag, shows the timestamp
     * button, and sets up the image picker unless replyMode is on.
     */
    private void setupLessonViews(DialogHolder holder) {
        if(TextUtils.equals("lesson", commentType)) {
            contentEditText.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // 退格时整体删除光标前的时间点标签
                    boolean isDelete = false;
                    // Example: with "hi[1:23]" and the cursor at 8, the match spans 2 to 8 and all
                    // six tag characters are removed at once. Returning true consumes the key so
                    // no further character is deleted.
                    if(keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN){
                        int curIndex = contentEditText.getSelectionStart();
                        if (curIndex <= 0) return false;

                        String content = contentEditText.getText().toString();

                        // Only a ']' just before the cursor can close a tag, so other backspaces
                        // skip the regex.
                        if (TextUtils.equals(String.valueOf(content.charAt(curIndex - 1)), "]")) {
                            String recentEmotion = content.substring(0, curIndex);

                            Pattern lessonPattern = Pattern.compile("\\[[0-9]{1,3}:[0-9]{1,2}\\]");
                            Matcher lessonMatcher = lessonPattern.matcher(recentEmotion);

                            while (lessonMatcher.find()) {
                                int start = lessonMatcher.start();
                                int end = lessonMatcher.end();

                                if (end == curIndex) {
                                    contentEditText.getEditableText().delete(start, end);

                                    isDelete = true;
                                    break;
                                }
                            }
                        }
                    }
                    return isDelete;
                }
            });
            ImageView iv_lesson_timestamp = (ImageView) holder.findViewById(R.id.iv_lesson_timestamp);
            iv_lesson_timestamp.setVisibility(View.VISIBLE);
            iv_lesson_timestamp.setOnClickListener(v -> {insertTimestamp(v);});
            if(replyMode){ }
            else{
                mediaRecycler = (RecyclerView) holder.findViewById(R.id.image_recycler_view);
                mediaLayout = (LinearLayout) holder.findViewById(R.id.ll_image);
                initImageList();
                ImageView iv_comment_image = (ImageView) holder.findViewById(R.id.iv_comment_image);
                iv_comment_image.setVisibility(View.VISIBLE);
                iv_comment_image.setOnClickListener(v -> {chooseImageSource(v);});
            }
        }
    }

    private void submitComment() {
        // The draft is cleared before the listener is called, so a successful send leaves no stale
        // draft.
        draftStore.clearDraft(courseId, replyId, parentId, TextUtils.isEmpty(replyUserName) ? 0 : replyId);
        submitting = true;
        // Sends the image URLs only if images were selected; uploadedUrls has been filled by
        // uploadMedia at this point.
        if(selectedMedia == null || selectedMedia.isEmpty()) submitListener.onSubmit(replyId, parentId, contentEditText.getText().toString(), courseId);
        else submitListener.onSubmitWithImages(replyId, parentId, contentEditText.getText().toString(), courseId, uploadedUrls);
    }

    /**
     * Starts one upload for each selected image that has a compressed path or an AndroidQ path,
     * skipping images with neither. It counts them in expectedUploads and arms the 30-second
     * timeout.
     */
    private void uploadMedia() {
        uploadedUrls = new JSONArray();
        if (activity != null) {
            activity.showLoading();
        }
        uploadFinished = false;
        uploadTimedOut = false;
        timeoutHandler = new Handler(Looper.getMainLooper());
        timeoutHandler.postDelayed(timeoutRunnable, 30_000);
        expectedUploads = 0;
        for (LocalMedia media : selectedMedia) {
            String realPath = media.getCompressPath();
            String path = media.getAndroidQToPath();
            if (TextUtils.isEmpty(realPath)) {
                realPath = path;
            }
            if(TextUtils.isEmpty(realPath)) continue;
            expectedUploads++;
            DataSyncManager.getInstance().uploadPicture(realPath, "lessonComment/");
            DataSyncManager.getInstance().uploadCallback = new DataSyncManager.UploadCallback() {
                @Override
                public void onUploadSuccess(JSONArray resultArray) {
                    try {
                        // Only the first element of each upload result is kept as that image's
                        // URL.
                        uploadedUrls.put(resultArray.get(0));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Submits only once the collected URL count reaches the number of images sent
                    // for upload. With 3 images, the third success triggers the submit.
                    if (uploadedUrls.length() == expectedUploads) {
                        uploadFinished = true;

                        // A timeout has already dismissed the loading state and shown the toast,
                        // so a late final success resets both flags and does not submit.
                        if (uploadTimedOut) {
                            uploadTimedOut = false;
                            uploadFinished = false;
                            return;
                        }
                        submitComment();
                    }
                }

                @Override
                public void onUploadFailed() {
                    if (activity == null) {
                        return;
                    }
                    // Cancels the pending timeout so it cannot fire after the failure has been
                    // reported.
                    timeoutHandler.removeCallbacks(timeoutRunnable);
                    activity.dismissLoading();
                    activity.showToastCompat("上传失败");
                }
            };
        }
        // If no image had a usable path, nothing was uploaded, so the comment is submitted at
        // once.
        if (expectedUploads == 0) {
            uploadFinished = true;
            submitComment();
        }
    }

    private void initImageList() {
        // Restores images saved with the draft under the same key as the text; the strip stays
        // hidden until at least one image is present.
        selectedMedia = draftStore.getDraftMedia(courseId, replyId, parentId, TextUtils.isEmpty(replyUserName) ? 0 : replyId);
        if(selectedMedia.isEmpty()){
            mediaLayout.setVisibility(View.GONE);
        }
        else { mediaLayout.setVisibility(View.VISIBLE); }
        uploadedUrls = new JSONArray();

        YQFullyGridLayoutManager manager = new YQFullyGridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false);
        mediaRecycler.setLayoutManager(manager);
        photoAdapter = new YQCommentPhotoSelectAdapter(activity);
        photoAdapter.setData(selectedMedia);
        // Limits the adapter to 3 images, matching chooseImageSource and the gallery's
        // maxSelectNum.
        photoAdapter.setMaxCount(3);
        mediaRecycler.setAdapter(photoAdapter);
        photoAdapter.setOnPreviewListener((position, view) -> previewImage(position, view));
    }

    private void updateHint(int replyId, String userName) {
        this.replyId = replyId;
        if (replyMode) {
            contentEditText.setHint(getResources().getString(R.string.note_reply) + userName);
        } else {
            // Any commentType other than "lesson" falls through to the default hint.
            switch (commentType) {
                case "lesson":
                    contentEditText.setHint(getString(R.string.await_discuss_note_get));
                    break;
                default:
                case "question":
                    contentEditText.setHint(getResources().getString(R.string.write_your_comment));
                    break;
            }
        }
    }


    /**
     * Clears the flag set by submitComment so the send button works again and dismissing can again
     * offer to save a draft.
     */
    public void resetSubmitting() {
        submitting = false;
    }

    public interface CommentSubmitListener {
        void onSubmit(int replyId, int parentId, String content, int courseId);
        void onSubmitWithImages(int replyId, int parentId, String content, int courseId, JSONArray arrayList);
    }

    private void updateCounter() {
        String textNum;
        // Whitespace-only text counts as empty: the empty-style counter is shown and send is
        // deselected.
        if (TextUtils.isEmpty(contentEditText.getText().toString()) || TextUtils.equals(contentEditText.getText().toString().trim(), "")) {
            if(nightMode) textNum = context.getString(R.string.empty_send_question_comment_night_300, contentEditText.length());
            else textNum = context.getString(R.string.empty_send_question_comment_300, contentEditText.length());
            counterView.setText(Html.fromHtml(textNum));
            sendView.setSelected(false);
        } else {
            // Night mode overrides teacher mode for the counter style; the argument is the current
            // character count.
            if(nightMode) textNum = context.getString(R.string.send_question_comment_night_300, contentEditText.length());
            else if(teacherMode) textNum = context.getString(R.string.send_question_comment_teacher_300, contentEditText.length());
            else textNum = context.getString(R.string.send_question_comment_300, contentEditText.length());
            counterView.setText(Html.fromHtml(textNum));
            sendView.setSelected(true);
        }
    }

    private void showKeyboard() {
        KeyboardUtils.showKeyboard(contentEditText);
    }

    private void previewImage(int position, final View v) {
        // Uses the compressed path first, then the AndroidQ path, then the raw path; if all three
        // are empty, a toast is shown instead of a preview.
        String imageUrl = selectedMedia.get(position).getCompressPath();
        if (TextUtils.isEmpty(imageUrl)) imageUrl = selectedMedia.get(position).getAndroidQToPath();
        if (TextUtils.isEmpty(imageUrl)) imageUrl = selectedMedia.get(position).getPath();
        if(TextUtils.isEmpty(imageUrl)) {
            activity.showToast("数据异常，请返回重试");
            return;
        }

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Fragment newFragment = new YQImageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ARG_PARAM1", imageUrl);
        newFragment.setArguments(bundle);
        ft.add(newFragment, "YQImageDialogFragment");
        // Adds the preview as a child fragment of this dialog, and allows state loss so the commit
        // does not fail after state has been saved.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        // An empty result, for example a cancelled picker, leaves the selection unchanged.
        if(selectList.isEmpty()) return;
        mediaLayout.setVisibility(View.VISIBLE);
        // Code 910 is the gallery, which was opened with the current selection preselected, so its
        // result replaces the list; a camera result (909) is appended.
        if (requestCode == 910) {
            selectedMedia.clear();
        }

        selectedMedia.addAll(PictureSelector.obtainMultipleResult(data));
        photoAdapter.setData(selectedMedia);
        photoAdapter.notifyDataSetChanged();
    }

    public void requestPermissions(String[] permissions, final int requestCode, final int mediaSource) {
        // On grant, opens either the camera (result 909) or a multi-select gallery of up to 3
        // compressed images with the current selection preselected (result 910). Request code 28
        // picks the camera rationale texts; any other code picks the photo texts.
        PermissionManager.getInstance().requestPermissionsFromFragment(this, permissions, new String[] {"PREFERENCE_EXTERNAL_PICTURE_SELECTION"}, new PermissionCallback() {
            @Override
            public void onGranted() {
                if (mediaSource == 1) {
                    PictureSelector.create(activity)
                            .openCamera(com.luck.picture.lib.config.PictureMimeType.ofImage())
                            .imageEngine(ImageLoadUtils.getInstance())
                            .forResult(909);
                } else {
                    PictureSelector.create(activity)
                            .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                            .imageEngine(ImageLoadUtils.getInstance())
                            .maxSelectNum(3)
                            .imageSpanCount(3)
                            .isCamera(false)
                            .minSelectNum(1)
                            .selectionMode(2)
                            .enableCrop(false)
                            .compress(true)
                            .cropImageWideHigh(160, 160)
                            .previewImage(true)
                            .isZoomAnim(true)
                            .freeStyleCropEnabled(true)
                            .selectionMedia(selectedMedia)
                            .forResult(910);
                }
            }

            @Override
            public void onDenied(String deniedPermission) {
            }
        }, requestCode != 28 ? getString(R.string.allow_start_read_permission) : getString(R.string.permission_camera_title), requestCode != 28 ? getString(R.string.allow_start_read_permission_photo_god) : getString(R.string.permission_start_camera));
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (activity == null) {
            return;
        }
        String content = contentEditText.getText().toString();
        // A submitted comment has already cleared its draft, so no prompt is shown for it.
        if (submitting || TextUtils.isEmpty(content) || TextUtils.equals(content.trim(), "")) {
        } else {
            String title = TextUtils.isEmpty(replyUserName) ? getString(R.string.is_save_comment) : getString(R.string.is_save_replay);
            activity.showDialog(
                    0,
                    title,
                    R.string.yes,
                    R.string.no,
                    (dialog1, which) -> {
                        saveDraft(content, dialog1, which);
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            draftStore.clearDraft(courseId, replyId, parentId, TextUtils.isEmpty(replyUserName) ? 0 : replyId);
                        }
                    });
        }
        dialog.cancel();
        KeyboardUtils.hideKeyboard((Activity) context);
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * Stores the text together with the current image list, so initImageList can restore both
     * later.
     */
    private void saveDraft(String content, DialogInterface dialog, int which) {
        draftStore.saveDraft(courseId, replyId, parentId, TextUtils.isEmpty(replyUserName) ? 0 : replyId, content, selectedMedia);
    }
    
    public void setupKeyboardListener() {
        // keyboardShown follows the keyboard, except that hide events are ignored while the rules
        // dialog is open.
        SoftKeyboardHelper.register(activity, true, new SoftKeyboardHelper.Callback() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                keyboardShown = true;
            }
            
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                if (!rulesDialogShowing) {
                    keyboardShown = false;
                }
            }
        });
    }
}
