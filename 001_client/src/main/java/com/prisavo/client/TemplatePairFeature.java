/*
 * Places a randomly rotated pair of structure templates, top and bottom, at one buried spot in a
 * chunk. It finds the lowest surface under the top template's footprint and sinks the origin below
 * it. It gives up when too many corners of the placement box are non-occluding, barrier or
 * structure void; otherwise both templates go to that origin, each with its own processors.
 */
package com.prisavo.client;

import java.util.List;

import com.mojang.serialization.Codec;

import java.util.Random;
import java.util.function.Consumer;

import org.apache.commons.lang3.mutable.MutableInt;

public final class TemplatePairFeature extends FeatureBase {
	@Override
	public boolean place(GenerationContext context) {
		Random random = context.getRandom();
		StreamSource level = context.getLevel();
		BlockPos pos = context.getPosition();
		Rotation3 rotation = Rotation3.random(random);
		TemplatePairConfig config = (TemplatePairConfig) context.getConfig();
		// The index drawn for topTemplates is reused for bottomTemplates, so the two lists pair by
		// position.
		int i = random.nextInt(config.topTemplates.size());
		StructureManager template = level.getLevel().getServer().getStructureManager();
		StructureTemplate template2 = template.getOrCreate(config.topTemplates.get(i));
		StructureTemplate template3 = template.getOrCreate(config.bottomTemplates.get(i));
		ColumnPos columnPos = new ColumnPos(pos);
		BoundingBox2 mutableboundingbox = new BoundingBox2(columnPos.localX(), level.start(), columnPos.localZ(), columnPos.regionX(), level.end(), columnPos.sectorZ());
		SettingsBuilder placementsettings = (new SettingsBuilder()).setType(rotation).setBiome(mutableboundingbox).setRandom(random);
		BlockPos vec3i = template2.getRotatedSize(rotation);
		// The offsets keep the footprint inside 16 blocks: a template 5 wide gives j in 0..10, and
		// a size of 16 or more makes nextInt throw.
		int j = random.nextInt(16 - vec3i.getX());
		int k = random.nextInt(16 - vec3i.getZ());
		int l = level.end();

		for(int i1 = 0; i1 < vec3i.getX(); ++i1) {
			for(int j1 = 0; j1 < vec3i.getZ(); ++j1) {
				l = Math.min(l, level.getHeightAt(Heightmap.WORLD_SURFACE_WG, pos.getX() + i1 + j, pos.getZ() + j1 + k));
			}
		}

		// The origin sits 15 to 24 blocks under the lowest surface but no lower than start + 10;
		// with l = 70 it lands between 46 and 55.
		int i2 = Math.max(l - 15 - random.nextInt(10), level.start() + 10);
		BlockPos blockpos = template2.getTransformedOrigin(pos.offsetBy(j, 0, k).withY2(i2), Mirror.NONE, rotation);
		if (countValidPositions(level, template2.getSettingsBoundingBox(placementsettings, blockpos)) > config.maxInvalidBlocks) {
			return false;
		} else {
			// Layers are cleared before each template so the top processors do not also run on the
			// bottom template.
			placementsettings.clearLayers();
			((List<StructureProcessor>) config.topProcessors.get().getProcessors()).forEach(placementsettings::addLayer);
			template2.placeInWorld(level, blockpos, blockpos, placementsettings, random, 4);
			placementsettings.clearLayers();
			((List<StructureProcessor>) config.bottomProcessors.get().getProcessors()).forEach(placementsettings::addLayer);
			template3.placeInWorld(level, blockpos, blockpos, placementsettings, random, 4);
			return true;
		}
	}

	private static int countValidPositions(StreamSource worldIn, BoundingBox2 boundingBoxIn) {
		MutableInt i = new MutableInt(0);
		boundingBoxIn.forEachCorner((Consumer<BlockPos>) (pos) -> {
			BlockState blockstate = worldIn.getState(pos);
			if (blockstate.isNoOcclusion() || blockstate.isBehaviour(Blocks2.BARRIER) || blockstate.isBehaviour(Blocks2.STRUCTURE_VOID)) {
				i.add(1);
			}

		});
		return i.getValue();
	}

	public TemplatePairFeature(Codec codec) {
		super(codec);
	}
}
