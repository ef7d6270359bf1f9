/*
 * Runs as an Android background service that keeps a process-wide link to a temperature and fan
 * device, reaching it over UDP on the device's own network or over MQTT through an internet
 * broker. A three-second timer polls the device through _sendcmd, which picks the transport from
 * the connection flags held in main. Replies from either channel reset a missed-reply counter and
 * go to _updateui, which parses the JSON state into main's fields and calls main's update subs.
 * onCreate must set mostCurrent and processBA before any handler runs, because every handler
 * reaches main and the event loop through them. A resumable sub separately probes the broker's TCP
 * port and keeps the internet flag current.
 */
package cyrovik.com;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4j.objects.MqttAsyncClientWrapper;

public class starter extends  android.app.Service{
	/**
	 * Broadcast receiver that starts this service, passing on the received intent so the start
	 * logic can see what triggered it.
	 */
	public static class starter_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (starter) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, starter.class);
			// The original intent travels as an extra under the runtime's internal key; a null
			// intent simply starts the service without one.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, true, BA.class);
		}

	}
    /**
     * Set in onCreate and read by every static handler to reach the main_2 instance through _main.
     */
    static starter mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is static, so this block runs once per process; a re-created service reuses
        // the existing BA, its loaded subs and its process globals.
        if (processBA == null) {
		processBA = new BA(this, null, null, "cyrovik.com", "cyrovik.com.starter");
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "SHELL", false);			
		}
        try {
            // Process globals of main_2 are initialized by reflection before any event fires; a
            // missing class or method becomes a RuntimeException that stops the service from
            // starting.
            Class.forName(BA.applicationContext.getPackageName() + ".main_2").
                getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Loads the handler methods by name into htSubs, which handleStart later searches for
        // service_start.
        processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "cyrovik.com.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        // Raises the service_create event, which runs _service_create to open the UDP socket,
        // start the timer and connect MQTT.
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the helper returns false, the start is deferred: a queued runnable later raises
    	// service_create and the start event once layouts are ready, then removes itself from the
    	// wait list.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
				handleStart(intent);
			}}))
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
			public void run() {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Service (starter) Create **");
                processBA.raiseEvent(null, "service_create");
                handleStart(intent);
                ServiceHelper.StarterHelper.removeWaitForLayout();
			}});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY tells Android not to re-create the service on its own after it is
		// killed for memory.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
        
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	// The service_start sub is looked up reflectively, so the intent is wrapped and passed
    	// only when the sub declares parameters; with no such sub, nothing is raised.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
	@Override
	public void onDestroy() {
        super.onDestroy();
		// Only the base class teardown runs here; service_destroy is not raised and the timer,
		// sockets and MQTT client are left as they are.
		BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Ticks every 3000 ms once _service_create enables it and drives both polling and the missed-reply
 * count.
 */
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
public static anywheresoftware.b4a.objects.SocketWrapper.UDPSocket _udpsocket1 = null;
public static anywheresoftware.b4a.samples.httputils2.httpjob _j = null;
/**
 * Its topic for both subscribe and publish is the device MAC stored in main, so it has a
 * meaningful target only after a "mac" reply has set that field.
 */
public static MqttAsyncClientWrapper _mqttclient = null;
public static MqttAsyncClientWrapper.MqttConnectOptionsWrapper _mqttclientconnectionoptions = null;
public static String _espip = "";
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public main_2 _main = null;
public cyrovik.com.settings _settings = null;
/**
 * Sends the poll request over UDP only, whatever the current connection flags are.
 */
public static String  _checklocalesp() throws Exception{
_udpenviastring("{'cmd':'gmc'}");
anywheresoftware.b4a.keywords.Common.LogImpl("55111810","CheckLocalESP Fired",0);
return "";
}
public static Common.ResumableSubWrapper  _checkserver00() throws Exception{
// Starts the broker probe loop; the wrapper is returned right away while the loop keeps running
// through timer and socket callbacks.
ResumableSub_checkserver00 rsub = new ResumableSub_checkserver00(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static String  _mqttclient_connected(boolean _success) throws Exception{
// On success the service switches main to internet mode, subscribes to the device's MAC topic at
// QoS 1 and clears the missed-reply count; a failed connect changes nothing here.
if (_success) { 
mostCurrent._main._disconn_count = 0;
_mqttclient.Subscribe(mostCurrent._main._espmac,(int) (1));
mostCurrent._main._isconnected_internet = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._main._isconnected_local = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"updateStatus");
 };
return "";
}
public static String  _mqttclient_disconnected() throws Exception{
mostCurrent._main._isconnected_internet = anywheresoftware.b4a.keywords.Common.False;
// The internet flag was just cleared, so this branch runs on each disconnect: main refreshes its
// status and a reconnect starts with the stored options.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._isconnected_internet)) {
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"updateStatus");
_mqttclient.Connect2(_mqttclientconnectionoptions.getObject());
 }
;
return "";
}
public static String  _mqttclient_messagearrived(String _topic,byte[] _payload) throws Exception{
String _payloadstr = "";
// The payload is decoded as UTF-8; a message equal to the poll request is the app's own publish
// echoed back on the subscribed topic, so it does not count as a device reply.
_payloadstr = anywheresoftware.b4a.keywords.Common.BytesToString(_payload,(int) (0),_payload.length,"UTF8");
// any answer other than the poll request itself shows the device is alive
if ((_payloadstr).equals("{'cmd':'gmc'}") == false) { 
mostCurrent._main._disconn_count = 0;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("54653061",_payloadstr,0);
_updateui(_payloadstr);
return "";
}
public static String  _process_globals() throws Exception{
// Every shared object is created here but none is usable until _service_create initializes it.
_timer1 = new anywheresoftware.b4a.objects.Timer();
_udpsocket1 = new anywheresoftware.b4a.objects.SocketWrapper.UDPSocket();
_j = new anywheresoftware.b4a.samples.httputils2.httpjob();
_mqttclient = new MqttAsyncClientWrapper();
_mqttclientconnectionoptions = new MqttAsyncClientWrapper.MqttConnectOptionsWrapper();
// the device's address on its own Wi-Fi network
_espip = "192.168.4.1";
return "";
}
public static String  _restartmqtt() throws Exception{
// Re-subscribes only while in internet mode; when the flag is false, nothing is done.
if (mostCurrent._main._isconnected_internet) { 
_mqttclient.Subscribe(mostCurrent._main._espmac,(int) (1));
 };
return "";
}
public static String  _sendcmd(String _cmd) throws Exception{
// The internet flag picks the transport: with it set and the client connected the command is
// published; with it set but disconnected only a connect is started and this command is not sent;
// otherwise it goes out as UDP to the device's local address.
if (mostCurrent._main._isconnected_internet) { 
if (_mqttclient.getConnected()) { 
_mqttclient.Publish(mostCurrent._main._espmac,_cmd.getBytes("UTF8"));
 }else {
_mqttclient.Connect();
 };
 }else {
_udpenviastring(_cmd);
anywheresoftware.b4a.keywords.Common.LogImpl("55242890",_cmd,0);
 };
return "";
}
public static String  _service_create() throws Exception{
// Binds the UDP socket to local port 8000 with a receive buffer of 8000 bytes; packets then arrive
// through _udp_packetarrived under the "UDP" prefix.
_udpsocket1.Initialize(processBA,"UDP",0,8000);
_timer1.Initialize(processBA,"Timer1",(long) (3000));
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_checkserver00();
_j._initialize(processBA,"j",starter.getObject());
_mqttclientconnectionoptions.Initialize("","");
// MQTT events arrive under the "mqttClient" prefix, matching the handler names in this service.
_mqttclient.Initialize(processBA,"mqttClient","tcp://broker.example:1883","");
_mqttclient.Connect2(_mqttclientconnectionoptions.getObject());
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
public static String  _timer1_tick() throws Exception{
// Called on each tick so the service does not stay in the automatic foreground state.
mostCurrent._service.StopAutomaticForeground();
// A counter starting at 0 climbs by one per tick to 5; the next tick, about 18 seconds without a
// reply, marks the device absent and offline locally, and repeats that on each later tick until a
// reply resets the counter.
if (mostCurrent._main._disconn_count<5) { 
mostCurrent._main._disconn_count++;
 }else {
mostCurrent._main._isconnected_local = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._main._isdevice_exist = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"updateStatus");
 };
// poll the device for its current state
_sendcmd("{'cmd':'gmc'}");
return "";
}
public static String  _udp_packetarrived(anywheresoftware.b4a.objects.SocketWrapper.UDPSocket.UDPPacket _udppackt) throws Exception{
String _payloadstr = "";
// Any UDP packet proves the device is reachable locally, so the counter is cleared and the mode
// switches from internet to local.
mostCurrent._main._disconn_count = 0;
// Only the packet's own range is decoded, using its offset and length instead of the whole receive
// buffer.
_payloadstr = anywheresoftware.b4a.keywords.Common.BytesToString(_udppackt.getData(),_udppackt.getOffset(),_udppackt.getLength(),"UTF8");
mostCurrent._main._isconnected_local = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._main._isconnected_internet = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("55373961",""+_payloadstr+"",0);
_updateui(_payloadstr);
return "";
}
public static String  _udpenviastring(String _cmd) throws Exception{
anywheresoftware.b4a.objects.SocketWrapper.UDPSocket.UDPPacket _udppckt = null;
_udppckt = new anywheresoftware.b4a.objects.SocketWrapper.UDPSocket.UDPPacket();
// Commands are UTF-8 bytes sent to port 81 at the fixed device address set in _process_globals.
_udppckt.Initialize(_cmd.getBytes("UTF8"),_espip,81);
_udpsocket1.Send(_udppckt);
return "";
}
public static String  _updateui(String _jstring) throws Exception{
anywheresoftware.b4a.objects.collections.Map _devmap = null;
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
String _cmd = "";
String _mac = "";
String _curstemp = "";
String _curspeed = "";
byte _onoff = 0;
_devmap = new anywheresoftware.b4a.objects.collections.Map();
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_jstring);
// The payload must be a JSON object; anything else makes the parser throw before any field of main
// changes.
_devmap = _json.NextObject();
// Messages without a "cmd" key, or whose cmd is not "mac", leave main untouched.
if (_devmap.ContainsKey((Object)("cmd"))) { 
_cmd = BA.ObjectToString(_devmap.Get((Object)("cmd")));
_mac = BA.ObjectToString(_devmap.Get((Object)("val")));
if ((_cmd).equals("mac")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._main.getObject()),"addNewDevice",(Object)(_mac));
mostCurrent._main._isdevice_exist = anywheresoftware.b4a.keywords.Common.True;
// This MAC becomes the MQTT topic used by _sendcmd, _restartmqtt and the connect handler.
mostCurrent._main._espmac = _mac;
_curstemp = BA.ObjectToString(_devmap.Get((Object)("curstemp")));
// The value is parsed as a double and truncated toward zero, so "24.7" gives 24.
mostCurrent._main._curvtemp = (int) (Double.parseDouble(_curstemp));
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"update_tempInd");
mostCurrent._main._curround = (int) (BA.ObjectToNumber(_devmap.Get((Object)("fanround"))));
// unknown device type: a fan round of 2 identifies a cooler, anything else a thermostat
if (mostCurrent._main._devtype==0) { 
if (mostCurrent._main._curround==2) { 
mostCurrent._main._devtype = mostCurrent._main._type_cooler;
mostCurrent._main._dbs._updatedevtypebymac(mostCurrent._main._type_cooler,_mac);
 }else {
mostCurrent._main._devtype = mostCurrent._main._type_thermostate;
mostCurrent._main._dbs._updatedevtypebymac(mostCurrent._main._type_thermostate,_mac);
 };
 };
_curspeed = BA.ObjectToString(_devmap.Get((Object)("curspeed")));
// speeds above 10 mean the fan is running; the real speed is the value minus 10
if ((double)(Double.parseDouble(_curspeed))>10) { 
mostCurrent._main._fanis_on = anywheresoftware.b4a.keywords.Common.True;
// For example "13" marks the fan on and leaves speed 3; "7" marks it off with speed 7.
_curspeed = BA.NumberToString((double)(Double.parseDouble(_curspeed))-10);
 }else {
mostCurrent._main._fanis_on = anywheresoftware.b4a.keywords.Common.False;
 };
mostCurrent._main._curspeed = (int) (Double.parseDouble(_curspeed));
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"update_speedInd");
_onoff = (byte) (int) (BA.ObjectToNumber(_devmap.Get((Object)("onoff"))));
// values above 1 mean the compressor is on; the on/off state is the value minus 2
if (_onoff>1) { 
// For example 3 gives on/off 1 with the compressor on, while 1 gives on/off 1 with the compressor
// off.
mostCurrent._main._curonoff = (byte) (_onoff-2);
mostCurrent._main._curcomponoff = 1;
 }else {
mostCurrent._main._curonoff = _onoff;
mostCurrent._main._curcomponoff = 0;
 };
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"update_onoff");
if (mostCurrent._main._devtype==mostCurrent._main._type_thermostate) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"update_compressor");
 };
mostCurrent._main._curtemp_int = (int) (BA.ObjectToNumber(_devmap.Get((Object)("curtemp"))));
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"update_curtempInd");
if (mostCurrent._main._devtype==mostCurrent._main._type_cooler) { 
// The same "curcoolheat" key is read as the pump state for a cooler and as the mode for every
// other device type.
mostCurrent._main._curpump = (int) (BA.ObjectToNumber(_devmap.Get((Object)("curcoolheat"))));
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"update_curpump");
 }else {
mostCurrent._main._curmod = (int) (BA.ObjectToNumber(_devmap.Get((Object)("curcoolheat"))));
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"update_curmod");
 };
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"updateStatus");
 };
 };
return "";
}
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _exception,String _version) throws Exception{
return anywheresoftware.b4a.keywords.Common.True;
}
public static void _client_connected(boolean _success) throws Exception{
}
// Probes the MQTT broker port every two seconds and updates the internet connection status.
public static class ResumableSub_checkserver00 extends BA.ResumableSub {
/**
 * The parent is kept but the loop reaches the service only through static fields.
 */
public ResumableSub_checkserver00(cyrovik.com.starter parent) {
this.parent = parent;
}
cyrovik.com.starter parent;
anywheresoftware.b4a.objects.SocketWrapper _client = null;
boolean _successful = false;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    // Each call advances the state machine until it must wait; it returns at the connect wait and
    // at the sleep, and resume is called again with the result.
    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// State 10 is overwritten at once, so each pass goes on to the probe in state 3.
this.state = 10;
this.state = 3;

case 3:
this.state = 4;
_client = new SocketWrapper();
_client.Initialize("client");
// A fresh socket per pass tries the broker's port with a 2000 ms timeout; the outcome arrives as
// the client_connected event.
_client.Connect(processBA,"broker.example",1883,2000);
anywheresoftware.b4a.keywords.Common.WaitFor("client_connected", processBA, this, null);
// The connect result resumes in state 11, which stores it and moves on to state 4.
this.state = 11;
return;

case 4:
this.state = 9;
if (_successful) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
starter.mostCurrent._main._isconnected_internet = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(starter.mostCurrent._main.getObject()),"updateStatus");
// Only a successful probe opens a connection, so only that branch closes the socket.
_client.Close();
 if (true) break;

case 8:
this.state = 9;
starter.mostCurrent._main._isconnected_internet = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(starter.mostCurrent._main.getObject()),"updateStatus");
 if (true) break;

case 9:
this.state = 1;
// After a 2000 ms pause the loop resumes in state 12 and returns to state 1, so probes repeat at
// least every two seconds plus the connect time.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (2000));
this.state = 12;
return;
case 12:
this.state = 1;
;
 if (true) break;
case 10:
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;

case 11:
this.state = 4;
// The first event argument is the connect outcome reported by the socket.
_successful = (Boolean) result[0];
;

            }
        }
    }
}
}
