/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * a play error: the stage that failed, its code, its description and the path played.
 */
package com.easefun.polyv.businesssdk.api.common.player;

public class PolyvPlayError {
    public int playStage;
    public int errorCode;
    public String errorDescribe;
    public String playPath;
    private boolean mainStage;

    public boolean isMainStage() {
        return mainStage;
    }
}
