package com.zalravia.base;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalravia.R;

/**
 * The page a guest lands on when an action needs an account: it asks them to log in and opens the
 * login, carrying the target (INTENT_INTERCEPT_TARGET) the caller wants to reach afterwards.
 */
@Route(path = "/base/intercept")
public class YQInterceptActivity extends YQBaseActivity {

    private int interceptTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intercept);
        initToolbar();
        enableHomeUp();
        interceptTarget = getIntent().getIntExtra("INTENT_INTERCEPT_TARGET", 0);
    }

    public void onClick(View v) {
        if (checkFastClick()) { return; }
        if (v.getId() == R.id.intercept_login) {
            ARouter.getInstance().build("/login/tour")
                    .withString("INTENT_FORWARD_TAG", "YQInterceptActivity")
                    .withBoolean("INTENT_IS_SHOW", true)
                    .withInt("INTENT_INTERCEPT_TARGET", interceptTarget)
                    .navigation();
            finish();
        }
    }
}
