/*
 * Scrolling list of item rows, each showing one block statistic and five item statistics in six
 * icon columns. The constructor builds the column lists and adds one row per item with a nonzero
 * count. Clicking a column header in clickEmptyArea goes through selectPower, which cycles the
 * sort state and re-sorts the rows. renderBackground draws the header icons from selectedIndex,
 * selected2 and state. renderDecorations maps the mouse to a row or a column to pick the tooltip
 * that drawIcon paints.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Comparator;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

public final class BeaconPowerPanel extends AbstractSelectionList
{

    public final Comparator comparator;
    /**
     * Sprite column per header column, one entry for each of the six stats; renderBackground draws
     * column l at u = 18 * powerOrder[l], so the value 3 gives u = 54.
     */
    private final int[] powerOrder = {3, 4, 1, 2, 5, 6};
    /**
     * Header column currently pressed, or -1 for none; set by clickEmptyArea and reset when the
     * player is dead.
     */
    public int selectedIndex = -1;
    /**
     * Sort state for selected2: -1 after a first click, 1 after a second click, 0 once the
     * selection is cleared.
     */
    public int state;
    public final List primaryPowers;
    public final List secondaryPowers;
    // The same two lists under the names ItemRowWidget reads: block stats, then item stats.
    public final List<StatMap> blockColumns;
    public final List<StatMap> itemColumns;
    @Nullable
    public StatMap selected2;
    public final StatsScreen screen2;

    public TextNode iconFor(Item item)
    {
        return item.getDescriptionComponent();
    }

    @Override
    public void renderDecorations(PoseStack poseStack, int mouseX, int mouseY)
    {
        if (mouseY >= this.top && mouseY <= this.bottom)
        {
            ItemRowWidget beaconscreen$effectslist$effectentry = (ItemRowWidget)this.getHovered();
            // Left edge of the centred row; both tooltip hit tests measure from here.
            int i = (this.width - this.getRowWidth()) / 2;
            if (beaconscreen$effectslist$effectentry != null)
            {
                // Only a 20-pixel strip, 40 to 60 pixels into the row, shows the item's
                // description.
                if (mouseX >= i + 40 && mouseX <= i + 40 + 20) {
                    TextNode text = this.iconFor(beaconscreen$effectslist$effectentry.getValue());
                    this.drawIcon(poseStack, text, mouseX, mouseY);
                }
            }
            else {
                TextNode text = null;
                int k = mouseX - i;

                for(int l = 0; l < this.powerOrder.length; ++l) {
                    int i1 = this.screen2.columnX(l);
                    // Header column l covers the 18 pixels ending at columnX(l); the first match
                    // wins, and no match leaves text null, which drawIcon ignores.
                    if (k >= i1 - 18 && k <= i1) {
                        text = this.powerAt(l).getStats();
                        break;
                    }
                }
                this.drawIcon(poseStack, text, mouseX, mouseY);
            }
        }
    }

    /**
     * Repeated clicks on one column go from -1 to 1 and then clear the selection; clicking a
     * different column always restarts at -1.
     */
    public void selectPower(StatMap power)
    {
        if (power != this.selected2)
        {
            this.selected2 = power;
            this.state = -1;
        }
        else if (this.state == -1)
        {
            this.state = 1;
        }
        else
        {
            this.selected2 = null;
            this.state = 0;
        }
        // Re-sorting after every state change lets the comparator, which was built over this
        // panel, see the new selection.
        this.getChildren().sort(this.comparator);
    }

    @Override
    public void renderHeader(PoseStack poseStack)
    {
        this.screen2.renderHeader(poseStack);
    }

    /**
     * Flat index with primaries first, then secondaries offset by the primary count, e.g.
     * the second item stat type gives 1 + 1 = 2. Returns -1 if the power is in neither list.
     */
    private int indexOfPower(StatMap power)
    {
        int i = this.primaryPowers.indexOf(power);
        if (i >= 0) {
            return i;
        } else {
            int j = this.secondaryPowers.indexOf(power);
            return j >= 0 ? j + this.primaryPowers.size() : -1;
        }
    }

    @Override
    public int getRowWidth()
    {
        return 375;
    }
    /**
     * Offsets the tooltip 12 pixels up and right of the cursor and pads its background by 3 pixels
     * around the text width.
     */
    public void drawIcon(PoseStack poseStack, @Nullable TextNode text, int x, int y)
    {
        if (text != null)
        {
            x += 12;
            y -= 12;
            this.fillGradientAtOffset(poseStack, x - 3,y - 3, x + StatsScreen.getFooterLayer(screen2).getWidth(text) + 3, y + 8 + 3, -1073741824, -1073741824);
            poseStack.pushPose();
            // Pushing the text forward on z keeps it above the list contents, and popPose restores
            // the previous transform.
            poseStack.translate(0.0D, 0.0D, 400.0D);
            StatsScreen.getOverlayLayer(screen2).drawText(poseStack, text, x,y, -1);
            poseStack.popPose();
        }
    }

    @Override
    public int getScrollbarPosition()
    {
        return this.width / 2 + 140;
    }


    public BeaconPowerPanel(StatsScreen screen, Minecraft mcIn)
    {
        super(mcIn, screen.width, screen.height, 32, screen.height - 64, 20);
        this.screen2 = screen;
        this.comparator = new SortComparator(this);
        this.primaryPowers = Lists.newArrayList();
        this.primaryPowers.add(Stat.BLOCKS_MINED);
        this.secondaryPowers = Lists.newArrayList(Stat.ITEM_BROKEN, Stat.USED_AMOUNT, Stat.ITEM_USED, Stat.ITEM_PICKED_UP, Stat.DROPPED);
        this.blockColumns = this.primaryPowers;
        this.itemColumns = this.secondaryPowers;
        this.setHeaderOffset(true, 20);
        // An identity set ensures that an item is added once, even when it qualifies through both
        // its item stats and its block.
        Set<Item> set = Sets.newIdentityHashSet();

        boolean flag;
        for (Item item : (Iterable<Item>) Registries.ITEM)
        {
            flag = false;
            for(StatMap statmap : (List<StatMap>) this.secondaryPowers)
            {
                // Any one of the five item stats with a positive count is enough to include the
                // item.
                if (statmap.contains(item) && screen.statsManager.getCount(statmap.getOrCreateStat(item)) > 0)
                {
                    flag = true;
                }
            }
            if (flag)
            {
                set.add(item);
            }
        }

        for (CustomBlock block : (Iterable<CustomBlock>) Registries.BLOCK)
        {
            flag = false;
            for(StatMap statmap1 : (List<StatMap>) this.primaryPowers)
            {
                if (statmap1.contains(block) && screen.statsManager.getCount(statmap1.getOrCreateStat(block)) > 0)
                {
                    flag = true;
                }
            }
            if (flag)
            {
                // Blocks are stored as their item form so that they share rows with plain items.
                set.add(block.getBlockType());
            }
        }

        // Air is removed so that it never gets a row, even when it has recorded stats.
        set.remove(Items.AIR);

        for(Item item1 : set)
        {
            this.addEntry(new ItemRowWidget(this, item1));
        }

    }

    @Override
    public void renderBackground(PoseStack poseStack, int mouseX, int mouseY, BufferPool bufferPool)
    {
        if (!this.minecraft.player.isAlive()) this.selectedIndex = -1;

        int j, k, l, i1;

        for(l = 0; l < this.powerOrder.length; ++l) {
            // Slot backgrounds are drawn from v = 0 when a slot is pressed and from v = 18
            // otherwise.
            this.screen2.drawIcon(poseStack, mouseX + this.screen2.columnX(l) - 18, mouseY + 1, 0, this.selectedIndex == l ? 0 : 18);
        }

        if (this.selected2 != null)
        {
            l = this.screen2.columnX(this.indexOfPower(this.selected2)) - 36;
            // The sort arrow uses u = 36 for state 1 and u = 18 for every other state.
            i1 = this.state == 1 ? 2 : 1;
            this.screen2.drawIcon(poseStack, mouseX + l, mouseY + 1, 18 * i1, 0);
        }

        for(l = 0; l < this.powerOrder.length; ++l) {
            // A pressed slot shifts its icon down and right by one pixel.
            j = this.selectedIndex == l ? 1 : 0;
            k = this.powerOrder[l];
            this.screen2.drawIcon(poseStack, mouseX + this.screen2.columnX(l) - 18 + j, mouseY + 1 + j, 18 * k, 18);
        }

    }

    @Override
    public void clickEmptyArea(int mouseX, int index)
    {
        this.selectedIndex = -1;

        for(int i = 0; i < this.powerOrder.length; ++i) {
            // Clicks have a 36-pixel window ending at columnX(i), wider than the 18-pixel window
            // used for tooltips.
            int j = mouseX - this.screen2.columnX(i);
            if (j >= -36 && j <= 0) {
                this.selectedIndex = i;
                break;
            }
        }

        if (this.selectedIndex >= 0) {
            StatMap statmap = this.powerAt(this.selectedIndex);
            this.selectPower(statmap);
            this.minecraft.getSoundManager().play(PositionedSoundInstance.createMasterDefault(SoundEventKeys.UI_BUTTON_CLICK, 1.0F));
        }

    }



    private StatMap powerAt(int index)
    {
        // Indexes 0 to primaryPowers.size()-1 are primaries and later indexes are secondaries, so
        // index 1 here gives the first item stat.
        return index < this.primaryPowers.size() ? (StatMap) this.primaryPowers.get(index) : (StatMap) this.secondaryPowers.get(index - this.primaryPowers.size());
    }



}
