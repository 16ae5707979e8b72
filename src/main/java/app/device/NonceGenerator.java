package app.device;

import com.bytedance.JProtect;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.Date;

@JProtect
public class NonceGenerator {
 public static ChangeQuickRedirect redirect;
  /**
   * Returns epoch milliseconds as decimal text, or the literal "exception" if reading the clock
   * throws.
   */
  public static String currentTimestamp() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], null, redirect, true, "742a5e6984fdcf64f83ad3c1d2a20f7f");
      if (result != null) {
          return (String) result.result;
      }
    String t;
    try {
      t = String.valueOf((new Date()).getTime());
    } catch (Throwable th) {
      t= "exception";
    }
    return t;
  }
  public static String parseTimestamp(String timestamp){
      PatchProxyResult result = PatchProxy.proxy(new Object[]{timestamp}, null, redirect, true, "c5f3de01e978de02cf029786febacfb4");
      if (result != null) {
          return (String) result.result;
      }
    String timeStamp = "";
    try {
      // Parsing uses the device's default time zone, so the same text gives different millis in
      // different zones.
      SimpleDateFormat simpleDateFormat =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      Date date = simpleDateFormat.parse(timestamp);
      timeStamp = String.valueOf(date.getTime());
    } catch (Throwable th) {
      return currentTimestamp();
    }
    return timeStamp;
  }
}
