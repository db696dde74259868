/*
 * Carries one sound playback (a sound event, a MobType category, an int weight, a volume and a
 * pitch) and moves it to and from an ExtendedByteBuf. The buffer constructor reads the fields in
 * the same order that addListener writes them, so changing one side alone misreads every later
 * field.
 */
package com.prisavo.client;

import org.apache.commons.lang3.Validate;

public final class PlaySoundEffect implements Listenable {
	private final float volume;
	private final float pitch;
	private final ConfigHolder sound;
	private final MobType category;
	private final int weight;
	
	public PlaySoundEffect(ExtendedByteBuf buf) {
		// The sound is sent as its varint id in Registries.soundEvents.
		this.sound = (ConfigHolder) Registries.soundEvents.byId(buf.readVarInt());
		this.category = buf.readEnum(MobType.class);
		this.weight = buf.readVarInt();
		this.volume = buf.readFloat();
		this.pitch = buf.readFloat();
	}

	@Override
	public void removeListener(final ScreenHost listener) { this.visit((EntityTypeVisitor) listener); }

	public void visit(final EntityTypeVisitor visitor) { visitor.visit(this); }

	@Override
	public void addListener(final ExtendedByteBuf buf) {
		buf.writeVarInt(Registries.soundEvents.getId(this.sound));
		buf.writeEnum(this.category);
		buf.writeVarInt(this.weight);
		buf.writeFloat(this.volume);
		buf.writeFloat(this.pitch);
	}
	
	public ConfigHolder getSound() {
		return this.sound;
	}
	
	public MobType getCategory() {
		return this.category;
	}
	
	public float getVolume() {
		return this.volume;
	}
	
	public PlaySoundEffect(ConfigHolder sound, MobType category, Entity entity, float volume, float pitch) {
		// Only sound is null-checked; Validate.notNull throws a NullPointerException with the
		// message "sound". The weight is copied from the entity once, here.
		this.sound = Validate.notNull(sound, "sound");
		this.category = category;
		this.weight = entity.getWeight();
		this.volume = volume;
		this.pitch = pitch;
	}
	
	public int getWeight() {
		return this.weight;
	}
	
	public float getPitch() {
		return this.pitch;
	}
}
