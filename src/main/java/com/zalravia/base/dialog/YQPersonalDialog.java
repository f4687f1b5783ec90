/*
 * Shows a full-screen modal dialog that asks the user to accept agreement text, with tappable
 * links inside the message and agree and disagree buttons. The setters are read in onCreateView,
 * which fills the text by one of two span builders, so they must be called before the view is
 * created. Each link passes a URL to openPolicyPage, which routes through ARouter with a title
 * looked up from that URL. Agree notifies AgreeListener and dismisses. Disagree either notifies at
 * once or opens YQFunctionExperienceDialog and forwards its choice. Back and menu keys are
 * consumed and cancelling is off, so only the buttons end the dialog.
 */
package com.zalravia.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalravia.R;
import com.zalravia.base.YQBaseActivity;
import com.zalravia.base.YQNoRecreateActivity;
import com.zalravia.base.utils.FastClickUtils;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.common.account.AccountManager;

public class YQPersonalDialog extends DialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener {

    /**
     * getTitleForUrl compares against these constants with equals, so a link's URL must match one
     * exactly to get its specific title.
     */
    private static final String PRIVACY_POLICY_URL = "https://www.agreements.example/agreement/privacyPolicy-recruit.html";
    private static final String USER_AGREEMENT_URL = "https://www.agreements.example/agreement/userAgreement-speed.html";
    private static final String LOGIN_POLICY_URL = "https://www.agreements.example/agreement/loginPolicy-recruit.html";
    private static final String INFORMATION_SYNC_URL = "https://www.agreements.example/agreement/InformationSync-speed.html";
    private static final String PRIVACY_POLICY_SUMMARY_URL = "https://www.agreements.example/agreement/privacyPolicySummary.html";

    private TextView messageText;
    private TextView contentView;
    private LinearLayout layoutPersonal;
    private AgreeListener listener;
    private TextView agreeButton;
    private ImageView alphaView;
    private String contentText;
    public String agreeText;
    private TextView titleView;
    /**
     * Chooses between the two change-text variants and which policy page the change-text link
     * opens.
     */
    boolean personGov;
    /**
     * 是否是变更文字
     */
    private boolean personChange;
    /**
     * Overwritten from AccountManager in onCreateView, so any value set earlier is replaced; it
     * selects the alternate span offsets.
     */
    public boolean compactMode;

    /**
     * Set in onAttach and used for theme colours, toasts and the fragment manager.
     */
    AppCompatActivity activity;

    public YQPersonalDialog() {
        // With no frame and a translucent theme, the window is see-through and the inflated layout
        // draws the whole visible dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);  //设置Dialog样式
    }



    /**
     * Keeps URLSpan's link colour and click handling but drops the underline; every use overrides
     * onClick, so the click handler, not the constructor URL, decides which page opens.
     */
    class URLSpanNoUnderline extends URLSpan {

        URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // super sets colour and underline from the paint state first, so clearing the
            // underline afterwards is what removes it.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }


    }

    /**
     * Any URL not matched here, including INFORMATION_SYNC_URL, gets the default title at the end.
     */
    private String getTitleForUrl(String url) {
        if (url.equals(USER_AGREEMENT_URL)) {
            return "用户协议";
        } else if (url.equals(LOGIN_POLICY_URL)) {
            return "登录政策";
        } else if (url.equals(PRIVACY_POLICY_URL)) {
            return getString(R.string.title_activity_policy);
        } else if (url.equals(PRIVACY_POLICY_SUMMARY_URL)) {
            return getString(R.string.title_activity_policy_summary);
        }
        return "示例平台帐号及信息同步须知";
    }

    /**
     * Passes the URL, its title and a fixed forward tag to the "/login/policy" route; navigation()
     * is called without a context.
     */
    final void openPolicyPage(String url) {
        ARouter.getInstance().build("/login/policy")
                .withString("INTENT_FORWARD_TAG", "YQSettingActivity")
                .withString("URL", url)
                .withString("INTENT_WEBVIEW_TITLE", getTitleForUrl(url))
                .navigation();
    }

    /**
     * Returns without setting any text when the fragment is not attached, leaving the layout's
     * defaults.
     */
    private void setupPersonChangeText() {
        if (activity == null) {
            return;
        }
        SpannableString ss = new SpannableString(getString(personGov ? R.string.personal_gov_change :
                R.string.personal_people_change));
        if (personGov) {
            titleView.setText(getString(R.string.personal_gov_change_title));
        } else {
            titleView.setText(getString(R.string.personal_people_change_title));
        }
        // Hard-coded character offsets into the string resource, e.g. 41 to 52, or 43 to 54 in
        // compact mode; changing the resource text means updating these. INCLUSIVE_INCLUSIVE lets
        // text inserted at either edge join the link.
        int spanStart = compactMode ? 43 : 41;
        int spanEnd = compactMode ? 54 : 52;
        ss.setSpan(new URLSpanNoUnderline(personGov ? PRIVACY_POLICY_URL : USER_AGREEMENT_URL) {
            @Override
            public void onClick(@NonNull View widget) {
                // A rapid repeat tap shows a toast instead of opening a page; the cast is chosen
                // per host class because each base activity declares its own showToast.
                if (FastClickUtils.isFastClick()) {
                    if (activity instanceof YQBaseActivity) {
                        ((YQBaseActivity) activity).showToast(R.string.fast_text);
                    } else {
                        ((YQNoRecreateActivity) activity).showToast(R.string.fast_text);
                    }
                } else {
                    openPolicyPage(personGov ? PRIVACY_POLICY_URL : USER_AGREEMENT_URL);
                }
            }
        }, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // Resolves the theme attribute to a colour resource id, which ContextCompat.getColor turns
        // into the colour applied over the same range as the link.
        TypedValue typedValue = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.color_27c2b2_27c2b2_38b0fb_44b6fe, typedValue, true);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, typedValue.resourceId)), spanStart, spanEnd,
                0);

        messageText.setText(ss);
        // Without LinkMovementMethod the spans' onClick never receives taps.
        messageText.setMovementMethod(LinkMovementMethod.getInstance());
        // Only a non-empty contentText replaces the content view's layout text.
        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        }
    }


    /**
     * Builds four clickable ranges in the explanation text, all sharing the colour resolved once
     * below; in compact mode the offsets shift by one.
     */
    private void setupPersonalText() {
        SpannableString ss = new SpannableString(getString(R.string.personal_explain));
        int spanStart = compactMode ? 36 : 35;
        int spanEnd = compactMode ? 42 : 41;
        ss.setSpan(new URLSpanNoUnderline(USER_AGREEMENT_URL) {
            @Override
            public void onClick(@NonNull View widget) {
                if (FastClickUtils.isFastClick()) {
                    if (activity instanceof YQBaseActivity) {
                        ((YQBaseActivity) activity).showToast(R.string.fast_text);
                    } else {
                        ((YQNoRecreateActivity) activity).showToast(R.string.fast_text);
                    }
                } else {
                    openPolicyPage(USER_AGREEMENT_URL);
                }
            }
        }, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        TypedValue typedValue = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.color_17dcb6_17dcb6_44b6fe_44b6fe, typedValue, true);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, typedValue.resourceId)), spanStart, spanEnd,
                0);

        // Second range, characters 42 to 48, or 43 to 49 in compact mode; it reuses the already
        // resolved typedValue.
        spanStart = compactMode ? 43 : 42;
        spanEnd = compactMode ? 49 : 48;
        ss.setSpan(new URLSpanNoUnderline(PRIVACY_POLICY_URL) {
            @Override
            public void onClick(@NonNull View widget) {
                if (FastClickUtils.isFastClick()) {
                    if (activity instanceof YQBaseActivity) {
                        ((YQBaseActivity) activity).showToast(R.string.fast_text);
                    } else {
                        ((YQNoRecreateActivity) activity).showToast(R.string.fast_text);
                    }
                } else {
                    openPolicyPage(PRIVACY_POLICY_URL);
                }
            }
        }, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, typedValue.resourceId)), spanStart, spanEnd,
                0);

        // Third range opens INFORMATION_SYNC_URL, whose title comes from the default branch of
        // getTitleForUrl.
        spanStart = compactMode ? 50 : 49;
        spanEnd = compactMode ? 68 : 67;
        ss.setSpan(new URLSpanNoUnderline(PRIVACY_POLICY_URL) {
            @Override
            public void onClick(@NonNull View widget) {
                if (FastClickUtils.isFastClick()) {
                    if (activity instanceof YQBaseActivity) {
                        ((YQBaseActivity) activity).showToast(R.string.fast_text);
                    } else {
                        ((YQNoRecreateActivity) activity).showToast(R.string.fast_text);
                    }
                } else {
                    openPolicyPage(INFORMATION_SYNC_URL);
                }
            }
        }, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, typedValue.resourceId)), spanStart, spanEnd,
                0);

        // Fourth range, 135 to 143, or 136 to 144 in compact mode, opens the summary page.
        spanStart = compactMode ? 136 : 135;
        spanEnd = compactMode ? 144 : 143;
        ss.setSpan(new URLSpanNoUnderline(PRIVACY_POLICY_URL) {
            @Override
            public void onClick(@NonNull View widget) {
                if (FastClickUtils.isFastClick()) {
                    if (activity instanceof YQBaseActivity) {
                        ((YQBaseActivity) activity).showToast(R.string.fast_text);
                    } else {
                        ((YQNoRecreateActivity) activity).showToast(R.string.fast_text);
                    }
                } else {
                    openPolicyPage(PRIVACY_POLICY_SUMMARY_URL);
                }
            }
        }, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, typedValue.resourceId)), spanStart,
                spanEnd, 0);

        messageText.setText(ss);
        messageText.setMovementMethod(LinkMovementMethod.getInstance());
        // Adds 26dp, converted to pixels, of extra spacing between lines.
        messageText.setLineSpacing(YQUtils.getInstance().dipToPx(26.0F), 0);
        // This mode hides the content view and shows the image view; the change mode leaves both
        // as the layout defines them.
        contentView.setVisibility(View.GONE);
        alphaView.setVisibility(View.VISIBLE);
    }


    /**
     * Without a listener, onClick returns early and neither button does anything.
     */
    public void setListener(AgreeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that is not a YQBaseActivity is cast to YQNoRecreateActivity.
        if (context instanceof YQBaseActivity) {
            activity = (YQBaseActivity) context;
        } else {
            activity = (YQNoRecreateActivity) context;
        }
    }

    @Override
    public void onClick(View view) {
        // With no listener the taps are ignored, and since cancelling is disabled the dialog stays
        // up.
        if (listener == null) {
            return;
        }
        int id = view.getId();
        if (id == com.zalravia.R.id.agree) {
            // The listener runs before the dismissal is requested.
            listener.onClickAgree();
            dismissAllowingStateLoss();
        } else if (id == com.zalravia.R.id.disagree) {
            // In change mode disagree only notifies; this dialog is not dismissed here, so the
            // listener must close it.
            if (personChange) {
                listener.onClickDisagree();
                return;
            }
            // The panel is hidden rather than the dialog dismissed, so this fragment stays alive
            // to receive the experience dialog's callback; commitAllowingStateLoss also lets the
            // transaction go through after state has been saved.
            layoutPersonal.setVisibility(View.GONE);
            FragmentManager fm = activity.getSupportFragmentManager();
            YQFunctionExperienceDialog dialog = new YQFunctionExperienceDialog();
            dialog.setCancelable(false);
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(dialog, "experienceDialog");
            transaction.commitAllowingStateLoss();
            // The commit runs asynchronously, so the activity and callback assigned here are in
            // place before the transaction executes.
            dialog.activity = activity;
            dialog.setCallBack(new YQFunctionExperienceDialog.ExperienceCallBack() {
                @Override
                public void onClickAgree() {
                    // Either outcome closes this dialog and then passes the same choice on to
                    // AgreeListener.
                    dismissAllowingStateLoss();
                    listener.onClickAgree();
                }

                @Override
                public void onClickDisagree() {
                    dismissAllowingStateLoss();
                    listener.onClickDisagree();
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Read fresh on each view creation, before the text builders use it for their offsets.
        compactMode = AccountManager.getInstance().isCompactMode();
        View view = inflater.inflate(R.layout.dialog_personal, container);
        messageText = (TextView) view.findViewById(R.id.message);
        titleView = (TextView) view.findViewById(R.id.title_name);
        contentView = (TextView) view.findViewById(R.id.content);
        layoutPersonal = (LinearLayout) view.findViewById(R.id.layout_personal);
        alphaView = (ImageView) view.findViewById(R.id.iv_alpha);
        agreeButton = (TextView) view.findViewById(com.zalravia.R.id.agree);
        TextView disableButton = (TextView) view.findViewById(com.zalravia.R.id.disagree);
        // personChange must already be set here, since this is the only place the text variant is
        // chosen.
        if (personChange) {
            setupPersonChangeText();
        } else {
            setupPersonalText();
        }
        // A null or empty agreeText keeps the layout's button label.
        if (!TextUtils.isEmpty(agreeText)) {
            agreeButton.setText(agreeText);
        }
        agreeButton.setOnClickListener(this);
        disableButton.setOnClickListener(this);
        // Outside taps and cancel are disabled, and the key listener blocks back and menu, so the
        // buttons are the only way to close the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(this);
        return view;
    }

    public void setAgreeText(String agreeText) {
        this.agreeText = agreeText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setPersonChange(boolean personChange) {
        this.personChange = personChange;
    }

    public void setPersonGov(boolean personGov) {
        this.personGov = personGov;
    }

    /**
     * Returning true consumes the key; every other key returns false and is handled normally.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        //防止按返回键或菜单键使弹框消失
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Receives the final choice, directly or after the experience dialog, depending on
     * personChange.
     */
    public interface AgreeListener {

        void onClickAgree();

        void onClickDisagree();
    }
}
