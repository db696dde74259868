package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

/**
 * Expands the import lines of a shader source. A line of the form {@code #import "path"} is
 * resolved relative to the shader, {@code #import <path>} against the shared include folder; the
 * subclass reads the file. Imported text is expanded in turn, so imports may nest.
 */
public abstract class AbstractIncludeResolver {
    private static final Pattern IMPORT_PATTERN = Pattern.compile("^\\s*#import\\s+(?:\"(.+)\"|<(.+)>)\\s*$");

    /**
     * The text of the imported file, or null when it is not to be included (for example because it
     * was already included).
     */
    @Nullable
    public abstract String resolveImport(boolean pOnlyRelativePaths, String pPathToResolve);

    /**
     * The source with every import line replaced by the imported text; the result is split into
     * the parts between the imports, in order.
     */
    public List<String> process(String source) {
        List<String> parts = Lists.newArrayList();
        StringBuilder current = new StringBuilder();
        this.expand(source, parts, current);
        if (current.length() > 0) {
            parts.add(current.toString());
        }
        return parts;
    }

    private void expand(String source, List<String> parts, StringBuilder current) {
        for (String line : source.split("\n", -1)) {
            Matcher matcher = IMPORT_PATTERN.matcher(line);
            if (!matcher.matches()) {
                current.append(line).append('\n');
                continue;
            }
            boolean relative = matcher.group(1) != null;
            String imported = this.resolveImport(relative, relative ? matcher.group(1) : matcher.group(2));
            if (imported != null) {
                if (current.length() > 0) {
                    parts.add(current.toString());
                    current.setLength(0);
                }
                this.expand(imported, parts, current);
            }
        }
    }
}
