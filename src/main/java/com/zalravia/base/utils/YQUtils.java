/*
 * A process-wide singleton that holds app session and screen state in plain fields, and also
 * offers stateless helpers: unit conversion, number formatting, Chinese numerals, colored spans,
 * phone checks and device probes. Most state is set by callers through setters and read back
 * later. Keyed lookups (switches, flags, per-exam values, UGC status, cached maps) live in maps
 * that are created lazily on first write and report a fixed default when empty. A few values
 * (scene, an int code, A/B test groups, a protocol agreement) are read from and written to
 * PreferenceUtils rather than fields, so they outlast the process. Methods that read `context`
 * need setContext to have been called first; the dp and sp conversions fall back to a factor of 2
 * when it is null.
 */
package com.zalravia.base.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.sina.weibo.sdk.openapi.IWBAPI;
import com.zalravia.R;
import com.zalravia.base.model.UserSession;
import com.zalravia.common.engine.business.CourseManager;
import com.zalravia.common.engine.business.MessageCenter;
import com.zalravia.engine.feature.ExamRecordManager;
import com.zalravia.extensible.homeworkvideo.VideoCacheHelper;
import com.zalravia.extensible.homeworkvideo.HomeworkVideoManager;
import com.zalravia.logicprocessor.model.activitys.YQActivity;
import com.zalravia.logicprocessor.model.config.ProductUgcConfig;
import com.zalravia.logicprocessor.model.message.YQAd;
import com.zalravia.logicprocessor.model.mission.YQMap;
import com.zalravia.logicprocessor.model.order.YQOrder;
import com.zalravia.logicprocessor.model.user.YQFeedConsult;
import com.zalravia.logicprocessor.model.user.YQSpecialConfigsBeanList;
import com.zalravia.logicprocessor.model.user.YQUserErrorKnowledgeTreeModel;
import com.zalravia.logicprocessor.model.voucher.YQVoucher;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The only instance is created by the nested Holder class, and the constructor is private, so
 * every caller shares the fields below through getInstance().
 */
public class YQUtils {
    /**
     * Read by getExamTypeText without a null check, and by dipToPx, spToPx and pxToDp, which fall
     * back to a fixed density of 2 when it is null.
     */
    private Context context;

    private static final  String TAG = "YQUtils";
    /**
     * Digit positions for digitToChinese and digitToChineseUnit: 1 is the ones place, 2 tens, 3
     * hundreds, and the literal 4 is used for thousands; KIND_NONE picks none of the
     * position-specific cases.
     */
    private static final int KIND_NONE = 0;
    private static final int KIND_ONE = 1;
    private static final int KIND_TWO = 2;
    private static final int KIND_THREE = 3;
    private int sortType;
    private ArrayList<YQAd> ads;
    /**
     * Keys already reported by checkAndAddSeen, stored after conversion by SpanUtils.toKey;
     * created on the first call.
     */
    private ArrayList<String> seenKeys;
    private ArrayList<YQVoucher> vouchers;//优惠券
    private ArrayList<YQActivity> activities;
    private boolean needsRefresh;
    private String todayError;
    private String userGrade;
    private boolean isBound = false;
    private boolean initialized = false;
    private String userToken;
    private Application application;
    private YQFeedConsult feedConsult;
    private Map<String, Boolean> switchMap;
    private Map<Integer, Integer> sceneMap;
    private HashMap<Integer, Integer> reciteProgressMap = new HashMap<>();
    /**
     * One SparseBooleanArray per string key, recording which indices trySetSparseFlag has already
     * marked.
     */
    private Map<String, SparseBooleanArray> sparseFlags;
    /**
     * Filled by addUniqueKey; a list, so each contains check scans every earlier entry.
     */
    private List<String> uniqueKeys;
    private String sortOrder = "0";
    private Map<Integer, Integer> ugcStatusMap;
    private YQSpecialConfigsBeanList specialConfigs;
    private IWBAPI weiboApi;
    private String userPhone;
    private String userName;
    private String bannerUrl;
    private int loginType = 0;
    private boolean cacheEnabled = false;
    private int statusBarHeight;
    private HashMap<String, Boolean> flagMap;
    private YQOrder order;
    private YQOrder currentOrder;
    private YQMap currentMap;
    private String openId;
    private YQUserErrorKnowledgeTreeModel errorTree;
    private YQUserErrorKnowledgeTreeModel errorTreeBackup;
    private int studyDays = 0;
    private boolean firstLaunch = false;

    private String schoolName;
    private String channel;
    private String couponCode = null;

    private boolean guest;

    private boolean offline = false;
    private boolean muted = false;
    private int requestCode = 3001;
    private boolean teacher = false;
    private boolean refreshing = false;
    private boolean paused = false;
    private boolean networkAvailable = false;
    private boolean syncing = false;
    private int pageSize = 1;
    private boolean collapsed = false;
    private boolean expanded = false;
    private boolean enabled = true;
    private int pendingPosition = -1;
    private int pendingCount = 0;
    private boolean selected = false;
    private int scrollOffset = 0;
    private int watchCount = 0;

    private int lastScene = 0;
    private int selectedIndex = -1;
    private boolean locked = false;
    /**
     * Created at declaration, so putExtra and getExtra find a map unless the field is later
     * replaced.
     */
    private Map<String, String> extras = new HashMap<>();
    private int rank = -1;
    private boolean firstPage = true;
    private boolean homeLoaded = false;
    private int retryCount = 0;
    private int lastErrorCode = -1;
    private boolean live = false;
    private boolean reviewMode = false;

    /**
     * These six maps share one pattern: the put method creates its map on first write, and the get
     * method returns -1 when the map or the id is missing.
     */
    private Map<Integer, Integer> examScores;
    private Map<Integer, Integer> examLevels;
    private Map<Integer, Integer> examCounts;
    private Map<Integer, Integer> examStates;
    private Map<Integer, Integer> examFlags;

    private Map<Integer, Integer> examTimes;
    /**
     * Reused by getThemeColor across calls instead of allocating a new TypedValue each time.
     */
    private TypedValue typedValue;

    private int bannerIndex = 0;

    private String courseId;
    int courseType;

    /**
     * Maps keyed by their own id, filled by cacheMap and read by getMap.
     */
    private Map<Integer, YQMap> mapCache = new HashMap<>();
    private boolean unusedFlag = false;

    private boolean examMode = false;
    private long lastSyncTime;

    private int pageLimit = 5;

    public boolean isBound() {
        return isBound;
    }

    public void setBound(boolean bound) {
        isBound = bound;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setErrorTreeBackup(final YQUserErrorKnowledgeTreeModel errorTreeBackup) {
        this.errorTreeBackup = errorTreeBackup;
    }

    public void setErrorTree(final YQUserErrorKnowledgeTreeModel errorTree) {
        this.errorTree = errorTree;
    }

    /**
     * matches() must cover the whole string, so only 11 characters pass: a 1, then one of 3, 4, 5,
     * 7 or 8, then nine digits. For example, 13812345678 passes and 16812345678 fails; null or
     * empty gives false before the regex runs.
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) return false;
        String pattern = "[1][34578]\\d{9}";
        return phoneNumber.matches(pattern);
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /**
     * The bits are tested from lowest to highest and only the first set bit is used. For example,
     * 6 (bits 2 and 4) gives certification plus interview, and 0 or a value with none of the four
     * bits gives the empty string. The context must already be set, since it is used to load the
     * strings.
     */
    public String getExamTypeText(int examType) {
        String text1 = "";
        String text2 = "";

        if ((1 & examType) == 1) {
            text1 = getContext().getString(R.string.teacher_certification);
            text2 = getContext().getString(R.string.exam_written);
        }else if ((2 & examType) == 2) {
            text1 = getContext().getString(R.string.teacher_certification);
            text2 = getContext().getString(R.string.exam_interview);
        }else if ((4 & examType) == 4) {
            text1 = getContext().getString(R.string.teacher_recruitment);
            text2 = getContext().getString(R.string.exam_written);
        }else if ((8 & examType) == 8) {
            text1 = getContext().getString(R.string.teacher_recruitment);
            text2 = getContext().getString(R.string.exam_interview);
        }

        return text1 + text2;
    }

    /**
     * The fraction is num minus its floor, so values just above a whole number, such as
     * 3.00000000001, count as whole, while values just below one, such as 2.99999999999, do not
     * because their fraction is close to 1.
     */
    public static boolean isWhole(double num) {
        double number0 = Math.floor(num);
        double eps = 1.0e-10;
        return num - number0 < eps;
    }

    /**
     * Only input longer than 10 characters is masked: characters 0 to 2 are kept, 3 to 6 become
     * four asterisks, and 7 to 10 are kept. So 13812345678 becomes 138****5678, anything from
     * index 11 on is dropped, and shorter input returns the empty string.
     */
    public static String maskPhone(String phone){
        StringBuffer stringBuffer = new StringBuffer();
        if (phone.length() > 10){
            stringBuffer.append(phone.substring(0, 3));
            String maskText = phone.substring(3, 7);
            stringBuffer.append(maskText.replace(maskText, "****"));
            stringBuffer.append(phone.substring(7, 11));
        }
        return stringBuffer.toString();
    }

    /**
     * Removes every character outside U+4E00 to U+9FA5, the main CJK ideograph block, so digits,
     * Latin letters, spaces and Chinese punctuation all disappear.
     */
    public static String keepChineseOnly(String input){
        return Pattern.compile("[^\u4e00-\u9fa5]").matcher(input).replaceAll("").trim();
    }

    /**
     * Zero returns early. Whole values print with no decimals (7.0 gives "7"), and others keep at
     * most two decimals with trailing zeros dropped (2.5 gives "2.5", 3.14159 gives "3.14").
     */
    public static String formatDouble(double value, boolean showDots){
        if (value == 0d) return "0";

        DecimalFormat df;
        if (isWhole(value)){
            df = new DecimalFormat("0");
        }else{
            df = new DecimalFormat("#.##");
        }
        return df.format(value).toString();
    }

    /**
     * The integer is treated as hundredths: 300 gives "3", 250 gives "2.5", and 1234 gives 12.34,
     * which the one-decimal pattern prints as "12.3".
     */
    public static String formatPercent(int percent, boolean showDots){
        double temp = percent / 100d;

        if (temp == 0d) return "0";

        DecimalFormat df;
        if (temp == (int)temp){
            df = new DecimalFormat("0");
        }else{
            df = new DecimalFormat("#.#");
        }
        return df.format(temp).toString();
    }

    /**
     * The index counts only the entries that are JSON objects, because toJsonObjectList skips the
     * others; those skipped entries are also missing from the new array. The input array is left
     * unchanged, and an index past the object count throws IndexOutOfBoundsException.
     */
    public static JSONArray removeJsonItem(int index, JSONArray jsonArray) {
        List<JSONObject> jsonObjectList = toJsonObjectList(jsonArray);
        jsonObjectList.remove(index);
        JSONArray resultJsonArray = new JSONArray();

        for (JSONObject o : jsonObjectList) {
            resultJsonArray.put(o);
        }
        return resultJsonArray;
    }

    /**
     * optJSONObject returns null for entries that are not objects, and those entries are left out,
     * so the result can be shorter than the array.
     */
    private static List<JSONObject> toJsonObjectList(JSONArray jsonArray) {
        int size = jsonArray.length();
        List<JSONObject> result = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            JSONObject object = jsonArray.optJSONObject(i);
            if (object != null) {
                result.add(object);
            }
        }
        return result;
    }

    /**
     * Holder is initialised on first access, and JVM class initialisation makes sure one instance
     * is built even if several threads call at once.
     */
    public static YQUtils getInstance() {
        return Holder.instance;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel. With no
     * context set it assumes a density of 2, so 10 gives 20.
     */
    public int dipToPx(float f) {
        if (context != null) {
            return (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, context.getResources().getDisplayMetrics()) + 0.5d);
        }
        double d = f;
        double d2 = 2;

        return (int)(d * d2 + 0.5d);
    }

    public int dp2px(float f) {
        return dipToPx(f);
    }

    /** A size in pixels of the 1080-pixel-wide design, scaled to this screen's width. */
    public int scaleSize(int size) {
        // The multiplication happens before the division in integer math, so precision is lost
        // only once at the end: with a 720-pixel screen, 90 becomes 90 * 720 / 1080 = 60, and
        // results are truncated, not rounded.
        return size * DeviceInfoUtils.getInstance().getScreenWidth() / 1080;
    }

    /**
     * Uses the given context rather than the stored one, so it has no density-2 fallback and needs
     * a non-null context.
     */
    public int dp2px(Context context, float f) {
        return (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, context.getResources().getDisplayMetrics()) + 0.5d);
    }

    /**
     * COMPLEX_UNIT_SP also follows the user's font scale. Without a context the fallback is the
     * same fixed factor of 2.
     */
    public int spToPx(float f) {
        if (context != null) {
            return (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, f, context.getResources().getDisplayMetrics()) + 0.5d);
        }
        double d = f;
        double d2 = 2;

        return (int)(d * d2 + 0.5d);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        this.firstLaunch = firstLaunch;
    }

    public boolean isFirstLaunch() {
        return firstLaunch;
    }

    public void setAds(ArrayList<YQAd> ads) {
        this.ads = ads;
    }

    public ArrayList<YQAd> getAds() {
        return ads;
    }

    public void setActivities(ArrayList<YQActivity> activities) {
        this.activities = activities;
    }

    public ArrayList<YQActivity> getActivities() {
        return activities;
    }

    /**
     * Returns true only when a non-null key maps to true; a missing map, a missing key or a null
     * value all give false.
     */
    public boolean isSwitchOn(String key) {
        if (switchMap == null) return false;

        try {
            if (key != null && switchMap.get(key) != null) {
                return switchMap.get(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public void setFeedConsult(YQFeedConsult feedConsult) {
        this.feedConsult = feedConsult;
    }

    public YQFeedConsult getFeedConsult() {
        return feedConsult;
    }

    public void putSwitch(String key, boolean value) {
        if (switchMap == null) switchMap = new HashMap<>();
        switchMap.put(key, value);
    }

    public Map<Integer, Integer> getSceneMap() {
        return sceneMap;
    }

    public void setSceneMap(Map<Integer, Integer> sceneMap) {
        this.sceneMap = sceneMap;
    }

    /** The user's progress in each recite plan, by plan id. */
    public HashMap<Integer, Integer> getReciteProgressMap() {
        return reciteProgressMap;
    }

    /**
     * Returns true only the first time an index is marked under a key. For example, ("a", 3)
     * returns true, repeating ("a", 3) returns false, and ("b", 3) returns true because each key
     * has its own array.
     */
    public boolean trySetSparseFlag(String key, int index) {

        if (sparseFlags == null) sparseFlags = new HashMap<>();
        SparseBooleanArray flags = sparseFlags.get(key);
        if (flags == null) {
            flags = new SparseBooleanArray();
            sparseFlags.put(key, flags);
        }

        // SparseBooleanArray.get returns false for an index that was never put, so an unseen index
        // takes the else branch.
        if (flags.get(index)) {
            return false;
        } else {
            flags.put(index, true);
        }

        return true;
    }

    /**
     * Empties the map but keeps the instance, so isSwitchOn returns false for every key until
     * putSwitch is called again.
     */
    public void clearSwitches() {
        if (switchMap == null) return;
        switchMap.clear();
    }

    public int getPendingCount() {
        return pendingCount;
    }

    /**
     * Returns true when the key was newly added and false for a duplicate; the first call also
     * creates the list.
     */
    public boolean addUniqueKey(String key) {
        if (uniqueKeys == null) {
            uniqueKeys = new ArrayList<>();
            uniqueKeys.add(key);
            return true;
        } else {
            if (uniqueKeys.contains(key)) {
                return false;
            } else {
                uniqueKeys.add(key);
                return true;
            }
        }
    }

    /**
     * Clears the contents of all six per-exam maps, so every getExam* call returns -1 afterwards
     * until new values are put.
     */
    public void clearScoreMaps() {
        if (examScores != null) examScores.clear();
        if (examLevels != null) examLevels.clear();
        if (examCounts != null) examCounts.clear();
        if (examTimes != null) examTimes.clear();
        if (examStates != null) examStates.clear();
        if (examFlags != null) examFlags.clear();
    }


    /**
     * Does nothing when UserSession reports an empty phone. Otherwise it asks each manager in turn
     * to drop its cached data; the session-wide reset is clearUserSession.
     */
    public void clearCaches() {
        if (UserSession.getInstance().isPhoneEmpty()) return;

        ExamRecordManager.getInstance().clearRecords();
        ExamRecordManager.getInstance().clearRecordCache();
        HomeworkVideoManager.getInstance().clearCache();
        VideoCacheHelper.clearAll();
        CourseManager.getInstance().clearCache();
        DataSyncManager.getInstance().clearCache();
        MessageCenter.Companion.getInstance().clearCache();
    }

    /**
     * Uses the same empty-phone guard as clearCaches, then calls reset on the managers instead of
     * clearing their caches.
     */
    public void clearUserSession() {
        if (UserSession.getInstance().isPhoneEmpty()) return;

        HomeworkVideoManager.getInstance().reset();
        CourseManager.getInstance().reset();
        ExamRecordManager.getInstance().resetRecords();
        ExamRecordManager.getInstance().resetRecordCache();
        MessageCenter.Companion.getInstance().reset();
    }

    /**
     * -1 is the "unknown" result. The stored value is never null, because putExamScore takes a
     * primitive int, so unboxing here is safe once containsKey has passed.
     */
    public int getExamScore(int id) {
        if (examScores == null) return -1;
        if (!examScores.containsKey(id)) return -1;
        return examScores.get(id);
    }

    public void putExamScore(int id, int score) {
        if (examScores == null) examScores = new HashMap<>();
        examScores.put(id, score);
    }

    /**
     * The same -1 rule applies, for the level map.
     */
    public int getExamLevel(int id) {
        if (examLevels == null) return -1;
        if (!examLevels.containsKey(id)) return -1;
        return examLevels.get(id);
    }

    public void putExamLevel(int id, int level) {
        if (examLevels == null) examLevels = new HashMap<>();
        examLevels.put(id, level);
    }

    public int getExamCount(int id) {
        if (examCounts == null) return -1;
        if (!examCounts.containsKey(id)) return -1;
        return examCounts.get(id);
    }

    public void putExamCount(int id, int count) {
        if (examCounts == null) examCounts = new HashMap<>();
        examCounts.put(id, count);
    }

    public int getExamState(int id) {
        if (examStates == null) return -1;
        if (!examStates.containsKey(id)) return -1;
        return examStates.get(id);
    }

    public void putExamState(int id, int state) {
        if (examStates == null) examStates = new HashMap<>();
        examStates.put(id, state);
    }

    public int getExamFlag(int id) {
        if (examFlags == null) return -1;
        if (!examFlags.containsKey(id)) return -1;
        return examFlags.get(id);
    }

    public void putExamFlag(int id, int flag) {
        if (examFlags == null) examFlags = new HashMap<>();
        examFlags.put(id, flag);
    }

    public int getExamTime(int id) {
        if (examTimes == null) return -1;
        if (!examTimes.containsKey(id)) return -1;
        return examTimes.get(id);
    }

    public void putExamTime(int id, int time) {
        if (examTimes == null) examTimes = new HashMap<>();
        examTimes.put(id, time);
    }

    /**
     * Replaces the whole mapping on each call: the old entries are cleared first, and a null list
     * leaves the map empty. If two configs share an object id, the later one wins.
     */
    public void updateUgcStatus(List<ProductUgcConfig> data) {
        if (ugcStatusMap == null) ugcStatusMap = new HashMap<>();
        ugcStatusMap.clear();
        if (data != null) {
            for (ProductUgcConfig bean : data) {
                ugcStatusMap.put(bean.getObjectId(), bean.getStatus());
            }
        }
    }

    /**
     * 0 is returned for a missing map, a missing id or a null status, so callers cannot tell "no
     * config" from a stored status of 0.
     */
    public int getUgcStatus(int id) {
        if (ugcStatusMap == null) return 0;
        if (!ugcStatusMap.containsKey(id)) return 0;
        return ugcStatusMap.containsKey(id) && ugcStatusMap.get(id) != null ? ugcStatusMap.get(id) : 0;
    }

    /**
     * Follows the same rules as isSwitchOn but uses the separate flagMap, which is filled by
     * putFlag and emptied only by clearFlags.
     */
    public boolean isFlagSet(String key) {
        if (flagMap == null) return false;

        try {
            if (key != null && flagMap.get(key) != null) {
                return flagMap.get(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public void putFlag(String key, boolean value) {
        if (flagMap == null) flagMap = new HashMap<>();
        flagMap.put(key, value);
    }

    public void clearFlags() {
        if (flagMap == null) return;
        flagMap.clear();
    }

    public void setSpecialConfigs(YQSpecialConfigsBeanList spl) {
        specialConfigs = spl;
    }

    public YQSpecialConfigsBeanList getSpecialConfigs() {
        return specialConfigs;
    }

    public void setTeacher(boolean teacher) {
        this.teacher = teacher;
    }

    public boolean isTeacher() {
        return teacher;
    }

    public void setRequestCode(int code) {
        requestCode = code;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    /**
     * Maps login type 0 to 1 and 1 to 2; every other value, including negative ones, gives 3.
     */
    public int getUserTypeCode() {
        if (getLoginType() == 0) {
            return 1;
        } else if (getLoginType() == 1) {
            return 2;
        } else {
            return 3;
        }
    }

    public int getLoginType() {
        return loginType;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public IWBAPI getWeiboApi() {
        return weiboApi;
    }

    public void setWeiboApi(IWBAPI weiboApi) {
        this.weiboApi = weiboApi;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setNeedsRefresh(boolean refresh) {
        needsRefresh = refresh;
    }

    public boolean isNeedsRefresh() {
        return needsRefresh;
    }

    /** "<missionId>_<count>": the errors put right in a mission since its error library last showed. */
    public String getTodayError() {
        return todayError;
    }

    public void setTodayError(String todayError) {
        this.todayError = todayError;
    }

    /** The agreement to the follow-comment protocol, kept across starts. */
    public void setShareEnabled(boolean enabled) {
        PreferenceUtils.getInstance().putBoolean(AppConstants.PREFERENCE_FOLLOW_COMMENT_PROTOCOL, enabled);
    }

    public boolean getShareEnabled() {
        // Defaults to false when the agreement has never been stored.
        return PreferenceUtils.getInstance().getBoolean(AppConstants.PREFERENCE_FOLLOW_COMMENT_PROTOCOL, false);
    }

    public void setCacheEnabled(boolean enabled) {
        this.cacheEnabled = enabled;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserName(String userName) { this.userName = userName; }

    public String getUserName() { return userName; }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getCouponCode() { return couponCode; }

    public void setCouponCode(String couponCode) { this.couponCode = couponCode; }

    public boolean isGuest() {
        return guest;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    public void setStudyDays(int studyDays) {
        this.studyDays = studyDays;
    }

    public int getStudyDays() {
        return studyDays;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public long getLastSyncTime() {
        return lastSyncTime;
    }

    public void setLastSyncTime(long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    public boolean isSyncing() {
        return syncing;
    }

    public void setSyncing(boolean syncing) {
        this.syncing = syncing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isNetworkAvailable() {
        return networkAvailable;
    }

    public void setNetworkAvailable(boolean networkAvailable) {
        this.networkAvailable = networkAvailable;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean isFirstPage() {
        return firstPage;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public void putExtra(String key, String value) {
        if (extras != null) {
            extras.put(key, value);
        }
    }

    /**
     * A key that is absent gives null, not the empty string set at the start, because the map
     * lookup overwrites it.
     */
    public String getExtra(String key) {
        String result = "";
        if (extras != null) {
            result = extras.get(key);
        }
        return result;
    }

    /**
     * The lint suppression is there because the static instance keeps a Context field alive for
     * the life of the process.
     */
    private static class Holder {
        @SuppressLint("StaticFieldLeak")
        final private static YQUtils instance = new YQUtils();
    }

    private YQUtils() {
    }

    /** A transparent status bar needs Android 4.4 (API 19); older systems keep theirs. */
    public boolean isImmersionDisabled() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }

    /**
     * n of zero or less returns 0 and never reaches Random.nextInt, which would throw on such
     * values; otherwise the result is in 0 to n - 1.
     */
    public int randomInt(int n) {
        int result = 0;
        if (n > 0) {
            result = new Random().nextInt(n);
        }
        return result;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public int getSyCode() {
        // Stored in preferences rather than a field; -1 means it was never set.
        return PreferenceUtils.getInstance().getInt("SY_CODE", -1);
    }

    public void setSyCode(int code) {
        PreferenceUtils.getInstance().putInt("SY_CODE", code);
    }

    /**
     * Reads the persisted scene, not the lastScene field, with 0 as the default before anything is
     * stored.
     */
    public int getPreferenceMapScene() {
        return PreferenceUtils.getInstance().getInt("PREFERENCE_MAP_SCENE", 0);
    }

    /**
     * Writes the scene both to memory and to preferences, so the scene checks below still see it
     * after a restart.
     */
    public void setLastScene(int lastScene) {
        this.lastScene = lastScene;
        PreferenceUtils.getInstance().putInt("PREFERENCE_MAP_SCENE", lastScene);
    }

    /**
     * Scene 2 counts as both advanced and basic, 3 only as advanced, 0 only as basic, and 1 as
     * neither.
     */
    public boolean isSceneAdvanced() {
        return getPreferenceMapScene() == 2 || getPreferenceMapScene() == 3;
    }

    public boolean isSceneBasic() {
        return getPreferenceMapScene() == 2 || getPreferenceMapScene() == 0;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public YQOrder getOrder() {
        return order;
    }

    public void setOrder(YQOrder order) {
        this.order = order;
    }

    public YQOrder getCurrentOrder() {
        return currentOrder;
    }

    public void setCurrentOrder(YQOrder order) {
        this.currentOrder = order;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public YQUserErrorKnowledgeTreeModel getErrorTree() {
        return errorTree;
    }

    public YQUserErrorKnowledgeTreeModel getErrorTreeBackup() {
        return errorTreeBackup;
    }

    public boolean isExamMode() {
        return examMode;
    }

    public void setExamMode(boolean sync) {
        this.examMode = sync;
    }

    public boolean isHomeLoaded() {
        return homeLoaded;
    }

    public void setHomeLoaded(boolean loaded) {
        this.homeLoaded = loaded;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public boolean isReviewMode() {
        return reviewMode;
    }

    public void setReviewMode(boolean reviewMode) {
        this.reviewMode = reviewMode;
    }

    /**
     * The position only matters for 0 and 1. A zero is written as 零 only in the ones place and is
     * otherwise empty. A one in the tens place is empty, so 15 reads 十五 and not 一十五. Digits
     * outside 0 to 9 give the empty string.
     */
    public static String digitToChinese(int d, int kind) {
        String result = "";
        switch (d) {
            case 0:
                if (kind == KIND_ONE) {
                    result = "零";//个
                }
                break;
            case 1:
                if (kind == KIND_TWO) {
                    result = "";
                }else {
                result = "一";
                }
                break;
            case 2:
                result = "二";
                break;
            case 3:
                result = "三";
                break;
            case 4:
                result = "四";
                break;
            case 5:
                result = "五";
                break;
            case 6:
                result = "六";
                break;
            case 7:
                result = "七";
                break;
            case 8:
                result = "八";
                break;
            case 9:
                result = "九";
                break;
        }
        return result;
    }

    /**
     * The ones place and any kind other than 1 to 4 give the empty string.
     */
    public static String digitToChineseUnit(int kind) {
        String result = "";
        switch (kind) {
            case KIND_ONE:
                result = "";//个
                break;
            case KIND_TWO:
                result = "十";
                break;
            case KIND_THREE:
                result = "百";
                break;
            case 4:
                result = "千";
                break;
        }
        return result;
    }

    /**
     * Builds the Chinese reading of a non-negative number up to four digits, first writing the
     * leading digit with its unit and then the rest. Worked examples: 10 gives 十, 15 gives 十五, 305
     * gives 三百零五, 315 gives 三百一十五, 2015 gives 二千零一十五, and 2315 gives 二千三百一十五.
     */
    public static String numberToChinese(int number){
        String str = String.valueOf(number);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        int unitNum = str.length();//bits数量
        if(unitNum > 1){//多于1位数
            // The leading digit is the number divided by 10 to the power (digits - 1): for 315,
            // 315 / 100 = 3 gives 三 followed by 百.
            sb.append(digitToChinese(number / ((int)Math.pow(10, unitNum - 1)), unitNum)).append(digitToChineseUnit(unitNum));
            // Exact multiples stop here so no trailing zero is spoken: 20 gives 二十 and 300 gives
            // 三百.
            if(number % (int)Math.pow(10, unitNum - 1) == 0) return sb.toString();
        }

        if(unitNum == 1){//个位数
            sb.append(digitToChinese(number, KIND_ONE));
        }

        if(unitNum == 2){//两位数
            // Only the ones digit remains, and a zero yields nothing there, although exact tens
            // have already returned above.
            sb.append(digitToChinese(number % (int)Math.pow(10, 2-1), KIND_NONE));
        }

        if(unitNum == 3){//三位数
            // A remainder below 10 means the tens digit is zero, so 零 is inserted: 305 gives 三百
            // then 零五.
            if (number % (int)Math.pow(10, 3-1) < 10) {
                sb.append("零").append(digitToChinese(number % (int)Math.pow(10, 3-1), KIND_THREE));
            } else {
                // The tens digit is written with KIND_THREE so that 1 appears as 一: 315 gives 一十五
                // here, and 310 gives 一十 because a zero ones digit is empty.
                sb.append(digitToChinese((number % (int)Math.pow(10, 3-1)) / (int)Math.pow(10, 3-2), KIND_THREE))
                        .append("十")
                        .append(digitToChinese(number % (int)Math.pow(10, 3-2), KIND_NONE));
            }
        }

        if(unitNum == 4){//四位数
            // The hundreds and tens are both zero: 2005 gives 二千零五.
            if (number % (int)Math.pow(10, 4-1) < 10) {
                sb.append("零").append(digitToChinese(number % (int)Math.pow(10, 4-1), KIND_THREE));
            } else if(number % (int)Math.pow(10, 4-1) < 100){
                // The hundreds digit is zero but the tens digit is not: 2015 gives 零一十五, and 2050
                // gives 零五十.
                sb.append("零").append(digitToChinese((number % (int)Math.pow(10, 4-1)) / (int)Math.pow(10, 4-3), KIND_THREE))
                        .append("十")
                        .append(digitToChinese(number % (int)Math.pow(10, 4-3), KIND_NONE));
            } else {
                // When the hundreds digit is non-zero, the last three digits are spelled by the
                // three-digit branch through recursion: 2305 gives 二千 followed by 三百零五.
                sb.append(numberToChinese(number % (int)Math.pow(10, 4-1)));
            }
        }
        return sb.toString();
    }

    /**
     * 切换颜色
     */
    public SpannableString colorSpan(Context context, String text, int spanStartIndex, int color) {
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, color));
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(colorSpan, spanStartIndex, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 获取主题颜色
     *
     * @param resId 主题中的一个colorAttr资源id
     */
    public int getThemeColor(Context context, int resId) {
        if (typedValue == null) typedValue = new TypedValue();
        context.getTheme().resolveAttribute(resId, typedValue, true);
        return ContextCompat.getColor(context, typedValue.resourceId);
    }

    /**
     * Combines getThemeColor and colorSpan, but with a local TypedValue, so it does not touch the
     * shared field.
     */
    public SpannableString colorSpanWithAttr(Context context, String text, int spanStartIndex, int color) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(color, typedValue, true);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, typedValue.resourceId));
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(colorSpan, spanStartIndex, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * The caller sets the end index here. INCLUSIVE_EXCLUSIVE means text inserted at the start
     * position joins the span, while text inserted at the end does not.
     */
    public SpannableString colorSpanRange(Context context, String text, int spanStartIndex, int endIndex, int color) {
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, color));
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(colorSpan, spanStartIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Unlike isPhoneNumber, this checks only that the string has 11 digits, so any leading digits
     * pass.
     */
    public boolean isValidPhoneLength(String str) {
        boolean isDigits = isDigits(str);//判断字符串是否是数字
        if (isDigits && str.length() == 11) {
            return true;
        }
        return false;
    }

    //判断字符串是否是数字
    public boolean isDigits(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 将传入的数字除以100，四舍五入保留一位小数后取整
     */
    public int getPercentInt(int number) {
        return divideInt(number, 100);
    }

    /**
     * 将传入的数字除以100并保留两位小数，如：输入数字97，方法返回值为 0.97
     */
    public double toPercent(int number) {
        return divideDouble(number, 100);
    }

    /**
     * stripTrailingZeros removes zeros like the one in 1.0, and toPlainString keeps 1000 as "10"
     * rather than the scientific form 1E+1 that stripping would otherwise print. Zero is handled
     * separately and gives "0".
     */
    public String toPercentText(int number) {
        if (number != 0) {
            return BigDecimal.valueOf(toPercent(number)).stripTrailingZeros().toPlainString();
        }
        return String.valueOf(0);
    }

    /**
     * The first argument is divided by the second, rounded half up to one decimal, then truncated
     * to an int. A zero second argument is not guarded here, and BigDecimal.divide throws
     * ArithmeticException for it.
     */
    public int divideInt(int divisor, int dividendBase) {
        BigDecimal bigDivisor = new BigDecimal(Integer.toString(divisor));
        BigDecimal bigDividendBase = new BigDecimal(Integer.toString(dividendBase));
        int scale = 1;
        return bigDivisor.divide(bigDividendBase, scale, BigDecimal.ROUND_HALF_UP).intValue();
    }

    /**
     * A zero second argument returns 0 and does not throw; otherwise one decimal is kept, rounded
     * half up, so 1 and 3 give 0.3.
     */
    public float divideFloat(int divisor, int dividendBase) {
        if(dividendBase == 0) return 0f;

        BigDecimal bigDivisor = new BigDecimal(Integer.toString(divisor));
        BigDecimal bigDividendBase = new BigDecimal(Integer.toString(dividendBase));
        int scale = 1;
        return bigDivisor.divide(bigDividendBase, scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Works like divideFloat but keeps two decimals, so 2 and 3 give 0.67, and a zero second
     * argument gives 0.
     */
    public double divideDouble(int divisor, int dividendBase) {
        if(dividendBase == 0) return 0f;
        BigDecimal bigDivisor = new BigDecimal(Integer.toString(divisor));
        BigDecimal bigDividendBase = new BigDecimal(Integer.toString(dividendBase));
        int scale = 2;
        return bigDivisor.divide(bigDividendBase, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public boolean isXiaomiDevice() {
        // The comparison is exact and case-sensitive against Build.MANUFACTURER.
        if("Xiaomi".equals(Build.MANUFACTURER)) {
            return true;
        }

        return false;
    }

    /**
     * Asks a vendor configuration class, looked up by reflection, whether the fold hardware
     * feature is present. If the class or a method is missing, or a call fails with one of the
     * four caught reflection exceptions, the result stays false.
     */
    public boolean isFoldDevice() {
        boolean result = false;

        final String OPLUS_FEATURE_CONFIG_MANAGER = "com.oplus.content.OplusFeatureConfigManager";
        final String HARDWARE_TYPE_FOLD = "oplus.hardware.type.fold";

        try {
            Class<?> cls = Class.forName(OPLUS_FEATURE_CONFIG_MANAGER);

            Method getInstanceMethod = cls.getMethod("getInstance");
            // getInstance is static, so it is invoked with a null receiver.
            Object oplusFeatureConfigManager = getInstanceMethod.invoke(null);

            // getDeclaredMethod finds only methods declared on this class itself, not inherited
            // ones.
            Method hasFeatureMethod = cls.getDeclaredMethod("hasFeature", String.class);
            //方法返回值不为空并且为Boolean类型，方法执行成功
            Object returnObject = hasFeatureMethod.invoke(oplusFeatureConfigManager, HARDWARE_TYPE_FOLD);

            // instanceof is also false for a null return, so a null answer leaves the result
            // false.
            if (returnObject instanceof Boolean) {
                result = (Boolean) returnObject;
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return result;
    }

    public int getPageLimit() {
        return pageLimit;
    }

    public void setPageLimit(int pageLimit) {
        this.pageLimit = pageLimit;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setCurrentMap(YQMap map) {
        currentMap = map;
    }

    public YQMap getCurrentMap() {
        return currentMap;
    }

    /**
     * An existing entry with the same id is replaced.
     */
    public void cacheMap(YQMap map) {
        if (mapCache != null) {
            mapCache.put(map.getId(), map);
        }
    }

    /**
     * Returns null for an id that was never cached.
     */
    public YQMap getMap(Integer mapId) {
        if (mapCache != null) return mapCache.get(mapId);
        return null;
    }

    public int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Uses the density from the given context only: 10dp at density 2.75 gives 27.5 + 0.5, which
     * truncates to 28.
     */
    public int dpToPx(Context context, float dipVlue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipVlue * scale + 0.5f);
    }

    public int pxToDp(float pxValue) {
        // With a context the result is rounded (45px at density 3 gives 15.5, which truncates to
        // 15); without one it divides by 2 and truncates with no rounding, so 45 gives 22.
        return (int) (context != null ? pxValue / context.getResources().getDisplayMetrics().density + 0.5f : pxValue / 2.0f);
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    /**
     * The ideographic comma is placed between items only, so ["a","b","c"] gives "a、b、c", a single
     * item has no comma, and an empty list gives "".
     */
    public String joinWithSeparator(List<String> list) {
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < list.size(); i++) {
            builder.append(list.get(i));

            if (i == list.size() - 1) continue;

            builder.append("、");
        }

        return builder.toString();
    }

    /**
     * One URL per ad in list order, including null URLs; a null list throws.
     */
    public ArrayList<String> extractBgUrls(ArrayList<YQAd> list) {
        ArrayList<String> result = new ArrayList<>();
        for (YQAd ad : list) {
            result.add(ad.getBgUrl());
        }
        return result;
    }

    public int getBannerIndex() {
        return bannerIndex;
    }

    public void setBannerIndex(int bannerIndex) {
        this.bannerIndex = bannerIndex;
    }

    public boolean isVisitorAb() {
        // Groups 1 and 2 both count as in the test, and the default 0 means the user was never
        // assigned.
        int value = PreferenceUtils.getInstance().getInt("KEY_AB_TEST_VISITOR", 0);
        if (value == 1 || value == 2) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isVisitorGroupB() {
        // Only group 2 qualifies here, so it is a subset of isVisitorAb.
        return PreferenceUtils.getInstance().getInt("KEY_AB_TEST_VISITOR", 0) == 2;
    }

    public boolean isErrorLibraryAbTest() {
        // Each of these A/B checks is on only for a stored value of exactly 1; the default 0 keeps
        // it off.
        return PreferenceUtils.getInstance().getInt("KEY_AB_TEST_ERROR_LIBRARY", 0) == 1;
    }

    public boolean isRandomExerciseAb() {
        return PreferenceUtils.getInstance().getInt("KEY_AB_TEST_RANDOM_EXECISE", 0) == 1;
    }

    public boolean isMyCourseExposeAb() {
        return PreferenceUtils.getInstance().getInt("KEY_AB_TEST_MY_COURSE_EXPOSE", 0) == 1;
    }

    public void setVouchers(ArrayList<YQVoucher> vouchers) {
        this.vouchers = vouchers;
    }

    public ArrayList<YQVoucher> getVouchers() {
        return vouchers;
    }

    public void setUserGrade(String userGrade) {
        this.userGrade = userGrade;
    }

    public String getUserGrade() {
        return userGrade;
    }

    /**
     * The return value is the reverse of addUniqueKey: true means the key was already seen, and
     * false means it was just recorded, including on the very first call.
     */
    public boolean checkAndAddSeen(String key) {
        // Keys are compared after this conversion, so two inputs that convert to the same key
        // count as one.
        key = SpanUtils.getInstance().toKey(key);
        if (seenKeys == null) {
            seenKeys = new ArrayList<>();
            seenKeys.add(key);
            return false;
        } else {
            if (seenKeys.contains(key)) {
                return true;
            } else {
                seenKeys.add(key);
                return false;
            }
        }
    }

    // 在 0、1、2 之间循环取下一个值
    public int nextIndex(int index) {
        // Any value other than 2 is incremented, so the cycle holds only when the caller starts
        // within 0 to 2; for example, 5 gives 6.
        if (index != 2) {
            return index + 1;
        }
        return 0;
    }
}
