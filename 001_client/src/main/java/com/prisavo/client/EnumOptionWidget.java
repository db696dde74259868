/*
 * A toggle button that holds an enum value and shows the text that labelFunction returns for it. A
 * click only forwards the widget to onChange, if one is set, and reports the click as handled. The
 * value changes only through setValue, which also refreshes the text.
 */
package com.prisavo.client;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

public final class EnumOptionWidget extends ToggleButton
{
    public Enum value;
    public Function labelFunction;

    public Consumer onChange;

    public EnumOptionWidget(Enum value, Function labelFunction, String title, String... lines)
    {
        this(value, labelFunction, null, title, lines);
    }

    public EnumOptionWidget(Enum value, Function labelFunction, Consumer onChange, String title, String... lines)
    {
        // The first label is computed before any field is assigned, so labelFunction cannot rely
        // on this widget's state.
        super((String) labelFunction.apply(value), null, title, lines);
        this.value = value;
        this.clickHandler = (BiFunction<ToggleButton, MouseButton, Boolean>) this::handleClick;
        this.labelFunction = labelFunction;
        this.onChange = onChange;
    }

    private boolean handleClick(ToggleButton clicked, MouseButton mouseButton)
    {
        if (this.onChange != null)
        {
            this.onChange.accept(this);
        }

        return true;
    }

    public Enum getValue()
    {
        return this.value;
    }

    public void setValue(Enum newValue)
    {
        this.value = newValue;
        this.setText((String) this.labelFunction.apply(newValue));
    }
}
