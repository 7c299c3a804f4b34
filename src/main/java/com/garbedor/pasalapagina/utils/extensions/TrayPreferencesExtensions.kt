/*
 * Extension functions on TrayPreferences keep a typed value both in the preferences and in a
 * java.util.Properties file in the external storage root, so the value can be read back from that
 * file later. The writer saves to the preferences first, then loads the whole file, sets one key
 * and rewrites the file. The reader loads the file, parses the key by the type of the default,
 * then writes the result into the preferences. Both accept only Boolean, Float, Int, Long and
 * String and throw IllegalArgumentException for any other type, while file IOExceptions are
 * printed and swallowed.
 */
package com.garbedor.pasalapagina.utils.extensions

import android.os.Environment
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Properties
import net.grandcentrix.tray.TrayPreferences

// Stores the value in the preferences and mirrors it into a properties file on external storage
inline fun <reified T : Any> TrayPreferences.putAndPreserveAfterUninstall(fileName: String, key: String, value: T) {
    // The preferences write comes before any file access, so an unsupported type throws before
    // storage is touched, and the preferences keep the value even if the file step fails.
    when (value) {
        is Boolean -> this.put(key, value)
        is Float -> this.put(key, value)
        is Int -> this.put(key, value)
        is Long -> this.put(key, value)
        is String -> this.put(key, value)
        else -> throw IllegalArgumentException("The type for value must be Boolean, Float, Int, Long, String, but is ${T::class.java}")
    }
    // When external storage is not mounted, only the preferences copy is written.
    val isSDPresent = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    if (isSDPresent) {
        try {
            val sdDirectory = Environment.getExternalStorageDirectory()
            val dataFile = File(sdDirectory, fileName)
            // An empty file is created so that the load below succeeds on first use, and loading
            // it yields no keys.
            if (!dataFile.exists()) {
                dataFile.createNewFile()
            }
            val dataFileInputStream = FileInputStream(dataFile)
            val configurationProperties = Properties()
            // Existing entries are loaded before the output stream opens, because FileOutputStream
            // truncates the file, and the reverse order would erase every other key.
            configurationProperties.load(dataFileInputStream)
            dataFileInputStream.close()
            val dataFileOutputStream = FileOutputStream(dataFile)
            when (value) {
                is String -> configurationProperties.setProperty(key, value.toString())
                is Int -> configurationProperties.setProperty(key, value.toString())
                is Boolean -> configurationProperties.setProperty(key, value.toString())
                is Float -> configurationProperties.setProperty(key, value.toString())
                is Long -> configurationProperties.setProperty(key, value.toString())
                else -> throw IllegalArgumentException("The type for value must be Boolean, Float, Int, Long, String, but is ${String::class.java}")
            }
            // The whole property set is rewritten, so keys saved by earlier calls remain in the
            // file.
            configurationProperties.store(dataFileOutputStream, null)
            dataFileOutputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}

// Reads the value back from the external storage file (falling back to defaultValue) and stores it in the preferences
inline fun <reified T : Any> TrayPreferences.getAndRetrieveFromUninstall(fileName: String, key: String, defaultValue: T): T {
    // The default is kept when storage is not mounted or the file cannot be opened or read.
    var result: Any = defaultValue
    val isSDPresent = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    if (isSDPresent) {
        var inputStream: InputStream? = null
        try {
            val sdDirectory = Environment.getExternalStorageDirectory()
            val dataFile = File(sdDirectory, fileName)
            // A missing file makes FileInputStream throw FileNotFoundException, which is an
            // IOException, so the default is returned.
            inputStream = FileInputStream(dataFile)
            val configurationProperties = Properties()
            configurationProperties.load(inputStream)
            with(configurationProperties){
                // The type of defaultValue picks the parser: with defaultValue 0 and a stored "7"
                // the result is Int 7, and a missing key parses "0". Text that does not parse,
                // such as "abc" for an Int, throws NumberFormatException, which this catch does
                // not handle.
                result = when(defaultValue){
                    is Int -> getProperty(key,defaultValue.toString()).toInt()
                    is Boolean ->getProperty(key,defaultValue.toString()).toBoolean()
                    is String -> getProperty(key,defaultValue)
                    is Long -> getProperty(key,defaultValue.toString()).toLong()
                    is Float -> getProperty(key,defaultValue.toString()).toFloat()
                    else -> throw IllegalArgumentException("The type for value must be Boolean, Float, Int, Long, String, but is ${T::class.java}")
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            inputStream?.close()
        }
    }
    // This copies the var assigned inside the with lambda into a val so the when below can
    // smart-cast it.
    val storedValue = result
    // The value read from the file, or the default, is written into the preferences, so both
    // copies agree afterwards.
    when(storedValue){
        is Int -> put(key,storedValue)
        is Boolean ->put(key,storedValue)
        is String -> put(key,storedValue)
        is Long -> put(key,storedValue)
        is Float -> put(key,storedValue)
        else -> throw IllegalArgumentException("The type for value must be Boolean, Float, Int, Long, String, but is ${T::class.java}")
    }
    // The unchecked cast relies on the parsed value having the same type as defaultValue.
    return storedValue as T
}
