package com.prisavo.client;

/**
 * The picture part of an item's tooltip, as Item.getTooltipImage hands it out;
 * TooltipView.forComponent picks the view that draws it.
 */
public interface TooltipData {
}
