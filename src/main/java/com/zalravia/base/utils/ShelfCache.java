package com.zalravia.base.utils;

import com.zalravia.logicprocessor.model.course.shelf.YQShelf;

/**
 * Hands a course shelf over to the shelf details page, which is opened without it in its extras.
 */
public class ShelfCache {

    private static final ShelfCache INSTANCE = new ShelfCache();

    private YQShelf shelf;

    private ShelfCache() {
    }

    public static ShelfCache getInstance() {
        return INSTANCE;
    }

    public void put(YQShelf shelf) {
        this.shelf = shelf;
    }

    public YQShelf get() {
        return shelf;
    }
}
