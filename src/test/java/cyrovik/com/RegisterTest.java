/*
 * Lets two devices answer in turn and answers the registration dialog for each. The positive
 * button stores the first under id 1, with its MAC and the name given to App.direct, and shows
 * that name in the label. The neutral button leaves the second device out of the store and leaves
 * id 1 unchanged.
 */
package cyrovik.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import device.Thermostat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
	static final String QUESTION = "\u062b\u0628\u062a \u062a\u0631\u0645\u0648\u0633\u062a\u0627\u062a \u062c\u062f\u06cc\u062f";

	/** Waits for the question whether to register the answering device, answers it, returns the message that follows. */
	static String answer(int button) {
		// The latest dialog must carry this title; an earlier dialog with it no longer counts once
		// another dialog has opened.
		App.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& QUESTION.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()), 10);
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		App.idle(1);
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void newDeviceIsRegisteredUnderTheWifiNameOrNot() throws Exception {
		Thermostat first = App.direct("5C:CF:7F:00:00:01", 3, "Thermostat-Kitchen");
		assertEquals("\u062a\u0631\u0645\u0648\u0633\u062a\u0627\u062a \u062c\u062f\u06cc\u062f \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u062b\u0628\u062a \u0634\u062f.",
				answer(DialogInterface.BUTTON_POSITIVE));
		assertEquals("Thermostat-Kitchen", main_2._dbs._getnamebyid("1"));
		assertEquals("5C:CF:7F:00:00:01", main_2._dbs._getmacbyid("1"));
		assertEquals("Thermostat-Kitchen", main_2.mostCurrent._devnamelbl.getText());

		first.close();
		Thermostat second = new Thermostat("5C:CF:7F:00:00:02", 3);
		second.listenUdp(81);
		assertEquals("\u062a\u0631\u0645\u0648\u0633\u062a\u0627\u062a \u062b\u0628\u062a \u0646\u0634\u062f!!", answer(DialogInterface.BUTTON_NEUTRAL));
		assertEquals("5C:CF:7F:00:00:01", main_2._dbs._getmacbyid("1"));
		// _getnamebymac gives the string "null", not a Java null, for a MAC that is not stored.
		assertEquals("null", main_2._dbs._getnamebymac("5C:CF:7F:00:00:02"));
		second.close();
	}
}
