/*
 * Objects with only final fields, each holding two float scales and five ConfigHolder entries,
 * published as shared static constants. The constructor stores its arguments unchanged, and every
 * method is a plain getter; getStepSound, getFallSound, getVolume and getPitch read arms,
 * byteModel, widthScale and heightScale under other names. DEFAULT_LAYOUT is built in its field
 * initializer, which runs before the static block that builds the other constants. No constant
 * refers to another, so the order of lines inside that block changes no value. Several layouts
 * borrow entries from another group, so editing one SoundEventKeys entry can change more than one
 * layout.
 */
package com.prisavo.client;

/**
 * Each constant is a separate object, so == tells any two apart, including HALF_WIDTH_LAYOUT and
 * DEFAULT_ZERO, whose five entries are the same.
 */
public final class BodyLayout
{
    /**
     * Third ConfigHolder argument, read only through getLegs. LOOKING, BEGGING, WAVING, NARROW,
     * DRINKING, BURROWING and GRAZING keep their own legs entry while borrowing other entries.
     */
    private final ConfigHolder legs;
    /**
     * Like every constant here except DEFAULT_LAYOUT, this is declared blank and assigned exactly
     * once in the static block. Being final, the class fails to compile if that assignment is
     * dropped.
     */
    public static final BodyLayout QUADRUPED_LAYOUT;
    public static final BodyLayout NARROW_LAYOUT;
    public static final BodyLayout WIDE_LAYOUT;
    public static final BodyLayout NEUTRAL_LAYOUT;
    public static final BodyLayout HALF_WIDTH_LAYOUT;
    /**
     * Second ConfigHolder argument, returned by both getArms and getStepSound. Several layouts
     * borrow it from another group; e.g. FLYING_LAYOUT takes PRONE_ARMS and JUMPING_LAYOUT takes
     * ARMORED_ARMS.
     */
    private final ConfigHolder arms;
    public static final BodyLayout ARMORED_LAYOUT;
    public static final BodyLayout EXPANDED_LAYOUT;
    public static final BodyLayout KNEELING_LAYOUT;
    public static final BodyLayout DIVING_LAYOUT;
    public static final BodyLayout GLIDING_LAYOUT;
    public static final BodyLayout LEANING_LAYOUT;
    public static final BodyLayout JUMPING_LAYOUT;
    /**
     * Public and final, so callers can read it directly as well as through getWidthScale or
     * getVolume. Every layout passes 1.0 except CRAWLING_LAYOUT, which passes 0.3.
     */
    public final float widthScale;
    public static final BodyLayout CROUCHING_LAYOUT;
    public static final BodyLayout GRAZING_LAYOUT;
    public static final BodyLayout LYING_LAYOUT;
    public static final BodyLayout ATTACKING_LAYOUT;
    public static final BodyLayout BLOCKING_LAYOUT;
    public static final BodyLayout HOVERING_LAYOUT;
    public static final BodyLayout EATING_LAYOUT;
    public static final BodyLayout DRINKING_LAYOUT;
    public static final BodyLayout IDLE_LAYOUT;
    public static final BodyLayout FLYING_LAYOUT;
    public static final BodyLayout BEGGING_LAYOUT;
    public static final BodyLayout JOGGING_LAYOUT;
    public static final BodyLayout FALLING_LAYOUT;
    public static final BodyLayout MOUNTED_LAYOUT;
    /**
     * First ConfigHolder argument, returned by getBody. LOOKING and FLYING take HOVERING_BODY,
     * SCRATCHING takes DEFAULT_BODY and HALF_WIDTH takes DEFAULT_ZERO_BODY.
     */
    private final ConfigHolder body;
    public static final BodyLayout HUNCHED_LAYOUT;
    public static final BodyLayout SWIMMING_LAYOUT;
    public static final BodyLayout SITTING_LAYOUT;
    public static final BodyLayout STANDING_LAYOUT;
    public static final BodyLayout SNEAKING_LAYOUT;
    public static final BodyLayout PRONE_LAYOUT;
    public static final BodyLayout RIDING_LAYOUT;
    /**
     * Fourth ConfigHolder argument, returned only by getStrictfpModel. Layouts that borrow it take
     * it from the same group as byteModel, except JUMPING_LAYOUT, which keeps JUMPING_STRICT_MODEL
     * but takes ARMORED_BYTE_MODEL.
     */
    private final ConfigHolder strictModel;
    public static final BodyLayout WALKING_LAYOUT;
    public static final BodyLayout SPRINTING_LAYOUT;
    /**
     * Holds its own DEFAULT_ZERO_* keys, which no layout other than HALF_WIDTH_LAYOUT reuses.
     */
    public static final BodyLayout DEFAULT_ZERO;
    public static final BodyLayout CLIMBING_LAYOUT;
    public static final BodyLayout ROLLING_LAYOUT;
    public static final BodyLayout TWITCHING_LAYOUT;
    public static final BodyLayout SHIVERING_LAYOUT;
    public static final BodyLayout SWAYING_LAYOUT;
    public static final BodyLayout WAVING_LAYOUT;
    public static final BodyLayout POUNCING_LAYOUT;
    public static final BodyLayout TAMED_LAYOUT;
    public static final BodyLayout LOOKING_LAYOUT;
    public static final BodyLayout TILTED_LAYOUT;
    public static final BodyLayout SHAKING_LAYOUT;
    public static final BodyLayout SCARED_LAYOUT;
    public static final BodyLayout STUNNED_LAYOUT;
    public static final BodyLayout SLEEPING_LAYOUT;
    public static final BodyLayout WORKING_LAYOUT;
    public static final BodyLayout SPINNING_LAYOUT;
    public static final BodyLayout FLOATING_LAYOUT;
    public static final BodyLayout BURROWING_LAYOUT;
    /**
     * Public and final like widthScale, and read through getHeightScale and getPitch. It is 1.0
     * everywhere except LEANING_LAYOUT (1.5) and HALF_WIDTH_LAYOUT (0.5).
     */
    public final float heightScale;
    public static final BodyLayout HUGGING_LAYOUT;
    public static final BodyLayout FISHING_LAYOUT;
    public static final BodyLayout SQUATTING_LAYOUT;
    public static final BodyLayout SURFING_LAYOUT;
    public static final BodyLayout TOSSING_LAYOUT;
    public static final BodyLayout SCRATCHING_LAYOUT;
    public static final BodyLayout PEEKING_LAYOUT;
    public static final BodyLayout LUNGING_LAYOUT;
    /**
     * Last ConfigHolder argument, returned by getByteModel and getFallSound.
     */
    private final ConfigHolder byteModel;
    public static final BodyLayout BOWING_LAYOUT;
    public static final BodyLayout HIDING_LAYOUT;
    public static final BodyLayout AIMING_LAYOUT;
    public static final BodyLayout SNIFFING_LAYOUT;
    public static final BodyLayout GUARDING_LAYOUT;
    public static final BodyLayout SCANNING_LAYOUT;
    public static final BodyLayout TRAVELING_LAYOUT;
    public static final BodyLayout CRAWLING_LAYOUT;
    public static final BodyLayout PANICKING_LAYOUT;
    /**
     * Initialized here rather than in the static block, so it exists before any of the other
     * constants. SCRATCHING_LAYOUT repeats its entries except for the legs.
     */
    public static final BodyLayout DEFAULT_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.DEFAULT_BODY, SoundEventKeys.DEFAULT_ARMS, SoundEventKeys.DEFAULT_LEGS, SoundEventKeys.DEFAULT_STRICT_MODEL, SoundEventKeys.DEFAULT_BYTE_MODEL);
    public static final BodyLayout PLAYING_LAYOUT;
    public static final BodyLayout RESTING_LAYOUT;
    public static final BodyLayout HUMPING_LAYOUT;
    public static final BodyLayout DANCING_LAYOUT;

    /**
     * Returns the holder passed in at construction, the same object every layout built with that
     * key shares, not a copy.
     */
    public ConfigHolder getBody() {
        return this.body;
    }

    /**
     * getFallSound delegates here, so both always return the same holder.
     */
    public ConfigHolder getByteModel() {
        return this.byteModel;
    }

    /**
     * The only reader of strictModel; no other method in the class exposes it.
     */
    public ConfigHolder getStrictfpModel() {
        return this.strictModel;
    }

    /**
     * getPitch returns this same value, e.g. 1.5 for LEANING_LAYOUT.
     */
    public float getHeightScale() {
        return this.heightScale;
    }

    /**
     * getStepSound delegates here, and the class is final, so both always return the same entry.
     */
    public ConfigHolder getArms() {
        return this.arms;
    }

    /**
     * The sound of a step on the block: the arms entry, the one the constructor takes between the
     * break (body) and place (legs) sounds.
     */
    public ConfigHolder getStepSound() {
        return this.getArms();
    }

    /**
     * The legs entry is what separates LOOKING_LAYOUT from HOVERING_LAYOUT and SCRATCHING_LAYOUT
     * from DEFAULT_LAYOUT by content.
     */
    public ConfigHolder getLegs() {
        return this.legs;
    }

    /**
     * Stores every argument as given, with no null or range checks, so a null key comes back as
     * null from its getter and a scale of 0 or below is kept as it is.
     */
    public BodyLayout(final float widthScale, final float heightScale, final ConfigHolder body, final ConfigHolder arms, final ConfigHolder legs, final ConfigHolder strictModel, final ConfigHolder byteModel) {
        this.widthScale = widthScale;
        this.heightScale = heightScale;
        this.body = body;
        this.arms = arms;
        this.legs = legs;
        this.strictModel = strictModel;
        this.byteModel = byteModel;
    }

    /**
     * getVolume returns this same value: 0.3 for CRAWLING_LAYOUT and 1.0 for every other layout.
     */
    public float getWidthScale() {
        return this.widthScale;
    }

    /**
     * The sound of a fall onto the block: the byte model entry, the one of the five the code's other
     * readers leave (break = body, step = arms, place = legs, hit = strict model).
     */
    public ConfigHolder getFallSound() {
        return this.getByteModel();
    }

    /** The sounds' volume: the width scale, as the step and break sounds read it. */
    public float getVolume() {
        return this.getWidthScale();
    }

    /** The sounds' pitch: the height scale, as the step and break sounds read it. */
    public float getPitch() {
        return this.getHeightScale();
    }

    static {
        // Built only from AIMING_* keys, so no other layout changes when those keys change.
        AIMING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.AIMING_BODY, SoundEventKeys.AIMING_ARMS, SoundEventKeys.AIMING_LEGS, SoundEventKeys.AIMING_STRICT_MODEL, SoundEventKeys.AIMING_BYTE_MODEL);
        // HOVERING_STRICT_MODEL and HOVERING_BYTE_MODEL are shared with LOOKING, BEGGING, WAVING
        // and FLYING. HOVERING_ARMS is shared with LOOKING, BEGGING and WAVING, HOVERING_BODY with
        // LOOKING and FLYING, and HOVERING_LEGS with FLYING.
        HOVERING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.HOVERING_BODY, SoundEventKeys.HOVERING_ARMS, SoundEventKeys.HOVERING_LEGS, SoundEventKeys.HOVERING_STRICT_MODEL, SoundEventKeys.HOVERING_BYTE_MODEL);
        // Same as HOVERING_LAYOUT except for the legs entry, so only getLegs tells the two apart
        // by content.
        LOOKING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.HOVERING_BODY, SoundEventKeys.HOVERING_ARMS, SoundEventKeys.LOOKING_LEGS, SoundEventKeys.HOVERING_STRICT_MODEL, SoundEventKeys.HOVERING_BYTE_MODEL);
        // SPINNING's arms, strict and byte entries also serve NARROW_LAYOUT.
        SPINNING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.SPINNING_BODY, SoundEventKeys.SPINNING_ARMS, SoundEventKeys.SPINNING_LEGS, SoundEventKeys.SPINNING_STRICT_MODEL, SoundEventKeys.SPINNING_BYTE_MODEL);
        // Height 1.5, so getPitch and getHeightScale return 1.5 here, the largest height scale of
        // any constant.
        LEANING_LAYOUT = new BodyLayout(1.0f, 1.5f, SoundEventKeys.LEANING_BODY, SoundEventKeys.LEANING_ARMS, SoundEventKeys.LEANING_LEGS, SoundEventKeys.LEANING_STRICT_MODEL, SoundEventKeys.LEANING_BYTE_MODEL);
        SPRINTING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.SPRINTING_BODY, SoundEventKeys.SPRINTING_ARMS, SoundEventKeys.SPRINTING_LEGS, SoundEventKeys.SPRINTING_STRICT_MODEL, SoundEventKeys.SPRINTING_BYTE_MODEL);
        DANCING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.DANCING_BODY, SoundEventKeys.DANCING_ARMS, SoundEventKeys.DANCING_LEGS, SoundEventKeys.DANCING_STRICT_MODEL, SoundEventKeys.DANCING_BYTE_MODEL);
        IDLE_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.IDLE_BODY, SoundEventKeys.IDLE_ARMS, SoundEventKeys.IDLE_LEGS, SoundEventKeys.IDLE_STRICT_MODEL, SoundEventKeys.IDLE_BYTE_MODEL);
        BLOCKING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.BLOCKING_BODY, SoundEventKeys.BLOCKING_ARMS, SoundEventKeys.BLOCKING_LEGS, SoundEventKeys.BLOCKING_STRICT_MODEL, SoundEventKeys.BLOCKING_BYTE_MODEL);
        STANDING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.STANDING_BODY, SoundEventKeys.STANDING_ARMS, SoundEventKeys.STANDING_LEGS, SoundEventKeys.STANDING_STRICT_MODEL, SoundEventKeys.STANDING_BYTE_MODEL);
        HIDING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.HIDING_BODY, SoundEventKeys.HIDING_ARMS, SoundEventKeys.HIDING_LEGS, SoundEventKeys.HIDING_STRICT_MODEL, SoundEventKeys.HIDING_BYTE_MODEL);
        // The only width other than 1.0: getVolume and getWidthScale return 0.3 for this layout.
        CRAWLING_LAYOUT = new BodyLayout(0.3f, 1.0f, SoundEventKeys.CRAWLING_BODY, SoundEventKeys.CRAWLING_ARMS, SoundEventKeys.CRAWLING_LEGS, SoundEventKeys.CRAWLING_STRICT_MODEL, SoundEventKeys.CRAWLING_BYTE_MODEL);
        PLAYING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.PLAYING_BODY, SoundEventKeys.PLAYING_ARMS, SoundEventKeys.PLAYING_LEGS, SoundEventKeys.PLAYING_STRICT_MODEL, SoundEventKeys.PLAYING_BYTE_MODEL);
        RIDING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.RIDING_BODY, SoundEventKeys.RIDING_ARMS, SoundEventKeys.RIDING_LEGS, SoundEventKeys.RIDING_STRICT_MODEL, SoundEventKeys.RIDING_BYTE_MODEL);
        ATTACKING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.ATTACKING_BODY, SoundEventKeys.ATTACKING_ARMS, SoundEventKeys.ATTACKING_LEGS, SoundEventKeys.ATTACKING_STRICT_MODEL, SoundEventKeys.ATTACKING_BYTE_MODEL);
        TWITCHING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.TWITCHING_BODY, SoundEventKeys.TWITCHING_ARMS, SoundEventKeys.TWITCHING_LEGS, SoundEventKeys.TWITCHING_STRICT_MODEL, SoundEventKeys.TWITCHING_BYTE_MODEL);
        // ARMORED_ARMS and ARMORED_BYTE_MODEL are also used by JUMPING_LAYOUT.
        ARMORED_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.ARMORED_BODY, SoundEventKeys.ARMORED_ARMS, SoundEventKeys.ARMORED_LEGS, SoundEventKeys.ARMORED_STRICT_MODEL, SoundEventKeys.ARMORED_BYTE_MODEL);
        // Mixes its own body, legs and strict entries with ARMORED's arms and byte entries.
        JUMPING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.JUMPING_BODY, SoundEventKeys.ARMORED_ARMS, SoundEventKeys.JUMPING_LEGS, SoundEventKeys.JUMPING_STRICT_MODEL, SoundEventKeys.ARMORED_BYTE_MODEL);
        WALKING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.WALKING_BODY, SoundEventKeys.WALKING_ARMS, SoundEventKeys.WALKING_LEGS, SoundEventKeys.WALKING_STRICT_MODEL, SoundEventKeys.WALKING_BYTE_MODEL);
        // Keeps its own body and legs and takes HOVERING's arms, strict and byte entries.
        BEGGING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.BEGGING_BODY, SoundEventKeys.HOVERING_ARMS, SoundEventKeys.BEGGING_LEGS, SoundEventKeys.HOVERING_STRICT_MODEL, SoundEventKeys.HOVERING_BYTE_MODEL);
        // Follows the same pattern as BEGGING_LAYOUT: its own body and legs, with HOVERING for the
        // rest. WAVING_LEGS is also reused by SCRATCHING_LAYOUT.
        WAVING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.WAVING_BODY, SoundEventKeys.HOVERING_ARMS, SoundEventKeys.WAVING_LEGS, SoundEventKeys.HOVERING_STRICT_MODEL, SoundEventKeys.HOVERING_BYTE_MODEL);
        // Takes DEFAULT_LAYOUT's body, arms, strict and byte entries with WAVING_LEGS, so its legs
        // match WAVING_LAYOUT rather than DEFAULT_LAYOUT.
        SCRATCHING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.DEFAULT_BODY, SoundEventKeys.DEFAULT_ARMS, SoundEventKeys.WAVING_LEGS, SoundEventKeys.DEFAULT_STRICT_MODEL, SoundEventKeys.DEFAULT_BYTE_MODEL);
        // PRONE_ARMS is also FLYING_LAYOUT's arms entry.
        PRONE_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.PRONE_BODY, SoundEventKeys.PRONE_ARMS, SoundEventKeys.PRONE_LEGS, SoundEventKeys.PRONE_STRICT_MODEL, SoundEventKeys.PRONE_BYTE_MODEL);
        // Keeps its own body and legs, with SPINNING for arms, strict and byte.
        NARROW_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.NARROW_BODY, SoundEventKeys.SPINNING_ARMS, SoundEventKeys.NARROW_LEGS, SoundEventKeys.SPINNING_STRICT_MODEL, SoundEventKeys.SPINNING_BYTE_MODEL);
        PEEKING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.PEEKING_BODY, SoundEventKeys.PEEKING_ARMS, SoundEventKeys.PEEKING_LEGS, SoundEventKeys.PEEKING_STRICT_MODEL, SoundEventKeys.PEEKING_BYTE_MODEL);
        FALLING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.FALLING_BODY, SoundEventKeys.FALLING_ARMS, SoundEventKeys.FALLING_LEGS, SoundEventKeys.FALLING_STRICT_MODEL, SoundEventKeys.FALLING_BYTE_MODEL);
        POUNCING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.POUNCING_BODY, SoundEventKeys.POUNCING_ARMS, SoundEventKeys.POUNCING_LEGS, SoundEventKeys.POUNCING_STRICT_MODEL, SoundEventKeys.POUNCING_BYTE_MODEL);
        SNIFFING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.SNIFFING_BODY, SoundEventKeys.SNIFFING_ARMS, SoundEventKeys.SNIFFING_LEGS, SoundEventKeys.SNIFFING_STRICT_MODEL, SoundEventKeys.SNIFFING_BYTE_MODEL);
        SNEAKING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.SNEAKING_BODY, SoundEventKeys.SNEAKING_ARMS, SoundEventKeys.SNEAKING_LEGS, SoundEventKeys.SNEAKING_STRICT_MODEL, SoundEventKeys.SNEAKING_BYTE_MODEL);
        CLIMBING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.CLIMBING_BODY, SoundEventKeys.CLIMBING_ARMS, SoundEventKeys.CLIMBING_LEGS, SoundEventKeys.CLIMBING_STRICT_MODEL, SoundEventKeys.CLIMBING_BYTE_MODEL);
        // Uses the DEFAULT_ZERO_* keys, which are separate from DEFAULT_LAYOUT's DEFAULT_* keys.
        // The next line builds another layout from the same five.
        DEFAULT_ZERO = new BodyLayout(1.0f, 1.0f, SoundEventKeys.DEFAULT_ZERO_BODY, SoundEventKeys.DEFAULT_ZERO_ARMS, SoundEventKeys.DEFAULT_ZERO_LEGS, SoundEventKeys.DEFAULT_ZERO_STRICT_MODEL, SoundEventKeys.DEFAULT_ZERO_BYTE_MODEL);
        // Only the height differs from DEFAULT_ZERO: 0.5, the smallest height scale here, which
        // getPitch returns for this layout.
        HALF_WIDTH_LAYOUT = new BodyLayout(1.0f, 0.5f, SoundEventKeys.DEFAULT_ZERO_BODY, SoundEventKeys.DEFAULT_ZERO_ARMS, SoundEventKeys.DEFAULT_ZERO_LEGS, SoundEventKeys.DEFAULT_ZERO_STRICT_MODEL, SoundEventKeys.DEFAULT_ZERO_BYTE_MODEL);
        GLIDING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.GLIDING_BODY, SoundEventKeys.GLIDING_ARMS, SoundEventKeys.GLIDING_LEGS, SoundEventKeys.GLIDING_STRICT_MODEL, SoundEventKeys.GLIDING_BYTE_MODEL);
        TRAVELING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.TRAVELING_BODY, SoundEventKeys.TRAVELING_ARMS, SoundEventKeys.TRAVELING_LEGS, SoundEventKeys.TRAVELING_STRICT_MODEL, SoundEventKeys.TRAVELING_BYTE_MODEL);
        KNEELING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.KNEELING_BODY, SoundEventKeys.KNEELING_ARMS, SoundEventKeys.KNEELING_LEGS, SoundEventKeys.KNEELING_STRICT_MODEL, SoundEventKeys.KNEELING_BYTE_MODEL);
        GUARDING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.GUARDING_BODY, SoundEventKeys.GUARDING_ARMS, SoundEventKeys.GUARDING_LEGS, SoundEventKeys.GUARDING_STRICT_MODEL, SoundEventKeys.GUARDING_BYTE_MODEL);
        SCANNING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.SCANNING_BODY, SoundEventKeys.SCANNING_ARMS, SoundEventKeys.SCANNING_LEGS, SoundEventKeys.SCANNING_STRICT_MODEL, SoundEventKeys.SCANNING_BYTE_MODEL);
        FLOATING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.FLOATING_BODY, SoundEventKeys.FLOATING_ARMS, SoundEventKeys.FLOATING_LEGS, SoundEventKeys.FLOATING_STRICT_MODEL, SoundEventKeys.FLOATING_BYTE_MODEL);
        EXPANDED_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.EXPANDED_BODY, SoundEventKeys.EXPANDED_ARMS, SoundEventKeys.EXPANDED_LEGS, SoundEventKeys.EXPANDED_STRICT_MODEL, SoundEventKeys.EXPANDED_BYTE_MODEL);
        SCARED_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.SCARED_BODY, SoundEventKeys.SCARED_ARMS, SoundEventKeys.SCARED_LEGS, SoundEventKeys.SCARED_STRICT_MODEL, SoundEventKeys.SCARED_BYTE_MODEL);
        STUNNED_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.STUNNED_BODY, SoundEventKeys.STUNNED_ARMS, SoundEventKeys.STUNNED_LEGS, SoundEventKeys.STUNNED_STRICT_MODEL, SoundEventKeys.STUNNED_BYTE_MODEL);
        ROLLING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.ROLLING_BODY, SoundEventKeys.ROLLING_ARMS, SoundEventKeys.ROLLING_LEGS, SoundEventKeys.ROLLING_STRICT_MODEL, SoundEventKeys.ROLLING_BYTE_MODEL);
        FISHING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.FISHING_BODY, SoundEventKeys.FISHING_ARMS, SoundEventKeys.FISHING_LEGS, SoundEventKeys.FISHING_STRICT_MODEL, SoundEventKeys.FISHING_BYTE_MODEL);
        SHAKING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.SHAKING_BODY, SoundEventKeys.SHAKING_ARMS, SoundEventKeys.SHAKING_LEGS, SoundEventKeys.SHAKING_STRICT_MODEL, SoundEventKeys.SHAKING_BYTE_MODEL);
        DIVING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.DIVING_BODY, SoundEventKeys.DIVING_ARMS, SoundEventKeys.DIVING_LEGS, SoundEventKeys.DIVING_STRICT_MODEL, SoundEventKeys.DIVING_BYTE_MODEL);
        QUADRUPED_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.QUADRUPED_BODY, SoundEventKeys.QUADRUPED_ARMS, SoundEventKeys.QUADRUPED_LEGS, SoundEventKeys.QUADRUPED_STRICT_MODEL, SoundEventKeys.QUADRUPED_BYTE_MODEL);
        PANICKING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.PANICKING_BODY, SoundEventKeys.PANICKING_ARMS, SoundEventKeys.PANICKING_LEGS, SoundEventKeys.PANICKING_STRICT_MODEL, SoundEventKeys.PANICKING_BYTE_MODEL);
        RESTING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.RESTING_BODY, SoundEventKeys.RESTING_ARMS, SoundEventKeys.RESTING_LEGS, SoundEventKeys.RESTING_STRICT_MODEL, SoundEventKeys.RESTING_BYTE_MODEL);
        SWAYING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.SWAYING_BODY, SoundEventKeys.SWAYING_ARMS, SoundEventKeys.SWAYING_LEGS, SoundEventKeys.SWAYING_STRICT_MODEL, SoundEventKeys.SWAYING_BYTE_MODEL);
        // MOUNTED_ARMS, MOUNTED_STRICT_MODEL and MOUNTED_BYTE_MODEL also serve DRINKING, BURROWING
        // and GRAZING, and each of those keeps its own body and legs.
        MOUNTED_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.MOUNTED_BODY, SoundEventKeys.MOUNTED_ARMS, SoundEventKeys.MOUNTED_LEGS, SoundEventKeys.MOUNTED_STRICT_MODEL, SoundEventKeys.MOUNTED_BYTE_MODEL);
        // Keeps its own body and legs and takes MOUNTED's other three entries, as BURROWING and
        // GRAZING do on the next two lines.
        DRINKING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.DRINKING_BODY, SoundEventKeys.MOUNTED_ARMS, SoundEventKeys.DRINKING_LEGS, SoundEventKeys.MOUNTED_STRICT_MODEL, SoundEventKeys.MOUNTED_BYTE_MODEL);
        BURROWING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.BURROWING_BODY, SoundEventKeys.MOUNTED_ARMS, SoundEventKeys.BURROWING_LEGS, SoundEventKeys.MOUNTED_STRICT_MODEL, SoundEventKeys.MOUNTED_BYTE_MODEL);
        GRAZING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.GRAZING_BODY, SoundEventKeys.MOUNTED_ARMS, SoundEventKeys.GRAZING_LEGS, SoundEventKeys.MOUNTED_STRICT_MODEL, SoundEventKeys.MOUNTED_BYTE_MODEL);
        HUMPING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.HUMPING_BODY, SoundEventKeys.HUMPING_ARMS, SoundEventKeys.HUMPING_LEGS, SoundEventKeys.HUMPING_STRICT_MODEL, SoundEventKeys.HUMPING_BYTE_MODEL);
        SURFING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.SURFING_BODY, SoundEventKeys.SURFING_ARMS, SoundEventKeys.SURFING_LEGS, SoundEventKeys.SURFING_STRICT_MODEL, SoundEventKeys.SURFING_BYTE_MODEL);
        SLEEPING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.SLEEPING_BODY, SoundEventKeys.SLEEPING_ARMS, SoundEventKeys.SLEEPING_LEGS, SoundEventKeys.SLEEPING_STRICT_MODEL, SoundEventKeys.SLEEPING_BYTE_MODEL);
        WIDE_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.WIDE_BODY, SoundEventKeys.WIDE_ARMS, SoundEventKeys.WIDE_LEGS, SoundEventKeys.WIDE_STRICT_MODEL, SoundEventKeys.WIDE_BYTE_MODEL);
        LUNGING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.LUNGING_BODY, SoundEventKeys.LUNGING_ARMS, SoundEventKeys.LUNGING_LEGS, SoundEventKeys.LUNGING_STRICT_MODEL, SoundEventKeys.LUNGING_BYTE_MODEL);
        LYING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.LYING_BODY, SoundEventKeys.LYING_ARMS, SoundEventKeys.LYING_LEGS, SoundEventKeys.LYING_STRICT_MODEL, SoundEventKeys.LYING_BYTE_MODEL);
        CROUCHING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.CROUCHING_BODY, SoundEventKeys.CROUCHING_ARMS, SoundEventKeys.CROUCHING_LEGS, SoundEventKeys.CROUCHING_STRICT_MODEL, SoundEventKeys.CROUCHING_BYTE_MODEL);
        SHIVERING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.SHIVERING_BODY, SoundEventKeys.SHIVERING_ARMS, SoundEventKeys.SHIVERING_LEGS, SoundEventKeys.SHIVERING_STRICT_MODEL, SoundEventKeys.SHIVERING_BYTE_MODEL);
        HUNCHED_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.HUNCHED_BODY, SoundEventKeys.HUNCHED_ARMS, SoundEventKeys.HUNCHED_LEGS, SoundEventKeys.HUNCHED_STRICT_MODEL, SoundEventKeys.HUNCHED_BYTE_MODEL);
        BOWING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.BOWING_BODY, SoundEventKeys.BOWING_ARMS, SoundEventKeys.BOWING_LEGS, SoundEventKeys.BOWING_STRICT_MODEL, SoundEventKeys.BOWING_BYTE_MODEL);
        TILTED_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.TILTED_BODY, SoundEventKeys.TILTED_ARMS, SoundEventKeys.TILTED_LEGS, SoundEventKeys.TILTED_STRICT_MODEL, SoundEventKeys.TILTED_BYTE_MODEL);
        SQUATTING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.SQUATTING_BODY, SoundEventKeys.SQUATTING_ARMS, SoundEventKeys.SQUATTING_LEGS, SoundEventKeys.SQUATTING_STRICT_MODEL, SoundEventKeys.SQUATTING_BYTE_MODEL);
        NEUTRAL_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.NEUTRAL_BODY, SoundEventKeys.NEUTRAL_ARMS, SoundEventKeys.NEUTRAL_LEGS, SoundEventKeys.NEUTRAL_STRICT_MODEL, SoundEventKeys.NEUTRAL_BYTE_MODEL);
        EATING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.EATING_BODY, SoundEventKeys.EATING_ARMS, SoundEventKeys.EATING_LEGS, SoundEventKeys.EATING_STRICT_MODEL, SoundEventKeys.EATING_BYTE_MODEL);
        JOGGING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.JOGGING_BODY, SoundEventKeys.JOGGING_ARMS, SoundEventKeys.JOGGING_LEGS, SoundEventKeys.JOGGING_STRICT_MODEL, SoundEventKeys.JOGGING_BYTE_MODEL);
        SWIMMING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.SWIMMING_BODY, SoundEventKeys.SWIMMING_ARMS, SoundEventKeys.SWIMMING_LEGS, SoundEventKeys.SWIMMING_STRICT_MODEL, SoundEventKeys.SWIMMING_BYTE_MODEL);
        HUGGING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.HUGGING_BODY, SoundEventKeys.HUGGING_ARMS, SoundEventKeys.HUGGING_LEGS, SoundEventKeys.HUGGING_STRICT_MODEL, SoundEventKeys.HUGGING_BYTE_MODEL);
        // Takes HOVERING's body, legs, strict and byte entries with PRONE_ARMS, so it differs from
        // HOVERING_LAYOUT only in what getArms and getStepSound return.
        FLYING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.HOVERING_BODY, SoundEventKeys.PRONE_ARMS, SoundEventKeys.HOVERING_LEGS, SoundEventKeys.HOVERING_STRICT_MODEL, SoundEventKeys.HOVERING_BYTE_MODEL);
        TAMED_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.TAMED_BODY, SoundEventKeys.TAMED_ARMS, SoundEventKeys.TAMED_LEGS, SoundEventKeys.TAMED_STRICT_MODEL, SoundEventKeys.TAMED_BYTE_MODEL);
        SITTING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.SITTING_BODY, SoundEventKeys.SITTING_ARMS, SoundEventKeys.SITTING_LEGS, SoundEventKeys.SITTING_STRICT_MODEL, SoundEventKeys.SITTING_BYTE_MODEL);
        TOSSING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.TOSSING_BODY, SoundEventKeys.TOSSING_ARMS, SoundEventKeys.TOSSING_LEGS, SoundEventKeys.TOSSING_STRICT_MODEL, SoundEventKeys.TOSSING_BYTE_MODEL);
        WORKING_LAYOUT = new BodyLayout(1.0f, 1.0f, SoundEventKeys.WORKING_BODY, SoundEventKeys.WORKING_ARMS, SoundEventKeys.WORKING_LEGS, SoundEventKeys.WORKING_STRICT_MODEL, SoundEventKeys.WORKING_BYTE_MODEL);
    }
}
