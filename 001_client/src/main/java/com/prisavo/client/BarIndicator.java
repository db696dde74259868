/*
 * A widget that draws a bar filled to the fraction given by valueSupplier, with the background
 * colour in the unfilled rest. Vertical bars fill upward from the bottom and horizontal bars fill
 * leftward from the right edge. Size follows the ORIENTATION property, and the hover tooltip is
 * rebuilt each time by handing an empty list to tooltipProvider.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class BarIndicator extends AbstractWidget
{
    public Consumer tooltipProvider;
    public final Supplier valueSupplier;

    public BarIndicator(Supplier valueSupplier, String name, String... tags)
    {
        // The default provider calls ImmutableList.of on the list and drops the result, so nothing
        // is added and no tooltip appears.
        this(valueSupplier, (Consumer<List>) ImmutableList::of, name, tags);
    }

    @Override
    public Dimensions computeDefaultSize()
    {
        Orientation orientation = (Orientation) getProperty(LayoutProperty.ORIENTATION);

        switch (orientation)
        {
            case HORIZONTAL:
                return new Dimensions(100, 20);

            case VERTICAL:
            // Any orientation other than HORIZONTAL gets the tall 20 by 100 size.
            default:
                return new Dimensions(20, 100);
        }
    }

    @Override
    public void render(PoseStack poseStack, double mouseX, double mouseY)
    {
        float floatValue = (Float) valueSupplier.get();
        Color fillColor = (Color) getProperty(LayoutProperty.FILL_COLOR);
        Color backgroundColor = (Color) getProperty(LayoutProperty.BACKGROUND);
        int min;

        if ((Orientation) getProperty(LayoutProperty.ORIENTATION) == Orientation.VERTICAL)
        {
            // The fill is capped at the bar height; a value of 0.25 on a 100-pixel bar gives 25
            // pixels of fill at the bottom and 75 of background above it.
            min = Math.min((int) (floatValue * (float) size.height), size.height);
            DrawUtil.fillRect(x, y + (size.height - min), size.width, min, fillColor);
            DrawUtil.fillRect(x, y, size.width, size.height - min, backgroundColor);
        }
        else
        {
            min = Math.min((int) (floatValue * (float) size.width), size.width);
            // Horizontally the fill hugs the right edge: a width of 100 and a value of 0.25 fill
            // x+75 to x+100.
            DrawUtil.fillRect(x + size.width - min, y, min, size.height, fillColor);
            DrawUtil.fillRect(x, y, size.width - min, size.height, backgroundColor);
        }
    }

    public BarIndicator(Supplier valueSupplier, Consumer tooltipProvider, String name, String... tags)
    {
        super("bar-indicator", name, tags);
        this.valueSupplier = valueSupplier;
        this.tooltipProvider = tooltipProvider;
    }

    @Override
    public void renderTooltip(PoseStack poseStack, int mouseX, int mouseY)
    {
        if (DrawUtil.isPointInRect(mouseX, mouseY, x, y, size))
        {
            List list = new ArrayList();
            tooltipProvider.accept(list);
            if (!list.isEmpty())
                DrawUtil.drawTooltip(poseStack, list, mouseX, mouseY);
        }
    }

    public void setTooltipProvider(Consumer tooltipProvider)
    {
        this.tooltipProvider = tooltipProvider;
    }

    @Override
    public Dimensions computeMinSize()
    {
        // The minimum equals the default size, so layout cannot shrink the bar below it.
        return computeDefaultSize();
    }
}
