package com.prisavo.client;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractDescriptor
{
    private OneOf category;
    private float range;
    private String name;
    private String[] tags;

    public OneOf getCategory()
    {
        return this.category;
    }

    public abstract Model createRenderer();

    public float getRange()
    {
        return this.range;
    }

    public AbstractDescriptor(final OneOf category, final String name, final float range, final String[] tags)
    {
        this.category = category;
        this.name = name;
        this.range = range;
        this.tags = tags;
    }

    /**
     * Create the model part for one part name.
     *
     * @param model the model provider
     * @param part  the part name
     * @return the model part, or null if there is none
     */
    public abstract PartModel createEntry(Model model, String part);

    /**
     * Get the tags of this renderer.
     *
     * @return the tags of this renderer
     */
    public String[] getTags()
    {
        return this.tags;
    }

    /**
     * Determine whether the renderer can be applied to the given holder and id.
     *
     * @param profile the model holder
     * @param id      the id
     * @return false unless overridden
     */
    public boolean canApply(TexturedModelHolder profile, ResourceLocation id)
    {
        return false;
    }

    /**
     * Collect all entries of this renderer.
     *
     * @param model the model provider
     * @return an array containing all non-null entries of this renderer
     */
    public PartModel[] collectEntries(Model model)
    {
        String[] id = this.getNames();
        List collected = new ArrayList<>();
        int i = 0;
        for (; i < id.length; i++)
        {
            PartModel p = null;
            if ((p = this.createEntry(model, id[i])) != null)
                collected.add(p);
        }
        return (PartModel[]) collected.toArray(new PartModel[collected.size()]);
    }

    /**
     * Get a model part from the game's model set.
     *
     * @param key the model key
     * @return the model part
     */
    public static PartModel fromDefinition(ModelPart key)
    {
        return Minecraft.getInstance().getModelManager().getModelSet().bakeLayer(key);
    }

    /**
     * Get part names that should be applied.
     *
     * @return all part names that should be applied
     */
    public abstract String[] getNames();

    /**
     * Construct a new model box.
     *
     * @param model  the model to use
     * @param target the target size
     * @return a new model box
     */
    public abstract TexturedModelHolder createBox(final Model model, float target);

    /**
     * Get the name for this descriptor.
     *
     * @return the name for this descriptor
     */
    public String getName()
    {
        return this.name;
    }

    /**
     * Initialize a new descriptor for an entity type.
     *
     * @param type  the entity type
     * @param name  the name of the renderer
     * @param range the range for this renderer
     * @param tags  the tags of this renderer
     */
    public AbstractDescriptor(EntityType type, String name, float range, String[] tags)
    {
        this(OneOf.ofLeft(type), name, range, tags);
    }

    public AbstractDescriptor(BlockEntityType type, String name, float range)
    {
        this(OneOf.ofRight(type), name, range, null);
    }

    /**
     * Initialize a new descriptor for a block entity type.
     *
     * @param type  the block entity type
     * @param name  the name of the renderer
     * @param range the range for this renderer
     * @param tags  the tags of this renderer
     */
    public AbstractDescriptor(BlockEntityType type, String name, float range, String[] tags)
    {
        this(OneOf.ofRight(type), name, range, tags);
    }

    /**
     * Initialize a new descriptor for an entity type without tags.
     *
     * @param type  the entity type
     * @param name  the name of the renderer
     * @param range the range for this renderer
     */
    public AbstractDescriptor(EntityType type, String name, float range)
    {
        this(OneOf.ofLeft(type), name, range, null);
    }
}
