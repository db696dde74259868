/*
 * Fluent builder for a CycleButton that steps through values and labels each one with the name
 * formatter. The with methods set the value source (one list, or a Choices built from two lists
 * and a condition), the tooltips, the start value and whether the label prefix is dropped. Each
 * returns the builder for chaining. create picks the start value, formats the first message and
 * passes every setting to the CycleButton constructor; build does the same with a handler that
 * ignores changes. Set the values before withInitialValue, which searches the list the source
 * returns at that moment.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import javax.annotation.Nullable;

public final class CycleButtonBuilder {
    private Function tooltipFactory;
    @Nullable
    private Object selectedValue;
    /**
     * Defaults to an empty tooltip list for every value.
     */
    private Transformer tooltipSupplier = (value) -> ImmutableList.of();
    private boolean omitLabel;
    private Choices valueSource;
    private final Function nameFormatter;
    /**
     * Defaults to 0, so the first value is used unless withInitialValue finds a match.
     */
    private int selectedIndex;

    public CycleButtonBuilder(Function function) {
        this.tooltipFactory = (Function<CycleButton, TextBuilder>) CycleButton::createValueLabel;
        // Starts with an empty list, so create throws unless values are set.
        this.valueSource = Choices.ofSingle(ImmutableList.of());
        this.nameFormatter = function;
    }

    public CycleButtonBuilder withValues(List values1, List values2) {
        this.valueSource = Choices.of(CycleButton.visibilityCheck, values1, values2);
        return this;
    }

    public CycleButtonBuilder withTooltip(Transformer tooltipSupplier) {
        this.tooltipSupplier = tooltipSupplier;
        return this;
    }

    @SafeVarargs
    public final CycleButtonBuilder withValueArray(Object... values) {
        return this.withValueList(ImmutableList.copyOf(values));
    }

    public CycleButtonBuilder withInitialValue(Object initialValue) {
        this.selectedValue = initialValue;
        int i;

        // With no match the index is kept but the value is still stored. Example: values [A, B]
        // and initial C give index 0 with value C.
        if ((i = this.valueSource.getSecond().indexOf(initialValue)) != -1) {
            this.selectedIndex = i;
        }

        return this;
    }

    public CycleButtonBuilder withTooltipFactory(Function tooltipFactory) {
        this.tooltipFactory = tooltipFactory;
        return this;
    }

    public CycleButtonBuilder withValueList(List values) {
        this.valueSource = Choices.ofSingle(values);
        return this;
    }

    public CycleButtonBuilder omitLabel() {
        this.omitLabel = true;
        return this;
    }

    public CycleButton build(int x, int y, int width, int height, TextNode message) {
        // A handler that does nothing, for buttons whose changes are read elsewhere.
        return this.create(x, y, width, height, message, (button, value) -> {
        });
    }

    public CycleButtonBuilder withConditionalValues(BooleanSupplier conditionalSupplier, List values1, List values2) {
        this.valueSource = Choices.of(conditionalSupplier, values1, values2);
        return this;
    }

    public CycleButton create(int x, int y, int width, int height, TextNode message, Handler handler) {
        List list;

        // An empty value list is rejected before any index is read.
        if ((list = this.valueSource.getSecond()).isEmpty()) {
            throw new IllegalStateException("No values for cycle button");
        }

        Object value;
        // An explicit initial value wins; otherwise the value at selectedIndex is used.
        TextNode nodeText2 = (TextNode) this.nameFormatter.apply(value = this.selectedValue != null ? this.selectedValue : list.get(this.selectedIndex));
        // Unless omitLabel is set, the value name is joined to the message through combineLabel.
        TextNode nodeText3 = this.omitLabel ? nodeText2 : ComponentFactory.combineLabel(message, nodeText2);
        return new CycleButton(x, y, width, height, nodeText3, message, this.selectedIndex, value, this.valueSource, this.nameFormatter, this.tooltipFactory, handler, this.tooltipSupplier, this.omitLabel);
    }
}
