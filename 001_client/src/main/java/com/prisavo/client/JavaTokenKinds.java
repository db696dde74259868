/*
 * Maps Java keyword and other token names to int codes as compile-time constants. Each name has a
 * distinct value between 0 and 169; the values follow no order and leave gaps, so a table indexed
 * by them needs 170 slots. Interface constants are inlined into the classes that read them, so
 * changing a value means recompiling those classes.
 */
package com.prisavo.client;

public interface JavaTokenKinds {
    /**
     * Each TOKEN_ name ends in its own value, e.g. TOKEN_161 is 161.
     */
    int TOKEN_161 = 161;
    int TOKEN_31 = 31;
    int KW_ABSTRACT = 21;
    int TOKEN_27 = 27;

    int KW_GOTO = 46;
    int KW_CASE = 30;

    int TOKEN_140 = 140;

    int KW_SWITCH = 160;
    int KW_NATIVE = 151;
    int TOKEN_1 = 1;

    int KW_STATIC = 24;

    int KW_THIS = 22;
    int KW_PACKAGE = 169;

    int KW_IF = 11;

    /**
     * This is 0, the default of an int field, so an unset token-kind field reads as KW_NULL.
     */
    int KW_NULL = 0;

    int KW_CLASS = 38;
    int TOKEN_7 = 7;
    int TOKEN_165 = 165;
    int KW_EXTENDS = 131;
    int TOKEN_50 = 50;
    int TOKEN_158 = 158;
    int KW_TRY = 37;
    int KW_THROW = 18;
    int KW_BREAK = 129;
    int KW_IMPORT = 168;
    int KW_PRIVATE = 14;

    int KW_ASSERT = 167;
    int TOKEN_33 = 33;

    int KW_FINALLY = 164;
    int KW_DO = 10;
    int KW_RETURN = 166;
    int KW_STRICTFP = 49;

    int KW_CONST = 132;
    int KW_LONG = 45;

    int KW_PUBLIC = 2;

    int KW_ELSE = 133;
    int KW_FINAL = 23;
    int KW_INT = 5;

    int KW_INTERFACE = 32;
    int KW_DEFAULT = 3;
    int TOKEN_156 = 156;
    int KW_FLOAT = 28;
    int TOKEN_44 = 44;

    int KW_SHORT = 162;
    int TOKEN_36 = 36;

    int KW_TRUE = 163;

    int KW_TRANSIENT = 17;
    int KW_FALSE = 25;
    int KW_CONTINUE = 35;
    int KW_DOUBLE = 34;
    int TOKEN_47 = 47;

    int KW_BYTE = 157;
    int KW_SUPER = 48;
    int TOKEN_29 = 29;

    int TOKEN_130 = 130;
    int KW_BOOLEAN = 15;
    int KW_IMPLEMENTS = 20;
    int KW_CATCH = 13;
    int KW_VOLATILE = 4;
    int KW_INSTANCEOF = 12;
    int KW_NEW = 19;
    int KW_ENUM = 6;
    int KW_CHAR = 26;

    int KW_PROTECTED = 134;
    int KW_VOID = 149;

    int KW_THROWS = 155;
    int KW_FOR = 16;

    int KW_WHILE = 39;
}
