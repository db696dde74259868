/*
 * Reaches the integrated server's level for the dimension the client currently shows. It uses that
 * level to read block entities and entities directly. Each lookup returns null when there is no
 * client level, no integrated server, or no matching level.
 */
package com.prisavo.client;

import java.util.UUID;

/**
 * notes = Utility class focused on allowing the Minecraft client to get server-side access for data methods.
 */
public final class ServerWorldAccess {

	public static BlockEntity getBlockEntity(BlockPos pos) {

		ServerLevel level;

		if((level = getServerLevel()) == null) {
			return null;
		} else {

			ChunkData2 chunk;

			// Block coordinates shift right by 4 to give chunk coordinates; x = 37 gives chunk 2.
			// Only a chunk obtained at full status is used, otherwise null.
			if((chunk = level.getChunkManager().getChunk(pos.getX() >> 4, pos.getZ() >> 4, ChunkStatus.full, false)) == null) {
				return null;
			} else {
				return chunk.getBlockEntity(pos);
			}

		}

	}

	public static Entity getEntity(UUID uuid) {

		ServerLevel level;

		if((level = getServerLevel()) == null) {
			return null;
		} else {
			return level.getEntityByUuid(uuid);
		}

	}

	public static ServerLevel getServerLevel() {

		Minecraft minecraft;
		Level clientLevel;

		// Each missing piece on the path from client level to integrated server to dimension ends
		// the lookup with null.
		if((clientLevel = (minecraft = ClientState.getGameInstance()).level) == null) {
			return null;
		} else if(!minecraft.isIntegratedServerRunning()) {
			return null;
		} else {

			IntegratedServer server;

			if((server = minecraft.getSingleplayerServer()) == null) {
				return null;
			} else {

				ResourceKey dimension;

				if((dimension = clientLevel.getDimensionKey()) == null) {
					return null;
				} else {

					// A NullPointerException from getLevel is turned into null rather than
					// propagated.
					try {
						return server.getLevel(dimension);
					} catch(NullPointerException exception) {
						return null;
					}

				}

			}

		}

	}

}
