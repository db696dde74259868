/*
 * A button in a key-binding row that keeps references to its parent row, its owning list, its
 * binding and a title, and changes only its narration. An unbound binding narrates just the title
 * through the unbound translation key. A bound one passes the title and the button's inherited
 * narration to the bound key.
 */
package com.prisavo.client;

public final class ControlsEntry extends ButtonWidget {
    public final KeyEntry parent;
    public final TextNode title;
    public final KeyBindingEntry binding;
    public final KeyBindingListWidget entryOwner;

    public ControlsEntry(KeyEntry search, int x, int y, int i, int itemSize, TextNode animation, WidgetVisitor item, KeyBindingListWidget owner, KeyBindingEntry component, TextNode appInfo) {
        super(x, y, i, itemSize, animation, item);
        this.parent = search;
        this.entryOwner = owner;
        this.binding = component;
        this.title = appInfo;
    }

    @Override
    public TextBuilder createNarrationMessage() {
        if (this.binding.isUnbound()) {
            return new TranslatableComponent("narrator.controls.unbound", new Object[]{this.title});
        } else {
            return new TranslatableComponent("narrator.controls.bound", new Object[]{this.title, super.createNarrationMessage()});
        }
    }
}
