/*
 * An object id and a status, both boxed, so either may be null when the server leaves it out.
 */
package com.zalravia.logicprocessor.model.config;

public class ProductUgcConfig {
    private Integer objectId;

    private Integer status;

    public Integer getObjectId() {
        return objectId;
    }

    public Integer getStatus() {
        return status;
    }
}
