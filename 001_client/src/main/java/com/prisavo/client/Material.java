package com.prisavo.client;

/**
 * A block's material: its map colour, six flags (liquid, solid, blocks motion, solid-blocking,
 * flammable, replaceable) and its push behaviour, with shared instances kept as static constants. There is no equals override, so two constants are equal only if they
 * are the same instance, even when their builder chains match exactly.
 */
public final class Material {
   public static final Material mutableToken;
   public static final Material constToken;
   private final boolean flammable;
   public static final Material switchToken;
   public static final Material extendsToken;
   private final boolean solidBlocking;
   public static final Material packageToken;
   public static final Material publicToken;
   public static final Material booleanToken;
   public static final Material strictfpToken;
   private final boolean blocksMotion;
   public static final Material privateToken;
   public static final Material implementsToken;
   public static final Material staticToken;
   public static final Material doubleToken;
   public static final Material water;
   /**
    * This one and classToken are set in their declarations, while all the rest are set in the
    * static block. Static initialisers run in text order, so this one runs before the block and
    * classToken after it. No initialiser shown reads another constant, so that order does not
    * change any value today.
    */
   public static final Material air = (new MaterialBuilder(MapColor.NONE)).noCollision().notSolidBlocking().nonSolid().replaceable().build();
   public static final Material continueToken;
   public static final Material protectedToken;
   public static final Material throwToken;
   public static final Material defaultToken;
   public static final Material instanceofToken;
   public static final Material importToken;
   public static final Material throwsToken;
   public static final Material interfaceToken;
   private final boolean liquid;
   private final boolean solid;
   public static final Material returnToken;
   public static final Material nativeToken;
   public static final Material breakToken;
   public static final Material elseToken;
   public static final Material intToken;
   public static final Material doToken;
   public static final Material trueToken;
   private final PushBehavior pushBehavior;
   public static final Material finalToken;
   public static final Material forToken;
   public static final Material floatToken;
   public static final Material shortToken;
   public static final Material longToken;
   private final boolean replaceable;
   public static final Material lava;
   public static final Material catchToken;
   public static final Material newToken;
   public static final Material charToken;
   public static final Material thisToken;
   public static final Material caseToken;
   public static final Material falseToken;
   public static final Material nullToken;
   private final MapColor mapColor;
   public static final Material voidToken;
   public static final Material enumToken;
   public static final Material gotoToken;
   public static final Material tryToken;
   /**
    * This has the same builder chain as air but is a separate instance.
    */
   public static final Material classToken = (new MaterialBuilder(MapColor.NONE)).noCollision().notSolidBlocking().nonSolid().replaceable().build();

   public PushBehavior getPushBehavior() {
      return this.pushBehavior;
   }

   public boolean isFlammable() {
      return this.flammable;
   }

   public boolean isSolidBlocking() {
      return this.solidBlocking;
   }

   public MapColor getMapColor() {
      return this.mapColor;
   }

   public boolean canBeReplaced() {
      return this.replaceable;
   }

   public boolean isMotionBlocking() {
      return this.blocksMotion;
   }

   public boolean isSolidMaterial() {
      return this.solid;
   }

   public boolean isFluid() {
      return this.liquid;
   }

   public boolean isSolid() {
      return this.solid;
   }

   public boolean isLiquid() {
      return this.liquid;
   }

   /** Holds no liquid (BeehiveBlock drips honey only from such a block). */
   public boolean isNonLiquid() {
      return !this.liquid;
   }

   public boolean isReplaceable() {
      return this.replaceable;
   }

   public boolean blocksMotion() {
      return this.blocksMotion;
   }

   /**
    * The seven booleans and the condition are positional, so swapping two arguments still
    * compiles. They are liquid, solid, blocksMotion, solidBlocking, flammable, replaceable and
    * pushBehavior in that order.
    */
   public Material(MapColor mapColor, boolean liquid, boolean solid, boolean blocksMotion, boolean solidBlocking, boolean flammable, boolean replaceable, PushBehavior pushBehavior) {
      this.mapColor = mapColor;
      this.liquid = liquid;
      this.solid = solid;
      this.blocksMotion = blocksMotion;
      this.solidBlocking = solidBlocking;
      this.flammable = flammable;
      this.replaceable = replaceable;
      this.pushBehavior = pushBehavior;
   }

   static {
      // Constants that set no flags, such as floatToken or enumToken, take only the builder's
      // defaults for their colour.
      throwsToken = (new MaterialBuilder(MapColor.NONE)).noCollision().notSolidBlocking().nonSolid().notPushable().build();
      falseToken = (new MaterialBuilder(MapColor.WOOL)).noCollision().notSolidBlocking().nonSolid().flammable().build();
      finalToken = (new MaterialBuilder(MapColor.PLANT)).noCollision().notSolidBlocking().nonSolid().destroyOnPush().build();
      implementsToken = (new MaterialBuilder(MapColor.WATER)).noCollision().notSolidBlocking().nonSolid().destroyOnPush().build();
      nativeToken = (new MaterialBuilder(MapColor.PLANT)).noCollision().notSolidBlocking().nonSolid().destroyOnPush().replaceable().flammable().build();
      nullToken = (new MaterialBuilder(MapColor.PLANT)).noCollision().notSolidBlocking().nonSolid().destroyOnPush().replaceable().build();
      doToken = (new MaterialBuilder(MapColor.WATER)).noCollision().notSolidBlocking().nonSolid().destroyOnPush().replaceable().build();
      water = (new MaterialBuilder(MapColor.WATER)).noCollision().notSolidBlocking().nonSolid().destroyOnPush().replaceable().liquid().build();
      breakToken = (new MaterialBuilder(MapColor.WATER)).noCollision().notSolidBlocking().nonSolid().destroyOnPush().replaceable().liquid().build();
      lava = (new MaterialBuilder(MapColor.FIRE)).noCollision().notSolidBlocking().nonSolid().destroyOnPush().replaceable().liquid().build();
      doubleToken = (new MaterialBuilder(MapColor.SNOW)).noCollision().notSolidBlocking().nonSolid().destroyOnPush().replaceable().build();
      switchToken = (new MaterialBuilder(MapColor.NONE)).noCollision().notSolidBlocking().nonSolid().destroyOnPush().replaceable().build();
      strictfpToken = (new MaterialBuilder(MapColor.NONE)).noCollision().notSolidBlocking().nonSolid().destroyOnPush().build();
      caseToken = (new MaterialBuilder(MapColor.WOOL)).noCollision().notSolidBlocking().destroyOnPush().build();
      floatToken = (new MaterialBuilder(MapColor.COLOR_BLACK)).build();
      booleanToken = (new MaterialBuilder(MapColor.NONE)).build();
      forToken = (new MaterialBuilder(MapColor.CLAY)).build();
      shortToken = (new MaterialBuilder(MapColor.DIRT)).build();
      continueToken = (new MaterialBuilder(MapColor.GRASS)).build();
      protectedToken = (new MaterialBuilder(MapColor.ICE)).build();
      defaultToken = (new MaterialBuilder(MapColor.SAND)).build();
      extendsToken = (new MaterialBuilder(MapColor.COLOR_YELLOW)).build();
      intToken = (new MaterialBuilder(MapColor.COLOR_PURPLE)).build();
      instanceofToken = (new MaterialBuilder(MapColor.WOOD)).flammable().build();
      gotoToken = (new MaterialBuilder(MapColor.WOOD)).build();
      trueToken = (new MaterialBuilder(MapColor.WOOD)).flammable().destroyOnPush().noCollision().build();
      importToken = (new MaterialBuilder(MapColor.WOOD)).flammable().destroyOnPush().build();
      voidToken = (new MaterialBuilder(MapColor.WOOL)).flammable().build();
      thisToken = (new MaterialBuilder(MapColor.FIRE)).flammable().notSolidBlocking().build();
      staticToken = (new MaterialBuilder(MapColor.PLANT)).flammable().notSolidBlocking().destroyOnPush().build();
      catchToken = (new MaterialBuilder(MapColor.NONE)).notSolidBlocking().build();
      privateToken = (new MaterialBuilder(MapColor.ICE)).notSolidBlocking().build();
      packageToken = (new MaterialBuilder(MapColor.PLANT)).notSolidBlocking().destroyOnPush().build();
      enumToken = (new MaterialBuilder(MapColor.STONE)).build();
      interfaceToken = (new MaterialBuilder(MapColor.METAL)).build();
      newToken = (new MaterialBuilder(MapColor.SNOW)).build();
      elseToken = (new MaterialBuilder(MapColor.METAL)).notPushable().build();
      mutableToken = (new MaterialBuilder(MapColor.NONE)).notPushable().build();
      tryToken = (new MaterialBuilder(MapColor.STONE)).notPushable().build();
      // returnToken, constToken and longToken share one chain: PLANT with destroyOnPush. They
      // differ only by identity.
      returnToken = (new MaterialBuilder(MapColor.PLANT)).destroyOnPush().build();
      constToken = (new MaterialBuilder(MapColor.PLANT)).destroyOnPush().build();
      longToken = (new MaterialBuilder(MapColor.PLANT)).destroyOnPush().build();
      charToken = (new MaterialBuilder(MapColor.NONE)).destroyOnPush().build();
      throwToken = (new MaterialBuilder(MapColor.COLOR_PURPLE)).build();
      // Here nonSolid comes before noCollision, while most other chains call noCollision first.
      publicToken = (new MaterialBuilder(MapColor.SNOW)).nonSolid().noCollision().build();
   }
}
