package com.zalravia.logicprocessor.model;

import android.text.TextUtils;

import com.zalravia.base.model.UserSession;
import com.zalravia.logicprocessor.model.utils.YQGsonUtils;
import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API services and runs their requests: JSON bodies posted to the API host, answers
 * delivered on the main thread. The host is the system property {@link #KEY_API_URL} when set
 * (a run or a test points it at a server on this machine), else the production host. Each
 * request carries the session token, once logged in, in its "token" header.
 */
public class YQRetrofitHelper {

    public static final String KEY_API_URL = "zalravia.api.url";

    private static final String PRODUCTION_API_URL = "https://www.edu-portal.example/";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static YQRetrofitHelper INSTANCE;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(chain -> {
                // The session token goes with every request once logged in, so the server can
                // answer a replaced (684) or ended (601) login.
                String token = UserSession.getInstance().getToken();
                return chain.proceed(TextUtils.isEmpty(token) ? chain.request()
                        : chain.request().newBuilder().header("token", token).build());
            })
            .build();

    private Retrofit retrofit;

    private YQRetrofitHelper() {
    }

    public static synchronized YQRetrofitHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new YQRetrofitHelper();
        }
        return INSTANCE;
    }

    /**
     * The host is read on every call, so services created after the setting changes use the new
     * host.
     */
    public synchronized <S> S create(Class<S> service) {
        String baseUrl = System.getProperty(KEY_API_URL, PRODUCTION_API_URL);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(YQGsonUtils.GSON))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }

    public RequestBody formatRequestBody(JSONObject jsonObject) {
        return RequestBody.create(JSON, jsonObject.toString());
    }

    public <T> void execute(Observable<T> observable, YQBaseObserver<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Fire and forget: the answer is dropped and a failure only logged.
     */
    public <T> void execute(Observable<T> observable) {
        observable.subscribeOn(Schedulers.io())
                .subscribe(t -> {
                }, Throwable::printStackTrace);
    }
}
