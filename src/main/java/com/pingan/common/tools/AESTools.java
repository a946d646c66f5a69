package com.pingan.common.tools;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * AESTools
 * <p/>
 * AESTools工具类，用于将字符串通过AES算法加密得到加密后的秘钥，或通过此算法将秘钥解码得到加密前的字符串
 */
public final class AESTools {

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
			NoSuchPaddingException {
		byte[] key = deriveKey(keyStr.getBytes());
		byte[] dataByte = toByte(data);
		SecretKeySpec k = new SecretKeySpec(key, "AES");

		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, k);
		byte[] result = cipher.doFinal(dataByte);

		return new String(result);
	}

	/**
	 * 通过AES算法将字符串加密得到秘密字符串
	 * 
	 * @param keyStr
	 *            字符串
	 * @param data
	 *            加密前的字符串
	 * @return 加密后的十六进制字符串
	 */
	public static String encrypt(String keyStr, String data)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		byte[] key = deriveKey(keyStr.getBytes());
		byte[] dataByte = data.getBytes();
		SecretKeySpec k = new SecretKeySpec(key, "AES");

		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, k);
		byte[] result = cipher.doFinal(dataByte);
		return toHex(result);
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

	private static byte[] deriveKey(byte[] seed) throws NoSuchAlgorithmException {
		KeyGenerator kgen = KeyGenerator.getInstance("AES");
		SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
		random.setSeed(seed);
		kgen.init(128, random);
		SecretKey bkey = kgen.generateKey();
		return bkey.getEncoded();
	}

	public static byte[] toByte(String hexString) {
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
		sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
	}

}
