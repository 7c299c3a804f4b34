/*
 * Builds one Retrofit instance, when the object is first accessed, for creating the REST service
 * interfaces. Gson gets custom deserializers for Joda time types and the app's response objects.
 * OkHttp gets TLS settings, timeouts and interceptors. Both are wired into Retrofit together with
 * the RxJava2 call adapter and the API base URL. If setting up the SSL context throws, the
 * exception is only printed and client stays unassigned, so reading it afterwards throws
 * UninitializedPropertyAccessException.
 */
package com.garbedor.pasalapagina.rest

import com.garbedor.pasalapagina.rest.interceptors.PDFInterceptor
import com.garbedor.pasalapagina.utils.deserializers.CurrentExclusiveJournalsDeserializer
import com.garbedor.pasalapagina.utils.deserializers.CurrentPublicationsDeserializer
import com.garbedor.pasalapagina.utils.deserializers.CurrentSearchPublicationsDeserializer
import com.garbedor.pasalapagina.utils.deserializers.DateTimeDeserializer
import com.garbedor.pasalapagina.utils.deserializers.DurationDeserializer
import com.garbedor.pasalapagina.utils.deserializers.PLPResponseOldDeserializer
import com.garbedor.pasalapagina.utils.deserializers.PeriodDeserializer
import com.garbedor.pasalapagina.utils.deserializers.UserDeserializer
import com.garbedor.pasalapagina.vos.Constants
import com.garbedor.pasalapagina.vos.CurrentExclusiveJournals
import com.garbedor.pasalapagina.vos.CurrentPublications
import com.garbedor.pasalapagina.vos.CurrentSearchPublications
import com.garbedor.pasalapagina.vos.PLPResponseOld
import com.garbedor.pasalapagina.vos.User
import com.google.gson.GsonBuilder

import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.Period

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RestClient {

    lateinit var client: Retrofit

    init {

        // Gson uses each adapter whenever it parses that exact type, for instance a
        // CurrentPublications reply from PublicationsRestServices.
        val gsonBuilder: GsonBuilder = GsonBuilder().apply {
            registerTypeAdapter(Period::class.java, PeriodDeserializer())
            registerTypeAdapter(Duration::class.java, DurationDeserializer())
            registerTypeAdapter(DateTime::class.java, DateTimeDeserializer())
            registerTypeAdapter(User::class.java, UserDeserializer())
            registerTypeAdapter(PLPResponseOld::class.java, PLPResponseOldDeserializer())
            registerTypeAdapter(CurrentPublications::class.java, CurrentPublicationsDeserializer())
            registerTypeAdapter(CurrentExclusiveJournals::class.java, CurrentExclusiveJournalsDeserializer())
            registerTypeAdapter(CurrentSearchPublications::class.java, CurrentSearchPublicationsDeserializer())
        }

        // Request bodies and URLs carry passwords and user tokens, so nothing is logged
        val loggingInterceptor = HttpLoggingInterceptor().apply  {
            level = HttpLoggingInterceptor.Level.NONE
        }

        try {
            val trustManagers: Array<TrustManager> = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply {
                        // A null keystore makes the factory load the platform's default trusted
                        // certificates.
                        init(null as KeyStore?)
                    }.trustManagers
            val sslContext: SSLContext = SSLContext.getInstance("SSL").apply {
                init(null, trustManagers, null)
            }
            // Create an ssl socket factory with the platform's default trust managers
            val socketFactory = sslContext.socketFactory
            val okHttpBuilder = OkHttpClient.Builder().apply {
                // OkHttp needs the trust manager together with the socket factory; if the first
                // manager is not an X509TrustManager, the cast throws ClassCastException, which
                // the catch clauses below do not handle.
                sslSocketFactory(socketFactory, trustManagers[0] as X509TrustManager)
                // Allows both plain HTTP and TLS with the compatible cipher list, so the http and
                // https URLs in the service interfaces can both connect.
                connectionSpecs(listOf(ConnectionSpec.CLEARTEXT, ConnectionSpec.COMPATIBLE_TLS))
                // Connecting and reading may each take up to 120 seconds before the call fails
                // with a timeout.
                connectTimeout(120, TimeUnit.SECONDS)
                readTimeout(120, TimeUnit.SECONDS)
                // Application interceptors run in the order they are added, so logging sees each
                // request before PDFInterceptor.
                addInterceptor(loggingInterceptor)
                addInterceptor(PDFInterceptor())
            }
            val okHttpClient: OkHttpClient = okHttpBuilder.build()
            client = Retrofit.Builder().apply {
                client(okHttpClient)
                addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
                // Relative paths in the service annotations resolve against this URL; full URLs in
                // the annotations replace it.
                baseUrl(Constants.API_URL)
            }
                    .build()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        }

    }
}
