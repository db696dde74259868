package com.prisavo.client;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Parses a model expression into a value that is worked out each time it is read. Numbers,
 * brackets, the operators and functions of ScriptFunction (an operator binds by the precedence
 * ScriptFunction gives it; '-' and '!' in front of an operand are negation and not) and names: a
 * name without brackets is a constant function (pi, time, true, ...) or else a model variable of
 * the registry.
 */
public final class ExpressionParser {
    private final ModelRegistry2 registry;
    private ExpressionToken[] tokens;
    private int pos;

    public ExpressionParser(ModelRegistry2 registry) {
        this.registry = registry;
    }

    public FloatValue parse(String text) throws ExpressionParseException {
        try {
            this.tokens = Tokenizer.tokenize(text);
        } catch (IOException e) {
            throw new ExpressionParseException("Cannot read expression: " + text, e);
        }
        this.pos = 0;
        Renderable2 value = this.parseExpression(1);
        if (this.pos < this.tokens.length) {
            throw new ExpressionParseException("Unexpected token: " + this.tokens[this.pos]);
        }
        if (!(value instanceof FloatValue)) {
            throw new ExpressionParseException("Not a float expression: " + text);
        }
        return (FloatValue) value;
    }

    /** Operators bind left to right; a tighter one (higher precedence) takes its operands first. */
    private Renderable2 parseExpression(int minPrecedence) throws ExpressionParseException {
        Renderable2 left = this.parseOperand();
        while (this.pos < this.tokens.length && this.tokens[this.pos].getKey() == TokenKind.OPERATOR) {
            ScriptFunction operator = ScriptFunction.fromName(this.tokens[this.pos].getName());
            if (operator == null) {
                throw new ExpressionParseException("Unknown operator: " + this.tokens[this.pos].getName());
            }
            int precedence = operator.getArity();
            if (precedence < minPrecedence) {
                break;
            }
            ++this.pos;
            Renderable2 right = this.parseExpression(precedence + 1);
            left = node(operator, new Renderable2[] {left, right});
        }
        return left;
    }

    private Renderable2 parseOperand() throws ExpressionParseException {
        ExpressionToken token = this.next();
        switch (token.getKey()) {
            case NUMBER:
                try {
                    float number = Float.parseFloat(token.getName());
                    return (FloatValue) () -> number;
                } catch (NumberFormatException e) {
                    throw new ExpressionParseException("Invalid number: " + token.getName(), e);
                }
            case BRACKET_OPEN: {
                Renderable2 inner = this.parseExpression(1);
                this.expect(TokenKind.BRACKET_CLOSE);
                return inner;
            }
            case OPERATOR: {
                ScriptFunction prefix = token.getName().equals("-") ? ScriptFunction.NEG : token.getName().equals("!") ? ScriptFunction.NOT : null;
                if (prefix == null) {
                    throw new ExpressionParseException("Unexpected operator: " + token.getName());
                }
                return node(prefix, new Renderable2[] {this.parseExpression(prefix.getArity())});
            }
            case IDENTIFIER:
                return this.parseName(token.getName());
            default:
                throw new ExpressionParseException("Unexpected token: " + token);
        }
    }

    private Renderable2 parseName(String name) throws ExpressionParseException {
        ScriptFunction function = ScriptFunction.fromName(name);
        if (this.pos < this.tokens.length && this.tokens[this.pos].getKey() == TokenKind.BRACKET_OPEN) {
            ++this.pos;
            if (function == null) {
                throw new ExpressionParseException("Unknown function: " + name);
            }
            List<Renderable2> args = new ArrayList<>();
            if (this.peek() != TokenKind.BRACKET_CLOSE) {
                args.add(this.parseExpression(1));
                while (this.peek() == TokenKind.COMMA) {
                    ++this.pos;
                    args.add(this.parseExpression(1));
                }
            }
            this.expect(TokenKind.BRACKET_CLOSE);
            return node(function, args.toArray(new Renderable2[0]));
        }
        if (function != null) {
            return node(function, new Renderable2[0]);
        }
        FloatOption variable = this.registry.getRenderer(name);
        if (variable == null) {
            throw new ExpressionParseException("Unknown variable: " + name);
        }
        return variable;
    }

    private static Renderable2 node(ScriptFunction function, Renderable2[] args) {
        if (function.getReturnType() == UniformType.BOOL) {
            return (BooleanArgument) () -> function.evaluateBoolean(args);
        }
        if (function.getReturnType() == UniformType.FLOAT_ARRAY) {
            return (FloatArrayValue) () -> function.evaluateVector(args);
        }
        return (FloatValue) () -> function.evaluate(args);
    }

    private ExpressionToken next() throws ExpressionParseException {
        if (this.pos >= this.tokens.length) {
            throw new ExpressionParseException("Unexpected end of expression");
        }
        return this.tokens[this.pos++];
    }

    private TokenKind peek() {
        return this.pos < this.tokens.length ? this.tokens[this.pos].getKey() : null;
    }

    private void expect(TokenKind kind) throws ExpressionParseException {
        ExpressionToken token = this.next();
        if (token.getKey() != kind) {
            throw new ExpressionParseException("Expected " + kind + " but found " + token);
        }
    }
}
