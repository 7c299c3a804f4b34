/*
 * Declares the Retrofit endpoints for login, registration, profile update, free-time usage and
 * membership checks, turned into a working client by the Retrofit instance in RestClient. Relative
 * paths resolve against the base URL set there, while annotations holding a full URL bypass that
 * base. A request is sent only when the returned Observable or Single is subscribed to. Replies
 * are parsed by the Gson converter, so User results pass through the UserDeserializer registered
 * in RestClient.
 */
package com.garbedor.pasalapagina.rest

import com.garbedor.pasalapagina.vos.PLPFreemiumInfo
import com.garbedor.pasalapagina.vos.PLPMembershipInfo
import com.garbedor.pasalapagina.vos.PLPResponse
import com.garbedor.pasalapagina.vos.User

import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Interfaz para todas las llamadas a los servicios web de gestión de cuentas de usuario
 * "login": ::login                   POST
 * "register": ::register             POST
 * "update": ::update                 POST
 */
interface AccountRestServices {


    @FormUrlEncoded
    @POST("login")
    fun login(@Field("user_email") username: String,
              @Field("user_password") password: String,
              @Field("action") action: String): Observable<User>

    /**
     * A null phoneNumber leaves the user_mobile field out of the form body instead of sending an
     * empty value.
     */
    @FormUrlEncoded
    @POST("user")
    fun register(@Field("user_email") username: String,
                 @Field("user_password") password: String,
                 @Field("user_names") firstName: String,
                 @Field("user_surnames") lastName: String,
                 @Field("user_mobile") phoneNumber: Long?,
                 @Field("action") action: String): Single<User>

    /**
     * Same form fields as login, but sent to a full URL that ignores the configured base URL.
     */
    @FormUrlEncoded
    @POST("https://kiosk.example/plp_ws_json.html/#")
    fun alternativeLogin(@Field("user_email") username: String,
              @Field("user_password") password: String,
              @Field("action") action: String): Observable<User>

    @FormUrlEncoded
    @POST("https://kiosk.example/plp_ws_json.html/#")
    fun alternativeRegister(@Field("user_email") username: String,
                 @Field("user_password") password: String,
                 @Field("user_names") firstName: String,
                 @Field("user_surnames") lastName: String,
                 @Field("user_mobile") phoneNumber: Long?,
                 @Field("action") action: String): Single<User>

    @FormUrlEncoded
    @POST("https://kiosk.example/plp_ws_json.html/#")
    fun update(@Field("user_private_key") privateKey: String,
               @Field("user_password") password: String,
               @Field("user_names") firstName: String,
               @Field("user_surnames") lastName: String,
               @Field("action") action: String): Observable<User>

    @GET("user/memberships/freeTime")
    fun getFreemiumInfo(@Query("userToken") userToken: String?): Observable<PLPResponse<PLPFreemiumInfo>>

    /**
     * userToken travels in the query string and timeConsumed in the form body; a null timeConsumed
     * is left out.
     */
    @FormUrlEncoded
    @PUT("user/memberships/freeTime")
    fun putFreemiumInfo(@Query("userToken") userToken: String?,
                        @Field("timeConsumed") timeConsumed: Long?): Observable<PLPResponse<PLPFreemiumInfo>>

    /**
     * Same path as QRRestServices.checkQRCode, but here the response is parsed into a
     * membership-info payload.
     */
    @GET("user/memberships")
    fun checkMemberships(@Query("userToken") userToken: String): Single<PLPResponse<PLPMembershipInfo>>
}
