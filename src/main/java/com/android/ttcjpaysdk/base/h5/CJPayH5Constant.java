/*
 * Defines the trade status strings in the inner class TradeStatus. Each value equals its constant
 * name, and comparisons against these strings are exact and case-sensitive.
 */
package com.android.ttcjpaysdk.base.h5;

/**
 * 各种常量的定义
 **/

public class CJPayH5Constant {

    public class TradeStatus {
        public static final String INIT = "INIT";//初始化
        public static final String PROCESSING = "PROCESSING";//处理中
        public static final String SUCCESS = "SUCCESS";//成功
        public static final String FAIL = "FAIL";//失败
        public static final String CLOSED = "CLOSED";//关闭
        public static final String TIMEOUT = "TIMEOUT";//超时
        public static final String REEXCHANGE = "REEXCHANGE";
        public static final String REVIEWING = "REVIEWING";//审核中
    }


}
