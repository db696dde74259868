package com.prisavo.client;

import java.util.function.Predicate;

/**
 * The shared block-state properties that blocks declare in createBlockStateDefinition. The string
 * is the property's name in saved states; properties of one block need distinct names.
 */
public final class BlockStateProperties {
    private BlockStateProperties() {
    }

    // Yes/no properties.
    public static final BooleanProperty ATTACHED = BooleanProperty.create("attached");
    public static final BooleanProperty BOTTOM = BooleanProperty.create("bottom");
    public static final BooleanProperty CONDITIONAL = BooleanProperty.create("conditional");
    public static final BooleanProperty DOWN = BooleanProperty.create("down");
    public static final BooleanProperty DRAG = BooleanProperty.create("drag");
    public static final BooleanProperty EAST = BooleanProperty.create("east");
    public static final BooleanProperty ENABLED = BooleanProperty.create("enabled");
    public static final BooleanProperty EXTENDED = BooleanProperty.create("extended");
    public static final BooleanProperty EYE = BooleanProperty.create("eye");
    public static final BooleanProperty HANGING = BooleanProperty.create("hanging");
    public static final BooleanProperty HAS_BOOK = BooleanProperty.create("has_book");
    public static final BooleanProperty HAS_BOTTLE_0 = BooleanProperty.create("has_bottle_0");
    public static final BooleanProperty HAS_BOTTLE_1 = BooleanProperty.create("has_bottle_1");
    public static final BooleanProperty HAS_BOTTLE_2 = BooleanProperty.create("has_bottle_2");
    public static final BooleanProperty HAS_RECORD = BooleanProperty.create("has_record");
    public static final BooleanProperty INVERTED = BooleanProperty.create("inverted");
    public static final BooleanProperty IN_WALL = BooleanProperty.create("in_wall");
    public static final BooleanProperty LIT = BooleanProperty.create("lit");
    public static final BooleanProperty LOCKED = BooleanProperty.create("locked");
    public static final BooleanProperty NORTH = BooleanProperty.create("north");
    public static final BooleanProperty OCCUPIED = BooleanProperty.create("occupied");
    public static final BooleanProperty OPEN = BooleanProperty.create("open");
    public static final BooleanProperty PERSISTENT = BooleanProperty.create("persistent");
    public static final BooleanProperty POWERED = BooleanProperty.create("powered");
    public static final BooleanProperty SNOWY = BooleanProperty.create("snowy");
    public static final BooleanProperty SOUTH = BooleanProperty.create("south");
    public static final BooleanProperty TRIGGERED = BooleanProperty.create("triggered");
    public static final BooleanProperty UP = BooleanProperty.create("up");
    public static final BooleanProperty WATERLOGGED = BooleanProperty.create("waterlogged");
    public static final BooleanProperty WEST = BooleanProperty.create("west");

    // Number properties; a name ending in _A_B or _N gives the range A..B or 0..N.
    public static final IntegerProperty AGE_1 = IntegerProperty.create("age", 0, 1);
    public static final IntegerProperty AGE_2 = IntegerProperty.create("age", 0, 2);
    public static final IntegerProperty AGE_3 = IntegerProperty.create("age", 0, 3);
    public static final IntegerProperty AGE_5 = IntegerProperty.create("age", 0, 5);
    public static final IntegerProperty AGE_7 = IntegerProperty.create("age", 0, 7);
    public static final IntegerProperty AGE_15 = IntegerProperty.create("age", 0, 15);
    public static final IntegerProperty AGE_25 = IntegerProperty.create("age", 0, 25);
    public static final IntegerProperty BITES = IntegerProperty.create("bites", 0, 6);
    public static final IntegerProperty CANDLES = IntegerProperty.create("candles", 1, 4);
    public static final IntegerProperty DELAY = IntegerProperty.create("delay", 1, 4);
    public static final IntegerProperty DISTANCE_0_7 = IntegerProperty.create("distance", 0, 7);
    public static final IntegerProperty DISTANCE_1_7 = IntegerProperty.create("distance", 1, 7);
    public static final IntegerProperty EGGS = IntegerProperty.create("eggs", 1, 4);
    public static final IntegerProperty HATCH = IntegerProperty.create("hatch", 0, 2);
    public static final IntegerProperty HONEY_LEVEL = IntegerProperty.create("honey_level", 0, 5);
    public static final IntegerProperty LAYERS = IntegerProperty.create("layers", 1, 8);
    public static final IntegerProperty LEVEL = IntegerProperty.create("level", 0, 15);
    public static final IntegerProperty LEVEL_0_15 = IntegerProperty.create("level", 0, 15);
    public static final IntegerProperty LEVEL_1_3 = IntegerProperty.create("level", 1, 3);
    public static final IntegerProperty LEVEL_1_8 = IntegerProperty.create("level", 1, 8);
    public static final IntegerProperty LEVEL_COMPOSTER = IntegerProperty.create("level", 0, 8);
    public static final IntegerProperty MOISTURE = IntegerProperty.create("moisture", 0, 7);
    public static final IntegerProperty PICKLES = IntegerProperty.create("pickles", 1, 4);
    public static final IntegerProperty POWER = IntegerProperty.create("power", 0, 15);
    public static final IntegerProperty ROTATION = IntegerProperty.create("rotation", 0, 15);
    public static final IntegerProperty STAGE = IntegerProperty.create("stage", 0, 1);

    // Direction properties.
    public static final EnumOptionGroup FACING = EnumOptionGroup.create("facing", Direction3.values());
    public static final EnumOptionGroup FACING_NOT_UP = EnumOptionGroup.create("facing", (Predicate) (direction) -> direction != Direction3.UP);
    public static final EnumOptionGroup HORIZONTAL_FACING = EnumOptionGroup.create("facing", (Predicate) (direction) -> ((Direction3) direction).getAxis().isHorizontal());
    public static final EnumOptionGroup VERTICAL_DIRECTION = EnumOptionGroup.create("vertical_direction", Direction3.UP, Direction3.DOWN);

    // Properties over the other enum types.
    public static final EnumProperty ATTACH_FACE = EnumProperty.createAll("face", AttachFace.class);
    public static final EnumProperty AXIS = EnumProperty.createAll("axis", Axis.class);
    public static final EnumProperty HORIZONTAL_AXIS = EnumProperty.of("axis", Axis.class, Axis.X, Axis.Z);
    public static final EnumProperty AXIS_SUBSET = HORIZONTAL_AXIS;
    public static final EnumProperty NORTH_REDSTONE = EnumProperty.createAll("north", WallSide.class);
    public static final EnumProperty EAST_REDSTONE = EnumProperty.createAll("east", WallSide.class);
    public static final EnumProperty SOUTH_REDSTONE = EnumProperty.createAll("south", WallSide.class);
    public static final EnumProperty WEST_REDSTONE = EnumProperty.createAll("west", WallSide.class);
    public static final EnumProperty NORTH_WALL = EnumProperty.createAll("north", ConnectionType.class);
    public static final EnumProperty EAST_WALL = EnumProperty.createAll("east", ConnectionType.class);
    public static final EnumProperty SOUTH_WALL = EnumProperty.createAll("south", ConnectionType.class);
    public static final EnumProperty WEST_WALL = EnumProperty.createAll("west", ConnectionType.class);
    public static final EnumProperty HALF = EnumProperty.createAll("half", DoubleBlockHalf.class);
    public static final EnumProperty HALF_BED = EnumProperty.createAll("half", VerticalHalf.class);
    public static final EnumProperty HINGE = EnumProperty.createAll("hinge", DoorHingeSide.class);
    public static final EnumProperty LEAVES = EnumProperty.createAll("leaves", StemType.class);
    public static final EnumProperty MODE = EnumProperty.createAll("mode", ComparatorMode.class);
    public static final EnumProperty ORIENTATION = EnumProperty.createAll("orientation", FrontAndTop.class);
    public static final EnumProperty PART = EnumProperty.createAll("part", ArmorSlot.class);
    public static final EnumProperty SCULK_SENSOR_PHASE = EnumProperty.createAll("sculk_sensor_phase", SensorState.class);
    public static final EnumProperty STAIR_SHAPE = EnumProperty.createAll("shape", RailShape.class);
    // Only the straight and sloped shapes; the four curves are left out.
    public static final EnumProperty STAIR_SHAPE_STRAIGHT = EnumProperty.createFiltered("shape", RailShape.class, (Predicate) (shape) -> shape != RailShape.NORTH_EAST && shape != RailShape.NORTH_WEST && shape != RailShape.SOUTH_EAST && shape != RailShape.SOUTH_WEST);
    public static final EnumProperty STRUCTURE_MODE = EnumProperty.createAll("mode", StructureBlockMode.class);
    public static final EnumProperty THICKNESS = EnumProperty.createAll("thickness", Thickness.class);
    public static final EnumProperty TILT = EnumProperty.createAll("tilt", Stability.class);
}
