package com.prisavo.client;

public final class FunctionTagSerializer extends ValueHandler {
    public FunctionTagSerializer() {
        super(new ResourceLocation("function_tag"), GroupMover.class);
    }

    public void writeTag(CompoundTag value, GroupMover tag) {
        value.putString("Name", tag.owner.toString());
    }
    @Override
    public void writeValue(CompoundTag tag, TimerCallback value) {
        this.writeTag(tag, (GroupMover)value);
    }

    @Override
    public GroupMover readValue(CompoundTag tag) {
        ResourceLocation resourcelocation = new ResourceLocation(tag.getString("Name"));
        return new GroupMover(resourcelocation);
    }
}
