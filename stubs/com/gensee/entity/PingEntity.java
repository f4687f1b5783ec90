/*
 * Stand-in for the Gensee live/recorded video SDK, which no registry serves and which is not rebuilt:
 * one data centre (IDC) a live room can be reached through.
 */
package com.gensee.entity;

public class PingEntity {
    private String idcId;

    public PingEntity(String idcId) {
        this.idcId = idcId;
    }

    public String getIdcId() {
        return idcId;
    }
}
