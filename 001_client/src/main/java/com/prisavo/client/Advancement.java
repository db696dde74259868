/*
 * Holds one node of an advancement tree: its id, parent, optional display, rewards, criteria and
 * requirement groups, plus a tooltip built once in the constructor. Constructing a node with a
 * parent adds it to that parent's children, so trees are formed by building parents before
 * children. Identity is the id alone, and toNetworkPacket turns the node into a packet that names
 * its parent by id.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Sets;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.function.UnaryOperator;

import javax.annotation.Nullable;

public final class Advancement
{
    private final Advancement parent;
    private final AdvancementDisplay display;
    private final AdvancementRewards rewards;
    private final ResourceLocation id;

    private final Map criteria;

    private final String[][] requirements;
    /**
     * Filled only through addChild, which each child's constructor calls on its parent; the linked
     * set keeps creation order and drops repeats of an equal advancement.
     */
    private final Set children = Sets.newLinkedHashSet();
    private final TextNode tooltip;

    public Iterable getChildren()
    {
        return this.children;
    }

    @Nullable
    public Advancement getParent()
    {
        return this.parent;
    }

    @Nullable
    public AdvancementDisplay getDisplay()
    {
        return this.display;
    }

    public AdvancementRewards getRewards()
    {
        return this.rewards;
    }

    @Override
    public String toString()
    {
        return "SimpleAdvancement{id=" + this.getId() + ", parent=" + (this.parent == null ? "null" : this.parent.getId()) + ", display=" + this.display + ", rewards=" + this.rewards + ", criteria=" + this.criteria + ", requirements=" + Arrays.deepToString(this.requirements) + "}";
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        else if (!(other instanceof Advancement))
        {
            return false;
        }
        else
        {
            Advancement advancement = (Advancement)other;
            // Equality, like hashCode, uses the id alone, so advancements with one id but
            // different parents or criteria count as equal.
            return this.id.equals(advancement.id);
        }
    }

    @Override
    public int hashCode()
    {
        return this.id.hashCode();
    }

    public ResourceLocation getId()
    {
        return this.id;
    }

    public Advancement(ResourceLocation advancementId, @Nullable Advancement parentAdvancement, @Nullable AdvancementDisplay displayInfo, AdvancementRewards rewardsData, Map criteriaMap, String[][] requirementGroups)
    {
        this.id = advancementId;
        this.display = displayInfo;
        // The criteria map is copied into an immutable map, while the requirement array is kept as
        // passed and handed out as is by getRequirements.
        this.criteria = ImmutableMap.copyOf(criteriaMap);
        this.parent = parentAdvancement;
        this.rewards = rewardsData;
        this.requirements = requirementGroups;

        if (parentAdvancement != null)
        {
            parentAdvancement.addChild(this);
        }

        if (displayInfo == null)
        {
            // Without a display, the tooltip is just the id as plain text.
            this.tooltip = new PlainTextComponent(advancementId.toString());
        }
        else
        {
            TextNode title = displayInfo.getTitle();
            ChatColor rarityColor = displayInfo.getIcon().getRarityColor();
            // The hover text is the title styled in the icon's rarity color, a newline, then the
            // description; the shown text is the title in square brackets with that color.
            TextBuilder tooltipContent = ComponentUtils.applyStyle(title.getFormatted(), Style.EMPTY.withColorFormat(rarityColor)).addText("\n").append(displayInfo.getDescription());
            this.tooltip = ComponentUtils.wrapSquareBrackets(title.getFormatted().transform((UnaryOperator<Style>) style -> style.withHoverEvent(new HoverEvent(ChatHoverAction.SHOW_TEXT, tooltipContent)))).addModifier(rarityColor);
        }
    }

    public Map getCriteria()
    {
        return this.criteria;
    }

    public int getRequirementCount()
    {
        return this.requirements.length;
    }

    public void addChild(Advancement child)
    {
        this.children.add(child);
    }

    public TextNode getTooltip()
    {
        return this.tooltip;
    }

    public String[][] getRequirements()
    {
        return this.requirements;
    }

    public AdvancementPacket toNetworkPacket()
    {
        return new AdvancementPacket(this.parent == null ? null : this.parent.getId(), this.display, this.rewards, this.criteria, this.requirements);
    }
}
