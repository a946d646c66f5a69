/*
 * Wraps RSA with PKCS#1 v1.5 padding in ECB mode behind string and byte methods, and holds one
 * cipher for encryption and one for decryption. The public constructor loads both ciphers from a
 * JKS key store entry. The static factories build one-way instances: an X.509 certificate or a
 * Base64 X.509 public key gives one that can only encrypt, and a Base64 PKCS#8 private key gives
 * one that can only decrypt. The string methods wrap the byte methods with the package's ByteUtil
 * and Base64 helpers, and checked crypto failures come out as IllegalArgumentException.
 */
package com.pingan.pinganhui.paservices.wacai.encrypt;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public class RsaEncrypter
{
	/**
	 * Set only by the public constructor and fromPublicKey; null in instances made by
	 * getEncryptorFromPrivateKey.
	 */
	private Cipher encryptCipher;
	/**
	 * Set only by the public constructor and getEncryptorFromPrivateKey; null in instances made
	 * from a public key.
	 */
	private Cipher decryptCipher;

	/**
	 * The stream is consumed and closed here whether loading succeeds or fails. The public key
	 * comes from the alias's certificate and the private key from the same alias unlocked with
	 * keypass.
	 */
	public RsaEncrypter(InputStream inputStream, String alias, String storepass, String keypass)
	{
		try
		{
			KeyStore ks = KeyStore.getInstance("JKS");
			ks.load(inputStream, storepass.toCharArray());
			PublicKey publicKey = ks.getCertificate(alias).getPublicKey();
			PrivateKey privateKey = (PrivateKey) ks.getKey(alias, keypass.toCharArray());

			// Mode and padding are named explicitly, as the factory
			// methods name PKCS1 padding explicitly.
			encryptCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			encryptCipher.init(Cipher.ENCRYPT_MODE, publicKey);

			decryptCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			decryptCipher.init(Cipher.DECRYPT_MODE, privateKey);
		}
		catch (Exception e)
		{
			// Any failure, including a wrong password or an unknown alias, is rethrown unchecked,
			// so callers need no checked handling.
			throw new IllegalArgumentException(e);
		}
		finally
		{
			if (inputStream != null)
			{
				try
				{
					// A close failure is ignored so it cannot replace the result or the exception
					// from the try block.
					inputStream.close();
				}
				catch (IOException e)
				{
				}
			}
		}
	}

	/**
	 * Used by the factories to build instances in which one of the two ciphers may be null.
	 */
	private RsaEncrypter(Cipher encryptCipher, Cipher decryptCipher)
	{
		this.encryptCipher = encryptCipher;
		this.decryptCipher = decryptCipher;
	}

	private static RsaEncrypter fromPublicKey(PublicKey publicKey) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException
	{
		// Get the cipher instance - using PKCS1 padding
		Cipher encryptCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		encryptCipher.init(Cipher.ENCRYPT_MODE, publicKey);
		return new RsaEncrypter(encryptCipher, null);
	}

	/**
	 * Closes the stream in every case, the same way the key store constructor does.
	 */
	public static RsaEncrypter getEncryptorFromCertificate(InputStream inputStream)
	{
		try
		{
			// Read public key
			Certificate certificate = CertificateFactory.getInstance("X.509").generateCertificate(inputStream);
			PublicKey publicKey = certificate.getPublicKey();
			return fromPublicKey(publicKey);
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException(e);
		}
		finally
		{
			if (inputStream != null)
			{
				try
				{
					inputStream.close();
				}
				catch (IOException e)
				{
				}
			}
		}
	}

	public static RsaEncrypter getEncryptorFromPrivateKey(String privateKeyBase64)
	{
		try
		{
			byte[] bytesPrivateKey = Base64.decode(privateKeyBase64);
			PKCS8EncodedKeySpec privateKeySpec = new PKCS8EncodedKeySpec(bytesPrivateKey);
			PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(privateKeySpec);
			Cipher decryptCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			decryptCipher.init(Cipher.DECRYPT_MODE, privateKey);
			return new RsaEncrypter(null, decryptCipher);
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException(e);
		}
	}

	public static RsaEncrypter getEncryptorFromPublicKey(String publicKeyBase64)
	{
		try
		{
			// Read public key
			byte[] bytesPublicKey = Base64.decode(publicKeyBase64);
			X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(bytesPublicKey);
			PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(publicKeySpec);
			return fromPublicKey(publicKey);
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException(e);
		}
	}

	public String decrypt(String ciphertext)
	{
		// Null passes through as null instead of reaching the cipher.
		if (ciphertext == null)
		{
			return null;
		}
		else
		{
			byte[] plaintext = decrypt(Base64.decode(ciphertext));
			// The decrypted bytes are turned into text by ByteUtil, and surrounding whitespace is
			// trimmed from the result.
			return ByteUtil.toString(plaintext).trim();
		}
	}

	public byte[] decrypt(byte[] ciphertext)
	{
		try
		{
			return decryptCipher.doFinal(ciphertext);
		}
		catch (GeneralSecurityException e)
		{
			throw new IllegalArgumentException(e);
		}
	}

	public String encrypt(String plaintext)
	{
		// Null passes through as null, matching decrypt(String).
		if (plaintext == null)
		{
			return null;
		}
		else
		{
			final byte[] src = ByteUtil.fromString(plaintext);
			final byte[] cyphertext = encrypt(src);
			return Base64.encodeToString(cyphertext, false);
		}
	}

	public byte[] encrypt(byte[] plaintext)
	{
		try
		{
			// RSA encrypts a single block per doFinal. With PKCS#1 padding that block is the key's
			// byte length minus 11, so a 2048-bit key takes at most 245 bytes, and longer input
			// fails and is rethrown as IllegalArgumentException.
			return encryptCipher.doFinal(plaintext);
		}
		catch (GeneralSecurityException e)
		{
			throw new IllegalArgumentException(e);
		}
	}
}
