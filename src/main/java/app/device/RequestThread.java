package app.device;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RequestThread extends Thread {
 public static ChangeQuickRedirect redirect;
 NetRequestBuilder request;
 ResultCallback callback;

 public RequestThread(NetRequestBuilder request, ResultCallback callback) {
  this.request = request;
  this.callback = callback;
 }

 /**
  * Runs the whole request on this thread. An Exception thrown by onResponse is also caught, so
  * onError can follow onResponse.
  */
 @Override
 public void run() {
     if (PatchProxy.proxy(new Object[0], this, redirect, false, "bbb5adf2b77b0b14a838862b1fccb4a3") != null) {
         return;
     }
  try {
   request.execute();
   this.callback.onResponse(this.request.getResponse());
  } catch (Exception e) {
   callback.onError(e);
  }
 }
}
