/*
 * Declares two calls that send a request to a URL chosen by the caller and return the raw response
 * body as a String: one is a form-encoded POST and the other is a GET.
 */
package com.bytedance.ttgame.module.account.passport;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Url;

import java.util.List;
import java.util.Map;

public interface AuthorizeApi {

	@FormUrlEncoded
	@POST
	Call<String> ttAccountWithPassportPost(@AddCommonParam boolean ksFlag, @Url String url, @HeaderList List<Header> header, @FieldMap Map<String, String> params);

	@GET
	Call<String> ttAccountWithPassportGet(@AddCommonParam boolean ksFlag, @Url String url, @QueryMap Map<String,String> params, @HeaderList List<Header> header, @ExtraInfo Object extraInfo);
}
