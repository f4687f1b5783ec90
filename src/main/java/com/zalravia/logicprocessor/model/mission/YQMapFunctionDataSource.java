/*
 * Callback pairs for the three asynchronous requests of YQMapFunctionRepository: one success
 * method takes the parsed model and onDataNotAvailable takes the RequestError. The repository
 * hands both to request as method references, so renaming a method here breaks the matching call
 * there.
 */
package com.zalravia.logicprocessor.model.mission;

import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.mission.api.YQExamLogModel;
import com.zalravia.logicprocessor.model.mission.api.YQUserFavoriteDetailsModel;

/**
 * Results of the favourite, feedback and exam log requests of {@link YQMapFunctionRepository}.
 */
public interface YQMapFunctionDataSource {

    interface GetFavoriteDetailsCallback {

        void onFavoriteDetailsLoaded(YQUserFavoriteDetailsModel favoriteDetailsModel);

        void onDataNotAvailable(RequestError error);
    }

    interface GetChooseAnswerCallback {

        void onSuccess(YQChooseAnswer yqChooseAnswer);

        void onDataNotAvailable(RequestError error);
    }

    interface GetExamLogCallback {

        void onExamLogLoaded(YQExamLogModel examLogModel);

        void onDataNotAvailable(RequestError error);
    }
}
