package com.prisavo.client;

import com.google.common.collect.Lists;
import com.mojang.brigadier.context.StringRange;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;

import java.util.List;

/**
 * Command suggestions sent to the client in answer to a request (IndexedName), under the request's
 * id: the range of the typed line they replace, then each suggestion's text and tooltip.
 */
public final class SuggestionsPacket implements Listenable {
    private final int id;
    private final Suggestions suggestions;

    public SuggestionsPacket(int id, Suggestions suggestions) {
        this.id = id;
        this.suggestions = suggestions;
    }

    public SuggestionsPacket(ExtendedByteBuf buf) {
        this.id = buf.readVarInt();
        int start = buf.readVarInt();
        StringRange range = StringRange.between(start, start + buf.readVarInt());
        int count = buf.readVarInt();
        List<Suggestion> list = Lists.newArrayListWithCapacity(count);
        for (int i = 0; i < count; i++) {
            String text = buf.readString();
            list.add(new Suggestion(range, text, buf.readBoolean() ? buf.readComponent() : null));
        }
        this.suggestions = new Suggestions(range, list);
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeVarInt(this.id);
        buf.writeVarInt(this.suggestions.getRange().getStart());
        buf.writeVarInt(this.suggestions.getRange().getEnd() - this.suggestions.getRange().getStart());
        buf.writeVarInt(this.suggestions.getList().size());
        for (Suggestion suggestion : this.suggestions.getList()) {
            buf.writeString(suggestion.getText());
            buf.writeBoolean(suggestion.getTooltip() != null);
            if (suggestion.getTooltip() != null) {
                buf.writeComponent(ComponentUtils.asComponent(suggestion.getTooltip()));
            }
        }
    }

    public int getId() {
        return this.id;
    }

    public Suggestions getSuggestions() {
        return this.suggestions;
    }

    @Override
    public void removeListener(ScreenHost handler) {
        // The cast throws ClassCastException unless handler is a EntityTypeVisitor.
        this.handle((EntityTypeVisitor) handler);
    }

    public void handle(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }
}
