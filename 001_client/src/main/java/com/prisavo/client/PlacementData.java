/*
 * Carries an update type, a TicketStorage and two immutable lists of resource locations. It is
 * built either from collections or by reading an ExtendedByteBuf, and addListener writes it back.
 * The wire order is the type enum, the settings, the entries, and then the init entries only when
 * the type is INIT. Both the reading constructor and addListener must keep that order and the INIT
 * check in step.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.List;

public final class PlacementData implements Listenable {

    // Fields

    private final UpdateType type;
    private final TicketStorage settings;
    private final List entries;
    private final List initEntries;

    // Constructor

    public PlacementData(UpdateType type, Collection entries, Collection initEntries, TicketStorage settings) {
        this.type = type;
        // Copying into ImmutableList means later changes to the caller's collections are not seen,
        // and the getters hand out lists that cannot be modified.
        this.entries = ImmutableList.copyOf(entries);
        this.initEntries = ImmutableList.copyOf(initEntries);
        this.settings = settings;
    }

    /**
     * Reads the fields in the same order addListener writes them.
     */
    public PlacementData(ExtendedByteBuf buffer) {
        this.type = buffer.readEnum(UpdateType.class);
        this.settings = TicketStorage.read(buffer);
        this.entries = buffer.readList(ExtendedByteBuf::readResourceLocation);
        if (this.type == UpdateType.INIT) {
            this.initEntries = buffer.readList(ExtendedByteBuf::readResourceLocation);
        } else {
            // For any type other than INIT, nothing is on the wire for init entries, so an empty
            // list is used.
            this.initEntries = ImmutableList.of();
        }
    }

    // Methods

    public UpdateType getType() {
        return this.type;
    }

    public TicketStorage getSettings() {
        return this.settings;
    }

    public List getEntries() {
        return this.entries;
    }

    public List getInitEntries() {
        return this.initEntries;
    }

    @Override
    public void removeListener(ScreenHost functor) {
        // Casts the argument to EntityTypeVisitor and dispatches through visit; any other
        // ScreenHost throws ClassCastException.
        this.visit((EntityTypeVisitor) functor);
    }

    @Override
    public void addListener(ExtendedByteBuf buffer) {
        buffer.writeEnum(this.type);
        this.settings.addListener(buffer);
        buffer.writeCollection(this.entries, ExtendedByteBuf::writeResourceLocation);
        // This check must match the one in the reading constructor, or a reader would consume the
        // wrong bytes.
        if (this.type == UpdateType.INIT) {
            buffer.writeCollection(this.initEntries, ExtendedByteBuf::writeResourceLocation);
        }
    }

    public void visit(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }
}
