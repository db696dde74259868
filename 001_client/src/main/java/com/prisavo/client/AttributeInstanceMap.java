package com.prisavo.client;

import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;
import com.google.common.collect.Sets;

import java.util.Map;
import java.util.Set;

/**
 * The attribute instances of one living entity. An instance is made from the defaults the first
 * time it is asked for, and an attribute without an instance reads its default. An attribute the
 * defaults lack starts at the attribute's own default value. Instances that changed are collected
 * for syncing.
 */
public class AttributeInstanceMap {
    private final Map<NamedValue, AttributeInstance> attributes = Maps.newHashMap();
    private final Set<AttributeInstance> dirtyAttributes = Sets.newHashSet();
    private final AttributeMap supplier;

    public AttributeInstanceMap(AttributeMap supplier) {
        this.supplier = supplier;
    }

    private void onAttributeModified(AttributeInstance instance) {
        if (instance.getAttribute().isEnabled()) {
            this.dirtyAttributes.add(instance);
        }
    }

    /**
     * The changed instances, which stay marked.
     */
    public Set<AttributeInstance> getDirtyAttributes() {
        return this.dirtyAttributes;
    }

    /**
     * The changed instances; the marks are cleared.
     */
    public Set takeDirtyAttributes() {
        Set<AttributeInstance> dirty = Sets.newHashSet(this.dirtyAttributes);
        this.dirtyAttributes.clear();
        return dirty;
    }

    public AttributeInstance getInstance(NamedValue attribute) {
        return this.attributes.computeIfAbsent(attribute, key -> {
            AttributeInstance instance = this.supplier.createInstance(this::onAttributeModified, key);
            return instance != null ? instance : new AttributeInstance(key, this::onAttributeModified);
        });
    }

    public double getValue(NamedValue attribute) {
        AttributeInstance instance = this.attributes.get(attribute);
        if (instance != null) {
            return instance.getValue();
        }
        AttributeInstance defaults = this.supplier.getDefault(attribute);
        return defaults != null ? defaults.getValue() : attribute.getValue();
    }

    /**
     * The value of the movement speed attribute.
     */
    public double getWalkSpeed() {
        return this.getValue(Mobs.MOVEMENT_SPEED);
    }

    public double getBaseValue(NamedValue attribute) {
        AttributeInstance instance = this.attributes.get(attribute);
        if (instance != null) {
            return instance.getBaseValue();
        }
        AttributeInstance defaults = this.supplier.getDefault(attribute);
        return defaults != null ? defaults.getBaseValue() : attribute.getValue();
    }

    /**
     * Puts the modifiers on their attributes, unsaved; one already there under the same id is
     * replaced.
     */
    public void addTransientAttributeModifiers(Multimap<NamedValue, AttributeModifier> modifiers) {
        modifiers.forEach((attribute, modifier) -> {
            AttributeInstance instance = this.getInstance(attribute);
            instance.removeModifierById(modifier.getId());
            instance.restoreModifier(modifier);
        });
    }

    /**
     * Takes the modifiers off their attributes.
     */
    public void removeAttributeModifiers(Multimap<NamedValue, AttributeModifier> modifiers) {
        modifiers.forEach((attribute, modifier) -> this.getInstance(attribute).removeModifierById(modifier.getId()));
    }

    public ListTag save() {
        ListTag list = new ListTag();
        for (AttributeInstance instance : this.attributes.values()) {
            list.add(instance.save());
        }
        return list;
    }

    /**
     * Each saved entry whose name is a known attribute of this entity is loaded into its instance;
     * the rest are skipped.
     */
    public void load(ListTag list) {
        for (int i = 0; i < list.size(); ++i) {
            CompoundTag tag = list.getCompound(i);
            ResourceLocation name = ResourceLocation.tryParse(tag.getString("Name"));
            if (name == null) {
                continue;
            }
            Registries.ATTRIBUTE.getOptional(name).ifPresent(attribute -> {
                this.getInstance((NamedValue)attribute).load(tag);
            });
        }
    }
}
