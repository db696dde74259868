/*
 * Builds a LayoutBox from rows of HudOverlay children. setMargin and setSpacing must be called
 * before addChildren, whose state check needs both the segment count and the speed set to values
 * other than -1. Each addChildren call binds its children to the box and the host and appends one
 * EntryPool row. build then sets the box length to the summed row weights plus the spacing between
 * rows.
 */
package com.prisavo.client;

import com.google.common.base.Preconditions;

import java.util.Arrays;

public final class LayoutBuilder
{

    public LayoutBox build()
    {
        Preconditions.checkState(!this.container.getChildren().isEmpty());

        // Sum of all rows plus the spacing between them
        double totalWeight = this.container.getChildren().stream().mapToDouble(EntryPool::getBonusWeight).sum();
        totalWeight += this.container.getSpeed() * (this.container.getChildren().size() - 1);

        // The cast truncates the fraction, so a total of 95.7 gives a length of 95.
        this.container.setLength((int) totalWeight);
        return this.container;
    }

    public LayoutBuilder setSpacing(int margin)
    {
        Preconditions.checkArgument(margin > 0);
        this.container.setSpeed(margin);
        return this;
    }

    private final SettingsScreen3 host;
    private LayoutBox container;

    public LayoutBuilder(SettingsScreen3 host)
    {
        this.host = host;
        this.container = new LayoutBox(DrawHelper2.decryptString(""), ServerData.decode(""));
    }

    public LayoutBuilder addChildren(HudOverlay... children)
    {
        Preconditions.checkState(this.container.getSegmentCount() != -1 && this.container.getSpeed() != -1);

        for (HudOverlay child : children)
        {
            child.setColorScheme(this.container);
            child.setSource(this.host);
        }

        // Each child gets an equal share of the width left after spacing
        float relative = (float) (this.container.getSegmentCount() - this.container.getSpeed() * (children.length - 1)) / children.length;
        float width = (float) Arrays.stream(children).mapToDouble(HudOverlay::getSize).max().orElse(0);

        this.container.getChildren().add(new EntryPool(children, relative, width));
        return this;
    }


    public LayoutBuilder setMargin(int margin)
    {
        Preconditions.checkArgument(margin > 0);
        this.container.setSegmentCount(margin);
        return this;
    }
}
