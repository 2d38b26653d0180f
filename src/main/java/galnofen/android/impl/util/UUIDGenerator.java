package galnofen.android.impl.util;

import java.util.UUID;

/**
 * Ids for requests and flows.
 */
public class UUIDGenerator {

	/** A random UUID written in base 36 (up to 26 characters). */
	public static String generateShortUUID() {
		UUID uuid = UUID.randomUUID();
		// Masking the sign bit keeps each half non-negative, so no '-' appears. Each half is at
		// most 13 base-36 characters.
		return Long.toString(uuid.getMostSignificantBits() & Long.MAX_VALUE, 36)
				+ Long.toString(uuid.getLeastSignificantBits() & Long.MAX_VALUE, 36);
	}
}
