/*
 * Runs the tab bar, Wi-Fi and two progress-view libraries under Robolectric through a BA whose
 * subs come from Caller. That way, events the libraries raise land in Caller and are recorded in
 * event. The two view tests share place, which mimics a designer layout and returns a 300x300
 * render so that single pixels can be checked.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.jalle007.wificonnect.WiFiConnect;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import calranix.arcProgressMasterWrapper;
import de.torviro.MaterialCircleProgressWrapper;
import net.meldenex.tabbar.TabBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The four library classes, called as a B4A program calls them. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
	/**
	 * The last tab event, written by Caller as "index changed".
	 */
	static String event;

	public static class Caller {
		/**
		 * The sub name is the lower-cased event name given at Initialize ("Tabs") plus
		 * _tabclicked, which is how the raised event finds it.
		 */
		public static void _tabs_tabclicked(int index, boolean changed) {
			event = index + " " + changed;
		}
	}

	private final BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "test", "test.Caller");
	{
		// Loading Caller's subs into ba lets the libraries raise events into Caller.
		ba.loadHtSubs(Caller.class);
	}

	@Test
	public void tabBar() {
		TabBar tabs = new TabBar();
		tabs.Initialize(ba, "Tabs");
		tabs.SetTabColors_Selected(Color.RED);
		for (String t : new String[] { "Wi-Fi", "Router", "Devices" })
			tabs.AddTab(t, 14, null, null, null, null, 0);
		// The first child of the bar is the row that holds the tab views in the order they were
		// added.
		ViewGroup row = (ViewGroup) tabs.getObject().getChildAt(0);
		row.getChildAt(2).performClick();
		assertEquals(2, tabs.GetCurrentTab());
		// Index 2 differs from the current tab, so changed is true.
		assertEquals("2 true", event);
		assertSame(Typeface.DEFAULT_BOLD, ((TextView) row.getChildAt(2)).getTypeface());
		assertSame(Typeface.DEFAULT, ((TextView) row.getChildAt(0)).getTypeface());
		row.getChildAt(2).performClick();
		// Clicking the tab that is already current still raises the event, with changed false.
		assertEquals("2 false", event);
		tabs.SetCurrentTab(1, true);
		assertEquals("1 true", event);
		assertSame(Typeface.DEFAULT, ((TextView) row.getChildAt(2)).getTypeface());
		tabs.SetTabState(0, false);
		assertFalse(tabs.GetTabState(0));
		// The test expects tab 1, the current one, to use the colour given by
		// SetTabColors_Selected.
		assertEquals(Color.RED, tabs.GetTabPanelColor(1));
	}

	@Test
	public void wiFiConnect() throws Exception {
		WiFiConnect wifi = new WiFiConnect();
		wifi.setWifiEnabled(ba, false);
		assertEquals(WiFiConnect.WIFI_STATE_DISABLED, wifi.getWifiState(ba));
		wifi.setWifiEnabled(ba, true);
		assertEquals(WiFiConnect.WIFI_STATE_ENABLED, wifi.getWifiState(ba));
		// The WEP key is stored unquoted in wepKeys[0], while the WPA SSID and key are wrapped in
		// double quotes.
		wifi.ConnectToSSID(ba, WiFiConnect.WIFI_WEP, "Cafe", "0123456789");
		wifi.ConnectToSSID(ba, WiFiConnect.WIFI_WPA, "Home", "secret");
		java.util.List<WifiConfiguration> nets = wifi.getConfiguredNetworks(ba);
		assertEquals("0123456789", nets.get(0).wepKeys[0]);
		WifiConfiguration home = nets.get(1);
		assertEquals("\"Home\"", home.SSID);
		assertEquals("\"secret\"", home.preSharedKey);
		WifiManager wm = (WifiManager) ba.context.getSystemService(Context.WIFI_SERVICE);
		// The network enabled last is Home, with the flag that disables the others set.
		assertEquals(Pair.create(home.networkId, true), shadowOf(wm).getLastEnabledNetwork());
		wifi.DisconnectFromSSID(ba, "Home");
		nets = wifi.getConfiguredNetworks(ba);
		// Disconnecting by SSID removes the configuration itself, so only Cafe remains.
		assertEquals(1, nets.size());
		assertEquals("\"Cafe\"", nets.get(0).SSID);
		// a saved network joined again with a new key: the entry with that key is the one enabled
		wifi.ConnectToSSID(ba, WiFiConnect.WIFI_WEP, "Cafe", "9876543210");
		// Joining Cafe again adds a second entry at index 1 rather than editing the first one.
		WifiConfiguration cafe = wifi.getConfiguredNetworks(ba).get(1);
		assertEquals("9876543210", cafe.wepKeys[0]);
		assertEquals(Pair.create(cafe.networkId, true), shadowOf(wm).getLastEnabledNetwork());
	}

	/** Places the view as a layout does: a base panel at 20,30 200x200, then _initialize and DesignerCreateView. */
	private Bitmap place(Common.DesignerCustomView v, String name, Runnable properties) {
		PanelWrapper parent = new PanelWrapper(), base = new PanelWrapper();
		parent.Initialize(ba, "");
		base.Initialize(ba, "");
		// The base's centre lands at 120,130. The pixels checked below lie 90 px to either side of
		// it, at x 30 and 210.
		parent.AddView(base.getObject(), 20, 30, 200, 200);
		v._initialize(ba, null, name);
		v.DesignerCreateView(base, new LabelWrapper(), new Map());
		properties.run();
		ViewGroup p = parent.getObject();
		p.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		p.layout(0, 0, 300, 300);
		assertEquals(1, p.getChildCount());
		// DesignerCreateView leaves exactly one child in the parent, and that child is not the
		// base panel, so the view has taken the base's place.
		assertNotEquals(base.getObject(), p.getChildAt(0));
		Bitmap b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		p.draw(new Canvas(b));
		return b;
	}

	@Test
	public void arcProgressMaster() {
		arcProgressMasterWrapper arc = new arcProgressMasterWrapper();
		Bitmap b = place(arc, "arc", () -> {
			arc.setStrokeWidth(20);
			arc.setFinishedStrokeColor(Color.RED);
			arc.setUnfinishedStrokeColor(Color.BLUE);
			arc.setMax(200);
			arc.setProgress(100);
		});
		assertEquals(20, arc.getLeft());
		// The view inherits the base's position and size.
		assertEquals(200, arc.getHeight());
		// the arc runs clockwise from the lower left: half of it reaches the top
		assertEquals(Color.RED, b.getPixel(30, 130));
		assertEquals(Color.BLUE, b.getPixel(210, 130));
	}

	@Test
	public void materialCircleProgress() {
		MaterialCircleProgressWrapper circle = new MaterialCircleProgressWrapper();
		Bitmap b = place(circle, "circle", () -> {
			circle.setProgressStrokeWidth(20);
			circle.setProgressColor(Color.RED);
			circle.setProgress(50);
		});
		assertEquals(30, circle.getTop());
		// the ring fills clockwise from the top: half of it is the right side
		assertEquals(Color.RED, b.getPixel(210, 130));
		// With progress 50, the left half of the ring stays unfilled.
		assertNotEquals(Color.RED, b.getPixel(30, 130));
	}
}
