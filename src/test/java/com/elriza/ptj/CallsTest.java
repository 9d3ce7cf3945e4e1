package com.elriza.ptj;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ListView;

import com.elriza.ptj.activity.FindPersonActivity;
import com.elriza.ptj.activity.LoginActivity;
import com.elriza.ptj.activity.SettingActivity;
import com.elriza.ptj.net.GetJobDetailsRequest;
import com.elriza.ptj.net.SaveOrUpdateJobRequest;
import com.elriza.ptj.net.UploadPictureRequest;
import com.elriza.ptj.utils.TextUtil;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The calls with no screen of their own: job details, upload, exit and the size helpers. */
@RunWith(RobolectricTestRunner.class)
public class CallsTest extends AppTestBase {
	/** what and obj of the last message a request handed back */
	private final Object[] answer = new Object[2];
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			answer[0] = msg.what;
			answer[1] = msg.obj;
		}
	};

	private void awaitAnswer() {
		answer[0] = null;
		await(() -> answer[0] != null);
	}

	@Test
	public void jobDetailsHandsBackThePostedJobAsSentOrTheServersMsg() throws Exception {
		registerAndLogin(newPhone(), "pw", "商家");
		SaveOrUpdateJobRequest save = new SaveOrUpdateJobRequest(handler);
		save.setParams("", "家教", "1", "4", "", "1", "1", "80", "元", "", "", "", "", "", "Y", "150", "1",
				"1768435200000", "1768521600000", "", "", "");
		save.sendRequest();
		awaitAnswer();
		List<java.util.Map<String, String>> jobs = server.getJobs();
		String jobId = jobs.get(jobs.size() - 1).get("jobId");

		GetJobDetailsRequest details = new GetJobDetailsRequest(handler);
		details.setParams(jobId);
		details.sendRequest();
		awaitAnswer();
		assertEquals(0, answer[0]);
		JSONObject job = new JSONObject(answer[1].toString());
		assertEquals("家教", job.getString("title"));
		assertEquals("150", job.getString("referPrice"));
		assertEquals("1768435200000", job.getString("beginTime"));
		assertEquals("1768521600000", job.getString("endTime"));

		details.setParams("no-such-job");
		details.sendRequest();
		awaitAnswer();
		assertEquals(1, answer[0]);
		assertEquals("职位不存在", answer[1]);
	}

	@Test
	public void uploadPostsTheFileAndHandsBackItsStoredNameOrAFailure() throws Exception {
		File file = File.createTempFile("licence", ".png");
		file.deleteOnExit();
		byte[] bytes = { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0, (byte) 0xff };
		Files.write(file.toPath(), bytes);
		new UploadPictureRequest(handler, file.getPath()).sendRequest();
		awaitAnswer();
		assertEquals(0, answer[0]);
		assertArrayEquals(bytes, server.getFile(answer[1].toString()));

		// a page that is not JSON, as a proxy might answer
		HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		page.createContext("/", exchange -> {
			byte[] html = "<html>ok</html>".getBytes();
			exchange.sendResponseHeaders(200, html.length);
			exchange.getResponseBody().write(html);
			exchange.close();
		});
		page.start();
		CommonData.SERVER_ADDRESS = "http://127.0.0.1:" + page.getAddress().getPort() + "/";
		new UploadPictureRequest(handler, file.getPath()).sendRequest();
		awaitAnswer();
		page.stop(0);
		assertEquals(1, answer[0]);
	}

	@Test
	public void exitFinishesEveryRegisteredScreenAndClosedOnesAreReleased() throws Exception {
		Activity login = open(LoginActivity.class);
		Activity settings = open(SettingActivity.class);
		Activity other = open(FindPersonActivity.class);
		MApplication.getInstance().exit(1);
		assertTrue(login.isFinishing() && settings.isFinishing());
		assertTrue(!other.isFinishing());

		Activity again = open(SettingActivity.class);
		MApplication.getInstance().exitAllActivity();
		assertTrue(again.isFinishing());

		closeScreens();
		Field registered = MApplication.class.getDeclaredField("activityList");
		registered.setAccessible(true);
		assertTrue(((List<?>) registered.get(MApplication.getInstance())).isEmpty());
	}

	@Test
	public void sizeScalingAndListHeightStayCallable() {
		FindPersonActivity a = open(FindPersonActivity.class);
		int width = MApplication.getInstance().screenWidth;
		assertEquals(30f * width / 720, TextUtil.formateTextSize(30f, null), 0.001f);
		ListView list = (ListView) a.findViewById(R.id.lv_person_list);
		BaseActivity.setListViewHeightBasedOnChildren(list);
		android.view.View row = list.getAdapter().getView(0, null, list);
		row.measure(0, 0);
		assertEquals(9 * row.getMeasuredHeight() + 8 * list.getDividerHeight(), list.getLayoutParams().height);
	}
}
