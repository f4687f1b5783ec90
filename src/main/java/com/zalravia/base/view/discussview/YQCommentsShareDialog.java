package com.zalravia.base.view.discussview;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.zalravia.R;
import com.zalravia.base.dialog.YQBaseDialogFragment;
import com.zalravia.base.fragment.YQShareDialog;
import com.zalravia.base.utils.ShareHelper;
import com.zalravia.logicprocessor.model.common.YQCommentShareBean;

/**
 * Shares a comment as a card: the sheet shows the card (its author and text, its likes and replies)
 * under the title of where it was written, over the share channels; a channel sends the card's text
 * through WeChat.
 */
public class YQCommentsShareDialog extends YQShareDialog {

    public interface ShareResultListener {
        void onResult(boolean success, String msg, int platformId, int shareType);
    }

    public interface ShareDismissListener {
        void onDismiss();
    }

    private String title;
    private String card;
    private ShareResultListener resultListener;
    private ShareDismissListener dismissListener;

    public static YQCommentsShareDialog newInstance(Context context, String title, YQCommentShareBean bean,
                                                    ShareResultListener resultListener, ShareDismissListener dismissListener) {
        String author = bean.getUser() == null ? "" : bean.getUser().getName();
        return new YQCommentsShareDialog().setCard(title, context.getString(R.string.share_comment_card, author,
                bean.getComment(), bean.getLikeCount(), bean.getReplyCount()), resultListener, dismissListener);
    }

    /** The sheet's title and card, and who hears how a share went and that the sheet closed. */
    protected YQCommentsShareDialog setCard(String title, String card, ShareResultListener resultListener,
                                            ShareDismissListener dismissListener) {
        this.title = title;
        this.card = card;
        this.resultListener = resultListener;
        this.dismissListener = dismissListener;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share_card;
    }

    /** The share sheet's channels under the card. */
    @Override
    public void convertView(DialogHolder holder, YQBaseDialogFragment dialog) {
        super.convertView(holder, dialog);
        holder.setText(R.id.tv_share_card_title, title);
        holder.setText(R.id.tv_share_card_content, card);
    }

    /** A channel sends the card's text. */
    @Override
    protected void share(int scene) {
        boolean shared = ShareHelper.shareText(context, title, card, scene);
        if (resultListener != null) {
            resultListener.onResult(shared, shared ? "" : context.getString(R.string.share_failed), scene,
                    WXMediaMessage.IMediaObject.TYPE_TEXT);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
