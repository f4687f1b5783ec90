/*
 * One special-config entry, carrying only a read-only name.
 */
package com.zalravia.logicprocessor.model.user;

public class YQSpecialConfigsBeanList {
    private String name;

    public String getName() {
        return name;
    }
}
