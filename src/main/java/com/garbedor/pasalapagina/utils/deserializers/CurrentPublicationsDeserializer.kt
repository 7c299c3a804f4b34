/*
 * Turns a publications response object into CurrentPublications, and returns null when the element
 * is not a JSON object. A nested Gson with PublicationsDeserializer registered parses each entry
 * of the "publication" array, and entries that come back null are dropped. Whether a "publication"
 * key is present decides the shape that is read: a full listing with a cut-off date, or a bare
 * status-and-message reply.
 */
package com.garbedor.pasalapagina.utils.deserializers

import com.garbedor.pasalapagina.enums.PLPResponseStatusOld
import com.garbedor.pasalapagina.vos.Constants
import com.garbedor.pasalapagina.vos.CurrentPublications
import com.garbedor.pasalapagina.vos.Publication
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class CurrentPublicationsDeserializer : JsonDeserializer<CurrentPublications?> {

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): CurrentPublications? {


        return if (json.isJsonObject) {
            val response = json.asJsonObject
            val publicationsDeserializerBuilder = GsonBuilder()
            publicationsDeserializerBuilder.registerTypeAdapter(Publication::class.java, PublicationsDeserializer())
            val publicationsDeserializerGson = publicationsDeserializerBuilder.create()
            // A present key selects the listing branch, which requires "@attributes", "status" and
            // "message"; any of them missing makes the get calls throw.
            if (response.get("publication") != null){


                val publications: List<Publication> = response.get("publication").asJsonArray.mapNotNull { publicationsDeserializerGson.fromJson(it, Publication::class.java) }

                // cut_off_date must match Constants.DATE_TIME_FORMATTER, otherwise parsing throws.
                val attr = response.get("@attributes").asJsonObject
                CurrentPublications(Constants.DATE_TIME_FORMATTER.parseDateTime(attr.get("cut_off_date").asString), PLPResponseStatusOld.fromString(response.get("status").asString), response.get("message").asString, publications)
            } else {
                // Without publications the message is read from a nested "data" object rather than
                // the top level, and both the date and the list stay null.
                val data = response.get("data").asJsonObject
                CurrentPublications(null, PLPResponseStatusOld.fromString(response.get("status").asString), data.get("message").asString, null)
            }
        } else null
    }
}
