/*
 * A course's contact details: a key/value pair, flags for a phone number and online service, the
 * frontBackAfter flag, an Android-specific QQ key, and a list of pre-sale service entries.
 */
package com.zalravia.logicprocessor.model.course.coursedata;

import java.util.List;

/**
 * 课程的联系方式
 */
public class YQContact {
    private String contactKey;

    private String contactValue;

    private boolean phoneNumber;

    private boolean frontBackAfter;

    private String qqKeyAndroid;

    private boolean onLineService;

    private List<String> hxPreSaleService;

    public String getContactKey() {
        return contactKey;
    }

    public String getContactValue() {
        return contactValue;
    }

    public boolean isPhoneNumber() {
        return phoneNumber;
    }

    public boolean isFrontBackAfter() {
        return frontBackAfter;
    }

    public String getQqKeyAndroid() {
        return qqKeyAndroid;
    }

    public boolean isOnLineService() {
        return onLineService;
    }

    public List<String> getHxPreSaleService() {
        return hxPreSaleService;
    }
}
