/*
 * Checked exception holding an integer code and a separate message field, both set at
 * construction.
 */
package com.bytedance.framwork.core.monitor;

public class ErrorCodeException extends Exception {
  public int code;
  public String message;

  public ErrorCodeException(int code, String message) {
    this.code = code;
    this.message = message;
  }

  public int getCode() {
    return code;
  }
}
