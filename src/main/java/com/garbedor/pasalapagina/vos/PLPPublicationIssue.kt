/*
 * Describes one issue by id, date, file, image, thumbnails, text and page. The defaults, with
 * today's date, give the no-argument constructor used when rebuilding from a parcel.
 */
package com.garbedor.pasalapagina.vos

import org.joda.time.LocalDate
import org.parceler.Parcel

@Parcel
class PLPPublicationIssue(

    var id: Int = 0,

    var date: LocalDate = LocalDate(),

    var file: String = "",

    var image: String = "",

    var thumbnail: String = "",

    var thumbnailSmall: String? = null,

    var text: String = "",

    var page: Int = 0

)
