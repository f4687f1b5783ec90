/*
 * Each SDK's switch is one boolean in PreferenceUtils2 under its own PreferenceKeys constant, read
 * by an is method and written by a set method. The class keeps no state of its own, so a value
 * that is set is what every later read sees until it is set again. Each read passes false as the
 * default, which is why a switch never written reads closed.
 */
package com.zalravia.logicprocessor.model;

import com.zalravia.base.utils.PreferenceUtils2;
import com.zalravia.constants.PreferenceKeys;

/**
 * The consent switch of each third-party SDK: closed until the user agrees and the SDK is
 * started (SdkInitializer sets it), and kept across starts. Bugly has no setter, so its switch
 * stays closed.
 */
public class YQSDKManagerCheck {

    /**
     * The getter and setter of a pair must use the same key; if only one of them changed, reads
     * would fall back to false and the SDK would look closed.
     */
    public static boolean isGenseeSwitchOpen() {
        return PreferenceUtils2.getInstance().getBoolean(PreferenceKeys.SDK_MANAGER_GENSEE_OPEN, false);
    }

    /**
     * Writing false closes the switch again; nothing here also stops an SDK that has already
     * started.
     */
    public static void setGenseeSwitch(boolean open) {
        PreferenceUtils2.getInstance().putBoolean(PreferenceKeys.SDK_MANAGER_GENSEE_OPEN, open);
    }

    public static boolean isEaseMobSwitchOpen() {
        return PreferenceUtils2.getInstance().getBoolean(PreferenceKeys.SDK_MANAGER_EASEMOB_OPEN, false);
    }

    public static void setEaseMobSwitch(boolean open) {
        PreferenceUtils2.getInstance().putBoolean(PreferenceKeys.SDK_MANAGER_EASEMOB_OPEN, open);
    }

    public static boolean isOssSwitchOpen() {
        return PreferenceUtils2.getInstance().getBoolean(PreferenceKeys.SDK_MANAGER_OSS_OPEN, false);
    }

    public static void setOssSwitch(boolean open) {
        PreferenceUtils2.getInstance().putBoolean(PreferenceKeys.SDK_MANAGER_OSS_OPEN, open);
    }

    public static boolean isWechatSwitchOpen() {
        return PreferenceUtils2.getInstance().getBoolean(PreferenceKeys.SDK_MANAGER_WECHAT_OPEN, false);
    }

    public static void setWechatSwitch(boolean open) {
        PreferenceUtils2.getInstance().putBoolean(PreferenceKeys.SDK_MANAGER_WECHAT_OPEN, open);
    }

    public static boolean isWeiboSwitchOpen() {
        return PreferenceUtils2.getInstance().getBoolean(PreferenceKeys.SDK_MANAGER_WEIBO_OPEN, false);
    }

    public static void setWeiboSwitch(boolean open) {
        PreferenceUtils2.getInstance().putBoolean(PreferenceKeys.SDK_MANAGER_WEIBO_OPEN, open);
    }

    /**
     * Pay has a single switch here rather than one per payment SDK.
     */
    public static boolean isPaySwitchOpen() {
        return PreferenceUtils2.getInstance().getBoolean(PreferenceKeys.SDK_MANAGER_PAY_OPEN, false);
    }

    public static void setPaySwitch(boolean open) {
        PreferenceUtils2.getInstance().putBoolean(PreferenceKeys.SDK_MANAGER_PAY_OPEN, open);
    }

    /**
     * Reads no preference at all, so nothing stored can change its answer.
     */
    public static boolean isBuglySwitchOpen() {
        return false;
    }

    public static boolean isMobSwitchOpen() {
        return PreferenceUtils2.getInstance().getBoolean(PreferenceKeys.SDK_MANAGER_MOB_OPEN, false);
    }

    public static void setMobSwitch(boolean open) {
        PreferenceUtils2.getInstance().putBoolean(PreferenceKeys.SDK_MANAGER_MOB_OPEN, open);
    }

    public static boolean isPolyvSwitchOpen() {
        return PreferenceUtils2.getInstance().getBoolean(PreferenceKeys.SDK_MANAGER_POLYV_OPEN, false);
    }

    public static void setPolyvSwitch(boolean open) {
        PreferenceUtils2.getInstance().putBoolean(PreferenceKeys.SDK_MANAGER_POLYV_OPEN, open);
    }

    public static boolean isOaidSwitchOpen() {
        return PreferenceUtils2.getInstance().getBoolean(PreferenceKeys.SDK_MANAGER_OAID_OPEN, false);
    }

    public static void setOaidSwitch(boolean open) {
        PreferenceUtils2.getInstance().putBoolean(PreferenceKeys.SDK_MANAGER_OAID_OPEN, open);
    }

    /**
     * Same pattern as the rest: a new SDK needs its own PreferenceKeys constant and a matching
     * getter and setter here.
     */
    public static boolean isShanYanSwitchOpen() {
        return PreferenceUtils2.getInstance().getBoolean(PreferenceKeys.SDK_MANAGER_SHANYAN_OPEN, false);
    }

    public static void setShanYanSwitch(boolean open) {
        PreferenceUtils2.getInstance().putBoolean(PreferenceKeys.SDK_MANAGER_SHANYAN_OPEN, open);
    }
}
