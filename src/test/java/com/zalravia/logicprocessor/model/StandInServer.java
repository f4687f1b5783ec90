package com.zalravia.logicprocessor.model;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalravia.base.model.UserSession;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.logicprocessor.model.mission.YQMapLevelDataSource;
import com.zalravia.logicprocessor.model.mission.YQMapPracticeDataSource;
import com.zalravia.logicprocessor.model.mission.YQMapsDataSource;
import com.zalravia.logicprocessor.model.mission.YQQuestion;
import com.zalravia.logicprocessor.model.user.YQUserLogin;
import com.zalravia.stubserver.StubServer;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * One server stand-in for the tests that go through the repositories (they keep their API
 * service, and so its host, for good), a wait for an answer delivered on the main looper and one
 * until every answer asked for has landed, a callback that keeps the answer or the failure, the server's questions by id, a map put in the
 * user's plan, and a practice's answers posted.
 */
public final class StandInServer {

    private static StubServer server;

    private StandInServer() {
    }

    public static synchronized StubServer get() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty(YQRetrofitHelper.KEY_API_URL, server.getUrl());
        return server;
    }

    /** Idles the main looper until the reference is set (at most 10 s). */
    public static <T> T await(AtomicReference<T> result) throws InterruptedException {
        await(() -> result.get() != null);
        return result.get();
    }

    /** Idles the main looper until done holds (the answer reached its callback), at most 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Idles the main looper until no request of the app is on its way and no answer waits on the
     * main looper, for a few checks in a row (at most 10 s): the answers a screen asked for land in
     * its own test, not in the next one.
     */
    public static void settle() throws Exception {
        Field client = YQRetrofitHelper.class.getDeclaredField("client");
        client.setAccessible(true);
        Dispatcher requests = ((OkHttpClient) client.get(YQRetrofitHelper.getInstance())).dispatcher();
        int[] quiet = {0};
        await(() -> {
            quiet[0] = requests.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet[0] + 1 : 0;
            return quiet[0] == 5;
        });
    }

    /** A callback that keeps the answer (true for an answer without a body), or the failure, in result. */
    public static <T> Into<T> into(AtomicReference<Object> result) {
        return new Into<>(result);
    }

    public static final class Into<T> implements YQICourseCallback<T>, YQResponseCallback {
        private final AtomicReference<Object> result;

        Into(AtomicReference<Object> result) {
            this.result = result;
        }

        @Override
        public void onSuccess(T response) {
            result.set(response);
        }

        @Override
        public void onSuccess() {
            result.set(Boolean.TRUE);
        }

        @Override
        public void onFailure(RequestError error) {
            result.set(error);
        }
    }

    /** The server's questions of the given ids, as the map screens load them. */
    public static ArrayList<YQQuestion> questions(int... ids) throws InterruptedException {
        JSONArray array = new JSONArray();
        for (int id : ids) {
            array.put(id);
        }
        AtomicReference<ArrayList<YQQuestion>> loaded = new AtomicReference<>();
        Injection.provideMapLevelRepository().getQuestionByIds(array, new YQMapLevelDataSource.GetQuestionByIdsCallback() {
            @Override
            public void onQuestionByIdsLoaded(ArrayList<YQQuestion> questions) {
                loaded.set(questions);
            }

            @Override
            public void onDataNotAvailable(RequestError error) {
            }
        });
        return await(loaded);
    }

    /**
     * Logs in through the server on the device and keeps that session, then logs in again on
     * another device, which replaces the kept session (the server now answers it 684).
     */
    public static void loginReplaced(String device, String laterDevice) throws InterruptedException {
        AtomicReference<Object> login = new AtomicReference<>();
        Injection.provideUserRepository().userFlashLogin("sy-token", device, into(login));
        UserSession.getInstance().saveLogin((YQUserLogin) await(login));
        AtomicReference<Object> later = new AtomicReference<>();
        Injection.provideUserRepository().userFlashLogin("sy-token", laterDevice, into(later));
        await(later);
    }

    /** Puts the map in the user's plan (first), as a trial when asked, and waits until the server took it. */
    public static void addToPlan(int mapId, boolean trial) throws InterruptedException {
        AtomicReference<Boolean> added = new AtomicReference<>();
        Injection.provideMapsRepository().updateSortTime(mapId, trial, new YQMapsDataSource.TrialStatusMapCallback() {
            @Override
            public void onSuccess() {
                added.set(true);
            }

            @Override
            public void onFailure(RequestError error) {
            }
        });
        await(added);
    }

    /** An answer row as a practice sends it: the question, the answer given, 5 seconds spent. */
    public static JSONObject row(long questionId, String answer, int correct) throws JSONException {
        return new JSONObject().put("answer", answer).put("correct", correct).put("id", questionId)
                .put("elapsed_time", 5).put("long_answer", "");
    }

    /** Posts a level's answers (with its stats and the rows still pending) and waits until the server took them. */
    public static void practise(int mapId, int levelId, String type, JSONArray answers, JSONObject stats, JSONArray pending)
            throws InterruptedException {
        AtomicReference<Object> done = new AtomicReference<>();
        Injection.provideMapPracticeRepository().setUserExercise(mapId, levelId, type, answers, stats, pending,
                new YQMapPracticeDataSource.SetUserExerciseCallback() {
                    @Override
                    public void onSetUserExerciseLoaded() {
                        done.set(true);
                    }

                    @Override
                    public void onDataNotAvailable(RequestError error) {
                        done.set(error);
                    }
                });
        if (!Boolean.TRUE.equals(await(done))) {
            throw new AssertionError("the server did not take the answers: " + done.get());
        }
    }
}
