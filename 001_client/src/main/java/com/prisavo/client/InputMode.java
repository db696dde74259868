package com.prisavo.client;

import java.util.function.Function;

/**
 * The steps of the beginners' tutorial, in order: moving and looking around, finding a tree,
 * punching it, opening the inventory, crafting planks, and none once it is done. Each step makes
 * the listener that watches the player and moves on to the next step.
 */
public enum InputMode {
    MOVEMENT(TutorialHints::new),
    FIND_TREE(FindTreeTutorial::new),
    PUNCH_TREE(PunchTreeTutorial::new),
    OPEN_INVENTORY(RecipeBookTutorial::new),
    CRAFT_PLANKS(PlanksTutorialStep::new),
    NONE(controller -> new ClientEventListener() {
    });

    private final Function<InputController, ClientEventListener> factory;

    InputMode(Function<InputController, ClientEventListener> factory) {
        this.factory = factory;
    }

    public ClientEventListener createListener(InputController controller) {
        return this.factory.apply(controller);
    }
}
