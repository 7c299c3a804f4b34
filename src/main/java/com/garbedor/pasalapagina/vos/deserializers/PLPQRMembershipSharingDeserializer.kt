/*
 * Builds a PLPQRMembershipSharing from JSON for Gson. It accepts only an object whose owner equals
 * PLPQRMembershipSharing.OWNER and that has a data field, and it copies both fields as strings.
 */
package com.garbedor.pasalapagina.vos.deserializers

import com.garbedor.pasalapagina.vos.PLPQRMembershipSharing
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class PLPQRMembershipSharingDeserializer : JsonDeserializer<PLPQRMembershipSharing>{

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): PLPQRMembershipSharing? {

        try {
            val jsonObject = json.asJsonObject

            val qr = PLPQRMembershipSharing()

            // A missing owner, a different owner or missing data throws a JsonParseException out
            // to the Gson caller.
            if (!jsonObject.has("owner") || (jsonObject.has("owner") && jsonObject.get("owner").asString != PLPQRMembershipSharing.OWNER)) {
                throw JsonParseException("Not a valid PLPQRMembershipSharing JSON Object")
            } else if (!jsonObject.has("data")) {
                throw JsonParseException("Not a valid PLPQRMembershipSharing JSON Object")
            }

            qr.owner = jsonObject.get("owner").asString

            qr.data = jsonObject.get("data").asString

            return qr
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            return null
        }

    }
}
