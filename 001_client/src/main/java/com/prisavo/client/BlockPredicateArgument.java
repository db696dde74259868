package com.prisavo.client;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import java.util.function.Predicate;

/**
 * Reads a block test: a block with some of its properties and optional NBT, or a "#" block tag
 * with properties and NBT. The tag is looked up only when the test is made, from the tags given.
 */
public final class BlockPredicateArgument implements ArgumentType<BlockPredicateArgument.Result> {
    public static final DynamicCommandExceptionType unknownTagException = new DynamicCommandExceptionType((tag) -> new TranslatableComponent("arguments.block.tag.unknown", tag));

    public static BlockPredicateArgument blockPredicate() {
        return new BlockPredicateArgument();
    }

    /**
     * The test given under name, made with the tags the source's level uses.
     */
    public static Predicate getBlockPredicate(CommandContext context, String name) throws CommandSyntaxException {
        Result result = (Result) context.getArgument(name, Result.class);
        return result.create(((CommandSourceStack) context.getSource()).getDimensionValue().getEntityStorage());
    }

    @Override
    public Result parse(StringReader reader) throws CommandSyntaxException {
        BlockStateParser parser = (new BlockStateParser(reader, true)).parse(true);
        if (parser.getState() != null) {
            BlockStatePredicate2 predicate = new BlockStatePredicate2(parser.getState(), parser.getProperties().keySet(), parser.getNbt());
            return (tags) -> predicate;
        } else {
            ResourceLocation id = parser.getTag();
            return (tags) -> {
                PickableSet tag = tags.getOrThrow(Registries.BLOCK).lookupTag(id);
                if (tag == null) {
                    throw unknownTagException.create(id.toString());
                } else {
                    return new StateMatcher(tag, parser.getVagueProperties(), parser.getNbt());
                }
            };
        }
    }

    /**
     * A parsed test, made into a predicate on blocks in the world once the tags are known.
     */
    @FunctionalInterface
    public interface Result {
        Predicate create(TagContainer tags) throws CommandSyntaxException;
    }
}
