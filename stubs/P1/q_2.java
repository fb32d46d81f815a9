// Stand-in for Firebase's token job: mode 0 fetches the token, mode 1 deletes it, completing the source either way.
package P1;

import T0.i_2;

import com.google.firebase.messaging.FirebaseMessaging;

public final class q_2 implements Runnable {
    private final FirebaseMessaging messaging;
    private final i_2 source;
    private final int mode;

    public q_2(FirebaseMessaging messaging, i_2 source, int mode) {
        this.messaging = messaging;
        this.source = source;
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            source.a.b(mode == 0 ? messaging.fetchToken() : messaging.deleteToken(), null);
        } catch (Exception e) {
            source.a.b(null, e);
        }
    }
}
