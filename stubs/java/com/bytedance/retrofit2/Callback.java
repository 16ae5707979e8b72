// Stand-in for the in-house retrofit/TTNet network layer (not served); the work is handed on to OkHttp.
package com.bytedance.retrofit2;

public interface Callback<T> {
    /** Any status code: check isSuccessful(). */
    void onResponse(Call<T> call, SsResponse<T> response);

    /** The request could not be sent, or its body not converted. */
    void onFailure(Call<T> call, Throwable t);
}
