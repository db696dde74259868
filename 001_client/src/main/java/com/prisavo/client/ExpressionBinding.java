/*
 * Ties a named model variable to an expression. bind looks up the variable in the registry and
 * compiles the expression, logging a warning and returning false if either step fails. apply then
 * evaluates the compiled expression and writes the result into the variable, so it must follow a
 * successful bind: both fields stay null until then.
 */
package com.prisavo.client;

public final class ExpressionBinding {
    private String variableName;
    private String expression;
    private FloatOption modelPart;
    private FloatValue compiledExpression;

    public boolean bind(ModelRegistry2 registry) {
        this.modelPart = registry.getRenderer(this.variableName);
        if (this.modelPart == null) {
            ClientState.logWarnMessage("Model variable not found: " + this.variableName);
            return false;
        }
        try {
            ExpressionParser builder = new ExpressionParser(registry);
            this.compiledExpression = builder.parse(this.expression);
            return true;
        } catch (ExpressionParseException e) {
            ClientState.logWarnMessage("Error parsing expression: " + this.expression);
            ClientState.logWarnMessage(e.getClass().getName() + ": " + e.getMessage());
            return false;
        }
    }

    public ExpressionBinding(String variableName, String expression) {
        this.variableName = variableName;
        this.expression = expression;
    }

    public void apply() {
        float result = this.compiledExpression.getValue();
        this.modelPart.setValue(result);
    }
}
