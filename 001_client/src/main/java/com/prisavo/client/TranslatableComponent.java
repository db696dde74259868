package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text looked up by key in the language table in use. The table's text may hold the arguments as
 * "%s" (next argument), "%1$s" (argument 1) and "%%" (a percent sign); a component argument keeps
 * its own style.
 */
public class TranslatableComponent extends BaseTextComponent {
    private static final Object[] NO_ARGS = new Object[0];
    private static final Pattern FORMAT_PATTERN = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
    private final String key;
    private final Object[] args;
    private List<TextBuilderResult> decomposedParts = ImmutableList.of();
    private Language decomposedWith;

    public TranslatableComponent(String key) {
        this(key, NO_ARGS);
    }

    public TranslatableComponent(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    public String getKey() {
        return this.key;
    }

    public Object[] getArgs() {
        return this.args;
    }

    private List<TextBuilderResult> getParts() {
        Language language = Language.getInstance();
        if (language != this.decomposedWith) {
            this.decomposedWith = language;
            String format = language.getValue(this.key);
            try {
                this.decomposedParts = this.decomposeTemplate(format);
            } catch (IllegalArgumentException e) {
                // A broken template shows as it stands.
                this.decomposedParts = ImmutableList.of(TextBuilderResult.of(format));
            }
        }
        return this.decomposedParts;
    }

    private List<TextBuilderResult> decomposeTemplate(String format) {
        ImmutableList.Builder<TextBuilderResult> parts = ImmutableList.builder();
        Matcher matcher = FORMAT_PATTERN.matcher(format);
        int next = 0;
        int position = 0;
        while (matcher.find(position)) {
            int start = matcher.start();
            int end = matcher.end();
            if (start > position) {
                parts.add(TextBuilderResult.of(format.substring(position, start)));
            }
            String type = matcher.group(2);
            if ("%".equals(type)) {
                parts.add(TextBuilderResult.of("%"));
            } else if ("s".equals(type)) {
                String index = matcher.group(1);
                parts.add(this.getArgument(index != null ? Integer.parseInt(index) - 1 : next++));
            } else {
                throw new IllegalArgumentException("Unsupported format: '" + matcher.group() + "' in " + format);
            }
            position = end;
        }
        if (position < format.length()) {
            parts.add(TextBuilderResult.of(format.substring(position)));
        }
        return parts.build();
    }

    private TextBuilderResult getArgument(int index) {
        if (index < 0 || index >= this.args.length) {
            throw new IllegalArgumentException("No argument " + (index + 1) + " for " + this.key);
        }
        Object arg = this.args[index];
        if (arg instanceof TextNode) {
            return (TextNode) arg;
        }
        return TextBuilderResult.of(arg == null ? "null" : arg.toString());
    }

    @Override
    public Optional lookupByKey(OptionalLookup lookup) {
        for (TextBuilderResult part : this.getParts()) {
            Optional result = part.findMatching(lookup);
            if (result.isPresent()) {
                return result;
            }
        }
        return Optional.empty();
    }

    @Override
    public Optional findByKey(NamedPartLookup lookup, Style style) {
        for (TextBuilderResult part : this.getParts()) {
            Optional result = part.visitMatching(lookup, style);
            if (result.isPresent()) {
                return result;
            }
        }
        return Optional.empty();
    }

    /**
     * A copy of this text (its siblings and style too) with arg after its arguments.
     */
    @Override
    public TranslatableComponent withArg(Object arg) {
        Object[] extended = Arrays.copyOf(this.args, this.args.length + 1);
        extended[this.args.length] = arg;
        TranslatableComponent copy = new TranslatableComponent(this.key, extended);
        copy.siblings.addAll(this.siblings);
        copy.setComponent(this.getStyle());
        return copy;
    }

    @Override
    public TranslatableComponent getFormattedSibling() {
        return new TranslatableComponent(this.key, this.args);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TranslatableComponent)) {
            return false;
        }
        TranslatableComponent component = (TranslatableComponent) other;
        return this.key.equals(component.key) && Arrays.equals(this.args, component.args) && super.equals(other);
    }

    @Override
    public int hashCode() {
        return 31 * (31 * super.hashCode() + this.key.hashCode()) + Arrays.hashCode(this.args);
    }

    @Override
    public String toString() {
        return "TranslatableComponent{key='" + this.key + "', args=" + Arrays.toString(this.args) + ", siblings=" + this.siblings + ", style=" + this.getStyle() + "}";
    }
}
