/*
 * Names a group of effect instances, which are kept as an immutable copy. qualify builds a
 * prefixed name, and fromResource looks a group up by its registry id. anyMatches reports whether
 * any child's effect is instantaneous.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

public final class ModifierGroup {

    private final ImmutableList children;

    private final String name;

    public String qualify(final String prefix) {
        // Without an explicit name, the registry path is used: prefix "a." with path "b" gives
        // "a.b".
        return prefix + (name == null ? Registries.MODIFIER_GROUP.getKey(this).getPath() : name);
    }

    public static ModifierGroup fromResource(final String registryName) {
        return (ModifierGroup) Registries.MODIFIER_GROUP.get(ResourceLocation.parse(registryName));
    }

    public ModifierGroup(final MobEffectInstance... children) {
        this((String) null, children);
    }

    public List getChildren() {
        return children;
    }

    public ModifierGroup(@Nullable final String name, final MobEffectInstance... children) {
        this.name = name;
        // Guava's copyOf takes a copy of the varargs array and rejects null elements with
        // NullPointerException.
        this.children = ImmutableList.copyOf(children);
    }

    public boolean anyMatches() {
        final ImmutableList imLst = this.children;
        // An empty group returns false without iterating.
        if (!imLst.isEmpty()) {
            final Iterator it = imLst.iterator();

            while (it.hasNext()) {
                final MobEffectInstance el = (MobEffectInstance) it.next();
                // Returns on the first instantaneous effect, so the order of children only affects
                // how soon it stops.
                if (el.getEffect().isInstantenous()) {
                    return true;
                }
            }
        }

        return false;
    }
}
