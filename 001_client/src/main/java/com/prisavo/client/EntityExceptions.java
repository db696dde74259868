package com.prisavo.client;

import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

/**
 * The errors of the arguments that name entities.
 */
public final class EntityExceptions {
    /** More than one entity where one is allowed: the selector's own "too many" error. */
    public static final SimpleCommandExceptionType NOT_SINGLE_ENTITY = EntitySelector.TOO_MANY_ENTITIES;
    /** Nothing matched. Plain translation key (the code gives none). */
    public static final SimpleCommandExceptionType NO_MATCHES = new SimpleCommandExceptionType(new TranslatableComponent("argument.entity.notfound"));

    private EntityExceptions() {
    }
}
