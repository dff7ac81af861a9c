package unnamed;

import tech.melvonex.kryptos.app.MainActivity;

/**
 * 0: start-up work off the main thread. The first OpenPGP call loads and sets up BouncyCastle and
 * parses the stored keys, which takes a noticeable time; doing it here fills PgpUtil's and the
 * directory's caches before the screens ask for them. It writes no state.
 */
public final class ThreadStarter implements Runnable {
    public final byte kind;
    public final MainActivity activity;

    public ThreadStarter(MainActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                PgpUtil.loadSecretKey(activity);
                PgpUtil.loadContacts(activity);
                AppUtil.directory(activity);
                break;
        }
    }
}
