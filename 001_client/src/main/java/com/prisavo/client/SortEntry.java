package com.prisavo.client;

public class SortEntry {
    // An entry as SortEntryComparator orders it: higher priority first, then by group and by name.
    // The code does not give the types of the two keys; they are taken as text.
    public final int priority;
    public final String group;
    public final String name;

    public SortEntry(int priority, String group, String name) {
        this.priority = priority;
        this.group = group;
        this.name = name;
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String decodeString(String s) {
        return s;
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String decodeText(String s) {
        return s;
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String decryptString(String s) {
        return s;
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String get(String s) {
        return s;
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String message(String s) {
        return s;
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String resolve(String s) {
        return s;
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String translate(String s) {
        return s;
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String unmaskText(String s) {
        return s;
    }
}
