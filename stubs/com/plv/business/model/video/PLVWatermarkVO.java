/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * the watermark settings of a channel. The app only passes it through.
 */
package com.plv.business.model.video;

public class PLVWatermarkVO {
}
