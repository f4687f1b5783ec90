package com.zalravia.map.exercise;

import android.os.Bundle;
import android.view.View;

import com.zalravia.R;
import com.zalravia.base.dialog.YQBaseDialogFragment;
import com.zalravia.logicprocessor.model.mission.YQGroupClassifyBean;

/**
 * Shown on entering a new question group (INTENT_CURRENT_GROUP): the group runs from its index for
 * count questions. Back returns to the previous question, the other button just closes; either
 * way the dialog closes and the listener is told.
 */
public class YQGroupGuideDialog extends YQBaseDialogFragment implements View.OnClickListener {

    private GroupGuideListener listener;

    public void setListener(GroupGuideListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_group_guide;
    }

    @Override
    public void convertView(DialogHolder holder, YQBaseDialogFragment dialog) {
        Bundle arguments = getArguments();
        YQGroupClassifyBean group = arguments != null ? arguments.getParcelable("INTENT_CURRENT_GROUP") : null;
        if (group != null) {
            holder.setText(R.id.tv_content, getString(R.string.group_guide, group.getIndex(), group.getIndex() + group.getCount() - 1));
        }
        holder.setOnClickListener(R.id.tv_back, this);
        holder.setOnClickListener(R.id.tv_close, this);
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.tv_back) {
            listener.onBack();
        } else {
            listener.onClose();
        }
    }

    public interface GroupGuideListener {
        void onBack();

        void onClose();
    }
}
