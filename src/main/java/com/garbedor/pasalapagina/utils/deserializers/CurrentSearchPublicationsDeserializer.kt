/*
 * Builds CurrentSearchPublications from a search response along the same path as the plain
 * publications variant, but each array entry is parsed by SearchPublicationsDeserializer through
 * its own nested Gson. Entries that parse to null are skipped. The cut-off date is read with this
 * class's own formatter. When there is no "publication" key, the result carries only the status
 * and the top-level message.
 */
package com.garbedor.pasalapagina.utils.deserializers

import com.garbedor.pasalapagina.enums.PLPResponseStatusOld
import com.garbedor.pasalapagina.vos.CurrentSearchPublications
import com.garbedor.pasalapagina.vos.SearchPublication
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import org.joda.time.format.DateTimeFormat

class CurrentSearchPublicationsDeserializer : JsonDeserializer<CurrentSearchPublications?> {

    /**
     * Built once per deserializer instance because Joda formatters are immutable. A value such as
     * "2020-03-15 10:30:00" parses here, while a date without a time part throws.
     */
    private val dateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
        .withLocale(java.util.Locale("es", "ES"))

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): CurrentSearchPublications? {


        return if (json.isJsonObject) {
            val response = json.asJsonObject
            val publicationsDeserializerBuilder = GsonBuilder()
            publicationsDeserializerBuilder.registerTypeAdapter(SearchPublication::class.java, SearchPublicationsDeserializer())
            val publicationsDeserializerGson = publicationsDeserializerBuilder.create()
            if (response.get("publication") != null){
                // The iterator loop collects only non-null results, so an array of three entries
                // where one maps to null yields a list of two.
                val publicationsIterator = response.get("publication").asJsonArray.iterator()

                val publications = mutableListOf<SearchPublication>()
                while (publicationsIterator.hasNext()) {
                    val publication =  publicationsDeserializerGson.fromJson(publicationsIterator.next(), SearchPublication::class.java)
                    if (publication != null) {
                        publications.add(publication)
                    }
                }

                val attr = response.get("@attributes").asJsonObject
                CurrentSearchPublications(dateFormatter.parseDateTime(attr.get("cut_off_date").asString), PLPResponseStatusOld.fromString(response.get("status").asString), response.get("message").asString, publications)
            } else {
                // The list is empty here rather than null, so callers can iterate it without a
                // null check, and the date is null.
                CurrentSearchPublications(null, PLPResponseStatusOld.fromString(response.get("status").asString), response.get("message").asString, listOf())
            }
        } else null
    }
}
