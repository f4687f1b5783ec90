/*
 * An activity record exposed only through getters; nothing in the class assigns its fields, so
 * they keep their defaults (0 or null) unless filled from outside.
 */
package com.zalravia.logicprocessor.model.activitys;

/**
 * 活动 (含模考)
 */
public class YQActivity {
    private int id;

    private String name;

    private int type;

    private int examTestType;

    private ActivityObject object;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getExamTestType() {
        return examTestType;
    }

    /**
     * Null unless filled, so check it before reading its URL.
     */
    public ActivityObject getObject() {
        return object;
    }

    /**
     * 活动的对象
     */
    public static class ActivityObject {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
