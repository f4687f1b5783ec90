/*
 * Read-only tab of the resource library: an id, a name, a numeric type, and a metadata object
 * holding an object string and a cover image. metadata can be null, so a caller must check
 * getMetadata() before calling getCoverImg.
 */
package com.zalravia.logicprocessor.model.lightlearn;

/**
 * 资料库的标签
 */
public class YQTabsBean {
    private int id;

    private String name;

    private int type;

    private Metadata metadata;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public static class Metadata {
        private String object;

        private String coverImg;

        public String getObject() {
            return object;
        }

        public String getCoverImg() {
            return coverImg;
        }
    }
}
