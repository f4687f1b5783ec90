/*
 * Holds the signed-in user's session as one process-wide instance: tokens, the server user object
 * with its nested extend object, and in-memory selection and UI flags. The constructor restores
 * the session by decrypting the user_info entry of the USER preferences and handing it to
 * loadFromJson. saveLogin, saveUserJson and every persisting setter write an AES-encrypted JSON
 * string back under that same key. Profile fields are read through getUserJson and getExtend,
 * which create empty objects on demand, so getters return defaults instead of failing when no user
 * is loaded. Completeness checks combine several extend fields, and the address methods check a
 * delivery address against XML assets, one level at a time.
 */
package com.zalravia.base.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.zalravia.base.utils.PreferenceUtils2;
import com.zalravia.base.utils.ThemeManager;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.common.account.AccountManager;
import com.zalravia.crypto.AesDecryptor;
import com.zalravia.crypto.AesEncryptor;
import com.zalravia.logicprocessor.model.common.YQExpress;
import com.zalravia.logicprocessor.model.order.YQAddress;
import com.zalravia.logicprocessor.model.user.YQUserLogin;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Singleton class to manage user session and related data.
 */
public class UserSession {

    /**
     * Fixed exam and segment values that the stage and completeness checks compare the stored
     * extend strings against.
     */
    private static final String KINDERGARTEN = "幼儿园";
    private static final String TEACHER_CERTIFICATE = "教师资格证";
    private static final String TEACHER_RECRUITMENT = "教师招聘";
    private static final String NATIONAL_EXAM = "国考";
    private static final String PUBLIC_INSTITUTION = "事业单位";
    private static final String CIVIL_SERVANT = "公务员";

    /**
     * Becomes true once loaded user data has status 1. Only clearUser sets it back to false, so
     * loading data with another status does not clear it.
     */
    private boolean active;
    /**
     * Returned by getToken unless the YQUtils token takes precedence, and written into every
     * persisted blob.
     */
    private String token;
    private String dotToken;
    /**
     * The server user object, replaced by an empty object in getUserJson so readers never see
     * null; its extend child holds the profile fields.
     */
    private JSONObject userData;
    private Bitmap avatar;

    /**
     * -1 means no category has been chosen; reset and getValidSelectedLevel rely on this sentinel,
     * which selectedLevel shares.
     */
    private int selectedCategory = -1;
    private int selectedSubcategory = 0;
    private int selectedLevel = -1;
    /**
     * Raised by reset for callers to observe, and cleared only through setNeedsReset.
     */
    private boolean needsReset = false;
    private boolean dataLoaded = false;
    private boolean guideShown = false;
    private boolean premium = false;
    private boolean notified = false;
    private String statusFlag = "false";
    private boolean registered;

    /**
     * The JVM initialises this holder class once, on the first getInstance call, so the
     * constructor runs a single time and loads the stored session then.
     */
    private static class InstanceHolder {
        static final UserSession INSTANCE = new UserSession();
    }

    public static UserSession getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Starts inactive and fills the state from the stored blob. A missing entry, or a decrypt or
     * JSON failure, leaves an empty session and only logs the exception.
     */
    private UserSession() {
        active = false;
        try {
            // Reads through the YQUtils context, while writes go through the AccountManager
            // context; both open the preferences file named USER.
            SharedPreferences prefs = YQUtils.getInstance().getContext().getSharedPreferences("USER", Context.MODE_PRIVATE);
            String encryptedData = prefs.getString("user_info", null);
            if (encryptedData != null) {
                String decryptedData = AesDecryptor.decrypt(encryptedData);
                JSONObject userInfo = new JSONObject(decryptedData);
                loadFromJson(userInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks first so a bitmap is never recycled twice; the reference is dropped only when a
     * recycle actually happened.
     */
    public void recycleAvatar() {
        if (avatar != null && !avatar.isRecycled()) {
            avatar.recycle();
            avatar = null;
        }
    }

    /**
     * Sets both selections back to the -1 sentinel and raises needsReset; selectedSubcategory
     * keeps its value.
     */
    public void reset() {
        selectedLevel = -1;
        selectedCategory = -1;
        needsReset = true;
    }

    /**
     * Stores a login result. Gson turns it into JSON, missing token fields are filled from the
     * current session, applyUserJson updates the in-memory state, and the whole object is
     * encrypted into user_info.
     */
    public void saveLogin(YQUserLogin userLogin) {
        try {
            JSONObject user = null;
            String userLoginGson = YQGsonUtils.toJson(userLogin);
            user = new JSONObject(userLoginGson);
            // isNull is true for both an absent key and a JSON null, so a login response without
            // tokens keeps the tokens already held.
            if (user.isNull("token")) {
                user.put("token", getToken());
            }
            if (user.isNull("dotToken")) {
                user.put("dotToken", getDotToken());
            }
            applyUserJson(user,false);
            SharedPreferences prefs = AccountManager.getInstance().getContext()
                    .getSharedPreferences("USER", Context.MODE_PRIVATE);
            Editor editor = prefs.edit();
            editor.putString("user_info", AesEncryptor.encrypt(user.toString()));
            editor.apply();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores state from a blob of shape {token, dotToken, user, is_register}. The tokens fall
     * back to their current values when the key is absent; user and is_register do not, so an
     * absent user leaves userData null and an absent is_register gives false.
     */
    public void loadFromJson(JSONObject json) {
        if (json == null) {
            userData = new JSONObject();
            return;
        }
        try {
            dotToken = json.optString("dotToken", dotToken);
            token = json.optString("token", token);
            userData = json.optJSONObject("user");
            registered = json.optBoolean("is_register");
            if (userData != null) {
                int status = userData.optInt("status");
                // Only status 1 changes active, and only towards true.
                if (status == 1) {
                    active = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With updateFlag false, token, user object and registration are taken from json as in
     * loadFromJson, while dotToken is left alone. With updateFlag true, only dotToken is taken and
     * everything else stays as it is.
     */
    public void applyUserJson(JSONObject json, boolean updateFlag) {
        // A null json resets userData only when not updating.
        if (!updateFlag && json == null) {
            userData = new JSONObject();
            return;
        }
        try {
            if (updateFlag) {
                dotToken = json.optString("dotToken", dotToken);
            } else {
                token = json.optString("token", token);
                userData = json.optJSONObject("user");
                registered = json.optBoolean("is_register");
                if (userData != null) {
                    int status = userData.optInt("status");
                    if (status == 1) {
                        active = true;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores a server response as the new user_info blob while changing only dotToken in memory.
     * The other fields in json reach memory when the constructor next reads the blob.
     */
    public void saveUserJson(JSONObject json) {
        try {
            // A response without dotToken gets the token value copied in, so later loads find a
            // dotToken; if token is absent too, optString yields an empty string.
            if (json.isNull("dotToken")) {
                json.put("dotToken", json.optString("token"));
            }
            applyUserJson(json, true);
            SharedPreferences prefs = AccountManager.getInstance().getContext()
                    .getSharedPreferences("USER", Context.MODE_PRIVATE);
            Editor editor = prefs.edit();
            editor.putString("user_info", AesEncryptor.encrypt(json.toString()));
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the user out: tokens, user data, avatar and the loaded, premium and guide flags are
     * reset. The editor clear removes every key in the USER file, not only user_info. The
     * selections, notified and registered keep their values.
     */
    public void clearUser() {
        token = null;
        dotToken = null;
        active = false;
        userData = null;
        recycleAvatar();
        avatar = null;
        SharedPreferences prefs = AccountManager.getInstance().getContext()
                .getSharedPreferences("USER", Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
        dataLoaded = false;
        premium = false;
        guideShown = false;
    }

    /**
     * Returns 0 when no user is loaded, because getUserJson then yields an empty object and
     * optLong defaults to 0; the other plain getters default the same way.
     */
    public long getUserId() {
        return getUserJson().optLong("id");
    }

    public long getDataCenterId() {
        return getUserJson().optLong("data_center_id");
    }

    public String getUsername() {
        return getUserJson().optString("username");
    }

    /**
     * Setters of this shape change the cached user object and then rewrite the whole encrypted
     * blob through persistUserInfo, so each call costs one encryption and one preferences write.
     */
    public void setUsername(String username) {
        try {
            getUserJson().put("username", username);
            persistUserInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getSignInGodPhotoUrl() {
        return getUserJson().optString("sign_in_god_photo_url");
    }

    public void setSignInGodPhotoUrl(String url) {
        try {
            getUserJson().put("sign_in_god_photo_url", url);
            persistUserInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPhotoUrl(String url) {
        try {
            getUserJson().put("photo_url", url);
            persistUserInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getPhotoUrl() {
        return getUserJson().optString("photo_url");
    }

    public long getCreateTime() {
        return getUserJson().optLong("create_time");
    }

    /**
     * Returns 0 when the key is absent or its value cannot be read as a long; isBasicInfoComplete
     * treats 0 as unset.
     */
    public long getBirthday() {
        if (getExtend().has("birthday")) {
            try {
                return getExtend().getLong("birthday");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Passing null to put removes the key, after which getBirthday returns 0.
     */
    public void setBirthday(Long birthday) {
        try {
            getExtend().put("birthday", birthday);
            persistUserInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getPhone() {
        return getUserJson().optString("phone");
    }

    /**
     * Keeps the first three characters and everything from index 7 on, with four asterisks in
     * between: 12345678901 becomes 123****8901. Empty numbers and numbers shorter than 11
     * characters give an empty string.
     */
    public String getMaskedPhone() {
        String phone = getPhone();
        if (TextUtils.isEmpty(phone)){
            return "";
        }
        if (phone != null && phone.length() >= 11) {
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return "";
    }

    public String getCity() {
        return getExtendValue("city");
    }

    public void setCity(String city) {
        try {
            getExtend().put("city", city);
            persistUserInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getWorkerStudent() {
        return getExtendValue("worker_student");
    }

    /**
     * Returns null instead of 0 when the key is absent, so callers can tell an unset value from a
     * stored zero; a value that is not an integer also gives null.
     */
    public Integer getHasAttend() {
        try {
            if (getExtend().has("has_attend")) {
                return getExtend().getInt("has_attend");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setHasAttend(int hasAttend) {
        try {
            getExtend().put("has_attend", hasAttend);
            persistUserInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void setWorkerStudent(String string) {
        try {
            getExtend().put("worker_student", string);
            persistUserInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean isMale() {
        return getUserJson().optInt("gender") == 1;
    }

    public int getGender() {
        return getUserJson().optInt("gender");
    }

    public String getGraduateDate() {
        return getExtendValue("graduate_date");
    }

    public void setGraduateDate(String graduateDate) {
        try {
            getExtend().put("graduate_date", graduateDate);
            persistUserInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the named setters, this does not call persistUserInfo. The value is kept in memory
     * and written out with the next persisting call.
     */
    public void setExtendValue(String key, String value) {
        try {
            getExtend().put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps exam and test type to a stage from 0 to 3. TEACHER_CERTIFICATE gives 0 or 1, and any
     * other exam, including none, gives 2 or 3. The lower value applies when the test type equals
     * the literal compared here, so a null test type yields 1 or 3.
     */
    public int getUserStage() {
        int result = 0;
        if (TextUtils.equals(getExam(), TEACHER_CERTIFICATE)) {
            if (TextUtils.equals(getTestType(), "笔试")) {
                result = 0;
            } else {
                result = 1;
            }
        } else {
            if (TextUtils.equals(getTestType(), "笔试")) {
                result = 2;
            } else {
                result = 3;
            }
        }
        return result;
    }

    public void setGender(int gender) {
        try {
            getUserJson().put("gender", gender);
            persistUserInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getMajor() {
        return getExtendValue("major");
    }

    public void setMajor(String major) {
        try {
            getExtend().put("major", major);
            persistUserInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean isNeedsReset() {
        return needsReset;
    }

    public void setNeedsReset(boolean needsReset) {
        this.needsReset = needsReset;
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    public void setDataLoaded(boolean dataLoaded) {
        this.dataLoaded = dataLoaded;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean isRegistered) {
        this.registered = isRegistered;
    }

    /**
     * The empty object created here is not persisted on its own; it is written only when a
     * persisting setter runs.
     */
    public JSONObject getUserJson() {
        if (userData == null) {
            userData = new JSONObject();
        }
        return userData;
    }

    public Bitmap getAvatar() {
        return avatar;
    }

    public void setAvatar(Bitmap avatar) {
        this.avatar = avatar;
    }

    public int getCrystals() {
        return getUserJson().optInt("crystals");
    }

    public void setCrystals(int crystal) {
        try {
            getUserJson().put("crystals", crystal);
            persistUserInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When ThemeManager reports enabled, a non-null token from YQUtils takes precedence over the
     * held one. persistUserInfo also calls this, so that token can end up in the stored blob.
     */
    public String getToken() {
        if (ThemeManager.getInstance().isEnabled()) {
            return YQUtils.getInstance().getUserToken() == null ? token : YQUtils.getInstance().getUserToken();
        }
        return token;
    }

    /**
     * Persists at once, together with the current user object and dotToken.
     */
    public void setToken(String token) {
        this.token = token;
        persistUserInfo();
    }

    public String getDotToken() {
        return dotToken;
    }

    public void setDotToken(String dotToken) {
        this.dotToken = dotToken;
        persistUserInfo();
    }

    public int getSelectedLevel() {
        return selectedLevel;
    }

    public void setSelectedLevel(int selectedLevel) {
        this.selectedLevel = selectedLevel;
    }

    public int getSelectedCategory() {
        return selectedCategory;
    }

    public void setSelectedCategory(int selectedCategory) {
        this.selectedCategory = selectedCategory;
    }

    public int getSelectedSubcategory() {
        return selectedSubcategory;
    }

    public void setSelectedSubcategory(int selectedSubcategory) {
        this.selectedSubcategory = selectedSubcategory;
    }

    /**
     * Returns the level only when a category is also chosen; for example, selectedLevel 2 with
     * selectedCategory -1 gives -1.
     */
    public int getValidSelectedLevel() {
        if (selectedLevel == -1 || selectedCategory == -1) {
            return -1;
        }
        return selectedLevel;
    }

    public boolean isGuideShown() {
        return guideShown;
    }

    public void setGuideShown(boolean guideShown) {
        this.guideShown = guideShown;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public boolean isNotified() {
        return notified;
    }

    public void setNotified(boolean notified) {
        this.notified = notified;
    }

    /**
     * Boxes the result of optBoolean, which is false for an absent key, so the value is never
     * null.
     */
    public Boolean isTeacher() {
        return getUserJson().optBoolean("is_teacher");
    }

    public boolean isPaidUser() {
        return getUserJson().optBoolean("is_paid");
    }

    public boolean isTester() {
        return getUserJson().optBoolean("is_tester");
    }

    public String getProvince() {
        return getExtendValue("province");
    }

    public void setProvince(String province) {
        try {
            getExtend().put("province", province);
            persistUserInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getSegment() {
        return getExtendValue("segment");
    }

    public void setSegment(String segment) {
        try {
            getExtend().put("segment", segment);
            persistUserInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getExam() {
        return getExtendValue("exam");
    }

    public void setExam(String exam) {
        try {
            getExtend().put("exam", exam);
            persistUserInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getTestType() {
        return getExtendValue("test_type");
    }

    public void setTestType(String testType) {
        try {
            getExtend().put("test_type", testType);
            persistUserInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getCollege() {
        return getExtendValue("college");
    }

    public void setCollege(String college) {
        try {
            getExtend().put("college", college);
            persistUserInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getExamDate() {
        return getExtendValue("exam_date");
    }

    public void setExamDate(String examDate) {
        try {
            getExtend().put("exam_date", examDate);
            persistUserInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getCourse() {
        return getExtendValue("course");
    }

    public void setCourse(String course) {
        try {
            getExtend().put("course", course);
            persistUserInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public Integer getParttime() {
        try {
            if (getExtend().has("parttime")) {
                return getExtend().getInt("parttime");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setParttime(int parttime) {
        try {
            getExtend().put("parttime", parttime);
            persistUserInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean isExamFinish() {
        return getExtend().optBoolean("exam_finish");
    }

    public void setExamFinish(boolean isFinished) {
        try {
            getExtend().put("exam_finish", isFinished);
            persistUserInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The null check keeps equals from being called when no segment is stored.
     */
    public boolean isKindergartenSegment() {
        return getExtendValue("segment") != null && getExtendValue("segment").equals("幼儿园");
    }

    /**
     * Joins exam and test type with a hyphen, treating null as empty: exam A with no test type
     * gives "A-", and with both missing the result is an empty string.
     */
    public String getExamLabel() {
        String type = getExam() == null ? "" : getExam();
        String extra = getTestType() == null ? "" : getTestType();
        String result;
        if ((type + extra).length() == 0) {
            result = "";
        } else {
            result = type + "-" + extra;
        }
        return result;
    }

    public String getAssistantCode() {
        return getUserJson().optString("assistant_code");
    }

    /**
     * Stores an int flag; isUserPasswordFinished counts only the value 1 as finished, and
     * setUserinfoFinish works the same way.
     */
    public void setUserpasswordFinish(int isFinished) {
        try {
            getExtend().put("userpassword_finish", isFinished);
            persistUserInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void setUserinfoFinish(int isFinished) {
        try {
            getExtend().put("userinfo_finish", isFinished);
            persistUserInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean isUserPasswordFinished() {
        return getExtend().optInt("userpassword_finish") == 1;
    }

    public boolean isUserInfoFinished() {
        return getExtend().optInt("userinfo_finish") == 1;
    }

    public boolean isPhoneEmpty() {
        return TextUtils.isEmpty(getPhone());
    }

    /**
     * Requires a non-zero birthday and a stored parttime, where any value including 0 counts.
     * Worker/student, education, college, major and graduation date must all be non-empty.
     */
    public boolean isBasicInfoComplete() {
        return getBirthday() != 0
                && !TextUtils.isEmpty(getWorkerStudent())
                && getParttime() != null
                && !TextUtils.isEmpty(getEducation())
                && !TextUtils.isEmpty(getCollege())
                && !TextUtils.isEmpty(getMajor())
                && !TextUtils.isEmpty(getGraduateDate());
    }

    /**
     * Needs exam, test type and segment. Province is then required, except when exam is
     * CIVIL_SERVANT and segment is NATIONAL_EXAM; for example, exam CIVIL_SERVANT, segment
     * PUBLIC_INSTITUTION and no province gives false.
     */
    public boolean isProfileComplete() {
        String segment = getSegment();
        String province = getProvince();
        String exam = getExam();
        String testType = getTestType();
        if (!TextUtils.isEmpty(exam) && !TextUtils.isEmpty(testType) && !TextUtils.isEmpty(segment)) {
            if (exam.equals(CIVIL_SERVANT)) {
                if (segment.equals(NATIONAL_EXAM)) {
                    return true;
                }
                return !TextUtils.isEmpty(province);
            }
            return !TextUtils.isEmpty(province);
        }
        return false;
    }

    /**
     * Needs exam, test type and segment first. TEACHER_CERTIFICATE then needs a course unless the
     * segment is the kindergarten value. TEACHER_RECRUITMENT needs a province, plus a course
     * outside kindergarten. Any other exam gives false.
     */
    public boolean isTeacherInfoComplete() {
        boolean result = false;
        String course = getCourse();
        String province = getProvince();
        String segment = getSegment();
        String exam = getExam();
        String testType = getTestType();
        if ((!TextUtils.isEmpty(exam) && !TextUtils.isEmpty(testType) && !TextUtils.isEmpty(segment))) {
            if (exam.equals(TEACHER_CERTIFICATE)) {
                if (segment.equals("幼儿园")) {
                    return true;
                } else {
                    // A certificate profile without a course falls through to the recruitment
                    // check, which cannot match, and ends with false.
                    if (!TextUtils.isEmpty(course)) {
                        return true;
                    }
                }
            }
            if (exam.equals(TEACHER_RECRUITMENT)) {
                if (segment.equals("幼儿园")) {
                    if (TextUtils.isEmpty(province)) {
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    if (!TextUtils.isEmpty(course) && !TextUtils.isEmpty(province)) {
                        return true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Each filter type has its own flag key; type 2, for example, reads FREE_LIVE_FILTER_SELECT2,
     * which defaults to false.
     */
    public boolean isFreeLiveFilterSelected(int type) {
        return PreferenceUtils2.getInstance().getBoolean("FREE_LIVE_FILTER_SELECT" + type, false);
    }

    public void saveFreeLiveFilter(boolean isSelected, int type) {
        PreferenceUtils2.getInstance().putBoolean("FREE_LIVE_FILTER_SELECT" + type, isSelected);
    }

    public String getEducation() {
        return getExtendValue("education");
    }

    public void setEducation(String education) {
        try {
            getExtend().put("education", education);
            persistUserInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new list, empty when user_identity is absent. An element that cannot be read ends
     * the loop, and the entries read before it are kept.
     */
    public ArrayList<String> getUserIdentities() {
        ArrayList<String> identities = new ArrayList<>();
        try {
            JSONArray array = getUserJson().optJSONArray("user_identity");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    identities.add(array.getString(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return identities;
    }

    public void setGenderValue(int gender) {
        try {
            getUserJson().put("gender", gender);
            persistUserInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates and persists an empty extend object when it is missing, then reads it back from the
     * user object. Callers get the instance stored there, so their puts change the cached data
     * directly.
     */
    public JSONObject getExtend() {
        if (getUserJson().optJSONObject("extend") == null) {
            setExtend(new JSONObject());
        }
        return getUserJson().optJSONObject("extend");
    }

    public void setExtend(JSONObject extend) {
        try {
            getUserJson().put("extend", extend);
            persistUserInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * optString renders a JSON null as the text null, so that text is treated like an absent key
     * and returns null. Other values that are not strings come back in their string form.
     */
    private String getExtendValue(String key) {
        if (getExtend().has(key) && !getExtend().optString(key).equals("null")) {
            return getExtend().optString(key);
        }
        return null;
    }

    /**
     * Writes the blob shape that loadFromJson reads back at start-up: user, token and dotToken,
     * with no is_register, so a session restored from it has registered false. Failures are only
     * logged, and the in-memory change remains.
     */
    private void persistUserInfo() {
        try {
            JSONObject allData = new JSONObject();
            allData.put("user", getUserJson());
            allData.put("token", getToken());
            allData.put("dotToken", getDotToken());
            SharedPreferences prefs = AccountManager.getInstance().getContext()
                    .getSharedPreferences("USER", Context.MODE_PRIVATE);
            Editor editor = prefs.edit();
            editor.putString("user_info", AesEncryptor.encrypt(allData.toString()));
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The provinces of the address assets, in their order there.
     */
    public List<YQAddress> getProvinces() {
        // A parentId of 0 accepts every Address element without looking at its parent attribute.
        return loadAddressesFromAsset("provinces.xml", 0);
    }

    /**
     * Walks province, city, section and village; each name must match an entry whose parent is the
     * id found one level up. A section with no villages is valid on its own; otherwise the village
     * must be given and found. Each call parses the asset files again.
     */
    public boolean isExpressAddressValid(YQExpress express) {
        List<YQAddress> allAddresses = loadAddressesFromAsset("provinces.xml", 0);
        YQAddress provinceAddress = findAddressByName(allAddresses, express.getExpressProvince());
        if (provinceAddress == null) {
            return false;
        }
        allAddresses = loadAddressesFromAsset("cities.xml", provinceAddress.getId());
        YQAddress cityAddress = findAddressByName(allAddresses, express.getExpressCity());
        if (cityAddress == null) {
            return false;
        }
        allAddresses = loadAddressesFromAsset("sections.xml", cityAddress.getId());
        YQAddress sectionAddress = findAddressByName(allAddresses, express.getExpressSection());
        if (sectionAddress == null) {
            return false;
        }
        allAddresses = loadAddressesFromAsset("villages.xml", sectionAddress.getId());
        if (allAddresses.size() == 0) {
            return true;
        }
        if (TextUtils.isEmpty(express.getExpressVillage())) {
            return false;
        }
        return findAddressByName(allAddresses, express.getExpressVillage()) != null;
    }

    /**
     * Reads attributes by position: 0 is the id, 1 the name, 2 the parent id and 3 the type. An
     * I/O or parse error is logged, and the entries read so far are returned.
     */
    private List<YQAddress> loadAddressesFromAsset(String assetName, int parentId) {
        List<YQAddress> addresses = new ArrayList<>();
        InputStream inputStream = null;
        try {
            inputStream = AccountManager.getInstance().getContext().getAssets().open(assetName);
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(inputStream, "UTF-8");
            int eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    if (xpp.getName().equals("Address")) {
                        YQAddress address;
                        // Top-level entries get pId 0 without reading attribute 2.
                        if (parentId == 0) {
                            address = new YQAddress();
                            address.setId(Integer.valueOf(xpp.getAttributeValue(0)));
                            address.setName(xpp.getAttributeValue(1));
                            address.setpId(0);
                            address.setType(Integer.valueOf(xpp.getAttributeValue(3)));
                            addresses.add(address);
                        } else {
                            int p = Integer.valueOf(xpp.getAttributeValue(2));
                            if (p == parentId) {
                                address = new YQAddress();
                                address.setId(Integer.valueOf(xpp.getAttributeValue(0)));
                                address.setName(xpp.getAttributeValue(1));
                                address.setpId(p);
                                address.setType(Integer.valueOf(xpp.getAttributeValue(3)));
                                addresses.add(address);
                            }
                        }
                    }
                }
                eventType = xpp.next();
            }
        } catch (IOException | XmlPullParserException e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the asset stream is released after both success and failure.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return addresses;
    }

    /**
     * Returns the first entry whose name equals name exactly; a null name matches nothing.
     */
    private YQAddress findAddressByName(List<YQAddress> addresses, String name) {
        for (YQAddress address : addresses) {
            if (address.getName().equals(name)) {
                return address;
            }
        }
        return null;
    }
}
