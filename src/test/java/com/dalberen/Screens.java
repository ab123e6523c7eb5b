/*
 * Drives the app's activities under Robolectric and reads what they show, for the tests. Call
 * reset first in each test: it rebinds the preferences to the current application and registers
 * lifecycle callbacks that keep the opened list, which stop later uses to destroy leftover
 * screens. serve and stop bracket a test around a StubServer, while settle and await pump the main
 * looper until HTTP calls and background app threads go quiet. start, next and awaitNext open each
 * started intent as a real activity, so a flow moves screen by screen. texts, find and describe
 * read the view tree.
 */
package com.dalberen;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalberen.account.session.SessionManager;
import com.dalberen.framework.util.ActivityStack;
import com.dalberen.framework.util.SharedPrefs;
import com.dalberen.order.OrderActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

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

	/** The screens of this test's application that are not yet destroyed. */
	private static final List<Activity> opened = new ArrayList<Activity>();
	/**
	 * Holds the application whose lifecycle callbacks are registered. When RuntimeEnvironment
	 * hands out a different application, opened is rebuilt for that one.
	 */
	private static Application tracked;

	/**
	 * The class has only static helpers and no instances.
	 */
	private Screens() {
	}

	/**
	 * Forgets what an earlier test stored. SharedPrefs keeps in a static field the preferences of
	 * the application it first met, while PrefUtils asks each test's own application: both are
	 * pointed at this test's.
	 */
	public static void reset() {
		try {
			// Reflection is needed because the field is private. The current application's default
			// preferences replace whatever an earlier test bound there.
			java.lang.reflect.Field prefs = SharedPrefs.class.getDeclaredField("prefs");
			prefs.setAccessible(true);
			prefs.set(null, android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()));
		} catch (ReflectiveOperationException e) {
			// A renamed or removed field becomes a test failure instead of being silently skipped.
			throw new AssertionError(e);
		}
		// Clearing happens after the rebinding, so this application's preferences are emptied.
		// commit writes synchronously, so the first read in the test already sees them empty.
		SharedPrefs.getPrefs().edit().clear().commit();
		// An order screen left on the shared ActivityStack by an earlier test is finished here.
		// When there is none, the stack is left alone.
		if (ActivityStack.getInstance().hasActivity(OrderActivity.class)) {
			ActivityStack.getInstance().finishActivitiesAbove(null);
		}
		// Callbacks are registered once per application. opened is cleared first because its
		// entries belong to the earlier application, and registering twice on the same one would
		// record every activity twice.
		if (tracked != RuntimeEnvironment.getApplication()) {
			tracked = RuntimeEnvironment.getApplication();
			opened.clear();
			tracked.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
				public void onActivityCreated(Activity activity, Bundle state) {
					// Every created activity is recorded, so stop can destroy it even when the
					// test kept no reference to it.
					opened.add(activity);
				}

				public void onActivityDestroyed(Activity activity) {
					// Destroyed activities leave the list, so stop never destroys one twice.
					opened.remove(activity);
				}

				public void onActivityStarted(Activity activity) {
				}

				public void onActivityResumed(Activity activity) {
				}

				public void onActivityPaused(Activity activity) {
				}

				public void onActivityStopped(Activity activity) {
				}

				public void onActivitySaveInstanceState(Activity activity, Bundle state) {
				}
			});
		}
	}

	/** Starts the stand-in server on a free port and points the app at it. */
	public static StubServer serve() {
		try {
			// Port 0 lets the system pick a free port, so tests never clash on a fixed one. url()
			// then reports the address actually chosen.
			StubServer server = new StubServer(0);
			// Tests call serve in setUp before any screen starts, so the app's first request
			// already sees this property.
			System.setProperty("dalberen.server", server.url());
			return server;
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Lets the app's HTTP calls in flight answer and their replies run, until the app starts no more:
	 * a reply left over would reach the next step's, or the next test's, screens.
	 */
	public static void settle() {
		try {
			// This reads HttpClient2's private static client to watch its dispatcher. The field is
			// null until the app has built a client, and null counts as no calls running.
			java.lang.reflect.Field client = com.dalberen.framework.http.HttpClient2.class.getDeclaredField("client");
			client.setAccessible(true);
			okhttp3.OkHttpClient http = (okhttp3.OkHttpClient) client.get(null);
			// The checks run in a fixed order. First, no call is running and no other thread is in
			// app code. Then the looper runs the queued replies. Quiet is accepted only if those
			// replies started no new call. Example: a reply posts a new request during
			// idleMainLooper, runningCallsCount becomes 1, and await goes round again.
			await(() -> {
				boolean quiet = (http == null || http.dispatcher().runningCallsCount() == 0) && !appCodeRunning();
				ShadowLooper.idleMainLooper();
				return quiet && (http == null || http.dispatcher().runningCallsCount() == 0);
			});
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Whether a thread other than this one runs the app's code now (an update check, a statistics upload). */
	private static boolean appCodeRunning() {
		for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			// Only other threads in the RUNNABLE state count. A waiting or blocked thread, even
			// with app frames on its stack, cannot keep settle waiting until its 10 second
			// timeout.
			boolean other = thread.getKey() != Thread.currentThread() && thread.getKey().getState() == Thread.State.RUNNABLE;
			// The empty array skips the frame scan for threads that don't count.
			for (StackTraceElement frame : other ? thread.getValue() : new StackTraceElement[0]) {
				// A thread counts when any frame on its stack, at any depth, belongs to a class
				// under one of the app's three package roots.
				if (frame.getClassName().matches("com\\.(dalberen|ralterix|pelvivia)\\..*")) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Ends a test once the app has settled: takes the screens it left off the display and destroys
	 * them, since their timers and tasks would go on into the next test, and stops the server.
	 */
	public static void stop(StubServer server) {
		// The first settle lets pending replies land on screens that are still alive, before they
		// are torn down.
		settle();
		// The loop iterates over a copy because callActivityOnDestroy fires onActivityDestroyed,
		// which removes the activity from opened during the loop.
		for (Activity activity : new ArrayList<Activity>(opened)) {
			// peekDecorView never creates a decor. Only an attached decor is removed from the
			// window manager, so a screen that was never shown is simply destroyed.
			View decor = activity.getWindow().peekDecorView();
			if (decor != null && decor.isAttachedToWindow()) {
				activity.getWindowManager().removeViewImmediate(decor);
			}
			// Destroying through the instrumentation ends activities built by Robolectric
			// controllers without the test holding those controllers.
			InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
		}
		// Destroying screens can itself start calls or post work, so the second settle drains that
		// before the server goes away.
		settle();
		server.stop();
	}

	/** Lets the main looper run until the condition holds, as the app's HTTP replies come in. */
	public static void await(BooleanSupplier condition) {
		// Polls for at most 10 seconds of wall time. Each round runs the main looper's due tasks,
		// then sleeps 10 ms so HTTP threads can deliver. A condition that already holds returns at
		// once, without running the looper.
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
		// peek leaves the intent in place, so next can then take it with getNextStartedActivity.
		await(() -> shadowOf(from).peekNextStartedActivity() != null);
		return next(from);
	}

	/** Starts the launcher activity and lets its two seconds pass; returns the screen it opens. */
	public static Activity start() {
		// setup takes the activity through create, start, resume and visible, as a launch would.
		Activity welcome = Robolectric.buildActivity(com.dalberen.welcome.WelcomeActivity.class).setup().get();
		// Advances the main looper's clock by 2000 ms so the welcome screen's delayed work runs.
		// The screen it starts is then opened by next.
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		return next(welcome);
	}

	/** Opens the screen that the given one started last, as the system would; null when none. */
	public static Activity next(Activity from) {
		// getNextStartedActivity consumes the intent, so the same intent is never opened twice.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			// The original intent is passed on, so the new activity sees the extras the previous
			// screen put in.
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The texts of the shown text views, in layout order. */
	public static List<String> texts(Activity activity) {
		// Starting from the decor view means texts outside the content view are collected too.
		return texts(activity.getWindow().getDecorView());
	}

	/** The texts of the shown text views under a view, in layout order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// An invisible or gone view drops its whole subtree, even children marked visible.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are skipped, so a blank EditText showing only a hint adds nothing. Buttons
		// and EditTexts are TextViews and are included.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		// Children are visited in index order, so the list comes out in pre-order through the
		// tree.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** From the app's start: types the phone and asks for a code; returns the login screen. */
	public static Activity askForCode(String phone) {
		// start must land on the login screen here, or the phone field is not found.
		Activity login = start();
		((TextView) login.findViewById(com.dalberen.R.id.login_input_phone)).setText(phone);
		// This only clicks. The reply arrives later, so callers await its toast or loginType.
		login.findViewById(com.dalberen.R.id.login_vertify_button).performClick();
		return login;
	}

	/** Types the code into the login screen and logs in. */
	public static void logIn(Activity login, String code) {
		((TextView) login.findViewById(com.dalberen.R.id.login_input_verifycode)).setText(code);
		// The reply is not awaited here. signIn waits for the next screen instead.
		login.findViewById(com.dalberen.R.id.login_button).performClick();
	}

	/** From the app's start, signs in with the code the server sent; returns the screen it opens. */
	public static Activity signIn(StubServer server, String phone) {
		Activity login = askForCode(phone);
		// The code is read only after the request's success toast, so the server has handled the
		// request by then. awaitToast also clears that toast.
		awaitToast(login.getString(com.dalberen.R.string.status_200_0));
		logIn(login, server.lastCode(phone));
		// The login reply decides which screen comes next, so this waits until one is started.
		return awaitNext(login);
	}

	/** Stores the session a sign-in leaves for a seeded technician (p1001...), as an approved one. */
	public static void session(String passid) {
		SessionManager.getInstance().setFirstStart(false);
		// Every value is derived from the passid. For "p1001" the first argument is "1001", the
		// third is "tp1001" and the phone is "1380000000" + "1" = "13800000001". A passid of
		// another length gives a phone of another length.
		SessionManager.saveLoginInfo(passid.substring(1), passid, "t" + passid, "s", null, "1380000000" + passid.substring(4), "1");
		SharedPrefs.putString("user_status", "19");
	}

	/** Starts the app with that session stored; returns the screen it opens. */
	public static Activity signedIn(String passid) {
		// The session is stored before start, so the launcher already finds it.
		session(passid);
		return start();
	}

	/** Lets the looper run until the latest toast tells the text, then forgets the toast. */
	public static void awaitToast(String text) {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		// Resetting means a later awaitToast for the same text waits for a new toast instead of
		// matching this one.
		ShadowToast.reset();
	}

	/** The fragment of the type among a screen's tabs. */
	public static <T extends Fragment> T fragment(FragmentActivity main, Class<T> type) {
		// getFragments lists the manager's current fragments, so after a rotation it returns the
		// recreated instances. The first match wins.
		for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(fragment)) {
				return type.cast(fragment);
			}
		}
		// A missing tab fails with the type's name as the message.
		throw new AssertionError(type.getName());
	}

	/** Presses the back key. */
	public static void back(Activity activity) {
		// Only the key-down event is sent, straight to onKeyDown, so two calls act as two presses.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Hands the finished screen's result back to the screen that started it, as the system does. */
	public static void giveBack(Activity from, Activity to) {
		// The screen must already have called finish, or it has no result to hand back.
		org.junit.Assert.assertTrue(from.isFinishing());
		// The intent that started from serves as the request, with from's result code and data,
		// delivered to to's onActivityResult.
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	/**
	 * Taps the named rows of the address picker shown last, level by level (province, city...);
	 * a name no row has is looked for among the picked levels above the list, to go back there.
	 */
	public static void pickAddress(String... names) {
		// The latest dialog is read once, so every name is looked for in that one dialog.
		View picker = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
		for (String name : names) {
			android.widget.ListView list = (android.widget.ListView) find(picker, view -> view instanceof android.widget.ListView);
			com.dalberen.framework.widget.picker.adapter.AddressAdapter rows = (com.dalberen.framework.widget.picker.adapter.AddressAdapter) list.getAdapter();
			// Searches from the last row backwards, so among rows with the same name the lowest
			// one is tapped. Example: with "A" at rows 1 and 4, row 4 is tapped.
			int row = rows.getCount() - 1;
			while (row >= 0 && !name.equals(rows.getItemAt(row).name)) {
				row--;
			}
			if (row >= 0) {
				// No row view is passed, and the position doubles as the id.
				list.performItemClick(null, row, row);
			} else {
				// Otherwise this taps the first TextView in the dialog that shows exactly the
				// name. When none does, find returns null and the click throws.
				find(picker, view -> view instanceof TextView && name.equals(((TextView) view).getText().toString())).performClick();
			}
		}
	}

	/** The first view in the tree that passes the test, depth first; null when none. */
	public static View find(View view, java.util.function.Predicate<View> test) {
		// The view is tested before its children, so a matching group is returned ahead of any
		// match inside it.
		if (test.test(view)) {
			return view;
		}
		// The loop condition rules out non-groups before any cast.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), test);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Lets the list lay out its rows, then taps the shown row that tells the text; fails when none does. */
	public static void tapRow(android.widget.ListView list, String text) {
		// Runs the looper first so the list has laid out its rows. Only rows currently shown as
		// children are searched, not every adapter item.
		ShadowLooper.idleMainLooper();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (texts(row).contains(text)) {
				// A child index is not an adapter position once the list scrolls or has headers,
				// so the list converts it.
				int position = list.getPositionForView(row);
				list.performItemClick(row, position, list.getItemIdAtPosition(position));
				return;
			}
		}
		throw new AssertionError("no row shows " + text);
	}

	/** One line that tells the screen: its activity and its texts. */
	public static String describe(Activity activity) {
		return activity.getClass().getName() + " " + texts(activity);
	}
}
