/*
 * Writes CSV text to the given Writer. The constructor writes the header line and fixes the column
 * count, and writeRow checks each row against that count before writing. Each value is escaped
 * with escapeCsv, null becomes [null], values are joined by commas and lines end in CRLF.
 */
package com.prisavo.client;

import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import org.apache.commons.lang3.StringEscapeUtils;

public final class CsvWriter {
   private static final String SEPARATOR = ",";
   private static final String NEWLINE = "\r\n";
   private final Writer writer;
   private final int columnCount;

   private static String escapeCsvValue(@Nullable Object object) {
      return StringEscapeUtils.escapeCsv(object != null ? object.toString() : "[null]");
   }

   private void writeLine(Stream values) throws IOException {
      String mappedValues = (String)values.map(CsvWriter::escapeCsvValue).collect(Collectors.joining(","));
      this.writer.write(mappedValues + "\r\n");
   }

   public static StringListBuilder builder() {
      return new StringListBuilder();
   }

   public void writeRow(Object... values) throws IOException {
      // A wrong count throws before anything is written, so no partial row reaches the output.
      if (values.length != this.columnCount) {
         throw new IllegalArgumentException("Invalid number of columns, expected " + this.columnCount + ", but got " + values.length);
      } else {
         this.writeLine(Stream.of(values));
      }
   }

   public CsvWriter(Writer writer, List headerNames) throws IOException {
      this.writer = writer;
      this.columnCount = headerNames.size();
      this.writeLine(headerNames.stream());
   }
}
