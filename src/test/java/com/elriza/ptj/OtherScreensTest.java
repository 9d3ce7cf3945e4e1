package com.elriza.ptj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.elriza.ptj.activity.ChPasswordActivity;
import com.elriza.ptj.activity.ChangePwdActivity;
import com.elriza.ptj.activity.FindPersonActivity;
import com.elriza.ptj.activity.HomeActivity;
import com.elriza.ptj.activity.MyCommentActivity;
import com.elriza.ptj.activity.PerfectBusineInfoActivity;
import com.elriza.ptj.activity.Setting3Activity;
import com.elriza.ptj.activity.Setting4Activity;
import com.elriza.ptj.activity.SettingActivity;
import com.elriza.ptj.utils.DESUtil;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Find person, comments, settings with feedback, logout and password change. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest extends AppTestBase {

	private static ListView pick(FindPersonActivity a, int menu) {
		click(a, menu);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView items = (ListView) popup.getContentView().findViewById(R.id.lv_common_popup);
		assertTrue(popup.isShowing());
		items.performItemClick(null, 0, 0);
		assertFalse(popup.isShowing());
		return items;
	}

	@Test
	public void findPersonListsPeopleAndBothMenusPopUpTheirArrays() {
		FindPersonActivity a = open(FindPersonActivity.class);
		assertEquals(9, ((ListView) a.findViewById(R.id.lv_person_list)).getAdapter().getCount());
		ListView address = pick(a, R.id.layout_top_menu1);
		assertEquals(5, address.getAdapter().getCount());
		assertEquals("不限", address.getAdapter().getItem(0));
		ListView jobTypes = pick(a, R.id.layout_top_menu2);
		assertEquals(16, jobTypes.getAdapter().getCount());
		assertEquals("其他", jobTypes.getAdapter().getItem(15));
	}

	@Test
	public void myCommentsListsItsRows() {
		ListView list = (ListView) open(MyCommentActivity.class).findViewById(R.id.lv_my_comment);
		assertEquals(9, list.getAdapter().getCount());
		assertTrue(list.getAdapter().getView(0, null, list).findViewById(R.id.tv_my_comment_content) != null);
	}

	@Test
	public void changingThePasswordStoresItAndExitsTheApp() {
		String phone = newPhone();
		HomeActivity home = registerAndLogin(phone, "old", "商家");
		SettingActivity settings = open(SettingActivity.class);
		click(settings, R.id.layout_setting1);
		Intent change = awaitStarted(settings, ChPasswordActivity.class);
		assertEquals("change", change.getStringExtra("from"));
		ChPasswordActivity a = open(ChPasswordActivity.class, change);
		assertEquals(phone, text(a, R.id.ed_login_account_cp));
		type(a, R.id.ed_login_smscode_cp, requestCode(a, R.id.ed_login_account_cp, R.id.btn_get_code_cp, phone));
		type(a, R.id.ed_pwd_cp, "new");
		type(a, R.id.ed_pwd_again_cp, "new");

		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			click(a, R.id.btn_login_register_cp);
			await(() -> false);
			fail("the app did not exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		assertEquals("密码修改成功,请重新登录", ShadowToast.getTextOfLatestToast());
		assertTrue(home.isFinishing() && settings.isFinishing() && a.isFinishing());
		assertEquals(DESUtil.encryptDES("new"), server.getMerchant(phone).get("password"));
	}

	@Test
	public void feedbackIsStoredAndAnEmptyOneIsRefused() {
		SettingActivity settings = open(SettingActivity.class);
		click(settings, R.id.layout_setting3);
		Setting3Activity a = open(Setting3Activity.class, awaitStarted(settings, Setting3Activity.class));
		click(a, R.id.tv_send);
		assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
		type(a, R.id.et_content, "希望多些家教职位");
		click(a, R.id.tv_send);
		awaitToast("感谢您的反馈");
		assertTrue(a.isFinishing());
		assertEquals("希望多些家教职位", server.getFeedback().get(server.getFeedback().size() - 1).get("content"));

		click(settings, R.id.layout_setting4);
		Setting4Activity about = open(Setting4Activity.class, awaitStarted(settings, Setting4Activity.class));
		assertEquals("关于我们", text(about, R.id.tv_common_activity_title));
	}

	@Test
	public void bothExitButtonsLogOut() {
		for (int button : new int[] { R.id.btn_setting_exit, R.id.btn_exit_app }) {
			SettingActivity a = open(SettingActivity.class);
			click(a, button);
			awaitToast("已退出登录");
			assertTrue(a.isFinishing());
		}
	}

	@Test
	public void changePwdOpensTheProfileForm() {
		ChangePwdActivity a = open(ChangePwdActivity.class);
		assertEquals("修改密码", text(a, R.id.tv_common_activity_title));
		click(a, R.id.btn_login_login);
		awaitStarted(a, PerfectBusineInfoActivity.class);
	}
}
