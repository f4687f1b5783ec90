package com.chuanglan.shanyan_sdk.callback;

/**
 * 封装获取错误码和错误信息
 */
public interface CodeMessageCallback {
	/**
	 * 获取错误码和错误信息
	 */
	 void onResult(int eCode, String description);
}
