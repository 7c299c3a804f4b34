package com.garbedor.pasalapagina.enums

/**
 * Names which screen to open, from publication tabs to contact.
 */
enum class ToOpenFragmentEnum {
    PUBLICATIONS_TAB_NORMAL,
    PUBLICATIONS_TAB_EXCLUSIVE,
    PUBLICATIONS_DETAILS,
    MY_PUBLICATIONS,
    SHARE_QR,
    SEARCH_RESULTS,
    CONTACT
}
