/*
 * Bargain kinds whose toString returns a label such as "Tigo" instead of the constant name.
 */
package com.garbedor.pasalapagina.enums;

public enum PLPBargainTypes {
    NONE("none"),
    TIGO("Tigo"),
    OTHER("Other");

    String name;

    PLPBargainTypes(String name){
        this.name = name;
    }

    @Override
    public String toString(){
        return this.name;
    }
}
