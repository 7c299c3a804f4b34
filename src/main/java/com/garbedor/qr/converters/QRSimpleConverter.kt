package com.garbedor.qr.converters

/**
 * a simple converter that returns the data unchanged.
 */
internal class QRSimpleConverter : QRConverter<String> {
    /**
     * Never throws; any string, including empty, passes through unchanged.
     */
    override fun convert(data: String): String {
        return data
    }
}
