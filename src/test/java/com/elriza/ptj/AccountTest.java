/*
 * Drives the register, merchant profile, login and password-reset screens against a local test
 * server. The tests check toasts, started screens and the records the server holds. Each test uses
 * a fresh phone from newPhone, and AppTestBase points the app at the server before each test and
 * closes the opened screens after it.
 */
package com.elriza.ptj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elriza.ptj.activity.ChPasswordActivity;
import com.elriza.ptj.activity.HomeActivity;
import com.elriza.ptj.activity.LoginActivity;
import com.elriza.ptj.activity.PerfectBusineInfoActivity;
import com.elriza.ptj.activity.RegisterActivity;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register, merchant profile, login and forgotten password against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestBase {

	/**
	 * Types the four register fields and taps submit; validation toasts can be read right away,
	 * because click idles the main looper.
	 */
	private static void fillRegister(RegisterActivity a, String phone, String code, String pwd, String again) {
		type(a, R.id.ed_login_account, phone);
		type(a, R.id.ed_login_smscode, code);
		type(a, R.id.ed_login_pwd, pwd);
		type(a, R.id.ed_login_pwd_again, again);
		click(a, R.id.btn_login_login);
	}

	@Test
	public void registerWithTheSentCodeOpensTheProfileWithThePhone() {
		String phone = newPhone();
		RegisterActivity a = open(RegisterActivity.class);
		String code = requestCode(a, R.id.ed_login_account, R.id.btn_get_code, phone);
		// The countdown label on the button shows the code request was accepted before
		// registering.
		await(() -> text(a, R.id.btn_get_code).startsWith("获取验证码("));
		fillRegister(a, phone, code, "pw1", "pw1");
		// The profile screen must receive the phone, and the server must already hold a merchant
		// for it.
		assertEquals(phone, awaitStarted(a, PerfectBusineInfoActivity.class).getStringExtra("phone"));
		assertEquals(phone, server.getMerchant(phone).get("phone"));
	}

	@Test
	public void registerRefusesAWrongCodeAndChecksItsFields() {
		String phone = newPhone();
		RegisterActivity a = open(RegisterActivity.class);
		requestCode(a, R.id.ed_login_account, R.id.btn_get_code, phone);
		fillRegister(a, phone, "wrong", "pw1", "pw1");
		// The server refuses a wrong code, so no merchant is stored.
		awaitToast("注册失败");
		assertNull(server.getMerchant(phone));

		// Each call breaks exactly one rule, so each toast names that rule.
		fillRegister(a, "", "1", "p", "p");
		assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
		fillRegister(a, phone, "", "p", "p");
		assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
		fillRegister(a, phone, "1", "", "");
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		fillRegister(a, phone, "1", "p", "q");
		assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void profileStoresTheNameAndOpensLogin() {
		String phone = newPhone();
		registerAndLogin(phone, "pw", "张记餐厅");
		assertEquals("张记餐厅", server.getMerchant(phone).get("name"));

		// Opening the profile again for the same phone checks an update of an existing merchant.
		PerfectBusineInfoActivity a = open(PerfectBusineInfoActivity.class, new Intent().putExtra("phone", phone));
		click(a, R.id.btn_login_login);
		// An empty name is refused before any request.
		assertEquals("商家姓名不能为空", ShadowToast.getTextOfLatestToast());
		type(a, R.id.ed_busine_name, "李记");
		type(a, R.id.ed_busine_adress, "天河路1号");
		click(a, R.id.btn_login_login);
		awaitStarted(a, LoginActivity.class);
		// The second save changed the address on the server.
		assertEquals("天河路1号", server.getMerchant(phone).get("address"));
	}

	private static LoginActivity login(String phone, String pwd) {
		LoginActivity a = open(LoginActivity.class);
		type(a, R.id.ed_login_account, phone);
		type(a, R.id.ed_login_pwd, pwd);
		click(a, R.id.btn_login_login);
		return a;
	}

	@Test
	public void loginSavesThePhoneAndAFailureShowsWhy() throws Exception {
		String phone = newPhone();
		registerAndLogin(phone, "right", "商家");
		// Logging in stores the phone in the application object.
		assertEquals(phone, MApplication.getInstance().getMyPhone());

		LoginActivity a = login(phone, "wrong");
		awaitToast("手机号或密码错误");
		// A wrong password shows the server's reason and starts no screen.
		assertNull(shadowOf(a).getNextStartedActivity());

		// no server listens on a port just closed: the request fails and says so
		try (ServerSocket closed = new ServerSocket(0)) {
			// Binding port 0 takes a free port, which closes again at the end of the try, so the
			// login request finds nothing listening; the next test's setup restores the real
			// address.
			CommonData.SERVER_ADDRESS = "http://127.0.0.1:" + closed.getLocalPort() + "/console/api/";
		}
		a = login(phone, "right");
		awaitToast("出问题了");
		// The progress dialog is closed even when the request fails.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void forgottenPasswordIsResetWithTheCode() {
		String phone = newPhone();
		registerAndLogin(phone, "old", "商家");
		LoginActivity login = open(LoginActivity.class);
		click(login, R.id.tv_login_forget_pwd);
		Intent forget = awaitStarted(login, ChPasswordActivity.class);
		// The link marks the password screen as the forgotten-password flow with from=forget.
		assertEquals("forget", forget.getStringExtra("from"));

		ChPasswordActivity a = open(ChPasswordActivity.class, forget);
		type(a, R.id.ed_login_smscode_cp, requestCode(a, R.id.ed_login_account_cp, R.id.btn_get_code_cp, phone));
		type(a, R.id.ed_pwd_cp, "new");
		type(a, R.id.ed_pwd_again_cp, "new");
		click(a, R.id.btn_login_register_cp);
		awaitToast("密码修改成功");
		// A successful reset closes the password screen.
		assertTrue(a.isFinishing());

		// After the reset the old password is refused and the new one reaches the home screen.
		login(phone, "old");
		awaitToast("手机号或密码错误");
		awaitStarted(login(phone, "new"), HomeActivity.class);
	}

	@Test
	public void resetCodeOnlyForARegisteredPhone() {
		ChPasswordActivity a = open(ChPasswordActivity.class, new Intent().putExtra("from", "forget"));
		type(a, R.id.ed_login_account_cp, newPhone());
		click(a, R.id.btn_get_code_cp);
		// An unregistered phone gets no code, and the screen shows the generic failure toast.
		awaitToast("获取数据失败");
	}
}
