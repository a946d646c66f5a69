package com.pingan.common.bean;

/**
 * Minimal user record the common code relies on. Each app supplies the concrete values.
 */
public abstract class AbsUserBean {
	
	  /**返回唯一标识的LoginId
	 * @return*/
	public abstract String getLoginId();

	   /**
		 * 返回登录账户 -- 手机号
		 * @return*/
	public abstract String getUserMobile();
	
	   /**
	 * 会员ID
	 * @return*/
	 public abstract String  getMemberId();

}
