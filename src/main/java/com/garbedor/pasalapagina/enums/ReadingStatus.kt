/*
 * The three phases of reading: start, pause and end.
 */
package com.garbedor.pasalapagina.enums

enum class ReadingStatus{
    START_READING,
    PAUSE_READING,
    END_READING
}
