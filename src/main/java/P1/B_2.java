package P1;

import com.brilaria.morbit.PushBridge;
import com.brilaria.morbit.PushRegistrationTask;

/** Mode 8, the app's: fetches the current token as the page's request does and sends it to the page. */
public final class B_2 implements Runnable {
    private final int mode;
    private final Object target;

    public B_2(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        if (mode == 8) {
            new PushRegistrationTask((PushBridge) target, null, 1).run();
        }
    }
}
