package com.chuanglan.shanyan_sdk.callback;

import android.app.Activity;

/**
 * 封装的给Activity生命周期画面方法给外层使用
 */
public interface ActivityLifecycleCallback {
	/**
	 * 回调窗口的Activity的生命周期——onActivityPause
	 */
	void onActivityPaused(Activity activity);
	/**
	 * 回调窗口的Activity的生命周期——onActivityDestroy
	 */
	void onActivityDestroyed(Activity activity);
}
