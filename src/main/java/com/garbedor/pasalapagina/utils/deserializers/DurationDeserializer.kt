/*
 * Reads a JSON number as milliseconds and wraps it in a Joda Duration, so 90000 becomes a duration
 * of ninety seconds.
 */
package com.garbedor.pasalapagina.utils.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import org.joda.time.Duration

class DurationDeserializer : JsonDeserializer<Duration> {

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): Duration {
        return Duration(json.asLong)
    }
}
