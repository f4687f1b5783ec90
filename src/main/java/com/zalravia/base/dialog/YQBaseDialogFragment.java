/*
 * Gives the app's dialog fragments one pattern: onCreateView inflates getLayoutId and hands a
 * DialogHolder to convertView, where the subclass binds its views, and onStart then applies the
 * placement fields to the dialog window. The setters only store fields that onStart reads, so they
 * take effect when called before the window starts. showDialog adds the fragment by transaction
 * under its class's simple name, and showLoading and hideLoading drive a separate spinner dialog
 * built on the attached context.
 */
package com.zalravia.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zalravia.R;

/**
 * Base of the app's dialogs: a subclass names its layout and binds it through a DialogHolder.
 * The chainable setters place the window (bottom sheet or centred, side margin in dp, dim) and
 * must be called before the dialog is shown.
 */
public abstract class YQBaseDialogFragment extends DialogFragment {

    /**
     * Set in onAttach and null until the fragment is attached, so showLoading needs an attached
     * fragment.
     */
    protected Context context;
    private int margin;
    private float dimAmount = 0.5f;
    private boolean showBottom;
    private boolean cancelOnTouchOutside = true;
    private boolean fullWidth;
    private boolean slideAnimation;
    private Dialog loadingDialog;

    public abstract int getLayoutId();

    public abstract void convertView(DialogHolder holder, YQBaseDialogFragment dialog);

    /**
     * Called from onCreate with the saved state; subclasses read their arguments here.
     */
    public void initParams(Bundle bundle) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the title bar; set here in onCreate, before the framework builds the dialog.
        setStyle(STYLE_NO_TITLE, 0);
        // Receives the saved instance state, which is null on a first creation.
        initParams(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        convertView(new DialogHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // With no dialog or no window there is nothing to place, so all the flags are skipped.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        // Only the false case is applied; true leaves the dialog's own default.
        if (!cancelOnTouchOutside) {
            dialog.setCanceledOnTouchOutside(false);
        }
        Window window = dialog.getWindow();
        // A transparent window background leaves only the layout's own background visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = dimAmount;
        params.gravity = showBottom ? Gravity.BOTTOM : Gravity.CENTER;
        if (fullWidth) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        } else if (margin > 0) {
            float density = getResources().getDisplayMetrics().density;
            params.width = getResources().getDisplayMetrics().widthPixels - (int) (2 * margin * density);
        }
        if (slideAnimation) {
            params.windowAnimations = android.R.style.Animation_InputMethod;
        }
        window.setAttributes(params);
    }

    public YQBaseDialogFragment setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    /**
     * Not chainable, like setFullWidth and setSlideAnimation; false puts the window at the bottom.
     */
    public void setCenterDialog(boolean center) {
        this.showBottom = !center;
    }

    public void setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
    }

    public void setSlideAnimation(boolean slideAnimation) {
        this.slideAnimation = slideAnimation;
    }

    public YQBaseDialogFragment setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    /**
     * Side margin of the window in dp.
     */
    public YQBaseDialogFragment setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    /**
     * False keeps back and outside taps from closing the dialog.
     */
    public YQBaseDialogFragment setOutCancel(boolean outCancel) {
        // Applied at once through the fragment's cancelable flag, unlike the other setters, which
        // wait for onStart.
        setCancelable(outCancel);
        return this;
    }

    public YQBaseDialogFragment setCancelOnTouchOutside(boolean cancel) {
        this.cancelOnTouchOutside = cancel;
        return this;
    }

    public YQBaseDialogFragment showDialog(FragmentManager manager) {
        // Allowing state loss lets this run after the host has saved its state, at the risk of the
        // add being lost.
        manager.beginTransaction().add(this, getClass().getSimpleName()).commitAllowingStateLoss();
        return this;
    }

    public void showLoading() {
        // Built once and reused; the user cannot cancel it, so only hideLoading closes it.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(context, R.style.CommProgressDialog);
            loadingDialog.setContentView(new ProgressBar(context));
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The bound layout's views by id, looked up once.
     */
    public static class DialogHolder {
        private final View rootView;
        private final SparseArray<View> views = new SparseArray<>();

        public DialogHolder(View rootView) {
            this.rootView = rootView;
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T findViewById(int id) {
            // Each id is looked up in the root view on first use and then served from the cache.
            View view = views.get(id);
            if (view == null) {
                view = rootView.findViewById(id);
                views.put(id, view);
            }
            // Unchecked cast: the caller's variable type must match the view's real class, or a
            // ClassCastException follows at the assignment.
            return (T) view;
        }

        public void setOnClickListener(int id, View.OnClickListener listener) {
            findViewById(id).setOnClickListener(listener);
        }

        public void setText(int id, CharSequence text) {
            TextView view = findViewById(id);
            view.setText(text);
        }

        public void setVisible(int id, boolean visible) {
            findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
