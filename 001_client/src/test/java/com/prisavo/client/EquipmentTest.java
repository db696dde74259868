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
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Runs under Xvfb. One child process (as PlayInWorldTest) joins a new world; the server puts a diamond
// sword in the player's hand and the player hits a chicken once with the attack button; then the server
// puts a diamond chestplate on the player and takes it off. It prints what the client and the server
// then hold, one "name=value" line each.
class EquipmentTest {
    @TempDir
    Path gameDir;

    @Test
    void aHeldSwordAndWornArmourPutTheirModifiersOnThePlayerOnBothSides() throws Exception {
        Process process = childProcess(Player.class, this.gameDir.toString()).start();
        Map<String, String> seen = reports(process, "SEEN ");
        assertTrue(process.waitFor(2, TimeUnit.MINUTES));
        assertEquals("1.6 | 7.0 1.6", seen.get("sword"));
        assertEquals("true", seen.get("chickenDead"));
        // The chestplate's own armour value (ArmorMaterial's), on both sides.
        String armour = seen.get("chestplateArmour");
        assertTrue(Integer.parseInt(armour) > 0);
        assertEquals(armour + " | " + armour, seen.get("chestplate"));
        assertEquals("0 | 0", seen.get("takenOff"));
    }

    // A player fires a crossbow loaded with an arrow; the arrow flies the way the player faces.
    @Test
    void aPlayersLoadedCrossbowShootsItsArrowWhereThePlayerLooks() throws Exception {
        Process process = childProcess(Shooter.class, this.gameDir.toString()).start();
        Map<String, String> seen = reports(process, "SEEN ");
        assertTrue(process.waitFor(2, TimeUnit.MINUTES));
        assertEquals("true", seen.get("arrowAhead"));
    }

    public static final class Shooter {
        public static void main(String[] args) throws Exception {
            Thread renderThread = startClient(args[0], 120);
            Player.mc = Minecraft.getInstance();
            createWorld("Crossbow");
            waitFor(() -> Player.mc.player != null && Player.mc.player.isOnGround() && Player.server() != null, 120);
            try {
                flatten(3, 4);
                // Facing south (+z) and 60 degrees up, so that the arrow clears the walls.
                run(() -> {
                    ServerSidePlayer shooter = Player.server();
                    shooter.setYRot(0.0F);
                    shooter.setXRot(-60.0F);
                    ItemStack crossbow = new ItemStack(Items.CROSSBOW);
                    ListTag loaded = new ListTag();
                    loaded.add(new ItemStack(Items.ARROW).save(new CompoundTag()));
                    crossbow.getOrCreateTag().put("ChargedProjectiles", loaded);
                    CrossbowItem2.shoot(shooter.getLevel(), shooter, HandSlot.MAIN_HAND, crossbow, 3.15F, 0.0F);
                });
                waitFor(() -> on(() -> first(Player.server().getLevel().getAllEntities(), AbstractArrow.class)) != null, 30);
                Player.seen("arrowAhead", on(() -> first(Player.server().getLevel().getAllEntities(), AbstractArrow.class).getDeltaMovement().z > 0));
            } finally {
                close(renderThread);
                System.exit(0);
            }
        }
    }

    public static final class Player {
        static Minecraft mc;

        public static void main(String[] args) throws Exception {
            Thread renderThread = startClient(args[0], 120);
            mc = Minecraft.getInstance();
            createWorld("Equipment");
            waitFor(() -> mc.player != null && mc.player.isOnGround() && server() != null, 120);
            try {
                flatten(3, 4);
                run(() -> server().getInventory().setItem(0, new ItemStack(Items.DIAMOND_SWORD)));
                waitFor(() -> on(() -> mc.player.getAttributeValue(Mobs.ATTACK_SPEED)) < 2, 30);
                seen("sword", on(() -> value(mc.player, Mobs.ATTACK_SPEED) + " | " + value(server(), Mobs.ATTACK_DAMAGE) + " " + value(server(), Mobs.ATTACK_SPEED)));

                // A chicken that stays where it is put, two blocks ahead; the player looks at it and
                // hits it once the swing has recharged.
                Entity chicken = on(() -> {
                    Chicken made = (Chicken) EntityType.CHICKEN.create(server().getLevel());
                    made.setNoAi(true);
                    made.setPosition(server().getX() + 2, server().getY(), server().getZ());
                    server().getLevel().addFreshEntity(made);
                    return made;
                });
                waitFor(() -> on(() -> mc.level.getEntity(chicken.getId())) != null, 30);
                lookAt(chicken.position().add(0, 0.3, 0));
                waitFor(() -> mc.hitResult instanceof EntityTarget && ((EntityTarget) mc.hitResult).getEntityType().getId() == chicken.getId(), 30);
                waitFor(() -> on(() -> mc.player.getAttackCooldownProgress(0) == 1 && server().getAttackCooldownProgress(0) == 1), 30);
                run(() -> mc.mouseHandler.onPress(0, true));
                run(() -> mc.mouseHandler.onPress(0, false));
                waitFor(() -> on(() -> !chicken.isAlive()), 10);
                seen("chickenDead", on(() -> !chicken.isAlive()));

                run(() -> server().getInventory().armorSlots.set(EquipmentSlot.CHEST.getIndex(), new ItemStack(Items.DIAMOND_CHESTPLATE)));
                waitFor(() -> on(() -> mc.player.getArmorValue() > 0), 30);
                seen("chestplateArmour", ((ArmorItem) Items.DIAMOND_CHESTPLATE).getArmorValue());
                seen("chestplate", on(() -> mc.player.getArmorValue() + " | " + server().getArmorValue()));
                run(() -> server().getInventory().armorSlots.set(EquipmentSlot.CHEST.getIndex(), ItemStack.EMPTY));
                waitFor(() -> on(() -> mc.player.getArmorValue() == 0), 30);
                seen("takenOff", on(() -> mc.player.getArmorValue() + " | " + server().getArmorValue()));
            } finally {
                close(renderThread);
                System.exit(0);
            }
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

        static double value(LivingEntity entity, NamedValue attribute) {
            return Math.round(entity.getAttributeValue(attribute) * 100) / 100.0;
        }

        static ServerSidePlayer server() {
            IntegratedServer server = mc.getSingleplayerServer();
            return server == null || server.getPlayerList().getPlayers().isEmpty() ? null : server.getPlayerList().getPlayers().get(0);
        }

        static void seen(String name, Object value) {
            System.out.println("SEEN " + name + "=" + value);
        }
    }
}
