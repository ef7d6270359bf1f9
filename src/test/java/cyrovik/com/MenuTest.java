/*
 * Opens the main_2 menu with two stored devices: the connected one and one added straight to the
 * store. It checks that the list marks the current device with a green border, that clicking the
 * other row switches _espmac and the name label to it and moves the border, and that the settings
 * button starts the settings activity.
 */
package cyrovik.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

import device.Thermostat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * Reads the stroke colour of child i's background, which must be a GradientDrawable or the
	 * cast throws.
	 */
	static int border(ViewGroup holder, int i) {
		return shadowOf((GradientDrawable) holder.getChildAt(i).getBackground()).getStrokeColor();
	}

	@Test
	public void menuListsTheDevicesAndSwitchesThem() throws Exception {
		Thermostat device = App.direct("00:00:00:00:00:00", 3, "Thermostat");
		main_2 m = main_2.mostCurrent;
		main_2._dbs._adddevice("5C:CF:7F:00:00:02", "Office");
		m._menubar.getObject().performClick();
		App.idle(1);
		ViewGroup holder = m._deviceholder.getPanel().getObject();
		assertEquals(2, holder.getChildCount());
		assertEquals(Color.GREEN, border(holder, 0));
		assertEquals(Color.WHITE, border(holder, 1));

		holder.getChildAt(1).performClick();
		assertEquals("5C:CF:7F:00:00:02", main_2._espmac);
		assertEquals("Office", m._devnamelbl.getText());
		assertEquals(Color.WHITE, border(holder, 0));
		assertEquals(Color.GREEN, border(holder, 1));

		m._settingsbtn.getObject().performClick();
		assertEquals(settings.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
		device.close();
	}
}
