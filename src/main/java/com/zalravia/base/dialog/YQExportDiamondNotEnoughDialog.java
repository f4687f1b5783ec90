/*
 * Tells the user that an export needs more diamonds than they own. The two counts set through the
 * chained setters fill the message when the view is built. Either button closes the dialog, and
 * the buy button then opens the diamond purchase route.
 */
package com.zalravia.base.dialog;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalravia.R;

/**
 * Exporting costs more diamonds than the user owns: shows both counts and offers the diamond
 * purchase page.
 */
public class YQExportDiamondNotEnoughDialog extends YQBaseDialogFragment implements View.OnClickListener {

    private int needCount;
    private int ownedCount;

    public static YQExportDiamondNotEnoughDialog newInstance() {
        return new YQExportDiamondNotEnoughDialog();
    }

    public YQExportDiamondNotEnoughDialog setNeedCount(int needCount) {
        this.needCount = needCount;
        return this;
    }

    public YQExportDiamondNotEnoughDialog setOwnedCount(int ownedCount) {
        this.ownedCount = ownedCount;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_export_diamond_not_enough;
    }

    @Override
    public void convertView(DialogHolder holder, YQBaseDialogFragment dialog) {
        // needCount fills the first format argument and ownedCount the second; a count that was
        // never set stays 0.
        holder.setText(R.id.tv_content, getString(R.string.export_diamond_not_enough, needCount, ownedCount));
        holder.setOnClickListener(R.id.tv_cancel, this);
        holder.setOnClickListener(R.id.tv_buy_diamond, this);
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first, so cancel only closes the dialog and buy closes it before
        // navigating.
        dismissAllowingStateLoss();
        if (v.getId() == R.id.tv_buy_diamond) {
            ARouter.getInstance().build("/diamond/diamond_buy").navigation();
        }
    }
}
