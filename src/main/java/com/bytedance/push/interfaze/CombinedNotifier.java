/*
 * Joins NotificationFactory and AccountServiceHolder into one type and declares nothing of its
 * own.
 */
package com.bytedance.push.interfaze;

public interface CombinedNotifier extends NotificationFactory, AccountServiceHolder {
}
