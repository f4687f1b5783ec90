/*
 * Stand-in for the Gensee live/recorded video SDK, which no registry serves and which is not rebuilt:
 * the information about a live room. The app only passes it through.
 */
package com.gensee.entity;

public class LiveInfo {
}
