/*
 * Digests a string through the MD5 helper and returns its computed result.
 */
package com.pingan.common.encrypt;

import com.pingan.common.tools.MD5;

public class MD5Encrypt {

	public String encrypt(String dataStr){
        //MD5签名过程
        MD5 m = new MD5(dataStr);
        return m.compute();
	}
}
