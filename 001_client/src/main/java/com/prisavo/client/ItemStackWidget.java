/*
 * A fixed-size widget of type "item-stack" that holds an ItemStack, an enabled flag and a width
 * and height. Item and CustomBlock constructors wrap their argument in a new ItemStack,
 * constructors without a size default to 16 by 16, and each ends in the ItemStack constructor.
 * Both size methods report the stored width and height.
 */
package com.prisavo.client;

public final class ItemStackWidget extends AbstractWidget {

    private ItemStack itemStack;
    private boolean enabled;
    private int height, width;

    public ItemStackWidget(Item item, int width, int height, String name, String... tags) {
        this(new ItemStack(item), width, height, name, tags);
    }

    public ItemStackWidget(CustomBlock item, int width, int height, String name, String... tags) {
        this(new ItemStack(item), width, height, name, tags);
    }

    public ItemStackWidget(ItemStack item, String name, String... tags) {
        this(item, 16, 16, name, tags);
    }

    public ItemStackWidget(Item item, String name, String... tags) {
        this(item, 16, 16, name, tags);
    }

    public ItemStackWidget(CustomBlock item, String name, String... tags) {
        this(item, 16, 16, name, tags);
    }

    /**
     * The stack is stored as passed, and width and height go into this class's own fields, which
     * computeDefaultSize returns.
     */
    public ItemStackWidget(ItemStack item, int width, int height, String name, String... tags) {
        super("item-stack", name, tags);
        itemStack = item;
        this.width = width;
        this.height = height;
    }


    public void setItemStack(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public Dimensions computeDefaultSize() {
        return new Dimensions(width, height);
    }

    /**
     * Returns the default size, so the minimum equals the size set at construction.
     */
    @Override
    public Dimensions computeMinSize() {
        return computeDefaultSize();
    }

    @Override
    public void render(PoseStack matrices, double mx, double my) {
    }

    @Override
    public void renderBackground(PoseStack matrices, int mx, int my) {

    }
}
