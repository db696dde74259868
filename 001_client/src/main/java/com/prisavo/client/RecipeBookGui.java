/*
 * Draws a recipe book panel to the left of a container screen. The panel lists recipes for the
 * selected category tab, filtered by visibility, availability and search text, and optionally by
 * whether they can be crafted now. It can also lay a chosen recipe into the container's slots as
 * ghost items. initialize must run first: it binds minecraft, the container and the player's
 * recipe book. If the book starts open, initialize also calls rebuild, which creates the search
 * field, toggle button and tabs. searchField, toggleButton and selectedTab are used by most
 * methods and exist only after rebuild. setOpen and tick keep the open state equal to the recipe
 * book's stored flag and send that state to the server. Inventory changes and crafting-slot
 * updates re-filter the list through resetRecipeCache.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.objects.ObjectLinkedOpenHashSet;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.annotation.Nullable;

/**
 * Recipe book panel. Its open state follows the recipe book's filtering setting for the
 * container's RecipeBookCategory.
 */
public class RecipeBookGui extends DrawHelper implements Drawable, InputListener, RenderLayerProvider, ListCallback, GridLayout {
    public static final int BOOK_WIDTH = 147;
    public static final int BOOK_HEIGHT = 166;
    private static final int NARROW_SHIFT = 86;
    public static final ResourceLocation RECIPE_BOOK_TEXTURE;
    private static final TextNode TOGGLE_CRAFTABLE_TEXT;
    private static final TextNode TOGGLE_ALL_TEXT;
    private static final TextNode SEARCH_HINT_TEXT;

    /**
     * rebuild sets shiftX to 86 in the wide layout and to 0 when narrow, so this is true only for
     * the wide layout. When it is false, clicking a recipe or pressing Escape closes the book.
     */
    private boolean isShifted() {
        return shiftX == 86;
    }

    /**
     * Every ghost slot is tested against the 16x16 square at its offset position. Later matches
     * overwrite earlier ones, so the last slot under the mouse wins.
     */
    private void drawHoveredItemTooltip(PoseStack poseStack, int offsetX, int offsetY, int mouseX, int mouseY) {
        ItemStack hoveredItem = null;

        for(int i1 = 0; i1 < recipeSlots.size(); ++i1) {
            AnimatedBiomeTile slot = recipeSlots.getSlot(i1);
            int j1 = slot.getSlotX() + offsetX;
            int k1 = slot.getSlotY() + offsetY;
            if (mouseX >= j1 && mouseY >= k1 && mouseX < j1 + 16 && mouseY < k1 + 16) {
                hoveredItem = slot.getCurrentPhase();
            }
        }

        if (hoveredItem != null && minecraft.screen != null) {
            minecraft.screen.renderTooltip(poseStack, minecraft.screen.getTooltipFromItem(hoveredItem), mouseX, mouseY);
        }

    }

    /**
     * The open state is brought in line with the stored flag first; setOpen rebuilds and sends the
     * state. Then, while the book is open, the inventory's change counter is compared with the one
     * saved in lastGuiScale. On a mismatch the cache is rebuilt once and the new counter is
     * stored.
     */
    public void tick() {
        final boolean isFilteringCraftable = this.isFilteringCraftable();
        if (isOpen() != isFilteringCraftable) {
            setOpen(isFilteringCraftable);
        }

        if (isOpen()) {
            if (lastGuiScale != minecraft.player.getInventory().getTimesChanged()) {
                resetRecipeCache();
                lastGuiScale = minecraft.player.getInventory().getTimesChanged();
            }
            this.searchField.tickCursor();
        }
    }

    public void handleSlotUpdate(@Nullable Slot slot) {
        // Only slot indices below container.getSlotCount() clear the ghost recipe. Changes to other
        // slots are ignored.
        if (slot != null && slot.index < this.container.getSlotCount()) {
            // The ghost recipe is cleared even while the book is closed, but the recipe list is
            // recalculated only while it is open.
            this.recipeSlots.reset();
            if (this.isOpen()) {
                resetRecipeCache();
            }
        }
    }

    private final List<FlashingIconButton> tabs = Lists.newArrayList();
    @Nullable
    private FlashingIconButton selectedTab;
    public AbstractSlotContainer container;
    public Minecraft minecraft;
    @Nullable
    private EditBox searchField;
    /**
     * Holds the lower-cased text of the last search that caused a re-filter. It starts empty, so
     * the first non-empty text filters.
     */
    private String lastSearchText = "";
    /**
     * guiLeft and guiTop hold the screen width and height passed to initialize. The layout centres
     * the 147x166 book with (guiLeft-147)/2 and (guiTop-166)/2.
     */
    private int guiLeft;
    private int guiTop;
    private int shiftX;
    /**
     * Holds the inventory's getTimesChanged counter from the last cache refresh.
     */
    private int lastGuiScale;
    private boolean open;
    private boolean narrow;
    private RecipeBookGroups recipeBook;
    public final RecipeSlotPanel recipeSlots = new RecipeSlotPanel();
    private final PagedListWidget ghostRecipe = new PagedListWidget();
    /**
     * Collects the player's main inventory slots. It is passed to container.setFilter and to each
     * recipe's updateStates.
     */
    private final HttpMethods recipeHolder = new HttpMethods();
    public LightBlockNode toggleButton;
    /**
     * Set when the inventory key moves focus to the search field, so that charTyped drops the
     * character that comes from the same key. Both key handlers clear it first.
     */
    private boolean keyConsumed;

    public RecipeBookGui() {
    }

    public void renderOverlay(PoseStack poseStack, int offsetX, int offsetY, int mouseX, int mouseY) {
        if (isOpen()) {
            // Tooltips are drawn only while the book is open, in this order: recipe list, toggle
            // button, then the hovered ghost-slot item.
            ghostRecipe.renderTooltip(poseStack, mouseX, mouseY);
            if (toggleButton.isHoveredOrFocused()) {
                final TextNode tx = getToggleText();
                if (minecraft.screen != null) {
                    minecraft.screen.renderTooltip(poseStack, tx, mouseX, mouseY);
                }
            }

            this.drawHoveredItemTooltip(poseStack, offsetX, offsetY, mouseX, mouseY);
        }
    }

    @Override
    public void draw(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        if (isOpen()) {
            // The book is drawn 100 units forward in z inside a push/pop, so it sits above the
            // container, and the pop restores the pose for the caller.
            poseStack.pushPose();
            poseStack.translate(0.0, 0.0, 100.0);
            RenderStateManager.setCurrentShader(GameRenderer::getPositionTexShader);
            RenderStateManager.bindTexture(0, RECIPE_BOOK_TEXTURE);
            RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
            // With width 400 in the wide layout, k = (400-147)/2 - 86 = 126 - 86 = 40. With height
            // 300, l = (300-166)/2 = 67.
            final int k = (guiLeft - 147) / 2 - shiftX;
            final int l = (guiTop - 166) / 2;
            this.blitAtOffset(poseStack, k, l, 1, 1, 147, 166);
            // The field is drawn only when it has focus or text. Otherwise the grey italic hint is
            // drawn at the field's own offset (k+25, l+14).
            if (searchField.hasFocus() || !searchField.getValue().isEmpty()) {
                searchField.draw(poseStack, mouseX, mouseY, partialTicks);
            }
            else {
                renderItem(poseStack, this.minecraft.font, SEARCH_HINT_TEXT, k + 25, l + 14, -1);
            }

            for (FlashingIconButton flashingiconbutton : tabs) {
                flashingiconbutton.draw(poseStack, mouseX, mouseY, partialTicks);
            }

            this.toggleButton.draw(poseStack, mouseX, mouseY, partialTicks);
            ghostRecipe.render(poseStack, k, l, mouseX, mouseY, partialTicks);
            poseStack.popPose();
        }

    }

    @Override
    public boolean mouseHovered(double mouseX, double mouseY) {
        // Always false, so the book never reports itself as hovered through this method.
        return false;
    }

    public void initToggleButton() {
        toggleButton.setLightData(152, 41, 28, 18, RECIPE_BOOK_TEXTURE);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        keyConsumed = false;
        // The search field takes its keys on release (keyReleased); until then no other key acts.
        return isOpen() && searchField.hasFocus() && searchField.isActive() && keyCode != 256 || InputListener.super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public FocusState getRenderType() {
        // The book reports HOVERED while open and NONE while closed.
        return open ? FocusState.HOVERED : FocusState.NONE;
    }

    @Override
    public void accept(FeedbackSender monitor) {
        // The visible recipe-list children, the search field, the toggle button and the tabs are
        // gathered in that order. A copy of the monitor goes to whichever target
        // Screen2.findTarget returns, if any.
        List list = Lists.newArrayList();

        ghostRecipe.forEachChild((Consumer<AbstractButtonWidget>) (child) -> {
            if (child.isVisible()) {
                list.add(child);
            }
        });
        list.add(searchField);
        list.add(toggleButton);
        list.addAll(tabs);
        TaggedTarget target;
        if ((target = Screen2.findTarget(list, (RenderLayerProvider) null)) != null) {
            target.owner.accept(monitor.copy());
        }
    }

    /**
     * Makes recipe the selected ghost recipe and places its held stack at the position of the
     * first slot in slots, so slots must not be empty. The recipe's stacks are then passed to
     * layoutGrid together with the container's getProgress, getFuelTime and getMaxProgress values.
     */
    public void fillRecipe(SlotProvider recipe, List slots) {
        final ItemStack itemAlike = recipe.getHeldStack();
        recipeSlots.setSelectedRecipe(recipe);
        this.recipeSlots.addSlot(Tileset.fromItem(itemAlike), ((Slot)slots.get(0)).x, ((Slot)slots.get(0)).y);
        layoutGrid(container.getProgress(), container.getFuelTime(), container.getMaxProgress(), recipe, recipe.getStacks().iterator(), 0);
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * The order of steps matters. shiftX must be set before the k offset is computed. The
     * inventory filter is refreshed before recipes are filtered. The old search text is read
     * before the field is replaced, so the text survives a rebuild. updateFilteredRecipes runs
     * last because it needs the new searchField and selectedTab.
     */
    public void rebuild() {
        shiftX = narrow ? 0 : 86;
        final int k = (guiLeft - 147) / 2 - shiftX;
        final int l = (guiTop - 166) / 2;
        this.recipeHolder.clear();
        this.minecraft.player.getInventory().forEachMainSlot(this.recipeHolder);
        this.container.setFilter(this.recipeHolder);
        String s = searchField != null ? this.searchField.getValue() : "";

        searchField = new EditBox(minecraft.font, k + 25, l + 14, 80, 14, new TranslatableComponent("itemGroup.search"));
        searchField.setMaxLength(50);
        searchField.setBordered(false);
        searchField.setActive(true);
        searchField.setTextColor(16777215);
        searchField.setValue(s);
        ghostRecipe.init(minecraft, k, l);
        ghostRecipe.moveListenerToEnd(this);
        toggleButton = new LightBlockNode(k + 110, l + 12, 26, 16, recipeBook.isLoaded(container));
        this.initToggleButton();

        // The tabs are recreated from the container's categories. tabs.get(0) below needs at least
        // one category.
        tabs.clear();
        for (Object category : RecipeBookCategory.getCategories(this.container.getSlotInventory())) {
            tabs.add(new FlashingIconButton((RecipeBookCategory) category));
        }

        if (selectedTab != null) {
            // The new tabs are new objects, so the old selection is matched by category. If no tab
            // has that category, the first tab is selected.
            selectedTab = tabs.stream().filter((tab) -> tab.getParentMenu().equals(selectedTab.getParentMenu())).findFirst().orElse((FlashingIconButton)null);
        }

        if (selectedTab == null) {
            selectedTab = tabs.get(0);
        }

        selectedTab.setLightEnabled(true);
        this.updateFilteredRecipes(false);
        this.updateTabPositions();
    }

    // Typing the secret word into the search field switches the game language to en_pt.
    private void handleLanguageCommand(String s) {
        if ("quietfox".equals(s)) {
            LanguageManager languagemanager = minecraft.getLanguageManager();
            LanguageManager manager = languagemanager;
            LanguageInfo langinfo1 = languagemanager.getLanguage("en_pt");
            // If en_pt is already selected, the method returns before reloading resources or
            // saving options. This prevents a reload on every keystroke while the word stays in
            // the field.
            if (languagemanager.getSelected().compareCode(langinfo1) == 0) {
                return;
            }

            manager.setSelected(langinfo1);
            this.minecraft.options.language = langinfo1.getCode();
            minecraft.reloadResourcePacks();
            minecraft.options.save();
        }

    }

    /**
     * rebuild runs before open is set, so the widgets exist by the time anything treats the book
     * as open. Writing the flag through setTicking keeps it equal to what tick reads, so tick does
     * not toggle the book back.
     */
    public void setOpen(boolean open) {
        if (open) {
            rebuild();
        }

        this.open = open;
        recipeBook.setTicking(container.getSlotInventory(), open);
        if (!open) {
            ghostRecipe.close();
        }

        this.sendRecipeBookState();
    }

    /**
     * Tab positions are always updated, but recipes are re-filtered only while open, because
     * filtering reads searchField and selectedTab.
     */
    public void refresh() {
        this.updateTabPositions();
        if (this.isOpen()) {
            this.updateFilteredRecipes(false);
        }

    }

    @Override
    public void placeCell(Iterator iterator, int slotIndex, int a, int a1, int a2) {
        Tileset tile;
        if (!(tile = (Tileset) iterator.next()).isEmpty()) {
            Slot slot = container.slots.get(slotIndex);
            recipeSlots.addSlot(tile, slot.x, slot.y);
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (isOpen() && !minecraft.player.isSpectator()) {
            // The hit test uses the same book rectangle that draw uses.
            if (ghostRecipe.handleClick(mouseX, mouseY, button, (guiLeft - 147) / 2 - shiftX, (guiTop - 166) / 2, 147, 166)) {
                SlotProvider recipe = ghostRecipe.getHoveredTarget();
                RecipeEntry entry = ghostRecipe.getSelectedItem();
                if (recipe != null && entry != null) {
                    // Clicking the recipe already shown as ghost returns false when the entry does
                    // not match it. Otherwise the ghost is cleared and the recipe is sent through
                    // sendInteractEntity with the open container's id and the shift state.
                    if (!entry.matches(recipe) && this.recipeSlots.getSelectedRecipe() == recipe) {
                        return false;
                    }
                    this.recipeSlots.reset();
                    this.minecraft.gameMode.sendInteractEntity(this.minecraft.player.openContainer.containerId, recipe, Screen2.isShiftDown());
                    if (!this.isShifted()) {
                        this.setOpen(false);
                    }
                }

                return true;
            } else if (this.searchField.mouseClicked(mouseX, mouseY, button)) {
                return true;
            } else if (toggleButton.mouseClicked(mouseX, mouseY, button)) {
                // The toggle flips the craftable filter, lights the button to match, sends the
                // state and re-filters while keeping the current page.
                boolean flag = this.toggleCraftableFilter();
                this.toggleButton.setLightEnabled(flag);
                this.sendRecipeBookState();
                this.updateFilteredRecipes(false);
                return true;
            } else {

                for (FlashingIconButton flashingiconbutton : tabs) {
                    if (flashingiconbutton.mouseClicked(mouseX, mouseY, button)) {
                        // A different tab unlights the old one and re-filters from the first page.
                        // Clicking the tab that is already selected still returns true but changes
                        // nothing.
                        if (selectedTab != flashingiconbutton) {
                            if (selectedTab != null) {
                                selectedTab.setLightEnabled(false);
                            }

                            selectedTab = flashingiconbutton;
                            selectedTab.setLightEnabled(true);
                            this.updateFilteredRecipes(true);
                        }

                        return true;
                    }
                }

                return false;
            }
        } else {
            return false;
        }
    }

    public void toggleOpen() {
        this.setOpen(!this.isOpen());
    }

    @Override
    public boolean charTyped(char character, int modifiers) {
        // Drops the character produced by the inventory key that just focused the search field.
        if (keyConsumed) {
            return false;
        } else if (isOpen() && !minecraft.player.isSpectator()) {
            if (searchField.charTyped(character, modifiers)) {
                this.onSearchChanged();
                return true;
            } else {
                return InputListener.super.charTyped(character, modifiers);
            }
        } else {
            return false;
        }
    }

    public void sendRecipeBookState() {
        // With no connection nothing is sent. The packet carries the container's category, the
        // isTicking flag (the open state) and the isChunkLoaded flag (the craftable filter).
        if (minecraft.getConnection() != null) {
            final RecipeBookCategory type = this.container.getSlotInventory();
            final boolean craftable = this.recipeBook.isTicking(type);
            boolean filtering = this.recipeBook.isChunkLoaded(type);
            minecraft.getConnection().send(new TargetToggle(type, craftable, filtering));
        }

    }

    private void updateFilteredRecipes(boolean resetPage) {
        // Every recipe in the tab's category has its state updated before filtering. A copy then
        // drops, in order, recipes that are not visible, not available, not found by the search
        // tree, and, when isLoaded(container) is true, not craftable now. The order of the
        // category list is kept.
        final List<RecipeEntry> recipes = recipeBook.getRecipesForCategory(this.selectedTab.getParentMenu());
        recipes.forEach((entry) -> entry.updateStates(this.recipeHolder, container.getProgress(), container.getFuelTime(), recipeBook));
        final List<RecipeEntry> filtered = Lists.newArrayList(recipes);
        filtered.removeIf((entry) -> !entry.isVisible());
        filtered.removeIf((Predicate<RecipeEntry>) (entry) -> !entry.isAvailable());
        String s = this.searchField.getValue();

        if (!s.isEmpty()) {
            // The lower-cased search text is looked up in the TERTIARY search tree. The results go
            // into a linked hash set so that each removeIf check is a quick contains.
            final ObjectLinkedOpenHashSet<RecipeEntry> objectlinkedopenhashset = new ObjectLinkedOpenHashSet<>(minecraft.getSearchTree(SearchTreeKey.TERTIARY).lookupStrings(s.toLowerCase(Locale.ROOT)));
            filtered.removeIf((Predicate<RecipeEntry>) (entry) -> !objectlinkedopenhashset.contains(entry));
        }
        if (recipeBook.isLoaded(container)) {
            filtered.removeIf((Predicate<RecipeEntry>) (entry) -> !entry.isCraftableNow());
        }

        ghostRecipe.setItems(filtered, resetPage);
    }

    @Override
    public void onItemsUpdated(List list) {

        // useRecipe is called for each element, and each element must be a SlotProvider.
        for (Object recipe : list) {
            minecraft.player.useRecipe((SlotProvider) recipe);
        }

    }

    private void onSearchChanged() {
        // The text is lower-cased once. The language check runs on every change, but re-filtering
        // happens only when the text differs from the last filtered text, so a key that leaves the
        // text unchanged does not re-filter.
        final String s1 = this.searchField.getValue().toLowerCase(Locale.ROOT);
        this.handleLanguageCommand(s1);
        if (!s1.equals(this.lastSearchText)) {
            this.updateFilteredRecipes(false);
            this.lastSearchText = s1;
        }
    }

    private void updateTabPositions() {
        // Tabs are stacked 27 px apart, starting 30 px left of the book and 3 px below its top.
        // With the book at l 67, the third placed tab lands at 70 + 2*27 = 124. j counts only
        // placed tabs, so skipped tabs leave no gap.
        final int k = (guiLeft - 147) / 2 - shiftX - 30;
        int l = (guiTop - 166) / 2 + 3;
        int i = 27;
        int j = 0;

        for(FlashingIconButton flashingiconbutton : tabs) {
            final RecipeBookCategory category = flashingiconbutton.getParentMenu();
            if (category == RecipeBookCategory.CRAFTING_SEARCH || category == RecipeBookCategory.FURNACE_SEARCH) {
                flashingiconbutton.visible = true;
                flashingiconbutton.setLightPosition(k, l + 27 * j++);
            } else if (flashingiconbutton.isHighlighted(recipeBook)) {
                flashingiconbutton.setLightPosition(k, l + 27 * j++);
                flashingiconbutton.flashIfMatching(minecraft);
            }
        }

    }

    public TextNode getToggleCraftableText() {
        return TOGGLE_CRAFTABLE_TEXT;
    }

    /**
     * Stores the screen width and height as guiLeft and guiTop and points the player's
     * openContainer at this container. Saving the change counter means the first tick does not
     * refresh the cache. The open state is read from the stored flag, and rebuild is called
     * directly instead of setOpen, so no state packet is sent here. Key repeats are sent to the
     * GUI until removed turns them off.
     */
    public void initialize(int width, int height, Minecraft minecraft1, boolean narrow, AbstractSlotContainer container) {
        minecraft = minecraft1;
        this.guiLeft = width;
        this.guiTop = height;
        this.container = container;
        this.narrow = narrow;
        minecraft1.player.openContainer = container;
        recipeBook = minecraft1.player.getRecipeBook();
        lastGuiScale = minecraft1.player.getInventory().getTimesChanged();
        open = this.isFilteringCraftable();
        if (open) {
            rebuild();
        }

        minecraft1.keyboardHandler.setSendRepeatsToGui(true);
    }

    /**
     * Flips the isChunkLoaded flag for the container's category through setLoaded and returns the
     * new value.
     */
    private boolean toggleCraftableFilter() {
        final RecipeBookCategory type = container.getSlotInventory();
        boolean flag = !recipeBook.isChunkLoaded(type);
        recipeBook.setLoaded(type, flag);
        return flag;
    }

    @Override
    public boolean keyReleased(int keyCode, int scanCode, int modifiers) {
        keyConsumed = false;
        if (isOpen() && !minecraft.player.isSpectator()) {
            // 256 is GLFW's Escape key code, and it closes the book only in the narrow layout. If
            // the search field does not use the key, a focused and active field still swallows
            // every other key except Escape. The inventory key focuses an unfocused field and sets
            // keyConsumed.
            if (keyCode == 256 && !isShifted()) {
                setOpen(false);
                return true;
            } else if (searchField.keyReleased(keyCode, scanCode, modifiers)) {
                onSearchChanged();
                return true;
            } else if (searchField.hasFocus() && searchField.isActive() && keyCode != 256) {
                return true;
            } else if (minecraft.options.keyInventory.matches(keyCode, scanCode) && !searchField.hasFocus()) {
                keyConsumed = true;
                searchField.setFocusState(true);
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private TextNode getToggleText() {
        return toggleButton.isLightEnabled() ? this.getToggleCraftableText() : TOGGLE_ALL_TEXT;
    }

    @Override
    public boolean changeFocus(boolean forward) {
        return false;
    }

    public void removed() {
        minecraft.keyboardHandler.setSendRepeatsToGui(false);
    }

    private void resetRecipeCache() {
        recipeHolder.clear();
        minecraft.player.getInventory().forEachMainSlot(recipeHolder);
        container.setFilter(recipeHolder);
        updateFilteredRecipes(false);
    }

    public boolean isHoveringOverBook(double mouseX, double mouseY, int x, int y, int width, int height, int button) {
        // A closed book reports true. An open book reports true only when the mouse is outside the
        // screen rectangle, outside the strip BOOK_WIDTH wide just left of the screen, and not
        // over the selected tab. For x 189, that strip is 42 < mouseX < 189 with exclusive bounds.
        if (!isOpen()) {
            return true;
        } else {
            final boolean flag = mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height;
            final boolean flag1 = x - BOOK_WIDTH < mouseX && mouseX < x && y < mouseY && mouseY < y + height;
            return flag && !flag1 && !selectedTab.isHoveredOrFocused();
        }
    }

    public int getRecipeBookLeft(int width, int imageWidth) {
        // With width 400 and imageWidth 176, an open wide book gives 177 + (400-176-200)/2 = 189.
        // A closed or narrow book gives (400-176)/2 = 112.
        return isOpen() && !narrow ? 177 + (width - imageWidth - 200) / 2 : (width - imageWidth) / 2;
    }

    public void drawGhostSlots(PoseStack poseStack, int leftPos, int topPos, boolean highlight, float partialTicks) {
        this.recipeSlots.render(poseStack, minecraft, leftPos, topPos, highlight, partialTicks);
    }

    private boolean isFilteringCraftable() {
        // Reads the same isTicking flag that setOpen writes, so it gives the stored open state for
        // the container's category.
        return this.recipeBook.isTicking(container.getSlotInventory());
    }

    static {
        RECIPE_BOOK_TEXTURE = new ResourceLocation("textures/gui/recipe_book.png");
        TOGGLE_CRAFTABLE_TEXT = new TranslatableComponent("gui.recipebook.toggleRecipes.craftable");
        TOGGLE_ALL_TEXT = new TranslatableComponent("gui.recipebook.toggleRecipes.all");
        SEARCH_HINT_TEXT = (new TranslatableComponent("gui.recipebook.search_hint")).withStyle(ChatColor.GRAY).withStyle(ChatColor.ITALIC);
    }
}
