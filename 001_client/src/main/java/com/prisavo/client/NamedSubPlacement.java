package com.prisavo.client;

/**
 * A sized sub-entity of an EnderDragon that passes any damage it takes to its parent.
 */
public final class NamedSubPlacement extends Entity {
   public final String label;
   public final EnderDragon parent;
   private final EntityDimensions size;
   
   @Override
   public EntityDimensions getDimensions(EntityPose pose) { return this.size; }
   
   @Override
   public Listenable createSpawnPacket() {
      throw new UnsupportedOperationException();
   }

   @Override
   public boolean isAttackable() { return true; }

   @Override
   public boolean isPickable() { return true; }

   public NamedSubPlacement(EnderDragon parent, String label, float xz, float y) {
      super(parent.getType(), parent.level);
      // The size is set before refreshDimensions() so the refresh sees xz and y.
      this.size = EntityDimensions.scalable(xz, y);
      this.refreshDimensions();
      this.parent = parent;
      this.label = label;
   }

   @Override
   public boolean hurt(DamageSource source, float damage) {
      // Sources this part is invulnerable to return false without reaching the parent.
      return this.isInvulnerableTo(source) ? false : this.parent.hurtPart(this, source, damage);
   }

   /**
    * Collides only with itself and its own parent.
    */
   @Override
   public boolean canCollideWith(Entity entity) { return (this == entity || this.parent == entity); }

	@Override
	public void defineSynchedData() {}

	@Override
	public void readAdditionalSaveData(CompoundTag tag) {}

	@Override
	public void addAdditionalSaveData(CompoundTag tag) {}

	/** The part's entity id (the dragon hands its parts consecutive ids): setId. */
	public void setIndex(int id) {
		this.setId(id);
	}

	/** The height at the given fraction of the part's box: getY(scale). */
	public double getBodyY(double scale) {
		return this.getY(scale);
	}
}
