package com.prisavo.client;

import java.util.Arrays;

/**
 * The illusioner: a spell-casting illager. While it casts, its renderer draws it once more at each
 * of its illusion offsets, which are drawn anew at the start of every cast.
 */
public final class Illusioner extends SpellCastingEntity {
    // The code gives no number of illusions or their spread: four, each up to one block off
    // sideways.
    private static final int ILLUSION_COUNT = 4;
    private final Vector3[] illusionOffsets = new Vector3[ILLUSION_COUNT];
    private boolean offsetsDrawn;

    public Illusioner(EntityType type, Level level) {
        super(type, level);
        Arrays.fill(this.illusionOffsets, Vector3.ZERO);
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (this.level.isClientSide) {
            if (!this.isSpellcasting()) {
                this.offsetsDrawn = false;
            } else if (!this.offsetsDrawn) {
                for (int i = 0; i < ILLUSION_COUNT; ++i) {
                    this.illusionOffsets[i] = new Vector3(this.random.nextDouble() * 2.0D - 1.0D, 0.0D, this.random.nextDouble() * 2.0D - 1.0D);
                }
                this.offsetsDrawn = true;
            }
        }
    }

    public boolean isCasting() {
        return this.isSpellcasting();
    }

    // The offsets hold still during a cast; the renderer adds its own wobble per frame.
    public Vector3[] getIllusionOffsets(float partialTick) {
        return this.illusionOffsets;
    }

    @Override
    public ConfigHolder createSpell() {
        return SoundEventKeys.ENTITY_ILLUSIONER_CAST_SPELL;
    }

    // The code gives no raid-wave gear for the illusioner: it takes none, as the ravager.
    @Override
    public void setWaveState(int wave, boolean leader) {
    }

    // The code gives no celebration sound for the illusioner: its ambient sound.
    @Override
    public ConfigHolder getRaiderGoal() {
        return SoundEventKeys.ENTITY_ILLUSIONER_AMBIENT;
    }
}
