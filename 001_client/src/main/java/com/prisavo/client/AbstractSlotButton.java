/*
 * A toggle widget tied to a slot container: render draws that container's slot at the given
 * position, and renderExtra draws an 18 by 18 texture region from the stored u and v, two pixels
 * inside the widget's corner.
 */
package com.prisavo.client;

public abstract class AbstractSlotButton extends AbstractToggleWidget {

    @Override
    public void renderExtra(PoseStack matrix){
        blitAtOffset(matrix, x + 2, y + 2, texU, texV, 18, 18);
    }
    @Override
    public void render(PoseStack matrix, int x, int y) {
        this.container.renderSlot(matrix, SlotContainer.getSlotId(this.container), x, y);
    }
    public AbstractSlotButton(SlotContainer slot, int x, int y, int u, int v, TextNode constructValue) {
        super(x, y, constructValue);
        container = slot;
        texU = u;
        texV = v;
    }

    private final int texU;
    private final int texV;
    public final SlotContainer container;

}
