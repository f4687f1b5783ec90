/*
 * Keeps one shared, in-memory store of map and level practice state: the current level and
 * chapter, questions, answer ids, per-level scores and vouchers, card chapters, and assorted
 * screen positions and flags. Screens write values through setters and later screens read them
 * back. Only a few calls reach storage: saveQuestions goes through DoubtStore, the submit id and
 * the A/B flags go through UserPreferences, the map download size goes through AppPreferences, and
 * records go through RecordDao. The question helpers reorder and number questions by material id
 * and drop render mode 6. The id helpers cut answer ids into JSONArray pages or 300-id chunks for
 * requests.
 */
package com.zalravia.base.utils;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import com.zalravia.base.model.UserSession;
import com.zalravia.database.dao.DoubtStore;
import com.zalravia.data.db.DownloadTimeDao;
import com.zalravia.data.db.RecordDao;
import com.zalravia.logicprocessor.model.activitys.api.YQCourseTodayTimeModel;
import com.zalravia.logicprocessor.model.course.YQHomework;
import com.zalravia.logicprocessor.model.course.YQHomeworkAccuracyBean;
import com.zalravia.logicprocessor.model.course.YQMyCourseQuery;
import com.zalravia.logicprocessor.model.course.YQRecallMessageModel;
import com.zalravia.logicprocessor.model.learncard.YQCardChapterBean;
import com.zalravia.logicprocessor.model.learncard.YQCardSetLabelBean;
import com.zalravia.logicprocessor.model.learncard.YQCardTestSiteBean;
import com.zalravia.logicprocessor.model.mission.YQChapter;
import com.zalravia.logicprocessor.model.mission.YQEntry;
import com.zalravia.logicprocessor.model.mission.YQLevel;
import com.zalravia.logicprocessor.model.mission.YQMap;
import com.zalravia.logicprocessor.model.mission.YQMaterial;
import com.zalravia.logicprocessor.model.mission.YQQuestion;
import com.zalravia.logicprocessor.model.mission.YQQuestionVideoModel;
import com.zalravia.logicprocessor.model.privilege.VipDetailBean;
import com.zalravia.logicprocessor.model.privilege.YQUserPrivilege;
import com.zalravia.logicprocessor.model.privilege.YQVipListModel;
import com.zalravia.logicprocessor.model.user.NotesBookListModel;
import com.zalravia.logicprocessor.model.user.YQVIPStatusModel;
import com.zalravia.logicprocessor.model.voucher.YQVoucher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Only reachable through getInstance, because the constructor is private. All callers share every
 * field below, so a value set by one screen is what the next one reads until someone overwrites
 * it.
 */
public class MissionDataManager {
    /**
     * Chunk size used by splitIntoBatches; every chunk except a short trailing one has exactly
     * this many ids.
     */
    private static final int BATCH_SIZE = 300;
    /**
     * Level ids recorded by setCurrentLevelId (once each) and by addLevelId (duplicates allowed).
     * getMinLevelId and getMaxLevelId read from it and return 0 while it is empty.
     */
    private final List<Integer> levelIds = new ArrayList<>();
    private boolean downloaded;
    private List<NotesBookListModel> notesBooks;
    private List<YQRecallMessageModel.RecallMessageBean> recallMessages;
    private List<YQQuestion> questionList;
    /**
     * Answer ids served by getAnswerIdPage and getAnswerIdsJson. setAnswerIds refills this same
     * list rather than replacing it.
     */
    private List<Integer> answerIds = new ArrayList<>();
    private YQLevel level;
    private ArrayList<YQHomework> homeworks = new ArrayList<>();
    private YQMyCourseQuery courseQuery = new YQMyCourseQuery();
    private ArrayList<YQQuestion> questions;
    private YQMaterial material;
    private int currentLevelId;
    private int lastPosition = -1;
    private YQHomework homework;
    private boolean pending = false;
    private boolean answered = false;
    private YQHomeworkAccuracyBean homeworkAccuracy;
    private List<YQChapter> chapters = new ArrayList<>();
    private YQChapter currentChapter;
    private boolean visible = false;
    private ArrayList<ArrayList<YQEntry>> entryGroups;
    private String displayText = "";
    private String label;
    private String lastText;
    private int lastIndex;
    private int selectedIndex = -1;
    private int currentPosition;
    private String courseKey;
    private boolean autoPlay = false;
    /**
     * Score per level id, created on the first putScore. A key that is missing reads as -1 through
     * getScore.
     */
    private SparseIntArray scores;
    private Map<Integer, List<YQVoucher>> vouchers;
    private List<YQMaterial> materials;
    private YQMap map;
    /**
     * Holds the last result of loadUpdateTimes, mapping record id to stored update time, and is
     * replaced on every call.
     */
    private Map<Long, Long> updateTimeMap;
    private int totalCount;
    private List<YQCardChapterBean> cardChapters;
    private YQCardSetLabelBean cardSetLabel;
    private int counter;
    private int savedSubmitId; // 保存submit_id用到
    private Map<Integer, YQQuestionVideoModel> questionVideos;
    private YQChapter selectedChapter;
    private YQCourseTodayTimeModel.LessonsBean lesson;
    private int currentBatch;
    /**
     * Batch numbers passed to setCurrentBatch, each kept once and in the order first seen.
     * getStartBatch takes the smallest.
     */
    private final List<Integer> loadedBatches = new ArrayList<>();
    private String answerJson;

    private MissionDataManager() {
    }

    /**
     * Flushes one run of same-material questions. A run of two or more gets its length and each
     * member's 1-based place written into the question objects, then is appended to output. A
     * single question is left unnumbered and not appended. Either way the group is cleared so the
     * caller can start the next run in it. Example: a run of three gets currentNum 1, 2, 3 and
     * totalNum 3.
     */
    private void appendNumbered(ArrayList<YQQuestion> output, ArrayList<YQQuestion> group) {
        if (group.size() != 1) {
            for (int position = 0; position < group.size(); position++) {
                group.get(position).setTotalNum(group.size());
                group.get(position).setCurrentNum(position + 1);
            }
            output.addAll(group);
        }
        group.clear();
    }

    /**
     * Queried on every call for the given taskId, so records written by an earlier sync are seen.
     */
    private Map<Long, Long> loadUpdateTimes(int taskId) {
        // The result is cached in updateTimeMap as well as returned.
        updateTimeMap = RecordDao.getInstance().queryUpdateTimes(taskId);
        return updateTimeMap;
    }

    public static MissionDataManager getInstance() {
        return SingletonHolder.instance;
    }

    public YQCourseTodayTimeModel.LessonsBean getLesson() {
        return lesson;
    }

    public void setLevel(YQLevel level) {
        this.level = level;
    }

    public String getDisplayText() {
        return TextUtils.isEmpty(displayText) ? "" : displayText;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public int getScore(int levelId) {
        // Both an unset array and a missing key give -1, so a stored 0 is still told apart from no
        // score.
        if (scores == null || scores.indexOfKey(levelId) < 0) {
            return -1;
        }
        return scores.get(levelId);
    }

    public void setMap(YQMap map) {
        this.map = map;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    /**
     * Splits a server record array for one task into rows to update and rows to insert, comparing
     * each row's update_time with the time stored for its id. When nothing is stored for the task
     * yet, the whole array goes to insertAll unchanged.
     */
    public void splitUpdatedRecords(JSONArray sourceArray, int taskId) {
        Map<Long, Long> updateTimes = loadUpdateTimes(taskId);
        if (updateTimes.isEmpty()) {
            RecordDao.getInstance().insertAll(taskId, sourceArray);
            return;
        }

        List<JSONObject> updatedObjects = new ArrayList<>();
        List<JSONObject> unchangedObjects = new ArrayList<>();

        for (int i = 0; i < sourceArray.length(); i++) {
            JSONObject jsonObject = sourceArray.optJSONObject(i);
            // A row whose id has no stored time gets 0 here, which sends it to the insert list.
            // Example: stored {1:100, 2:200}. Incoming id 1 with update_time 150 is updated. Id 2
            // at 200 is not strictly newer, so it goes to the insert list, as does unknown id 3.
            Long updateTime = updateTimes.containsKey(jsonObject.optLong("id")) ? updateTimes.get(jsonObject.optLong("id")) : 0L;
            if (updateTime != 0 && jsonObject.optLong("update_time", 0L) > updateTime)
                updatedObjects.add(jsonObject);
            else unchangedObjects.add(jsonObject);
        }
        // The two lists partition the input, and each row goes to exactly one DAO call.
        RecordDao.getInstance().insertRecords(taskId, unchangedObjects);
        RecordDao.getInstance().updateRecords(taskId, updatedObjects);
    }

    public YQMaterial getMaterial() {
        return material;
    }

    public void setEntryGroups(ArrayList<ArrayList<YQEntry>> entryGroups) {
        this.entryGroups = entryGroups;
    }

    /**
     * Returns the stored questions in their own order, without render mode 6, after numbering each
     * run of consecutive questions that share a material id. currentList copies references only,
     * so the numbering lands on the stored question objects themselves.
     */
    public ArrayList<YQQuestion> getDisplayQuestions() {
        ArrayList<YQQuestion> displayQuestions = new ArrayList<>();
        if (questions == null) {
            return displayQuestions;
        }

        ArrayList<YQQuestion> currentList = new ArrayList<>(questions);

        ArrayList<YQQuestion> sameMaterialList = new ArrayList<>();
        ArrayList<YQQuestion> resultList = new ArrayList<>();
        ArrayList<ArrayList<YQQuestion>> pendingList = new ArrayList<>();

        if (!currentList.isEmpty()) {
            // Example with material ids [5,5,7,7,7,0]. The first 7 flushes the 5s as 1/2 and 2/2,
            // and the 0 flushes the 7s as 1/3 to 3/3. The 0 is left alone in its run, so it gets
            // no numbering.
            int currentMaterialId = currentList.get(0).getMaterialId();

            for (int index = 0; index < currentList.size(); index++) {
                YQQuestion currentQuestion = currentList.get(index);
                if (currentQuestion.getMaterialId() == currentMaterialId) {
                    sameMaterialList.add(currentQuestion);
                    if (index == currentList.size() - 1) {
                        appendNumbered(resultList, sameMaterialList);
                    }
                } else if (!sameMaterialList.isEmpty()) {
                    appendNumbered(resultList, sameMaterialList);
                    sameMaterialList.add(currentQuestion);
                    currentMaterialId = currentQuestion.getMaterialId();
                } else {
                    sameMaterialList.add(currentQuestion);
                    currentMaterialId = currentQuestion.getMaterialId();

                    if (index == currentList.size() - 1) {
                        appendNumbered(resultList, sameMaterialList);
                    }
                }
            }
        }

        // Display order is taken from currentList, the unsorted copy; the pass above only changes
        // the numbers written into the questions.
        displayQuestions.addAll(currentList);
        try {
            // Filtering runs on the copy, so the stored list keeps its render-mode-6 questions.
            Iterator<YQQuestion> iterator = displayQuestions.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getRenderMode() == 6) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return displayQuestions;
    }

    public void setLastIndex(int lastIndex) {
        this.lastIndex = lastIndex;
    }

    /**
     * Reorders a copy of dataList into three parts. First come numbered runs of two or more
     * questions sharing a nonzero material id, in ascending id order. Next come questions that are
     * alone with their material. Last come questions with material id 0. The argument list is not
     * changed.
     */
    public ArrayList<YQQuestion> sortByMaterial(ArrayList<YQQuestion> dataList) {

        ArrayList<YQQuestion> currentList = new ArrayList<>(dataList);

        ArrayList<YQQuestion> sameMaterialList = new ArrayList<>();
        ArrayList<YQQuestion> resultList = new ArrayList<>();
        ArrayList<YQQuestion> noMaterialList = new ArrayList<>();
        ArrayList<YQQuestion> sortedList = new ArrayList<>();

        for (YQQuestion order : currentList) {
            if (order.getMaterialId() == 0) {
                noMaterialList.add(order);
            }
        }
        currentList.removeAll(noMaterialList);
        if (!currentList.isEmpty()) {
            // Collections.sort is stable, so questions of one material keep their input order
            // within the run.
            Collections.sort(currentList, (question1, question2) -> question1.getMaterialId() - question2.getMaterialId());
            int currentMaterialId = currentList.get(0).getMaterialId();

            for (int i = 0; i < currentList.size(); i++) {

                YQQuestion currentQuestion = currentList.get(i);
                if (currentQuestion.getMaterialId() == currentMaterialId) {
                    sameMaterialList.add(currentQuestion);
                    if (i == currentList.size() - 1) {
                        appendNumbered(resultList, sameMaterialList);
                    }
                } else if (!sameMaterialList.isEmpty()) {
                    appendNumbered(resultList, sameMaterialList);
                    sameMaterialList.add(currentQuestion);
                    currentMaterialId = currentQuestion.getMaterialId();
                } else {
                    sameMaterialList.add(currentQuestion);
                    currentMaterialId = currentQuestion.getMaterialId();

                    if (i == currentList.size() - 1) {
                        appendNumbered(resultList, sameMaterialList);
                    }
                }
            }
        }
        // Removing the grouped questions leaves only the single-material ones here. Example: ids
        // [7,0,3,7,5] sort to [3,5,7,7], where only the two 7s form a run. The result is
        // [7,7,3,5,0], with the 7s numbered 1/2 and 2/2.
        currentList.removeAll(resultList);
        sortedList.addAll(resultList);
        sortedList.addAll(currentList);
        sortedList.addAll(noMaterialList);

        return sortedList;
    }


    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public ArrayList<YQQuestion> getQuestions() {
        // Shallow copy, so callers can reorder the list freely but share the question objects; a
        // null store gives an empty list.
        return questions == null ? new ArrayList<>() : new ArrayList<>(questions);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public List<YQMaterial> getMaterials() {
        return materials;
    }

    public void setCourseKey(String courseKey) {
        this.courseKey = courseKey;
    }

    public void setLastText(String lastText) {
        this.lastText = lastText;
    }

    /**
     * Moves material-id-0 questions to the end of a copy, keeping relative order on both sides,
     * and removes render mode 6. No numbering is done, and the stored list stays as it is.
     */
    public ArrayList<YQQuestion> getOrderedQuestions() {
        ArrayList<YQQuestion> orderedQuestions = new ArrayList<>();
        if (questions == null) {
            return orderedQuestions;
        }

        ArrayList<YQQuestion> currentList = new ArrayList<>(questions);

        ArrayList<YQQuestion> noMaterialList = new ArrayList<>();
        for (YQQuestion question : currentList) {
            if (question.getMaterialId() == 0) {
                noMaterialList.add(question);
            }
        }

        currentList.removeAll(noMaterialList);
        orderedQuestions.addAll(currentList);
        orderedQuestions.addAll(noMaterialList);

        try {
            Iterator<YQQuestion> iterator = orderedQuestions.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getRenderMode() == 6) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderedQuestions;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    /**
     * Same move-zeros-to-the-end reordering as getOrderedQuestions, applied to the given list. It
     * neither sorts by material id nor filters render modes.
     */
    public ArrayList<YQQuestion> groupByMaterial(ArrayList<YQQuestion> dataList) {

        ArrayList<YQQuestion> currentList = new ArrayList<>(dataList);

        ArrayList<YQQuestion> noMaterialList = new ArrayList<>();
        ArrayList<YQQuestion> sortedList = new ArrayList<>();

        for (YQQuestion order : currentList) {
            if (order.getMaterialId() == 0) {
                noMaterialList.add(order);
            }
        }
        currentList.removeAll(noMaterialList);
        sortedList.addAll(currentList);
        sortedList.addAll(noMaterialList);

        return sortedList;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public int getMaxLevelId() {
        return levelIds.isEmpty() ? 0 : Collections.max(levelIds);
    }

    public void setHomework(YQHomework homework) {
        this.homework = homework;
    }

    public int getMinLevelId() {
        return levelIds.isEmpty() ? 0 : Collections.min(levelIds);
    }

    public void setHomeworkAccuracy(YQHomeworkAccuracyBean accuracy) {
        this.homeworkAccuracy = accuracy;
    }

    public List<NotesBookListModel> getNotesBooks() {
        return notesBooks;
    }

    public void setHomeworks(ArrayList<YQHomework> homeworks) {
        this.homeworks = homeworks;
    }

    public int getCurrentLevelId() {
        return currentLevelId;
    }

    public void setQuestionList(List<YQQuestion> questionList) {
        this.questionList = questionList;
    }

    public YQChapter getSelectedChapter() {
        return selectedChapter;
    }

    public void setLesson(YQCourseTodayTimeModel.LessonsBean lesson) {
        this.lesson = lesson;
    }

    public int getCounter() {
        return counter;
    }

    public void setDisplayText(String currentText) {
        this.displayText = currentText;
    }

    /**
     * getInstance returns this same object, so data is this object's map. Lookup order is the
     * map's exam test type, then the valid VIP ending latest, then the user's exam and test type
     * from UserSession.
     */
    public VipDetailBean getVipDetail() {
        YQVipListModel vipListModel = YQUserPrivilege.getInstance().getVipListModel();
        MissionDataManager instance = MissionDataManager.getInstance();
        YQMap data = instance.getMap();

        VipDetailBean vip;
        if (data != null) {
            // 根据地图测试类型, 获取VIP
            vip = vipListModel.getVip(data.getExamTestType());
            return vip;
        }

        // 地图为空,则取结束时间最晚的有效VIP,没有则按考试类型获取VIP
        YQVIPStatusModel.VIPBean vipBean = YQUserPrivilege.getInstance()
                .getModel()
                .getMaxEndTimeValidVip();
        if (vipBean != null) {
            vip = vipListModel.getVipByVipId(vipBean.getVid());
        } else {
            vip = vipListModel.getVip(UserSession.getInstance().getExam()
                    + UserSession.getInstance().getTestType());
        }
        return vip;
    }

    /**
     * 存放关卡成绩
     */
    public void putScore(int levelId, int rightRate) {
        if (scores == null) {
            scores = new SparseIntArray();
        }
        // The put synchronizes on a string literal, which the JVM interns, so it shares a monitor
        // with any other code locking on "lock". The lazy creation above and the reads in getScore
        // and removeScore run outside it.
        synchronized ("lock") {
            scores.put(levelId, rightRate);
        }
    }

    public List<Integer> getAnswerIds() {
        if (answerIds == null) {
            answerIds = new ArrayList<>();
        }
        return answerIds;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public JSONArray getAnswerIdPage(int page, int pageSize) { // 根据页码获取answersIds索引范围
        // A negative page counts as page 0. Example with 25 ids and pageSize 10: page 2 starts at
        // 20, and only 5 remain, so end is 25 and five ids return. Page 3 starts at 30, past the
        // end, so the loop is skipped and the array is empty.
        page = Math.max(page, 0);
        if (answerIds == null) {
            answerIds = new ArrayList<>();
        }

        int startIndex = page * pageSize;
        int endIndex = (answerIds.size() - startIndex > pageSize) ? startIndex + pageSize : answerIds.size();
        JSONArray splitArray = new JSONArray();

        for (int i = startIndex; i < endIndex; i++) {
            splitArray.put(answerIds.get(i));
        }

        return splitArray;
    }

    /**
     * 保存关卡关联的优惠券
     */
    public void putVouchers(int levelId, List<YQVoucher> items) {
        if (vouchers == null) {
            vouchers = new HashMap<>();
        }
        vouchers.put(levelId, items);
    }

    public JSONArray getAnswerIdsJson() {
        if (answerIds == null) {
            answerIds = new ArrayList<>();
        }
        JSONArray array = new JSONArray();
        // put(Object) adds the whole list as one element, so the array has length 1 rather than
        // one entry per id.
        array.put(answerIds);
        return array;
    }

    public void setMaterial(YQMaterial material) {
        this.material = material;
    }

    /**
     * Unlike getDisplayQuestions, this removes render-mode-6 questions from the stored list
     * itself, so every later reader sees them gone. A null store is replaced by a new, stored
     * empty list.
     */
    public ArrayList<YQQuestion> getFilteredQuestions() {
        if (questions == null) {
            questions = new ArrayList<>();
        }

        try {
            Iterator<YQQuestion> iterator = questions.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getRenderMode() == 6) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return questions;
    }

    public void setMaterials(List<YQMaterial> materials) {
        this.materials = materials;
    }

    public YQQuestionVideoModel getQuestionVideo(int qid) {
        if (questionVideos == null) {
            return null;
        }
        return questionVideos.get(qid);
    }

    public void setNotesBooks(List<NotesBookListModel> dataList) {
        this.notesBooks = dataList;
    }

    public YQRecallMessageModel.RecallMessageBean getRecallMessage(int messageId) {
        // Linear search by id. It goes through getRecallMessages, so an unset list gives null
        // instead of throwing.
        for (YQRecallMessageModel.RecallMessageBean bean : getRecallMessages()) {
            if (bean.getId() == messageId) {
                return bean;
            }
        }
        return null;
    }

    public void setCurrentLevelId(int levelId) {
        // The duplicate check keeps ids from this path unique; addLevelId below skips it, which
        // leaves min and max unchanged either way.
        if (!levelIds.contains(levelId)) {
            levelIds.add(levelId);
        }
        this.currentLevelId = levelId;
    }

    public List<YQRecallMessageModel.RecallMessageBean> getRecallMessages() {
        if (recallMessages == null) {
            recallMessages = new ArrayList<>();
        }
        return recallMessages;
    }

    public void setSelectedChapter(YQChapter selectedChapter) {
        this.selectedChapter = selectedChapter;
    }

    public void addLevelId(int levelId) {
        levelIds.add(levelId);
    }

    public String getLabel() {
        return label;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    /**
     * Appends, in order, each entry of others that materialIds lacks, mutating materialIds.
     * contains also sees entries added earlier in this loop, so a value repeated inside others is
     * added once.
     */
    public void addAllUnique(List<String> materialIds, List<String> others) {
        if (others == null) {
            return;
        }
        for (String other : others) {
            if (!materialIds.contains(other)) {
                materialIds.add(other);
            }
        }
    }

    public List<YQVoucher> getVouchers(int levelId) {
        if (vouchers != null && vouchers.containsKey(levelId)) {
            return vouchers.get(levelId);
        }
        return null;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }

    public void putQuestionVideo(int qid, YQQuestionVideoModel model) {
        if (questionVideos == null) {
            questionVideos = new HashMap<>();
        }
        questionVideos.put(qid, model);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setAnswerIds(List<Integer> answerIds) {
        // The argument must not be null. Refilling the existing list keeps any list obtained
        // earlier from getAnswerIds current.
        this.answerIds.clear();
        this.answerIds.addAll(answerIds);
    }

    /**
     * Each call rewrites every chapter's position and every site's neighbour markers, then returns
     * the stored list itself. A marker is 0 at the outer edge of the first or last chapter, 1 when
     * a site of the same chapter adjoins, and 2 when the adjacent item lies in a neighbouring
     * chapter.
     */
    public List<YQCardChapterBean> getCardChapters() {
        if (cardChapters != null && cardChapters.size() != 0) {
            for (int position = 0; position < cardChapters.size(); position++) {
                YQCardChapterBean room = cardChapters.get(position);
                room.setPosition(position);
                // These flags count chapters, not sites, so a chapter with no sites still gives
                // its neighbours' edge sites a 2.
                boolean previousExists = position > 0;
                boolean nextExists = position + 1 < cardChapters.size();
                List<YQCardTestSiteBean> sites = room.getAllTestSiteList();
                if (sites != null && sites.size() != 0) { // 给每块打个分段标记
                    int siteCount = sites.size();
                    for (int siteIndex = 0; siteIndex < siteCount; siteIndex++) {
                        YQCardTestSiteBean site = sites.get(siteIndex);
                        int prevType;
                        int nextType;
                        // Example with three chapters. The first chapter has three sites, which
                        // get 0/1, 1/1 and 1/2. The middle chapter has one site, which gets 2/2.
                        if (siteCount == 1) {
                            prevType = previousExists ? 2 : 0;
                            nextType = nextExists ? 2 : 0;
                        } else if (siteIndex == 0) {
                            prevType = previousExists ? 2 : 0;
                            nextType = 1;
                        } else if (siteIndex + 1 == siteCount) {
                            prevType = 1;
                            nextType = nextExists ? 2 : 0;
                        } else {
                            prevType = 1;
                            nextType = 1;
                        }
                        site.setLastType(prevType);
                        site.setNextType(nextType);
                    }
                }
            }
        }
        return cardChapters;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void saveQuestions(ArrayList<YQQuestion> questions) {
        // Besides keeping the list in memory, it is handed to DoubtStore; setQuestions only keeps
        // it in memory.
        this.questions = questions;
        DoubtStore.getInstance().saveQuestions(questions);
    }


    public List<Integer> getLevelIds() {
        return levelIds;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setQuestions(ArrayList<YQQuestion> questions) {
        this.questions = questions;
    }

    /** The stored questions themselves, not a copy, so a loaded batch can be added to them. */
    public ArrayList<YQQuestion> getLoadedQuestions() {
        return questions;
    }

    /**
     * The batch of questions (the challenge loads them by the hundred) last loaded; it counts as
     * loaded from then on.
     */
    public void setCurrentBatch(int batch) {
        currentBatch = batch;
        if (!loadedBatches.contains(batch)) {
            loadedBatches.add(batch);
        }
    }

    public int getCurrentBatch() {
        return currentBatch;
    }

    public List<Integer> getLoadedBatches() {
        return loadedBatches;
    }

    /**
     * The first loaded batch, whose first question is the first one shown; the current one when
     * none is recorded.
     */
    public int getStartBatch() {
        return loadedBatches.isEmpty() ? currentBatch : Collections.min(loadedBatches);
    }

    /** The level's answers (a JSON array of answer rows) handed to the challenge and its answer sheet. */
    public void saveAnswerJson(String answerJson) {
        this.answerJson = answerJson;
    }

    public String getAnswerJson() {
        return answerJson;
    }

    public int getLevelSubmitId() {
        // The submit id is read from preferences, not from savedSubmitId. It changes only through
        // saveLevelSubmitId, which writes savedSubmitId (so call setSavedSubmitId first), and
        // clearLevelSubmitId, which writes 0.
        return UserPreferences.getInstance().getInt("KEY_LEVEL_SUBMIT_ID");
    }

    public boolean isPending() {
        return pending;
    }

    public void setRecallMessages(List<YQRecallMessageModel.RecallMessageBean> recallMessages) {
        this.recallMessages = recallMessages;
    }

    public YQCardSetLabelBean getCardSetLabel() {
        return cardSetLabel;
    }

    public boolean hasValidVip() {
        YQVIPStatusModel statusModel = YQUserPrivilege.getInstance().getModel();
        YQMap data = getMap();
        // With a map set, only a VIP covering the map's exam test type counts; without one, any
        // valid VIP does.
        return data == null ? statusModel.isHasValidVip() : statusModel.isContainsValidVip(data.getExamTestType());
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public YQChapter getCurrentChapter() {
        return currentChapter;
    }

    public boolean isLevelChallengeControl() {
        // A missing key reads as 0, so control is the default. The variant needs exactly 1, and
        // any other stored value makes both checks false.
        return UserPreferences.getInstance().getInt("KEY_AB_TEST_LEVEL_CHALLENGE",
                0) == 0;
    }

    public List<YQChapter> getChapters() {
        if (chapters == null) {
            chapters = new ArrayList<>();
        }
        return chapters;
    }

    public boolean isLevelChallengeVariant() {
        return UserPreferences.getInstance().getInt("KEY_AB_TEST_LEVEL_CHALLENGE",
                0) == 1;
    }

    public YQMyCourseQuery getCourseQuery() {
        if (courseQuery == null) {
            courseQuery = new YQMyCourseQuery();
        }
        return courseQuery;
    }

    public boolean isAnswerSheetControl() {
        return UserPreferences.getInstance().getInt("KEY_AB_TEST_MAP_PRACTICE_ANSWER_SHEET", 0) == 0;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public boolean isAnswered() {
        return answered;
    }

    public YQLevel getLevel() {
        return level;
    }

    /**
     * Returns true only when two things hold. This exam type was never downloaded or was last
     * downloaded at least two days ago. No other exam type has a download time later than today's
     * start. Times are compared in seconds, since the current time is divided down from
     * milliseconds.
     */
    public boolean shouldPromptDownload(int examTestType) {
        boolean downloadable = true;
        SparseLongArray timestamps = new DownloadTimeDao().queryDownloadTimes();
        // -1 marks an exam type with no recorded download.
        long lastDownloadTime = timestamps.get(examTestType, -1);
        long currentTime = System.currentTimeMillis() / 1000L;
        // 2 * 24 * 3600 = 172800 seconds. A download made, for example, 27 hours ago fails this
        // test and gives false.
        if (lastDownloadTime == -1 || currentTime - lastDownloadTime >= 2 * 24 * 3600) {
            if (timestamps.size() == 0) {
                downloadable = true;
            } else {
                for (int i = 0; i < timestamps.size(); i++) {
                    int key = timestamps.keyAt(i);
                    // The comparison is strict. Example: this type was downloaded three days ago
                    // and another type at today's start plus one hour, so the result is false. If
                    // the other type was last downloaded yesterday, the result is true.
                    if (key != examTestType && timestamps.get(key, -1) > DateTimeUtils.getInstance().getTodayStartSeconds()) {
                        downloadable = false;
                    }
                }
            }
        } else {
            downloadable = false;
        }
        return downloadable;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public YQMap getMap() {
        return map;
    }

    /**
     * Returns a random ordering of the first N entries, where N is min(size, 15) with the limit
     * and the whole size without it. Each picked entry is removed from the caller's list.
     */
    public ArrayList<YQEntry> pickRandomEntries(List<YQEntry> entries, boolean limitToFifteen) {
        ArrayList<YQEntry> randomEntries = new ArrayList<>();

        // This local shadows the counter field, which stays untouched.
        int counter;
        if (limitToFifteen) {
            counter = Math.min(entries.size(), 15);
        } else {
            counter = entries.size();
        }
        Random random = new Random();
        while (counter > 0) {
            // Removal shifts later entries left, so indices below counter always cover exactly the
            // unpicked ones among the first N. With 40 entries and the limit, entries originally
            // at index 15 or above are never picked and stay in the list.
            int index = random.nextInt(counter);
            YQEntry entry = entries.get(index);
            randomEntries.add(entry);
            counter--;
            entries.remove(index);
        }

        return randomEntries;
    }

    public ArrayList<ArrayList<YQEntry>> getEntryGroups() {
        return entryGroups;
    }

    public void removeScore(int levelId) {
        if (scores == null || scores.indexOfKey(levelId) < 0) {
            return;
        }
        scores.delete(levelId);
    }

    public void clearLevelSubmitId() {
        UserPreferences.getInstance().putInt("KEY_LEVEL_SUBMIT_ID", 0);
    }

    public int getLastIndex() {
        return lastIndex;
    }

    public void addDownloadMapSize(long size) {
        // Adds to a running total kept in AppPreferences by reading then writing, so two
        // concurrent calls can both read the same old value.
        long local = AppPreferences.getInstance().getLong("PREFERENCE_DOWNLOAD_MAP_SIZE", 0L) + size;

        AppPreferences.getInstance().putLong("PREFERENCE_DOWNLOAD_MAP_SIZE", local);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void saveLevelSubmitId() {
        UserPreferences.getInstance().putInt("KEY_LEVEL_SUBMIT_ID", savedSubmitId);
    }

    public String getCourseKey() {
        return courseKey;
    }

    public void setCardChapters(List<YQCardChapterBean> cardChapters) {
        this.cardChapters = cardChapters;
    }

    public String getLastText() {
        return lastText;
    }

    public void setCardSetLabel(YQCardSetLabelBean cardSetLabel) {
        this.cardSetLabel = cardSetLabel;
    }

    public YQHomework getHomework() {
        return homework;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public YQHomeworkAccuracyBean getHomeworkAccuracy() {
        return homeworkAccuracy;
    }

    public void setCurrentChapter(YQChapter chapter) {
        this.currentChapter = chapter;
    }

    public ArrayList<YQHomework> getHomeworks() {
        if (homeworks == null) {
            homeworks = new ArrayList<>();
        }
        return homeworks;
    }

    public void setChapters(List<YQChapter> chapters) {
        this.chapters = chapters;
    }

    /**
     * Cuts ids into JSONArrays of at most BATCH_SIZE, keeping each chunk in ascending list order.
     */
    public List<JSONArray> splitIntoBatches(List<Integer> list) {
        if (list.isEmpty()) {
            return new ArrayList<>();
        }
        // Ceiling division. For example, 650 ids give 2 + 1 = 3 chunks and 600 ids give 2.
        int size = list.size() / BATCH_SIZE + ((list.size() % BATCH_SIZE) == 0 ? 0 : 1);
        List<JSONArray> splitList = new ArrayList<>(size);
        // The two branches lay chunks out differently. With a remainder, chunks run front to back
        // and the short one comes last. With an exact multiple, full chunks are cut from the back,
        // so the list's final 300 ids come first.
        boolean antiPreOrder = (list.size() % BATCH_SIZE) != 0;
        if (antiPreOrder) {
            int lastIndex = 0;
            for (int i = 0, count = 0; i < size; i++) {
                count++;
                int oldIndex = lastIndex;
                JSONArray ids = new JSONArray();
                for (; lastIndex < list.size(); lastIndex++) {
                    // Breaks at the next multiple of 300 * count. Tracing 650 ids: the first chunk
                    // stops at index 300. In the second, 300 % 600 is nonzero, so index 300 is
                    // kept and the chunk stops at 600. The third runs to the end with 50 ids.
                    if (lastIndex != 0 && lastIndex % (BATCH_SIZE * count) == 0) {
                        splitList.add(ids);
                        break;
                    }
                    ids.put(list.get(lastIndex));
                    oldIndex = lastIndex;
                }
                //最后一个需要判断下
                if (ids.length() != BATCH_SIZE) {
                    splitList.add(ids);
                }

            }
        } else {
            splitList.clear();
            for (int i = 0; i < size; i++) {
                JSONArray ids = new JSONArray();
                //从后面取
                int bigIndex = Math.abs(BATCH_SIZE * i - list.size());
                int smallIndex = bigIndex - BATCH_SIZE;
                for (int y = smallIndex; y < bigIndex; y++) {
                    ids.put(list.get(y));
                }
                splitList.add(ids);
            }
        }

        return splitList;
    }

    public void setCourseQuery(YQMyCourseQuery query) {
        this.courseQuery = query;
    }

    public void setSavedSubmitId(int levelSubmitId) {
        this.savedSubmitId = levelSubmitId;
    }

    public List<YQQuestion> getQuestionList() {
        return questionList;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * The nested holder is initialized on first access to instance, so the store is created
     * lazily, and the JVM's class initialization ensures there is only one instance.
     */
    private static class SingletonHolder {
        public static final MissionDataManager instance = new MissionDataManager();
    }
}
