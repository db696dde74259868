/*
 * Tutorial step that counts ticks and ends itself by setting the host's mode to NONE. It ends when
 * the player is not in survival, when on the first tick the player already holds planks or has a
 * nonzero used count for any plank item, or when an item tagged as planks is used. After
 * TIMEOUT_TICKS a reminder toast is shown, and onTick hides and forgets it.
 */
package com.prisavo.client;

import java.util.List;

public final class PlanksTutorialStep implements ClientEventListener {
    private static final TextNode description;
    private int ticks;
    private TutorialToast reminder;
    private static final int TIMEOUT_TICKS = 1200;
    private final InputController host;
    private static final TextNode title;
    
    /**
     * Reads the player's stats, not the inventory: returns true when the USED_AMOUNT count of any
     * entry in the set is above 0.
     */
    public static boolean hasPlanksInInventory(final ClientPlayer player, final PickableSet planks) {
        for (final Item item : (List<Item>)planks.getEntries()) {
            if (player.getStatsCounter().getCount(Stat.USED_AMOUNT.get(item)) > 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void tick() {
        ++this.ticks;
        if (!this.host.isSurvival()) {
            this.host.setMode(InputMode.NONE);
            return;
        }
        ClientPlayer localPlayer;
        // These checks run only on tick 1 and only if a player exists then; if the player is null
        // on that tick, they are not repeated.
        if (this.ticks == 1 && (localPlayer = this.host.getMinecraft().player) != null) {
            if (localPlayer.getInventory().containsAny(ItemTags.PLANKS)) {
                this.host.setMode(InputMode.NONE);
                return;
            }
            if (hasPlanksInInventory(localPlayer, ItemTags.PLANKS)) {
                this.host.setMode(InputMode.NONE);
                return;
            }
        }
        // The null check keeps to one toast at a time; once onTick clears the reminder, the next
        // tick at or past 1200 creates a new one.
        if (this.ticks >= PlanksTutorialStep.TIMEOUT_TICKS && this.reminder == null) {
            this.reminder = new TutorialToast(ToastIcon.WOODEN_PLANKS, PlanksTutorialStep.title, PlanksTutorialStep.description, false);
            this.host.getMinecraft().getToastManager().addToast(this.reminder);
        }
    }
    
    public PlanksTutorialStep(final InputController host) {
        super();
        this.host = host;
    }
    
    @Override
    public void onTick() {
        if (this.reminder != null) {
            this.reminder.hide();
            this.reminder = null;
        }
    }
    
    @Override
    public void onItemUse(final ItemStack stack) {
        if (stack.isInTag(ItemTags.PLANKS)) {
            this.host.setMode(InputMode.NONE);
        }
    }
    
    static {
        title = new TranslatableComponent("tutorial.craft_planks.title");
        description = new TranslatableComponent("tutorial.craft_planks.description");
    }
}
