package com.zalravia.logicprocessor.model;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalravia.extensible.request.RequestError;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Hands a request's answer to onSuccess, or its failure to onFailure as a RequestError. The server
 * answers a success with the payload itself and a failure with an HTTP error status whose body is
 * {"code": int, "message": String}. A request that never reached the server gives code 0 with an
 * empty message (no network); an answer that cannot be read gives code 0 with 数据异常.
 */
public abstract class YQBaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(toRequestError(e));
    }

    @Override
    public void onComplete() {
    }

    private static RequestError toRequestError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            try {
                JsonObject body = JsonParser.parseString(httpException.response().errorBody().string())
                        .getAsJsonObject();
                return new RequestError(body.get("code").getAsInt(), body.get("message").getAsString());
            } catch (Exception ignored) {
                return new RequestError(httpException.code(), httpException.message());
            }
        }
        if (e instanceof IOException) {
            return new RequestError(0, "");
        }
        e.printStackTrace();
        return new RequestError("数据异常");
    }

    protected abstract void onSuccess(T t);

    protected abstract void onFailure(RequestError error);
}
