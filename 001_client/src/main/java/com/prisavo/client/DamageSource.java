/*
 * Describes one kind of damage: a message id plus boolean flags and an exhaustion value, set by
 * chained setters that each return this. The static constants are shared instances configured once
 * at class load. The static factories build fresh EntityDamageSource, SingleEntityDamageSource,
 * ExplosionDamage or BadRespawnPointDeathMessage objects. In this class getDirectEntity returns
 * null, so getTrueEntity gives null and isFromFlyingPlayer gives false unless getDirectEntity is
 * overridden. getDeathMessage derives its translation keys from msgId.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public class DamageSource {
   /**
    * These constants are shared, and the setters change the object they are called on. Calling a
    * setter on one of them later changes it everywhere it is used.
    */
   public static final DamageSource IN_FIRE = (new DamageSource("inFire")).bypassArmor().setFire();
   public static final DamageSource LIGHTNING_BOLT = new DamageSource("lightningBolt");
   public static final DamageSource ON_FIRE = (new DamageSource("onFire")).bypassArmor().setFire();
   public static final DamageSource LAVA = (new DamageSource("lava")).setFire();
   public static final DamageSource HOT_FLOOR = (new DamageSource("hotFloor")).setFire();
   public static final DamageSource IN_WALL = (new DamageSource("inWall")).bypassArmor();
   public static final DamageSource CRAMMING = (new DamageSource("cramming")).bypassArmor();
   public static final DamageSource DROWN = (new DamageSource("drown")).bypassArmor();
   public static final DamageSource STARVE = (new DamageSource("starve")).bypassArmor().bypassEnchantments();
   public static final DamageSource CACTUS = new DamageSource("cactus");
   public static final DamageSource FALL = (new DamageSource("fall")).bypassArmor().setFall();
   public static final DamageSource FLY_INTO_WALL = (new DamageSource("flyIntoWall")).bypassArmor();
   /**
    * OUT_OF_WORLD is the only constant here that calls setBypassInvul.
    */
   public static final DamageSource OUT_OF_WORLD = (new DamageSource("outOfWorld")).bypassArmor().setBypassInvul();
   public static final DamageSource GENERIC = (new DamageSource("generic")).bypassArmor();
   public static final DamageSource MAGIC = (new DamageSource("magic")).bypassArmor().setMagic();
   public static final DamageSource WITHER = (new DamageSource("wither")).bypassArmor();
   public static final DamageSource ANVIL = (new DamageSource("anvil")).setAnvil();
   public static final DamageSource FALLING_BLOCK = (new DamageSource("fallingBlock")).setAnvil();
   public static final DamageSource DRAGON_BREATH = (new DamageSource("dragonBreath")).bypassArmor();
   public static final DamageSource DRYOUT = new DamageSource("dryout");
   public static final DamageSource SWEET_BERRY_BUSH = new DamageSource("sweetBerryBush");
   public static final DamageSource FREEZE = (new DamageSource("freeze")).bypassArmor();
   public static final DamageSource FALLING_STALACTITE = (new DamageSource("fallingStalactite")).setAnvil();
   public static final DamageSource STALAGMITE = (new DamageSource("stalagmite")).bypassArmor().setFall();
   private boolean bypassesArmor;
   public final String msgId;
   /**
    * This flag is set only by setProjectile and read by isProjectile.
    */
   private boolean bypassesShield;
   private boolean fire;
   private boolean bypassesInvulnerability;
   /**
    * Starts at 0.1. bypassArmor and bypassEnchantments both set it to 0.0, and nothing here raises
    * it again. So STARVE reports 0.0 while CACTUS keeps 0.1.
    */
   private float exhaustion = 0.1F;
   private boolean magic;
   private boolean fall;
   private boolean anvilFall;
   private boolean explosion;
   private boolean bypassesEnchantments;
   /**
    * Set by setProjectileHit and read by isProjectileHit. It is separate from the bypassesShield
    * flag behind isProjectile.
    */
   private boolean projectileHit;
   private boolean explosionSource;

   public String getMsgId() {
      return this.msgId;
   }

   public boolean isBypassArmor() {
      return this.bypassesArmor;
   }

   public float getExhaustion() {
      return this.exhaustion;
   }

   public boolean isMagic() {
      return this.magic;
   }

   public boolean isExplosion() {
      return this.explosion;
   }

   public boolean isExplosionSource() {
      return this.explosionSource;
   }

   public boolean isProjectile() {
      return this.bypassesShield;
   }

   public boolean bypassesEnchantments() {
      return this.bypassesEnchantments;
   }

   public boolean isFire() {
      return this.fire;
   }

   public boolean isProjectileHit() {
      return this.projectileHit;
   }

   public boolean isFall() {
      return this.fall;
   }

   public boolean isAnvil() {
      return this.anvilFall;
   }

   public boolean isFromFlyingPlayer() {
      Entity entity;
      // The direct entity must be a Player whose abilities report flying. With getDirectEntity
      // returning null in this class, the instanceof test fails and the result is false.
      if ((entity = this.getDirectEntity()) instanceof Player && (((Player) entity).getAbilities()).flying) {
         return true;
      }
      return false;
   }

   @Nullable
   public Entity getDirectEntity() {
      return null;
   }

   @Nullable
   public Vector3 getDeathMessageEntity() {
      return null;
   }

    public TextNode getDeathMessage(LivingEntity entity) {
        LivingEntity livingentity = entity.getLastAttacker();
        String s;
        // Keys are built from msgId. For msgId "lava" with no last attacker, the key is
        // "death.attack.lava" with the victim's name as the only argument. With any last attacker
        // the key is "death.attack.lava.player" with the victim and attacker display names,
        // whatever kind of living entity the attacker is.
        String s1 = "death.attack." + this.msgId;
        s = s1 + ".player";
        if (livingentity != null) {
            return new TranslatableComponent(s, entity.getDisplayName(), livingentity.getDisplayName());
        } else {
            return new TranslatableComponent(s1, entity.getDisplayName());
        }
    }

   public boolean isBypassInvul() {
      return this.bypassesInvulnerability;
   }

   @Nullable
   public Entity getTrueEntity() {
      return this.getDirectEntity();
   }

   /**
    * The arrow, trident, thrown and witherSkull factories differ only in msgId and parameter type,
    * and each marks the result as a projectile.
    */
   public static DamageSource arrow(AbstractArrow pArrow, @Nullable Entity pIndirectEntity) {
      return (new EntityDamageSource("arrow", pArrow, pIndirectEntity)).setProjectile();
   }

   public static DamageSource trident(Entity pSource, @Nullable Entity pIndirectEntity) {
      return (new EntityDamageSource("trident", pSource, pIndirectEntity)).setProjectile();
   }

   public static DamageSource thrown(Entity pSource, @Nullable Entity pIndirectEntity) {
      return (new EntityDamageSource("thrown", pSource, pIndirectEntity)).setProjectile();
   }

   public static DamageSource fireworks(FireworkRocketEntity pFirework, @Nullable Entity pIndirectEntity) {
      return (new EntityDamageSource("fireworks", pFirework, pIndirectEntity)).setExplosion();
   }

   public static DamageSource witherSkull(ExplosiveMob pWitherSkull, Entity pIndirectEntity) {
      return (new EntityDamageSource("witherSkull", pWitherSkull, pIndirectEntity)).setProjectile();
   }

   public static DamageSource fireball(ItemHolderEntity pFireball, @Nullable Entity pIndirectEntity) {
      // Without an indirect entity, the fireball is passed as both entity arguments and msgId
      // becomes "onFire" instead of "fireball". Both branches set fire and projectile.
      return pIndirectEntity == null ? (new EntityDamageSource("onFire", pFireball, pFireball)).setFire().setProjectile() : (new EntityDamageSource("fireball", pFireball, pIndirectEntity)).setFire().setProjectile();
   }

   public static DamageSource mobAttack(Entity pSource, @Nullable LivingEntity pIndirectEntity) {
      return new EntityDamageSource("mob", pSource, pIndirectEntity);
   }

   /**
    * Both mob helpers use msgId "mob". This one takes a single entity, while mobAttack takes a
    * source plus an optional indirect entity.
    */
   public static DamageSource mobAttackNoCooldown(LivingEntity entity) {
      return new SingleEntityDamageSource("mob", entity);
   }

   public static DamageSource playerAttack(Player entity) {
      return new SingleEntityDamageSource("player", entity);
   }

   public static DamageSource indirectMagic(Entity pSource, @Nullable Entity pIndirectEntity) {
      return (new EntityDamageSource("indirectMagic", pSource, pIndirectEntity)).bypassArmor().setMagic();
   }

   public static DamageSource thorns(Entity pSource) {
      return (new SingleEntityDamageSource("thorns", pSource)).setThorns().setMagic();
   }

   public static DamageSource sting(LivingEntity pEntity) {
      return new SingleEntityDamageSource("sting", pEntity);
   }

   public static DamageSource explosion(@Nullable Explosion pLivingEntity) {
      // A null explosion, or one whose getExploder returns null, ends in the plain "explosion"
      // source.
      return explosionPlayer(pLivingEntity != null ? pLivingEntity.getExploder() : null);
   }

   public static DamageSource explosionPlayer(@Nullable LivingEntity pLivingEntity) {
      // With an entity, msgId is "explosion.player" (an ExplosionDamage). Both forms set explosionSource and explosion.
      return pLivingEntity != null ? new ExplosionDamage("explosion.player", pLivingEntity) : (new DamageSource("explosion")).setExplosionSource().setExplosion();
   }

   public static DamageSource createNone() {
      return new BadRespawnPointDeathMessage();
   }

   /**
    * Every flag starts false and exhaustion starts at 0.1. msgId is final, while every other field
    * can be changed by the setters.
    */
   public DamageSource(String msgId) {
      this.msgId = msgId;
   }

   /**
    * Bypassing armor also removes exhaustion. For example, FALL ends with bypassesArmor, fall, and
    * exhaustion 0.0.
    */
   public DamageSource bypassArmor() {
      this.bypassesArmor = true;
      this.exhaustion = 0.0F;
      return this;
   }

   /**
    * This setter also zeroes exhaustion, so STARVE, which calls both setters, ends at 0.0 either
    * way.
    */
   public DamageSource bypassEnchantments() {
      this.bypassesEnchantments = true;
      this.exhaustion = 0.0F;
      return this;
   }

   public DamageSource setFire() {
      this.fire = true;
      return this;
   }

   public DamageSource setProjectile() {
      this.bypassesShield = true;
      return this;
   }

   public DamageSource setProjectileHit() {
      this.projectileHit = true;
      return this;
   }

   public DamageSource setExplosion() {
      this.explosion = true;
      return this;
   }

   public DamageSource setBypassInvul() {
      this.bypassesInvulnerability = true;
      return this;
   }

   public DamageSource setMagic() {
      this.magic = true;
      return this;
   }

   public DamageSource setFall() {
      this.fall = true;
      return this;
   }

   public DamageSource setAnvil() {
      this.anvilFall = true;
      return this;
   }

   public DamageSource setExplosionSource() {
      this.explosionSource = true;
      return this;
   }

   @Override
   public String toString() {
      return "DamageSource (" + this.msgId + ")";
   }
}
