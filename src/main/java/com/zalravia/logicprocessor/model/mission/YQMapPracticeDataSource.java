package com.zalravia.logicprocessor.model.mission;

import com.zalravia.extensible.request.RequestError;

/**
 * Result of sending a practice's answers ({@link YQMapPracticeRepository}).
 */
public interface YQMapPracticeDataSource {

    interface SetUserExerciseCallback {

        void onSetUserExerciseLoaded();

        void onDataNotAvailable(RequestError error);
    }
}
