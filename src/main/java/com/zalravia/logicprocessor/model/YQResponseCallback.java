package com.zalravia.logicprocessor.model;

import com.zalravia.extensible.request.RequestError;

/**
 * Result of a request whose answer carries nothing the caller reads.
 */
public interface YQResponseCallback {

    void onSuccess();

    void onFailure(RequestError error);
}
