/*
 * Gson model of a work-time response whose isWithinAllowedTime decides whether the server
 * timestamp falls in an allowed window. It first rules out the matching rest period, then checks
 * that day's work hours, recording the name of the inspected slot in currentPeriod.
 */
package com.zalravia.base.model;

import com.google.gson.annotations.SerializedName;
import com.zalravia.base.utils.DateTimeUtils;

import java.util.List;

public class WorkTimeResponse {

    /**
     * Positions in workTimeList. Slots 0 to 2 serve isWeekend false and slots 3 to 5 serve
     * isWeekend true. The rest period is slot 2 or 5, and the work hours are slot 0 or 3, or slot
     * 1 or 4 when the day-of-week value is 1 or 7.
     */
    private static final int SLOT_0 = 0;
    private static final int SLOT_1 = 1;
    private static final int SLOT_2 = 2;
    private static final int SLOT_3 = 3;
    private static final int SLOT_4 = 4;
    private static final int SLOT_5 = 5;
    private String currentPeriod;
    @SerializedName("server_ts")
    private int serverTimestamp;
    @SerializedName("work_time_list")
    private List<WorkTime> workTimeList;
    private List<WorkTime> weekdayTimeList;
    private List<WorkTime> holidayTimeList;
    private String description;

    public String getCurrentPeriod() {
        return currentPeriod;
    }

    public int getServerTimestamp() {
        return serverTimestamp;
    }

    public List<WorkTime> getWorkTimeList() {
        return workTimeList;
    }

    /**
     * Uses strict bounds, so a timestamp equal to the open or close time counts as outside.
     */
    private boolean checkWorkHours(boolean isWeekend) {
        WorkTime time;
        int dayOfWeek = DateTimeUtils.getInstance().getDayOfWeekFromTimestamp(serverTimestamp);
        if (dayOfWeek == 1 || dayOfWeek == 7) {
            int index = isWeekend ? SLOT_4 : SLOT_1;
            time = workTimeList.get(index);
        } else {
            int index = isWeekend ? SLOT_3 : SLOT_0;
            time = workTimeList.get(index);
        }
        currentPeriod = time.getName();
        int openTime = time.getWorkStartTime();
        int closeTime = time.getWorkEndTime();
        return serverTimestamp > openTime && serverTimestamp < closeTime;
    }

    /**
     * Inside the rest window, inclusive at both ends, the answer is false without checking work
     * hours; for example, start 100, end 200 and timestamp 150 gives false.
     */
    private boolean checkRestPeriod(boolean isWeekend) {
        int index = isWeekend ? SLOT_5 : SLOT_2;
        WorkTime time = workTimeList.get(index);
        currentPeriod = time.getName();
        int startTime = time.getStartTime();
        int endTime = time.getEndTime();
        if (serverTimestamp < startTime || serverTimestamp > endTime) {
            return checkWorkHours(isWeekend);
        }
        return false;
    }

    /**
     * An absent or empty list allows any time. Otherwise the list must hold 6 entries when
     * isWeekend is true and 3 when it is false.
     */
    public boolean isWithinAllowedTime(boolean isWeekend) {
        if (workTimeList == null || workTimeList.isEmpty()) {
            return true;
        }
        return checkRestPeriod(isWeekend);
    }

    public static class WorkTime {
        private String name;
        private int id;
        @SerializedName("start_time")

        private int startTime;
        @SerializedName("end_time")
        private int endTime;
        @SerializedName("work_start_time")
        private int workStartTime;
        @SerializedName("work_end_time")
        private int workEndTime;
        private int breakStart;
        private int breakEnd;

        public String getName() {
            return name;
        }

        public int getEndTime() {
            return endTime;
        }

        public int getId() {
            return id;
        }

        public int getStartTime() {
            return startTime;
        }

        public int getBreakEnd() {
            return breakEnd;
        }

        public int getBreakStart() {
            return breakStart;
        }

        public int getWorkEndTime() {
            return workEndTime;
        }

        public int getWorkStartTime() {
            return workStartTime;
        }
    }

}
