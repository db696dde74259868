/*
 * True as soon as any node has a non-zero id or at least one child; an empty array gives false.
 */
package com.prisavo.client;

public final class EffectUtils
{
    public static boolean hasAnyEffect(final TreeNode[] effects) {
        for (int i = 0; i < effects.length; ++i) {
            final TreeNode node = effects[i];
            if (node.getId() != 0) {
                return true;
            }
            if (node.getChildren().length > 0) {
                return true;
            }
        }
        return false;
    }
}
