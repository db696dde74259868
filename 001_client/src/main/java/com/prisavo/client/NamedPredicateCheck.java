package com.prisavo.client;

/**
 * A boolean argument that evaluates a function with a fixed set of arguments.
 */
public final class NamedPredicateCheck implements BooleanArgument {
    private ScriptFunction condition;
    private Renderable2[] arguments;

    public NamedPredicateCheck(ScriptFunction condition, Renderable2[] arguments) {
        this.condition = condition;
        this.arguments = arguments;
    }

    @Override
    public String toString() {
        // Shows only the function and empty parentheses, never the arguments.
        return condition + "()";
    }

    @Override
    public boolean getBoolean() {
        // Evaluated on every call with the same argument array.
        return this.condition.evaluateBoolean(this.arguments);
    }
}
