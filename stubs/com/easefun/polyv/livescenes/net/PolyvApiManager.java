/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * the SDK's web APIs. No service is reached: a channel's chat history is empty.
 */
package com.easefun.polyv.livescenes.net;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class PolyvApiManager {

    public static ChatApi getPolyvApichatApi() {
        return (channelId, start, end, arg3, arg4) ->
                Observable.just(ResponseBody.create(MediaType.parse("application/json"), "[]"));
    }

    public interface ChatApi {
        Observable<ResponseBody> getChatHistory(String channelId, int start, int end, int arg3, int arg4);
    }
}
