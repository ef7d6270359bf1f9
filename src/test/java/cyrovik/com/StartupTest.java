/*
 * Starts main_2 with an empty devices table, mobile data disconnected and App.phone("HomeNet",
 * false), then refuses the location permission twice. It checks the three dialogs shown, in order,
 * by their first nine characters, and that the app last opened the Wi-Fi settings screen.
 */
package cyrovik.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
	@Test
	public void refusedPermissionEmptyStoreAndForeignWifi() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The table exists with its seven columns but holds no rows, so the app starts with no
		// stored device.
		SQLiteDatabase.openOrCreateDatabase(app.getFileStreamPath("fahrenheitDB.db"), null).execSQL(
				"CREATE TABLE devices (ID INTEGER PRIMARY KEY, Name TEXT, MAC TEXT, Type INTEGER, WIFIPASS TEXT, ModemSSID TEXT, ModemPass TEXT)");
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, false));
		App.phone("HomeNet", false);
		App.start();
		main_2 m = main_2.mostCurrent;
		String[] location = { Manifest.permission.ACCESS_FINE_LOCATION };
		// Each pass checks that fine location was requested and answers -1, PERMISSION_DENIED, so
		// the second pass proves the app asks again after a refusal.
		for (int i = 0; i < 2; i++) {
			assertEquals(location[0], shadowOf(m).getLastRequestedPermission().requestedPermissions[0]);
			m.onRequestPermissionsResult(1, location, new int[] { -1 });
			App.idle(1);
		}
		List<String> shown = new ArrayList<String>();
		// substring(0, 9) throws on a message shorter than nine characters, so every dialog shown
		// must have a message at least that long.
		for (Dialog d : ShadowDialog.getShownDialogs())
			shown.add(shadowOf((AlertDialog) d).getMessage().toString().substring(0, 9));
		assertEquals(List.of("\u0644\u0637\u0641\u0627 \u0645\u062c\u0648\u0632", "\u0645\u062c\u0648\u0632 \u062a\u0627\u06cc\u06cc",
				"\u0647\u06cc\u0686 \u062f\u0633\u062a\u06af\u0627"), shown);
		assertEquals("android.settings.WIFI_SETTINGS", shadowOf(m).getNextStartedActivity().getAction());
	}
}
