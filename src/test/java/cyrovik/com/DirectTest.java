/*
 * Drives main_2 against a Thermostat from App.direct. After the status reads App.DIRECT, it clicks
 * the power, fan speed, mode and temperature buttons. The device's fields are checked right after
 * each click, and the screen's icons, labels and fan bar after a wait. Once power is off, clicks
 * must not change the device, and closing the device must bring back App.NOT_CONNECTED and reset
 * the icons.
 */
package cyrovik.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import device.Thermostat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DirectTest {
	@Test
	public void thermostatOverUdp() throws Exception {
		Thermostat device = App.direct("00:00:00:00:00:00", 3, "Thermostat");
		main_2 m = main_2.mostCurrent;
		App.waitFor(() -> m._statuslbl.getText().equals(App.DIRECT), 10);
		assertTrue(App.shows(m._directicon, "wifi-on.png"));
		assertEquals("22", m._curtemp.getText());
		assertEquals("24", m._setpointlbl.getText());
		assertTrue(App.shows(m._pwrbtn, "offbtn.png"));

		App.click(m._pwrbtn);
		assertEquals(1, device.onoff);
		assertTrue(App.shows(m._pwrbtn, "onbtn.png"));
		App.waitFor(() -> App.shows(m._pwrbtn, "onbtn.png") && App.shows(m._sticon4, "compress-on.png"), 5);
		assertTrue(App.shows(m._sticon2, "heating.png"));
		assertEquals(33, m._fanspeedbar._bar.getProgress());

		App.click(m._speedbtn);
		App.click(m._actionbtn);
		App.click(m._uptemp);
		assertEquals(2, device.speed);
		assertEquals(2, device.coolheat);
		assertEquals(25, device.setpoint);
		// The fan bar and labels follow the device only later, so the clicks above are checked on
		// the device first and on screen after this idle; the bar goes from 33 to 66 once
		// device.speed is 2.
		App.idle(4);
		assertEquals(66, m._fanspeedbar._bar.getProgress());
		assertTrue(App.shows(m._sticon3, "fanmode.png"));
		assertEquals("25", m._setpointlbl.getText());

		App.click(m._pwrbtn);
		assertEquals(0, device.onoff);
		assertTrue(App.shows(m._pwrbtn, "offbtn.png"));
		App.idle(4);
		// Power is off now, so these two clicks must leave the setpoint at 25 and the speed at 2,
		// as asserted below.
		App.click(m._lowtemp);
		App.click(m._speedbtn);
		assertEquals(25, device.setpoint);
		assertEquals(2, device.speed);

		device.close();
		App.waitFor(() -> m._statuslbl.getText().equals(App.NOT_CONNECTED), 25);
		assertTrue(App.shows(m._directicon, "wifi-off.png"));
		assertTrue(App.shows(m._speedbtn, "fanbtn0.png"));
		assertTrue(App.shows(m._actionbtn, "modebtn0.png"));
	}
}
