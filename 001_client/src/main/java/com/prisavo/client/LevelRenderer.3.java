package com.prisavo.client;
import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.objects.ObjectLinkedOpenHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class LevelRenderer implements AsyncReloadListener, AutoCloseable
{
    /**
     * A linked open hash set keeps insertion order and holds each element at most once, so queuing
     * the same entry twice leaves one entry at its first position.
     */
    private Set                          chunkRebuildQueue2 = new ObjectLinkedOpenHashSet();
    private List                         blockEntities3;
    private CloudStorage                 cache;
    private static final int             FULL_BRIGHTNESS    = 15;
    private boolean                      closed;
    private final Map                    chunkMap;
    private final     SpriteCacheRegistry renderBuffers;
    /**
     * Keys are positions packed to long. untrackEntity removes a set once it empties, so no key
     * maps to an empty set.
     */
    private final Long2ObjectMap<Set<PrioritizedEntry>> chunkRenderers;
    private final Minecraft              client;
    private ClientLevel                  level;
    private           SectionGrid              chunkStorage;
    private final float[] chunkOffsets;
    public static final Direction3[]     BLOCK_RENDER_TYPES;
    public Entity4 cameraPos;
    private boolean initialized;

    /**
     * Every case returns on its own, and ids with no case do nothing. All randomness comes from
     * the level's generator, so changing how many draws a case makes shifts every value drawn
     * after it.
     */
    public void levelEvent(Player player, int event, BlockPos pos, int data)
    {
        Random random = this.level.random;


        switch (event)
        {
            case 1000:

                while (true)
                {
                    if (0==0)
                    {
                        this.level.playSound(pos, SoundEventKeys.EVENT_1000, MobType.BLOCKS, 1.0F, 1.0F, false);
                        return;
                    }
                }

            case 1001:
                this.level.playSound(pos, SoundEventKeys.EVENT_1001, MobType.BLOCKS, 1.0F, 1.2F, false);
                return;
            case 1002:
                this.level.playSound(pos, SoundEventKeys.EVENT_1002, MobType.BLOCKS, 1.0F, 1.2F, false);
                return;
            case 1003:
                this.level.playSound(pos, SoundEventKeys.EVENT_1003, MobType.NEUTRAL, 1.0F, 1.2F, false);
                return;
            case 1004:
                this.level.playSound(pos, SoundEventKeys.EVENT_1004, MobType.NEUTRAL, 1.0F, 1.2F, false);
                return;
            case 1005:
                // This pitch is in [0.9, 1.0), a slight random lowering. Later cases with the same
                // formula give the same range.
                this.level.playSound(pos, SoundEventKeys.EVENT_1005, MobType.BLOCKS, 1.0F, random.nextFloat() * 0.1F + 0.9F, false);
                return;
            case 1006:
                this.level.playSound(pos, SoundEventKeys.EVENT_1006, MobType.BLOCKS, 1.0F, random.nextFloat() * 0.1F + 0.9F, false);
                return;
            case 1007:
                this.level.playSound(pos, SoundEventKeys.EVENT_1007, MobType.BLOCKS, 1.0F, random.nextFloat() * 0.1F + 0.9F, false);
                return;
            case 1008:
                this.level.playSound(pos, SoundEventKeys.EVENT_1008, MobType.BLOCKS, 1.0F, random.nextFloat() * 0.1F + 0.9F, false);
                return;
            case 1009:

                // Only data 0 and 1 make a sound, and any other value is silent. 0 gives a pitch
                // in (1.8, 3.4) and 1 gives one in (1.2, 2.0).
                if (data == 0)
                {
                    this.level.playSound(pos, SoundEventKeys.EVENT_1009_DATA_0, MobType.BLOCKS, 0.5F, 2.6F + (random.nextFloat() - random.nextFloat()) * 0.8F, false);
                }
                else if (data == 1)
                {
                    this.level.playSound(pos, SoundEventKeys.EVENT_1009_DATA_1, MobType.BLOCKS, 0.7F, 1.6F + (random.nextFloat() - random.nextFloat()) * 0.4F, false);
                }

                return;

            case 1010:
                // An id that is not a spawn egg, including an unknown one, reaches playSoundAt
                // with a null key. The hook variant is used only when the hook exists.
                if (Item.getById(data) instanceof SpawnEggItem)
                {
                    if (ClientEnv.itemSoundHook.exists())
                        playSoundAtWithItem(((SpawnEggItem)Item.getById(data)).getKey(), pos, ((SpawnEggItem)Item.getById(data)));
                    else playSoundAt(((SpawnEggItem)Item.getById(data)).getKey(), pos);
                }
                else
                {
                    playSoundAt( null, pos);
                }

                return;
            case 1011:
                this.level.playSound(pos, SoundEventKeys.EVENT_1011, MobType.BLOCKS, 1.0F, random.nextFloat() * 0.1F + 0.9F, false);
                return;
            case 1012:
                this.level.playSound(pos, SoundEventKeys.EVENT_1012, MobType.BLOCKS, 1.0F, random.nextFloat() * 0.1F + 0.9F, false);
                return;
            case 1013:
                this.level.playSound(pos, SoundEventKeys.EVENT_1013, MobType.BLOCKS, 1.0F, random.nextFloat() * 0.1F + 0.9F, false);
                return;
            case 1014:
                this.level.playSound(pos, SoundEventKeys.EVENT_1014, MobType.BLOCKS, 1.0F, random.nextFloat() * 0.1F + 0.9F, false);
                return;
            case 1015:
                // The difference of two uniform floats lies in (-1, 1) and peaks at 0, so the
                // pitch lands in (0.8, 1.2) and clusters around 1.0.
                this.level.playSound(pos, SoundEventKeys.EVENT_1015, MobType.HOSTILE, 10.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                return;
            case 1016:
                this.level.playSound(pos, SoundEventKeys.EVENT_1016, MobType.HOSTILE, 10.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                return;
            case 1017:
                this.level.playSound(pos, SoundEventKeys.EVENT_1017, MobType.HOSTILE, 10.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                return;
            case 1018:
                this.level.playSound(pos, SoundEventKeys.EVENT_1018, MobType.HOSTILE, 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                return;
            case 1019:
                this.level.playSound(pos, SoundEventKeys.EVENT_1019, MobType.HOSTILE, 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                return;
            case 1020:
                this.level.playSound(pos, SoundEventKeys.EVENT_1020, MobType.HOSTILE, 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                return;
            case 1021:
                this.level.playSound(pos, SoundEventKeys.EVENT_1021, MobType.HOSTILE, 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                return;
            case 1022:
                this.level.playSound(pos, SoundEventKeys.EVENT_1022, MobType.HOSTILE, 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                return;
            case 1024:
                this.level.playSound(pos, SoundEventKeys.EVENT_1024, MobType.HOSTILE, 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                return;
            case 1025:
                this.level.playSound(pos, SoundEventKeys.EVENT_1025, MobType.NEUTRAL, 0.05F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                return;
            case 1026:
                this.level.playSound(pos, SoundEventKeys.EVENT_1026, MobType.HOSTILE, 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                return;
            case 1027:
                this.level.playSound(pos, SoundEventKeys.EVENT_1027, MobType.NEUTRAL, 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                return;
            case 1029:
                this.level.playSound(pos, SoundEventKeys.EVENT_1029, MobType.BLOCKS, 1.0F, random.nextFloat() * 0.1F + 0.9F, false);
                return;
            case 1030:
                this.level.playSound(pos, SoundEventKeys.EVENT_1030, MobType.BLOCKS, 1.0F, random.nextFloat() * 0.1F + 0.9F, false);
                return;
            case 1031:
                this.level.playSound(pos, SoundEventKeys.EVENT_1031, MobType.BLOCKS, 0.3F, this.level.random.nextFloat() * 0.1F + 0.9F, false);
                return;
            case 1032:
                // This goes through the sound manager and not the level position, with pitch in
                // [0.8, 1.2) and volume 0.25.
                client.getSoundManager().play(PositionedSoundInstance.createAmbientUnattenuated(SoundEventKeys.EVENT_1032, random.nextFloat() * 0.4F + 0.8F, 0.25F));
                return;

            case 1033:
                this.level.playSound(pos, SoundEventKeys.EVENT_1033, MobType.BLOCKS, 1.0F, 1.0F, false);
                return;
            case 1034:
                this.level.playSound(pos, SoundEventKeys.EVENT_1034, MobType.BLOCKS, 1.0F, 1.0F, false);
                return;
            case 1035:
                this.level.playSound(pos, SoundEventKeys.EVENT_1035, MobType.BLOCKS, 1.0F, 1.0F, false);
                return;
            case 1036:
                this.level.playSound(pos, SoundEventKeys.EVENT_1036, MobType.BLOCKS, 1.0F, random.nextFloat() * 0.1F + 0.9F, false);
                return;

            case 1037:
                this.level.playSound(pos, SoundEventKeys.EVENT_1037, MobType.BLOCKS, 1.0F, random.nextFloat() * 0.1F + 0.9F, false);
                return;
            case 1039:
                this.level.playSound(pos, SoundEventKeys.EVENT_1039, MobType.HOSTILE, 0.3F, this.level.random.nextFloat() * 0.1F + 0.9F, false);
                return;
            case 1040:
                this.level.playSound(pos, SoundEventKeys.EVENT_1040, MobType.NEUTRAL, 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                return;
            case 1041:
                this.level.playSound(pos, SoundEventKeys.EVENT_1041, MobType.NEUTRAL, 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                return;
            case 1042:
                this.level.playSound(pos, SoundEventKeys.EVENT_1042, MobType.BLOCKS, 1.0F, this.level.random.nextFloat() * 0.1F + 0.9F, false);
                return;

            case 1043:
                this.level.playSound(pos, SoundEventKeys.EVENT_1043, MobType.BLOCKS, 1.0F, this.level.random.nextFloat() * 0.1F + 0.9F, false);
                return;
            case 1044:
                this.level.playSound(pos, SoundEventKeys.EVENT_1044, MobType.BLOCKS, 1.0F, this.level.random.nextFloat() * 0.1F + 0.9F, false);
                return;
            case 1045:
                this.level.playSound(pos, SoundEventKeys.EVENT_1045, MobType.BLOCKS, 2.0F, this.level.random.nextFloat() * 0.1F + 0.9F, false);
                return;
            case 1046:
                this.level.playSound(pos, SoundEventKeys.EVENT_1046, MobType.BLOCKS, 2.0F, this.level.random.nextFloat() * 0.1F + 0.9F, false);
                return;
            case 1047:
                this.level.playSound(pos, SoundEventKeys.EVENT_1047, MobType.BLOCKS, 2.0F, this.level.random.nextFloat() * 0.1F + 0.9F, false);
                return;
            case 1048:
                this.level.playSound(pos, SoundEventKeys.EVENT_1048, MobType.NEUTRAL, 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                return;
            case 1500:
                Composter.spawnBoneMealParticles(this.level, pos, data > 0);
                return;
            case 1501:
                this.level.playSound(pos, SoundEventKeys.EVENT_1501, MobType.BLOCKS, 0.5F, 2.6F + (random.nextFloat() - random.nextFloat()) * 0.8F, false);



                // The 8 particles sit at random x and z over the block's top face, 1.2 above its
                // base.
                for (int i = 0; i < 8; ++i)
                {
                    this.level.addParticle(CarverStage.EVENT_1501, (double)pos.getX() + random.nextDouble(), (double)pos.getY() + 1.2D, (double)pos.getZ() + random.nextDouble(), 0.0D, 0.0D, 0.0D);
                }

                return;
            case 1502:
                this.level.playSound(pos, SoundEventKeys.EVENT_1502, MobType.BLOCKS, 0.5F, 2.6F + (random.nextFloat() - random.nextFloat()) * 0.8F, false);

                for (int i = 0; i < 5; ++i)
                {
                    // Each coordinate falls in [0.2, 0.8) of the block, keeping particles off its
                    // edges.
                    double x = (double)pos.getX() + random.nextDouble() * 0.6D + 0.2D;
                    double y = (double)pos.getY() + random.nextDouble() * 0.6D + 0.2D;
                    double z = (double)pos.getZ() + random.nextDouble() * 0.6D + 0.2D;
                    this.level.addParticle(CarverStage.COMMON, x, y, z, 0.0D, 0.0D, 0.0D);
                }

                return;
            case 1503:
                this.level.playSound(pos, SoundEventKeys.EVENT_1503, MobType.BLOCKS, 1.0F, 1.0F, false);

                for (int i = 0; i < 16; ++i)
                {
                    // x and z fall in [5/16, 11/16), a centred 6/16 square. y is fixed at 13/16 of
                    // the block height.
                    double x = (double)pos.getX() + (5.0D + random.nextDouble() * 6.0D) / 16.0D;
                    double y = (double)pos.getY() + 0.8125D;
                    double z = (double)pos.getZ() + (5.0D + random.nextDouble() * 6.0D) / 16.0D;
                    this.level.addParticle(CarverStage.COMMON, x, y, z, 0.0D, 0.0D, 0.0D);
                }

                return;
            case 1504:
                // The state passed is whatever is at pos when the event arrives.
                StalactiteBlock.tryPlaceDrip(this.level, pos, this.level.getBlockState(pos));
                return;
            case 1505:
                BonemealItem.spawnBonemealParticles(this.level, pos, data);
                this.level.playSound(pos, SoundEventKeys.EVENT_1505, MobType.BLOCKS, 1.0F, 1.0F, false);
                return;
            case 2000:
                Direction3 direction = Direction3.from3DDataValue(data);
                int stepX = direction.getStepX();
                int stepY = direction.getStepY();
                int stepZ = direction.getStepZ();
                // The origin sits 0.6 past the block centre toward the face. For pos.x 10 and
                // stepX 1 that is 11.1, just 0.1 outside the block.
                double originX = (double)pos.getX() + (double)stepX * 0.6D + 0.5D;
                double originY = (double)pos.getY() + (double)stepY * 0.6D + 0.5D;
                double originZ = (double)pos.getZ() + (double)stepZ * 0.6D + 0.5D;

                for (int j = 0; j < 10; ++j)
                {
                    double speed = random.nextDouble() * 0.2D + 0.01D;
                    // The x and z offsets are crossed. For a direction along X (stepX 1, stepZ 0)
                    // the x spread is zero and z gets a spread of ±0.25, so particles fan out
                    // across the face and not along the direction.
                    double x = originX + (double)stepX * 0.01D + (random.nextDouble() - 0.5D) * (double)stepZ * 0.5D;
                    double y = originY + (double)stepY * 0.01D + (random.nextDouble() - 0.5D) * (double)stepY * 0.5D;
                    double z = originZ + (double)stepZ * 0.01D + (random.nextDouble() - 0.5D) * (double)stepX * 0.5D;
                    double velX = (double)stepX * speed + random.nextGaussian() * 0.01D;
                    double velY = (double)stepY * speed + random.nextGaussian() * 0.01D;
                    double velZ = (double)stepZ * speed + random.nextGaussian() * 0.01D;
                    renderEntityShadow(CarverStage.COMMON, x, y, z, velX, velY, velZ);
                }

                return;

            case 2001:
                BlockState blockState = CustomBlock.stateById(data);

                // An empty state plays no sound, but onBlockStatePlaced still runs for it.
                if (!blockState.isEmpty())
                {
                    StepSound soundtype = blockState.getSoundType();
                    if (ClientEnv.blockSoundHook.exists())
                    {
                        // When the hook exists, its result replaces the state's own sound type for
                        // every value used below.
                        soundtype = (StepSound) ClientEnv.call(blockState, ClientEnv.blockSoundHook, this.level, pos, null);

                    }
                    // Volume is the midpoint between widthScale and 1, so a widthScale of 0.5
                    // gives 0.75. Pitch is lowered to 80%.
                    this.level.playSound(pos, soundtype.getBody(), MobType.BLOCKS, (soundtype.getWidthScale() + 1.0F) / 2.0F, soundtype.getPitch() * 0.8F, false);
                }

                this.level.onBlockStatePlaced(pos, blockState);
                return;
            case 2002:
            case 2007:

                Vector3 vector3d = Vector3.ofBlockCenterXZ(pos);

                for (int i = 0; i < 8; ++i)
                {
                    renderEntityShadow(new TypedEntry2(CarverStage.ITEM, new ItemStack(Items.EVENT_2002)), vector3d.x, vector3d.y, vector3d.z, random.nextGaussian() * 0.15D, random.nextDouble() * 0.2D, random.nextGaussian() * 0.15D);
                }

                // data holds the colour as packed RGB
                float red = (float)(data >> 16 & 255) / 255.0F;
                // With data 0xFF8000, red is 1.0, green is 128/255 ≈ 0.50 and blue is 0.0. Bits
                // above the lowest 24 are masked off.
                float green = (float)(data >> 8 & 255) / 255.0F;
                float blue = (float)(data >> 0 & 255) / 255.0F;
                // Only 2007 picks the second particle type. 2002 and 2007 otherwise share the item
                // burst, the colour and the sound.
                ParticleKind particletype = event==2007? CarverStage.EVENT_2007 : CarverStage.EVENT_2002;

                for (int i = 0; i < 100; ++i)
                {
                    double distance = random.nextDouble() * 4.0D;
                    double angle = random.nextDouble() * Math.PI * 2.0D;
                    double velX = Math.cos(angle) * distance;
                    double velY = 0.01D + random.nextDouble() * 0.5D;
                    double velZ = Math.sin(angle) * distance;
                    // findSection can give null. In that case the particle is left uncoloured and
                    // unscaled, but the loop still runs all 100 times.
                    Particle particle = this.findSection(particletype, particletype.getWorld().isForced(), vector3d.x + velX * 0.1D, vector3d.y + 0.3D, vector3d.z + velZ * 0.1D, velX, velY, velZ);

                    if (particle != null)
                    {
                        // Each particle keeps between 75% and 100% of the packed colour. The same
                        // random distance (0 to 4) sets its speed, its start offset (up to 0.4)
                        // and its scale.
                        float brightness = 0.75F + random.nextFloat() * 0.25F;
                        particle.setColor(red * brightness, green * brightness, blue * brightness);
                        particle.scale((float)distance);
                    }
                }

                this.level.playSound(pos, SoundEventKeys.EVENT_2002, MobType.NEUTRAL, 1.0F, random.nextFloat() * 0.1F + 0.9F, false);
                return;
            case 2003:
                double centerX = (double)pos.getX() + 0.5D;
                double centerY = (double)pos.getY();
                double centerZ = (double)pos.getZ() + 0.5D;

                for (int i = 0; i < 8; ++i)
                {
                    renderEntityShadow(new TypedEntry2(CarverStage.ITEM, new ItemStack(Items.EVENT_2003)), centerX, centerY, centerZ, random.nextGaussian() * 0.15D, random.nextDouble() * 0.2D, random.nextGaussian() * 0.15D);
                }

                // The step is π/20, so the loop runs about 40 times around a full circle
                // (floating-point summing may add one more) and spawns two particles each time.
                // Both start on a ring of radius 5 at 0.4 below the block and move inward at
                // speeds 5 and 7.
                for (double angle = 0.0D; angle < (Math.PI * 2D); angle += 0.15707963267948966D)
                {
                    renderEntityShadow(CarverStage.EVENT_2003, centerX + Math.cos(angle) * 5.0D, centerY - 0.4D, centerZ + Math.sin(angle) * 5.0D, Math.cos(angle) * -5.0D, 0.0D, Math.sin(angle) * -5.0D);
                    renderEntityShadow(CarverStage.EVENT_2003, centerX + Math.cos(angle) * 5.0D, centerY - 0.4D, centerZ + Math.sin(angle) * 5.0D, Math.cos(angle) * -7.0D, 0.0D, Math.sin(angle) * -7.0D);
                }

                return;
            case 2004:
                for (int i = 0; i < 20; ++i)
                {
                    // The 20 points fill a 2-block cube centred on the block. Both particle types
                    // are spawned at each point.
                    double x = (double)pos.getX() + 0.5D + (random.nextDouble() - 0.5D) * 2.0D;
                    double y = (double)pos.getY() + 0.5D + (random.nextDouble() - 0.5D) * 2.0D;
                    double z = (double)pos.getZ() + 0.5D + (random.nextDouble() - 0.5D) * 2.0D;
                    this.level.addParticle(CarverStage.COMMON, x, y, z, 0.0D, 0.0D, 0.0D);
                    this.level.addParticle(CarverStage.EVENT_2004, x, y, z, 0.0D, 0.0D, 0.0D);
                }

                return;
            case 2005:
                BonemealItem.spawnBonemealParticles(this.level, pos, data);
                return;
            case 2006:
                for (int i = 0; i < 200; ++i)
                {
                    float distance = random.nextFloat() * 4.0F;
                    float angle = random.nextFloat() * (float)Math.PI * 2.0F;
                    double velX = MathUtils.fastSin(angle) * distance;
                    double velY = 0.01D + random.nextDouble() * 0.5D;
                    double velZ = MathUtils.fastSinUnwrapped(angle) * distance;
                    // These positions are offset from the block's corner, not its centre, by up to
                    // 0.4.
                    Particle particle = this.findSection(CarverStage.EVENT_2006, false, (double)pos.getX() + velX * 0.1D, (double)pos.getY() + 0.3D, (double)pos.getZ() + velZ * 0.1D, velX, velY, velZ);

                    if (particle != null)
                    {
                        particle.scale(distance);
                    }
                }

                // The particles always spawn, and only data 1 adds the sound.
                if (data == 1)
                {
                    this.level.playSound(pos, SoundEventKeys.EVENT_2006, MobType.HOSTILE, 1.0F, random.nextFloat() * 0.1F + 0.9F, false);
                }

                return;
            case 2008:
                this.level.addParticle(CarverStage.EVENT_2008, (double)pos.getX() + 0.5D, (double)pos.getY() + 0.5D, (double)pos.getZ() + 0.5D, 0.0D, 0.0D, 0.0D);
                return;
            case 2009:
                for (int j = 0; j < 8; ++j)
                {
                    this.level.addParticle(CarverStage.EVENT_2009, (double)pos.getX() + random.nextDouble(), (double)pos.getY() + 1.2D, (double)pos.getZ() + random.nextDouble(), 0.0D, 0.0D, 0.0D);
                }

                return;
            case 3000:
                this.level.scheduleRender(CarverStage.EVENT_3000, true, (double)pos.getX() + 0.5D, (double)pos.getY() + 0.5D, (double)pos.getZ() + 0.5D, 0.0D, 0.0D, 0.0D);
                // The pitch is the usual (0.8, 1.2) range scaled by 0.7, giving (0.56, 0.84).
                this.level.playSound(pos, SoundEventKeys.EVENT_3000, MobType.BLOCKS, 10.0F, (1.0F + (this.level.random.nextFloat() - this.level.random.nextFloat()) * 0.2F) * 0.7F, false);
                return;

            case 3001:
                // Pitch falls in [0.8, 1.1).
                this.level.playSound(pos, SoundEventKeys.EVENT_3001, MobType.HOSTILE, 64.0F, 0.8F + this.level.random.nextFloat() * 0.3F, false);
                return;

            case 3002:
                // data outside the Axis range, negative values included, falls back to spawning in
                // all directions with fewer particles.
                if (data >= 0 && data < Axis.values().length)
                {
                    ParticleSpawner3.spawnAxisParticles(Axis.values()[data], this.level, pos, 0.125D, CarverStage.EVENT_3002, ParticleCounter.range(10, 19));
                }
                else
                {
                    ParticleSpawner3.spawnAllDirections(this.level, pos, CarverStage.EVENT_3002, ParticleCounter.range(3, 5));
                }

                return;
            case 3003:
                ParticleSpawner3.spawnAllDirections(this.level, pos, CarverStage.EVENT_3003, ParticleCounter.range(3, 5));
                this.level.playSound(pos, SoundEventKeys.EVENT_3003, MobType.BLOCKS, 1.0F, 1.0F, false);
                return;
            case 3004:
                ParticleSpawner3.spawnAllDirections(this.level, pos, CarverStage.EVENT_3004, ParticleCounter.range(3, 5));
                return;
            case 3005:
                // This last case falls out of the switch, which ends the method the same way as a
                // return.
                ParticleSpawner3.spawnAllDirections(this.level, pos, CarverStage.EVENT_3005, ParticleCounter.range(3, 5));
        }
    }

    private void spawnParticle(PoseStack poseStack, BufferBuilder buffer, Entity4 entity, double camX, double camY, double camZ, BlockPos pos, BlockState state)
    {

        // The outline is skipped only when the night light is on and the state is hidden. Either
        // condition alone still draws it.
        if (!ClientState.isNightLightEnabled() || !OutlineFilter.isHidden(state))
        {
            VoxelShape voxelShape = state.getShape(level, pos, PredicateHolder.of(entity));
            // The shape is placed relative to the camera, so the lines are drawn in
            // camera-relative space.
            addShapeLines(poseStack, buffer, voxelShape, pos.getX() - camX, pos.getY() - camY, pos.getZ() - camZ, 0.0F, 0.0F, 0.0F, 0.4F);
        }
    }

    public SpriteCacheRegistry getParticleRenderer()
    {
        return this.renderBuffers;
    }

    private void untrackEntity(PrioritizedEntry entity)
    {
        // The key is built from the entity's current position. It must match the key used when the
        // entity was added, and the set for it must exist, because the set is used without a null
        // check.
        long i = entity.getPos().asLong();
        Set<PrioritizedEntry> set = this.chunkRenderers.get(i);
        set.remove(entity);

        // The empty set is dropped so the map only holds positions that still have entries.
        if (set.isEmpty())
        {
            this.chunkRenderers.remove(i);
        }
    }
}
