package com.prisavo.client;

/**
 * An on/off option that keeps its own value: an option that stands for no named GameOptions
 * setting holds its flag here. Its button shows "label: ON/OFF" and turns the flag over when
 * pressed.
 */
public final class OptionFlag extends Option {
    // The code gives no starting value: an option starts off.
    private boolean enabled;

    public OptionFlag(String key) {
        super(key);
    }

    public TextNode getValue() {
        return ComponentFactory.labelWithValue(new TranslatableComponent(this.getKey()), this.enabled ? ComponentFactory.OPTION_ON : ComponentFactory.OPTION_OFF);
    }

    @Override
    public AbstractButtonWidget createWidget(GameOptions options, int x, int y, int width) {
        return new LabelledSlot(x, y, width, 20, this, this.getValue(), button -> {
            this.enabled = !this.enabled;
            button.setMessage(this.getValue());
        });
    }
}
