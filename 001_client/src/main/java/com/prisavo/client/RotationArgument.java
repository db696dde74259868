package com.prisavo.client;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Arrays;
import java.util.Collection;

/**
 * A rotation argument: two angles in degrees, in the order the command source keeps its rotation
 * (Vec2: x, the pitch, then y, the yaw), each either absolute ("30") or relative to the source's
 * own ("~" or "~-15"), separated by a single space. It reads like Vec3Argument.
 */
public final class RotationArgument implements ArgumentType {
    private static final Collection EXAMPLES = Arrays.asList("0 0", "~ ~", "~-5 ~5");
    private static final SimpleCommandExceptionType INCOMPLETE = new SimpleCommandExceptionType(new TranslatableComponent("argument.rotation.incomplete"));

    public static RotationArgument rotation() {
        return new RotationArgument();
    }

    /**
     * The parsed angles of the argument of this name, to be resolved against a source.
     */
    public static Angles getRotation(CommandContext context, String name) {
        return (Angles) context.getArgument(name, Angles.class);
    }

    @Override
    public Object parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        Angle x = readAngle(reader);
        if (!reader.canRead() || reader.peek() != ' ') {
            reader.setCursor(start);
            throw INCOMPLETE.createWithContext(reader);
        }
        reader.skip();
        Angle y = readAngle(reader);
        return new Angles(x, y);
    }

    @Override
    public Collection getExamples() {
        return EXAMPLES;
    }

    private static Angle readAngle(StringReader reader) throws CommandSyntaxException {
        boolean relative = false;
        if (reader.canRead() && reader.peek() == '~') {
            relative = true;
            reader.skip();
            // A bare "~" means no change.
            if (!reader.canRead() || reader.peek() == ' ') {
                return new Angle(true, 0.0F);
            }
        }
        return new Angle(relative, reader.readFloat());
    }

    record Angle(boolean relative, float value) {
        float resolve(float origin) {
            return this.relative ? origin + this.value : this.value;
        }
    }

    /**
     * The two parsed angles, held until the source's rotation is known.
     */
    public record Angles(Angle x, Angle y) {
        public Vec2 resolve(CommandSourceStack source) {
            Vec2 origin = source.getRotationValue();
            return new Vec2(this.x.resolve(origin.x), this.y.resolve(origin.y));
        }
    }
}
