package com.garbedor.pasalapagina.vos

import com.garbedor.pasalapagina.BuildConfig
import com.garbedor.pasalapagina.components.activities.PublicationsActivity
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.PeriodFormatter
import org.joda.time.format.PeriodFormatterBuilder

/**
 * App-wide settings. The backend's addresses come from the JVM settings `plp.api.url` and `plp.auth.url`, so a run points
 * the app at the server it uses (by default the stand-in server on this machine).
 */
object Constants {
    val API_URL: String = System.getProperty("plp.api.url", "http://127.0.0.1:8090/api/")
    val AUTH_URL: String = System.getProperty("plp.auth.url", "http://127.0.0.1:8090/auth/")
    const val IS_DEBUG = BuildConfig.DEBUG

    val DRAWER_FRAGMENT_TARGET = PublicationsActivity::class

    val DATE_TIME_FORMATTER: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
    val DATE_FORMATTER: DateTimeFormatter = DateTimeFormat.forPattern("dd/MM/yyyy")
    val PUBLICATION_ISSUE_DATE_FORMATTER: DateTimeFormatter = DateTimeFormat.forPattern("dd/MM/yyyy")
    val FREEMIUM_DAY_VIEW_DATE_FORMATTER: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")
    val FREEMIUM_PERIOD_FORMATTER: PeriodFormatter = PeriodFormatterBuilder()
            .appendHours().appendSuffix(" h").appendSeparator(" ")
            .appendMinutes().appendSuffix(" min").toFormatter()
}
