/*
 * Binds reply items to rows showing the author's name and the text. addReply appends one reply to
 * the list already shown.
 */
package com.zalravia.lightlearn.details.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalravia.R;
import com.zalravia.logicprocessor.model.mission.api.YQComments;

import java.util.List;

/**
 * The replies under a comment, each as its author and text.
 */
public class YQCommentReplyListAdapter extends BaseQuickAdapter<YQComments.CommentsBean, BaseViewHolder> {

    /**
     * A null list is accepted; the quick adapter then starts with an empty list of its own.
     */
    public YQCommentReplyListAdapter(@Nullable List<YQComments.CommentsBean> data) {
        super(R.layout.item_comment_reply, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, YQComments.CommentsBean reply) {
        // A reply with no user shows an empty name rather than failing.
        holder.setText(R.id.tv_reply_name, reply.getUser() == null ? "" : reply.getUser().getName());
        holder.setText(R.id.tv_reply_content, reply.getComment());
    }

    /**
     * A new reply goes after the ones shown.
     */
    public void addReply(YQComments.CommentsBean reply) {
        // Inserting at an index equal to the size appends the reply, and the adapter notifies only
        // that inserted row.
        addData(getData().size(), reply);
    }
}
