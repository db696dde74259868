/*
 * Network message naming an entity by id and carrying an action payload and a flag. The static
 * factories choose the payload kind: a hand with a vector, a hand alone, or the shared EMPTY
 * action. On the wire the payload's PlayerAction enum comes before its body, so decoding can pick
 * the right reader. removeListener routes the message to a MessageVisitor.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class SlotPayload implements Listenable
{
	/**
	 * Shared instance used by createEmpty, so every such message carries the same payload object.
	 */
	public static final ItemHolder2 EMPTY = new AttackAction();
	private final int slotIndex;
	private final ItemHolder2 payload;
	private final boolean visible;

	/**
	 * Field order must match the ExtendedByteBuf constructor: id, action enum, payload body, then the
	 * flag.
	 */
	@Override
	public void addListener(ExtendedByteBuf buffer)
	{
		buffer.writeVarInt(this.slotIndex);
		buffer.writeEnum(this.payload.getItem());
		this.payload.setSlot(buffer);
		buffer.writeBoolean(this.visible);
	}

	@Nullable
	public Entity findEntry(ServerLevel level)
	{
		// Returns null when no entity with that id exists in the level.
		return level.getEntity(this.slotIndex);
	}

	public void update(StateListener2 consumer)
	{
		this.payload.setItem(consumer);
	}

	public static SlotPayload create(Entity e, boolean isMainHand, HandSlot hand, Vector3 vec3)
	{
		// The isMainHand argument is stored as the visible flag.
		return new SlotPayload(e.getId(), isMainHand, new HandPayload(hand, vec3));
	}

	public static SlotPayload createWithCodec(Entity e, boolean isMainHand, HandSlot hand)
	{
		return new SlotPayload(e.getId(), isMainHand, new InteractPacket(hand));
	}

	public static SlotPayload createEmpty(Entity e, boolean isMainHand)
	{
		return new SlotPayload(e.getId(), isMainHand, EMPTY);
	}

	@Override
	public void removeListener(ScreenHost handler)
	{
		this.acceptVisitor((MessageVisitor) handler);
	}

	public void acceptVisitor(MessageVisitor acceptor)
	{
		acceptor.visitSlotPayload(this);
	}

	/**
	 * Private, so instances come only from the static factories or from decoding a buffer.
	 */
	private SlotPayload(int id, boolean isMainHand, ItemHolder2 holder2)
	{
		this.slotIndex = id;
		this.payload = holder2;
		this.visible = isMainHand;
	}

	public SlotPayload(ExtendedByteBuf buffer)
	{
		this.slotIndex = buffer.readVarInt();
		// the action type read from the buffer supplies the reader for its payload
		this.payload = ((PlayerAction) buffer.readEnum(PlayerAction.class)).reader.apply(buffer);
		this.visible = buffer.readBoolean();
	}

	public boolean isVisible()
	{
		return this.visible;
	}
}
