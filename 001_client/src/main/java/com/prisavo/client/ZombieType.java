/*
 * Registration for the zombie entity: createModel builds a SelectorPredicate from the zombie model
 * definition, and createRenderer wraps a given model in a TriStateHolder whose shadow radius is
 * the float argument.
 */
package com.prisavo.client;

public class ZombieType extends EntityRegistration {

    public ZombieType(EntityType item, String name, float param3) {
        super(item, name, param3);
    }

    @Override
    public Model createModel(){
        return new SelectorPredicate(fromDefinition(ModelPart.ZOMBIE));
    }
    @Override
    public TexturedModelHolder createRenderer(Model entityModel2, float f) {
        EntityRenderDispatcher dispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
        TriStateHolder tristateHolder = new TriStateHolder(dispatcher.getEntityLayerRenderer());
        // The cast requires a SelectorPredicate, such as one from createModel.
        tristateHolder.model = (SelectorPredicate) entityModel2;
        tristateHolder.shadowRadius = f;
        return tristateHolder;
    }
    public ZombieType() {
        super(EntityType.ZOMBIE, "zombie", 0.5F);
    }
}
