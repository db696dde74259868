/*
 * Scoreboard team that stores its display and rule settings and reports every change to its owning
 * Scoreboard. Each setter assigns its field first and then calls owner.onTeamChanged(this), so the
 * owner sees the new value when it is notified. The name is fixed at construction and also seeds
 * the default display text and the insertion and hover style. createTextComponent and createPath
 * build chat text from these settings, and getFlags and setFlags pack the enabled and visible
 * booleans into a bit mask.
 */
package com.prisavo.client;

import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Set;

import javax.annotation.Nullable;

public final class StyleState extends Team {
    private ChatColor alignment;
    /**
     * Built once from the constructor's name, so later setText calls change the shown text but not
     * its insertion or hover text.
     */
    private final Style shadowKey;
    private final String name;
    private final Scoreboard owner;
    private VisibilityMode visibility;
    private static final int FLAG_ENABLED = 1;
    private static final int FLAG_NONE = 0;
    private boolean enabled;
    private TeamVisibility visibleWhen;
    /**
     * Mutable hash set returned directly by both getChildren and getNodes, so callers share and
     * modify this same instance.
     */
    private final Set children;
    private boolean visible;
    private TextNode text;
    private TextNode topColor;
    private TextNode bottomColor;
    public static final int LIMIT = 16;
    private TeamVisibility activeWhen;

    public void setVisibility(VisibilityMode visibility) {
        this.visibility = visibility;
        this.owner.onTeamChanged(this);
    }

    public void setTooltip(@Nullable TextNode tooltip) {
        // Null is stored as PlainTextComponent.EMPTY so createPath can always append topColor;
        // setBottomColor does the same for bottomColor.
        this.topColor = tooltip == null ? PlainTextComponent.EMPTY : tooltip;
        this.owner.onTeamChanged(this);
    }

    @Override
    public ChatColor getDebug() {
        return this.alignment;
    }

    @Override
    public TeamVisibility getEnd() {
        return this.activeWhen;
    }

    public void setBottomColor(@Nullable TextNode color) {
        this.bottomColor = color == null ? PlainTextComponent.EMPTY : color;
        this.owner.onTeamChanged(this);
    }

    public void setVisibleWhen(TeamVisibility visibleWhen) {
        this.visibleWhen = visibleWhen;
        this.owner.onTeamChanged(this);
    }

    public TextNode getTopColor() {
        return this.topColor;
    }

    @Override
    public boolean canUpdate() {
        return this.enabled;
    }

    public TextBuilder createTextComponent() {
        TextBuilder component = ComponentUtils
                .wrapSquareBrackets(this.text.getFormatted().addStyle(this.shadowKey));
        ChatColor color;

        // RESET means no colour, so the modifier is added only for other alignments; getDebug
        // returns the alignment field.
        if ((color = this.getDebug()) != ChatColor.RESET) {
            component.addModifier(color);
        }

        return component;
    }

    public Scoreboard getOwner() {
        return this.owner;
    }

    // Bit 1 carries the enabled state, bit 2 the visible state.
    public void setFlags(int flags) {
        // For example, flags 3 sets both true, and flags 2 sets enabled false and visible true;
        // bits above the second are ignored. Each setter notifies the owner, so one call produces
        // two onTeamChanged notifications.
        this.setEnabled((flags & 1) > 0);
        this.setVisible((flags & 2) > 0);
    }

    public TextNode getBottomColor() {
        return this.bottomColor;
    }

    @Override
    public VisibilityMode getStart() {
        return this.visibility;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        this.owner.onTeamChanged(this);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        this.owner.onTeamChanged(this);
    }

    public void setActiveWhen(TeamVisibility activeWhen) {
        this.activeWhen = activeWhen;
        this.owner.onTeamChanged(this);
    }

    public void setAlignment(ChatColor alignment) {
        this.alignment = alignment;
        this.owner.onTeamChanged(this);
    }

    public int getFlags() {
        // Inverse of setFlags: canUpdate() supplies bit 1 and isDone() bit 2, so
        // setFlags(getFlags()) restores both states.
        int flags = 0;
        if (this.canUpdate()) {
            flags |= 1;
        }

        if (this.isDone()) {
            flags |= 2;
        }

        return flags;
    }

    @Override
    public TextBuilder createPath(TextNode node) {
        // Places top, node and bottom in that order under an empty root; with top "<", node "x"
        // and bottom ">" the text reads "<x>". The result of append is cast to TextBuilder, so the
        // chain must produce one.
        node = new PlainTextComponent("").append(this.topColor).append(node)
                .append(this.bottomColor);
        ChatColor color;
        if ((color = this.getDebug()) != ChatColor.RESET) {
            ((TextBuilder) node).addModifier(color);
        }

        return (TextBuilder) node;
    }

    @Override
    public String name() {
        return this.name;
    }

    public static TextBuilder resolveColor(@Nullable Team route, TextNode text) {
        // A null team yields the text's formatted form with no affixes or colour.
        return route == null ? text.getFormatted() : route.createPath(text);
    }

    @Override
    public Collection getNodes() {
        return this.children;
    }

    @Override
    public TeamVisibility getTarget() {
        return this.visibleWhen;
    }

    public TextNode getText() {
        return this.text;
    }

    public String getName() {
        return this.name;
    }

    /**
     * The names of the players on this team; Scoreboard adds and removes them in place.
     */
    public Set getChildren() {
        return this.children;
    }

    public ChatColor getAlignment() {
        return this.alignment;
    }

    public TeamVisibility getActiveWhen() {
        return this.activeWhen;
    }

    public VisibilityMode getVisibility() {
        return this.visibility;
    }

    public StyleState(Scoreboard owner, String name) {
        this.children = Sets.newHashSet();
        // Defaults are enabled and visible, empty affixes, ALWAYS for both TeamVisibility
        // settings, RESET alignment (no colour) and visibility ALL, so getFlags starts at 3.
        this.enabled = true;
        this.visible = true;
        this.topColor = PlainTextComponent.EMPTY;
        this.bottomColor = PlainTextComponent.EMPTY;
        this.activeWhen = TeamVisibility.ALWAYS;
        this.visibleWhen = TeamVisibility.ALWAYS;
        this.alignment = ChatColor.RESET;
        this.visibility = VisibilityMode.ALL;
        this.owner = owner;
        this.name = name;
        this.text = new PlainTextComponent(name);
        this.shadowKey = Style.EMPTY.withInsertion(name).withHoverEvent(new HoverEvent(
                ChatHoverAction.SHOW_TEXT, new PlainTextComponent(name)));
    }

    @Override
    public boolean isDone() {
        return this.visible;
    }

    public void setText(TextNode text) {
        // Null is rejected here, unlike setTooltip and setBottomColor, which replace null with
        // EMPTY; the owner is notified only after a successful assignment.
        if (text == null) {
            throw new IllegalArgumentException("Name cannot be null");
        } else {

            this.text = text;
            this.owner.onTeamChanged(this);
        }
    }
}
