// Stand-in for Radaee PDF: Document. Reads the file's page tree for the page count and page sizes
// (/MediaBox, else A4); pages are drawn plain by Page. Documents are read-only here.
package com.radaee.pdf;

import com.radaee.util.PDFFileStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class Document {
    private static final float[] A4 = {595f, 842f};
    private static final Pattern OBJ = Pattern.compile("(\\d+)\\s+\\d+\\s+obj\\b");
    private static final Pattern REF = Pattern.compile("(\\d+)\\s+\\d+\\s+R\\b");
    private static final Pattern ROOT = Pattern.compile("/Root\\s+(\\d+)\\s+\\d+\\s+R\\b");
    private static final Pattern PAGES = Pattern.compile("/Pages\\s+(\\d+)\\s+\\d+\\s+R\\b");
    private static final Pattern KIDS = Pattern.compile("/Kids\\s*\\[([^\\]]*)\\]");
    private static final String NUM = "\\s*(-?[\\d.]+)";
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[" + NUM + NUM + NUM + NUM + "\\s*\\]");
    private static final Pattern PAGE_TYPE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern INT = Pattern.compile("\\d+");

    /** Width and height of each page, null while no document is open. */
    private volatile List<float[]> pages;

    /**
     * Opens the stream's file: 0 when open, -1 when it needs a password (standard security
     * handler), -2 for any other encryption, -3 when it is damaged or no PDF, -10 when it cannot
     * be read.
     */
    public int OpenStream(PDFFileStream stream, String password) {
        Close();
        String s;
        try {
            s = new String(stream.readAll(), StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            return -10;
        }
        int header = s.indexOf("%PDF-");
        if (header < 0 || header > 1024) return -3;
        // The password argument is never checked: an encrypted file gives -1 or -2 even with the
        // right password, where Radaee decrypts it with that password and returns 0.
        if (Pattern.compile("/Encrypt(?![A-Za-z])").matcher(s).find()) {
            return Pattern.compile("/Filter\\s*/Standard\\b").matcher(s).find() ? -1 : -2;
        }
        Map<Integer, String> objects = readObjects(s);
        List<float[]> found = new ArrayList<>();
        Matcher root = ROOT.matcher(s);
        String catalog = null;
        while (root.find()) catalog = objects.get(Integer.parseInt(root.group(1)));
        Matcher tree = catalog == null ? null : PAGES.matcher(catalog);
        if (tree != null && tree.find()) {
            addPages(objects, Integer.parseInt(tree.group(1)), null, found, new HashSet<Integer>());
        }
        // Without a readable page tree, each object marked /Type /Page counts as one A4 page;
        // Radaee takes the count and sizes from the page tree itself.
        if (found.isEmpty()) {
            for (String body : objects.values()) {
                if (PAGE_TYPE.matcher(body).find()) found.add(A4);
            }
        }
        if (found.isEmpty()) return -3;
        pages = found;
        return 0;
    }

    /** Object number to dictionary text, from plain objects and object streams. */
    private static Map<Integer, String> readObjects(String s) {
        Map<Integer, String> objects = new HashMap<>();
        List<String> objectStreams = new ArrayList<>();
        Matcher m = OBJ.matcher(s);
        int pos = 0;
        while (m.find(pos)) {
            int end = s.indexOf("endobj", m.end());
            if (end < 0) end = s.length();
            int stream = s.indexOf("stream", m.end());
            String body = s.substring(m.end(), stream >= 0 && stream < end ? stream : end);
            objects.put(Integer.parseInt(m.group(1)), body);
            if (body.contains("/ObjStm") && stream >= 0 && stream < end) {
                int endStream = s.indexOf("endstream", stream);
                if (endStream > 0) objectStreams.add(unpack(body, s.substring(stream + 6, endStream)));
            }
            pos = end;
        }
        for (String text : objectStreams) {
            if (text == null) continue;
            int first = text.indexOf('\n');
            String dict = text.substring(0, first);
            int offset = Integer.parseInt(number(dict, "/First"));
            int count = Integer.parseInt(number(dict, "/N"));
            String data = text.substring(first + 1);
            Matcher n = INT.matcher(data);
            int[] nums = new int[count], offs = new int[count];
            for (int i = 0; i < count && n.find(); i++) {
                nums[i] = Integer.parseInt(n.group());
                if (n.find()) offs[i] = offset + Integer.parseInt(n.group());
            }
            for (int i = 0; i < count; i++) {
                int end = i + 1 < count ? offs[i + 1] : data.length();
                if (offs[i] <= end && end <= data.length() && !objects.containsKey(nums[i])) {
                    objects.put(nums[i], data.substring(offs[i], end));
                }
            }
        }
        return objects;
    }

    /** The object stream's dictionary, a newline, then its (inflated) contents; null if unreadable. */
    private static String unpack(String dict, String raw) {
        if (number(dict, "/First") == null || number(dict, "/N") == null) return null;
        int start = raw.startsWith("\r\n") ? 2 : raw.startsWith("\n") || raw.startsWith("\r") ? 1 : 0;
        byte[] bytes = raw.substring(start).getBytes(StandardCharsets.ISO_8859_1);
        if (dict.contains("/FlateDecode")) {
            Inflater inflater = new Inflater();
            inflater.setInput(bytes);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            try {
                while (!inflater.finished()) {
                    int n = inflater.inflate(buf);
                    if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break;
                    out.write(buf, 0, n);
                }
            } catch (DataFormatException e) {
                return null;
            } finally {
                inflater.end();
            }
            bytes = out.toByteArray();
        } else if (dict.contains("/Filter")) {
            return null;
        }
        return dict.replace('\n', ' ').replace('\r', ' ') + "\n" + new String(bytes, StandardCharsets.ISO_8859_1);
    }

    private static String number(String dict, String key) {
        Matcher m = Pattern.compile(key + "\\s+(\\d+)").matcher(dict);
        return m.find() ? m.group(1) : null;
    }

    /** Walks the page tree in order; /MediaBox is inherited from the parents. */
    private static void addPages(Map<Integer, String> objects, int num, float[] inherited, List<float[]> out, Set<Integer> seen) {
        String body = objects.get(num);
        if (body == null || !seen.add(num)) return;
        float[] size = inherited;
        Matcher box = MEDIA_BOX.matcher(body);
        if (box.find()) {
            try {
                size = new float[]{
                        Math.abs(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1))),
                        Math.abs(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)))};
            } catch (NumberFormatException ignored) {
            }
        }
        Matcher kids = KIDS.matcher(body);
        if (kids.find()) {
            Matcher ref = REF.matcher(kids.group(1));
            while (ref.find()) addPages(objects, Integer.parseInt(ref.group(1)), size, out, seen);
        } else {
            out.add(size != null && size[0] > 0 && size[1] > 0 ? size : A4);
        }
    }

    public void Close() {
        // Only forgets the page sizes; there is no native document to free as in Radaee, so
        // calling it twice or before opening does nothing.
        pages = null;
    }

    /** This stand-in does not edit documents, so there is nothing to save. */
    public boolean CanSave() {
        return false;
    }

    /**
     * Always false here; Radaee's Save writes an edited document back to its stream and returns
     * true on success.
     */
    public boolean Save() {
        return false;
    }

    public int GetPageCount() {
        List<float[]> p = pages;
        return p == null ? 0 : p.size();
    }

    /** The page at a 0-based index, or null when there is none. */
    public Page GetPage(int index) {
        float[] size = size(index);
        return size == null ? null : new Page(index, size[0], size[1]);
    }

    public float GetPageWidth(int index) {
        float[] size = size(index);
        return size == null ? 0 : size[0];
    }

    public float GetPageHeight(int index) {
        float[] size = size(index);
        return size == null ? 0 : size[1];
    }

    /** Read once, as Close may run on another thread. */
    private float[] size(int index) {
        List<float[]> p = pages;
        return p == null || index < 0 || index >= p.size() ? null : p.get(index);
    }
}
