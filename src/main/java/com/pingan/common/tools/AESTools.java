/*
 * Encrypts and decrypts strings with AES-GCM under a key stretched from a passphrase by PBKDF2,
 * and converts between bytes and uppercase hex. encrypt draws a fresh salt and IV, derives the key
 * through deriveKey, and returns the hex of salt, then IV, then ciphertext with its tag. decrypt
 * splits the decoded hex at the same fixed offsets, derives the key again from the embedded salt,
 * then checks and decrypts. Both sides depend on the same constants, so changing any of them makes
 * earlier output undecryptable.
 */
package com.pingan.common.tools;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AESTools
 * <p/>
 * AESTools工具类，用于将字符串通过AES算法加密得到加密后的秘钥，或通过此算法将秘钥解码得到加密前的字符串。
 * 密钥由字符串经PBKDF2（随机盐）导出，AES/GCM加密（随机IV）；密文为盐、IV、密文依次相接的十六进制串
 */
public final class AESTools {

	/**
	 * The salt fills bytes 0-15 of the output, which is the first 32 hex characters.
	 */
	private static final int SALT_LENGTH = 16;

	/**
	 * The IV fills bytes 16-27, which is the next 24 hex characters.
	 */
	private static final int IV_LENGTH = 12;

	private static final int ITERATIONS = 10000;

	private static final SecureRandom RANDOM = new SecureRandom();

	private AESTools() {

	}

	/**
	 * 通过AES算法将秘钥解码得到加密前的字符串
	 * 
	 * @param keyStr
	 *            字符串
	 * @param data
	 *            解码前的密文
	 * @return 解码后的字符串
	 */
	public static String decrypt(String keyStr, String data)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException, InvalidAlgorithmParameterException,
			InvalidKeySpecException {
		byte[] dataByte = toByte(data);
		// Layout is salt, IV, then ciphertext plus a 16-byte tag. For example, 5 plaintext bytes
		// give 16+12+5+16 = 49 bytes, or 98 hex characters.
		byte[] salt = Arrays.copyOfRange(dataByte, 0, SALT_LENGTH);
		byte[] key = deriveKey(keyStr, salt);
		SecretKeySpec k = new SecretKeySpec(key, "AES");

		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		// The IV is read in place at offset SALT_LENGTH. The 128-bit tag length must match
		// encrypt, and a wrong key or altered data fails the tag check with AEADBadTagException, a
		// BadPaddingException.
		cipher.init(Cipher.DECRYPT_MODE, k, new GCMParameterSpec(128, dataByte, SALT_LENGTH, IV_LENGTH));
		byte[] result = cipher.doFinal(dataByte, SALT_LENGTH + IV_LENGTH,
				dataByte.length - SALT_LENGTH - IV_LENGTH);

		// Bytes are decoded with the platform default charset, which is the same one encrypt used
		// for encoding.
		return new String(result);
	}

	/**
	 * 通过AES算法将字符串加密得到秘密字符串
	 * 
	 * @param keyStr
	 *            字符串
	 * @param data
	 *            加密前的字符串
	 * @return 加密后的十六进制字符串（盐、IV、密文）
	 */
	public static String encrypt(String keyStr, String data)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException, InvalidAlgorithmParameterException,
			InvalidKeySpecException {
		byte[] salt = new byte[SALT_LENGTH];
		byte[] iv = new byte[IV_LENGTH];
		RANDOM.nextBytes(salt);
		RANDOM.nextBytes(iv);
		byte[] key = deriveKey(keyStr, salt);
		byte[] dataByte = data.getBytes();
		SecretKeySpec k = new SecretKeySpec(key, "AES");

		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, k, new GCMParameterSpec(128, iv));
		byte[] result = cipher.doFinal(dataByte);
		return toHex(salt) + toHex(iv) + toHex(result);
	}

	/**
	 * 将Hex秘钥转换为可读字符串
	 * 
	 * @param hex
	 *            String Hex秘钥
	 * @return String 解码后的字符串
	 */
	public static String fromHex(String hex) {
		return new String(toByte(hex));
	}

	private static byte[] deriveKey(String keyStr, byte[] salt) throws NoSuchAlgorithmException,
			InvalidKeySpecException {
		// The same passphrase and salt always yield the same 128-bit key, which is how decrypt
		// rebuilds encrypt's key.
		PBEKeySpec spec = new PBEKeySpec(keyStr.toCharArray(), salt, ITERATIONS, 128);
		return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
	}

	public static byte[] toByte(String hexString) {
		// Every two hex characters become one byte, and a trailing odd character is ignored. For
		// example, "FF" parses to 255, and byteValue gives -1. A non-hex pair throws
		// NumberFormatException.
		byte[] bys = new byte[hexString.length() / 2];
		for (int i = 0; i < bys.length; i++) {
			bys[i] = ((Integer) Integer.valueOf(hexString.substring(2 * i,
					2 * i + 2), 16).intValue()).byteValue();
		}
		return bys;
	}

	public static String toHex(String txt) {
		return toHex(txt.getBytes());
	}

	public static String toHex(byte[] buf) {
		if (buf == null) {
			// A null array yields an empty string rather than an exception.
			return "";
		}

		StringBuffer result = new StringBuffer(2 * buf.length);
		for (int i = 0; i < buf.length; i++) {
			appendHex(result, buf[i]);
		}
		return result.toString();
	}

	private static void appendHex(StringBuffer sb, byte b) {
		String HEX = "0123456789ABCDEF";
		// The mask drops sign extension. For byte -1, (b>>4)&0x0f = 15 and b&0x0f = 15, which
		// gives "FF".
		sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
	}

}
