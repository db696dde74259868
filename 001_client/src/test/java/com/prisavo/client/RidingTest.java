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
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

// Runs under Xvfb. One child process joins a new world and rides a boat as a player does: the use
// button places the held boat on the ground looked at and gets in, forward and left steer it, and
// sneaking gets off; then a tamed horse from its egg is got on and E opens its inventory. It prints
// what the client and the server then hold, one "name=value" line each.
class RidingTest {
    @TempDir
    static Path gameDir;

    @Test
    void aPlacedBoatSeatsThePlayerOnBothSidesSteersAndSneakingGetsOffAndARiddenHorsesInventoryOpens() throws Exception {
        Process process = childProcess(Rider.class, gameDir.toString()).start();
        Map<String, String> seen = new HashMap<>(reports(process, "SEEN "));
        assertTrue(process.waitFor(2, TimeUnit.MINUTES));
        System.out.println(seen);
        assertEquals("Boat Boat", seen.get("placed"));
        assertEquals("Boat Boat", seen.get("seated"));
        assertEquals("true true", seen.get("moved"));
        assertEquals("true true", seen.get("turned"));
        assertEquals("- - true", seen.get("off"));
        assertEquals("ArmoredEntity ArmoredEntity HorseScreen StorageMenu", seen.get("horse"));
    }

    public static final class Rider {
        static Minecraft mc;

        public static void main(String[] args) throws Exception {
            Thread renderThread = startClient(args[0], 120);
            mc = Minecraft.getInstance();
            createWorld("Ride");
            waitFor(() -> mc.player != null && mc.player.isOnGround() && server() != null, 120);
            try {
                flatten(8, 6);
                on(() -> server().getInventory().add(new ItemStack(Items.OAK_BOAT)));
                waitFor(() -> mc.player.getMainHandItem().getItem() == Items.OAK_BOAT, 30);
                look(45);
                use();
                waitFor(() -> on(() -> first(mc.level.getAllEntities(), Boat.class)) != null && first(server().getLevel().getAllEntities(), Boat.class) != null, 30);
                seen("placed", name(on(() -> first(mc.level.getAllEntities(), Boat.class))) + " " + name(first(server().getLevel().getAllEntities(), Boat.class)));
                waitFor(() -> mc.hitResult instanceof EntityTarget, 30);
                use();
                waitFor(() -> mc.player.getVehicle() != null && server().getVehicle() != null, 30);
                seen("seated", name(mc.player.getVehicle()) + " " + name(server().getVehicle()));

                Entity boat = mc.player.getVehicle();
                Entity serverBoat = server().getVehicle();
                Vector3 from = boat.position();
                hold(GLFW.GLFW_KEY_W, () -> boat.position().distanceTo(from) > 1.0);
                boolean followed = waitFor(() -> serverBoat.position().distanceTo(boat.position()) < 0.01, 30);
                seen("moved", (boat.position().distanceTo(from) > 1.0) + " " + followed);
                float yaw = boat.getYRot();
                hold(GLFW.GLFW_KEY_A, () -> boat.getYRot() < yaw - 10);
                followed = waitFor(() -> Math.abs(MathUtils.wrapDegrees(serverBoat.getYRot() - boat.getYRot())) < 0.01, 30);
                seen("turned", (boat.getYRot() < yaw - 10) + " " + followed);
                hold(GLFW.GLFW_KEY_LEFT_SHIFT, () -> mc.player.getVehicle() == null && server().getVehicle() == null);
                // Set down on the boat (on land the spot beside it is not taken), the player stands there (not back in the seat, sunk into it).
                waitFor(() -> mc.player.isOnGround(), 30);
                seen("off", name(mc.player.getVehicle()) + " " + name(server().getVehicle()) + " " + on(() -> mc.player.getY() > boat.getY() - 0.01));

                // A horse from its egg (used on the ground two blocks ahead), tamed, is got on
                // with the use button; E opens its inventory.
                on(() -> server().getInventory().add(new ItemStack(Items.HORSE_SPAWN_EGG)));
                waitFor(() -> mc.player.getMainHandItem().getItem() == Items.HORSE_SPAWN_EGG, 30);
                lookAt(on(() -> mc.player.getLookAngle().multiply(1, 0, 1).normalize().scale(2).add(mc.player.position()).add(0, -0.5, 0)));
                waitFor(() -> mc.hitResult.createBehavior() == HitResultType.BLOCK, 30);
                use();
                waitFor(() -> on(() -> first(mc.level.getAllEntities(), ArmoredEntity.class)) != null, 30);
                Entity horse = on(() -> first(mc.level.getAllEntities(), ArmoredEntity.class));
                ((AbstractHorse) server().getLevel().getEntity(horse.getId())).setTame(true);
                // The horse wanders: it is looked at again until it is the one aimed at, then used.
                for (int tries = 0; tries < 10 && server().getVehicle() == null; tries++) {
                    waitFor(() -> {
                        lookAt(horse.position().add(0, 0.9, 0));
                        return on(() -> mc.hitResult instanceof EntityTarget && ((EntityTarget) mc.hitResult).getEntityType() == horse);
                    }, 30);
                    use();
                    waitFor(() -> mc.player.getVehicle() != null && server().getVehicle() != null, 3);
                }
                run(() -> KeyBindingEntry.setKeyState(GLFW.GLFW_KEY_E, true));
                run(() -> KeyBindingEntry.setKeyState(GLFW.GLFW_KEY_E, false));
                waitFor(() -> mc.screen instanceof HorseScreen && server().openContainer instanceof StorageMenu, 30);
                seen("horse", name(mc.player.getVehicle()) + " " + name(server().getVehicle()) + " " + name(mc.screen) + " " + server().openContainer.getClass().getSimpleName());
            } finally {
                close(renderThread);
                System.exit(0);
            }
        }

        static ServerSidePlayer server() {
            IntegratedServer server = mc.getSingleplayerServer();
            return server == null || server.getPlayerList().getPlayers().isEmpty() ? null : server.getPlayerList().getPlayers().get(0);
        }

        static String name(Object object) {
            return object == null ? "-" : object.getClass().getSimpleName();
        }

        /** Turns the look down to the pitch given (the mouse turns 0.15 degrees a pixel), at the ground. */
        static void look(int pitch) throws Exception {
            run(() -> mc.mouseHandler.onMove(mc.mouseHandler.xpos(), mc.mouseHandler.ypos() + (pitch - mc.player.getXRot()) / 0.15));
            waitFor(() -> mc.hitResult instanceof BlockHitResult && mc.hitResult.createBehavior() == HitResultType.BLOCK && Math.round(mc.player.getXRot()) == pitch, 30);
        }

        /** Turns the look to the point, as a mouse move does. */
        static void lookAt(Vector3 point) throws Exception {
            run(() -> {
                Vector3 to = point.subtract(mc.player.getEyePosition());
                double yaw = Math.toDegrees(Math.atan2(-to.x, to.z));
                double pitch = -Math.toDegrees(Math.atan2(to.y, Math.sqrt(to.x * to.x + to.z * to.z)));
                mc.mouseHandler.onMove(mc.mouseHandler.xpos() + MathUtils.wrapDegrees(yaw - mc.player.getYRot()) / 0.15, mc.mouseHandler.ypos() + (pitch - mc.player.getXRot()) / 0.15);
            });
        }

        /** The use button pressed and let go, as the mouse callback hands it on. */
        static void use() throws Exception {
            run(() -> mc.mouseHandler.onPress(1, true));
            run(() -> mc.mouseHandler.onPress(1, false));
        }

        /** Holds the key until the condition holds (or the wait ends). */
        static void hold(int key, Callable<Boolean> until) throws Exception {
            run(() -> KeyBindingEntry.setKeyState(key, true));
            waitFor(until, 30);
            run(() -> KeyBindingEntry.setKeyState(key, false));
        }

        static void seen(String name, Object value) {
            System.out.println("SEEN " + name + "=" + value);
        }
    }
}
