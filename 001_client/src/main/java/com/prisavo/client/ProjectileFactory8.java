package com.prisavo.client;

public final class ProjectileFactory8 implements CollisionProvider<FixedCodecProvider> {

    /**
     * The velocity arguments g, h and i are ignored. Each particle shows a new stack of
     * PARTICLE_ITEM.
     */
    public Particle createParticle(FixedCodecProvider type, ClientLevel clientLevel, double d, double e, double f, double g, double h, double i) {
        return new FlickerParticle(clientLevel, d, e, f, new ItemStack(ItemRegistry.PARTICLE_ITEM));
    }

    @Override
    public Particle getCollisionShape(FixedCodecProvider type, ClientLevel clientLevel, double d, double e, double f, double g, double h, double i) {
        // Casts the type, so a type that is not a FixedCodecProvider throws ClassCastException.
        return createParticle(type, clientLevel, d, e, f, g, h, i);
    }
}
