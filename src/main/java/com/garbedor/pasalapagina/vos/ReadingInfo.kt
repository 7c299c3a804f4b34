/*
 * Reading-session record sent through Gson, holding time, pages read, issue, device and location.
 * Only issueId is required and immutable. The JSON keys become issue_id, lat and long.
 */
package com.garbedor.pasalapagina.vos

import com.google.gson.annotations.SerializedName

class ReadingInfo
    (
    time: Int = 0,
    pages: IntArray = intArrayOf(),
    issueId: Int,
    device: String = "",
    latitude: Double = 0.0,
    longitude: Double = 0.0
) {
    var time: Int = time
    var pages: IntArray = pages

    @SerializedName("issue_id")
    val issueId: Int = issueId
    var device: String = device
    @SerializedName("lat")
    var latitude: Double = latitude
    @SerializedName("long")
    var longitude: Double = longitude

}
