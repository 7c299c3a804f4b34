/*
 * IllegalAccessException subtype with no message or fields; its type is its only detail.
 */
package com.garbedor.pasalapagina.exceptions

class LogedUserOpenPDFException : IllegalAccessException()
