/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * the SDK's log, which keeps nothing.
 */
package com.plv.foundationsdk.log;

public class PLVCommonLog {

    public static void setDebug(boolean debug) {
    }
}
