/*
 * Stand-in for the Gensee live/recorded video SDK, which no registry serves and which is not rebuilt:
 * a document shared in a recording, with its pages.
 */
package com.gensee.entity;

import java.util.List;

public class DocInfo {
    private List<PageInfo> pages;

    public List<PageInfo> getPages() {
        return pages;
    }
}
