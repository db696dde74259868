/*
 * Builds the full table mapping each ModelPart layer key to the RegionFactory that builds that
 * layer's geometry. Eighteen definitions are made before the first put and reused under several
 * keys, while the rest are built inline per key. Boat and sign layers are then added in loops over
 * every BoatType and WoodType. The finished ImmutableMap is checked against ModelPart.allLayers(),
 * and any layer without an entry makes the call throw, so a new layer key needs a put here.
 * Nothing is cached, and each call rebuilds every definition.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableMap.Builder;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class ModelLayerRegistry {
   public static Map<ModelPart, RegionFactory> buildLayerDefinitions() {
      // Guava's builder keeps insertion order, so the map iterates in the order of the put calls
      // below.
      Builder<ModelPart, RegionFactory> builder = ImmutableMap.builder();
      // Biped body with Vec3F.ZERO and 64, 64 as RegionFactory.of's last two arguments; shared by
      // GIANT, HUSK and ZOMBIE.
      RegionFactory modellayerdefinition = RegionFactory.of(BipedModel.createBodyLayer(Vec3F.ZERO, 0.0F), 64, 64);
      // Biped shape with unitScale and 64, 32. It serves as the outer armor for nine keys:
      // drowned, giant, husk, player, slim player, skeleton, stray, wither skeleton and zombie.
      RegionFactory modellayerdefinition1 = RegionFactory.of(BipedModel.createBodyLayer(unitScale, 0.0F), 64, 32);
      // Biped shape with a 1.02 vector, used only for the three piglin outer armor keys: piglin,
      // piglin brute and zombified piglin.
      RegionFactory modellayerdefinition2 = RegionFactory.of(BipedModel.createBodyLayer(new Vec3F(1.02F), 0.0F), 64, 32);
      // Biped shape with halfScale, the inner armor layer for twelve keys, piglin ones included.
      RegionFactory modellayerdefinition3 = RegionFactory.of(BipedModel.createBodyLayer(halfScale, 0.0F), 64, 32);
      // One instance shared by all seven minecart keys.
      RegionFactory modellayerdefinition4 = BoxModel.createBodyLayer();
      // Shared by CREEPER_HEAD, SKELETON_SKULL and WITHER_SKELETON_SKULL; WITHER_SKULL calls
      // HeadModelHolder.createModel() again and gets its own instance.
      RegionFactory modellayerdefinition5 = HeadModelHolder.createModel();
      // HORSE, SKELETON_HORSE and ZOMBIE_HORSE share this; HORSE_ARMOR builds its own with a 0.1
      // vector.
      RegionFactory modellayerdefinition6 = RegionFactory.of(HorseModel.createBodyLayer(Vec3F.ZERO), 64, 64);
      // Shared by EVOKER, ILLUSIONER, PILLAGER and VINDICATOR.
      RegionFactory modellayerdefinition7 = HumanoidModel.createBodyLayer();
      // Used for COW and MOOSHROOM.
      RegionFactory modellayerdefinition8 = CowModel.createBodyLayer();
      // Used for CAT and OCELOT; CAT_COLLAR builds its own from the same factory with a 0.01
      // vector.
      RegionFactory modellayerdefinition9 = RegionFactory.of(RabbitModel.createBodyLayer(Vec3F.ZERO), 64, 32);
      // Used for PIGLIN, PIGLIN_BRUTE and ZOMBIFIED_PIGLIN.
      RegionFactory modellayerdefinition10 = RegionFactory.of(RavagerHeadModel.createMesh(Vec3F.ZERO), 64, 64);
      // Used for PLAYER_HEAD and ZOMBIE_HEAD.
      RegionFactory modellayerdefinition11 = HeadModelHolder.createHatModel();
      // Used for LLAMA and TRADER_LLAMA; LLAMA_DECOR is a separate build with a 0.5 vector.
      RegionFactory modellayerdefinition12 = LlamaModel.createBodyLayer(Vec3F.ZERO);
      // STRIDER and STRIDER_SADDLE both use this one instance.
      RegionFactory modellayerdefinition13 = StriderModel.createBodyLayer();
      // Used for HOGLIN and ZOGLIN.
      RegionFactory modellayerdefinition14 = HoglinModel.createBodyLayer();
      // Body for SKELETON, STRAY and WITHER_SKELETON.
      RegionFactory modellayerdefinition15 = BowArmorLayer.createBodyLayer();
      // Used for VILLAGER and WANDERING_TRADER, wrapped with 64, 64.
      RegionFactory modellayerdefinition16 = RegionFactory.of(VillagerModel.createBodyModel(), 64, 64);
      // Used for SPIDER and CAVE_SPIDER.
      RegionFactory modellayerdefinition17 = SpiderModel.createBodyLayer();
      // A shared local definition is one object under every key that uses it, so a key needing a
      // different shape must get its own factory call rather than a change to the shared one.
      builder.put(ModelPart.ARMOR_STAND, ArmorStandModel.createBodyLayer());
      builder.put(ModelPart.ARMOR_STAND_INNER_ARMOR, ArmorStandArmorModel.createBodyLayer(halfScale));
      builder.put(ModelPart.ARMOR_STAND_OUTER_ARMOR, ArmorStandArmorModel.createBodyLayer(unitScale));
      builder.put(ModelPart.AXOLOTL, AxolotlModel.createBodyLayer());
      builder.put(ModelPart.BANNER, BannerRenderer.createBodyLayer());
      builder.put(ModelPart.BAT, BatModel.createBodyLayer());
      builder.put(ModelPart.BED_FOOT, SkullRenderer.createBodyLayer());
      builder.put(ModelPart.BED_HEAD, SkullRenderer.createAltBodyLayer());
      builder.put(ModelPart.BEE, BeeModel.createBodyLayer());
      builder.put(ModelPart.BELL, BellRenderer.createBodyLayer());
      builder.put(ModelPart.BLAZE, HeadAndPartsModel.createBodyLayer());
      builder.put(ModelPart.BOOK, BookModel.createBodyLayer());
      builder.put(ModelPart.CAT, modellayerdefinition9);
      // Overlay entries like this pass a non-zero vector to the factory whose base entry passes
      // Vec3F.ZERO: creeper armor 2.0, drowned and stray outer layers 0.25, pig saddle 0.5.
      builder.put(ModelPart.CAT_COLLAR, RegionFactory.of(RabbitModel.createBodyLayer(new Vec3F(0.01F)), 64, 32));
      builder.put(ModelPart.CAVE_SPIDER, modellayerdefinition17);
      builder.put(ModelPart.CHEST, ChestRenderer.createRightChestLayer());
      builder.put(ModelPart.DOUBLE_CHEST_LEFT, ChestRenderer.createLeftChestLayer());
      builder.put(ModelPart.DOUBLE_CHEST_RIGHT, ChestRenderer.createSingleChestLayer());
      builder.put(ModelPart.CHEST_MINECART, modellayerdefinition4);
      builder.put(ModelPart.CHICKEN, ChickenModel.createBodyLayer());
      builder.put(ModelPart.COD, CodModel.createBodyLayer());
      builder.put(ModelPart.COMMAND_BLOCK_MINECART, modellayerdefinition4);
      builder.put(ModelPart.CONDUIT_EYE, ConduitRenderer.createEyeLayer());
      builder.put(ModelPart.CONDUIT_WIND, ConduitRenderer.createWindLayer());
      builder.put(ModelPart.CONDUIT_SHELL, ConduitRenderer.createShellLayer());
      builder.put(ModelPart.CONDUIT_CAGE, ConduitRenderer.createCageLayer());
      builder.put(ModelPart.COW, modellayerdefinition8);
      builder.put(ModelPart.CREEPER, CreeperModel.createBodyLayer(Vec3F.ZERO));
      builder.put(ModelPart.CREEPER_ARMOR, CreeperModel.createBodyLayer(new Vec3F(2.0F)));
      builder.put(ModelPart.CREEPER_HEAD, modellayerdefinition5);
      builder.put(ModelPart.DOLPHIN, DolphinEntity.createBodyLayer());
      builder.put(ModelPart.DONKEY, ChestedHorseModel.createBodyLayer());
      builder.put(ModelPart.DRAGON_SKULL, DragonHeadModel.createHeadLayer());
      builder.put(ModelPart.DROWNED, SpearThrowAnimator.createModel(Vec3F.ZERO));
      builder.put(ModelPart.DROWNED_INNER_ARMOR, modellayerdefinition3);
      builder.put(ModelPart.DROWNED_OUTER_ARMOR, modellayerdefinition1);
      builder.put(ModelPart.DROWNED_OUTER_LAYER, SpearThrowAnimator.createModel(new Vec3F(0.25F)));
      // GUARDIAN and ELDER_GUARDIAN call the same factory separately and so get distinct
      // instances. The same holds for SQUID and GLOW_SQUID, DONKEY and MULE, FOX and WOLF, BAT and
      // VEX, and GOAT and SHEEP.
      builder.put(ModelPart.ELDER_GUARDIAN, GuardianModel.createGuardianLayer());
      builder.put(ModelPart.ELYTRA, WingsModel.createLayer());
      builder.put(ModelPart.ENDERMAN, PlayerModel.createBodyLayer());
      builder.put(ModelPart.ENDERMITE, SegmentedModel.createBodyLayer());
      builder.put(ModelPart.ENDER_DRAGON, EnderDragonModel.createBodyLayer());
      builder.put(ModelPart.END_CRYSTAL, EndCrystalRenderer.createModelDefinition());
      builder.put(ModelPart.EVOKER, modellayerdefinition7);
      builder.put(ModelPart.EVOKER_FANGS, EvokerFangsModel.createBodyLayer());
      builder.put(ModelPart.FOX, WolfModel.createBodyLayer());
      builder.put(ModelPart.FURNACE_MINECART, modellayerdefinition4);
      builder.put(ModelPart.GHAST, GhastModel.createMesh());
      builder.put(ModelPart.GIANT, modellayerdefinition);
      builder.put(ModelPart.GIANT_INNER_ARMOR, modellayerdefinition3);
      builder.put(ModelPart.GIANT_OUTER_ARMOR, modellayerdefinition1);
      builder.put(ModelPart.GLOW_SQUID, SquidModel.createSquidLayer());
      builder.put(ModelPart.GOAT, SmallQuadrupedModel.createBodyLayer());
      builder.put(ModelPart.GUARDIAN, GuardianModel.createGuardianLayer());
      builder.put(ModelPart.HOGLIN, modellayerdefinition14);
      builder.put(ModelPart.HOPPER_MINECART, modellayerdefinition4);
      builder.put(ModelPart.HORSE, modellayerdefinition6);
      builder.put(ModelPart.HORSE_ARMOR, RegionFactory.of(HorseModel.createBodyLayer(new Vec3F(0.1F)), 64, 64));
      builder.put(ModelPart.HUSK, modellayerdefinition);
      builder.put(ModelPart.HUSK_INNER_ARMOR, modellayerdefinition3);
      builder.put(ModelPart.HUSK_OUTER_ARMOR, modellayerdefinition1);
      builder.put(ModelPart.ILLUSIONER, modellayerdefinition7);
      builder.put(ModelPart.IRON_GOLEM, IronGolemModel.createBodyLayer());
      builder.put(ModelPart.LEASH_KNOT, LeashKnotModel.createBodyLayer());
      builder.put(ModelPart.LLAMA, modellayerdefinition12);
      builder.put(ModelPart.LLAMA_DECOR, LlamaModel.createBodyLayer(new Vec3F(0.5F)));
      builder.put(ModelPart.LLAMA_SPIT, LlamaSpitModel.createBodyLayer());
      builder.put(ModelPart.MAGMA_CUBE, CubeRingModel.createLayer());
      builder.put(ModelPart.MINECART, modellayerdefinition4);
      builder.put(ModelPart.MOOSHROOM, modellayerdefinition8);
      builder.put(ModelPart.MULE, ChestedHorseModel.createBodyLayer());
      builder.put(ModelPart.OCELOT, modellayerdefinition9);
      builder.put(ModelPart.PANDA, PandaModel.createBodyLayer());
      builder.put(ModelPart.PARROT, ParrotModel.createBodyLayer());
      builder.put(ModelPart.PHANTOM, PhantomModel.createBodyLayer());
      builder.put(ModelPart.PIG, HeadModel.createHeadLayer(Vec3F.ZERO));
      builder.put(ModelPart.PIG_SADDLE, HeadModel.createHeadLayer(new Vec3F(0.5F)));
      builder.put(ModelPart.PIGLIN, modellayerdefinition10);
      builder.put(ModelPart.PIGLIN_INNER_ARMOR, modellayerdefinition3);
      builder.put(ModelPart.PIGLIN_OUTER_ARMOR, modellayerdefinition2);
      builder.put(ModelPart.PIGLIN_BRUTE, modellayerdefinition10);
      builder.put(ModelPart.PIGLIN_BRUTE_INNER_ARMOR, modellayerdefinition3);
      builder.put(ModelPart.PIGLIN_BRUTE_OUTER_ARMOR, modellayerdefinition2);
      builder.put(ModelPart.PILLAGER, modellayerdefinition7);
      // PLAYER and PLAYER_SLIM differ only in the boolean passed to PlayerModel2.createBodyLayer.
      builder.put(ModelPart.PLAYER, RegionFactory.of(PlayerModel2.createBodyLayer(Vec3F.ZERO, false), 64, 64));
      builder.put(ModelPart.PLAYER_HEAD, modellayerdefinition11);
      builder.put(ModelPart.PLAYER_INNER_ARMOR, modellayerdefinition3);
      builder.put(ModelPart.PLAYER_OUTER_ARMOR, modellayerdefinition1);
      builder.put(ModelPart.PLAYER_SLIM, RegionFactory.of(PlayerModel2.createBodyLayer(Vec3F.ZERO, true), 64, 64));
      builder.put(ModelPart.PLAYER_SLIM_INNER_ARMOR, modellayerdefinition3);
      builder.put(ModelPart.PLAYER_SLIM_OUTER_ARMOR, modellayerdefinition1);
      builder.put(ModelPart.PLAYER_SPIN_ATTACK, SpinAttackLayer.createLayer());
      builder.put(ModelPart.POLAR_BEAR, PolarBearModel.createBodyLayer());
      builder.put(ModelPart.PUFFERFISH_BIG, PufferfishBigModel.createBodyLayer());
      builder.put(ModelPart.PUFFERFISH_MEDIUM, PufferfishMidModel.createBodyLayer());
      builder.put(ModelPart.PUFFERFISH_SMALL, PufferfishSmallModel.createBodyLayer());
      builder.put(ModelPart.RABBIT, BunnyModel.createBodyLayer());
      builder.put(ModelPart.RAVAGER, RavagerModel.createBodyLayer());
      builder.put(ModelPart.SALMON, SalmonModel.createBodyLayer());
      builder.put(ModelPart.SHEEP, SmallQuadrupedModel.createBodyLayer());
      builder.put(ModelPart.SHEEP_FUR, SmallQuadrupedModel.createFurLayer());
      builder.put(ModelPart.SHIELD, PlateHandleModel.createBodyLayer());
      builder.put(ModelPart.SHULKER, ShulkerModel.createBodyLayer());
      builder.put(ModelPart.SHULKER_BULLET, ShulkerBulletModel.createBodyLayer());
      builder.put(ModelPart.SILVERFISH, SegmentedBodyModel.createBodyLayer());
      builder.put(ModelPart.SKELETON, modellayerdefinition15);
      builder.put(ModelPart.SKELETON_INNER_ARMOR, modellayerdefinition3);
      builder.put(ModelPart.SKELETON_OUTER_ARMOR, modellayerdefinition1);
      builder.put(ModelPart.SKELETON_HORSE, modellayerdefinition6);
      builder.put(ModelPart.SKELETON_SKULL, modellayerdefinition5);
      builder.put(ModelPart.SLIME, SlimeModel.createInnerBodyLayer());
      builder.put(ModelPart.SLIME_OUTER, SlimeModel.createOuterBodyLayer());
      builder.put(ModelPart.SNOW_GOLEM, SnowGolemModel.createBodyLayer());
      builder.put(ModelPart.SPAWNER_MINECART, modellayerdefinition4);
      builder.put(ModelPart.SPIDER, modellayerdefinition17);
      builder.put(ModelPart.SQUID, SquidModel.createSquidLayer());
      builder.put(ModelPart.STRAY, modellayerdefinition15);
      builder.put(ModelPart.STRAY_INNER_ARMOR, modellayerdefinition3);
      builder.put(ModelPart.STRAY_OUTER_ARMOR, modellayerdefinition1);
      builder.put(ModelPart.STRAY_OUTER_LAYER, RegionFactory.of(BipedModel.createBodyLayer(new Vec3F(0.25F), 0.0F), 64, 32));
      builder.put(ModelPart.STRIDER, modellayerdefinition13);
      builder.put(ModelPart.STRIDER_SADDLE, modellayerdefinition13);
      builder.put(ModelPart.TNT_MINECART, modellayerdefinition4);
      builder.put(ModelPart.TRADER_LLAMA, modellayerdefinition12);
      builder.put(ModelPart.TRIDENT, TridentModel.createLayer());
      builder.put(ModelPart.TROPICAL_FISH_LARGE, LargeTropicalFishModel.createBodyLayer(Vec3F.ZERO));
      // The pattern layers reuse the base fish factories with tinyScale in place of Vec3F.ZERO.
      builder.put(ModelPart.TROPICAL_FISH_LARGE_PATTERN, LargeTropicalFishModel.createBodyLayer(tinyScale));
      builder.put(ModelPart.TROPICAL_FISH_SMALL, SmallTropicalFishModel.createBodyLayer(Vec3F.ZERO));
      builder.put(ModelPart.TROPICAL_FISH_SMALL_PATTERN, SmallTropicalFishModel.createBodyLayer(tinyScale));
      builder.put(ModelPart.TURTLE, TurtleModel.createBodyLayer());
      builder.put(ModelPart.VEX, BatModel.createBodyLayer());
      builder.put(ModelPart.VILLAGER, modellayerdefinition16);
      builder.put(ModelPart.VINDICATOR, modellayerdefinition7);
      builder.put(ModelPart.WANDERING_TRADER, modellayerdefinition16);
      builder.put(ModelPart.WITCH, WitchModel.createBodyLayer());
      builder.put(ModelPart.WITHER, WitherModel.createBodyLayer(Vec3F.ZERO));
      // WITHER_ARMOR is the wither factory with halfScale in place of Vec3F.ZERO.
      builder.put(ModelPart.WITHER_ARMOR, WitherModel.createBodyLayer(halfScale));
      builder.put(ModelPart.WITHER_SKULL, HeadModelHolder.createModel());
      builder.put(ModelPart.WITHER_SKELETON, modellayerdefinition15);
      builder.put(ModelPart.WITHER_SKELETON_INNER_ARMOR, modellayerdefinition3);
      builder.put(ModelPart.WITHER_SKELETON_OUTER_ARMOR, modellayerdefinition1);
      builder.put(ModelPart.WITHER_SKELETON_SKULL, modellayerdefinition5);
      builder.put(ModelPart.WOLF, WolfModel.createBodyLayer());
      builder.put(ModelPart.ZOGLIN, modellayerdefinition14);
      builder.put(ModelPart.ZOMBIE, modellayerdefinition);
      builder.put(ModelPart.ZOMBIE_INNER_ARMOR, modellayerdefinition3);
      builder.put(ModelPart.ZOMBIE_OUTER_ARMOR, modellayerdefinition1);
      builder.put(ModelPart.ZOMBIE_HEAD, modellayerdefinition11);
      builder.put(ModelPart.ZOMBIE_HORSE, modellayerdefinition6);
      builder.put(ModelPart.ZOMBIE_VILLAGER, HatModel.createHatModel());
      // Zombie villager armor follows the same split as the biped armor: halfScale inner,
      // unitScale outer.
      builder.put(ModelPart.ZOMBIE_VILLAGER_INNER_ARMOR, HatModel.createArmorModel(halfScale));
      builder.put(ModelPart.ZOMBIE_VILLAGER_OUTER_ARMOR, HatModel.createArmorModel(unitScale));
      builder.put(ModelPart.ZOMBIFIED_PIGLIN, modellayerdefinition10);
      builder.put(ModelPart.ZOMBIFIED_PIGLIN_INNER_ARMOR, modellayerdefinition3);
      builder.put(ModelPart.ZOMBIFIED_PIGLIN_OUTER_ARMOR, modellayerdefinition2);
      // One boat definition shared by every boat key.
      RegionFactory modellayerdefinition18 = BoatModel.createBodyLayer();

      // One key per BoatType constant, so a new constant gets a boat entry here with no further
      // edits.
      for (BoatType boattype : BoatType.values()) {
         builder.put(ModelPart.boatLayer(boattype), modellayerdefinition18);
      }

      RegionFactory modellayerdefinition19 = SignRenderer.createSignLayer();
      // WoodType is streamed while BoatType is iterated via values(). Their keys must still be
      // distinct from each other and from the entries above, or build throws.
      WoodType.stream().forEach(woodType -> builder.put(ModelPart.signLayer(woodType), modellayerdefinition19));
      ImmutableMap<ModelPart, RegionFactory> immutablemap = builder.build();
      // Collects every known layer key that has no entry; extra map keys that allLayers does not
      // list are not checked.
      List<ModelPart> list = ModelPart.allLayers().filter(modellayerlocation -> !immutablemap.containsKey(modellayerlocation)).collect(Collectors.toList());
      if (!list.isEmpty()) {
         // Lists every missing key at once, and no map is returned in that case.
         throw new IllegalStateException("Missing layer definitions: " + list);
      } else {
         return immutablemap;
      }
   }

   /**
    * Shared scale vectors: unitScale for outer armor layers, halfScale for inner armor layers and
    * WITHER_ARMOR.
    */
   private static final Vec3F unitScale = new Vec3F(1.0F);
   private static final Vec3F halfScale = new Vec3F(0.5F);
   /**
    * Used only by the two tropical fish pattern layers.
    */
   private static final Vec3F tinyScale = new Vec3F(0.008F);
}
