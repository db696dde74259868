/*
 * Tooltip element that always reports HOVERED as its render type and, on accept, sends its label
 * widget's text as a localized title message.
 */
package com.prisavo.client;

public final class TitleTooltipElement implements RenderLayerProvider {
    public final LabelWidget source;

    public TitleTooltipElement(LabelWidget source){
        this.source = source;
    }

    @Override
    public FocusState getRenderType(){
        return FocusState.HOVERED;
    }

    @Override
    public void accept(FeedbackSender stack){
        stack.sendLocalized(MessageTarget.TITLE, source.label);
    }
}
