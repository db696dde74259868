package com.prisavo.client;

/**
 * The player's experience: progress toward the next level, total points and level, in the order
 * ClientPlayer.setInputState takes them.
 */
public final class ExperiencePacket implements Listenable {
    private final float experienceProgress;
    private final int experienceTotal;
    private final int experienceLevel;

    public ExperiencePacket(float experienceProgress, int experienceTotal, int experienceLevel) {
        this.experienceProgress = experienceProgress;
        this.experienceTotal = experienceTotal;
        this.experienceLevel = experienceLevel;
    }

    public ExperiencePacket(ExtendedByteBuf buf) {
        // Reads in the order addListener writes.
        this.experienceProgress = buf.readFloat();
        this.experienceTotal = buf.readVarInt();
        this.experienceLevel = buf.readVarInt();
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeFloat(this.experienceProgress);
        buf.writeVarInt(this.experienceTotal);
        buf.writeVarInt(this.experienceLevel);
    }

    @Override
    public void removeListener(ScreenHost handler) {
        // The cast throws ClassCastException unless handler is an EntityTypeVisitor.
        this.handle((EntityTypeVisitor)handler);
    }

    public float getExperienceProgress() {
        return this.experienceProgress;
    }

    public int getExperienceTotal() {
        return this.experienceTotal;
    }

    public int getExperienceLevel() {
        return this.experienceLevel;
    }

    public void handle(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }
}
