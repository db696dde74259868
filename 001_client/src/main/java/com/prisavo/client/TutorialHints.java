/*
 * Runs a two-step tutorial driven by tick counts. Input callbacks only raise flags, and each tick
 * turns a raised flag into one counted tick. From tick 100 a movement toast shows until more than
 * 40 movement ticks are counted; then the finishing tick is recorded. At least 20 ticks later a
 * look toast appears until more than 40 mouse ticks are counted. Once both steps are done, every
 * tick sets the controller's mode to FIND_TREE in survival and NONE otherwise.
 */
package com.prisavo.client;

public final class TutorialHints implements ClientEventListener {

    private static final int SHOW_DELAY_TICKS = 100;
    private static final int LOOK_DELAY_TICKS = 20;
    private static final TextNode moveTitle = new TranslatableComponent("tutorial.move.title",
            InputController.createKeyBinding("forward"),
            InputController.createKeyBinding("left"),
            InputController.createKeyBinding("back"),
            InputController.createKeyBinding("right"));
    private static final TextNode moveDescription = new TranslatableComponent("tutorial.move.description",
            InputController.createKeyBinding("jump"));
    private static final int REQUIRED_MOVE_TICKS = 40;
    private static final int MOVE_HOLD_TICKS = 40;
    private static final TextNode lookTitle = new TranslatableComponent("tutorial.look.title");
    private static final TextNode lookDescription = new TranslatableComponent("tutorial.look.description");

    private int totalTicks;
    /**
     * Counts ticks with at least one movement input, not callback calls; many events within one
     * tick add only 1.
     */
    private int keyHeldTicks;
    private int mouseHeldTicks;
    private boolean movedKeys;
    private boolean mouseMoved;

    /**
     * -1 means the step is unfinished; otherwise it holds the totalTicks value at which the step
     * finished.
     */
    private int moveDoneTick = -1;
    private int lookDoneTick = -1;

    /**
     * Non-null only between creating a toast and hiding it here.
     */
    private TutorialToast moveHint;
    private TutorialToast lookHint;

    private final InputController context;

    public TutorialHints(final InputController context) {
        this.context = context;
    }

    @Override
    public void tick() {
        // Flags are consumed and cleared here, so several callbacks between two ticks count as one
        // tick of input.
        this.totalTicks++;
        if (this.movedKeys) {
            this.keyHeldTicks++;
            this.movedKeys = false;
        }

        if (this.mouseMoved) {
            this.mouseHeldTicks++;
            this.mouseMoved = false;
        }

        // The test is strictly greater, so 41 counted ticks are needed, while the progress below
        // already reads 40 / 40 = 1.0 at 40.
        if (this.moveDoneTick == -1 && this.keyHeldTicks > REQUIRED_MOVE_TICKS) {
            if (this.moveHint != null) {
                this.moveHint.hide();
                this.moveHint = null;
            }
            this.moveDoneTick = this.totalTicks;
        }

        // Mouse ticks count from the very start. If this step finishes before the look toast is
        // created, that toast never appears.
        if (this.lookDoneTick == -1 && this.mouseHeldTicks > MOVE_HOLD_TICKS) {
            if (this.lookHint != null) {
                this.lookHint.hide();
                this.lookHint = null;
            }
            this.lookDoneTick = this.totalTicks;
        }

        // This runs on every tick after both steps end, not just once.
        if (this.moveDoneTick != -1 && this.lookDoneTick != -1) {
            if (this.context.isSurvival()) {
                this.context.setMode(InputMode.FIND_TREE);
            }
            else {
                this.context.setMode(InputMode.NONE);
            }
        }

        // Update tutorial
        if (this.moveHint != null) {
            // Progress is updated before toasts are created below, so a toast made on this tick
            // gets its first update on the next tick.
            this.moveHint.updateProgress((float) this.keyHeldTicks / REQUIRED_MOVE_TICKS);
        }

        if (this.lookHint != null) {
            this.lookHint.updateProgress((float) this.mouseHeldTicks / MOVE_HOLD_TICKS);
        }

        // Create message display
        if (this.totalTicks >= SHOW_DELAY_TICKS) {
            // The look toast is only considered when the move toast is not created on this tick.
            // With moveDoneTick at 150 it appears at tick 170 or later.
            if (this.moveDoneTick == -1 && this.moveHint == null) {
                this.moveHint = new TutorialToast(ToastIcon.MOVEMENT_KEYS, moveTitle, moveDescription, true);
                this.context.getMinecraft().getToastManager().addToast(this.moveHint);
            }
            else if (this.moveDoneTick != -1 && this.totalTicks - this.moveDoneTick >= LOOK_DELAY_TICKS
                    && this.lookDoneTick == -1 && this.lookHint == null) {
                this.lookHint = new TutorialToast(ToastIcon.MOUSE, lookTitle, lookDescription, true);
                this.context.getMinecraft().getToastManager().addToast(this.lookHint);
            }
        }
    }

    @Override
    public void onTick() {
        // Hides and drops both toasts without touching any counter or done tick, so a later tick()
        // recreates a toast whose step is unfinished.
        if (this.moveHint != null) {
            this.moveHint.hide();
            this.moveHint = null;
        }
        if (this.lookHint != null) {
            this.lookHint.hide();
            this.lookHint = null;
        }
    }

    @Override
    public void onScreenChange(final MovementInput screen) {
        // Any of the five movement inputs raises the flag, which stays set until the next tick
        // consumes it.
        if (screen.up || screen.down || screen.left || screen.right || screen.jumping) {
            this.movedKeys = true;
        }
    }

    @Override
    public void onMouseMove(final double x, final double y) {
        // Movement of 0.01 or less on both axes does not count.
        if (Math.abs(x) > 0.01 || Math.abs(y) > 0.01) {
            this.mouseMoved = true;
        }
    }
}
