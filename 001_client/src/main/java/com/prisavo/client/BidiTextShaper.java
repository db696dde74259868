/*
 * Turns styled text into display order for mixed-direction scripts. It builds a styled copy with
 * mirrored characters and Arabic shaping, then runs ICU's bidirectional algorithm over that copy's
 * plain text. Finally it splits the styled copy along each visual run, in visual order, and joins
 * the pieces into one ordered text.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.ibm.icu.lang.UCharacter;
import com.ibm.icu.text.ArabicShaping;
import com.ibm.icu.text.Bidi;
import com.ibm.icu.text.BidiRun;

import java.util.List;
import java.util.function.UnaryOperator;

public final class BidiTextShaper {
    private static String shapeArabic(String text) {
        try {
            ArabicShaping formatter = new ArabicShaping(8);
            return formatter.shape(text);
        } catch (Exception ignored) {
            return text;
        }
    }
    public static OrderedText reorderBidi(TextBuilderResult text, boolean flag) {
        StyledText dualText = StyledText.build(text, UCharacter::getMirror, (UnaryOperator<String>)BidiTextShaper::shapeArabic);
        Bidi bidi = new Bidi(dualText.getText(), flag ? 127 : 126);
        bidi.setReorderingMode(0);
        List textRuns = Lists.newArrayList();

        int maxRuns = bidi.countRuns();
        for (int i = 0; i < maxRuns; ++i) {
            BidiRun run = bidi.getVisualRun(i);
            textRuns.addAll(dualText.splitRuns(run.getStart(), run.getLength(), run.isOddRun()));
        }

        return OrderedText.concat(textRuns);
    }
}
