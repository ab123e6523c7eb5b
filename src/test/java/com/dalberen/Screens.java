package com.dalberen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalberen.framework.util.ActivityStack;
import com.dalberen.framework.util.SharedPrefs;
import com.dalberen.order.OrderActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: follows the app from screen to screen and reads what a screen shows.
 */
public final class Screens {

	private Screens() {
	}

	/** Forgets what an earlier test stored: the app keeps its preferences and screens in static fields. */
	public static void reset() {
		SharedPrefs.getPrefs().edit().clear().commit();
		if (ActivityStack.getInstance().hasActivity(OrderActivity.class)) {
			ActivityStack.getInstance().finishActivitiesAbove(null);
		}
	}

	/** Starts the stand-in server on a free port and points the app at it. */
	public static StubServer serve() {
		try {
			StubServer server = new StubServer(0);
			System.setProperty("dalberen.server", server.url());
			return server;
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** Lets the main looper run until the condition holds, as the app's HTTP replies come in. */
	public static void await(BooleanSupplier condition) {
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); ) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Lets the main looper run until the screen has started another one, and opens that one. */
	public static Activity awaitNext(Activity from) {
		await(() -> shadowOf(from).peekNextStartedActivity() != null);
		return next(from);
	}

	/** Starts the launcher activity and lets its two seconds pass; returns the screen it opens. */
	public static Activity start() {
		Activity welcome = Robolectric.buildActivity(com.dalberen.welcome.WelcomeActivity.class).setup().get();
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		return next(welcome);
	}

	/** Opens the screen that the given one started last, as the system would; null when none. */
	public static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The texts of the shown text views, in layout order. */
	public static List<String> texts(Activity activity) {
		List<String> texts = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** One line that tells the screen: its activity and its texts. */
	public static String describe(Activity activity) {
		return activity.getClass().getName() + " " + texts(activity);
	}
}
