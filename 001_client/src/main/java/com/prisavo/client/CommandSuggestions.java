/*
 * Drives command completion for an EditBox. updateSuggestions parses the text with the
 * connection's command dispatcher when it starts with '/' or assumeCommand is set, caches the
 * ParseResults and requests completions asynchronously; otherwise it suggests from the command
 * source's tags. When a request finishes, onSuggestionsDone fills formattedSuggestions with parse
 * errors or usage hints and may open a SuggestionWidget through showSuggestions. render draws that
 * widget if present and otherwise the formatted lines. formatText, installed as the box formatter
 * by the constructor, colours the typed text from the cached parse.
 */
package com.prisavo.client;

import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.ParsedArgument;
import com.mojang.brigadier.context.SuggestionContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.annotation.Nullable;

public final class CommandSuggestions
{
    /**
     * Latest completion request; it is replaced on command-mode and tag-suggestion paths of
     * updateSuggestions and is read by showSuggestions only once done.
     */
    @Nullable
    private CompletableFuture pendingSuggestions;
    private final boolean suggestAtCursor;
    public final int maxSuggestions;
    private int suggestionWidth;
    public final boolean anchorTop;
    private static final Pattern WHITESPACE_PATTERN;
    public final Screen2 screen;
    private final boolean assumeCommand;
    /**
     * When true, updateSuggestions keeps the inline suggestion and the open panel, and requests
     * nothing new in command mode while that panel exists.
     */
    public boolean keepSuggestions;
    @Nullable
    public SuggestionWidget suggestionPanel;
    public final Minecraft host;
    public final EditBox input;
    private int anchorX;
    /**
     * Error or usage lines that render draws when no panel is open; they are cleared on every
     * updateSuggestions call.
     */
    private final List formattedSuggestions = Lists.newArrayList();
    public final int maxWidth;
    private boolean autoSuggest;
    /**
     * Parse of the current text, reused until the text no longer matches the reader's string.
     */
    @Nullable
    private ParseResults parseResults;
    private static final List ARGUMENT_STYLES;
    private static final Style ERROR_STYLE;
    private static final Style SYNTAX_STYLE;
    public final int lineHeight;
    public final TextRenderer renderer;

    static
    {
        WHITESPACE_PATTERN = Pattern.compile("(\\s+)");
        // Five argument colours that formatArguments cycles through.
        ARGUMENT_STYLES = Stream.of(ChatColor.AQUA, ChatColor.YELLOW, ChatColor.GOLD, ChatColor.GREEN,
            ChatColor.LIGHT_PURPLE)
            .map(Style.EMPTY::withColorFormat)
            .collect(ImmutableList.toImmutableList());
        ERROR_STYLE = Style.EMPTY.withColorFormat(ChatColor.RED);
        SYNTAX_STYLE = Style.EMPTY.withColorFormat(ChatColor.GRAY);
    }

    public boolean keyPressed(
        int keyCode,
        int scanCode,
        int modifiers)
    {
        // The open panel gets the key first; only if the panel does not handle it can key code 258
        // on the focused input open the panel.
        if(this.suggestionPanel != null && this.suggestionPanel.keyPressed(keyCode, scanCode, modifiers))
        {
            return true;
        }
        if(this.screen.getFocused() == this.input && keyCode == 258)
        {
            this.showSuggestions(true);
            return true;
        }
        return false;
    }

    public void render(
        PoseStack poseStack,
        int mouseX,
        int mouseY)
    {
        if(this.suggestionPanel != null)
        {
            this.suggestionPanel.render(poseStack, mouseX, mouseY);
            return;
        }
        int n = 0;
        final Iterator iterator = this.formattedSuggestions.iterator();
        while(iterator.hasNext())
        {
            final OrderedText formattedText = (OrderedText)iterator.next();
            // Rows are 12 pixels apart: when anchored to the top they stack upward from height
            // minus 27 (a height of 240 gives 213, 201, ...), otherwise they stack downward from
            // 72.
            final int n2 = this.anchorTop ? (this.screen.height - 14 - 13 - 12 * n) : (72 + 12 * n);
            DrawHelper.fill(poseStack, this.anchorX - 1, n2, this.anchorX + this.suggestionWidth + 1, n2 + 12,
                this.maxWidth);
            this.renderer.drawText(poseStack, formattedText, this.anchorX, n2 + 2, -1);
            ++n;
        }
    }

    private static int leadingWhitespace(String string)
    {
        if(Strings.isNullOrEmpty(string))
        {
            return 0;
        }
        int end = 0;
        final Matcher matcher = CommandSuggestions.WHITESPACE_PATTERN
            .matcher(string);
        while(matcher.find())
        {
            end = matcher.end();
        }
        return end;
    }

    private OrderedText formatText(
        final String string,
        final int start)
    {
        // Without a parse, the text is shown in the empty style.
        if(this.parseResults != null)
        {
            return formatArguments(this.parseResults, string, start);
        }
        return OrderedText.of(string, Style.EMPTY);
    }

    private static OrderedText formatArguments(
        ParseResults parseResults,
        String input,
        int start)
    {
        final List list = Lists.newArrayList();
        int i = 0;
        int currentColor = -1;
        // start is the offset of the shown text within the full command, so argument ranges are
        // shifted by it and clipped to the shown part.
        for(final Object argument : parseResults.getContext().getLastChild().getArguments()
            .values())
        {
            // The colour index advances before the skip checks, so each argument keeps the colour
            // of its position even when it is off-screen.
            ++currentColor;
            final ParsedArgument parsedArgument = (ParsedArgument)argument;
            if(currentColor >= CommandSuggestions.ARGUMENT_STYLES.size())
            {
                currentColor = 0;
            }
            // Example: shown text "tp @p 1" at start 0, with arguments at [3,5) and [6,7), yields
            // gray "tp ", aqua "@p", gray " ", yellow "1".
            final int max = Math.max(parsedArgument.getRange().getStart() - start, 0);
            if(max >= input.length())
            {
                break;
            }
            final int min = Math.min(parsedArgument.getRange().getEnd() - start, input.length());
            if(min <= 0)
            {
                continue;
            }
            list.add(OrderedText.of(input.substring(i, max), CommandSuggestions.SYNTAX_STYLE));
            list.add(OrderedText.of(input.substring(max, min),
                (Style)CommandSuggestions.ARGUMENT_STYLES.get(currentColor)));
            i = min;
        }
        // Unread input left after the parse is shown in the error style, preceded by any gray gap.
        if(parseResults.getReader().canRead())
        {
            final int max2 = Math.max(parseResults.getReader().getCursor() - start, 0);
            if(max2 < input.length())
            {
                final int min2 = Math.min(max2 + parseResults.getReader().getRemainingLength(), input.length());
                list.add(OrderedText.of(input.substring(i, max2), CommandSuggestions.SYNTAX_STYLE));
                list.add(OrderedText.of(input.substring(max2, min2), CommandSuggestions.ERROR_STYLE));
                i = min2;
            }
        }
        // Whatever is left after the last coloured part is gray.
        list.add(OrderedText.of(input.substring(i), CommandSuggestions.SYNTAX_STYLE));
        return OrderedText.concat(list);
    }

    public void updateSuggestions()
    {
        final String value = this.input.getValue();
        // Cached results are discarded once the text changes, which forces a fresh parse below.
        if(this.parseResults != null && !this.parseResults.getReader().getString().equals(value))
        {
            this.parseResults = null;
        }
        if(!this.keepSuggestions)
        {
            this.input.setSuggestion((String)null);
            this.suggestionPanel = null;
        }
        this.formattedSuggestions.clear();
        final StringReader stringReader = new StringReader(value);
        // A leading '/' is skipped so the dispatcher parses what follows; either the slash or
        // assumeCommand selects command mode.
        final boolean b = stringReader.canRead() && stringReader.peek() == '/';
        if(b)
        {
            stringReader.skip();
        }
        final boolean b2 = this.assumeCommand || b;
        final int highlightPos = this.input.getHighlightPos();
        if(b2)
        {
            final CommandDispatcher dispatcher = this.host.getConnection().commands.getDispatcher();
            if(this.parseResults == null)
            {
                this.parseResults = dispatcher.parse(stringReader, (Object)this.host.getConnection().commands.getSource());
            }
            // Nothing is requested while the highlight position is before this minimum, which is
            // the reader's cursor when suggestAtCursor is set and 1 otherwise.
            final int n = this.suggestAtCursor ? stringReader.getCursor() : 1;
            if(highlightPos < n || (this.suggestionPanel != null && this.keepSuggestions))
            {
                return;
            }
            this.pendingSuggestions = dispatcher.getCompletionSuggestions(this.parseResults, highlightPos);
            // The lambda reads the field rather than the future it was attached to, so a
            // completion from an older request only proceeds when the current request is done too.
            this.pendingSuggestions.thenRun((Runnable)() -> {
                if(!this.pendingSuggestions.isDone())
                {
                    return;
                }
                else
                {
                    this.onSuggestionsDone();
                    return;
                }
            });
        }
        else
        {
            // Outside command mode the builder starts at the last word before the cursor, and no
            // completion callback is attached, so the formatted lines stay empty.
            final String substring = value.substring(0, highlightPos);
            final int leadingWhitespace = leadingWhitespace(substring);
            final CommandsHandler commands = this.host.getConnection().commands;
            this.pendingSuggestions = SuggestionProvider2.suggestIterable(commands.getSource()
                .getTags(), new SuggestionsBuilder(substring, leadingWhitespace));
        }
    }

    public CommandSuggestions(Minecraft host,
        final Screen2 screen2,
        final EditBox input,
        final TextRenderer renderer,
        final boolean assumeCommand,
        final boolean suggestAtCursor,
        final int lineHeight,
        final int maxSuggestions,
        final boolean anchorTop,
        final int maxWidth)
    {
        this.host = host;
        this.screen = screen2;
        this.input = input;
        this.renderer = renderer;
        this.assumeCommand = assumeCommand;
        this.suggestAtCursor = suggestAtCursor;
        this.lineHeight = lineHeight;
        this.maxSuggestions = maxSuggestions;
        this.anchorTop = anchorTop;
        this.maxWidth = maxWidth;
        // Hooks formatText into the box so that its colouring reflects the cached parse.
        input.setFormatter((BiFunction<String, Integer, OrderedText>)this::formatText);
    }

    @Nullable
    public static String cutPrefix(
        final String prefix,
        final String string)
    {
        // Example: the prefix "minecraft:" and the string "minecraft:stone" give "stone"; a string
        // that does not match gives null.
        if(string.startsWith(prefix))
        {
            return string.substring(prefix.length());
        }
        return null;
    }

    private static OrderedText formatError(final CommandSyntaxException commandSyntaxException)
    {
        final TextNode component = ComponentUtils.asComponent(commandSyntaxException.getRawMessage());
        final String context = commandSyntaxException.getContext();
        // Without context only the raw message is shown; with it, the message, cursor and context
        // go into the command.context.parse_error translation.
        if(context == null)
        {
            return component.getContents();
        }
        return new TranslatableComponent("command.context.parse_error", component,
            (Object)commandSyntaxException.getCursor(), (Object)context).getContents();
    }

    private void addUsageSuggestions(ChatColor format)
    {
        // Needs parseResults to be set; onSuggestionsDone calls this only after a command-mode
        // request.
        final SuggestionContext suggestionContext = this.parseResults.getContext()
            .findSuggestionContext(this.input.getHighlightPos());
        final Map smartUsage = this.host.getConnection().commands.getDispatcher()
            .getSmartUsage(suggestionContext.parent, (Object)this.host.getConnection().commands.getSource());
        final List list = Lists.newArrayList();
        int max = 0;
        final Style colorFormat = Style.EMPTY.withColorFormat(format);
        for(final Map.Entry entry : (Set<Map.Entry>)smartUsage.entrySet())
        {
            // Literal nodes are left out, so only argument usage lines are listed.
            if(entry.getKey() instanceof LiteralCommandNode)
            {
                continue;
            }
            list.add(OrderedText.of((String)entry.getValue(), colorFormat));
            max = Math.max(max, this.renderer.measureString((String)entry.getValue()));
        }
        if(!list.isEmpty())
        {
            this.formattedSuggestions.addAll(list);
            // The left edge is clamped so the widest line stays inside the box: with the box
            // starting at 4, an inner width of 200 and a widest line of 50, a cursor at x 180 is
            // pulled back to 154.
            this.anchorX = MathUtils.clampInt(this.input.getCursorScreenX(suggestionContext.startPos), 0,
                this.input.getCursorScreenX(0) + this.input.getInnerWidth() - max);
            this.suggestionWidth = max;
        }
    }

    private List sortSuggestions(final Suggestions suggestions)
    {
        // Only the last word before the cursor, lowercased, is matched.
        final String substring = this.input.getValue().substring(0, this.input.getHighlightPos());
        final String substring2 = substring.substring(leadingWhitespace(substring)).toLowerCase(Locale.ROOT);
        final List list = Lists.newArrayList();
        final List list2 = Lists.newArrayList();
        for(final Suggestion suggestion : suggestions.getList())
        {
            // Suggestions that start with that word, or with it behind "minecraft:", come first,
            // and both groups keep their original order; for "st", "stone" and "minecraft:stone"
            // lead and "cobblestone" follows.
            if(suggestion.getText().startsWith(substring2) || suggestion.getText().startsWith("minecraft:" + substring2))
            {
                list.add(suggestion);
            }
            else
            {
                list2.add(suggestion);
            }
        }
        list.addAll(list2);
        return list;
    }

    public boolean mouseScrolled(double d)
    {
        // Scroll amounts are clamped to [-1,1]; without a panel the event is not consumed.
        return this.suggestionPanel != null && this.suggestionPanel.mouseScrolled(MathUtils.clampDouble(d, -1.0, 1.0));
    }

    public void showSuggestions(final boolean bl)
    {
        // Nothing happens until the pending request has finished and produced at least one
        // suggestion.
        if(this.pendingSuggestions != null && this.pendingSuggestions.isDone())
        {
            final Suggestions suggestions = (Suggestions)this.pendingSuggestions.join();
            if(suggestions.isEmpty())
            {
                return;
            }
            int max = 0;
            final Iterator iterator = suggestions.getList()
                .iterator();
            while(iterator.hasNext())
            {
                final Suggestion suggestion = (Suggestion)iterator.next();
                max = Math.max(max, this.renderer.measureString(suggestion.getText()));
            }
            // Uses the same clamping as addUsageSuggestions, based on the start of the suggestion
            // range and the widest suggestion.
            final int clampInt = MathUtils.clampInt(
                this.input.getCursorScreenX(suggestions.getRange().getStart()), 0,
                this.input.getCursorScreenX(0) + this.input.getInnerWidth() - max);
            // The panel sits at screen height minus 12 when anchored to the top, and at y 72
            // otherwise.
            final int n = this.anchorTop ? (this.screen.height - 12) : 72;
            this.suggestionPanel = new SuggestionWidget(this, clampInt, n, max, this.sortSuggestions(suggestions),
                bl);
        }
    }

    private void onSuggestionsDone()
    {
        // Errors are reported only while the highlight is at the end of the text.
        if(this.input.getHighlightPos() == this.input.getValue().length())
        {
            if(((Suggestions)this.pendingSuggestions.join()).isEmpty() && !this.parseResults.getExceptions()
                .isEmpty())
            {
                // Every literal-mismatch error is collapsed into one unknown-command line, while
                // each other exception gets its own line.
                int error = 0;
                for(final Map.Entry entry : (Set<Map.Entry>)this.parseResults
                    .getExceptions()
                    .entrySet())
                {
                    final CommandSyntaxException commandSyntaxException = (CommandSyntaxException)entry.getValue();
                    if(commandSyntaxException.getType() == CommandSyntaxException.BUILT_IN_EXCEPTIONS
                        .literalIncorrect())
                    {
                        ++error;
                    }
                    else
                    {
                        this.formattedSuggestions.add(formatError(commandSyntaxException));
                    }
                }
                if(error > 0)
                {
                    this.formattedSuggestions
                        .add(formatError(CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand()
                            .create()));
                }
            }
            else if(this.parseResults.getReader().canRead())
            {
                // When there are suggestions or no recorded exceptions, leftover unread input
                // becomes a single parse error line.
                this.formattedSuggestions.add(formatError(Commands.getParseException(this.parseResults)));
            }
        }
        // Error lines span the full screen width from x 0; addUsageSuggestions overrides both
        // values when it adds lines.
        this.anchorX = 0;
        this.suggestionWidth = this.screen.width;
        if(this.formattedSuggestions.isEmpty())
        {
            this.addUsageSuggestions(ChatColor.GRAY);
        }
        // The old panel is dropped and then reopened with false only when both auto-suggest and
        // the suggestions option are on.
        this.suggestionPanel = null;
        if(this.autoSuggest && this.host.options.suggestionsEnabled)
        {
            this.showSuggestions(false);
        }
    }

    public String getDisplayText()
    {
        if(this.suggestionPanel != null)
        {
            // The leading newline separates the panel narration from the text before it; with no
            // panel the text is empty.
            return "\n" + this.suggestionPanel.getNarrationMessage();
        }
        return "";
    }

    public void setAutoSuggest(final boolean autoSuggest)
    {
        // Turning auto-suggest off also closes the panel; turning it on shows nothing until the
        // next completed request.
        if((this.autoSuggest = autoSuggest) == false)
        {
            this.suggestionPanel = null;
        }
    }

    public boolean mouseClicked(
        final double d,
        final double d2,
        final int n)
    {
        // Coordinates are truncated to ints before being passed to the panel.
        return this.suggestionPanel != null && this.suggestionPanel.mouseClicked((int)d, (int)d2, n);
    }
}
