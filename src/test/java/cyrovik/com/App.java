package cyrovik.com;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ImageViewWrapper;

import device.Thermostat;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The host's part of a run: the phone's side, the starter service, then the main screen. */
class App {
	/**
	 * These are the status label texts, which tests compare verbatim.
	 */
	static final String DIRECT = "\u0627\u062a\u0635\u0627\u0644 \u0645\u0633\u062a\u0642\u06cc\u0645 \u0628\u0627 \u062a\u0631\u0645\u0648\u0633\u062a\u0627\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0627\u0633\u062a";
	static final String INTERNET = "\u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a\u06cc \u0628\u0627 \u062a\u0631\u0645\u0648\u0633\u062a\u0627\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0627\u0633\u062a";
	static final String NOT_CONNECTED = "\u0627\u062a\u0635\u0627\u0644 \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u06cc\u0633\u062a...!";

	/**
	 * The location permission is granted only when asked for. The SSID is put into the connection
	 * info that the WifiManager reports.
	 */
	static void phone(String ssid, boolean grantLocation) {
		Context app = RuntimeEnvironment.getApplication();
		if (grantLocation)
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID(ssid);
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
	}

	static ActivityController<main_2> main;

	static void start() {
		Robolectric.buildService(starter.class).create();
		starter._espip = "127.0.0.1";
		main = Robolectric.buildActivity(main_2.class).setup();
		waitFor(() -> main_2.afterFirstLayout, 2);
	}

	/** A device answering on UDP port 81, the phone on that Wi-Fi with the location permission, the app started. */
	static Thermostat direct(String mac, int fanround, String ssid) throws Exception {
		Thermostat device = new Thermostat(mac, fanround);
		// The app's direct path is expected to use UDP on port 81.
		device.listenUdp(81);
		phone(ssid, true);
		start();
		return device;
	}

	/** Runs the main looper in steps of 100 ms while the stand-ins answer in real time. */
	static void idle(int seconds) {
		for (int i = 0; i < seconds * 10; i++)
			step();
	}

	static void waitFor(BooleanSupplier condition, int seconds) {
		// The condition is checked before each step, so the loop stops early once it holds. The
		// assertion fails the test if it never holds within the limit, for example after 2 s, or
		// 20 steps.
		for (int i = 0; i < seconds * 10 && !condition.getAsBoolean(); i++)
			step();
		assertTrue(condition.getAsBoolean());
	}

	private static void step() {
		// The looper's clock jumps 100 ms without waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	static void click(ImageViewWrapper v) {
		View view = v.getObject();
		view.performClick();
		idle(1);
	}

	/**
	 * Compares pixels with the asset bitmap using sameAs. Any checked exception from loading the
	 * asset is rethrown unchecked.
	 */
	static boolean shows(ImageViewWrapper v, String asset) {
		try {
			return ((BitmapDrawable) v.getObject().getDrawable()).getBitmap()
					.sameAs(Common.LoadBitmap(Common.File.getDirAssets(), asset).getObject());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
