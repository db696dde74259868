/*
 * Plays out a firework's explosions from an optional compound tag, then removes itself. The
 * constructor reads the Explosions list and sets the lifetime from the list's size and from any
 * Flicker entry. tick plays a blast sound at age 0. On each even age it spawns explosion age/2
 * through a shape routine, plus a flash in that explosion's first color. Once past lifetime it
 * plays a twinkle if flicker is set. Every shape routine creates its sparks through spawnSpark.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class FireworkParticle extends ProjectileEntity {
    private final ParticleEngine engine;
    /**
     * Set when any entry flickers; it adds 15 ticks of lifetime and the twinkle sound at removal.
     */
    private boolean flicker;
    /**
     * Null when the tag is absent or its list is empty, so tick then spawns nothing and only
     * counts down.
     */
    private ListTag explosions;
    /**
     * Ticks elapsed; explosion i spawns on the tick where age is 2i.
     */
    private int age;

    /**
     * Draws a flat outline from (radius, height) path points. It samples each edge at quarter
     * steps, mirrors each sample and repeats the whole outline at three rotated angles. Star: 6
     * points give 5 edges x 4 samples x 2 sides = 40 sparks per copy, 121 counting the start
     * spark; the creeper's 12 points give 265.
     */
    private void spawnShapedBurst(double speed, double[][] path, int[] colors, int[] trailColors, boolean trail, boolean flicker, boolean creeper) {
        int segments = creeper ? 1 : 0;
        double startY = path[0][1];
        double startX = path[0][0];
        spawnSpark(x, y, z, startX * speed, startY * speed, 0.0D, colors, trailColors, trail, flicker);
        float rotation = random.nextFloat() * MathUtils.PI_F;
        // Angle step between the three copies, as a fraction of PI_F: creeper copies nearly
        // overlap, other shapes fan out wider.
        double deltaTheta = segments != 0 ? 0.034D : 0.34D;
        for(int segment = 0; segment < 3; ++segment) {
            double theta = rotation + segment * MathUtils.PI_F * deltaTheta;
            double prevX = startX;
            double prevY = startY;
            for(int i = 1; i < path.length; ++i) {
                double endX = path[i][0];
                double endY = path[i][1];

                // Steps of 0.25 add exactly in binary, so j reaches 1.0 and the edge end is
                // included; the edge start was already the previous edge's end.
                for(double j = 0.25D; j <= 1.0D; j += 0.25D) {
                    double lerpX = MathUtils.lerp(j, prevX, endX) * speed;
                    double lerpY = MathUtils.lerp(j, prevY, endY) * speed;
                    double x1 = lerpX * Math.sin(theta);
                    double z = lerpX * Math.cos(theta);

                    // Sign -1 and +1 place each sample on opposite sides of the center.
                    for(double sign = -1.0D; sign <= 1.0D; sign += 2.0D) {
                        spawnSpark(this.x, this.y, this.z, z * sign, lerpY, x1 * sign, colors, trailColors, trail, flicker);
                    }
                }

                prevX = endX;
                prevY = endY;
            }
        }

    }

    /**
     * Aims one spark at each surface point of a (2*mainAmount+1)^3 grid and rescales its velocity
     * to about speed, giving a sphere. mainAmount 2: 125 grid points, 98 on the surface;
     * mainAmount 4: 386.
     */
    private void spawnBallBurst(double speed, int mainAmount, int[] colors, int[] fadeedColors, boolean trail, boolean flicker) {
        double x = this.x;
        double y = this.y;
        double z = this.z;

        for(int dx = -mainAmount; dx <= mainAmount; ++dx) {
            for(int dy = -mainAmount; dy <= mainAmount; ++dy) {
                for(int dz = -mainAmount; dz <= mainAmount; ++dz) {
                    double velX = dy + (random.nextDouble() - random.nextDouble()) * 0.5D;
                    double velY = dx + (random.nextDouble() - random.nextDouble()) * 0.5D;
                    double velZ = dz + (random.nextDouble() - random.nextDouble()) * 0.5D;
                    // Dividing by length/speed brings the vector to length speed; the Gaussian
                    // term varies that slightly per spark.
                    final double scale = Math.sqrt(velX * velX + velY * velY + velZ * velZ) / speed + random.nextGaussian() * 0.05D;
                    spawnSpark(x, y, z, velX / scale, velY / scale, velZ / scale, colors, fadeedColors, trail, flicker);
                    // inner layers only get their two outer shells
                    if (dx != -mainAmount && dx != mainAmount && dy != -mainAmount && dy != mainAmount) {
                        // This jump plus the loop increment takes dz from -mainAmount straight to
                        // mainAmount (-2 + 3 + 1 = 2), and the next jump exits the loop.
                        dz += mainAmount * 2 - 1;
                    }
                }
            }
        }
    }

    public FireworkParticle(final ClientLevel clientLevel, double x, double y, double z, double deltaX, double deltaY, double deltaZ, ParticleEngine level, @Nullable final CompoundTag explosionsTag) {
        super(clientLevel, x, y, z);
        this.xd = deltaX;
        this.yd = deltaY;
        this.zd = deltaZ;
        this.engine = level;
        lifetime = 8;
        if (explosionsTag != null) {
            explosions = explosionsTag.getList("Explosions", 10);
            // An empty list becomes null so the null checks in tick cover it too.
            if (explosions.isEmpty()) {
                explosions = null;
            } else {
                // The last explosion spawns at age 2(n-1), so 2n - 1 outlasts it; with 3
                // explosions this is 5, or 20 when one flickers.
                lifetime = explosions.size() * 2 - 1;

                for(int i = 0; i < explosions.size(); ++i) {
                    if (explosions.getCompound(i).getBoolean("Flicker")) {
                        flicker = true;
                        lifetime += 15;
                        // One flickering entry suffices; the 15-tick bonus is added only once.
                        break;
                    }
                }
            }
        }

    }

    @Override
    public void tick() {
        if (age == 0 && explosions != null) {
            boolean far = isBright();
            boolean largeExplosion = false;
            // Three or more explosions, or any LARGE_BALL entry, pick the large blast sound.
            if (explosions.size() >= 3) {
                largeExplosion = true;
            } else {

                for(int j = 0; j < explosions.size(); ++j) {
                    CompoundTag explosionChip = explosions.getCompound(j);
                    if (FireworkShape.byId(explosionChip.getByte("Type")) == FireworkShape.LARGE_BALL) {
                        largeExplosion = true;
                        break;
                    }
                }
            }

            ConfigHolder soundevent1;
            if (largeExplosion) {
                soundevent1 = far ? SoundEventKeys.ENTITY_FIREWORK_ROCKET_LARGE_BLAST_FAR : SoundEventKeys.ENTITY_FIREWORK_ROCKET_LARGE_BLAST;
            } else {
                soundevent1 = far ? SoundEventKeys.ENTITY_FIREWORK_ROCKET_BLAST_FAR : SoundEventKeys.ENTITY_FIREWORK_ROCKET_BLAST;
            }

            level.playLocalSound(x, y, z, soundevent1, MobType.AMBIENT, 20.0F, 0.95F + random.nextFloat() * 0.1F, true);
        }

        if (age % 2 == 0 && explosions != null && age / 2 < explosions.size()) {
            int index = age / 2;
            CompoundTag explosion = explosions.getCompound(index);
            FireworkShape shape = FireworkShape.byId(explosion.getByte("Type"));
            boolean trail = explosion.getBoolean("Trail");
            boolean explosionFlicker = explosion.getBoolean("Flicker");
            int[] colors = explosion.getIntArray("Colors");
            int[] fadedColors = explosion.getIntArray("FadeColors");
            // The black fallback keeps colors[0] below and spawnSpark's random pick off an empty
            // array; empty fade colors are allowed and skipped in spawnSpark.
            if (colors.length == 0) {
                colors = new int[]{DyeColor.BLACK.getFireworkColor()};
            }

            switch(shape) {
                // Shapes without their own case get the small ball.
                default:
                    spawnBallBurst(0.25D, 2, colors, fadedColors, trail, explosionFlicker);
                    break;
                case LARGE_BALL:
                    spawnBallBurst(0.5D, 4, colors, fadedColors, trail, explosionFlicker);
                    break;
                case STAR:
                    double[][] starPath1 = {{0.0D, 1.0D}, {0.3455D, 0.309D}, {0.9511D, 0.309D}, {0.3795918367346939D, -0.12653061224489795D}, {0.6122448979591837D, -0.8040816326530612D}, {0.0D, -0.35918367346938773D}};
                    spawnShapedBurst(0.5D, starPath1, colors, fadedColors, trail, explosionFlicker, false);
                    break;
                case CREEPER:
                    double[][] creeperPath = {{0.0D, 0.2D}, {0.2D, 0.2D}, {0.2D, 0.6D}, {0.6D, 0.6D}, {0.6D, 0.2D}, {0.2D, 0.2D}, {0.2D, 0.0D}, {0.4D, 0.0D}, {0.4D, -0.6D}, {0.2D, -0.6D}, {0.2D, -0.4D}, {0.0D, -0.4D}};
                    spawnShapedBurst(0.5D, creeperPath, colors, fadedColors, trail, explosionFlicker, true);
                    break;
                case BURST:
                    spawnBurst(colors, fadedColors, trail, explosionFlicker);
            }

            // Unpacks 0xRRGGBB into 0..1 floats: 0xFF8000 gives red 1.0, green about 0.50, blue 0.
            int color = colors[0];
            float red = ((color & 16711680) >> 16) / 255.0F;
            float green = ((color & '\uff00') >> 8) / 255.0F;
            float blue = ((color & 255) >> 0) / 255.0F;
            engine.createParticle(ParticleTypes.FLASH, x, y, z, 0.0D, 0.0D, 0.0D).setColor(red, green, blue);
        }

        // Incremented after spawning, so explosion 0 fires on the very first tick.
        ++age;
        // With 3 entries and no flicker, lifetime is 5: the last spawn is at age 4, and removal
        // comes on the next tick, when age becomes 6.
        if (age > lifetime) {
            if (flicker) {
                final boolean far = isBright();
                ConfigHolder soundevent2 = far ? SoundEventKeys.ENTITY_FIREWORK_ROCKET_TWINKLE_FAR : SoundEventKeys.ENTITY_FIREWORK_ROCKET_TWINKLE;
                level.playLocalSound(x, y, z, soundevent2, MobType.AMBIENT, 20.0F, 0.9F + random.nextFloat() * 0.15F, true);
            }

            remove();
        }

    }

    /**
     * A spray of 70 sparks keeping half the firework's own velocity. x and z add Gaussian spread
     * plus a drift shared by the whole burst, and y adds 0 to 0.5 upward. The locals deltaY and
     * deltaX go out as the x and y velocities.
     */
    private void spawnBurst(int[] colors, int[] fadedColors, boolean trail, boolean flicker) {
        double vX = random.nextGaussian() * 0.05D;
        double vZ = random.nextGaussian() * 0.05D;

        for(int i = 0; i < 70; ++i) {
            double deltaY = xd * 0.5D + random.nextGaussian() * 0.15D + vX;
            double deltaZ = zd * 0.5D + random.nextGaussian() * 0.15D + vZ;
            double deltaX = yd * 0.5D + random.nextDouble() * 0.5D;
            spawnSpark(x, y, z, deltaY, deltaX, deltaZ, colors, fadedColors, trail, flicker);
        }

    }

    /**
     * Returns true if the camera is at least 16 blocks away from the firework.
     */
    private boolean isBright() {
        // Squared distance avoids a root; 256 is 16 squared.
        if (Minecraft.getInstance().gameRenderer.getMainCamera().getPosition().distanceToSqr(x, y, z) >= 256.0D) {
            return true;
        }
        return false;
    }

    private void spawnSpark(double x, double y, double z, double deltaX, double deltaY, double deltaZ, int[] colors, int[] trailColors, boolean trail, boolean flicker) {
        // The cast relies on the engine building a SplittingParticle for FIREWORK_SPARK.
        SplittingParticle particle = (SplittingParticle) engine.createParticle(ParticleTypes.FIREWORK_SPARK, x, y, z, deltaX, deltaY, deltaZ);
        particle.setCanSplit(trail);
        particle.setSkipFrames(flicker);
        particle.setAlpha(0.99F);
        int color = colors[random.nextInt(colors.length)];
        particle.setRgbColor(color);
        // An empty trailColors leaves the spark without a fade tint.
        if (trailColors.length > 0) {
            particle.enableTint(Util.getRandom(trailColors, random));
        }
    }
}
