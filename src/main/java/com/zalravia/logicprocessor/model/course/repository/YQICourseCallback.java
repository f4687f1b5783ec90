package com.zalravia.logicprocessor.model.course.repository;

import com.zalravia.extensible.request.RequestError;

/**
 * Result of a repository request: the parsed answer or the error.
 */
public interface YQICourseCallback<T> {

    void onSuccess(T response);

    void onFailure(RequestError error);
}
