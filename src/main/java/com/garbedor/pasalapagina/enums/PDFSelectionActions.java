/*
 * Five constants naming the actions offered for a PDF text selection.
 */
package com.garbedor.pasalapagina.enums;

public enum PDFSelectionActions {
    COPY_TO_CLIPBOARD,
    SHARE,
    HIGHLIGHT,
    UNDERLINE,
    STRIKEOUT
}
