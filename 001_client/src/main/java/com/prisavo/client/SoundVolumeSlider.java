/*
 * Slider of height 20 that edits the volume of one sound category. It saves the options on every
 * change and labels itself with the category name and a percentage.
 */
package com.prisavo.client;

public final class SoundVolumeSlider extends AbstractSlider {
    private final MobType soundCategory;

    @Override
    public void applyValue() {
        this.options.setSoundVolume(this.soundCategory, (float)this.value);
        this.options.flush();
    }

    @Override
    public void updateMessage() {
        TextNode iTextComponent;
        if ((float)this.value == this.getYImage(false)) {
            iTextComponent = ComponentFactory.EMPTY;
        } else {
            // The percentage is truncated, so 0.456 shows as 45%, and when the value equals
            // getYImage(false) no number follows the colon.
            iTextComponent = new PlainTextComponent((int)(this.value * 100.0) + "%");
        }

        this.setMessage((new TranslatableComponent("soundCategory." + this.soundCategory.getName())).addText(": ").append(iTextComponent));
    }

    public SoundVolumeSlider(Minecraft mcIn, int x, int y, MobType soundCategoryIn, int width) {
        super(mcIn.options, x, y, width, 20, mcIn.options.getSoundOption(soundCategoryIn));
        this.soundCategory = soundCategoryIn;
        this.updateMessage();
    }
}
