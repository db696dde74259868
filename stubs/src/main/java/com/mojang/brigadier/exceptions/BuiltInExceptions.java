// Stand-in for the command library (com.mojang.brigadier): written from the client's calls.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

/**
 * The error types the library itself raises: bad numbers and strings in the text, values out of
 * an argument's bounds, and text that no command matches. Each type is one shared instance, so
 * callers may compare a CommandSyntaxException's type with them.
 */
public class BuiltInExceptions {
    private final Dynamic2CommandExceptionType integerTooLow = bound("Integer", "less");
    private final Dynamic2CommandExceptionType integerTooHigh = bound("Integer", "more");
    private final Dynamic2CommandExceptionType longTooLow = bound("Long", "less");
    private final Dynamic2CommandExceptionType longTooHigh = bound("Long", "more");
    private final Dynamic2CommandExceptionType floatTooLow = bound("Float", "less");
    private final Dynamic2CommandExceptionType floatTooHigh = bound("Float", "more");
    private final DynamicCommandExceptionType literalIncorrect = dynamic("Expected literal ", "");
    private final SimpleCommandExceptionType readerExpectedEndOfQuote = simple("Unclosed quoted string");
    private final DynamicCommandExceptionType readerInvalidEscape = dynamic("Invalid escape sequence '", "' in quoted string");
    private final DynamicCommandExceptionType readerInvalidBool = dynamic("Invalid bool, expected true or false but found '", "'");
    private final SimpleCommandExceptionType readerExpectedBool = simple("Expected bool");
    private final DynamicCommandExceptionType readerInvalidInt = dynamic("Invalid integer '", "'");
    private final SimpleCommandExceptionType readerExpectedInt = simple("Expected integer");
    private final DynamicCommandExceptionType readerInvalidLong = dynamic("Invalid long '", "'");
    private final SimpleCommandExceptionType readerExpectedLong = simple("Expected long");
    private final DynamicCommandExceptionType readerInvalidFloat = dynamic("Invalid float '", "'");
    private final SimpleCommandExceptionType readerExpectedFloat = simple("Expected float");
    private final DynamicCommandExceptionType readerInvalidDouble = dynamic("Invalid double '", "'");
    private final SimpleCommandExceptionType readerExpectedDouble = simple("Expected double");
    private final DynamicCommandExceptionType readerExpectedSymbol = dynamic("Expected '", "'");
    private final SimpleCommandExceptionType dispatcherUnknownCommand = simple("Unknown command");
    private final SimpleCommandExceptionType dispatcherUnknownArgument = simple("Incorrect argument for command");
    private final SimpleCommandExceptionType dispatcherExpectedArgumentSeparator = simple("Expected whitespace to end one argument, but found trailing data");

    private static SimpleCommandExceptionType simple(String text) {
        Message message = () -> text;
        return new SimpleCommandExceptionType(message);
    }

    private static DynamicCommandExceptionType dynamic(String before, String after) {
        return new DynamicCommandExceptionType(value -> () -> before + value + after);
    }

    /**
     * A value past a bound: the message holds the value found and the bound.
     */
    private static Dynamic2CommandExceptionType bound(String kind, String side) {
        return new Dynamic2CommandExceptionType((found, limit) -> () -> kind + " must not be " + side + " than " + limit + ", found " + found);
    }

    public Dynamic2CommandExceptionType integerTooLow() {
        return this.integerTooLow;
    }

    public Dynamic2CommandExceptionType integerTooHigh() {
        return this.integerTooHigh;
    }

    public Dynamic2CommandExceptionType longTooLow() {
        return this.longTooLow;
    }

    public Dynamic2CommandExceptionType longTooHigh() {
        return this.longTooHigh;
    }

    public Dynamic2CommandExceptionType floatTooLow() {
        return this.floatTooLow;
    }

    public Dynamic2CommandExceptionType floatTooHigh() {
        return this.floatTooHigh;
    }

    public DynamicCommandExceptionType literalIncorrect() {
        return this.literalIncorrect;
    }

    public SimpleCommandExceptionType readerExpectedEndOfQuote() {
        return this.readerExpectedEndOfQuote;
    }

    public DynamicCommandExceptionType readerInvalidEscape() {
        return this.readerInvalidEscape;
    }

    public DynamicCommandExceptionType readerInvalidBool() {
        return this.readerInvalidBool;
    }

    public SimpleCommandExceptionType readerExpectedBool() {
        return this.readerExpectedBool;
    }

    public DynamicCommandExceptionType readerInvalidInt() {
        return this.readerInvalidInt;
    }

    public SimpleCommandExceptionType readerExpectedInt() {
        return this.readerExpectedInt;
    }

    public DynamicCommandExceptionType readerInvalidLong() {
        return this.readerInvalidLong;
    }

    public SimpleCommandExceptionType readerExpectedLong() {
        return this.readerExpectedLong;
    }

    public DynamicCommandExceptionType readerInvalidFloat() {
        return this.readerInvalidFloat;
    }

    public SimpleCommandExceptionType readerExpectedFloat() {
        return this.readerExpectedFloat;
    }

    public DynamicCommandExceptionType readerInvalidDouble() {
        return this.readerInvalidDouble;
    }

    public SimpleCommandExceptionType readerExpectedDouble() {
        return this.readerExpectedDouble;
    }

    public DynamicCommandExceptionType readerExpectedSymbol() {
        return this.readerExpectedSymbol;
    }

    public SimpleCommandExceptionType dispatcherUnknownCommand() {
        return this.dispatcherUnknownCommand;
    }

    public SimpleCommandExceptionType dispatcherUnknownArgument() {
        return this.dispatcherUnknownArgument;
    }

    public SimpleCommandExceptionType dispatcherExpectedArgumentSeparator() {
        return this.dispatcherExpectedArgumentSeparator;
    }
}
