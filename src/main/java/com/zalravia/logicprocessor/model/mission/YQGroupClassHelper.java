/*
 * Filters question groups by their starting question number.
 */
package com.zalravia.logicprocessor.model.mission;

import java.util.ArrayList;

public class YQGroupClassHelper {
    /**
     * @param limit 题数加 1
     * @return 起始题号小于 limit 的分组, 顺序不变
     */
    public ArrayList<YQGroupClassifyBean> filterGroupIndex(ArrayList<YQGroupClassifyBean> list, int limit) {
        // Keeps groups in input order and drops each one whose start is at or beyond limit. For
        // example, starts 1, 11 and 21 with limit 21 (20 questions plus 1) keep the first two
        // groups, since 21 is not below 21. A null list throws NullPointerException in the loop.
        ArrayList<YQGroupClassifyBean> result = new ArrayList<>();
        for (YQGroupClassifyBean bean : list) {
            if (bean.getIndex() < limit) {
                result.add(bean);
            }
        }
        return result;
    }
}
