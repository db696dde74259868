package com.prisavo.client;

/**
 * The fang spell of a spellcasting illager (SoldierEntity). When the cast ends, a row of fangs
 * (EvokerFangsEntity) springs up from the caster toward its target, one after another: the fang nearer
 * the caster first, each a little later than the one before. The counts, spacing and times are
 * plain values.
 */
public final class FangsAttackGoal extends TimedAbility {
    /** At most this many fangs in a row. */
    private static final int MAX_FANGS = 12;
    /** Blocks between two fangs of the row. */
    private static final double SPACING = 1.5D;
    /** Ticks between one fang's bite and the next one's. */
    private static final int DELAY_STEP = 2;
    public final SpellCastingEntity caster;

    public FangsAttackGoal(SpellCastingEntity caster) {
        super(caster);
        this.caster = caster;
    }

    @Override
    public void onExpire() {
        LivingEntity target = this.caster.getTarget();
        if (target == null) {
            return;
        }
        double dx = target.getX() - this.caster.getX();
        double dz = target.getZ() - this.caster.getZ();
        double distance = Math.sqrt(dx * dx + dz * dz);
        float yaw = (float) Math.atan2(dz, dx);
        double y = Math.min(target.getY(), this.caster.getY());
        // The row reaches the target, but has at least one fang and no more than MAX_FANGS.
        int count = Math.max(1, Math.min(MAX_FANGS, (int) Math.ceil(distance / SPACING)));
        for (int i = 0; i < count; i++) {
            double along = SPACING * (i + 1);
            double x = this.caster.getX() + Math.cos(yaw) * along;
            double z = this.caster.getZ() + Math.sin(yaw) * along;
            ((ServerLevel) this.caster.level).addFreshEntity(new EvokerFangsEntity(this.caster.level, x, y, z, yaw, i * DELAY_STEP, this.caster));
        }
    }

    @Override
    public int getPhase() {
        return 40;
    }

    @Override
    public ConfigHolder getEffect() {
        return SoundEventKeys.ENTITY_EVOKER_PREPARE_ATTACK;
    }

    @Override
    public int getCooldown() {
        return 100;
    }

    @Override
    public Action getAction() {
        return Action.FANGS;
    }
}
