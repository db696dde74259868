/*
 * Builds a readable location string from an optional file name and a list of frames joined with
 * arrows.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

import javax.annotation.Nullable;

import org.apache.commons.lang3.StringUtils;

public final class SourceLocation {
    @Nullable
    public String fileName;
    private final List frames = Lists.newArrayList();

    /**
     * Inserting at index 0 means frames added later appear first in the joined text.
     */
    public void prependFrame(String frame) {
        this.frames.add(0, frame);
    }

    @Nullable
    public String getFileName() {
        return this.fileName;
    }

    @Override
    public String toString() {
        // Example: with fileName null and frames a then b prepended, the result is "(Unknown file)
        // b->a".
        return this.fileName != null ? (this.frames.isEmpty() ? this.fileName : this.fileName + " " + this.joinFrames()) : (this.frames.isEmpty() ? "(Unknown file)" : "(Unknown file) " + this.joinFrames());
    }

    public String joinFrames() {
        return StringUtils.join(this.frames, "->");
    }
}
