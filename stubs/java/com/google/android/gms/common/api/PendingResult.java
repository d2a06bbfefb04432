// Stand-in for Play services' PendingResult: computes its result (on a background thread if asked) and hands it to the callback on the main looper.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class PendingResult<R extends Result> {
    private final Callable<R> work;
    private final boolean background;

    /** work must not throw: a failure is a result whose Status is not a success. */
    public PendingResult(Callable<R> work, boolean background) {
        this.work = work;
        this.background = background;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        Runnable run = () -> {
            R result;
            try {
                result = work.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            main.post(() -> callback.onResult(result));
        };
        if (background) new Thread(run, "PendingResult").start();
        else run.run();
    }

    /** The time limit is not kept: every result here arrives. */
    public void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit unit) {
        setResultCallback(callback);
    }
}
