package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * The entity the shader engine is told it draws, saved before a nested draw and restored after.
 */
public final class LabelState {
    @Nullable
    public final Object entity;

    public LabelState(@Nullable Object entity) {
        this.entity = entity;
    }
}
