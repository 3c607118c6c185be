/*
 * Runs a countdown on an Android Handler. start records a stop time against the monotonic
 * elapsedRealtime clock, then posts a start message followed by a first tick. The handler keeps
 * rescheduling itself until time runs out, calling the subclass's onStart, onTick and onFinish.
 * The Handler binds to the Looper of the thread that constructs the object, and every callback
 * runs there. start, cancel, stop and the message handling all synchronize on the instance, and
 * the cancelled flag ends a running chain.
 */
package lib.util;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * 计时器工具
 */
abstract public class TickCountdown {
	private boolean cancelled = false;

	private long countDownInterval;

	/**
	 * millisInFuture The number of millis in the future from the call to
	 * {@link #start()} until the countdown is done
	 */
	private long millisInFuture;

	/**
	 * Absolute deadline on the elapsedRealtime clock, so wall-clock changes do not shift the
	 * countdown.
	 */
	private long stopTime;

	private static final int MSG_TICK = 1;
	private static final int MSG_START = 2;

	public TickCountdown(long millisInFuture, long countDownInterval) {
		this.millisInFuture = millisInFuture;
		this.countDownInterval = countDownInterval;
	}

	/**
	 * 取消计时器
	 */
	public final synchronized void cancel() {
		cancelled = true;
		handler.removeMessages(MSG_TICK);
	}

	public void reset() {
		// cancel removes pending ticks before start posts a new chain, so the old tick chain does
		// not keep running alongside the new one.
		cancel();
		start();
	}

	/**
	 * 以设置的时间开始计时器
	 * 
	 * @return the countdown itself
	 */
	public final synchronized TickCountdown start() {
		cancelled = false;
		// A zero or negative duration calls onFinish at once on the calling thread, with no
		// onStart and no tick.
		if (millisInFuture <= 0) {
			onFinish();
			return this;
		}
		{
			// Sent before the first tick on the same queue, so onStart runs before any onTick.
			Message msg = handler.obtainMessage(MSG_START);
			handler.sendMessage(msg);
		}

		stopTime = SystemClock.elapsedRealtime() + millisInFuture;
		{
			Message msg = handler.obtainMessage(MSG_TICK);
			handler.sendMessage(msg);
		}
		return this;
	}

	public final synchronized void stop() {
		cancel();
	}

	/**
	 * 定时器到达后会执行这个方法
	 */
	abstract public void onFinish();

	/**
	 * 定时器开始时马上执行这个方法
	 */
	abstract public void onStart();

	/**
	 * 定时器在倒计时期间会执行这个方法
	 * 
	 * @param millisUntilFinished
	 *            还剩余的毫秒数
	 */
	abstract public void onTick(long millisUntilFinished);

	/**
	 * 处理定时器的消息
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			synchronized (TickCountdown.this) {
				switch (msg.what) {

				case MSG_TICK:
					if (cancelled) {
						return;
					}
					final long millisLeft = stopTime - SystemClock.elapsedRealtime();

					// With less than one interval left, it waits out the remainder without another
					// onTick. E.g. 3500 ms at a 1000 ms interval ticks with 3500, 2500 and 1500,
					// then waits 500 ms and finishes.
					if (millisLeft <= 0) {
						onFinish();
					} else if (millisLeft < countDownInterval) {
						sendMessageDelayed(obtainMessage(MSG_TICK), millisLeft);
					} else {
						long lastTickStart = SystemClock.elapsedRealtime();
						onTick(millisLeft);

						// Subtracts the time spent in onTick. If onTick overran, whole intervals
						// are added to skip the missed ticks, e.g. interval 1000 with 2300 ms
						// spent gives -1300, then -300, then a 700 ms delay.
						long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();
						while (delay < 0)
							delay += countDownInterval;

						sendMessageDelayed(obtainMessage(MSG_TICK), delay);
					}
					break;
				case MSG_START:
					onStart();
					break;
				}
			}
		}
	};

}
