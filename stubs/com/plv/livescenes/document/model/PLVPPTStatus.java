/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * the state of the document (PPT) page as the page reports it.
 */
package com.plv.livescenes.document.model;

public class PLVPPTStatus {
    private int maxTeacherOp;

    public int getMaxTeacherOp() {
        return maxTeacherOp;
    }
}
