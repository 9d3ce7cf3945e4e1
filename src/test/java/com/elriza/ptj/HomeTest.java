package com.elriza.ptj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.widget.ListView;

import com.elriza.ptj.activity.FindPersonActivity;
import com.elriza.ptj.activity.HomeActivity;
import com.elriza.ptj.activity.MyCommentActivity;
import com.elriza.ptj.activity.ReleasePartTimeActivity;
import com.elriza.ptj.activity.ReleasePracticeActivity;
import com.elriza.ptj.activity.ReleaseRecordActivity;
import com.elriza.ptj.activity.ReleaseWinterVacationActivity;
import com.elriza.ptj.activity.SettingActivity;
import com.elriza.ptj.fragment.HomePageFragment;
import com.elriza.ptj.fragment.PartyFragment;
import com.elriza.ptj.fragment.PersonCentreFragment;
import com.elriza.ptj.view.MyListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tabs and the person centre. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {

	private static Fragment shown(HomeActivity home) {
		return home.getFragmentManager().findFragmentById(R.id.frame_home);
	}

	@Test
	public void tabsSwitchFragmentsAndListJobs() {
		HomeActivity home = registerAndLogin(newPhone(), "pw", "商家");
		assertTrue(shown(home) instanceof PersonCentreFragment);
		click(home, R.id.tv_home1);
		assertTrue(shown(home) instanceof HomePageFragment);
		ListView jobs = (ListView) home.findViewById(R.id.lv_home_job);
		assertTrue(jobs instanceof MyListView);
		assertEquals(9, jobs.getAdapter().getCount());
		click(home, R.id.tv_home2);
		assertTrue(shown(home) instanceof PartyFragment);
		assertEquals(9, ((ListView) home.findViewById(R.id.lv_home_job)).getAdapter().getCount());
		click(home, R.id.tv_home3);
		assertTrue(shown(home) instanceof PersonCentreFragment);
	}

	@Test
	public void personCentreShowsTheProfileAndOpensEachMenu() {
		String phone = newPhone();
		HomeActivity home = registerAndLogin(phone, "pw", "王记超市");
		await(() -> "王记超市".equals(text(home, R.id.tv_busine_name)));
		assertEquals(server.getMerchant(phone).get("id"), MApplication.getInstance().getMerchantId());

		Class<?>[] screens = { ReleasePartTimeActivity.class, ReleasePracticeActivity.class,
				ReleaseWinterVacationActivity.class, ReleaseRecordActivity.class, FindPersonActivity.class,
				MyCommentActivity.class, SettingActivity.class };
		int[] menus = { R.id.layout_menu1, R.id.layout_menu2, R.id.layout_menu3, R.id.layout_menu4,
				R.id.layout_menu5, R.id.layout_menu6, R.id.layout_menu7 };
		for (int i = 0; i < menus.length; i++) {
			click(home, menus[i]);
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
