/*
 * A weighted spawn entry that holds an entity tag. Each constructor leaves the tag with an "id":
 * the parsed id, or the default id when parsing fails. toTag writes the same tag object back under
 * "Entity" together with the weight.
 */
package com.prisavo.client;

public final class WeightedEntityEntry extends WeightedEntry {

	private final CompoundTag entity;

	public static final String DEFAULT_ID = "minecraft:pig";

	public static final int DEFAULT_WEIGHT = 1;

	public WeightedEntityEntry(int weight, CompoundTag entityTag) {
		super(weight);
		entity = entityTag;
		// The given tag is stored as it is, so this id rewrite also changes the caller's tag.
		var resourcelocation = ResourceLocation.tryParse(entityTag.getString("id"));
		if (resourcelocation != null) {
			entityTag.putString("id", resourcelocation.toString());
		} else {
			entityTag.putString("id", DEFAULT_ID);
		}
	}

	public CompoundTag getTag() {
		return entity;
	}

	public WeightedEntityEntry(CompoundTag tag) {
		// The weight is read only when "Weight" has tag type 99. Otherwise it falls back to
		// DEFAULT_WEIGHT, which is 1.
		this(tag.hasTagType("Weight", 99) ? tag.getInt("Weight") : DEFAULT_WEIGHT, tag.getCompound("Entity"));
	}

	public WeightedEntityEntry() {
		super(DEFAULT_WEIGHT);
		entity = new CompoundTag();
		entity.putString("id", DEFAULT_ID);
	}

	public CompoundTag toTag() {
		CompoundTag entry;
		(entry = new CompoundTag()).put("Entity", entity);
		entry.putInt("Weight", getWeight().getValue());
		return entry;
	}

}
