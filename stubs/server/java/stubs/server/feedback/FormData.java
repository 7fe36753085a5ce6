/*
 * Stand-in helper for the feedback and crowdsource endpoints of the local server: reads a request
 * body sent as multipart/form-data or application/x-www-form-urlencoded into its fields and files.
 */
package stubs.server.feedback;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.LocalServer;

public final class FormData {

    /** One received part: its field name, file name (null for a plain field) and bytes. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /** Plain fields by name (the last value of a repeated name). */
    public final Map<String, String> fields = new LinkedHashMap<>();
    /** Parts that carry a file name, in order. */
    public final List<Part> files = new ArrayList<>();

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    public static FormData parse(LocalServer.Request request) throws Exception {
        FormData form = new FormData();
        String type = request.header("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            Matcher m = BOUNDARY.matcher(type);
            if (m.find()) form.readMultipart(request.body, ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1));
        } else {
            for (String pair : request.bodyText().split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                form.fields.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }
        return form;
    }

    private void readMultipart(byte[] body, byte[] boundary) {
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length;
            // "--" after the boundary closes the body.
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, boundary, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // CRLF before the boundary
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = find(NAME, headers);
            String filename = find(FILENAME, headers);
            String contentType = null;
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) contentType = line.substring(13).trim();
            }
            Part part = new Part(name, filename, contentType, data);
            if (filename != null) files.add(part);
            else fields.put(name, part.text());
            pos = next;
        }
    }

    private static String find(Pattern p, String s) {
        Matcher m = p.matcher(s);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
