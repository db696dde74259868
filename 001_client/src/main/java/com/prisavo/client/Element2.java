/*
 * A button whose click and key release both run the abstract onConfirm; only the key path also
 * plays the click sound.
 */
package com.prisavo.client;

public abstract class Element2 extends AbstractButtonWidget {

    public Element2(int x, int y, int width, int height, TextNode text) {
        super(x, y, width, height, text);
    }

    @Override
    public void onClick(double d, double e) {
        this.onConfirm();
    }

    @Override
    public boolean keyReleased(int numset, int keypad, int enter) {
        if (this.active && this.visible) {
            // Only the three listed key codes confirm; any other key, or an inactive or hidden
            // button, returns false.
            if (numset != 257 && numset != 32 && numset != 335) {
                return false;
            } else {
                this.playClickSound(Minecraft.getInstance().getSoundManager());
                this.onConfirm();
                return true;
            }
        } else {
            return false;
        }
    }

    public abstract void onConfirm();
}
