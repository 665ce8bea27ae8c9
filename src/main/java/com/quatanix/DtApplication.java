package com.quatanix;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import app.dispatch.TaskHandler;
import kotlin.Unit;
import org.koin.core.context.DefaultContextExtKt;

/** The app: opens its MMKV stores, then starts Koin with TaskHandler 1 as the start declaration. */
public class DtApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before startKoin, so anything Koin builds finds MMKV already initialized.
        MMKV.initialize(this);
        // One Application per process on a device; a container left by an earlier one (Robolectric
        // makes one per test) is closed first.
        DefaultContextExtKt.stopKoin();
        DefaultContextExtKt.startKoin(application -> (Unit) new TaskHandler(1, this).invoke(new za.a_2(application)));
    }

    /** An emulated process (Robolectric's, after each test) ends: its container closes with it. */
    @Override
    public void onTerminate() {
        DefaultContextExtKt.stopKoin();
        super.onTerminate();
    }
}
