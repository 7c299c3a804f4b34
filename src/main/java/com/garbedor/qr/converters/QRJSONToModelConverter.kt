/*
 * Converts scanned text into a model object. HTML entities are unescaped, then Gson parses the
 * result into the stored class. Any parse or mapping failure becomes an IllegalArgumentException.
 */
package com.garbedor.qr.converters

import com.google.gson.Gson
import org.apache.commons.lang3.StringEscapeUtils

class QRJSONToModelConverter<ModelType> private constructor() : QRConverter<ModelType> {
    var gson: Gson = Gson()
    /**
     * Set only by the public constructor; convert needs it to be set first.
     */
    lateinit var type: Class<ModelType>

    constructor(gson: Gson, type: Class<ModelType>) : this() {
        this.gson = gson
        this.type = type
    }

    override fun convert(data: String): ModelType {
        // HTML entities are unescaped first, so entity-encoded JSON such as &quot;key&quot; parses
        // with plain quotes.
        val decodedJson = StringEscapeUtils.unescapeHtml4(data)
        try {
            // Gson returns null for empty input instead of throwing.
            return gson.fromJson(decodedJson, type)
        } catch (e: Exception) {
            // The cause is not attached, so callers see only this message.
            throw  IllegalArgumentException("the data is not a valid json or the json not fit the type.")
        }
    }

    companion object {
        private inline fun <reified MType> create(gson: Gson): QRJSONToModelConverter<MType> {
            return QRJSONToModelConverter(gson, MType::class.java)
        }
    }

}
