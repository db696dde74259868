/*
 * Named texture slots that form a small tree through optional parents, each printed as its name
 * with a "#" prefix. ALL is the root of TEXTURE, END, FRONT, BACK, SIDE and WALL. PARTICLE hangs
 * under TEXTURE, BOTTOM and TOP under END, and NORTH, SOUTH, EAST and WEST under SIDE. Every other
 * slot is a root. Walking up parents goes, for example, PARTICLE to TEXTURE to ALL to null. The
 * private constructor lets only the two factory methods make instances, so the set of slots is
 * fixed.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

    public final class  TextureSlot {
        /**
         * Slots with a parent are left blank here and assigned in the static block, in an order
         * where each parent is set before its children.
         */
        public static final TextureSlot ALL;
        public static final TextureSlot TEXTURE;
        public static final TextureSlot PARTICLE;
        public static final TextureSlot END;
        public static final TextureSlot BOTTOM;
        public static final TextureSlot TOP;
        public static final TextureSlot FRONT;
        public static final TextureSlot BACK;
        public static final TextureSlot SIDE;
        public static final TextureSlot NORTH;
        public static final TextureSlot SOUTH;
        public static final TextureSlot EAST;
        public static final TextureSlot WEST;
        /**
         * Static fields start up in the order they appear in the source, so these root slots exist
         * before the static block below runs.
         */
        public static final TextureSlot UP = createRoot("up");
        public static final TextureSlot DOWN = createRoot("down");
        public static final TextureSlot CROSS = createRoot("cross");
        public static final TextureSlot PLANT = createRoot("plant");
        public static final TextureSlot WALL;
        public static final TextureSlot RAIL = createRoot("rail");
        public static final TextureSlot WOOL = createRoot("wool");
        public static final TextureSlot PATTERN = createRoot("pattern");
        public static final TextureSlot PANE = createRoot("pane");
        public static final TextureSlot EDGE = createRoot("edge");
        public static final TextureSlot FAN = createRoot("fan");
        public static final TextureSlot STEM = createRoot("stem");
        public static final TextureSlot UPPER_STEM = createRoot("upperstem");
        public static final TextureSlot CROP = createRoot("crop");
        public static final TextureSlot DIRT = createRoot("dirt");
        public static final TextureSlot FIRE = createRoot("fire");
        public static final TextureSlot LANTERN = createRoot("lantern");
        public static final TextureSlot PLATFORM = createRoot("platform");
        public static final TextureSlot UNSTICKY = createRoot("unsticky");
        public static final TextureSlot TORCH = createRoot("torch");
        public static final TextureSlot LAYER0 = createRoot("layer0");
        public static final TextureSlot LIT_LOG = createRoot("lit_log");
        public static final TextureSlot CANDLE = createRoot("candle");
        public static final TextureSlot INSIDE = createRoot("inside");
        public static final TextureSlot CONTENT = createRoot("content");
        private final String name;
        /**
         * Null for root slots. Any code walking up the chain stops at null.
         */
        @Nullable
        private final TextureSlot parent;
        
        @Nullable
        public TextureSlot getParent() {
            return parent;
        }
        
        private static TextureSlot createRoot(String string) {
            return new TextureSlot(string, (TextureSlot)null);
        }
        
        @Override
        public String toString() {
            // Prefixes the name with "#", so ALL prints as "#all".
            return "#" + name;
        }
        
        public String getName() {
            return name;
        }
        
        private static TextureSlot createChild(String string, TextureSlot root) {
            return new TextureSlot(string, root);
        }
        
        private TextureSlot(String string, @Nullable TextureSlot root) {
            name = string;
            parent = root;
        }

        static {
            ALL = createRoot("all");
            TEXTURE = createChild("texture", ALL);
            PARTICLE = createChild("particle", TEXTURE);
            END = createChild("end", ALL);
            BOTTOM = createChild("bottom", END);
            TOP = createChild("top", END);
            FRONT = createChild("front", ALL);
            BACK = createChild("back", ALL);
            SIDE = createChild("side", ALL);
            NORTH = createChild("north", SIDE);
            SOUTH = createChild("south", SIDE);
            EAST = createChild("east", SIDE);
            WEST = createChild("west", SIDE);
            WALL = createChild("wall", ALL);
        }
    }
