package com.prisavo.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.datafixers.DSL;
import com.mojang.datafixers.TypeRewriteRule;
import com.mojang.datafixers.Typed;
import com.mojang.datafixers.schemas.Schema;
import com.mojang.datafixers.types.Type;
import com.mojang.datafixers.types.templates.TaggedChoice;
import com.mojang.datafixers.types.templates.TypeTemplate;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.JsonOps;
import java.util.Map;
import java.util.function.Supplier;
import org.junit.jupiter.api.Test;

class DataFixTest {
    // The client has no schema that declares entities, block entities, options, objectives and item
    // stacks, so these declare them: an entity or block entity is the choice its "id" names, options
    // and objectives are plain data, an item stack has a "tag".
    private static Schema schema(int version, Schema parent) {
        return new Schema(version, parent) {
            @Override
            public Map<String, Supplier<TypeTemplate>> registerEntities(Schema schema) {
                Map<String, Supplier<TypeTemplate>> map = super.registerEntities(schema);
                schema.registerSimple(map, "TippedArrow");
                schema.registerSimple(map, "Arrow");
                schema.registerSimple(map, "Pig");
                return map;
            }

            @Override
            public Map<String, Supplier<TypeTemplate>> registerBlockEntities(Schema schema) {
                Map<String, Supplier<TypeTemplate>> map = super.registerBlockEntities(schema);
                schema.registerSimple(map, "minecraft:command_block");
                schema.registerSimple(map, "minecraft:chest");
                return map;
            }

            @Override
            public void registerTypes(Schema schema, Map<String, Supplier<TypeTemplate>> entityTypes, Map<String, Supplier<TypeTemplate>> blockEntityTypes) {
                schema.registerType(false, TypeReferences.ENTITY, () -> new TaggedChoice("id", entityTypes));
                schema.registerType(false, TypeReferences.OPTIONS, DSL::remainder);
                schema.registerType(false, TypeReferences.BLOCK_ENTITY, () -> new TaggedChoice("id", blockEntityTypes));
                schema.registerType(false, TypeReferences.ITEM_STACK, () -> DSL.optionalFields("tag", DSL.remainder()));
                schema.registerType(false, TypeReferences.OBJECTIVE, DSL::remainder);
            }
        };
    }

    private static Dynamic<?> json(String... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new Dynamic<>(JsonOps.INSTANCE, object);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object rewrite(TypeRewriteRule rule, Type type, Dynamic<?> data) {
        return rule.rewrite(new Typed(type, JsonOps.INSTANCE, type.read(data).get())).getValue();
    }

    @Test
    void entityRenameFixRenamesOnlyItsEntityAndKeepsTheData() {
        Schema input = schema(1, null);
        TypeRewriteRule rule = new TippedArrowFix(schema(2, input), false).makeRule();
        Type<?> entity = input.findChoiceType(TypeReferences.ENTITY);

        Dynamic<?> arrow = json("id", "TippedArrow", "Potion", "healing");
        assertEquals(Pair.of("Arrow", arrow), rewrite(rule, entity, arrow));
        Dynamic<?> pig = json("id", "Pig");
        assertEquals(Pair.of("Pig", pig), rewrite(rule, entity, pig));
    }

    @Test
    void languageFixLowerCasesOnlyTheLanguage() {
        Schema input = schema(1, null);
        Schema output = schema(2, input);
        Type<?> options = input.getType(TypeReferences.OPTIONS);
        Dynamic<?> data = json("lang", "EN_us", "useVbo", "false");

        Pair<?, ?> lowered = (Pair<?, ?>) rewrite(new LowerCaseLanguageFix(output, false).makeRule(), options, data);
        assertEquals(json("lang", "en_us", "useVbo", "false"), lowered.getSecond());
    }

    @Test
    void aFilledMapsDamageBecomesTheMapIdInItsTag() {
        Schema input = schema(1, null);
        TypeRewriteRule rule = new FilledMapDamageToMapIdFix(schema(2, input), false).makeRule();
        JsonObject map = new JsonObject();
        map.addProperty("id", "minecraft:filled_map");
        map.addProperty("Damage", 5);
        Pair<?, ?> fixed = (Pair<?, ?>) rewrite(rule, input.getType(TypeReferences.ITEM_STACK), new Dynamic<>(JsonOps.INSTANCE, map));
        assertEquals(5, ((Dynamic<?>) fixed.getSecond()).get("tag").get("map").asInt(0));
    }

    @Test
    void aCampfiresItemsAreTypedAsItemStacksSoItemFixesReachThem() {
        Schema campfire = new CampfireFix(2, schema(1, null));
        Type<?> items = campfire.getChoiceType(TypeReferences.BLOCK_ENTITY, "minecraft:campfire").findFieldType("Items");
        assertEquals(DSL.list(TypeReferences.ITEM_STACK.in(campfire)).apply(campfire), items);
    }

    // A block entity's custom name becomes a text component, save a command block's, which stays as it is.
    @Test
    void customNamesBecomeComponentsSaveACommandBlocks() {
        Schema input = schema(1, null);
        TypeRewriteRule rule = new CustomNameToComponentFix(schema(2, input), false).makeRule();
        Type<?> blockEntity = input.getType(TypeReferences.BLOCK_ENTITY);

        Dynamic<?> commandBlock = json("id", "minecraft:command_block", "CustomName", "say hi");
        assertEquals(Pair.of("minecraft:command_block", commandBlock), ((Pair<?, ?>) rewrite(rule, blockEntity, commandBlock)).getSecond());
        Dynamic<?> chest = json("id", "minecraft:chest", "CustomName", "Loot");
        assertEquals(Pair.of("minecraft:chest", json("id", "minecraft:chest", "CustomName", "{\"text\":\"Loot\"}")), ((Pair<?, ?>) rewrite(rule, blockEntity, chest)).getSecond());
    }

    // An objective's criteria name "type:id", with dots for colons, is split into its statistic type and id.
    @Test
    void anObjectivesCriteriaNameIsSplitIntoTypeAndId() {
        JsonElement fixed = new CriteriaNameFixer().apply(JsonOps.INSTANCE, (JsonElement) json("CriteriaName", "minecraft.mined:minecraft.stone").getValue());
        assertEquals(json("type", "minecraft:mined", "id", "minecraft:stone").getValue(), fixed.getAsJsonObject().get("CriteriaType"));
    }

    // An objective's plain display name becomes a text component.
    @Test
    void anObjectivesDisplayNameBecomesAComponent() {
        Schema input = schema(1, null);
        TypeRewriteRule rule = new ObjectiveDisplayNameFix(schema(2, input), false).makeRule();
        Pair<?, ?> fixed = (Pair<?, ?>) rewrite(rule, input.getType(TypeReferences.OBJECTIVE), json("Name", "kills", "DisplayName", "Kills"));
        assertEquals(json("Name", "kills", "DisplayName", "{\"text\":\"Kills\"}"), fixed.getSecond());
    }
}
