/*
 * Plain JUnit tests, with no Robolectric runner, of ListUtil's static helpers: number parsing that
 * falls back to 0, mobile number checks, date parsing and formatting, empty checks, removal of
 * duplicate beans, and encrypt.
 */
package com.pelberel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pelberel.bean.ShareOfFriendBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

public class ListUtilTest {

	@Test
	public void numbersReadBadInputAsZero() {
		assertEquals(12, ListUtil.toInt("12"));
		assertEquals(0, ListUtil.toInt(null));
		assertEquals(0, ListUtil.toInt(""));
		// "1.5" is not read as an int, so it gives 0 rather than 1.
		assertEquals(0, ListUtil.toInt("1.5"));
		assertEquals(85.5, ListUtil.toDouble("85.5"), 0);
		assertEquals(0, ListUtil.toDouble(null), 0);
		assertEquals(0, ListUtil.toDouble("abc"), 0);
	}

	@Test
	public void mobileNumbersAreElevenDigitsFromThirteen() {
		assertTrue(ListUtil.isMobileNumber("13812345678"));
		assertTrue(ListUtil.isMobileNumber("18912345678"));
		// Eleven digits are not enough on their own: the prefix 12 fails.
		assertFalse(ListUtil.isMobileNumber("12812345678"));
		assertFalse(ListUtil.isMobileNumber("1381234567"));
		assertFalse(ListUtil.isMobileNumber("138123456789"));
		assertFalse(ListUtil.isMobileNumber("138-1234-567"));
		assertFalse(ListUtil.isMobileNumber(""));
		assertFalse(ListUtil.isMobileNumber(null));
	}

	@Test
	public void datesKeepTimeOrDayAndRefuseOtherText() {
		Calendar cal = Calendar.getInstance();
		cal.setTime(ListUtil.parseDate("2015-03-02 09:30:00"));
		assertEquals(9, cal.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, cal.get(Calendar.MINUTE));
		// A date without a time parses to midnight of that day.
		cal.setTime(ListUtil.parseDate("2015-03-02"));
		assertEquals(2, cal.get(Calendar.DAY_OF_MONTH));
		assertEquals(0, cal.get(Calendar.HOUR_OF_DAY));
		// formatDate keeps only the day, so 23:59:59 does not carry into the next date.
		assertEquals("2015-03-02", ListUtil.formatDate(ListUtil.parseDate("2015-03-02 23:59:59")));
		assertNull(ListUtil.parseDate("02/03/2015"));
		assertNull(ListUtil.parseDate(""));
		assertNull(ListUtil.parseDate(null));
		assertTrue(ListUtil.currentTime().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
	}

	@Test
	public void listsAndEncryption() {
		assertTrue(ListUtil.isEmpty(null));
		assertTrue(ListUtil.isEmpty(new ArrayList<String>()));
		assertFalse(ListUtil.isEmpty(Arrays.asList("a")));

		ShareOfFriendBean fresh = share("1"), other = share("2"), old = share("1");
		List<ShareOfFriendBean> shares = Arrays.asList(fresh, other, old);
		// Beans with the same id, here fresh and old, count as duplicates; the first one stays,
		// input order is kept, and the result is a new list.
		List<ShareOfFriendBean> result = ListUtil.removeDuplicates(shares);
		assertEquals(2, result.size());
		assertSame(fresh, result.get(0));
		assertSame(other, result.get(1));
		assertNotSame(shares, result);

		// encrypt is deterministic and gives 32 lowercase hex characters; this fixed value pins
		// its output for "123456".
		assertEquals("e10adc3949ba59abbe56e057f20f883e", ListUtil.encrypt("123456"));
		assertEquals(ListUtil.encrypt("tbox@null"), ListUtil.encrypt("tbox@null"));
	}

	/**
	 * A bean with only its id set, the field that removeDuplicates compares here.
	 */
	private static ShareOfFriendBean share(String id) {
		ShareOfFriendBean bean = new ShareOfFriendBean();
		bean.id = id;
		return bean;
	}
}
