/*
 * Runs tasks on a shared cached thread pool at a chosen background priority.
 */
package sdk.core.common.thread;

import android.os.Process;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程执行，priority 为 android.os.Process 的线程优先级偏移（越大越低）
 */
public class ThreadUtils {

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	public static void execute(int priority, Runnable runnable) {
		EXECUTOR.execute(() -> {
			// Each task sets the priority first, because pooled threads are reused and may still
			// carry an earlier task's setting.
			Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + priority);
			runnable.run();
		});
	}
}
