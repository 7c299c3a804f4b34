/*
 * Turns a JSON object into a CurrentExclusiveJournals. When a "publication" key is present, each
 * element of that array goes through a nested Gson that uses ExclusivePublicationsDeserializer.
 * Null results are dropped, and the list is combined with the cut_off_date from "@attributes", the
 * top-level status and the top-level message. Without "publication", the result carries only the
 * status and a message read from "data", and its date and list are null. Input that is not an
 * object gives null.
 */
package com.garbedor.pasalapagina.utils.deserializers;

import com.garbedor.pasalapagina.enums.PLPResponseStatusOld;
import com.garbedor.pasalapagina.vos.CurrentExclusiveJournals;
import com.garbedor.pasalapagina.vos.ExclusivePublication;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class CurrentExclusiveJournalsDeserializer implements JsonDeserializer<CurrentExclusiveJournals> {

    /**
     * Joda's parseDateTime throws IllegalArgumentException when the cut_off_date text does not
     * match this pattern exactly.
     */
    private DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").withLocale(new Locale("es", "ES"));

    @Override
    public CurrentExclusiveJournals deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        CurrentExclusiveJournals exclusiveJournals = null;

        if (json.isJsonObject()) {

            JsonObject jsonObject = json.getAsJsonObject();

            // A separate Gson is built on each call so that publication elements pass through
            // ExclusivePublicationsDeserializer. The context argument is not used for this.
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(ExclusivePublication.class, new ExclusivePublicationsDeserializer());
            Gson publicationsGson = gsonBuilder.create();

            // An absent key selects the fallback branch below. A present key takes this branch.
            if (jsonObject.get("publication") != null) {

                // The value must be a JSON array. A single object here makes getAsJsonArray throw
                // IllegalStateException.
                JsonArray publicationsData = jsonObject.get("publication").getAsJsonArray();

                List<ExclusivePublication> publications = new ArrayList<>();

                for (JsonElement publicationData : publicationsData) {

                    ExclusivePublication publication = publicationsGson.fromJson(publicationData, ExclusivePublication.class);

                    // ExclusivePublicationsDeserializer returns null for elements that are not
                    // objects, so those elements are skipped.
                    if (publication != null) {
                        publications.add(publication);
                    }

                }

                // Parse the attributes object
                JsonObject attributesObject = jsonObject.get("@attributes").getAsJsonObject();

                // Parse dates
                DateTime cutOffDate = dateFormatter.parseDateTime(attributesObject.get("cut_off_date").getAsString());

                // Assemble the exclusive journals object
                exclusiveJournals = new CurrentExclusiveJournals(cutOffDate,
                        PLPResponseStatusOld.fromString(jsonObject.get("status").getAsString()),
                        jsonObject.get("message").getAsString(),
                        publications);

            } else {
                // Here the message is read from the nested "data" object, not the top level. Date
                // and publications stay null, so callers must check for null before using them.
                exclusiveJournals = new CurrentExclusiveJournals(null,
                        PLPResponseStatusOld.fromString(jsonObject.get("status").getAsString()),
                        jsonObject.get("data").getAsJsonObject().get("message").getAsString(),
                        null);
            }

        }

        // Still null when the input was not a JSON object.
        return exclusiveJournals;
    }

}
