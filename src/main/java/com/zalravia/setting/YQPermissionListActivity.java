package com.zalravia.setting;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalravia.R;
import com.zalravia.base.YQBaseActivity;
import com.zalravia.base.utils.AppSettingsHelper;

@Route(path = "/setting/permission")
public class YQPermissionListActivity extends YQBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        setContentView(R.layout.activity_permission_list);
        initToolbar();
        enableHomeUp();
    }

    /**
     * rl_backstage opens the whitelist route; every other view sent here opens the system settings
     * for this app.
     */
    public void onClick(View v) {
        // Repeated fast taps are dropped.
        if (checkFastClick()) { return; }
        if (v.getId() == R.id.rl_backstage) {
            ARouter.getInstance().build("/whitelist/permission").navigation();
        } else {
            AppSettingsHelper.getInstance().openAppSettings(this);
        }
    }
}
