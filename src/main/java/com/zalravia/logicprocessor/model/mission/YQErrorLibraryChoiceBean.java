package com.zalravia.logicprocessor.model.mission;

/**
 * The filter chosen for an error list. Each range is the index of an option: timeRange 1, 2, 3
 * and 4 are the last 1, 7, 30 and 90 days, collectionRange 1 keeps favourites only and
 * repeatWrongRange 1 keeps questions answered wrong more than once. -1 means no option was chosen
 * yet (the normal, unfiltered list), and 0 is the "all" option.
 */
public class YQErrorLibraryChoiceBean {
    public static final int NORMAL = -1;

    private int timeRange = NORMAL;

    private int difficultlyRange = NORMAL;

    private int collectionRange = NORMAL;

    private int repeatWrongRange = NORMAL;

    public int getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(int timeRange) {
        this.timeRange = timeRange;
    }

    public int getDifficultlyRange() {
        return difficultlyRange;
    }

    public void setDifficultlyRange(int difficultlyRange) {
        this.difficultlyRange = difficultlyRange;
    }

    public int getCollectionRange() {
        return collectionRange;
    }

    public void setCollectionRange(int collectionRange) {
        this.collectionRange = collectionRange;
    }

    public int getRepeatWrongRange() {
        return repeatWrongRange;
    }

    public void setRepeatWrongRange(int repeatWrongRange) {
        this.repeatWrongRange = repeatWrongRange;
    }

    /**
     * The value a range is requested and reported with: an unchosen range (-1) counts as the
     * "all" option, 0.
     */
    public int handleNormal(int range) {
        return range == NORMAL ? 0 : range;
    }
}
