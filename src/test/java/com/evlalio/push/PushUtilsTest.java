/*
 * Checks PushUtils.parseJson2Map on push payloads. Top-level members keep their JSON types, and
 * nested objects and arrays come back as values whose toString is their JSON. JSON null becomes a
 * present key with a null value, and any text that is not a JSON object gives null.
 */
package com.evlalio.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushUtilsTest {

	@Test
	public void parsesAPushMessageIntoItsMembers() {
		Map<String, Object> msg = PushUtils.parseJson2Map("{\"type\":\"2\",\"title\":\"车门已锁\",\"count\":3}");
		assertEquals(3, msg.size());
		assertEquals("2", msg.get("type"));
		assertEquals("车门已锁", msg.get("title"));
		// The number stays an Integer, so it equals the boxed int 3.
		assertEquals(3, msg.get("count"));
	}

	@Test
	public void keepsNestedValuesAsJsonAndJsonNullAsNull() {
		Map<String, Object> bind = PushUtils.parseJson2Map(
				"{\"response_params\":{\"user_id\":\"u1\",\"channel_id\":\"c1\"},\"tags\":[1,\"a\"],\"user_id\":null}");
		// BaiduReceiver parses the nested object's toString() again
		Map<String, Object> params = PushUtils.parseJson2Map(bind.get("response_params").toString());
		assertEquals("u1", params.get("user_id"));
		assertEquals("c1", params.get("channel_id"));
		assertEquals("[1,\"a\"]", bind.get("tags").toString());
		// Receiver takes a null user_id as a message without user info
		assertTrue(bind.containsKey("user_id"));
		assertNull(bind.get("user_id"));
	}

	@Test
	public void badInputGivesNull() {
		assertNull(PushUtils.parseJson2Map(null));
		assertNull(PushUtils.parseJson2Map(""));
		assertNull(PushUtils.parseJson2Map("not json"));
		// A JSON array is valid JSON but not an object, so it also gives null.
		assertNull(PushUtils.parseJson2Map("[1,2]"));
		assertNull(PushUtils.parseJson2Map("{\"type\":"));
	}
}
