/*
 * Lists the comments on one target in a RecyclerView that it builds itself, through an adapter
 * backed by commentsBeans. initData sets the scene, target and source that refreshComments and
 * every posted comment send to the repository, so it must run before either. showCommentInput
 * opens a YQCommentDialog, and a posted comment is inserted at the top through addComment. Each
 * bound row records its comment id in exposedIds. The share button builds a YQCommentShareBean for
 * the share listener. The host must be a YQBaseActivity, because the input and its callbacks cast
 * the context to that type.
 */
package com.zalravia.base.view.discussview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalravia.R;
import com.zalravia.base.YQBaseActivity;
import com.zalravia.base.utils.ImageLoadUtils;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.logicprocessor.model.mission.YQQuestionSceneRepository;
import com.zalravia.logicprocessor.model.mission.api.YQComment;
import com.zalravia.logicprocessor.model.common.UserBean;
import com.zalravia.logicprocessor.model.common.YQCommentShareBean;
import com.zalravia.logicprocessor.model.mission.api.YQComments;
import com.zalravia.logicprocessor.model.user.NotesBookListModel;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The comment list of a question, exam, lesson or article: each row shows the author, the text, its
 * pictures and the like and reply counts, with a share button when sharing is on.
 */
public class YQDiscussView extends FrameLayout {

    public interface KeyBoardListener {
        void onKeyBoardShow(int keyBoardHeight);

        void onKeyBoardHide();
    }

    public interface NoteListener {
        void onNoteChanged(NotesBookListModel notesBean);
    }

    public interface ShareListener {
        void onShare(YQCommentShareBean contentBean);
    }

    public interface ClickUserHeaderCallBack {
        void onClickUserHeader();
    }

    public interface OnPostComment {
        void onPost();
    }

    public interface TouchCallback {
        void onTouch();
    }

    public interface DeleteEmptyListener {
        void onDeleteEmpty(boolean empty, boolean topFlag);
    }

    private final RecyclerView recyclerView;
    /**
     * This is the adapter's own data list, so clearing or filling it and then notifying the
     * adapter is what changes the rows on screen.
     */
    private final List<YQComments.CommentsBean> commentsBeans = new ArrayList<>();
    /**
     * Ids of the comments whose rows have been shown.
     */
    private final Set<Integer> exposedIds = new HashSet<>();
    /**
     * The adapter is built over commentsBeans in its constructor, so that list must exist before
     * this field is initialised, which its earlier declaration ensures.
     */
    private final CommentAdapter adapter = new CommentAdapter();
    private boolean showShare;
    private ShareListener shareListener;
    private ClickUserHeaderCallBack clickUserHeaderCallBack;
    private OnPostComment onPostComment;
    private DeleteEmptyListener deleteEmptyListener;
    private KeyBoardListener keyBoardListener;
    private String fromScene;
    private int targetId;
    private int commentSource;
    private NoteListener noteListener;
    private TouchCallback touchCallback;
    private boolean showBanner;
    private int correct;
    private boolean currentQuestionIsHaveNote;
    private int noteId;
    /** The comment input while it is open. */
    public YQCommentDialog dialog;

    public YQDiscussView(Context context) {
        this(context, null);
    }

    public YQDiscussView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list is created in code and fills the whole frame, so no layout file is needed.
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the given comments in place of the current ones; with a null list it loads the first
     * page of the target's comments in the scene itself.
     */
    public void initData(String fromType, String fromScene, int targetId, List<YQComments.CommentsBean> comments, int commentSource) {
        // These three values are stored before any loading, because refreshComments and the submit
        // callback read them from the fields.
        this.fromScene = fromScene;
        this.targetId = targetId;
        this.commentSource = commentSource;
        commentsBeans.clear();
        // Given comments are shown at once; a null list first clears the rows on screen, then asks
        // the server for the first page.
        if (comments != null) {
            commentsBeans.addAll(comments);
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
            refreshComments();
        }
    }

    /** Loads the first page of the target's comments in place of the ones shown. */
    public void refreshComments() {
        // The page of 20 and the zero arguments are passed as they stand; a reply replaces every
        // row shown, and a failed request leaves the current rows untouched.
        YQQuestionSceneRepository.getInstance().questionComments(fromScene, 20, 0, targetId, 0, commentSource, new YQICourseCallback<YQComments>() {
            @Override
            public void onSuccess(YQComments response) {
                commentsBeans.clear();
                commentsBeans.addAll(response.getComments());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(RequestError error) {
            }
        });
    }

    /**
     * Opens the comment input on the target, or on a reply to replyId under parentId; a posted
     * comment (with the addresses of its uploaded pictures) goes to the top of the list and the
     * input closes; a refused one shows the reason, and a refused or failed one keeps the input
     * open to send again.
     */
    public void showCommentInput(boolean replyMode, int replyId, int parentId, int targetId, String replyUserName) {
        // The dialog is kept in the public field so the submit callbacks below can reset or close
        // the input that sent the comment.
        dialog = YQCommentDialog.newInstance()
                .setActivity((YQBaseActivity) getContext())
                .setCommentType(fromScene)
                .setCourseId(targetId)
                .setReplyId(replyId)
                .setParentId(parentId)
                .setReplyMode(replyMode)
                .setReplyUserName(replyUserName)
                .setSubmitListener(new YQCommentDialog.CommentSubmitListener() {
                    @Override
                    public void onSubmit(int replyId, int parentId, String content, int courseId) {
                        // A text-only comment takes the same path as one with pictures, with null
                        // in place of the picture array.
                        onSubmitWithImages(replyId, parentId, content, courseId, null);
                    }

                    @Override
                    public void onSubmitWithImages(int replyId, int parentId, String content, int courseId, JSONArray arrayList) {
                        // The context must be a YQBaseActivity here; the callbacks use it to close
                        // the loading and to show messages.
                        YQBaseActivity activity = (YQBaseActivity) getContext();
                        YQQuestionSceneRepository.getInstance().questionSubmitComment(fromScene, replyId, parentId, content, courseId, commentSource, arrayList, new YQICourseCallback<YQComment>() {
                            @Override
                            public void onSuccess(YQComment response) {
                                // The loading is the one the input shows while its pictures upload.
                                activity.dismissLoading();
                                // A reply with a non-zero error code is a refusal: the input is
                                // made able to send again, the server's message is shown, and the
                                // list does not change.
                                if (response.getErrorCode() != 0) {
                                    dialog.resetSubmitting();
                                    activity.showToastCompat(response.getMessage());
                                    return;
                                }
                                // Only an accepted comment closes the input and is inserted at
                                // position 0, so it appears first, before the post listener hears
                                // of it.
                                dialog.dismiss();
                                addComment(0, response.getComment());
                                if (onPostComment != null) {
                                    onPostComment.onPost();
                                }
                            }

                            @Override
                            public void onFailure(RequestError error) {
                                // On a failed request the loading still closes and the input stays
                                // open to retry, so the user does not lose the text.
                                activity.dismissLoading();
                                dialog.resetSubmitting();
                                activity.showToastCompat(error.getMessage());
                            }
                        });
                    }
                });
        // The input is a bar across the bottom of the screen, as the app's other bottom dialogs.
        dialog.setShowBottom(true);
        dialog.setFullWidth(true);
        // Showing through the activity's fragment manager again relies on the context being a
        // YQBaseActivity.
        dialog.showDialog(((YQBaseActivity) getContext()).getSupportFragmentManager());
    }

    /**
     * Opens the input on the reply that another page asked for; from names that page (the
     * question page's FROM_QUESTION). The input is the same whichever page asks.
     */
    public void showReplyInput(boolean replyMode, int replyId, int parentId, int targetId, String replyUserName, String from) {
        showCommentInput(replyMode, replyId, parentId, targetId, replyUserName);
    }

    /** The list has no header row above the comments. */
    public boolean getHasHeader() {
        return false;
    }

    public void setOnPostComment(OnPostComment onPostComment) {
        this.onPostComment = onPostComment;
    }

    public void setDeleteEmptyListener(DeleteEmptyListener deleteEmptyListener) {
        this.deleteEmptyListener = deleteEmptyListener;
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        this.keyBoardListener = keyBoardListener;
    }

    /** Whether the question's banner goes above the comments. */
    public void setShowBanner(boolean showBanner) {
        this.showBanner = showBanner;
    }

    /** How the user answered the question the comments are on. */
    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public void setTouchCallback(TouchCallback touchCallback) {
        this.touchCallback = touchCallback;
    }

    public void setCurrentQuestionIsHaveNote(boolean currentQuestionIsHaveNote) {
        this.currentQuestionIsHaveNote = currentQuestionIsHaveNote;
    }

    /** The user's note on the question, 0 for none. */
    public void setNoteId(int noteId) {
        this.noteId = noteId;
    }

    public void setNoteListener(NoteListener noteListener) {
        this.noteListener = noteListener;
    }

    public void addComment(int position, YQComments.CommentsBean bean) {
        // The adapter's addData both inserts into its data, which is commentsBeans, and animates
        // the new row in.
        adapter.addData(position, bean);
    }

    public List<YQComments.CommentsBean> getCommentsBeans() {
        return commentsBeans;
    }

    /**
     * This counts distinct comment ids, because the set ignores repeats: a row scrolled away and
     * back counts once.
     */
    public int getExposeListSize() {
        return exposedIds.size();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
        // Every row is rebound, so the share button follows the new setting on rows already shown.
        adapter.notifyDataSetChanged();
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setClickUserHeaderCallBack(ClickUserHeaderCallBack clickUserHeaderCallBack) {
        this.clickUserHeaderCallBack = clickUserHeaderCallBack;
    }

    private class CommentAdapter extends BaseQuickAdapter<YQComments.CommentsBean, BaseViewHolder> {

        CommentAdapter() {
            super(R.layout.item_discuss_comment, commentsBeans);
        }

        @Override
        protected void convert(BaseViewHolder holder, final YQComments.CommentsBean comment) {
            // Runs each time a row is bound, including rebinds after scrolling; the set keeps one
            // entry per comment id.
            exposedIds.add(comment.getCommentId());
            // A comment without a user shows an empty name instead of failing.
            holder.setText(R.id.tv_user_name, comment.getUser() == null ? "" : comment.getUser().getName());
            holder.setText(R.id.tv_comment_content, comment.getComment());
            LinearLayout images = holder.getView(R.id.ll_comment_images);
            // Rows are recycled, so the picture views from the previous comment are removed before
            // this comment's pictures are added.
            images.removeAllViews();
            // 80 dp in pixels: at a density of 2.0 each picture is a 160 by 160 pixel square.
            int size = (int) (80 * getResources().getDisplayMetrics().density);
            // A null picture list is treated as empty, so the row shows no pictures.
            for (String image : comment.getImages() == null ? new ArrayList<String>() : comment.getImages()) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                images.addView(imageView, new LinearLayout.LayoutParams(size, size));
                ImageLoadUtils.getInstance().loadImageUrl(getContext(), image, imageView);
            }
            holder.setText(R.id.tv_like_count, String.valueOf(comment.getLikeCount()));
            holder.setText(R.id.tv_reply_count, String.valueOf(comment.getReplyCount()));
            holder.setGone(R.id.iv_share, showShare);
            holder.setOnClickListener(R.id.tv_user_name, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickUserHeaderCallBack != null) {
                        clickUserHeaderCallBack.onClickUserHeader();
                    }
                }
            });
            holder.setOnClickListener(R.id.iv_share, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shareListener == null) {
                        return;
                    }
                    // The share bean is built from this row's comment when the button is tapped,
                    // with its text, like state and counts.
                    YQCommentShareBean bean = new YQCommentShareBean();
                    bean.setComment(comment.getComment());
                    bean.setLike(comment.getIsLike());
                    bean.setLikeCount(comment.getLikeCount());
                    bean.setReplyCount(comment.getReplyCount());
                    // The user is copied by name and photo; a comment without a user gets an empty
                    // UserBean, not null.
                    UserBean user = new UserBean();
                    if (comment.getUser() != null) {
                        user.setName(comment.getUser().getName());
                        user.setPhoto(comment.getUser().getPhoto());
                    }
                    bean.setUser(user);
                    shareListener.onShare(bean);
                }
            });
        }
    }
}
