package com.pelberel.util;

public class StringUtils {

	/**
	 * True when the text holds an emoji: a character outside the Basic Multilingual Plane or one of
	 * the symbol and dingbat blocks (U+2600 to U+27BF). Null gives false.
	 */
	public static boolean containsValidChars(String text) {
		if (text == null) {
			return false;
		}
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF)) {
				return true;
			}
		}
		return false;
	}
}
