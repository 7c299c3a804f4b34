// Stand-in for the app's backend: the files it serves, made on the fly: solid-colour placeholder
// PNGs for covers, thumbnails and sponsor images, the QR code PNG, and each issue as a small PDF.
package stubserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

final class Media {

    static {
        System.setProperty("java.awt.headless", "true");
    }

    private Media() {}

    /** An issue's images take its publication's colour; any other name a colour of its own. */
    static byte[] placeholder(String kind, String name, Catalog catalog) throws IOException {
        int w = kind.equals("cover") ? 600 : kind.equals("thumb") ? 300 : kind.equals("thumb_s") ? 150 : 720;
        Catalog.Pub p = name.matches("\\d+") ? catalog.pubOfIssue(Integer.parseInt(name)) : null;
        BufferedImage image = new BufferedImage(w, w * 4 / 3, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(p != null ? Color.decode(p.color) : new Color(name.hashCode() & 0xffffff));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        return png(image);
    }

    static byte[] qr(String text, int size) throws WriterException, IOException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++)
            for (int y = 0; y < matrix.getHeight(); y++) image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
        return png(image);
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A PDF 1.4 file of the given pages (US Letter, Helvetica text), with its cross-reference table. */
    static byte[] pdf(String title, String subtitle, int pages) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int count = 3 + 2 * pages;
        int[] offsets = new int[count + 1];
        write(out, "%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");
        StringBuilder kids = new StringBuilder();
        for (int k = 0; k < pages; k++) kids.append(4 + 2 * k).append(" 0 R ");
        object(out, offsets, 1, "<< /Type /Catalog /Pages 2 0 R >>");
        object(out, offsets, 2, "<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        object(out, offsets, 3, "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        for (int k = 0; k < pages; k++) {
            String content = "BT /F1 28 Tf 72 700 Td (" + text(title) + ") Tj /F1 16 Tf 0 -40 Td (" + text(subtitle)
                    + ") Tj 0 -30 Td (" + text("Página " + (k + 1) + " de " + pages) + ") Tj ET";
            object(out, offsets, 4 + 2 * k, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * k) + " 0 R >>");
            object(out, offsets, 5 + 2 * k, "<< /Length " + content.getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n"
                    + content + "\nendstream");
        }
        int xref = out.size();
        StringBuilder table = new StringBuilder("xref\n0 " + (count + 1) + "\n0000000000 65535 f \n");
        for (int i = 1; i <= count; i++) table.append(String.format("%010d 00000 n \n", offsets[i]));
        write(out, table + "trailer\n<< /Size " + (count + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void object(ByteArrayOutputStream out, int[] offsets, int number, String body) {
        offsets[number] = out.size();
        write(out, number + " 0 obj\n" + body + "\nendobj\n");
    }

    private static void write(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.ISO_8859_1));
    }

    private static String text(String s) {
        return s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }
}
