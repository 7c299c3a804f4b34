/*
 * Response status values "ok" and "error". Gson maps them through @SerializedName, and fromString
 * maps them by hand.
 */
package com.garbedor.pasalapagina.enums;

import com.google.gson.annotations.SerializedName;

public enum PLPResponseStatusOld {
    @SerializedName("ok")
    OK("ok"),

    @SerializedName("error")
    ERROR("error");

    String name;

    PLPResponseStatusOld(String name){
        this.name = name;
    }

    @Override
    public String toString(){
        return this.name;
    }

    /**
     * The lookup ignores case, so "OK" and "Ok" both give OK; null input or any other text returns
     * null instead of throwing.
     */
    public static PLPResponseStatusOld fromString(String text) {
        if (text != null) {
            for (PLPResponseStatusOld e : PLPResponseStatusOld.values()) {
                if (text.equalsIgnoreCase(e.name)) {
                    return e;
                }
            }
        }
        return null;
    }
}
