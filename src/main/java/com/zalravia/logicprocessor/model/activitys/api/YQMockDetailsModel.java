/*
 * Carries a mock exam's groups and lets them pass through a Parcel. writeToParcel writes the
 * groups as a typed list, and the Parcel constructor reads them back with Group.CREATOR. Group
 * parcels itself as well, but it writes and reads nothing.
 */
package com.zalravia.logicprocessor.model.activitys.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 模考详情
 */
public class YQMockDetailsModel implements Parcelable {
    private List<Group> groups;

    public YQMockDetailsModel() {
    }

    protected YQMockDetailsModel(Parcel in) {
        // This must mirror writeToParcel: createTypedArrayList reads the same typed list and
        // builds each entry through Group.CREATOR.
        groups = in.createTypedArrayList(Group.CREATOR);
    }

    public List<Group> getGroups() {
        return groups;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the list's size and then each Group through its own writeToParcel,
        // so the order and count here must match the read in the constructor.
        dest.writeTypedList(groups);
    }

    public static final Creator<YQMockDetailsModel> CREATOR = new Creator<YQMockDetailsModel>() {
        @Override
        public YQMockDetailsModel createFromParcel(Parcel in) {
            return new YQMockDetailsModel(in);
        }

        @Override
        public YQMockDetailsModel[] newArray(int size) {
            return new YQMockDetailsModel[size];
        }
    };

    /**
     * 模考的场次
     */
    public static class Group implements Parcelable {
        public Group() {
        }

        /**
         * This reads nothing, to match Group.writeToParcel; any field added to Group must be
         * written there and read here in the same order.
         */
        protected Group(Parcel in) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        /**
         * Used by createTypedArrayList in the outer class to rebuild each group.
         */
        public static final Creator<Group> CREATOR = new Creator<Group>() {
            @Override
            public Group createFromParcel(Parcel in) {
                return new Group(in);
            }

            @Override
            public Group[] newArray(int size) {
                return new Group[size];
            }
        };
    }
}
