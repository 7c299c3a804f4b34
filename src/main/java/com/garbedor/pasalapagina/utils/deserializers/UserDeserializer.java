/*
 * Turns a user JSON object into a User. Status and message are always read. Unless the status is
 * ERROR, names, surnames and the private key are also read into a new User with an empty
 * Membership. For ERROR, only status and message are set on a default User.
 */
package com.garbedor.pasalapagina.utils.deserializers;

import com.garbedor.pasalapagina.enums.PLPResponseStatusOld;
import com.garbedor.pasalapagina.vos.Membership;
import com.garbedor.pasalapagina.vos.User;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class UserDeserializer implements JsonDeserializer<User> {

    @Override
    public User deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        JsonObject jsonUserObject = json.getAsJsonObject();

        // Status is decoded by Gson's default enum handling, which matches the constant name or
        // its @SerializedName, not the numeric index used by PLPResponseOldDeserializer. An
        // unknown value gives null, which is not ERROR and so takes the full branch.
        PLPResponseStatusOld status = new Gson().fromJson(jsonUserObject.get("status"), PLPResponseStatusOld.class);
        String message = jsonUserObject.get("message").getAsString();

        User user = null;

        if (status != PLPResponseStatusOld.ERROR){

            String userNames = jsonUserObject.get("userNames").getAsString();
            String userSurnames;
            try {
                // A JSON null value throws UnsupportedOperationException from getAsString, which
                // the catch turns into an empty surname.
                userSurnames = jsonUserObject.get("userSurnames").getAsString();
            } catch (UnsupportedOperationException uoe){
                userSurnames = "";
            }
            String userPrivateKey = jsonUserObject.get("userPrivateKey").getAsString();

            // The Membership starts as a fresh empty instance rather than being read from this
            // JSON.
            user = new User(null, null, userNames, userSurnames, userPrivateKey, new Membership(), false, 0);
            user.setStatus(status);
            user.setMessage(message);

        } else {

            // The ERROR branch still returns a User rather than null, so callers read the status
            // and message from it.
            user = new User();
            user.setStatus(status);
            user.setMessage(message);

        }


        return user;
    }


}
