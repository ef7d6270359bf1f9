/*
 * Runs the app once with a Thermostat already switched on. It saves a PNG of the main screen to
 * target/main_screen.png and prints the status label. A broker at localhost:1883 is tried but not
 * required.
 */
package cyrovik.com;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import device.Thermostat;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;

/** The README's start: the app under Robolectric against the thermostat stand-in, and a screenshot. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartApp {
	public static void main(String[] args) {
		// Exits with 0 when the test passed and 1 otherwise, so a script can check the result.
		System.exit(JUnitCore.runClasses(StartApp.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		Thermostat device = new Thermostat("00:00:00:00:00:00", 3);
		device.listenUdp(81);
		try {
			device.connectMqtt("tcp://localhost:1883");
		} catch (Exception e) {
			System.out.println("No broker on this machine: the device answers only directly.");
		}
		device.onoff = 1;
		App.phone("Thermostat", true);
		App.start();
		App.idle(10);
		View screen = main_2.mostCurrent.getWindow().getDecorView();
		// The qualifiers give 360 by 740 dp at xhdpi, twice mdpi, so the screen and the bitmap
		// come to about 720 by 1480 pixels.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/main_screen.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Status: " + main_2.mostCurrent._statuslbl.getText() + "\nScreenshot: target/main_screen.png");
		device.close();
	}
}
