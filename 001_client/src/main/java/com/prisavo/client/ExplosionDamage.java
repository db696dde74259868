package com.prisavo.client;

/**
 * Damage from an explosion that an entity set off: the entity is the source, and the damage counts
 * as an explosion and as caused by one.
 */
public class ExplosionDamage extends SingleEntityDamageSource {

    public ExplosionDamage(String msgId, Entity exploder) {
        super(msgId, exploder);
        this.setExplosionSource();
        this.setExplosion();
    }

    /**
     * Whether the entity that set the explosion off is also what dealt the blow, rather than
     * something it sent.
     */
    public boolean isDirect() {
        Entity direct = this.getDirectEntity();
        return direct != null && direct == this.getTrueEntity();
    }
}
