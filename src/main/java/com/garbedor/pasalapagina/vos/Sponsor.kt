/*
 * Sponsor advertising data parsed by Gson from snake_case keys and parcelled by Parceler through
 * its bean getters and setters. Every field is nullable and defaults to null. Elements of the
 * excluded publication ids may themselves be null, and logoImage is filled from the userMembership
 * key.
 */
package com.garbedor.pasalapagina.vos

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

@Parcel(Parcel.Serialization.BEAN)
class Sponsor  (
        @SerializedName("login_ad") var loginAdImage: String? = null,
        @SerializedName("login_ad_href") var loginAdUrl: String? = null,
        @SerializedName("viewer_ad") var pdfViewerAdImage: String? = null,
        @SerializedName("viewer_ad_href") var pdfViewerAdUrl: String? = null,
        @SerializedName("viewer_ad_message") var pdfViewerAdMessage: String? = null,
        @SerializedName("excluded_publication_ids") var pdfViewerExcludedIds: Array<Int?>? = null,
        @SerializedName("name") var name: String? = null,
        @SerializedName("userMembership") var logoImage: String? = null
) {}
