package com.zalravia.base.view.recyclerexpandview.expand;

import java.util.List;

/**
 * A group of an expandable list: the group's own item and its children.
 */
public class ExpandGroup<G, C> {
    private G group;
    private List<C> children;

    public G getGroup() {
        return group;
    }

    public List<C> getChildren() {
        return children;
    }
}
