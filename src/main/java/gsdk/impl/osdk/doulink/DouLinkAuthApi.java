/*
 * Declares a form-encoded POST to the game auth callback path, sending the given map as form
 * fields, adding common parameters when the flag is true, and parsing the reply as
 * GameAuthCallbackResponse.
 */
package gsdk.impl.osdk.doulink;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;

import java.util.Map;

public interface DouLinkAuthApi {

    @FormUrlEncoded
    @POST("gsdk/account/doulink/game_auth_callback")
    Call<GameAuthCallbackResponse> gameAuthCallback(
            @AddCommonParam final boolean needCommonParams,
            @FieldMap final Map<String, Object> params
    );
}
