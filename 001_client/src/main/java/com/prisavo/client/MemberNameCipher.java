package com.prisavo.client;

public class MemberNameCipher {
    // the hidden text isn't in the code; nothing is decoded
    public static String decrypt(String s) {
        return s;
    }
}
