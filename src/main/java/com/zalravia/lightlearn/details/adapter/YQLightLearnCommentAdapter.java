/*
 * Binds each comment to its author, text and like count, and builds a new reply adapter for it on
 * every bind. The reply area is hidden when the comment has no replies. Reply and like taps go to
 * the listener given at construction, together with the row's current position. The row view is
 * also passed for replies, so the handler can use the tags set here.
 */
package com.zalravia.lightlearn.details.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalravia.R;
import com.zalravia.logicprocessor.model.mission.api.YQComments;

/**
 * The comments of a light-learn video, each with its like count (selected once liked) and its
 * replies below it. A row keeps its reply
 * adapter and reply area as tags, where a posted reply is added.
 */
public class YQLightLearnCommentAdapter extends BaseQuickAdapter<YQComments.CommentsBean, BaseViewHolder> {

    /**
     * onReply gets the row view so it can reach that row's reply adapter and reply area through
     * their tags.
     */
    public interface OnCommentActionListener {
        void onReply(YQComments.CommentsBean comment, View itemView, int position);

        void onLike(YQComments.CommentsBean comment, int position);
    }

    /**
     * Required, because the click handlers call it without checking for null.
     */
    private final OnCommentActionListener actionListener;

    public YQLightLearnCommentAdapter(OnCommentActionListener actionListener) {
        super(R.layout.item_light_learn_comment, null);
        this.actionListener = actionListener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final YQComments.CommentsBean comment) {
        // A comment with no user shows an empty name.
        holder.setText(R.id.tv_user_name, comment.getUser() == null ? "" : comment.getUser().getName());
        holder.setText(R.id.tv_comment_content, comment.getComment());
        holder.setText(R.id.tv_like_count, String.valueOf(comment.getLikeCount()));
        // The like count appears selected only when isLike is exactly 1.
        holder.getView(R.id.tv_like_count).setSelected(comment.getIsLike() == 1);
        // A new reply adapter is built on every bind, so a recycled row always shows the replies
        // of the comment it now holds.
        YQCommentReplyListAdapter replyAdapter = new YQCommentReplyListAdapter(comment.getReplys());
        RecyclerView replyList = holder.getView(R.id.rv_replies);
        replyList.setLayoutManager(new LinearLayoutManager(replyList.getContext()));
        replyList.setAdapter(replyAdapter);
        // In this quick adapter, setGone with true shows the view and with false hides it, so the
        // reply area is visible only while the comment has replies.
        holder.setGone(R.id.ll_replies, !replyAdapter.getData().isEmpty());
        // The tags are refreshed on each bind, so they always point to the adapter and area of the
        // comment currently in this row.
        holder.itemView.setTag(R.id.tag_reply_adapter, replyAdapter);
        holder.itemView.setTag(R.id.tag_reply_view, holder.getView(R.id.ll_replies));
        holder.setOnClickListener(R.id.tv_reply, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than at bind time, so it follows later
                // inserts and removals. It can be NO_POSITION if the row is being removed.
                actionListener.onReply(comment, holder.itemView, holder.getAdapterPosition());
            }
        });
        holder.setOnClickListener(R.id.tv_like_count, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onLike(comment, holder.getAdapterPosition());
            }
        });
    }
}
