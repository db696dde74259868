/*
 * A button that steps through the value list returned by valueSource.getFirst(), keeping index as
 * the position and value as the current choice. A press moves forward one step, while a shift
 * press or an upward scroll moves back one and a downward scroll moves forward one. Every step
 * wraps around, refreshes the message and passes the new value to callback. The message is
 * labelMapper's text alone when useCustomLabels is set, and otherwise label joined with that text.
 * The static factories return builders; the boolean ones use the list TRUE, FALSE.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

public final class CycleButton extends AbstractConfirmScreen implements ValueWidget, Provider2 {
    private int index;
    private Object value;
    private final Choices valueSource;
    private final Function labelMapper;
    private final Function tooltipFactory;
    private final Handler callback;
    private final TextNode label;
    private final Transformer valuesMapper;
    private final boolean useCustomLabels;
    private Option icon;
    private static final List BOOLEAN_VALUES = ImmutableList.of(Boolean.TRUE, Boolean.FALSE);
    public static final BooleanSupplier visibilityCheck = Screen2::isAltDown;

    public CycleButton(int x, int y, int width, int height, TextNode message, TextNode label, int index, Object value, Choices valueSource, Function labelMapper, Function tooltipFactory, Handler callback, Transformer valuesMapper, boolean useCustomLabels) {
        super(x, y, width, height, message);
        this.label = label;
        this.index = index;
        this.value = value;
        this.valueSource = valueSource;
        this.labelMapper = labelMapper;
        this.tooltipFactory = tooltipFactory;
        this.callback = callback;
        this.valuesMapper = valuesMapper;
        this.useCustomLabels = useCustomLabels;
        // icon is looked up by key only for translatable labels; other labels leave it null, and
        // getModel then returns null.
        if (this.label instanceof TranslatableComponent) {
            TranslatableComponent translatable = (TranslatableComponent)this.label;
            this.icon = Option.BY_KEY.get(translatable.getKey());
        }
    }
    private TextNode getValueLabel(Object value) {
        return this.useCustomLabels ? (TextNode)this.labelMapper.apply(value) : this.getLabelFor(value);
    }

    public static CycleButtonBuilder ofBoolean(boolean initialValue) {
        return ofBooleans().withInitialValue(initialValue);
    }
    public static CycleButtonBuilder ofBooleans() {
        return new CycleButtonBuilder((Function<Boolean, TextNode>) (enabled) -> {
            return enabled ? ComponentFactory.OPTION_ON : ComponentFactory.OPTION_OFF;
        }).withValueList(BOOLEAN_VALUES);
    }
    public static CycleButtonBuilder ofLabels(TextNode onLabel, TextNode offLabel) {
        return new CycleButtonBuilder((Function<Boolean, TextNode>) (enabled) -> {
            return enabled ? onLabel : offLabel;
        }).withValueList(BOOLEAN_VALUES);
    }
    public static CycleButtonBuilder ofProvider(Function labelProvider) {
        return new CycleButtonBuilder(labelProvider);
    }

    public void setValue(Object value) {
        List<?> list = this.valueSource.getFirst();
        int i = list.indexOf(value);
        // A value missing from the list leaves index unchanged while value and the message still
        // change: with list A, B, C at index 0, setValue(X) shows X, and the next press selects B.
        if (i != -1) {
            this.index = i;
        }

        this.updateValue(value);
    }

    public Object getCurrentValue() {
        return this.value;
    }

    @Override
    public void accept(FeedbackSender output) {
        output.sendLocalized(MessageTarget.TITLE, this.createNarrationMessage());
        if (this.active) {
            // Narrates the value a forward press would pick next, not the current one.
            TextNode component = this.getValueLabel(this.getValueAt(1));
            if (this.hasFocus()) {
                output.sendLocalized(MessageTarget.USAGE, new TranslatableComponent("narration.cycle_button.usage.focused", component));
            } else {
                output.sendLocalized(MessageTarget.USAGE, new TranslatableComponent("narration.cycle_button.usage.hovered", component));
            }
        }

    }

    @Override
    public TextBuilder createNarrationMessage() {
        return (TextBuilder)this.tooltipFactory.apply(this);
    }

    public TextBuilder createValueLabel() {
        // With custom labels, the narration uses label joined with the value instead of the
        // message text.
        return this.buildNarration(this.useCustomLabels ? this.getLabelFor(this.value) : this.getMessage());
    }

    @Override
    public void onPress() {
        if (Screen2.isShiftDown()) {
            this.cycleValue(-1);
        } else {
            this.cycleValue(1);
        }

    }

    private void cycleValue(int delta) {
        List<?> list = this.valueSource.getFirst();
        // floorModInt keeps the index in range in both directions, so index 0 with delta -1 over
        // three values gives 2.
        this.index = MathUtils.floorModInt(this.index + delta, list.size());
        Object object = list.get(this.index);
        this.updateValue(object);
        // callback runs after value and message are updated, so it sees the new state.
        this.callback.accept(this, object);
    }

    private TextBuilder getLabelFor(Object value) {
        return ComponentFactory.labelWithValue(this.label, (TextNode)this.labelMapper.apply(value));
    }

    private Object getValueAt(int offset) {
        List<?> list = this.valueSource.getFirst();
        // With offset 1, the last index wraps to 0, which matches what cycleValue(1) would select.
        return list.get(MathUtils.floorModInt(this.index + offset, list.size()));
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double delta) {
        if (delta > 0.0D) {
            this.cycleValue(-1);
        } else if (delta < 0.0D) {
            this.cycleValue(1);
        }

        // The scroll is reported as handled even when delta is 0 and nothing changes.
        return true;
    }

    private void updateValue(Object value) {
        // getValueLabel uses only its argument, so setting the message before storing value does
        // not affect the label.
        this.setMessage(this.getValueLabel(value));
        this.value = value;
    }

    @Override
    public List getValues() {
        return (List)this.valuesMapper.apply(this.value);
    }

    @Override
    public Option getModel() {
        return this.icon;
    }
}
