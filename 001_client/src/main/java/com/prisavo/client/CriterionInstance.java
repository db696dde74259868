package com.prisavo.client;

public class CriterionInstance {
    // the hidden text isn't in the code; nothing is decoded
    public static String unmaskText(String s) {
        return s;
    }
}
