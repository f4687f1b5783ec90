package com.zalravia.logicprocessor.model.lightlearn.repository;

import com.zalravia.extensible.request.RequestError;

/**
 * Result of a light-learn request: the parsed answer or the error.
 */
public interface YQILightLearnCallback<T> {

    void onSuccess(T data);

    void onFailure(RequestError error);
}
