package com.zalravia.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalravia.R;
import com.zalravia.base.YQBaseActivity;
import com.zalravia.base.model.UserSession;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.message.YQAd;
import com.zalravia.base.view.LoadingView;
import com.zalravia.extensible.request.RequestError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the app's fragments: loading spinner, toasts, request errors, the page tracking
 * parameters and the event subscriptions that live from onCreate to onDestroy.
 */
public class YQBaseFragment extends Fragment {

    protected Context hostContext;

    protected Activity hostActivity;

    protected int resumeTimeSeconds;

    /** A random challenge opens on the question challenge page rather than the civil one; off by default. */
    protected boolean useQuestionChallenge;
    /** Set where the live gif must stay hidden whatever a page asks for. */
    protected boolean liveGifDisabled;
    /** The library target list shows the plan A exam names; off by default. */
    protected boolean usePlanAList;

    /** True until the page's first onStart, as the activities' firstStart. */
    protected boolean firstStart = true;

    private LoadingView loadingView;

    private final Map<String, String> pageParams = new HashMap<>();

    public static boolean isActivityUnavailable(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostContext = context;
        hostActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscribeEvents();
    }

    @Override
    public void onStart() {
        super.onStart();
        firstStart = false;
    }

    @Override
    public void onDestroy() {
        hideLoading();
        unsubscribeEvents();
        super.onDestroy();
    }

    public void subscribeEvents() {
    }

    public void unsubscribeEvents() {
    }

    /** Brings what the fragment shows up to date before it moves on; the base shows nothing of its own. */
    public void refreshState() {
    }

    /** A guest (no phone bound) is sent to login before pages kept for users. */
    public boolean isLoginRequired() {
        return UserSession.getInstance().isPhoneEmpty();
    }

    public void showLoading() {
        Activity activity = getActivity();
        if (isActivityUnavailable(activity) || (loadingView != null && loadingView.isShowing())) {
            return;
        }
        loadingView = new LoadingView(activity, R.style.CommProgressDialog);
        loadingView.setIndeterminate(true);
        loadingView.setCancelable(true);
        loadingView.setCanceledOnTouchOutside(false);
        loadingView.show();
    }

    public void hideLoading() {
        if (loadingView != null && loadingView.isShowing()) {
            try {
                loadingView.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void dismissLoading() {
        hideLoading();
    }

    public void showToast(int messageId) {
        if (getContext() != null) {
            showToast(getString(messageId));
        }
    }

    public void showToastRes(int messageId) {
        showToast(messageId);
    }

    public void showToast(String message) {
        Context context = getContext();
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showMobileNetworkTip() {
        showToast(R.string.mobile_network_tip);
    }

    /**
     * The loading spinner is dismissed first. A screen of the app handles the error as it handles
     * its own (a session replaced or ended logs out with the multi-device notice, a server under
     * maintenance tells the time left...). Under another host, code 0 (server not reached) shows
     * the message, or the no-network text when there is none, as a toast, and any other code shows
     * the message in an error dialog.
     */
    public void handleRequestError(RequestError error) {
        hideLoading();
        Activity activity = getActivity();
        if (isActivityUnavailable(activity)) {
            return;
        }
        if (activity instanceof YQBaseActivity) {
            ((YQBaseActivity) activity).handleRequestError(activity, error);
        } else if (error.getCode() == 0) {
            if (TextUtils.isEmpty(error.getMessage())) {
                showToast(R.string.no_network_message);
            } else {
                showToast(error.getMessage());
            }
        } else {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.error)
                    .setMessage(error.getMessage())
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
    }

    /**
     * Opens the intercept (login) page for the given target; its result comes back to the
     * activity under that request code.
     */
    public void openInterceptor(Activity activity, int jumpKey) {
        ARouter.getInstance()
                .build("/base/intercept")
                .withInt("INTENT_INTERCEPT_TARGET", jumpKey)
                .navigation(activity, jumpKey);
    }

    public void putPageParam(String key, int value) {
        pageParams.put(key, String.valueOf(value));
    }

    public void putPageParam(String key, String value) {
        pageParams.put(key, value);
    }

    /**
     * A copy of this page's tracking parameters, for the caller to add its event's own.
     */
    public Map<String, String> getBaseParams() {
        return new HashMap<>(pageParams);
    }

    /**
     * Adds the tracking parameters of each visible page among the given fragments to params.
     */
    public Map<String, String> collectFragmentParams(List<Fragment> fragments, Map<String, String> params) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof YQBaseFragment && fragment.isVisible()) {
                params.putAll(((YQBaseFragment) fragment).pageParams);
            }
        }
        return params;
    }

    /** Tells the server an ad was opened (clicked). */
    public void reportAdClick(int adId, int adVersion) {
        Injection.provideMessageRepository().adOperate(adId, adVersion, true);
    }

    /** Shows the QQ group dialog of the ad; without a fragment manager nothing is shown. */
    public void openQqGroup(YQAd ad, String forward) {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        YQQQGroupDialog dialog = new YQQQGroupDialog();
        Bundle bundle = new Bundle();
        bundle.putString("QQ_NUMBER", ad.getQqGroupNumber());
        bundle.putString("QQ_KEY_ANDROID", ad.getQqGroupAndroidKey());
        bundle.putString("QQ_KEY_VALIDATE", ad.getQqGroupValidate());
        bundle.putInt("OBJECT_ID", ad.getId());
        bundle.putString("FORWARD_SOURCE", forward);
        dialog.setArguments(bundle);
        fragmentManager.beginTransaction().add(dialog, "qqGroup").commitAllowingStateLoss();
    }
}
