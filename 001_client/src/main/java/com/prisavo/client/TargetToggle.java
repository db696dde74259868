/*
 * Carries a RecipeBookCategory together with visible and locked flags, written to a buffer as an
 * enum followed by two booleans in the order its buffer constructor reads them. Dispatch casts the
 * host to MessageVisitor and calls visitTargetToggle with this object.
 */
package com.prisavo.client;

public final class TargetToggle implements Listenable
{
    private final RecipeBookCategory target;
    private final boolean visible;
    private final boolean locked;

    public TargetToggle(RecipeBookCategory target, boolean visible, boolean locked)
    {
        this.target = target;
        this.visible = visible;
        this.locked = locked;
    }

    public TargetToggle(ExtendedByteBuf buffer)
    {
        this.target = buffer.readEnum(RecipeBookCategory.class);
        this.visible = buffer.readBoolean();
        this.locked = buffer.readBoolean();
    }

    @Override
    public void addListener(ExtendedByteBuf buffer)
    {
        // The field order here must match the buffer constructor exactly, because the two booleans
        // are told apart only by their position.
        buffer.writeEnum(target);
        buffer.writeBoolean(visible);
        buffer.writeBoolean(locked);
    }

    @Override
    public void removeListener(ScreenHost b)
    {
        // A host that is not a MessageVisitor makes this cast throw ClassCastException.
        visitWith((MessageVisitor) b);
    }

    public void visitWith(MessageVisitor visitor)
    {
        visitor.visitTargetToggle(this);
    }

    public RecipeBookCategory getTarget()
    {
        return target;
    }

    public boolean isVisible()
    {
        return visible;
    }

    public boolean isLocked()
    {
        return locked;
    }
}
