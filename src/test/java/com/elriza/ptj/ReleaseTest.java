package com.elriza.ptj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elriza.ptj.activity.GradeActivity;
import com.elriza.ptj.activity.ReleaseDetailsActivity;
import com.elriza.ptj.activity.ReleaseJobUseDetailActivity;
import com.elriza.ptj.activity.ReleasePartTimeActivity;
import com.elriza.ptj.activity.ReleasePracticeActivity;
import com.elriza.ptj.activity.ReleaseRecordActivity;
import com.elriza.ptj.activity.ReleaseWinterVacationActivity;
import com.elriza.ptj.activity.UserResumeActivity;
import com.elriza.ptj.model.JobBean;
import com.elriza.ptj.utils.JSONUtil;
import com.elriza.ptj.utils.PowerDateUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Posting a job, the release record, its details and applicants. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseTest extends AppTestBase {

	/** Logs a new merchant in and waits for the person centre to save its id. */
	private static String loggedIn() {
		String phone = newPhone();
		registerAndLogin(phone, "pw", "商家");
		await(() -> !MApplication.getInstance().getMerchantId().isEmpty());
		return phone;
	}

	/** Fills the form as a user would and sends it; the job's title is given. */
	private static void post(ReleasePartTimeActivity a, String title) {
		View menu = a.findViewById(R.id.layout_common_activity_menu2);
		await(menu::hasOnClickListeners);
		menu.performClick();
		ListView regions = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.lv_common_popup);
		regions.performItemClick(null, 1, 1);
		assertEquals("上海", text(a, R.id.tv_common_activity_menu2));

		click(a, R.id.ed_parttime_validity);
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(2027, 0, 15);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> "2027-01-15".equals(text(a, R.id.ed_parttime_validity)));

		type(a, R.id.ed_parttime_name, title);
		type(a, R.id.ed_parttime_num, "3");
		type(a, R.id.ed_parttime_pay, "100");
		type(a, R.id.ed_parttime_date, "周末");
		type(a, R.id.ed_parttime_introduct, "发传单");
		((RadioButton) a.findViewById(R.id.rb_is_auction_1)).setChecked(true);
		((CheckBox) a.findViewById(R.id.cb_charge_type1)).setChecked(true);
		((CheckBox) a.findViewById(R.id.cb_charge_type3)).setChecked(true);
		((CheckBox) a.findViewById(R.id.cb_busine_tpye2)).setChecked(true);
		((CheckBox) a.findViewById(R.id.cb_busine_tpye16)).setChecked(true);
		click(a, R.id.btn_send);
		awaitToast("发布成功");
	}

	private static Map<String, String> lastJob() {
		List<Map<String, String>> jobs = server.getJobs();
		return jobs.get(jobs.size() - 1);
	}

	@Test
	public void eachPostingScreenSendsTheFormWithItsJobType() {
		String phone = loggedIn();
		String merchantId = server.getMerchant(phone).get("id");
		Class<?>[] screens = { ReleasePartTimeActivity.class, ReleasePracticeActivity.class,
				ReleaseWinterVacationActivity.class };
		for (int i = 0; i < screens.length; i++) {
			post((ReleasePartTimeActivity) open(screens[i].asSubclass(ReleasePartTimeActivity.class)), "职位" + i);
			Map<String, String> job = lastJob();
			assertEquals("职位" + i, job.get("title"));
			assertEquals(String.valueOf(i + 1), job.get("jobType"));
			assertEquals(merchantId, job.get("merchantId"));
			assertEquals("2", job.get("regionId"));
			assertEquals("Y", job.get("isAuction"));
			assertEquals("1,3", job.get("chargeType"));
			assertEquals("2,16", job.get("fieldId"));
			assertEquals("2027-01-15", PowerDateUtils.getStringDateByTimeMillis(Long.parseLong(job.get("endTime"))));
		}
	}

	@Test
	public void anEmptyTitleIsNotSent() {
		loggedIn();
		int before = server.getJobs().size();
		ReleasePartTimeActivity a = open(ReleasePartTimeActivity.class);
		click(a, R.id.btn_send);
		assertEquals("职位标题不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(before, server.getJobs().size());
	}

	@Test
	public void recordListsPostedJobsAndDetailsDecodeThem() {
		loggedIn();
		post(open(ReleasePracticeActivity.class), "超市促销");
		ReleaseRecordActivity record = open(ReleaseRecordActivity.class);
		ListView list = (ListView) record.findViewById(R.id.lv_record);
		await(() -> list.getAdapter().getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("超市促销", ((TextView) row.findViewById(R.id.tv_job_title)).getText().toString());
		assertEquals("发传单", ((TextView) row.findViewById(R.id.tv_job_content)).getText().toString());

		list.performItemClick(row, 0, 0);
		ReleaseDetailsActivity details = open(ReleaseDetailsActivity.class,
				awaitStarted(record, ReleaseDetailsActivity.class));
		assertEquals("超市促销", text(details, R.id.ed_parttime_name));
		assertEquals("2027-01-15", text(details, R.id.ed_parttime_validity));
		assertEquals("100元", text(details, R.id.ed_parttime_pay));
		assertEquals("竞价", text(details, R.id.et_is_bidding));
		assertEquals("按小时结算,按周结算", text(details, R.id.et_paying_type));
		assertEquals("促销,其他", text(details, R.id.et_parttime_territory));
	}

	private static ReleaseDetailsActivity details(String json) throws Exception {
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", JSONUtil.fromJsonToJava(new JSONObject(json), JobBean.class));
		return open(ReleaseDetailsActivity.class, new Intent().putExtras(bundle));
	}

	@Test
	public void detailsDecodeSingleAndUnknownCodesAndShowMissingValuesAsNone() throws Exception {
		ReleaseDetailsActivity a = details("{\"title\":\"t\",\"chargeType\":\"2,9\",\"fieldId\":\"10,99\",\"isAuction\":\"N\"}");
		assertEquals("按天结算,无", text(a, R.id.et_paying_type));
		assertEquals("文员,99", text(a, R.id.et_parttime_territory));
		assertEquals("未竞价", text(a, R.id.et_is_bidding));
		assertEquals("无", text(a, R.id.ed_parttime_validity));

		a = details("{\"title\":\"t\",\"chargeType\":\"5\",\"fieldId\":\"1\"}");
		assertEquals("按件结算", text(a, R.id.et_paying_type));
		assertEquals("餐饮", text(a, R.id.et_parttime_territory));
	}

	@Test
	public void jsonUtilFillsSameNamedStringFieldsOnly() throws Exception {
		JobBean bean = JSONUtil.fromJsonToJava(
				new JSONObject("{\"title\":\"t\",\"readCount\":5,\"unknown\":\"x\",\"salary\":null}"), JobBean.class);
		assertEquals("t", bean.getTitle());
		assertEquals("5", bean.getReadCount());
		assertNull(bean.getSalary());
		assertNull(bean.getDescription());
	}

	@Test
	public void applicantTabsOpenTheResumeAndTheGrade() throws Exception {
		ReleaseDetailsActivity a = details("{\"title\":\"t\"}");
		click(a, R.id.layout_bottom_3);
		ReleaseJobUseDetailActivity pass = open(ReleaseJobUseDetailActivity.class,
				awaitStarted(a, ReleaseJobUseDetailActivity.class));
		assertEquals(0xFFFFFFFF, ((TextView) pass.findViewById(R.id.tv_release_job_pass)).getCurrentTextColor());
		click(a, R.id.layout_bottom_2);
		ReleaseJobUseDetailActivity apply = open(ReleaseJobUseDetailActivity.class,
				awaitStarted(a, ReleaseJobUseDetailActivity.class));
		assertEquals(0xFFFFFFFF, ((TextView) apply.findViewById(R.id.tv_release_job_apply)).getCurrentTextColor());
		assertEquals(0xFF333333, ((TextView) apply.findViewById(R.id.tv_release_job_pass)).getCurrentTextColor());

		ListView list = (ListView) apply.findViewById(R.id.lv_release_job_details);
		View row = list.getAdapter().getView(0, null, list);
		list.performItemClick(row, 0, 0);
		awaitStarted(apply, UserResumeActivity.class);
		row.findViewById(R.id.tv_person_agree).performClick();
		awaitStarted(apply, GradeActivity.class);
		assertTrue(open(GradeActivity.class).findViewById(R.id.tv_common_activity_title).isShown());
	}
}
