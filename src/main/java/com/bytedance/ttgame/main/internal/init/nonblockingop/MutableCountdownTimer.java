/*
 * Counts down on the main thread. It calls onTick at roughly fixed intervals and onFinish once the
 * deadline passes, and the deadline can be moved while it runs. start sets the deadline from
 * mMillisInFuture and posts the first message. Each handled message then either finishes or calls
 * onTick and posts the next one, until cancel stops the chain. State changes and the onTick and
 * onFinish calls all happen while holding the timer's lock.
 */
package com.bytedance.ttgame.main.internal.init.nonblockingop;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class MutableCountdownTimer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Length used by each start. It is fixed for the object's life, so a restart counts the full
     * span again.
     */
    private final long mMillisInFuture;
    private final long mCountdownInterval;
    /**
     * Deadline on the elapsedRealtime clock, which keeps counting while the device sleeps.
     */
    private long mStopTimeInFuture;
    private boolean mCancelled = false;
    private boolean mRunning = false;
    
    public MutableCountdownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }
    
    
    public final synchronized void cancel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "27b681e81d44c20cd508d2dca6952fe4");
        if (proxy != null) {
            return;
        }
        // The flag stops a message that is already being dispatched, and removeMessages drops
        // those still queued.
        mCancelled = true;
        mRunning = false;
        mHandler.removeMessages(1);
    }
    
    
    
    public final synchronized MutableCountdownTimer start() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "ba7568c613a52c18caf6f1bec0062ae4");
        if (proxy != null) {
            return (MutableCountdownTimer) proxy.result;
        }
        mCancelled = false;
        mRunning = true;
        
        
        // A zero or negative length calls onFinish at once on the caller's thread, which need not
        // be the main thread, and posts no message.
        if (mMillisInFuture <= 0) {
            onFinish();
            mRunning = false;
            return this;
        }
        
        
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        // Sent with no delay, so the first onTick comes on a later main-thread pass with nearly
        // the full length left.
        mHandler.sendMessage(mHandler.obtainMessage(1));
        return this;
    }
    
    
    
    public synchronized void addMillisInFuture(long millisOnFuture) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{millisOnFuture}, this, changeQuickRedirect, false, "6e91c8cf433f49f5124c99ce2f294475");
        if (proxy != null) {
            return;
        }
        if(mRunning){
            // Resets the deadline to now plus the argument instead of adding to it: with 5000 ms
            // left, passing 2000 leaves 2000 ms. Calls made while not running are ignored.
            mStopTimeInFuture = SystemClock.elapsedRealtime()+millisOnFuture;
        }
    }
    
    
    
    
    public abstract void onTick(long millisUntilFinished);
    
    
    
    public abstract void onFinish();
    
    
    /**
     * Every message uses what=1, which cancel removes. Messages are handled on the main looper
     * whichever thread called start.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        
        public static ChangeQuickRedirect changeQuickRedirect;
        
        
        @Override
        public void handleMessage(Message msg) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false,
                    "333143d5a511ababd0d8ebc6ba811ad3");
            if (proxy != null) {
                return;
            }
            synchronized (MutableCountdownTimer.this) {
                if (mCancelled) {
                    return;
                }
                final long millisLeft =
                        mStopTimeInFuture - SystemClock.elapsedRealtime();
                
                if (millisLeft <= 0) {
                    onFinish();
                    mRunning = false;
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    long delay;
                    
                    long lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart;
                    long delayToNextTick;
                    
                    // In the last partial interval, the next message aims at the deadline: 300 ms
                    // left and a 50 ms onTick give a delay of 250.
                    if (millisLeft < mCountdownInterval) {
                        delay = millisLeft - lastTickDuration;
                        
                        if (delay < 0) delay = 0;
                    } else {
                        // Example: a 1000 ms interval and an onTick that took 2500 ms give -1500,
                        // which the loop raises to 500, keeping ticks on the interval's grid.
                        delayToNextTick = mCountdownInterval - lastTickDuration;
                        
                        // skip intervals that the tick itself overran
                        while (delayToNextTick < 0) delayToNextTick += mCountdownInterval;
                        
                        delay = delayToNextTick;
                    }
                    
                    sendMessageDelayed(obtainMessage(1), delay);
                }
            }
        }
    };

    /**
     * False before start, after cancel and after onFinish.
     */
    public boolean isRunning() {
        return mRunning;
    }
}
