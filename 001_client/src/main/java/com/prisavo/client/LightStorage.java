/*
 * Keeps a byte level per long key in levels2 and stores only levels up to maxLevel, so a missing
 * key reads as maxLevel + 2. sourceCost is 0 for keys whose TicketManager chunkListeners set is
 * non-empty, and Integer.MAX_VALUE otherwise. clear calls propagateLevels with Integer.MAX_VALUE.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.longs.Long2ByteMap;
import it.unimi.dsi.fastutil.longs.Long2ByteOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectSet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class LightStorage extends AbstractDistanceField {
	public final TicketManager storage;
	/**
	 * Levels above this value are removed instead of stored.
	 */
	public final int maxLevel;
	public final Long2ByteMap levels2 = new Long2ByteOpenHashMap();

	@Override
	public int sourceCost(long cid) {
		if (this.hasSource(cid)) {
			return 0;
		}
		return Integer.MAX_VALUE;
	}

	private boolean hasSource(long cid) {
		ObjectSet objectset = (ObjectSet) this.storage.chunkListeners.get(cid);
		if (objectset != null && !objectset.isEmpty()) {
			return true;
		}
		return false;
	}

	/**
	 * Writes one UTF-8 line per entry: block x, block z and level, separated by tabs. The stream
	 * is closed on both the normal and the failing path, and an IOException is logged rather than
	 * thrown.
	 */
	private void saveToFile(String pathFilename) {
		try {
			FileOutputStream stream = new FileOutputStream(new File(pathFilename));
			try {
				for(Long2ByteMap.Entry entry : this.levels2.long2ByteEntrySet()) {
					ColumnPos pos = new ColumnPos(entry.getLongKey());
					String value = Byte.toString(entry.getByteValue());
					stream.write((pos.blockX + "\t" + pos.blockZ + "\t" + value + "\n").getBytes(StandardCharsets.UTF_8));
				}
			} catch (Throwable throwable) {
				try {
					stream.close();
				} catch (Throwable throwable2) {
					throwable.addSuppressed(throwable2);
				}

				throw throwable;
			}

			stream.close();
		} catch (IOException ioexception) {
			TicketManager.LOGGER.error(ioexception);
		}
	}

	public void onLevelChanged(long cid, int oldLevel, int newLevel) {

	}

	public LightStorage(final TicketManager storage, int maxLevel) {
		super(maxLevel + 2, 2048, 2048);
		this.storage = storage;
		this.maxLevel = maxLevel;
		// Levels are cast to byte, so stored and default values keep their meaning only while
		// maxLevel + 2 is at most 127.
		this.levels2.defaultReturnValue((byte) (maxLevel + 2));
	}

	@Override
	public void setLevel(long cid, int newLevel) {
		byte oldLevel;
		if (newLevel > this.maxLevel) {
			// With maxLevel 32, setLevel(k, 33) removes k, and getLevel(k) then reads 34.
			oldLevel = this.levels2.remove(cid);
		} else {
			oldLevel = this.levels2.put(cid, (byte) newLevel);
		}

		this.onLevelChanged(cid, oldLevel, newLevel);
	}

	@Override
	public int getLevel(long cid) {
		return this.levels2.get(cid);
	}

	public void clear() {
		this.propagateLevels(Integer.MAX_VALUE);
	}
}
