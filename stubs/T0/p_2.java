// Stand-in for the Tasks library's Task: a result or an exception, with listeners called on the main thread once complete.
package T0;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class p_2 {
    private final List<d_2> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public synchronized boolean i() {
        return complete && exception == null;
    }

    public synchronized Exception f() {
        return exception;
    }

    public synchronized Object g() {
        return result;
    }

    public p_2 a(d_2 listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        post(listener);
        return this;
    }

    /** Completes the task once with a result or an exception. */
    public void b(Object value, Exception error) {
        synchronized (this) {
            if (complete) {
                return;
            }
            complete = true;
            result = value;
            exception = error;
        }
        for (d_2 listener : listeners) {
            post(listener);
        }
        listeners.clear();
    }

    private void post(d_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.d(this));
    }
}
