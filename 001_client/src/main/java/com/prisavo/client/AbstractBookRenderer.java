package com.prisavo.client;

/**
 * The model adapter of a block entity that draws the open book (LecternBookRenderer): a descriptor
 * whose model is a BookModel, made by createModel and handed to the block entity's renderer by
 * renderBook. Its parts are the book's six parts, by their layer names.
 */
public abstract class AbstractBookRenderer extends AbstractDescriptor {
    private static final String[] PART_NAMES = {"left_lid", "right_lid", "left_pages", "right_pages", "flip_page1", "flip_page2"};

    public AbstractBookRenderer(BlockEntityType type, String name, float range) {
        super(type, name, range);
    }

    /** The book model this adapter works on. */
    public abstract Model createModel();

    /** The block entity's renderer, drawing with the given book model (null when it can't). */
    public abstract TexturedModelHolder renderBook(Model model, float partialTick);

    @Override
    public Model createRenderer() {
        return this.createModel();
    }

    @Override
    public TexturedModelHolder createBox(Model model, float target) {
        return this.renderBook(model, target);
    }

    @Override
    public String[] getNames() {
        return PART_NAMES;
    }

    @Override
    public PartModel createEntry(Model model, String part) {
        return model instanceof BookModel ? ((BookModel) model).getPart(part) : null;
    }
}
