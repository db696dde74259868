/*
 * Builds a map from the GL renderer, version and vendor strings, cut down to the parts that
 * per-field regex lists match. toMap calls matchAll once per field and leaves a key out when
 * nothing matched. The constructor takes the lists in the order renderer, version, vendor.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableMap.Builder;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GraphicsInfo {
    private final List vendorPatterns;
    private final List versionPatterns;
    private final List rendererPatterns;

    public ImmutableMap toMap() {
        Builder builder = new Builder();
        String value;
        if (!(value = matchAll(this.rendererPatterns, GlInfo.getGlRenderer())).isEmpty()) {
            builder.put("renderer", value);
        }

        if (!(value = matchAll(this.versionPatterns, GlInfo.getGlVersion())).isEmpty()) {
            builder.put("version", value);
        }

        if (!(value = matchAll(this.vendorPatterns, GlInfo.getGlVendor())).isEmpty()) {
            builder.put("vendor", value);
        }

        return builder.build();
    }

    private static String matchAll(List patterns, String input) {
        List list = Lists.newArrayList();

        for (Object p : patterns) {
            Pattern pattern = (Pattern) p;
            Matcher matcher = pattern.matcher(input);

            while (matcher.find()) {
                list.add(matcher.group());
            }
        }

        // Every match of every pattern is kept in pattern order, duplicates included, joined by ",
        // ". For example, the pattern \d+\.\d+ on "4.6.0 Build 470.1" gives "4.6, 470.1", and no
        // match at all gives an empty string.
        return String.join(", ", list);
    }

    public GraphicsInfo(List rendererPatterns, List versionPatterns, List vendorPatterns) {
        this.rendererPatterns = rendererPatterns;
        this.versionPatterns = versionPatterns;
        this.vendorPatterns = vendorPatterns;
    }
}
