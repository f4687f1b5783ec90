package com.zalravia.base.play.navigation;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalravia.logicprocessor.model.Injection;

/**
 * The player's record of a lesson on the server: where the viewer left it and whether they
 * finished it; and the buy bar under the player.
 */
public class LessonRecordManager {
    private static final LessonRecordManager INSTANCE = new LessonRecordManager();

    public static LessonRecordManager getInstance() {
        return INSTANCE;
    }

    /** Sends nothing for a lesson whose progress is not kept. */
    public void uploadProgress(int roomId, int courseId, int lessonId, boolean canSaveProgress, boolean finished, int progressSeconds, Activity activity) {
        if (!canSaveProgress) {
            return;
        }
        Injection.provideLessonRepository().uploadProgress(roomId, courseId, lessonId, finished, progressSeconds);
    }

    /** The bar shows while the course can be bought; its button is handled by the activity's onClick. */
    public void setupBuyLayout(RelativeLayout buyLayout, int courseId, boolean canBuy, Activity activity) {
        buyLayout.setVisibility(canBuy ? View.VISIBLE : View.GONE);
    }
}
