/*
 * Declares the Retrofit endpoints for listing current, exclusive, discontinued and historic
 * publications, searching, and checking whether an issue can be downloaded. Most paths are
 * relative to the base URL in RestClient and identify the user with a userToken query parameter.
 * The search and next-publications calls use full URLs and a private key instead. Publication list
 * replies are decoded by the custom deserializers registered in RestClient.
 */
package com.garbedor.pasalapagina.rest

import com.garbedor.pasalapagina.vos.CheckDownloadInfo
import com.garbedor.pasalapagina.vos.CurrentExclusiveJournals
import com.garbedor.pasalapagina.vos.CurrentPublications
import com.garbedor.pasalapagina.vos.CurrentSearchPublications
import com.garbedor.pasalapagina.vos.PLPResponse

import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PublicationsRestServices {

    @GET("publications")
    fun currentPublications(@Query("userToken") userToken: String): Single<CurrentPublications>

    @GET("publications/exclusives")
    fun currentExclusivePublications(@Query("userToken") userToken: String): Observable<CurrentExclusiveJournals>

    @GET("publications/discontinued")
    fun discontinuedPublications(@Query("userToken") userToken: String): Single<CurrentPublications>

    @GET("publications/{publication_id}/historic/{year}")
    fun getPublicationHistory(@Path("publication_id") publicationId: Int,
                              @Path("year") year: Int,
                              @Query("userToken") userToken: String): Single<CurrentPublications>


    @FormUrlEncoded
    @POST("https://www.kiosk.example/plp_ws_json.html")
    fun searchPublications(@Field("search_term") searchTerm: String,
                           @Field("user_private_key") userPrivateKey: String,
                           @Field("action") action: String): Observable<CurrentSearchPublications>

    /**
     * The user key is placed into the path of a full URL, so the configured base URL is not used.
     */
    @GET("https://kiosk.example/plp_ws_json/user/{key}/next_publications.html")
    fun getNextPublications(@Path("key") userKey: String): Single<CurrentPublications>


    /**
     * The ids fill the path, so publicationId 12 and issueId 34 request
     * publications/12/download/34; md5 and timestamp are sent as the key and timeStamp headers.
     */
    @GET("publications/{publication_id}/download/{issue_id}")
    fun checkForDownload(@Path("publication_id") publicationId: Int,
                         @Path("issue_id") issueId: Int,
                         @Query("userToken") userToken: String,
                         @Header("key")  md5: String,
                         @Header("timeStamp") timestamp: String): Single<PLPResponse<CheckDownloadInfo>>
}
