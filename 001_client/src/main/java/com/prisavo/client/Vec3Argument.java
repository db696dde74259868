package com.prisavo.client;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Arrays;
import java.util.Collection;

/**
 * A position argument: three decimal coordinates, each either absolute ("12.5") or relative to
 * the command source's position ("~" or "~-0.5"), separated by single spaces. It reads like
 * BlockPosArgument, but keeps fractions.
 */
public final class Vec3Argument implements ArgumentType {
    private static final Collection EXAMPLES = Arrays.asList("0 0 0", "~ ~ ~", "~0.5 ~1 ~-5");
    private static final SimpleCommandExceptionType INCOMPLETE = new SimpleCommandExceptionType(new TranslatableComponent("argument.vec3.incomplete"));

    public static Vec3Argument vec3() {
        return new Vec3Argument();
    }

    /**
     * The position the argument of this name gives, with relative parts taken from the source's
     * position.
     */
    public static Vector3 getVec3(CommandContext context, String name) {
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
                return new Coordinate(true, 0.0);
            }
        }
        return new Coordinate(relative, reader.readDouble());
    }

    record Coordinate(boolean relative, double value) {
        double resolve(double origin) {
            return this.relative ? origin + this.value : this.value;
        }
    }

    /**
     * The three parsed coordinates, held until the source's position is known.
     */
    public record Coordinates(Coordinate x, Coordinate y, Coordinate z) {
        public Vector3 resolve(Vector3 origin) {
            return new Vector3(this.x.resolve(origin.x), this.y.resolve(origin.y), this.z.resolve(origin.z));
        }
    }
}
