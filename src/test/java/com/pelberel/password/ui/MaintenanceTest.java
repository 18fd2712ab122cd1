/*
 * Exercises the maintenance screens reached from the home tab after login: interval pages,
 * reservations, hand-filled records and their reviews. Each test builds its own host through
 * openMaintenance, optionally with another data file, and stops it afterwards. book and addRecord
 * fill forms through the same tap, locate, row and pick steps a user would take. The tests then
 * check toasts, on-screen text and the last request posted to each path. Row text is read from the
 * list's laid-out children, or from views the adapter builds when every row is needed.
 */
package com.pelberel.password.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelberel.android.R;
import com.pelberel.host.AppHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import vehicleportal.VehicleServer;

/** The maintenance screens opened from the home tab: intervals, reservation, records, review. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceTest {

	/**
	 * Created for each test by openMaintenance with that test's data file.
	 */
	private AppHost host;

	@After
	public void tearDown() {
		host.stop();
	}

	/** Logs in as wangli and opens the maintenance screens from the home tab. */
	private void openMaintenance(String dataFile) throws Exception {
		// logIn and tap return the host, so the chain leaves it on the maintenance screen.
		host = new AppHost(dataFile).logIn().tap("rl_maintain");
	}

	/**
	 * Today plus the given days as yyyy-MM-dd, so 3 gives the date three days ahead. Calendar
	 * carries the change across month and year ends.
	 */
	private static String daysAhead(int days) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, days);
		return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
	}

	/**
	 * Reads one text view in a laid-out row and treats a hidden view as empty, so a test can
	 * assert that text is not shown yet. Only rows currently laid out as list children can be read
	 * this way.
	 */
	private String rowText(String listId, int row, int textId) {
		View rowView = ((ListView) host.view(listId)).getChildAt(row);
		TextView text = (TextView) rowView.findViewById(textId);
		return text.isShown() ? text.getText().toString() : "";
	}

	/**
	 * Has the adapter build every row's view afresh, so rows that are not laid out on screen are
	 * read as well.
	 */
	private List<String> rowTexts(String listId, int textId) {
		ListView list = (ListView) host.view(listId);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
		}
		return texts;
	}

	@Test
	public void intervalsShowATabAndPageForEachMileage() throws Exception {
		openMaintenance(null);
		host.tap("ll_maintenance_repair_detail");
		assertEquals("保养周期", host.text("title_text"));
		RadioGroup tabs = (RadioGroup) host.view("radio_group");
		assertEquals(4, tabs.getChildCount());
		assertEquals("5000", ((TextView) tabs.getChildAt(0)).getText().toString());
		// 12345 + 800 matches no tab, so the second page opens, its tab checked
		assertEquals(1, ((ViewPager) host.view("view_pager")).getCurrentItem());
		// Tab ids are expected to match page indexes, here 1 for the second page.
		assertEquals(1, tabs.getCheckedRadioButtonId());
		// Read from a static field on CarMaintainFragment, which the interval screen is expected
		// to fill.
		assertEquals(2655.0, CarMaintainFragment.remainingMileage, 0.001);
		// Clicking the fourth tab must move the pager to page 3 once the host has settled.
		tabs.getChildAt(3).performClick();
		host.settle();
		assertEquals(3, ((ViewPager) host.view("view_pager")).getCurrentItem());
	}

	@Test
	public void firstPageMatchingTheNextMaintenanceChecksTheFirstTab() throws Exception {
		// Copies the default data with the first maintenance answer's totalKilometers set to
		// 13145, then writes it to a temp file deleted at JVM exit. With that value the screen is
		// expected to open on the first page with the first tab checked.
		JSONObject data = new JSONObject(new String(Files.readAllBytes(new File(VehicleServer.DEFAULT_DATA).toPath()),
				StandardCharsets.UTF_8));
		data.getJSONObject("everyone").getJSONObject("answers").getJSONArray("/tbox/maintenance")
				.getJSONObject(0).put("totalKilometers", "13145");
		File file = File.createTempFile("maintain", ".json");
		file.deleteOnExit();
		Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
		openMaintenance(file.getPath());
		host.tap("ll_maintenance_repair_detail");
		assertEquals(0, ((ViewPager) host.view("view_pager")).getCurrentItem());
		assertEquals(0, ((RadioGroup) host.view("radio_group")).getCheckedRadioButtonId());
	}

	/** Books the second free time that the first other shop has on the given day, for a follow-up service. */
	private void book(int daysAhead) {
		// The form gets a location fix before a shop is chosen.
		host.tap("ll_add_reserve").locate(39.99, 116.48);
		host.tap("tv_project").tap("ll_again_maintenace");
		// Takes the first shop under the other-shops entry.
		host.tap("tv_4s").tap("rl_other_4s").row("lv_other_4s", 0);
		host.tap("tv_date").pick("calendar", daysAhead(daysAhead));
		// Row 1 is the second free time of the chosen day.
		host.tap("tv_time").row("lv_time", 1);
		host.tap("sbmt_btn");
	}

	@Test
	public void reservationIsBookedShownAndCancelled() throws Exception {
		openMaintenance(null);
		// With nothing booked yet, the no-reservation tip is shown.
		assertTrue(host.view("ll_un_reserve_tip").isShown());
		// The second free day offers its own times, 09:00 and 15:00, not the first day's.
		book(3);
		assertEquals("预约成功", host.lastToast());
		// lastPosted gives the parameters of the most recent request to a path, or null when none
		// was sent.
		Map<String, String> sent = host.lastPosted("/tbox/addReservation");
		assertEquals("4S001", sent.get("code"));
		// The follow-up entry is expected to send type 02.
		assertEquals("02", sent.get("type"));
		assertEquals(daysAhead(3) + " 15:00", sent.get("date") + " " + sent.get("time"));
		assertEquals(daysAhead(3) + " 15:00", host.text("tv_reserve_date") + " " + host.text("tv_reserve_time"));
		assertEquals("后续保养", host.text("tv_reserve_type"));
		assertEquals("望京街30号", host.text("tv_reserve_address"));
		assertFalse(host.view("ll_un_reserve_tip").isShown());

		// Confirming the dialog posts the cancel with the reservation id, brings the tip back and
		// hides the modify and cancel buttons.
		host.tap("btn_cancel_reserve").answer("positive");
		assertEquals("取消成功", host.lastToast());
		assertEquals("R1", host.lastPosted("/tbox/cancelReservation").get("id"));
		assertTrue(host.view("ll_un_reserve_tip").isShown());
		assertFalse(host.view("ll_reserve_operate").isShown());
	}

	@Test
	public void reservationFormAsksForEachChoiceAndABookedTimeIsNoLongerOffered() throws Exception {
		openMaintenance(null);
		// Submitting with nothing chosen stops at the project check, and choosing a project moves
		// the stop to the shop check; nothing is posted along the way.
		host.tap("ll_add_reserve").locate(39.99, 116.48).tap("sbmt_btn");
		assertEquals("请选择项目", host.lastToast());
		host.tap("tv_project").tap("ll_first_maintenace").tap("sbmt_btn");
		assertEquals("请选择门店", host.lastToast());
		assertEquals(null, host.lastPosted("/tbox/addReservation"));
		// Back leaves the half-filled form before a full booking two days ahead.
		host.back();

		book(2);
		// Modifying keeps the booked day, and that day's times must no longer include the booked
		// one. rowTexts reads every row through the adapter.
		host.tap("btn_modify_reserve").locate(39.99, 116.48);
		host.tap("tv_4s").tap("rl_other_4s").row("lv_other_4s", 0);
		assertEquals(daysAhead(2), host.text("tv_date"));
		List<String> times = rowTexts("lv_time", R.id.tv_time);
		assertEquals("[09:00, 14:00]", times.toString());
	}

	/** Fills the add form for a follow-up service at the second other shop, then saves. */
	private void addRecord() {
		// Opens the record list, then its add form through right_btn, and gives the form a
		// location fix.
		host.tap("ll_maintenance_record").tap("right_btn").locate(39.99, 116.48);
		host.tap("tv_project").tap("ll_again_maintenace");
		host.type("edt_maintain_km", "12000").type("edt_maintain_money", "560");
		host.tap("txv_slt_date").pick("calendar", "2026-12-10");
		// Row 1 is the second shop among the other shops.
		host.tap("txv_slt_service").tap("rl_other_4s").row("lv_other_4s", 1);
		// The same right_btn that opened the form now saves it.
		host.tap("right_btn");
	}

	@Test
	public void recordIsAddedListedAndDeleted() throws Exception {
		openMaintenance(null);
		addRecord();
		assertEquals("添加成功", host.lastToast());
		Map<String, String> sent = host.lastPosted("/tbox/addMaintenanceAndRepair");
		assertEquals("02", sent.get("type"));
		assertEquals("4S002", sent.get("repairerCode"));
		// The default data holds two records, so one added makes three, with the new record first.
		assertEquals(3, ((ListView) host.view("list_view")).getAdapter().getCount());
		assertEquals("(2026-12-10)", rowText("list_view", 0, R.id.txv_date));
		assertEquals("里程：12000km", rowText("list_view", 0, R.id.txv_total_kilometers));
		assertEquals("酒仙桥汽车服务中心", rowText("list_view", 0, R.id.txv_fours));
		assertEquals("¥560", rowText("list_view", 0, R.id.txv_price));

		((ListView) host.view("list_view")).getChildAt(0).findViewById(R.id.iv_delete).performClick();
		// Deleting the first row is expected to post id 3 for the added record, after which the
		// older record moves back to the top.
		host.settle();
		assertEquals("删除成功", host.lastToast());
		assertEquals("3", host.lastPosted("/tbox/deleteMaintenanceAndRepair").get("handFillId"));
		assertEquals(2, ((ListView) host.view("list_view")).getAdapter().getCount());
		assertEquals("(2026-10-08)", rowText("list_view", 0, R.id.txv_date));
	}

	@Test
	public void addFormRefusesMissingFields() throws Exception {
		openMaintenance(null);
		host.tap("ll_maintenance_record").tap("right_btn");
		// An empty form reports the first missing field, and each fill moves the toast to the next
		// check in order: mileage, amount, date, shop.
		host.tap("right_btn");
		assertEquals("请填写保养里程", host.lastToast());
		host.type("edt_maintain_km", "12000").tap("right_btn");
		assertEquals("请填写金额", host.lastToast());
		host.type("edt_maintain_money", "560").tap("right_btn");
		assertEquals("请选择日期", host.lastToast());
		host.tap("txv_slt_date").pick("calendar", "2026-12-10").tap("right_btn");
		assertEquals("请选择门店", host.lastToast());
		// After switching to repair with the mileage cleared again, the repair-item toast is
		// expected, so for repairs that check comes before the mileage check.
		host.tap("tv_project").tap("ll_car_repair").type("edt_maintain_km", "").tap("right_btn");
		assertEquals("请填写维修项目", host.lastToast());
		assertEquals(null, host.lastPosted("/tbox/addMaintenanceAndRepair"));
	}

	@Test
	public void deleteThatFailsKeepsTheRow() throws Exception {
		openMaintenance(null);
		host.tap("ll_maintenance_record");
		// Stopping the server before the delete makes the request fail, so the network toast shows
		// and both rows stay.
		host.server.stop();
		((ListView) host.view("list_view")).getChildAt(0).findViewById(R.id.iv_delete).performClick();
		host.settle();
		assertEquals("当前网络不给力", host.lastToast());
		assertEquals(2, ((ListView) host.view("list_view")).getAdapter().getCount());
		assertEquals("(2026-10-08)", rowText("list_view", 0, R.id.txv_date));
	}

	@Test
	public void reviewedRecordShowsItsReview() throws Exception {
		openMaintenance(null);
		host.tap("ll_maintenance_record").tap("rl_review");
		assertEquals("保养评价", host.text("title_text"));
		// Submitting without a rating is refused with a toast asking for a score first.
		host.tap("sbmt_btn");
		assertEquals("请先评分", host.lastToast());
		// Four stars must be sent as fraction 4 for record id 2.
		host.rate("rb_review", 4).type("et_review", "师傅很专业").tap("sbmt_btn");
		assertEquals("评价成功", host.lastToast());
		Map<String, String> sent = host.lastPosted("/tbox/addComment");
		assertEquals("2", sent.get("id"));
		assertEquals("4", sent.get("fraction"));

		// The review text stays hidden until the row is expanded, so rowText gives an empty
		// string.
		assertEquals("", rowText("list_view", 0, R.id.txv_me_appraisal));
		((ListView) host.view("list_view")).getChildAt(0).findViewById(R.id.expandable_toggle_button).performClick();
		// Once expanded, the toggle's title changes and the review shows with its score and text.
		host.settle();
		assertEquals("收起评价", rowText("list_view", 0, R.id.txv_title1));
		assertEquals("我的评价:4分", rowText("list_view", 0, R.id.txv_me_appraisal));
		assertEquals("师傅很专业", rowText("list_view", 0, R.id.txv_me_appraisal_text));
	}
}
