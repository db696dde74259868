/*
 * Builds item models. Each registration pairs an item with a model template and a texture mapping,
 * then passes them to template.buildModel along with the shared consumer, keyed by the model's
 * ResourceLocation. registerAll is the single entry point and issues every registration in a fixed
 * order. registerBlock textures an item with its own texture, registerFormatted builds suffixed
 * frame models, and registerAlias reuses another item's texture. One registerAll run makes 326
 * buildModel calls: 230 plain ones, 94 suffixed frames and 2 aliases.
 */
package com.prisavo.client;

import com.google.gson.JsonElement;

import java.util.function.BiConsumer;
import java.util.function.Supplier;

public final class ShapeRegistrar {
   /**
    * Holds the location and JSON supplier pairs for every model the templates build; this class
    * only passes it on and never reads from it.
    */
   private final BiConsumer<ResourceLocation, Supplier<JsonElement>> consumer;

   /**
    * Both the model location and the texture mapping are derived from the same item; registerAlias
    * is the variant that takes the texture from a second item.
    */
   private void registerBlock(final Item item, final ItemModelBuilder template) {
      template.buildModel(ModelLocations.itemModelOf(item), TextureMapping.itemOnlyTexture(item), this.consumer);
   }

   /**
    * buildModel is invoked in source order, one call per line and one per loop pass.
    */
   public void registerAll() {
      // The first block has 33 plain registrations, mostly GENERATED; only the item and the
      // template argument differ between lines.
      this.registerBlock(Items.ITEM_1, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_2, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_3, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_4, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_5, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_6, ModelTemplates.GENERATED);
      // ITEM_7 takes HANDHELD instead of GENERATED; swapping the template changes the model built
      // for that item but not its location or texture.
      this.registerBlock(Items.ITEM_7, ModelTemplates.HANDHELD);
      this.registerBlock(Items.ITEM_8, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_9, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_10, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_11, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_12, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_13, ModelTemplates.GENERATED);
      // ITEM_14 is the second HANDHELD entry in this first block; apart from ITEM_23 and ITEM_24,
      // all the others here are GENERATED.
      this.registerBlock(Items.ITEM_14, ModelTemplates.HANDHELD);
      this.registerBlock(Items.ITEM_15, ModelTemplates.GENERATED);
      // BONE_MEAL and, two lines on, BOWL are named items placed among the numbered ones, and they
      // go through the same GENERATED path.
      this.registerBlock(Items.BONE_MEAL, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_17, ModelTemplates.GENERATED);
      this.registerBlock(Items.BOWL, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_19, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_20, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_21, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_22, ModelTemplates.GENERATED);
      // ITEM_23 and ITEM_24 are the only items anywhere in registerAll built with STATIC.
      this.registerBlock(Items.ITEM_23, ModelTemplates.STATIC);
      this.registerBlock(Items.ITEM_24, ModelTemplates.STATIC);
      this.registerBlock(Items.ITEM_25, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_26, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_27, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_28, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_29, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_30, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_31, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_32, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_33, ModelTemplates.GENERATED);

      // Frames 1 to 63 of ITEM_34 give 63 models, from _01 to _63. This loop produces no frame 0,
      // and %02d pads single digits, so frame 7 becomes _07.
      for (int frame = 1; frame < 64; ++frame) {
         // Goes through registerFormatted, so each frame's model and texture are both derived from
         // the suffixed location rather than from the bare item.
         this.registerFormatted(Items.ITEM_34, String.format("_%02d", frame), ModelTemplates.GENERATED);
      }

      // ITEM_35 to ITEM_37 are registered between the two frame loops under their bare item
      // locations, with no suffix.
      this.registerBlock(Items.ITEM_35, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_36, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_37, ModelTemplates.GENERATED);

      // frame 16 is skipped
      for (int frame = 0; frame < 32; ++frame) {
         // Without this check _16 would be registered too, making 32 calls.
         if (frame != 16) {
            this.registerFormatted(Items.ITEM_38, String.format("_%02d", frame), ModelTemplates.GENERATED);
         }
      }

      // From here to the aliases, 194 single registerBlock calls follow, one item per line.
      this.registerBlock(Items.ITEM_39, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_40, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_41, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_42, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_43, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_44, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_45, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_46, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_47, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_48, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_49, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_50, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_51, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_52, ModelTemplates.GENERATED);
      // In this stretch ITEM_53, ITEM_57, ITEM_60 and ITEM_61 take HANDHELD; the lines around them
      // take GENERATED.
      this.registerBlock(Items.ITEM_53, ModelTemplates.HANDHELD);
      this.registerBlock(Items.ITEM_54, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_55, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_56, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_57, ModelTemplates.HANDHELD);
      this.registerBlock(Items.ITEM_58, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_59, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_60, ModelTemplates.HANDHELD);
      this.registerBlock(Items.ITEM_61, ModelTemplates.HANDHELD);
      // DIAMOND_SWORD is HANDHELD, as are GOLDEN_SWORD and IRON_SWORD further down.
      this.registerBlock(Items.DIAMOND_SWORD, ModelTemplates.HANDHELD);
      this.registerBlock(Items.ITEM_62, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_63, ModelTemplates.GENERATED);
      this.registerBlock(Items.EGG, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_64, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_65, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_66, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_67, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_68, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_69, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_70, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_71, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_72, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_73, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_74, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_75, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_76, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_77, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_78, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_79, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_80, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_81, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_82, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_83, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_84, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_85, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_86, ModelTemplates.GENERATED);
      // ITEM_87 and, a few lines on, ITEM_92 also take HANDHELD.
      this.registerBlock(Items.ITEM_87, ModelTemplates.HANDHELD);
      this.registerBlock(Items.ITEM_88, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_89, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_90, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_91, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_92, ModelTemplates.HANDHELD);
      this.registerBlock(Items.ITEM_93, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_94, ModelTemplates.GENERATED);
      // ITEM_95, ITEM_96 and GOLDEN_SWORD form a run of three HANDHELD entries.
      this.registerBlock(Items.ITEM_95, ModelTemplates.HANDHELD);
      this.registerBlock(Items.ITEM_96, ModelTemplates.HANDHELD);
      this.registerBlock(Items.GOLDEN_SWORD, ModelTemplates.HANDHELD);
      this.registerBlock(Items.ITEM_97, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_98, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_99, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_100, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_101, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_102, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_103, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_104, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_105, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_106, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_107, ModelTemplates.GENERATED);
      // ITEM_108 and ITEM_112 use HANDHELD, as do ITEM_117, ITEM_118 and IRON_SWORD just below.
      this.registerBlock(Items.ITEM_108, ModelTemplates.HANDHELD);
      this.registerBlock(Items.ITEM_109, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_110, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_111, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_112, ModelTemplates.HANDHELD);
      this.registerBlock(Items.ITEM_113, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_114, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_115, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_116, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_117, ModelTemplates.HANDHELD);
      this.registerBlock(Items.ITEM_118, ModelTemplates.HANDHELD);
      this.registerBlock(Items.IRON_SWORD, ModelTemplates.HANDHELD);
      // A run of 34 GENERATED registrations, ITEM_119 to ITEM_152, follows.
      this.registerBlock(Items.ITEM_119, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_120, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_121, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_122, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_123, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_124, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_125, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_126, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_127, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_128, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_129, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_130, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_131, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_132, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_133, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_134, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_135, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_136, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_137, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_138, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_139, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_140, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_141, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_142, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_143, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_144, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_145, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_146, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_147, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_148, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_149, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_150, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_151, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_152, ModelTemplates.GENERATED);
      // In this netherite group the template depends on the item: the axe, hoe, pickaxe, shovel
      // and sword get HANDHELD, while NETHERITE_INGOT and NETHERITE_SCRAP get GENERATED, so no
      // single template covers the group.
      this.registerBlock(Items.NETHERITE_AXE, ModelTemplates.HANDHELD);
      this.registerBlock(Items.ITEM_153, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_154, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_155, ModelTemplates.GENERATED);
      this.registerBlock(Items.NETHERITE_HOE, ModelTemplates.HANDHELD);
      this.registerBlock(Items.NETHERITE_INGOT, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_156, ModelTemplates.GENERATED);
      this.registerBlock(Items.NETHERITE_PICKAXE, ModelTemplates.HANDHELD);
      this.registerBlock(Items.NETHERITE_SCRAP, ModelTemplates.GENERATED);
      this.registerBlock(Items.NETHERITE_SHOVEL, ModelTemplates.HANDHELD);
      this.registerBlock(Items.NETHERITE_SWORD, ModelTemplates.HANDHELD);
      // Another run of 39 GENERATED entries, ITEM_157 to ITEM_195.
      this.registerBlock(Items.ITEM_157, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_158, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_159, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_160, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_161, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_162, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_163, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_164, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_165, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_166, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_167, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_168, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_169, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_170, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_171, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_172, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_173, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_174, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_175, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_176, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_177, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_178, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_179, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_180, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_181, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_182, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_183, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_184, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_185, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_186, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_187, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_188, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_189, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_190, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_191, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_192, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_193, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_194, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_195, ModelTemplates.GENERATED);
      // STICK is registered here and also supplies the texture for the ITEM_214 alias at the end,
      // so a change to its texture mapping affects both models.
      this.registerBlock(Items.STICK, ModelTemplates.HANDHELD);
      // STONE_AXE to STONE_SWORD, five lines including ITEM_196 and ITEM_197, all use HANDHELD.
      this.registerBlock(Items.STONE_AXE, ModelTemplates.HANDHELD);
      this.registerBlock(Items.ITEM_196, ModelTemplates.HANDHELD);
      this.registerBlock(Items.STONE_PICKAXE, ModelTemplates.HANDHELD);
      this.registerBlock(Items.ITEM_197, ModelTemplates.HANDHELD);
      this.registerBlock(Items.STONE_SWORD, ModelTemplates.HANDHELD);
      // Twelve GENERATED entries, ITEM_198 to ITEM_209.
      this.registerBlock(Items.ITEM_198, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_199, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_200, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_201, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_202, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_203, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_204, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_205, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_206, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_207, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_208, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_209, ModelTemplates.GENERATED);
      // The four WOODEN lines and ITEM_210 after them use HANDHELD.
      this.registerBlock(Items.WOODEN_AXE, ModelTemplates.HANDHELD);
      this.registerBlock(Items.WOODEN_HOE, ModelTemplates.HANDHELD);
      this.registerBlock(Items.WOODEN_PICKAXE, ModelTemplates.HANDHELD);
      this.registerBlock(Items.WOODEN_SHOVEL, ModelTemplates.HANDHELD);
      this.registerBlock(Items.ITEM_210, ModelTemplates.HANDHELD);
      // The last three plain registrations, all GENERATED, come before the aliases.
      this.registerBlock(Items.ITEM_211, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_212, ModelTemplates.GENERATED);
      this.registerBlock(Items.ITEM_213, ModelTemplates.GENERATED);
      // ITEM_214 gets its own model location but points at STICK's texture and uses HANDHELD, the
      // same template STICK itself was given.
      this.registerAlias(Items.ITEM_214, Items.STICK, ModelTemplates.HANDHELD);
      // ITEM_215 borrows ITEM_86's texture with GENERATED, again the template its source item has.
      this.registerAlias(Items.ITEM_215, Items.ITEM_86, ModelTemplates.GENERATED);
   }

   /**
    * The suffix goes into both the model location and the texture location. For ITEM_34 with _07,
    * the model gets a suffixed location, and its texture comes from TextureMapping.wallTexture
    * applied to the suffixed item location.
    */
   private void registerFormatted(final Item item, final String suffix, final ItemModelBuilder template) {
      template.buildModel(ModelLocations.itemModelWithSuffix(item, suffix), TextureMapping.wallTexture(TextureMapping.itemModelWithSuffix(item, suffix)), this.consumer);
   }

   // Registers a model for one item that uses another item's texture.
   private void registerAlias(final Item item, final Item textureItem, final ItemModelBuilder template) {
      // Only the texture source differs from registerBlock; the model location still belongs to
      // the first item.
      template.buildModel(ModelLocations.itemModelOf(item), TextureMapping.itemOnlyTexture(textureItem), this.consumer);
   }

   /**
    * The consumer is stored as given and shared by every registration; the constructor itself
    * registers nothing.
    */
   public ShapeRegistrar(final BiConsumer<ResourceLocation, Supplier<JsonElement>> consumer) {
      super();
      this.consumer = consumer;
   }
}
