// Stand-in for Google Play services' Task: an operation that completes once, telling its listeners on the main thread.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();
    private boolean complete;
    private boolean successful;

    /** Completes the task once; later calls are ignored. */
    public void complete(boolean success) {
        List<OnCompleteListener<TResult>> toCall;
        synchronized (this) {
            if (complete) {
                return;
            }
            complete = true;
            successful = success;
            toCall = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener<TResult> listener : toCall) {
            post(listener);
        }
    }

    public synchronized boolean isSuccessful() {
        return complete && successful;
    }

    /**
     * The activity is ignored here, while Play services drops an activity-scoped listener when
     * that activity stops, so this stub may still call it.
     */
    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        post(listener);
        return this;
    }

    private void post(final OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
    }
}
