/*
 * Highlights a hostile mob only when, cast to Zombie, it reports being targeted.
 */
package com.prisavo.client;

public class SelectorPredicate extends OutlineRenderer {
	public SelectorPredicate(PartModel partModel) {
		super(partModel);
	}

   public boolean isValidTarget(Zombie zombie) {
      return zombie.isTargeted();
   }

	@Override
	public boolean shouldHighlight(HostileMob hostileMob) {
		return isValidTarget((Zombie) hostileMob);
    }
}
