package com.zenlelia.venus.shahrukhan_hits.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of the app's stored songs and passwords, with the app's own key.
 * encrypt gives the raw cipher bytes; decrypt takes the hex form that bytesToHex makes of them.
 */
public class AESHelper {

	/**
	 * Its UTF-8 bytes are the AES key, so they must number 16, 24 or 32 or cipher init throws.
	 */
	private static final String strKey = "zenleliaVenusKey";
	/**
	 * Every call uses this same IV, so encrypt and decrypt agree. Changing it makes data already
	 * stored unreadable.
	 */
	private static final byte[] ivBytes = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	private static final char[] hexArray = "0123456789ABCDEF".toCharArray();

	public AESHelper() {
	}

	public byte[] encrypt(String strText) throws Exception {
		return encrypt(strText.getBytes("UTF-8"));
	}

	public byte[] encrypt(byte[] buffer) throws Exception {
		return getCipher(Cipher.ENCRYPT_MODE).doFinal(buffer);
	}

	public byte[] decrypt(String strHex) throws Exception {
		return getCipher(Cipher.DECRYPT_MODE).doFinal(hexToBytes(strHex));
	}

	// The buffer holds the hex text that bytesToHex(byte[], int) made.
	public byte[] decrypt(byte[] hexBuffer) throws Exception {
		return decrypt(new String(hexBuffer, "US-ASCII"));
	}

	public static String bytesToHex(byte[] bytes) {
		char[] hexChars = new char[bytes.length * 2];
		for (int i = 0; i < bytes.length; i++) {
			// Masking keeps v in 0..255 so a negative byte cannot index out of range. For example,
			// byte -1 gives v 255, written "FF".
			int v = bytes[i] & 0xFF;
			hexChars[i * 2] = hexArray[v >>> 4];
			hexChars[i * 2 + 1] = hexArray[v & 0x0F];
		}
		return new String(hexChars);
	}

	// The same hex text, as bytes, for writing to a file.
	public static byte[] bytesToHex(byte[] bytes, int iForm) {
		String strHex = bytesToHex(bytes);
		byte[] hexBytes = new byte[strHex.length()];
		for (int i = 0; i < hexBytes.length; i++) {
			// Hex digits are ASCII, so casting each char to a byte keeps it intact.
			// decrypt(byte[]) reads them back as US-ASCII.
			hexBytes[i] = (byte) strHex.charAt(i);
		}
		return hexBytes;
	}

	private static byte[] hexToBytes(String strHex) {
		int len = strHex.length();
		// Two digits make one byte: "0A1F" gives {10, 31}. An odd-length string throws at charAt(i
		// + 1).
		byte[] data = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			data[i / 2] = (byte) ((Character.digit(strHex.charAt(i), 16) << 4) + Character
					.digit(strHex.charAt(i + 1), 16));
		}
		return data;
	}

	private static Cipher getCipher(int iMode) throws Exception {
		SecretKeySpec skeySpec = new SecretKeySpec(strKey.getBytes("UTF-8"), "AES");
		// PKCS5 padding rounds the output up to the next multiple of 16. For example, 20 bytes in
		// gives 32 out, and exactly 16 bytes also gives 32.
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(iMode, skeySpec, new IvParameterSpec(ivBytes));
		return cipher;
	}
}
