/*
 * Replaces a successful response whose Content-type is application/pdf with a small JSON body
 * reading {"status": "success"}, so callers that expect JSON get something they can parse. The PDF
 * bytes themselves are thrown away, and every other response passes through unchanged.
 */
package com.garbedor.pasalapagina.rest.interceptors

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody

class PDFInterceptor : Interceptor{

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val response = chain.proceed(chain.request())

        // The header must match exactly, so a value such as "application/pdf; charset=binary" does
        // not match and that response is returned as it is.
        return if (response.isSuccessful && response.header("Content-type") == "application/pdf")
            response.newBuilder()
                .header("Content-type", "application/json")
                .body(ResponseBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), "{\"status\": \"success\"}"))
                .build()
                .also { response.close() }
        else
            response
    }
}
