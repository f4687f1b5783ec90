/*
 * Stand-in for MobPush (Mob's push service), which no registry serves. It keeps whether push is
 * stopped; no device is registered with a push server, so the registration id is null.
 */
package com.mob.pushsdk;

public class MobPush {
    private static volatile boolean stopped;

    public interface Callback<T> {
        void onCallback(T data);
    }

    /** No tags are ever set here, so there are none to clean. */
    public static void cleanTags() {
    }

    public static void stopPush() {
        stopped = true;
    }

    public static void restartPush() {
        stopped = false;
    }

    public static boolean isPushStopped() {
        return stopped;
    }

    public static void getRegistrationId(Callback<String> callback) {
        callback.onCallback(null);
    }
}
