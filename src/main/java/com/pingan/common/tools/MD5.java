/*
 * Computes the lowercase hex MD5 digest of a string's UTF-8 bytes. main reads one console line and
 * prints its digest.
 */
package com.pingan.common.tools;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class MD5 {
	private String inputStr;
	private MessageDigest md;

	public MD5(String inputStr) {
		this.inputStr = inputStr;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			System.out.println(e.toString());
			e.printStackTrace();
		}
	}

	public static void main(String args[]) {
		String inputStr = null;
		try {
			System.out.println("请输入你要加密的数据:");
			inputStr = new BufferedReader(new InputStreamReader(System.in))
					.readLine();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (inputStr == null) {
			System.out.println("未读取到输入数据");
			return;
		}
		MD5 md5 = new MD5(inputStr);
		String outputStr = md5.compute();
		System.out.println("加密后的数据:" + outputStr);
	}

	public String compute() {
		byte[] inputStrByte = null;
		try {
			inputStrByte = inputStr.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} // 换成UTF-8编码
		// digest() also resets the MessageDigest, so compute can be called again on the same
		// instance.
		byte[] array = md.digest(inputStrByte);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < array.length; ++i) {
			// The mask turns a signed byte into 0-255, so -15 becomes 241 and then "f1". With the
			// zero padding below, 0x0a becomes "0a", so the output is always 32 characters.
			int intVal = array[i] & 0xff;
			if (intVal < 0x10) {
				sb.append("0"); // 不足两位时补0
			}
			sb.append(Integer.toHexString(intVal));
		}
		return sb.toString();
	}
}
