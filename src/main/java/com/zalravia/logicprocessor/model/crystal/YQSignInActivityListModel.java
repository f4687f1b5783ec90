/*
 * Answer of the sign-in call: the crystal balance after signing in plus a list of sign-in
 * activities. Only the nested ActivityLists is Parcelable, so it is the part that can be handed to
 * another Android component. Each activity parcels its two award lists through the award classes'
 * own CREATOR fields.
 */
package com.zalravia.logicprocessor.model.crystal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到的结果: 签到后的钻石余额和签到活动 (连续签到和累计签到的奖励)
 */
public class YQSignInActivityListModel {
    private int crystals;

    /**
     * Declared as an ArrayList rather than a List, which is the type Android's Parcelable-list
     * APIs such as Bundle.putParcelableArrayList accept.
     */
    private ArrayList<ActivityLists> activityLists;

    public int getCrystals() {
        return crystals;
    }

    public ArrayList<ActivityLists> getActivityLists() {
        return activityLists;
    }

    /**
     * 签到活动
     */
    public static class ActivityLists implements Parcelable {
        private int type;

        private int consecutiveDay;

        private List<ConsecutiveAwards> consecutiveAwards;

        private int cumulativeDay;

        private List<CumulativeAwards> cumulativeAwards;

        public ActivityLists() {
        }

        /**
         * Must mirror writeToParcel exactly: type, consecutiveDay, the consecutive list,
         * cumulativeDay, then the cumulative list. createTypedArrayList returns null when a null
         * list was written, so the award getters can still return null after a round trip.
         */
        protected ActivityLists(Parcel in) {
            type = in.readInt();
            consecutiveDay = in.readInt();
            consecutiveAwards = in.createTypedArrayList(ConsecutiveAwards.CREATOR);
            cumulativeDay = in.readInt();
            cumulativeAwards = in.createTypedArrayList(CumulativeAwards.CREATOR);
        }

        public int getType() {
            return type;
        }

        public int getConsecutiveDay() {
            return consecutiveDay;
        }

        public List<ConsecutiveAwards> getConsecutiveAwards() {
            return consecutiveAwards;
        }

        public int getCumulativeDay() {
            return cumulativeDay;
        }

        public List<CumulativeAwards> getCumulativeAwards() {
            return cumulativeAwards;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(type);
            dest.writeInt(consecutiveDay);
            // writeTypedList writes the element count and then each award through its own
            // writeToParcel. A null list is recorded as null and comes back as null.
            dest.writeTypedList(consecutiveAwards);
            dest.writeInt(cumulativeDay);
            dest.writeTypedList(cumulativeAwards);
        }

        public static final Creator<ActivityLists> CREATOR = new Creator<ActivityLists>() {
            @Override
            public ActivityLists createFromParcel(Parcel in) {
                return new ActivityLists(in);
            }

            @Override
            public ActivityLists[] newArray(int size) {
                return new ActivityLists[size];
            }
        };
    }
}
