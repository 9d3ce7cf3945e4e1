package com.elriza.ptj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import backend.StandInServer;

import com.elriza.ptj.activity.HomeActivity;
import com.elriza.ptj.activity.LoginActivity;
import com.elriza.ptj.activity.PerfectBusineInfoActivity;
import com.elriza.ptj.activity.RegisterActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the stand-in server once, points the app at it, and drives screens as a user would.
 */
public abstract class AppTestBase {
	protected static StandInServer server;
	private static int phones = 0;
	/** every screen a test opened, closed after it */
	private static final List<ActivityController<?>> opened = new ArrayList<>();

	@Before
	public void pointAppAtServer() throws Exception {
		if (server == null) {
			server = StandInServer.start(0);
		}
		CommonData.SERVER_ADDRESS = "http://127.0.0.1:" + server.getPort() + "/console/api/";
	}

	/**
	 * Closes the screens, so that a code countdown thread still running (60 s) only touches
	 * detached views and draws nothing in the next test.
	 */
	@After
	public void closeScreens() {
		for (ActivityController<?> controller : opened) {
			controller.pause().stop().destroy();
		}
		opened.clear();
	}

	/** a phone no test has registered yet */
	protected static String newPhone() {
		return String.valueOf(13800000000L + (++phones) * 1000 + System.nanoTime() % 1000);
	}

	protected static <T extends Activity> T open(Class<T> cls) {
		return open(cls, new Intent());
	}

	protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
		intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), cls);
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		opened.add(controller);
		return controller.get();
	}

	/** Idles the main looper until the request threads have answered and cond holds. */
	protected static void await(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("timed out");
	}

	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	protected static void click(Activity a, int id) {
		ShadowToast.reset();
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Waits for the toast with this text. */
	protected static void awaitToast(String expected) {
		await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Waits for the activity to start the next screen and returns its intent. */
	protected static Intent awaitStarted(Activity a, Class<?> next) {
		Intent[] started = new Intent[1];
		await(() -> (started[0] = shadowOf(a).getNextStartedActivity()) != null);
		assertEquals(next.getName(), started[0].getComponent().getClassName());
		return started[0];
	}

	/** 获取验证码 on a screen, then the code the server sent to that phone. */
	protected static String requestCode(Activity a, int phoneId, int buttonId, String phone) {
		type(a, phoneId, phone);
		click(a, buttonId);
		awaitToast("获取验证码成功");
		return server.getSmsCode(phone);
	}

	/** Registers, fills the profile with this name and logs in; returns the HomeActivity. */
	protected static HomeActivity registerAndLogin(String phone, String password, String name) {
		RegisterActivity register = open(RegisterActivity.class);
		type(register, R.id.ed_login_smscode, requestCode(register, R.id.ed_login_account, R.id.btn_get_code, phone));
		type(register, R.id.ed_login_pwd, password);
		type(register, R.id.ed_login_pwd_again, password);
		click(register, R.id.btn_login_login);
		PerfectBusineInfoActivity profile = open(PerfectBusineInfoActivity.class,
				awaitStarted(register, PerfectBusineInfoActivity.class));
		type(profile, R.id.ed_busine_name, name);
		click(profile, R.id.btn_login_login);
		awaitStarted(profile, LoginActivity.class);
		LoginActivity login = open(LoginActivity.class);
		type(login, R.id.ed_login_account, phone);
		type(login, R.id.ed_login_pwd, password);
		click(login, R.id.btn_login_login);
		return open(HomeActivity.class, awaitStarted(login, HomeActivity.class));
	}
}
