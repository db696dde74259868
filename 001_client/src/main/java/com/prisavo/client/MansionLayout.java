/*
 * Builds and draws one large mansion-shaped structure piece that owns a list of child pieces. The
 * constructor calls buildRoomGraph to make a three-level grid of room nodes and randomly cut links
 * between them, keeping each cut only if both ends can still reach the source cell. It then gives
 * every room that is not flagged conducting or overloaded one piece, from the first factory in an
 * ordered list that accepts it, and shifts those pieces by a fixed offset. postProcessChunk draws
 * the fixed shell clipped to the chunk bounds: facades, upper floor, roof, halls, wings,
 * foundation pillars and stepped outer skirts. It then passes the chunk to each child piece whose
 * box meets it. buildRoomGraph must run before the constructor reads entryCell or lobbyCell,
 * because that method is what sets both.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * The shell is drawn in local coordinates 0 to 57 across, and most features are mirrored about x
 * 28.5: the two values in each pair add up to 57, as with lamps at x 5 and 52 or 19 and 38.
 */
public final class MansionLayout extends TiledStructurePiece {
    public static final int FLOOR_HEIGHT = 29;
    private static final int HALF_SIZE = 22;
    private static final int SIZE_LIMIT = 61;
    private static final int DEPTH = 58;
    private static final int WIDTH = 58;
    // The shell is built from the block states the tiled pieces share.
    private static final BlockState WALL = wallState;
    private static final BlockState TRIM = trimState;
    private static final BlockState FLOOR = floorState;
    private static final BlockState ROOF = roofState;
    // The code names no lamp block; a sea lantern is the plainest light.
    private static final BlockState LAMP = Blocks2.SEA_LANTERN.defaultBlockState();
    /**
     * Set by buildRoomGraph to the BACK_LEFT grid node and flagged isSource there. The
     * reachability checks search toward it, and the constructor gives it the FoyerPiece.
     */
    private RoomNode entryCell;
    /**
     * Child pieces filled by the constructor and walked in order by postProcessChunk after the
     * shell is drawn; the constructor shifts the first group by an offset but not the towers and
     * academy.
     */
    private final List pieces = Lists.newArrayList();
    /**
     * A random ground-level node in grid row z 2, chosen by buildRoomGraph. It and its seven EAST,
     * NORTH and UP neighbours are flagged conducting, and the constructor gives it the
     * LibraryPiece.
     */
    private RoomNode lobbyCell;

    public MansionLayout(Random rng, int x, int z, Direction3 dir) {
        // Passes y 39 and the sizes 58, 23, 58 to makeBoundingBox for this piece's own box.
        super(StructurePieceType.MANSION, dir, 0, makeBoundingBox(x, 39, z, dir, 58, 23, 58));
        setDirection(dir);
        // Returns the shuffled grid nodes followed by the three extra wing nodes, and as a side
        // effect sets entryCell and lobbyCell. Those two fields are null until this call returns.
        List rooms = buildRoomGraph(rng);
        // Flagging the entry conducting makes the factory loop below skip it, so the only piece it
        // gets is the FoyerPiece added next.
        entryCell.conducting = true;
        pieces.add(new FoyerPiece(dir, entryCell));
        pieces.add(new LibraryPiece(dir, lobbyCell));
        // The factories are tried in insertion order, so a factory earlier in this list takes
        // precedence whenever several would accept the same room.
        List factories = Lists.newArrayList();
        factories.add(new HallFactory());
        factories.add(new ConnectedRoomRule());
        factories.add(new ChapelFactory());
        factories.add(new GalleryFactory());
        factories.add(new StudyFactory());
        factories.add(new CorridorFactory());
        factories.add(new StairFactory());

        for(RoomNode room : (List<RoomNode>) rooms) {
            RoomNode current;
            // Skips conducting rooms: the entry, the lobby block and the three wing nodes are all
            // flagged in buildRoomGraph. Rooms reporting isOverloaded are skipped as well.
            if (!(current = room).conducting && !current.isOverloaded()) {
                for(RoomFactory factory : (List<RoomFactory>) factories) {
                    RoomFactory candidate;
                    // The break keeps a room to at most one piece from the first factory whose
                    // canCreate accepts it. A room that no factory accepts gets no piece.
                    if ((candidate = factory).canCreate(current)) {
                        pieces.add(candidate.create(dir, current, rng));
                        break;
                    }
                }
            }
        }

        // Only the foyer, library and room pieces are in the list at this point, so only they are
        // shifted. The towers and academy below are placed from world positions directly.
        MutableVec3 offset = getWorldPos(9, 0, 22);
        Iterator iterator;
        Iterator iterator1 = iterator = pieces.iterator();

        // The two iterator variables hold the same iterator, so this visits each piece once and
        // moves its bounding box by the offset.
        while(iterator1.hasNext()) {
            StructurePiece piece = (StructurePiece) iterator.next();
            iterator1 = iterator;
            piece.getBoundingBox().offset(offset);
        }

        // The two towers mirror each other: local x 1..23 and 34..56 each add up to 57 with the
        // other side (1 with 56, 23 with 34).
        BoundingBox2 westTower = BoundingBox2.fromCorners(getWorldPos(1, 1, 1), getWorldPos(23, 8, 21));
        BoundingBox2 eastTower = BoundingBox2.fromCorners(getWorldPos(34, 1, 1), getWorldPos(56, 8, 21));
        BoundingBox2 academy = BoundingBox2.fromCorners(getWorldPos(22, 13, 22), getWorldPos(35, 17, 35));
        // The west tower gets the drawn seed and the east tower gets seed plus one, so the two
        // differ but both follow from the same rng.
        int seed = rng.nextInt();
        pieces.add(new MansionTowerPiece(dir, westTower, seed));
        ++seed;
        pieces.add(new MansionTowerPiece(dir, eastTower, seed));
        ++seed;
        pieces.add(new AcademyPiece(dir, academy));
    }

    private void placeUpperFloor(StreamSource level, Random rng, BoundingBox2 bounds) {
        // Like every shell section, this draws only when the chunk bounds meet the rectangle
        // passed to intersects, so chunks away from it do no work here.
        if (intersects(bounds, 22, 5, 35, 17)) {
            fillUncheckedWalls(level, bounds, 25, 0, 0, 32, 8, 20);

            // Draws four identical rows at z 5, 9, 13 and 17 (5 + step × 4). Each row is mirrored
            // about x 28.5: column 24 with 33, ledge 22..23 with 34..35, steps 25/26 with 32/31,
            // and a wall span at x 27..30 on y 6 between them.
            for(int step = 0; step < 4; step++) {
                generateBox(level, bounds, 24, 2, 5 + step * 4, 24, 4, 5 + step * 4, FLOOR, FLOOR, false);
                generateBox(level, bounds, 22, 4, 5 + step * 4, 23, 4, 5 + step * 4, FLOOR, FLOOR, false);
                placeBlock(level, FLOOR, 25, 5, 5 + step * 4, bounds);
                placeBlock(level, FLOOR, 26, 6, 5 + step * 4, bounds);
                placeBlock(level, TRIM, 26, 5, 5 + step * 4, bounds);
                generateBox(level, bounds, 33, 2, 5 + step * 4, 33, 4, 5 + step * 4, FLOOR, FLOOR, false);
                generateBox(level, bounds, 34, 4, 5 + step * 4, 35, 4, 5 + step * 4, FLOOR, FLOOR, false);
                placeBlock(level, FLOOR, 32, 5, 5 + step * 4, bounds);
                placeBlock(level, FLOOR, 31, 6, 5 + step * 4, bounds);
                placeBlock(level, TRIM, 31, 5, 5 + step * 4, bounds);
                int z1 = 5 + step * 4;
                int z2 = 5 + step * 4;
                generateBox(level, bounds, 27, 6, z1, 30, 6, z2, WALL, WALL, false);
            }

        }
    }

    private void placeSideWings(StreamSource level, Random rng, BoundingBox2 bounds) {
        // West block of the side wings. The east block below mirrors it (x 14..20 against 37..43),
        // and the third block joins them along the back at z 37..43.
        if (intersects(bounds, 14, 21, 20, 43)) {
            generateBox(level, bounds, 14, 0, 21, 20, 0, 43, WALL, WALL, false);
            fillUncheckedWalls(level, bounds, 14, 1, 22, 20, 14, 43);
            generateBox(level, bounds, 18, 12, 22, 20, 12, 39, WALL, WALL, false);
            generateBox(level, bounds, 18, 12, 21, 20, 12, 21, FLOOR, FLOOR, false);

            // Four stepped rows, each one block further in on x and one higher on y: step 3 runs
            // at x 17, y 12, from z 21 to 40, because the far end also pulls in by one per step.
            for(int step = 0; step < 4; step++) {
                int x0 = 14 + step;
                int y0 = 9 + step;
                int x1 = 14 + step;
                int y1 = 9 + step;
                int z1 = 43 - step;
                generateBox(level, bounds, x0, y0, 21, x1, y1, z1, FLOOR, FLOOR, false);
            }

            // Six lamps at z 23, 26, 29, 32, 35 and 38. The next value, 41, is past the limit of
            // 39.
            for(int z = 23; z <= 39; z += 3) {
                placeBlock(level, LAMP, 19, 13, z, bounds);
            }
        }

        if (intersects(bounds, 37, 21, 43, 43)) {
            generateBox(level, bounds, 37, 0, 21, 43, 0, 43, WALL, WALL, false);
            fillUncheckedWalls(level, bounds, 37, 1, 22, 43, 14, 43);
            generateBox(level, bounds, 37, 12, 22, 39, 12, 39, WALL, WALL, false);
            generateBox(level, bounds, 37, 12, 21, 39, 12, 21, FLOOR, FLOOR, false);

            // Mirror of the west stepped rows: x counts down from 43, where the west side counts
            // up from 14.
            for(int step = 0; step < 4; step++) {
                int x0 = 43 - step;
                int y0 = 9 + step;
                int x1 = 43 - step;
                int y1 = 9 + step;
                int z1 = 43 - step;
                generateBox(level, bounds, x0, y0, 21, x1, y1, z1, FLOOR, FLOOR, false);
            }

            for(int z = 23; z <= 39; z += 3) {
                placeBlock(level, LAMP, 38, 13, z, bounds);
            }
        }

        // Back connector: the stepped rows span from 15 + step to 42 - step on x at z 43 - step,
        // so each higher row is shorter at both ends.
        if (intersects(bounds, 15, 37, 42, 43)) {
            generateBox(level, bounds, 21, 0, 37, 36, 0, 43, WALL, WALL, false);
            fillUncheckedWalls(level, bounds, 21, 1, 37, 36, 14, 43);
            generateBox(level, bounds, 21, 12, 37, 36, 12, 39, WALL, WALL, false);

            for(int step = 0; step < 4; step++) {
                int x0 = 15 + step;
                int y0 = 9 + step;
                int z0 = 43 - step;
                int x1 = 42 - step;
                int y1 = 9 + step;
                int z1 = 43 - step;
                generateBox(level, bounds, x0, y0, z0, x1, y1, z1, FLOOR, FLOOR, false);
            }

            // Lamps at x 21, 24, 27, 30, 33 and 36 along z 38, inside the back connector.
            for(int x = 21; x <= 36; x += 3) {
                placeBlock(level, LAMP, x, 13, 38, bounds);
            }
        }

    }

    private void placeSouthWing(StreamSource level, Random rng, BoundingBox2 bounds) {
        // South wing west arm, from z 21 to 50 with a y 8 deck running on to z 53. The arm at x
        // 44..50 below mirrors it.
        if (intersects(bounds, 7, 21, 13, 50)) {
            generateBox(level, bounds, 7, 0, 21, 13, 0, 50, WALL, WALL, false);
            fillUncheckedWalls(level, bounds, 7, 1, 21, 13, 10, 50);
            generateBox(level, bounds, 11, 8, 21, 13, 8, 53, WALL, WALL, false);

            // Four stepped rows at x 7..10 rising from y 5 to 8, all running out to z 54 so they
            // meet the end wall drawn in the connector block.
            for(int step = 0; step < 4; step++) {
                int x0 = 7 + step;
                int y0 = 5 + step;
                int x1 = 7 + step;
                int y1 = 5 + step;
                generateBox(level, bounds, x0, y0, 21, x1, y1, 54, FLOOR, FLOOR, false);
            }

            // Nine lamps, z 21 to 45 in steps of 3, on the y 9 line at x 12; the mirrored arm uses
            // x 45.
            for(int z = 21; z <= 45; z += 3) {
                placeBlock(level, LAMP, 12, 9, z, bounds);
            }
        }

        if (intersects(bounds, 44, 21, 50, 54)) {
            generateBox(level, bounds, 44, 0, 21, 50, 0, 50, WALL, WALL, false);
            fillUncheckedWalls(level, bounds, 44, 1, 21, 50, 10, 50);
            generateBox(level, bounds, 44, 8, 21, 46, 8, 53, WALL, WALL, false);

            for(int step = 0; step < 4; step++) {
                int x0 = 50 - step;
                int y0 = 5 + step;
                int x1 = 50 - step;
                int y1 = 5 + step;
                generateBox(level, bounds, x0, y0, 21, x1, y1, 54, FLOOR, FLOOR, false);
            }

            for(int z = 21; z <= 45; z += 3) {
                placeBlock(level, LAMP, 45, 9, z, bounds);
            }
        }

        // Connector across the south end between the two arms, from z 44 to 54.
        if (intersects(bounds, 8, 44, 49, 54)) {
            generateBox(level, bounds, 14, 0, 44, 43, 0, 50, WALL, WALL, false);
            fillUncheckedWalls(level, bounds, 14, 1, 44, 43, 10, 50);

            // Lamp rows at z 45 and 52 for x 12, 15 … 45, twelve values in all.
            for(int x = 12; x <= 45; x += 3) {
                placeBlock(level, LAMP, x, 9, 45, bounds);
                placeBlock(level, LAMP, x, 9, 52, bounds);
                // Six chosen columns, symmetric about x 28.5 (12/45, 18/39, 24/33), also get an
                // arch of lamps. It narrows from z 45..52 at y 9 to 48..49 at y 12 and is
                // symmetric about z 48.5.
                if (x == 12 || x == 18 || x == 24 || x == 33 || x == 39 || x == 45) {
                    placeBlock(level, LAMP, x, 9, 47, bounds);
                    placeBlock(level, LAMP, x, 9, 50, bounds);
                    placeBlock(level, LAMP, x, 10, 45, bounds);
                    placeBlock(level, LAMP, x, 10, 46, bounds);
                    placeBlock(level, LAMP, x, 10, 51, bounds);
                    placeBlock(level, LAMP, x, 10, 52, bounds);
                    placeBlock(level, LAMP, x, 11, 47, bounds);
                    placeBlock(level, LAMP, x, 11, 50, bounds);
                    placeBlock(level, LAMP, x, 12, 48, bounds);
                    placeBlock(level, LAMP, x, 12, 49, bounds);
                }
            }

            // Three stepped wall rows on the z 54 face, each one block narrower at both ends and
            // one higher: step 2 spans x 10..47 at y 7.
            for(int step = 0; step < 3; step++) {
                int x0 = 8 + step;
                int y0 = 5 + step;
                int x1 = 49 - step;
                int y1 = 5 + step;
                generateBox(level, bounds, x0, y0, 54, x1, y1, 54, WALL, WALL, false);
            }

            // The y 8 floor and wall decks are drawn after the lamps and stepped rows of this
            // block.
            generateBox(level, bounds, 11, 8, 54, 46, 8, 54, FLOOR, FLOOR, false);
            generateBox(level, bounds, 14, 8, 44, 43, 8, 53, WALL, WALL, false);
        }

    }

    private void placeRoof(StreamSource level, Random rng, BoundingBox2 bounds) {
        // The roof section is the z 21 face between the facades. Almost all of its boxes sit on
        // that single plane, stacking wall strips that widen and narrow with y.
        if (intersects(bounds, 15, 20, 42, 21)) {
            generateBox(level, bounds, 15, 0, 21, 42, 0, 21, WALL, WALL, false);
            fillUncheckedWalls(level, bounds, 26, 1, 21, 31, 3, 21);
            generateBox(level, bounds, 21, 12, 21, 36, 12, 21, WALL, WALL, false);
            generateBox(level, bounds, 17, 11, 21, 40, 11, 21, WALL, WALL, false);
            generateBox(level, bounds, 16, 10, 21, 41, 10, 21, WALL, WALL, false);
            generateBox(level, bounds, 15, 7, 21, 42, 9, 21, WALL, WALL, false);
            generateBox(level, bounds, 16, 6, 21, 41, 6, 21, WALL, WALL, false);
            generateBox(level, bounds, 17, 5, 21, 40, 5, 21, WALL, WALL, false);
            generateBox(level, bounds, 21, 4, 21, 36, 4, 21, WALL, WALL, false);
            generateBox(level, bounds, 22, 3, 21, 26, 3, 21, WALL, WALL, false);
            generateBox(level, bounds, 31, 3, 21, 35, 3, 21, WALL, WALL, false);
            generateBox(level, bounds, 23, 2, 21, 25, 2, 21, WALL, WALL, false);
            generateBox(level, bounds, 32, 2, 21, 34, 2, 21, WALL, WALL, false);
            // The only part that leaves the z 21 plane: a two-wide strip at x 28..29, y 4, across
            // z 20..21. The FLOOR blocks after it step down and out in mirrored pairs (27/30 at y
            // 3, 26/31 at y 2, 25/32 at y 1).
            generateBox(level, bounds, 28, 4, 20, 29, 4, 21, FLOOR, FLOOR, false);
            placeBlock(level, FLOOR, 27, 3, 21, bounds);
            placeBlock(level, FLOOR, 30, 3, 21, bounds);
            placeBlock(level, FLOOR, 26, 2, 21, bounds);
            placeBlock(level, FLOOR, 31, 2, 21, bounds);
            placeBlock(level, FLOOR, 25, 1, 21, bounds);
            placeBlock(level, FLOOR, 32, 1, 21, bounds);

            // Two diagonals climbing away from the centre, one block out and one up per step. Step
            // 6 places x 22 and 35 at y 12.
            for(int step = 0; step < 7; step++) {
                placeBlock(level, ROOF, 28 - step, 6 + step, 21, bounds);
                placeBlock(level, ROOF, 29 + step, 6 + step, 21, bounds);
            }

            // A second, shorter pair of diagonals starting three blocks higher, at y 9, and ending
            // at x 25 and 32 on y 12.
            for(int step = 0; step < 4; step++) {
                placeBlock(level, ROOF, 28 - step, 9 + step, 21, bounds);
                placeBlock(level, ROOF, 29 + step, 9 + step, 21, bounds);
            }

            // Caps the centre pair at y 12, level with the top of the second diagonals.
            placeBlock(level, ROOF, 28, 12, 21, bounds);
            placeBlock(level, ROOF, 29, 12, 21, bounds);

            // Roof blocks at y 8 and 9 every second column outward: x 22, 20, 18 on one side and
            // 35, 37, 39 on the other.
            for(int step = 0; step < 3; step++) {
                placeBlock(level, ROOF, 22 - step * 2, 8, 21, bounds);
                placeBlock(level, ROOF, 22 - step * 2, 9, 21, bounds);
                placeBlock(level, ROOF, 35 + step * 2, 8, 21, bounds);
                placeBlock(level, ROOF, 35 + step * 2, 9, 21, bounds);
            }

            // These fillUncheckedWalls regions run after every block above in this section. The
            // pairs of calls at x 15..24 and 33..42 are mirrored about x 28.5.
            fillUncheckedWalls(level, bounds, 15, 13, 21, 42, 15, 21);
            fillUncheckedWalls(level, bounds, 15, 1, 21, 15, 6, 21);
            fillUncheckedWalls(level, bounds, 16, 1, 21, 16, 5, 21);
            fillUncheckedWalls(level, bounds, 17, 1, 21, 20, 4, 21);
            fillUncheckedWalls(level, bounds, 21, 1, 21, 21, 3, 21);
            fillUncheckedWalls(level, bounds, 22, 1, 21, 22, 2, 21);
            fillUncheckedWalls(level, bounds, 23, 1, 21, 24, 1, 21);
            fillUncheckedWalls(level, bounds, 42, 1, 21, 42, 6, 21);
            fillUncheckedWalls(level, bounds, 41, 1, 21, 41, 5, 21);
            fillUncheckedWalls(level, bounds, 37, 1, 21, 40, 4, 21);
            fillUncheckedWalls(level, bounds, 36, 1, 21, 36, 3, 21);
            fillUncheckedWalls(level, bounds, 33, 1, 21, 34, 1, 21);
            fillUncheckedWalls(level, bounds, 35, 1, 21, 35, 2, 21);
        }

    }

    /**
     * The right flag only mirrors lamp positions; x is the section's left edge. It is called with
     * 0 and 33, so the two facades cover x 0..24 and 33..57.
     */
    private void placeFacade(boolean right, int x, StreamSource level, Random rng, BoundingBox2 bounds) {
        int WIDTH = 24;
        if (intersects(bounds, x, 0, x + 23, 20)) {
            generateBox(level, bounds, x + 0, 0, 0, x + 24, 0, 20, WALL, WALL, false);
            fillUncheckedWalls(level, bounds, x + 0, 1, 0, x + 24, 10, 20);

            // Each step draws one ring of stairs one block further in and higher: outer sides at x
            // + step and x + 24 - step with a front edge at z step, and an inner ring starting at
            // x + 7..17, y 5, z 7.
            for(int step = 0; step < 4; step++) {
                generateBox(level, bounds, x + step, step + 1, step, x + step, step + 1, 20, FLOOR, FLOOR, false);
                generateBox(level, bounds, x + step + 7, step + 5, step + 7, x + step + 7, step + 5, 20, FLOOR, FLOOR, false);
                generateBox(level, bounds, x + 17 - step, step + 5, step + 7, x + 17 - step, step + 5, 20, FLOOR, FLOOR, false);
                generateBox(level, bounds, x + 24 - step, step + 1, step, x + 24 - step, step + 1, 20, FLOOR, FLOOR, false);
                generateBox(level, bounds, x + step + 1, step + 1, step, x + 23 - step, step + 1, step, FLOOR, FLOOR, false);
                int x0 = x + step + 8;
                int y0 = step + 5;
                int z0 = step + 7;
                int x1 = x + 16 - step;
                int y1 = step + 5;
                int z1 = step + 7;
                generateBox(level, bounds, x0, y0, z0, x1, y1, z1, FLOOR, FLOOR, false);
            }

            // Walkway decks at y 4 along both inner sides and the front, plus a y 8 deck in the
            // middle carrying lamps at z 12, 15 and 18.
            generateBox(level, bounds, x + 4, 4, 4, x + 6, 4, 20, WALL, WALL, false);
            generateBox(level, bounds, x + 7, 4, 4, x + 17, 4, 6, WALL, WALL, false);
            generateBox(level, bounds, x + 18, 4, 4, x + 20, 4, 20, WALL, WALL, false);
            generateBox(level, bounds, x + 11, 8, 11, x + 13, 8, 20, WALL, WALL, false);
            placeBlock(level, LAMP, x + 12, 9, 12, bounds);
            placeBlock(level, LAMP, x + 12, 9, 15, bounds);
            placeBlock(level, LAMP, x + 12, 9, 18, bounds);
            // Example: the left facade (x 0) puts the long lamp row at x 5 and the short one at x
            // 19, while the right facade (x 33) uses 52 and 38, the mirrors of 5 and 19 about x
            // 28.5.
            int x0 = x + (right ? 19 : 5);
            int x1 = x + (right ? 5 : 19);

            // Six lamps at z 20, 17, 14, 11, 8 and 5; the other row gets five, at z 19, 16, 13, 10
            // and 7.
            for(int z = 20; z >= 5; z -= 3) {
                placeBlock(level, LAMP, x0, 5, z, bounds);
            }

            for(int z = 19; z >= 7; z -= 3) {
                placeBlock(level, LAMP, x1, 5, z, bounds);
            }

            for(int w = 0; w < 4; w++) {
                // Left gives x 17, 14, 11, 8. Right gives x + 24 - (17 - 3w), which is 40, 43, 46,
                // 49 for x 33: each is 57 minus its left counterpart.
                int px = right ? x + 24 - (17 - w * 3) : x + 17 - w * 3;
                placeBlock(level, LAMP, px, 5, 5, bounds);
            }

            placeBlock(level, LAMP, x1, 5, 5, bounds);
            // Two crossing wall slabs at x + 12, z 12, from y 1 to 7, forming a plus-shaped post.
            generateBox(level, bounds, x + 11, 1, 12, x + 13, 7, 12, WALL, WALL, false);
            generateBox(level, bounds, x + 12, 1, 11, x + 12, 7, 13, WALL, WALL, false);
        }

    }

    @Override
    public boolean postProcessChunk(StreamSource level, FeatureLookup features, ChunkGenerator generator, Random rng, BoundingBox2 bounds, ColumnPos chunkPos, BlockPos pos) {
        // The top y is the larger of the level's sea level and 64, minus this piece's min Y.
        // Example: sea level 63 and min Y 50 give 64 - 50 = 14.
        fillUncheckedWalls(level, bounds, 0, 0, 0, 58, Math.max(level.getSeaLevel(), 64) - boundingBox.getMinY(), 58);
        // The shell sections run in this fixed order. Each one draws only the parts of its area
        // that fall inside the chunk bounds.
        placeFacade(false, 0, level, rng, bounds);
        placeFacade(true, 33, level, rng, bounds);
        placeUpperFloor(level, rng, bounds);
        placeRoof(level, rng, bounds);
        placeCentralHall(level, rng, bounds);
        placeWestWing(level, rng, bounds);
        placeSouthWing(level, rng, bounds);
        placeSideWings(level, rng, bounds);

        // Foundation pillars: full rows at the first and last row, only the outer columns in between
        for(int row = 0; row < 7; row++) {
            int column = 0;
            while(column < 7) {
                // Row 3 jumps straight to column 6, so at row 3 the x 27..30, z 0..3 spot gets no
                // pillar.
                if (column == 0 && row == 3) {
                    column = 6;
                }

                // Pillars are 4 × 4 and spaced 9 apart. Row 6, column 6 covers x and z 54..57, the
                // last cells inside the 58-wide footprint.
                int x0 = row * 9;
                int z0 = column * 9;

                for(int dx = 0; dx < 4; dx++) {
                    for(int dz = 0; dz < 4; dz++) {
                        placeBlock(level, FLOOR, x0 + dx, 0, z0 + dz, bounds);
                        // Each pillar top is placed at y 0, then fillColumnDown is run from y -1
                        // for the same column.
                        fillColumnDown(level, FLOOR, x0 + dx, -1, z0 + dz, bounds);
                    }
                }

                // Inner rows jump by 6, so they visit only column 0 and column 6 before column
                // reaches 12 and the loop ends. Rows 0 and 6 advance by 1 and get all seven.
                if (row != 0 && row != 6) {
                    column += 6;
                    continue;
                }

                column++;
            }
        }

        // Five rings around the 0..57 footprint, one per row. Each ring sits one block further out
        // and starts two blocks higher: row 4 lies at x and z -5 and 62 and starts at y 8. All
        // rings reach y 23.
        for(int row = 0; row < 5; row++) {
            fillUncheckedWalls(level, bounds, -1 - row, 0 + row * 2, -1 - row, -1 - row, 23, 58 + row);
            fillUncheckedWalls(level, bounds, 58 + row, 0 + row * 2, -1 - row, 58 + row, 23, 58 + row);
            fillUncheckedWalls(level, bounds, 0 - row, 0 + row * 2, -1 - row, 57 + row, 23, -1 - row);
            fillUncheckedWalls(level, bounds, 0 - row, 0 + row * 2, 58 + row, 57 + row, 23, 58 + row);
        }

        // Child pieces run after the whole shell for this chunk. Only pieces whose box meets the
        // chunk bounds are called, and their return values are not used.
        for(StructurePiece piece : (List<StructurePiece>) this.pieces) {
            StructurePiece current;
            if ((current = piece).getBoundingBox().intersects(bounds)) {
                current.postProcessChunk(level, features, generator, rng, bounds, chunkPos, pos);
            }
        }

        // The return is true whatever the child pieces returned.
        return true;
    }

    private List buildRoomGraph(Random rng) {
        // 75 slots fit a 5 × 5 × 3 grid, but only the positions filled below hold nodes; the rest
        // stay null and are skipped later.
        RoomNode[] nodes = new RoomNode[75];
        // Ground and first levels each fill x 0..4 by z 0..3, which is 20 nodes per level.
        for(int x = 0; x < 5; x++) {
            for(int z = 0; z < 4; z++) {
                int y = 0;
                int index = encodePosition(x, 0, z);
                RoomNode node = new RoomNode(index);
                nodes[index] = node;
            }
        }

        for(int x = 0; x < 5; x++) {
            for(int z = 0; z < 4; z++) {
                int y = 1;
                int index = encodePosition(x, 1, z);
                RoomNode node = new RoomNode(index);
                nodes[index] = node;
            }
        }

        // The top level is smaller, x 1..3 by z 0..1, giving 6 nodes and 46 grid nodes in total.
        for(int x = 1; x < 4; x++) {
            for(int z = 0; z < 2; z++) {
                int h = 2;
                int index = encodePosition(x, 2, z);
                RoomNode node = new RoomNode(index);
                nodes[index] = node;
            }
        }

        this.entryCell = nodes[BACK_LEFT];

        // Scans z up to 4 even though no node sits at z 4; null slots and out-of-range neighbours
        // are simply skipped.
        for(int x = 0; x < 5; x++) {
            for(int z = 0; z < 5; z++) {
                for(int y = 0; y < 3; y++) {
                    int index = encodePosition(x, y, z);
                    if (nodes[index] != null) {
                        for(Direction3 direction : Direction3.values()) {
                            int nx = x + direction.getStepX();
                            int ny = y + direction.getStepY();
                            int nz = z + direction.getStepZ();
                            if (nx >= 0 && nx < 5 && nz >= 0 && nz < 5 && ny >= 0 && ny < 3) {
                                int neighborIndex = encodePosition(nx, ny, nz);
                                if (nodes[neighborIndex] != null) {
                                    // Steps along x or y link under the direction itself. Steps
                                    // along z link under the opposite direction, so a node's
                                    // z-axis faces are stored reversed. Each adjacent pair is
                                    // visited from both ends, once from each node.
                                    if (nz == z) {
                                        nodes[index].link(direction, nodes[neighborIndex]);
                                    } else {
                                        nodes[index].link(direction.getOpposite(), nodes[neighborIndex]);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Three extra nodes outside the grid, with their numbers passed as given. Each is hung off
        // one named grid node and flagged conducting so the factory loop skips it.
        RoomNode leftWing = new RoomNode(1003);
        RoomNode rightWing = new RoomNode(1001);
        RoomNode centerWing = new RoomNode(1002);
        nodes[BACK_RIGHT].link(Direction3.UP, leftWing);
        nodes[FRONT_LEFT].link(Direction3.SOUTH, rightWing);
        nodes[FRONT_RIGHT].link(Direction3.SOUTH, centerWing);
        leftWing.conducting = true;
        rightWing.conducting = true;
        centerWing.conducting = true;
        this.entryCell.isSource = true;
        // nextInt(4) picks x 0..3 on ground level z 2, so the EAST step stays within the five
        // columns.
        this.lobbyCell = nodes[encodePosition(rng.nextInt(4), 0, 2)];
        this.lobbyCell.conducting = true;
        // The lobby's 2 × 2 × 2 block (lobby, EAST, NORTH, both together, and the UP of each) is
        // flagged conducting. These chained lookups rely on the links made above being present.
        this.lobbyCell.neighbors[Direction3.EAST.get3DDataValue()].conducting = true;
        this.lobbyCell.neighbors[Direction3.NORTH.get3DDataValue()].conducting = true;
        this.lobbyCell.neighbors[Direction3.EAST.get3DDataValue()].neighbors[Direction3.NORTH.get3DDataValue()].conducting = true;
        this.lobbyCell.neighbors[Direction3.UP.get3DDataValue()].conducting = true;
        this.lobbyCell.neighbors[Direction3.EAST.get3DDataValue()].neighbors[Direction3.UP.get3DDataValue()].conducting = true;
        this.lobbyCell.neighbors[Direction3.NORTH.get3DDataValue()].neighbors[Direction3.UP.get3DDataValue()].conducting = true;
        this.lobbyCell.neighbors[Direction3.EAST.get3DDataValue()].neighbors[Direction3.NORTH.get3DDataValue()].neighbors[Direction3.UP.get3DDataValue()].conducting = true;
        // Only non-null grid nodes are refreshed with updateConnections and collected; the wing
        // nodes are handled separately.
        List list = Lists.newArrayList();

        for(RoomNode node : nodes) {
            if (node != null) {
                node.updateConnections();
                list.add(node);
            }
        }

        leftWing.updateConnections();
        // Shuffling with the given rng gives a random cut order that is the same for the same
        // Random state.
        Collections.shuffle(list, rng);

        // Randomly cut up to two connections per room, undoing each cut that would isolate a room from the source
        int searchId = 1;
        for(RoomNode node : (List<RoomNode>) list) {
            int removed = 0;
            int attempts = 0;

            // At most five draws per node and at most two kept cuts. A draw that lands on a face
            // with no connection uses up an attempt without cutting anything.
            while(removed < 2 && attempts < 5) {
                ++attempts;
                int face = rng.nextInt(6);
                if (node.connections[face]) {
                    int opposite = Direction3.from3DDataValue(face).getOpposite().get3DDataValue();
                    // The link is cleared on both sides before testing, so the reachability
                    // searches see the graph as it would be after the cut.
                    node.connections[face] = false;
                    node.neighbors[face].connections[opposite] = false;
                    // Each search gets a fresh, increasing id from searchId. The neighbour is
                    // searched only if the node itself can still reach the source.
                    if (node.canReachSource(searchId++) && node.neighbors[face].canReachSource(searchId++)) {
                        removed++;
                    } else {
                        // A failed check restores both sides, leaving the graph as it was before
                        // this attempt.
                        node.connections[face] = true;
                        node.neighbors[face].connections[opposite] = true;
                    }
                }
            }
        }

        // The wing nodes are appended after the cutting loop, so they are never the node picked
        // for cutting. The factory loop meets them last.
        list.add(leftWing);
        list.add(rightWing);
        list.add(centerWing);
        return list;
    }

    private void placeWestWing(StreamSource level, Random rng, BoundingBox2 bounds) {
        // West strip at x 0..6 from z 21 to 57. The strip at x 51..57 below mirrors it, and the
        // south band joins them.
        if (intersects(bounds, 0, 21, 6, 58)) {
            generateBox(level, bounds, 0, 0, 21, 6, 0, 57, WALL, WALL, false);
            fillUncheckedWalls(level, bounds, 0, 1, 21, 6, 7, 57);
            generateBox(level, bounds, 4, 4, 21, 6, 4, 53, WALL, WALL, false);

            // Four stepped rows rising one per step from y 1, each one block further in on x and
            // one shorter at the far z end.
            for(int step = 0; step < 4; step++) {
                int y0 = 1 + step;
                int x0 = step;
                int y1 = 1 + step;
                int z1 = 57 - step;
                generateBox(level, bounds, x0, y0, 21, x0, y1, z1, FLOOR, FLOOR, false);
            }

            // Lamps at z 23, 26 … 50, ten in all. The extra lamp at z 52 sits on the cross-shaped
            // post drawn below.
            for(int z = 23; z < 53; z += 3) {
                placeBlock(level, LAMP, 5, 5, z, bounds);
            }

            placeBlock(level, LAMP, 5, 5, 52, bounds);

            for(int step = 0; step < 4; step++) {
                int y0 = step + 1;
                int x0 = step;
                int y1 = step + 1;
                int z1 = 57 - step;
                generateBox(level, bounds, x0, y0, 21, x0, y1, z1, FLOOR, FLOOR, false);
            }

            // Two crossing slabs at x 5, z 52, from y 1 to 3, form a plus-shaped post. The east
            // strip repeats it at x 52.
            generateBox(level, bounds, 4, 1, 52, 6, 3, 52, WALL, WALL, false);
            generateBox(level, bounds, 5, 1, 51, 5, 3, 53, WALL, WALL, false);
        }

        if (intersects(bounds, 51, 21, 58, 58)) {
            generateBox(level, bounds, 51, 0, 21, 57, 0, 57, WALL, WALL, false);
            fillUncheckedWalls(level, bounds, 51, 1, 21, 57, 7, 57);
            generateBox(level, bounds, 51, 4, 21, 53, 4, 53, WALL, WALL, false);

            // Mirror of the west stepped rows, with x counting down from 57.
            for(int step = 0; step < 4; step++) {
                int x0 = 57 - step;
                int y0 = 1 + step;
                int x1 = 57 - step;
                int y1 = 1 + step;
                int z1 = 57 - step;
                generateBox(level, bounds, x0, y0, 21, x1, y1, z1, FLOOR, FLOOR, false);
            }

            for(int z = 23; z < 53; z += 3) {
                placeBlock(level, LAMP, 52, 5, z, bounds);
            }

            placeBlock(level, LAMP, 52, 5, 52, bounds);
            generateBox(level, bounds, 51, 1, 52, 53, 3, 52, WALL, WALL, false);
            generateBox(level, bounds, 52, 1, 51, 52, 3, 53, WALL, WALL, false);
        }

        // South band at z 51..57 between the strips; its stepped rows shrink at both ends (step 3
        // spans x 4..53 at z 54, y 4).
        if (intersects(bounds, 0, 51, 57, 57)) {
            generateBox(level, bounds, 7, 0, 51, 50, 0, 57, WALL, WALL, false);
            fillUncheckedWalls(level, bounds, 7, 1, 51, 50, 10, 57);

            for(int step = 0; step < 4; step++) {
                int x0 = 1 + step;
                int y0 = 1 + step;
                int z0 = 57 - step;
                int x1 = 56 - step;
                int y1 = 1 + step;
                int z1 = 57 - step;
                generateBox(level, bounds, x0, y0, z0, x1, y1, z1, FLOOR, FLOOR, false);
            }
        }

    }

    /**
     * Central hall at x 21..36, z 22..36, with its fill reaching y 23, the top of the piece's
     * height.
     */
    private void placeCentralHall(StreamSource level, Random rng, BoundingBox2 bounds) {
        if (intersects(bounds, 21, 21, 36, 36)) {
            generateBox(level, bounds, 21, 0, 22, 36, 0, 36, WALL, WALL, false);
            fillUncheckedWalls(level, bounds, 21, 1, 22, 36, 23, 36);

            // Four square rings at y 13..16, each one block further in on every side. Step 3
            // outlines x 24..33 by z 24..33 at y 16.
            for(int step = 0; step < 4; step++) {
                generateBox(level, bounds, 21 + step, 13 + step, 21 + step, 36 - step, 13 + step, 21 + step, FLOOR, FLOOR, false);
                generateBox(level, bounds, 21 + step, 13 + step, 36 - step, 36 - step, 13 + step, 36 - step, FLOOR, FLOOR, false);
                generateBox(level, bounds, 21 + step, 13 + step, 22 + step, 21 + step, 13 + step, 35 - step, FLOOR, FLOOR, false);
                int x0 = 36 - step;
                int y0 = 13 + step;
                int z0 = 22 + step;
                int x1 = 36 - step;
                int y1 = 13 + step;
                int z1 = 35 - step;
                generateBox(level, bounds, x0, y0, z0, x1, y1, z1, FLOOR, FLOOR, false);
            }

            // A platform at y 16 with four corner posts at x and z 25 or 32, y 17..19.
            generateBox(level, bounds, 25, 16, 25, 32, 16, 32, WALL, WALL, false);
            generateBox(level, bounds, 25, 17, 25, 25, 19, 25, FLOOR, FLOOR, false);
            generateBox(level, bounds, 32, 17, 25, 32, 19, 25, FLOOR, FLOOR, false);
            generateBox(level, bounds, 25, 17, 32, 25, 19, 32, FLOOR, FLOOR, false);
            generateBox(level, bounds, 32, 17, 32, 32, 19, 32, FLOOR, FLOOR, false);
            // Each corner leans toward the centre: FLOOR at y 20 one block in, FLOOR at y 21 two
            // blocks in, and TRIM under it. The four corners mirror about 28.5 on both x and z.
            placeBlock(level, FLOOR, 26, 20, 26, bounds);
            placeBlock(level, FLOOR, 27, 21, 27, bounds);
            placeBlock(level, TRIM, 27, 20, 27, bounds);
            placeBlock(level, FLOOR, 26, 20, 31, bounds);
            placeBlock(level, FLOOR, 27, 21, 30, bounds);
            placeBlock(level, TRIM, 27, 20, 30, bounds);
            placeBlock(level, FLOOR, 31, 20, 31, bounds);
            placeBlock(level, FLOOR, 30, 21, 30, bounds);
            placeBlock(level, TRIM, 30, 20, 30, bounds);
            placeBlock(level, FLOOR, 31, 20, 26, bounds);
            placeBlock(level, FLOOR, 30, 21, 27, bounds);
            placeBlock(level, TRIM, 30, 20, 27, bounds);
            // Four wall strips at y 21 outlining the x 27..30 by z 27..30 square between the
            // corner tops.
            generateBox(level, bounds, 28, 21, 27, 29, 21, 27, WALL, WALL, false);
            generateBox(level, bounds, 27, 21, 28, 27, 21, 29, WALL, WALL, false);
            generateBox(level, bounds, 28, 21, 30, 29, 21, 30, WALL, WALL, false);
            generateBox(level, bounds, 30, 21, 28, 30, 21, 29, WALL, WALL, false);
        }

    }

    /**
     * Restores only the base piece from the saved tag. The room graph is not rebuilt, so pieces
     * stays empty and postProcessChunk then draws just the shell.
     */
    public MansionLayout(ServerLevel level, CompoundTag tag) {
        super(StructurePieceType.MANSION, tag);
    }
}
