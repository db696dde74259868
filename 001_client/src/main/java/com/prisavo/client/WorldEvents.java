/*
 * Named int constants, each equal to the number in its own name. Together they form four unbroken
 * runs: 1000 to 1048, 1500 to 1505, 2000 to 2009 and 3000 to 3005, with every value appearing
 * exactly once. The class has no methods or state.
 */
package com.prisavo.client;

public final class WorldEvents {
    /**
     * These are compile-time constants, so Java inlines them into calling code; after a value here
     * changes, the callers must be recompiled to see it.
     */
    public static final int WORLD_EVENT_1028 = 1028;
    public static final int WORLD_EVENT_1031 = 1031;
    public static final int WORLD_EVENT_1012 = 1012;
    public static final int WORLD_EVENT_1017 = 1017;
    public static final int WORLD_EVENT_1006 = 1006;
    public static final int WORLD_EVENT_1044 = 1044;
    public static final int WORLD_EVENT_3004 = 3004;
    public static final int WORLD_EVENT_1007 = 1007;
    public static final int WORLD_EVENT_2006 = 2006;
    public static final int WORLD_EVENT_1038 = 1038;
    public static final int WORLD_EVENT_1039 = 1039;
    public static final int WORLD_EVENT_1002 = 1002;
    public static final int WORLD_EVENT_2003 = 2003;
    public static final int WORLD_EVENT_1014 = 1014;
    public static final int WORLD_EVENT_1032 = 1032;

    /**
     * Neither blank lines nor declaration order group the constants by value; this block mixes the
     * 1000, 1500, 2000 and 3000 runs.
     */
    public static final int WORLD_EVENT_2007 = 2007;
    public static final int WORLD_EVENT_1505 = 1505;
    public static final int WORLD_EVENT_1500 = 1500;
    public static final int WORLD_EVENT_1033 = 1033;
    public static final int WORLD_EVENT_1036 = 1036;
    public static final int WORLD_EVENT_3002 = 3002;


    /**
     * Keeping each value equal to the number in its name is the only link between the two; a
     * changed value would silently break that match.
     */
    public static final int WORLD_EVENT_1013 = 1013;
    public static final int WORLD_EVENT_1022 = 1022;
    public static final int WORLD_EVENT_1023 = 1023;
    public static final int WORLD_EVENT_1021 = 1021;
    public static final int WORLD_EVENT_1502 = 1502;
    public static final int WORLD_EVENT_1015 = 1015;
    public static final int WORLD_EVENT_2004 = 2004;
    public static final int WORLD_EVENT_3001 = 3001;

    public static final int WORLD_EVENT_1034 = 1034;
    public static final int WORLD_EVENT_1504 = 1504;

    public static final int WORLD_EVENT_3005 = 3005;

    /**
     * The remaining constants follow in no numeric order, so finding a value means searching by
     * name, not by position.
     */
    public static final int WORLD_EVENT_1016 = 1016;
    public static final int WORLD_EVENT_1018 = 1018;
    public static final int WORLD_EVENT_1047 = 1047;
    public static final int WORLD_EVENT_1024 = 1024;
    public static final int WORLD_EVENT_1008 = 1008;
    public static final int WORLD_EVENT_1000 = 1000;
    public static final int WORLD_EVENT_3003 = 3003;
    public static final int WORLD_EVENT_1003 = 1003;
    public static final int WORLD_EVENT_2009 = 2009;
    public static final int WORLD_EVENT_1042 = 1042;
    public static final int WORLD_EVENT_1026 = 1026;
    public static final int WORLD_EVENT_1030 = 1030;
    public static final int WORLD_EVENT_1004 = 1004;
    public static final int WORLD_EVENT_1001 = 1001;
    public static final int WORLD_EVENT_1040 = 1040;
    public static final int WORLD_EVENT_1020 = 1020;
    public static final int WORLD_EVENT_2008 = 2008;
    public static final int WORLD_EVENT_1035 = 1035;
    public static final int WORLD_EVENT_1025 = 1025;
    public static final int WORLD_EVENT_1019 = 1019;
    public static final int WORLD_EVENT_1009 = 1009;
    public static final int WORLD_EVENT_2000 = 2000;
    public static final int WORLD_EVENT_1005 = 1005;
    public static final int WORLD_EVENT_2005 = 2005;
    public static final int WORLD_EVENT_2002 = 2002;
    public static final int WORLD_EVENT_1010 = 1010;
    public static final int WORLD_EVENT_1503 = 1503;
    public static final int WORLD_EVENT_1041 = 1041;
    public static final int WORLD_EVENT_1011 = 1011;
    public static final int WORLD_EVENT_1048 = 1048;
    public static final int WORLD_EVENT_1037 = 1037;
    public static final int WORLD_EVENT_2001 = 2001;
    public static final int WORLD_EVENT_1046 = 1046;
    public static final int WORLD_EVENT_1043 = 1043;
    public static final int WORLD_EVENT_1027 = 1027;
    public static final int WORLD_EVENT_1045 = 1045;
    public static final int WORLD_EVENT_3000 = 3000;
    public static final int WORLD_EVENT_1501 = 1501;

    public static final int WORLD_EVENT_1029 = 1029;
}
