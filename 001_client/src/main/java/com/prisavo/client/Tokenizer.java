/*
 * Splits an expression string into tokens. Whitespace between tokens is skipped, and every other
 * character has to start some token kind, or parsing fails; the token then grows while its kind
 * accepts the next character. Empty or all-whitespace input gives an empty array.
 */
package com.prisavo.client;

import java.io.IOException;
import java.io.PushbackReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public final class Tokenizer {
    public static ExpressionToken[] tokenize(String input) throws IOException, ExpressionParseException {
        StringReader inputStringReader = new StringReader(input);
        PushbackReader pushbackReader = new PushbackReader(inputStringReader);
        List tokenList = new ArrayList();
        int readAheadChar;
        while ((readAheadChar = pushbackReader.read()) >= 0) {
            char curChar = (char)readAheadChar;
            if (Character.isWhitespace(curChar)){
                continue;
            }
            TokenKind curTokenKind = TokenKind.fromChar(curChar);
            if (curTokenKind != null){
                ExpressionToken token = readToken(curChar, curTokenKind, pushbackReader);
                tokenList.add(token);
            } else {
                throw new ExpressionParseException("Invalid character: '" + curChar + "" + input);
            }
        }
        return (ExpressionToken[])tokenList.toArray(new ExpressionToken[tokenList.size()]);
    }

    /**
     * Characters are appended until the kind rejects one or input ends; whitespace joins the token
     * only when the kind accepts it.
     */
    private static ExpressionToken readToken(char firstChar, TokenKind kind, PushbackReader pushbackReader) throws IOException {
        StringBuffer tokenBuffer = new StringBuffer();
        tokenBuffer.append(firstChar);
        int readAheadChar;
        while ((readAheadChar = pushbackReader.read()) >= 0) {
            char curChar = (char)readAheadChar;
            if (!kind.accepts(curChar)) {
                // The rejected character is pushed back so tokenize reads it as the start of the
                // next token; a single unread per call fits PushbackReader's default one-character
                // buffer.
                pushbackReader.unread(curChar);
                break;
            }
            tokenBuffer.append(curChar);
        }
        return new ExpressionToken(kind, tokenBuffer.toString());
    }
}
