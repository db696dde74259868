/*
 * Connects entity lifecycle callbacks to a ClientLevel. Each generic Listener method casts its
 * argument to Entity and forwards it to a method that updates the level's tick list or player
 * list, or removes the entity from the level. The mapping is: onCreate to onEntityTracked,
 * onUpdate to removeEntity, onClick to unloadEntity, onAttach to onEntityChanged, onDetach to
 * addEntity, and onRemove to trackEntity.
 */
package com.prisavo.client;

public final class EntityTrackerListener implements Listener {
  public final ClientLevel owner;

  public EntityTrackerListener(ClientLevel owner) {
    this.owner = owner;
  }

  public void onEntityTracked(Entity entity) {}

  public void onEntityChanged(Entity entity) {}

  public void unloadEntity(Entity entity) {
    this.owner.entityTickList.removeEntity(entity);
  }

  public void addEntity(Entity entity) {
    this.owner.entityTickList.addEntity(entity);
  }

  /**
   * Only client players join players; other entities are ignored.
   */
  public void trackEntity(Entity entity) {
    if (entity instanceof AbstractClientPlayer) {
      this.owner.players.add((AbstractClientPlayer)entity);
    }
  }

  /**
   * The entity is dismounted and dropped from players first. The optional reflector event and hook
   * then run while it is still in the level, and removeEntityFromLevel comes last.
   */
  public void removeEntity(Entity entity) {
    entity.unRide();
    this.owner.players.remove(entity);
    if (ReflectorInvoker.REMOVE_EVENT.hasMethod()) {
      ReflectorInvoker.postEvent(entity, ReflectorInvoker.REMOVE_EVENT);
    }
    if (ReflectorInvoker.REMOVE_HOOK.hasMethod()) {
      ReflectorInvoker.call(ReflectorInvoker.REMOVE_HOOK, entity, this.owner);
    }
    this.owner.removeEntityFromLevel(entity);
  }

  @Override
  public void onCreate(Object entity) {
    this.onEntityTracked((Entity)entity);
  }

  @Override
  public void onUpdate(Object entity) {
    this.removeEntity((Entity)entity);
  }

  @Override
  public void onClick(Object entity) {
    this.unloadEntity((Entity)entity);
  }

  @Override
  public void onAttach(Object entity) {
    this.onEntityChanged((Entity)entity);
  }

  @Override
  public void onDetach(Object entity) {
    this.addEntity((Entity)entity);
  }

  @Override
  public void onRemove(Object entity) {
    this.trackEntity((Entity)entity);
  }
}
