/*
 * A single publication action whose toString yields "search" instead of the constant name.
 */
package com.garbedor.pasalapagina.enums;

public enum PLPRestPublicationActions {
    SEARCH("search");

    String name;

    PLPRestPublicationActions(String name){
        this.name = name;
    }

    @Override
    public String toString(){
        return this.name;
    }
}
