/*
 * IllegalAccessException subtype that passes the caller's message straight to the base class.
 */
package com.garbedor.pasalapagina.exceptions

class GlidePDFImageException(msg :String) : IllegalAccessException(msg)
