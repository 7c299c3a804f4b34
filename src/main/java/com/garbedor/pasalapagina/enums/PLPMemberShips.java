/*
 * Membership levels tied to the digit strings "0" to "3". Gson maps them through @SerializedName,
 * while fromString and toString use the same stored strings for manual conversion.
 */
package com.garbedor.pasalapagina.enums;

import com.google.gson.annotations.SerializedName;

public enum PLPMemberShips {
    @SerializedName("0")
    WITHOUT("0"),

    @SerializedName("1")
    GOLD("1"),

    @SerializedName("2")
    PLATINUM("2"),

    @SerializedName("3")
    EXCLUSIVE("3");


    String name;
    PLPMemberShips(String name){
        this.name = name;
    }

    @Override
    public String toString(){
        return this.name;
    }

    /**
     * Scans every constant and compares case-insensitively with its stored string, so "2" gives
     * PLATINUM; null input or unmatched text such as "4" returns null.
     */
    public static PLPMemberShips fromString(String text) {
        if (text != null) {
            for (PLPMemberShips e : PLPMemberShips.values()) {
                if (text.equalsIgnoreCase(e.name)) {
                    return e;
                }
            }
        }
        return null;
    }


}
