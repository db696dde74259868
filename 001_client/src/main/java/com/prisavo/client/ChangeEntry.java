/*
 * Describes one named list change, identified by an action code from 0 to 4, and writes it to or
 * reads it from an ExtendedByteBuf. The action code alone decides what follows the name on the
 * wire: hasParameters adds an ItemRecord for codes 0 and 2, and hasValues adds a string list for
 * codes 0, 3 and 4. The static factories fill in matching fields for each code, and getAction and
 * getLegacyAction map the code back to a ListChangeType.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.Optional;
import java.util.function.BiConsumer;

import javax.annotation.Nullable;

public final class ChangeEntry implements Listenable {
    private final Optional<ItemRecord> parameters;
    private final int action;
    private final String name;
    private static final int MAX_SIZE = 40;
    private static final int ACTION_CLEAR = 1;
    private static final int ACTION_NONE = 0;
    private static final int MAX_LENGTH = 40;
    private static final int ACTION_ADD_ALL = 3;
    private static final int ACTION_REPLACE = 4;
    private final Collection values;
    private static final int ACTION_ADD = 2;

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeString(this.name);
        buf.writeByte(this.action);
        if (hasParameters(this.action)) {
            ((ItemRecord)this.parameters.orElseThrow(() -> {
                return new IllegalStateException("Parameters not present, but method is" + this.action);
            })).writeTo(buf);
        }

        if (hasValues(this.action)) {
            buf.writeCollection(this.values, (BiConsumer<ExtendedByteBuf, String>) ExtendedByteBuf::writeString);
        }

    }

    /**
     * copyOf gives the entry its own immutable list, so later changes to the caller's collection
     * do not reach it.
     */
    private ChangeEntry(String name, int action, Optional parameters, Collection values) {
        this.name = name;
        this.action = action;
        this.parameters = parameters;
        this.values = ImmutableList.copyOf(values);
    }

    /**
     * Fields are read in the order addListener writes them, and the same action code decides
     * whether a record and a list follow.
     */
    public ChangeEntry(ExtendedByteBuf buf) {
        this.name = buf.readBoundedString(16);
        this.action = buf.readByte();
        if (hasParameters(this.action)) {
            this.parameters = Optional.of(new ItemRecord(buf));
        } else {
            this.parameters = Optional.empty();
        }

        if (hasValues(this.action)) {
            this.values = buf.readList(ExtendedByteBuf::readString);
        } else {
            this.values = ImmutableList.of();
        }

    }

    public Collection getValues() {
        return this.values;
    }

    private static boolean hasValues(int action) {
        switch(action) {
        case 0:
        case 3:
        case 4:
            return true;
        case 1:
        case 2:
        default:
            return false;
        }
    }

    @Override
    public void removeListener(ScreenHost listener) {
        this.visit((EntityTypeVisitor)listener);
    }

    @Nullable
    public ListChangeType getAction() {
        switch(this.action) {
        case 0:
        case 3:
            return ListChangeType.ADD;
        case 1:
        case 2:
        default:
            return null;
        case 4:
            return ListChangeType.REMOVE;
        }
    }

    public Optional getParameters() {
        return this.parameters;
    }

    /**
     * Any type other than ADD, including null, becomes code 4. The single value travels as the
     * value list, and no parameters are set.
     */
    public static ChangeEntry ofOperation(StyleState state, String value, ListChangeType type) {
        return new ChangeEntry(state.getName(), type == ListChangeType.ADD ? 3 : 4, Optional.empty(), ImmutableList.of(value));
    }

    private static boolean hasParameters(int action) {
        switch(action) {
        case 2:
        case 0:
            return true;
        case 1:
        default:
            return false;
        }
    }

    public static ChangeEntry ofClear(StyleState state) {
        return new ChangeEntry(state.getName(), 1, Optional.empty(), ImmutableList.of());
    }

    public void visit(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }

    /**
     * With includeChildren the entry uses code 0 and carries both an ItemRecord of the state and
     * its children. Without it, code 2 carries only the record and an empty list.
     */
    public static ChangeEntry ofOption(StyleState state, boolean includeChildren) {
        return new ChangeEntry(state.getName(), includeChildren ? 0 : 2, Optional.of(new ItemRecord(state)), (Collection)(includeChildren ? state.getChildren() : ImmutableList.of()));
    }

    @Nullable
    public ListChangeType getLegacyAction() {
        switch(this.action) {
        case 0:
            return ListChangeType.ADD;
        case 1:
            return ListChangeType.REMOVE;
        default:
            return null;
        }
    }

    public String getName() {
        return this.name;
    }
}
