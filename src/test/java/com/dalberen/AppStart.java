/*
 * Runnable entry test that boots the launcher through Screens.start and prints the class and
 * visible texts of the first screen it reaches.
 */
package com.dalberen;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start command (README): starts the launcher activity and prints each screen it lands on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() {
		Activity screen = Screens.start();
		System.out.println("Screen: " + Screens.describe(screen));
	}
}
