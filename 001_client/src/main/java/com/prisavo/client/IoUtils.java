/*
 * Static helpers that copy a stream into a file or into another stream in 1024-byte chunks, and
 * read a UTF-8 text file line by line into one string.
 */
package com.prisavo.client;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class IoUtils {

    public static void copyToFile(InputStream input, File target) throws IOException {
        copyStream(input, new FileOutputStream(target));
    }

    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];

        int read;
        // read returns -1 only at end of stream, so a read that returns zero bytes keeps the loop
        // going.
        while((read = input.read(buffer)) >= 0) {
            output.write(buffer, 0, read);
        }

        output.flush();
        // Both streams are closed here, so callers must not reuse them after a copy.
        input.close();
        output.close();
    }

    public static String readFileToString(File file) throws IOException {
        FileInputStream stream = new FileInputStream(file);
        InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8);
        BufferedReader bufferedReader = new BufferedReader(reader);
        StringBuffer content = new StringBuffer();

        String line;
        while ((line = bufferedReader.readLine()) != null) {
            content.append(line);
            // readLine strips line endings, so a separator string is appended after every line,
            // including the last one.
            content.append(GoalPackages.decryptString(""));
        }

        bufferedReader.close();
        reader.close();
        stream.close();
        return content.toString();
    }
}
