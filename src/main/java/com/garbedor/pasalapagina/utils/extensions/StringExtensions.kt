/*
 * Standalone String helpers for MD5 hashing, email and phone validation, and forcing an https
 * scheme onto scheme-less URLs.
 */
package com.garbedor.pasalapagina.utils.extensions

import android.util.Log
import android.util.Patterns
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

fun String.md5(): String {

    try {
        // Create MD5 Hash
        val digest = MessageDigest.getInstance("MD5")
        // US-ASCII encodes one byte per character, so this.length equals the byte count; non-ASCII
        // characters are hashed as the replacement byte.
        digest.update(this.toByteArray(Charset.forName("US-ASCII")), 0, this.length)
        val messageDigest = digest.digest()

        // Create Hex String
        val hexString = BigInteger(1, messageDigest)
        // A 16-byte digest gives the format "%032x", which keeps leading zeros that BigInteger
        // would otherwise drop.
        return String.format("%0" + (messageDigest.size shl 1) + "x", hexString)
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
    }

    return ""
}
fun CharSequence.isValidEmail(): Boolean {
    return Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

fun CharSequence.isValidPhone(): Boolean {
    val phoneUtil = PhoneNumberUtil.getInstance()
    try {
        // A number written without a leading + country code is read in the "CO" region, so
        // "3001234567" is parsed as a national number there.
        val phone = phoneUtil.parse(toString(), "CO")
        return phoneUtil.isPossibleNumber(phone) && phoneUtil.isValidNumber(phone)
    } catch (e: NumberParseException) {
        Log.e("NumberParseException", "isValidPhone: ${e.message}" , e)
        return false
    }
}

fun String.fixHTTPSUrl(): String {
    return if (!contains("://")){
        "https://" + """^/+""".toRegex().replace(this, "")
    } else this
}
