package com.zalravia.storage.local;

import com.zalravia.data.db.LocalDatabase;

/** Unsent answer drafts, grouped by a type key (such as "DRAFT_TYPE_MOCK" + exam id). */
public class DraftManager {

    private static final DraftManager INSTANCE = new DraftManager();

    private DraftManager() {
    }

    public static DraftManager getInstance() {
        return INSTANCE;
    }

    /** Drops every draft of this type. */
    public void clear(String type) {
        LocalDatabase.get().delete("drafts", "type = ?", new String[]{type});
    }

    public void deleteDrafts(String type) {
        clear(type);
    }

    public void remove(String type, String questionId) {
        LocalDatabase.get().delete("drafts", "type = ? AND question_id = ?", new String[]{type, questionId});
    }
}
