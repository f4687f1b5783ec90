/*
 * Opens the app's single SQLite database for every local store. get() builds the helper lazily
 * from the application context that AccountManager returns and hands back the writable database.
 * On the first open of a new file, SQLiteOpenHelper runs onCreate, which creates every table at
 * once. Most tables have a composite primary key, so a store can upsert with insertWithOnConflict
 * and CONFLICT_REPLACE.
 */
package com.zalravia.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalravia.common.account.AccountManager;

/**
 * The app's local records in one SQLite database: play progress, doubts, mock-exam answers,
 * drafts, downloaded question records, download times, exercise answer records, comment
 * drafts, practice positions, practice answers not yet sent and favourite questions. Each store
 * keeps its own table.
 */
public final class LocalDatabase extends SQLiteOpenHelper {

    private static final String NAME = "local_records.db";
    /**
     * onCreate runs only for a database file that does not exist yet. A changed table definition
     * therefore reaches an existing file only through a higher version and onUpgrade.
     */
    private static final int VERSION = 1;

    /**
     * Shared by all callers; the synchronized get() is the only place that reads or replaces it.
     */
    private static LocalDatabase instance;

    private final Context context;

    private LocalDatabase(Context context) {
        super(context, NAME, null, VERSION);
        this.context = context;
    }

    /** The database of the running application. */
    public static synchronized SQLiteDatabase get() {
        Context context = AccountManager.getInstance().getContext();
        // An identity check: a different Context object from AccountManager causes a new helper to
        // be built for it.
        if (instance == null || instance.context != context) {
            instance = new LocalDatabase(context);
        }
        // SQLiteOpenHelper keeps the database it opened, so later calls on the same helper return
        // that open database instead of reopening the file.
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE play_progress (course_id INTEGER, lesson_id INTEGER, room_id INTEGER,"
                + " progress INTEGER, PRIMARY KEY (course_id, lesson_id, room_id))");
        db.execSQL("CREATE TABLE doubts (exam_id INTEGER, question_id INTEGER,"
                + " PRIMARY KEY (exam_id, question_id))");
        db.execSQL("CREATE TABLE mock_answers (exam_id INTEGER, question_id INTEGER, answer TEXT,"
                + " correct INTEGER, user_score TEXT, use_time INTEGER, PRIMARY KEY (exam_id, question_id))");
        db.execSQL("CREATE TABLE drafts (type TEXT, question_id TEXT, content TEXT,"
                + " PRIMARY KEY (type, question_id))");
        db.execSQL("CREATE TABLE records (task_id INTEGER, id INTEGER, update_time INTEGER, data TEXT,"
                + " PRIMARY KEY (task_id, id))");
        db.execSQL("CREATE TABLE download_time (test_type INTEGER PRIMARY KEY, time INTEGER)");
        // No primary key, unlike the other tables, so every insert adds a row.
        db.execSQL("CREATE TABLE exercise_records (mission_id INTEGER, type INTEGER, level_id INTEGER,"
                + " answer TEXT)");
        db.execSQL("CREATE TABLE comment_drafts (course_id INTEGER, reply_id INTEGER, parent_id INTEGER,"
                + " reply_to INTEGER, content TEXT, media TEXT,"
                + " PRIMARY KEY (course_id, reply_id, parent_id, reply_to))");
        db.execSQL("CREATE TABLE practice_index (level_id INTEGER, type TEXT, user_id INTEGER,"
                + " mission_id INTEGER, current_index INTEGER, PRIMARY KEY (level_id, type, user_id))");
        db.execSQL("CREATE TABLE pending_practice (mission_id INTEGER, level_id INTEGER, type TEXT,"
                + " data TEXT, update_time INTEGER, PRIMARY KEY (mission_id, level_id, type))");
        // Keyed by question_id alone, so a question has one status row whatever level or map it
        // appears in.
        db.execSQL("CREATE TABLE question_status (question_id INTEGER PRIMARY KEY, status INTEGER, data TEXT)");
        db.execSQL("CREATE TABLE level_questions (map_id INTEGER, chapter_id INTEGER, level_id INTEGER,"
                + " question_id INTEGER, data TEXT, PRIMARY KEY (map_id, chapter_id, level_id, question_id))");
        db.execSQL("CREATE TABLE challenge_questions (map_id INTEGER, level_id INTEGER, question_id INTEGER,"
                + " data TEXT, PRIMARY KEY (map_id, level_id, question_id))");
        // scene holds the strings QuestionRepository queries with, such as "mission" or "exam".
        db.execSQL("CREATE TABLE favorites (scene TEXT, owner_id INTEGER, question_id INTEGER,"
                + " PRIMARY KEY (scene, owner_id, question_id))");
    }

    /**
     * With VERSION at 1, SQLiteOpenHelper never calls this method.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
