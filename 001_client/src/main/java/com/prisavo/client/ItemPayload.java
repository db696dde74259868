/*
 * Represents a named entry with an integer kind code, and carries a text value and a display
 * category only for kinds 0 and 2. It is built either from a PayloadSource or by reading a buffer.
 * addListener writes the fields in the same order and under the same kind test that the buffer
 * constructor reads them, so both sides must change together. removeListener casts the host to
 * EntityTypeVisitor and hands this object to its visit method.
 */
package com.prisavo.client;

public final class ItemPayload implements Listenable
{
    public static final int KIND_CLASS = 0;
    public static final int KIND_CONSTANT = 1;
    public static final int KIND_ENUM = 2;

    private final String name;
    private final int kind;
    private final DisplayType category;
    private final TextNode value;

    public ItemPayload(PayloadSource source, int kind)
    {
        this.name = source.getName();
        this.value = source.getDisplayName();
        this.category = source.getRenderType();
        this.kind = kind;
    }

    public ItemPayload(ExtendedByteBuf buffer)
    {
        this.name = buffer.readBoundedString(16);
        // The kind is read before the test below, because that test decides whether two more
        // fields follow in the stream.
        this.kind = buffer.readByte();

        // Only these kinds carry a value and a category on the wire.
        if (kind == KIND_CLASS || kind == KIND_ENUM)
        {
            this.value = buffer.readComponent();
            this.category = buffer.readEnum(DisplayType.class);
        } else {
            // Kinds without value or category on the wire get these fixed defaults, so both fields
            // are still assigned after decoding.
            this.value = PlainTextComponent.EMPTY;
            this.category = DisplayType.INTEGER;
        }
    }

    @Override
    public void addListener(ExtendedByteBuf buffer)
    {
        buffer.writeString(name);
        buffer.writeByte(kind);

        // This test must stay identical to the one in the buffer constructor, otherwise a reader
        // would misalign every following field.
        if (kind == KIND_CLASS || kind == KIND_ENUM)
        {
            buffer.writeComponent(value);
            buffer.writeEnum(category);
        }
    }

    @Override
    public void removeListener(ScreenHost b)
    {
        // A host that is not an EntityTypeVisitor makes this cast throw ClassCastException.
        visitWith((EntityTypeVisitor) b);
    }

    public void visitWith(EntityTypeVisitor visitor)
    {
        visitor.visit(this);
    }

    public String getName()
    {
        return name;
    }

    public int getKind()
    {
        return kind;
    }

    public DisplayType getCategory()
    {
        return category;
    }

    public TextNode getValue()
    {
        return value;
    }
}
