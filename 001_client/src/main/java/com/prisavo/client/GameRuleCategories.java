/*
 * Maps blocks, item stacks and fluid states to render layers through two static tables, one keyed
 * by block and one by fluid type, both built once when the class initializes. getCategory is the
 * core lookup: a SproutBlock bypasses the table and depends on the shared simpleMode flag, any
 * other block takes its table entry, and unlisted blocks fall back to solid.
 * getCategoryWithDefault swaps translucent for a moving-block variant. categoryOf and categoryFor
 * reduce the result to sheet render types, also weighing shader transparency and a caller-supplied
 * flag. fallbackCategory does the fluid lookup.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class GameRuleCategories {
    /**
     * Raw-typed block-to-render-type table. Only fillBlockCategories writes it, during class
     * initialization; the lookups below only read it.
     */
    private static final Map ruleCategories;
    /**
     * Read on every SproutBlock lookup and never cached, so setSimpleMode takes effect on the next
     * call. Starts false.
     */
    private static boolean simpleMode;
    /**
     * Raw-typed table keyed by whatever FluidState.getBlockType returns. Filled by
     * fillFluidCategories.
     */
    private static final Map fallbackCategories;

    /**
     * Picks a sheet render type for a stack. Block items defer to their block's default state; any
     * other item gets one of the two translucent sheet types, chosen by fallback.
     */
    public static BlockRenderType categoryFor(ItemStack stack, boolean fallback) {
        Item item;
        // The assignment inside the test keeps the item for the cast. A stack whose item is not a
        // BlockItem skips to the flag check.
        if ((item = stack.getItem())instanceof BlockItem) {
            // Only the block's default state is consulted, so other states of that block play no
            // part here. The fallback flag is passed through unchanged.
            return categoryOf(((BlockItem)item).getBlock().defaultBlockState(), fallback);
        }
        // For non-block items, fallback true gives the translucent block sheet and false gives the
        // translucent item sheet.
        if (fallback) {
            return SheetRenderTypes.getTranslucentBlock();
        }
        return SheetRenderTypes.getTranslucentItem();
    }

    /**
     * Collapses a block's layer to a sheet type. Every non-translucent layer, including solid,
     * mipped cutout and tripwire, becomes the cutout block sheet.
     */
    public static BlockRenderType categoryOf(BlockState state, boolean fallback) {
        // Compared by reference with the instance returned by getTranslucent, the same call whose
        // result was stored in the table.
        if (getCategory(state) == BlockRenderType.getTranslucent()) {
            // When useShaderTransparency returns false, the result is the translucent block sheet
            // whatever fallback is; only when it returns true does fallback choose. Example: a
            // translucent block with fallback false and shader transparency on yields the
            // translucent item sheet.
            if (!Minecraft.useShaderTransparency()) {
                return SheetRenderTypes.getTranslucentBlock();
            }
            if (fallback) {
                // With fallback true, the block sheet is kept even under shader transparency.
                return SheetRenderTypes.getTranslucentBlock();
            }
            return SheetRenderTypes.getTranslucentItem();
        }
        // Reached for any layer other than translucent. A SproutBlock always lands here, since
        // getCategory never returns translucent for it.
        return SheetRenderTypes.getCutoutBlock();
    }

    /**
     * Fluid lookup: water and flowing water give translucent, and any fluid type without an entry
     * gives solid.
     */
    public static BlockRenderType fallbackCategory(FluidState state) {
        BlockRenderType category;
        // getBlockType supplies the key, so all states that report the same type share one entry.
        if ((category = (BlockRenderType)fallbackCategories.get(state.getBlockType())) != null) {
            return category;
        }
        return BlockRenderType.getSolid();
    }

    /**
     * Shared static switch with no reset. It changes only the SproutBlock branch of the two block
     * lookups.
     */
    public static void setSimpleMode(boolean simple) {
        simpleMode = simple;
    }

    /**
     * Same as getCategory, except that a translucent table entry comes back as the translucent
     * moving-block type. The sprout handling and the solid default are identical, so the two
     * methods must be changed together.
     */
    public static BlockRenderType getCategoryWithDefault(BlockState state) {
        CustomBlock block;
        // The SproutBlock test runs before the table lookup, so a SproutBlock entry in the table
        // would never be read.
        if ((block = state.getBlock())instanceof SproutBlock) {
            // simpleMode true gives mipped cutout; false gives solid.
            if (simpleMode) {
                return BlockRenderType.getCutoutMipped();
            }
            return BlockRenderType.getSolid();
        }
        BlockRenderType category;
        if ((category = (BlockRenderType)ruleCategories.get(block)) != null) {
            // Reference comparison with getTranslucent, as in categoryOf. Other stored layers,
            // such as cutout or tripwire, pass through unchanged.
            if (category == BlockRenderType.getTranslucent()) {
                return BlockRenderType.getTranslucentMovingBlock();
            }
            return category;
        }
        // Blocks with no table entry render solid.
        return BlockRenderType.getSolid();
    }

    /**
     * Base block lookup, also used by categoryOf. The sprout rule is tried first, then the table,
     * then the solid default.
     */
    public static BlockRenderType getCategory(BlockState state) {
        CustomBlock block;
        if ((block = state.getBlock())instanceof SproutBlock) {
            if (simpleMode) {
                return BlockRenderType.getCutoutMipped();
            }
            return BlockRenderType.getSolid();
        }
        BlockRenderType category;
        // A miss makes get return null, and control falls through to solid.
        if ((category = (BlockRenderType)ruleCategories.get(block)) != null) {
            return category;
        }
        return BlockRenderType.getSolid();
    }

    static {
        // Static initializers run in textual order, so simpleMode is set before the tables are
        // built. Class initialization finishes before any lookup can run.
        simpleMode = false;
        // Each table is a new Guava HashMap handed to its filler through Util.make.
        ruleCategories = (Map)Util.make(Maps.newHashMap(), (Consumer<HashMap>)map -> {
            GameRuleCategories.fillBlockCategories(map);
        });
        // The fluid table is built after the block table; neither reads the other.
        fallbackCategories = (Map)Util.make(Maps.newHashMap(), (Consumer<HashMap>)map -> {
            GameRuleCategories.fillFluidCategories(map);
        });
    }

    /**
     * Makes 261 puts in four groups: one tripwire entry, 14 mipped cutout, 207 cutout and 39
     * translucent. One renderType local is reassigned per group, so a group's entries share the
     * value fetched for it. If one block were put in two groups, the later put would win.
     */
    private static void fillBlockCategories(HashMap map) {
        BlockRenderType renderType;
        // A single tripwire entry.
        renderType = BlockRenderType.getTripwire();
        map.put(Blocks2.tripwireBlock, renderType);
        // The mipped cutout group covers the next 14 puts.
        renderType = BlockRenderType.getCutoutMipped();
        map.put(Blocks2.cutoutMippedBlock1, renderType);
        map.put(Blocks2.cutoutMippedBlock2, renderType);
        map.put(Blocks2.cutoutMippedBlock3, renderType);
        map.put(Blocks2.cutoutMippedBlock4, renderType);
        map.put(Blocks2.cutoutMippedBlock5, renderType);
        map.put(Blocks2.cutoutMippedBlock6, renderType);
        map.put(Blocks2.cutoutMippedBlock7, renderType);
        map.put(Blocks2.cutoutMippedBlock8, renderType);
        map.put(Blocks2.cutoutMippedBlock9, renderType);
        map.put(Blocks2.cutoutMippedBlock10, renderType);
        map.put(Blocks2.cutoutMippedBlock11, renderType);
        map.put(Blocks2.cutoutMippedBlock12, renderType);
        map.put(Blocks2.cutoutMippedBlock13, renderType);
        map.put(Blocks2.cutoutMippedBlock14, renderType);
        // The cutout group covers cutoutBlock1 to cutoutBlock207.
        renderType = BlockRenderType.getCutout();
        map.put(Blocks2.cutoutBlock1, renderType);
        map.put(Blocks2.cutoutBlock2, renderType);
        map.put(Blocks2.cutoutBlock3, renderType);
        map.put(Blocks2.cutoutBlock4, renderType);
        map.put(Blocks2.cutoutBlock5, renderType);
        map.put(Blocks2.cutoutBlock6, renderType);
        map.put(Blocks2.cutoutBlock7, renderType);
        map.put(Blocks2.cutoutBlock8, renderType);
        map.put(Blocks2.cutoutBlock9, renderType);
        map.put(Blocks2.cutoutBlock10, renderType);
        map.put(Blocks2.cutoutBlock11, renderType);
        map.put(Blocks2.cutoutBlock12, renderType);
        map.put(Blocks2.cutoutBlock13, renderType);
        map.put(Blocks2.cutoutBlock14, renderType);
        map.put(Blocks2.cutoutBlock15, renderType);
        map.put(Blocks2.cutoutBlock16, renderType);
        map.put(Blocks2.cutoutBlock17, renderType);
        map.put(Blocks2.cutoutBlock18, renderType);
        map.put(Blocks2.cutoutBlock19, renderType);
        map.put(Blocks2.cutoutBlock20, renderType);
        map.put(Blocks2.cutoutBlock21, renderType);
        map.put(Blocks2.cutoutBlock22, renderType);
        map.put(Blocks2.cutoutBlock23, renderType);
        map.put(Blocks2.cutoutBlock24, renderType);
        map.put(Blocks2.cutoutBlock25, renderType);
        map.put(Blocks2.cutoutBlock26, renderType);
        map.put(Blocks2.cutoutBlock27, renderType);
        map.put(Blocks2.cutoutBlock28, renderType);
        map.put(Blocks2.cutoutBlock29, renderType);
        map.put(Blocks2.cutoutBlock30, renderType);
        map.put(Blocks2.cutoutBlock31, renderType);
        map.put(Blocks2.cutoutBlock32, renderType);
        map.put(Blocks2.cutoutBlock33, renderType);
        map.put(Blocks2.cutoutBlock34, renderType);
        map.put(Blocks2.cutoutBlock35, renderType);
        map.put(Blocks2.cutoutBlock36, renderType);
        map.put(Blocks2.cutoutBlock37, renderType);
        map.put(Blocks2.cutoutBlock38, renderType);
        map.put(Blocks2.cutoutBlock39, renderType);
        map.put(Blocks2.cutoutBlock40, renderType);
        map.put(Blocks2.cutoutBlock41, renderType);
        map.put(Blocks2.cutoutBlock42, renderType);
        map.put(Blocks2.cutoutBlock43, renderType);
        map.put(Blocks2.cutoutBlock44, renderType);
        map.put(Blocks2.cutoutBlock45, renderType);
        map.put(Blocks2.cutoutBlock46, renderType);
        map.put(Blocks2.cutoutBlock47, renderType);
        map.put(Blocks2.cutoutBlock48, renderType);
        map.put(Blocks2.cutoutBlock49, renderType);
        map.put(Blocks2.cutoutBlock50, renderType);
        map.put(Blocks2.cutoutBlock51, renderType);
        map.put(Blocks2.cutoutBlock52, renderType);
        map.put(Blocks2.cutoutBlock53, renderType);
        map.put(Blocks2.cutoutBlock54, renderType);
        map.put(Blocks2.cutoutBlock55, renderType);
        map.put(Blocks2.cutoutBlock56, renderType);
        map.put(Blocks2.cutoutBlock57, renderType);
        map.put(Blocks2.cutoutBlock58, renderType);
        map.put(Blocks2.cutoutBlock59, renderType);
        map.put(Blocks2.cutoutBlock60, renderType);
        map.put(Blocks2.cutoutBlock61, renderType);
        map.put(Blocks2.cutoutBlock62, renderType);
        map.put(Blocks2.cutoutBlock63, renderType);
        map.put(Blocks2.cutoutBlock64, renderType);
        map.put(Blocks2.cutoutBlock65, renderType);
        map.put(Blocks2.cutoutBlock66, renderType);
        map.put(Blocks2.cutoutBlock67, renderType);
        map.put(Blocks2.cutoutBlock68, renderType);
        map.put(Blocks2.cutoutBlock69, renderType);
        map.put(Blocks2.cutoutBlock70, renderType);
        map.put(Blocks2.cutoutBlock71, renderType);
        map.put(Blocks2.cutoutBlock72, renderType);
        map.put(Blocks2.cutoutBlock73, renderType);
        map.put(Blocks2.cutoutBlock74, renderType);
        map.put(Blocks2.cutoutBlock75, renderType);
        map.put(Blocks2.cutoutBlock76, renderType);
        map.put(Blocks2.cutoutBlock77, renderType);
        map.put(Blocks2.cutoutBlock78, renderType);
        map.put(Blocks2.cutoutBlock79, renderType);
        map.put(Blocks2.cutoutBlock80, renderType);
        map.put(Blocks2.cutoutBlock81, renderType);
        map.put(Blocks2.cutoutBlock82, renderType);
        map.put(Blocks2.cutoutBlock83, renderType);
        map.put(Blocks2.cutoutBlock84, renderType);
        map.put(Blocks2.cutoutBlock85, renderType);
        map.put(Blocks2.cutoutBlock86, renderType);
        map.put(Blocks2.cutoutBlock87, renderType);
        map.put(Blocks2.cutoutBlock88, renderType);
        map.put(Blocks2.cutoutBlock89, renderType);
        map.put(Blocks2.cutoutBlock90, renderType);
        map.put(Blocks2.cutoutBlock91, renderType);
        map.put(Blocks2.cutoutBlock92, renderType);
        map.put(Blocks2.cutoutBlock93, renderType);
        map.put(Blocks2.cutoutBlock94, renderType);
        map.put(Blocks2.cutoutBlock95, renderType);
        map.put(Blocks2.cutoutBlock96, renderType);
        map.put(Blocks2.cutoutBlock97, renderType);
        map.put(Blocks2.cutoutBlock98, renderType);
        map.put(Blocks2.cutoutBlock99, renderType);
        map.put(Blocks2.cutoutBlock100, renderType);
        map.put(Blocks2.cutoutBlock101, renderType);
        map.put(Blocks2.cutoutBlock102, renderType);
        map.put(Blocks2.cutoutBlock103, renderType);
        map.put(Blocks2.cutoutBlock104, renderType);
        map.put(Blocks2.cutoutBlock105, renderType);
        map.put(Blocks2.cutoutBlock106, renderType);
        map.put(Blocks2.cutoutBlock107, renderType);
        map.put(Blocks2.cutoutBlock108, renderType);
        map.put(Blocks2.cutoutBlock109, renderType);
        map.put(Blocks2.cutoutBlock110, renderType);
        map.put(Blocks2.cutoutBlock111, renderType);
        map.put(Blocks2.cutoutBlock112, renderType);
        map.put(Blocks2.cutoutBlock113, renderType);
        map.put(Blocks2.cutoutBlock114, renderType);
        map.put(Blocks2.cutoutBlock115, renderType);
        map.put(Blocks2.cutoutBlock116, renderType);
        map.put(Blocks2.cutoutBlock117, renderType);
        map.put(Blocks2.cutoutBlock118, renderType);
        map.put(Blocks2.cutoutBlock119, renderType);
        map.put(Blocks2.cutoutBlock120, renderType);
        map.put(Blocks2.cutoutBlock121, renderType);
        map.put(Blocks2.cutoutBlock122, renderType);
        map.put(Blocks2.cutoutBlock123, renderType);
        map.put(Blocks2.cutoutBlock124, renderType);
        map.put(Blocks2.cutoutBlock125, renderType);
        map.put(Blocks2.cutoutBlock126, renderType);
        map.put(Blocks2.cutoutBlock127, renderType);
        map.put(Blocks2.cutoutBlock128, renderType);
        map.put(Blocks2.cutoutBlock129, renderType);
        map.put(Blocks2.cutoutBlock130, renderType);
        map.put(Blocks2.cutoutBlock131, renderType);
        map.put(Blocks2.cutoutBlock132, renderType);
        map.put(Blocks2.cutoutBlock133, renderType);
        map.put(Blocks2.cutoutBlock134, renderType);
        map.put(Blocks2.cutoutBlock135, renderType);
        map.put(Blocks2.cutoutBlock136, renderType);
        map.put(Blocks2.cutoutBlock137, renderType);
        map.put(Blocks2.cutoutBlock138, renderType);
        map.put(Blocks2.cutoutBlock139, renderType);
        map.put(Blocks2.cutoutBlock140, renderType);
        map.put(Blocks2.cutoutBlock141, renderType);
        map.put(Blocks2.cutoutBlock142, renderType);
        map.put(Blocks2.cutoutBlock143, renderType);
        map.put(Blocks2.cutoutBlock144, renderType);
        map.put(Blocks2.cutoutBlock145, renderType);
        map.put(Blocks2.cutoutBlock146, renderType);
        map.put(Blocks2.cutoutBlock147, renderType);
        map.put(Blocks2.cutoutBlock148, renderType);
        map.put(Blocks2.cutoutBlock149, renderType);
        map.put(Blocks2.cutoutBlock150, renderType);
        map.put(Blocks2.cutoutBlock151, renderType);
        map.put(Blocks2.cutoutBlock152, renderType);
        map.put(Blocks2.cutoutBlock153, renderType);
        map.put(Blocks2.cutoutBlock154, renderType);
        map.put(Blocks2.cutoutBlock155, renderType);
        map.put(Blocks2.cutoutBlock156, renderType);
        map.put(Blocks2.cutoutBlock157, renderType);
        map.put(Blocks2.cutoutBlock158, renderType);
        map.put(Blocks2.cutoutBlock159, renderType);
        map.put(Blocks2.cutoutBlock160, renderType);
        map.put(Blocks2.cutoutBlock161, renderType);
        map.put(Blocks2.cutoutBlock162, renderType);
        map.put(Blocks2.cutoutBlock163, renderType);
        map.put(Blocks2.cutoutBlock164, renderType);
        map.put(Blocks2.cutoutBlock165, renderType);
        map.put(Blocks2.cutoutBlock166, renderType);
        map.put(Blocks2.cutoutBlock167, renderType);
        map.put(Blocks2.cutoutBlock168, renderType);
        map.put(Blocks2.cutoutBlock169, renderType);
        map.put(Blocks2.cutoutBlock170, renderType);
        map.put(Blocks2.cutoutBlock171, renderType);
        map.put(Blocks2.cutoutBlock172, renderType);
        map.put(Blocks2.cutoutBlock173, renderType);
        map.put(Blocks2.cutoutBlock174, renderType);
        map.put(Blocks2.cutoutBlock175, renderType);
        map.put(Blocks2.cutoutBlock176, renderType);
        map.put(Blocks2.cutoutBlock177, renderType);
        map.put(Blocks2.cutoutBlock178, renderType);
        map.put(Blocks2.cutoutBlock179, renderType);
        map.put(Blocks2.cutoutBlock180, renderType);
        map.put(Blocks2.cutoutBlock181, renderType);
        map.put(Blocks2.cutoutBlock182, renderType);
        map.put(Blocks2.cutoutBlock183, renderType);
        map.put(Blocks2.cutoutBlock184, renderType);
        map.put(Blocks2.cutoutBlock185, renderType);
        map.put(Blocks2.cutoutBlock186, renderType);
        map.put(Blocks2.cutoutBlock187, renderType);
        map.put(Blocks2.cutoutBlock188, renderType);
        map.put(Blocks2.cutoutBlock189, renderType);
        map.put(Blocks2.cutoutBlock190, renderType);
        map.put(Blocks2.cutoutBlock191, renderType);
        map.put(Blocks2.cutoutBlock192, renderType);
        map.put(Blocks2.cutoutBlock193, renderType);
        map.put(Blocks2.cutoutBlock194, renderType);
        map.put(Blocks2.cutoutBlock195, renderType);
        map.put(Blocks2.cutoutBlock196, renderType);
        map.put(Blocks2.cutoutBlock197, renderType);
        map.put(Blocks2.cutoutBlock198, renderType);
        map.put(Blocks2.cutoutBlock199, renderType);
        map.put(Blocks2.cutoutBlock200, renderType);
        map.put(Blocks2.cutoutBlock201, renderType);
        map.put(Blocks2.cutoutBlock202, renderType);
        map.put(Blocks2.cutoutBlock203, renderType);
        map.put(Blocks2.cutoutBlock204, renderType);
        map.put(Blocks2.cutoutBlock205, renderType);
        map.put(Blocks2.cutoutBlock206, renderType);
        map.put(Blocks2.cutoutBlock207, renderType);
        // These 39 translucent entries are the ones for which getCategoryWithDefault returns the
        // moving-block type and categoryOf can return a translucent sheet.
        renderType = BlockRenderType.getTranslucent();
        map.put(Blocks2.translucentBlock1, renderType);
        map.put(Blocks2.translucentBlock2, renderType);
        map.put(Blocks2.translucentBlock3, renderType);
        map.put(Blocks2.translucentBlock4, renderType);
        map.put(Blocks2.translucentBlock5, renderType);
        map.put(Blocks2.translucentBlock6, renderType);
        map.put(Blocks2.translucentBlock7, renderType);
        map.put(Blocks2.translucentBlock8, renderType);
        map.put(Blocks2.translucentBlock9, renderType);
        map.put(Blocks2.translucentBlock10, renderType);
        map.put(Blocks2.translucentBlock11, renderType);
        map.put(Blocks2.translucentBlock12, renderType);
        map.put(Blocks2.translucentBlock13, renderType);
        map.put(Blocks2.translucentBlock14, renderType);
        map.put(Blocks2.translucentBlock15, renderType);
        map.put(Blocks2.translucentBlock16, renderType);
        map.put(Blocks2.translucentBlock17, renderType);
        map.put(Blocks2.translucentBlock18, renderType);
        map.put(Blocks2.translucentBlock19, renderType);
        map.put(Blocks2.translucentBlock20, renderType);
        map.put(Blocks2.translucentBlock21, renderType);
        map.put(Blocks2.translucentBlock22, renderType);
        map.put(Blocks2.translucentBlock23, renderType);
        map.put(Blocks2.translucentBlock24, renderType);
        map.put(Blocks2.translucentBlock25, renderType);
        map.put(Blocks2.translucentBlock26, renderType);
        map.put(Blocks2.translucentBlock27, renderType);
        map.put(Blocks2.translucentBlock28, renderType);
        map.put(Blocks2.translucentBlock29, renderType);
        map.put(Blocks2.translucentBlock30, renderType);
        map.put(Blocks2.translucentBlock31, renderType);
        map.put(Blocks2.translucentBlock32, renderType);
        map.put(Blocks2.translucentBlock33, renderType);
        map.put(Blocks2.translucentBlock34, renderType);
        map.put(Blocks2.translucentBlock35, renderType);
        map.put(Blocks2.translucentBlock36, renderType);
        map.put(Blocks2.translucentBlock37, renderType);
        map.put(Blocks2.translucentBlock38, renderType);
        map.put(Blocks2.translucentBlock39, renderType);
    }

    /**
     * Lists only the two water fluid types, both translucent; fallbackCategory gives solid for the
     * rest.
     */
    private static void fillFluidCategories(HashMap map) {
        BlockRenderType renderType;
        renderType = BlockRenderType.getTranslucent();
        map.put(Fluids.flowingWater, renderType);
        map.put(Fluids.water, renderType);
    }
}
