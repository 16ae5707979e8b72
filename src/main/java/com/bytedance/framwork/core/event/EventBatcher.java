/*
 * Buffers event records in memory and hands them to EventSender in batches. addEvent turns a JSON
 * category into a timestamped EventRecord and enqueues it, while register subscribes to
 * AsyncEventManager so its periodic onTimeEvent calls attempt a flush. A flush sends when forced,
 * when at least five records wait, or when over two minutes have passed since the last flush, and
 * enqueue forces one once 200 records are queued. Pausing drops new events and skips timed
 * flushes.
 */
package com.bytedance.framwork.core.event;

import android.content.Context;

import com.bytedance.framwork.core.task.event.AsyncEventManager;
import com.bytedance.framwork.core.task.event.TimeEventListener;
import com.bytedance.framwork.core.task.model.EventRecord;
import com.bytedance.framwork.core.task.util.EventUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.LinkedList;

import org.json.JSONObject;

public class EventBatcher implements TimeEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LinkedList<EventRecord> pendingEvents = new LinkedList<>();

    private final int batchSize = 5;             //批量发送的最小日志量
    private long    lastFlushTime    = 0;   //上一次发送时间
    private final int flushIntervalMs = 2 * 60 * 1000; //发送最小间隔

    private boolean     paused = false;  //是否处于暂停状态
    private EventSender sender;          //数据发送类
    private String appId;

    public EventBatcher(Context context, String appId) {
        sender = EventSender.getInstance(context);
        this.appId = appId;
    }

    /**
     * 注册时间间隔回调
     */
    public void register() {
        // When the patch proxy returns a result, a patched implementation has handled the call and
        // the local body is skipped; the other methods follow the same guard.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "07158a1dbe04a0a38165ec34564181d6") != null) {
            return;
        }
        AsyncEventManager.getInstance().addListener(this);
    }

    /**
     * 添加事件
     */
    public void addEvent(String tag, String label, JSONObject category) {
        if (PatchProxy.proxy(new Object[]{tag, label, category}, this, changeQuickRedirect, false, "6d07b06464cb7901684764f81bd2cc76") != null) {
            return;
        }
        // Events arriving while paused or with a null category are dropped, not held for later.
        if (!paused && category != null) {
            enqueue(new EventRecord(appId, tag, label, category.toString(), System.currentTimeMillis()));
        }
    }

    @Override
    public void onTimeEvent(long curTime) {
        if (PatchProxy.proxy(new Object[]{new Long(curTime)}, this, changeQuickRedirect, false, "96bb8e7c59b20c644c33efc423e7f192") != null) {
            return;
        }
        if (!paused) {
            flush(curTime, false);
        }
    }

    /**
     * 将事件放到发送列表中
     */
    protected void enqueue(EventRecord record) {
        if (PatchProxy.proxy(new Object[]{record}, this, changeQuickRedirect, false, "202d9b29c6ca429092e7ff2bc24aecf9") != null) {
            return;
        }
        // At 200 queued records the queue is flushed first, so the new record becomes the only
        // entry afterwards.
        if(pendingEvents.size() >= 200) {
            flush(System.currentTimeMillis(),true);  //当超过最大限制就发送出去
        }
        synchronized (pendingEvents) {
            pendingEvents.add(record);      //将数据放到队列中，待统一发送
        }
    }

    /**
     * 数据发送
     */
    public boolean flush(long now, boolean force) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(now), new Byte(force ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, "9797eaa0575d6a43e4390a2d737d6179");
        if (result != null) {
            return (Boolean) result.result;
        }
        int size = pendingEvents.size();
        //有数据时，强制发送、至少有5条或距上次发送超过2分钟才执行
        if (size <= 0 ||
                (!force && size < batchSize && (now - lastFlushTime) <= flushIntervalMs)) {
            return false;
        }

        // The timer restarts before sending, so the next timed flush waits a full interval even if
        // this send throws.
        lastFlushTime = now;

        LinkedList<EventRecord> sendList = null;
        //复制事件，并从原事件中删除
        synchronized (pendingEvents) {
            // Copying and clearing under the lock lets enqueue keep adding while the slower send
            // runs outside it.
            sendList = new LinkedList(pendingEvents);
            pendingEvents.clear();
        }
        //进行数据发送
        if(!EventUtils.isEmpty(sendList)) {
            // Exceptions from send are swallowed, and the cleared records are not put back.
            try {
                sender.send(appId, sendList);
            } catch (Exception e) {

            }
        }
        // True means records were taken from the queue for sending, not that delivery succeeded.
        return true;
    }

    /**
     * 清除发送队列的数据
     */
    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "37f18f371989eb6b40e962ec63a04cc5") != null) {
            return;
        }
        synchronized (pendingEvents) {
            pendingEvents.clear();
        }
    }

    /**
     * 设置是否暂停发送
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}
