package com.prisavo.client;

import com.google.common.base.Preconditions;

import java.util.Arrays;

public final class LayoutBuilder
{

    public LayoutBox build()
    {
        Preconditions.checkState(!this.container.getRows().isEmpty());

        // Sum of all rows plus the spacing between them
        double totalWeight = this.container.getRows().stream().mapToDouble(EntryPool::getBonusWeight).sum();
        totalWeight += this.container.getSpacing() * (this.container.getRows().size() - 1);

        this.container.setHeight((int) totalWeight);
        return this.container;
    }

    public LayoutBuilder setSpacing(int margin)
    {
        Preconditions.checkArgument(margin > 0);
        this.container.setSpacing(margin);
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
        Preconditions.checkState(this.container.getWidth() != -1 && this.container.getSpacing() != -1);

        for (HudOverlay child : children)
        {
            child.setColorScheme(this.container);
            child.setSource(this.host);
        }

        // Each child gets an equal share of the width left after spacing
        float relative = (float) (this.container.getWidth() - this.container.getSpacing() * (children.length - 1)) / children.length;
        float width = (float) Arrays.stream(children).mapToDouble(HudOverlay::getSize).max().orElse(0);

        this.container.getRows().add(new EntryPool(children, relative, width));
        return this;
    }


    public LayoutBuilder setMargin(int margin)
    {
        Preconditions.checkArgument(margin > 0);
        this.container.setMargin(margin);
        return this;
    }
}
