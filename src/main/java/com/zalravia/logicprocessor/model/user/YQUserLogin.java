/*
 * Result of a login call: session tokens, a registration flag and the user object kept as a raw
 * Gson JsonObject that this class does not parse further.
 */
package com.zalravia.logicprocessor.model.user;

import com.google.gson.JsonObject;

/**
 * 登录的结果
 */
public class YQUserLogin {
    private String token;

    private String dotToken;

    private boolean is_register;

    /**
     * 用户信息, 原样保存 (UserSession 按键读取)
     */
    private JsonObject user;

    /**
     * @return 本次登录时注册了新用户
     */
    public boolean isFirstRegister() {
        return is_register;
    }
}
