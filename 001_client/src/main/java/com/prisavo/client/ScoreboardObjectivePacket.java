package com.prisavo.client;

import java.util.Objects;

import javax.annotation.Nullable;

/**
 * The wire order is name, change type, display name, then the integer unless the change is REMOVE.
 */
public final class ScoreboardObjectivePacket implements Listenable {
    /**
     * The unique identifier used to reference the objective.
     */
    private final String objectiveName;
    /**
     * Optional display name of the objective.
     */
    @Nullable
    private final String displayName;
    /**
     * The kind of change this packet applies to the objective.
     */
    private final SectionChangeType renderType;
    /**
     * Integer value sent unless the objective is removed.
     */
    private final int sortOrder;

    /**
     * Creates a scoreboard objective packet.
     *
     * @param renderType objective change type
     * @param displayName optional objective name, required unless removing
     * @param objectiveName objective identifier
     * @param sortOrder integer value sent with the objective
     */
    public ScoreboardObjectivePacket(SectionChangeType renderType, @Nullable String displayName, String objectiveName, int sortOrder) {
        // A null display name is allowed only with REMOVE; any other type throws.
        if (renderType == SectionChangeType.REMOVE || displayName != null) {
            this.objectiveName = objectiveName;
            this.displayName = displayName;
            this.sortOrder = sortOrder;
            this.renderType = renderType;
        } else {
            throw new IllegalArgumentException("Need an objective name");
        }
    }

    /**
     * Deserializes scoreboard objective data from a packet buffer.
     *
     * @param buffer extended byte buffer containing objective information
     */
    public ScoreboardObjectivePacket(ExtendedByteBuf buffer) {
        // Reads in the same order addListener writes. The name is bounded to 40 characters and the
        // display name to 16.
        this.objectiveName = buffer.readBoundedString(40);
        this.renderType = (SectionChangeType) buffer.readEnum(SectionChangeType.class);
        String string = buffer.readBoundedString(16);
        // An empty display name on the wire means null, so a non-null empty name comes back as
        // null.
        this.displayName = Objects.equals(string, "") ? null : string;
        if (this.renderType != SectionChangeType.REMOVE) {
            this.sortOrder = buffer.readVarInt();
        } else {
            // REMOVE packets carry no integer, so 0 fills the field.
            this.sortOrder = 0;
        }
    }

    /**
     * Serializes objective information into a packet buffer.
     *
     * @param buffer extended byte buffer receiving objective data
     */
    @Override
    public void addListener(ExtendedByteBuf buffer) {
        buffer.writeString(this.objectiveName);
        buffer.writeEnum(this.renderType);
        // The display field is always written, even for REMOVE, with "" standing for null.
        buffer.writeString(this.displayName == null ? "" : this.displayName);
        if (this.renderType != SectionChangeType.REMOVE) {
            buffer.writeVarInt(this.sortOrder);
        }

    }

    /**
     * Retrieves the objective identifier.
     *
     * @return identifier used to reference the objective
     */
    public String getObjectiveName() {
        return this.objectiveName;
    }

    /**
     * Retrieves the objective display name.
     *
     * @return optional objective display name
     */
    @Nullable
    public String getDisplayName() {
        return this.displayName;
    }

    /**
     * Retrieves the kind of change for the objective.
     *
     * @return objective change type
     */
    public SectionChangeType getRenderType() {
        return this.renderType;
    }

    /**
     * Retrieves the integer value sent with the objective.
     *
     * @return the integer value, 0 when removing
     */
    public int getSortOrder() {
        return this.sortOrder;
    }

    /**
     * Dispatches this packet to the associated visitor.
     *
     * @param visitor packet visitor
     */
    public void dispatchTo(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }

    /**
     * Delegates packet processing to the visitor associated with this packet.
     *
     * @param handler handler that is also a packet visitor
     */
    @Override
    public void removeListener(ScreenHost handler) {
        // Throws ClassCastException when handler is not an EntityTypeVisitor.
        this.dispatchTo((EntityTypeVisitor)handler);
    }
}
