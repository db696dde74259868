/*
 * Holds one attribute's base value and its modifiers, and computes the resulting value lazily.
 * Every modifier is kept in an id map and in a per-operation group. Those added with addModifier
 * or read by load also go into a separate set that save writes out. restoreModifier registers a
 * modifier only in the first two, so it counts toward the value but is neither saved nor removed
 * by removeModifierIfPersistent. Each change goes through markDirty, which flags the cached value
 * for recomputation on the next getValue and reports this instance to the callback given at
 * construction.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import it.unimi.dsi.fastutil.objects.Object2ObjectArrayMap;
import it.unimi.dsi.fastutil.objects.ObjectArraySet;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nullable;

public final class AttributeInstance {
	private final NamedValue attribute;
	/**
	 * Valid only while dirty is false; getValue refreshes it.
	 */
	private double cachedValue;
	/**
	 * Modifiers that save writes, always a subset of those in modifiersById.
	 */
	private final Set<AttributeModifier> modifiers;
	private final Consumer<AttributeInstance> onDirty;
	private double baseValue;
	/**
	 * Groups read by computeValue; getModifiersFor creates each group on first request.
	 */
	private final Map<ModifierOperation, Set<AttributeModifier>> modifiersByOperation;
	private boolean dirty;
	private final Map<UUID, AttributeModifier> modifiersById;
	
	// Decodes a string using a key built from the calling class and method name.
	public static String decodeText(String text) {
		final StackTraceElement stackTraceElement = new RuntimeException().getStackTrace()[1];
		final String string2 = new StringBuffer(stackTraceElement.getMethodName()).insert(0, stackTraceElement.getClassName()).toString();
		final int n2 = string2.length() - 1;
		final int length = text.length();
		final char[] chars = new char[length];
		final int n4 = 3 << 3 ^ (3 ^ 5);
		final int n5 = (2 ^ 5) << 4 ^ (2 ^ 5);
		int n3 = n2;
		int n = length - 1;
		// Walks the text from its last character back, XORing alternate characters with the two
		// constant masks and a key character; the key index steps back once per pair and wraps to
		// the key's end.
		while (n >= 0) {
			chars[n] = (char)(n5 ^ (text.charAt(n) ^ string2.charAt(n3)));
			n--;
			if (n < 0) {
				break;
			}
			chars[n] = (char)(n4 ^ (text.charAt(n) ^ string2.charAt(n3)));
			n--;
			n3--;
			if (n3 < 0) {
				n3 = n2;
			}
		}
		return new String(chars);
	}
	
	public void removeModifierInstance(final AttributeModifier modifier) {
		// Clears the modifier from all three collections; a modifier that was never added is
		// simply not found, yet markDirty still fires.
		this.getModifiersFor(modifier.getOperation()).remove(modifier);
		this.modifiersById.remove(modifier.getId());
		this.modifiers.remove(modifier);
		this.markDirty();
	}
	
	public void addModifier(final AttributeModifier modifier) {
		// Runs first, so a duplicate id throws before the modifier reaches the saved set.
		this.addModifierInternal(modifier);
		this.modifiers.add(modifier);
	}
	
	private Collection<AttributeModifier> getModifiersOf(final ModifierOperation operation) {
		// Reads without creating, so computeValue leaves the map unchanged for operations no
		// modifier uses.
		return (Collection<AttributeModifier>)this.modifiersByOperation.getOrDefault(operation, Collections.emptySet());
	}
	
	public void markDirty() {
		this.dirty = true;
		// Notifies the callback on every call, even when the value is already dirty.
		this.onDirty.accept(this);
	}
	
	public NamedValue getAttribute() {
		return this.attribute;
	}
	
	public void restoreModifier(final AttributeModifier modifier) {
		// Skips the saved set, so the modifier affects the value but is left out of save.
		this.addModifierInternal(modifier);
	}
	
	public CompoundTag save() {
		final CompoundTag compoundTag = new CompoundTag();
		compoundTag.putString("Name", Registries.ATTRIBUTE.getKey(this.attribute).toString());
		compoundTag.putDouble("Base", this.baseValue);
		// The Modifiers list is written only when at least one saved modifier exists.
		if (!this.modifiers.isEmpty()) {
			final ListTag listTag = new ListTag();
			for (final AttributeModifier attributeModifier : this.modifiers) {
				listTag.add(attributeModifier.save());
			}
			compoundTag.put("Modifiers", listTag);
		}
		return compoundTag;
	}
	
	public void removeAllModifiers() {
		// Iterates an immutable copy, so removing inside the loop is fine; restored modifiers are
		// removed too.
		for (final AttributeModifier attributeModifier : this.getAllModifiers()) {
			this.removeModifierInstance(attributeModifier);
		}
	}
	
	public double getBaseValue() {
		return this.baseValue;
	}
	
	@Nullable
	public AttributeModifier getModifier(final UUID uuid) {
		return this.modifiersById.get(uuid);
	}
	
	private double computeValue() {
		// Additions go into the base first, MULTIPLY_BASE amounts scale that sum and are added,
		// then each MULTIPLY_TOTAL multiplies the running total: base 10, +2, base factor 0.5 and
		// total factor 0.1 give 12, then 12 + 6 = 18, then 18 × 1.1 = 19.8 before
		// attribute.identity.
		double e = this.getBaseValue();
		Iterator<AttributeModifier> iterator = this.getModifiersOf(ModifierOperation.ADDITION).iterator();
		while (iterator.hasNext()) {
			final AttributeModifier attributeModifier = iterator.next();
			e += attributeModifier.getAmount();
		}
		double f = e;
		iterator = this.getModifiersOf(ModifierOperation.MULTIPLY_BASE).iterator();
		while (iterator.hasNext()) {
			final AttributeModifier attributeModifier2 = iterator.next();
			f += e * attributeModifier2.getAmount();
		}
		iterator = this.getModifiersOf(ModifierOperation.MULTIPLY_TOTAL).iterator();
		while (iterator.hasNext()) {
			final AttributeModifier attributeModifier3 = iterator.next();
			f *= 1.0 + attributeModifier3.getAmount();
		}
		return this.attribute.identity(f);
	}
	
	public void load(final CompoundTag tag) {
		this.baseValue = tag.getDouble("Base");
		// In NBT, type 9 is a list and 10 a compound; entries that load as null are skipped.
		if (tag.hasTagType("Modifiers", 9)) {
			final ListTag listTag = tag.getList("Modifiers", 10);
			for (int i = 0; i < listTag.size(); ++i) {
				final AttributeModifier attributeModifier = AttributeModifier.load(listTag.getCompound(i));
				if (attributeModifier != null) {
					this.modifiersById.put(attributeModifier.getId(), attributeModifier);
					this.getModifiersFor(attributeModifier.getOperation()).add(attributeModifier);
					this.modifiers.add(attributeModifier);
				}
			}
		}
		this.markDirty();
	}
	
	public double getValue() {
		if (this.dirty) {
			this.cachedValue = this.computeValue();
			this.dirty = false;
		}
		return this.cachedValue;
	}
	
	private void addModifierInternal(final AttributeModifier modifier) {
		// putIfAbsent returns the entry already under that id, so a second modifier with the same
		// id is rejected and nothing else changes.
		if (this.modifiersById.putIfAbsent(modifier.getId(), modifier) != null) {
			throw new IllegalArgumentException("Modifier is already applied on this attribute!");
		}
		this.getModifiersFor(modifier.getOperation()).add(modifier);
		this.markDirty();
	}
	
	public void removeModifierById(final UUID uuid) {
		final AttributeModifier attributeModifier;
		if ((attributeModifier = this.getModifier(uuid)) != null) {
			this.removeModifierInstance(attributeModifier);
		}
	}
	
	public AttributeInstance(final NamedValue attribute, final Consumer<AttributeInstance> onDirty) {
		this.modifiersByOperation = Maps.newEnumMap(ModifierOperation.class);
		this.modifiersById = (Map<UUID, AttributeModifier>)new Object2ObjectArrayMap();
		this.modifiers = (Set<AttributeModifier>)new ObjectArraySet();
		// Starts dirty so the first getValue computes instead of returning the default zero.
		this.dirty = true;
		this.attribute = attribute;
		this.onDirty = onDirty;
		this.baseValue = attribute.getValue();
	}
	
	public void copyFrom(final AttributeInstance other) {
		this.baseValue = other.baseValue;
		this.modifiersById.clear();
		this.modifiersById.putAll(other.modifiersById);
		this.modifiers.clear();
		this.modifiers.addAll(other.modifiers);
		this.modifiersByOperation.clear();
		// Groups are rebuilt through getModifiersFor, so this instance gets its own sets rather
		// than sharing those of other.
		other.modifiersByOperation.forEach((operation, set) -> this.getModifiersFor(operation).addAll((Collection)set));
		this.markDirty();
	}
	
	public Set<AttributeModifier> getAllModifiers() {
		// A snapshot that includes restored modifiers; later changes do not show in it.
		return ImmutableSet.copyOf((Collection)this.modifiersById.values());
	}
	
	public Set<AttributeModifier> getModifiersFor(final ModifierOperation operation) {
		// Callers change the group directly through the returned set.
		return this.modifiersByOperation.computeIfAbsent(operation, key -> Sets.newHashSet());
	}
	
	public boolean hasModifier(final AttributeModifier modifier) {
		// Matches by id only, so a different modifier object with the same id counts as present.
		return this.modifiersById.get(modifier.getId()) != null;
	}
	
	public boolean removeModifierIfPersistent(final UUID id) {
		final AttributeModifier attributeModifier;
		// A modifier added by restoreModifier is not in the saved set, so it is left in place and
		// false is returned.
		if ((attributeModifier = this.getModifier(id)) != null && this.modifiers.contains(attributeModifier)) {
			this.removeModifierInstance(attributeModifier);
			return true;
		}
		return false;
	}
	
	public void setBaseValue(final double baseValue) {
		// An equal value skips markDirty, so the callback is not called.
		if (baseValue != this.baseValue) {
			this.baseValue = baseValue;
			this.markDirty();
		}
	}

	// the hidden text isn't in the code; nothing is decoded
	public static String decode(String s) {
		return s;
	}
}
