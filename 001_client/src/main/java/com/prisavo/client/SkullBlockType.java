package com.prisavo.client;

import java.util.Map;

public class SkullBlockType extends AbstractDescriptor
{
  private ModelPart skullModel;
  private HeadType skullKind;
  @Override
  public PartModel createEntry(Model entity, String partName)
  {
    // Only a HeadModelHolder and the "head" part produce an entry; anything else gives null.
    if ( !( entity instanceof HeadModelHolder ) ) return null;
    var skullEntity = (HeadModelHolder)entity;
    if (partName.equals("head"))
    {
      return (PartModel) ReflectorInvoker.headModelFactory.call(skullEntity);
    }
    return null;
  }

  public SkullBlockType(String modId, ModelPart key, HeadType skullType)
  {
    super(BlockEntityType.SKULL, modId, 0.0F);
    skullModel = key;
    skullKind = skullType;
  }


  @Override
  public TexturedModelHolder createBox(Model entity, float size )
  {
    var modelManager = ClientState.getGameInstance().getModelManagerHolder();
    var renderer     = modelManager.getRenderer( BlockEntityType.SKULL );
    // Returns null when the registered skull renderer is not a SkullBlockRenderer.
    if ( ! ( renderer instanceof SkullBlockRenderer ) )
    {
      return null ;
    }
    // A renderer with no model is replaced by a fresh one.
    if ( renderer.getModel() == null )
    {
      renderer = new SkullBlockRenderer( modelManager.getEntityLayerRenderer() );
    }
    //put the given model into the skull renderer's internal model map for this head type
    Map<HeadType, AbstractPoseModel> tileskullModels = SkullBlockRenderer.models;
    if (tileskullModels == null)
    {
      ClientState.logWarnMessage("Field not found: TileEntitySkullRenderer.models");
      return null;
    }
    // The models map is static, so this replaces the model for this head type in every
    // SkullBlockRenderer.
    tileskullModels.put( skullKind, (AbstractPoseModel) entity );
    return (TexturedModelHolder) renderer;
  }

  @Override
  public String[] getNames()
  {
    // Must match the part name checked in createEntry.
    return new String[] { "head" };
  }

  @Override
  public Model createRenderer()
  {
    return new HeadModelHolder( fromDefinition( skullModel ) );
  }

}
