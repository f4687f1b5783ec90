/*
 * The answer to the commodity query, holding a single YQCommodity.
 */
package com.zalravia.logicprocessor.model.commodity;

public class YQCommodityQuery {
    private YQCommodity commodity;

    public YQCommodity getCommodity() {
        return commodity;
    }
}
