/*
 * Screen position of a HUD element, stored as offsets plus alignment flags under Gson names.
 * getXOffset and getYOffset turn an offset into a coordinate against a given width or height.
 * validate replaces negative offsets, and reset restores the default top-left placement.
 */
package com.prisavo.client;

import com.google.gson.annotations.SerializedName;

public final class HudLayout
{
    @SerializedName("x")
    private int x;
    @SerializedName("y")
    private int y;
    @SerializedName("centerAligned")
    private boolean centerAligned;
    @SerializedName("rightAligned")
    private boolean rightAligned;
    @SerializedName("middleAligned")
    private boolean middleAligned;
    @SerializedName("bottomAligned")
    private boolean bottomAligned;

    /**
     * Gson uses this no-argument constructor, so fields absent from the JSON keep the defaults set
     * by reset.
     */
    public HudLayout()
    {
        this.reset();
    }

    public boolean isCenterAligned()
    {
        return this.centerAligned;
    }

    public boolean isMiddleAligned()
    {
        return this.middleAligned;
    }

    public boolean isRightAligned()
    {
        return this.rightAligned;
    }

    public boolean isBottomAligned()
    {
        return this.bottomAligned;
    }

    public void setX(int x)
    {
        this.x = x;
    }

    public void setY(int y)
    {
        this.y = y;
    }

    public void setCenterAligned(boolean centerAligned)
    {
        this.centerAligned = centerAligned;
    }

    public void setRightAligned(boolean rightAligned)
    {
        this.rightAligned = rightAligned;
    }

    public void setMiddleAligned(boolean middleAligned)
    {
        this.middleAligned = middleAligned;
    }

    public void setBottomAligned(boolean bottomAligned)
    {
        this.bottomAligned = bottomAligned;
    }

    public int getXOffset(int width)
    {
        var offset = this.x;

        // Center wins over right when both are set. With width 200 and x 5, centered gives 105,
        // right-aligned gives 205, and otherwise the result is 5.
        if (this.centerAligned)
            offset = width / 2 + this.x;
        else if (this.rightAligned)
            offset = width + this.x;

        return offset;
    }

    public int getYOffset(int height)
    {
        var offset = this.y;

        // Middle wins over bottom. With height 100 and y -10, bottom alignment gives 90.
        if (this.middleAligned)
            offset = height / 2 + this.y;
        else if (this.bottomAligned)
            offset = height + this.y;

        return offset;
    }

    /**
     * Negative offsets become 2 whatever the alignment flags are.
     */
    public void validate()
    {
        if (this.x < 0)
            this.x = 2;

        if (this.y < 0)
            this.y = 2;
    }

    public void reset()
    {
        this.x = 2;
        this.y = 2;

        this.centerAligned =
        this.rightAligned =
        this.middleAligned =
        this.bottomAligned = false;
    }
}
