package com.zalravia.logicprocessor.model;

import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.function.Consumer;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * What the repositories share: a JSON body from key, value pairs, and a request whose answer or
 * failure goes to a callback.
 */
public final class YQRequests {

    private YQRequests() {
    }

    /** A JSON body of the given keys and values (a null value leaves its key out). */
    public static RequestBody body(Object... keysAndValues) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                object.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return YQRetrofitHelper.getInstance().formatRequestBody(object);
    }

    public static <T> void request(Observable<T> observable, final YQICourseCallback<T> callback) {
        request(observable, callback::onSuccess, callback::onFailure);
    }

    /** A request whose answer the caller does not read. */
    public static void request(Observable<ResponseBody> observable, final YQResponseCallback callback) {
        request(observable, ignored -> callback.onSuccess(), callback::onFailure);
    }

    /** A request whose answer goes to onSuccess and whose failure goes to onFailure. */
    public static <T> void request(Observable<T> observable, final Consumer<T> onSuccess,
                                   final Consumer<RequestError> onFailure) {
        YQRetrofitHelper.getInstance().execute(observable, new YQBaseObserver<T>() {
            @Override
            protected void onSuccess(T response) {
                onSuccess.accept(response);
            }

            @Override
            protected void onFailure(RequestError error) {
                onFailure.accept(error);
            }
        });
    }

    /** The answer read as a JSON object; one that can't be read fails as 数据异常. */
    public static Observable<JSONObject> json(Observable<ResponseBody> observable) {
        return observable.map(body -> new JSONObject(body.string()));
    }
}
