/*
 * Choice between two payment channels. A tap on either channel or on cancel dismisses the dialog
 * first; only a channel tap then passes CHANNEL_WECHAT or CHANNEL_ALIPAY to the listener.
 */
package com.zalravia.base.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalravia.R;

/**
 * Picks the payment channel, CHANNEL_WECHAT or CHANNEL_ALIPAY, and hands it to the listener,
 * which starts the payment.
 */
public class YQPayChannelDialog extends DialogFragment implements View.OnClickListener {

    /**
     * These are the exact strings passed to onPayChannelSelected.
     */
    public static final String CHANNEL_WECHAT = "wx";
    public static final String CHANNEL_ALIPAY = "alipay";

    private PayChannelListener payChannelListener;
    private boolean localMedal;

    public void setPayChannelListener(PayChannelListener payChannelListener) {
        this.payChannelListener = payChannelListener;
    }

    public void setLocalMedal(boolean localMedal) {
        this.localMedal = localMedal;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pay_channel, container, false);
        view.findViewById(R.id.tv_pay_wechat).setOnClickListener(this);
        view.findViewById(R.id.tv_pay_alipay).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
        // With no listener set the choice is dropped, and cancel also stops here.
        if (payChannelListener == null || v.getId() == R.id.tv_cancel) {
            return;
        }
        // Only three views are bound, and cancel has already returned, so every non-WeChat tap
        // that reaches this line is the Alipay view.
        payChannelListener.onPayChannelSelected(v.getId() == R.id.tv_pay_wechat ? CHANNEL_WECHAT : CHANNEL_ALIPAY);
    }

    public interface PayChannelListener {
        void onPayChannelSelected(String channel);
    }
}
