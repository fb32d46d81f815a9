// Stand-in for AndroidX's lifecycle observer that attaches the back dispatcher to its owner once created.
package androidx.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.components.Owner;

public final class g implements LifecycleEventObserver {
    private final w_2 dispatcher;
    private final Owner owner;

    public g(w_2 dispatcher, Owner owner) {
        this.dispatcher = dispatcher;
        this.owner = owner;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            dispatcher.a = owner;
        }
    }
}
