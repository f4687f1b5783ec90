/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * the marquee settings of a channel. The app only passes it through.
 */
package com.easefun.polyv.businesssdk.model.video;

public class PolyvLiveMarqueeVO {
}
