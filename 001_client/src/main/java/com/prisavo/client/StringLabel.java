/*
 * Button widget that draws a fixed string through DrawUtils.drawTexture instead of its message,
 * which stays PlainTextComponent.EMPTY. When shadowed is set, hovering draws it 3 pixels higher.
 */
package com.prisavo.client;

public final class StringLabel extends ButtonWidget {
    private final String text;
    private boolean shadowed;

    @Override
    public void renderButton(PoseStack matrices, int mouseX, int mouseY, float delta) {
        if (!this.visible) {
            return;
        }

        // Left and top edges count as inside and right and bottom edges do not, so x=10 with
        // width=20 hovers for mouseX 10 through 29.
        this.hovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
        if (this.hovered && this.shadowed) {
            DrawUtils.drawTexture(matrices, this.text, this.x, this.y - 3, this.width, this.height);
        } else {
            DrawUtils.drawTexture(matrices, this.text, this.x, this.y, this.width, this.height);
        }
    }

    public StringLabel(int x, int y, int width, int height, String s, boolean shadowed, WidgetVisitor handler) {
        super(x, y, width, height, PlainTextComponent.EMPTY, handler);
        this.text = s;
        this.shadowed = shadowed;
    }

    public StringLabel(double x, double y, double width, double height, String s, boolean shadowed, WidgetVisitor handler) {
        // The int casts truncate toward zero, so 10.9 becomes 10.
        this((int)x, (int)y, (int)width, (int)height, s, shadowed, handler);
    }
}
