// Stand-in for part of the crash SDK (com.bytedance.crash, not served): one main-looper message in
// the history the APM hands the crash report.
package com.bytedance.crash.entity;

public class MessageRecord {
}
