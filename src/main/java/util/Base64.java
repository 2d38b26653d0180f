package util;

/**
 * Base64 encoder (standard alphabet) for where android.util.Base64 is not available.
 */
public class Base64 {
	private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

	/** The Base64 text of the bytes, padded; with lineSep, a line break after every 76 characters. */
	public static byte[] encodeToByte(byte[] data, boolean lineSep) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < data.length; i += 3) {
			// & 0xff keeps negative bytes from sign-extending.
			int n = (data[i] & 0xff) << 16;
			if (i + 1 < data.length) {
				n |= (data[i + 1] & 0xff) << 8;
			}
			if (i + 2 < data.length) {
				n |= data[i + 2] & 0xff;
			}
			out.append(ALPHABET[(n >> 18) & 63]).append(ALPHABET[(n >> 12) & 63]);
			// Padding: one leftover byte gives two characters plus "==", two give three plus "=".
			out.append(i + 1 < data.length ? ALPHABET[(n >> 6) & 63] : '=');
			out.append(i + 2 < data.length ? ALPHABET[n & 63] : '=');
			// 57 bytes make 76 characters; no break follows the last group.
			if (lineSep && (i + 3) % 57 == 0 && i + 3 < data.length) {
				out.append("\r\n");
			}
		}
		return out.toString().getBytes();
	}
}
