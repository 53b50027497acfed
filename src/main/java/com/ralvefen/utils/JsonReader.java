package com.ralvefen.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a bundled JSON resource into a String.
 */
public final class JsonReader {

    private JsonReader() {
    }

    /**
     * Reads the whole stream as UTF-8 and closes it. A read failure is thrown, so a caller that
     * seeds a database from it commits nothing.
     */
    public static String read(InputStream is) {
        try (InputStream in = is) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Unable to read JSON resource", e);
        }
    }
}
