/*
 * Defines the function and operator vocabulary of a small expression language and evaluates each
 * entry over already-evaluated arguments. Every constant carries a return type, the name written
 * in scripts, a parameter specification and a number that is 0 except for the symbol operators
 * plus neg, between and equals. fromName looks an entry up by name, and getParamTypes and
 * getParamCount report its argument layout. evaluate, evaluateBoolean and evaluateVector each
 * handle exactly the entries returning FLOAT, BOOL or FLOAT_ARRAY and log a warning for the rest.
 * Arguments are read by casting to FloatValue or BooleanArgument at fixed positions, so their
 * order and types must match the specification.
 */
package com.prisavo.client;

import java.util.HashMap;
import java.util.Map;

public enum ScriptFunction {
    /**
     * Arguments read as leading number, return type, script name, then parameter types; binary
     * operators take index 0 as the left operand.
     */
    PLUS(10, UniformType.FLOAT, "+" , UniformType.FLOAT, UniformType.FLOAT),
    MINUS(10, UniformType.FLOAT, "-", UniformType.FLOAT, UniformType.FLOAT),
    MUL(11, UniformType.FLOAT, "*", UniformType.FLOAT, UniformType.FLOAT),
    DIV(11, UniformType.FLOAT, "/", UniformType.FLOAT, UniformType.FLOAT),
    MOD(11, UniformType.FLOAT, "%", UniformType.FLOAT, UniformType.FLOAT),
    NEG(12, UniformType.FLOAT, "neg", UniformType.FLOAT),
    PI(UniformType.FLOAT, "pi"),
    SIN(UniformType.FLOAT, "sin", UniformType.FLOAT),
    COS(UniformType.FLOAT, "cos", UniformType.FLOAT),
    ASIN(UniformType.FLOAT, "asin", UniformType.FLOAT),
    ACOS(UniformType.FLOAT, "acos", UniformType.FLOAT),
    TAN(UniformType.FLOAT, "tan", UniformType.FLOAT),
    ATAN(UniformType.FLOAT, "atan", UniformType.FLOAT),
    ATAN2(UniformType.FLOAT, "atan2", UniformType.FLOAT, UniformType.FLOAT),
    TORAD(UniformType.FLOAT, "torad", UniformType.FLOAT),
    TODEG(UniformType.FLOAT, "todeg", UniformType.FLOAT),
    MIN(UniformType.FLOAT, "min", new RepeatingSequence().withFirst(UniformType.FLOAT).withRepeated(UniformType.FLOAT)),
    MAX(UniformType.FLOAT, "max", new RepeatingSequence().withFirst(UniformType.FLOAT).withRepeated(UniformType.FLOAT)),
    CLAMP(UniformType.FLOAT, "clamp", UniformType.FLOAT, UniformType.FLOAT, UniformType.FLOAT),
    ABS(UniformType.FLOAT, "abs", UniformType.FLOAT),
    FLOOR(UniformType.FLOAT, "floor", UniformType.FLOAT),
    CEIL(UniformType.FLOAT, "ceil", UniformType.FLOAT),
    EXP(UniformType.FLOAT, "exp", UniformType.FLOAT),
    FRAC(UniformType.FLOAT, "frac", UniformType.FLOAT),
    LOG(UniformType.FLOAT, "log", UniformType.FLOAT),
    POW(UniformType.FLOAT, "pow", UniformType.FLOAT, UniformType.FLOAT),
    RANDOM(UniformType.FLOAT, "random"),
    ROUND(UniformType.FLOAT, "round", UniformType.FLOAT),
    SIGNUM(UniformType.FLOAT, "signum", UniformType.FLOAT),
    SQRT(UniformType.FLOAT, "sqrt", UniformType.FLOAT),
    FMOD(UniformType.FLOAT, "fmod", UniformType.FLOAT, UniformType.FLOAT),
    TIME(UniformType.FLOAT, "time"),
    IF(UniformType.FLOAT, "if", new RepeatingSequence().withFirst(UniformType.BOOL, UniformType.FLOAT)
            .withRepeated(UniformType.BOOL, UniformType.FLOAT).withLast(UniformType.FLOAT)),
    NOT(12, UniformType.BOOL, "!", UniformType.BOOL),
    AND(3, UniformType.BOOL, "&&", UniformType.BOOL, UniformType.BOOL),
    OR(2, UniformType.BOOL, "||", UniformType.BOOL, UniformType.BOOL),
    GREATER(8, UniformType.BOOL, ">", UniformType.FLOAT, UniformType.FLOAT),
    GREATER_OR_EQUAL(8, UniformType.BOOL, ">=", UniformType.FLOAT, UniformType.FLOAT),
    SMALLER(8, UniformType.BOOL, "<", UniformType.FLOAT, UniformType.FLOAT),
    SMALLER_OR_EQUAL(8, UniformType.BOOL, "<=", UniformType.FLOAT, UniformType.FLOAT),
    EQUAL(7, UniformType.BOOL, "==", UniformType.FLOAT, UniformType.FLOAT),
    NOT_EQUAL(7, UniformType.BOOL, "!=", UniformType.FLOAT, UniformType.FLOAT),
    BETWEEN(7, UniformType.BOOL, "between", UniformType.FLOAT, UniformType.FLOAT, UniformType.FLOAT),
    EQUALS(7, UniformType.BOOL, "equals", UniformType.FLOAT, UniformType.FLOAT, UniformType.FLOAT),
    IN(UniformType.BOOL, "in", new RepeatingSequence().withFirst(UniformType.FLOAT).withRepeated(UniformType.FLOAT)
            .withLast(UniformType.FLOAT)),
    SMOOTH(UniformType.FLOAT, "smooth", new RepeatingSequence().withFirst(UniformType.FLOAT)
            .withRepeated(UniformType.FLOAT).withMaxCount(4)),
    TRUE(UniformType.BOOL, "true"),
    FALSE(UniformType.BOOL, "false"),
    VEC2(UniformType.FLOAT_ARRAY, "vec2", UniformType.FLOAT, UniformType.FLOAT),
    VEC3(UniformType.FLOAT_ARRAY, "vec3", UniformType.FLOAT, UniformType.FLOAT, UniformType.FLOAT),
    VEC4(UniformType.FLOAT_ARRAY, "vec4", UniformType.FLOAT, UniformType.FLOAT, UniformType.FLOAT, UniformType.FLOAT)
    ;


    /**
     * Cached values() array scanned by fromName.
     */
    public static ScriptFunction[] all = values();
    private static final Map byName = new HashMap();
    /**
     * Holds the leading constructor number, not the parameter count: PLUS stores 10 while taking
     * two FLOAT arguments. Entries built without a number store 0, and parameter counts come from
     * paramSpec.
     */
    private int arity;
    private UniformType returnType;
    private String name;
    /**
     * Fixed type lists are wrapped in FixedOffersSource. MIN, MAX, IF, IN and SMOOTH use a
     * RepeatingSequence whose length depends on the actual arguments.
     */
    private ParamSpec paramSpec;

    /**
     * Used by the variable-length entries; the leading number defaults to 0.
     */
    ScriptFunction(UniformType var3, String var1, ParamSpec var2) {
        this(0, var3, var1, var2);
    }

    ScriptFunction(UniformType var3, String var1, UniformType... var2) {
        this(0, var3, var1, var2);
    }

    /**
     * Linear, case-sensitive scan over script names that returns null for an unknown name; ==
     * finds EQUAL while equals finds EQUALS.
     */
    public static ScriptFunction fromName(String var0) {
        for(int var1 = 0; var1 < all.length; ++var1) {
            ScriptFunction var2 = all[var1];
            if (var2.getName().equals(var0)) {
                return var2;
            }
        }

        return null;
    }

    public int getArity() {
        return this.arity;
    }

    /**
     * Comparisons read both operands as floats and use exact equality, so EQUAL is false for
     * values that differ only by rounding; EQUALS allows a tolerance instead.
     */
    public boolean evaluateBoolean(Renderable2[] var1) {
        switch (this) {
            case FALSE:
                return false;
            case TRUE:
                return true;
            case NOT:
                return !argBool(var1, 0);
            case AND:
                // && and || short-circuit, so the second argument is not read when the first
                // decides the result.
                return argBool(var1, 0) && argBool(var1, 1);
            case OR:
                return argBool(var1, 0) || argBool(var1, 1);
            case GREATER:
                return argFloat(var1, 0) > argFloat(var1, 1);
            case GREATER_OR_EQUAL:
                return argFloat(var1, 0) >= argFloat(var1, 1);
            case SMALLER:
                return argFloat(var1, 0) < argFloat(var1, 1);
            case SMALLER_OR_EQUAL:
                return argFloat(var1, 0) <= argFloat(var1, 1);
            case EQUAL:
                return argFloat(var1, 0) == argFloat(var1, 1);
            case NOT_EQUAL:
                return argFloat(var1, 0) != argFloat(var1, 1);
            case BETWEEN:
                // Inclusive at both ends: between(10, 0, 10) is true.
                float var2 = argFloat(var1, 0);
                return var2 >= argFloat(var1, 1) && var2 <= argFloat(var1, 2);
            case EQUALS:
                // The third argument is the tolerance: equals(1.0, 1.05, 0.1) compares 0.05 <= 0.1
                // and is true.
                return Math.abs(argFloat(var1, 0) - argFloat(var1, 1)) <= argFloat(var1, 2);
            case IN:
                // The first argument is compared by exact float equality with every later one, so
                // in(2, 1, 3) is false.
                float var3 = argFloat(var1, 0);

                for(int var4 = 1; var4 < var1.length; ++var4) {
                    if (var3 == argFloat(var1, var4)) {
                        return true;
                    }
                }

                return false;
            default:
                ClientState.logWarnMessage("Unknown function type: " + this);
                return false;
        }
    }

    /**
     * A BOOL argument in this slot throws ClassCastException, and an index past the array end
     * throws ArrayIndexOutOfBoundsException.
     */
    private static float argFloat(Renderable2[] var0, int var1) {
        return ((FloatValue)var0[var1]).getValue();
    }

    /**
     * Two arguments go straight to Math.min. Longer lists keep the running smallest, so 3, 1, 2
     * ends at 1.
     */
    private float minOf(Renderable2[] var1) {
        if (var1.length == 2) {
            return Math.min(argFloat(var1, 0), argFloat(var1, 1));
        } else {
            float var2 = argFloat(var1, 0);

            for(int var3 = 1; var3 < var1.length; ++var3) {
                float var4 = argFloat(var1, var3);
                if (var4 < var2) {
                    var2 = var4;
                }
            }

            return var2;
        }
    }

    /**
     * Packs two, three or four float arguments into a new array; other entries log a warning and
     * return null.
     */
    public float[] evaluateVector(Renderable2[] var1) {
        switch (this) {
            case VEC3:
                return new float[]{argFloat(var1, 0), argFloat(var1, 1), argFloat(var1, 2)};
            case VEC4:
                return new float[]{argFloat(var1, 0), argFloat(var1, 1), argFloat(var1, 2), argFloat(var1, 3)};
            case VEC2:
                return new float[]{argFloat(var1, 0), argFloat(var1, 1)};
            default:
                ClientState.logWarnMessage("Unknown function type: " + this);
                return null;
        }
    }

    public float evaluate(Renderable2[] var1) {
        switch (this) {
            case ABS:
                return MathUtils.absFloat(argFloat(var1, 0));
            case ACOS:
                return MathUtil.acos(argFloat(var1, 0));
            case ASIN:
                return MathUtil.asin(argFloat(var1, 0));
            case ATAN2:
                return (float) MathUtils.fastAtan2((double) argFloat(var1, 0), (double) argFloat(var1, 1));
            case ATAN:
                return (float) Math.atan((double) argFloat(var1, 0));
            case CEIL:
                return (float) MathUtils.ceilToInt(argFloat(var1, 0));
            case TIME:
                // time of the current day plus the partial tick, 0 without a level
                Minecraft client = Minecraft.getInstance();
                Level level = client.level;
                if (level == null) {
                    return 0.0F;
                }
                // A day time of 30000 with partial tick 0.25 gives 30000 % 24000 = 6000 plus 0.25,
                // which is 6000.25.
                return level.getDayTime() % 24000L + client.getPartialTick();
            case CLAMP:
                return MathUtils.clampFloat(argFloat(var1, 0), argFloat(var1, 1), argFloat(var1, 2));
            case COS:
                return MathUtils.fastCos(argFloat(var1, 0));
            case EXP:
                return (float) Math.exp((double) argFloat(var1, 0));
            case FLOOR:
                return (float) MathUtils.floorFloatToInt(argFloat(var1, 0));
            case FMOD:
                float var2 = argFloat(var1, 0);
                float var3 = argFloat(var1, 1);
                // Floor-based remainder whose sign follows the divisor: fmod(-1, 3) floors -0.333
                // to -1 and gives -1 - 3 * (-1) = 2.
                return var2 - var3 * (float) MathUtils.floorFloatToInt(var2 / var3);
            case FRAC:
                return MathUtils.fractFloat(argFloat(var1, 0));
            case LOG:
                return (float) Math.log((double) argFloat(var1, 0));
            case MAX:
                return this.maxOf(var1);
            case MIN:
                return this.minOf(var1);
            case DIV:
                return argFloat(var1, 0) / argFloat(var1, 1);
            case MINUS:
                return argFloat(var1, 0) - argFloat(var1, 1);
            case MOD:
                float var4 = argFloat(var1, 0);
                float var5 = argFloat(var1, 1);
                // Truncating remainder whose sign follows the dividend: mod(-1, 3) truncates
                // -0.333 to 0 and gives -1.
                return var4 - var5 * (float) ((int) (var4 / var5));
            case MUL:
                return argFloat(var1, 0) * argFloat(var1, 1);
            case NEG:
                return -argFloat(var1, 0);
            case PI:
                return MathUtils.PI_F;
            case PLUS:
                return argFloat(var1, 0) + argFloat(var1, 1);
            case POW:
                return (float) Math.pow((double) argFloat(var1, 0), (double) argFloat(var1, 1));
            case RANDOM:
                return (float) Math.random();
            case ROUND:
                // Math.round on a float rounds halves upward, so round(-2.5) is -2.
                return (float) Math.round(argFloat(var1, 0));
            case SIGNUM:
                return Math.signum(argFloat(var1, 0));
            case SIN:
                return MathUtils.fastSinUnwrapped(argFloat(var1, 0));
            case SMOOTH:
                // The first argument is truncated to an int. A missing third argument defaults to
                // 1.0 and a missing fourth to the third, so smooth(2, x, 0.5) passes 2, x, 0.5,
                // 0.5.
                int var6 = (int) argFloat(var1, 0);
                float var7 = argFloat(var1, 1);
                float var8 = var1.length > 2 ? argFloat(var1, 2) : 1.0F;
                float var9 = var1.length > 3 ? argFloat(var1, 3) : var8;
                return SmoothUtil.smooth(var6, var7, var8, var9);
            case SQRT:
                return MathUtils.sqrtFloat(argFloat(var1, 0));
            case TAN:
                return (float) Math.tan((double) argFloat(var1, 0));
            case TODEG:
                return MathUtil.toDegrees(argFloat(var1, 0));
            case TORAD:
                return MathUtil.toRadians(argFloat(var1, 0));
            case IF:
                // condition/value pairs followed by a fallback value
                int var10 = (var1.length - 1) / 2;

                for(int var11 = 0; var11 < var10; ++var11) {
                    int var12 = var11 * 2;
                    if (argBool(var1, var12)) {
                        return argFloat(var1, var12 + 1);
                    }
                }

                return argFloat(var1, var10 * 2);
            default:
                ClientState.logWarnMessage("Unknown function type: " + this);
                return 0.0F;
        }
    }

    /**
     * A FLOAT argument in this slot throws ClassCastException.
     */
    private static boolean argBool(Renderable2[] var0, int var1) {
        return ((BooleanArgument)var0[var1]).getBoolean();
    }

    /**
     * Counts the parameters specified for these actual arguments, so variable-length entries can
     * report a different count on each call.
     */
    public int getParamCount(Renderable2[] var1) {
        return this.paramSpec.getParameterTypes(var1).length;
    }

    public UniformType getReturnType() {
        return this.returnType;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Mirror of minOf that keeps the running largest instead.
     */
    private float maxOf(Renderable2[] var1) {
        if (var1.length == 2) {
            return Math.max(argFloat(var1, 0), argFloat(var1, 1));
        } else {
            float var2 = argFloat(var1, 0);

            for(int var3 = 1; var3 < var1.length; ++var3) {
                float var4 = argFloat(var1, var3);
                if (var4 > var2) {
                    var2 = var4;
                }
            }

            return var2;
        }
    }

    private ScriptFunction(int var3, UniformType var4, String var1, ParamSpec var2) {
        this.arity = var3;
        this.returnType = var4;
        this.name = var1;
        this.paramSpec = var2;
    }

    /**
     * Wraps the fixed type list as a FixedOffersSource specification.
     */
    ScriptFunction(int var3, UniformType var4, String var1, UniformType... var2) {
        this(var3, var4, var1, new FixedOffersSource(var2));
    }

    public ParamSpec getSignature() {
        return this.paramSpec;
    }

    public UniformType[] getParamTypes(Renderable2[] var1) {
        return this.paramSpec.getParameterTypes(var1);
    }
}
