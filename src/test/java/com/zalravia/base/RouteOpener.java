package com.zalravia.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.ILogger;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.DefaultLogger;
import com.zalravia.base.utils.FastClicks;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;

/** Opens a screen the way the app does: through its ARouter route, then runs the started intent. */
public final class RouteOpener {

    private RouteOpener() {
    }

    /**
     * ARouter is initialised once per JVM and keeps that first application as the context it
     * starts pages from; each Robolectric test has an application of its own.
     */
    public static void attach() throws Exception {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        FastClicks.reset();
    }

    /**
     * Keeps the messages ARouter logs for the paths it finds no route for (screens outside this
     * slice), until the returned recorder is closed.
     */
    public static AutoCloseable recordLost(List<String> lost) {
        ARouter.setLogger((ILogger) Proxy.newProxyInstance(ILogger.class.getClassLoader(), new Class<?>[]{ILogger.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("warning")) {
                        lost.add((String) args[1]);
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                }));
        return () -> ARouter.setLogger(new DefaultLogger());
    }

    public static Postcard route(String path) throws Exception {
        attach();
        return ARouter.getInstance().build(path);
    }

    /** Navigates to the postcard and starts the activity its intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Postcard postcard) throws Exception {
        postcard.navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }
}
