/*
 * Death source whose message names the victim and appends a bracketed link that opens a web page
 * when clicked and shows hover text. The constructor flags it as an explosion and as its own
 * explosion source.
 */
package com.prisavo.client;

import java.util.function.UnaryOperator;

public final class BadRespawnPointDeathMessage extends DamageSource{
    
    @Override
    public TextNode getDeathMessage(LivingEntity entity){
        
        TextBuilder link = ComponentUtils.wrapSquareBrackets(new TranslatableComponent("death.attack.badRespawnPoint.link"))
                .transform((UnaryOperator<Style>) style -> style
                        .withClickEvent(new ClickEvent(ClickEventAction.OPEN_URL, "https://bugs.mojang.com/browse/MCPE-28723"))
                        .withHoverEvent(new HoverEvent(ChatHoverAction.SHOW_TEXT, new PlainTextComponent(""))));
        
        return new TranslatableComponent("death.attack.badRespawnPoint.message", entity.getDisplayName(), link);
        
    }
    
    public BadRespawnPointDeathMessage(){
        super("badRespawnPoint");
        setExplosionSource();
        setExplosion();
    }
    
}
