/*
 * Stand-in for the Gensee live/recorded video SDK, which no registry serves and which is not rebuilt:
 * a payment prompt pushed by a room. The app only passes it through.
 */
package com.gensee.entity;

public class PayInfo {
}
