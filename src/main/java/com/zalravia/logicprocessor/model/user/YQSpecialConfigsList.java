/*
 * Response of the special-configs-list call, wrapping the entries that getSpecialConfigsBeanList
 * returns as stored.
 */
package com.zalravia.logicprocessor.model.user;

import java.util.List;

/**
 * 特殊配置
 */
public class YQSpecialConfigsList {
    private List<YQSpecialConfigsBeanList> specialConfigsBeanList;

    public List<YQSpecialConfigsBeanList> getSpecialConfigsBeanList() {
        return specialConfigsBeanList;
    }
}
