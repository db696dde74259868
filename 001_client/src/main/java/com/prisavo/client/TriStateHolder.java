/*
 * Zombie renderer subclass that wraps three model layers from a bundle in SelectorPredicate
 * objects; the one-argument constructor uses the zombie body plus its inner and outer armor
 * layers.
 */
package com.prisavo.client;

public class TriStateHolder extends AbstractZombieRenderer {
    public TriStateHolder(final RenderBundle bundle, final ModelPart firstKey, final ModelPart secondKey, final ModelPart thirdKey) {
        super(bundle, new SelectorPredicate(bundle.getModel(firstKey)), new SelectorPredicate(bundle.getModel(secondKey)), new SelectorPredicate(bundle.getModel(thirdKey)));
    }

    public TriStateHolder(final RenderBundle bundle) {
        this(bundle, ModelPart.ZOMBIE, ModelPart.ZOMBIE_INNER_ARMOR, ModelPart.ZOMBIE_OUTER_ARMOR);
    }
}
