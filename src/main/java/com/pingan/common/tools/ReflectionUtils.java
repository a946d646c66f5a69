/*
 * Reads or writes public static fields located by a dotted name relative to a package prefix.
 * Names must have exactly three dot-separated parts: two for the class and one for the field. Both
 * getters throw IllegalArgumentException when the lookup fails, while the setter only prints the
 * failure.
 */
package com.pingan.common.tools;

import java.lang.reflect.Field;

/**
 * ReflectionUtils
 * <p>
 * 通过反射按名称读写常量和资源ID的工具类
 */

public final class ReflectionUtils {

	private ReflectionUtils() {
	}

	/**
	 * 根据变量名称获取其的常量值 <例如>：
	 * getConstantsValueFromName("com.example.app",
	 * "common.Constants.ENVIRONMENT")
	 * 
	 * @param prefix
	 *            包名
	 * @param constants
	 *            变量名称 <例如>： common.Constants.ENVIRONMENT, common.Constants
	 *            其表示 class com.example.app.common.Constants中的变量ENVIRONMENT；
	 * @return String 值
	 */
	public static String getConstantsValueFromName(String prefix,
			String constants) {
		if (constants.contains(".")) {
			try {
				// For example, prefix "com.example.app" with "common.Constants.ENVIRONMENT"
				// resolves to class com.example.app.common.Constants, field ENVIRONMENT. Any other
				// part count falls through to the exception.
				String[] vars = constants.split("\\.");
				if (3 == vars.length) {
					Class<?> cls = Class.forName(prefix + "." + vars[0] + "."
							+ vars[1]);
					// get(null) reads a static field, and its toString is returned, so a Boolean
					// true becomes "true".
					return cls.getField(vars[2]).get(null).toString();
				}
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		// Reached after a wrong format or any caught reflection failure, so callers get an
		// exception instead of null.
		throw new IllegalArgumentException("找不到常量 ：" + constants);
	}

	/**
	 * 根据资源名称获取其资源的ID<例如>：
	 * getResIdFromName("com.example.app", "R.drawable.icon")
	 * 
	 * @param prefix
	 *            包名
	 * @param resource
	 *            资源名称 <例如>：R.drawable.icon,R.layout.main,R.id.button,R.string.app_name,
	 *            其表示 class com.example.app.R 中的drawable,layout,id,string等类中的ID值
	 * @return Int ID值
	 */
	public static int getResIdFromName(String prefix, String resource) {
		if (resource.contains(".")) {
			try {
				String[] vars = resource.split("\\.");
				if (3 == vars.length) {
					Field field = null;
					try {
						// Resources use '$' for the nested class. For example, "R.drawable.icon"
						// resolves to com.example.app.R$drawable and reads field icon as an int.
						Class<?> cls = Class.forName(prefix + "." + vars[0]
								+ "$" + vars[1]);
						field = cls.getField(vars[2]);
						if (null != field) {
							return field.getInt(null);
						}
					} catch (ClassNotFoundException e1) {
						// 找不到内部类时，从外部类的成员类中按简单类名查找
						try {
							// Scans the public member classes for a matching simple name and stops
							// at the first match. Failures in this branch are swallowed and end in
							// the exception below.
							Class<?> cls = Class.forName(prefix + "." + vars[0]);
							Class<?>[] classes = cls
									.getClasses();
							for (Class<?> c : classes) {
								if (vars[1].equals(c.getSimpleName())) {
									field = c.getField(vars[2]);
									if (null != field) {
										return field.getInt(null);
									}
									break;
								}
							}
						} catch (Exception e) {

						}
					}

				}
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		throw new IllegalArgumentException("找不到资源 " + resource);

	}

	/**
	 * 根据变量名称设置其值 <例如>：
	 * setConstantsValueFromName("com.example.app","common.Constants.ENVIRONMENT"
	 * ,"true")
	 * 
	 * @param prefix
	 *            包名
	 * @param constants
	 *            变量名称 <例如>： common.Constants.ENVIRONMENT, common.Constants
	 *            其表示 class com.example.app.common.Constants中的变量ENVIRONMENT；
	 * @param value
	 *            常量值
	 */
	public static void setConstantsValueFromName(String prefix,
			String constants, String value) {
		if (constants.contains(".")) {
			try {
				String[] vars = constants.split("\\.");
				if (3 == vars.length) {
					Class<?> cls = Class.forName(prefix + "." + vars[0] + "."
							+ vars[1]);
					Field field = cls.getField(vars[2]);
					// The value is assigned as a String, so the field's type must accept a String.
					// Failures are printed rather than thrown, so callers cannot tell whether the
					// write happened.
					field.setAccessible(true);
					field.set(null, value);
				}
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}
}
