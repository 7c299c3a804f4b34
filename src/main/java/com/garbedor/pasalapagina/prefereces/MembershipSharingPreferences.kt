/*
 * Tray-backed preference store for membership sharing state. Callers read and write values through
 * TrayPreferences, using the companion's public key constants.
 */
package com.garbedor.pasalapagina.prefereces

import android.content.Context
import net.grandcentrix.tray.TrayPreferences

class MembershipSharingPreferences(context: Context) :
    TrayPreferences(context, PREF_MODULE_NAME, PREF_MODULE_VERSION){

    companion object{
        /**
         * Tray identifies this store by its module name, so renaming it would leave values saved
         * under the old name unreachable.
         */
        private const val PREF_MODULE_NAME = "MembershipSharingPreferences"
        private const val PREF_MODULE_VERSION = 1

        /**
         * These are the public keys. Stored values live under the strings, so the strings must
         * stay fixed even if the constants are renamed.
         */
        const val MEMBERSHIP_SHARING_TOKEN_PREF = "membershipSharingTokenPref"
        const val IS_SHARED_MEMBERSHIP = "isSharedMembership"
        const val BEFORE_SHARING_MEMBERSHIP = "beforeSharingMembership"
        const val SHARED_MEMBERSHIP_TIME = "sharedMembershipTime"
        const val SHARED_MEMBERSHIP_DATETIME = "sharedMembershipDatetime"
    }
}
