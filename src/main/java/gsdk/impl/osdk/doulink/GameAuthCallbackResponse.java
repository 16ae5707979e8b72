/*
 * Reply body for the auth callback: the base response fields plus a log_id string that Gson fills.
 */
package gsdk.impl.osdk.doulink;

import com.bytedance.ttgame.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GameAuthCallbackResponse extends BaseResponse implements Serializable {

    @SerializedName("log_id")
    public String logId;
}
