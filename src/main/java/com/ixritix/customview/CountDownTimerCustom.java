/*
 * Counts down by posting messages to a Handler on the creating thread's Looper: start records an
 * end time on the elapsed-realtime clock and posts one message, and each handled message either
 * ticks and reposts, waits out a last partial interval, or finishes. cancel drops pending messages
 * and sets a flag that keeps a running tick from reposting.
 */
package com.ixritix.customview;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountDownTimerCustom {

	
	private final long mMillisInFuture;

	private final long mCountdownInterval;

	private long mStopTimeInFuture;

	private boolean mCancelled = false;

	private static final int MSG = 1;


	
	public CountDownTimerCustom(long millisInFuture, long countDownInterval) {
		mMillisInFuture = millisInFuture;
		mCountdownInterval = countDownInterval;
	}

	
	
	public final void cancel() {
		mHandler.removeMessages(MSG);
		mCancelled = true;
	}

	
	public synchronized final CountDownTimerCustom start() {
		// A zero or negative duration calls onFinish at once, with no tick and no message.
		if (mMillisInFuture <= 0) {
			onFinish();
		} else {
			mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
			mHandler.sendMessage(mHandler.obtainMessage(MSG));
			mCancelled = false;
		}
		return this;
	}

	
	public abstract void onTick(long millisUntilFinished);

	
	public abstract void onFinish();

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			synchronized (CountDownTimerCustom.this) {
				final long millisLeft = mStopTimeInFuture
						- SystemClock.elapsedRealtime();

				if (millisLeft <= 0) {
					onFinish();
				} else if (millisLeft < mCountdownInterval) {
					// no tick, just delay until done
					sendMessageDelayed(obtainMessage(MSG), millisLeft);
				} else {
					// Example with a 1000 ms interval: if onTick takes 2300 ms, delay starts at
					// -1300 and the loop below raises it to 700.
					final long lastTickStart = SystemClock.elapsedRealtime();
					onTick(millisLeft);

					// take into account user's onTick taking time to exe
					long delay = lastTickStart + mCountdownInterval
							- SystemClock.elapsedRealtime();

					// special case: user's onTick took more than interval to
					// complete, skip to next interval
					while (delay < 0)
						delay += mCountdownInterval;

					if (!mCancelled) {
						sendMessageDelayed(obtainMessage(MSG), delay);
					}
				}
			}
		}
	};
}
