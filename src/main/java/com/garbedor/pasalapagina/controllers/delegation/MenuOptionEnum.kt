/*
 * Lists the menu choices as plain constants with no fields or behaviour, from the publication tabs
 * through to the session actions.
 */
package com.garbedor.pasalapagina.controllers.delegation

enum class MenuOptionEnum {
    PUBLICATIONS_TAB_NORMAL,
    PUBLICATIONS_TAB_EXCLUSIVE,
    PUBLICATIONS_TAB_CURRENT,
    PUBLICATIONS_TAB_OLD,
    PUBLICATIONS_DETAILS,
    MY_PUBLICATIONS,
    SHARE_QR,
    SCAN_QR,
    NOTIFICATIONS,
    CONTACT,
    INIT_SESSION,
    SIGN_IN,
    CLOSE_SESSION
}
