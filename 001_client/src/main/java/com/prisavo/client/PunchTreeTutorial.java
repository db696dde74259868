/*
 * Runs the punch-a-tree tutorial step by counting ticks and watching block-breaking and item
 * events. On its first survival tick it skips ahead to plank crafting if the player already has
 * logs or a tree is nearby. Otherwise it shows a toast after a timeout or after repeated idle log
 * hits, and the toast then tracks break progress. A full log break moves on to the inventory step.
 * Leaving survival ends the tutorial by switching the mode to NONE.
 */
package com.prisavo.client;

public final class PunchTreeTutorial implements ClientEventListener {
    private int idleTicks;
    private int tickCount;
    private TutorialToast toast;
    private final InputController tutorialManager;
    private static final TextNode DESCRIPTION;
    private static final TextNode TITLE;
    private static final int TREE_TIMEOUT_TICKS = 600;

    static {
        TITLE = new TranslatableComponent("tutorial.punch_tree.title");
        DESCRIPTION = new TranslatableComponent("tutorial.punch_tree.description", InputController.createKeyBinding("attack"));
    }

    @Override
    public void onTick() {
        // Hides and drops the toast, so a later tick may show a new one.
        if (toast != null) {
            toast.hide();
            toast = null;
        }
    }

    @Override
    public void tick() {
        ++tickCount;
        if (!tutorialManager.isSurvival()) {
            tutorialManager.setMode(InputMode.NONE);
            return;
        }
        // The skip check runs only on the first tick; logs gained later are caught by onItemUse.
        if (tickCount == 1) {
            ClientPlayer localPlayer = tutorialManager.getMinecraft().player;
            if (localPlayer != null) {
                if (localPlayer.getInventory().containsAny(ItemTags.LOGS)) {
                    tutorialManager.setMode(InputMode.CRAFT_PLANKS);
                    return;
                }
                if (FindTreeTutorial.hasTreeNearby(localPlayer)) {
                    tutorialManager.setMode(InputMode.CRAFT_PLANKS);
                    return;
                }
            }
        }
        // The toast appears once 600 ticks have passed or idleTicks has reached 4. The toast null
        // check stops a second toast while one is showing.
        if ((tickCount >= 600 || idleTicks > 3) && toast == null) {
            toast = new TutorialToast(ToastIcon.TREE, TITLE, DESCRIPTION, true);
            tutorialManager.getMinecraft().getToastManager().addToast(toast);
        }
    }

    public PunchTreeTutorial(InputController tutorialManager) {
        this.tutorialManager = tutorialManager;
    }

    @Override
    public void onEntityHurt(ClientLevel clientLevel, BlockPos blockPos, BlockState blockState, float f) {
        boolean bl;
        // Progress counts only on log blocks with progress above 0. A value of 1.0 or more means
        // the log broke.
        if ((bl = blockState.hasTag(BlockTags.LOGS)) && f > 0.0f) {
            if (toast != null) {
                toast.updateProgress(f);
            }
            if (f >= 1.0f) {
                tutorialManager.setMode(InputMode.OPEN_INVENTORY);
            }
        } else if (toast != null) {
            toast.updateProgress(0.0f);
        } else if (bl) {
            // With no toast, a log event at progress 0 or below counts as idle; the fourth such
            // event lets the next tick show the toast.
            ++idleTicks;
        }
    }

    @Override
    public void onItemUse(ItemStack itemStack) {
        if (itemStack.isInTag(ItemTags.LOGS)) {
            tutorialManager.setMode(InputMode.CRAFT_PLANKS);
        }
    }
}
