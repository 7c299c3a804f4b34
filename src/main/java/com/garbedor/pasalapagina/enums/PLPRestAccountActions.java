/*
 * Account action identifiers whose toString yields the string value, lowercase with underscores
 * except UPDATE, which yields "Update".
 */
package com.garbedor.pasalapagina.enums;

public enum PLPRestAccountActions {
    LOGIN("login"),
    ALTERNATIVE_LOGIN("alternative_login"),
    REGISTER("register"),
    ALTERNATIVE_REGISTER("alternative_register"),
    UPDATE("Update"),
    CHECK_CONNECTION("check_connection");

    String name;

    PLPRestAccountActions(String name){
        this.name = name;
    }

    @Override
    public String toString(){
        return this.name;
    }
}
