package com.chuanglan.shanyan_sdk.callback;

/**
 * 封装的自定义返回状态码和message 的回调
 */
public interface CodeDetailCallback {
	/**
	 * onResult 解析返回结果 status,message
	 */
	void onResult(int status, String message,String details);
}
