/*
 * Response describing the user's VIP memberships: an overall status, a due-reminder type, the
 * membership for the current exam test type and the list of all memberships. The list queries scan
 * that list in order, with status 1 counting as valid, and answer 0, null or false when the list
 * is null. Exam test types are matched through YQUserPrivilege.containsExamTestType. VIPBean can
 * be written to and rebuilt from an Android Parcel, and its two parcel methods must handle the
 * fields in one shared order.
 */
package com.zalravia.logicprocessor.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalravia.logicprocessor.model.privilege.YQUserPrivilege;

import java.util.List;

/**
 * 用户的 VIP 状态
 */
public class YQVIPStatusModel {
    /**
     * 1 为有效
     */
    private int vipStatus;

    /**
     * 到期提醒的类型, -1 为不提醒
     */
    private int showDueDialog;

    /**
     * 当前考试类型的 VIP
     */
    private VIPBean currentExamTestTypeVipBean;

    private List<VIPBean> vips;

    public int getVipStatus() {
        return vipStatus;
    }

    public int isShowDueDialog() {
        return showDueDialog;
    }

    public VIPBean getCurrentExamTestTypeVipBean() {
        return currentExamTestTypeVipBean;
    }

    /**
     * @return 适用于 examTestType 的 VIP 的状态, 没有时为 0
     */
    public int getVipStatus(String examTestType) {
        if (vips != null) {
            for (VIPBean vip : vips) {
                // Returns the first matching VIP's status even when it is 2 and a later match is
                // 1; isContainsValidVip looks past such an entry.
                if (YQUserPrivilege.containsExamTestType(vip.examTestType, examTestType)) {
                    return vip.status;
                }
            }
        }
        return 0;
    }

    public boolean isVipValid() {
        // Reads only the overall vipStatus, so it can differ from isHasValidVip, which checks the
        // list.
        return vipStatus == 1;
    }

    /**
     * @return vid 为 vipId 的 VIP, 没有时为 null
     */
    public VIPBean getVipBeanByVipId(int vipId) {
        if (vips != null) {
            for (VIPBean vip : vips) {
                // With duplicate vids, the earliest entry wins.
                if (vip.vid == vipId) {
                    return vip;
                }
            }
        }
        return null;
    }

    public boolean isHasValidVip() {
        return getMaxEndTimeValidVip() != null;
    }

    /**
     * @return 有适用于 examTestType 的有效 VIP
     */
    public boolean isContainsValidVip(String examTestType) {
        if (vips != null) {
            for (VIPBean vip : vips) {
                if (vip.status == 1 && YQUserPrivilege.containsExamTestType(vip.examTestType, examTestType)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @return 结束时间最晚的有效 VIP, 没有时为 null
     */
    public VIPBean getMaxEndTimeValidVip() {
        VIPBean result = null;
        if (vips != null) {
            for (VIPBean vip : vips) {
                // The strict greater-than keeps the earlier entry on ties. For example, valid end
                // times 100 and 200 plus an expired 300 return the bean ending at 200.
                if (vip.status == 1 && (result == null || vip.endTime > result.endTime)) {
                    result = vip;
                }
            }
        }
        return result;
    }

    /**
     * 用户的一个 VIP
     */
    public static class VIPBean implements Parcelable {
        private int vid;

        private String vipName;

        /**
         * 以逗号分隔的考试类型
         */
        private String examTestType;

        /**
         * 1 有效, 2 已过期, 0 未开通
         */
        private int status;

        private long endTime;

        public VIPBean() {
        }

        /**
         * Reads in the exact order writeToParcel writes (vid, name, exam test types, status, end
         * time); changing one order without the other shifts every later field.
         */
        protected VIPBean(Parcel in) {
            vid = in.readInt();
            vipName = in.readString();
            examTestType = in.readString();
            status = in.readInt();
            endTime = in.readLong();
        }

        public int getVid() {
            return vid;
        }

        public void setVid(int vid) {
            this.vid = vid;
        }

        public void setVipName(String vipName) {
            this.vipName = vipName;
        }

        public void setExamTestType(String examTestType) {
            this.examTestType = examTestType;
        }

        @Override
        public int describeContents() {
            // Zero because the bean holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(vid);
            dest.writeString(vipName);
            dest.writeString(examTestType);
            dest.writeInt(status);
            dest.writeLong(endTime);
        }

        /**
         * Android finds this static field by name to rebuild beans from a Parcel, so it must stay
         * public, static and named CREATOR.
         */
        public static final Creator<VIPBean> CREATOR = new Creator<VIPBean>() {
            @Override
            public VIPBean createFromParcel(Parcel in) {
                return new VIPBean(in);
            }

            @Override
            public VIPBean[] newArray(int size) {
                return new VIPBean[size];
            }
        };
    }
}
