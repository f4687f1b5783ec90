/*
 * Drives the purchase of the course held in CourseDetailState from the player screen, through one
 * shared instance. showTargetInfo opens the picker sheet, stores the user's segment, subject and
 * province in targetInfo, and passes that pick back in the next time the sheet opens; reset clears
 * it between screens. startBuy and showBuyDialog open the pay-channel dialog, and the chosen
 * channel feeds submitOrder. submitOrder builds the order from the course's id and price and hands
 * it to the buy-goods repository, whose callbacks end in a toast or in Pingpp.createPayment.
 */
package com.zalravia.base.play.navigation;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.hyphenate.helpdesk.easeui.util.ListenerManagerEase;
import com.pingplusplus.android.Pingpp;
import com.zalravia.R;
import com.zalravia.base.YQBaseActivity;
import com.zalravia.base.fragment.YQPayChannelDialog;
import com.zalravia.base.play.fragment.YQVideoTargetInfoDialogFragment;
import com.zalravia.base.utils.CourseDetailState;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.common.YQTargetInfoInProgress;
import com.zalravia.logicprocessor.model.course.YQCourseQuery;
import com.zalravia.logicprocessor.model.pay.YQOrderPayListener;
import com.zalravia.logicprocessor.model.pay.YQPingPlusResponseListener;
import com.zalravia.logicprocessor.model.pay.YQSubmitOrder;

/** Buys the course on the course page (CourseDetailState's course) from the player. */
public class CourseBuyManager {

    /**
     * Built eagerly and kept for the life of the process, so targetInfo survives between screens
     * until reset is called.
     */
    private static final CourseBuyManager INSTANCE = new CourseBuyManager();

    /** The segment, subject and province picked for the course, null until picked. */
    private YQTargetInfoInProgress targetInfo;

    private CourseBuyManager() {
    }

    public static CourseBuyManager getInstance() {
        return INSTANCE;
    }

    /** Forgets the picks of an earlier screen. */
    public void reset() {
        targetInfo = null;
    }

    /**
     * Shows the sheet where the user picks segment, subject and province before buying; each pick
     * is kept and sent to the screens as the "targetInfo" event.
     */
    public void showTargetInfo(Activity activity) {
        Bundle args = new Bundle();
        args.putString("TARGET_SET_LESSON_BUY_TEXT", activity.getString(R.string.to_buy));
        // Passing the previous pick (null the first time) lets the sheet open on the user's
        // earlier choice.
        args.putParcelable(YQVideoTargetInfoDialogFragment.TARGET_INFO_KEY, targetInfo);
        YQVideoTargetInfoDialogFragment dialog = new YQVideoTargetInfoDialogFragment();
        dialog.setArguments(args);
        // The pick is stored before it is broadcast, so a showTargetInfo call made while the
        // "targetInfo" event is handled already passes the new pick.
        dialog.setListener(targetInfoInProgress -> {
            targetInfo = targetInfoInProgress;
            ListenerManagerEase.getInstance().sendBroadCast("targetInfo", targetInfoInProgress);
        });
        // The cast requires a FragmentActivity; any other Activity throws ClassCastException here.
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "YQVideoTargetInfoDialogFragment");
    }

    /** Lets the user pick the pay channel, then places the course order. */
    public void showBuyDialog(Activity activity) {
        // For an activity that is not a YQBaseActivity, no dialog is shown and no order is placed;
        // the call does nothing.
        if (activity instanceof YQBaseActivity) {
            ((YQBaseActivity) activity).showPayChannelDialog(new YQPayChannelDialog(), channel -> submitOrder(activity, channel));
        }
    }

    /**
     * Takes the same path as showBuyDialog.
     */
    public void startBuy(Activity activity) {
        showBuyDialog(activity);
    }

    private void submitOrder(Activity activity, String payChannel) {
        // The course is read at the moment of payment, so CourseDetailState must already hold a
        // course query with course data, or this throws.
        YQCourseQuery courseQuery = CourseDetailState.getInstance().courseQuery;
        YQSubmitOrder order = new YQSubmitOrder();
        order.setId(courseQuery.getCourseData().getId());
        order.setCurrentPrice(courseQuery.getCourseData().getPrice());
        order.setPayChannel(payChannel);
        // Each callback uses the activity captured here: failures show the request error's message
        // or the message sent by the server, success shows the pay_success string, and the Ping++
        // route launches the payment with the server's order info.
        Injection.provideBuyGoodsRespoitory().getOrderPay(order, new YQOrderPayListener() {
            @Override
            public void onNetworkError(RequestError error) {
                Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPaySuccessListener() {
                Toast.makeText(activity, R.string.pay_success, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPayFailListener(String message) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPingPayListener(String orderInfo, YQPingPlusResponseListener callback) {
                Pingpp.createPayment(activity, orderInfo);
            }
        });
    }
}
