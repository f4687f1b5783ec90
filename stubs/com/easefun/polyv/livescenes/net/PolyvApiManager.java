/*
 * Stand-in for the Polyv live video SDK, which no registry serves and which is not rebuilt:
 * the SDK's web APIs. Their service can't be reached from here, so each request ends in an error.
 */
package com.easefun.polyv.livescenes.net;

import java.io.IOException;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

public class PolyvApiManager {

    public static ChatApi getPolyvApichatApi() {
        return (channelId, start, end, arg3, arg4) ->
                Observable.error(new IOException("live chat service not available"));
    }

    public interface ChatApi {
        Observable<ResponseBody> getChatHistory(String channelId, int start, int end, int arg3, int arg4);
    }
}
