/*
 * Stand-in for the Gensee live/recorded video SDK, which no registry serves and which is not rebuilt:
 * process-wide settings of the SDK.
 */
package com.gensee.common;

public class GenseeConfig {
    /** Whether chat messages are delivered to the listeners. */
    public static boolean isNeedChatMsg;
}
