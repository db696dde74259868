/*
 * Builds and registers the client's items once, while the class initializes. Every field except
 * the five aliases at the end creates an item, hands it to one of the private helpers and keeps
 * the returned object. Block items go through registerSimple or registerBlockItem to registerItem,
 * which takes the id from the block's key in Registries.BLOCK. Other items go through
 * registerByName with a literal id. Both paths end in registerRaw, which first maps a BlockItem's
 * block in Item.REGISTRY and then adds the item to Registries.ITEM. Field initializers run top to
 * bottom, so registration order is declaration order and a field can only read fields above it.
 */
package com.prisavo.client;

import java.util.Optional;
import java.util.function.Function;

/**
 * All members are static, so the class is used through its fields and methods and never through an
 * instance. The first active use of the class, such as reading Items.STICK or calling
 * registerItem, runs every field initializer below in one pass, in textual order. If any
 * initializer throws, class initialization fails and the fields after it are never registered.
 * Later attempts to use the class then fail as well.
 */
public class Items {
    /**
     * Builds a BlockItem whose properties set only a group through tab(ir), then sends it down the
     * block path: registerBlockItem, then registerItem, then registerRaw. The id is not chosen
     * here. It is the key the block already has in Registries.BLOCK when this runs. Lines that
     * also need rarity, stack size, fire resistance or a BlockItem subclass build the item
     * themselves and call registerBlockItem directly.
     */
    private static Item registerSimple(final CustomBlock block, final ItemGroup ir) {
        return registerBlockItem(new BlockItem(block, new ItemProperties().tab(ir)));
    }

    // Every extra block is mapped to the same item as the main block.
    private static Item registerAliased(final CustomBlock block, final ItemGroup ir, final CustomBlock ...items) {
        final BlockItem blockitem = new BlockItem(block, new ItemProperties().tab(ir));
        for (CustomBlock itemIn : items) {
            // The extra blocks are written straight into Item.REGISTRY with put, before the item
            // reaches Registries.ITEM. If the later register call throws, these entries stay in
            // the map even though the item never received an id.
            Item.REGISTRY.put(itemIn, blockitem);
        }
        // The main block is not handled in the loop. It is mapped later inside registerRaw, where
        // the BlockItem check calls registerBlock on Item.REGISTRY. For BREWING_BLOCK_2 this means
        // three put calls here and one registerBlock call there: four block entries that all lead
        // to one item id.
        return registerBlockItem(blockitem);
    }

    /**
     * Returns an empty Optional whatever is passed, because the argument is never read. Both
     * callers pass an ItemGroup, so the group they name does not reach the result.
     * registerOptional then takes its empty branch, and BUNDLE's orElse falls through to null. The
     * raw Optional type is why both callers cast what they take out.
     */
    private static Optional emptyOptional(Object ignored) {
        return Optional.empty();
    }

    /**
     * Path for items whose id is written as a string. The literal is wrapped in a new
     * ResourceLocation and passed to registerRaw. Every call in this class passes a lower-case
     * literal with underscores between words. An item built here can still be a BlockItem, because
     * registerRaw checks the runtime type, not the helper that called it.
     */
    private static Item registerByName(final String id, final Item item) {
        return registerRaw(new ResourceLocation(id), item);
    }

    /**
     * Fallback used by registerOptional when no group is present. It builds a BlockItem with
     * default ItemProperties, so unlike registerSimple no tab call is made. It then follows the
     * same block path, which takes the id from the block's key.
     */
    private static Item createHolder(CustomBlock block) {
        return registerBlockItem(new BlockItem(block, new ItemProperties()));
    }

    /**
     * Public entry point that lets other classes register an item for a block without the private
     * helpers. The id is looked up from the block argument in Registries.BLOCK, not from the item.
     * Passing a block that differs from the item's own block therefore files the item under the
     * other block's id. Inside this class only UNGROUPED_BLOCK calls it directly; the other block
     * items reach it through registerBlockItem.
     */
    public static Item registerItem(final CustomBlock block, final Item item) {
        return registerRaw(Registries.BLOCK.getKey(block), item);
    }

    /**
     * Chooses between a grouped and an ungrouped block item. When the Optional holds a value, the
     * map lambda calls registerSimple with it. When the Optional is empty, orElseGet calls
     * createHolder. Optional.map runs its function only on a present value, and orElseGet runs its
     * supplier only on an empty one, so exactly one helper runs and the block is registered once.
     */
    private static Item registerOptional(final CustomBlock block, final Optional ir) {
        // The casts are needed because the parameter is a raw Optional: map returns a raw Optional
        // and orElseGet returns Object. The Function cast also types the lambda parameter as
        // ItemGroup. A present value of another type would therefore fail with a
        // ClassCastException when the lambda runs.
        return (Item)ir.map((Function<ItemGroup, Item>) tab -> registerSimple(block, tab)).orElseGet(() -> createHolder(block));
    }

    /**
     * Joins a prepared BlockItem to registerItem, using the block the item reports from
     * getBlock(). Because the parameter type is BlockItem, every class passed here, such as
     * TallBlockItem, LinkedSource, BedItem or OperatorBlockItem, must be a BlockItem for the line
     * to compile.
     */
    private static Item registerBlockItem(final BlockItem item) {
        return registerItem(item.getBlock(), item);
    }

    /**
     * Final step shared by every helper. The block mapping in Item.REGISTRY is written first and
     * the item is added to Registries.ITEM second. If register throws, the block mapping has
     * therefore already been made. Items that are not BlockItem instances skip the first step and
     * are only registered under their id.
     */
    private static Item registerRaw(final ResourceLocation id, final Item item) {
        // registerBlock receives both the map and the item. The instanceof test is false for the
        // plain new Item(...) objects registered further down, so for them only the
        // Registries.ITEM call runs.
        if (item instanceof BlockItem) ((BlockItem)item).registerBlock(Item.REGISTRY, item);
        // The value returned by Registries.register is cast back to Item and passed up unchanged
        // through registerItem, registerBlockItem and registerSimple. Each field therefore holds
        // the object the registry hands back.
        return (Item)Registries.register(Registries.ITEM, id, item);
    }

    /**
     * First field in the class, so its registration runs before all the others. It calls
     * registerItem directly with a SimpleBlockItem and default ItemProperties, so it gets no group
     * and skips registerBlockItem. The id still comes from the key of Blocks.UNGROUPED_BLOCK. If
     * SimpleBlockItem is a BlockItem, registerRaw maps the block as well.
     */
    public static final Item UNGROUPED_BLOCK = registerItem(Blocks.UNGROUPED_BLOCK, new SimpleBlockItem(Blocks.UNGROUPED_BLOCK, new ItemProperties()));
    /**
     * From here, each registerSimple line pairs an Items field with the Blocks constant of the
     * same name and a group. The number in a field name sets nothing. The id comes from the
     * block's key, and the position of the line sets only when the item is registered during class
     * initialization. The block must already have its key in Registries.BLOCK when the line runs,
     * because registerItem looks the id up there.
     */
    public static final Item BUILDING_BLOCK_1 = registerSimple(Blocks.BUILDING_BLOCK_1, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_2 = registerSimple(Blocks.BUILDING_BLOCK_2, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_3 = registerSimple(Blocks.BUILDING_BLOCK_3, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_4 = registerSimple(Blocks.BUILDING_BLOCK_4, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_5 = registerSimple(Blocks.BUILDING_BLOCK_5, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_6 = registerSimple(Blocks.BUILDING_BLOCK_6, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_7 = registerSimple(Blocks.BUILDING_BLOCK_7, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_8 = registerSimple(Blocks.BUILDING_BLOCK_8, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_9 = registerSimple(Blocks.BUILDING_BLOCK_9, ItemGroup.BUILDING_BLOCKS);
    /**
     * Each of these lines creates its own ItemProperties and its own BlockItem inside
     * registerSimple. No properties object is shared between fields, so a builder call made for
     * one item never affects another.
     */
    public static final Item BUILDING_BLOCK_10 = registerSimple(Blocks.BUILDING_BLOCK_10, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_11 = registerSimple(Blocks.BUILDING_BLOCK_11, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_12 = registerSimple(Blocks.BUILDING_BLOCK_12, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_13 = registerSimple(Blocks.BUILDING_BLOCK_13, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_14 = registerSimple(Blocks.BUILDING_BLOCK_14, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_15 = registerSimple(Blocks.BUILDING_BLOCK_15, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_16 = registerSimple(Blocks.BUILDING_BLOCK_16, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_17 = registerSimple(Blocks.BUILDING_BLOCK_17, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_18 = registerSimple(Blocks.BUILDING_BLOCK_18, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_19 = registerSimple(Blocks.BUILDING_BLOCK_19, ItemGroup.BUILDING_BLOCKS);
    /**
     * Once class initialization has passed a line, other classes can read that field and get the
     * registered item. A field initializer above a line cannot read it by simple name: Java
     * rejects that forward reference at compile time.
     */
    public static final Item BUILDING_BLOCK_20 = registerSimple(Blocks.BUILDING_BLOCK_20, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_21 = registerSimple(Blocks.BUILDING_BLOCK_21, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_22 = registerSimple(Blocks.BUILDING_BLOCK_22, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_23 = registerSimple(Blocks.BUILDING_BLOCK_23, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_24 = registerSimple(Blocks.BUILDING_BLOCK_24, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_25 = registerSimple(Blocks.BUILDING_BLOCK_25, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_26 = registerSimple(Blocks.BUILDING_BLOCK_26, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_27 = registerSimple(Blocks.BUILDING_BLOCK_27, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_28 = registerSimple(Blocks.BUILDING_BLOCK_28, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_29 = registerSimple(Blocks.BUILDING_BLOCK_29, ItemGroup.BUILDING_BLOCKS);
    /**
     * DECORATION_BLOCK fields use the same helper as the building lines and differ only in the
     * group passed, ItemGroup.DECORATIONS. The two prefixes are interleaved through the list, so
     * grouping is not by position. To find every decoration item, search for the group argument
     * rather than reading one block of lines.
     */
    public static final Item DECORATION_BLOCK_1 = registerSimple(Blocks.DECORATION_BLOCK_1, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_2 = registerSimple(Blocks.DECORATION_BLOCK_2, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_3 = registerSimple(Blocks.DECORATION_BLOCK_3, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_4 = registerSimple(Blocks.DECORATION_BLOCK_4, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_5 = registerSimple(Blocks.DECORATION_BLOCK_5, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_6 = registerSimple(Blocks.DECORATION_BLOCK_6, ItemGroup.DECORATIONS);
    /**
     * The building list resumes after DECORATION_BLOCK_1 to DECORATION_BLOCK_6. Registration runs
     * in the interleaved order shown, not sorted by prefix or number.
     */
    public static final Item BUILDING_BLOCK_30 = registerSimple(Blocks.BUILDING_BLOCK_30, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_31 = registerSimple(Blocks.BUILDING_BLOCK_31, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_32 = registerSimple(Blocks.BUILDING_BLOCK_32, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_33 = registerSimple(Blocks.BUILDING_BLOCK_33, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_34 = registerSimple(Blocks.BUILDING_BLOCK_34, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_35 = registerSimple(Blocks.BUILDING_BLOCK_35, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_36 = registerSimple(Blocks.BUILDING_BLOCK_36, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_37 = registerSimple(Blocks.BUILDING_BLOCK_37, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_38 = registerSimple(Blocks.BUILDING_BLOCK_38, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_39 = registerSimple(Blocks.BUILDING_BLOCK_39, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_40 = registerSimple(Blocks.BUILDING_BLOCK_40, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_41 = registerSimple(Blocks.BUILDING_BLOCK_41, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_42 = registerSimple(Blocks.BUILDING_BLOCK_42, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_43 = registerSimple(Blocks.BUILDING_BLOCK_43, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_44 = registerSimple(Blocks.BUILDING_BLOCK_44, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_45 = registerSimple(Blocks.BUILDING_BLOCK_45, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_46 = registerSimple(Blocks.BUILDING_BLOCK_46, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_47 = registerSimple(Blocks.BUILDING_BLOCK_47, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_48 = registerSimple(Blocks.BUILDING_BLOCK_48, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_49 = registerSimple(Blocks.BUILDING_BLOCK_49, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_50 = registerSimple(Blocks.BUILDING_BLOCK_50, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_51 = registerSimple(Blocks.BUILDING_BLOCK_51, ItemGroup.BUILDING_BLOCKS);
    /**
     * Built by hand instead of through registerSimple because its properties chain fireResistant()
     * after the group. It still goes through registerBlockItem, so its id comes from the block's
     * key exactly as for the lines around it. A registerSimple call in its place would lose the
     * fireResistant setting, since registerSimple only calls tab.
     */
    public static final Item FIRE_RESISTANT_BLOCK_1 = registerBlockItem(new BlockItem(Blocks.FIRE_RESISTANT_BLOCK_1, new ItemProperties().tab(ItemGroup.BUILDING_BLOCKS).fireResistant()));
    public static final Item BUILDING_BLOCK_52 = registerSimple(Blocks.BUILDING_BLOCK_52, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_53 = registerSimple(Blocks.BUILDING_BLOCK_53, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_54 = registerSimple(Blocks.BUILDING_BLOCK_54, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_55 = registerSimple(Blocks.BUILDING_BLOCK_55, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_56 = registerSimple(Blocks.BUILDING_BLOCK_56, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_57 = registerSimple(Blocks.BUILDING_BLOCK_57, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_58 = registerSimple(Blocks.BUILDING_BLOCK_58, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_59 = registerSimple(Blocks.BUILDING_BLOCK_59, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_60 = registerSimple(Blocks.BUILDING_BLOCK_60, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_61 = registerSimple(Blocks.BUILDING_BLOCK_61, ItemGroup.BUILDING_BLOCKS);
    /**
     * Second hand-built block item with fireResistant(). It keeps its place in the building
     * sequence and shares FIRE_RESISTANT_BLOCK_1's builder chain of tab and then fireResistant.
     */
    public static final Item FIRE_RESISTANT_BLOCK_2 = registerBlockItem(new BlockItem(Blocks.FIRE_RESISTANT_BLOCK_2, new ItemProperties().tab(ItemGroup.BUILDING_BLOCKS).fireResistant()));
    public static final Item BUILDING_BLOCK_62 = registerSimple(Blocks.BUILDING_BLOCK_62, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_63 = registerSimple(Blocks.BUILDING_BLOCK_63, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_64 = registerSimple(Blocks.BUILDING_BLOCK_64, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_65 = registerSimple(Blocks.BUILDING_BLOCK_65, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_66 = registerSimple(Blocks.BUILDING_BLOCK_66, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_67 = registerSimple(Blocks.BUILDING_BLOCK_67, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_68 = registerSimple(Blocks.BUILDING_BLOCK_68, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_69 = registerSimple(Blocks.BUILDING_BLOCK_69, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_70 = registerSimple(Blocks.BUILDING_BLOCK_70, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_71 = registerSimple(Blocks.BUILDING_BLOCK_71, ItemGroup.BUILDING_BLOCKS);
    /**
     * Because ids come from block keys, renaming a field here changes only the Java name other
     * classes use. The registered id stays the same as long as the Blocks constant keeps its key.
     */
    public static final Item BUILDING_BLOCK_72 = registerSimple(Blocks.BUILDING_BLOCK_72, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_73 = registerSimple(Blocks.BUILDING_BLOCK_73, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_74 = registerSimple(Blocks.BUILDING_BLOCK_74, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_75 = registerSimple(Blocks.BUILDING_BLOCK_75, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_76 = registerSimple(Blocks.BUILDING_BLOCK_76, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_77 = registerSimple(Blocks.BUILDING_BLOCK_77, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_78 = registerSimple(Blocks.BUILDING_BLOCK_78, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_79 = registerSimple(Blocks.BUILDING_BLOCK_79, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_80 = registerSimple(Blocks.BUILDING_BLOCK_80, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_81 = registerSimple(Blocks.BUILDING_BLOCK_81, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_82 = registerSimple(Blocks.BUILDING_BLOCK_82, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_83 = registerSimple(Blocks.BUILDING_BLOCK_83, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_84 = registerSimple(Blocks.BUILDING_BLOCK_84, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_85 = registerSimple(Blocks.BUILDING_BLOCK_85, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_86 = registerSimple(Blocks.BUILDING_BLOCK_86, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_87 = registerSimple(Blocks.BUILDING_BLOCK_87, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_88 = registerSimple(Blocks.BUILDING_BLOCK_88, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_89 = registerSimple(Blocks.BUILDING_BLOCK_89, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_90 = registerSimple(Blocks.BUILDING_BLOCK_90, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_91 = registerSimple(Blocks.BUILDING_BLOCK_91, ItemGroup.BUILDING_BLOCKS);
    /**
     * These lines register in the same class-initialization pass as the rest. Nothing runs between
     * them, so the items become readable together once the class has finished initializing.
     */
    public static final Item BUILDING_BLOCK_92 = registerSimple(Blocks.BUILDING_BLOCK_92, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_93 = registerSimple(Blocks.BUILDING_BLOCK_93, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_94 = registerSimple(Blocks.BUILDING_BLOCK_94, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_95 = registerSimple(Blocks.BUILDING_BLOCK_95, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_96 = registerSimple(Blocks.BUILDING_BLOCK_96, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_97 = registerSimple(Blocks.BUILDING_BLOCK_97, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_98 = registerSimple(Blocks.BUILDING_BLOCK_98, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_99 = registerSimple(Blocks.BUILDING_BLOCK_99, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_100 = registerSimple(Blocks.BUILDING_BLOCK_100, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_101 = registerSimple(Blocks.BUILDING_BLOCK_101, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_102 = registerSimple(Blocks.BUILDING_BLOCK_102, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_103 = registerSimple(Blocks.BUILDING_BLOCK_103, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_104 = registerSimple(Blocks.BUILDING_BLOCK_104, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_105 = registerSimple(Blocks.BUILDING_BLOCK_105, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_106 = registerSimple(Blocks.BUILDING_BLOCK_106, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_107 = registerSimple(Blocks.BUILDING_BLOCK_107, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_108 = registerSimple(Blocks.BUILDING_BLOCK_108, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_109 = registerSimple(Blocks.BUILDING_BLOCK_109, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_110 = registerSimple(Blocks.BUILDING_BLOCK_110, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_111 = registerSimple(Blocks.BUILDING_BLOCK_111, ItemGroup.BUILDING_BLOCKS);
    /**
     * BUILDING_BLOCK numbers run on without gaps through this stretch, but the count carries no
     * meaning in code. Inserting a new block item between two lines changes no ids; it only moves
     * later registrations one step back in sequence.
     */
    public static final Item BUILDING_BLOCK_112 = registerSimple(Blocks.BUILDING_BLOCK_112, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_113 = registerSimple(Blocks.BUILDING_BLOCK_113, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_114 = registerSimple(Blocks.BUILDING_BLOCK_114, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_115 = registerSimple(Blocks.BUILDING_BLOCK_115, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_116 = registerSimple(Blocks.BUILDING_BLOCK_116, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_117 = registerSimple(Blocks.BUILDING_BLOCK_117, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_118 = registerSimple(Blocks.BUILDING_BLOCK_118, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_119 = registerSimple(Blocks.BUILDING_BLOCK_119, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_120 = registerSimple(Blocks.BUILDING_BLOCK_120, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_121 = registerSimple(Blocks.BUILDING_BLOCK_121, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_122 = registerSimple(Blocks.BUILDING_BLOCK_122, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_123 = registerSimple(Blocks.BUILDING_BLOCK_123, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_124 = registerSimple(Blocks.BUILDING_BLOCK_124, ItemGroup.BUILDING_BLOCKS);
    /**
     * A run of eight decoration items, DECORATION_BLOCK_7 to DECORATION_BLOCK_14, placed between
     * building blocks. Each prefix counts on independently, so DECORATION_BLOCK_7 follows
     * DECORATION_BLOCK_6 even though many building lines lie between them.
     */
    public static final Item DECORATION_BLOCK_7 = registerSimple(Blocks.DECORATION_BLOCK_7, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_8 = registerSimple(Blocks.DECORATION_BLOCK_8, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_9 = registerSimple(Blocks.DECORATION_BLOCK_9, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_10 = registerSimple(Blocks.DECORATION_BLOCK_10, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_11 = registerSimple(Blocks.DECORATION_BLOCK_11, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_12 = registerSimple(Blocks.DECORATION_BLOCK_12, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_13 = registerSimple(Blocks.DECORATION_BLOCK_13, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_14 = registerSimple(Blocks.DECORATION_BLOCK_14, ItemGroup.DECORATIONS);
    /**
     * The building sequence picks up at BUILDING_BLOCK_125, where it stopped before the decoration
     * run. Each line still calls registerSimple with BUILDING_BLOCKS.
     */
    public static final Item BUILDING_BLOCK_125 = registerSimple(Blocks.BUILDING_BLOCK_125, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_126 = registerSimple(Blocks.BUILDING_BLOCK_126, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_127 = registerSimple(Blocks.BUILDING_BLOCK_127, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_128 = registerSimple(Blocks.BUILDING_BLOCK_128, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_129 = registerSimple(Blocks.BUILDING_BLOCK_129, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_130 = registerSimple(Blocks.BUILDING_BLOCK_130, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_131 = registerSimple(Blocks.BUILDING_BLOCK_131, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_132 = registerSimple(Blocks.BUILDING_BLOCK_132, ItemGroup.BUILDING_BLOCKS);
    /**
     * Another eight decoration items, DECORATION_BLOCK_15 to DECORATION_BLOCK_22, with the same
     * helper and group as the earlier decoration runs.
     */
    public static final Item DECORATION_BLOCK_15 = registerSimple(Blocks.DECORATION_BLOCK_15, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_16 = registerSimple(Blocks.DECORATION_BLOCK_16, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_17 = registerSimple(Blocks.DECORATION_BLOCK_17, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_18 = registerSimple(Blocks.DECORATION_BLOCK_18, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_19 = registerSimple(Blocks.DECORATION_BLOCK_19, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_20 = registerSimple(Blocks.DECORATION_BLOCK_20, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_21 = registerSimple(Blocks.DECORATION_BLOCK_21, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_22 = registerSimple(Blocks.DECORATION_BLOCK_22, ItemGroup.DECORATIONS);
    /**
     * The building numbers continue at 133. As elsewhere, each line depends only on its own Blocks
     * constant and on the helper methods above, not on neighboring fields.
     */
    public static final Item BUILDING_BLOCK_133 = registerSimple(Blocks.BUILDING_BLOCK_133, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_134 = registerSimple(Blocks.BUILDING_BLOCK_134, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_135 = registerSimple(Blocks.BUILDING_BLOCK_135, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_136 = registerSimple(Blocks.BUILDING_BLOCK_136, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_137 = registerSimple(Blocks.BUILDING_BLOCK_137, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_138 = registerSimple(Blocks.BUILDING_BLOCK_138, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_139 = registerSimple(Blocks.BUILDING_BLOCK_139, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_140 = registerSimple(Blocks.BUILDING_BLOCK_140, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_141 = registerSimple(Blocks.BUILDING_BLOCK_141, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_142 = registerSimple(Blocks.BUILDING_BLOCK_142, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_143 = registerSimple(Blocks.BUILDING_BLOCK_143, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_144 = registerSimple(Blocks.BUILDING_BLOCK_144, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_145 = registerSimple(Blocks.BUILDING_BLOCK_145, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_146 = registerSimple(Blocks.BUILDING_BLOCK_146, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_147 = registerSimple(Blocks.BUILDING_BLOCK_147, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_148 = registerSimple(Blocks.BUILDING_BLOCK_148, ItemGroup.BUILDING_BLOCKS);
    /**
     * A longer decoration run, DECORATION_BLOCK_23 to DECORATION_BLOCK_51, broken only by
     * TALL_BLOCK_1. The group argument is identical on every line of the run.
     */
    public static final Item DECORATION_BLOCK_23 = registerSimple(Blocks.DECORATION_BLOCK_23, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_24 = registerSimple(Blocks.DECORATION_BLOCK_24, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_25 = registerSimple(Blocks.DECORATION_BLOCK_25, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_26 = registerSimple(Blocks.DECORATION_BLOCK_26, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_27 = registerSimple(Blocks.DECORATION_BLOCK_27, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_28 = registerSimple(Blocks.DECORATION_BLOCK_28, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_29 = registerSimple(Blocks.DECORATION_BLOCK_29, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_30 = registerSimple(Blocks.DECORATION_BLOCK_30, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_31 = registerSimple(Blocks.DECORATION_BLOCK_31, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_32 = registerSimple(Blocks.DECORATION_BLOCK_32, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_33 = registerSimple(Blocks.DECORATION_BLOCK_33, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_34 = registerSimple(Blocks.DECORATION_BLOCK_34, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_35 = registerSimple(Blocks.DECORATION_BLOCK_35, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_36 = registerSimple(Blocks.DECORATION_BLOCK_36, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_37 = registerSimple(Blocks.DECORATION_BLOCK_37, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_38 = registerSimple(Blocks.DECORATION_BLOCK_38, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_39 = registerSimple(Blocks.DECORATION_BLOCK_39, ItemGroup.DECORATIONS);
    /**
     * None of these decoration lines sets rarity, stack size or fire resistance. registerSimple
     * would not apply those even if a different line needed them.
     */
    public static final Item DECORATION_BLOCK_40 = registerSimple(Blocks.DECORATION_BLOCK_40, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_41 = registerSimple(Blocks.DECORATION_BLOCK_41, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_42 = registerSimple(Blocks.DECORATION_BLOCK_42, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_43 = registerSimple(Blocks.DECORATION_BLOCK_43, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_44 = registerSimple(Blocks.DECORATION_BLOCK_44, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_45 = registerSimple(Blocks.DECORATION_BLOCK_45, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_46 = registerSimple(Blocks.DECORATION_BLOCK_46, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_47 = registerSimple(Blocks.DECORATION_BLOCK_47, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_48 = registerSimple(Blocks.DECORATION_BLOCK_48, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_49 = registerSimple(Blocks.DECORATION_BLOCK_49, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_50 = registerSimple(Blocks.DECORATION_BLOCK_50, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_51 = registerSimple(Blocks.DECORATION_BLOCK_51, ItemGroup.DECORATIONS);
    /**
     * TallBlockItem cannot go through registerSimple, which only ever builds a plain BlockItem.
     * The line therefore builds the subclass and sets tab(ItemGroup.DECORATIONS) by hand before
     * calling registerBlockItem. Its id still comes from the block's key, like its neighbors.
     */
    public static final Item TALL_BLOCK_1 = registerBlockItem(new TallBlockItem(Blocks.TALL_BLOCK_1, new ItemProperties().tab(ItemGroup.DECORATIONS)));
    /**
     * The decoration run ends here and building blocks resume on the next line at
     * BUILDING_BLOCK_149.
     */
    public static final Item DECORATION_BLOCK_52 = registerSimple(Blocks.DECORATION_BLOCK_52, ItemGroup.DECORATIONS);
    /**
     * BUILDING_BLOCK_149 to BUILDING_BLOCK_180 form one unbroken run of registerSimple calls with
     * the building group.
     */
    public static final Item BUILDING_BLOCK_149 = registerSimple(Blocks.BUILDING_BLOCK_149, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_150 = registerSimple(Blocks.BUILDING_BLOCK_150, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_151 = registerSimple(Blocks.BUILDING_BLOCK_151, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_152 = registerSimple(Blocks.BUILDING_BLOCK_152, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_153 = registerSimple(Blocks.BUILDING_BLOCK_153, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_154 = registerSimple(Blocks.BUILDING_BLOCK_154, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_155 = registerSimple(Blocks.BUILDING_BLOCK_155, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_156 = registerSimple(Blocks.BUILDING_BLOCK_156, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_157 = registerSimple(Blocks.BUILDING_BLOCK_157, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_158 = registerSimple(Blocks.BUILDING_BLOCK_158, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_159 = registerSimple(Blocks.BUILDING_BLOCK_159, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_160 = registerSimple(Blocks.BUILDING_BLOCK_160, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_161 = registerSimple(Blocks.BUILDING_BLOCK_161, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_162 = registerSimple(Blocks.BUILDING_BLOCK_162, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_163 = registerSimple(Blocks.BUILDING_BLOCK_163, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_164 = registerSimple(Blocks.BUILDING_BLOCK_164, ItemGroup.BUILDING_BLOCKS);
    /**
     * Block keys in Registries.BLOCK are the only source of these ids. If two Blocks constants
     * shared a key, two of these lines would be registered under the same id.
     */
    public static final Item BUILDING_BLOCK_165 = registerSimple(Blocks.BUILDING_BLOCK_165, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_166 = registerSimple(Blocks.BUILDING_BLOCK_166, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_167 = registerSimple(Blocks.BUILDING_BLOCK_167, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_168 = registerSimple(Blocks.BUILDING_BLOCK_168, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_169 = registerSimple(Blocks.BUILDING_BLOCK_169, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_170 = registerSimple(Blocks.BUILDING_BLOCK_170, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_171 = registerSimple(Blocks.BUILDING_BLOCK_171, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_172 = registerSimple(Blocks.BUILDING_BLOCK_172, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_173 = registerSimple(Blocks.BUILDING_BLOCK_173, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_174 = registerSimple(Blocks.BUILDING_BLOCK_174, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_175 = registerSimple(Blocks.BUILDING_BLOCK_175, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_176 = registerSimple(Blocks.BUILDING_BLOCK_176, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_177 = registerSimple(Blocks.BUILDING_BLOCK_177, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_178 = registerSimple(Blocks.BUILDING_BLOCK_178, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_179 = registerSimple(Blocks.BUILDING_BLOCK_179, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_180 = registerSimple(Blocks.BUILDING_BLOCK_180, ItemGroup.BUILDING_BLOCKS);
    /**
     * LinkedSource takes two blocks, the standing block and its _WALL partner, followed by the
     * properties. registerBlockItem keys the item by whichever block getBlock() returns, and which
     * of the two that is lies inside LinkedSource. Because LinkedSource is accepted where a
     * BlockItem is expected, registerRaw's registerBlock call runs for it too.
     */
    public static final Item STANDING_BLOCK_1 = registerBlockItem(new LinkedSource(Blocks.STANDING_BLOCK_1, Blocks.STANDING_BLOCK_1_WALL, new ItemProperties().tab(ItemGroup.DECORATIONS)));
    /**
     * Three decoration items follow the first standing block, then building blocks resume.
     */
    public static final Item DECORATION_BLOCK_53 = registerSimple(Blocks.DECORATION_BLOCK_53, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_54 = registerSimple(Blocks.DECORATION_BLOCK_54, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_55 = registerSimple(Blocks.DECORATION_BLOCK_55, ItemGroup.DECORATIONS);
    public static final Item BUILDING_BLOCK_181 = registerSimple(Blocks.BUILDING_BLOCK_181, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_182 = registerSimple(Blocks.BUILDING_BLOCK_182, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_183 = registerSimple(Blocks.BUILDING_BLOCK_183, ItemGroup.BUILDING_BLOCKS);
    /**
     * No tab call here, only rarity(ItemRarity.EPIC), so unlike its neighbors this block item is
     * registered with no group. EPIC_BLOCK_2 to EPIC_BLOCK_5 further down use the same shape: a
     * plain BlockItem, EPIC rarity and no tab.
     */
    public static final Item EPIC_BLOCK_1 = registerBlockItem(new BlockItem(Blocks.EPIC_BLOCK_1, new ItemProperties().rarity(ItemRarity.EPIC)));
    public static final Item BUILDING_BLOCK_184 = registerSimple(Blocks.BUILDING_BLOCK_184, ItemGroup.BUILDING_BLOCKS);
    /**
     * Five decoration items, DECORATION_BLOCK_56 to DECORATION_BLOCK_60, in a row. The next few
     * lines then alternate between building and decoration groups.
     */
    public static final Item DECORATION_BLOCK_56 = registerSimple(Blocks.DECORATION_BLOCK_56, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_57 = registerSimple(Blocks.DECORATION_BLOCK_57, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_58 = registerSimple(Blocks.DECORATION_BLOCK_58, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_59 = registerSimple(Blocks.DECORATION_BLOCK_59, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_60 = registerSimple(Blocks.DECORATION_BLOCK_60, ItemGroup.DECORATIONS);
    /**
     * Single building and decoration lines alternate here. The group argument on each line is the
     * only thing that tells them apart.
     */
    public static final Item BUILDING_BLOCK_185 = registerSimple(Blocks.BUILDING_BLOCK_185, ItemGroup.BUILDING_BLOCKS);
    public static final Item DECORATION_BLOCK_61 = registerSimple(Blocks.DECORATION_BLOCK_61, ItemGroup.DECORATIONS);
    public static final Item BUILDING_BLOCK_186 = registerSimple(Blocks.BUILDING_BLOCK_186, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_187 = registerSimple(Blocks.BUILDING_BLOCK_187, ItemGroup.BUILDING_BLOCKS);
    public static final Item DECORATION_BLOCK_62 = registerSimple(Blocks.DECORATION_BLOCK_62, ItemGroup.DECORATIONS);
    public static final Item BUILDING_BLOCK_188 = registerSimple(Blocks.BUILDING_BLOCK_188, ItemGroup.BUILDING_BLOCKS);
    public static final Item DECORATION_BLOCK_63 = registerSimple(Blocks.DECORATION_BLOCK_63, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_64 = registerSimple(Blocks.DECORATION_BLOCK_64, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_65 = registerSimple(Blocks.DECORATION_BLOCK_65, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_66 = registerSimple(Blocks.DECORATION_BLOCK_66, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_67 = registerSimple(Blocks.DECORATION_BLOCK_67, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_68 = registerSimple(Blocks.DECORATION_BLOCK_68, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_69 = registerSimple(Blocks.DECORATION_BLOCK_69, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_70 = registerSimple(Blocks.DECORATION_BLOCK_70, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_71 = registerSimple(Blocks.DECORATION_BLOCK_71, ItemGroup.DECORATIONS);
    /**
     * BUILDING_BLOCK_189 to BUILDING_BLOCK_197 run unbroken before the second standing block.
     */
    public static final Item BUILDING_BLOCK_189 = registerSimple(Blocks.BUILDING_BLOCK_189, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_190 = registerSimple(Blocks.BUILDING_BLOCK_190, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_191 = registerSimple(Blocks.BUILDING_BLOCK_191, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_192 = registerSimple(Blocks.BUILDING_BLOCK_192, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_193 = registerSimple(Blocks.BUILDING_BLOCK_193, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_194 = registerSimple(Blocks.BUILDING_BLOCK_194, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_195 = registerSimple(Blocks.BUILDING_BLOCK_195, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_196 = registerSimple(Blocks.BUILDING_BLOCK_196, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_197 = registerSimple(Blocks.BUILDING_BLOCK_197, ItemGroup.BUILDING_BLOCKS);
    /**
     * Second LinkedSource item, built the same way as STANDING_BLOCK_1: the block, its _WALL
     * partner, then properties with the DECORATIONS group.
     */
    public static final Item STANDING_BLOCK_2 = registerBlockItem(new LinkedSource(Blocks.STANDING_BLOCK_2, Blocks.STANDING_BLOCK_2_WALL, new ItemProperties().tab(ItemGroup.DECORATIONS)));
    public static final Item BUILDING_BLOCK_198 = registerSimple(Blocks.BUILDING_BLOCK_198, ItemGroup.BUILDING_BLOCKS);
    /**
     * Seven decoration items follow. Each relies on Blocks.DECORATION_BLOCK_n having a key when
     * the line runs.
     */
    public static final Item DECORATION_BLOCK_72 = registerSimple(Blocks.DECORATION_BLOCK_72, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_73 = registerSimple(Blocks.DECORATION_BLOCK_73, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_74 = registerSimple(Blocks.DECORATION_BLOCK_74, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_75 = registerSimple(Blocks.DECORATION_BLOCK_75, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_76 = registerSimple(Blocks.DECORATION_BLOCK_76, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_77 = registerSimple(Blocks.DECORATION_BLOCK_77, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_78 = registerSimple(Blocks.DECORATION_BLOCK_78, ItemGroup.DECORATIONS);
    /**
     * Nine building items, BUILDING_BLOCK_199 to BUILDING_BLOCK_207, one registerSimple call each.
     */
    public static final Item BUILDING_BLOCK_199 = registerSimple(Blocks.BUILDING_BLOCK_199, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_200 = registerSimple(Blocks.BUILDING_BLOCK_200, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_201 = registerSimple(Blocks.BUILDING_BLOCK_201, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_202 = registerSimple(Blocks.BUILDING_BLOCK_202, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_203 = registerSimple(Blocks.BUILDING_BLOCK_203, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_204 = registerSimple(Blocks.BUILDING_BLOCK_204, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_205 = registerSimple(Blocks.BUILDING_BLOCK_205, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_206 = registerSimple(Blocks.BUILDING_BLOCK_206, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_207 = registerSimple(Blocks.BUILDING_BLOCK_207, ItemGroup.BUILDING_BLOCKS);
    /**
     * Decoration items 79 to 84 in a row. No builder here adds anything beyond the group.
     */
    public static final Item DECORATION_BLOCK_79 = registerSimple(Blocks.DECORATION_BLOCK_79, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_80 = registerSimple(Blocks.DECORATION_BLOCK_80, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_81 = registerSimple(Blocks.DECORATION_BLOCK_81, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_82 = registerSimple(Blocks.DECORATION_BLOCK_82, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_83 = registerSimple(Blocks.DECORATION_BLOCK_83, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_84 = registerSimple(Blocks.DECORATION_BLOCK_84, ItemGroup.DECORATIONS);
    /**
     * Short mixed stretch of building and decoration lines leading up to the scaffold block item.
     */
    public static final Item BUILDING_BLOCK_208 = registerSimple(Blocks.BUILDING_BLOCK_208, ItemGroup.BUILDING_BLOCKS);
    public static final Item DECORATION_BLOCK_85 = registerSimple(Blocks.DECORATION_BLOCK_85, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_86 = registerSimple(Blocks.DECORATION_BLOCK_86, ItemGroup.DECORATIONS);
    public static final Item BUILDING_BLOCK_209 = registerSimple(Blocks.BUILDING_BLOCK_209, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_210 = registerSimple(Blocks.BUILDING_BLOCK_210, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_211 = registerSimple(Blocks.BUILDING_BLOCK_211, ItemGroup.BUILDING_BLOCKS);
    /**
     * Uses the BuildPlacementItem subclass instead of registerSimple. The tab is still DECORATIONS.
     */
    public static final Item SCAFFOLD_BLOCK = registerBlockItem(new BuildPlacementItem(Blocks.SCAFFOLD_BLOCK, new ItemProperties().tab(ItemGroup.DECORATIONS)));
    /**
     * The building sequence continues at 212 after the scaffold item.
     */
    public static final Item BUILDING_BLOCK_212 = registerSimple(Blocks.BUILDING_BLOCK_212, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_213 = registerSimple(Blocks.BUILDING_BLOCK_213, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_214 = registerSimple(Blocks.BUILDING_BLOCK_214, ItemGroup.BUILDING_BLOCKS);
    public static final Item DECORATION_BLOCK_87 = registerSimple(Blocks.DECORATION_BLOCK_87, ItemGroup.DECORATIONS);
    public static final Item BUILDING_BLOCK_215 = registerSimple(Blocks.BUILDING_BLOCK_215, ItemGroup.BUILDING_BLOCKS);
    public static final Item DECORATION_BLOCK_88 = registerSimple(Blocks.DECORATION_BLOCK_88, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_89 = registerSimple(Blocks.DECORATION_BLOCK_89, ItemGroup.DECORATIONS);
    public static final Item BUILDING_BLOCK_216 = registerSimple(Blocks.BUILDING_BLOCK_216, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_217 = registerSimple(Blocks.BUILDING_BLOCK_217, ItemGroup.BUILDING_BLOCKS);
    /**
     * Second EPIC block item, with the same no-group, EPIC-rarity properties as EPIC_BLOCK_1.
     */
    public static final Item EPIC_BLOCK_2 = registerBlockItem(new BlockItem(Blocks.EPIC_BLOCK_2, new ItemProperties().rarity(ItemRarity.EPIC)));
    public static final Item BUILDING_BLOCK_218 = registerSimple(Blocks.BUILDING_BLOCK_218, ItemGroup.BUILDING_BLOCKS);
    public static final Item DECORATION_BLOCK_90 = registerSimple(Blocks.DECORATION_BLOCK_90, ItemGroup.DECORATIONS);
    /**
     * Six building items in a row, up to BUILDING_BLOCK_224, before the first operator and rare
     * block items.
     */
    public static final Item BUILDING_BLOCK_219 = registerSimple(Blocks.BUILDING_BLOCK_219, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_220 = registerSimple(Blocks.BUILDING_BLOCK_220, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_221 = registerSimple(Blocks.BUILDING_BLOCK_221, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_222 = registerSimple(Blocks.BUILDING_BLOCK_222, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_223 = registerSimple(Blocks.BUILDING_BLOCK_223, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_224 = registerSimple(Blocks.BUILDING_BLOCK_224, ItemGroup.BUILDING_BLOCKS);
    /**
     * OperatorBlockItem must be a BlockItem subclass for registerBlockItem to accept it. Its
     * properties set EPIC rarity and no group, matching the EPIC_BLOCK lines but with a different
     * item class.
     */
    public static final Item OPERATOR_BLOCK_1 = registerBlockItem(new OperatorBlockItem(Blocks.OPERATOR_BLOCK_1, new ItemProperties().rarity(ItemRarity.EPIC)));
    /**
     * Rare block items set the MISC group and RARE rarity together. RARE_BLOCK_2 repeats the same
     * chain further down.
     */
    public static final Item RARE_BLOCK_1 = registerBlockItem(new BlockItem(Blocks.RARE_BLOCK_1, new ItemProperties().tab(ItemGroup.MISC).rarity(ItemRarity.RARE)));
    /**
     * A long decoration run, DECORATION_BLOCK_91 to DECORATION_BLOCK_114, all through
     * registerSimple.
     */
    public static final Item DECORATION_BLOCK_91 = registerSimple(Blocks.DECORATION_BLOCK_91, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_92 = registerSimple(Blocks.DECORATION_BLOCK_92, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_93 = registerSimple(Blocks.DECORATION_BLOCK_93, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_94 = registerSimple(Blocks.DECORATION_BLOCK_94, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_95 = registerSimple(Blocks.DECORATION_BLOCK_95, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_96 = registerSimple(Blocks.DECORATION_BLOCK_96, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_97 = registerSimple(Blocks.DECORATION_BLOCK_97, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_98 = registerSimple(Blocks.DECORATION_BLOCK_98, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_99 = registerSimple(Blocks.DECORATION_BLOCK_99, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_100 = registerSimple(Blocks.DECORATION_BLOCK_100, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_101 = registerSimple(Blocks.DECORATION_BLOCK_101, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_102 = registerSimple(Blocks.DECORATION_BLOCK_102, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_103 = registerSimple(Blocks.DECORATION_BLOCK_103, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_104 = registerSimple(Blocks.DECORATION_BLOCK_104, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_105 = registerSimple(Blocks.DECORATION_BLOCK_105, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_106 = registerSimple(Blocks.DECORATION_BLOCK_106, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_107 = registerSimple(Blocks.DECORATION_BLOCK_107, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_108 = registerSimple(Blocks.DECORATION_BLOCK_108, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_109 = registerSimple(Blocks.DECORATION_BLOCK_109, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_110 = registerSimple(Blocks.DECORATION_BLOCK_110, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_111 = registerSimple(Blocks.DECORATION_BLOCK_111, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_112 = registerSimple(Blocks.DECORATION_BLOCK_112, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_113 = registerSimple(Blocks.DECORATION_BLOCK_113, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_114 = registerSimple(Blocks.DECORATION_BLOCK_114, ItemGroup.DECORATIONS);
    /**
     * BUILDING_BLOCK_225 to BUILDING_BLOCK_245 form one run; the two EPIC block items follow
     * directly after it.
     */
    public static final Item BUILDING_BLOCK_225 = registerSimple(Blocks.BUILDING_BLOCK_225, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_226 = registerSimple(Blocks.BUILDING_BLOCK_226, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_227 = registerSimple(Blocks.BUILDING_BLOCK_227, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_228 = registerSimple(Blocks.BUILDING_BLOCK_228, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_229 = registerSimple(Blocks.BUILDING_BLOCK_229, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_230 = registerSimple(Blocks.BUILDING_BLOCK_230, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_231 = registerSimple(Blocks.BUILDING_BLOCK_231, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_232 = registerSimple(Blocks.BUILDING_BLOCK_232, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_233 = registerSimple(Blocks.BUILDING_BLOCK_233, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_234 = registerSimple(Blocks.BUILDING_BLOCK_234, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_235 = registerSimple(Blocks.BUILDING_BLOCK_235, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_236 = registerSimple(Blocks.BUILDING_BLOCK_236, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_237 = registerSimple(Blocks.BUILDING_BLOCK_237, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_238 = registerSimple(Blocks.BUILDING_BLOCK_238, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_239 = registerSimple(Blocks.BUILDING_BLOCK_239, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_240 = registerSimple(Blocks.BUILDING_BLOCK_240, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_241 = registerSimple(Blocks.BUILDING_BLOCK_241, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_242 = registerSimple(Blocks.BUILDING_BLOCK_242, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_243 = registerSimple(Blocks.BUILDING_BLOCK_243, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_244 = registerSimple(Blocks.BUILDING_BLOCK_244, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_245 = registerSimple(Blocks.BUILDING_BLOCK_245, ItemGroup.BUILDING_BLOCKS);
    /**
     * Two EPIC block items back to back. Both use a plain BlockItem, so only the properties set
     * them apart from registerSimple lines.
     */
    public static final Item EPIC_BLOCK_3 = registerBlockItem(new BlockItem(Blocks.EPIC_BLOCK_3, new ItemProperties().rarity(ItemRarity.EPIC)));
    public static final Item EPIC_BLOCK_4 = registerBlockItem(new BlockItem(Blocks.EPIC_BLOCK_4, new ItemProperties().rarity(ItemRarity.EPIC)));
    public static final Item BUILDING_BLOCK_246 = registerSimple(Blocks.BUILDING_BLOCK_246, ItemGroup.BUILDING_BLOCKS);
    /**
     * DECORATION_BLOCK_115 to DECORATION_BLOCK_130 in a row, then four building items.
     */
    public static final Item DECORATION_BLOCK_115 = registerSimple(Blocks.DECORATION_BLOCK_115, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_116 = registerSimple(Blocks.DECORATION_BLOCK_116, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_117 = registerSimple(Blocks.DECORATION_BLOCK_117, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_118 = registerSimple(Blocks.DECORATION_BLOCK_118, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_119 = registerSimple(Blocks.DECORATION_BLOCK_119, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_120 = registerSimple(Blocks.DECORATION_BLOCK_120, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_121 = registerSimple(Blocks.DECORATION_BLOCK_121, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_122 = registerSimple(Blocks.DECORATION_BLOCK_122, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_123 = registerSimple(Blocks.DECORATION_BLOCK_123, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_124 = registerSimple(Blocks.DECORATION_BLOCK_124, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_125 = registerSimple(Blocks.DECORATION_BLOCK_125, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_126 = registerSimple(Blocks.DECORATION_BLOCK_126, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_127 = registerSimple(Blocks.DECORATION_BLOCK_127, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_128 = registerSimple(Blocks.DECORATION_BLOCK_128, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_129 = registerSimple(Blocks.DECORATION_BLOCK_129, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_130 = registerSimple(Blocks.DECORATION_BLOCK_130, ItemGroup.DECORATIONS);
    public static final Item BUILDING_BLOCK_247 = registerSimple(Blocks.BUILDING_BLOCK_247, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_248 = registerSimple(Blocks.BUILDING_BLOCK_248, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_249 = registerSimple(Blocks.BUILDING_BLOCK_249, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_250 = registerSimple(Blocks.BUILDING_BLOCK_250, ItemGroup.BUILDING_BLOCKS);
    public static final Item DECORATION_BLOCK_131 = registerSimple(Blocks.DECORATION_BLOCK_131, ItemGroup.DECORATIONS);
    /**
     * Six more TallBlockItem entries, TALL_BLOCK_2 to TALL_BLOCK_7, each with the DECORATIONS
     * group set by hand. TALL_BLOCK_8 and later use the REDSTONE group instead.
     */
    public static final Item TALL_BLOCK_2 = registerBlockItem(new TallBlockItem(Blocks.TALL_BLOCK_2, new ItemProperties().tab(ItemGroup.DECORATIONS)));
    public static final Item TALL_BLOCK_3 = registerBlockItem(new TallBlockItem(Blocks.TALL_BLOCK_3, new ItemProperties().tab(ItemGroup.DECORATIONS)));
    public static final Item TALL_BLOCK_4 = registerBlockItem(new TallBlockItem(Blocks.TALL_BLOCK_4, new ItemProperties().tab(ItemGroup.DECORATIONS)));
    public static final Item TALL_BLOCK_5 = registerBlockItem(new TallBlockItem(Blocks.TALL_BLOCK_5, new ItemProperties().tab(ItemGroup.DECORATIONS)));
    public static final Item TALL_BLOCK_6 = registerBlockItem(new TallBlockItem(Blocks.TALL_BLOCK_6, new ItemProperties().tab(ItemGroup.DECORATIONS)));
    public static final Item TALL_BLOCK_7 = registerBlockItem(new TallBlockItem(Blocks.TALL_BLOCK_7, new ItemProperties().tab(ItemGroup.DECORATIONS)));
    /**
     * BUILDING_BLOCK_251 to BUILDING_BLOCK_266 in one run of registerSimple calls.
     */
    public static final Item BUILDING_BLOCK_251 = registerSimple(Blocks.BUILDING_BLOCK_251, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_252 = registerSimple(Blocks.BUILDING_BLOCK_252, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_253 = registerSimple(Blocks.BUILDING_BLOCK_253, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_254 = registerSimple(Blocks.BUILDING_BLOCK_254, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_255 = registerSimple(Blocks.BUILDING_BLOCK_255, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_256 = registerSimple(Blocks.BUILDING_BLOCK_256, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_257 = registerSimple(Blocks.BUILDING_BLOCK_257, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_258 = registerSimple(Blocks.BUILDING_BLOCK_258, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_259 = registerSimple(Blocks.BUILDING_BLOCK_259, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_260 = registerSimple(Blocks.BUILDING_BLOCK_260, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_261 = registerSimple(Blocks.BUILDING_BLOCK_261, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_262 = registerSimple(Blocks.BUILDING_BLOCK_262, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_263 = registerSimple(Blocks.BUILDING_BLOCK_263, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_264 = registerSimple(Blocks.BUILDING_BLOCK_264, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_265 = registerSimple(Blocks.BUILDING_BLOCK_265, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_266 = registerSimple(Blocks.BUILDING_BLOCK_266, ItemGroup.BUILDING_BLOCKS);
    /**
     * DECORATION_BLOCK_132 to DECORATION_BLOCK_147. Each takes its id from its own block's key.
     */
    public static final Item DECORATION_BLOCK_132 = registerSimple(Blocks.DECORATION_BLOCK_132, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_133 = registerSimple(Blocks.DECORATION_BLOCK_133, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_134 = registerSimple(Blocks.DECORATION_BLOCK_134, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_135 = registerSimple(Blocks.DECORATION_BLOCK_135, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_136 = registerSimple(Blocks.DECORATION_BLOCK_136, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_137 = registerSimple(Blocks.DECORATION_BLOCK_137, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_138 = registerSimple(Blocks.DECORATION_BLOCK_138, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_139 = registerSimple(Blocks.DECORATION_BLOCK_139, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_140 = registerSimple(Blocks.DECORATION_BLOCK_140, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_141 = registerSimple(Blocks.DECORATION_BLOCK_141, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_142 = registerSimple(Blocks.DECORATION_BLOCK_142, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_143 = registerSimple(Blocks.DECORATION_BLOCK_143, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_144 = registerSimple(Blocks.DECORATION_BLOCK_144, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_145 = registerSimple(Blocks.DECORATION_BLOCK_145, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_146 = registerSimple(Blocks.DECORATION_BLOCK_146, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_147 = registerSimple(Blocks.DECORATION_BLOCK_147, ItemGroup.DECORATIONS);
    /**
     * BUILDING_BLOCK_267 to BUILDING_BLOCK_277 come before the next pair of operator block items.
     */
    public static final Item BUILDING_BLOCK_267 = registerSimple(Blocks.BUILDING_BLOCK_267, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_268 = registerSimple(Blocks.BUILDING_BLOCK_268, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_269 = registerSimple(Blocks.BUILDING_BLOCK_269, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_270 = registerSimple(Blocks.BUILDING_BLOCK_270, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_271 = registerSimple(Blocks.BUILDING_BLOCK_271, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_272 = registerSimple(Blocks.BUILDING_BLOCK_272, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_273 = registerSimple(Blocks.BUILDING_BLOCK_273, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_274 = registerSimple(Blocks.BUILDING_BLOCK_274, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_275 = registerSimple(Blocks.BUILDING_BLOCK_275, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_276 = registerSimple(Blocks.BUILDING_BLOCK_276, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_277 = registerSimple(Blocks.BUILDING_BLOCK_277, ItemGroup.BUILDING_BLOCKS);
    /**
     * Two more OperatorBlockItem entries with EPIC rarity and no group, registered one after the
     * other.
     */
    public static final Item OPERATOR_BLOCK_2 = registerBlockItem(new OperatorBlockItem(Blocks.OPERATOR_BLOCK_2, new ItemProperties().rarity(ItemRarity.EPIC)));
    public static final Item OPERATOR_BLOCK_3 = registerBlockItem(new OperatorBlockItem(Blocks.OPERATOR_BLOCK_3, new ItemProperties().rarity(ItemRarity.EPIC)));
    /**
     * Five building items, then EPIC_BLOCK_5 and the single-stack run.
     */
    public static final Item BUILDING_BLOCK_278 = registerSimple(Blocks.BUILDING_BLOCK_278, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_279 = registerSimple(Blocks.BUILDING_BLOCK_279, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_280 = registerSimple(Blocks.BUILDING_BLOCK_280, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_281 = registerSimple(Blocks.BUILDING_BLOCK_281, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_282 = registerSimple(Blocks.BUILDING_BLOCK_282, ItemGroup.BUILDING_BLOCKS);
    /**
     * Last EPIC block item. Like the other four, it has no tab call.
     */
    public static final Item EPIC_BLOCK_5 = registerBlockItem(new BlockItem(Blocks.EPIC_BLOCK_5, new ItemProperties().rarity(ItemRarity.EPIC)));
    /**
     * Seventeen single-stack block items, SINGLE_STACK_BLOCK_1 to SINGLE_STACK_BLOCK_17. Each sets
     * maxStackSize(1) and then tab(DECORATIONS) on a plain BlockItem. Because registerSimple
     * cannot set a stack size, these lines build the item and call registerBlockItem themselves.
     */
    public static final Item SINGLE_STACK_BLOCK_1 = registerBlockItem(new BlockItem(Blocks.SINGLE_STACK_BLOCK_1, new ItemProperties().maxStackSize(1).tab(ItemGroup.DECORATIONS)));
    public static final Item SINGLE_STACK_BLOCK_2 = registerBlockItem(new BlockItem(Blocks.SINGLE_STACK_BLOCK_2, new ItemProperties().maxStackSize(1).tab(ItemGroup.DECORATIONS)));
    public static final Item SINGLE_STACK_BLOCK_3 = registerBlockItem(new BlockItem(Blocks.SINGLE_STACK_BLOCK_3, new ItemProperties().maxStackSize(1).tab(ItemGroup.DECORATIONS)));
    public static final Item SINGLE_STACK_BLOCK_4 = registerBlockItem(new BlockItem(Blocks.SINGLE_STACK_BLOCK_4, new ItemProperties().maxStackSize(1).tab(ItemGroup.DECORATIONS)));
    public static final Item SINGLE_STACK_BLOCK_5 = registerBlockItem(new BlockItem(Blocks.SINGLE_STACK_BLOCK_5, new ItemProperties().maxStackSize(1).tab(ItemGroup.DECORATIONS)));
    public static final Item SINGLE_STACK_BLOCK_6 = registerBlockItem(new BlockItem(Blocks.SINGLE_STACK_BLOCK_6, new ItemProperties().maxStackSize(1).tab(ItemGroup.DECORATIONS)));
    public static final Item SINGLE_STACK_BLOCK_7 = registerBlockItem(new BlockItem(Blocks.SINGLE_STACK_BLOCK_7, new ItemProperties().maxStackSize(1).tab(ItemGroup.DECORATIONS)));
    public static final Item SINGLE_STACK_BLOCK_8 = registerBlockItem(new BlockItem(Blocks.SINGLE_STACK_BLOCK_8, new ItemProperties().maxStackSize(1).tab(ItemGroup.DECORATIONS)));
    public static final Item SINGLE_STACK_BLOCK_9 = registerBlockItem(new BlockItem(Blocks.SINGLE_STACK_BLOCK_9, new ItemProperties().maxStackSize(1).tab(ItemGroup.DECORATIONS)));
    public static final Item SINGLE_STACK_BLOCK_10 = registerBlockItem(new BlockItem(Blocks.SINGLE_STACK_BLOCK_10, new ItemProperties().maxStackSize(1).tab(ItemGroup.DECORATIONS)));
    public static final Item SINGLE_STACK_BLOCK_11 = registerBlockItem(new BlockItem(Blocks.SINGLE_STACK_BLOCK_11, new ItemProperties().maxStackSize(1).tab(ItemGroup.DECORATIONS)));
    public static final Item SINGLE_STACK_BLOCK_12 = registerBlockItem(new BlockItem(Blocks.SINGLE_STACK_BLOCK_12, new ItemProperties().maxStackSize(1).tab(ItemGroup.DECORATIONS)));
    public static final Item SINGLE_STACK_BLOCK_13 = registerBlockItem(new BlockItem(Blocks.SINGLE_STACK_BLOCK_13, new ItemProperties().maxStackSize(1).tab(ItemGroup.DECORATIONS)));
    public static final Item SINGLE_STACK_BLOCK_14 = registerBlockItem(new BlockItem(Blocks.SINGLE_STACK_BLOCK_14, new ItemProperties().maxStackSize(1).tab(ItemGroup.DECORATIONS)));
    public static final Item SINGLE_STACK_BLOCK_15 = registerBlockItem(new BlockItem(Blocks.SINGLE_STACK_BLOCK_15, new ItemProperties().maxStackSize(1).tab(ItemGroup.DECORATIONS)));
    public static final Item SINGLE_STACK_BLOCK_16 = registerBlockItem(new BlockItem(Blocks.SINGLE_STACK_BLOCK_16, new ItemProperties().maxStackSize(1).tab(ItemGroup.DECORATIONS)));
    public static final Item SINGLE_STACK_BLOCK_17 = registerBlockItem(new BlockItem(Blocks.SINGLE_STACK_BLOCK_17, new ItemProperties().maxStackSize(1).tab(ItemGroup.DECORATIONS)));
    /**
     * DECORATION_BLOCK_148 to DECORATION_BLOCK_163 return to the plain registerSimple form.
     */
    public static final Item DECORATION_BLOCK_148 = registerSimple(Blocks.DECORATION_BLOCK_148, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_149 = registerSimple(Blocks.DECORATION_BLOCK_149, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_150 = registerSimple(Blocks.DECORATION_BLOCK_150, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_151 = registerSimple(Blocks.DECORATION_BLOCK_151, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_152 = registerSimple(Blocks.DECORATION_BLOCK_152, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_153 = registerSimple(Blocks.DECORATION_BLOCK_153, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_154 = registerSimple(Blocks.DECORATION_BLOCK_154, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_155 = registerSimple(Blocks.DECORATION_BLOCK_155, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_156 = registerSimple(Blocks.DECORATION_BLOCK_156, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_157 = registerSimple(Blocks.DECORATION_BLOCK_157, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_158 = registerSimple(Blocks.DECORATION_BLOCK_158, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_159 = registerSimple(Blocks.DECORATION_BLOCK_159, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_160 = registerSimple(Blocks.DECORATION_BLOCK_160, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_161 = registerSimple(Blocks.DECORATION_BLOCK_161, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_162 = registerSimple(Blocks.DECORATION_BLOCK_162, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_163 = registerSimple(Blocks.DECORATION_BLOCK_163, ItemGroup.DECORATIONS);
    /**
     * BUILDING_BLOCK_283 to BUILDING_BLOCK_314 form one of the longest unbroken building runs,
     * ended by MISC_BLOCK.
     */
    public static final Item BUILDING_BLOCK_283 = registerSimple(Blocks.BUILDING_BLOCK_283, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_284 = registerSimple(Blocks.BUILDING_BLOCK_284, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_285 = registerSimple(Blocks.BUILDING_BLOCK_285, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_286 = registerSimple(Blocks.BUILDING_BLOCK_286, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_287 = registerSimple(Blocks.BUILDING_BLOCK_287, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_288 = registerSimple(Blocks.BUILDING_BLOCK_288, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_289 = registerSimple(Blocks.BUILDING_BLOCK_289, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_290 = registerSimple(Blocks.BUILDING_BLOCK_290, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_291 = registerSimple(Blocks.BUILDING_BLOCK_291, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_292 = registerSimple(Blocks.BUILDING_BLOCK_292, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_293 = registerSimple(Blocks.BUILDING_BLOCK_293, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_294 = registerSimple(Blocks.BUILDING_BLOCK_294, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_295 = registerSimple(Blocks.BUILDING_BLOCK_295, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_296 = registerSimple(Blocks.BUILDING_BLOCK_296, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_297 = registerSimple(Blocks.BUILDING_BLOCK_297, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_298 = registerSimple(Blocks.BUILDING_BLOCK_298, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_299 = registerSimple(Blocks.BUILDING_BLOCK_299, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_300 = registerSimple(Blocks.BUILDING_BLOCK_300, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_301 = registerSimple(Blocks.BUILDING_BLOCK_301, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_302 = registerSimple(Blocks.BUILDING_BLOCK_302, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_303 = registerSimple(Blocks.BUILDING_BLOCK_303, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_304 = registerSimple(Blocks.BUILDING_BLOCK_304, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_305 = registerSimple(Blocks.BUILDING_BLOCK_305, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_306 = registerSimple(Blocks.BUILDING_BLOCK_306, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_307 = registerSimple(Blocks.BUILDING_BLOCK_307, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_308 = registerSimple(Blocks.BUILDING_BLOCK_308, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_309 = registerSimple(Blocks.BUILDING_BLOCK_309, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_310 = registerSimple(Blocks.BUILDING_BLOCK_310, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_311 = registerSimple(Blocks.BUILDING_BLOCK_311, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_312 = registerSimple(Blocks.BUILDING_BLOCK_312, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_313 = registerSimple(Blocks.BUILDING_BLOCK_313, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_314 = registerSimple(Blocks.BUILDING_BLOCK_314, ItemGroup.BUILDING_BLOCKS);
    /**
     * The only registerSimple line with the MISC group. The helper takes any ItemGroup, so no
     * separate helper is needed for it.
     */
    public static final Item MISC_BLOCK = registerSimple(Blocks.MISC_BLOCK, ItemGroup.MISC);
    /**
     * Building items resume at BUILDING_BLOCK_315 after the one MISC block.
     */
    public static final Item BUILDING_BLOCK_315 = registerSimple(Blocks.BUILDING_BLOCK_315, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_316 = registerSimple(Blocks.BUILDING_BLOCK_316, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_317 = registerSimple(Blocks.BUILDING_BLOCK_317, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_318 = registerSimple(Blocks.BUILDING_BLOCK_318, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_319 = registerSimple(Blocks.BUILDING_BLOCK_319, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_320 = registerSimple(Blocks.BUILDING_BLOCK_320, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_321 = registerSimple(Blocks.BUILDING_BLOCK_321, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_322 = registerSimple(Blocks.BUILDING_BLOCK_322, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_323 = registerSimple(Blocks.BUILDING_BLOCK_323, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_324 = registerSimple(Blocks.BUILDING_BLOCK_324, ItemGroup.BUILDING_BLOCKS);
    /**
     * Ten decoration items, DECORATION_BLOCK_164 to DECORATION_BLOCK_173, precede the main run of
     * standing blocks.
     */
    public static final Item DECORATION_BLOCK_164 = registerSimple(Blocks.DECORATION_BLOCK_164, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_165 = registerSimple(Blocks.DECORATION_BLOCK_165, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_166 = registerSimple(Blocks.DECORATION_BLOCK_166, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_167 = registerSimple(Blocks.DECORATION_BLOCK_167, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_168 = registerSimple(Blocks.DECORATION_BLOCK_168, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_169 = registerSimple(Blocks.DECORATION_BLOCK_169, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_170 = registerSimple(Blocks.DECORATION_BLOCK_170, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_171 = registerSimple(Blocks.DECORATION_BLOCK_171, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_172 = registerSimple(Blocks.DECORATION_BLOCK_172, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_173 = registerSimple(Blocks.DECORATION_BLOCK_173, ItemGroup.DECORATIONS);
    /**
     * STANDING_BLOCK_3 to STANDING_BLOCK_12 each pair a block with its _WALL partner in
     * LinkedSource and set the DECORATIONS group. A new entry needs both Blocks constants in place
     * before this line runs.
     */
    public static final Item STANDING_BLOCK_3 = registerBlockItem(new LinkedSource(Blocks.STANDING_BLOCK_3, Blocks.STANDING_BLOCK_3_WALL, new ItemProperties().tab(ItemGroup.DECORATIONS)));
    public static final Item STANDING_BLOCK_4 = registerBlockItem(new LinkedSource(Blocks.STANDING_BLOCK_4, Blocks.STANDING_BLOCK_4_WALL, new ItemProperties().tab(ItemGroup.DECORATIONS)));
    public static final Item STANDING_BLOCK_5 = registerBlockItem(new LinkedSource(Blocks.STANDING_BLOCK_5, Blocks.STANDING_BLOCK_5_WALL, new ItemProperties().tab(ItemGroup.DECORATIONS)));
    public static final Item STANDING_BLOCK_6 = registerBlockItem(new LinkedSource(Blocks.STANDING_BLOCK_6, Blocks.STANDING_BLOCK_6_WALL, new ItemProperties().tab(ItemGroup.DECORATIONS)));
    public static final Item STANDING_BLOCK_7 = registerBlockItem(new LinkedSource(Blocks.STANDING_BLOCK_7, Blocks.STANDING_BLOCK_7_WALL, new ItemProperties().tab(ItemGroup.DECORATIONS)));
    public static final Item STANDING_BLOCK_8 = registerBlockItem(new LinkedSource(Blocks.STANDING_BLOCK_8, Blocks.STANDING_BLOCK_8_WALL, new ItemProperties().tab(ItemGroup.DECORATIONS)));
    public static final Item STANDING_BLOCK_9 = registerBlockItem(new LinkedSource(Blocks.STANDING_BLOCK_9, Blocks.STANDING_BLOCK_9_WALL, new ItemProperties().tab(ItemGroup.DECORATIONS)));
    public static final Item STANDING_BLOCK_10 = registerBlockItem(new LinkedSource(Blocks.STANDING_BLOCK_10, Blocks.STANDING_BLOCK_10_WALL, new ItemProperties().tab(ItemGroup.DECORATIONS)));
    public static final Item STANDING_BLOCK_11 = registerBlockItem(new LinkedSource(Blocks.STANDING_BLOCK_11, Blocks.STANDING_BLOCK_11_WALL, new ItemProperties().tab(ItemGroup.DECORATIONS)));
    public static final Item STANDING_BLOCK_12 = registerBlockItem(new LinkedSource(Blocks.STANDING_BLOCK_12, Blocks.STANDING_BLOCK_12_WALL, new ItemProperties().tab(ItemGroup.DECORATIONS)));
    /**
     * One building item sits between the standing blocks and the second rare block item.
     */
    public static final Item BUILDING_BLOCK_325 = registerSimple(Blocks.BUILDING_BLOCK_325, ItemGroup.BUILDING_BLOCKS);
    /**
     * Second rare block item, with the same MISC group and RARE rarity as RARE_BLOCK_1.
     */
    public static final Item RARE_BLOCK_2 = registerBlockItem(new BlockItem(Blocks.RARE_BLOCK_2, new ItemProperties().tab(ItemGroup.MISC).rarity(ItemRarity.RARE)));
    /**
     * BUILDING_BLOCK_326 to BUILDING_BLOCK_360, an unbroken run ending at the water-placeable
     * item.
     */
    public static final Item BUILDING_BLOCK_326 = registerSimple(Blocks.BUILDING_BLOCK_326, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_327 = registerSimple(Blocks.BUILDING_BLOCK_327, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_328 = registerSimple(Blocks.BUILDING_BLOCK_328, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_329 = registerSimple(Blocks.BUILDING_BLOCK_329, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_330 = registerSimple(Blocks.BUILDING_BLOCK_330, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_331 = registerSimple(Blocks.BUILDING_BLOCK_331, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_332 = registerSimple(Blocks.BUILDING_BLOCK_332, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_333 = registerSimple(Blocks.BUILDING_BLOCK_333, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_334 = registerSimple(Blocks.BUILDING_BLOCK_334, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_335 = registerSimple(Blocks.BUILDING_BLOCK_335, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_336 = registerSimple(Blocks.BUILDING_BLOCK_336, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_337 = registerSimple(Blocks.BUILDING_BLOCK_337, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_338 = registerSimple(Blocks.BUILDING_BLOCK_338, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_339 = registerSimple(Blocks.BUILDING_BLOCK_339, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_340 = registerSimple(Blocks.BUILDING_BLOCK_340, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_341 = registerSimple(Blocks.BUILDING_BLOCK_341, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_342 = registerSimple(Blocks.BUILDING_BLOCK_342, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_343 = registerSimple(Blocks.BUILDING_BLOCK_343, ItemGroup.BUILDING_BLOCKS);
    /**
     * The group passed never changes within this run, so every one of these items goes to
     * BUILDING_BLOCKS.
     */
    public static final Item BUILDING_BLOCK_344 = registerSimple(Blocks.BUILDING_BLOCK_344, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_345 = registerSimple(Blocks.BUILDING_BLOCK_345, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_346 = registerSimple(Blocks.BUILDING_BLOCK_346, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_347 = registerSimple(Blocks.BUILDING_BLOCK_347, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_348 = registerSimple(Blocks.BUILDING_BLOCK_348, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_349 = registerSimple(Blocks.BUILDING_BLOCK_349, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_350 = registerSimple(Blocks.BUILDING_BLOCK_350, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_351 = registerSimple(Blocks.BUILDING_BLOCK_351, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_352 = registerSimple(Blocks.BUILDING_BLOCK_352, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_353 = registerSimple(Blocks.BUILDING_BLOCK_353, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_354 = registerSimple(Blocks.BUILDING_BLOCK_354, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_355 = registerSimple(Blocks.BUILDING_BLOCK_355, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_356 = registerSimple(Blocks.BUILDING_BLOCK_356, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_357 = registerSimple(Blocks.BUILDING_BLOCK_357, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_358 = registerSimple(Blocks.BUILDING_BLOCK_358, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_359 = registerSimple(Blocks.BUILDING_BLOCK_359, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_360 = registerSimple(Blocks.BUILDING_BLOCK_360, ItemGroup.BUILDING_BLOCKS);
    /**
     * WaterPlaceableBlockItem is another BlockItem subclass. Its DECORATIONS group is set by hand
     * because registerSimple cannot build the subclass.
     */
    public static final Item FLOATING_BLOCK = registerBlockItem(new WaterPlaceableBlockItem(Blocks.FLOATING_BLOCK, new ItemProperties().tab(ItemGroup.DECORATIONS)));
    /**
     * Unlike the block items around it, this one is registered with the literal "redstone" and
     * built as a ModelWrapper over Blocks.REDSTONE. The id comes from the string, not from the
     * block's key. registerByName takes any Item, so whether registerRaw also maps the block
     * depends on ModelWrapper being a BlockItem.
     */
    public static final Item REDSTONE = registerByName("redstone", new ModelWrapper(Blocks.REDSTONE, new ItemProperties().tab(ItemGroup.REDSTONE)));
    /**
     * A standing block in the REDSTONE group: the same LinkedSource shape as the decoration
     * standing blocks, with only the tab argument different.
     */
    public static final Item STANDING_BLOCK_13 = registerBlockItem(new LinkedSource(Blocks.STANDING_BLOCK_13, Blocks.STANDING_BLOCK_13_WALL, new ItemProperties().tab(ItemGroup.REDSTONE)));
    /**
     * REDSTONE_BLOCK_1 to REDSTONE_BLOCK_16 use registerSimple with ItemGroup.REDSTONE, so
     * block-key ids and group-only properties apply as before.
     */
    public static final Item REDSTONE_BLOCK_1 = registerSimple(Blocks.REDSTONE_BLOCK_1, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_2 = registerSimple(Blocks.REDSTONE_BLOCK_2, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_3 = registerSimple(Blocks.REDSTONE_BLOCK_3, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_4 = registerSimple(Blocks.REDSTONE_BLOCK_4, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_5 = registerSimple(Blocks.REDSTONE_BLOCK_5, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_6 = registerSimple(Blocks.REDSTONE_BLOCK_6, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_7 = registerSimple(Blocks.REDSTONE_BLOCK_7, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_8 = registerSimple(Blocks.REDSTONE_BLOCK_8, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_9 = registerSimple(Blocks.REDSTONE_BLOCK_9, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_10 = registerSimple(Blocks.REDSTONE_BLOCK_10, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_11 = registerSimple(Blocks.REDSTONE_BLOCK_11, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_12 = registerSimple(Blocks.REDSTONE_BLOCK_12, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_13 = registerSimple(Blocks.REDSTONE_BLOCK_13, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_14 = registerSimple(Blocks.REDSTONE_BLOCK_14, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_15 = registerSimple(Blocks.REDSTONE_BLOCK_15, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_16 = registerSimple(Blocks.REDSTONE_BLOCK_16, ItemGroup.REDSTONE);
    /**
     * Traced: emptyOptional ignores ItemGroup.REDSTONE and returns Optional.empty(). In
     * registerOptional, map is skipped and orElseGet calls createHolder, which builds a BlockItem
     * with default properties and no tab call. The registered item therefore has no group set,
     * even though the REDSTONE group appears on the line.
     */
    public static final Item OPTIONAL_BLOCK = registerOptional(Blocks.OPTIONAL_BLOCK, emptyOptional(ItemGroup.REDSTONE));
    /**
     * REDSTONE_BLOCK_17 to REDSTONE_BLOCK_43 continue the registerSimple form after the optional
     * block.
     */
    public static final Item REDSTONE_BLOCK_17 = registerSimple(Blocks.REDSTONE_BLOCK_17, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_18 = registerSimple(Blocks.REDSTONE_BLOCK_18, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_19 = registerSimple(Blocks.REDSTONE_BLOCK_19, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_20 = registerSimple(Blocks.REDSTONE_BLOCK_20, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_21 = registerSimple(Blocks.REDSTONE_BLOCK_21, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_22 = registerSimple(Blocks.REDSTONE_BLOCK_22, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_23 = registerSimple(Blocks.REDSTONE_BLOCK_23, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_24 = registerSimple(Blocks.REDSTONE_BLOCK_24, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_25 = registerSimple(Blocks.REDSTONE_BLOCK_25, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_26 = registerSimple(Blocks.REDSTONE_BLOCK_26, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_27 = registerSimple(Blocks.REDSTONE_BLOCK_27, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_28 = registerSimple(Blocks.REDSTONE_BLOCK_28, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_29 = registerSimple(Blocks.REDSTONE_BLOCK_29, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_30 = registerSimple(Blocks.REDSTONE_BLOCK_30, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_31 = registerSimple(Blocks.REDSTONE_BLOCK_31, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_32 = registerSimple(Blocks.REDSTONE_BLOCK_32, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_33 = registerSimple(Blocks.REDSTONE_BLOCK_33, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_34 = registerSimple(Blocks.REDSTONE_BLOCK_34, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_35 = registerSimple(Blocks.REDSTONE_BLOCK_35, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_36 = registerSimple(Blocks.REDSTONE_BLOCK_36, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_37 = registerSimple(Blocks.REDSTONE_BLOCK_37, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_38 = registerSimple(Blocks.REDSTONE_BLOCK_38, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_39 = registerSimple(Blocks.REDSTONE_BLOCK_39, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_40 = registerSimple(Blocks.REDSTONE_BLOCK_40, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_41 = registerSimple(Blocks.REDSTONE_BLOCK_41, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_42 = registerSimple(Blocks.REDSTONE_BLOCK_42, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_43 = registerSimple(Blocks.REDSTONE_BLOCK_43, ItemGroup.REDSTONE);
    /**
     * TALL_BLOCK_8 to TALL_BLOCK_16 reuse TallBlockItem with the REDSTONE group. Apart from the
     * tab argument they are built exactly like the decoration tall blocks.
     */
    public static final Item TALL_BLOCK_8 = registerBlockItem(new TallBlockItem(Blocks.TALL_BLOCK_8, new ItemProperties().tab(ItemGroup.REDSTONE)));
    public static final Item TALL_BLOCK_9 = registerBlockItem(new TallBlockItem(Blocks.TALL_BLOCK_9, new ItemProperties().tab(ItemGroup.REDSTONE)));
    public static final Item TALL_BLOCK_10 = registerBlockItem(new TallBlockItem(Blocks.TALL_BLOCK_10, new ItemProperties().tab(ItemGroup.REDSTONE)));
    public static final Item TALL_BLOCK_11 = registerBlockItem(new TallBlockItem(Blocks.TALL_BLOCK_11, new ItemProperties().tab(ItemGroup.REDSTONE)));
    public static final Item TALL_BLOCK_12 = registerBlockItem(new TallBlockItem(Blocks.TALL_BLOCK_12, new ItemProperties().tab(ItemGroup.REDSTONE)));
    public static final Item TALL_BLOCK_13 = registerBlockItem(new TallBlockItem(Blocks.TALL_BLOCK_13, new ItemProperties().tab(ItemGroup.REDSTONE)));
    public static final Item TALL_BLOCK_14 = registerBlockItem(new TallBlockItem(Blocks.TALL_BLOCK_14, new ItemProperties().tab(ItemGroup.REDSTONE)));
    public static final Item TALL_BLOCK_15 = registerBlockItem(new TallBlockItem(Blocks.TALL_BLOCK_15, new ItemProperties().tab(ItemGroup.REDSTONE)));
    public static final Item TALL_BLOCK_16 = registerBlockItem(new TallBlockItem(Blocks.TALL_BLOCK_16, new ItemProperties().tab(ItemGroup.REDSTONE)));
    /**
     * REDSTONE_BLOCK_44 to REDSTONE_BLOCK_60 close the redstone block items. The transportation
     * items follow.
     */
    public static final Item REDSTONE_BLOCK_44 = registerSimple(Blocks.REDSTONE_BLOCK_44, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_45 = registerSimple(Blocks.REDSTONE_BLOCK_45, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_46 = registerSimple(Blocks.REDSTONE_BLOCK_46, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_47 = registerSimple(Blocks.REDSTONE_BLOCK_47, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_48 = registerSimple(Blocks.REDSTONE_BLOCK_48, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_49 = registerSimple(Blocks.REDSTONE_BLOCK_49, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_50 = registerSimple(Blocks.REDSTONE_BLOCK_50, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_51 = registerSimple(Blocks.REDSTONE_BLOCK_51, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_52 = registerSimple(Blocks.REDSTONE_BLOCK_52, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_53 = registerSimple(Blocks.REDSTONE_BLOCK_53, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_54 = registerSimple(Blocks.REDSTONE_BLOCK_54, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_55 = registerSimple(Blocks.REDSTONE_BLOCK_55, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_56 = registerSimple(Blocks.REDSTONE_BLOCK_56, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_57 = registerSimple(Blocks.REDSTONE_BLOCK_57, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_58 = registerSimple(Blocks.REDSTONE_BLOCK_58, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_59 = registerSimple(Blocks.REDSTONE_BLOCK_59, ItemGroup.REDSTONE);
    public static final Item REDSTONE_BLOCK_60 = registerSimple(Blocks.REDSTONE_BLOCK_60, ItemGroup.REDSTONE);
    /**
     * Four transportation block items, still through registerSimple. The next line starts items
     * that do not come from the block helpers.
     */
    public static final Item TRANSPORT_BLOCK_1 = registerSimple(Blocks.TRANSPORT_BLOCK_1, ItemGroup.TRANSPORTATION);
    public static final Item TRANSPORT_BLOCK_2 = registerSimple(Blocks.TRANSPORT_BLOCK_2, ItemGroup.TRANSPORTATION);
    public static final Item TRANSPORT_BLOCK_3 = registerSimple(Blocks.TRANSPORT_BLOCK_3, ItemGroup.TRANSPORTATION);
    public static final Item TRANSPORT_BLOCK_4 = registerSimple(Blocks.TRANSPORT_BLOCK_4, ItemGroup.TRANSPORTATION);
    /**
     * SaddleItem takes only properties, and the id "saddle" comes from the literal. The properties
     * chain sets a stack size of 1 before the TRANSPORTATION group.
     */
    public static final Item SADDLE = registerByName("saddle", new SaddleItem(new ItemProperties().maxStackSize(1).tab(ItemGroup.TRANSPORTATION)));
    /**
     * Each minecart line builds a MinecartItem from a MinecartType constant, stack size 1 and the
     * TRANSPORTATION group. The id literal and the enum constant are written separately, so
     * "minecart" pairs with RIDEABLE. COMMAND_BLOCK_MINECART further down uses the same class but
     * no group.
     */
    public static final Item MINECART = registerByName("minecart", new MinecartItem(MinecartType.RIDEABLE, new ItemProperties().maxStackSize(1).tab(ItemGroup.TRANSPORTATION)));
    public static final Item CHEST_MINECART = registerByName("chest_minecart", new MinecartItem(MinecartType.CHEST, new ItemProperties().maxStackSize(1).tab(ItemGroup.TRANSPORTATION)));
    public static final Item FURNACE_MINECART = registerByName("furnace_minecart", new MinecartItem(MinecartType.FURNACE, new ItemProperties().maxStackSize(1).tab(ItemGroup.TRANSPORTATION)));
    public static final Item TNT_MINECART = registerByName("tnt_minecart", new MinecartItem(MinecartType.TNT, new ItemProperties().maxStackSize(1).tab(ItemGroup.TRANSPORTATION)));
    public static final Item HOPPER_MINECART = registerByName("hopper_minecart", new MinecartItem(MinecartType.HOPPER, new ItemProperties().maxStackSize(1).tab(ItemGroup.TRANSPORTATION)));
    /**
     * DispenserBehavior is built from properties with setDamage(25) and the TRANSPORTATION group,
     * then EntityType.PIG and the int 7. The next line uses the same constructor with
     * setDamage(100), EntityType.STRIDER and 1, so those three values are what separate the two
     * items.
     */
    public static final Item CARROT_ON_A_STICK = registerByName("carrot_on_a_stick", new DispenserBehavior(new ItemProperties().setDamage(25).tab(ItemGroup.TRANSPORTATION), EntityType.PIG, 7));
    public static final Item WARPED_FUNGUS_ON_A_STICK = registerByName("warped_fungus_on_a_stick", new DispenserBehavior(new ItemProperties().setDamage(100).tab(ItemGroup.TRANSPORTATION), EntityType.STRIDER, 1));
    /**
     * Built from SimpleBlock with properties only. setDamage(432), the TRANSPORTATION group and
     * UNCOMMON rarity are chained in that order, and the id comes from the literal.
     */
    public static final Item ELYTRA = registerByName("elytra", new SimpleBlock(new ItemProperties().setDamage(432).tab(ItemGroup.TRANSPORTATION).rarity(ItemRarity.UNCOMMON)));
    /**
     * One boat item (BoatPlacingItem, which places the boat) per BoatType constant, each with a stack size of 1.
     */
    public static final Item OAK_BOAT = registerByName("oak_boat", new BoatPlacingItem(BoatType.OAK, new ItemProperties().maxStackSize(1).tab(ItemGroup.TRANSPORTATION)));
    public static final Item SPRUCE_BOAT = registerByName("spruce_boat", new BoatPlacingItem(BoatType.SPRUCE, new ItemProperties().maxStackSize(1).tab(ItemGroup.TRANSPORTATION)));
    public static final Item BIRCH_BOAT = registerByName("birch_boat", new BoatPlacingItem(BoatType.BIRCH, new ItemProperties().maxStackSize(1).tab(ItemGroup.TRANSPORTATION)));
    public static final Item JUNGLE_BOAT = registerByName("jungle_boat", new BoatPlacingItem(BoatType.JUNGLE, new ItemProperties().maxStackSize(1).tab(ItemGroup.TRANSPORTATION)));
    public static final Item ACACIA_BOAT = registerByName("acacia_boat", new BoatPlacingItem(BoatType.ACACIA, new ItemProperties().maxStackSize(1).tab(ItemGroup.TRANSPORTATION)));
    public static final Item DARK_OAK_BOAT = registerByName("dark_oak_boat", new BoatPlacingItem(BoatType.DARK_OAK, new ItemProperties().maxStackSize(1).tab(ItemGroup.TRANSPORTATION)));
    /**
     * Two more OperatorBlockItem entries with EPIC rarity and no group, placed among the
     * transportation and combat items. They still go through the block path, so their ids come
     * from the block keys.
     */
    public static final Item OPERATOR_BLOCK_4 = registerBlockItem(new OperatorBlockItem(Blocks.OPERATOR_BLOCK_4, new ItemProperties().rarity(ItemRarity.EPIC)));
    public static final Item OPERATOR_BLOCK_5 = registerBlockItem(new OperatorBlockItem(Blocks.OPERATOR_BLOCK_5, new ItemProperties().rarity(ItemRarity.EPIC)));
    /**
     * An ArmorItem with the TURTLE material and HEAD slot, in the COMBAT group. It sits apart from
     * the other armor lines, which come after BREAD.
     */
    public static final Item TURTLE_HELMET = registerByName("turtle_helmet", new ArmorItem(ArmorMaterial.TURTLE, EquipmentSlot.HEAD, new ItemProperties().tab(ItemGroup.COMBAT)));
    /**
     * Plain Item with the DEFAULT_TAB group. Many raw materials below use this same one-call
     * properties chain.
     */
    public static final Item SCUTE = registerByName("scute", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    /**
     * IgniteItem with setDamage(64) and the TOOLS group. The same setDamage value appears on the
     * fishing rod line.
     */
    public static final Item FLINT_AND_STEEL = registerByName("flint_and_steel", new IgniteItem(new ItemProperties().setDamage(64).tab(ItemGroup.TOOLS)));
    /**
     * Food items attach a Foods constant through food(). The constant and the literal id
     * share a name in every case here.
     */
    public static final Item APPLE = registerByName("apple", new Item(new ItemProperties().tab(ItemGroup.FOOD).food(Foods.APPLE)));
    /**
     * BowItem with setDamage(384) in the COMBAT group. ARROW on the next line has no setDamage
     * call.
     */
    public static final Item BOW = registerByName("bow", new BowItem(new ItemProperties().setDamage(384).tab(ItemGroup.COMBAT)));
    public static final Item ARROW = registerByName("arrow", new ArrowItem(new ItemProperties().tab(ItemGroup.COMBAT)));
    /**
     * Raw materials from here to NETHERITE_SCRAP are plain Items with the DEFAULT_TAB group. The
     * only difference among them is fireResistant() on the two netherite lines.
     */
    public static final Item COAL = registerByName("coal", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item CHARCOAL = registerByName("charcoal", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item DIAMOND = registerByName("diamond", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item EMERALD = registerByName("emerald", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item LAPIS_LAZULI = registerByName("lapis_lazuli", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item QUARTZ = registerByName("quartz", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item AMETHYST_SHARD = registerByName("amethyst_shard", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item RAW_IRON = registerByName("raw_iron", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item IRON_INGOT = registerByName("iron_ingot", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item RAW_COPPER = registerByName("raw_copper", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item COPPER_INGOT = registerByName("copper_ingot", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item RAW_GOLD = registerByName("raw_gold", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item GOLD_INGOT = registerByName("gold_ingot", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    /**
     * NETHERITE_INGOT and NETHERITE_SCRAP chain fireResistant() after the group. Every netherite
     * tool and armor piece below does the same.
     */
    public static final Item NETHERITE_INGOT = registerByName("netherite_ingot", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB).fireResistant()));
    public static final Item NETHERITE_SCRAP = registerByName("netherite_scrap", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB).fireResistant()));
    /**
     * Tools come in groups of five per tier: sword, shovel, pickaxe, axe and hoe. Each takes a
     * ToolTier, two numbers and properties. Across all six tiers, swords pass 3 and -2.4f, shovels
     * 1.5f and -3.0f, and pickaxes 1 and -2.8f. Swords go to COMBAT and the other four to TOOLS.
     */
    public static final Item WOODEN_SWORD = registerByName("wooden_sword", new SwordItem(ToolTier.WOOD, 3, -2.4f, new ItemProperties().tab(ItemGroup.COMBAT)));
    public static final Item WOODEN_SHOVEL = registerByName("wooden_shovel", new StrippingBlock(ToolTier.WOOD, 1.5f, -3.0f, new ItemProperties().tab(ItemGroup.TOOLS)));
    public static final Item WOODEN_PICKAXE = registerByName("wooden_pickaxe", new DefaultTypedEntry(ToolTier.WOOD, 1, -2.8f, new ItemProperties().tab(ItemGroup.TOOLS)));
    /**
     * Axe numbers by tier, as written: WOOD 6.0f and -3.2f, STONE 7.0f and -3.2f, GOLD 6.0f and
     * -3.0f, IRON 6.0f and -3.1f, DIAMOND and NETHERITE 5.0f and -3.0f. Unlike swords, shovels and
     * pickaxes, these values are not the same across tiers, so a copied line keeps the source
     * tier's pair unless both numbers are changed.
     */
    public static final Item WOODEN_AXE = registerByName("wooden_axe", new AxeInteractionItem(ToolTier.WOOD, 6.0f, -3.2f, new ItemProperties().tab(ItemGroup.TOOLS)));
    /**
     * Hoe numbers by tier: WOOD 0 and -3.0f, STONE -1 and -2.0f, GOLD 0 and -3.0f, IRON -2 and
     * -1.0f, DIAMOND -3 and 0.0f, NETHERITE -4 and 0.0f. Adding the int to the float gives -3 for
     * every tier except NETHERITE, where the sum is -4.
     */
    public static final Item WOODEN_HOE = registerByName("wooden_hoe", new ShovelItem(ToolTier.WOOD, 0, -3.0f, new ItemProperties().tab(ItemGroup.TOOLS)));
    /**
     * STONE tier group. Only the axe and hoe lines carry numbers that differ from the WOOD group.
     */
    public static final Item STONE_SWORD = registerByName("stone_sword", new SwordItem(ToolTier.STONE, 3, -2.4f, new ItemProperties().tab(ItemGroup.COMBAT)));
    public static final Item STONE_SHOVEL = registerByName("stone_shovel", new StrippingBlock(ToolTier.STONE, 1.5f, -3.0f, new ItemProperties().tab(ItemGroup.TOOLS)));
    public static final Item STONE_PICKAXE = registerByName("stone_pickaxe", new DefaultTypedEntry(ToolTier.STONE, 1, -2.8f, new ItemProperties().tab(ItemGroup.TOOLS)));
    public static final Item STONE_AXE = registerByName("stone_axe", new AxeInteractionItem(ToolTier.STONE, 7.0f, -3.2f, new ItemProperties().tab(ItemGroup.TOOLS)));
    public static final Item STONE_HOE = registerByName("stone_hoe", new ShovelItem(ToolTier.STONE, -1, -2.0f, new ItemProperties().tab(ItemGroup.TOOLS)));
    /**
     * GOLD tier group. Its axe and hoe numbers equal the WOOD ones except for the axe's second
     * value, -3.0f instead of -3.2f.
     */
    public static final Item GOLDEN_SWORD = registerByName("golden_sword", new SwordItem(ToolTier.GOLD, 3, -2.4f, new ItemProperties().tab(ItemGroup.COMBAT)));
    public static final Item GOLDEN_SHOVEL = registerByName("golden_shovel", new StrippingBlock(ToolTier.GOLD, 1.5f, -3.0f, new ItemProperties().tab(ItemGroup.TOOLS)));
    public static final Item GOLDEN_PICKAXE = registerByName("golden_pickaxe", new DefaultTypedEntry(ToolTier.GOLD, 1, -2.8f, new ItemProperties().tab(ItemGroup.TOOLS)));
    public static final Item GOLDEN_AXE = registerByName("golden_axe", new AxeInteractionItem(ToolTier.GOLD, 6.0f, -3.0f, new ItemProperties().tab(ItemGroup.TOOLS)));
    public static final Item GOLDEN_HOE = registerByName("golden_hoe", new ShovelItem(ToolTier.GOLD, 0, -3.0f, new ItemProperties().tab(ItemGroup.TOOLS)));
    /**
     * IRON tier group. Its hoe pair, -2 and -1.0f, and its axe's -3.1f appear in no other tier.
     */
    public static final Item IRON_SWORD = registerByName("iron_sword", new SwordItem(ToolTier.IRON, 3, -2.4f, new ItemProperties().tab(ItemGroup.COMBAT)));
    public static final Item IRON_SHOVEL = registerByName("iron_shovel", new StrippingBlock(ToolTier.IRON, 1.5f, -3.0f, new ItemProperties().tab(ItemGroup.TOOLS)));
    public static final Item IRON_PICKAXE = registerByName("iron_pickaxe", new DefaultTypedEntry(ToolTier.IRON, 1, -2.8f, new ItemProperties().tab(ItemGroup.TOOLS)));
    public static final Item IRON_AXE = registerByName("iron_axe", new AxeInteractionItem(ToolTier.IRON, 6.0f, -3.1f, new ItemProperties().tab(ItemGroup.TOOLS)));
    public static final Item IRON_HOE = registerByName("iron_hoe", new ShovelItem(ToolTier.IRON, -2, -1.0f, new ItemProperties().tab(ItemGroup.TOOLS)));
    /**
     * DIAMOND tier group. Its axe pair matches NETHERITE's; its hoe's int, -3, differs from
     * NETHERITE's -4.
     */
    public static final Item DIAMOND_SWORD = registerByName("diamond_sword", new SwordItem(ToolTier.DIAMOND, 3, -2.4f, new ItemProperties().tab(ItemGroup.COMBAT)));
    public static final Item DIAMOND_SHOVEL = registerByName("diamond_shovel", new StrippingBlock(ToolTier.DIAMOND, 1.5f, -3.0f, new ItemProperties().tab(ItemGroup.TOOLS)));
    public static final Item DIAMOND_PICKAXE = registerByName("diamond_pickaxe", new DefaultTypedEntry(ToolTier.DIAMOND, 1, -2.8f, new ItemProperties().tab(ItemGroup.TOOLS)));
    public static final Item DIAMOND_AXE = registerByName("diamond_axe", new AxeInteractionItem(ToolTier.DIAMOND, 5.0f, -3.0f, new ItemProperties().tab(ItemGroup.TOOLS)));
    public static final Item DIAMOND_HOE = registerByName("diamond_hoe", new ShovelItem(ToolTier.DIAMOND, -3, 0.0f, new ItemProperties().tab(ItemGroup.TOOLS)));
    /**
     * NETHERITE tier group. Every line adds fireResistant() after the group, which no other tier
     * does.
     */
    public static final Item NETHERITE_SWORD = registerByName("netherite_sword", new SwordItem(ToolTier.NETHERITE, 3, -2.4f, new ItemProperties().tab(ItemGroup.COMBAT).fireResistant()));
    public static final Item NETHERITE_SHOVEL = registerByName("netherite_shovel", new StrippingBlock(ToolTier.NETHERITE, 1.5f, -3.0f, new ItemProperties().tab(ItemGroup.TOOLS).fireResistant()));
    public static final Item NETHERITE_PICKAXE = registerByName("netherite_pickaxe", new DefaultTypedEntry(ToolTier.NETHERITE, 1, -2.8f, new ItemProperties().tab(ItemGroup.TOOLS).fireResistant()));
    public static final Item NETHERITE_AXE = registerByName("netherite_axe", new AxeInteractionItem(ToolTier.NETHERITE, 5.0f, -3.0f, new ItemProperties().tab(ItemGroup.TOOLS).fireResistant()));
    public static final Item NETHERITE_HOE = registerByName("netherite_hoe", new ShovelItem(ToolTier.NETHERITE, -4, 0.0f, new ItemProperties().tab(ItemGroup.TOOLS).fireResistant()));
    /**
     * STICK and BOWL are plain DEFAULT_TAB items. BOWL comes before MUSHROOM_STEW, though nothing
     * here references it.
     */
    public static final Item STICK = registerByName("stick", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item BOWL = registerByName("bowl", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    /**
     * CustomLootModifier wraps a stack-size-1 FOOD item. RABBIT_STEW and BEETROOT_SOUP use the
     * same class and chain, so the three differ only in the Foods constant and the id literal.
     */
    public static final Item MUSHROOM_STEW = registerByName("mushroom_stew", new CustomLootModifier(new ItemProperties().maxStackSize(1).tab(ItemGroup.FOOD).food(Foods.MUSHROOM_STEW)));
    /**
     * ModelWrapper again: a block-backed item registered under a literal id, here with the MISC
     * group. The seed lines below use the same class with DEFAULT_TAB.
     */
    public static final Item STRING = registerByName("string", new ModelWrapper(Blocks.STRING, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item FEATHER = registerByName("feather", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item GUNPOWDER = registerByName("gunpowder", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    /**
     * WHEAT_SEEDS is a ModelWrapper over Blocks.WHEAT_SEEDS. The alias wheatSeeds at the end of
     * the class points to this same object.
     */
    public static final Item WHEAT_SEEDS = registerByName("wheat_seeds", new ModelWrapper(Blocks.WHEAT_SEEDS, new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item WHEAT = registerByName("wheat", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    /**
     * BREAD is a plain food Item. The armor block follows it.
     */
    public static final Item BREAD = registerByName("bread", new Item(new ItemProperties().tab(ItemGroup.FOOD).food(Foods.BREAD)));
    /**
     * Leather armor is the only set that uses the dyeable DyeableArmorItem. The other materials use ArmorItem
     * with the same slot order: HEAD, CHEST, LEGS, FEET.
     */
    public static final Item LEATHER_HELMET = registerByName("leather_helmet", new DyeableArmorItem(ArmorMaterial.LEATHER, EquipmentSlot.HEAD, new ItemProperties().tab(ItemGroup.COMBAT)));
    public static final Item LEATHER_CHESTPLATE = registerByName("leather_chestplate", new DyeableArmorItem(ArmorMaterial.LEATHER, EquipmentSlot.CHEST, new ItemProperties().tab(ItemGroup.COMBAT)));
    public static final Item LEATHER_LEGGINGS = registerByName("leather_leggings", new DyeableArmorItem(ArmorMaterial.LEATHER, EquipmentSlot.LEGS, new ItemProperties().tab(ItemGroup.COMBAT)));
    public static final Item LEATHER_BOOTS = registerByName("leather_boots", new DyeableArmorItem(ArmorMaterial.LEATHER, EquipmentSlot.FEET, new ItemProperties().tab(ItemGroup.COMBAT)));
    /**
     * Chain armor ids use "chainmail_" although the material constant is ArmorMaterial.CHAIN, and
     * gold armor ids use "golden_" with ArmorMaterial.GOLD. The literal and the constant are
     * independent, so renaming one never changes the other.
     */
    public static final Item CHAINMAIL_HELMET = registerByName("chainmail_helmet", new ArmorItem(ArmorMaterial.CHAIN, EquipmentSlot.HEAD, new ItemProperties().tab(ItemGroup.COMBAT)));
    public static final Item CHAINMAIL_CHESTPLATE = registerByName("chainmail_chestplate", new ArmorItem(ArmorMaterial.CHAIN, EquipmentSlot.CHEST, new ItemProperties().tab(ItemGroup.COMBAT)));
    public static final Item CHAINMAIL_LEGGINGS = registerByName("chainmail_leggings", new ArmorItem(ArmorMaterial.CHAIN, EquipmentSlot.LEGS, new ItemProperties().tab(ItemGroup.COMBAT)));
    public static final Item CHAINMAIL_BOOTS = registerByName("chainmail_boots", new ArmorItem(ArmorMaterial.CHAIN, EquipmentSlot.FEET, new ItemProperties().tab(ItemGroup.COMBAT)));
    public static final Item IRON_HELMET = registerByName("iron_helmet", new ArmorItem(ArmorMaterial.IRON, EquipmentSlot.HEAD, new ItemProperties().tab(ItemGroup.COMBAT)));
    public static final Item IRON_CHESTPLATE = registerByName("iron_chestplate", new ArmorItem(ArmorMaterial.IRON, EquipmentSlot.CHEST, new ItemProperties().tab(ItemGroup.COMBAT)));
    public static final Item IRON_LEGGINGS = registerByName("iron_leggings", new ArmorItem(ArmorMaterial.IRON, EquipmentSlot.LEGS, new ItemProperties().tab(ItemGroup.COMBAT)));
    public static final Item IRON_BOOTS = registerByName("iron_boots", new ArmorItem(ArmorMaterial.IRON, EquipmentSlot.FEET, new ItemProperties().tab(ItemGroup.COMBAT)));
    public static final Item DIAMOND_HELMET = registerByName("diamond_helmet", new ArmorItem(ArmorMaterial.DIAMOND, EquipmentSlot.HEAD, new ItemProperties().tab(ItemGroup.COMBAT)));
    public static final Item DIAMOND_CHESTPLATE = registerByName("diamond_chestplate", new ArmorItem(ArmorMaterial.DIAMOND, EquipmentSlot.CHEST, new ItemProperties().tab(ItemGroup.COMBAT)));
    public static final Item DIAMOND_LEGGINGS = registerByName("diamond_leggings", new ArmorItem(ArmorMaterial.DIAMOND, EquipmentSlot.LEGS, new ItemProperties().tab(ItemGroup.COMBAT)));
    public static final Item DIAMOND_BOOTS = registerByName("diamond_boots", new ArmorItem(ArmorMaterial.DIAMOND, EquipmentSlot.FEET, new ItemProperties().tab(ItemGroup.COMBAT)));
    public static final Item GOLDEN_HELMET = registerByName("golden_helmet", new ArmorItem(ArmorMaterial.GOLD, EquipmentSlot.HEAD, new ItemProperties().tab(ItemGroup.COMBAT)));
    public static final Item GOLDEN_CHESTPLATE = registerByName("golden_chestplate", new ArmorItem(ArmorMaterial.GOLD, EquipmentSlot.CHEST, new ItemProperties().tab(ItemGroup.COMBAT)));
    public static final Item GOLDEN_LEGGINGS = registerByName("golden_leggings", new ArmorItem(ArmorMaterial.GOLD, EquipmentSlot.LEGS, new ItemProperties().tab(ItemGroup.COMBAT)));
    public static final Item GOLDEN_BOOTS = registerByName("golden_boots", new ArmorItem(ArmorMaterial.GOLD, EquipmentSlot.FEET, new ItemProperties().tab(ItemGroup.COMBAT)));
    /**
     * Netherite armor adds fireResistant() after the COMBAT group on all four pieces, matching the
     * netherite tools and materials.
     */
    public static final Item NETHERITE_HELMET = registerByName("netherite_helmet", new ArmorItem(ArmorMaterial.NETHERITE, EquipmentSlot.HEAD, new ItemProperties().tab(ItemGroup.COMBAT).fireResistant()));
    public static final Item NETHERITE_CHESTPLATE = registerByName("netherite_chestplate", new ArmorItem(ArmorMaterial.NETHERITE, EquipmentSlot.CHEST, new ItemProperties().tab(ItemGroup.COMBAT).fireResistant()));
    public static final Item NETHERITE_LEGGINGS = registerByName("netherite_leggings", new ArmorItem(ArmorMaterial.NETHERITE, EquipmentSlot.LEGS, new ItemProperties().tab(ItemGroup.COMBAT).fireResistant()));
    public static final Item NETHERITE_BOOTS = registerByName("netherite_boots", new ArmorItem(ArmorMaterial.NETHERITE, EquipmentSlot.FEET, new ItemProperties().tab(ItemGroup.COMBAT).fireResistant()));
    /**
     * FLINT is a plain DEFAULT_TAB item, followed by the two porkchop food items.
     */
    public static final Item FLINT = registerByName("flint", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    /**
     * Raw and cooked porkchop differ only in the id literal and the Foods constant passed to
     * food().
     */
    public static final Item PORKCHOP = registerByName("porkchop", new Item(new ItemProperties().tab(ItemGroup.FOOD).food(Foods.PORKCHOP)));
    public static final Item COOKED_PORKCHOP = registerByName("cooked_porkchop", new Item(new ItemProperties().tab(ItemGroup.FOOD).food(Foods.COOKED_PORKCHOP)));
    /**
     * PaintingItem takes EntityType.PAINTING and the DECORATIONS group. ITEM_FRAME and
     * GLOW_ITEM_FRAME use a different class for their entity types.
     */
    public static final Item PAINTING = registerByName("painting", new PaintingItem(EntityType.PAINTING, new ItemProperties().tab(ItemGroup.DECORATIONS)));
    /**
     * GOLDEN_APPLE sets RARE rarity before food(). The enchanted version on the next line uses
     * FoiledItem, EPIC rarity and its own Foods constant.
     */
    public static final Item GOLDEN_APPLE = registerByName("golden_apple", new Item(new ItemProperties().tab(ItemGroup.FOOD).rarity(ItemRarity.RARE).food(Foods.GOLDEN_APPLE)));
    public static final Item ENCHANTED_GOLDEN_APPLE = registerByName("enchanted_golden_apple", new FoiledItem(new ItemProperties().tab(ItemGroup.FOOD).rarity(ItemRarity.EPIC).food(Foods.ENCHANTED_GOLDEN_APPLE)));
    /**
     * MenuBlock takes the properties first and then the standing and wall blocks. LinkedSource and
     * BannerItem take the blocks first. Each sign sets maxStackSize(16) and DECORATIONS. The id is
     * the literal, so a sign's item id does not come from either block's key.
     */
    public static final Item OAK_SIGN = registerByName("oak_sign", new MenuBlock(new ItemProperties().maxStackSize(16).tab(ItemGroup.DECORATIONS), Blocks.OAK_SIGN, Blocks.OAK_WALL_SIGN));
    public static final Item SPRUCE_SIGN = registerByName("spruce_sign", new MenuBlock(new ItemProperties().maxStackSize(16).tab(ItemGroup.DECORATIONS), Blocks.SPRUCE_SIGN, Blocks.SPRUCE_WALL_SIGN));
    public static final Item BIRCH_SIGN = registerByName("birch_sign", new MenuBlock(new ItemProperties().maxStackSize(16).tab(ItemGroup.DECORATIONS), Blocks.BIRCH_SIGN, Blocks.BIRCH_WALL_SIGN));
    public static final Item JUNGLE_SIGN = registerByName("jungle_sign", new MenuBlock(new ItemProperties().maxStackSize(16).tab(ItemGroup.DECORATIONS), Blocks.JUNGLE_SIGN, Blocks.JUNGLE_WALL_SIGN));
    public static final Item ACACIA_SIGN = registerByName("acacia_sign", new MenuBlock(new ItemProperties().maxStackSize(16).tab(ItemGroup.DECORATIONS), Blocks.ACACIA_SIGN, Blocks.ACACIA_WALL_SIGN));
    public static final Item DARK_OAK_SIGN = registerByName("dark_oak_sign", new MenuBlock(new ItemProperties().maxStackSize(16).tab(ItemGroup.DECORATIONS), Blocks.DARK_OAK_SIGN, Blocks.DARK_OAK_WALL_SIGN));
    public static final Item CRIMSON_SIGN = registerByName("crimson_sign", new MenuBlock(new ItemProperties().maxStackSize(16).tab(ItemGroup.DECORATIONS), Blocks.CRIMSON_SIGN, Blocks.CRIMSON_WALL_SIGN));
    public static final Item WARPED_SIGN = registerByName("warped_sign", new MenuBlock(new ItemProperties().maxStackSize(16).tab(ItemGroup.DECORATIONS), Blocks.WARPED_SIGN, Blocks.WARPED_WALL_SIGN));
    /**
     * Declared before WATER_BUCKET, LAVA_BUCKET and MILK_BUCKET because their properties pass
     * BUCKET to containerItem. Java rejects a simple-name read of a static field in an initializer
     * placed before that field's declaration, so moving those lines above this one would not
     * compile. The alias EMPTY_BUCKET at the end also points here.
     */
    public static final Item BUCKET = registerByName("bucket", new PressurePlateBlock(Fluids.empty, new ItemProperties().maxStackSize(16).tab(ItemGroup.MISC)));
    /**
     * containerItem(BUCKET) receives the already-registered bucket object. Water and lava share
     * PressurePlateBlock with BUCKET and differ from it in the Fluids value, the containerItem
     * call and the stack size: 16 for the empty bucket, 1 for the filled ones.
     */
    public static final Item WATER_BUCKET = registerByName("water_bucket", new PressurePlateBlock(Fluids.water, new ItemProperties().containerItem(BUCKET).maxStackSize(1).tab(ItemGroup.MISC)));
    public static final Item LAVA_BUCKET = registerByName("lava_bucket", new PressurePlateBlock(Fluids.lava, new ItemProperties().containerItem(BUCKET).maxStackSize(1).tab(ItemGroup.MISC)));
    /**
     * Uses BlockItemPlacer with a block and a sound key instead of PressurePlateBlock. Its
     * properties make no containerItem call, unlike the water, lava and milk buckets.
     */
    public static final Item POWDER_SNOW_BUCKET = registerByName("powder_snow_bucket", new BlockItemPlacer(Blocks.POWDER_SNOW, SoundEventKeys.ITEM_BUCKET_EMPTY_POWDER_SNOW, new ItemProperties().maxStackSize(1).tab(ItemGroup.MISC)));
    /**
     * ThrowableSnowballItem with stack size 16 and the MISC group. EGG and ENDER_PEARL further
     * down also use 16.
     */
    public static final Item SNOWBALL = registerByName("snowball", new ThrowableSnowballItem(new ItemProperties().maxStackSize(16).tab(ItemGroup.MISC)));
    public static final Item LEATHER = registerByName("leather", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    /**
     * MilkBucketItem shares the containerItem(BUCKET), stack-size-1, MISC chain with the water and
     * lava buckets.
     */
    public static final Item MILK_BUCKET = registerByName("milk_bucket", new MilkBucketItem(new ItemProperties().containerItem(BUCKET).maxStackSize(1).tab(ItemGroup.MISC)));
    /**
     * FishBucketItem takes the entity, Fluids.water, a sound key and properties. The four fish
     * lines share ITEM_BUCKET_EMPTY_FISH, while AXOLOTL_BUCKET passes ITEM_BUCKET_EMPTY_AXOLOTL.
     * None of the five calls containerItem.
     */
    public static final Item PUFFERFISH_BUCKET = registerByName("pufferfish_bucket", new FishBucketItem(EntityType.PUFFERFISH, Fluids.water, SoundEventKeys.ITEM_BUCKET_EMPTY_FISH, new ItemProperties().maxStackSize(1).tab(ItemGroup.MISC)));
    public static final Item SALMON_BUCKET = registerByName("salmon_bucket", new FishBucketItem(EntityType.SALMON, Fluids.water, SoundEventKeys.ITEM_BUCKET_EMPTY_FISH, new ItemProperties().maxStackSize(1).tab(ItemGroup.MISC)));
    public static final Item COD_BUCKET = registerByName("cod_bucket", new FishBucketItem(EntityType.COD, Fluids.water, SoundEventKeys.ITEM_BUCKET_EMPTY_FISH, new ItemProperties().maxStackSize(1).tab(ItemGroup.MISC)));
    public static final Item TROPICAL_FISH_BUCKET = registerByName("tropical_fish_bucket", new FishBucketItem(EntityType.TROPICAL_FISH, Fluids.water, SoundEventKeys.ITEM_BUCKET_EMPTY_FISH, new ItemProperties().maxStackSize(1).tab(ItemGroup.MISC)));
    public static final Item AXOLOTL_BUCKET = registerByName("axolotl_bucket", new FishBucketItem(EntityType.AXOLOTL, Fluids.water, SoundEventKeys.ITEM_BUCKET_EMPTY_AXOLOTL, new ItemProperties().maxStackSize(1).tab(ItemGroup.MISC)));
    /**
     * BRICK and CLAY_BALL are plain DEFAULT_TAB items on either side of nothing special; the block
     * item that follows breaks the run of named items.
     */
    public static final Item BRICK = registerByName("brick", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item CLAY_BALL = registerByName("clay_ball", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    /**
     * A single building block item placed among the named items. Like every registerSimple line it
     * takes its id from the block's key, so its position only affects when it is registered.
     */
    public static final Item BUILDING_BLOCK_361 = registerSimple(Blocks.BUILDING_BLOCK_361, ItemGroup.BUILDING_BLOCKS);
    /**
     * PAPER is a plain Item but in MISC rather than DEFAULT_TAB. BookItem and SLIME_BALL on the
     * next lines also use MISC.
     */
    public static final Item PAPER = registerByName("paper", new Item(new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item BOOK = registerByName("book", new BookItem(new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item SLIME_BALL = registerByName("slime_ball", new Item(new ItemProperties().tab(ItemGroup.MISC)));
    /**
     * EggItem caps stacks at 16 and stays in DEFAULT_TAB, unlike SNOWBALL and ENDER_PEARL, which
     * use MISC.
     */
    public static final Item EGG = registerByName("egg", new EggItem(new ItemProperties().maxStackSize(16).tab(ItemGroup.DEFAULT_TAB)));
    /**
     * The compass is built as LodestoneCompassItem with only the TOOLS group.
     */
    public static final Item COMPASS = registerByName("compass", new LodestoneCompassItem(new ItemProperties().tab(ItemGroup.TOOLS)));
    /**
     * Traced: emptyOptional(ItemGroup.TOOLS) returns Optional.empty(), orElse(null) yields null,
     * and the cast keeps it null. tab therefore receives null rather than TOOLS. The stack size of
     * 1 is set before that call.
     */
    public static final Item BUNDLE = registerByName("bundle", new BundleItem(new ItemProperties().maxStackSize(1).tab((ItemGroup) emptyOptional(ItemGroup.TOOLS).orElse((ItemGroup) null))));
    /**
     * The fishing rod is built as CrossbowItem with setDamage(64) and TOOLS. The crossbow item
     * further down uses CrossbowItem2, so the two class names are not interchangeable.
     */
    public static final Item FISHING_ROD = registerByName("fishing_rod", new CrossbowItem(new ItemProperties().setDamage(64).tab(ItemGroup.TOOLS)));
    /**
     * CLOCK is a plain Item in TOOLS; SPYGLASS next sets tab before maxStackSize(1), the reverse
     * of most lines.
     */
    public static final Item CLOCK = registerByName("clock", new Item(new ItemProperties().tab(ItemGroup.TOOLS)));
    public static final Item SPYGLASS = registerByName("spyglass", new SpyglassItem(new ItemProperties().tab(ItemGroup.TOOLS).maxStackSize(1)));
    /**
     * GLOWSTONE_DUST is a plain DEFAULT_TAB item; the fish foods follow.
     */
    public static final Item GLOWSTONE_DUST = registerByName("glowstone_dust", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    /**
     * Four raw fish and two cooked fish, each a plain Item whose only difference is the Foods
     * constant and the literal.
     */
    public static final Item COD = registerByName("cod", new Item(new ItemProperties().tab(ItemGroup.FOOD).food(Foods.COD)));
    public static final Item SALMON = registerByName("salmon", new Item(new ItemProperties().tab(ItemGroup.FOOD).food(Foods.SALMON)));
    public static final Item TROPICAL_FISH = registerByName("tropical_fish", new Item(new ItemProperties().tab(ItemGroup.FOOD).food(Foods.TROPICAL_FISH)));
    public static final Item PUFFERFISH = registerByName("pufferfish", new Item(new ItemProperties().tab(ItemGroup.FOOD).food(Foods.PUFFERFISH)));
    public static final Item COOKED_COD = registerByName("cooked_cod", new Item(new ItemProperties().tab(ItemGroup.FOOD).food(Foods.COOKED_COD)));
    public static final Item COOKED_SALMON = registerByName("cooked_salmon", new Item(new ItemProperties().tab(ItemGroup.FOOD).food(Foods.COOKED_SALMON)));
    /**
     * Both ink sacs are plain DEFAULT_TAB items with no extra properties.
     */
    public static final Item INK_SAC = registerByName("ink_sac", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item GLOW_INK_SAC = registerByName("glow_ink_sac", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    /**
     * COCOA_BEANS is a ModelWrapper over its block, in DEFAULT_TAB like the seed items.
     */
    public static final Item COCOA_BEANS = registerByName("cocoa_beans", new ModelWrapper(Blocks.COCOA_BEANS, new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    /**
     * ColorLayer takes a DyeColor and properties. Each of the sixteen dye lines pairs the id with
     * the DyeColor constant of the same name, running WHITE to BLACK. The banner lines further
     * down use the same sixteen names in the same order.
     */
    public static final Item WHITE_DYE = registerByName("white_dye", new ColorLayer(DyeColor.WHITE, new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item ORANGE_DYE = registerByName("orange_dye", new ColorLayer(DyeColor.ORANGE, new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item MAGENTA_DYE = registerByName("magenta_dye", new ColorLayer(DyeColor.MAGENTA, new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item LIGHT_BLUE_DYE = registerByName("light_blue_dye", new ColorLayer(DyeColor.LIGHT_BLUE, new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item YELLOW_DYE = registerByName("yellow_dye", new ColorLayer(DyeColor.YELLOW, new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item LIME_DYE = registerByName("lime_dye", new ColorLayer(DyeColor.LIME, new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item PINK_DYE = registerByName("pink_dye", new ColorLayer(DyeColor.PINK, new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item GRAY_DYE = registerByName("gray_dye", new ColorLayer(DyeColor.GRAY, new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item LIGHT_GRAY_DYE = registerByName("light_gray_dye", new ColorLayer(DyeColor.LIGHT_GRAY, new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item CYAN_DYE = registerByName("cyan_dye", new ColorLayer(DyeColor.CYAN, new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item PURPLE_DYE = registerByName("purple_dye", new ColorLayer(DyeColor.PURPLE, new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item BLUE_DYE = registerByName("blue_dye", new ColorLayer(DyeColor.BLUE, new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item BROWN_DYE = registerByName("brown_dye", new ColorLayer(DyeColor.BROWN, new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item GREEN_DYE = registerByName("green_dye", new ColorLayer(DyeColor.GREEN, new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item RED_DYE = registerByName("red_dye", new ColorLayer(DyeColor.RED, new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item BLACK_DYE = registerByName("black_dye", new ColorLayer(DyeColor.BLACK, new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    /**
     * BonemealItem in DEFAULT_TAB; BONE on the next line is a plain MISC item.
     */
    public static final Item BONE_MEAL = registerByName("bone_meal", new BonemealItem(new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item BONE = registerByName("bone", new Item(new ItemProperties().tab(ItemGroup.MISC)));
    /**
     * SUGAR is a plain DEFAULT_TAB item, placed just before the single food block item.
     */
    public static final Item SUGAR = registerByName("sugar", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    /**
     * A plain BlockItem built by hand because it needs maxStackSize(1) along with the FOOD group.
     * It is the only block item in FOOD.
     */
    public static final Item FOOD_BLOCK = registerBlockItem(new BlockItem(Blocks.FOOD_BLOCK, new ItemProperties().maxStackSize(1).tab(ItemGroup.FOOD)));
    /**
     * BedItem must be a BlockItem for registerBlockItem to accept it. BED_1 to BED_16 each stack
     * to 1 in DECORATIONS, and their ids come from the Blocks.BED_n keys.
     */
    public static final Item BED_1 = registerBlockItem(new BedItem(Blocks.BED_1, new ItemProperties().maxStackSize(1).tab(ItemGroup.DECORATIONS)));
    public static final Item BED_2 = registerBlockItem(new BedItem(Blocks.BED_2, new ItemProperties().maxStackSize(1).tab(ItemGroup.DECORATIONS)));
    public static final Item BED_3 = registerBlockItem(new BedItem(Blocks.BED_3, new ItemProperties().maxStackSize(1).tab(ItemGroup.DECORATIONS)));
    public static final Item BED_4 = registerBlockItem(new BedItem(Blocks.BED_4, new ItemProperties().maxStackSize(1).tab(ItemGroup.DECORATIONS)));
    public static final Item BED_5 = registerBlockItem(new BedItem(Blocks.BED_5, new ItemProperties().maxStackSize(1).tab(ItemGroup.DECORATIONS)));
    public static final Item BED_6 = registerBlockItem(new BedItem(Blocks.BED_6, new ItemProperties().maxStackSize(1).tab(ItemGroup.DECORATIONS)));
    public static final Item BED_7 = registerBlockItem(new BedItem(Blocks.BED_7, new ItemProperties().maxStackSize(1).tab(ItemGroup.DECORATIONS)));
    public static final Item BED_8 = registerBlockItem(new BedItem(Blocks.BED_8, new ItemProperties().maxStackSize(1).tab(ItemGroup.DECORATIONS)));
    public static final Item BED_9 = registerBlockItem(new BedItem(Blocks.BED_9, new ItemProperties().maxStackSize(1).tab(ItemGroup.DECORATIONS)));
    public static final Item BED_10 = registerBlockItem(new BedItem(Blocks.BED_10, new ItemProperties().maxStackSize(1).tab(ItemGroup.DECORATIONS)));
    public static final Item BED_11 = registerBlockItem(new BedItem(Blocks.BED_11, new ItemProperties().maxStackSize(1).tab(ItemGroup.DECORATIONS)));
    public static final Item BED_12 = registerBlockItem(new BedItem(Blocks.BED_12, new ItemProperties().maxStackSize(1).tab(ItemGroup.DECORATIONS)));
    public static final Item BED_13 = registerBlockItem(new BedItem(Blocks.BED_13, new ItemProperties().maxStackSize(1).tab(ItemGroup.DECORATIONS)));
    public static final Item BED_14 = registerBlockItem(new BedItem(Blocks.BED_14, new ItemProperties().maxStackSize(1).tab(ItemGroup.DECORATIONS)));
    public static final Item BED_15 = registerBlockItem(new BedItem(Blocks.BED_15, new ItemProperties().maxStackSize(1).tab(ItemGroup.DECORATIONS)));
    public static final Item BED_16 = registerBlockItem(new BedItem(Blocks.BED_16, new ItemProperties().maxStackSize(1).tab(ItemGroup.DECORATIONS)));
    /**
     * COOKIE returns to the plain food form used throughout this stretch.
     */
    public static final Item COOKIE = registerByName("cookie", new Item(new ItemProperties().tab(ItemGroup.FOOD).food(Foods.COOKIE)));
    /**
     * FILLED_MAP has default properties with no group. MAP further down is an EmptyMapItem in
     * MISC.
     */
    public static final Item FILLED_MAP = registerByName("filled_map", new FilledMapItem(new ItemProperties()));
    /**
     * ShearsItem with setDamage(238) in TOOLS.
     */
    public static final Item SHEARS = registerByName("shears", new ShearsItem(new ItemProperties().setDamage(238).tab(ItemGroup.TOOLS)));
    /**
     * MELON_SLICE and DRIED_KELP are plain food items that differ only in id and Foods constant.
     */
    public static final Item MELON_SLICE = registerByName("melon_slice", new Item(new ItemProperties().tab(ItemGroup.FOOD).food(Foods.MELON_SLICE)));
    public static final Item DRIED_KELP = registerByName("dried_kelp", new Item(new ItemProperties().tab(ItemGroup.FOOD).food(Foods.DRIED_KELP)));
    /**
     * Both seed items are ModelWrappers over their blocks, registered under literal ids in
     * DEFAULT_TAB.
     */
    public static final Item PUMPKIN_SEEDS = registerByName("pumpkin_seeds", new ModelWrapper(Blocks.PUMPKIN_SEEDS, new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item MELON_SEEDS = registerByName("melon_seeds", new ModelWrapper(Blocks.MELON_SEEDS, new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    /**
     * Raw and cooked beef and chicken, plus rotten flesh, are plain food Items with no properties
     * beyond the group and food().
     */
    public static final Item BEEF = registerByName("beef", new Item(new ItemProperties().tab(ItemGroup.FOOD).food(Foods.BEEF)));
    public static final Item COOKED_BEEF = registerByName("cooked_beef", new Item(new ItemProperties().tab(ItemGroup.FOOD).food(Foods.COOKED_BEEF)));
    public static final Item CHICKEN = registerByName("chicken", new Item(new ItemProperties().tab(ItemGroup.FOOD).food(Foods.CHICKEN)));
    public static final Item COOKED_CHICKEN = registerByName("cooked_chicken", new Item(new ItemProperties().tab(ItemGroup.FOOD).food(Foods.COOKED_CHICKEN)));
    public static final Item ROTTEN_FLESH = registerByName("rotten_flesh", new Item(new ItemProperties().tab(ItemGroup.FOOD).food(Foods.ROTTEN_FLESH)));
    /**
     * ProjectileThrowItem capped at 16 in MISC.
     */
    public static final Item ENDER_PEARL = registerByName("ender_pearl", new ProjectileThrowItem(new ItemProperties().maxStackSize(16).tab(ItemGroup.MISC)));
    /**
     * BLAZE_ROD goes to DEFAULT_TAB, while GHAST_TEAR on the next line goes to BREWING, so
     * neighboring material lines can differ in group.
     */
    public static final Item BLAZE_ROD = registerByName("blaze_rod", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item GHAST_TEAR = registerByName("ghast_tear", new Item(new ItemProperties().tab(ItemGroup.BREWING)));
    public static final Item GOLD_NUGGET = registerByName("gold_nugget", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item NETHER_WART = registerByName("nether_wart", new ModelWrapper(Blocks.NETHER_WART, new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    /**
     * PotionItem stacks to 1 in BREWING. GLASS_BOTTLE, next, is needed above DRAGON_BREATH and
     * HONEY_BOTTLE, whose properties reference it.
     */
    public static final Item POTION = registerByName("potion", new PotionItem(new ItemProperties().maxStackSize(1).tab(ItemGroup.BREWING)));
    public static final Item GLASS_BOTTLE = registerByName("glass_bottle", new BottleItem(new ItemProperties().tab(ItemGroup.BREWING)));
    /**
     * SPIDER_EYE is a FOOD item, while FERMENTED_SPIDER_EYE on the next line is a plain BREWING
     * item with no food().
     */
    public static final Item SPIDER_EYE = registerByName("spider_eye", new Item(new ItemProperties().tab(ItemGroup.FOOD).food(Foods.SPIDER_EYE)));
    public static final Item FERMENTED_SPIDER_EYE = registerByName("fermented_spider_eye", new Item(new ItemProperties().tab(ItemGroup.BREWING)));
    public static final Item BLAZE_POWDER = registerByName("blaze_powder", new Item(new ItemProperties().tab(ItemGroup.BREWING)));
    public static final Item MAGMA_CREAM = registerByName("magma_cream", new Item(new ItemProperties().tab(ItemGroup.BREWING)));
    /**
     * A block item in the BREWING group via registerSimple. It is the only brewing block that does
     * not also map extra blocks.
     */
    public static final Item BREWING_BLOCK_1 = registerSimple(Blocks.BREWING_BLOCK_1, ItemGroup.BREWING);
    /**
     * Traced through registerAliased: one BlockItem is created for BREWING_BLOCK_2 with the
     * BREWING group. Its three _VARIANT blocks are put into Item.REGISTRY against that item, then
     * registerRaw maps the main block and registers the item under the main block's key. All four
     * blocks therefore lead to this one field's item.
     */
    public static final Item BREWING_BLOCK_2 = registerAliased(Blocks.BREWING_BLOCK_2, ItemGroup.BREWING, Blocks.BREWING_BLOCK_2_VARIANT_1, Blocks.BREWING_BLOCK_2_VARIANT_2, Blocks.BREWING_BLOCK_2_VARIANT_3);
    /**
     * EnderEyeItem in MISC; GLISTERING_MELON_SLICE next is a plain BREWING item.
     */
    public static final Item ENDER_EYE = registerByName("ender_eye", new EnderEyeItem(new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item GLISTERING_MELON_SLICE = registerByName("glistering_melon_slice", new Item(new ItemProperties().tab(ItemGroup.BREWING)));
    /**
     * SpawnEggItem2 lines pass an EntityType, two int literals and properties with the MISC group.
     * The ints are written out per line and are not computed from anything in this class. Some
     * values repeat between lines: 1447446 is the first int for both ENDERMAN and ENDERMITE.
     */
    public static final Item AXOLOTL_SPAWN_EGG = registerByName("axolotl_spawn_egg", new SpawnEggItem2(EntityType.AXOLOTL, 16499171, 10890612, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item BAT_SPAWN_EGG = registerByName("bat_spawn_egg", new SpawnEggItem2(EntityType.BAT, 4996656, 986895, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item BEE_SPAWN_EGG = registerByName("bee_spawn_egg", new SpawnEggItem2(EntityType.BEE, 15582019, 4400155, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item BLAZE_SPAWN_EGG = registerByName("blaze_spawn_egg", new SpawnEggItem2(EntityType.BLAZE, 16167425, 16775294, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item CAT_SPAWN_EGG = registerByName("cat_spawn_egg", new SpawnEggItem2(EntityType.CAT, 15714446, 9794134, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item CAVE_SPIDER_SPAWN_EGG = registerByName("cave_spider_spawn_egg", new SpawnEggItem2(EntityType.CAVE_SPIDER, 803406, 11013646, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item CHICKEN_SPAWN_EGG = registerByName("chicken_spawn_egg", new SpawnEggItem2(EntityType.CHICKEN, 10592673, 16711680, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item COD_SPAWN_EGG = registerByName("cod_spawn_egg", new SpawnEggItem2(EntityType.COD, 12691306, 15058059, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item COW_SPAWN_EGG = registerByName("cow_spawn_egg", new SpawnEggItem2(EntityType.COW, 4470310, 10592673, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item CREEPER_SPAWN_EGG = registerByName("creeper_spawn_egg", new SpawnEggItem2(EntityType.CREEPER, 894731, 0, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item DOLPHIN_SPAWN_EGG = registerByName("dolphin_spawn_egg", new SpawnEggItem2(EntityType.DOLPHIN, 2243405, 16382457, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item DONKEY_SPAWN_EGG = registerByName("donkey_spawn_egg", new SpawnEggItem2(EntityType.DONKEY, 5457209, 8811878, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item DROWNED_SPAWN_EGG = registerByName("drowned_spawn_egg", new SpawnEggItem2(EntityType.DROWNED, 9433559, 7969893, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item ELDER_GUARDIAN_SPAWN_EGG = registerByName("elder_guardian_spawn_egg", new SpawnEggItem2(EntityType.ELDER_GUARDIAN, 13552826, 7632531, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item ENDERMAN_SPAWN_EGG = registerByName("enderman_spawn_egg", new SpawnEggItem2(EntityType.ENDERMAN, 1447446, 0, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item ENDERMITE_SPAWN_EGG = registerByName("endermite_spawn_egg", new SpawnEggItem2(EntityType.ENDERMITE, 1447446, 7237230, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item EVOKER_SPAWN_EGG = registerByName("evoker_spawn_egg", new SpawnEggItem2(EntityType.EVOKER, 9804699, 1973274, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item FOX_SPAWN_EGG = registerByName("fox_spawn_egg", new SpawnEggItem2(EntityType.FOX, 14005919, 13396256, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item GHAST_SPAWN_EGG = registerByName("ghast_spawn_egg", new SpawnEggItem2(EntityType.GHAST, 16382457, 12369084, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item GLOW_SQUID_SPAWN_EGG = registerByName("glow_squid_spawn_egg", new SpawnEggItem2(EntityType.GLOW_SQUID, 611926, 8778172, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item GOAT_SPAWN_EGG = registerByName("goat_spawn_egg", new SpawnEggItem2(EntityType.GOAT, 10851452, 5589310, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item GUARDIAN_SPAWN_EGG = registerByName("guardian_spawn_egg", new SpawnEggItem2(EntityType.GUARDIAN, 5931634, 15826224, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item HOGLIN_SPAWN_EGG = registerByName("hoglin_spawn_egg", new SpawnEggItem2(EntityType.HOGLIN, 13004373, 6251620, new ItemProperties().tab(ItemGroup.MISC)));
    /**
     * The field, the id literal and the EntityType constant share a name on each egg line, but
     * they are written separately, so a typo in one would not be caught by the others.
     */
    public static final Item HORSE_SPAWN_EGG = registerByName("horse_spawn_egg", new SpawnEggItem2(EntityType.HORSE, 12623485, 15656192, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item HUSK_SPAWN_EGG = registerByName("husk_spawn_egg", new SpawnEggItem2(EntityType.HUSK, 7958625, 15125652, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item LLAMA_SPAWN_EGG = registerByName("llama_spawn_egg", new SpawnEggItem2(EntityType.LLAMA, 12623485, 10051392, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item MAGMA_CUBE_SPAWN_EGG = registerByName("magma_cube_spawn_egg", new SpawnEggItem2(EntityType.MAGMA_CUBE, 3407872, 16579584, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item MOOSHROOM_SPAWN_EGG = registerByName("mooshroom_spawn_egg", new SpawnEggItem2(EntityType.MOOSHROOM, 10489616, 12040119, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item MULE_SPAWN_EGG = registerByName("mule_spawn_egg", new SpawnEggItem2(EntityType.MULE, 1769984, 5321501, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item OCELOT_SPAWN_EGG = registerByName("ocelot_spawn_egg", new SpawnEggItem2(EntityType.OCELOT, 15720061, 5653556, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item PANDA_SPAWN_EGG = registerByName("panda_spawn_egg", new SpawnEggItem2(EntityType.PANDA, 15198183, 1776418, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item PARROT_SPAWN_EGG = registerByName("parrot_spawn_egg", new SpawnEggItem2(EntityType.PARROT, 894731, 16711680, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item PHANTOM_SPAWN_EGG = registerByName("phantom_spawn_egg", new SpawnEggItem2(EntityType.PHANTOM, 4411786, 8978176, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item PIG_SPAWN_EGG = registerByName("pig_spawn_egg", new SpawnEggItem2(EntityType.PIG, 15771042, 14377823, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item PIGLIN_SPAWN_EGG = registerByName("piglin_spawn_egg", new SpawnEggItem2(EntityType.PIGLIN, 10051392, 16380836, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item PIGLIN_BRUTE_SPAWN_EGG = registerByName("piglin_brute_spawn_egg", new SpawnEggItem2(EntityType.PIGLIN_BRUTE, 5843472, 16380836, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item PILLAGER_SPAWN_EGG = registerByName("pillager_spawn_egg", new SpawnEggItem2(EntityType.PILLAGER, 5451574, 9804699, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item POLAR_BEAR_SPAWN_EGG = registerByName("polar_bear_spawn_egg", new SpawnEggItem2(EntityType.POLAR_BEAR, 15921906, 9803152, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item PUFFERFISH_SPAWN_EGG = registerByName("pufferfish_spawn_egg", new SpawnEggItem2(EntityType.PUFFERFISH, 16167425, 3654642, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item RABBIT_SPAWN_EGG = registerByName("rabbit_spawn_egg", new SpawnEggItem2(EntityType.RABBIT, 10051392, 7555121, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item RAVAGER_SPAWN_EGG = registerByName("ravager_spawn_egg", new SpawnEggItem2(EntityType.RAVAGER, 7697520, 5984329, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item SALMON_SPAWN_EGG = registerByName("salmon_spawn_egg", new SpawnEggItem2(EntityType.SALMON, 10489616, 951412, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item SHEEP_SPAWN_EGG = registerByName("sheep_spawn_egg", new SpawnEggItem2(EntityType.SHEEP, 15198183, 16758197, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item SHULKER_SPAWN_EGG = registerByName("shulker_spawn_egg", new SpawnEggItem2(EntityType.SHULKER, 9725844, 5060690, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item SILVERFISH_SPAWN_EGG = registerByName("silverfish_spawn_egg", new SpawnEggItem2(EntityType.SILVERFISH, 7237230, 3158064, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item SKELETON_SPAWN_EGG = registerByName("skeleton_spawn_egg", new SpawnEggItem2(EntityType.SKELETON, 12698049, 4802889, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item SKELETON_HORSE_SPAWN_EGG = registerByName("skeleton_horse_spawn_egg", new SpawnEggItem2(EntityType.SKELETON_HORSE, 6842447, 15066584, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item SLIME_SPAWN_EGG = registerByName("slime_spawn_egg", new SpawnEggItem2(EntityType.SLIME, 5349438, 8306542, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item SPIDER_SPAWN_EGG = registerByName("spider_spawn_egg", new SpawnEggItem2(EntityType.SPIDER, 3419431, 11013646, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item SQUID_SPAWN_EGG = registerByName("squid_spawn_egg", new SpawnEggItem2(EntityType.SQUID, 2243405, 7375001, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item STRAY_SPAWN_EGG = registerByName("stray_spawn_egg", new SpawnEggItem2(EntityType.STRAY, 6387319, 14543594, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item STRIDER_SPAWN_EGG = registerByName("strider_spawn_egg", new SpawnEggItem2(EntityType.STRIDER, 10236982, 5065037, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item TRADER_LLAMA_SPAWN_EGG = registerByName("trader_llama_spawn_egg", new SpawnEggItem2(EntityType.TRADER_LLAMA, 15377456, 4547222, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item TROPICAL_FISH_SPAWN_EGG = registerByName("tropical_fish_spawn_egg", new SpawnEggItem2(EntityType.TROPICAL_FISH, 15690005, 16775663, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item TURTLE_SPAWN_EGG = registerByName("turtle_spawn_egg", new SpawnEggItem2(EntityType.TURTLE, 15198183, 44975, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item VEX_SPAWN_EGG = registerByName("vex_spawn_egg", new SpawnEggItem2(EntityType.VEX, 8032420, 15265265, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item VILLAGER_SPAWN_EGG = registerByName("villager_spawn_egg", new SpawnEggItem2(EntityType.VILLAGER, 5651507, 12422002, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item VINDICATOR_SPAWN_EGG = registerByName("vindicator_spawn_egg", new SpawnEggItem2(EntityType.VINDICATOR, 9804699, 2580065, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item WANDERING_TRADER_SPAWN_EGG = registerByName("wandering_trader_spawn_egg", new SpawnEggItem2(EntityType.WANDERING_TRADER, 4547222, 15377456, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item WITCH_SPAWN_EGG = registerByName("witch_spawn_egg", new SpawnEggItem2(EntityType.WITCH, 3407872, 5349438, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item WITHER_SKELETON_SPAWN_EGG = registerByName("wither_skeleton_spawn_egg", new SpawnEggItem2(EntityType.WITHER_SKELETON, 1315860, 4672845, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item WOLF_SPAWN_EGG = registerByName("wolf_spawn_egg", new SpawnEggItem2(EntityType.WOLF, 14144467, 13545366, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item ZOGLIN_SPAWN_EGG = registerByName("zoglin_spawn_egg", new SpawnEggItem2(EntityType.ZOGLIN, 13004373, 15132390, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item ZOMBIE_SPAWN_EGG = registerByName("zombie_spawn_egg", new SpawnEggItem2(EntityType.ZOMBIE, 44975, 7969893, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item ZOMBIE_HORSE_SPAWN_EGG = registerByName("zombie_horse_spawn_egg", new SpawnEggItem2(EntityType.ZOMBIE_HORSE, 3232308, 9945732, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item ZOMBIE_VILLAGER_SPAWN_EGG = registerByName("zombie_villager_spawn_egg", new SpawnEggItem2(EntityType.ZOMBIE_VILLAGER, 5651507, 7969893, new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item ZOMBIFIED_PIGLIN_SPAWN_EGG = registerByName("zombified_piglin_spawn_egg", new SpawnEggItem2(EntityType.ZOMBIFIED_PIGLIN, 15373203, 5009705, new ItemProperties().tab(ItemGroup.MISC)));
    /**
     * ExperienceBottleItem sets UNCOMMON rarity along with the MISC group.
     */
    public static final Item EXPERIENCE_BOTTLE = registerByName("experience_bottle", new ExperienceBottleItem(new ItemProperties().tab(ItemGroup.MISC).rarity(ItemRarity.UNCOMMON)));
    public static final Item FIRE_CHARGE = registerByName("fire_charge", new FireChargeItem(new ItemProperties().tab(ItemGroup.MISC)));
    /**
     * WritableBookItem stacks to 1 in MISC. WrittenBookItem on the next line caps at 16 and makes
     * no tab call.
     */
    public static final Item WRITABLE_BOOK = registerByName("writable_book", new WritableBookItem(new ItemProperties().maxStackSize(1).tab(ItemGroup.MISC)));
    public static final Item WRITTEN_BOOK = registerByName("written_book", new WrittenBookItem(new ItemProperties().maxStackSize(16)));
    /**
     * CheckedPlacementBlock takes an EntityType; the two frame lines differ only in that constant
     * and the id.
     */
    public static final Item ITEM_FRAME = registerByName("item_frame", new CheckedPlacementBlock(EntityType.ITEM_FRAME, new ItemProperties().tab(ItemGroup.DECORATIONS)));
    public static final Item GLOW_ITEM_FRAME = registerByName("glow_item_frame", new CheckedPlacementBlock(EntityType.GLOW_ITEM_FRAME, new ItemProperties().tab(ItemGroup.DECORATIONS)));
    /**
     * One decoration block item among named items; it gets its id from its block's key like any
     * registerSimple line.
     */
    public static final Item DECORATION_BLOCK_174 = registerSimple(Blocks.DECORATION_BLOCK_174, ItemGroup.DECORATIONS);
    /**
     * CARROT and POTATO are ModelWrappers over blocks that also carry a Foods constant, so one
     * object holds both a block and food properties.
     */
    public static final Item CARROT = registerByName("carrot", new ModelWrapper(Blocks.CARROT, new ItemProperties().tab(ItemGroup.FOOD).food(Foods.CARROT)));
    public static final Item POTATO = registerByName("potato", new ModelWrapper(Blocks.POTATO, new ItemProperties().tab(ItemGroup.FOOD).food(Foods.POTATO)));
    public static final Item BAKED_POTATO = registerByName("baked_potato", new Item(new ItemProperties().tab(ItemGroup.FOOD).food(Foods.BAKED_POTATO)));
    public static final Item POISONOUS_POTATO = registerByName("poisonous_potato", new Item(new ItemProperties().tab(ItemGroup.FOOD).food(Foods.POISONOUS_POTATO)));
    /**
     * EmptyMapItem in MISC.
     */
    public static final Item MAP = registerByName("map", new EmptyMapItem(new ItemProperties().tab(ItemGroup.MISC)));
    /**
     * A food item placed in the BREWING group instead of FOOD; food() is still chained after the
     * group.
     */
    public static final Item GOLDEN_CARROT = registerByName("golden_carrot", new Item(new ItemProperties().tab(ItemGroup.BREWING).food(Foods.GOLDEN_CARROT)));
    /**
     * These standing blocks add UNCOMMON rarity to the LinkedSource pattern used in the decoration
     * section.
     */
    public static final Item STANDING_BLOCK_14 = registerBlockItem(new LinkedSource(Blocks.STANDING_BLOCK_14, Blocks.STANDING_BLOCK_14_WALL, new ItemProperties().tab(ItemGroup.DECORATIONS).rarity(ItemRarity.UNCOMMON)));
    public static final Item STANDING_BLOCK_15 = registerBlockItem(new LinkedSource(Blocks.STANDING_BLOCK_15, Blocks.STANDING_BLOCK_15_WALL, new ItemProperties().tab(ItemGroup.DECORATIONS).rarity(ItemRarity.UNCOMMON)));
    /**
     * Same argument shape as the LinkedSource entries around it, but built with PlayerHeadItem.
     */
    public static final Item HEAD_BLOCK = registerBlockItem(new PlayerHeadItem(Blocks.HEAD_BLOCK, Blocks.HEAD_BLOCK_WALL, new ItemProperties().tab(ItemGroup.DECORATIONS).rarity(ItemRarity.UNCOMMON)));
    /**
     * Three more UNCOMMON standing blocks follow the head block, with the same two-block argument
     * order.
     */
    public static final Item STANDING_BLOCK_16 = registerBlockItem(new LinkedSource(Blocks.STANDING_BLOCK_16, Blocks.STANDING_BLOCK_16_WALL, new ItemProperties().tab(ItemGroup.DECORATIONS).rarity(ItemRarity.UNCOMMON)));
    public static final Item STANDING_BLOCK_17 = registerBlockItem(new LinkedSource(Blocks.STANDING_BLOCK_17, Blocks.STANDING_BLOCK_17_WALL, new ItemProperties().tab(ItemGroup.DECORATIONS).rarity(ItemRarity.UNCOMMON)));
    public static final Item STANDING_BLOCK_18 = registerBlockItem(new LinkedSource(Blocks.STANDING_BLOCK_18, Blocks.STANDING_BLOCK_18_WALL, new ItemProperties().tab(ItemGroup.DECORATIONS).rarity(ItemRarity.UNCOMMON)));
    /**
     * FoiledItem again, with UNCOMMON rarity in DEFAULT_TAB and no food().
     */
    public static final Item NETHER_STAR = registerByName("nether_star", new FoiledItem(new ItemProperties().tab(ItemGroup.DEFAULT_TAB).rarity(ItemRarity.UNCOMMON)));
    /**
     * PUMPKIN_PIE is a plain food item between the standing blocks and the firework items.
     */
    public static final Item PUMPKIN_PIE = registerByName("pumpkin_pie", new Item(new ItemProperties().tab(ItemGroup.FOOD).food(Foods.PUMPKIN_PIE)));
    /**
     * FireworkRocketItem and FireworkStarItem both take only MISC properties.
     */
    public static final Item FIREWORK_ROCKET = registerByName("firework_rocket", new FireworkRocketItem(new ItemProperties().tab(ItemGroup.MISC)));
    public static final Item FIREWORK_STAR = registerByName("firework_star", new FireworkStarItem(new ItemProperties().tab(ItemGroup.MISC)));
    /**
     * EnchantedBookItem stacks to 1 with UNCOMMON rarity and has no group. The plain
     * ENCHANTED_BOOK_ITEM near the end is a separate item with its own id.
     */
    public static final Item ENCHANTED_BOOK = registerByName("enchanted_book", new EnchantedBookItem(new ItemProperties().maxStackSize(1).rarity(ItemRarity.UNCOMMON)));
    /**
     * NETHER_BRICK and the two prismarine items are plain DEFAULT_TAB items.
     */
    public static final Item NETHER_BRICK = registerByName("nether_brick", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item PRISMARINE_SHARD = registerByName("prismarine_shard", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item PRISMARINE_CRYSTALS = registerByName("prismarine_crystals", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    /**
     * Raw and cooked rabbit, then a stew built with CustomLootModifier like the mushroom stew.
     */
    public static final Item RABBIT = registerByName("rabbit", new Item(new ItemProperties().tab(ItemGroup.FOOD).food(Foods.RABBIT)));
    public static final Item COOKED_RABBIT = registerByName("cooked_rabbit", new Item(new ItemProperties().tab(ItemGroup.FOOD).food(Foods.COOKED_RABBIT)));
    public static final Item RABBIT_STEW = registerByName("rabbit_stew", new CustomLootModifier(new ItemProperties().maxStackSize(1).tab(ItemGroup.FOOD).food(Foods.RABBIT_STEW)));
    /**
     * RABBIT_FOOT goes to BREWING; RABBIT_HIDE, next, goes to DEFAULT_TAB.
     */
    public static final Item RABBIT_FOOT = registerByName("rabbit_foot", new Item(new ItemProperties().tab(ItemGroup.BREWING)));
    public static final Item RABBIT_HIDE = registerByName("rabbit_hide", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    /**
     * SpawnEggSpawnAction builds the armor stand item, capped at 16 in DECORATIONS.
     */
    public static final Item ARMOR_STAND = registerByName("armor_stand", new SpawnEggSpawnAction(new ItemProperties().maxStackSize(16).tab(ItemGroup.DECORATIONS)));
    /**
     * HorseArmorSkin takes an int, a name string and properties: iron 5 with "iron", golden 7 with
     * "gold", diamond 11 with "diamond". For gold the name string is "gold" while the id is
     * "golden_horse_armor", so the two strings are independent. Leather uses IntSetting with 3 and
     * "leather".
     */
    public static final Item IRON_HORSE_ARMOR = registerByName("iron_horse_armor", new HorseArmorSkin(5, "iron", new ItemProperties().maxStackSize(1).tab(ItemGroup.MISC)));
    public static final Item GOLDEN_HORSE_ARMOR = registerByName("golden_horse_armor", new HorseArmorSkin(7, "gold", new ItemProperties().maxStackSize(1).tab(ItemGroup.MISC)));
    public static final Item DIAMOND_HORSE_ARMOR = registerByName("diamond_horse_armor", new HorseArmorSkin(11, "diamond", new ItemProperties().maxStackSize(1).tab(ItemGroup.MISC)));
    public static final Item LEATHER_HORSE_ARMOR = registerByName("leather_horse_armor", new IntSetting(3, "leather", new ItemProperties().maxStackSize(1).tab(ItemGroup.MISC)));
    /**
     * LeadItem and NameTagItem both sit in TOOLS with no other properties.
     */
    public static final Item LEAD = registerByName("lead", new LeadItem(new ItemProperties().tab(ItemGroup.TOOLS)));
    public static final Item NAME_TAG = registerByName("name_tag", new NameTagItem(new ItemProperties().tab(ItemGroup.TOOLS)));
    /**
     * Same MinecartItem class as the transportation minecarts, but with EPIC rarity and no group.
     */
    public static final Item COMMAND_BLOCK_MINECART = registerByName("command_block_minecart", new MinecartItem(MinecartType.COMMAND_BLOCK, new ItemProperties().maxStackSize(1).rarity(ItemRarity.EPIC)));
    /**
     * Raw and cooked mutton are plain food items.
     */
    public static final Item MUTTON = registerByName("mutton", new Item(new ItemProperties().tab(ItemGroup.FOOD).food(Foods.MUTTON)));
    public static final Item COOKED_MUTTON = registerByName("cooked_mutton", new Item(new ItemProperties().tab(ItemGroup.FOOD).food(Foods.COOKED_MUTTON)));
    /**
     * BannerItem takes the standing banner block, its wall banner block and properties, in that
     * order. Each banner stacks to 16 in DECORATIONS and is registered under a literal id, not a
     * block key.
     */
    public static final Item WHITE_BANNER = registerByName("white_banner", new BannerItem(Blocks.WHITE_BANNER, Blocks.WHITE_WALL_BANNER, new ItemProperties().maxStackSize(16).tab(ItemGroup.DECORATIONS)));
    public static final Item ORANGE_BANNER = registerByName("orange_banner", new BannerItem(Blocks.ORANGE_BANNER, Blocks.ORANGE_WALL_BANNER, new ItemProperties().maxStackSize(16).tab(ItemGroup.DECORATIONS)));
    public static final Item MAGENTA_BANNER = registerByName("magenta_banner", new BannerItem(Blocks.MAGENTA_BANNER, Blocks.MAGENTA_WALL_BANNER, new ItemProperties().maxStackSize(16).tab(ItemGroup.DECORATIONS)));
    public static final Item LIGHT_BLUE_BANNER = registerByName("light_blue_banner", new BannerItem(Blocks.LIGHT_BLUE_BANNER, Blocks.LIGHT_BLUE_WALL_BANNER, new ItemProperties().maxStackSize(16).tab(ItemGroup.DECORATIONS)));
    public static final Item YELLOW_BANNER = registerByName("yellow_banner", new BannerItem(Blocks.YELLOW_BANNER, Blocks.YELLOW_WALL_BANNER, new ItemProperties().maxStackSize(16).tab(ItemGroup.DECORATIONS)));
    public static final Item LIME_BANNER = registerByName("lime_banner", new BannerItem(Blocks.LIME_BANNER, Blocks.LIME_WALL_BANNER, new ItemProperties().maxStackSize(16).tab(ItemGroup.DECORATIONS)));
    public static final Item PINK_BANNER = registerByName("pink_banner", new BannerItem(Blocks.PINK_BANNER, Blocks.PINK_WALL_BANNER, new ItemProperties().maxStackSize(16).tab(ItemGroup.DECORATIONS)));
    public static final Item GRAY_BANNER = registerByName("gray_banner", new BannerItem(Blocks.GRAY_BANNER, Blocks.GRAY_WALL_BANNER, new ItemProperties().maxStackSize(16).tab(ItemGroup.DECORATIONS)));
    public static final Item LIGHT_GRAY_BANNER = registerByName("light_gray_banner", new BannerItem(Blocks.LIGHT_GRAY_BANNER, Blocks.LIGHT_GRAY_WALL_BANNER, new ItemProperties().maxStackSize(16).tab(ItemGroup.DECORATIONS)));
    public static final Item CYAN_BANNER = registerByName("cyan_banner", new BannerItem(Blocks.CYAN_BANNER, Blocks.CYAN_WALL_BANNER, new ItemProperties().maxStackSize(16).tab(ItemGroup.DECORATIONS)));
    public static final Item PURPLE_BANNER = registerByName("purple_banner", new BannerItem(Blocks.PURPLE_BANNER, Blocks.PURPLE_WALL_BANNER, new ItemProperties().maxStackSize(16).tab(ItemGroup.DECORATIONS)));
    public static final Item BLUE_BANNER = registerByName("blue_banner", new BannerItem(Blocks.BLUE_BANNER, Blocks.BLUE_WALL_BANNER, new ItemProperties().maxStackSize(16).tab(ItemGroup.DECORATIONS)));
    public static final Item BROWN_BANNER = registerByName("brown_banner", new BannerItem(Blocks.BROWN_BANNER, Blocks.BROWN_WALL_BANNER, new ItemProperties().maxStackSize(16).tab(ItemGroup.DECORATIONS)));
    public static final Item GREEN_BANNER = registerByName("green_banner", new BannerItem(Blocks.GREEN_BANNER, Blocks.GREEN_WALL_BANNER, new ItemProperties().maxStackSize(16).tab(ItemGroup.DECORATIONS)));
    public static final Item RED_BANNER = registerByName("red_banner", new BannerItem(Blocks.RED_BANNER, Blocks.RED_WALL_BANNER, new ItemProperties().maxStackSize(16).tab(ItemGroup.DECORATIONS)));
    public static final Item BLACK_BANNER = registerByName("black_banner", new BannerItem(Blocks.BLACK_BANNER, Blocks.BLACK_WALL_BANNER, new ItemProperties().maxStackSize(16).tab(ItemGroup.DECORATIONS)));
    /**
     * EndCrystalItem with RARE rarity in DECORATIONS.
     */
    public static final Item END_CRYSTAL = registerByName("end_crystal", new EndCrystalItem(new ItemProperties().tab(ItemGroup.DECORATIONS).rarity(ItemRarity.RARE)));
    /**
     * TeleportingEntity carries a Foods constant but sits in DEFAULT_TAB rather than FOOD.
     */
    public static final Item CHORUS_FRUIT = registerByName("chorus_fruit", new TeleportingEntity(new ItemProperties().tab(ItemGroup.DEFAULT_TAB).food(Foods.CHORUS_FRUIT)));
    /**
     * POPPED_CHORUS_FRUIT is a plain DEFAULT_TAB item with no food().
     */
    public static final Item POPPED_CHORUS_FRUIT = registerByName("popped_chorus_fruit", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    /**
     * The beetroot, its seeds as a ModelWrapper and the soup as CustomLootModifier follow the same
     * patterns as the earlier crops and stews.
     */
    public static final Item BEETROOT = registerByName("beetroot", new Item(new ItemProperties().tab(ItemGroup.FOOD).food(Foods.BEETROOT)));
    public static final Item BEETROOT_SEEDS = registerByName("beetroot_seeds", new ModelWrapper(Blocks.BEETROOT_SEEDS, new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item BEETROOT_SOUP = registerByName("beetroot_soup", new CustomLootModifier(new ItemProperties().maxStackSize(1).tab(ItemGroup.FOOD).food(Foods.BEETROOT_SOUP)));
    /**
     * containerItem(GLASS_BOTTLE) reads a field declared further up, so this line has to stay
     * below GLASS_BOTTLE. Its properties also set BREWING and UNCOMMON rarity.
     */
    public static final Item DRAGON_BREATH = registerByName("dragon_breath", new Item(new ItemProperties().containerItem(GLASS_BOTTLE).tab(ItemGroup.BREWING).rarity(ItemRarity.UNCOMMON)));
    /**
     * SoundPlayingHandler builds the splash potion; the lingering potion uses LingeringPotionItem.
     * Both stack to 1 in BREWING.
     */
    public static final Item SPLASH_POTION = registerByName("splash_potion", new SoundPlayingHandler(new ItemProperties().maxStackSize(1).tab(ItemGroup.BREWING)));
    /**
     * Spectral and tipped arrows use different classes, SpectralArrowItem and EffectItem, both in
     * COMBAT.
     */
    public static final Item SPECTRAL_ARROW = registerByName("spectral_arrow", new SpectralArrowItem(new ItemProperties().tab(ItemGroup.COMBAT)));
    public static final Item TIPPED_ARROW = registerByName("tipped_arrow", new EffectItem(new ItemProperties().tab(ItemGroup.COMBAT)));
    public static final Item LINGERING_POTION = registerByName("lingering_potion", new LingeringPotionItem(new ItemProperties().maxStackSize(1).tab(ItemGroup.BREWING)));
    /**
     * ShieldItem with setDamage(336) in COMBAT.
     */
    public static final Item SHIELD = registerByName("shield", new ShieldItem(new ItemProperties().setDamage(336).tab(ItemGroup.COMBAT)));
    /**
     * A plain Item with stack size 1, COMBAT group and UNCOMMON rarity.
     */
    public static final Item TOTEM_OF_UNDYING = registerByName("totem_of_undying", new Item(new ItemProperties().maxStackSize(1).tab(ItemGroup.COMBAT).rarity(ItemRarity.UNCOMMON)));
    /**
     * SHULKER_SHELL and IRON_NUGGET are plain DEFAULT_TAB items.
     */
    public static final Item SHULKER_SHELL = registerByName("shulker_shell", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item IRON_NUGGET = registerByName("iron_nugget", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    /**
     * KnowledgeBookItem and PropertyStickItem both stack to 1 with EPIC rarity and make no tab
     * call.
     */
    public static final Item KNOWLEDGE_BOOK = registerByName("knowledge_book", new KnowledgeBookItem(new ItemProperties().maxStackSize(1).rarity(ItemRarity.EPIC)));
    public static final Item DEBUG_STICK = registerByName("debug_stick", new PropertyStickItem(new ItemProperties().maxStackSize(1).rarity(ItemRarity.EPIC)));
    /**
     * This SpawnEggItem takes an int, a sound key and properties. The ints run 1 to 13 in
     * declaration order, one per disc, and each sound key matches its id's suffix, for example 13
     * with MUSIC_DISC_PIGSTEP and "music_disc_pigstep". Every disc stacks to 1 in MISC with RARE
     * rarity.
     */
    public static final Item MUSIC_DISC_13 = registerByName("music_disc_13", new SpawnEggItem(1, SoundEventKeys.MUSIC_DISC_13, new ItemProperties().maxStackSize(1).tab(ItemGroup.MISC).rarity(ItemRarity.RARE)));
    public static final Item MUSIC_DISC_CAT = registerByName("music_disc_cat", new SpawnEggItem(2, SoundEventKeys.MUSIC_DISC_CAT, new ItemProperties().maxStackSize(1).tab(ItemGroup.MISC).rarity(ItemRarity.RARE)));
    public static final Item MUSIC_DISC_BLOCKS = registerByName("music_disc_blocks", new SpawnEggItem(3, SoundEventKeys.MUSIC_DISC_BLOCKS, new ItemProperties().maxStackSize(1).tab(ItemGroup.MISC).rarity(ItemRarity.RARE)));
    public static final Item MUSIC_DISC_CHIRP = registerByName("music_disc_chirp", new SpawnEggItem(4, SoundEventKeys.MUSIC_DISC_CHIRP, new ItemProperties().maxStackSize(1).tab(ItemGroup.MISC).rarity(ItemRarity.RARE)));
    public static final Item MUSIC_DISC_FAR = registerByName("music_disc_far", new SpawnEggItem(5, SoundEventKeys.MUSIC_DISC_FAR, new ItemProperties().maxStackSize(1).tab(ItemGroup.MISC).rarity(ItemRarity.RARE)));
    public static final Item MUSIC_DISC_MALL = registerByName("music_disc_mall", new SpawnEggItem(6, SoundEventKeys.MUSIC_DISC_MALL, new ItemProperties().maxStackSize(1).tab(ItemGroup.MISC).rarity(ItemRarity.RARE)));
    public static final Item MUSIC_DISC_MELLOHI = registerByName("music_disc_mellohi", new SpawnEggItem(7, SoundEventKeys.MUSIC_DISC_MELLOHI, new ItemProperties().maxStackSize(1).tab(ItemGroup.MISC).rarity(ItemRarity.RARE)));
    public static final Item MUSIC_DISC_STAL = registerByName("music_disc_stal", new SpawnEggItem(8, SoundEventKeys.MUSIC_DISC_STAL, new ItemProperties().maxStackSize(1).tab(ItemGroup.MISC).rarity(ItemRarity.RARE)));
    public static final Item MUSIC_DISC_STRAD = registerByName("music_disc_strad", new SpawnEggItem(9, SoundEventKeys.MUSIC_DISC_STRAD, new ItemProperties().maxStackSize(1).tab(ItemGroup.MISC).rarity(ItemRarity.RARE)));
    public static final Item MUSIC_DISC_WARD = registerByName("music_disc_ward", new SpawnEggItem(10, SoundEventKeys.MUSIC_DISC_WARD, new ItemProperties().maxStackSize(1).tab(ItemGroup.MISC).rarity(ItemRarity.RARE)));
    public static final Item MUSIC_DISC_11 = registerByName("music_disc_11", new SpawnEggItem(11, SoundEventKeys.MUSIC_DISC_11, new ItemProperties().maxStackSize(1).tab(ItemGroup.MISC).rarity(ItemRarity.RARE)));
    public static final Item MUSIC_DISC_WAIT = registerByName("music_disc_wait", new SpawnEggItem(12, SoundEventKeys.MUSIC_DISC_WAIT, new ItemProperties().maxStackSize(1).tab(ItemGroup.MISC).rarity(ItemRarity.RARE)));
    public static final Item MUSIC_DISC_PIGSTEP = registerByName("music_disc_pigstep", new SpawnEggItem(13, SoundEventKeys.MUSIC_DISC_PIGSTEP, new ItemProperties().maxStackSize(1).tab(ItemGroup.MISC).rarity(ItemRarity.RARE)));
    /**
     * SpearItem with setDamage(250) in COMBAT.
     */
    public static final Item TRIDENT = registerByName("trident", new SpearItem(new ItemProperties().setDamage(250).tab(ItemGroup.COMBAT)));
    /**
     * PHANTOM_MEMBRANE goes to BREWING; NAUTILUS_SHELL and HEART_OF_THE_SEA go to DEFAULT_TAB, the
     * latter with UNCOMMON rarity.
     */
    public static final Item PHANTOM_MEMBRANE = registerByName("phantom_membrane", new Item(new ItemProperties().tab(ItemGroup.BREWING)));
    public static final Item NAUTILUS_SHELL = registerByName("nautilus_shell", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item HEART_OF_THE_SEA = registerByName("heart_of_the_sea", new Item(new ItemProperties().tab(ItemGroup.DEFAULT_TAB).rarity(ItemRarity.UNCOMMON)));
    /**
     * CrossbowItem2 chains maxStackSize, tab and setDamage(326) in that order, unlike most lines,
     * where setDamage comes first.
     */
    public static final Item CROSSBOW = registerByName("crossbow", new CrossbowItem2(new ItemProperties().maxStackSize(1).tab(ItemGroup.COMBAT).setDamage(326)));
    /**
     * SuspiciousStewItem has stack size 1 and food but no tab call, unlike the other stews.
     */
    public static final Item SUSPICIOUS_STEW = registerByName("suspicious_stew", new SuspiciousStewItem(new ItemProperties().maxStackSize(1).food(Foods.SUSPICIOUS_STEW)));
    /**
     * One decoration block item before the banner patterns.
     */
    public static final Item DECORATION_BLOCK_175 = registerSimple(Blocks.DECORATION_BLOCK_175, ItemGroup.DECORATIONS);
    /**
     * DescribedItem takes a BannerPattern constant and properties. All six pattern items stack to
     * 1 in MISC. Rarity differs: none for FLOWER, GLOBE and PIGLIN, UNCOMMON for CREEPER and
     * SKULL, EPIC for LOGO.
     */
    public static final Item FLOWER_BANNER_PATTERN = registerByName("flower_banner_pattern", new DescribedItem(BannerPattern.FLOWER, new ItemProperties().maxStackSize(1).tab(ItemGroup.MISC)));
    public static final Item CREEPER_BANNER_PATTERN = registerByName("creeper_banner_pattern", new DescribedItem(BannerPattern.CREEPER, new ItemProperties().maxStackSize(1).tab(ItemGroup.MISC).rarity(ItemRarity.UNCOMMON)));
    public static final Item SKULL_BANNER_PATTERN = registerByName("skull_banner_pattern", new DescribedItem(BannerPattern.SKULL, new ItemProperties().maxStackSize(1).tab(ItemGroup.MISC).rarity(ItemRarity.UNCOMMON)));
    /**
     * This pattern passes BannerPattern.LOGO while its id uses a different word, and it is the
     * only pattern line with EPIC rarity.
     */
    public static final Item MOJANG_BANNER_PATTERN = registerByName("mojang_banner_pattern", new DescribedItem(BannerPattern.LOGO, new ItemProperties().maxStackSize(1).tab(ItemGroup.MISC).rarity(ItemRarity.EPIC)));
    public static final Item GLOBE_BANNER_PATTERN = registerByName("globe_banner_pattern", new DescribedItem(BannerPattern.GLOBE, new ItemProperties().maxStackSize(1).tab(ItemGroup.MISC)));
    public static final Item PIGLIN_BANNER_PATTERN = registerByName("piglin_banner_pattern", new DescribedItem(BannerPattern.PIGLIN, new ItemProperties().maxStackSize(1).tab(ItemGroup.MISC)));
    /**
     * DECORATION_BLOCK_176 to DECORATION_BLOCK_187 return to registerSimple after the named items.
     */
    public static final Item DECORATION_BLOCK_176 = registerSimple(Blocks.DECORATION_BLOCK_176, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_177 = registerSimple(Blocks.DECORATION_BLOCK_177, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_178 = registerSimple(Blocks.DECORATION_BLOCK_178, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_179 = registerSimple(Blocks.DECORATION_BLOCK_179, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_180 = registerSimple(Blocks.DECORATION_BLOCK_180, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_181 = registerSimple(Blocks.DECORATION_BLOCK_181, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_182 = registerSimple(Blocks.DECORATION_BLOCK_182, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_183 = registerSimple(Blocks.DECORATION_BLOCK_183, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_184 = registerSimple(Blocks.DECORATION_BLOCK_184, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_185 = registerSimple(Blocks.DECORATION_BLOCK_185, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_186 = registerSimple(Blocks.DECORATION_BLOCK_186, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_187 = registerSimple(Blocks.DECORATION_BLOCK_187, ItemGroup.DECORATIONS);
    /**
     * SWEET_BERRIES calls tab before food; GLOW_BERRIES on the next line calls food before tab.
     * Both end up with the FOOD group and a Foods constant on a ModelWrapper.
     */
    public static final Item SWEET_BERRIES = registerByName("sweet_berries", new ModelWrapper(Blocks.SWEET_BERRIES, new ItemProperties().tab(ItemGroup.FOOD).food(Foods.SWEET_BERRIES)));
    public static final Item GLOW_BERRIES = registerByName("glow_berries", new ModelWrapper(Blocks.GLOW_BERRIES, new ItemProperties().food(Foods.GLOW_BERRIES).tab(ItemGroup.FOOD)));
    /**
     * Three decoration items, then HONEYCOMB and two more.
     */
    public static final Item DECORATION_BLOCK_188 = registerSimple(Blocks.DECORATION_BLOCK_188, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_189 = registerSimple(Blocks.DECORATION_BLOCK_189, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_190 = registerSimple(Blocks.DECORATION_BLOCK_190, ItemGroup.DECORATIONS);
    /**
     * HoneycombItem in DEFAULT_TAB.
     */
    public static final Item HONEYCOMB = registerByName("honeycomb", new HoneycombItem(new ItemProperties().tab(ItemGroup.DEFAULT_TAB)));
    public static final Item DECORATION_BLOCK_191 = registerSimple(Blocks.DECORATION_BLOCK_191, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_192 = registerSimple(Blocks.DECORATION_BLOCK_192, ItemGroup.DECORATIONS);
    /**
     * Like DRAGON_BREATH, this line passes GLASS_BOTTLE to containerItem and must stay below it.
     * The chain also sets FOOD and maxStackSize(16).
     */
    public static final Item HONEY_BOTTLE = registerByName("honey_bottle", new SnackItem(new ItemProperties().containerItem(GLASS_BOTTLE).food(Foods.HONEY_BOTTLE).tab(ItemGroup.FOOD).maxStackSize(16)));
    public static final Item DECORATION_BLOCK_193 = registerSimple(Blocks.DECORATION_BLOCK_193, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_194 = registerSimple(Blocks.DECORATION_BLOCK_194, ItemGroup.DECORATIONS);
    /**
     * BUILDING_BLOCK_362 to BUILDING_BLOCK_374, the last building run in the class.
     */
    public static final Item BUILDING_BLOCK_362 = registerSimple(Blocks.BUILDING_BLOCK_362, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_363 = registerSimple(Blocks.BUILDING_BLOCK_363, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_364 = registerSimple(Blocks.BUILDING_BLOCK_364, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_365 = registerSimple(Blocks.BUILDING_BLOCK_365, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_366 = registerSimple(Blocks.BUILDING_BLOCK_366, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_367 = registerSimple(Blocks.BUILDING_BLOCK_367, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_368 = registerSimple(Blocks.BUILDING_BLOCK_368, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_369 = registerSimple(Blocks.BUILDING_BLOCK_369, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_370 = registerSimple(Blocks.BUILDING_BLOCK_370, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_371 = registerSimple(Blocks.BUILDING_BLOCK_371, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_372 = registerSimple(Blocks.BUILDING_BLOCK_372, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_373 = registerSimple(Blocks.BUILDING_BLOCK_373, ItemGroup.BUILDING_BLOCKS);
    public static final Item BUILDING_BLOCK_374 = registerSimple(Blocks.BUILDING_BLOCK_374, ItemGroup.BUILDING_BLOCKS);
    /**
     * DECORATION_BLOCK_195 to DECORATION_BLOCK_217, the last decoration run before the plain
     * items.
     */
    public static final Item DECORATION_BLOCK_195 = registerSimple(Blocks.DECORATION_BLOCK_195, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_196 = registerSimple(Blocks.DECORATION_BLOCK_196, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_197 = registerSimple(Blocks.DECORATION_BLOCK_197, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_198 = registerSimple(Blocks.DECORATION_BLOCK_198, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_199 = registerSimple(Blocks.DECORATION_BLOCK_199, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_200 = registerSimple(Blocks.DECORATION_BLOCK_200, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_201 = registerSimple(Blocks.DECORATION_BLOCK_201, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_202 = registerSimple(Blocks.DECORATION_BLOCK_202, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_203 = registerSimple(Blocks.DECORATION_BLOCK_203, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_204 = registerSimple(Blocks.DECORATION_BLOCK_204, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_205 = registerSimple(Blocks.DECORATION_BLOCK_205, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_206 = registerSimple(Blocks.DECORATION_BLOCK_206, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_207 = registerSimple(Blocks.DECORATION_BLOCK_207, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_208 = registerSimple(Blocks.DECORATION_BLOCK_208, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_209 = registerSimple(Blocks.DECORATION_BLOCK_209, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_210 = registerSimple(Blocks.DECORATION_BLOCK_210, ItemGroup.DECORATIONS);
    /**
     * As with every registerSimple line, these ids depend on the Blocks constants having keys by
     * the time this part of class initialization runs.
     */
    public static final Item DECORATION_BLOCK_211 = registerSimple(Blocks.DECORATION_BLOCK_211, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_212 = registerSimple(Blocks.DECORATION_BLOCK_212, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_213 = registerSimple(Blocks.DECORATION_BLOCK_213, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_214 = registerSimple(Blocks.DECORATION_BLOCK_214, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_215 = registerSimple(Blocks.DECORATION_BLOCK_215, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_216 = registerSimple(Blocks.DECORATION_BLOCK_216, ItemGroup.DECORATIONS);
    public static final Item DECORATION_BLOCK_217 = registerSimple(Blocks.DECORATION_BLOCK_217, ItemGroup.DECORATIONS);
    /**
     * Items the other classes name that have no entry above. Each is a plain item registered
     * under its field name in lower case; where fields differ only in case, the later ones take
     * the suffix _2, _3. The aliases at the end are items above that the code also names
     * otherwise.
     */
    public static final Item AIR = registerByName("air", new Item(new ItemProperties()));
    /**
     * Field names here are kept as they stand; each line's id is the literal shown, and no helper
     * derives it from the field.
     */
    public static final Item AA = registerByName("aa", new Item(new ItemProperties()));
    public static final Item AC = registerByName("ac", new Item(new ItemProperties()));
    public static final Item AGE_UP_DROP = registerByName("age_up_drop", new Item(new ItemProperties()));
    public static final Item ATTACK_ITEM = registerByName("attack_item", new Item(new ItemProperties()));
    /**
     * Aa lower-cases to "aa", which AA already took two lines up, so it is registered as "aa_2".
     * The ids are literals, so swapping the two lines would not swap the ids.
     */
    public static final Item Aa = registerByName("aa_2", new Item(new ItemProperties()));
    /**
     * Ac follows the same rule: "ac" belongs to AC, so this one gets "ac_2".
     */
    public static final Item Ac = registerByName("ac_2", new Item(new ItemProperties()));
    public static final Item Ad = registerByName("ad", new Item(new ItemProperties()));
    public static final Item BA = registerByName("ba", new Item(new ItemProperties()));
    /**
     * BANNER is a plain item with its own id, separate from the sixteen colored banner items
     * above.
     */
    public static final Item BANNER = registerByName("banner", new Item(new ItemProperties()));
    public static final Item BARRIER = registerByName("barrier", new Item(new ItemProperties()));
    public static final Item BARTER_ITEM = registerByName("barter_item", new Item(new ItemProperties()));
    /**
     * BEEHIVE and BEE_NEST are plain items here, registered under literal ids rather than through
     * a block key.
     */
    public static final Item BEEHIVE = registerByName("beehive", new Item(new ItemProperties()));
    public static final Item BEE_NEST = registerByName("bee_nest", new Item(new ItemProperties()));
    public static final Item BF = registerByName("bf", new Item(new ItemProperties()));
    public static final Item BIG_FOOD_A = registerByName("big_food_a", new Item(new ItemProperties()));
    public static final Item BIG_FOOD_B = registerByName("big_food_b", new Item(new ItemProperties()));
    public static final Item BLOCKED_ITEM_A = registerByName("blocked_item_a", new Item(new ItemProperties()));
    public static final Item BLOCKED_ITEM_B = registerByName("blocked_item_b", new Item(new ItemProperties()));
    public static final Item BULK_ITEM = registerByName("bulk_item", new Item(new ItemProperties()));
    public static final Item Be = registerByName("be", new Item(new ItemProperties()));
    public static final Item CB = registerByName("cb", new Item(new ItemProperties()));
    public static final Item CG = registerByName("cg", new Item(new ItemProperties()));
    /**
     * These three differ from the plain items around them. They use registerSimple with Blocks2
     * constants and the DECORATIONS group, so their ids come from the blocks' keys, not from a
     * lower-cased field name, and registerRaw maps each block in Item.REGISTRY.
     */
    public static final Item CHEST = registerSimple(Blocks2.CHEST, ItemGroup.DECORATIONS);
    public static final Item CRAFTING_TABLE = registerSimple(Blocks2.CRAFTING_TABLE, ItemGroup.DECORATIONS);
    public static final Item ANVIL = registerSimple(Blocks2.ANVIL, ItemGroup.DECORATIONS);
    /**
     * The compostable fields are declared in text sort order of their names. COMPOSTABLE_HIGH_10
     * to _19 therefore come between _1 and _2, and registration runs _1, _10, _11, …, _19, _2, _20
     * rather than in numeric order.
     */
    public static final Item COMPOSTABLE_CERTAIN_1 = registerByName("compostable_certain_1", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_CERTAIN_2 = registerByName("compostable_certain_2", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_1 = registerByName("compostable_high_1", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_10 = registerByName("compostable_high_10", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_11 = registerByName("compostable_high_11", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_12 = registerByName("compostable_high_12", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_13 = registerByName("compostable_high_13", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_14 = registerByName("compostable_high_14", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_15 = registerByName("compostable_high_15", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_16 = registerByName("compostable_high_16", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_17 = registerByName("compostable_high_17", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_18 = registerByName("compostable_high_18", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_19 = registerByName("compostable_high_19", new Item(new ItemProperties()));
    /**
     * COMPOSTABLE_HIGH_2 is registered after COMPOSTABLE_HIGH_19 because of the text ordering. The
     * suffix number in each id matches its field name.
     */
    public static final Item COMPOSTABLE_HIGH_2 = registerByName("compostable_high_2", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_20 = registerByName("compostable_high_20", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_21 = registerByName("compostable_high_21", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_22 = registerByName("compostable_high_22", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_23 = registerByName("compostable_high_23", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_24 = registerByName("compostable_high_24", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_25 = registerByName("compostable_high_25", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_26 = registerByName("compostable_high_26", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_27 = registerByName("compostable_high_27", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_28 = registerByName("compostable_high_28", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_29 = registerByName("compostable_high_29", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_3 = registerByName("compostable_high_3", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_30 = registerByName("compostable_high_30", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_31 = registerByName("compostable_high_31", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_32 = registerByName("compostable_high_32", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_33 = registerByName("compostable_high_33", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_34 = registerByName("compostable_high_34", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_35 = registerByName("compostable_high_35", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_36 = registerByName("compostable_high_36", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_37 = registerByName("compostable_high_37", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_38 = registerByName("compostable_high_38", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_39 = registerByName("compostable_high_39", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_4 = registerByName("compostable_high_4", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_40 = registerByName("compostable_high_40", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_41 = registerByName("compostable_high_41", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_42 = registerByName("compostable_high_42", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_43 = registerByName("compostable_high_43", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_5 = registerByName("compostable_high_5", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_6 = registerByName("compostable_high_6", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_7 = registerByName("compostable_high_7", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_8 = registerByName("compostable_high_8", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_HIGH_9 = registerByName("compostable_high_9", new Item(new ItemProperties()));
    /**
     * The LOW set follows the same text ordering: _1, then _10 to _19, then _2, _20 and so on up
     * to _26, then _3 to _9.
     */
    public static final Item COMPOSTABLE_LOW_1 = registerByName("compostable_low_1", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_LOW_10 = registerByName("compostable_low_10", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_LOW_11 = registerByName("compostable_low_11", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_LOW_12 = registerByName("compostable_low_12", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_LOW_13 = registerByName("compostable_low_13", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_LOW_14 = registerByName("compostable_low_14", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_LOW_15 = registerByName("compostable_low_15", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_LOW_16 = registerByName("compostable_low_16", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_LOW_17 = registerByName("compostable_low_17", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_LOW_18 = registerByName("compostable_low_18", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_LOW_19 = registerByName("compostable_low_19", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_LOW_2 = registerByName("compostable_low_2", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_LOW_20 = registerByName("compostable_low_20", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_LOW_21 = registerByName("compostable_low_21", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_LOW_22 = registerByName("compostable_low_22", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_LOW_23 = registerByName("compostable_low_23", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_LOW_24 = registerByName("compostable_low_24", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_LOW_25 = registerByName("compostable_low_25", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_LOW_26 = registerByName("compostable_low_26", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_LOW_3 = registerByName("compostable_low_3", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_LOW_4 = registerByName("compostable_low_4", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_LOW_5 = registerByName("compostable_low_5", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_LOW_6 = registerByName("compostable_low_6", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_LOW_7 = registerByName("compostable_low_7", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_LOW_8 = registerByName("compostable_low_8", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_LOW_9 = registerByName("compostable_low_9", new Item(new ItemProperties()));
    /**
     * The MEDIUM set runs _1, _10, _11, then _2 to _9.
     */
    public static final Item COMPOSTABLE_MEDIUM_1 = registerByName("compostable_medium_1", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_MEDIUM_10 = registerByName("compostable_medium_10", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_MEDIUM_11 = registerByName("compostable_medium_11", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_MEDIUM_2 = registerByName("compostable_medium_2", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_MEDIUM_3 = registerByName("compostable_medium_3", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_MEDIUM_4 = registerByName("compostable_medium_4", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_MEDIUM_5 = registerByName("compostable_medium_5", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_MEDIUM_6 = registerByName("compostable_medium_6", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_MEDIUM_7 = registerByName("compostable_medium_7", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_MEDIUM_8 = registerByName("compostable_medium_8", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_MEDIUM_9 = registerByName("compostable_medium_9", new Item(new ItemProperties()));
    /**
     * VERY_HIGH has only single-digit suffixes, so its text order and numeric order agree.
     */
    public static final Item COMPOSTABLE_VERY_HIGH_1 = registerByName("compostable_very_high_1", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_VERY_HIGH_2 = registerByName("compostable_very_high_2", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_VERY_HIGH_3 = registerByName("compostable_very_high_3", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_VERY_HIGH_4 = registerByName("compostable_very_high_4", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_VERY_HIGH_5 = registerByName("compostable_very_high_5", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_VERY_HIGH_6 = registerByName("compostable_very_high_6", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_VERY_HIGH_7 = registerByName("compostable_very_high_7", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_VERY_HIGH_8 = registerByName("compostable_very_high_8", new Item(new ItemProperties()));
    public static final Item COMPOSTABLE_VERY_HIGH_9 = registerByName("compostable_very_high_9", new Item(new ItemProperties()));
    /**
     * CREEPER_HEAD is a plain item with default properties. The skull and head fields further down
     * are built the same way.
     */
    public static final Item CREEPER_HEAD = registerByName("creeper_head", new Item(new ItemProperties()));
    /**
     * CRIMSON_FUNGUS, WARPED_FUNGUS and NETHER_FUNGUS are three separate plain items with separate
     * ids.
     */
    public static final Item CRIMSON_FUNGUS = registerByName("crimson_fungus", new Item(new ItemProperties()));
    public static final Item CROP_ITEM = registerByName("crop_item", new Item(new ItemProperties()));
    public static final Item CROSSBOW_SETTINGS_DROP = registerByName("crossbow_settings_drop", new Item(new ItemProperties()));
    public static final Item CURRENCY = registerByName("currency", new Item(new ItemProperties()));
    public static final Item Ce = registerByName("ce", new Item(new ItemProperties()));
    public static final Item Cj = registerByName("cj", new Item(new ItemProperties()));
    public static final Item Cl = registerByName("cl", new Item(new ItemProperties()));
    public static final Item DAYTIME_USE_ITEM = registerByName("daytime_use_item", new Item(new ItemProperties()));
    public static final Item DEFAULT_AMMO = registerByName("default_ammo", new Item(new ItemProperties()));
    public static final Item DEFAULT_COLOR_LAYER = registerByName("default_color_layer", new Item(new ItemProperties()));
    public static final Item DEFAULT_ITEM = registerByName("default_item", new Item(new ItemProperties()));
    public static final Item DEFAULT_PROJECTILE = registerByName("default_projectile", new Item(new ItemProperties()));
    /**
     * DI registers as "di"; the field di further down takes "di_2".
     */
    public static final Item DI = registerByName("di", new Item(new ItemProperties()));
    public static final Item DRAGON_HEAD = registerByName("dragon_head", new Item(new ItemProperties()));
    public static final Item DYE = registerByName("dye", new Item(new ItemProperties()));
    public static final Item Dd = registerByName("dd", new Item(new ItemProperties()));
    public static final Item Df = registerByName("df", new Item(new ItemProperties()));
    public static final Item Dh = registerByName("dh", new Item(new ItemProperties()));
    public static final Item E = registerByName("e", new Item(new ItemProperties()));
    public static final Item EK = registerByName("ek", new Item(new ItemProperties()));
    /**
     * Its id, "enchanted_book_item", differs from "enchanted_book", so both items coexist in
     * Registries.ITEM.
     */
    public static final Item ENCHANTED_BOOK_ITEM = registerByName("enchanted_book_item", new Item(new ItemProperties()));
    public static final Item ENTITY_BUCKET = registerByName("entity_bucket", new Item(new ItemProperties()));
    /**
     * The number in this field name carries over into the id unchanged, "event_2002"; nothing in
     * this class reads it as a number.
     */
    public static final Item EVENT_2002 = registerByName("event_2002", new Item(new ItemProperties()));
    public static final Item EVENT_2003 = registerByName("event_2003", new Item(new ItemProperties()));
    public static final Item EXPLOSION_IMMUNE_ITEM = registerByName("explosion_immune_item", new Item(new ItemProperties()));
    public static final Item Eb = registerByName("eb", new Item(new ItemProperties()));
    public static final Item Ed = registerByName("ed", new Item(new ItemProperties()));
    public static final Item Eg = registerByName("eg", new Item(new ItemProperties()));
    public static final Item F = registerByName("f", new Item(new ItemProperties()));
    public static final Item FALLBACK_ITEM = registerByName("fallback_item", new Item(new ItemProperties()));
    /**
     * FIRE_FOOD_1 to FIRE_FOOD_4 are plain items with no food() call, unlike the food items above.
     */
    public static final Item FIRE_FOOD_1 = registerByName("fire_food_1", new Item(new ItemProperties()));
    public static final Item FIRE_FOOD_2 = registerByName("fire_food_2", new Item(new ItemProperties()));
    public static final Item FIRE_FOOD_3 = registerByName("fire_food_3", new Item(new ItemProperties()));
    public static final Item FIRE_FOOD_4 = registerByName("fire_food_4", new Item(new ItemProperties()));
    /**
     * FUEL_ITEM_1 to FUEL_ITEM_8 are plain items with default properties. The alias FUEL_BUCKET at
     * the end points to LAVA_BUCKET, not to any of these.
     */
    public static final Item FUEL_ITEM_1 = registerByName("fuel_item_1", new Item(new ItemProperties()));
    public static final Item FUEL_ITEM_2 = registerByName("fuel_item_2", new Item(new ItemProperties()));
    public static final Item FUEL_ITEM_3 = registerByName("fuel_item_3", new Item(new ItemProperties()));
    public static final Item FUEL_ITEM_4 = registerByName("fuel_item_4", new Item(new ItemProperties()));
    public static final Item FUEL_ITEM_5 = registerByName("fuel_item_5", new Item(new ItemProperties()));
    public static final Item FUEL_ITEM_6 = registerByName("fuel_item_6", new Item(new ItemProperties()));
    public static final Item FUEL_ITEM_7 = registerByName("fuel_item_7", new Item(new ItemProperties()));
    public static final Item FUEL_ITEM_8 = registerByName("fuel_item_8", new Item(new ItemProperties()));
    public static final Item Fh = registerByName("fh", new Item(new ItemProperties()));
    /**
     * GE takes "ge"; Ge six lines down takes "ge_2".
     */
    public static final Item GE = registerByName("ge", new Item(new ItemProperties()));
    public static final Item GI = registerByName("gi", new Item(new ItemProperties()));
    /**
     * GLASS_PANE is a plain item registered by literal, not a block item.
     */
    public static final Item GLASS_PANE = registerByName("glass_pane", new Item(new ItemProperties()));
    /**
     * GLISTERING_MELON has its own id, distinct from "glistering_melon_slice" above.
     */
    public static final Item GLISTERING_MELON = registerByName("glistering_melon", new Item(new ItemProperties()));
    public static final Item GUIDE_ITEM = registerByName("guide_item", new Item(new ItemProperties()));
    public static final Item Gc = registerByName("gc", new Item(new ItemProperties()));
    public static final Item Ge = registerByName("ge_2", new Item(new ItemProperties()));
    public static final Item ICON = registerByName("icon", new Item(new ItemProperties()));
    public static final Item INGREDIENT = registerByName("ingredient", new Item(new ItemProperties()));
    /**
     * The same text ordering applies at a larger scale. ITEM_1 is followed by ITEM_10 and ITEM_100
     * to ITEM_109 before ITEM_11, and ITEM_2 comes only after ITEM_199, so registration order
     * follows that sequence.
     */
    public static final Item ITEM_1 = registerByName("item_1", new Item(new ItemProperties()));
    public static final Item ITEM_10 = registerByName("item_10", new Item(new ItemProperties()));
    public static final Item ITEM_100 = registerByName("item_100", new Item(new ItemProperties()));
    public static final Item ITEM_101 = registerByName("item_101", new Item(new ItemProperties()));
    public static final Item ITEM_102 = registerByName("item_102", new Item(new ItemProperties()));
    public static final Item ITEM_103 = registerByName("item_103", new Item(new ItemProperties()));
    public static final Item ITEM_104 = registerByName("item_104", new Item(new ItemProperties()));
    public static final Item ITEM_105 = registerByName("item_105", new Item(new ItemProperties()));
    public static final Item ITEM_106 = registerByName("item_106", new Item(new ItemProperties()));
    public static final Item ITEM_107 = registerByName("item_107", new Item(new ItemProperties()));
    public static final Item ITEM_108 = registerByName("item_108", new Item(new ItemProperties()));
    public static final Item ITEM_109 = registerByName("item_109", new Item(new ItemProperties()));
    public static final Item ITEM_11 = registerByName("item_11", new Item(new ItemProperties()));
    public static final Item ITEM_110 = registerByName("item_110", new Item(new ItemProperties()));
    public static final Item ITEM_111 = registerByName("item_111", new Item(new ItemProperties()));
    public static final Item ITEM_112 = registerByName("item_112", new Item(new ItemProperties()));
    public static final Item ITEM_113 = registerByName("item_113", new Item(new ItemProperties()));
    public static final Item ITEM_114 = registerByName("item_114", new Item(new ItemProperties()));
    public static final Item ITEM_115 = registerByName("item_115", new Item(new ItemProperties()));
    public static final Item ITEM_116 = registerByName("item_116", new Item(new ItemProperties()));
    public static final Item ITEM_117 = registerByName("item_117", new Item(new ItemProperties()));
    public static final Item ITEM_118 = registerByName("item_118", new Item(new ItemProperties()));
    public static final Item ITEM_119 = registerByName("item_119", new Item(new ItemProperties()));
    public static final Item ITEM_12 = registerByName("item_12", new Item(new ItemProperties()));
    public static final Item ITEM_120 = registerByName("item_120", new Item(new ItemProperties()));
    public static final Item ITEM_121 = registerByName("item_121", new Item(new ItemProperties()));
    public static final Item ITEM_122 = registerByName("item_122", new Item(new ItemProperties()));
    public static final Item ITEM_123 = registerByName("item_123", new Item(new ItemProperties()));
    public static final Item ITEM_124 = registerByName("item_124", new Item(new ItemProperties()));
    public static final Item ITEM_125 = registerByName("item_125", new Item(new ItemProperties()));
    public static final Item ITEM_126 = registerByName("item_126", new Item(new ItemProperties()));
    public static final Item ITEM_127 = registerByName("item_127", new Item(new ItemProperties()));
    public static final Item ITEM_128 = registerByName("item_128", new Item(new ItemProperties()));
    public static final Item ITEM_129 = registerByName("item_129", new Item(new ItemProperties()));
    public static final Item ITEM_13 = registerByName("item_13", new Item(new ItemProperties()));
    public static final Item ITEM_130 = registerByName("item_130", new Item(new ItemProperties()));
    public static final Item ITEM_131 = registerByName("item_131", new Item(new ItemProperties()));
    public static final Item ITEM_132 = registerByName("item_132", new Item(new ItemProperties()));
    public static final Item ITEM_133 = registerByName("item_133", new Item(new ItemProperties()));
    public static final Item ITEM_134 = registerByName("item_134", new Item(new ItemProperties()));
    public static final Item ITEM_135 = registerByName("item_135", new Item(new ItemProperties()));
    public static final Item ITEM_136 = registerByName("item_136", new Item(new ItemProperties()));
    public static final Item ITEM_137 = registerByName("item_137", new Item(new ItemProperties()));
    public static final Item ITEM_138 = registerByName("item_138", new Item(new ItemProperties()));
    public static final Item ITEM_139 = registerByName("item_139", new Item(new ItemProperties()));
    public static final Item ITEM_14 = registerByName("item_14", new Item(new ItemProperties()));
    public static final Item ITEM_140 = registerByName("item_140", new Item(new ItemProperties()));
    public static final Item ITEM_141 = registerByName("item_141", new Item(new ItemProperties()));
    public static final Item ITEM_142 = registerByName("item_142", new Item(new ItemProperties()));
    public static final Item ITEM_143 = registerByName("item_143", new Item(new ItemProperties()));
    public static final Item ITEM_144 = registerByName("item_144", new Item(new ItemProperties()));
    public static final Item ITEM_145 = registerByName("item_145", new Item(new ItemProperties()));
    public static final Item ITEM_146 = registerByName("item_146", new Item(new ItemProperties()));
    public static final Item ITEM_147 = registerByName("item_147", new Item(new ItemProperties()));
    public static final Item ITEM_148 = registerByName("item_148", new Item(new ItemProperties()));
    public static final Item ITEM_149 = registerByName("item_149", new Item(new ItemProperties()));
    public static final Item ITEM_15 = registerByName("item_15", new Item(new ItemProperties()));
    /**
     * ITEM_150 and the rest of this stretch have nothing beyond default properties; only the id
     * string tells them apart.
     */
    public static final Item ITEM_150 = registerByName("item_150", new Item(new ItemProperties()));
    public static final Item ITEM_151 = registerByName("item_151", new Item(new ItemProperties()));
    public static final Item ITEM_152 = registerByName("item_152", new Item(new ItemProperties()));
    public static final Item ITEM_153 = registerByName("item_153", new Item(new ItemProperties()));
    public static final Item ITEM_154 = registerByName("item_154", new Item(new ItemProperties()));
    public static final Item ITEM_155 = registerByName("item_155", new Item(new ItemProperties()));
    public static final Item ITEM_156 = registerByName("item_156", new Item(new ItemProperties()));
    public static final Item ITEM_157 = registerByName("item_157", new Item(new ItemProperties()));
    public static final Item ITEM_158 = registerByName("item_158", new Item(new ItemProperties()));
    public static final Item ITEM_159 = registerByName("item_159", new Item(new ItemProperties()));
    public static final Item ITEM_16 = registerByName("item_16", new Item(new ItemProperties()));
    public static final Item ITEM_160 = registerByName("item_160", new Item(new ItemProperties()));
    public static final Item ITEM_161 = registerByName("item_161", new Item(new ItemProperties()));
    public static final Item ITEM_162 = registerByName("item_162", new Item(new ItemProperties()));
    public static final Item ITEM_163 = registerByName("item_163", new Item(new ItemProperties()));
    public static final Item ITEM_164 = registerByName("item_164", new Item(new ItemProperties()));
    public static final Item ITEM_165 = registerByName("item_165", new Item(new ItemProperties()));
    public static final Item ITEM_166 = registerByName("item_166", new Item(new ItemProperties()));
    public static final Item ITEM_167 = registerByName("item_167", new Item(new ItemProperties()));
    public static final Item ITEM_168 = registerByName("item_168", new Item(new ItemProperties()));
    public static final Item ITEM_169 = registerByName("item_169", new Item(new ItemProperties()));
    public static final Item ITEM_17 = registerByName("item_17", new Item(new ItemProperties()));
    public static final Item ITEM_170 = registerByName("item_170", new Item(new ItemProperties()));
    public static final Item ITEM_171 = registerByName("item_171", new Item(new ItemProperties()));
    public static final Item ITEM_172 = registerByName("item_172", new Item(new ItemProperties()));
    public static final Item ITEM_173 = registerByName("item_173", new Item(new ItemProperties()));
    public static final Item ITEM_174 = registerByName("item_174", new Item(new ItemProperties()));
    public static final Item ITEM_175 = registerByName("item_175", new Item(new ItemProperties()));
    public static final Item ITEM_176 = registerByName("item_176", new Item(new ItemProperties()));
    public static final Item ITEM_177 = registerByName("item_177", new Item(new ItemProperties()));
    public static final Item ITEM_178 = registerByName("item_178", new Item(new ItemProperties()));
    public static final Item ITEM_179 = registerByName("item_179", new Item(new ItemProperties()));
    public static final Item ITEM_18 = registerByName("item_18", new Item(new ItemProperties()));
    public static final Item ITEM_180 = registerByName("item_180", new Item(new ItemProperties()));
    public static final Item ITEM_181 = registerByName("item_181", new Item(new ItemProperties()));
    public static final Item ITEM_182 = registerByName("item_182", new Item(new ItemProperties()));
    public static final Item ITEM_183 = registerByName("item_183", new Item(new ItemProperties()));
    public static final Item ITEM_184 = registerByName("item_184", new Item(new ItemProperties()));
    public static final Item ITEM_185 = registerByName("item_185", new Item(new ItemProperties()));
    public static final Item ITEM_186 = registerByName("item_186", new Item(new ItemProperties()));
    public static final Item ITEM_187 = registerByName("item_187", new Item(new ItemProperties()));
    public static final Item ITEM_188 = registerByName("item_188", new Item(new ItemProperties()));
    public static final Item ITEM_189 = registerByName("item_189", new Item(new ItemProperties()));
    public static final Item ITEM_19 = registerByName("item_19", new Item(new ItemProperties()));
    public static final Item ITEM_190 = registerByName("item_190", new Item(new ItemProperties()));
    public static final Item ITEM_191 = registerByName("item_191", new Item(new ItemProperties()));
    public static final Item ITEM_192 = registerByName("item_192", new Item(new ItemProperties()));
    public static final Item ITEM_193 = registerByName("item_193", new Item(new ItemProperties()));
    public static final Item ITEM_194 = registerByName("item_194", new Item(new ItemProperties()));
    public static final Item ITEM_195 = registerByName("item_195", new Item(new ItemProperties()));
    public static final Item ITEM_196 = registerByName("item_196", new Item(new ItemProperties()));
    public static final Item ITEM_197 = registerByName("item_197", new Item(new ItemProperties()));
    public static final Item ITEM_198 = registerByName("item_198", new Item(new ItemProperties()));
    public static final Item ITEM_199 = registerByName("item_199", new Item(new ItemProperties()));
    /**
     * ITEM_2 appears here, after ITEM_199, followed by ITEM_20 and ITEM_200 to ITEM_209.
     */
    public static final Item ITEM_2 = registerByName("item_2", new Item(new ItemProperties()));
    public static final Item ITEM_20 = registerByName("item_20", new Item(new ItemProperties()));
    public static final Item ITEM_200 = registerByName("item_200", new Item(new ItemProperties()));
    public static final Item ITEM_201 = registerByName("item_201", new Item(new ItemProperties()));
    public static final Item ITEM_202 = registerByName("item_202", new Item(new ItemProperties()));
    public static final Item ITEM_203 = registerByName("item_203", new Item(new ItemProperties()));
    public static final Item ITEM_204 = registerByName("item_204", new Item(new ItemProperties()));
    public static final Item ITEM_205 = registerByName("item_205", new Item(new ItemProperties()));
    public static final Item ITEM_206 = registerByName("item_206", new Item(new ItemProperties()));
    public static final Item ITEM_207 = registerByName("item_207", new Item(new ItemProperties()));
    public static final Item ITEM_208 = registerByName("item_208", new Item(new ItemProperties()));
    public static final Item ITEM_209 = registerByName("item_209", new Item(new ItemProperties()));
    public static final Item ITEM_21 = registerByName("item_21", new Item(new ItemProperties()));
    public static final Item ITEM_210 = registerByName("item_210", new Item(new ItemProperties()));
    public static final Item ITEM_211 = registerByName("item_211", new Item(new ItemProperties()));
    public static final Item ITEM_212 = registerByName("item_212", new Item(new ItemProperties()));
    public static final Item ITEM_213 = registerByName("item_213", new Item(new ItemProperties()));
    public static final Item ITEM_214 = registerByName("item_214", new Item(new ItemProperties()));
    public static final Item ITEM_215 = registerByName("item_215", new Item(new ItemProperties()));
    public static final Item ITEM_22 = registerByName("item_22", new Item(new ItemProperties()));
    public static final Item ITEM_23 = registerByName("item_23", new Item(new ItemProperties()));
    public static final Item ITEM_24 = registerByName("item_24", new Item(new ItemProperties()));
    public static final Item ITEM_25 = registerByName("item_25", new Item(new ItemProperties()));
    public static final Item ITEM_26 = registerByName("item_26", new Item(new ItemProperties()));
    public static final Item ITEM_27 = registerByName("item_27", new Item(new ItemProperties()));
    public static final Item ITEM_28 = registerByName("item_28", new Item(new ItemProperties()));
    public static final Item ITEM_29 = registerByName("item_29", new Item(new ItemProperties()));
    /**
     * ITEM_3 is followed by ITEM_30 to ITEM_39, and ITEM_4 by ITEM_40 to ITEM_49; this pattern
     * repeats through ITEM_9.
     */
    public static final Item ITEM_3 = registerByName("item_3", new Item(new ItemProperties()));
    public static final Item ITEM_30 = registerByName("item_30", new Item(new ItemProperties()));
    public static final Item ITEM_31 = registerByName("item_31", new Item(new ItemProperties()));
    public static final Item ITEM_32 = registerByName("item_32", new Item(new ItemProperties()));
    public static final Item ITEM_33 = registerByName("item_33", new Item(new ItemProperties()));
    public static final Item ITEM_34 = registerByName("item_34", new Item(new ItemProperties()));
    public static final Item ITEM_35 = registerByName("item_35", new Item(new ItemProperties()));
    public static final Item ITEM_36 = registerByName("item_36", new Item(new ItemProperties()));
    public static final Item ITEM_37 = registerByName("item_37", new Item(new ItemProperties()));
    public static final Item ITEM_38 = registerByName("item_38", new Item(new ItemProperties()));
    public static final Item ITEM_39 = registerByName("item_39", new Item(new ItemProperties()));
    public static final Item ITEM_4 = registerByName("item_4", new Item(new ItemProperties()));
    public static final Item ITEM_40 = registerByName("item_40", new Item(new ItemProperties()));
    public static final Item ITEM_41 = registerByName("item_41", new Item(new ItemProperties()));
    public static final Item ITEM_42 = registerByName("item_42", new Item(new ItemProperties()));
    public static final Item ITEM_43 = registerByName("item_43", new Item(new ItemProperties()));
    public static final Item ITEM_44 = registerByName("item_44", new Item(new ItemProperties()));
    public static final Item ITEM_45 = registerByName("item_45", new Item(new ItemProperties()));
    public static final Item ITEM_46 = registerByName("item_46", new Item(new ItemProperties()));
    public static final Item ITEM_47 = registerByName("item_47", new Item(new ItemProperties()));
    public static final Item ITEM_48 = registerByName("item_48", new Item(new ItemProperties()));
    public static final Item ITEM_49 = registerByName("item_49", new Item(new ItemProperties()));
    public static final Item ITEM_5 = registerByName("item_5", new Item(new ItemProperties()));
    public static final Item ITEM_50 = registerByName("item_50", new Item(new ItemProperties()));
    public static final Item ITEM_51 = registerByName("item_51", new Item(new ItemProperties()));
    public static final Item ITEM_52 = registerByName("item_52", new Item(new ItemProperties()));
    public static final Item ITEM_53 = registerByName("item_53", new Item(new ItemProperties()));
    public static final Item ITEM_54 = registerByName("item_54", new Item(new ItemProperties()));
    public static final Item ITEM_55 = registerByName("item_55", new Item(new ItemProperties()));
    public static final Item ITEM_56 = registerByName("item_56", new Item(new ItemProperties()));
    public static final Item ITEM_57 = registerByName("item_57", new Item(new ItemProperties()));
    public static final Item ITEM_58 = registerByName("item_58", new Item(new ItemProperties()));
    public static final Item ITEM_59 = registerByName("item_59", new Item(new ItemProperties()));
    public static final Item ITEM_6 = registerByName("item_6", new Item(new ItemProperties()));
    public static final Item ITEM_60 = registerByName("item_60", new Item(new ItemProperties()));
    public static final Item ITEM_61 = registerByName("item_61", new Item(new ItemProperties()));
    public static final Item ITEM_62 = registerByName("item_62", new Item(new ItemProperties()));
    public static final Item ITEM_63 = registerByName("item_63", new Item(new ItemProperties()));
    public static final Item ITEM_64 = registerByName("item_64", new Item(new ItemProperties()));
    public static final Item ITEM_65 = registerByName("item_65", new Item(new ItemProperties()));
    public static final Item ITEM_66 = registerByName("item_66", new Item(new ItemProperties()));
    public static final Item ITEM_67 = registerByName("item_67", new Item(new ItemProperties()));
    public static final Item ITEM_68 = registerByName("item_68", new Item(new ItemProperties()));
    public static final Item ITEM_69 = registerByName("item_69", new Item(new ItemProperties()));
    public static final Item ITEM_7 = registerByName("item_7", new Item(new ItemProperties()));
    public static final Item ITEM_70 = registerByName("item_70", new Item(new ItemProperties()));
    public static final Item ITEM_71 = registerByName("item_71", new Item(new ItemProperties()));
    public static final Item ITEM_72 = registerByName("item_72", new Item(new ItemProperties()));
    public static final Item ITEM_73 = registerByName("item_73", new Item(new ItemProperties()));
    public static final Item ITEM_74 = registerByName("item_74", new Item(new ItemProperties()));
    public static final Item ITEM_75 = registerByName("item_75", new Item(new ItemProperties()));
    public static final Item ITEM_76 = registerByName("item_76", new Item(new ItemProperties()));
    public static final Item ITEM_77 = registerByName("item_77", new Item(new ItemProperties()));
    public static final Item ITEM_78 = registerByName("item_78", new Item(new ItemProperties()));
    public static final Item ITEM_79 = registerByName("item_79", new Item(new ItemProperties()));
    public static final Item ITEM_8 = registerByName("item_8", new Item(new ItemProperties()));
    public static final Item ITEM_80 = registerByName("item_80", new Item(new ItemProperties()));
    public static final Item ITEM_81 = registerByName("item_81", new Item(new ItemProperties()));
    public static final Item ITEM_82 = registerByName("item_82", new Item(new ItemProperties()));
    public static final Item ITEM_83 = registerByName("item_83", new Item(new ItemProperties()));
    public static final Item ITEM_84 = registerByName("item_84", new Item(new ItemProperties()));
    public static final Item ITEM_85 = registerByName("item_85", new Item(new ItemProperties()));
    public static final Item ITEM_86 = registerByName("item_86", new Item(new ItemProperties()));
    public static final Item ITEM_87 = registerByName("item_87", new Item(new ItemProperties()));
    public static final Item ITEM_88 = registerByName("item_88", new Item(new ItemProperties()));
    public static final Item ITEM_89 = registerByName("item_89", new Item(new ItemProperties()));
    /**
     * ITEM_9 is followed by ITEM_90 to ITEM_99, the last of the numbered plain items.
     */
    public static final Item ITEM_9 = registerByName("item_9", new Item(new ItemProperties()));
    public static final Item ITEM_90 = registerByName("item_90", new Item(new ItemProperties()));
    public static final Item ITEM_91 = registerByName("item_91", new Item(new ItemProperties()));
    public static final Item ITEM_92 = registerByName("item_92", new Item(new ItemProperties()));
    public static final Item ITEM_93 = registerByName("item_93", new Item(new ItemProperties()));
    public static final Item ITEM_94 = registerByName("item_94", new Item(new ItemProperties()));
    public static final Item ITEM_95 = registerByName("item_95", new Item(new ItemProperties()));
    public static final Item ITEM_96 = registerByName("item_96", new Item(new ItemProperties()));
    public static final Item ITEM_97 = registerByName("item_97", new Item(new ItemProperties()));
    public static final Item ITEM_98 = registerByName("item_98", new Item(new ItemProperties()));
    public static final Item ITEM_99 = registerByName("item_99", new Item(new ItemProperties()));
    /**
     * Ie takes "ie"; the lower-case ie further down takes "ie_2".
     */
    public static final Item Ie = registerByName("ie", new Item(new ItemProperties()));
    public static final Item JC = registerByName("jc", new Item(new ItemProperties()));
    public static final Item Jg = registerByName("jg", new Item(new ItemProperties()));
    public static final Item KK = registerByName("kk", new Item(new ItemProperties()));
    public static final Item Ke = registerByName("ke", new Item(new ItemProperties()));
    public static final Item Kg = registerByName("kg", new Item(new ItemProperties()));
    /**
     * LAVA_DROP is a plain item, unrelated in code to LAVA_BUCKET.
     */
    public static final Item LAVA_DROP = registerByName("lava_drop", new Item(new ItemProperties()));
    public static final Item LE = registerByName("le", new Item(new ItemProperties()));
    public static final Item LEVEL_ITEM = registerByName("level_item", new Item(new ItemProperties()));
    public static final Item LIGHT = registerByName("light", new Item(new ItemProperties()));
    public static final Item LOCK_ITEM = registerByName("lock_item", new Item(new ItemProperties()));
    public static final Item Lc = registerByName("lc", new Item(new ItemProperties()));
    public static final Item Lh = registerByName("lh", new Item(new ItemProperties()));
    public static final Item Li = registerByName("li", new Item(new ItemProperties()));
    public static final Item MAP_INPUT = registerByName("map_input", new Item(new ItemProperties()));
    public static final Item MATERIAL_ITEM = registerByName("material_item", new Item(new ItemProperties()));
    public static final Item MEDIUM_FOOD = registerByName("medium_food", new Item(new ItemProperties()));
    public static final Item Mc = registerByName("mc", new Item(new ItemProperties()));
    public static final Item Ml = registerByName("ml", new Item(new ItemProperties()));
    public static final Item NA = registerByName("na", new Item(new ItemProperties()));
    public static final Item NB = registerByName("nb", new Item(new ItemProperties()));
    public static final Item NETHER_FUNGUS = registerByName("nether_fungus", new Item(new ItemProperties()));
    public static final Item OA = registerByName("oa", new Item(new ItemProperties()));
    public static final Item OD = registerByName("od", new Item(new ItemProperties()));
    public static final Item PARTICLE_ITEM = registerByName("particle_item", new Item(new ItemProperties()));
    public static final Item PE = registerByName("pe", new Item(new ItemProperties()));
    public static final Item PG = registerByName("pg", new Item(new ItemProperties()));
    /**
     * PLAYER_HEAD is a plain item with its own id. HEAD_BLOCK above is a separate PlayerHeadItem
     * registered under its block's key.
     */
    public static final Item PLAYER_HEAD = registerByName("player_head", new Item(new ItemProperties()));
    public static final Item POISON_FOOD = registerByName("poison_food", new Item(new ItemProperties()));
    /**
     * PUMPKIN is a plain item; the pumpkin seeds and pie above are separate items with their own
     * ids.
     */
    public static final Item PUMPKIN = registerByName("pumpkin", new Item(new ItemProperties()));
    /**
     * PE took "pe" above, so Pe is registered as "pe_2".
     */
    public static final Item Pe = registerByName("pe_2", new Item(new ItemProperties()));
    public static final Item QA = registerByName("qa", new Item(new ItemProperties()));
    public static final Item QK = registerByName("qk", new Item(new ItemProperties()));
    public static final Item R = registerByName("r", new Item(new ItemProperties()));
    public static final Item RANGED_WEAPON = registerByName("ranged_weapon", new Item(new ItemProperties()));
    /**
     * RAW_COD has its own id, "raw_cod", distinct from the food item COD.
     */
    public static final Item RAW_COD = registerByName("raw_cod", new Item(new ItemProperties()));
    public static final Item RC = registerByName("rc", new Item(new ItemProperties()));
    public static final Item REPAIR_ITEM = registerByName("repair_item", new Item(new ItemProperties()));
    public static final Item RESTRICTED_ITEM = registerByName("restricted_item", new Item(new ItemProperties()));
    public static final Item RJ = registerByName("rj", new Item(new ItemProperties()));
    /**
     * RC took "rc" four lines up, so Rc gets "rc_2".
     */
    public static final Item Rc = registerByName("rc_2", new Item(new ItemProperties()));
    public static final Item SB = registerByName("sb", new Item(new ItemProperties()));
    /**
     * SHULKER_BOX is a plain item here, not built through any block helper.
     */
    public static final Item SHULKER_BOX = registerByName("shulker_box", new Item(new ItemProperties()));
    public static final Item SKELETON_SKULL = registerByName("skeleton_skull", new Item(new ItemProperties()));
    public static final Item SMALL_FOOD = registerByName("small_food", new Item(new ItemProperties()));
    /**
     * SPAWN_EGG is a single plain item, separate from the SpawnEggItem2 entries.
     */
    public static final Item SPAWN_EGG = registerByName("spawn_egg", new Item(new ItemProperties()));
    /**
     * SPEAR is a plain item distinct from TRIDENT, which is built with SpearItem.
     */
    public static final Item SPEAR = registerByName("spear", new Item(new ItemProperties()));
    public static final Item SPECIAL_ITEM = registerByName("special_item", new Item(new ItemProperties()));
    public static final Item STICKY_BOOTS = registerByName("sticky_boots", new Item(new ItemProperties()));
    public static final Item STICKY_BUCKET = registerByName("sticky_bucket", new Item(new ItemProperties()));
    public static final Item Sh = registerByName("sh", new Item(new ItemProperties()));
    public static final Item T = registerByName("t", new Item(new ItemProperties()));
    public static final Item TAB_ICON = registerByName("tab_icon", new Item(new ItemProperties()));
    public static final Item TB = registerByName("tb", new Item(new ItemProperties()));
    public static final Item TF = registerByName("tf", new Item(new ItemProperties()));
    public static final Item TG = registerByName("tg", new Item(new ItemProperties()));
    public static final Item TINY_FOOD = registerByName("tiny_food", new Item(new ItemProperties()));
    public static final Item TK = registerByName("tk", new Item(new ItemProperties()));
    public static final Item TRADE_BYPASS_ITEM = registerByName("trade_bypass_item", new Item(new ItemProperties()));
    public static final Item TRADE_ITEM = registerByName("trade_item", new Item(new ItemProperties()));
    public static final Item TREAT = registerByName("treat", new Item(new ItemProperties()));
    public static final Item TROPHY = registerByName("trophy", new Item(new ItemProperties()));
    public static final Item TWIG = registerByName("twig", new Item(new ItemProperties()));
    public static final Item Th = registerByName("th", new Item(new ItemProperties()));
    public static final Item U = registerByName("u", new Item(new ItemProperties()));
    public static final Item UF = registerByName("uf", new Item(new ItemProperties()));
    public static final Item UH = registerByName("uh", new Item(new ItemProperties()));
    public static final Item VB = registerByName("vb", new Item(new ItemProperties()));
    public static final Item Vk = registerByName("vk", new Item(new ItemProperties()));
    public static final Item W = registerByName("w", new Item(new ItemProperties()));
    public static final Item WA = registerByName("wa", new Item(new ItemProperties()));
    /**
     * WA took "wa" above, so Wa on the next line after WITHER_SKELETON_SKULL gets "wa_2".
     */
    public static final Item WARPED_FUNGUS = registerByName("warped_fungus", new Item(new ItemProperties()));
    public static final Item WITHER_SKELETON_SKULL = registerByName("wither_skeleton_skull", new Item(new ItemProperties()));
    public static final Item Wa = registerByName("wa_2", new Item(new ItemProperties()));
    public static final Item Wb = registerByName("wb", new Item(new ItemProperties()));
    public static final Item Xb = registerByName("xb", new Item(new ItemProperties()));
    public static final Item Xg = registerByName("xg", new Item(new ItemProperties()));
    public static final Item YD = registerByName("yd", new Item(new ItemProperties()));
    public static final Item YF = registerByName("yf", new Item(new ItemProperties()));
    public static final Item ZE = registerByName("ze", new Item(new ItemProperties()));
    public static final Item ZOMBIE_HEAD = registerByName("zombie_head", new Item(new ItemProperties()));
    public static final Item aj = registerByName("aj", new Item(new ItemProperties()));
    public static final Item bC = registerByName("bc", new Item(new ItemProperties()));
    /**
     * bC took "bc" on the line above, so bc gets "bc_2". The next line, be, gets "be_2" because Be
     * took "be" earlier.
     */
    public static final Item bc = registerByName("bc_2", new Item(new ItemProperties()));
    public static final Item be = registerByName("be_2", new Item(new ItemProperties()));
    public static final Item bj = registerByName("bj", new Item(new ItemProperties()));
    public static final Item cl = registerByName("cl_2", new Item(new ItemProperties()));
    /**
     * Camel-case names are lower-cased without an added underscore, so compatibleItem registers as
     * "compatibleitem". plantItem further down registers as "plantitem".
     */
    public static final Item compatibleItem = registerByName("compatibleitem", new Item(new ItemProperties()));
    public static final Item dB = registerByName("db", new Item(new ItemProperties()));
    public static final Item dG = registerByName("dg", new Item(new ItemProperties()));
    /**
     * dG took "dg", so dg gets "dg_2".
     */
    public static final Item dg = registerByName("dg_2", new Item(new ItemProperties()));
    public static final Item di = registerByName("di_2", new Item(new ItemProperties()));
    public static final Item dl = registerByName("dl", new Item(new ItemProperties()));
    public static final Item eI = registerByName("ei", new Item(new ItemProperties()));
    public static final Item ed = registerByName("ed_2", new Item(new ItemProperties()));
    public static final Item fA = registerByName("fa", new Item(new ItemProperties()));
    public static final Item fF = registerByName("ff", new Item(new ItemProperties()));
    /**
     * Three fields lower-case to "fh": Fh took "fh", fH takes "fh_2", and fh two lines down takes
     * "fh_3". Suffixes count up in declaration order.
     */
    public static final Item fH = registerByName("fh_2", new Item(new ItemProperties()));
    public static final Item fd = registerByName("fd", new Item(new ItemProperties()));
    public static final Item fh = registerByName("fh_3", new Item(new ItemProperties()));
    public static final Item gj = registerByName("gj", new Item(new ItemProperties()));
    public static final Item h = registerByName("h", new Item(new ItemProperties()));
    public static final Item hD = registerByName("hd", new Item(new ItemProperties()));
    public static final Item iD = registerByName("id", new Item(new ItemProperties()));
    public static final Item ie = registerByName("ie_2", new Item(new ItemProperties()));
    /**
     * import, package, private, strictfp, synchronized, this, true and volatile are Java reserved
     * words, so these field names end in an underscore. The registered id keeps it: import_
     * registers as "import_".
     */
    public static final Item import_ = registerByName("import_", new Item(new ItemProperties()));
    /**
     * Jg took "jg" earlier, so jG gets "jg_2".
     */
    public static final Item jG = registerByName("jg_2", new Item(new ItemProperties()));
    public static final Item ld = registerByName("ld", new Item(new ItemProperties()));
    public static final Item m = registerByName("m", new Item(new ItemProperties()));
    public static final Item mB = registerByName("mb", new Item(new ItemProperties()));
    public static final Item md = registerByName("md", new Item(new ItemProperties()));
    public static final Item n = registerByName("n", new Item(new ItemProperties()));
    /**
     * NA took "na", so nA gets "na_2".
     */
    public static final Item nA = registerByName("na_2", new Item(new ItemProperties()));
    public static final Item nC = registerByName("nc", new Item(new ItemProperties()));
    public static final Item nK = registerByName("nk", new Item(new ItemProperties()));
    public static final Item ne = registerByName("ne", new Item(new ItemProperties()));
    /**
     * Three fields lower-case to "oa": OA took "oa", oA gets "oa_2", and oa on the next line gets
     * "oa_3".
     */
    public static final Item oA = registerByName("oa_2", new Item(new ItemProperties()));
    public static final Item oa = registerByName("oa_3", new Item(new ItemProperties()));
    public static final Item oe = registerByName("oe", new Item(new ItemProperties()));
    public static final Item og = registerByName("og", new Item(new ItemProperties()));
    public static final Item pH = registerByName("ph", new Item(new ItemProperties()));
    public static final Item package_ = registerByName("package_", new Item(new ItemProperties()));
    public static final Item pd = registerByName("pd", new Item(new ItemProperties()));
    public static final Item plantItem = registerByName("plantitem", new Item(new ItemProperties()));
    public static final Item private_ = registerByName("private_", new Item(new ItemProperties()));
    public static final Item qB = registerByName("qb", new Item(new ItemProperties()));
    public static final Item qc = registerByName("qc", new Item(new ItemProperties()));
    public static final Item qf = registerByName("qf", new Item(new ItemProperties()));
    public static final Item rG = registerByName("rg", new Item(new ItemProperties()));
    public static final Item sC = registerByName("sc", new Item(new ItemProperties()));
    public static final Item strictfp_ = registerByName("strictfp_", new Item(new ItemProperties()));
    public static final Item synchronized_ = registerByName("synchronized_", new Item(new ItemProperties()));
    public static final Item tA = registerByName("ta", new Item(new ItemProperties()));
    /**
     * TB took "tb" earlier, so tb gets "tb_2".
     */
    public static final Item tb = registerByName("tb_2", new Item(new ItemProperties()));
    public static final Item tc = registerByName("tc", new Item(new ItemProperties()));
    public static final Item this_ = registerByName("this_", new Item(new ItemProperties()));
    public static final Item true_ = registerByName("true_", new Item(new ItemProperties()));
    public static final Item uD = registerByName("ud", new Item(new ItemProperties()));
    /**
     * UH took "uh", so uH gets "uh_2".
     */
    public static final Item uH = registerByName("uh_2", new Item(new ItemProperties()));
    public static final Item ug = registerByName("ug", new Item(new ItemProperties()));
    public static final Item vF = registerByName("vf", new Item(new ItemProperties()));
    public static final Item vH = registerByName("vh", new Item(new ItemProperties()));
    public static final Item vI = registerByName("vi", new Item(new ItemProperties()));
    /**
     * vH took "vh" two lines up, so vh gets "vh_2".
     */
    public static final Item vh = registerByName("vh_2", new Item(new ItemProperties()));
    public static final Item volatile_ = registerByName("volatile_", new Item(new ItemProperties()));
    public static final Item wG = registerByName("wg", new Item(new ItemProperties()));
    /**
     * Wb took "wb", so wb gets "wb_2".
     */
    public static final Item wb = registerByName("wb_2", new Item(new ItemProperties()));
    public static final Item wc = registerByName("wc", new Item(new ItemProperties()));
    public static final Item we = registerByName("we", new Item(new ItemProperties()));
    public static final Item wi = registerByName("wi", new Item(new ItemProperties()));
    public static final Item xc = registerByName("xc", new Item(new ItemProperties()));
    /**
     * Xg took "xg", so xg gets "xg_2".
     */
    public static final Item xg = registerByName("xg_2", new Item(new ItemProperties()));
    public static final Item yE = registerByName("ye", new Item(new ItemProperties()));
    public static final Item yJ = registerByName("yj", new Item(new ItemProperties()));
    public static final Item zB = registerByName("zb", new Item(new ItemProperties()));
    /**
     * EMPTY holds the same object as AIR; nothing new is created or registered. Identity
     * comparisons such as item == Items.EMPTY and item == Items.AIR give the same answer. The line
     * must stay below AIR, or the forward reference would not compile.
     */
    public static final Item EMPTY = AIR;
    /**
     * emerald is a second name for EMERALD and adds no registration. It differs from EMERALD only
     * in letter case, so both names refer to the same object.
     */
    public static final Item emerald = EMERALD;
    /**
     * wheatSeeds refers to the WHEAT_SEEDS ModelWrapper, not to a new item.
     */
    public static final Item wheatSeeds = WHEAT_SEEDS;
    /**
     * EMPTY_BUCKET is the BUCKET object itself, the same one the filled buckets pass to
     * containerItem.
     */
    public static final Item EMPTY_BUCKET = BUCKET;
    /**
     * FUEL_BUCKET is LAVA_BUCKET under another name. Code that checks for either name matches the
     * same registered item.
     */
    public static final Item FUEL_BUCKET = LAVA_BUCKET;
}
