/*
 * Declares a contract for turning scanned text into a typed value.
 */
package com.garbedor.qr.converters

interface QRConverter<ConvertType> {
    @Throws(IllegalArgumentException::class)
    fun convert(data: String): ConvertType
}
