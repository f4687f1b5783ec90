/*
 * Response of the device-get call, carrying only a flag for whether data exists.
 */
package com.zalravia.logicprocessor.model.user;

public class YQUserDeviceGet {
    private boolean hasData;

    public boolean isHasData() {
        return hasData;
    }
}
