/*
 * Builds pillar islands of core blocks in a circle, each topped by a center block and a beam
 * entity, with an optional cage of ring blocks around the top. Zones come from the config or, when
 * it lists none, from a cache keyed by the world seed, so repeated calls in one world get the same
 * layout. place runs generateIsland for each zone whose center column contains the feature's
 * position.
 */
package com.prisavo.client;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;
import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public final class IslandFeature extends FeatureBase {
   /**
    * The box cleared above a zone reaches this many blocks over its height; generateIsland uses a
    * literal 10 rather than this constant.
    */
   public static final int CEILING_OFFSET = 10;
   private static final int SALT = 42;
   /**
    * Entries are dropped five minutes after they are computed and are then rebuilt on demand by
    * IslandCacheLoader.
    */
   private static final LoadingCache cache = CacheBuilder.newBuilder()
      .expireAfterWrite(5L, TimeUnit.MINUTES)
      .build(new IslandCacheLoader());

   public IslandFeature(Codec a) {
      super(a);
   }

   @Override
   public boolean place(GenerationContext context) {
      IslandConfig rule = (IslandConfig)context.getConfig();
      StreamSource world = context.getLevel();
      Random rng = context.getRandom();
      BlockPos pos = context.getPosition();
      List<GuardZone> zones = rule.getGuardZones();
      // An empty zone list in the config means the seed-derived islands are used.
      if (zones.isEmpty()) {
         zones = getOrLoadIslands(world);
      }

      for(GuardZone zone : zones) {
         if (zone.isAtCenterColumn(pos)) {
            this.generateIsland(world, rng, rule, zone);
         }
      }

      // Returns true even when no zone matched.
      return true;
   }

   private void generateIsland(Container world, Random rng, IslandConfig config, GuardZone zone) {
      int r = zone.getRadius();

      // The box covers the zone's square, from the lowest build height up to 10 above the zone's
      // height.
      for(BlockPos pos : BlockPos.betweenClosed(
         new BlockPos(zone.getCenterX() - r, world.getMinBuildHeight(), zone.getCenterZ() - r),
         new BlockPos(zone.getCenterX() + r, zone.getHeight() + 10, zone.getCenterZ() + r)
      )) {
         // Inside the radius and below the zone's height, core blocks are placed; the
         // squared-distance bound is r*r + 1, which is 10 for r = 3. Everything else in the box
         // above y 65 gets the cap block, and lower positions are left as they are.
         if (pos.distSqrToCentered(zone.getCenterX(), pos.getY(), zone.getCenterZ(), false) <= r * r + 1
            && pos.getY() < zone.getHeight()) {
            setBlock(world, pos, Blocks2.CORE_BLOCK.defaultBlockState());
         } else if (pos.getY() > 65) {
            setBlock(world, pos, Blocks2.CAP_BLOCK.defaultBlockState());
         }
      }

      if (zone.isGuarded()) {
         int xzSize = 2;
         int ySize = 3;
         MutableVec3 mutable = new MutableVec3();

         for(int xo = -2; xo <= 2; ++xo) {
            for(int zo = -2; zo <= 2; ++zo) {
               for(int yo = 0; yo <= 3; ++yo) {
                  // The cage is a 5 by 5 shell that rises 3 layers above the zone's height: side
                  // columns where the x or z offset is ±2, plus the whole top layer.
                  boolean isX = MathUtils.absInt(xo) == 2;
                  boolean isZ = MathUtils.absInt(zo) == 2;
                  boolean isTop = yo == 3;
                  if (isX || isZ || isTop) {
                     // Connection flags join each ring block to its neighbours inside the cage. At
                     // xo = 2, zo = 0 on a side layer, NORTH and SOUTH are set and WEST and EAST
                     // are not. On the top layer, a block connects on every side that does not
                     // face out of the cage.
                     boolean isXCorner = xo == -2 || xo == 2 || isTop;
                     boolean isZCorner = zo == -2 || zo == 2 || isTop;
                     BlockState state = Blocks2.RING_BLOCK.defaultBlockState()
                              .withProperty(PipeBlock.NORTH, isXCorner && zo != -2)
                           .withProperty(PipeBlock.SOUTH, isXCorner && zo != 2)
                        .withProperty(PipeBlock.WEST, isZCorner && xo != -2)
                     .withProperty(PipeBlock.EAST, isZCorner && xo != 2);
                     setBlock(world, mutable.setComponents(zone.getCenterX() + xo, zone.getHeight() + yo, zone.getCenterZ() + zo), state);
                  }
               }
            }
         }
      }

      BeamTowerEntity beam = (BeamTowerEntity)EntityType.END_CRYSTAL.create(world.getLevel());
      beam.setBeamTarget(config.getBeamTarget());
      beam.setShowBottom(config.isShowBottom());
      // The beam stands on the center block, at the middle of its top face, with a random yaw.
      beam.moveTo((double)zone.getCenterX() + 0.5, (double)(zone.getHeight() + 1), (double)zone.getCenterZ() + 0.5, rng.nextFloat() * 360.0F, 0.0F);
      world.addFreshEntity(beam);
      setBlock(world, new BlockPos(zone.getCenterX(), zone.getHeight(), zone.getCenterZ()), Blocks2.CENTER_BLOCK.defaultBlockState());
   }

   /**
    * The same islands for a whole server level, from its world seed (the dragon fight counts the
    * crystals on them). A level's getSeed is its tick count, so the seed is read by name here.
    */
   public static List getOrLoadIslands(ServerLevel level) {
      // The cache key is the low 16 bits of the first long from a Random seeded with the world
      // seed. Keys therefore range from 0 to 65535, and different seeds can share one layout.
      long l = new Random(level.getWorldSeed()).nextLong() & 65535L;
      return (List)cache.getUnchecked(l);
   }

   public static List getOrLoadIslands(StreamSource world) {
      // Computes the same key as the overload above, read through getSeed.
      long l = new Random(world.getSeed()).nextLong() & 65535L;
      return (List)cache.getUnchecked(l);
   }
}
