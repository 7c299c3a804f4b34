/*
 * Status of a server response; Gson maps the JSON strings success and error here.
 */
package com.garbedor.pasalapagina.enums

import com.google.gson.annotations.SerializedName

enum class PLPResponseStatus(val status: String) {
    @SerializedName("success")
    SUCCESS("success"),
    @SerializedName("error")
    ERROR("error")

}
