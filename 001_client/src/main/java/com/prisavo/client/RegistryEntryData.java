/*
 * A network message carrying a block position, three resource locations, a name and a JointType
 * alignment. It is read from a buffer by one constructor and written back by addListener, and
 * removeListener dispatches it to a MessageVisitor.
 */
package com.prisavo.client;

public final class RegistryEntryData implements Listenable {
    private final String name;
    private final JointType alignment;
    private final ResourceLocation third;
    private final ResourceLocation second;
    private final BlockPos origin;
    private final ResourceLocation first;

    public RegistryEntryData(BlockPos origin, ResourceLocation first, ResourceLocation second, ResourceLocation third, String name, JointType alignment) {
        this.origin = origin;
        this.first = first;
        this.second = second;
        this.third = third;
        this.name = name;
        this.alignment = alignment;
    }

    public JointType getAlignment() {
        return alignment;
    }

    /**
     * Reads fields in exactly the order addListener writes them: origin, first, second, third,
     * name, alignment. Changing one side without the other misreads every later field.
     */
    public RegistryEntryData(ExtendedByteBuf buf) {
        this.origin = buf.readBlockPos();
        this.first = buf.readResourceLocation();
        this.second = buf.readResourceLocation();
        this.third = buf.readResourceLocation();
        this.name = buf.readString();
        // An alignment name that JointType.byName does not recognise falls back to
        // JointType.ALIGNED instead of failing.
        this.alignment = (JointType) JointType.byName(buf.readString()).orElse(JointType.ALIGNED);
    }

    public void acceptVisitor(MessageVisitor visitor) {
        visitor.visitRegistryEntryData(this);
    }

    public ResourceLocation getFirst() {
        return first;
    }

    public ResourceLocation getSecond() {
        return second;
    }

    public String getName() {
        return name;
    }

    public BlockPos getOrigin() {
        return origin;
    }

    public ResourceLocation getThird() {
        return third;
    }

    @Override
    public void removeListener(ScreenHost listener) {
        // The listener is cast to MessageVisitor, so it must implement that interface or a
        // ClassCastException is thrown.
        acceptVisitor((MessageVisitor) listener);
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeBlockPos(origin);
        buf.writeResourceLocation(first);
        buf.writeResourceLocation(second);
        buf.writeResourceLocation(third);
        buf.writeString(name);
        // Alignment is sent by its serialized name, which the reading constructor turns back with
        // JointType.byName.
        buf.writeString(alignment.getSerializedName());
    }
}
