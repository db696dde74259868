package com.prisavo.client;

import static com.prisavo.client.ChildClient.childProcess;
import static com.prisavo.client.ChildClient.close;
import static com.prisavo.client.ChildClient.createWorld;
import static com.prisavo.client.ChildClient.first;
import static com.prisavo.client.ChildClient.flatten;
import static com.prisavo.client.ChildClient.on;
import static com.prisavo.client.ChildClient.reports;
import static com.prisavo.client.ChildClient.run;
import static com.prisavo.client.ChildClient.startClient;
import static com.prisavo.client.ChildClient.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

// Runs under Xvfb. One child process (as WorldOpenTest) joins a new world and plays in it: input
// goes in where the window's callbacks hand it on (the key bindings and the mouse handler), and
// it prints what the client and the server then hold, one "name=value" line each.
class PlayInWorldTest {
    @TempDir
    static Path gameDir;
    static final Map<String, String> seen = new HashMap<>();

    @BeforeAll
    static void play() throws Exception {
        Process process = childProcess(Player.class, gameDir.toString()).start();
        seen.putAll(reports(process, "SEEN "));
        assertTrue(process.waitFor(2, TimeUnit.MINUTES));
        System.out.println(seen);
    }

    @Test
    void holdingForwardWalksAndTheMouseTurnsOnBothSides() {
        assertEquals("true", seen.get("walked"));
        assertEquals("0.1 20.0", seen.get("speed"));
        assertEquals(0.216, Double.parseDouble(seen.get("pace")), 0.01);
        assertEquals("true", seen.get("still"));
        assertEquals("1", seen.get("jumps"));
        assertEquals("15/30 15/30", seen.get("look"));
    }

    @Test
    void anAttackSwingOnLandLeavesAStandingPlayersLegsStill() {
        assertEquals("true true", seen.get("legs"));
    }

    @Test
    void theHandALeadIsHeldInFollowsTheLookDownAndAside() {
        assertEquals("-0.37 -0.67 -0.14", seen.get("hand"));
    }

    @Test
    void pressedAgainstABlockAheadHoldingForwardAutoJumpsOntoIt() {
        assertEquals("true", seen.get("climbed"));
    }

    @Test
    void ctrlWithForwardSprintsAThirdFasterOnBothSidesAndLetGoWalksAgain() {
        String[] sprint = seen.get("sprint").split(" ");
        assertEquals(1.33, Double.parseDouble(sprint[0]), 0.05);
        assertEquals("133 133 100 100", sprint[1] + " " + sprint[2] + " " + seen.get("walksAgain"));
    }

    @Test
    void theAttackButtonBreaksTheBlockLookedAtAndTheUseButtonPlacesTheHeldOne() {
        assertEquals("air air", seen.get("broken"));
        assertEquals("placed placed 2", seen.get("placed"));
    }

    @Test
    void hotbarKeysAndWheelSelectTheDropKeyDropsAndTheItemIsPickedUp() {
        assertEquals("2 2 1 0 0", seen.get("hotbar"));
        assertEquals("1 1", seen.get("dropped"));
        assertEquals("true", seen.get("lies"));
        assertEquals("2 0", seen.get("pickedUp"));
        assertEquals("THIRD_PERSON_BACK", seen.get("perspective"));
    }

    @Test
    void spaceTwiceFliesSpaceHeldRisesSteadilyAndTheFlyerStaysUpOnBothSides() {
        double rose = Double.parseDouble(seen.get("rose"));
        assertTrue(rose > 5.0 && rose < 15.0, "rose " + rose);
        assertEquals("true true true", seen.get("flying"));
    }

    @Test
    void aFallTakesTheHeightLessThreeOnBothSides() {
        String[] fell = seen.get("fell").split(" ");
        double height = Double.parseDouble(fell[0]);
        assertTrue(height > 8.0, "fell " + height);
        assertEquals(Math.ceil(height - 3.0), Double.parseDouble(fell[1]), 1.0);
        assertEquals(fell[1], fell[2]);
    }

    @Test
    void aDispenserFacingEastHandsOutItsBlockJustEastOfItsMiddle() {
        assertEquals("1.2 0.34 0.5", seen.get("dispensed"));
    }

    @Test
    void anAnvilOverAirBelowTheSeasLevelStartsToFall() {
        assertEquals("true", seen.get("anvil"));
    }

    @Test
    void aBucketsWaterHoldsThePlayerInWaterAndItsLavaBurnsAndHurtsOnBothSidesAndWhatIsDroppedInIt() {
        assertEquals("true true 0", seen.get("water") + " " + seen.get("dried"));
        assertEquals("true true true true", seen.get("lava"));
        assertEquals("0 true", seen.get("burnt"));
    }

    public static final class Player {
        static Minecraft mc;

        public static void main(String[] args) throws Exception {
            Thread renderThread = startClient(args[0], 120);
            mc = Minecraft.getInstance();
            createWorld("Play");
            waitFor(() -> mc.player != null && mc.player.isOnGround() && server() != null, 120);
            try {
                flatten(14, 20);
                walkAndLook();
                autoJump();
                breakAndPlace();
                hotbarAndDrop();
                flyAndFall();
                swimAndBurn();
                dispense();
                fallBelowTheSea();
            } finally {
                close(renderThread);
                System.exit(0);
            }
        }

        static void walkAndLook() throws Exception {
            double z = mc.player.getZ();
            run(() -> KeyBindingEntry.setKeyState(GLFW.GLFW_KEY_W, true));
            waitFor(() -> mc.player.getZ() - z > 3.0, 30);
            // Sped up by then, a tick's step on the ground is as LivingEntity.travel reckons: 0.1 * 0.98 / (1 - 0.6 * 0.91) ≈ 0.216
            // (the middle one of eleven ticks' steps, as a step climbed or dropped on the way goes slower or faster).
            double walk = pace(11);
            seen("pace", walk);
            // Back where it started (the walk took much of the flat ground), Ctrl held with W sprints: once sped up, a third
            // faster, by the speed both sides reckon; let go, the raise is off.
            run(() -> KeyBindingEntry.setKeyState(GLFW.GLFW_KEY_W, false));
            waitFor(() -> on(() -> mc.player.getDeltaMovement().horizontalDistanceSqr() < 1.0E-6), 30);
            run(() -> server().teleportTo(server().getX(), server().getY(), z));
            waitFor(() -> Math.abs(mc.player.getZ() - z) < 0.01, 30);
            run(() -> KeyBindingEntry.setKeyState(GLFW.GLFW_KEY_LEFT_CONTROL, true));
            run(() -> KeyBindingEntry.setKeyState(GLFW.GLFW_KEY_W, true));
            waitFor(() -> server().isSprinting(), 30);
            ticks(5);
            seen("sprint", pace(7) / walk + " " + on(() -> speeds()));
            run(() -> KeyBindingEntry.setKeyState(GLFW.GLFW_KEY_LEFT_CONTROL, false));
            run(() -> KeyBindingEntry.setKeyState(GLFW.GLFW_KEY_W, false));
            waitFor(() -> Math.abs(server().getZ() - mc.player.getZ()) < 0.1 && !server().isSprinting(), 30);
            ticks(1);
            seen("walksAgain", on(() -> speeds()));
            seen("walked", on(() -> mc.player.getZ() - z > 3.0 && Math.abs(server().getZ() - mc.player.getZ()) < 0.1));
            seen("speed", mc.player.getSpeed() + " " + mc.player.getHealth());
            // With no input it then stands still on the ground, on both sides.
            Thread.sleep(1000);
            double y = mc.player.getY();
            boolean still = true;
            for (int i = 0; i < 30; i++, Thread.sleep(100)) {
                still &= on(() -> mc.player.isOnGround() && Math.abs(mc.player.getY() - y) + Math.abs(server().getY() - y) < 0.001);
            }
            seen("still", still);
            // Standing on land, a biped model in the middle of an attack swing keeps its legs still: only a swimmer's stroke moves them.
            seen("legs", on(() -> {
                Map<String, PartModel> parts = new HashMap<>();
                for (String name : List.of("head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg")) {
                    parts.put(name, new PartModel(new ArrayList(), new HashMap()));
                }
                BipedModel model = new BipedModel(new PartModel(new ArrayList(), parts));
                model.attackTime = 0.5F;
                model.applyAnimations(mc.player, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
                return (model.leftLeg.rotateAngleX == 0.0F) + " " + (model.rightLeg.rotateAngleX == 0.0F);
            }));
            // A jump counts once in the server's statistics (the walk may have climbed a step on its own).
            int before = on(() -> server().getStatsTracker().getCount(Stat.CUSTOM.get(Stat.JUMP)));
            hold(GLFW.GLFW_KEY_SPACE, () -> !mc.player.isOnGround());
            waitFor(() -> mc.player.isOnGround(), 30);
            Thread.sleep(500);
            seen("jumps", on(() -> server().getStatsTracker().getCount(Stat.CUSTOM.get(Stat.JUMP)) - before));
            move(100, 200);
            waitFor(() -> Math.round(server().getYRot()) == 15 && Math.round(server().getXRot()) == 30, 30);
            seen("look", on(() -> Math.round(mc.player.getYRot()) + "/" + Math.round(mc.player.getXRot()) + " " + Math.round(server().getYRot()) + "/" + Math.round(server().getXRot())));
            // Where a lead held in the main (right) hand starts, from the eye: 0.39 right, 0.6 down and 0.3 ahead, tilted by the
            // look down and turned by the look aside.
            seen("hand", on(() -> {
                Vector3 hand = mc.player.getRopeHoldPosition(0.0F).subtract(mc.player.getEyePosition(0.0F));
                return Math.round(hand.x * 100) / 100.0 + " " + Math.round(hand.y * 100) / 100.0 + " " + Math.round(hand.z * 100) / 100.0;
            }));
        }

        static void autoJump() throws Exception {
            // Pressed against a block to the north and held there by it, a player who turns to it and holds forward climbs it by
            // the auto-jump (which, as the player moves no more, goes by the way the player faces); then it is put back as it
            // was, looking as before.
            Vector3 stood = on(() -> server().position());
            float yaw = mc.player.getYRot(), pitch = mc.player.getXRot();
            BlockPos step = on(() -> server().blockPosition().offsetBy(0, 0, -1));
            run(() -> {
                server().getLevel().setBlock(step, Blocks2.GRASS_BLOCK.defaultBlockState(), 3);
                server().teleportTo(step.getX() + 0.5, step.getY(), step.getZ() + 1.3);
            });
            waitFor(() -> mc.level.getState(step).getBlock() == Blocks2.GRASS_BLOCK && Math.abs(mc.player.getZ() - step.getZ() - 1.3) < 0.01, 30);
            lookAt(step);
            hold(GLFW.GLFW_KEY_W, () -> mc.player.getY() >= step.getY() + 1.0);
            seen("climbed", on(() -> mc.player.getY() >= step.getY() + 1.0));
            run(() -> {
                server().getLevel().setBlock(step, Blocks2.AIR.defaultBlockState(), 3);
                server().teleportTo(stood.x, stood.y, stood.z);
            });
            waitFor(() -> mc.player.position().distanceTo(stood) < 0.01 && mc.player.isOnGround(), 30);
            move(MathUtils.wrapDegrees(yaw - mc.player.getYRot()) / 0.15, (pitch - mc.player.getXRot()) / 0.15);
            waitFor(() -> Math.abs(MathUtils.wrapDegrees(mc.player.getYRot() - yaw)) < 0.5 && Math.abs(mc.player.getXRot() - pitch) < 0.5, 30);
        }

        static void breakAndPlace() throws Exception {
            // Looked down further, once the turn is made (the block looked at is picked in the same frame).
            move(0, 200);
            waitFor(() -> Math.round(mc.player.getXRot()) == 60, 30);
            BlockPos pos = on(() -> ((BlockHitResult) mc.hitResult).getPos().immutable());
            run(() -> mc.mouseHandler.onPress(0, true));
            waitFor(() -> mc.level.getState(pos).isAir() && server().getLevel().getState(pos).isAir(), 30);
            run(() -> mc.mouseHandler.onPress(0, false));
            seen("broken", name(mc.level, pos) + " " + name(server().getLevel(), pos));
            on(() -> server().getInventory().add(new ItemStack(Items.BUILDING_BLOCK_1, 3)));
            waitFor(() -> mc.player.getMainHandItem().getCount() == 3, 30);
            waitFor(() -> mc.hitResult instanceof BlockHitResult && !((BlockHitResult) mc.hitResult).getPos().equals(pos), 30);
            // The block goes beside the face looked at now (the held attack may have broken the one below too).
            BlockPos at = on(() -> ((BlockHitResult) mc.hitResult).getPos().offset(((BlockHitResult) mc.hitResult).getDirection()));
            click(() -> mc.mouseHandler.onPress(1, true), () -> mc.mouseHandler.onPress(1, false));
            waitFor(() -> mc.level.getState(at).getBlock() == Blocks.BUILDING_BLOCK_1 && server().getInventory().getItem(0).getCount() == 2, 30);
            seen("placed", name(mc.level, at) + " " + name(server().getLevel(), at) + " " + server().getInventory().getItem(0).getCount());
        }

        static void hotbarAndDrop() throws Exception {
            click(() -> KeyBindingEntry.setKeyState(GLFW.GLFW_KEY_3, true), () -> KeyBindingEntry.setKeyState(GLFW.GLFW_KEY_3, false));
            waitFor(() -> server().getInventory().selected == 2, 30);
            String hotbar = mc.player.getInventory().selected + " " + server().getInventory().selected;
            run(() -> mc.mouseHandler.onScroll(-8.0D));
            hotbar += " " + mc.player.getInventory().selected;
            click(() -> KeyBindingEntry.setKeyState(GLFW.GLFW_KEY_1, true), () -> KeyBindingEntry.setKeyState(GLFW.GLFW_KEY_1, false));
            waitFor(() -> server().getInventory().selected == 0, 30);
            seen("hotbar", hotbar + " " + mc.player.getInventory().selected + " " + server().getInventory().selected);
            click(() -> KeyBindingEntry.setKeyState(GLFW.GLFW_KEY_Q, true), () -> KeyBindingEntry.setKeyState(GLFW.GLFW_KEY_Q, false));
            waitFor(() -> server().getInventory().getItem(0).getCount() == 1 && count(mc.level) == 1, 30);
            seen("dropped", server().getInventory().getItem(0).getCount() + " " + on(() -> count(mc.level)));
            // Landed (and settled), the item lies still on the server for the next ten ticks: its height and its fall stay put.
            Entity dropped = first(server().getLevel().getAllEntities(), ItemEntity.class);
            waitFor(() -> dropped.isOnGround(), 30);
            ticks(10);
            double landed = dropped.getY(), drift = 0;
            for (int i = 0; i < 10; i++) {
                ticks(1);
                drift = Math.max(drift, Math.abs(dropped.getY() - landed) + Math.abs(dropped.getDeltaMovement().y));
            }
            seen("lies", drift < 0.2);
            // Thrown down at the feet, it is picked up once its pick-up delay (two seconds) is over; else a step reaches it.
            waitFor(() -> server().getInventory().getItem(0).getCount() == 2, 10);
            hold(GLFW.GLFW_KEY_W, () -> server().getInventory().getItem(0).getCount() == 2 && count(mc.level) == 0);
            seen("pickedUp", server().getInventory().getItem(0).getCount() + " " + on(() -> count(mc.level)));
            click(() -> KeyBindingEntry.setKeyState(GLFW.GLFW_KEY_F5, true), () -> KeyBindingEntry.setKeyState(GLFW.GLFW_KEY_F5, false));
            waitFor(() -> mc.options.perspective != Perspective.FIRST_PERSON, 30);
            seen("perspective", mc.options.perspective);
        }

        static void flyAndFall() throws Exception {
            run(() -> {
                server().setGameMode(GameMode.CREATIVE);
                mc.gameMode.setGameMode(GameMode.CREATIVE, GameMode.SURVIVAL);
            });
            waitFor(() -> mc.player.getAbilities().mayFly && server().getAbilities().mayFly, 30);
            // Space twice, from the ground; again, once landed, if a loaded machine ran so many ticks in a frame that the two
            // presses fell too far apart.
            for (int tries = 0; tries < 5 && !on(() -> mc.player.getAbilities().flying); tries++) {
                waitFor(() -> mc.player.isOnGround(), 30);
                ticks(10);
                for (int i = 0; i < 2; i++) {
                    run(() -> KeyBindingEntry.setKeyState(GLFW.GLFW_KEY_SPACE, true));
                    ticks(2);
                    run(() -> KeyBindingEntry.setKeyState(GLFW.GLFW_KEY_SPACE, false));
                    ticks(2);
                }
            }
            waitFor(() -> server().getAbilities().flying, 30);
            // Space held for 30 ticks rises at a few blocks a second; let go, the player stays where it is, on both sides.
            double y = mc.player.getY();
            run(() -> KeyBindingEntry.setKeyState(GLFW.GLFW_KEY_SPACE, true));
            ticks(30);
            run(() -> KeyBindingEntry.setKeyState(GLFW.GLFW_KEY_SPACE, false));
            seen("rose", on(() -> mc.player.getY() - y));
            ticks(20);
            double top = mc.player.getY();
            ticks(20);
            seen("flying", on(() -> mc.player.getAbilities().flying + " " + (Math.abs(mc.player.getY() - top) < 0.01) + " " + (Math.abs(server().getY() - top) < 0.1)));
            // In survival the player falls from there and lands, hurt by the fall less three blocks on both sides.
            run(() -> {
                server().setGameMode(GameMode.SURVIVAL);
                mc.gameMode.setGameMode(GameMode.SURVIVAL, GameMode.CREATIVE);
            });
            waitFor(() -> mc.player.isOnGround() && server().getHealth() < 20.0F && mc.player.getHealth() == server().getHealth(), 30);
            seen("fell", on(() -> (top - mc.player.getY()) + " " + (20.0F - mc.player.getHealth()) + " " + (20.0F - server().getHealth())));
        }

        /** The middle one of that many ticks' steps forward. */
        static double pace(int count) throws Exception {
            double[] steps = new double[count];
            for (int i = 0; i < steps.length; i++, ticks(1)) {
                steps[i] = on(() -> mc.player.getZ() - mc.player.zo);
            }
            java.util.Arrays.sort(steps);
            return steps[count / 2];
        }

        /** The walking speed, in thousandths, on the client and on the server. */
        static String speeds() {
            return Math.round(mc.player.getSpeed() * 1000) + " " + Math.round(server().getSpeed() * 1000);
        }

        static void swimAndBurn() throws Exception {
            // Turned from the block placed in the hole, the held bucket's water, emptied on the ground looked at, flows to the
            // player.
            move(600, 0);
            waitFor(() -> mc.hitResult instanceof BlockHitResult && Math.round(mc.player.getYRot()) == 105, 30);
            Vector3 stood = on(() -> server().position());
            BlockHitResult hit = on(() -> (BlockHitResult) mc.hitResult);
            BlockPos looked = hit.getPos().immutable();
            BlockPos source = looked.relative(hit.getDirection()).immutable();
            hand(Items.WATER_BUCKET);
            click(() -> mc.mouseHandler.onPress(1, true), () -> mc.mouseHandler.onPress(1, false));
            waitFor(() -> mc.player.isInWater() && server().isInWater(), 30);
            seen("water", mc.player.isInWater() + " " + server().isInWater());
            waitFor(() -> mc.player.getMainHandItem().getItem() == Items.BUCKET, 30);
            // Turned to the water's source, the empty bucket takes it back; again if the flow, pushing the player off, moved the
            // look off it first (a loaded machine runs many ticks in a frame).
            for (int tries = 0; tries < 5 && server().getMainHandItem().getItem() == Items.BUCKET; tries++) {
                lookAt(source);
                click(() -> mc.mouseHandler.onPress(1, true), () -> mc.mouseHandler.onPress(1, false));
                ticks(5);
            }
            waitFor(() -> !mc.player.isInWater() && !server().isInWater(), 30);
            // The flow it left dries up.
            waitFor(() -> on(() -> waterAround(source)) == 0, 30);
            seen("dried", on(() -> waterAround(source)));
            // Its lava, there (the player put back where it stood, and turned to the block looked at then), sets the survival
            // player (healed of the fall) on fire and hurts it.
            run(() -> server().teleportTo(stood.x, stood.y, stood.z));
            waitFor(() -> mc.player.position().distanceTo(stood) < 0.01, 30);
            lookAt(looked);
            run(() -> server().setHealth(20.0F));
            waitFor(() -> mc.player.getHealth() == 20.0F, 30);
            float health = 20.0F;
            hand(Items.LAVA_BUCKET);
            click(() -> mc.mouseHandler.onPress(1, true), () -> mc.mouseHandler.onPress(1, false));
            // Read on the client's thread as it waits (the server's answer to the use on the block can undo the client's own
            // lava for a moment, until the lava placed follows).
            String[] lava = {""};
            waitFor(() -> (lava[0] = on(() -> mc.player.isInLava() + " " + server().isInLava() + " " + (mc.player.isOnFire() && server().isOnFire()) + " " + (mc.player.getHealth() < health && server().getHealth() < health))).equals("true true true true"), 30);
            seen("lava", lava[0]);
            // The bucket it then drops there burns in the lava, and the game goes on.
            click(() -> KeyBindingEntry.setKeyState(GLFW.GLFW_KEY_Q, true), () -> KeyBindingEntry.setKeyState(GLFW.GLFW_KEY_Q, false));
            waitFor(() -> server().getMainHandItem().isEmpty(), 30);
            Callable<Integer> items = () -> server().getLevel().getEntities(server(), server().getBoundingBox().inflate(4.0), ItemEntity.class::isInstance).size();
            waitFor(() -> on(items) == 0, 30);
            seen("burnt", on(items) + " " + on(() -> server().getInventory().isEmpty2() && mc.getSingleplayerServer().isRunning()));
        }

        static void dispense() throws Exception {
            // A dispenser facing east, five blocks above the player, drops the block it holds 0.7 east of its middle (and
            // 0.15625 lower), where it is seen at once, as the server spawns it.
            seen("dispensed", on(() -> {
                ServerLevel level = server().getLevel();
                BlockPos pos = server().blockPosition().offset(0, 5, 0);
                level.setBlock(pos, (BlockState) Blocks2.DISPENSER.defaultBlockState().setValue(DispenserBlock.FACING, Direction3.EAST), 3);
                ((DispenserBlockEntity) level.findEntry(pos)).setItem(0, new ItemStack(Items.BUILDING_BLOCK_1));
                Blocks2.DISPENSER.dispense(level, pos);
                List<Entity> items = level.getEntities((Entity) null, new BoundingBox(pos).inflate(3.0), ItemEntity.class::isInstance);
                return items.size() != 1 ? items.size() + " items" : Math.round((items.get(0).getX() - pos.getX()) * 100) / 100.0 + " "
                        + Math.round((items.get(0).getY() - pos.getY()) * 100) / 100.0 + " " + Math.round((items.get(0).getZ() - pos.getZ()) * 100) / 100.0;
            }));
        }

        static void fallBelowTheSea() throws Exception {
            // An anvil over air at height 30, below the sea's level, leaves its place as a falling block once it is ticked.
            seen("anvil", on(() -> {
                ServerLevel level = server().getLevel();
                BlockPos pos = new BlockPos(server().blockPosition().getX(), 30, server().blockPosition().getZ());
                level.setBlock(pos.down(), Blocks2.AIR.defaultBlockState(), 3);
                level.setBlock(pos, Blocks2.ANVIL.defaultBlockState(), 3);
                level.getState(pos).tick(level, pos, level.random);
                return first(level.getAllEntities(), FallingBlockEntity.class) != null;
            }));
        }

        /** The water blocks on the server within three blocks of the position. */
        static long waterAround(BlockPos pos) {
            return BlockPos.betweenClosedStream(pos.offset(-3, -1, -3), pos.offset(3, 1, 3)).filter(near -> server().getLevel().getState(near).is(Blocks2.WATER)).count();
        }

        /** Turns the player by the mouse (0.15 degrees a pixel) to look at the middle of the block. */
        static void lookAt(BlockPos pos) throws Exception {
            double[] look = on(() -> {
                Vector3 eye = mc.player.getEyePosition();
                double dx = pos.getX() + 0.5 - eye.x, dy = pos.getY() + 0.5 - eye.y, dz = pos.getZ() + 0.5 - eye.z;
                return new double[] {Math.toDegrees(Math.atan2(-dx, dz)), -Math.toDegrees(Math.atan2(dy, Math.hypot(dx, dz)))};
            });
            move(MathUtils.wrapDegrees(look[0] - mc.player.getYRot()) / 0.15, (look[1] - mc.player.getXRot()) / 0.15);
            waitFor(() -> Math.abs(MathUtils.wrapDegrees(mc.player.getYRot() - look[0])) < 1.0 && Math.abs(mc.player.getXRot() - look[1]) < 1.0, 30);
        }

        /** The server puts the item into the selected hotbar slot; once the client holds it. */
        static void hand(Item item) throws Exception {
            run(() -> server().getInventory().setItem(server().getInventory().selected, new ItemStack(item)));
            waitFor(() -> mc.player.getMainHandItem().getItem() == item, 30);
        }

        /** Waits for the client's player to tick that many times. */
        static void ticks(int count) throws Exception {
            int end = on(() -> mc.player.tickCount) + count;
            waitFor(() -> mc.player.tickCount >= end, 30);
        }

        static ServerSidePlayer server() {
            IntegratedServer server = mc.getSingleplayerServer();
            return server == null || server.getPlayerList().getPlayers().isEmpty() ? null : server.getPlayerList().getPlayers().get(0);
        }

        static String name(Level level, BlockPos pos) throws Exception {
            return on(() -> level.getState(pos).isAir() ? "air" : level.getState(pos).getBlock() == Blocks.BUILDING_BLOCK_1 ? "placed" : "other");
        }

        static int count(ClientLevel level) {
            int items = 0;
            for (Object entity : level.getAllEntities()) {
                items += entity instanceof ItemEntity ? 1 : 0;
            }
            return items;
        }

        /** A press and a release, each as the window's callback hands it on, in one task on the client's thread (a tap, held
         *  through no tick: a busy client runs several ticks between two tasks, and a held use button uses again). */
        static void click(Runnable press, Runnable release) throws Exception {
            run(() -> {
                press.run();
                release.run();
            });
        }

        /** Holds the key until the condition holds (or the wait ends). */
        static void hold(int key, Callable<Boolean> until) throws Exception {
            run(() -> KeyBindingEntry.setKeyState(key, true));
            waitFor(until, 30);
            run(() -> KeyBindingEntry.setKeyState(key, false));
        }

        static void move(double dx, double dy) throws Exception {
            run(() -> mc.mouseHandler.onMove(mc.mouseHandler.xpos() + dx, mc.mouseHandler.ypos() + dy));
        }

        static void seen(String name, Object value) {
            System.out.println("SEEN " + name + "=" + value);
        }
    }
}
