/*
 * Groups hex helpers, file encryption with Tink streaming AEAD, and a small key-value store in a
 * properties file on external storage. encryptFile and decryptFile share one keyset kept as
 * cleartext JSON in the app's files directory. The first encryption creates that keyset, and
 * decryption needs it to exist. Both pass their data through copyInputStreamToOutputStream, which
 * closes both streams it is given. The properties helpers are inline and reified, so the value's
 * type decides how it is written and parsed, and only Boolean, Float, Int, Long and String are
 * accepted.
 */
package com.garbedor.pasalapagina.utils

import android.content.Context
import android.os.Environment
import com.google.crypto.tink.CleartextKeysetHandle
import com.google.crypto.tink.JsonKeysetReader
import com.google.crypto.tink.JsonKeysetWriter
import com.google.crypto.tink.KeysetHandle
import com.google.crypto.tink.StreamingAead
import com.google.crypto.tink.streamingaead.StreamingAeadKeyTemplates
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.GeneralSecurityException
import java.util.Properties

object CryptoUtils {

    /**
     * Digit lookup for appendHex: an index from 0 to 15 gives the upper-case hex digit.
     */
    private val HEX = "0123456789ABCDEF"


    /**
     * Gives the same result as toHex(String): the UTF-8 bytes of the text as upper-case hex, so
     * "A" becomes "41".
     */
    fun encodeStringToHex(text: String): String {
        return toHex(text)
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun encryptFile(context: Context, source: File, dest: File) {
        // Every call reuses this file, so every file is encrypted under the same keyset. Deleting
        // it makes earlier ciphertexts impossible to decrypt.
        val keyFile = File(context.filesDir, "streaming_key.json")

        val handle = if (keyFile.exists()) {
            CleartextKeysetHandle.read(JsonKeysetReader.withFile(keyFile))
        } else {
            val generated = KeysetHandle.generateNew(StreamingAeadKeyTemplates.AES256_GCM_HKDF_4KB)
            CleartextKeysetHandle.write(generated, JsonKeysetWriter.withFile(keyFile))
            generated
        }

        val aead = handle.getPrimitive(StreamingAead::class.java)
        // The encrypted file's name is bound as associated data, and decryptFile uses its source
        // name. The ciphertext must therefore keep the name it was written under, or decryption
        // fails.
        val ad = dest.name.toByteArray()

        // Closing the encrypting stream, which happens inside the copy helper, writes the final
        // segment. The output is complete only after this block returns.
        FileInputStream(source).use { input ->
            FileOutputStream(dest).use { output ->
                aead.newEncryptingStream(output, ad).use { ciphertextStream ->
                    copyInputStreamToOutputStream(input, ciphertextStream)
                }
            }
        }
    }


    @Throws(IOException::class, GeneralSecurityException::class)
    fun decryptFile(context: Context, source: File, dest: File) {
        val keyFile = File(context.filesDir, "streaming_key.json")


        // Reads the keyset that encryptFile creates. If no file has been encrypted yet, the keyset
        // file is missing and this call throws.
        val handle = CleartextKeysetHandle.read(JsonKeysetReader.withFile(keyFile))
        val aead = handle.getPrimitive(StreamingAead::class.java)
        val ad = source.name.toByteArray()

        FileInputStream(source).use { input ->
            val decryptedStream = aead.newDecryptingStream(input, ad)
            FileOutputStream(dest).use { output ->
                copyInputStreamToOutputStream(decryptedStream, output)
            }
        }
    }

    @Throws(IOException::class)
    private fun copyInputStreamToOutputStream(input: InputStream, output: OutputStream) {
        // Both streams are closed here, so callers must not use them afterwards.
        input.use { i ->
            output.use { o ->
                val buffer = ByteArray(4096) // buffer size
                var n: Int
                // read returns -1 at end of stream. Only the n bytes just read are written, so a
                // short final read adds no stale bytes.
                while (i.read(buffer).also { n = it } != -1) {
                    o.write(buffer, 0, n)
                }
            }
        }
    }

    fun toHex(txt: String): String {
        return toHex(txt.toByteArray())
    }

    /**
     * Decodes the bytes as UTF-8, the reverse of toHex(String).
     */
    fun fromHex(hex: String): String {
        return String(hexToBytes(hex))
    }

    fun hexToBytes(hexString: String): ByteArray {
        // An odd-length string drops its last character, so "4A1" gives one byte, 0x4A. A pair
        // that is not hex throws NumberFormatException.
        val result = ByteArray(hexString.length / 2)
        for (i in result.indices) {
            val firstIndex = i * 2
            val secondIndex = firstIndex + 2
            // Parses the pair as a value from 0 to 255 and narrows it to a byte, so "FF" gives
            // 255, stored as -1.
            val byteValue = hexString.substring(firstIndex, secondIndex).toInt(16).toByte()
            result[i] = byteValue
        }
        return result
    }

    fun toHex(buf: ByteArray?): String {
        // A null array yields an empty string instead of throwing.
        if (buf == null) return ""
        val result = StringBuffer(2 * buf.size)
        for (i in buf.indices) {
            appendHex(result, buf[i])
        }
        return result.toString()
    }

    private fun appendHex(sb: StringBuffer, b: Byte) {
        // toInt sign-extends negative bytes, so both nibbles are masked with 0x0f. A byte of -1
        // gives 15 and 15, written as "FF".
        sb.append(HEX[b.toInt() shr 4 and 0x0f]).append(HEX[b.toInt() and 0x0f])
    }

    inline fun <reified T : Any> savePreferenceToExternalProperties(
        propertiesFileName: String,
        property: String,
        value: T,
    ) {
        // When external storage is not mounted, nothing is written and no error is raised.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            try {
                val externalStorageDirectory = Environment.getExternalStorageDirectory()
                val file = File(externalStorageDirectory, propertiesFileName)
                if (!file.exists()) {
                    file.createNewFile()
                }
                // Existing entries are loaded before the output stream opens, because opening it
                // empties the file. This keeps the other properties when one is changed.
                val fis = FileInputStream(file)
                val properties = Properties()
                properties.load(fis)
                fis.close()
                val fos = FileOutputStream(file)
                when (value) {
                    is Boolean, is Float, is Int, is Long, is String -> {
                        properties.setProperty(property, value.toString())
                    }
                    else -> throw IllegalArgumentException("The type for value must be Boolean, Float, Int, Long, String, but is ${T::class.java}")
                }
                // Rewrites the whole file with all loaded properties plus this one. Only
                // IOException is caught below, so the IllegalArgumentException for other types
                // reaches the caller.
                properties.store(fos, null)
                fos.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    @Throws(IOException::class)
    inline fun <reified T : Any> readFromExternalProperties(
        propertiesFileName: String,
        property: String,
        defaultValue: T,
    ): T {
        // Unmounted storage, a missing file or any read failure all return defaultValue.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            var fis: FileInputStream? = null
            return try {
                val externalStorageDirectory = Environment.getExternalStorageDirectory()
                val file = File(externalStorageDirectory, propertiesFileName)
                fis = FileInputStream(file)
                val properties = Properties()
                properties.load(fis)
                // The runtime type of defaultValue picks the parser, and its text is the fallback
                // when the key is absent. Text that does not parse as Float, Int or Long throws
                // NumberFormatException, which is not caught. For Boolean, anything other than
                // "true" in any letter case gives false.
                when (defaultValue) {
                    is Boolean -> {
                        properties.getProperty(property, defaultValue.toString()).toBoolean() as T
                    }
                    is Float -> {
                        properties.getProperty(property, defaultValue.toString()).toFloat() as T
                    }
                    is Int -> {
                        properties.getProperty(property, defaultValue.toString()).toInt() as T
                    }
                    is Long -> {
                        properties.getProperty(property, defaultValue.toString()).toLong() as T
                    }
                    is String -> {
                        properties.getProperty(property, defaultValue.toString()) as T
                    }
                    else -> throw IllegalArgumentException("The type for value must be Boolean, Float, Int, Long, String, but is ${T::class.java}")
                }
            } catch (e: IOException) {
                e.printStackTrace()
                defaultValue
            } finally {
                // Runs on both the success path and the IOException path. fis stays null if the
                // file could not be opened.
                fis?.close()
            }
        } else {
            return defaultValue
        }
    }

}
