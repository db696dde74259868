package com.prisavo.client;

/**
 * Where two jigsaw pieces meet: the junction's position, the height step across it and how the
 * piece on the other side fits the ground.
 */
public record SamplePoint(int offsetX, int offsetY, int offsetZ, int deltaY, ShapeType projection) {
    /**
     * The junction as saved with its piece.
     */
    public CompoundTag toTag() {
        CompoundTag tag = new CompoundTag();
        tag.putInt("source_x", this.offsetX);
        tag.putInt("source_ground_y", this.offsetY);
        tag.putInt("source_z", this.offsetZ);
        tag.putInt("delta_y", this.deltaY);
        tag.putString("dest_proj", this.projection.getSerializedName());
        return tag;
    }
}
