package com.zalravia.logicprocessor.model.user;

/**
 * 登录的结果
 */
public class YQUserLogin {
    private String token;

    private String dotToken;

    private boolean is_register;

    /**
     * @return 本次登录时注册了新用户
     */
    public boolean isFirstRegister() {
        return is_register;
    }
}
