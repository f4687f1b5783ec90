package com.zalravia.base;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalravia.base.utils.SdkInitializer;
import com.zalravia.base.utils.YQUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The application: at start it hands its context to YQUtils (which the stores and the preferences
 * read through AccountManager), loads the route tables into ARouter and starts the SDKs the user
 * agreed to earlier.
 */
public class YQBaseApplication extends Application {

    /** The route roots ARouter's processor writes, for ARouter itself and for this module ("app"). */
    private static final String[] ROUTE_ROOTS = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
    };

    private static YQBaseApplication instance;

    public static YQBaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        YQUtils.getInstance().setContext(this);
        YQUtils.getInstance().setApplication(this);
        registerRoutes();
        ARouter.init(this);
        SdkInitializer.initOpenSwitches();
    }

    /**
     * ARouter finds its route roots by scanning the installed dex files, which a JVM host does not
     * have, so each root's groups are handed to LogisticsCenter by name. This comes before
     * ARouter.init, whose first navigation (to its interceptor service) needs ARouter's own group.
     * A root the build did not write (no class carries a route yet) is skipped. Neither ARouter nor
     * the app declares interceptors or by-type providers, so the roots are all there is.
     */
    private static void registerRoutes() {
        for (String root : ROUTE_ROOTS) {
            Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
            try {
                ((IRouteRoot) Class.forName(root).getConstructor().newInstance()).loadInto(groups);
            } catch (ClassNotFoundException e) {
                continue;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(root, e);
            }
            for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
                try {
                    LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().getConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(group.getValue().getName(), e);
                }
            }
        }
    }
}
