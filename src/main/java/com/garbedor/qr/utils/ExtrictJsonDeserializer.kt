/*
 * Deserializes JSON into a model and rejects the result if any non-static field declared on the
 * model class is still null. Absent keys therefore fail instead of silently leaving nulls. Parsing
 * uses a separate Gson built here rather than the context, so this deserializer is not invoked
 * again for the same type.
 */
package com.garbedor.qr.utils

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Modifier
import java.lang.reflect.Type

/**
 * a custom gson deserializer to check (not only to fill null) all the fields of the the json according to
 * it's model per field.
 */
class ExtrictJsonDeserializer<ModelType> private constructor() : JsonDeserializer<ModelType> {
    lateinit var type: Class<ModelType>

    constructor(type: Class<ModelType>) : this() {
        this.type = type
    }


    companion object {
        @JvmStatic
        private inline fun <reified MType> create(): ExtrictJsonDeserializer<MType> {
            return ExtrictJsonDeserializer(MType::class.java)
        }
    }


    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ModelType {
        val result = GsonBuilder().serializeNulls().create().fromJson<ModelType>(json, typeOfT)

        // Only fields declared directly on the class are checked, not inherited ones.
        for (field in type.declaredFields) {
            try {
                field.isAccessible = true
                if (!Modifier.isStatic(field.modifiers))
                    // Primitive fields box to non-null values, so only reference fields can fail.
                    // For example, a missing String name throws, while a missing Int stays 0.
                    // JsonParseException is not one of the caught types, so it leaves the loop.
                    if (field.get(result) == null) {
                        throw JsonParseException("Missing field in JSON: " + field.name)
                    }
            } catch (ex: IllegalArgumentException) {
            } catch (ex: IllegalAccessException) {

            }

        }

        return result
    }


}
