/*
 * A layout feature that, on activation, builds a fixed 24 by 24 box with a translucent dark
 * background holding one label, then sets enabled. update drops the label and root widget and
 * clears enabled. Toggling on adds a mob effect to the player, and toggling off removes the same
 * effect.
 */
package com.prisavo.client;

import java.awt.Color;

public final class InfoScreen extends LayoutFeature {
    private transient Label labelWidget;

    @Override
    public void onActivate() {
        InfoScreen.this.onAttach(Minecraft.getInstance());
        enabled = true;
    }

    public InfoScreen() {
        super(DrawHelper2.obf(""));
    }

    @Override
    public void update() {
        labelWidget = null;

        setRootWidget(null);
        enabled = false;
    }


    @Override
    public void onAttach( Minecraft client) {
        setRootWidget(new FixedBox(24, 24, StringDecrypter.decrypt("")));
        // An alpha of 125 out of 255 makes the background about half opaque.
        getRootWidget().putProperty(LayoutProperty.BACKGROUND, new Color(13, 13, 13, 125));

        this.labelWidget = new Label(DrawHelper2.obf(""), StringDecrypter.decrypt(""));
        getRootWidget().addChild(this.labelWidget);

        this.refreshLayout();
    }


    @Override
    public void toggle() {
        super.toggle();
        if (toggled) holder.player.addEffect(new MobEffectInstance(MobEffect.byId(26)));
        else
        holder.player.removeEffect(MobEffect.byId(26));
    }
}
