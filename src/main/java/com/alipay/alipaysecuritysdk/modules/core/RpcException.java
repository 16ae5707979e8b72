/*
 * Runtime exception for RPC failures that keeps an integer code and a description alongside a
 * formatted message.
 */
package com.alipay.alipaysecuritysdk.modules.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RpcException extends RuntimeException {

    public static ChangeQuickRedirect changeQuickRedirect;
    private int code;
    private String description;
    /**
     * details is package-visible and never set in this class.
     */
    String details;

    public RpcException(Integer exceptionCode, String error) {
        super(buildMessage(exceptionCode, error));
        // A null code is stored as 0, while the message built above leaves out the bracketed code
        // entirely.
        this.code = exceptionCode != null ? exceptionCode : 0;
        this.description = error;
    }

    public RpcException(Integer exceptionCode, String error, Throwable throwable) {
        super(buildMessage(exceptionCode, error), throwable);
        this.code = exceptionCode != null ? exceptionCode : 0;
        this.description = error;
    }

    /**
     * For code 5 and error "timeout" this builds "RPCException: [5] : timeout"; with both null it
     * yields "RPCException:  : " with two spaces.
     */
    private static String buildMessage(Integer exceptionCode, String error) {
        // A non-null PatchProxy result replaces the formatted text.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{exceptionCode, error}, null, changeQuickRedirect, true, "3fdad201c7f437b84ae84ca1e2342035");
        if (result != null) {
            return (String) result.result;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("RPCException: ");
        if (exceptionCode != null) {
            sb.append("[");
            sb.append(exceptionCode);
            sb.append("]");
        }
        sb.append(" : ");
        if (error != null) {
            sb.append(error);
        }
        return sb.toString();
    }

}
