package com.elroto.esaleapp2;

import java.util.ArrayList;
import java.util.Map;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Resets the libraries' static state that outlives one Robolectric test (one sandbox class loader per SDK).
 * Use as {@code @Rule public LibState libs = new LibState();}
 */
public class LibState extends ExternalResource {
    private Thread.UncaughtExceptionHandler handler;

    @Override
    protected void before() {
        handler = Thread.getDefaultUncaughtExceptionHandler();
        // the fixed addresses are read once per sandbox: the stand-in's properties must be set before
        try {
            TestErp.SERVER.reset();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // xUtils keeps the first Application it was given
        ReflectionHelpers.setStaticField(org.xutils.x.Ext.class, "app", RuntimeEnvironment.getApplication());
        // a database that a late thread of the test before opened again after it was closed
        closeDatabases();
        // the app's "a request is running" flag outlives a test that ended during a request
        com.elroto.esaleapp2.tool.MyConfig.isRefreshing = false;
        // a ButterKnife click left un-idled would disable every later click
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    @Override
    protected void after() {
        closeDatabases();
        // Bugly's handler calls System.exit when there was none before it
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    private static void closeDatabases() {
        Map<?, ?> daos = ReflectionHelpers.getStaticField(org.xutils.db.DbManagerImpl.class, "DAO_MAP");
        for (Object db : new ArrayList<>(daos.values())) {
            try {
                ((java.io.Closeable) db).close();
            } catch (Exception ignored) {
            }
        }
    }
}
