package com.pingan.pinganhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.pingan.common.tools.AESTools;
import com.pingan.common.tools.CommonHelper;

import org.junit.Test;

/** The rules registration rests on: the phone number and the password rules (C7); the common AES tool. */
public class ShellRulesTest extends ShellTestCase {

	@Test
	public void phoneNumberIsElevenDigitsStartingWithOne() {
		assertTrue(CommonHelper.isCellPhoneNumber("13800138000"));
		assertFalse(CommonHelper.isCellPhoneNumber("23800138000"));
		assertFalse(CommonHelper.isCellPhoneNumber("1380013800"));
		assertFalse(CommonHelper.isCellPhoneNumber("138001380001"));
		assertFalse(CommonHelper.isCellPhoneNumber("1380013800a"));
	}

	@Test
	public void passwordRules() {
		String phone = "13762958041";
		assertTrue(CommonHelper.isValidPassWord("ka7wq2", phone));
		// 6 to 16 letters and digits
		assertFalse(CommonHelper.isValidPassWord("ka7w2", phone));
		assertFalse(CommonHelper.isValidPassWord("ka7wq2ka7wq2ka7wq", phone));
		assertFalse(CommonHelper.isValidPassWord("ka7w_q2", phone));
		// not only digits, not only letters
		assertFalse(CommonHelper.isValidPassWord("29475816", phone));
		assertFalse(CommonHelper.isValidPassWord("kqwzmx", phone));
		// no character three times in a row, no pair three times, no triple twice
		assertFalse(CommonHelper.isValidPassWord("kaaa72", phone));
		assertFalse(CommonHelper.isValidPassWord("7k7k7kq", phone));
		assertFalse(CommonHelper.isValidPassWord("k29k29q", phone));
		// no four in ascending or descending order
		assertFalse(CommonHelper.isValidPassWord("qa1234", phone));
		assertFalse(CommonHelper.isValidPassWord("q4321a", phone));
		// not the phone number's first or last six digits
		assertFalse(CommonHelper.isValidPassWord("q137629w", phone));
		assertFalse(CommonHelper.isValidPassWord("w958041q", phone));
	}

	@Test
	public void aesTextComesBackWithTheSamePassword() throws Exception {
		String sealed = AESTools.encrypt("ka7wq2", "13800138000");
		assertEquals("13800138000", AESTools.decrypt("ka7wq2", sealed));
		// the same text sealed again reads differently
		assertNotEquals(sealed, AESTools.encrypt("ka7wq2", "13800138000"));
	}
}
