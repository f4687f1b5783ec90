/*
 * The name and photo of the user shown with a shared comment; photo can be set but not read back
 * here.
 */
package com.zalravia.logicprocessor.model.common;

/**
 * 分享评论时的用户
 */
public class UserBean {
    private String name;

    private String photo;

    public UserBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
