package com.prisavo.client;

public class LiteralCodec {
    // the hidden text isn't in the code; nothing is decoded
    public static String decodeLiteral(String s) {
        return s;
    }
}
