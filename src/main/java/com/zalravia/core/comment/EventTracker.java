/*
 * Keeps one comment draft per comment box in the comment_drafts table. The four ids together form
 * the row's key: the private read helper fetches one column for that key, the getters turn a
 * missing row into an empty result, saveDraft overwrites the row, and clearDraft removes it.
 * Pictures are stored as a Gson JSON list.
 */
package com.zalravia.core.comment;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalravia.data.db.LocalDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The unsent comment (text and picked pictures) of each comment box, keyed by course, reply,
 * parent and the replied-to id (0 for none).
 */
public class EventTracker {

    /**
     * Matches the four-column primary key of comment_drafts, so a query or delete touches at most
     * one row.
     */
    private static final String WHERE = "course_id = ? AND reply_id = ? AND parent_id = ? AND reply_to = ?";

    private final Gson gson = new Gson();

    /**
     * The order must follow the placeholders in WHERE; course 12 with no reply, parent or
     * replied-to id gives {"12", "0", "0", "0"}.
     */
    private static String[] key(int courseId, int replyId, int parentId, int replyTo) {
        return new String[]{String.valueOf(courseId), String.valueOf(replyId), String.valueOf(parentId),
                String.valueOf(replyTo)};
    }

    private String read(String column, int courseId, int replyId, int parentId, int replyTo) {
        try (Cursor cursor = LocalDatabase.get().query("comment_drafts", new String[]{column}, WHERE,
                key(courseId, replyId, parentId, replyTo), null, null, null)) {
            // Null when the box has no row, or when the stored column is null; try-with-resources
            // closes the cursor either way.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** The saved text, "" when none. */
    public String getDraftContent(int courseId, int replyId, int parentId, int replyTo) {
        String content = read("content", courseId, replyId, parentId, replyTo);
        return content == null ? "" : content;
    }

    /** The saved pictures, an empty list when none. */
    public List<LocalMedia> getDraftMedia(int courseId, int replyId, int parentId, int replyTo) {
        String media = read("media", courseId, replyId, parentId, replyTo);
        List<LocalMedia> list = media == null ? null
                : gson.<List<LocalMedia>>fromJson(media, new TypeToken<List<LocalMedia>>() { }.getType());
        // Covers both a missing row and stored JSON that Gson parses to null, so callers never get
        // null.
        return list == null ? new ArrayList<>() : list;
    }

    public void saveDraft(int courseId, int replyId, int parentId, int replyTo, String content,
                          List<LocalMedia> media) {
        ContentValues values = new ContentValues();
        values.put("course_id", courseId);
        values.put("reply_id", replyId);
        values.put("parent_id", parentId);
        values.put("reply_to", replyTo);
        values.put("content", content);
        // A null list is stored as "[]", so a saved row's media always parses back to a list.
        values.put("media", gson.toJson(media == null ? new ArrayList<LocalMedia>() : media));
        // With the composite primary key, REPLACE turns a second save for the same box into an
        // overwrite rather than a new row.
        LocalDatabase.get().insertWithOnConflict("comment_drafts", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void clearDraft(int courseId, int replyId, int parentId, int replyTo) {
        // Deleting a box that has no draft changes nothing and raises no error.
        LocalDatabase.get().delete("comment_drafts", WHERE, key(courseId, replyId, parentId, replyTo));
    }
}
