/*
 * Single-method callback taking an Intent; YQBuyGoodsRepository passes one to the listener, and
 * calling it starts the order query.
 */
package com.zalravia.logicprocessor.model.pay;

import android.content.Intent;

public interface YQPingPlusResponseListener {
    void onPingPlusCallback(Intent data);
}
