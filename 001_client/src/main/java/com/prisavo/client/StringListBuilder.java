package com.prisavo.client;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.io.Writer;
import java.util.List;

public final class StringListBuilder {
    private final List<String> lines = Lists.newArrayList();

    public StringListBuilder addLine(String line) {
        this.lines.add(line);
        return this;
    }

    public CsvWriter writeTo(Writer writer) throws IOException {
        CsvWriter csvwriter = new CsvWriter(writer, this.lines);
        return csvwriter;
    }
}
