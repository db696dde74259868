/*
 * Pressure-plate style block whose only state is the POWERED flag. getMaxAge measures a signal of
 * 15 or 0 from entities in the shapeSmall box at the block, withAge and getAge translate between
 * that flag and a 0 to 15 level, and the two sound hooks choose a wooden or a stone click from the
 * material field.
 */
package com.prisavo.client;

import java.util.List;

public final class EntityDetectorBlock extends GrowingBlock2 {
    public static final BooleanProperty POWERED = BlockStateProperties.POWERED;
    private final DetectionMode detectionMode;
   
        @Override
        public void onGrowStart(WorldAccessor2 level, BlockPos pos) {
            // The two material tokens get the wooden click at a higher pitch than the stone click
            // that every other material uses.
            if (material == Material.instanceofToken || material == Material.gotoToken) {
                level.playSoundAt((Player)null, pos, SoundEventKeys.BLOCK_WOODEN_PRESSURE_PLATE_CLICK_ON, MobType.BLOCKS, 0.3F, 0.8F);
            } else {
                level.playSoundAt((Player)null, pos, SoundEventKeys.BLOCK_STONE_PRESSURE_PLATE_CLICK_ON, MobType.BLOCKS, 0.3F, 0.6F);
            }
      }


      @Override
      public void createBlockStateDefinition(StateBuilder builder) {
           builder.add(POWERED);
      }


      @Override
      public void onGrowthCleared(WorldAccessor2 level, BlockPos pos) {
         if (material == Material.instanceofToken || material == Material.gotoToken) {
            level.playSoundAt((Player)null, pos, SoundEventKeys.BLOCK_WOODEN_PRESSURE_PLATE_CLICK_OFF, MobType.BLOCKS, 0.3F, 0.7F);
         } else {
            level.playSoundAt((Player)null, pos, SoundEventKeys.BLOCK_STONE_PRESSURE_PLATE_CLICK_OFF, MobType.BLOCKS, 0.3F, 0.5F);
         }

      }
    /**
     * Any positive level powers the block, so levels 1 and 15 store the same state.
     */
    @Override
        public BlockState withAge(BlockState state, int age) {
          return state.withProperty(POWERED, age > 0);
    }
   
    public EntityDetectorBlock(DetectionMode detectionMode, BehaviorBuilder properties) {
        super(properties);
        setDefaultState(stateDefinition.any().withProperty(POWERED, false));
        this.detectionMode = detectionMode;
    }

    
    @Override
    public int getAge(BlockState state) {
        return (Boolean) state.getValue(POWERED) ? 15 : 0;
    }

   
    /**
     * EVERYTHING counts every entity and MOBS only LivingEntity instances, while any other mode
     * yields 0. A box that holds only spectators gives 0; any other entity gives 15.
     */
    @Override
    public int getMaxAge(Level level, BlockPos pos) {
      BoundingBox bb = shapeSmall.offsetBy(pos);
      List entities;
      switch(detectionMode) {
         case EVERYTHING -> entities = level.getEntitiesAround((Entity) null, bb);
         case MOBS -> entities = level.getEntitiesOfClassDefault(LivingEntity.class, bb);
         default -> {
            return 0;
         }
      }
      if (!entities.isEmpty()) {
         for (Entity entity : (List<Entity>) entities) {
            if (!entity.isSpectator()) {
               return 15;
            }
         }
      }
      return 0;

    }
}
