/*
 * A MessageButton with a fixed size of 150 by 20 that passes its position, extra int and message
 * through.
 */
package com.prisavo.client;

public final class TextButton extends MessageButton {
    public TextButton(int x, int y, int i, String message) {
        super(x, y, i, 150, 20, message);
    }
}
