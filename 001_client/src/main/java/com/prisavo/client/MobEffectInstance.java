/*
 * Represents one active status effect with its duration, amplifier and display flags. It can also
 * carry a chain of hidden instances of the same effect that take over when it runs out. mergeWith
 * folds a newly applied instance into this one, pushing a weaker but longer-lasting instance into
 * the hidden chain. tick applies the effect, counts down this instance and every hidden one, and
 * promotes the next hidden instance at zero. save and load write and read the same fields through
 * CompoundTag, recursing into the hidden chain.
 */
package com.prisavo.client;

import com.google.common.collect.ComparisonChain;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class MobEffectInstance implements Comparable
{
    private int duration;
    private final MobEffect type;
    private int amplifier;
    private boolean ambient;
    private static final Logger logger = LogManager.getLogger();
    /**
     * Only stored: copyFrom, save, equals and hashCode all ignore it.
     */
    private boolean noCounter;
    /**
     * Next instance in the chain; each hidden instance links further down through its own field,
     * and null ends the chain.
     */
    @Nullable
    private MobEffectInstance hiddenEffect;
    private boolean showIcon;
    private boolean showParticles;
    
    public boolean getShowParticles() {
        return this.showParticles;
    }
    
    /**
     * Duration only counts when at least one side is at or below 32147 and the two are not both
     * ambient. Non-ambient sorts first. For example, two non-ambient instances of 40000 ticks are
     * ordered by id alone, but if either has 100 ticks, duration decides before id.
     */
    public int compareEffects(final MobEffectInstance other) {
        if ((this.getDuration() <= 32147 || other.getDuration() <= 32147) && (!this.getAmbient() || !other.getAmbient())) {
            return ComparisonChain.start().compare(this.getAmbient(), other.getAmbient()).compare(this.getDuration(), other.getDuration()).compare(this.getEffect().getId(), other.getEffect().getId()).result();
        }
        return ComparisonChain.start().compare(this.getAmbient(), other.getAmbient()).compare(this.getEffect().getId(), other.getEffect().getId()).result();
    }
    
    /**
     * Equality and hashCode use only type, duration, amplifier and ambient. Instances that differ
     * only in display flags or hidden chain are therefore equal and hash alike.
     */
    @Override
    public boolean equals(final Object a) {
        if (this == a) {
            return true;
        }
        if (!(a instanceof MobEffectInstance)) {
            return false;
        }
        final MobEffectInstance other = (MobEffectInstance)a;
        return this.duration == other.duration && this.amplifier == other.amplifier && this.ambient == other.ambient && this.type.equals(other.type);
    }
    
    /**
     * Leaves type, hiddenEffect and noCounter alone. tick relies on hiddenEffect not being copied,
     * so it can unlink the promoted instance itself.
     */
    public void copyFrom(final MobEffectInstance other) {
        this.duration = other.duration;
        this.amplifier = other.amplifier;
        this.ambient = other.ambient;
        this.showParticles = other.showParticles;
        this.showIcon = other.showIcon;
    }
    
    public MobEffectInstance(final MobEffect effect, final int duration, final int amplifier, final boolean ambient, final boolean showParticles, final boolean showIcon, @Nullable final MobEffectInstance hiddenEffect) {
        this.type = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showParticles = showParticles;
        this.showIcon = showIcon;
        this.hiddenEffect = hiddenEffect;
    }
    
    /**
     * Through the constructor chain: duration 0, amplifier 0, not ambient, particles and icon
     * shown, no hidden effect.
     */
    public MobEffectInstance(final MobEffect effect) {
        this(effect, 0, 0);
    }
    
    public MobEffectInstance(final MobEffect effect, final int duration) {
        this(effect, duration, 0);
    }
    
    public MobEffectInstance(final MobEffect effect, final int duration, final int amplifier) {
        this(effect, duration, amplifier, false, true);
    }
    
    /**
     * A missing ShowParticles defaults to true, and a missing ShowIcon follows ShowParticles. The
     * hidden tag is loaded recursively with this same effect, not by the id stored inside it.
     */
    private static MobEffectInstance loadEffect(final MobEffect effect, final CompoundTag tag) {
        final byte amplifier = tag.getByte("Amplifier");
        final int duration = tag.getInt("Duration");
        final boolean ambient = tag.getBoolean("Ambient");
        boolean showParticles = true;
        if (tag.hasTagType("ShowParticles", 1)) {
            showParticles = tag.getBoolean("ShowParticles");
        }
        boolean showIcon;
        if (tag.hasTagType("ShowIcon", 1)) {
            showIcon = tag.getBoolean("ShowIcon");
        }
        else {
            showIcon = showParticles;
        }
        MobEffectInstance hiddenEffect = null;
        if (tag.hasTagType("HiddenEffect", 10)) {
            hiddenEffect = loadEffect(effect, tag.getCompound("HiddenEffect"));
        }
        // The amplifier is stored as a byte, so values above 127 come back negative and are
        // clamped to 0; amplifier 200 saves as -56 and loads as 0.
        return new MobEffectInstance(effect, duration, (amplifier < 0) ? 0 : amplifier, ambient, showParticles, showIcon, hiddenEffect);
    }
    
    public MobEffectInstance(final MobEffect effect, final int duration, final int amplifier, final boolean ambient, final boolean showParticles, final boolean showIcon) {
        this(effect, duration, amplifier, ambient, showParticles, showIcon, (MobEffectInstance)null);
    }
    
    public MobEffectInstance(final MobEffect effect, final int duration, final int amplifier, final boolean ambient, final boolean showParticleBool) {
        this(effect, duration, amplifier, ambient, showParticleBool, showParticleBool);
    }
    
    /**
     * The copy starts with no hidden effect and noCounter false, since copyFrom skips both.
     */
    public MobEffectInstance(final MobEffectInstance mobEffectInstance) {
        this.type = mobEffectInstance.type;
        this.copyFrom(mobEffectInstance);
    }
    
    /**
     * A type mismatch only logs a warning before merging anyway. The result says whether this
     * instance's own values changed.
     */
    public boolean mergeWith(final MobEffectInstance that) {
        if (this.type != that.type) {
            MobEffectInstance.logger.warn("This method should only be called for matching effects!");
        }
        boolean changed = false;
        // A stronger incoming effect always takes over. When it is also shorter, a snapshot of the
        // current state, with its old chain beneath, becomes the new hidden head. Example: this at
        // amplifier 0 for 600 and that at amplifier 1 for 200 gives amplifier 1 for 200, with
        // amplifier 0 for 600 hidden.
        if (that.amplifier > this.amplifier) {
            if (that.duration < this.duration) {
                // keep the weaker but longer effect hidden underneath
                final MobEffectInstance previousHidden = this.hiddenEffect;
                (this.hiddenEffect = new MobEffectInstance(this)).hiddenEffect = previousHidden;
            }
            this.amplifier = that.amplifier;
            this.duration = that.duration;
            changed = true;
        }
        else if (that.duration > this.duration) {
            if (that.amplifier == this.amplifier) {
                this.duration = that.duration;
                changed = true;
            }
            else if (this.hiddenEffect == null) {
                this.hiddenEffect = new MobEffectInstance(that);
            }
            else {
                this.hiddenEffect.mergeWith(that);
            }
        }
        // ambient follows the incoming instance when that instance is not ambient, or when
        // amplifier or duration just changed.
        if ((!that.ambient && this.ambient) || changed) {
            this.ambient = that.ambient;
            changed = true;
        }
        if (that.showParticles != this.showParticles) {
            this.showParticles = that.showParticles;
            changed = true;
        }
        if (that.showIcon != this.showIcon) {
            this.showIcon = that.showIcon;
            changed = true;
        }
        return changed;
    }
    
    public void setNoCounter(final boolean noCounterBool) {
        this.noCounter = noCounterBool;
    }
    
    public MobEffect getEffect() {
        return this.type;
    }
    
    public String getDescriptionId() {
        return this.type.getName();
    }
    
    public int getAmplifier() {
        return this.amplifier;
    }
    
    @Override
    public int hashCode() {
        int result = this.type.hashCode();
        result = 31 * result + this.duration;
        result = 31 * result + this.amplifier;
        result = 31 * result + (this.ambient ? 1 : 0);
        return result;
    }
    
    public boolean getAmbient() {
        return this.ambient;
    }

    
    public CompoundTag save(final CompoundTag tag) {
        tag.putByte("", (byte)MobEffect.getIdFor(this.getEffect()));
        this.writeDetails(tag);
        return tag;
    }
    
    private void writeDetails(final CompoundTag tag) {
        tag.putByte("Amplifier", (byte)this.getAmplifier());
        tag.putInt("Duration", this.getDuration());
        tag.putBoolean("Ambient", this.getAmbient());
        tag.putBoolean("ShowParticles", this.getShowParticles());
        tag.putBoolean("ShowIcon", this.getShowIcon());
        if (this.hiddenEffect != null) {
            final CompoundTag hiddenTag = new CompoundTag();
            this.hiddenEffect.save(hiddenTag);
            tag.put("HiddenEffect", hiddenTag);
        }
    }
    
    public boolean getShowIcon() {
        return this.showIcon;
    }
    
    @Nullable
    public static MobEffectInstance load(final CompoundTag tag) {
        final int effectId = tag.getByte("");
        final MobEffect effect;
        if ((effect = MobEffect.byId(effectId)) == null) {
            return null;
        }
        return loadEffect(effect, tag);
    }
    
    public int getDuration() {
        return this.duration;
    }
    
    public void applyEffectTo(final LivingEntity entity) {
        if (this.duration > 0) {
            this.type.applyEffectTick(entity, this.amplifier);
        }
    }
    
    public boolean getNoCounter() {
        return this.noCounter;
    }
    
    /**
     * Counts down the whole hidden chain along with this instance, so hidden durations stay in
     * step with real time.
     */
    private int decrementDuration() {
        if (this.hiddenEffect != null) {
            this.hiddenEffect.decrementDuration();
        }
        return --this.duration;
    }
    
    /**
     * Returns whether the effect is still active. When the duration reaches zero and a hidden
     * instance waits, its values are copied in, the chain shortens by one, and the runnable runs.
     */
    public boolean tick(final LivingEntity entity, final Runnable runnable) {
        if (this.duration > 0) {
            if (this.type.shouldApplyEffectTick(this.duration, this.amplifier)) {
                this.applyEffectTo(entity);
            }
            this.decrementDuration();
            if (this.duration == 0 && this.hiddenEffect != null) {
                this.copyFrom(this.hiddenEffect);
                this.hiddenEffect = this.hiddenEffect.hiddenEffect;
                runnable.run();
            }
        }
        return this.duration > 0;
    }
    
    @Override
    public int compareTo(final Object object) {
        return this.compareEffects((MobEffectInstance)object);
    }
    
    @Override
    public String toString() {
        String s = this.getDescriptionId();
        // Shows the amplifier as a 1-based level, so amplifier 1 appears as 2; amplifier 0 omits
        // it.
        if (this.amplifier > 0) {
            s = s + "" + (this.amplifier + 1) + ", Duration: " + this.duration;
        }
        else {
            s = s + ", Duration: " + this.duration;
        }
        if (!this.showParticles) {
            s = s + ", Particles: false";
        }
        if (!this.showIcon) {
            s = s + ", Show Icon: false";
        }
        return s;
    }
}
