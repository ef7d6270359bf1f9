package cyrovik.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import device.Thermostat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DirectCoolerTest {
	@Test
	public void coolerIsRecognisedAndItsPumpToggles() throws Exception {
		Thermostat device = App.direct("00:00:00:00:00:00", 2, "Thermostat");
		device.onoff = 1;
		main_2 m = main_2.mostCurrent;
		App.waitFor(() -> m._statuslbl.getText().equals(App.DIRECT) && App.shows(m._sticon1, "Fan-low-on.png"), 10);
		// The device type stored for this MAC is expected to be "2", the fanround the device was
		// created with.
		assertEquals("2", main_2._dbs._gettypebymac("00:00:00:00:00:00"));
		assertTrue(App.shows(m._actionbtn, "pumpbtn.png") && App.shows(m._sticon4, "pump-off.png"));

		App.click(m._actionbtn);
		assertEquals(1, device.coolheat);
		assertTrue(App.shows(m._sticon4, "pump-on.png"));
		App.click(m._speedbtn);
		App.click(m._speedbtn);
		// Two speed clicks bring the device's speed to 3.
		assertEquals(3, device.speed);
		App.idle(4);
		assertTrue(App.shows(m._sticon3, "Fan-Auto-on.png") && App.shows(m._sticon4, "pump-on.png"));

		device.fanRuns = false; // speed reported without the +10: the fan is off, the speed button does nothing
		App.waitFor(() -> App.shows(m._sticon3, "Fan-Auto-off.png") && App.shows(m._sticon1, "Fan-low-off.png"), 5);
		App.click(m._speedbtn);
		assertEquals(3, device.speed);
	}
}
