package gsdk.impl.main.DEFAULT;

import com.bytedance.ttgame.core.scheduler.SchedulerService;
import com.ss.android.common.applog.AppLog;

/**
 * What runs once the init has handed out its work: the analytics events of the start are sent to
 * the server in the background.
 */
public class PostInitTasks {

    public static void run() {
        SchedulerService.getInstance().getExecutor(1).execute(AppLog::flush);
    }
}
