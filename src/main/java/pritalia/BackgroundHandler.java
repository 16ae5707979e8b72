/*
 * The static instance starts one background thread with a looper at class load, and work posted to
 * handler runs on that thread.
 */
package pritalia;

import android.os.Handler;
import android.os.HandlerThread;

public class BackgroundHandler {
    public static BackgroundHandler instance = new BackgroundHandler();
    public Handler handler;

    public BackgroundHandler() {
        HandlerThread thread = new HandlerThread("d");
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }
}
