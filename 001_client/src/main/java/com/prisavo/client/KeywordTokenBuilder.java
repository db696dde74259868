package com.prisavo.client;

/**
 * Builds the KeywordToken constants. A fresh builder blocks motion, is solid and solid-blocking,
 * is neither replaceable, flammable nor liquid, and is pushed normally; each call turns one of
 * those defaults the other way.
 */
public class KeywordTokenBuilder {
   private final MapColor kind;
   private boolean blocksMotion = true;
   private boolean solidBlocking = true;
   private boolean solid = true;
   private boolean replaceable;
   private boolean flammable;
   private boolean liquid;
   private PushBehavior pushBehavior = PushBehavior.NORMAL;

   public KeywordTokenBuilder(MapColor kind) {
      this.kind = kind;
   }

   public KeywordTokenBuilder noCollision() {
      this.blocksMotion = false;
      return this;
   }

   public KeywordTokenBuilder notSolidBlocking() {
      this.solidBlocking = false;
      return this;
   }

   public KeywordTokenBuilder nonSolid() {
      this.solid = false;
      return this;
   }

   public KeywordTokenBuilder replaceable() {
      this.replaceable = true;
      return this;
   }

   public KeywordTokenBuilder flammable() {
      this.flammable = true;
      return this;
   }

   public KeywordTokenBuilder liquid() {
      this.liquid = true;
      return this;
   }

   public KeywordTokenBuilder destroyOnPush() {
      this.pushBehavior = PushBehavior.DESTROY;
      return this;
   }

   public KeywordTokenBuilder notPushable() {
      this.pushBehavior = PushBehavior.BLOCK;
      return this;
   }

   /**
    * The flags go in the constructor's order: liquid (isFinally), solid (isTransient), blocks
    * motion (isVolatile), solid-blocking (isAssertion), flammable (isHidden), replaceable (isByte).
    */
   public KeywordToken build() {
      return new KeywordToken(this.kind, this.liquid, this.solid, this.blocksMotion, this.solidBlocking, this.flammable, this.replaceable, this.pushBehavior);
   }
}
