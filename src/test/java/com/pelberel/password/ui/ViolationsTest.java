/*
 * Drives the violation query form from the home tab as the logged-in user that LoggedInTest
 * provides. It checks what the form posts to "/tbox/violateRegulationsInit" and what the list and
 * detail screens then show. lastQuery returns the parameters of the latest such post, or null when
 * none was made, which is how the validation test shows that a rejected form sends nothing.
 */
package com.pelberel.password.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.pelberel.host.LoggedInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The violation query from the home tab: the form, the city picker, the list and a violation's detail. */
@RunWith(RobolectricTestRunner.class)
public class ViolationsTest extends LoggedInTest {

	private Map<String, String> lastQuery() {
		return host.lastPosted("/tbox/violateRegulationsInit");
	}

	@Test
	public void pickedCityReachesTheQueryAndTheListOpensADetail() {
		host.tap("rl_illegal_query");
		// The plate is filled in from the user's car before anything is typed.
		assertEquals("京A12345", host.text("et_car_num"));
		host.tap("tv_select_city");
		assertEquals("城市选择", host.text("title_text"));
		host.row("list_view", 0);
		assertEquals("北京", host.text("tv_select_city"));
		host.tap("btn_violate_query");
		// Row 0 shows the city's name in the form but sends its code.
		assertEquals("110100", lastQuery().get("city"));
		assertEquals("E123456", lastQuery().get("engineNum"));
		assertEquals("200", host.text("tv_violate_fine"));
		host.row("lv_violate", 0);
		assertEquals("违章明细", host.text("title_text"));
		assertEquals("北京市朝阳区东三环北路", host.text("tv_violate_address"));
		assertEquals("3", host.text("tv_violate_detail_marks"));
	}

	@Test
	public void queryNeedsPlateEngineAndCity() {
		host.tap("rl_illegal_query").tap("btn_violate_query");
		assertEquals("请填写车牌号、发动机号并选择城市", host.lastToast());
		// The first attempt had no city; this one has a city but an emptied engine number, and
		// both are refused with the same toast.
		host.tap("tv_select_city").row("list_view", 1);
		host.type("et_engine", "").tap("btn_violate_query");
		assertEquals("请填写车牌号、发动机号并选择城市", host.lastToast());
		// null means neither refused attempt reached the server.
		assertEquals(null, lastQuery());
	}

	@Test
	public void carWithoutViolationsShowsTheEmptyMessage() {
		host.tap("rl_illegal_query").tap("tv_select_city").row("list_view", 0);
		host.type("et_car_num", "沪B99999").tap("btn_violate_query");
		assertEquals("沪B99999", lastQuery().get("carNum"));
		assertEquals("查询成功，该车辆暂无违章记录", host.lastToast());
		// The success toast comes with an empty list, not an error.
		assertEquals(0, ((ListView) host.view("lv_violate")).getCount());
		// the form keeps what was asked last
		host.back();
		assertTrue(host.text("et_car_num").equals("沪B99999"));
	}
}
