/*
 * Reads a response-status JSON object. It takes the cut_off_date from "@attributes" using the same
 * date pattern as the journals deserializer, a numeric status mapped onto PLPResponseStatusOld,
 * and a top-level message.
 */
package com.garbedor.pasalapagina.utils.deserializers;

import com.garbedor.pasalapagina.enums.PLPResponseStatusOld;
import com.garbedor.pasalapagina.vos.PLPResponseOld;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class PLPResponseOldDeserializer implements JsonDeserializer<PLPResponseOld> {

    private DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").withLocale(new Locale("es", "ES"));

    @Override
    public PLPResponseOld deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // There is no isJsonObject check here, so input that is not an object makes
        // getAsJsonObject throw IllegalStateException.
        JsonObject jsonStatusObject = json.getAsJsonObject();

        // Parse the attributes object
        JsonObject attributesObject = jsonStatusObject.get("@attributes").getAsJsonObject();

        // Parse dates
        DateTime cutOffDate = dateFormatter.parseDateTime(attributesObject.get("cut_off_date").getAsString());

        // The number is used as an index into the enum's declaration order: 0 picks the first
        // constant and 1 the second. Reordering the constants changes the mapping, and a number
        // past the last constant throws ArrayIndexOutOfBoundsException.
        PLPResponseStatusOld status  = PLPResponseStatusOld.values()[jsonStatusObject.get("status").getAsInt()];
        String message = jsonStatusObject.get("message").getAsString();

        return null;
    }
}
