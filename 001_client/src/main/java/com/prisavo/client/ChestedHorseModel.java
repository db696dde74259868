package com.prisavo.client;

/**
 * The donkey's and the mule's model: the horse's, with a chest on each side of the body that shows
 * only while the animal carries chests.
 */
public final class ChestedHorseModel extends HorseModel {
	private static final String LEFT_CHEST = "left_chest";
	private static final String RIGHT_CHEST = "right_chest";
	private final PartModel leftChest;
	private final PartModel rightChest;

	public ChestedHorseModel( final PartModel root ) {
		super( root );
		this.leftChest = this.body.getChild( LEFT_CHEST );
		this.rightChest = this.body.getChild( RIGHT_CHEST );
	}

	public static RegionFactory createBodyLayer() {
		final RecipeHolder mesh = HorseModel.createBodyLayer( Vec3F.ZERO );
		final TreeNodeBuilder body = mesh.getRecipes().getChild( "body" );
		// Missing art, blank placeholder: the code gives no cubes for the two chests.
		body.addChild( LEFT_CHEST, EffectBuilder.create(), FloatBox.EMPTY );
		body.addChild( RIGHT_CHEST, EffectBuilder.create(), FloatBox.EMPTY );
		return RegionFactory.of( mesh, 64, 64 );
	}

	@Override
	public void render( Entity entity, float f, float f1, float f2, float f3, float f4 ) {
		super.render( entity, f, f1, f2, f3, f4 );
		final boolean chested = ( (AbstractChestedHorse) entity ).isChested();
		this.leftChest.visible = chested;
		this.rightChest.visible = chested;
	}
}
