/*
 * Builds one ExclusivePublication from a JSON object. Name, description and minRequiredMembership
 * come from its "@attributes" object, and the "issue" array becomes a list of PLPPublicationIssue
 * through a nested Gson that uses PublicationsIssuesDeserializer. Input that is not an object
 * gives null, which CurrentExclusiveJournalsDeserializer leaves out of its list.
 */
package com.garbedor.pasalapagina.utils.deserializers;

import com.garbedor.pasalapagina.vos.ExclusivePublication;
import com.garbedor.pasalapagina.vos.PLPPublicationIssue;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ExclusivePublicationsDeserializer implements JsonDeserializer<ExclusivePublication> {

    @Override
    public ExclusivePublication deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        ExclusivePublication publication = null;

        if (json.isJsonObject()) {

            JsonObject jsonPublicationObject = json.getAsJsonObject();

            JsonObject attributesObject = jsonPublicationObject.get("@attributes").getAsJsonObject();

            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(PLPPublicationIssue.class, new PublicationsIssuesDeserializer());
            Gson issuesGson = gsonBuilder.create();

            // The anonymous TypeToken subclass keeps the generic element type. Without it, Gson
            // would build the list elements as plain maps instead of PLPPublicationIssue.
            Type type = new TypeToken<ArrayList<PLPPublicationIssue>>(){}.getType();
            // "issue" must be an array here. A single object makes getAsJsonArray throw
            // IllegalStateException.
            List<PLPPublicationIssue> publicationsIssues = issuesGson.fromJson(jsonPublicationObject.get("issue").getAsJsonArray(), type);

            // getAsInt also accepts a numeric string, such as "3" giving 3. Non-numeric text
            // throws NumberFormatException.
            publication = new ExclusivePublication(attributesObject.get("name").getAsString(),
                    attributesObject.get("description").getAsString(),
                    attributesObject.get("minRequiredMembership").getAsInt(),
                    publicationsIssues);

        }

        return publication;
    }

}
