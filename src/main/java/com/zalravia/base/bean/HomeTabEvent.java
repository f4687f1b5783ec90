package com.zalravia.base.bean;

/** Asks the home screen to show a tab: type 1 opens the mission with id index. */
public class HomeTabEvent {

    private final int type;
    private final int index;

    public HomeTabEvent(int type, int index) {
        this.type = type;
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }
}
