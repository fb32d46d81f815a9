package com.brilaria.morbit;

/** Mode 8 fetches the current token as the page's request does and sends it to the page. */
public final class TokenRefreshTask implements Runnable {
    private final int mode;
    private final Object target;

    public TokenRefreshTask(int mode, Object target) {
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
