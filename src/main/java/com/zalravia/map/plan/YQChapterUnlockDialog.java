/*
 * Builds its text from the chapter_unlocked string with chapterName, and its only button dismisses
 * the dialog.
 */
package com.zalravia.map.plan;

import com.zalravia.R;
import com.zalravia.base.dialog.YQBaseDialogFragment;

/**
 * Tells that a chapter of the question bank plan has been unlocked; its button closes it.
 */
public class YQChapterUnlockDialog extends YQBaseDialogFragment {

    private String chapterName;

    public static YQChapterUnlockDialog newInstance() {
        return new YQChapterUnlockDialog();
    }

    /**
     * Returns the dialog so the name can be set in the same expression as newInstance. Call it
     * before the dialog is shown, because convertView reads the field.
     */
    public YQChapterUnlockDialog setChapterName(String chapterName) {
        this.chapterName = chapterName;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_chapter_unlock;
    }

    @Override
    public void convertView(DialogHolder holder, YQBaseDialogFragment dialog) {
        holder.setText(R.id.tv_content, getString(R.string.chapter_unlocked, chapterName));
        // dismissAllowingStateLoss still closes the dialog after the activity has saved its state.
        holder.setOnClickListener(R.id.tv_confirm, v -> dismissAllowingStateLoss());
    }
}
