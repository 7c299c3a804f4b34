/*
 * Parses a JSON string into a Joda DateTime using the shared Constants.DATE_TIME_FORMATTER. Text
 * that does not match that format makes DateTime.parse throw, and a non-string element fails in
 * asString.
 */
package com.garbedor.pasalapagina.utils.deserializers

import com.garbedor.pasalapagina.vos.Constants
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import org.joda.time.DateTime

class DateTimeDeserializer : JsonDeserializer<DateTime> {

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): DateTime {
        return DateTime.parse(json.asString, Constants.DATE_TIME_FORMATTER)
    }
}
