/*
 * Generic response pairing a status with a typed payload whose base class carries a message that
 * defaults to empty.
 */
package com.garbedor.pasalapagina.vos

import com.garbedor.pasalapagina.enums.PLPResponseStatus

class PLPResponse<Type: PLPResponse.PLPResponseData>(val status: PLPResponseStatus, val data: Type) {
    open class PLPResponseData(val message: String = "")
}
