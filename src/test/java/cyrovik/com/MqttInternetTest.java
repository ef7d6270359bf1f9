/*
 * Reaches the device only through the MQTT broker at localhost:1883; App.phone and App.start run
 * after the device has connected. The test then waits for App.INTERNET, the internet icon on and
 * the direct icon off. Device fields are waited for rather than asserted at once, since each click
 * reaches the device through the broker.
 */
package cyrovik.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import device.Thermostat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Needs the broker on this machine (.ci/run starts it); the device is reachable only through it. */
@RunWith(RobolectricTestRunner.class)
public class MqttInternetTest {
	@Test
	public void deviceThroughTheBroker() throws Exception {
		Thermostat device = new Thermostat("00:00:00:00:00:00", 3);
		device.connectMqtt("tcp://localhost:1883");
		App.phone("Thermostat", true);
		App.start();
		main_2 m = main_2.mostCurrent;
		App.waitFor(() -> m._statuslbl.getText().equals(App.INTERNET), 15);
		assertTrue(App.shows(m._internet, "internet_on.png") && App.shows(m._directicon, "wifi-off.png"));
		assertEquals("22", m._curtemp.getText());

		App.click(m._pwrbtn);
		App.waitFor(() -> device.onoff == 1 && App.shows(m._pwrbtn, "onbtn.png"), 5);
		App.click(m._uptemp);
		App.waitFor(() -> device.setpoint == 25, 2);
		device.close();
	}
}
