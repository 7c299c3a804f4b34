/*
 * Five constants classifying publications, such as search results or exclusive ones.
 */
package com.garbedor.pasalapagina.enums;

public enum PLPPublicationTypes {
    NORMAL,
    EXCLUSIVE,
    SEARCH,
    CURRENT,
    OLD
}
