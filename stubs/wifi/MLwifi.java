// Stand-in for the MLwifi library: the phone's Wi-Fi and mobile-data state from Android's managers.
package wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import anywheresoftware.b4a.BA;

public class MLwifi {
	private static WifiManager wifi() {
		return (WifiManager) BA.applicationContext.getSystemService(Context.WIFI_SERVICE);
	}

	private static ConnectivityManager connectivity() {
		return (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	public boolean isWifiEnabled() {
		return wifi().isWifiEnabled();
	}

	/** The connected network's name, without Android's quotes. */
	public static String WifiSSID() {
		String ssid = wifi().getConnectionInfo().getSSID();
		return ssid == null || ssid.equals(WifiManager.UNKNOWN_SSID) ? "" : ssid.replace("\"", "");
	}

	public boolean isMobileConnected() {
		NetworkInfo n = connectivity().getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		return n != null && n.isConnected();
	}

	public String ActiveNetworkTypeName() {
		NetworkInfo n = connectivity().getActiveNetworkInfo();
		return n == null ? "" : n.getTypeName();
	}

	/** Joins the configured network of that name. */
	public void connectWifiAP(String ssid) {
		for (WifiConfiguration c : wifi().getConfiguredNetworks()) {
			if (("\"" + ssid + "\"").equals(c.SSID)) {
				wifi().enableNetwork(c.networkId, true);
				wifi().reconnect();
			}
		}
	}

	public static class MLWifiScanner {
		public String wifis = "";

		public void updateWifiList(BA ba) {
			StringBuilder sb = new StringBuilder();
			for (ScanResult r : wifi().getScanResults())
				sb.append(r.SSID).append('\n');
			wifis = sb.toString();
		}

		public void stopScan(BA ba) {
		}
	}
}
