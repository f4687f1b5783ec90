/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * the socket message that swaps the places of the video and the document.
 */
package com.easefun.polyv.businesssdk.model.ppt;

public class PolyvPPTAuthentic {
    private String status;

    public String getStatus() {
        return status;
    }
}
