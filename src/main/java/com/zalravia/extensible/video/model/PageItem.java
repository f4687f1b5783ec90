/*
 * Adapts a Gensee PageInfo to LocalPage by keeping a reference and reading from it on each call.
 */
package com.zalravia.extensible.video.model;

import com.gensee.entity.PageInfo;

/**
 * A page of a Gensee recording's documents.
 */
public class PageItem implements LocalPage {
    private final PageInfo pageInfo;

    public PageItem(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    @Override
    public int getTime() {
        // Converts milliseconds to whole seconds and truncates, so 61999 gives 61.
        return (int) (pageInfo.getTimeStamp() / 1000L);
    }

    @Override
    public String getTitle() {
        return pageInfo.getTitle();
    }
}
