package com.prisavo.client;

import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The statements of a StyleSheetParser sheet. Each opens with a selector line ("#id", ".name" or a
 * bare tag, an optional "{" after it), takes one "key: value" declaration per line up to a lone "}",
 * and registers every declaration on the root for the selected id, name or tag. The forms are tried
 * in declaration order, so the bare tag, which matches any word, comes last.
 */
public enum Token {
    ID("#([\\w-]+)\\s*\\{?") {
        @Override
        void register(EventRouter root, String selector, StyleDeclaration declaration) {
            root.registerById(selector, declaration);
        }
    },
    NAME("\\.([\\w-]+)\\s*\\{?") {
        @Override
        void register(EventRouter root, String selector, StyleDeclaration declaration) {
            root.registerByName(selector, declaration);
        }
    },
    TAG("([\\w-]+)\\s*\\{?") {
        @Override
        void register(EventRouter root, String selector, StyleDeclaration declaration) {
            root.registerByTag(selector, declaration);
        }
    };

    public final Pattern pattern;
    /**
     * The line that closes the statement; the parser drops it once the declarations are read.
     */
    public final Predicate<String> terminator = line -> line.equals("}");
    public final boolean consumeTerminator = true;
    public final Handler handler = (matcher, lines, root) -> {
        for (String line : lines) {
            this.register(root, matcher.group(1), StyleSheetParser.parseDeclaration(line));
        }
    };

    Token(String pattern) {
        this.pattern = Pattern.compile(pattern);
    }

    abstract void register(EventRouter root, String selector, StyleDeclaration declaration);

    /**
     * Takes a matched selector line and the declaration lines under it.
     */
    public interface Handler {
        void apply(Matcher matcher, String[] lines, EventRouter root);
    }
}
