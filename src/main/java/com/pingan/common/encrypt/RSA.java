package com.pingan.common.encrypt;

import android.content.Context;
import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.crypto.Cipher;

/**
 * RSA加密：用 assets 中 X.509 证书的公钥加密（如登录、注册时的密码），由服务器用私钥解密。
 */
public final class RSA {

	private RSA() {
	}

	/**
	 * 用证书公钥加密
	 * @param certAssetName assets 中的证书文件名，如 "prd_lpms_app_sign.cer"（DER 或 PEM）
	 * @param plain 明文，按 UTF-8 编码，长度不超过密钥字节数减 11
	 * @param context 用于读取 assets
	 * @return RSA/ECB/PKCS1Padding 密文的 Base64（不换行）
	 */
	public static String encrypt(String certAssetName, String plain, Context context) {
		InputStream inputStream = null;
		try {
			inputStream = context.getAssets().open(certAssetName);
			Certificate certificate = CertificateFactory.getInstance("X.509").generateCertificate(inputStream);
			PublicKey publicKey = certificate.getPublicKey();
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			byte[] encrypted = cipher.doFinal(plain.getBytes("UTF-8"));
			return Base64.encodeToString(encrypted, Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalArgumentException("RSA加密失败：" + certAssetName, e);
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
