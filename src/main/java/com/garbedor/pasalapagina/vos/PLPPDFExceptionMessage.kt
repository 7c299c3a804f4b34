/*
 * Wraps a PDF opening exception so it can be passed as one object.
 */
package com.garbedor.pasalapagina.vos

import com.garbedor.pasalapagina.exceptions.PDFOpeningException

class PLPPDFExceptionMessage(val exception: PDFOpeningException)
