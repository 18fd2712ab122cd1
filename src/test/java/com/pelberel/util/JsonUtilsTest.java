/*
 * Checks JsonUtils conversions between JSON text, beans, string maps and bean lists, including
 * which inputs give null.
 */
package com.pelberel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pelberel.bean.LoginBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

	@Test
	public void beanGoesToJsonAndBack() {
		LoginBean bean = new LoginBean();
		bean.id = "7";
		bean.name = "driver";
		LoginBean back = JsonUtils.jsonToBean(LoginBean.class, JsonUtils.beanToJson(bean));
		assertEquals("7", back.id);
		assertEquals("driver", back.name);
		// A null field is left out of the JSON and reads back as "".
		assertEquals("", back.phoneNum);
		// A JSON array given for a bean is read from its first element.
		assertEquals("a", JsonUtils.jsonToBean(LoginBean.class, "[{\"id\":\"a\"},{\"id\":\"b\"}]").id);
		// Text that is not JSON gives null, not an exception.
		assertNull(JsonUtils.jsonToBean(LoginBean.class, "not json"));
	}

	@Test
	public void stringMapTakesObjectOrOneElementArray() {
		Map<String, String> map = JsonUtils.jsonToStringMap("{\"result\":\"0\",\"count\":3}");
		assertEquals("0", map.get("result"));
		// The number 3 comes back as the string "3".
		assertEquals("3", map.get("count"));
		assertEquals("1", JsonUtils.jsonToStringMap("[{\"result\":\"1\"}]").get("result"));
		assertNull(JsonUtils.jsonToStringMap("result=0"));
		assertNull(JsonUtils.jsonToStringMap(null));
	}

	@Test
	public void listsOfBeans() {
		// jsonToObject takes the collection class and the element class separately.
		List<LoginBean> list = JsonUtils.jsonToObject("[{\"id\":\"1\"},{\"id\":\"2\"}]",
				ArrayList.class, LoginBean.class);
		assertEquals(2, list.size());
		assertEquals("2", list.get(1).id);
		List<LoginBean> back = JsonUtils.jsonToObject(JsonUtils.listToJson(list), ArrayList.class,
				LoginBean.class);
		assertEquals("1", back.get(0).id);
		// An empty list becomes "[]", not null.
		assertEquals("[]", JsonUtils.listToJson(new ArrayList<LoginBean>()));
		// An object where an array is expected gives null.
		assertNull(JsonUtils.jsonToObject("{}", ArrayList.class, LoginBean.class));
	}
}
