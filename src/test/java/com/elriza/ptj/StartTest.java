package com.elriza.ptj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.elriza.ptj.activity.ChooseLoginOrRegisterActivity;
import com.elriza.ptj.activity.LoginActivity;
import com.elriza.ptj.activity.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher opens LoginActivity with 登录 and RegisterActivity with 注册. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private static String next(int id) {
		Activity launcher = Robolectric.setupActivity(ChooseLoginOrRegisterActivity.class);
		launcher.findViewById(id).performClick();
		return shadowOf(launcher).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void loginAndRegisterOpenTheirScreens() {
		assertEquals(LoginActivity.class.getName(), next(R.id.tv_login));
		assertEquals(RegisterActivity.class.getName(), next(R.id.tv_register));
	}
}
