/*
 * Stand-in for the Gensee live/recorded video SDK, which no registry serves and which is not rebuilt:
 * the answer to one task sent to a room.
 */
package com.gensee.taskret;

public interface OnTaskRet {
    void onTaskRet(boolean isSuccess, int ret, String msg);
}
