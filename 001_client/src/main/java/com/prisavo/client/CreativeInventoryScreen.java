package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

import javax.annotation.Nullable;

//Is the creative inventory
public final class CreativeInventoryScreen extends EnchantmentScreenBase {
    private static final ResourceLocation CREATIVE_TABS_TEXTURE = new ResourceLocation("textures/gui/container/creative_inventory/tabs.png");
    private static final String CUSTOM_LOCK_TAG = "CustomCreativeLock";
    private static final int SELECTED_TAB_OFFSET = 32;
    private static final int VISIBLE_ROWS = 5;
    private static final int HOTBAR_SLOTS = 9;
    private static final int SLOT_SIZE = 28;
    private static final int scrollerHeight = 15;
    private static final int scrollerWidth = 12;
    private static final String TAB_TEXTURE_PREFIX = "textures/gui/container/creative_inventory/tab_";
    private static final int textColor = 0xFFFFFF;

    /**
     * Static, so the chosen tab outlives this screen. init reselects it on every open.
     */
    private static int selectedTabIndex = ItemGroup.BUILDING_BLOCKS.getIndex();

    private static final TextNode binLabel = new TranslatableComponent("inventory.binSlot");

    //A slot type used for the trash slot
    public static final ItemStackHandler trashSlotType = new ItemStackHandler(45);

    private float scrollAmount;
    private boolean scrolling;
    private boolean scrollDragging;
    private boolean suppressKeyInput;
    private EditBox searchBox;

    private final Map searchResults = Maps.newTreeMap();

    @Nullable
    private List savedInventorySlots;
    @Nullable
    private Slot trashSlot;
    private ForwardingListener inventoryListener;

    //Draws a ItemGroups tab
    public void drawTab(PoseStack stack, ItemGroup group) {
        //Determine if the tab is selected
        boolean selected = group.getIndex() == selectedTabIndex;

        //Check if the tab is on the top row, and get its column
        boolean topRow = group.isTopRow();
        int column = group.getColumn();

        //Determine the x-axis position before considering modifiers
        int localX = SLOT_SIZE * column;

        //Default Y is 0 because it is subtracted, height is 32
        int localY = 0, u = column * SLOT_SIZE, v = localY, height = SLOT_SIZE + 4;

        //Determine if selected, and offset on the v texture
        if (selected)
            v += SELECTED_TAB_OFFSET;

        //Determine if the tab side/margin, and offset the x tab position
        if (group.isRightAligned()) {
            // Right-aligned tabs count back from the right edge. With width 195, column 5 lands at
            // leftPos + 195 - 28 = leftPos + 167.
            localX = leftPos + imageWidth - SLOT_SIZE * (6 - column);
        } else if (column > 0) {
            // Adding the column gives a one-pixel gap per tab: column 2 lands at leftPos + 58.
            localX = leftPos + localX + column;
        } else {
            localX = leftPos + localX;
        }

        if (topRow) {
            // Top-row tabs sit 28 above the panel. Bottom-row tabs start at topPos + 132,
            // overlapping the panel's lower edge by 4.
            localY = topPos - 28;
        } else {
            v += 64;//Add the height of two tabs to move down on the image
            localY = topPos + (imageHeight - 4);
        }

        //Render the tab
        blitAtOffset(stack, localX, localY, u, v, SLOT_SIZE, height);

        //Render the tabs' icon
        itemRenderer.blitOffset = 100.0f;

        localX += 6;
        // The icon is nudged down 9 on the top row and 7 on the bottom row, toward the panel.
        localY += 8 + (topRow ? 1 : -1);

        ItemStack iconStack = group.getIconStack();

        itemRenderer.renderGuiItem(iconStack, localX, localY);
        itemRenderer.renderItemDecorations(font, iconStack, localX, localY);

        itemRenderer.blitOffset = 0.0f;
    }

    //Render the tooltip of a tab if the cursor is over it
    public boolean tryRenderTabTooltip(PoseStack stack, ItemGroup group, int mx, int my) {
        boolean flag4 = false;

        //Get column and the X position
        int k = group.getColumn();
        // Tab positions here are relative to the panel origin, matching isPointInTab, with the
        // same +2 shift for right-aligned tabs.
        int l = SLOT_SIZE * k;

        int i3 = 0;

        //Determine if the tab side/margin, and offset the x tab position
        if (group.isRightAligned()) {
            l = this.imageWidth - SLOT_SIZE * (6 - k) + 2;
        } else if (k > 0) {
            l += k;
        }

        if (group.isTopRow()) {
            i3 -= 32;
        } else {
            i3 += this.imageHeight;
        }

        //Check if the cursor is hovering over a tab
        if (this.isPointInRegion(l + 3, i3 + 3, 23, 27, mx, my)) {
            //Render the tooltip for the tab
            this.renderHoverText(stack, group.getDisplayComponent(), mx, my);
            flag4 = true;
        }

        return flag4;
    }

    @Override
    public boolean mouseScrolled(double x, double y, double delta) {
        if (!canScroll())
            return false;

        // Rows hidden below the five visible ones. With 100 items, (100 + 8) / 9 = 12 rows, and 12
        // - 5 = 7.
        int rowCount = (((CreativeMenu) menu).items.size() + HOTBAR_SLOTS - 1) / HOTBAR_SLOTS - VISIBLE_ROWS;
        // Dividing by the hidden row count makes one wheel notch move one row, for example 1/7 of
        // the range. Subtracting makes a positive delta move toward the top.
        scrollAmount = (float) (scrollAmount - (delta / rowCount));
        scrollAmount = MathUtils.clampFloat(scrollAmount, 0.0f, 1.0f);
        ((CreativeMenu) menu).setScrollOffset(scrollAmount);
        return true;
    }

    @Override
    public void renderTooltip(PoseStack stack, ItemStack slotItem, int mouseX, int mouseY) {
        if (selectedTabIndex == ItemGroup.SEARCH.getIndex()) {
            List list = Lists.newArrayList(slotItem.getTooltipLines(minecraft.player, minecraft.options.advancedTooltips ? ComplexityLevel.ADVANCED : ComplexityLevel.NORMAL));
            //Get the ItemGroup of the item
            ItemGroup enchantGroup = slotItem.getItem().getEquipmentSlot();

            //Check if the item is an enchanted book
            if (enchantGroup == null && slotItem.isItem(ItemRegistry.ENCHANTED_BOOK_ITEM)) {
                Map map = EnchantmentHelper.getEnchantMap(slotItem);

                //If the map size is only 1, then get the enchant group from the 1 enchant
                if (map.size() == 1) {
                    Enchantment enchantment1 = (Enchantment) map.keySet().iterator().next();

                    //Loop through each ItemGroup in the ItemGroup array
                    for (ItemGroup enchGroup : ItemGroup.ALL_GROUPS) {
                        //Check if the group contains the enchantment type
                        if (enchGroup.hasEnchantmentType(enchantment1.category)) {
                            //Set the enchantGroup and break
                            enchantGroup = enchGroup;
                            break;
                        }
                    }
                }
            }

            //Add every found tag that contains the item to the list
            this.searchResults.forEach((resourceLocation, tagSet) -> {
                if (slotItem.isInTag((PickableSet)tagSet)) {
                    // Each match is inserted at index 1, just under the item name, so later tags
                    // end up above earlier ones.
                    list.add(1, new PlainTextComponent("#" + resourceLocation).addModifier(ChatColor.SEARCH_TAG_COLOR));
                }
            });

            //Check if the enchantment group exists
            if (enchantGroup != null) {
                //Add the group name to the list of tooltips
                list.add(1, enchantGroup.getDisplayComponent().getFormatted().addModifier(ChatColor.ENCHANT_GROUP_COLOR));
            }
            this.renderTooltipLines(stack, list, slotItem.getTooltipImage(), mouseX, mouseY);
        } else {
            super.renderTooltip(stack, slotItem, mouseX, mouseY);
        }
    }

    @Override
    public void init() {
        // if has creative mode set up the screen and the search box
        if (this.minecraft.gameMode.hasCreativeMode()) {
            super.init();

            this.minecraft.keyboardHandler.setSendRepeatsToGui(true);
            this.searchBox = new EditBox(this.font, this.leftPos + 82, this.topPos + 6, 80, 9, new TranslatableComponent("itemGroup.search"));
            this.searchBox.setMaxLength(50);
            this.searchBox.setBordered(false);
            this.searchBox.setActive(false);
            this.searchBox.setTextColor(0xFFFFFF);
            this.addWidget(this.searchBox);

            // The saved index is swapped for -1 so selectTab treats this as a change from no tab.
            // That clears the search text, and it skips the restore branch that would read
            // savedInventorySlots, which is still null on a new screen.
            int tabIndex = selectedTabIndex;
            selectedTabIndex = -1;

            selectTab(ItemGroup.ALL_GROUPS[tabIndex]);

            //Replace the slot listener of the player container
            this.minecraft.player.playerContainer.removeSlotListener(this.inventoryListener);
            this.inventoryListener = new ForwardingListener(this.minecraft);
            this.minecraft.player.playerContainer.addSlotListener(this.inventoryListener);
        } else { // else open crafting recipe screen
            minecraft.setScreen(new CraftingRecipeScreen(minecraft.player));
        }
    }

    //Render the screen and the tab tooltips
    @Override
    public void draw(PoseStack stack, int mouseX, int mouseY, float partialTicks) {
        this.renderBackground(stack);
        super.draw(stack, mouseX, mouseY, partialTicks);
        // Stops at the first hovered tab so only one tooltip is drawn.
        for (ItemGroup itemgroup : ItemGroup.ALL_GROUPS) {
            if (this.tryRenderTabTooltip(stack, itemgroup, mouseX, mouseY)) {
                break;
            }
        }

        // The bin tooltip shows only on the inventory tab, the only tab that creates trashSlot.
        if (this.trashSlot != null && selectedTabIndex == ItemGroup.INVENTORY.getIndex() && this.isPointInRegion(this.trashSlot.x, this.trashSlot.y, 16, 16, mouseX, mouseY)) {
            this.renderHoverText(stack, binLabel, mouseX, mouseY);
        }

        RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
        this.renderHoverHighlight(stack, mouseX, mouseY);
    }

    //checks if the cursor is in the scroller
    public boolean isInScrollbar(double x, double y) {
        //Get x and y pos
        int x1 = this.leftPos + 175;
        // A 14 by 112 box at (175, 18), the same track renderBg draws the thumb in.
        int y1 = this.topPos + 18;
        int x2 = x1 + 14;
        int y2 = y1 + 112;

        //Return if the position is in the boundary
        return x >=x1 && y>= y1 && x < x2 && y < y2;
    }

    //Add the screen offset to the text box
    @Override
    public void updateLayout() {
        // leftPos is read before super changes it, so the search box moves only when the layout
        // really shifted, and stays at leftPos + 82 as in init.
        int pos = this.leftPos;
        super.updateLayout();

        //Check if the search box has been initialized
        if (this.searchBox != null && this.leftPos != pos) {
            this.searchBox.setX(this.leftPos + 82);
        }
    }

    /**
     * Draws the background layer of this container (behind the items).
     */
    @Override
    public void renderBg(PoseStack stack, float partialTicks, int mouseX, int mouseY) {
        //Set the clear color to white
        RenderStateManager.setClearColorSafe(1.0f, 1.0f, 1.0f, 1.0f);
        //Get the current ItemGroup
        ItemGroup tabGroup = ItemGroup.ALL_GROUPS[selectedTabIndex];

        //Loop through every ItemGroup in the ItemGroup array
        for (ItemGroup group : ItemGroup.ALL_GROUPS) {
            //Render the ItemGroup's tab
            RenderStateManager.setCurrentShader(GameRenderer::getTexShader);
            // Bound again on every pass because each drawTab call renders an item icon between the
            // tab blits.
            RenderStateManager.bindTexture(0, CREATIVE_TABS_TEXTURE);

            //Skip drawing if the ItemGroup is the selected index
            if (group.getIndex() != selectedTabIndex) {
                this.drawTab(stack, group);
            }
        }

        //Bind the background texture of the selected tab
        RenderStateManager.setCurrentShader(GameRenderer::getTexShader);
        RenderStateManager.bindTexture(0, new ResourceLocation(CreativeInventoryScreen.TAB_TEXTURE_PREFIX + tabGroup.getBackgroundImage()));

        //Render the background
        this.blitAtOffset(stack, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight);

        //Render the search box
        searchBox.draw(stack, mouseX, mouseY, partialTicks);

        //Set the clear color to white
        RenderStateManager.setClearColorSafe(1.0f, 1.0f, 1.0f, 1.0f);

        //Get the scroller bars X position
        int scrollerX = this.leftPos + 175;

        //Get the scroller Y position
        int scrollerY1 = this.topPos + 18;

        int scrollerY2 = scrollerY1 + 112;

        //Render the scroller bar on the current tab
        RenderStateManager.setCurrentShader(GameRenderer::getTexShader);
        RenderStateManager.bindTexture(0, CREATIVE_TABS_TEXTURE);

        //Check if the ItemGroup has the scroll bar
        if (tabGroup.isShowScrollbar()) {
            //Get the scroller Y position without modifiers
            int i = scrollerY2 - scrollerY1 - 17;

            //Calculate, and set the scroller Y position
            int pChoice = scrollerY1 + (int)(i * scrollAmount);
            // u 232 is the enabled thumb and u 244 the greyed one, each 12 wide and 15 tall.
            this.blitAtOffset(stack, scrollerX, pChoice, 232 + (this.canScroll() ? 0 : 12), 0, 12, scrollerHeight);
        }

        //Render the selected tab
        this.drawTab(stack, tabGroup);

        //Render a player model on the inventory tab
        if (tabGroup == ItemGroup.INVENTORY) {
            // The model is drawn at (88, 45) and scale 20. It faces the cursor measured from a
            // point 30 pixels above its base.
            CraftingRecipeScreen.drawEntityOnScreen(this.leftPos + 88, this.topPos + 45, 20, this.leftPos + 88 - mouseX, this.topPos + 45 - 30 - mouseY, this.minecraft.player);
        }
    }

    @Override
    public void onInventoryClosed() {
        super.onInventoryClosed();

        // If creative mode is gone, the crafting screen replaces this one.
        if (!minecraft.gameMode.hasCreativeMode()) {
            minecraft.setScreen(new CraftingRecipeScreen(minecraft.player));
        } else if (this.searchBox != null) {
            //Tick the search box
            this.searchBox.tickCursor();
        }
    }

    public CreativeInventoryScreen(Player player) {
        super(new CreativeMenu(player), player.getInventory(), PlainTextComponent.EMPTY);
        // The player's open container is pointed at this menu right away.
        player.openContainer = this.menu;
        this.allowPassThrough = true;

        //Set the dimensions of the screen
        imageHeight = 136;
        // The tab, scrollbar and slot positions above are laid out for this 195 by 136 panel.
        imageWidth = 195;
    }

    @Override
    public boolean mouseDragged(double x, double y, int button, double dragX, double dragY) {
        if (this.scrolling) {
            // move the scroll bar to the cursor
            int topSlot = this.topPos + 18;
            int bottomSlot = topSlot + 112;
            // Centres the 15 pixel thumb on the cursor over the 112 - 15 = 97 pixels of travel. y
            // = top + 7.5 gives 0 and y = top + 104.5 gives 1; the clamp handles drags past either
            // end.
            this.scrollAmount = ((float)y - topSlot - 7.5f) / (bottomSlot - topSlot - 15.0f);
            this.scrollAmount = MathUtils.clampFloat(this.scrollAmount, 0.0f, 1.0f);
            ((CreativeMenu)this.menu).setScrollOffset(this.scrollAmount);
            return true;
        } else {
            return super.mouseDragged(x, y, button, dragX, dragY);
        }
    }

    // resets the key input suppression
    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Any new key press ends the suppression set by the pick-item shortcut.
        this.suppressKeyInput = false;
        if (selectedTabIndex == ItemGroup.SEARCH.getIndex()) {
            // A hotbar swap key is allowed unless the cursor is over an empty trash slot.
            boolean flag = !this.isTrashSlot(this.hoveredSlot) || this.hoveredSlot.hasItem();
            boolean flag1 = GlfwInput.getKeyOrMouseButton(keyCode, scanCode).getOptional().isPresent();
            if (flag && flag1 && this.checkHotbarSwap(keyCode, scanCode)) {
                this.suppressKeyInput = true;
                return true;
            }
        }
        // The search box takes its keys on release (keyReleased); until then only a hotbar swap acts.
        return this.searchBox.hasFocus() && this.searchBox.isActive() && keyCode != 256 || super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public void renderLabels(PoseStack stack, int mouseX, int mouseY) {
        ItemGroup itemgroup = ItemGroup.ALL_GROUPS[selectedTabIndex];

        //Check if the selected ItemGroup shows its title
        if (itemgroup.isShowTitle()) {
            //Disable clipping
            RenderStateManager.disableBlend();

            //Draw the title of the current tab
            this.font.draw(stack, itemgroup.getDisplayComponent(), 8.0f, 6.0f, 0x404040);
        }
    }

    //Refresh search results with item name and tags
    private void refreshSearchResults() {
        ((CreativeMenu)this.menu).items.clear();
        // Cleared on every refresh so tag tooltip lines from an earlier query do not linger.
        searchResults.clear();

        //Get the search box value
        String string = this.searchBox.getValue();

        //Check if the search box is empty, fill the menu with all items
        if (string.isEmpty()) {
            for (Item item : (Iterable<Item>) Registries.ITEM_REGISTRY) {
                item.fillItemCategory(ItemGroup.SEARCH, ((CreativeMenu)this.menu).items);
            }
        } else {
            ListLookup lookup;

            //Check if the first character is the tag searcher
            if (string.startsWith("#")) {
                //Remove the first character IE "#diamond" becomes "diamond", this triggers tag searching
                string = string.substring(1);

                //Get the tags list
                lookup = this.minecraft.getSearchTree(SearchTreeKey.PRIMARY);
                //Add every tag, and its group of items to a map
                searchItemsByQuery(string);
            } else {
                //Default list lookup item, search match list
                lookup = this.minecraft.getSearchTree(SearchTreeKey.SECONDARY);
            }

            //Search through either the Tags or the Item Names and add the matches to the menu items
            ((CreativeMenu)this.menu).items.addAll(lookup.lookupStrings(string.toLowerCase(Locale.ROOT)));
        }

        //Update the scroll amount
        this.scrollAmount = 0.0f;
        ((CreativeMenu)this.menu).setScrollOffset(0.0f);
    }

    //Type into the search box, only on the search tab
    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        //Check if key input is suppressed
        if (this.suppressKeyInput) {
            return false;
        }
        if (selectedTabIndex != ItemGroup.SEARCH.getIndex()) {
            return false;
        }

        //Get the search box value
        String pText = this.searchBox.getValue();

        //Type the char, and refresh the search menu if the text changed
        if (this.searchBox.charTyped(codePoint, modifiers)) {
            //Only refresh when the text has changed
            if (!Objects.equals(pText, this.searchBox.getValue())) {
                this.refreshSearchResults();
            }

            return true;
        }

        return false;
    }

    //Release mouse, verifying if the mouse released on a tab
    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        //Check if button is mouse1
        if (button == 0) {
            //Get the mouse position in the container
            double mouseInContainerX = mouseX - this.leftPos;
            double mouseInContainerY = mouseY - this.topPos;

            //Set scrolling to false
            this.scrolling = false;

            //Check every tab to see if the mouse is over it
            for (ItemGroup itemgroup : ItemGroup.ALL_GROUPS) {
                //Check if the mouse is over the tab
                if (this.isPointInTab(itemgroup, mouseInContainerX, mouseInContainerY)) {
                    //Select the tab
                    selectTab(itemgroup);

                    //Return true because the mouse released on a tab
                    return true;
                }
            }
        }

        return super.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public void slotClicked(@Nullable Slot pSlot, int pSlotId, int pMouseButton, ClickType clickType) {
        if (this.isTrashSlot(pSlot)) {
            // Clicking a trash-type slot puts the search cursor at the end of the text.
            this.searchBox.moveCursorToEnd();
            this.searchBox.ensureCursorVisible(0);
        }

        boolean flag = clickType == ClickType.QUICK_MOVE;
        // A pickup with slot id -999 becomes a throw. flag keeps the original quick-move state,
        // because clickType is reassigned here.
        clickType = pSlotId == -999 && clickType == ClickType.PICKUP ? ClickType.THROW : clickType;

        //Check if the slot is invalid or the current tab is not the inventory and the clickType is not a drag
        if (pSlot == null && selectedTabIndex != ItemGroup.INVENTORY.getIndex() && clickType != ClickType.QUICK_CRAFT) {
            //Check if the carried item is not air, and the cursor is outside the menu
            if (!((CreativeMenu)this.menu).getCarried().isEmpty6() && this.scrollDragging) {
                //Check if the mouse button is mouse1
                if (pMouseButton == 0) {
                    //Drop the carried ItemStack and set the carried ItemStack to air
                    this.minecraft.player.dropItemStack(((CreativeMenu)this.menu).getCarried(), true);
                    this.minecraft.gameMode.creativeDrop(((CreativeMenu)this.menu).getCarried());
                    ((CreativeMenu)this.menu).setCarried(ItemStack.EMPTY);
                }

                //Check if mouse button is mouse2
                if (pMouseButton == 1) {
                    //Get the carried
                    ItemStack stack = ((CreativeMenu)this.menu).getCarried().split(1);
                    //Drop the split 1 item stack
                    this.minecraft.player.dropItemStack(stack, true);
                    this.minecraft.gameMode.creativeDrop(stack);
                }
            }
        } else {
            //Check if the slot may be picked up from
            if (pSlot != null && !pSlot.mayPickup(this.minecraft.player)) {
                return;
            }

            //Check if the sent slot is the trash slot with a quick move, then clear the inventory
            if (pSlot == this.trashSlot && flag) {
                //Loop for the player inventory size
                for (int j = 0; j < this.minecraft.player.playerContainer.getSlots().size(); ++j) {
                    //Set the slot to air
                    this.minecraft.gameMode.setCreativeSlot(ItemStack.EMPTY, j);
                }
            } else if (selectedTabIndex == ItemGroup.INVENTORY.getIndex()) {
                //Check if the slot is the trash slot then set the carried item to air
                if (pSlot == this.trashSlot) {
                    ((CreativeMenu)this.menu).setCarried(ItemStack.EMPTY);
                } else if (clickType == ClickType.THROW && pSlot != null && pSlot.hasItem()) {
                    //Get the quantity of items to throw
                    int amount = pMouseButton == 0 ? 1 : pSlot.getItem().getMaxStackSize();
                    //Remove the item determined by the mouse button and create an item stack with the item
                    ItemStack itemstack = pSlot.remove(amount);
                    //Get the current item stack
                    ItemStack itemstack1 = pSlot.getItem();
                    //Throw the item
                    this.minecraft.player.dropItemStack(itemstack, true);
                    this.minecraft.gameMode.creativeDrop(itemstack);
                    //Set the slot to the current itemstack1
                    this.minecraft.gameMode.setCreativeSlot(itemstack1, ((DelegatingContainer)pSlot).delegate.index);
                } else if (clickType == ClickType.THROW && !((CreativeMenu)this.menu).getCarried().isEmpty6()) {
                    //Same thing as above, but the player is instead holding a stack of items
                    this.minecraft.player.dropItemStack(((CreativeMenu)this.menu).getCarried(), true);
                    this.minecraft.gameMode.creativeDrop(((CreativeMenu)this.menu).getCarried());
                    ((CreativeMenu)this.menu).setCarried(ItemStack.EMPTY);
                } else {
                    //Regular single click item movements
                    this.minecraft.player.playerContainer.clicked(pSlot == null ? pSlotId : ((DelegatingContainer)pSlot).delegate.index, pMouseButton, clickType, this.minecraft.player);
                    this.minecraft.player.playerContainer.broadcastChanges();
                }
            } else {
                //Check if the click type is not a drag and the slot belongs to the trash slot type
                if (clickType != ClickType.QUICK_CRAFT && pSlot.container == trashSlotType) {
                    //Get the item stacks for the carried item and the current slot
                    ItemStack itemstack2 = ((CreativeMenu)this.menu).getCarried();
                    ItemStack itemstack3 = pSlot.getItem();

                    //Check the click type and do another actions if a condition is met
                    if (clickType == ClickType.SWAP) {

                        //Check if the current slot has items
                        if (!itemstack3.isEmpty6()) {
                            //Get the current slot
                            ItemStack itemstack7 = itemstack3.copy();
                            //Set the count of the te Item Stack to the item stacks max stack size
                            itemstack7.setCount(itemstack7.getMaxStackSize());
                            //Set the inventory slot to the item stack
                            this.minecraft.player.getInventory().setItem(pMouseButton, itemstack7);
                            //Update the container
                            this.minecraft.player.playerContainer.broadcastChanges();
                        }

                        return;
                    }

                    //Check if the click type is clone
                    if (clickType == ClickType.CLONE) {
                        //Check that the slot has items, and the carried item is air
                        if (((CreativeMenu)this.menu).getCarried().isEmpty6() && pSlot.hasItem()) {
                            //Create an item stack with the current slots item
                            ItemStack itemstack6 = pSlot.getItem().copy();
                            //Set the count to the item stacks max stack size
                            itemstack6.setCount(itemstack6.getMaxStackSize());
                            //Have the carried item be given the item stack
                            ((CreativeMenu)this.menu).setCarried(itemstack6);
                        }

                        return;
                    }

                    //Check if the click type is throw
                    if (clickType == ClickType.THROW) {
                        //Check if the current slot has items
                        if (!itemstack3.isEmpty6()) {
                            //Duplicate the itemstack
                            ItemStack itemstack5 = itemstack3.copy();
                            //The number of items to throw will be either 1 or the itemstacks max stack size
                            itemstack5.setCount(pMouseButton == 0 ? 1 : itemstack5.getMaxStackSize());
                            //Drop and create the items
                            this.minecraft.player.dropItemStack(itemstack5, true);
                            this.minecraft.gameMode.creativeDrop(itemstack5);
                        }

                        return;
                    }

                    //Check that the carried items and the slots item are similar and not air
                    if (!itemstack2.isEmpty6() && !itemstack3.isEmpty6() && itemstack2.isSameItem(itemstack3) && ItemStack.hasSameTags(itemstack2, itemstack3)) {
                        if (pMouseButton == 0) {
                            //Check if the flag is true
                            if (flag) {
                                itemstack2.setCount(itemstack2.getMaxStackSize());
                            } else if (itemstack2.getCount() < itemstack2.getMaxStackSize()) {
                                //Grow the count by 1
                                itemstack2.growCount(1);
                            }
                        } else {
                            //Shrink the count by one
                            itemstack2.shrink(1);
                        }
                    } else if (!itemstack3.isEmpty6() && itemstack2.isEmpty6()) {
                        //Set the itemstack in hand to the slots itemstack
                        ((CreativeMenu)this.menu).setCarried(itemstack3.copy());
                        //Get the itemstack in hand
                        itemstack2 = ((CreativeMenu)this.menu).getCarried();
                        //Check if the flag is true then set the count to the max stack size
                        if (flag) {
                            itemstack2.setCount(itemstack2.getMaxStackSize());
                        }
                    } else {
                        //Set the carried item to empty
                        if (pMouseButton == 0) {
                            ((CreativeMenu)this.menu).setCarried(ItemStack.EMPTY);
                        } else {
                            //Shrink the item in the hand by 1
                            ((CreativeMenu)this.menu).getCarried().shrink(1);
                        }
                    }
                } else if (this.menu != null) {
                    //Get an empty slot to pick up or the clicked slot
                    ItemStack itemstack4 = pSlot == null ? ItemStack.EMPTY : ((CreativeMenu)this.menu).getSlot(pSlot.index).getItem();
                    //Have the inventory menu do the slot clicking logic
                    ((CreativeMenu)this.menu).clicked(pSlot == null ? pSlotId : pSlot.index, pMouseButton, clickType, this.minecraft.player);

                    //Check if the dragging is to append
                    if (AbstractContainerMenu.getDragType(pMouseButton) == 2) {
                        //Copy the hotbar slots of the menu to the creative slots
                        for (int k = 0; k < 9; ++k) {
                            this.minecraft.gameMode.setCreativeSlot(((CreativeMenu)this.menu).getSlot(45 + k).getItem(), 36 + k);
                        }
                    } else if (pSlot != null) {
                        //Get the current menu slot vise the pSlot
                        ItemStack itemstack1 = ((CreativeMenu)this.menu).getSlot(pSlot.index).getItem();
                        //Set the matching creative slot to the item stack
                        this.minecraft.gameMode.setCreativeSlot(itemstack1, pSlot.index - ((CreativeMenu)this.menu).slots.size() + 9 + 36);
                        //Get the hotbar slot index for the mouse button
                        int i = 45 + pMouseButton;

                        //Check if the click type is swap then copy the previous slot items into that hotbar slot
                        if (clickType == ClickType.SWAP) {
                            this.minecraft.gameMode.setCreativeSlot(itemstack4, i - ((CreativeMenu)this.menu).slots.size() + 9 + 36);
                        } else if (clickType == ClickType.THROW && !itemstack4.isEmpty6()) {
                            //Duplicate the item stack
                            ItemStack itemstack2 = itemstack4.copy();
                            //Set the count to either 1, or the max stack size
                            itemstack2.setCount(pMouseButton == 0 ? 1 : itemstack2.getMaxStackSize());
                            //Create and drop the item stack
                            this.minecraft.player.dropItemStack(itemstack2, true);
                            this.minecraft.gameMode.creativeDrop(itemstack2);
                        }

                        //Tell the creative player inventory the items have changed
                        this.minecraft.player.playerContainer.broadcastChanges();
                    }
                }
            }
        }
    }

    @Override
    public void resize(Minecraft mc, int width, int height) {
        //Get the current players search box text
        String pText = this.searchBox.getValue();
        //Reinitialize the creative inventory
        this.reinitialize(mc, width, height);
        //Set the search box text to the previous search box text
        this.searchBox.setValue(pText);

        //Check if the search box is not empty
        if (!this.searchBox.getValue().isEmpty()) {
            //Refresh the search results
            this.refreshSearchResults();
        }
    }

    @Override
    public void removed() {
        super.removed();

        //Removes the slot listener
        if (this.minecraft.player != null && this.minecraft.player.getInventory() != null) {
            this.minecraft.player.playerContainer.removeSlotListener(this.inventoryListener);
        }

        // Undoes the key-repeat setting enabled in init.
        this.minecraft.keyboardHandler.setSendRepeatsToGui(false);
    }

    public boolean isPointInTab(ItemGroup itemGroup, double cursorX, double cursorY) {
        //Get column and the X position
        int column = itemGroup.getColumn();
        int localX = SLOT_SIZE * column;
        //Default Y is 0 because it is subtracted, height is 32
        int localY = 0;

        //Determine if the tab side/margin, and offset the x tab position
        if (itemGroup.isRightAligned()) {
            localX = imageWidth - SLOT_SIZE * (6 - column) + 2;
        } else if (column > 0) {
            localX += column;
        }

        if (itemGroup.isTopRow()) {
            localY -= 32;
        } else {
            localY += imageHeight;
        }

        //Check if the cursor position is within the tabs bounds
        return cursorX >= localX && cursorX <= localX + 28.0f && cursorY >= localY && cursorY <= localY + 32.0f;
    }

    @Override
    public boolean keyReleased(int keyCode, int scanCode, int modifiers) {
        this.suppressKeyInput = false;
        if (selectedTabIndex != ItemGroup.SEARCH.getIndex()) {
            if (this.minecraft.options.keyPickItem.matches(keyCode, scanCode)) {
                // Set so the character event for this same key is ignored by charTyped and does
                // not land in the search box that was just opened. keyPressed clears it on the
                // next key.
                this.suppressKeyInput = true;
                this.selectTab(ItemGroup.SEARCH);
                return true;
            }
            return super.keyReleased(keyCode, scanCode, modifiers);
        }
        String s = this.searchBox.getValue();
        if (this.searchBox.keyReleased(keyCode, scanCode, modifiers)) {
            if (!Objects.equals(s, this.searchBox.getValue())) {
                this.refreshSearchResults();
            }

            return true;
        }

        //Consume every key but escape (256) while the search box is focused and active
        return this.searchBox.hasFocus() && this.searchBox.isActive() && keyCode != 256 || super.keyReleased(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button == 0) {
            //Get the tabs X and Y position
            double d0 = mouseX - (double)this.leftPos;
            double d1 = mouseY - (double)this.topPos;

            //Check if the mouse is over a tab
            for (ItemGroup itemgroup : ItemGroup.ALL_GROUPS) {
                if (this.isPointInTab(itemgroup, d0, d1)) {
                    return true;
                }
            }

            //Check if the current tab is not the inventory tab and if the cursor is in the creative inventory scroll bar
            if (selectedTabIndex != ItemGroup.INVENTORY.getIndex() && this.isInScrollbar(mouseX, mouseY)) {
                //Set scrolling to true if the tab can scroll
                this.scrolling = this.canScroll();
                return true;
            }
        }

        return super.mouseClicked(mouseX, mouseY, button);
    }

    //Updates the search results map
    private void searchItemsByQuery(String pSearchText) {
        //Get the index of the ':' splitter char from the search text
        int i = pSearchText.indexOf(58);

        //Create a predicate now, and configure it when the index is found
        Predicate<ResourceLocation> predicate;
        if (i == -1) {//If the char is not found
            predicate = locate -> locate.getPath().contains(pSearchText);//Get using the whole searchText and check if a tag contains it
        } else {
            //Get the namespace specifier from the string
            String s = pSearchText.substring(0, i).trim();
            //Get the path specifier after the splitter char
            String s1 = pSearchText.substring(i + 1).trim();
            predicate = locate -> {
                //Check if the namespace and the path contain the sub searches
                return locate.getNamespace().contains(s) && locate.getPath().contains(s1);
            };
        }

        //Get the tag map and place the matching tags in the result map
        ValueMap tagcollection = TagManager.getMap();
        // Every matching tag is stored with its value, and an existing key is overwritten.
        tagcollection.keys().stream().filter(predicate).forEach(locate -> {
            //Place the group in the results map, using the locate key and the tag value
            this.searchResults.put(locate, tagcollection.lookup(locate));
        });
    }

    //Checks if the slot is a trash slot
    private boolean isTrashSlot(@Nullable Slot pSlot) {
        return pSlot != null && pSlot.container == trashSlotType;
    }

    //Obtain if a scroll bar should be rendered
    private boolean canScroll() {
        return selectedTabIndex != ItemGroup.INVENTORY.getIndex() && ItemGroup.ALL_GROUPS[selectedTabIndex].isShowScrollbar() && ((CreativeMenu)this.menu).canScroll();
    }

    private void selectTab(ItemGroup group) {
        //Store the current index for possible use later
        int pIndex = selectedTabIndex;
        //Set the current index to the determined ItemGroup
        selectedTabIndex = group.getIndex();

        //Clear the dragging map
        this.dragSlots.clear();

        //Clear the items of the menu
        ((CreativeMenu)this.menu).items.clear();

        //Check if the ItemGroup is the hotbar tab
        if (group == ItemGroup.HOTBAR) {
            //Get the hotbar storage
            HotbarStorage hotbarstorage = this.minecraft.getHotbarStorage();

            //Loop for every saved hotbar
            for (int l = 0; l < 9; ++l) {
                //Get the players 9 hotbars
                ItemEntryList hotbarlist = hotbarstorage.getHotbar(l);

                //Check if the hotbar list is empty
                if (hotbarlist.isEmpty()) {
                    //Loop for the players hotbar size
                    for (int k = 0; k < 9; ++k) {
                        //Check if the current index is the selected hotbar index
                        if (k == l) {
                            //Create a lock item
                            ItemStack itemstack1 = new ItemStack(ItemRegistry.LOCK_ITEM);
                            // Tags the lock item so it can be told apart from an ordinary stack of
                            // the same item.
                            itemstack1.getOrCreateTagElement(CreativeInventoryScreen.CUSTOM_LOCK_TAG);
                            TextNode component = this.minecraft.options.hotbarKeys[l].getBoundKeyName();
                            TextNode component1 = this.minecraft.options.saveHotbarKey.getBoundKeyName();
                            itemstack1.setHoverName(new TranslatableComponent("inventory.hotbarInfo", component1, component));
                            ((CreativeMenu)this.menu).items.add(itemstack1);
                        } else {
                            //Add an air itemstack
                            ((CreativeMenu)this.menu).items.add(ItemStack.EMPTY);
                        }
                    }
                } else {
                    //Add the ItemEntryLists items to the menu items
                    ((CreativeMenu)this.menu).items.addAll(hotbarlist);
                }
            }
        } else if (group != ItemGroup.SEARCH) {
            //Notify the listeners and have them fill the menu items list
            group.notifyListeners(((CreativeMenu)this.menu).items);
        }

        //Check if the selected ItemGroup is the inventory
        if (group == ItemGroup.INVENTORY) {
            //Get the players inventory
            AbstractContainerMenu menu = this.minecraft.player.playerContainer;
            // Capture the palette slots only once. Reselecting the inventory tab would otherwise
            // save the delegating slots over them and lose the palette.
            if (this.savedInventorySlots == null) {
                this.savedInventorySlots = ImmutableList.copyOf(((CreativeMenu)this.menu).slots);
            }

            //Clear all the current slots in the menu
            ((CreativeMenu)this.menu).slots.clear();

            //Loop for every slot in the player inventory
            for (int j1 = 0; j1 < menu.slots.size(); ++j1) {
                //Determine the X and Y position of the item based on the index of the current item
                int k1;
                int i1;
                // Slots 5 to 8 go in two columns and two rows. For example, slot 7 gives l1 = 2,
                // column 1, row 0, so x = 108 and y = 6.
                if (j1 >= 5 && j1 < 9) {
                    //Get the current column and row
                    int l1 = j1 - 5;
                    int i2 = l1 / 2;
                    int j2 = l1 % 2;
                    //Determine the X and Y position with the column and row
                    k1 = 54 + i2 * 54;
                    i1 = 6 + j2 * 27;
                } else if (j1 >= 0 && j1 < 5) {//Determine the position based on if the slot is in the crafting slots
                    // Slots 0 to 4 are kept in the menu but placed far off screen so they cannot
                    // be seen or clicked.
                    k1 = -2000;
                    i1 = -2000;
                } else if (j1 == 45) {
                    k1 = 35;
                    i1 = 20;
                } else {
                    // Slots 9 to 35 form a 9 by 3 grid starting at (9, 54). For example, slot 20
                    // gives l2 = 11, column 2, row 1, so x = 45 and y = 72. Slots 36 to 44 share
                    // row y = 112.
                    int l2 = j1 - 9;
                    //Get the current column and row
                    int k3 = l2 % 9;
                    int l3 = l2 / 9;
                    //Determine the X and Y position with the column and row
                    k1 = 9 + k3 * 18;
                    if (j1 >= 36) {
                        i1 = 112;
                    } else {
                        i1 = 54 + l3 * 18;
                    }
                }

                //Create a container based on the players current slots and the determined X and Y positions
                DelegatingContainer delegatingSlot = new DelegatingContainer(menu.slots.get(j1), j1, k1, i1);
                //Add the slot to the CreativeContainer
                ((CreativeMenu)this.menu).slots.add(delegatingSlot);
            }

            //Create the trash slot
            //Create a slot using trashSlotType as the ItemStackHandler and position it at 173,112
            this.trashSlot = new Slot(trashSlotType, 0, 173, 112);
            //Add the trash slot to the menus' slot list
            ((CreativeMenu)this.menu).slots.add(this.trashSlot);
        } else if (pIndex == ItemGroup.INVENTORY.getIndex()) {//Restore the container after clearing it
            ((CreativeMenu)this.menu).slots.clear();//Clear the slots
            ((CreativeMenu)this.menu).slots.addAll(this.savedInventorySlots);//Add the stored container
            // Cleared so the next visit to the inventory tab captures the palette slots again.
            this.savedInventorySlots = null;
        }

        //Check if the search box has been created
        if (this.searchBox != null) {
            //Check if the current ItemGroup is the search ItemGroup
            if (group == ItemGroup.SEARCH) {
                //Re enable the search box so the player can type quickly
                this.searchBox.setActive(true);
                this.searchBox.setDrawBorder(false);
                this.searchBox.setFocusBorder(true);

                //Verify that the passed index is not the current index, and then clear the text
                if (pIndex != group.getIndex()) {
                    this.searchBox.setValue("");
                }

                //Refresh the results
                this.refreshSearchResults();
            } else {
                this.searchBox.setActive(false);
                this.searchBox.setDrawBorder(true);
                this.searchBox.setFocusBorder(false);
                this.searchBox.setValue("");
            }
        }

        //Reset the scroll amount
        this.scrollAmount = 0.0f;
        ((CreativeMenu)this.menu).setScrollOffset(0.0f);
    }

    //Saves or loads the hotbar of all the items
    public static void handleHotbarSave(Minecraft minecraft, int hotbarIndex, boolean load, boolean save) {
        //Get the player
        ClientPlayer LocalPlayer = minecraft.player;

        //Get the hotbar storage method
        HotbarStorage hotbarstorage = minecraft.getHotbarStorage();

        //Get the item list for the hotbar index
        ItemEntryList list = hotbarstorage.getHotbar(hotbarIndex);
        // Load wins if both flags are set. Stacks are copied so later changes in the world do not
        // alter the saved hotbar, and each one is also sent to player slot 36 + i.
        if (load) {
            //Loop for the hotbar size
            for (int i = 0; i < PlayerInventory.getHotbarSize(); ++i) {
                //Get a copy of the index in the ItemEntryList
                ItemStack copyItem = ((ItemStack) list.get(i)).copy();
                //Set the players inventory slot to the ItemStack
                LocalPlayer.getInventory().setItem(i, copyItem);
                //Set the matching creative slot
                minecraft.gameMode.setCreativeSlot(copyItem, 36 + i);
            }

            //Tell the players container that the items have changed and the slots need to be updated
            LocalPlayer.playerContainer.broadcastChanges();
        } else if (save) {
            //Loop for the hotbar size
            for (int j = 0; j < PlayerInventory.getHotbarSize(); ++j) {
                //Set the same item in the hotbar storage to the item in the players' inventory
                list.set(j, LocalPlayer.getInventory().getItem(j).copy());
            }

            //Send a text message to the player letting them know the hotbar has been saved
            TextNode component = minecraft.options.hotbarKeys[hotbarIndex].getBoundKeyName();
            TextNode component1 = minecraft.options.loadHotbarKey.getBoundKeyName();
            minecraft.gui.setOverlayMessage(new TranslatableComponent("inventory.hotbarSaved", component1, component), false);
            // Written only on save; a load never changes storage.
            hotbarstorage.save();
        }
    }

    public int getSelectedTab() {
        return selectedTabIndex;
    }

    @Override
    public boolean isHoveringOutsideBounds(double mouseX, double mouseY, int guiLeft, int guiTop, int mouseButton) {
        //Check if the mouse is outside the bounds of the menu
        boolean flag = mouseX < (double)guiLeft || mouseY < (double)guiTop || mouseX >= (double)(guiLeft + this.imageWidth) || mouseY >= (double)(guiTop + this.imageHeight);
        //Outside the menu and not over the selected tab
        this.scrollDragging = flag && !this.isPointInTab(ItemGroup.ALL_GROUPS[selectedTabIndex], mouseX, mouseY);
        //Return if the mouse is outside the menu
        return this.scrollDragging;
    }
}
