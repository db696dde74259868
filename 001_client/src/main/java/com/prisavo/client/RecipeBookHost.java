package com.prisavo.client;

/**
 * A screen with a recipe book: it is told when the known recipes change, and hands out its
 * recipe book.
 */
public interface RecipeBookHost {
    void refresh();

    RecipeBookGui getSubscriber();
}
