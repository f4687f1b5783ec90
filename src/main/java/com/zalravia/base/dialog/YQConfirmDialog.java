/*
 * Confirm dialog built on YQBaseDialogFragment. The chainable setters store the texts, button
 * labels, negative-button visibility and corner radius, and convertView applies them when the view
 * is created, so they must be set before showing. Clicks go to the listener along with the dialog
 * itself, and the dialog stays open until the listener dismisses it.
 */
package com.zalravia.base.dialog;

import android.graphics.Outline;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import com.zalravia.R;

/**
 * Two-button confirm dialog: a title, a content line, an optional link line, and positive and
 * negative buttons. The listener gets the dialog so it decides when to dismiss; with no listener
 * either button just closes it.
 */
public class YQConfirmDialog extends YQBaseDialogFragment implements View.OnClickListener {

    private String title;
    private String content;
    private String linkText;
    /**
     * String resource ids, not text; the default labels are R.string.ok and R.string.cancel.
     */
    private int positiveText = R.string.ok;
    private int negativeText = R.string.cancel;
    private boolean showNegative = true;
    /**
     * In dp; 0 leaves the card's outline untouched.
     */
    private int radius;
    private ConfirmListener listener;

    public static YQConfirmDialog newInstance() {
        return new YQConfirmDialog();
    }

    public YQConfirmDialog setListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public YQConfirmDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public YQConfirmDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public YQConfirmDialog setLinkText(String linkText) {
        this.linkText = linkText;
        return this;
    }

    public YQConfirmDialog setPositiveText(int positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public YQConfirmDialog setNegativeText(int negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public YQConfirmDialog setShowNegative(boolean showNegative) {
        this.showNegative = showNegative;
        return this;
    }

    /**
     * Corner radius of the card in dp.
     */
    public YQConfirmDialog setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    public void convertView(DialogHolder holder, YQBaseDialogFragment dialog) {
        // Each text line hides itself when its text is null or empty.
        bindText(holder.findViewById(R.id.tv_title), title);
        bindText(holder.findViewById(R.id.tv_content), content);
        bindText(holder.findViewById(R.id.tv_link), linkText);
        TextView positive = holder.findViewById(R.id.tv_positive);
        positive.setText(positiveText);
        positive.setOnClickListener(this);
        TextView negative = holder.findViewById(R.id.tv_negative);
        negative.setText(negativeText);
        negative.setOnClickListener(this);
        // Hiding the negative button leaves a one-button dialog; the listener is unaffected.
        negative.setVisibility(showNegative ? View.VISIBLE : View.GONE);
        if (radius > 0) {
            // Converts dp to pixels: a radius of 8 at density 2.5 gives 20 px.
            final float px = radius * getResources().getDisplayMetrics().density;
            View card = holder.findViewById(R.id.ll_confirm);
            card.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), px);
                }
            });
            // Clipping to the rounded outline is what cuts the card's content at the corners.
            card.setClipToOutline(true);
        }
    }

    private void bindText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Without a listener, both buttons only close the dialog. With one, nothing is dismissed
        // here, so the listener must call dismiss on the dialog it receives.
        if (listener == null) {
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.tv_positive) {
            listener.onConfirm(this);
        } else {
            // Any click other than the positive button counts as cancel; besides the positive
            // button, only the negative one is wired.
            listener.onCancel(this);
        }
    }

    public interface ConfirmListener {
        void onConfirm(YQBaseDialogFragment dialog);

        void onCancel(YQBaseDialogFragment dialog);
    }
}
