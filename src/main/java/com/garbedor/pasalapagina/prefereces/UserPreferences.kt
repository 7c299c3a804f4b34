/*
 * Tray-backed preference store keyed by the constants below. It covers user account fields,
 * membership and freemium values, rating and update prompts, sponsor ad settings and one-time
 * flags. Callers read and write through the inherited TrayPreferences methods. ViewsModule opens
 * one of these stores from a fragment context for each dialog it builds.
 */
package com.garbedor.pasalapagina.prefereces

import android.content.Context
import net.grandcentrix.tray.TrayPreferences

class UserPreferences(context: Context) : TrayPreferences(context, PREF_MODULE_NAME, PREF_MODULE_VERSION) {

    companion object {
        /**
         * Tray finds this store by its name, so a new name would open a separate, empty store.
         */
        private const val PREF_MODULE_NAME = "UserPreferences"
        private const val PREF_MODULE_VERSION = 1

        const val USER_PRIVATE_TOKEN_PREF = "userPrivateTokenPref"
        const val USER_MEMBERSHIP_PREF = "userMembershipPref"
        const val USER_MEMBERSHIP_SOURCE_PREF = "userMembershipSourcePref"
        const val FREEMIUM_ASSIGNED_TIME_PREF = "freemiumAssignedTimePref"
        const val FREEMIUM_CONSUMED_TIME_PREF = "freemiumConsumedTimePref"
        const val USER_BARGAIN_PREF = "userBargainPref"
        const val USER_QR_PREF = "userQRPref"

        /**
         * The key string starts with user even though the constant does not; only the string
         * matters for stored data.
         */
        const val PUSH_NOTIFICATIONS_ENABLED_PREF = "userPushNotificationsEnabledPref"

        const val USER_EMAIL_PREF = "userEmailPref"
        const val USER_FIRST_NAME_PREF = "userFirstNamePref"
        const val USER_LAST_NAME_PREF = "userLastNamePref"
        const val USER_PASSWORD_PREF = "userPasswordPref"

        /**
         * These rating and update keys drop the Pref suffix used elsewhere, so they must be used
         * exactly as written.
         */
        const val APPLICATION_RATED_PREF = "applicationRated"
        const val APPLICATION_RATE_POSTPONED_PREF = "applicationRatePostponed"
        const val APPLICATION_UPDATE_POSTPONED_PREF = "applicationUpdatePostponed"
        const val APPLICATION_UPDATE_HOLD_OVER_DAYS = "applicationUpdateHoldOverDays"

        const val USER_DOWNLOADS_COUNT_PREF = "userDownloadsCountPref"

        /**
         * Extra freemium keys, alongside the assigned and consumed time keys above.
         */
        const val IS_FREEMIUM_USER_PREF = "isFreemiumUserPref"
        const val FREEMIUM_DAY_FOR_VIEW = "freemiumDayForView"

        const val MEMBERSHIP_HAS_SPONSOR = "membershipHasSponsorPref"
        const val MEMBERSHIP_EXPIRES_AT_PREF = "membershipExpiresAtPref"
        /**
         * This key string says AdMessage while the constant says NAME. Values are stored under the
         * string, so renaming the constant is safe but changing the string loses saved data.
         */
        const val MEMBERSHIP_SPONSOR_NAME_PREF = "membershipSponsorAdMessagePref"
        /**
         * These key strings start with userSponsor, unlike the other membership keys.
         */
        const val MEMBERSHIP_SPONSOR_LOGIN_AD_URL_PREF = "userSponsorLoginAdUrlPref"
        const val MEMBERSHIP_SPONSOR_LOGIN_AD_IMAGE_PREF = "userSponsorLoginAdImagePref"
        const val MEMBERSHIP_SPONSOR_LOGO_IMAGE_PREF = "membershipSponsorLogoImagePref"
        const val MEMBERSHIP_SPONSOR_PDF_VIEWER_AD_MESSAGE_PREF = "membershipSponsorPdfViewerAdMessagePref"
        const val MEMBERSHIP_SPONSOR_PDF_VIEWER_AD_URL_PREF = "membershipSponsorPdfViewerAdUrlPref"
        const val MEMBERSHIP_SPONSOR_PDF_VIEWER_AD_IMAGE_PREF = "membershipSponsorPdfViewerAdImagePref"
        const val MEMBERSHIP_SPONSOR_PDF_VIEWER_EXCLUDED_IDS_PREF = "membershipSponsorPdfViewerExcludedIdsPref"
        /**
         * One-time flags for first launch and for whether the login and PDF viewer ads have been
         * shown.
         */
        const val IS_FIRST_OPEN = "isFirstOpen"
        const val IS_LOGIN_AD_SHOWN = "isLoginAdShown"
        const val IS_PDF_VIEWER_AD_SHOWN = "isPdfViewerAdShown"
    }
}
