/*
 * Holds one question bank (map) as plain fields: identity and exam types, purchase, trial and VIP
 * flags, level and star counts, objective-practice totals, and its chapters, with nested MetaData
 * and Stats. Only questionBankProgressBean, isTrial, isNew and completeTask have setters; the
 * other fields are only read, through getters or the derived checks below. getChapterData replaces
 * a null chapter list with an empty one and keeps it, so getChapterById and getExerciseChapters
 * walk it without null checks. MetaData can cross Android components as a Parcelable, writing and
 * reading its three fields in one fixed order.
 */
package com.zalravia.logicprocessor.model.mission;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 题库 (地图)
 */
public class YQMap {
    private int id;

    private String name;

    private int type;

    private String exam;

    /**
     * 考试类型, 多个时以逗号分隔
     */
    private String testType;

    private String examTestType;

    private List<String> tags;

    private MetaData metaData;

    private Stats stats;

    private List<YQChapter> chapterData;

    private YQProgressInMap progress;

    private YQQuestionBankProgressBean questionBankProgressBean;

    /**
     * 1 为已购买
     */
    private int bought;

    private int isTrial;

    private int trialDays;

    private long startTime;

    private long sortTime;

    private boolean add;

    private boolean isNew;

    private boolean expiration;

    private boolean offSale;

    private boolean offShelf;

    private boolean allowVips;

    /**
     * Has no getter; it is read only by the VIP checks below, and each of them also requires it to
     * be true.
     */
    private boolean vipAdded;

    private boolean vipExpirationEnd;

    private boolean boughtInterViewMapExpiration;

    private boolean hasProgress;

    private boolean hasEntry;

    private boolean hasRealExam;

    private int completeTask;

    private int levelCount;

    private int unlockedLevelCount;

    private int totalStar;

    private int objectivePracticeTotalQuestions;

    private int objectivePracticeTotalDone;

    private int objectivePracticeTotalCorrect;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getExam() {
        return exam;
    }

    public String getTestType() {
        return testType;
    }

    public String getExamTestType() {
        return examTestType;
    }

    public List<String> getTags() {
        return tags;
    }

    public MetaData getMetaData() {
        return metaData;
    }

    public Stats getStats() {
        return stats;
    }

    public YQProgressInMap getProgress() {
        return progress;
    }

    public YQQuestionBankProgressBean getQuestionBankProgressBean() {
        return questionBankProgressBean;
    }

    public void setQuestionBankProgressBean(YQQuestionBankProgressBean questionBankProgressBean) {
        this.questionBankProgressBean = questionBankProgressBean;
    }

    public int getBought() {
        return bought;
    }

    public int getIsTrial() {
        return isTrial;
    }

    public void setIsTrial(int isTrial) {
        this.isTrial = isTrial;
    }

    public int getTrialDays() {
        return trialDays;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getSortTime() {
        return sortTime;
    }

    public boolean isAdd() {
        return add;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean isExpiration() {
        return expiration;
    }

    public boolean isOffSale() {
        return offSale;
    }

    public boolean isOffShelf() {
        return offShelf;
    }

    public boolean isAllowVips() {
        return allowVips;
    }

    public boolean isBoughtInterViewMapExpiration() {
        return boughtInterViewMapExpiration;
    }

    public boolean isHasProgress() {
        return hasProgress;
    }

    public boolean isHasEntry() {
        return hasEntry;
    }

    public boolean hasRealExam() {
        return hasRealExam;
    }

    public void setCompleteTask(int completeTask) {
        this.completeTask = completeTask;
    }

    public int getLevelCount() {
        return levelCount;
    }

    public int getUnlockedLevelCount() {
        return unlockedLevelCount;
    }

    public int getTotalStar() {
        return totalStar;
    }

    public int getObjectivePracticeTotalQuestions() {
        return objectivePracticeTotalQuestions;
    }

    public int getObjectivePracticeTotalDone() {
        return objectivePracticeTotalDone;
    }

    public int getObjectivePracticeTotalCorrect() {
        return objectivePracticeTotalCorrect;
    }

    /**
     * Only the value 1 counts as bought: 0, 2 or -1 all give false, and isVipAddedNoBought uses
     * the same test.
     */
    public boolean isBought() {
        return bought == 1;
    }

    /**
     * @return 由 VIP 加入而未购买
     */
    public boolean isVipAddedNoBought() {
        // True only when both hold: vipAdded true with bought 0 gives true, while vipAdded true
        // with bought 1 gives false.
        return vipAdded && bought != 1;
    }

    /**
     * @return 由 VIP 加入且允许 VIP 使用
     */
    public boolean isVipAddedAndAllowVips() {
        return vipAdded && allowVips;
    }

    /**
     * @return 由 VIP 加入而该 VIP 已到期
     */
    public boolean isAddMapByVipExpirationEnd() {
        return vipAdded && vipExpirationEnd;
    }

    /**
     * @return 第一个考试类型, 没有时为空串
     */
    public String getTestTypeFirstIndex() {
        // A null testType gives the empty string rather than throwing.
        if (testType == null) {
            return "";
        }
        // split(",") cuts at each comma and [0] keeps the text before the first one: "A,B,C" gives
        // "A", and a value with no comma comes back whole.
        return testType.split(",")[0];
    }

    /**
     * 题库的章, 没有时为空表
     */
    public List<YQChapter> getChapterData() {
        // The new empty list is stored, not just returned, so later calls get the same list and
        // anything a caller adds to it stays on this map.
        if (chapterData == null) {
            chapterData = new ArrayList<>();
        }
        return chapterData;
    }

    /**
     * @return id 为 chapterId 的章, 没有时为 null
     */
    public YQChapter getChapterById(int chapterId) {
        // Scans chapters in list order and returns the first id match, so with duplicate ids the
        // earlier chapter wins; an empty list gives null at once.
        for (YQChapter chapter : getChapterData()) {
            if (chapter.getId() == chapterId) {
                return chapter;
            }
        }
        return null;
    }

    /**
     * @param subjective true 为主观题
     * @return 有这类练习关卡的章
     */
    public List<YQChapter> getExerciseChapters(boolean subjective) {
        // A fresh list on each call, in chapter order; with no chapters, or none having such
        // levels, it comes back empty, never null.
        List<YQChapter> list = new ArrayList<>();
        for (YQChapter chapter : getChapterData()) {
            if (!chapter.getExerciseLevels(subjective).isEmpty()) {
                list.add(chapter);
            }
        }
        return list;
    }

    /**
     * 题库的配置
     */
    public static class MetaData implements Parcelable {
        private ArrayList<YQModuleInfo> moduleInfos;

        private boolean practiceTop;

        private List<Integer> module;

        public MetaData() {
        }

        /**
         * Reads fields in the exact order writeToParcel writes them: the module info list, one
         * byte for practiceTop, then the module list; changing the order on one side only corrupts
         * every later field.
         */
        protected MetaData(Parcel in) {
            moduleInfos = in.createTypedArrayList(YQModuleInfo.CREATOR);
            // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
            practiceTop = in.readByte() != 0;
            // readList appends into an existing list, so module must be allocated first.
            module = new ArrayList<>();
        in.readList(module, Integer.class.getClassLoader());
        }

        public ArrayList<YQModuleInfo> getModuleInfos() {
            return moduleInfos;
        }

        public boolean isPracticeTop() {
            return practiceTop;
        }

        public List<Integer> getModule() {
            return module;
        }

        @Override
        public int describeContents() {
            // 0 because none of the fields holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(moduleInfos);
            dest.writeByte((byte) (practiceTop ? 1 : 0));
            dest.writeList(module);
        }

        /**
         * Android finds this public static CREATOR by name when unparcelling; createFromParcel
         * delegates to the Parcel constructor.
         */
        public static final Creator<MetaData> CREATOR = new Creator<MetaData>() {
            @Override
            public MetaData createFromParcel(Parcel in) {
                return new MetaData(in);
            }

            @Override
            public MetaData[] newArray(int size) {
                return new MetaData[size];
            }
        };
    }

    /**
     * 题库的统计
     */
    public static class Stats {
        private int people;

        public int getPeople() {
            return people;
        }
    }
}
