/*
 * Stand-in for the Gensee live/recorded video SDK, which no registry serves and which is not rebuilt:
 * a user in a live room. The app only passes it through.
 */
package com.gensee.routine;

public class UserInfo {
}
