/*
 * Holds one address level: an id, a name, a parent id and a type. pId and type have setters but no
 * getters.
 */
package com.zalravia.logicprocessor.model.order;

/**
 * 地址的一级 (省, 市, 区...)
 */
public class YQAddress {
    private int id;

    private String name;

    private int pId;

    private int type;

    public YQAddress() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setpId(int pId) {
        this.pId = pId;
    }

    /**
     * Takes a boxed Integer, so a null argument throws NullPointerException when it is unboxed
     * into the int field.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
