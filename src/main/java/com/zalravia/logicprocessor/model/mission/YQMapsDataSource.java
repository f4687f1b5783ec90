/*
 * Callback pairs for the map requests of YQMapsRepository: each interface has one success method
 * and one failure method taking the RequestError, which the repository binds as method references.
 * Three interfaces name them onSuccess and onFailure; the others use a loaded method and
 * onDataNotAvailable.
 */
package com.zalravia.logicprocessor.model.mission;

import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.mission.api.YQMapRefreshModel;
import com.zalravia.logicprocessor.model.mission.api.YQMapUserErrorCountModel;

import java.util.List;

/**
 * Results of the map requests of {@link YQMapsRepository}.
 */
public interface YQMapsDataSource {

    interface GetMapQueryCallback {

        void onMapQueryLoaded(YQMap map);

        void onDataNotAvailable(RequestError error);
    }

    interface GetMapRefreshCallback {

        void onMapRefreshLoaded(YQMapRefreshModel refreshModel);

        void onDataNotAvailable(RequestError error);
    }

    interface GetUserErrorCountCallback {

        void onUserErrorCount(YQMapUserErrorCountModel mapUserErrorCountModel);

        void onDataNotAvailable(RequestError error);
    }

    interface TrialStatusMapCallback {

        /**
         * Takes no data: updateSortTime drops the response body before calling it.
         */
        void onSuccess();

        void onFailure(RequestError error);
    }

    interface QuestionBankProgressCallback {

        void onSuccess(YQQuestionBankProgressBean response);

        void onFailure(RequestError error);
    }

    interface RecitePlanProgressCallback {

        void onSuccess(YQRecitePlanProgressBean response);

        void onFailure(RequestError error);
    }

    interface LoadUserMapsCallback {

        /**
         * Gets the server's list itself; only when no public types were asked for does YQUserMaps
         * receive a copy of it.
         */
        void onUserMapsLoaded(List<YQMap> maps);

        void onDataNotAvailable(RequestError error);
    }
}
