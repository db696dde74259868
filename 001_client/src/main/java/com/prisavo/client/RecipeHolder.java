package com.prisavo.client;

import com.google.common.collect.ImmutableList;

/**
 * The part tree of a model before it is baked: a root node with no boxes and no offset, to which
 * the model's parts are added as children.
 */
public final class RecipeHolder {
    private final TreeNodeBuilder root = new TreeNodeBuilder(ImmutableList.of(), FloatBox.EMPTY);

    public TreeNodeBuilder getRecipes() {
        return this.root;
    }
}
