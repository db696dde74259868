package com.prisavo.client;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Arrays;
import java.util.Collection;

/**
 * A block position argument: three whole coordinates, each either absolute ("12") or relative to
 * the command source's position ("~" or "~-3"), separated by single spaces.
 */
public final class BlockPosArgument implements ArgumentType {
    private static final Collection EXAMPLES = Arrays.asList("0 0 0", "~ ~ ~", "~1 ~-2 ~");
    private static final SimpleCommandExceptionType INCOMPLETE = new SimpleCommandExceptionType(new TranslatableComponent("argument.block_pos.incomplete"));

    public static BlockPosArgument blockPos() {
        return new BlockPosArgument();
    }

    /**
     * The position the argument of this name gives, with relative parts taken from the source's
     * position.
     */
    public static BlockPos getBlockPos(CommandContext context, String name) {
        Coordinates coordinates = (Coordinates) context.getArgument(name, Coordinates.class);
        return coordinates.resolve(((CommandSourceStack) context.getSource()).getPosition());
    }

    @Override
    public Object parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        Coordinate x = readCoordinate(reader);
        expectSpace(reader, start);
        Coordinate y = readCoordinate(reader);
        expectSpace(reader, start);
        Coordinate z = readCoordinate(reader);
        return new Coordinates(x, y, z);
    }

    @Override
    public Collection getExamples() {
        return EXAMPLES;
    }

    private static void expectSpace(StringReader reader, int start) throws CommandSyntaxException {
        if (!reader.canRead() || reader.peek() != ' ') {
            reader.setCursor(start);
            throw INCOMPLETE.createWithContext(reader);
        }
        reader.skip();
    }

    private static Coordinate readCoordinate(StringReader reader) throws CommandSyntaxException {
        boolean relative = false;
        if (reader.canRead() && reader.peek() == '~') {
            relative = true;
            reader.skip();
            // A bare "~" means no offset.
            if (!reader.canRead() || reader.peek() == ' ') {
                return new Coordinate(true, 0);
            }
        }
        return new Coordinate(relative, reader.readInt());
    }

    record Coordinate(boolean relative, int value) {
        int resolve(double origin) {
            return this.relative ? (int) Math.floor(origin) + this.value : this.value;
        }
    }

    /**
     * The three parsed coordinates, held until the source's position is known.
     */
    public record Coordinates(Coordinate x, Coordinate y, Coordinate z) {
        public BlockPos resolve(Vector3 origin) {
            return new BlockPos(this.x.resolve(origin.x), this.y.resolve(origin.y), this.z.resolve(origin.z));
        }
    }
}
