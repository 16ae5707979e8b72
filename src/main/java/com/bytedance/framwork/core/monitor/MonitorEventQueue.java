/*
 * Buffers service, common-log and API records in three bounded queues and replays them into an
 * SDKMonitor on the async event thread. Producers add records under each queue's own lock. The
 * flush copies and clears each queue under that lock, then reports outside it, so monitor calls
 * never hold a queue lock. Flushes run in a fixed order: services first, then common logs, then
 * API records.
 */
package com.bytedance.framwork.core.monitor;

import android.text.TextUtils;

import com.bytedance.framwork.core.apm.SDKMonitor;
import com.bytedance.framwork.core.task.event.AsyncEventManager;

import java.util.LinkedList;

public class MonitorEventQueue {

  private final LinkedList<ServiceRecord> serviceQueue = new LinkedList<>();
  private final LinkedList<CommonLogRecord> commonLogQueue = new LinkedList<>();
  private final LinkedList<ApiRecord> apiQueue = new LinkedList<>();
  /**
   * This flag is set on the first scheduleFlush and never cleared in this class, so each instance
   * posts at most one flush task.
   */
  private boolean flushPosted;
  /**
   * The size check runs before the add, so a queue holds at most 201 records. At 200 nothing is
   * dropped and the add makes 201; from then on each add drops the oldest record first.
   */
  private int maxQueueSize = 200;

  public void scheduleFlush(final SDKMonitor monitor) {
    if (flushPosted) {
      return;
    }
    flushPosted = true;
    AsyncEventManager.getInstance().post(new Runnable() {
      @Override
      public void run() {
        // A Throwable from any report aborts the rest of this pass, and records already taken from
        // their queues are not put back.
        try {
          LinkedList<ServiceRecord> serviceExecuteQueue;
          synchronized (serviceQueue) {
            // Because the copy and the clear happen inside the lock, records enqueued while
            // reporting is under way stay in the queue instead of joining this pass.
            serviceExecuteQueue = new LinkedList<>(serviceQueue);
            serviceQueue.clear();
          }
          for (ServiceRecord record : serviceExecuteQueue) {
            reportServiceRecord(monitor, record);
          }

          LinkedList<CommonLogRecord> commonLogExecuteQueue;
          synchronized (commonLogQueue) {
            commonLogExecuteQueue = new LinkedList<>(commonLogQueue);
            commonLogQueue.clear();
          }
          for (CommonLogRecord record : commonLogExecuteQueue) {
            reportCommonLog(monitor, record);
          }

          LinkedList<ApiRecord> apiExecuteQueue;
          synchronized (apiQueue) {
            apiExecuteQueue = new LinkedList<>(apiQueue);
            apiQueue.clear();
          }
          for (ApiRecord record : apiExecuteQueue) {
            reportApiRecord(monitor, record);
          }

        } catch (Throwable t) {
          //ignore
        }
      }
    });
  }

  public void enqueueServiceRecord(ServiceRecord record) {
    if (record == null) {
      return;
    }
    synchronized (serviceQueue) {
      if (serviceQueue.size() > maxQueueSize) {
        serviceQueue.poll();
      }
      serviceQueue.add(record);
    }
  }

  public void enqueueCommonLog(CommonLogRecord record) {
    if (record == null) {
      return;
    }
    synchronized (commonLogQueue) {
      if (commonLogQueue.size() > maxQueueSize) {
        commonLogQueue.poll();
      }
      commonLogQueue.add(record);
    }
  }

  public void enqueueApiRecord(ApiRecord record) {
    if (record == null) {
      return;
    }
    synchronized (apiQueue) {
      if (apiQueue.size() > maxQueueSize) {
        apiQueue.poll();
      }
      apiQueue.add(record);
    }
  }

  private void reportServiceRecord(SDKMonitor monitor, ServiceRecord record) {
    // Records without a service name are skipped silently.
    if (record == null || TextUtils.isEmpty(record.serviceName)) {
      return;
    }
    monitor.monitorService(record.serviceName, record.status, record.duration, record.category,
        record.metric, record.logExtra, record.extraStatus);
  }

  private void reportCommonLog(SDKMonitor monitor, CommonLogRecord record) {
    if (record == null) {
      return;
    }
    monitor.monitorCommonLogInternal(record.logType, record.logData, record.extraData);
  }

  private void reportApiRecord(SDKMonitor monitor, ApiRecord apiRecord) {
    if (apiRecord == null || TextUtils.isEmpty(apiRecord.type)) {
      return;
    }
    // Only the types api_all and api_error are reported, to the SLA path and the API-error path
    // respectively; any other type is dropped.
    if (apiRecord.type.equals("api_all")) {
      monitor.monitorSLA(apiRecord.duration, apiRecord.sendTime, apiRecord.url, apiRecord.ip,
          apiRecord.traceCode, apiRecord.status, apiRecord.extra);
    } else if (apiRecord.type.equals("api_error")) {
      monitor.monitorApiError(apiRecord.duration, apiRecord.sendTime, apiRecord.url, apiRecord.ip,
          apiRecord.traceCode, apiRecord.status, apiRecord.extra);
    }
  }
}
