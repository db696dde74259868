package com.prisavo.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.Lists;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.Lifecycle;

import java.util.List;

import org.junit.jupiter.api.Test;

class TextAndDataTest {
    @Test
    void locationsParseAndPrintAsNamespaceColonPath() {
        ResourceLocation location = new ResourceLocation("custom:block/stone");
        assertEquals("custom", location.getNamespace());
        assertEquals("block/stone", location.getPath());
        assertEquals("custom:block/stone", location.toString());
        assertEquals(location, ResourceLocation.tryParse("custom:block/stone"));
        assertEquals(new ResourceLocation("stone").getNamespace(), new ResourceLocation(":stone").getNamespace());
        assertNull(ResourceLocation.tryParse("Custom:Stone"));

        VariantIdentifier variant = new VariantIdentifier("custom:chest#FACING=north");
        assertEquals("custom:chest#facing=north", variant.toString());
        assertEquals(new ResourceLocation("custom:chest"), new ResourceLocation(variant.getNamespace(), variant.getPath()));

        ResourceLocationAdapter adapter = new ResourceLocationAdapter();
        JsonElement json = adapter.serialize(location, ResourceLocation.class, null);
        assertEquals("\"custom:block/stone\"", json.toString());
        assertEquals(location, adapter.deserialize(json, ResourceLocation.class, null));
    }

    @Test
    void registryFindsValuesByNameIdAndKeyAndWritesThemAsNames() {
        Registry registry = new Registry(ResourceKey.create(new ResourceLocation("test_values")), Lifecycle.stable());
        Registries.register(registry, "custom:first", "one");
        Registries.register(registry, new ResourceLocation("custom:second"), "two");

        assertEquals("two", registry.get(new ResourceLocation("custom:second")));
        assertEquals(new ResourceLocation("custom:first"), registry.getKey("one"));
        assertEquals(1, registry.getId("two"));
        assertEquals("one", registry.byId(0));
        assertEquals(-1, registry.getId("three"));
        assertTrue(registry.getOptional(new ResourceLocation("custom:third")).isEmpty());
        assertEquals(Lists.newArrayList("one", "two"), Lists.newArrayList(registry));

        JsonElement json = (JsonElement) registry.encodeStart(JsonOps.INSTANCE, "two").getOrThrow(false, message -> {});
        assertEquals("\"custom:second\"", json.toString());
        assertEquals("one", registry.parse(JsonOps.INSTANCE, JsonOps.INSTANCE.createString("custom:first")).getOrThrow(false, message -> {}));
        assertTrue(registry.parse(JsonOps.INSTANCE, JsonOps.INSTANCE.createString("custom:third")).error().isPresent());

        NamedRegistry defaulted = new NamedRegistry("custom:none", ResourceKey.create(new ResourceLocation("test_defaulted")), Lifecycle.stable());
        Registries.register(defaulted, "custom:none", "nothing");
        Registries.register(defaulted, "custom:some", "something");
        assertEquals("nothing", defaulted.get(new ResourceLocation("custom:missing")));
        assertEquals(new ResourceLocation("custom:none"), defaulted.getKey("unregistered"));
    }

    // Text that ends inside a typed array right after a comma is a syntax error, as any other
    // unfinished tag is.
    @Test
    void aTagEndingInATypedArrayAfterACommaIsASyntaxError() {
        assertThrows(CommandSyntaxException.class, () -> TagParser.parseTag("{a:[I;1,"));
    }

    // A recipe's unlock advancement that either of its criteria meets says so in its JSON, which
    // fromJson reads back.
    @Test
    void anAdvancementsRequirementsAreWrittenToItsJson() {
        AdvancementBuilder builder = AdvancementBuilder.create().addCriterion("has_stone", RecipeUnlockedTrigger.forRecipe(new ResourceLocation("custom:stone")))
                .addCriterion("has_the_recipe", RecipeUnlockedTrigger.forRecipe(new ResourceLocation("custom:cobble")))
                .requirements(names -> new String[][] {names.toArray(new String[0])});
        assertEquals("[[\"has_stone\",\"has_the_recipe\"]]", String.valueOf(builder.serializeToJson().get("requirements")));
    }

    // An item predicate's enchantment entry with neither an enchantment nor levels asks nothing,
    // so it matches an item with no enchantments; one with levels still wants an enchantment.
    @Test
    void anEnchantmentEntryWithNoLevelsMatchesAnUnenchantedItem() {
        ItemStack sword = new ItemStack(Items.IRON_SWORD);
        assertTrue(ItemPredicate.fromJson(JsonParser.parseString("{\"enchantments\":[{}]}")).matches(sword));
        assertFalse(ItemPredicate.fromJson(JsonParser.parseString("{\"enchantments\":[{\"levels\":{\"min\":1}}]}")).matches(sword));
    }

    // A distance predicate written to JSON reads back with each axis's own bounds.
    @Test
    void aDistancePredicateReadsEachAxisBackFromItsJson() {
        DistancePredicate predicate = DistancePredicate.deserialize(new DistancePredicate(DoubleRange.atMost(1.0), DoubleRange.ANY, DoubleRange.ANY, DoubleRange.ANY, DoubleRange.ANY).serialize());
        assertFalse(predicate.matches(0.0, 0.0, 0.0, 2.0, 0.0, 0.0));
        assertTrue(predicate.matches(0.0, 0.0, 0.0, 0.5, 0.0, 2.0));
    }

    // A fishing rod criterion written to JSON and read back keeps its rod predicate: one rod, where
    // it asks for two, does not meet it.
    @Test
    void aFishingRodCriterionReadBackFromItsJsonKeepsItsRodPredicate() {
        ItemPredicate rod = ItemPredicate.fromJson(JsonParser.parseString("{\"count\":2}"));
        EntityItemCriterion written = EntityItemCriterion.create(rod, EntityPredicate.EMPTY, ItemPredicate.ANY);
        EntityItemCriterion read = new FishingRodHookedTrigger().parseTrigger(written.toJson(GsonSerializer.INSTANCE), ConditionList.EMPTY, null);
        assertFalse(read.matches(new ItemStack(Items.FISHING_ROD), null, List.of()));
    }

    // A location predicate written to JSON reads back with each axis's own bounds.
    @Test
    void aLocationPredicateReadsEachAxisBackFromItsJson() {
        LocationPredicate predicate = LocationPredicate.fromJson(new LocationPredicate(DoubleRange.between(10.0, 20.0), DoubleRange.ANY, DoubleRange.ANY, null, null, null, null, LightCondition.NONE, BlockPredicate.ANY, FluidPredicate.ANY).toJson());
        assertFalse(predicate.matches(null, 5.0, 0.0, 0.0));
    }
}
