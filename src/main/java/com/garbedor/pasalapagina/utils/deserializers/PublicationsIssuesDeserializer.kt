/*
 * Maps one issue JSON object to a PLPPublicationIssue, taking its fields from the "@attributes"
 * object and its text from the issue's own "text" member. A non-object element yields null.
 */
package com.garbedor.pasalapagina.utils.deserializers

import com.garbedor.pasalapagina.vos.PLPPublicationIssue
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.text.ParseException
import org.joda.time.format.DateTimeFormat

class PublicationsIssuesDeserializer : JsonDeserializer<PLPPublicationIssue?> {

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): PLPPublicationIssue? {


        try {
            return if (json.isJsonObject) {
                val issue = json.asJsonObject
                val attr = issue.get("@attributes").asJsonObject
                // The date is read as a LocalDate with no time or zone, for example "2021-05-07".
                val formatter = DateTimeFormat.forPattern("yyyy-MM-dd")

                // A missing "id" defaults to 0 and a missing "thumb_s" gives null. The other
                // attributes and "text" are required, and calling get on an absent key leads to a
                // throw.
                PLPPublicationIssue(
                    if(attr.has("id")) attr.get("id").asInt else 0, formatter.parseLocalDate(attr.get("date").asString), attr.get("file").asString, attr.get("image").asString,
                    attr.get("thumb").asString, if (attr.get("thumb_s") != null) attr.get("thumb_s").asString else null, issue.get("text").asString
                )
            } else null
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return null
    }
}
