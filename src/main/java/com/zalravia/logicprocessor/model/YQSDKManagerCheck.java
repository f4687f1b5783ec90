package com.zalravia.logicprocessor.model;

/**
 * The consent switch of each third-party SDK: closed until the user agrees and the SDK is
 * started (SdkInitializer sets it). Bugly has no setter, so its switch stays closed.
 */
public class YQSDKManagerCheck {

    private static boolean genseeSwitch;
    private static boolean easeMobSwitch;
    private static boolean ossSwitch;
    private static boolean wechatSwitch;
    private static boolean weiboSwitch;
    private static boolean paySwitch;
    private static boolean mobSwitch;
    private static boolean polyvSwitch;
    private static boolean oaidSwitch;
    private static boolean shanYanSwitch;

    public static boolean isGenseeSwitchOpen() {
        return genseeSwitch;
    }

    public static void setGenseeSwitch(boolean open) {
        genseeSwitch = open;
    }

    public static boolean isEaseMobSwitchOpen() {
        return easeMobSwitch;
    }

    public static void setEaseMobSwitch(boolean open) {
        easeMobSwitch = open;
    }

    public static boolean isOssSwitchOpen() {
        return ossSwitch;
    }

    public static void setOssSwitch(boolean open) {
        ossSwitch = open;
    }

    public static boolean isWechatSwitchOpen() {
        return wechatSwitch;
    }

    public static void setWechatSwitch(boolean open) {
        wechatSwitch = open;
    }

    public static boolean isWeiboSwitchOpen() {
        return weiboSwitch;
    }

    public static void setWeiboSwitch(boolean open) {
        weiboSwitch = open;
    }

    public static boolean isPaySwitchOpen() {
        return paySwitch;
    }

    public static void setPaySwitch(boolean open) {
        paySwitch = open;
    }

    public static boolean isBuglySwitchOpen() {
        return false;
    }

    public static boolean isMobSwitchOpen() {
        return mobSwitch;
    }

    public static void setMobSwitch(boolean open) {
        mobSwitch = open;
    }

    public static boolean isPolyvSwitchOpen() {
        return polyvSwitch;
    }

    public static void setPolyvSwitch(boolean open) {
        polyvSwitch = open;
    }

    public static boolean isOaidSwitchOpen() {
        return oaidSwitch;
    }

    public static void setOaidSwitch(boolean open) {
        oaidSwitch = open;
    }

    public static boolean isShanYanSwitchOpen() {
        return shanYanSwitch;
    }

    public static void setShanYanSwitch(boolean open) {
        shanYanSwitch = open;
    }
}
