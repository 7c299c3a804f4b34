/*
 * Declares the Retrofit endpoints that report device info, check connectivity and upload reading
 * logs. Each returns a Completable, so callers learn only success or failure and any response body
 * is discarded.
 */
package com.garbedor.pasalapagina.rest

import com.garbedor.pasalapagina.vos.ReadingInfo

import io.reactivex.Completable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface TrackingRestServices {

    @FormUrlEncoded
    @POST("https://kiosk.example/plp_ws_json.html/#")
    fun sendDeviceInfo(@Field("private_key") privateKey: String,
                       @Field("network_type") networkType: String,
                       @Field("so") os: String,
                       @Field("action") action: String): Completable

    @GET("http://kiosk.example/plp_ws_json/connection_info.html")
    fun connectionInfo(): Completable

    /**
     * readingInfo is serialized to JSON by the Gson converter and sent as the request body.
     */
    @Headers("Content-Type: application/json")
    @POST("user/readingLog")
    fun sendReadingInfo(@Query("userToken") userToken: String,
                        @Body readingInfo: ReadingInfo): Completable
}
