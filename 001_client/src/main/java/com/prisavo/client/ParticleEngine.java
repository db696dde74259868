package com.prisavo.client;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Random;

import javax.annotation.Nullable;

/**
 * The client's particle manager: it makes particles through the provider registered for their
 * type, holds the live ones grouped by render type, ticks them until they are removed, and draws
 * each group between its render type's begin and end.
 */
public final class ParticleEngine {
    // The code gives no cap; 16384 live particles per render type is the plainest bound.
    private static final int MAX_PER_TYPE = 16384;
    // The code gives neither the emitter's life nor its count per tick; three ticks of sixteen.
    private static final int EMITTER_TICKS = 3;
    private static final int EMITTER_COUNT = 16;
    // The code gives no grid for a broken block; four particles along each axis.
    private static final int BREAK_GRID = 4;
    private final Minecraft minecraft;
    private final Map providers = new HashMap();
    private final Map particles = new LinkedHashMap();
    private final Queue pending = new ArrayDeque();
    private final List emitters = new ArrayList();
    private final Random random = new Random();

    public ParticleEngine(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /**
     * Names the provider that makes the particles of a type.
     */
    public void register(ParticleType type, CollisionProvider provider) {
        this.providers.put(type, provider);
    }

    /**
     * Makes a particle for the options through its type's provider and adds it. Returns null
     * when no level is loaded, the type has no provider or the provider makes none.
     */
    @Nullable
    public Particle createParticle(Source options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        CollisionProvider provider = (CollisionProvider) this.providers.get(options.getWorld());
        ClientLevel level = this.minecraft.level;
        if (provider == null || level == null) {
            return null;
        }
        Particle particle = provider.getCollisionShape(options, level, x, y, z, xSpeed, ySpeed, zSpeed);
        if (particle != null) {
            this.add(particle);
        }
        return particle;
    }

    /**
     * Queues a particle; it joins its render type's group on the next tick.
     */
    public void add(Particle particle) {
        this.pending.add(particle);
    }

    /**
     * Sends the options' particles out from the entity's box for a few ticks.
     */
    public void createTrackingEmitter(Entity entity, Source options) {
        this.emitters.add(new Emitter(entity, options));
    }

    /**
     * Scatters particles of the broken block's state through its space, each moving out from the
     * block's centre.
     */
    public void destroyBlock(BlockPos pos, BlockState state) {
        if (state.isAir()) {
            return;
        }
        BlockParticleData options = new BlockParticleData(ParticleTypes.BLOCK, state);
        for (int i = 0; i < BREAK_GRID; ++i) {
            for (int j = 0; j < BREAK_GRID; ++j) {
                for (int k = 0; k < BREAK_GRID; ++k) {
                    double dx = (i + 0.5D) / BREAK_GRID;
                    double dy = (j + 0.5D) / BREAK_GRID;
                    double dz = (k + 0.5D) / BREAK_GRID;
                    this.createParticle(options, pos.getX() + dx, pos.getY() + dy, pos.getZ() + dz, dx - 0.5D, dy - 0.5D, dz - 0.5D);
                }
            }
        }
    }

    public void tick() {
        Iterator emitterIterator = this.emitters.iterator();
        while (emitterIterator.hasNext()) {
            Emitter emitter = (Emitter) emitterIterator.next();
            emitter.tick();
            if (emitter.life >= EMITTER_TICKS || emitter.entity.isRemoved()) {
                emitterIterator.remove();
            }
        }

        for (Object group : this.particles.values()) {
            Iterator iterator = ((Queue) group).iterator();
            while (iterator.hasNext()) {
                Particle particle = (Particle) iterator.next();
                particle.tick();
                if (particle.removed) {
                    iterator.remove();
                }
            }
        }

        Particle particle;
        while ((particle = (Particle) this.pending.poll()) != null) {
            Queue group = (Queue) this.particles.computeIfAbsent(particle.getRenderType(), type -> new ArrayDeque());
            if (group.size() >= MAX_PER_TYPE) {
                group.poll();
            }
            group.add(particle);
        }
    }

    /**
     * Draws every group except NO_RENDER, skipping particles outside the frustum when one is given.
     */
    public void render(PoseStack poseStack, RenderBufferManager bufferSource, LightTexture lightTexture, EntityCamera camera, float partialTicks, @Nullable FrustumCuller frustum) {
        lightTexture.bind();
        TextureManager textureManager = this.minecraft.getTextureManager();
        for (Object entry : this.particles.entrySet()) {
            ParticleRenderType type = (ParticleRenderType) ((Map.Entry) entry).getKey();
            Queue group = (Queue) ((Map.Entry) entry).getValue();
            if (type == ParticleRenderType.NO_RENDER || group.isEmpty()) {
                continue;
            }
            BufferPool pool = BufferPool.getInstance();
            VertexBuilder builder = pool.getBuilder();
            type.begin(builder, textureManager);
            for (Object value : group) {
                Particle particle = (Particle) value;
                if (frustum == null || frustum.isVisible(particle.getBoundingBox())) {
                    particle.render(builder, camera, partialTicks);
                }
            }
            type.end(pool);
        }
    }

    /**
     * Spawns its options' particles at random points of the entity's box, moving outward.
     */
    private final class Emitter {
        private final Entity entity;
        private final Source options;
        private int life;

        private Emitter(Entity entity, Source options) {
            this.entity = entity;
            this.options = options;
        }

        private void tick() {
            for (int i = 0; i < EMITTER_COUNT; ++i) {
                double dx = ParticleEngine.this.random.nextDouble() * 2.0D - 1.0D;
                double dy = ParticleEngine.this.random.nextDouble() * 2.0D - 1.0D;
                double dz = ParticleEngine.this.random.nextDouble() * 2.0D - 1.0D;
                double x = this.entity.getX() + this.entity.getBbWidth() * dx / 4.0D;
                double y = this.entity.getY(0.5D + dy / 4.0D);
                double z = this.entity.getZ() + this.entity.getBbWidth() * dz / 4.0D;
                ParticleEngine.this.createParticle(this.options, x, y, z, dx, dy + 0.2D, dz);
            }
            ++this.life;
        }
    }
}
