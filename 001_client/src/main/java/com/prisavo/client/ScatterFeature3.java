/*
 * A world-generation feature that places scatterBlock against a surface in one of the directions
 * listed in GrowthConfig. place first tries the origin itself with every direction in shuffled
 * order. If that fails, it walks outward along each direction for up to cfg.tries steps and tries
 * each position with every direction except the one pointing back. tryPlaceFromList does the
 * actual placement, marks the position for post-processing and may call postPlace.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

public final class ScatterFeature3 extends FeatureBase{

	public static boolean tryPlaceFromList(final StreamSource level, final BlockPos pos, final BlockState state, final GrowthConfig cfg, final Random rng, final List<Direction3> features) {
		final MutableVec3 mPos = pos.mutable();
		for(final Direction3 feature : features) {
			// The first direction whose neighbour passes canPlaceOn is used, so the shuffled order
			// decides the attachment side.
			final BlockState feat = level.getState(mPos.addScaled(pos, feature));
			if(cfg.canPlaceOn(feat.getBehaviour())) {
				final ScatterBlock block;
				final var placeState = (block = (ScatterBlock) Blocks2.scatterBlock).getPlacementState(state, level, pos, feature);
				// A null placement state ends the whole attempt with false; the remaining
				// directions are not tried.
				if(placeState == null) return false;
				level.setBlock(pos,placeState,3);
				level.getChunkAt(pos).markForPostProcessing(pos);
				// postPlace runs with probability cfg.chance; for example, with 0.25 about one
				// placement in four gets it.
				if (rng.nextFloat() < cfg.chance) {
					block.postPlace(placeState, level, pos, feature, rng, true);
				}
				return true;
			}
		}
		return false;
	}
	
	public static List<Direction3> shuffledFeatures(final GrowthConfig cfg, final Random rng){
		// Both helpers shuffle a fresh list, so the order of cfg.directions itself is never
		// changed.
		ArrayList<Direction3> current = Lists.newArrayList(cfg.directions);
		Collections.shuffle(current, rng);
		return current;
	}
	public static List<Direction3> shuffledFeaturesExcept(final GrowthConfig cfg, final Random rng, final Direction3 except){
		final var current = cfg.directions.stream().filter((cf) -> cf != except).collect(Collectors.toList());
		Collections.shuffle(current, rng);
		return current;
	}
	
	public ScatterFeature3(Codec<GrowthConfig> codec) {
		super(codec);
	}


	
	@Override
	public boolean place(GenerationContext context) {
		final var level = context.getLevel();
		final var origin = context.getPosition();
		final var rng = context.getRandom();
		final var cfg = (GrowthConfig) context.getConfig();
		if(!isValidTarget(level.getState(origin))) return false;
		//Place a block in a random feature.  If that's unsuccessful, place several blocks anywhere.
		List<Direction3> feats = shuffledFeatures(cfg, rng);
		if(tryPlaceFromList(level, origin, level.getState(origin), cfg, rng, feats)) return true;
		MutableVec3 mPos = origin.mutable();
		for(final Direction3 feature : feats) {
			// The walk restarts from the origin for each direction, and each try below advances
			// mPos one more block along it.
			mPos.copyFrom(origin);
			// The direction pointing back toward the origin is excluded from the candidate sides.
			List<Direction3> places = shuffledFeaturesExcept(cfg, rng, feature.getOpposite());
			for(int i = 0; i < cfg.tries; i++) {
				
				final BlockState feat = level.getState(mPos.addScaled(mPos, feature));
				// The walk stops at the first block that is neither a valid target nor an already
				// placed scatter block.
				if(!isValidTarget(feat) && !feat.isOf(Blocks2.scatterBlock)) break; //Can't place anywhere in this feature anymore
				if(tryPlaceFromList(level, mPos, feat, cfg, rng, places)) return true;
				
			}
		}
		return false;
	}

	private static boolean isValidTarget(final BlockState feat) {
		// A target is valid when it reports no occlusion or is validTargetBlock.
		return feat.isNoOcclusion() || feat.isOf(Blocks2.validTargetBlock);
	}



}
