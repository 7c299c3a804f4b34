/*
 * Converts one publication JSON object into a Publication, or null for a non-object element. Its
 * "issue" array is parsed by a nested Gson that routes each element through
 * PublicationsIssuesDeserializer. The publication id is then taken from the first issue's file
 * path, and the name, description and minimum membership come from "@attributes".
 */
package com.garbedor.pasalapagina.utils.deserializers

import com.garbedor.pasalapagina.vos.PLPPublicationIssue
import com.garbedor.pasalapagina.vos.Publication
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class PublicationsDeserializer : JsonDeserializer<Publication?> {

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Publication? {


        return if (json.isJsonObject) {
            val publication = json.asJsonObject
            val attr = publication.get("@attributes").asJsonObject
            val builder = GsonBuilder()
            builder.registerTypeAdapter(PLPPublicationIssue::class.java, PublicationsIssuesDeserializer())
            val gson = builder.create()
            // The TypeToken keeps the generic element type, so Gson knows each list element is a
            // PLPPublicationIssue and hands it to the registered adapter.
            val listType = object : TypeToken<ArrayList<PLPPublicationIssue>?>() {}.type
            val issues: MutableList<PLPPublicationIssue> = gson.fromJson<ArrayList<PLPPublicationIssue>>(publication.get("issue").asJsonArray, listType).toMutableList()
            var id = 0
            // When the issue list is empty, no path is read and the id remains 0.
            if (!issues.isEmpty()) {
                try {
                    // For example, ".../publications/123/download" is cut to "123" and becomes
                    // 123.
                    id = issues[0].file.substringAfter("publications/").substringBefore("/download").toInt()
                } catch (e: Exception) {
                    // id stays 0 when the file path carries no numeric id
                }
            }

            Publication(id, attr.get("name").asString, attr.get("description").asString,attr.get("minRequiredMembership").asInt, issues)
        } else null
    }
}
