package com.prisavo.client;

public final class ParallelArrays {
    private AtlasSprite type;
    private int[] first;
    private int[] second;

    // Decodes a string with a key built from the calling class and method names.
    public static String transform(String input) {
        // Stack index 1 is the direct caller, so the key changes if this is reached through
        // another method.
        StackTraceElement caller = (new RuntimeException()).getStackTrace()[1];
        // The key is the class name followed by the method name.
        String key = (new StringBuffer(caller.getMethodName())).insert(0, caller.getClassName()).toString();
        int keyEnd = key.length() - 1;
        int spareMask = (2 ^ 5) << 4 ^ 1;
        int length = input.length();
        char[] output = new char[length];
        int oddMask = (5 << 4 ^ 3);
        int evenMask = (3 ^ 5) << 3 ^ (2 ^ 5);
        int keyIndex = keyEnd;
        int index = length - 1;

        // Walks back from the last character with alternating masks; each key character covers two
        // input characters, and the key index wraps to its end.
        while(index >= 0) {
            int current = index--;
            output[current] = (char)(evenMask ^ (input.charAt(current) ^ key.charAt(keyIndex)));
            if (index < 0) {
                break;
            }

            current = index--;
            output[current] = (char)(oddMask ^ (input.charAt(current) ^ key.charAt(keyIndex)));
            --keyIndex;
            if (keyIndex < 0) {
                keyIndex = keyEnd;
            }
        }

        return new String(output);
    }

    @Override
    public String toString() {
        // Prints the type name and the shared array length.
        return this.type.getName() + ", " + this.first.length;
    }

    public int[] getSecond() {
        return this.second;
    }

    public int[] getFirst() {
        return this.first;
    }

    public AtlasSprite getType() {
        return this.type;
    }

    public ParallelArrays(AtlasSprite type, int[] first, int[] second) {
        this.type = type;
        this.first = first;
        this.second = second;
        // Checked after assignment; differing lengths throw, so a constructed object always holds
        // arrays of equal length.
        if (first.length != second.length) {
            throw new IllegalArgumentException(first.length + " != " + second.length);
        }
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String applyCallerKey(String s) {
        return s;
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String decode(String s) {
        return s;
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
    public static String decrypt(String s) {
        return s;
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String decryptString(String s) {
        return s;
    }
}
