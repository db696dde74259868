/*
 * Four world creation settings (seed, structure generation flag, level type and template id), each
 * carrying its Gson serialized name, with toString inherited from FieldDumpBase.
 */
package com.prisavo.client;

import com.google.gson.annotations.SerializedName;

public final class WorldSettings extends FieldDumpBase implements GsonSerializable {

	@SerializedName("seed") private final String seed;
	@SerializedName("generateStructures") private final boolean generateStructures;
	@SerializedName("levelType") private final int levelType;
	@SerializedName("worldTemplateId") private final long worldTemplateId;

	/**
	 * The template id comes before level type and the structure flag here, unlike the field order.
	 */
	public WorldSettings(String seed, long worldTemplateId, int levelType, boolean generateStructures) {
		this.seed = seed;
		this.worldTemplateId = worldTemplateId;
		this.levelType = levelType;
		this.generateStructures = generateStructures;
	}
}
