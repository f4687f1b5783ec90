/*
 * Lets the user turn personalized goods and registration pushes on or off. Each choice is kept as
 * a boolean preference under PREFERENCE_GOODS_TAG or PREFERENCE_REGISTER_TAG, and a missing key
 * counts as true. onCreate loads both switches from preferences and wires their click handlers. A
 * click that turns a switch on is saved at once. A click that turns it off is undone and sent
 * through a confirm dialog, whose PreferenceSwitchListener writes false and unchecks the switch
 * only on confirm.
 */
package com.zalravia.mine.moduleuser

import android.os.Bundle
import android.view.View
import android.widget.Switch
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalravia.R
import com.zalravia.base.YQBaseActivity
import com.zalravia.base.dialog.YQBaseDialogFragment
import com.zalravia.base.dialog.YQConfirmDialog
import com.zalravia.base.utils.HtmlTextUtils
import com.zalravia.base.utils.PreferenceUtils
import kotlinx.android.synthetic.main.activity_personalized_service.*

/**
 * 个性化服务设置页面
 * 正常为开启 当关闭是传false
 * 设置是否关闭商品信息和报名信息的个性化推送
 */
@Route(path = "/setting/personalized_service")
class YQPersonalizedServiceActivity : YQBaseActivity() {
    // Holds the preference key, the value to store and the switch to update, so one listener class
    // serves both switches; cancel leaves both the preference and the switch as they were.
    private class PreferenceSwitchListener(private val type:String,private val checked:Boolean,private val switchView:Switch):YQConfirmDialog.ConfirmListener{
        override fun onConfirm(dialog: YQBaseDialogFragment) {
            PreferenceUtils.getInstance().putBoolean(type, checked)
            switchView.isChecked = checked
            dialog.dismiss()
        }

        override fun onCancel(dialog: YQBaseDialogFragment) {
            dialog.dismiss()
        }

    }

    private fun onCommoditySwitchClick(view: View) {
        // 点击时开关已自动切换，这里先恢复原状态
        switch_commodity.isChecked = !switch_commodity.isChecked
        // Example: a switch that was on reads false after the tap, the line above makes it true
        // again, so this branch opens the dialog with checked = false.
        if (switch_commodity.isChecked){
            //关闭动作需先确认
            showCloseConfirmDialog("PREFERENCE_GOODS_TAG",!switch_commodity.isChecked,switch_commodity)
        }else {
            // Here the switch was off: the tap made it true, the revert made it false, and this
            // flip makes it true again before true is stored.
            switch_commodity.isChecked = !switch_commodity.isChecked
            PreferenceUtils.getInstance().putBoolean("PREFERENCE_GOODS_TAG", true)
        }
    }

    private fun onRegistrationSwitchClick(view: View) {
        // 点击时开关已自动切换，这里先恢复原状态
        switch_registration.isChecked = !switch_registration.isChecked
        // Same on/off handling as the goods switch, applied to the registration key.
        if (switch_registration.isChecked){
            //关闭动作需先确认
            showCloseConfirmDialog("PREFERENCE_REGISTER_TAG",!switch_registration.isChecked,switch_registration)
        }else {
            switch_registration.isChecked = !switch_registration.isChecked
            PreferenceUtils.getInstance().putBoolean("PREFERENCE_REGISTER_TAG", true)
        }
    }
    // Outside taps are disabled with setOutCancel(false), so only the two buttons decide whether
    // the switch is turned off.
    fun showCloseConfirmDialog(type:String, checked:Boolean,switch:Switch) {
        YQConfirmDialog.newInstance()
                .setListener(PreferenceSwitchListener(type,checked,switch))
                .setTitle("")
                .setContent(getString(R.string.close_the_tab))
                .setNegativeText(R.string.think_again)
                .setPositiveText(R.string.confirm_close)
                .setMargin(30)
                .setOutCancel(false)
                .showDialog(supportFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_personalized_service)
        this.initToolbar()
        this.enableHomeUp()
        this.showTitleDivider()

        advertising_content1.text = HtmlTextUtils.fromHtml(getString(R.string.advertising_content1, getString(R.string.app_name)))
        advertising_content2.text = HtmlTextUtils.fromHtml(getString(R.string.advertising_content2))

        // A missing key reads as true, so both pushes start switched on.
        switch_commodity.isChecked = PreferenceUtils.getInstance().getBoolean("PREFERENCE_GOODS_TAG", true)
        switch_registration.isChecked = PreferenceUtils.getInstance().getBoolean("PREFERENCE_REGISTER_TAG", true)
        switch_commodity.setOnClickListener { onCommoditySwitchClick(it) }
        switch_registration.setOnClickListener { onRegistrationSwitchClick(it) }


    }


}
