/*
 * Holds the error count answered by the map user error count request.
 */
package com.zalravia.logicprocessor.model.mission.api;

public class YQMapUserErrorCountModel {
    private int count;

    public int getCount() {
        return count;
    }
}
