/*
 * Mutable player ability flags plus fly and walk speeds, persisted as a nested "abilities"
 * compound. save writes all seven values. load reads the four core flags but keeps the current
 * speeds and mayBuild when those entries fail their type checks, so such data keeps the defaults
 * (fly 0.05, walk 0.1, mayBuild true).
 */
package com.prisavo.client;

public final class PlayerAbilities {
    public boolean invulnerable;
    public boolean flying;
    public boolean mayFly;
    public boolean instabuild;
    public boolean mayBuild = true;
    private float flySpeed = 0.05F;
    private float walkSpeed;

    public PlayerAbilities() {
        this.walkSpeed = 0.1F;
    }

    public void save(CompoundTag compound) {
        CompoundTag compoundTag = new CompoundTag();
        compoundTag.putBoolean("invulnerable", this.invulnerable);
        compoundTag.putBoolean("flying", this.flying);
        // The key is lowercase "mayfly", unlike the field name; load reads the same spelling.
        compoundTag.putBoolean("mayfly", this.mayFly);
        compoundTag.putBoolean("instabuild", this.instabuild);
        compoundTag.putBoolean("mayBuild", this.mayBuild);
        compoundTag.putFloat("flySpeed", this.flySpeed);
        compoundTag.putFloat("walkSpeed", this.walkSpeed);
        compound.put("abilities", compoundTag);
    }

    public void load(CompoundTag compound) {
        // If "abilities" is absent or fails the type check, nothing is changed.
        if (compound.hasTagType("abilities", 10)) {
            CompoundTag compoundTag = compound.getCompound("abilities");
            this.invulnerable = compoundTag.getBoolean("invulnerable");
            this.flying = compoundTag.getBoolean("flying");
            this.mayFly = compoundTag.getBoolean("mayfly");
            this.instabuild = compoundTag.getBoolean("instabuild");
            // Only flySpeed's type is checked; walkSpeed is read together with it.
            if (compoundTag.hasTagType("flySpeed", 99)) {
                this.flySpeed = compoundTag.getFloat("flySpeed");
                this.walkSpeed = compoundTag.getFloat("walkSpeed");
            }

            // mayBuild is read only when present with the checked type, so otherwise it keeps its
            // current value.
            if (compoundTag.hasTagType("mayBuild", 1)) {
                this.mayBuild = compoundTag.getBoolean("mayBuild");
            }
        }

    }

    public float getFlySpeed() {
        return this.flySpeed;
    }

    public void setFlySpeed(float flySpeed) {
        this.flySpeed = flySpeed;
    }

    public void setWalkSpeed(float walkSpeed) {
        this.walkSpeed = walkSpeed;
    }

    public float getWalkSpeed() {
        return this.walkSpeed;
    }
}
