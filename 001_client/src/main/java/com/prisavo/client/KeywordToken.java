package com.prisavo.client;

/**
 * Immutable holder of a MapColor kind, six boolean flags and a PushBehavior, with shared instances
 * kept as static constants. There is no equals override, so two constants are equal only if they
 * are the same instance, even when their builder chains match exactly.
 */
public final class KeywordToken {
   public static final KeywordToken mutableToken;
   public static final KeywordToken constToken;
   private final boolean hidden;
   public static final KeywordToken switchToken;
   public static final KeywordToken extendsToken;
   private final boolean assertion;
   public static final KeywordToken packageToken;
   public static final KeywordToken publicToken;
   public static final KeywordToken booleanToken;
   public static final KeywordToken strictfpToken;
   private final boolean volatileFlag;
   public static final KeywordToken privateToken;
   public static final KeywordToken implementsToken;
   public static final KeywordToken staticToken;
   public static final KeywordToken doubleToken;
   public static final KeywordToken whileToken;
   /**
    * This one and classToken are set in their declarations, while all the rest are set in the
    * static block. Static initialisers run in text order, so this one runs before the block and
    * classToken after it. No initialiser shown reads another constant, so that order does not
    * change any value today.
    */
   public static final KeywordToken abstractToken = (new KeywordTokenBuilder(MapColor.NONE)).noCollision().notSolidBlocking().nonSolid().replaceable().build();
   public static final KeywordToken continueToken;
   public static final KeywordToken protectedToken;
   public static final KeywordToken throwToken;
   public static final KeywordToken defaultToken;
   public static final KeywordToken instanceofToken;
   public static final KeywordToken importToken;
   public static final KeywordToken throwsToken;
   public static final KeywordToken interfaceToken;
   private final boolean finallyFlag;
   private final boolean transientFlag;
   public static final KeywordToken returnToken;
   public static final KeywordToken nativeToken;
   public static final KeywordToken breakToken;
   public static final KeywordToken elseToken;
   public static final KeywordToken intToken;
   public static final KeywordToken doToken;
   public static final KeywordToken trueToken;
   private final PushBehavior conditionNode;
   public static final KeywordToken finalToken;
   public static final KeywordToken forToken;
   public static final KeywordToken floatToken;
   public static final KeywordToken shortToken;
   public static final KeywordToken longToken;
   private final boolean byteFlag;
   public static final KeywordToken superToken;
   public static final KeywordToken catchToken;
   public static final KeywordToken newToken;
   public static final KeywordToken charToken;
   public static final KeywordToken thisToken;
   public static final KeywordToken caseToken;
   public static final KeywordToken falseToken;
   public static final KeywordToken nullToken;
   private final MapColor kind;
   public static final KeywordToken voidToken;
   public static final KeywordToken enumToken;
   public static final KeywordToken gotoToken;
   public static final KeywordToken tryToken;
   /**
    * This has the same builder chain as abstractToken but is a separate instance.
    */
   public static final KeywordToken classToken = (new KeywordTokenBuilder(MapColor.NONE)).noCollision().notSolidBlocking().nonSolid().replaceable().build();

   public PushBehavior getCondition() {
      return this.conditionNode;
   }

   public boolean isHidden() {
      return this.hidden;
   }

   public boolean isAssertion() {
      return this.assertion;
   }

   public MapColor getKind() {
      return this.kind;
   }

   public boolean isByte() {
      return this.byteFlag;
   }

   public boolean isVolatile() {
      return this.volatileFlag;
   }

   public boolean isTransient() {
      return this.transientFlag;
   }

   public boolean isFinally() {
      return this.finallyFlag;
   }

   // The names the block code calls: isFinally is the liquid flag (FallingBlock, PressurePlateBlock),
   // isTransient the solid flag (MonsterRoomFeature), isByte the replaceable flag (BlockBehaviour)
   // and isVolatile the blocks-motion flag (the suffocation matcher canPass in BehaviorBuilder).
   public boolean isSolid() {
      return this.transientFlag;
   }

   public boolean isLiquid() {
      return this.finallyFlag;
   }

   /** Holds no liquid (BeehiveBlock drips honey only from such a block). */
   public boolean isEmpty() {
      return !this.finallyFlag;
   }

   public boolean isReplaceable() {
      return this.byteFlag;
   }

   public boolean blocksMotion() {
      return this.volatileFlag;
   }

   /**
    * The seven booleans and the condition are positional, so swapping two arguments still
    * compiles. They map to isFinally, isTransient, isVolatile, isAssertion, isHidden, isByte and
    * getCondition in that order.
    */
   public KeywordToken(MapColor kind, boolean finaly, boolean transient2, boolean volat, boolean asser, boolean hidden, boolean byte2, PushBehavior condition) {
      this.kind = kind;
      this.finallyFlag = finaly;
      this.transientFlag = transient2;
      this.volatileFlag = volat;
      this.assertion = asser;
      this.hidden = hidden;
      this.byteFlag = byte2;
      this.conditionNode = condition;
   }

   static {
      // Constants that set no flags, such as floatToken or enumToken, take only the builder's
      // defaults for their colour.
      throwsToken = (new KeywordTokenBuilder(MapColor.NONE)).noCollision().notSolidBlocking().nonSolid().notPushable().build();
      falseToken = (new KeywordTokenBuilder(MapColor.WOOL)).noCollision().notSolidBlocking().nonSolid().flammable().build();
      finalToken = (new KeywordTokenBuilder(MapColor.PLANT)).noCollision().notSolidBlocking().nonSolid().destroyOnPush().build();
      implementsToken = (new KeywordTokenBuilder(MapColor.WATER)).noCollision().notSolidBlocking().nonSolid().destroyOnPush().build();
      nativeToken = (new KeywordTokenBuilder(MapColor.PLANT)).noCollision().notSolidBlocking().nonSolid().destroyOnPush().replaceable().flammable().build();
      nullToken = (new KeywordTokenBuilder(MapColor.PLANT)).noCollision().notSolidBlocking().nonSolid().destroyOnPush().replaceable().build();
      doToken = (new KeywordTokenBuilder(MapColor.WATER)).noCollision().notSolidBlocking().nonSolid().destroyOnPush().replaceable().build();
      whileToken = (new KeywordTokenBuilder(MapColor.WATER)).noCollision().notSolidBlocking().nonSolid().destroyOnPush().replaceable().liquid().build();
      breakToken = (new KeywordTokenBuilder(MapColor.WATER)).noCollision().notSolidBlocking().nonSolid().destroyOnPush().replaceable().liquid().build();
      superToken = (new KeywordTokenBuilder(MapColor.FIRE)).noCollision().notSolidBlocking().nonSolid().destroyOnPush().replaceable().liquid().build();
      doubleToken = (new KeywordTokenBuilder(MapColor.SNOW)).noCollision().notSolidBlocking().nonSolid().destroyOnPush().replaceable().build();
      switchToken = (new KeywordTokenBuilder(MapColor.NONE)).noCollision().notSolidBlocking().nonSolid().destroyOnPush().replaceable().build();
      strictfpToken = (new KeywordTokenBuilder(MapColor.NONE)).noCollision().notSolidBlocking().nonSolid().destroyOnPush().build();
      caseToken = (new KeywordTokenBuilder(MapColor.WOOL)).noCollision().notSolidBlocking().destroyOnPush().build();
      floatToken = (new KeywordTokenBuilder(MapColor.COLOR_BLACK)).build();
      booleanToken = (new KeywordTokenBuilder(MapColor.NONE)).build();
      forToken = (new KeywordTokenBuilder(MapColor.CLAY)).build();
      shortToken = (new KeywordTokenBuilder(MapColor.DIRT)).build();
      continueToken = (new KeywordTokenBuilder(MapColor.GRASS)).build();
      protectedToken = (new KeywordTokenBuilder(MapColor.ICE)).build();
      defaultToken = (new KeywordTokenBuilder(MapColor.SAND)).build();
      extendsToken = (new KeywordTokenBuilder(MapColor.COLOR_YELLOW)).build();
      intToken = (new KeywordTokenBuilder(MapColor.COLOR_PURPLE)).build();
      instanceofToken = (new KeywordTokenBuilder(MapColor.WOOD)).flammable().build();
      gotoToken = (new KeywordTokenBuilder(MapColor.WOOD)).build();
      trueToken = (new KeywordTokenBuilder(MapColor.WOOD)).flammable().destroyOnPush().noCollision().build();
      importToken = (new KeywordTokenBuilder(MapColor.WOOD)).flammable().destroyOnPush().build();
      voidToken = (new KeywordTokenBuilder(MapColor.WOOL)).flammable().build();
      thisToken = (new KeywordTokenBuilder(MapColor.FIRE)).flammable().notSolidBlocking().build();
      staticToken = (new KeywordTokenBuilder(MapColor.PLANT)).flammable().notSolidBlocking().destroyOnPush().build();
      catchToken = (new KeywordTokenBuilder(MapColor.NONE)).notSolidBlocking().build();
      privateToken = (new KeywordTokenBuilder(MapColor.ICE)).notSolidBlocking().build();
      packageToken = (new KeywordTokenBuilder(MapColor.PLANT)).notSolidBlocking().destroyOnPush().build();
      enumToken = (new KeywordTokenBuilder(MapColor.STONE)).build();
      interfaceToken = (new KeywordTokenBuilder(MapColor.METAL)).build();
      newToken = (new KeywordTokenBuilder(MapColor.SNOW)).build();
      elseToken = (new KeywordTokenBuilder(MapColor.METAL)).notPushable().build();
      mutableToken = (new KeywordTokenBuilder(MapColor.NONE)).notPushable().build();
      tryToken = (new KeywordTokenBuilder(MapColor.STONE)).notPushable().build();
      // returnToken, constToken and longToken share one chain: PLANT with destroyOnPush. They
      // differ only by identity.
      returnToken = (new KeywordTokenBuilder(MapColor.PLANT)).destroyOnPush().build();
      constToken = (new KeywordTokenBuilder(MapColor.PLANT)).destroyOnPush().build();
      longToken = (new KeywordTokenBuilder(MapColor.PLANT)).destroyOnPush().build();
      charToken = (new KeywordTokenBuilder(MapColor.NONE)).destroyOnPush().build();
      throwToken = (new KeywordTokenBuilder(MapColor.COLOR_PURPLE)).build();
      // Here nonSolid comes before noCollision, while most other chains call noCollision first.
      publicToken = (new KeywordTokenBuilder(MapColor.SNOW)).nonSolid().noCollision().build();
   }
}
