package com.prisavo.client;

import static com.prisavo.client.ChildClient.childProcess;
import static com.prisavo.client.ChildClient.close;
import static com.prisavo.client.ChildClient.createWorld;
import static com.prisavo.client.ChildClient.on;
import static com.prisavo.client.ChildClient.reports;
import static com.prisavo.client.ChildClient.run;
import static com.prisavo.client.ChildClient.startClient;
import static com.prisavo.client.ChildClient.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Runs under Xvfb. One child process (as PlayInWorldTest) joins a new world, and the player eats and
// drinks what the server puts in its hand, each held under the use button (the mouse handler) until
// it is used up; it prints what the client and the server then hold, one "name=value" line each.
class EffectsTest {
    @TempDir
    Path gameDir;

    @Test
    void eatingAndDrinkingGiveTheirEffectsAndAttributesOnBothSidesAndMilkTakesThemOff() throws Exception {
        Process process = childProcess(Player.class, this.gameDir.toString()).start();
        Map<String, String> seen = reports(process, "SEEN ");
        assertTrue(process.waitFor(2, TimeUnit.MINUTES));
        assertEquals("[absorption, regeneration 1] [absorption, regeneration 1]", seen.get("goldenApple"));
        assertEquals("true 0.12 true | true 0.12", seen.get("swiftness"));
        assertEquals("[] 0.1 | [] 0.1", seen.get("milk"));
    }

    @Test
    void aLootStewGetsItsConfiguredEffect() {
        ResultConsumerFunction function = RandomStatusEffectFunction.builder().withHandler(Effects.POISON, CompositeMetric.fromFloats(10.0F, 10.0F)).build();
        ItemStack stew = (ItemStack) function.apply(new ItemStack(Items.SUSPICIOUS_STEW), new LootContext3(new Random(), 0.0F, null, null, null, Map.of(), Map.of()));
        assertEquals("{Effects:[{EffectDuration:200,EffectId:19b}]}", String.valueOf(stew.getTag()));
    }

    public static final class Player {
        static Minecraft mc;

        public static void main(String[] args) throws Exception {
            Thread renderThread = startClient(args[0], 120);
            mc = Minecraft.getInstance();
            createWorld("Effects");
            waitFor(() -> mc.player != null && mc.player.isOnGround() && server() != null, 120);
            try {
                use(new ItemStack(Items.GOLDEN_APPLE), () -> server().hasEffect(Effects.ABSORPTION));
                seen("goldenApple", effects(mc.player) + " " + effects(server()));
                use(PotionUtils.setPotion(new ItemStack(Items.POTION), Potions.SWIFTNESS), () -> server().hasEffect(Effects.SPEED));
                // The client counts the duration down as the server does.
                boolean sameDuration = on(() -> Math.abs(mc.player.getEffect(Effects.SPEED).getDuration() - server().getEffect(Effects.SPEED).getDuration()) < 20);
                seen("swiftness", mc.player.hasEffect(Effects.SPEED) + " " + speed(mc.player) + " " + sameDuration + " | " + server().hasEffect(Effects.SPEED) + " " + speed(server()));
                use(new ItemStack(Items.MILK_BUCKET), () -> server().getActiveEffects().isEmpty());
                seen("milk", effects(mc.player) + " " + speed(mc.player) + " | " + effects(server()) + " " + speed(server()));
            } finally {
                close(renderThread);
                System.exit(0);
            }
        }

        /** The server puts the stack in the player's hand; the use button is held until the server has used it up. */
        static void use(ItemStack stack, Callable<Boolean> used) throws Exception {
            run(() -> server().getInventory().setItem(0, stack));
            waitFor(() -> mc.player.getMainHandItem().getItem() == stack.getItem(), 30);
            run(() -> mc.mouseHandler.onPress(1, true));
            waitFor(() -> used.call() && !server().isUsingItem(), 30);
            run(() -> mc.mouseHandler.onPress(1, false));
            // The server's packets reach the client.
            Thread.sleep(1000);
        }

        /** The entity's effects by name, sorted, each with its amplifier when above 0. */
        static String effects(LivingEntity entity) throws Exception {
            return on(() -> entity.getActiveEffects().stream().map(effect -> effect.getDescriptionId().replace("effect.minecraft.", "") + (effect.getAmplifier() > 0 ? " " + effect.getAmplifier() : "")).sorted().toList().toString());
        }

        static String speed(LivingEntity entity) throws Exception {
            return on(() -> String.valueOf(Math.round(entity.getAttributeValue(Mobs.MOVEMENT_SPEED) * 100) / 100.0));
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
