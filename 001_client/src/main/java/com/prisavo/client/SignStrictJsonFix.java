/*
 * A data-fixer step for sign block entities that rewrites the text lines Text1 to Text4 as JSON
 * text components. Each line goes through normalizeJsonText in turn, and the updated Dynamic from
 * one call is passed into the next.
 */
package com.prisavo.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.mojang.datafixers.DSL;
import com.mojang.datafixers.Typed;
import com.mojang.datafixers.schemas.Schema;
import com.mojang.serialization.Dynamic;

import java.util.function.Function;

import org.apache.commons.lang3.StringUtils;

public final class SignStrictJsonFix extends ChoiceTypeFix {
    public static final Gson GSON = new GsonBuilder().registerTypeAdapter(TextNode.class, new ComponentSerializer()).create();

    private Dynamic normalizeJsonText(Dynamic data, String key) {
        TextNode component = null;
        // A missing key reads as the empty string, so an absent line becomes the empty component.
        String text = data.get(key).asString("");
        if ("null".equals(text) || StringUtils.isEmpty(text)) {
            component = PlainTextComponent.EMPTY;
        } else if ((text.charAt(0) != '\"' || text.charAt(text.length() - 1) != '\"') && (text.charAt(0) != '{' || text.charAt(text.length() - 1) != '}')) {
            component = new PlainTextComponent(text);
        } else {
            // Three parsers are tried in turn: the shared Gson instance, then
            // ComponentSerializer.fromJson, then the lenient parser. Each parse exception is
            // swallowed so the next parser can run, and if all three fail the raw text is kept as
            // plain text.
            try {
                component = (TextNode) JsonUtils.fromJson(GSON, text, TextNode.class, true);
                // A parse that returns null becomes the empty component, which makes the later
                // fallbacks skip.
                if (component == null) {
                    component = PlainTextComponent.EMPTY;
                }
            } catch (JsonParseException jsonparseexception) {}

            if (component == null) {
                try {
                    component = ComponentSerializer.fromJson(text);
                } catch (JsonParseException jsonparseexception1) {}
            }

            if (component == null) {
                try {
                    component = ComponentSerializer.fromJsonLenient(text);
                } catch (JsonParseException jsonparseexception2) {}
            }

            if (component == null) {
                component = new PlainTextComponent(text);
            }
        }

        // Every branch ends here, so plain and empty lines are also stored in serialized JSON
        // form.
        return data.set(key, data.createString(ComponentSerializer.toJson(component)));
    }

    public SignStrictJsonFix(Schema outputSchema, boolean changesType) {
        super(outputSchema, changesType, "BlockEntitySignTextStrictJsonFix", TypeReferences.BLOCK_ENTITY, "Sign");
    }

    @Override
    public Typed fixTyped(Typed inTyped) {
        return inTyped.update(DSL.remainderFinder(), (Function<Dynamic, Dynamic>) (data) -> {
            data = this.normalizeJsonText(data, "Text1");
            data = this.normalizeJsonText(data, "Text2");
            data = this.normalizeJsonText(data, "Text3");
            return this.normalizeJsonText(data, "Text4");
        });
    }
}
