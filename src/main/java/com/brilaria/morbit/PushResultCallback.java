/*
 * Reports a finished Firebase task back to the bridge under the request's id. Mode 0 serves token
 * deletion and mode 1 serves token retrieval.
 */
package com.brilaria.morbit;

import T0.p_2;

import kotlin.jvm.internal.Intrinsics;

public final class PushResultCallback implements T0.d_2 {
    public final int mode;
    public final PushBridge handler;
    public final String requestId;

    public PushResultCallback(PushBridge handler, String requestId, int mode) {
        this.mode = mode;
        this.handler = handler;
        this.requestId = requestId;
    }

    @Override
    public final void d(p_2 task) {
        // Mode 0 sends only an error, null on success. For example, a task failing with an
        // exception whose message is null sends "failed".
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(task, "task");
                String error;
                if (task.i()) {
                    error = null;
                } else {
                    Throwable exception = task.f();
                    if (exception != null) {
                        error = exception.getMessage();
                        if (error == null) {
                            error = "failed";
                        }
                    } else {
                        error = "failed";
                    }
                }
                this.handler.sendResult(this.requestId, null, error);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(task, "task");
                // On success the task result is sent as the token string with a null error. On
                // failure the value is null and the error is the exception's message, or "failed"
                // if there is none.
                if (task.i()) {
                    this.handler.sendResult(this.requestId, (String) task.g(), null);
                    return;
                }
                Throwable exception = task.f();
                String message = exception != null ? exception.getMessage() : null;
                if (message == null) {
                    message = "failed";
                }
                this.handler.sendResult(this.requestId, null, message);
            }
        }
    }
}
