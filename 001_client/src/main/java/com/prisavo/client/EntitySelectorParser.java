/*
 * Parses an entity selector argument from a Brigadier StringReader into an EntitySelector. The
 * input is either an '@' selector with an optional bracketed option list, or a plain name or UUID.
 * parse() drives the flow: parseSelectorType or parseNameOrUuid set the limit, sorter, entity type
 * and filter, and parseOptions hands each option to an action from EntitySelectorOptions, which
 * changes this parser through its setters. applyPredicates then folds the rotation and range
 * fields into the filter, and build() turns the collected fields into bounds, a position transform
 * and the result. During parsing the suggestor field is swapped at each step, so suggest() offers
 * completions for the spot where parsing stopped.
 */
package com.prisavo.client;

import com.google.common.primitives.Doubles;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;

import javax.annotation.Nullable;

/**
 * Holds mutable parse state; the constructor sets defaults and nothing resets them, so each field
 * reflects everything parsed and set on this instance so far.
 */
public final class EntitySelectorParser {
    public static final char HASH_CHAR = '#';
    public static final char EQUALS_CHAR = '=';
    public static final SimpleCommandExceptionType INVALID_ENTITY = new SimpleCommandExceptionType(new TranslatableComponent("argument.entity.invalid"));
    public static final DynamicCommandExceptionType UNKNOWN_SELECTOR = new DynamicCommandExceptionType(arg -> new TranslatableComponent("argument.entity.selector.unknown", arg));
    public static final SimpleCommandExceptionType SELECTOR_NOT_ALLOWED = new SimpleCommandExceptionType(new TranslatableComponent("argument.entity.selector.not_allowed"));
    public static final SimpleCommandExceptionType SELECTOR_MISSING = new SimpleCommandExceptionType(new TranslatableComponent("argument.entity.selector.missing"));
    public static final SimpleCommandExceptionType UNTERMINATED_OPTIONS = new SimpleCommandExceptionType(new TranslatableComponent("argument.entity.options.unterminated"));
    public static final DynamicCommandExceptionType VALUELESS_OPTION = new DynamicCommandExceptionType(arg -> new TranslatableComponent("argument.entity.options.valueless", arg));
    public static final BiConsumer NO_SORTER = (BiConsumer<Vector3, List>) (pos, entities) -> {};
    /**
     * Compares squared distances to pos, nearest first; squared distance orders the same as true
     * distance without a square root.
     */
    public static final BiConsumer ASCENDING_SORTER = (BiConsumer<Vector3, List>) (pos, entities) -> entities.sort((Comparator<Entity>) (first, second) -> Doubles.compare(first.distanceToSqr(pos), second.distanceToSqr(pos)));
    /**
     * Same as ASCENDING_SORTER with the arguments swapped, so the farthest entity comes first.
     */
    public static final BiConsumer DESCENDING_SORTER = (BiConsumer<Vector3, List>) (pos, entities) -> entities.sort((Comparator<Entity>) (first, second) -> Doubles.compare(second.distanceToSqr(pos), first.distanceToSqr(pos)));
    public static final BiConsumer RANDOM_SORTER = (BiConsumer<Vector3, List>) (pos, entities) -> Collections.shuffle(entities);
    /**
     * Completes with an empty suggestion set; used while an option value is being read and after
     * the closing bracket.
     */
    public static final BiFunction NO_SUGGESTIONS = (BiFunction<SuggestionsBuilder, Consumer, CompletableFuture>) (builder, consumer) -> builder.buildFuture();
    public static final char SELECTOR_CHAR = '@';
    private static final char NEAREST_PLAYER_CHAR = 'p';
    private static final char ALL_PLAYERS_CHAR = 'a';
    private static final char RANDOM_PLAYER_CHAR = 'r';
    private static final char ALL_ENTITIES_CHAR = 'e';
    private static final char SELF_CHAR = 's';
    public static final char NEGATION_CHAR = '!';
    private static final char OPTIONS_START = '[';
    private static final char OPTIONS_END = ']';
    private static final char OPTION_SEPARATOR = ',';
    private boolean constant;
    private BiConsumer sorter;
    private final StringReader reader;
    private final boolean allowSelectors;
    private int limit;
    private boolean single;
    @Nullable
    private String name;
    private int startCursor;
    @Nullable
    private UUID uuid;
    private Predicate filter;
    private DoubleRange targetType;
    private FloatRange xSort;
    private FloatRange ySort;
    private boolean complete;
    private boolean limited;
    /**
     * Null means unset; build() passes maxLevel, minLevel and startY to createBounds as the x, y
     * and z extents, in that order.
     */
    @Nullable
    private Double minLevel;
    @Nullable
    private Double maxLevel;
    private boolean usesPlayers;
    /**
     * Null means unset; when any is set, build() replaces the position's x, y and z with
     * minDistance, maxDistance and maxHeight respectively.
     */
    @Nullable
    private Double minDistance;
    @Nullable
    private Double maxDistance;
    @Nullable
    private Double maxHeight;
    private IntRange gamemodeFilter;
    @Nullable
    private EntityType entityType;
    private boolean negated;
    private boolean reversed;
    private boolean pathfinding;
    private boolean recursive;
    /**
     * Current completion callback used by suggest(); each parse step replaces it so a failure at
     * that point suggests what could come next.
     */
    private BiFunction suggestor;
    private boolean selfSelector;
    @Nullable
    private Double startY;
    private boolean selectorParsed;
    private boolean lowerOnly;
    private boolean dimensionLimited;
    private boolean exclusive;
    private boolean sortable;

    public void setConstant() {
        constant = true;
    }

    public void setMaxHeight(double maxHeight) {
        this.maxHeight = maxHeight;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setUsesPlayers(boolean usesPlayers) {
        this.usesPlayers = usesPlayers;
    }

    /**
     * After an option value, only a separator or the closing bracket may follow.
     */
    private CompletableFuture suggestOptionEnd(SuggestionsBuilder builder, Consumer consumer) {
        builder.suggest(String.valueOf(','));
        builder.suggest(String.valueOf(']'));
        return builder.buildFuture();
    }

    public EntitySelectorParser(StringReader reader) {
        this(reader, true);
    }

    public boolean isSortable() {
        return sortable;
    }

    /**
     * Defaults place no restriction: unbounded ranges, a filter that accepts every entity, no
     * sorting and no suggestions. With allowSelectors false, parse() rejects input starting with
     * '@'.
     */
    public EntitySelectorParser(StringReader reader, boolean allowSelectors) {
        targetType = DoubleRange.ANY;
        xSort = FloatRange.ANY;
        ySort = FloatRange.ANY;
        filter = entity -> true;
        sorter = NO_SORTER;
        gamemodeFilter = IntRange.ANY;
        suggestor = NO_SUGGESTIONS;
        this.reader = reader;
        this.allowSelectors = allowSelectors;
    }

    public boolean isExclusive() {
        return exclusive;
    }

    /**
     * Predicates are combined with and, so each call narrows the set of accepted entities.
     */
    public void addFilter(Predicate predicate) {
        filter = filter.and(predicate);
    }

    public void setNegated(boolean negated) {
        this.negated = negated;
    }

    public void setStartY(double startY) {
        this.startY = startY;
    }

    public boolean hasEntityType() {
        if (entityType != null) {
            return true;
        }
        return false;
    }

    public void setSingle() {
        single = true;
    }

    public void setXSort(FloatRange xSort) {
        this.xSort = xSort;
    }

    public void setEntityType(EntityType entityType) {
        this.entityType = entityType;
    }

    private CompletableFuture suggestOptionNames(SuggestionsBuilder builder, Consumer consumer) {
        EntitySelectorOptions.suggestNames(this, builder);
        return builder.buildFuture();
    }

    public void setMaxDistance(double maxDistance) {
        this.maxDistance = maxDistance;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    /**
     * Expects the '@' to be consumed already and reads one type character. 'p', 'a' and 'r'
     * restrict to players with limit 1 nearest, unlimited unsorted, and 1 random; 's' sets limit 1
     * and the self flag; 'e' allows unlimited entities and replaces, rather than ands, the filter
     * with an alive check.
     */
    public void parseSelectorType() throws CommandSyntaxException {
        selectorParsed = true;
        // Set before reading so that a missing character leaves the selector list as the
        // suggestion.
        suggestor = (BiFunction<SuggestionsBuilder, Consumer, CompletableFuture>) this::suggestSelectorTypes;

        if (!reader.canRead()) {
            throw SELECTOR_MISSING.createWithContext(reader);
        }

        int cursor = reader.getCursor();
        char selector = reader.read();

        if (selector == 'p') {
            limit = 1;
            usesPlayers = false;
            sorter = ASCENDING_SORTER;
            setEntityType(EntityType.PLAYER);
        } else if (selector == 'a') {
            limit = Integer.MAX_VALUE;
            usesPlayers = false;
            sorter = NO_SORTER;
            setEntityType(EntityType.PLAYER);
        } else if (selector == 'r') {
            limit = 1;
            usesPlayers = false;
            sorter = RANDOM_SORTER;
            setEntityType(EntityType.PLAYER);
        } else if (selector == 's') {
            limit = 1;
            usesPlayers = true;
            selfSelector = true;
        } else {
            if (selector != 'e') {
                // Rewinds so the error points at the bad character; input "@x" reports "@x".
                reader.setCursor(cursor);
                throw UNKNOWN_SELECTOR.createWithContext(reader, "@" + String.valueOf(selector));
            }
            limit = Integer.MAX_VALUE;
            usesPlayers = true;
            sorter = NO_SORTER;
            filter = (Predicate<Entity>) Entity::isAlive;
        }
        suggestor = (BiFunction<SuggestionsBuilder, Consumer, CompletableFuture>) this::suggestOpenBracket;

        // Options are optional; without '[' parsing stops here and any text after the type is left
        // unread.
        if (reader.canRead() && reader.peek() == '[') {
            reader.skip();
            suggestor = (BiFunction<SuggestionsBuilder, Consumer, CompletableFuture>) this::suggestOptionsOrEnd;
            parseOptions();
        }
    }

    public void setSuggestor(BiFunction suggestor) {
        this.suggestor = suggestor;
    }

    @Nullable
    public Double getMinLevel() {
        return minLevel;
    }

    public void setMinDistance(double minDistance) {
        this.minDistance = minDistance;
    }

    public void setGamemodeFilter(IntRange gamemodeFilter) {
        this.gamemodeFilter = gamemodeFilter;
    }

    public boolean isDimensionLimited() {
        return dimensionLimited;
    }

    public void setPathfinding(boolean pathfinding) {
        this.pathfinding = pathfinding;
    }

    public void setLowerOnly(boolean lowerOnly) {
        this.lowerOnly = lowerOnly;
    }

    /**
     * Consumes a '!' and the whitespace after it, returning true if one was found; leading
     * whitespace is skipped in both cases.
     */
    public boolean skipNegation() {
        reader.skipWhitespace();

        if (reader.canRead() && reader.peek() == '!') {
            reader.skip();
            reader.skipWhitespace();
            return true;
        }
        return false;
    }

    /**
     * Records the start cursor so name suggestions can replace the whole typed token, and starts
     * with suggestAll so empty input suggests both names and selectors.
     */
    public EntitySelector parse() throws CommandSyntaxException {
        startCursor = reader.getCursor();
        suggestor = (BiFunction<SuggestionsBuilder, Consumer, CompletableFuture>) this::suggestAll;

        if (reader.canRead() && reader.peek() == SELECTOR_CHAR) {
            // Checked before skipping '@', so the error context sits at the '@'.
            if (!allowSelectors) {
                throw SELECTOR_NOT_ALLOWED.createWithContext(reader);
            }
            reader.skip();
            parseSelectorType();
        } else {
            parseNameOrUuid();
        }
        // Must run after all options are parsed, because it reads the rotation and gamemode ranges
        // the options set.
        applyPredicates();
        return build();
    }

    public void setSorter(BiConsumer sorter) {
        this.sorter = sorter;
    }

    public void setRecursive(boolean recursive) {
        this.recursive = recursive;
    }

    public boolean isSelfSelector() {
        return selfSelector;
    }

    @Nullable
    public Double getMaxLevel() {
        return maxLevel;
    }

    public void setMinLevel(double minLevel) {
        this.minLevel = minLevel;
    }

    private CompletableFuture suggestEquals(SuggestionsBuilder builder, Consumer consumer) {
        builder.suggest(String.valueOf('='));
        return builder.buildFuture();
    }

    /**
     * Offers the five selector forms, each with a translated tooltip.
     */
    private static void suggestSelectors(SuggestionsBuilder builder) {
        builder.suggest("@p", new TranslatableComponent("argument.entity.selector.nearestPlayer"));
        builder.suggest("@a", new TranslatableComponent("argument.entity.selector.allPlayers"));
        builder.suggest("@r", new TranslatableComponent("argument.entity.selector.randomPlayer"));
        builder.suggest("@s", new TranslatableComponent("argument.entity.selector.self"));
        builder.suggest("@e", new TranslatableComponent("argument.entity.selector.allEntities"));
    }

    public boolean isConstant() {
        return constant;
    }

    public boolean isReversed() {
        return reversed;
    }

    public boolean isLowerOnly() {
        return lowerOnly;
    }

    public void setTargetType(DoubleRange targetType) {
        this.targetType = targetType;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    /**
     * Used right after '[', where either an immediate ']' or an option name may come.
     */
    private CompletableFuture suggestOptionsOrEnd(SuggestionsBuilder builder, Consumer consumer) {
        builder.suggest(String.valueOf(']'));
        EntitySelectorOptions.suggestNames(this, builder);
        return builder.buildFuture();
    }

    /**
     * Builds a box between 0 and each offset, growing by 1 on the positive side: x=3 gives 0..4,
     * x=-2 gives -2..1, x=0 gives 0..1.
     */
    private BoundingBox createBounds(double x, double y, double z) {
        boolean xNeg = x < 0.0D;
        boolean yNeg = y < 0.0D;
        boolean zNeg = z < 0.0D;
        double minX = xNeg ? x : 0.0D;
        double minY = yNeg ? y : 0.0D;
        double minZ = zNeg ? z : 0.0D;
        double maxX = (xNeg ? 0.0D : x) + 1.0D;
        double maxY = (yNeg ? 0.0D : y) + 1.0D;
        double maxZ = (zNeg ? 0.0D : z) + 1.0D;
        return new BoundingBox(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public boolean isLimited() {
        return limited;
    }

    public void setLimited(boolean limited) {
        this.limited = limited;
    }

    @Nullable
    public Double getMaxHeight() {
        return maxHeight;
    }

    /**
     * Tries the token as a UUID first and otherwise as a name of 1 to 16 characters; both set
     * limit 1.
     */
    public void parseNameOrUuid() throws CommandSyntaxException {
        // When the reader is empty, the suggestor stays as set by the caller, which is suggestAll
        // when reached from parse().
        if (reader.canRead()) {
            suggestor = (BiFunction<SuggestionsBuilder, Consumer, CompletableFuture>) this::suggestWithOffset;
        }
        int cursor = reader.getCursor();
        // Brigadier's readString accepts a quoted string or an unquoted run of allowed characters;
        // an empty result fails the name check below.
        String input = reader.readString();

        try {
            uuid = UUID.fromString(input);
            usesPlayers = true;
        } catch (IllegalArgumentException e) {
            if (input.isEmpty() || input.length() > 16) {
                // Rewinds to the token start so the error covers the whole token.
                reader.setCursor(cursor);
                throw INVALID_ENTITY.createWithContext(reader);
            }
            usesPlayers = false;
            name = input;
        }
        limit = 1;
    }

    public FloatRange getXSort() {
        return xSort;
    }

    public void setYSort(FloatRange ySort) {
        this.ySort = ySort;
    }

    /**
     * Compares against the shared ANY instances by reference, so only ranges replaced through the
     * setters add a predicate.
     */
    private void applyPredicates() {
        if (xSort != FloatRange.ANY) {
            filter = filter.and(createRangePredicate(xSort, (ToDoubleFunction<Entity>) Entity::getXRot));
        }
        if (ySort != FloatRange.ANY) {
            filter = filter.and(createRangePredicate(ySort, (ToDoubleFunction<Entity>) Entity::getYRot));
        }
        if (!gamemodeFilter.isUnbounded()) {
            // Entities that are not ServerSidePlayer are rejected outright; players are tested on
            // experienceLevel against gamemodeFilter.
            filter = filter.and(entity -> {
                if (!(entity instanceof ServerSidePlayer)) {
                    return false;
                }
                return gamemodeFilter.matches(((ServerSidePlayer) entity).experienceLevel);
            });
        }
    }

    public StringReader getReader() {
        return reader;
    }

    public boolean isNegated() {
        return negated;
    }

    private CompletableFuture suggestOpenBracket(SuggestionsBuilder builder, Consumer consumer) {
        builder.suggest(String.valueOf('['));
        return builder.buildFuture();
    }

    private CompletableFuture suggestSelectorTypes(SuggestionsBuilder suggestions, Consumer consumer) {
        SuggestionsBuilder builder = suggestions.createOffset(suggestions.getStart() - 1);
        suggestSelectors(builder);
        suggestions.add(builder);
        return suggestions.buildFuture();
    }

    public void setDimensionLimited(boolean dimensionLimited) {
        this.dimensionLimited = dimensionLimited;
    }

    /**
     * Reads name=value pairs up to ']'. After each value, ',' continues, ']' ends the loop, and
     * anything else throws. Running out of input ends the loop through its condition and then
     * throws below. Input "[]" skips the loop and just consumes the bracket.
     */
    public void parseOptions() throws CommandSyntaxException {
        suggestor = (BiFunction<SuggestionsBuilder, Consumer, CompletableFuture>) this::suggestOptionNames;
        reader.skipWhitespace();

        while (reader.canRead() && reader.peek() != ']') {
            reader.skipWhitespace();
            int cursor = reader.getCursor();
            String optionName = reader.readString();

            // The action is looked up before the '=' check, so the lookup runs even for an option
            // written without a value.
            CommandAction action = EntitySelectorOptions.get(this, optionName, cursor);
            reader.skipWhitespace();

            if (!reader.canRead() || reader.peek() != '=') {
                // Rewinds to the option name so the error highlights it.
                reader.setCursor(cursor);
                throw VALUELESS_OPTION.createWithContext(reader, optionName);
            }
            reader.skip();
            reader.skipWhitespace();
            // No suggestions while the action reads the value, unless the action installs its own
            // through setSuggestor.
            suggestor = NO_SUGGESTIONS;
            action.execute(this);
            reader.skipWhitespace();
            suggestor = (BiFunction<SuggestionsBuilder, Consumer, CompletableFuture>) this::suggestOptionEnd;

            if (!reader.canRead()) {
                continue;
            }

            if (reader.peek() == ',') {
                reader.skip();
                suggestor = (BiFunction<SuggestionsBuilder, Consumer, CompletableFuture>) this::suggestOptionNames;
                continue;
            }

            if (reader.peek() != ']') {
                throw UNTERMINATED_OPTIONS.createWithContext(reader);
            }
            break;
        }

        // Here the reader is either at ']' or at the end of input; only the first closes the list.
        if (reader.canRead()) {
            reader.skip();
            suggestor = NO_SUGGESTIONS;
        } else {
            throw UNTERMINATED_OPTIONS.createWithContext(reader);
        }
    }

    public boolean isRecursive() {
        return recursive;
    }

    /**
     * Works like skipNegation but for '#': consumes the marker and the whitespace after it,
     * returning whether it was present.
     */
    public boolean parseTagMarker() {
        reader.skipWhitespace();

        if (reader.canRead() && reader.peek() == '#') {
            reader.skip();
            reader.skipWhitespace();
            return true;
        }
        return false;
    }

    @Nullable
    public Double getMinDistance() {
        return minDistance;
    }

    /**
     * Offsets to where parse() started, so the entries the consumer adds replace the whole typed
     * token.
     */
    private CompletableFuture suggestWithOffset(SuggestionsBuilder suggestions, Consumer consumer) {
        SuggestionsBuilder offset = suggestions.createOffset(startCursor);
        consumer.accept(offset);
        return suggestions.add(offset).buildFuture();
    }

    public FloatRange getYSort() {
        return ySort;
    }

    public DoubleRange getTargetType() {
        return targetType;
    }

    public BiConsumer getSorter() {
        return sorter;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setExclusive(boolean exclusive) {
        this.exclusive = exclusive;
    }

    public IntRange getGamemodeFilter() {
        return gamemodeFilter;
    }

    @Nullable
    public Double getMaxDistance() {
        return maxDistance;
    }

    /**
     * Bounds come from the level and startY fields when any is set; otherwise the max of
     * targetType gives a cube, or null if it has no max.
     */
    public EntitySelector build() {
        BoundingBox bounds;

        if (maxLevel == null && minLevel == null && startY == null) {
            if (targetType.getMax() != null) {
                double max = targetType.getMax().doubleValue();
                // A cube centred on the origin, one unit larger on the positive side: max 5 gives
                // -5..6 on every axis.
                bounds = new BoundingBox(-max, -max, -max, max + 1.0D, max + 1.0D, max + 1.0D);
            } else {
                bounds = null;
            }
        } else {
            // Unset components count as 0, which createBounds turns into a 0..1 span.
            bounds = createBounds(maxLevel == null ? 0.0D : maxLevel, minLevel == null ? 0.0D : minLevel, startY == null ? 0.0D : startY);
        }
        Function function;

        if (minDistance == null && maxDistance == null && maxHeight == null) {
            // Identity transform when no coordinate override is set.
            function = (Function<Vector3, Vector3>) pos -> pos;
        } else {
            // The lambda reads the fields when it is applied, not when build() runs; with only
            // minDistance=10 set, (1,2,3) becomes (10,2,3).
            function = (Function<Vector3, Vector3>) pos -> {
                double x = minDistance == null ? pos.x : minDistance;
                double y = maxDistance == null ? pos.y : maxDistance;
                double z = maxHeight == null ? pos.z : maxHeight;
                return new Vector3(x, y, z);
            };
        }
        return new EntitySelector(limit, usesPlayers, single, filter, targetType, function, bounds, sorter, selfSelector, name, uuid, entityType, selectorParsed);
    }

    @Nullable
    public Double getStartY() {
        return startY;
    }

    public void setMaxLevel(double maxLevel) {
        this.maxLevel = maxLevel;
    }

    public boolean isPathfinding() {
        return pathfinding;
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    /**
     * Lets the consumer add its entries first, then adds selectors only when they are allowed.
     */
    private CompletableFuture suggestAll(SuggestionsBuilder builder, Consumer consumer) {
        consumer.accept(builder);

        if (allowSelectors) {
            suggestSelectors(builder);
        }
        return builder.buildFuture();
    }

    /**
     * Unset bounds default to 0 and 359, and both bounds are wrapped the same way as the entity
     * value. With wrapped min 170 and max -170 the range wraps, so 175 passes and 0 fails.
     */
    private Predicate createRangePredicate(FloatRange range, ToDoubleFunction getter) {
        double min = MathUtils.wrapDegreesFloat(range.getMin() == null ? 0.0F : range.getMin());
        double max = MathUtils.wrapDegreesFloat(range.getMax() == null ? 359.0F : range.getMax());
        return entity -> {
            double value = MathUtils.wrapDegrees(getter.applyAsDouble(entity));

            // the range wraps around when min is greater than max
            if (min > max) {
                return (value >= min || value <= max);
            }
            return (value >= min && value <= max);
        };
    }

    /**
     * Offsets the builder to the current reader cursor, so after a parse or a failure the last
     * installed suggestor completes from where reading stopped.
     */
    public CompletableFuture suggest(SuggestionsBuilder builder, Consumer consumer) {
        return (CompletableFuture) suggestor.apply(builder.createOffset(reader.getCursor()), consumer);
    }
}
