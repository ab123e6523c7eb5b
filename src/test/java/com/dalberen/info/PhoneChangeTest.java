package com.dalberen.info;

import android.content.Intent;
import android.widget.EditText;

import com.dalberen.R;
import com.dalberen.Screens;
import com.dalberen.account.session.SessionManager;
import com.dalberen.framework.bean.UserBean;
import com.dalberen.framework.util.ActivityStack;
import com.dalberen.user.InfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhoneChangeTest {

	private StubServer server;

	@Before
	public void setUp() {
		Screens.reset();
		SessionManager.getInstance().setFirstStart(false);
		server = Screens.serve();
		Screens.signIn(server, "13800000001");
	}

	@After
	public void tearDown() {
		server.stop();
		ActivityStack.getInstance().finishActivitiesAbove(Void.class);
	}

	private static void awaitToast(String text) {
		Screens.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void theBoundPhoneChangesAfterACodeToTheOldNumberAndOneToTheNew() {
		UserBean user = new UserBean();
		user.setMobile("13800000001");
		InfoActivity info = Robolectric.buildActivity(InfoActivity.class,
				new Intent().setClassName("com.dalberen", InfoActivity.class.getName()).putExtra("user_info", user)).setup().get();
		info.findViewById(R.id.phone_item).performClick();
		CheckUserPhoneActivity check = (CheckUserPhoneActivity) Screens.next(info);
		check.findViewById(R.id.btn_user_phone_verify).performClick();
		awaitToast(check.getString(R.string.get_verify_code_success));
		String code = server.lastCode("13800000001");
		EditText checkCode = (EditText) check.findViewById(R.id.et_user_phone_verify_code);
		checkCode.setText(code.equals("0000") ? "1111" : "0000");
		awaitToast("验证码错误");
		checkCode.setText(code);

		UserPhoneActivity bind = (UserPhoneActivity) Screens.awaitNext(check);
		EditText phone = (EditText) bind.findViewById(R.id.et_user_phone_new_num);
		phone.setText("23900000555");
		bind.findViewById(R.id.btn_user_phone_verify).performClick();
		assertEquals(bind.getString(R.string.please_input_right_phone_num), ShadowToast.getTextOfLatestToast());
		phone.setText("13900000555");
		bind.findViewById(R.id.btn_user_phone_verify).performClick();
		awaitToast(bind.getString(R.string.get_verify_code_success));
		((EditText) bind.findViewById(R.id.et_user_phone_verify_code)).setText(server.lastCode("13900000555"));
		awaitToast(bind.getString(R.string.bind_success));

		shadowOf(check).receiveResult(bind.getIntent(), shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
		shadowOf(info).receiveResult(check.getIntent(), shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
		assertTrue(Screens.texts(info).contains(String.format(info.getString(R.string.info_phone_text), "13900000555")));
	}
}
