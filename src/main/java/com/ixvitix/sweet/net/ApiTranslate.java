/*
 * Declares one Retrofit GET call for a text-translation endpoint. It passes the text, source and
 * target languages, app id, salt and signature as query parameters and decodes the reply into
 * TranslateResponse.
 */
package com.ixvitix.sweet.net;

import com.ixvitix.sweet.net.response.TranslateResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiTranslate {

    @GET("api/trans/vip/translate")
    Observable<TranslateResponse> translate(@Query("q") String srcStr
            , @Query("from") String source
            , @Query("to") String target
            , @Query("appid") String appid
            , @Query("salt") String salt
            , @Query("sign") String sign);
}
