/*
 * Keeps the signed-in user's profile, login flag, login type, web log id and score as entries of
 * the base class's preferences, each write committed at once. saveUserInfo stores all six profile
 * fields for a UserBean but only login id, member id and mobile for other AbsUserBean types;
 * getUserInfo rebuilds a UserBean from those entries. clearUserInfo wipes every key, login state
 * and type included.
 */
package com.pingan.pinganhui.common;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.pingan.common.bean.AbsUserBean;
import com.pingan.common.common.AbsUserInfoCommon;
import com.pingan.pinganhui.bean.UserBean;

/**
 * 用户登录信息。
 * <p>
 * AbsUserInfoCommon.getInstance creates this class by name, so it keeps a public no-argument
 * constructor. Everything is kept in the base's "UserInfo" preferences (spf), which getInstance
 * opens.
 */
public class UserInfoCommon extends AbsUserInfoCommon {

	/**
	 * Preference keys; renaming one loses the value already saved under the old name.
	 */
	private static final String KEY_LOGIN_ID = "loginId";
	private static final String KEY_MEMBER_ID = "memberId";
	private static final String KEY_USER_MOBILE = "userMobile";
	private static final String KEY_USER_EMAIL = "userEmail";
	private static final String KEY_SCORE = "score";
	private static final String KEY_NEXT_MONTH_SCORE = "nextMonthScore";
	private static final String KEY_IS_LOGIN = "isLogin";
	private static final String KEY_LOGIN_TYPE = "loginType";
	private static final String KEY_WEB_LOG_ID = "webLogId";

	public UserInfoCommon() {
	}

	// 获取实例方法
	public static UserInfoCommon getInstance(final Context context) {
		// The cast succeeds only if the base's shared instance is a UserInfoCommon; otherwise it
		// throws ClassCastException.
		return (UserInfoCommon) AbsUserInfoCommon.getInstance(context);
	}

	/**
	 * Never null: without a saved user every field is "".
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <T extends AbsUserBean> T getUserInfo() {
		// A new UserBean on each call, so editing it changes nothing saved until saveUserInfo is
		// called with it.
		UserBean user = new UserBean();
		user.loginId = spf.getString(KEY_LOGIN_ID, "");
		user.memberId = spf.getString(KEY_MEMBER_ID, "");
		user.userMobile = spf.getString(KEY_USER_MOBILE, "");
		user.userEmail = spf.getString(KEY_USER_EMAIL, "");
		user.score = spf.getString(KEY_SCORE, "");
		user.nextMonthScore = spf.getString(KEY_NEXT_MONTH_SCORE, "");
		// Unchecked cast: a caller that asks for an AbsUserBean subtype other than UserBean gets a
		// ClassCastException where it assigns the result.
		return (T) user;
	}

	@Override
	public boolean isLogined() {
		return spf.getBoolean(KEY_IS_LOGIN, false);
	}

	@Override
	public void setIsLogin(boolean result) {
		spf.edit().putBoolean(KEY_IS_LOGIN, result).commit();
	}

	@Override
	public void saveUserInfo(AbsUserBean userPjbean) {
		if (userPjbean == null) {
			return;
		}
		if (userPjbean instanceof UserBean) {
			UserBean user = (UserBean) userPjbean;
			spf.edit().putString(KEY_LOGIN_ID, user.loginId)
					.putString(KEY_MEMBER_ID, user.memberId)
					.putString(KEY_USER_MOBILE, user.userMobile)
					.putString(KEY_USER_EMAIL, user.userEmail)
					.putString(KEY_SCORE, user.score)
					.putString(KEY_NEXT_MONTH_SCORE, user.nextMonthScore)
					.commit();
		} else {
			// Other bean types expose only login id, member id and mobile, so email and both score
			// entries keep their previous values.
			spf.edit().putString(KEY_LOGIN_ID, userPjbean.getLoginId())
					.putString(KEY_MEMBER_ID, userPjbean.getMemberId())
					.putString(KEY_USER_MOBILE, userPjbean.getUserMobile())
					.commit();
		}
	}

	/* 保存用户的登录类型：0 WLT，1 YZT
	 */
	@Override
	public void setLoginType(int loginType) {
		spf.edit().putInt(KEY_LOGIN_TYPE, loginType).commit();
	}

	@Override
	public int getLoginType() {
		// Defaults to 0, the WLT type, when nothing was saved.
		return spf.getInt(KEY_LOGIN_TYPE, 0);
	}

	/**
	 * 注销：清除用户信息和登录状态
	 */
	@Override
	public void clearUserInfo() {
		// Clears the whole preference file, so the web log id and login type are reset as well.
		spf.edit().clear().commit();
	}

	@Override
	public String getWebLogId(Activity activity) {
		return spf.getString(KEY_WEB_LOG_ID, "");
	}

	@Override
	public void setWebLogId(Activity context, String mId) {
		spf.edit().putString(KEY_WEB_LOG_ID, mId).commit();
	}

	/**
	 * 可用积分；callers parse it as a number, so an unknown score is "0".
	 */
	@Override
	public String getUserScore() {
		String score = spf.getString(KEY_SCORE, "");
		// Both an empty value and the text "null" become "0"; any other text, numeric or not, is
		// returned unchanged.
		if (TextUtils.isEmpty(score) || "null".equals(score)) {
			return "0";
		}
		return score;
	}

	@Override
	public void setUserScore(String score) {
		spf.edit().putString(KEY_SCORE, score).commit();
	}
}
