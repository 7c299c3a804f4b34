/*
 * Reads a JSON number as an int count of milliseconds into a Joda Period. For example, 1500 gives
 * a period whose millis field is 1500 and is not split into seconds.
 */
package com.garbedor.pasalapagina.utils.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import org.joda.time.Period

class PeriodDeserializer : JsonDeserializer<Period> {

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): Period {
        return Period.millis(json.asInt)
    }
}
