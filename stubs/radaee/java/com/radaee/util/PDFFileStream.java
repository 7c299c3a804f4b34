// Stand-in for Radaee PDF: PDFFileStream, the file a Document is opened from.
package com.radaee.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class PDFFileStream {
    private File file;

    /** Remembers the file; false when it cannot be read. */
    public boolean open(String path) {
        file = new File(path);
        if (file.isFile() && file.canRead()) return true;
        file = null;
        return false;
    }

    /** The whole file, read by Document.OpenStream. */
    public byte[] readAll() throws IOException {
        if (file == null) throw new IOException("stream not open");
        return Files.readAllBytes(file.toPath());
    }
}
