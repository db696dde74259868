package com.prisavo.client;

/**
 * One of the parts a RecipeComponents holds. It is declared only: RecipeComponents keeps it and
 * nothing reads a member of it.
 */
public final class RecipePattern {
}
