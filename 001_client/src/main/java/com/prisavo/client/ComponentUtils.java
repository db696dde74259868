/*
 * Builds chat text components by mapping collections of values into one component with separators,
 * sorting values before display, turning profiles and messages into text, and merging styles.
 * joinWith is the shared path for join, joinWithSeparator, joinOrDefault and formatSorted.
 * resolveComponent walks a component tree recursively, counting depth.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.Message;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.datafixers.DataFixUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Optional;
import java.util.function.Function;

import javax.annotation.Nullable;

public final class ComponentUtils
{
    public static final TextNode plainSeparator;
    public static final String separatorText = ", ";
    public static final TextNode coloredSeparator;
    
    /**
     * Sorts the strings and gives each the item color, joined by the colored separator; for
     * example {"b","a"} yields "a, b".
     */
    public static TextNode formatSortedList(final Collection<String> collection) {
        return formatSorted(collection, (java.util.function.Function<String, TextNode>)(items -> new PlainTextComponent(items).addModifier(ChatColor.itemColor)));
    }
     
    /**
     * Falls back from the name to the UUID text, then to "(unknown)", so a profile with neither
     * still yields text.
     */
    public static TextNode profileName(final GameProfile profile) {
        if (profile.getName() != null) {
            return new PlainTextComponent(profile.getName());
        }
        if (profile.getId() != null) {
            return new PlainTextComponent(profile.getId().toString());
        }
        return new PlainTextComponent("(unknown)");
    }
    
    public static TextNode join(final Collection<? extends TextNode> collection, final TextNode tag) {
        return joinWith(collection, tag, Function.identity());
    }
    
    public static TextBuilder joinWith(final Collection collection, final TextNode component, final Function function) {
        // Empty input gives a fresh empty component.
        if (collection.isEmpty()) {
            return new PlainTextComponent("");
        }
        // A single element comes back as its mapped component's getFormatted() result, with no
        // separator.
        if (collection.size() == 1) {
            return ((TextNode)function.apply(collection.iterator().next())).getFormatted();
        }
        final TextBuilder component2 = new PlainTextComponent("");
        boolean firstNo = true;
        for (final Object object : collection) {
            // The separator goes before every element but the first, so three items a, b, c get
            // two separators.
            if (!firstNo) {
                component2.append(component);
            }
            component2.append((TextNode)function.apply(object));
            firstNo = false;
        }
        return component2;
    }
     
    public static TextNode joinWithSeparator(final Collection collection, final Function function) {
        return (TextNode)joinWith(collection, ComponentUtils.coloredSeparator, function);
    }

    public static Optional<TextNode> resolveOptional(@Nullable final CommandSourceStack source, final Optional optional, @Nullable final Entity source2, final int n) throws CommandSyntaxException {
        return optional.isPresent() ? Optional.of(resolveComponent(source, (TextNode)optional.get(), source2, n)) : Optional.empty();
    }
     
    /**
     * length is the nesting depth, raised by one per recursive call; past 100 the component is
     * only formatted, without running command nodes or resolving siblings and hover text.
     */
    public static TextBuilder resolveComponent(@Nullable final CommandSourceStack source, final TextNode component, @Nullable final Entity source2, final int length) throws CommandSyntaxException {
        if (length > 100) {
            return component.getFormatted();
        }
        // Command-backed nodes build their own output from the source and entity; other nodes
        // contribute their own formatted part.
        final TextBuilder formatted = (component instanceof CommandExecutor2) ? ((CommandExecutor2)component).execute(source, source2, length + 1) : component.getFormattedSibling();
        for (final TextNode component2 : component.getSiblings()) {
            formatted.append(resolveComponent(source, component2, source2, length + 1));
        }
        return formatted.addStyle(resolveNested(source, component.getStyle(), source2, length));
    }
    
    /**
     * Lists.newArrayList copies the elements, so sorting leaves the caller's collection unchanged;
     * the elements must be mutually Comparable or the sort throws.
     */
    public static TextNode formatSorted(final Collection collection, final Function function) {
        if (collection.isEmpty()) {
            // Returns the shared EMPTY constant, unlike joinWith's fresh component.
            return PlainTextComponent.EMPTY;
        }
        if (collection.size() == 1) {
            return (TextNode)function.apply((Comparable)collection.iterator().next());
        }
        final ArrayList<Comparable> list = Lists.newArrayList((Iterable)collection);
        list.sort(Comparable::compareTo);
        return joinWithSeparator(list, function);
    }
    
    public static TextBuilder wrapSquareBrackets(final TextNode component) { return new TranslatableComponent("chat.square_brackets", component); }
     
    /**
     * Only show-text hover text is resolved, one level deeper; other styles return unchanged.
     */
    private static Style resolveNested(@Nullable final CommandSourceStack source, final Style n, @Nullable final Entity source2, final int length) throws CommandSyntaxException {
        HoverEvent hoverEvent;
        Object value;
        if ((hoverEvent = n.getHoverEvent()) != null && (value = hoverEvent.getValue(ChatHoverAction.SHOW_TEXT)) != null) {
            return n.withHoverEvent(new HoverEvent(ChatHoverAction.SHOW_TEXT, (TextNode)resolveComponent(source, (TextNode)value, source2, length + 1)));
        }
        return n;
    }
    public static TextBuilder joinOrDefault(final Collection<String> collection, final Optional optional, final Function function) {
        return joinWith(collection, (TextNode)DataFixUtils.orElse(optional, (Object)ComponentUtils.coloredSeparator), function);
    }
    
    /**
     * Keeps component as is when the style is empty or equal to its own, sets it when the
     * component has no style, else stores the merged style.
     */
    public static TextBuilder applyStyle(final TextBuilder component, final Style style) {
        if (style.isEmpty()) {
            return component;
        }
        final Style style2 = component.getStyle();
        if (style2.isEmpty()) {
            return component.setComponent(style);
        }
        if (style2.equals(style)) {
            return component;
        }
        return component.setComponent(style2.mergeWith(style));
    }
     
    /**
     * TextNode messages pass through; others become plain text from getString().
     */
    public static TextNode asComponent(final Message message) {
        if (message instanceof TextNode) {
            return (TextNode)message;
        }
        return new PlainTextComponent(message.getString());
    }
    
    static {
        plainSeparator = new PlainTextComponent(", ");
        coloredSeparator = new PlainTextComponent(", ").addModifier(ChatColor.separatorColor);
    }
}
