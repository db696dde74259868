/*
 * A finished book item whose data lives in the stack's compound tag: a title, author, generation,
 * a pages list and optional filtered pages. The display name and tooltip read these keys. Use on a
 * lectern tries to place the book there. resolveBookContents rewrites each page once, passing it
 * through component resolution and marking the tag resolved.
 */
package com.prisavo.client;

import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

public final class WrittenBookItem
extends Item {
    public static final int MAX_TITLE_LENGTH = 32;
    public static final int MAX_TITLE_LENGTH_HALF = 16;
    public static final String TITLE_TAG = "title";
    public static final String AUTHOR_TAG = "author";
    public static final String GENERATION_TAG = "generation";
    public static final String RESOLVED_TAG = "resolved";
    public static final int MAX_GENERATION = 2;
    public static final int MAX_PAGES = 100;
    public static final int MAX_TEXT_LENGTH = 1024;
    public static final String PAGES_TAG = "pages";
    public static final String FILTERED_PAGES_TAG = "filtered_pages";
    public static final String FILTERED_TITLE_TAG = "filtered_title";
    public static final int MAX_SHORT = Short.MAX_VALUE;

    public WrittenBookItem(ItemProperties properties) {
        super(properties);
    }

    /**
     * The pages must pass WritableBookItem's check, the title must be a type-8 tag of at most 32
     * characters, and a type-8 author tag must be present.
     */
    public static boolean isValidBook(@Nullable CompoundTag tag) {
        if (!WritableBookItem.isValidPages(tag)) {
            return false;
        }
        if (!tag.hasTagType(TITLE_TAG, 8)) {
            return false;
        }
        String title = tag.getString(TITLE_TAG);
        return title.length() <= 32 ? tag.hasTagType(AUTHOR_TAG, 8) : false;
    }

    public static int getGeneration(ItemStack stack) {
        return stack.getTag().getInt(GENERATION_TAG);
    }

    public static int getPageCount(ItemStack stack) {
        CompoundTag tag = stack.getTag();
        // A stack with no tag counts as zero pages.
        return tag != null ? tag.getList(PAGES_TAG, 8).size() : 0;
    }

    @Override
    public TextNode getFullName(ItemStack stack) {
        CompoundTag tag = stack.getTag();
        if (tag != null) {
            String title = tag.getString(TITLE_TAG);
            // An empty or missing title falls back to the item's default name.
            if (!StringUtil.isNullOrEmpty(title)) {
                return new PlainTextComponent(title);
            }
        }
        return super.getFullName(stack);
    }

    @Override
    public void appendHoverTextLines(ItemStack stack, @Nullable Level level, List tooltip, Checkable flag) {
        if (stack.hasTag()) {
            CompoundTag tag = stack.getTag();
            String author = tag.getString(AUTHOR_TAG);
            if (!StringUtil.isNullOrEmpty(author)) {
                tooltip.add(new TranslatableComponent("book.byAuthor", author).addModifier(ChatColor.GRAY));
            }
            // Whenever a tag exists, a generation line is added, keyed by the number, for example
            // "book.generation.0"; the author line is added only when the author is non-empty.
            tooltip.add(new TranslatableComponent("book.generation." + tag.getInt(GENERATION_TAG)).addModifier(ChatColor.GRAY));
        }
    }

    @Override
    public ActionResult useOnEntity(BlockRenderContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getBlockPos();
        BlockState state = level.getState(pos);
        if (state.is(Blocks2.LECTERN)) {
            // Use only acts on a lectern; a successful placement gives a result based on
            // isClientSide, and anything else passes.
            return LecternBlock.tryPlaceBook(context.getBlockEntity(), level, pos, state, context.getItemStack()) ? ActionResult.fromBoolean(level.isClientSide) : ActionResult.PASS;
        }
        return ActionResult.PASS;
    }

    @Override
    public StepResult onItemUse(Level level, Player player, HandSlot hand) {
        ItemStack stack = player.getItemInHand(hand);
        player.onItemInteract(stack, hand);
        player.addStat(Stat.ITEM_USED.get(this));
        return StepResult.resultFor(stack, level.isClientSide());
    }

    public static boolean resolveBookContents(ItemStack stack, @Nullable CommandSourceStack source, @Nullable Player player) {
        CompoundTag tag = stack.getTag();
        // Only a tag not yet resolved is processed, so repeated calls return false after the
        // first.
        if (tag != null && !tag.getBoolean(RESOLVED_TAG)) {
            // The flag is set before validation, so an invalid book is also marked resolved and is
            // never retried.
            tag.putBoolean(RESOLVED_TAG, true);
            if (!WrittenBookItem.isValidBook(tag)) {
                return false;
            }
            ListTag pages = tag.getList(PAGES_TAG, 8);
            for (int i = 0; i < pages.size(); ++i) {
                String page = pages.getString(i);
                // Each page string is replaced in place with its resolved, re-serialized form.
                pages.setTag(i, StringTag.of(WrittenBookItem.resolvePage(source, player, page)));
            }
            // Filtered pages are a compound (type 10) keyed by page; every value there is resolved
            // the same way.
            if (tag.hasTagType(FILTERED_PAGES_TAG, 10)) {
                CompoundTag filteredPages = tag.getCompound(FILTERED_PAGES_TAG);
                for (String key : (Set<String>) filteredPages.getAllKeys()) {
                    filteredPages.putString(key, WrittenBookItem.resolvePage(source, player, filteredPages.getString(key)));
                }
            }
            return true;
        }
        return false;
    }

    private static String resolvePage(@Nullable CommandSourceStack source, @Nullable Player player, String json) {
        TextBuilder component;
        try {
            component = ComponentUtils.resolveComponent(source, ComponentSerializer.deserialize(json), player, 0);
        }
        catch (Exception exception) {
            // Any parse or resolution failure keeps the raw string as plain text, so the page
            // still serializes back instead of being lost.
            component = new PlainTextComponent(json);
        }
        return ComponentSerializer.serialize(component);
    }

    @Override
    public boolean isDamaged(ItemStack stack) {
        return true;
    }
}
