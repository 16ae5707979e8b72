/*
 * Base for a startup thread. The constructor stores the application context and config, then calls
 * the subclass hooks applyConfig and attach in that order. run registers the tracker, posts an
 * account registration, calls the subclass's execute, then sends the assets to GameBridge and
 * calls IlIlllIiI.a. Both hooks run from the superclass constructor, before any subclass field
 * initialisers.
 */
package app.device;

import android.content.Context;

import com.bytedance.gameprotect.IlIlllIiI;
import com.bytedance.gameprotect.UserConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class StartupThread extends Thread {
    public static ChangeQuickRedirect redirect;

    protected final Context appContext;

    protected final UserConfig userConfig;

    public abstract void attach(Context context, UserConfig userConfig);

    public abstract void applyConfig(UserConfig config);

    public abstract void execute();

    public StartupThread(Context context, UserConfig userConfig) {
        this.appContext = context.getApplicationContext();
        this.userConfig = userConfig;
        // applyConfig runs before attach, and both run before the thread can be started.
        applyConfig(userConfig);
        attach(this.appContext, userConfig);
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, "ec3caa15b480f94b02a840406156db43") != null) {
            return;
        }
        // These steps run in order on this thread, so execute starts only after the tracker is
        // registered and the registration is posted, and the assets are sent only after execute
        // returns.
        registerTracker();
        scheduleAccountRegistration();
        execute();
        GameBridge.sendObject(this.appContext.getAssets());
        IlIlllIiI.a();
    }

    static void registerTracker() {
        if (PatchProxy.proxy(new Object[0], null, redirect, true, "e95879f0191553234f8a900d0cd36d64") != null) {
            return;
        }
        ForegroundTracker.register();
    }

    static void scheduleAccountRegistration() {
        if (PatchProxy.proxy(new Object[0], null, redirect, true, "0015b445c86ab2c96f3c989eeb647ed3") != null) {
            return;
        }
        // Registration is deferred to GameProtectInit.post, and GameProtectInit.current() is read
        // when the runnable runs, not when it is posted.
        GameProtectInit.post(new Runnable() {
            public static ChangeQuickRedirect redirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, redirect, false, "c02d72e6194ff4b35e4e92e26608e222") != null) {
                    return;
                }
                AccountServiceHolder.getInstance().register(GameProtectInit.current());
            }
        });
    }
}
