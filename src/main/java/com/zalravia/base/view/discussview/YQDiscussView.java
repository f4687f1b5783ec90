package com.zalravia.base.view.discussview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalravia.R;
import com.zalravia.logicprocessor.model.common.UserBean;
import com.zalravia.logicprocessor.model.common.YQCommentShareBean;
import com.zalravia.logicprocessor.model.mission.api.YQComments;
import com.zalravia.logicprocessor.model.user.NotesBookListModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The comment list of a question, exam, lesson or article: each row shows the author, the text and
 * the like and reply counts, with a share button when sharing is on.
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

    private final RecyclerView recyclerView;
    private final List<YQComments.CommentsBean> commentsBeans = new ArrayList<>();
    /**
     * Ids of the comments whose rows have been shown.
     */
    private final Set<Integer> exposedIds = new HashSet<>();
    private final CommentAdapter adapter = new CommentAdapter();
    private boolean showShare;
    private ShareListener shareListener;
    private ClickUserHeaderCallBack clickUserHeaderCallBack;

    public YQDiscussView(Context context) {
        this(context, null);
    }

    public YQDiscussView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the given comments in place of the current ones; a null list shows none.
     */
    public void initData(String fromType, String fromScene, int targetId, List<YQComments.CommentsBean> comments, int commentSource) {
        commentsBeans.clear();
        if (comments != null) {
            commentsBeans.addAll(comments);
        }
        adapter.notifyDataSetChanged();
    }

    public void addComment(int position, YQComments.CommentsBean bean) {
        adapter.addData(position, bean);
    }

    public List<YQComments.CommentsBean> getCommentsBeans() {
        return commentsBeans;
    }

    public int getExposeListSize() {
        return exposedIds.size();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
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
            exposedIds.add(comment.getCommentId());
            holder.setText(R.id.tv_user_name, comment.getUser() == null ? "" : comment.getUser().getName());
            holder.setText(R.id.tv_comment_content, comment.getComment());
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
                    YQCommentShareBean bean = new YQCommentShareBean();
                    bean.setComment(comment.getComment());
                    bean.setLike(comment.getIsLike());
                    bean.setLikeCount(comment.getLikeCount());
                    bean.setReplyCount(comment.getReplyCount());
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
