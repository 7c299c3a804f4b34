/*
 * Declares the Retrofit endpoints for generating a user's QR code, reading shared-membership state
 * and submitting scanned membership data, each identified by a userToken query parameter.
 */
package com.garbedor.pasalapagina.rest

import com.garbedor.pasalapagina.vos.PLPQR
import com.garbedor.pasalapagina.vos.PLPQRSharedMembership
import com.garbedor.pasalapagina.vos.PLPResponse

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface QRRestServices {

    @GET("user/QR")
    fun generateQRCode(@Query("userToken") userToken: String): Observable<PLPResponse<PLPQR>>

    @GET("user/memberships")
    fun checkQRCode(@Query("userToken") userToken: String): Observable<PLPResponse<PLPQRSharedMembership>>

    /**
     * type defaults to QR, so callers that keep the default must pass membershipData by name.
     */
    @FormUrlEncoded
    @POST("user/memberships")
    fun validateQRCode(@Query("userToken") userToken: String,
                       @Field("type") type: String = "QR",
                       @Field("membershipData") membershipData: String): Observable<PLPResponse<PLPQRSharedMembership>>
}
