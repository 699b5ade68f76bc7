/*
 * Runs the app's Robolectric tests with AdService started when the runner is built, keeping the
 * org.apache.http and adservice packages out of Robolectric's instrumenting class loader. After
 * every test, it interrupts and joins the app's own Thread subclasses before Robolectric's own
 * cleanup.
 */
package com.valrovel.videodownloader;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import adservice.AdService;

/**
 * The host the app runs on: Robolectric with the ad-service stand-in started once per JVM. The
 * stand-in and the Apache HTTP client stay outside the sandbox, so the server's state is shared and
 * android-all's old org.apache.http classes do not shadow httpclient's. After each test, the screens'
 * own threads (the game-screen timers) are stopped, so none posts into a later test.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        try {
            AdService.start();
        } catch (Exception e) {
            // A failed start stops the whole test class with an InitializationError before any
            // test runs.
            throw new InitializationError(e);
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Built on the default configuration, so only these two packages change how classes load.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http")
                .doNotAcquirePackage("adservice")
                .build();
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Matches the thread's class, not its name, so only Thread subclasses declared under
            // the app's package are caught; plain Threads running app Runnables are not.
            if (thread.getClass().getName().startsWith("com.valrovel.videodownloader.")) {
                // As the screens cancel their timers themselves: the interrupt ends the wait.
                thread.interrupt();
                try {
                    // Waits up to 5 s per thread; a thread still alive after that is left running.
                    thread.join(5000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        // Runs after the threads have been stopped, so Robolectric resets its state with none of
        // them still posting.
        super.afterTest(method, bootstrappedMethod);
    }
}
