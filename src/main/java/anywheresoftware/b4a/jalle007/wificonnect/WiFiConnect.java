package anywheresoftware.b4a.jalle007.wificonnect;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import anywheresoftware.b4a.BA;

import java.util.List;

@BA.ShortName("WiFiConnect")
@BA.Version(1.2f)
@BA.Author("LibraryAuthor")
public class WiFiConnect {
    
    private static final double version = 1.2;
    
    /**
     * WiFi security types - WEP WPA and Open 
     */
    public static int WIFI_WEP = 1;
    public static int WIFI_WPA = 2;
    public static int WIFI_OPEN = 0;
    
    /**
     * WiFi states
     */
	public static int WIFI_STATE_DISABLED = WifiManager.WIFI_STATE_DISABLED;
	public static int WIFI_STATE_DISABLING = WifiManager.WIFI_STATE_DISABLING;
	public static int WIFI_STATE_ENABLED = WifiManager.WIFI_STATE_ENABLED;
	public static int WIFI_STATE_ENABLING = WifiManager.WIFI_STATE_ENABLING;
	public static int WIFI_STATE_FAILED = -1;
	public static int WIFI_STATE_UNKNOWN = WifiManager.WIFI_STATE_UNKNOWN;


    /**
     * Connect to SSID immediately and save it to configured networks  
     * @param WiFiSecurityType - /WEP/WPA/OPEN/
     * @param SSID - network SSID
     * @param Key - WEP or WPA Key
     */
    public void ConnectToSSID(BA ba, int WiFiSecurityType, String SSID, String Key) throws Exception{
            
        WifiConfiguration conf = new WifiConfiguration();
        // The SSID is stored in double quotes because Android reads an unquoted SSID as hex. For
        // example, MyNet is stored as "MyNet" with the quotes kept.
        conf.SSID = "\"" + SSID + "\"";
        
        // The cases use the literals 0, 1 and 2, which match WIFI_OPEN, WIFI_WEP and WIFI_WPA. Any
        // other value adds the network with no security fields set.
        switch (WiFiSecurityType){
        case 0: 
            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            break;
            
        case 1: 
            // A key made only of hex digits goes in raw as a hex WEP key. Anything else, including
            // an empty key, is quoted and read as ASCII. A null Key throws here.
            if (Key.matches("^[0-9a-fA-F]+$")) {
                conf.wepKeys[0] = Key;
            } else {
                conf.wepKeys[0] = "\"" + Key + "\"";
            }
            conf.wepTxKeyIndex = 0;
            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            break;
            
        case 2: 
            conf.preSharedKey = "\"" + Key + "\"";
            break;
        
        }
        

        
        // System service which helps us to manage WIFI
        WifiManager wifiManager = (WifiManager)ba.context.getSystemService(Context.WIFI_SERVICE);
        //Add created wifi configuration in the list
        int networkId = wifiManager.addNetwork(conf);
        //Get all configured wifi.
        List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();

        // The network was already added above, so it stays saved even when this throws.
        if(list==null)throw new Exception("No configured networks found!");
        for( WifiConfiguration i : list ) {
        	// Only the entry just added is enabled, not an older one saved with the same SSID. If
        	// none matches, the method returns without connecting.
        	if(i.networkId == networkId) {
        		wifiManager.disconnect();
        		// Passing true disables the other saved networks, so the device joins this one on
        		// reconnect.
        		wifiManager.enableNetwork(i.networkId, true);
        		wifiManager.reconnect();             
        	    break;
        	  }
        	}

    }
    
    /**
     * Disconnect & forget SSID
     * @param SSID - network SSID
     */
    public void DisconnectFromSSID(BA ba, String SSID) throws Exception{
        
        WifiConfiguration conf = new WifiConfiguration();
        WifiManager wifiManager = (WifiManager) ba.context.getSystemService(Context.WIFI_SERVICE);

        conf.SSID = "\"" + SSID + "\"";
        // Look up the saved network id for this SSID
        List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
        // If nothing matches, networkId keeps the value set by the WifiConfiguration constructor,
        // and the current network is left alone.
        if (list != null) {
            for (WifiConfiguration i : list) {
                if (i.SSID != null && i.SSID.equals(conf.SSID)) {
                    conf.networkId = i.networkId;
                    break;
                }
            }
        }
        if (conf.networkId == -1) return;
        wifiManager.removeNetwork(conf.networkId);
        wifiManager.disconnect();
        wifiManager.disableNetwork(conf.networkId);
    }
    
    /**
     * Returns a list of the configured networks
     */
    public List<WifiConfiguration> getConfiguredNetworks (BA ba){
    	WifiManager wifi = (WifiManager) ba.context.getSystemService(Context.WIFI_SERVICE);
    	return wifi.getConfiguredNetworks();
    	
    }  
    
    /**
     * Enable or disable WiFi
     * @param state - maps to android.net.wifi.WifiManager#setWifiEnabled(boolean)
     */
    public void setWifiEnabled(BA ba, boolean state){
        
        WifiManager wifi = (WifiManager) ba.context.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(state);
    }
    
    public boolean getWifiEnabled(BA ba){
        WifiManager wifi = (WifiManager) ba.context.getSystemService(Context.WIFI_SERVICE);
        return wifi.isWifiEnabled();
    }
    
    /**
     * Return current wifi state
     * maps to android.net.wifi.WifiManager#getWifiState()
     * one of:
	 *  WIFI_STATE_DISABLED
	 *  WIFI_STATE_DISABLING
	 *  WIFI_STATE_ENABLED
	 *  WIFI_STATE_ENABLING
	 *  WIFI_STATE_FAILED
	 *  WIFI_STATE_UNKNOWN
     */
    public int getWifiState(BA ba){
        WifiManager wifi = (WifiManager) ba.context.getSystemService(Context.WIFI_SERVICE);
        return wifi.getWifiState();
    }
    
    public double getVersion(){
    	return version;
    }
  }
