/*
 * Encrypts and decrypts message text with DES. encrypt turns the string into UTF-8 bytes, runs
 * them through the cipher and returns Base64 text without line breaks; decrypt undoes those steps
 * in reverse order. One key is fixed per instance, and both ciphers are built in the constructor
 * and reused by every call. Any crypto failure is rethrown as IllegalArgumentException.
 */
package com.pingan.pinganhui.paservices.wacai.encrypt;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 报文的DES加解密（DES/ECB/PKCS5Padding，密文为Base64文本）。
 * 每次请求用createStringKey()生成新的密钥，密钥本身用RSA公钥加密后随请求上送，服务器用同一密钥加密应答。
 */
public class DesEncrypter {

	/**
	 * These are 62 ASCII letters and digits, so an 8-character key from createStringKey is exactly
	 * 8 UTF-8 bytes, the length DESKeySpec reads.
	 */
	private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * doFinal returns the cipher to its initial state after each call, which is what lets one
	 * instance serve many calls; a Cipher holds state during a call, so a single DesEncrypter
	 * should not be used by two threads at once.
	 */
	private final Cipher encryptCipher;

	private final Cipher decryptCipher;

	/**
	 * @param key 至少8个字节，只用前8个
	 */
	public DesEncrypter(byte[] key) {
		// A key shorter than 8 bytes makes DESKeySpec throw InvalidKeyException, which reaches the
		// caller as IllegalArgumentException.
		try {
			SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key));
			encryptCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey);
			decryptCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			decryptCipher.init(Cipher.DECRYPT_MODE, secretKey);
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * 随机的8位字母数字密钥
	 */
	public static String createStringKey() {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < 8; i++) {
			builder.append(KEY_CHARS.charAt(RANDOM.nextInt(KEY_CHARS.length())));
		}
		return builder.toString();
	}

	/**
	 * null原样返回
	 */
	public String encrypt(String plaintext) {
		if (plaintext == null) {
			return null;
		}
		try {
			return Base64.encodeToString(encryptCipher.doFinal(ByteUtil.fromString(plaintext)), false);
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * null原样返回；密文不对时抛IllegalArgumentException
	 */
	public String decrypt(String ciphertext) {
		if (ciphertext == null) {
			return null;
		}
		try {
			return ByteUtil.toString(decryptCipher.doFinal(Base64.decode(ciphertext)));
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
