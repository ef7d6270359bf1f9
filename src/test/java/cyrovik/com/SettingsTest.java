/*
 * Walks the settings activity, started from main_2's menu, through its three tabs. The first tab
 * sends a Wi-Fi name and password to the device and renames it in the store under _espmac. The
 * second sends and stores the modem's name and password, and the third lists the stored devices
 * and deletes one on click. Applying finishes settings, and main_2, resumed afterwards, shows the
 * new name.
 */
package cyrovik.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import device.Thermostat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	@Test
	public void settingsTabs() throws Exception {
		Thermostat device = App.direct("00:00:00:00:00:00", 3, "Thermostat");
		ActivityController<main_2> main = App.main;
		main_2 m = main_2.mostCurrent;
		App.waitFor(() -> m._statuslbl.getText().equals(App.DIRECT), 10);
		main_2._dbs._adddevice("11:11:11:11:11:11", "Second");

		touch(m._menubar.getObject());
		// IsInitialized is true only once the wrapper holds a view, so the touch below waits until
		// the menu has built the button.
		App.waitFor(() -> m._settingsbtn.IsInitialized(), 2);
		touch(m._settingsbtn.getObject());
		Intent intent = shadowOf(m).getNextStartedActivity();
		assertEquals(settings.class.getName(), intent.getComponent().getClassName());
		// main_2 is paused before settings is built and resumed only after settings pauses, the
		// order Android follows when one activity covers another.
		main.pause();
		ActivityController<settings> sc = Robolectric.buildActivity(settings.class, intent).setup();
		App.waitFor(() -> settings.afterFirstLayout, 2);
		settings s = settings.mostCurrent;
		// The tab buttons are the children of the host's first child; indexes 1 and 2 below are
		// the second and third tabs.
		ViewGroup tabs = (ViewGroup) s._tabhost1.getObject().getChildAt(0);

		s._apssid.setText("Home");
		s._apssidpassword.setText("pw1");
		touch(s._apsubmit.getObject());
		assertEquals("Home", device.ssid);
		assertEquals("pw1", device.password);
		assertEquals("Home", main_2._dbs._getnamebymac(main_2._espmac));

		touch(tabs.getChildAt(1));
		s._modemssid.setText("Router");
		s._modempassword.setText("pw2");
		touch(s._modemsubmit.getObject());
		assertEquals("Router", device.modemSsid);
		assertEquals("pw2", device.modemPassword);
		assertEquals("Router", main_2._dbs._getmodemssidbyid("1"));

		touch(tabs.getChildAt(2));
		ListView list = s._listview1.getObject();
		assertEquals(2, list.getChildCount());
		View row = list.getChildAt(1);
		assertEquals("\u2715  Second", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
		assertEquals("11:11:11:11:11:11", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
		list.performItemClick(row, 1, 1);
		App.idle(1);
		assertEquals(1, list.getChildCount());
		assertEquals(1, main_2._dbs._getdeviceslist().getRowCount());

		touch(s._applaybtn.getObject());
		assertTrue(s.isFinishing());
		sc.pause();
		main.resume();
		App.idle(1);
		assertEquals("Home", m._devnamelbl.getText());
		device.close();
	}

	/** A touch reaches only a view on screen. */
	private static void touch(View v) {
		assertTrue(v.isShown());
		v.performClick();
		App.idle(1);
	}
}
