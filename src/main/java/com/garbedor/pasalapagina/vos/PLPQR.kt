/*
 * Response payload holding one QR code's url, time and share count, all as strings.
 */
package com.garbedor.pasalapagina.vos

class PLPQR(val QR: QRData): PLPResponse.PLPResponseData() {
    class QRData(val url: String, val time: String, val timesShared: String)
}
