/*
 * Builds a chooser dialog with one row per province held in the user session. When a row is
 * tapped, its name is written to preferences under KEY_COURSE_CURRENT_ADDRESS, the chosen-listener
 * is called and the dialog closes. Both listeners are optional and set through chained setters
 * before showing. The dismiss-listener runs on every dismissal, whether or not a row was chosen.
 */
package com.zalravia.homeactivity.chooseaddress;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalravia.R;
import com.zalravia.base.dialog.YQBaseDialogFragment;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.utils.PreferenceUtils2;
import com.zalravia.logicprocessor.model.order.YQAddress;

/**
 * The course mall's region: lists the provinces of the address assets, the current one selected
 * (the stored course address, else the user's province). Choosing one stores it as the course
 * address and tells the mall, which reloads for it.
 */
public class YQCourseChooseAddressDialog extends YQBaseDialogFragment {

    /**
     * Called after the new province name is already stored, so the listener can read it back from
     * preferences.
     */
    public interface OnAddressChosenListener {
        void onChosen();
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    private OnAddressChosenListener onAddressChosenListener;

    private OnDismissListener onDismissListener;

    public static YQCourseChooseAddressDialog newInstance() {
        return new YQCourseChooseAddressDialog();
    }

    /**
     * Returns this so a caller can create, configure and show the dialog in one chain.
     */
    public YQCourseChooseAddressDialog setOnAddressChosenListener(OnAddressChosenListener listener) {
        onAddressChosenListener = listener;
        return this;
    }

    public YQCourseChooseAddressDialog setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_course_choose_address;
    }

    @Override
    public void convertView(DialogHolder holder, YQBaseDialogFragment dialog) {
        LinearLayout list = holder.findViewById(R.id.ll_address_list);
        // Uses the stored course address when one exists and falls back to the session's province
        // otherwise.
        String current = PreferenceUtils2.getInstance()
                .getString("KEY_COURSE_CURRENT_ADDRESS", UserSession.getInstance().getProvince());
        for (YQAddress province : UserSession.getInstance().getProvinces()) {
            TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_course_address, list, false);
            item.setText(province.getName());
            // Marks a row by comparing names, so at most the rows with a name equal to the current
            // one appear selected. A null current value selects none.
            item.setSelected(province.getName().equals(current));
            item.setOnClickListener(v -> {
                // Stores before notifying, so the listener's reload sees the new region.
                PreferenceUtils2.getInstance().putString("KEY_COURSE_CURRENT_ADDRESS", province.getName());
                if (onAddressChosenListener != null) {
                    onAddressChosenListener.onChosen();
                }
                // Dismissing also triggers onDismiss below, so a choice fires both listeners,
                // chosen first.
                dismissAllowingStateLoss();
            });
            list.addView(item);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every dismissal, including a back press or cancel with nothing chosen.
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }
}
