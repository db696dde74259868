package com.prisavo.client;

/**
 * The tutorial's item hint: the first time a survival player combines two items (the relay from
 * Player.onAnvilUse) while the tutorial still runs, a hint toast is shown for a while. It is shown
 * once per controller, and never once the tutorial step is NONE.
 */
public final class TutorialController {
    /** How many ticks the hint stays (plain value). */
    private static final int HINT_TICKS = 160;
    private static final TextNode hintTitle = new TranslatableComponent("tutorial.combine.title");
    private static final TextNode hintDescription = new TranslatableComponent("tutorial.combine.description");
    private final InputController context;
    private final GameOptions settings;
    private boolean shown;

    public TutorialController(InputController context, GameOptions settings) {
        this.context = context;
        this.settings = settings;
    }

    public void onInput(ItemStack left, ItemStack right, Hand2 output) {
        if (this.shown || this.settings.tutorialStep == InputMode.NONE || !this.context.isSurvival()) {
            return;
        }
        if (left.isEmpty() || right.isEmpty()) {
            return;
        }
        this.shown = true;
        this.context.addEntry(new TutorialToast(ToastIcon.RECIPE_BOOK, hintTitle, hintDescription, false), HINT_TICKS);
    }
}
