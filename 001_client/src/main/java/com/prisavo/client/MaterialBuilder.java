package com.prisavo.client;

/**
 * Builds the Material constants. A fresh builder blocks motion, is solid and solid-blocking,
 * is neither replaceable, flammable nor liquid, and is pushed normally; each call turns one of
 * those defaults the other way.
 */
public class MaterialBuilder {
   private final MapColor mapColor;
   private boolean blocksMotion = true;
   private boolean solidBlocking = true;
   private boolean solid = true;
   private boolean replaceable;
   private boolean flammable;
   private boolean liquid;
   private PushBehavior pushBehavior = PushBehavior.NORMAL;

   public MaterialBuilder(MapColor kind) {
      this.mapColor = kind;
   }

   public MaterialBuilder noCollision() {
      this.blocksMotion = false;
      return this;
   }

   public MaterialBuilder notSolidBlocking() {
      this.solidBlocking = false;
      return this;
   }

   public MaterialBuilder nonSolid() {
      this.solid = false;
      return this;
   }

   public MaterialBuilder replaceable() {
      this.replaceable = true;
      return this;
   }

   public MaterialBuilder flammable() {
      this.flammable = true;
      return this;
   }

   public MaterialBuilder liquid() {
      this.liquid = true;
      return this;
   }

   public MaterialBuilder destroyOnPush() {
      this.pushBehavior = PushBehavior.DESTROY;
      return this;
   }

   public MaterialBuilder notPushable() {
      this.pushBehavior = PushBehavior.BLOCK;
      return this;
   }

   /**
    * The flags go in the constructor's order: liquid, solid, blocks motion, solid-blocking,
    * flammable, replaceable.
    */
   public Material build() {
      return new Material(this.mapColor, this.liquid, this.solid, this.blocksMotion, this.solidBlocking, this.flammable, this.replaceable, this.pushBehavior);
   }
}
