package com.pelberel.util;

import com.pelberel.bean.ShareOfFriendBean;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Small helpers for lists, numbers and dates read from the server, and for the values sent to it.
 */
public class ListUtil {

	private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
	private static final String DATE = "yyyy-MM-dd";

	public static boolean isEmpty(List<?> list) {
		return list == null || list.isEmpty();
	}

	/**
	 * Null or text that is not a whole number gives 0.
	 */
	public static int toInt(String text) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Null or text that is not a number gives 0.
	 */
	public static double toDouble(String text) {
		if (text == null) {
			return 0;
		}
		try {
			return Double.parseDouble(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Reads "yyyy-MM-dd HH:mm:ss" or a bare "yyyy-MM-dd" (midnight). Anything else gives null.
	 */
	public static Date parseDate(String text) {
		String[] patterns = { DATE_TIME, DATE };
		for (String pattern : patterns) {
			try {
				return new SimpleDateFormat(pattern).parse(text);
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * The day of the date as "yyyy-MM-dd".
	 */
	public static String formatDate(Date date) {
		return new SimpleDateFormat(DATE).format(date);
	}

	/**
	 * Now as "yyyy-MM-dd HH:mm:ss", the form of the server's createTime values.
	 */
	public static String currentTime() {
		return new SimpleDateFormat(DATE_TIME).format(new Date());
	}

	/**
	 * One-way encoding of passwords and the device tag before they are sent or stored: the MD5 of
	 * the UTF-8 text as 32 lower-case hex digits, which can go into a URL as it is.
	 */
	public static String encrypt(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits.
	 */
	public static boolean isMobileNumber(String text) {
		return text != null && text.matches("1[3-9]\\d{9}");
	}

	/**
	 * A new list holding the first share of each id, in the given order, so a page that comes in
	 * front of the shares already shown replaces their copies.
	 */
	public static List<ShareOfFriendBean> removeDuplicates(List<ShareOfFriendBean> shares) {
		List<ShareOfFriendBean> result = new ArrayList<ShareOfFriendBean>();
		Set<String> ids = new HashSet<String>();
		for (ShareOfFriendBean share : shares) {
			if (ids.add(share.getId())) {
				result.add(share);
			}
		}
		return result;
	}
}
