/*
 * Runs work on Android threads: main-thread work goes through a Handler on the main looper, while
 * background and network work share one fixed pool of five threads. Delayed background work runs
 * on a separate scheduled pool of five threads.
 */
package tacx.unified.android;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import tacx.unified.communication.ThreadManager;

public class AndroidThreadManager implements ThreadManager
{
	private static final int	NUMBER_OF_THREADS	= 5;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ExecutorService executor = Executors.newFixedThreadPool(NUMBER_OF_THREADS);
	private final ScheduledThreadPoolExecutor scheduledExecutor = new ScheduledThreadPoolExecutor(NUMBER_OF_THREADS);

	@Override
	public void runOnMain(Runnable runnable)
	{
		if (Looper.myLooper() == Looper.getMainLooper())
		{
			// When called on the main thread the runnable runs synchronously and has finished
			// before this method returns; otherwise it is queued.
			runnable.run();
		}
		else
		{
			handler.post(runnable);
		}
	}

	@Override
	public void runInBackgroundDelayed(Runnable runnable, long delayMS)
	{
		scheduledExecutor.schedule(runnable, delayMS, TimeUnit.MILLISECONDS);
	}

	@Override
	public void runOnMainDelayed(Runnable runnable, long delayMS)
	{
		// Always posted, even when called on the main thread.
		handler.postDelayed(runnable, delayMS);
	}

	@Override
	public void runInBackground(Runnable runnable)
	{
		executor.execute(runnable);
	}

	@Override
	public void runNetworkOperation(Runnable runnable)
	{
		// Network work shares the pool with runInBackground, so the two compete for the same five
		// threads.
		executor.execute(runnable);
	}
}
