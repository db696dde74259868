/*
 * Turns stylesheet text into handler calls on an EventRouter. Lines are trimmed, and blank lines,
 * lone opening braces and lines starting with // are dropped. The head line is matched against
 * each Token pattern in turn. The first match consumes that line plus the following lines up to
 * the token's terminator, then hands the matcher, those lines and the root to the token's handler.
 * A line that no token matches throws a RuntimeException.
 */
package com.prisavo.client;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.stream.Collectors;

public final class StyleSheetParser {

    public static void parseInto(String source, EventRouter root) {
        List<String> lines = Arrays.asList(source.split("\n"));

        lines = lines.stream().map(String::trim)
                .filter(s -> !s.isEmpty())
                .filter(s -> !s.equals("{"))
                .filter(s -> !s.startsWith("//"))
                .collect(Collectors.toList());

        List<String> statementLines = new ArrayList<>(lines);

        outer:
        while (statementLines.size() > 0) {
            for (Token token : Token.values()) {
                Matcher m = token.pattern.matcher(statementLines.get(0));

                if (m.matches()) {
                    List<String> out = new ArrayList<>();

                    //line used as arguments shouldn't be reused
                    statementLines.remove(0);
                    // If the lines run out before a terminator is found, get(0) throws
                    // IndexOutOfBoundsException.
                    while (!token.terminator.test(statementLines.get(0))) {
                        out.add(statementLines.remove(0));
                    }
                    //remove the last line
                    if (token.consumeTerminator)
                        statementLines.remove(0);
                    token.handler.apply(m, out.toArray(new String[out.size()]), root);
                    // Restarts the search from the first token for the new head line.
                    continue outer;
                }
            }
            throw new RuntimeException("No token was capable of parsing line: " + statementLines.get(0));
        }
       
    }

    public static EventRouter parse(String source) {
        EventRouter root = new EventRouter();
        parseInto(source, root);
        return root;
    }
    
    public static StyleDeclaration parseDeclaration(String str) {
        str = str.trim();
        // Everything after the first colon becomes the value, and a line with no
        // colon throws ArrayIndexOutOfBoundsException.
        String[] split = str.split(":", 2);
    
        String key = split[0].trim();
        String value = split[1].trim();
        
        boolean important = value.endsWith("!important");
        // Removes every occurrence and trims, so "red !important" gives the value "red" flagged
        // important.
        if (important)
            value = value.replaceAll("!important", "").trim();
        return new StyleDeclaration(key, value, important);
    }
}
