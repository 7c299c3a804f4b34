/*
 * Builds a SearchPublication from a JSON object that holds "@attributes" and a single "issue"
 * object. The issue is parsed by a nested Gson with PublicationsIssuesDeserializer and given a
 * small-thumbnail address derived from its thumbnail. The issue's text then becomes the
 * publication's description. Input that is not an object gives null.
 */
package com.garbedor.pasalapagina.utils.deserializers;

import com.garbedor.pasalapagina.vos.PLPPublicationIssue;
import com.garbedor.pasalapagina.vos.SearchPublication;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class SearchPublicationsDeserializer implements JsonDeserializer<SearchPublication> {

    @Override
    public SearchPublication deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        SearchPublication publication = null;

        if (json.isJsonObject()) {

            JsonObject jsonPublicationObject = json.getAsJsonObject();

            // Parse the attributes
            JsonObject attributesObject = jsonPublicationObject.get("@attributes").getAsJsonObject();

            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(PLPPublicationIssue.class, new PublicationsIssuesDeserializer());
            Gson issuesGson = gsonBuilder.create();

            // Unlike exclusive publications, "issue" must be one object here. An array makes
            // getAsJsonObject throw IllegalStateException.
            PLPPublicationIssue issue = issuesGson.fromJson(jsonPublicationObject.get("issue").getAsJsonObject(), PLPPublicationIssue.class);
            // The small thumbnail is the fixed host prefix joined directly to the issue's
            // thumbnail value, with no separator or check added.
            issue.setThumbnailSmall("http://www.magazines.example/" + issue.getThumbnail());

            // The description comes from the issue's text, not from "@attributes".
            // minRequiredMembership goes through getAsInt, so non-numeric text throws
            // NumberFormatException.
            publication = new SearchPublication(attributesObject.get("name").getAsString(),
                    issue.getText(),
                    attributesObject.get("minRequiredMembership").getAsInt(),
                    issue);

        }

        return publication;
    }

}
