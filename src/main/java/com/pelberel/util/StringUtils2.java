package com.pelberel.util;

import java.util.regex.Pattern;

public class StringUtils2 {

	/** Punctuation and symbols, half- and full-width; letters, digits, '_', '-' and spaces pass. */
	private static final Pattern SPECIAL = Pattern
			.compile("[`~!@#$%^&*()+=|{}':;\",\\[\\].<>/?\\\\！￥…（）—【】‘；：”“’。，、？]");

	private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

	public static boolean containsSpecialChar(String text) {
		return SPECIAL.matcher(text).find();
	}

	public static boolean containsChinese(String text) {
		return CHINESE.matcher(text).find();
	}
}
