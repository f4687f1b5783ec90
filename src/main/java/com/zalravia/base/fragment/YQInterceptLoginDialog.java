/*
 * Asks the user to log in before going on. A tap on login builds an ARouter postcard for the
 * intercept page from the fields the host set, resolves it to an activity class, and starts that
 * activity for a result with interceptTarget as the request code. onActivityResult checks that
 * same code and RESULT_OK, then closes the dialog and calls the login listener. Close dismisses
 * the dialog and calls the close listener. The setters must run before the login tap, because the
 * postcard reads the fields at tap time.
 */
package com.zalravia.base.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalravia.R;
import com.zalravia.base.dialog.YQBaseDialogFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * "Log in to continue": login opens the intercept (login) page for a result under the intercept
 * target; a successful login closes the dialog and tells the listener. Closing tells the close
 * listener.
 */
public class YQInterceptLoginDialog extends YQBaseDialogFragment implements View.OnClickListener {

    /**
     * These fields are read only when login is tapped, where they are copied into the intercept
     * page's extras.
     */
    private int loginSource;
    /**
     * Also used as the request code for startActivityForResult, so onActivityResult reacts only to
     * the reply of the page this dialog started.
     */
    private int interceptTarget;
    private String pageName;
    private int pageCode;
    private Map<String, String> params;
    private LoginDialogListener loginListener;
    private OnCloseListener closeListener;
    private TipTextProvider tipTextProvider;

    public void setLoginSource(int loginSource) {
        this.loginSource = loginSource;
    }

    public void setInterceptTarget(int interceptTarget) {
        this.interceptTarget = interceptTarget;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPageCode(int pageCode) {
        this.pageCode = pageCode;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setLoginListener(LoginDialogListener loginListener) {
        this.loginListener = loginListener;
    }

    public void setOnCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setTipTextProvider(TipTextProvider tipTextProvider) {
        this.tipTextProvider = tipTextProvider;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_intercept_login;
    }

    @Override
    public void convertView(DialogHolder holder, YQBaseDialogFragment dialog) {
        // Without a provider the tip keeps the text from the layout.
        if (tipTextProvider != null) {
            tipTextProvider.onBindTipText(holder.<TextView>findViewById(R.id.tv_tip));
        }
        holder.setOnClickListener(R.id.tv_login, this);
        holder.setOnClickListener(R.id.tv_close, this);
    }

    @Override
    public void onClick(View v) {
        // Close dismisses first, then notifies, and returns so the login path below is skipped.
        // Only tv_login and tv_close are bound, so any other view reaching here is the login
        // button.
        if (v.getId() == R.id.tv_close) {
            dismissAllowingStateLoss();
            if (closeListener != null) {
                closeListener.onClose();
            }
            return;
        }
        // params is copied into a HashMap so the extra is Serializable whatever Map type the host
        // passed; null stays null.
        Postcard postcard = ARouter.getInstance().build("/base/intercept")
                .withInt("INTENT_INTERCEPT_TARGET", interceptTarget)
                .withBoolean("INTENT_CLICK_LOGIN", true)
                .withInt("INTENT_LOGIN_SOURCE", loginSource)
                .withString("INTENT_PAGE_NAME", pageName)
                .withInt("INTENT_PAGE_CODE", pageCode)
                .withSerializable("INTENT_PAGE_PARAMS", params == null ? null : new HashMap<>(params));
        // completion fills in the postcard's destination class and extras from the route table.
        // When no route matches, the tap does nothing and the dialog stays open.
        try {
            LogisticsCenter.completion(postcard);
        } catch (NoRouteFoundException e) {
            return;
        }
        // Starting the resolved destination from this fragment with a plain Intent sends the
        // result back to this fragment's onActivityResult.
        startActivityForResult(new Intent(context, postcard.getDestination()).putExtras(postcard.getExtras()),
                interceptTarget);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to this dialog's own request code closes it. A cancelled login
        // leaves the dialog showing, so the user can try again or close it.
        if (requestCode == interceptTarget && resultCode == Activity.RESULT_OK) {
            dismissAllowingStateLoss();
            if (loginListener != null) {
                loginListener.onLoginFinished();
            }
        }
    }

    public interface LoginDialogListener {
        void onLoginFinished();
    }

    public interface OnCloseListener {
        void onClose();
    }

    /**
     * Lets the host fill in the tip view when the layout is bound.
     */
    public interface TipTextProvider {
        void onBindTipText(TextView tipTextView);
    }
}
