package com.prisavo.client;

/**
 * The loom: a banner, a dye and an optional pattern item go in, and the banner comes out with one
 * more layer of the chosen pattern in the dye's colour. Slot layout: 0 banner, 1 dye, 2 pattern,
 * 3 result, 4 to 30 the main inventory, 31 to 39 the hotbar.
 */
public final class LoomMenu extends AbstractContainerMenu {
    private static final int BANNER_SLOT = 0;
    private static final int DYE_SLOT = 1;
    private static final int PATTERN_SLOT = 2;
    private static final int RESULT_SLOT = 3;
    private static final int INVENTORY_START = 4;
    private static final int HOTBAR_START = 31;
    private static final int HOTBAR_END = 40;
    private final EntityLookup access;
    private final ChangeTrackedInt selectedBannerPatternIndex;
    public Runnable listener = () -> {};
    private final Slot bannerSlot;
    private final Slot dyeSlot;
    private final Slot patternSlot;
    private final Slot resultSlot;
    private final ItemContainer inputContainer;
    private final ItemContainer outputContainer;

    public LoomMenu(int containerId, PlayerInventory inventory) {
        this(containerId, inventory, EntityLookup.EMPTY);
    }

    public LoomMenu(int containerId, PlayerInventory inventory, EntityLookup access) {
        super(MenuType.LOOM, containerId);
        this.selectedBannerPatternIndex = ChangeTrackedInt.createDefault();
        this.inputContainer = new LoomInputContainer(this, 3);
        this.outputContainer = new ItemStackHandler(1);
        this.access = access;
        this.bannerSlot = this.addSlot(new BlockItemSlot(this, this.inputContainer, 0, 13, 26));
        this.dyeSlot = this.addSlot(new Slot(this.inputContainer, 1, 33, 26) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return stack.getItem() instanceof ColorLayer;
            }
        });
        this.patternSlot = this.addSlot(new BlockHostNode(this, this.inputContainer, 2, 23, 45));
        this.resultSlot = this.addSlot(new Slot(this.outputContainer, 0, 143, 58) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }

            @Override
            public void onTake(Player player, ItemStack stack) {
                // Taking the result uses up one banner and one dye; the pattern item stays.
                LoomMenu.this.bannerSlot.remove(1);
                LoomMenu.this.dyeSlot.remove(1);
                if (!LoomMenu.this.bannerSlot.hasItem() || !LoomMenu.this.dyeSlot.hasItem()) {
                    LoomMenu.this.selectedBannerPatternIndex.setValue(0);
                }

                access.forEach((level, pos) -> level.playSoundAt((Player) null, pos, SoundEventKeys.UI_LOOM_TAKE_RESULT, MobType.BLOCKS, 1.0F, 1.0F));
                super.onTake(player, stack);
            }
        });

        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                this.addSlot(new Slot(inventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
            }
        }

        for (int column = 0; column < 9; ++column) {
            this.addSlot(new Slot(inventory, column, 8 + column * 18, 142));
        }

        this.addDataSlot(this.selectedBannerPatternIndex);
    }

    public int getSelectedPattern() {
        return this.selectedBannerPatternIndex.getValue();
    }

    @Override
    public boolean stillValid(Player player) {
        return stillValid(this.access, player, Blocks2.LOOM);
    }

    /**
     * Picks one of the patterns that need no pattern item; index 0 is the base and is never
     * offered.
     */
    @Override
    public boolean clickMenuButton(Player player, int id) {
        if (id > 0 && id <= BannerPattern.PATTERN_COUNT - BannerPattern.FIXED_PATTERN_COUNT - 1) {
            this.selectedBannerPatternIndex.setValue(id);
            this.setupResultSlot();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void slotsChanged(ItemContainer container) {
        ItemStack banner = this.bannerSlot.getItem();
        ItemStack dye = this.dyeSlot.getItem();
        ItemStack pattern = this.patternSlot.getItem();
        if (!banner.isEmpty6() && !dye.isEmpty6() && BannerBlockEntity.getPatternCount(banner) < BannerBlockEntity.MAX_PATTERNS) {
            if (!pattern.isEmpty6() && pattern.getItem() instanceof DescribedItem) {
                // A pattern item picks its own pattern.
                this.selectedBannerPatternIndex.setValue(((DescribedItem) pattern.getItem()).getBlock().ordinal());
            } else if (this.selectedBannerPatternIndex.getValue() > 0 && BannerPattern.values()[this.selectedBannerPatternIndex.getValue()].hasPatternItem) {
                // A pattern that needs its item cannot stay chosen once the item is gone.
                this.selectedBannerPatternIndex.setValue(0);
            }
        } else {
            // Without a banner and a dye, or on a full banner, nothing can be chosen.
            this.selectedBannerPatternIndex.setValue(0);
        }

        this.setupResultSlot();
        this.broadcastChanges();
    }

    public void setListener(Runnable listener) {
        this.listener = listener;
    }

    /**
     * The result is the banner with the chosen pattern added on top in the dye's colour.
     */
    private void setupResultSlot() {
        int index = this.selectedBannerPatternIndex.getValue();
        if (index > 0 && index < BannerPattern.PATTERN_COUNT && this.bannerSlot.hasItem() && this.dyeSlot.hasItem()) {
            ItemStack banner = this.bannerSlot.getItem();
            ItemStack result = banner.copy();
            result.setCount(1);
            BannerPattern pattern = BannerPattern.values()[index];
            DyeColor color = ((ColorLayer) this.dyeSlot.getItem().getItem()).getDyeColor();
            CompoundTag blockEntityTag = result.getOrCreateTagElement("BlockEntityTag");
            ListTag patterns;
            if (blockEntityTag.hasTagType("Patterns", 9)) {
                patterns = blockEntityTag.getList("Patterns", 10);
            } else {
                patterns = new ListTag();
                blockEntityTag.put("Patterns", patterns);
            }

            CompoundTag layer = new CompoundTag();
            layer.putString("Pattern", pattern.hashName);
            layer.putInt("Color", color.getSortIndex());
            patterns.add(layer);
            if (!ItemStack.isSameStack(result, this.resultSlot.getItem())) {
                this.resultSlot.set(result);
            }
        } else if (this.resultSlot.hasItem()) {
            this.resultSlot.set(ItemStack.EMPTY);
        }
    }

    public Slot getBannerSlot() {
        return this.bannerSlot;
    }

    public Slot getDyeSlot() {
        return this.dyeSlot;
    }

    public Slot getPatternSlot() {
        return this.patternSlot;
    }

    public Slot getResultSlot() {
        return this.resultSlot;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack moved = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        if (slot != null && slot.hasItem()) {
            ItemStack stack = slot.getItem();
            moved = stack.copy();
            if (index == RESULT_SLOT) {
                if (!this.moveItemStackTo(stack, INVENTORY_START, HOTBAR_END, true)) {
                    return ItemStack.EMPTY;
                }

                slot.onQuickCraft(stack, moved);
            } else if (index != DYE_SLOT && index != BANNER_SLOT && index != PATTERN_SLOT) {
                if (stack.getItem() instanceof BannerItem) {
                    if (!this.moveItemStackTo(stack, BANNER_SLOT, BANNER_SLOT + 1, false)) {
                        return ItemStack.EMPTY;
                    }
                } else if (stack.getItem() instanceof ColorLayer) {
                    if (!this.moveItemStackTo(stack, DYE_SLOT, DYE_SLOT + 1, false)) {
                        return ItemStack.EMPTY;
                    }
                } else if (stack.getItem() instanceof DescribedItem) {
                    if (!this.moveItemStackTo(stack, PATTERN_SLOT, PATTERN_SLOT + 1, false)) {
                        return ItemStack.EMPTY;
                    }
                } else if (index >= INVENTORY_START && index < HOTBAR_START) {
                    if (!this.moveItemStackTo(stack, HOTBAR_START, HOTBAR_END, false)) {
                        return ItemStack.EMPTY;
                    }
                } else if (index >= HOTBAR_START && index < HOTBAR_END && !this.moveItemStackTo(stack, INVENTORY_START, HOTBAR_START, false)) {
                    return ItemStack.EMPTY;
                }
            } else if (!this.moveItemStackTo(stack, INVENTORY_START, HOTBAR_END, false)) {
                return ItemStack.EMPTY;
            }

            if (stack.isEmpty6()) {
                slot.set(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }

            if (stack.getCount() == moved.getCount()) {
                return ItemStack.EMPTY;
            }

            slot.onTake(player, stack);
        }

        return moved;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        this.access.forEach((level, pos) -> this.clearContainer(player, this.inputContainer));
    }
}
