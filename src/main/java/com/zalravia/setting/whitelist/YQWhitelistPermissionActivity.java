/*
 * Shows the steps for keeping the app allowed to run in the background. The explanation texts are
 * picked by the inherited isTester flag. A horizontal list shows three illustrated steps, and a
 * battery button reflects whether the app's whitelist state is on. onCreate sets the layout and
 * toolbar before initViews, which looks up the views, fills them and reads the battery state once.
 * Tapping the battery button opens the system request to ignore battery optimization, and
 * onActivityResult reads the state again when that request returns.
 */
package com.zalravia.setting.whitelist;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalravia.R;
import com.zalravia.base.YQBaseActivity;
import com.zalravia.base.utils.AppSettingsHelper;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/whitelist/permission")
public class YQWhitelistPermissionActivity extends YQBaseActivity {


    /**
     * Tags the battery-optimization request so that onActivityResult can recognise its return
     * among other results.
     */
    public static final int REQUEST_CODE_IGNORE_BATTERY = 1;
    private TextView explainText;
    private TextView teacherModeText;
    private TextView batteryText;
    private TextView batteryOpenText;
    private RecyclerView stepRecyclerView;
    private YQWhitelistPermissionAdapter permissionAdapter;

    private void initViews(){
        explainText = findViewById(R.id.tv_whitelist_explain);
        teacherModeText = findViewById(R.id.tv_whitelist_teacher_mode);
        batteryText = findViewById(R.id.tv_whitelist_battery);
        batteryOpenText = findViewById(R.id.tv_whitelist_battery_open);
        stepRecyclerView = findViewById(R.id.step_recycler_view);

        // This must come after the findViewById calls above, because it writes to batteryOpenText.
        refreshBatteryState();

        if (isTester) {
            explainText.setText(getString(R.string.whitelist_teacher_ensure));
            teacherModeText.setText(getString(R.string.whitelist_teacher_mode));
            batteryText.setText(getString(R.string.whitelist_battery_teacher));
        } else {
            explainText.setText(getString(R.string.whitelist_civil_ensure));
            teacherModeText.setText(getString(R.string.whitelist_civil_mode));
            batteryText.setText(getString(R.string.whitelist_battery_civil));
        }
        // The three steps are shown in insertion order, and only the third step's label depends on
        // isTester.
        List<WhitelistPermissionStep> permissionList = new ArrayList<>();
        permissionList.add(new WhitelistPermissionStep("授权管理", R.drawable.ic_set_permission_1));
        permissionList.add(new WhitelistPermissionStep("自启动管理", R.drawable.ic_set_permission_2));
        if (isTester) {
            permissionList.add(new WhitelistPermissionStep("允许晨光学苑专业版自启动", R.drawable.ic_set_permission_3));
        } else {
            permissionList.add(new WhitelistPermissionStep("允许晨光学苑自启动", R.drawable.ic_set_permission_3));
        }
        //水平的RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // LinearLayoutManager lays out vertically by default, so the orientation is switched here
        // to make the steps scroll sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        stepRecyclerView.setLayoutManager(layoutManager);
        permissionAdapter = new YQWhitelistPermissionAdapter();
        stepRecyclerView.setAdapter(permissionAdapter);

        // Items are handed over only after the adapter is attached, so the list draws from this
        // call.
        permissionAdapter.setItems(permissionList);
    }

    private void refreshBatteryState(){
        //根据白名单状态更新按钮
        if (AppSettingsHelper.getInstance().isWhitelistOpened(this)) {
            batteryOpenText.setText("已开启");
            batteryOpenText.setEnabled(false);
        } else {
            batteryOpenText.setText("打开");
            batteryOpenText.setEnabled(true);
        }
    }

    //请求忽略电池优化
    public void requestIgnoreBatteryOptimization() {
        // Any exception from building or starting the intent is printed and swallowed, for example
        // when no activity handles the action. The button then keeps its current state.
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            // The package: URI names this app as the one the system dialog asks about.
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, REQUEST_CODE_IGNORE_BATTERY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored, so whether the user accepted or declined, the state is read again
        // from AppSettingsHelper.
        if (requestCode == REQUEST_CODE_IGNORE_BATTERY) {

            refreshBatteryState();
        }
    }

    public void onClick(View view) {
        // The choice is made by view id. Any id other than these two buttons does nothing.
        if (view.getId() == R.id.tv_whitelist_battery_open) {
            requestIgnoreBatteryOptimization();
        }else if(view.getId() == R.id.tv_whitelist_run_open) {
            AppSettingsHelper.getInstance().openWhitelist(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, or its findViewById calls return null.
        setContentView(R.layout.activity_permission_whitelist);
        initToolbar();
        enableHomeUp();
        initViews();
    }
}
