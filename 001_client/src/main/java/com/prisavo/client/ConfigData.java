/*
 * Holds an immutable set of area and structure settings and moves them through an ExtendedByteBuf.
 * The buffer constructor reads fields in exactly the order addListener writes them, so the two
 * must change together. On reading, offsets, sizes, the name length and the probability are
 * clamped or bounded, so a decoded instance stays within those ranges even when the writer's
 * values did not. The three booleans travel packed into one flags byte. removeListener and accept
 * hand the instance to a MessageVisitor through visitConfigData.
 */
package com.prisavo.client;

public final class ConfigData implements Listenable {

    private final BlockPos origin;
    private final AreaAction mode;
    private final StructureBlockMode replacement;
    private final String key;

    private final BlockPos offset;
    private final BlockPos size;
    private final Mirror placement;
    private final Rotation3 spawnRule;
    private final String name;
    private final boolean replaceable;
    private final boolean persistent;
    private final boolean required;
    private final float probability;
    private final long seed;

    public ConfigData(final BlockPos origin,
                      final AreaAction mode, final StructureBlockMode replacement, final String key,
                      final BlockPos offset, final BlockPos size, final Mirror placement, final Rotation3 spawnRule,
                      final String name, final boolean replaceable, final boolean persistent, final boolean required,
                      final float probability, final long seed) {
        this.origin = origin;
        this.mode = mode;
        this.replacement =  replacement;
        this.key = key;
        this.offset = offset;
        this.size = size;
        this.placement = placement;
        this.spawnRule = spawnRule;
        this.name = name;
        this.replaceable = replaceable;
        this.persistent = persistent;
        this.required = required;
        this.probability = probability;
        this.seed = seed;
    }

    /**
     * Casts the host to MessageVisitor before dispatching, so a host that does not implement it
     * throws ClassCastException here.
     */
    @Override
    public void removeListener(final ScreenHost contractHost) {
        accept((MessageVisitor) contractHost);
    }

    /**
     * Decodes in the same field order that addListener encodes; reading in any other order would
     * shift every later field.
     */
    public ConfigData(final ExtendedByteBuf buf) {
        this.origin = buf.readBlockPos();
        this.mode = buf.readEnum(AreaAction.class);
        this.replacement = buf.readEnum(StructureBlockMode.class);
        this.key = buf.readString();
        // One bound shared by the offset and size clamps below.
        final int max = 48;
        // Each offset axis is clamped to -48..48, so a read byte of -60 becomes -48 and 30 stays
        // 30.
        this.offset = new BlockPos(MathUtils.clampInt(buf.readByte(), -max, max), MathUtils.clampInt(buf.readByte(), -max, max), MathUtils.clampInt(buf.readByte(), -max, max));
        // Size axes may not be negative: a read value of -5 becomes 0, and anything above 48
        // becomes 48.
        this.size = new BlockPos(MathUtils.clampInt(buf.readByte(), 0, max), MathUtils.clampInt(buf.readByte(), 0, max), MathUtils.clampInt(buf.readByte(), 0, max));
        this.placement = buf.readEnum(Mirror.class);
        this.spawnRule = buf.readEnum(Rotation3.class);
        // The name is read with a 128-character bound, while the key above is read without one.
        this.name = buf.readBoundedString(128);
        // Keeps the probability within 0 to 1, so 1.5 becomes 1 and -0.2 becomes 0.
        this.probability = MathUtils.clampFloat(buf.readFloat(), 0, 1);
        this.seed = buf.readVarLong();
        // Unpacks the booleans from one byte; a flags value of 5 gives replaceable and required
        // true and persistent false, since 5 & 2 is 0.
        final byte flags = buf.readByte();
        this.replaceable = (flags & FLAG_REPLACEABLE) != 0;
        this.persistent = (flags & FLAG_PERSISTENT) != 0;
        this.required   = (flags & FLAG_REQUIRED)  != 0;
    }

    public BlockPos getOrigin() {
        return origin;
    }

    public AreaAction getMode() {
        return mode;
    }

    public StructureBlockMode getReplacement() {
        return replacement;
    }

    public BlockPos getOffset() {
        return offset;
    }

    public BlockPos getSize() {
        return size;
    }

    public Mirror getPlacement() {
        return placement;
    }

    public Rotation3 getSpawnRule() {
        return spawnRule;
    }

    public String getName() {
        return name;
    }

    public boolean isReplaceable() {
        return replaceable;
    }

    public boolean isPersistent() {
        return persistent;
    }

    public boolean isRequired() {
        return required;
    }

    public float getProbability() {
        return probability;
    }

    public long getSeed() {
        return seed;
    }

    public String getKey() {
        return key;
    }

    @Override
    public void addListener(final ExtendedByteBuf buf) {
        // Writes in the order the buffer constructor reads.
        buf.writeBlockPos(this.origin);
        buf.writeEnum(this.mode);
        buf.writeEnum(this.replacement);
        buf.writeString(this.key);
        // Each offset and size axis goes out as a single byte, which the reader then clamps to the
        // ranges above.
        buf.writeByte(this.offset.getX());
        buf.writeByte(this.offset.getY());
        buf.writeByte(this.offset.getZ());
        buf.writeByte(this.size.getX());
        buf.writeByte(this.size.getY());
        buf.writeByte(this.size.getZ());
        buf.writeEnum(this.placement);
        buf.writeEnum(this.spawnRule);
        buf.writeString(this.name);
        buf.writeFloat(this.probability);
        buf.writeVarLong(this.seed);
        // Packs the three booleans into one byte: replaceable and required together give 1 | 4 =
        // 5.
        int flags = 0;
        if(replaceable) {
            flags |= FLAG_REPLACEABLE;
        }
        if(persistent) {
            flags |= FLAG_PERSISTENT;
        }
        if(required) {
            flags |= FLAG_REQUIRED;
        }
        buf.writeByte(flags);
    }

    /**
     * Bits of the packed flags byte.
     */
    private static final int FLAG_REPLACEABLE = 1 << 0;
    private static final int FLAG_PERSISTENT = 1 << 1;
    private static final int FLAG_REQUIRED = 1 << 2;

    /**
     * Double dispatch into the visitor's ConfigData handler.
     */
    public void accept(final MessageVisitor visitor) {
        visitor.visitConfigData(this);
    }
}
