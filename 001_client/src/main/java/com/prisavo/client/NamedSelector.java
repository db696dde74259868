/*
 * Abstract text component that resolves to the joined results of a path expression applied to
 * targets chosen by subclasses. The expression string is parsed once at construction, and a syntax
 * error leaves parsed null. Execute runs each target through the expression and turns each result
 * tag into a string. When ordered, each string is parsed as a serialized component and joined with
 * the scope separator or a default. Otherwise the strings stay plain and are joined with the scope
 * separator or, if none resolves, a comma and space.
 */
package com.prisavo.client;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.datafixers.DataFixUtils;

import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class NamedSelector extends BaseTextComponent implements CommandExecutor2 {
    private static final Logger LOGGER;
    public final String name;
    @Nullable
    public final CommandChain parsed;
    public final boolean ordered;
    public final Optional scope;
    
    public NamedSelector(final String string, final boolean ordered, Optional scope) {
        this(string, parseSelector(string), ordered, scope);
    }
    
    public NamedSelector(final String name, @Nullable final CommandChain parsed, final boolean boolean3, Optional scope) {
        this.name = name;
        this.parsed = parsed;
        this.ordered = boolean3;
        this.scope = scope;
    }
    
    @Nullable
    private static CommandChain parseSelector(final String string) {
        try {
            final PathParser argumentParser = new PathParser();
            return argumentParser.parse(new StringReader(string));
        }
        catch (CommandSyntaxException exception) {
            return null;
        }
    }
    
    public abstract Stream<Tag> resolveTargets(final CommandSourceStack commandSourceStack) throws CommandSyntaxException;
    
    public String getName() {
        return this.name;
    }
    
    public boolean isOrdered() {
        return this.ordered;
    }
    
    @Override
    public TextBuilder execute(@Nullable final CommandSourceStack commandSourceStack, @Nullable final Entity entity, final int depth) throws CommandSyntaxException {
        // Without a source or a parsed expression nothing can be resolved, so an empty plain
        // component is returned instead of throwing.
        if (commandSourceStack == null || parsed == null) {
            return new PlainTextComponent("");
        }
        
        final Stream<String> stream = this.resolveTargets(commandSourceStack).flatMap(target -> {
            // A target the expression can't resolve is dropped instead of failing the whole
            // result.
            try {
                return parsed.resolveAll(target).stream();
            }
            catch (CommandSyntaxException exception) {
                return Stream.empty();
            }
        }).map(Tag::asString);
        if (ordered) {
            final TextNode textNode2 = DataFixUtils.orElse(ComponentUtils.resolveOptional(commandSourceStack, scope, entity, depth), ComponentUtils.plainSeparator);
            return stream.flatMap(string -> {
                try {
                    final TextBuilder mutableComponent2 = ComponentUtils.resolveComponent(commandSourceStack, ComponentSerializer.parse(string), entity, depth);
                    return Stream.of(mutableComponent2);
                }
                catch (Exception exception) {
                    NamedSelector.LOGGER.warn("Failed to parse component: {}", string, exception);
                    return Stream.of(new TextBuilder[0]);
                }
            }).reduce((left, right) -> left.append(textNode2).append(right)).orElseGet(() -> new PlainTextComponent(""));
        }
        // For results a and b with a resolved separator s, the result is a, then s, then b; an
        // empty stream gives an empty component.
        return ComponentUtils.resolveOptional(commandSourceStack, scope, entity, depth).map(textNode -> {
            final Stream<TextBuilder> stream3 = stream.map((Function<String, TextBuilder>)PlainTextComponent::new);
            return stream3.reduce((left, right) -> left.append(textNode).append(right)).orElseGet(() -> new PlainTextComponent(""));
        }).orElseGet(() -> new PlainTextComponent(stream.collect(Collectors.joining(", "))));
    }
    
    static {
        LOGGER = LogManager.getLogger();
    }
}
