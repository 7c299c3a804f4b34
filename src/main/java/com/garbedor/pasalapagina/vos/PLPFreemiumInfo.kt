/*
 * Reconciles the freemium assigned and consumed times from a response with the values kept in user
 * preferences and in a properties file on external storage, named after the user's private token.
 * fix clamps the consumed time, reads the stored values, merges them with the response values,
 * writes the merged values back to both preferences and file, and returns them. The two private
 * helpers do the file reads and writes, falling back or skipping when storage is not mounted or an
 * IOException occurs.
 */
package com.garbedor.pasalapagina.vos

import android.content.Context
import android.os.Environment
import com.garbedor.pasalapagina.prefereces.UserPreferences
import org.joda.time.Duration
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Properties

class PLPFreemiumInfo(
        val timeAssigned: Duration,
        var timeConsumed: Duration) : PLPResponse.PLPResponseData() {

    fun fix(context: Context): PLPFreemiumInfo {
        // This mutates this instance, e.g. assigned 60000 ms and consumed 75000 ms leave consumed
        // at 60000 ms.
        if (timeConsumed.isLongerThan(timeAssigned))
            timeConsumed = timeAssigned
        val preferences = UserPreferences(context)
        // A null token is formatted as the text "null", so all users without a token share one
        // file name.
        val token = preferences.getString("userPrivateTokenPref", null)

        // The times are restored from the backup file on external storage and mirrored into the preferences
        val fileName = String.format("PULSPER_%1\$s.properties", token)
        val totalassigned = readLongProperty(fileName, "freemiumAssignedTimePref", 0)
        preferences.put("freemiumAssignedTimePref", totalassigned)

        val fileName2 = String.format("PULSPER_%1\$s.properties", token)
        var totalconsumed: Long = 0
        totalconsumed = readLongProperty(fileName2, "freemiumConsumedTimePref", totalconsumed)
        preferences.put("freemiumConsumedTimePref", totalconsumed)

        // A positive stored value can only lower the assigned time, e.g. stored 30000 and response
        // 60000 give 30000; a stored 0 uses the response value.
        val totalAssignedV = if (totalassigned > 0) Math.min(totalassigned, timeAssigned.millis) else timeAssigned.millis
        var totalConsumedV: Long = 0
        // A zero consumed time from the response resets the merged value to 0 even if the stored
        // value is larger; otherwise the larger value wins, e.g. stored 20000 and response 5000
        // give 20000.
        if (timeConsumed.millis > 0) {
            totalConsumedV = Math.max(totalconsumed, timeConsumed.millis)
        }

        val fileNameactual = String.format("PULSPER_%1\$s.properties", token)
        preferences.put("freemiumAssignedTimePref", totalAssignedV)
        writeProperty(fileNameactual, "freemiumAssignedTimePref", totalAssignedV.toString())

        val fileName2actual = String.format("PULSPER_%1\$s.properties", token)
        preferences.put("freemiumConsumedTimePref", totalConsumedV)
        writeProperty(fileName2actual, "freemiumConsumedTimePref", totalConsumedV.toString())

        // The result is built from the merged values, so it can differ from this instance.
        return PLPFreemiumInfo(
                Duration.millis(totalAssignedV),
                Duration.millis(totalConsumedV))
    }

    // Reads a long value from a properties file in the external storage root, falling back to the default
    private fun readLongProperty(fileName: String, key: String, defaultValue: Long): Long {
        if (Environment.getExternalStorageState() != "mounted")
            return defaultValue
        var stream: InputStream? = null
        try {
            stream = FileInputStream(File(Environment.getExternalStorageDirectory(), fileName))
            val properties = Properties()
            properties.load(stream)
            // A missing key yields the default, which is turned into text and parsed back.
            return properties.getProperty(key, defaultValue.toString()).toLong()
        } catch (e: IOException) {
            e.printStackTrace()
            return defaultValue
        } finally {
            stream?.close()
        }
    }

    // Stores a value in a properties file in the external storage root, keeping the other entries
    private fun writeProperty(fileName: String, key: String, value: String) {
        if (Environment.getExternalStorageState() != "mounted")
            return
        try {
            val file = File(Environment.getExternalStorageDirectory(), fileName)
            if (!file.exists()) {
                // Creating an empty file first lets the load below succeed on the first write.
                file.createNewFile()
            }
            val input = FileInputStream(file)
            val properties = Properties()
            properties.load(input)
            input.close()
            val output = FileOutputStream(file)
            properties.setProperty(key, value)
            // store rewrites the whole file with every loaded entry plus the updated key.
            properties.store(output, null)
            output.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
