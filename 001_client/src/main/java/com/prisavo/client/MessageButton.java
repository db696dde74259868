/*
 * Button whose label is a plain string wrapped in a PlainTextComponent and which keeps a fixed
 * integer id in index. The shorter constructors default to a no-op callback, and the four-argument
 * one also defaults to a 200 by 20 size.
 */
package com.prisavo.client;

public class MessageButton extends ButtonWidget
{
    public final int index;
    public MessageButton(int id, int x, int y, int width, int height, String name, WidgetVisitor callback)
    {
        super(x, y, width, height, new PlainTextComponent(name), callback);
        index = id;
    }
    
    public MessageButton(int id, int x, int y, String name) { this(id, x, y, 200, 20, name, button -> {}); }
    public MessageButton(int id, int x, int y, int width, int height, String name) { this(id, x, y, width, height, name, button -> {}); }
    public void setMessage(String name)
    {
        super.setMessage(new PlainTextComponent(name));
    }
}
