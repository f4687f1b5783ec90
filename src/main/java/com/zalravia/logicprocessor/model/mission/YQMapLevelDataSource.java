/*
 * YQMapLevelRepository unwraps the query model for getQuestionByIds and passes only its question
 * list to onQuestionByIdsLoaded, while getQuestionLevelQuery hands the whole YQQuestionQueryModel
 * to onQuestionQueryLoaded.
 */
package com.zalravia.logicprocessor.model.mission;

import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.mission.api.YQQuestionQueryModel;

import java.util.ArrayList;

/**
 * Results of the question requests of {@link YQMapLevelRepository}.
 */
public interface YQMapLevelDataSource {

    interface GetQuestionByIdsCallback {

        void onQuestionByIdsLoaded(ArrayList<YQQuestion> questions);

        void onDataNotAvailable(RequestError error);
    }

    interface GetQuestionQueryCallback {

        void onQuestionQueryLoaded(YQQuestionQueryModel model);

        void onDataNotAvailable(RequestError error);
    }
}
