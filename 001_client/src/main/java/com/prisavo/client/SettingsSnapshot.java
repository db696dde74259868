/*
 * Carries an enabled flag, a map from ResourceLocation to AdvancementPacket, a set of
 * ResourceLocation keys and a map from ResourceLocation to AdvancementProgress, and moves them
 * through an ExtendedByteBuf. One constructor builds the snapshot from Advancement objects,
 * converting each with toNetworkPacket and keying it by its id. The other decodes it from the
 * buffer in the same order that addListener writes it. removeListener hands the snapshot to a
 * visitor.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

public final class SettingsSnapshot implements Listenable {
    private final Set keys;
    private final Map payloads;
    private final Map mapping;
    private final boolean enabled;

    public Set getKeys() {
        return this.keys;
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        // The write order (flag, mapping, keys, payloads) must match the buffer constructor, or
        // every later field is misread.
        buf.writeBoolean(this.enabled);
        buf.writeMap(this.mapping, (BiConsumer<ExtendedByteBuf, ResourceLocation>) ExtendedByteBuf::writeResourceLocation, (BiConsumer<ExtendedByteBuf, AdvancementPacket>) (target, entry) -> {
            entry.serializeTo(target);
        });
        buf.writeCollection(this.keys, (BiConsumer<ExtendedByteBuf, ResourceLocation>) ExtendedByteBuf::writeResourceLocation);
        buf.writeMap(this.payloads, (BiConsumer<ExtendedByteBuf, ResourceLocation>) ExtendedByteBuf::writeResourceLocation, (BiConsumer<ExtendedByteBuf, AdvancementProgress>) (target, entry) -> {
            entry.serializeTo(target);
        });
    }

    public SettingsSnapshot(ExtendedByteBuf buf) {
        this.enabled = buf.readBoolean();
        this.mapping = buf.readMap(ExtendedByteBuf::readResourceLocation, AdvancementPacket::fromNetwork);
        // Keys are read into a LinkedHashSet, which keeps their wire order.
        this.keys = (Set)buf.readCollection(Sets::newLinkedHashSetWithExpectedSize, ExtendedByteBuf::readResourceLocation);
        this.payloads = buf.readMap(ExtendedByteBuf::readResourceLocation, AdvancementProgress::fromNetwork);
    }

    public Map getPayloads() {
        return this.payloads;
    }

    public SettingsSnapshot(boolean enabled, Collection advancements, Set keys, Map payloads) {
        this.enabled = enabled;
        ImmutableMap.Builder builder = ImmutableMap.builder();
        Iterator iterator = advancements.iterator();

        while(iterator.hasNext()) {
            Advancement advancement = (Advancement)iterator.next();
            // ImmutableMap.Builder.build throws IllegalArgumentException if two advancements share
            // an id.
            builder.put(advancement.getId(), advancement.toNetworkPacket());
        }

        this.mapping = builder.build();
        // Copies keys and payloads into immutable collections, so the snapshot does not follow
        // later changes to the caller's set or map.
        this.keys = ImmutableSet.copyOf(keys);
        this.payloads = ImmutableMap.copyOf(payloads);
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void visit(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }

    public Map getMapping() {
        return this.mapping;
    }

    @Override
    public void removeListener(ScreenHost listener) {
        this.visit((EntityTypeVisitor)listener);
    }
}
