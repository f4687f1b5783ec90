/*
 * Holds one ad entry: display text, an image and a background address, a priority, a start and end
 * time, and jump settings for where a tap leads. Instances are passed between Android components
 * as a Parcelable. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them, and CREATOR rebuilds instances through that constructor. The three is... predicates
 * compare jumpType against fixed strings to pick the kind of jump target.
 */
package com.zalravia.logicprocessor.model.message;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广告
 */
public class YQAd implements Parcelable {
    private int id;

    private int version;

    private String title;

    private String content;

    private String link;

    private String imgUrl;

    private String bgUrl;

    private String target;

    private String device;

    private int priority;

    private long startTime;

    private long endTime;

    /**
     * 跳转类型: "wx_number" 微信号, "qq_group" QQ群, "mini_program" 小程序, 其它为链接
     */
    private String jumpType;

    private String jumpObj;

    private String jumpParam;

    private String wxNumber;

    private String qqGroupNumber;

    private String qqGroupAndroidKey;

    private String qqGroupValidate;

    public YQAd() {
    }

    /**
     * Reads each field with the same type and in the same order as writeToParcel. Adding, removing
     * or reordering a field in one method without the other shifts every later read and corrupts
     * the rebuilt object.
     */
    protected YQAd(Parcel in) {
        id = in.readInt();
        version = in.readInt();
        title = in.readString();
        content = in.readString();
        link = in.readString();
        imgUrl = in.readString();
        bgUrl = in.readString();
        target = in.readString();
        device = in.readString();
        priority = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        jumpType = in.readString();
        jumpObj = in.readString();
        jumpParam = in.readString();
        wxNumber = in.readString();
        qqGroupNumber = in.readString();
        qqGroupAndroidKey = in.readString();
        qqGroupValidate = in.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public String getTarget() {
        return target;
    }

    public String getDevice() {
        return device;
    }

    public int getPriority() {
        return priority;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpObj() {
        return jumpObj;
    }

    public String getJumpParam() {
        return jumpParam;
    }

    public String getWxNumber() {
        return wxNumber;
    }

    public String getQqGroupNumber() {
        return qqGroupNumber;
    }

    public String getQqGroupAndroidKey() {
        return qqGroupAndroidKey;
    }

    public String getQqGroupValidate() {
        return qqGroupValidate;
    }

    /**
     * The constant-first equals makes a null jumpType return false instead of throwing. The three
     * strings differ, so at most one of the three predicates is true for any jumpType.
     */
    public boolean isWeChatNumber() {
        return "wx_number".equals(jumpType);
    }

    public boolean isQQGroup() {
        return "qq_group".equals(jumpType);
    }

    public boolean isMiniProgram() {
        return "mini_program".equals(jumpType);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(version);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(link);
        dest.writeString(imgUrl);
        dest.writeString(bgUrl);
        dest.writeString(target);
        dest.writeString(device);
        dest.writeInt(priority);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeString(jumpType);
        dest.writeString(jumpObj);
        dest.writeString(jumpParam);
        dest.writeString(wxNumber);
        dest.writeString(qqGroupNumber);
        dest.writeString(qqGroupAndroidKey);
        dest.writeString(qqGroupValidate);
    }

    /**
     * Parcelable requires this field. newArray only allocates the array, so its elements start as
     * null.
     */
    public static final Creator<YQAd> CREATOR = new Creator<YQAd>() {
        @Override
        public YQAd createFromParcel(Parcel in) {
            return new YQAd(in);
        }

        @Override
        public YQAd[] newArray(int size) {
            return new YQAd[size];
        }
    };
}
