/*
 * Runs the main control screen for a remote cooler or thermostat. It is an Android activity whose
 * lifecycle callbacks are forwarded to the BA runtime as named events, plus static event subs that
 * build the dial UI, handle taps and redraw icons. onCreate sets up the process BA, and
 * WaitForLayout polls until the root layout has a size. afterFirstLayout then runs the globals
 * initialisers and raises activity_create and activity_resume. Device state lives in static fields
 * such as _curonoff, _curspeed and _devtype, commands go to starter's sendCMD sub, and device rows
 * come from the _dbs helper.
 */
package cyrovik.com;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.audio.Beeper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.samples.httputils2.httputils2service;
import anywheresoftware.b4a.sql.SQL;

import com.rootsoft.rspopupmenu.RSPopupMenu;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import wifi.MLwifi;

public class main_2 extends Activity implements B4AActivity{
	/**
	 * The instance now on screen. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set. Every static sub below reaches its views through it, so those subs need a
	 * created and current instance.
	 */
	public static main_2 mostCurrent;
	/**
	 * Set once WaitForLayout sees a measured layout. Each onCreate resets it to false, so a
	 * recreated activity waits for its own first layout before afterFirstLayout runs.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process. It is passed to that
	 * event as the firstTime argument, and afterFirstLayout then clears it.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals. Nothing here resets it, so only the first call in the
     * process runs the process-level initialisers, even when the activity is recreated.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object through which every event in this class is raised. onCreate
	 * builds it only while it is null, so later activity instances reuse the same one.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime object, created in afterFirstLayout. It stays null until then, and
	 * onResume checks it to tell whether the first layout has finished.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem. While it is null, onCreateOptionsMenu returns false and no
     * options menu is shown.
     */
    ArrayList<B4AMenuItem> menuItems;
	/**
	 * Both flags are read in onCreate. This one turns on the fullscreen window flag, and
	 * includeTitle being false requests a window with no title bar.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing. A later onCreate with an
     * existing processBA finishes that instance if it is still alive and is not the new one.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and mostCurrent
     * set.
     */
    public static boolean dontPause;
    /**
     * Cached results of subExists for the key events. They are null until the first key press, so
     * each lookup happens at most once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in the process builds processBA, loads its handler subs and
		// records the device density. Later creations skip this and may instead finish a stale
		// previous instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "cyrovik.com", "cyrovik.com.main");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);

		}
		else if (previousOne != null) {
			
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // processBA stays flagged as paused until afterFirstLayout or ResumeMessage clears the
        // flag after the UI exists.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView, so the title and fullscreen
		// settings come before the layout is installed.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {   
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		// Drops the shared reference to the previous instance's activity BA. Until
		// afterFirstLayout stores the new one, no stale activity context is reachable through the
		// shared process BA.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout poll is posted with a 5 ms delay only when startFromActivity returns true.
        // Otherwise it is not posted here.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout reports a non-zero width, then pins its size and
	 * calls afterFirstLayout once. An early return, either because layout is already done or
	 * because no instance is current, ends the chain of reposts.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout params, so the layout keeps the
			// pixel size it was first given.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance runtime and then runs the initialisers and create and resume events
	 * in order. The current-instance check stops a superseded instance from doing this work.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cyrovik.com", "cyrovik.com.main");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // The view id counter restarts at zero for each new instance before any views are created.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, a SHELL event is raised on the first creation, then CREATE with the
        // runtime objects, and the activity wrapper is reinitialised for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cyrovik.com.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // The order matters. Process globals create _dbs and _timer2, _globals creates this
        // instance's view wrappers, and activity_create then initialises and places both.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can return at its first WaitFor, and the instance may stop being current
		// meanwhile. Resume is raised only if this is still the current instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, invalidateOptionsMenu is called through reflection so the menu is
        // rebuilt after creation. Any failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Menu items collected here are turned into real menu entries in onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * The action-bar home button is enabled only if an activity_actionbarhomeclick sub exists. A
	 * hook returning true takes over menu creation. Otherwise each collected item is added, with
	 * an icon if one is set and shown in the bar if room allows, and wired to raise its
	 * lower-cased event name plus _click.
	 */
	@Override
	 public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
        return true;
	}
	 /**
	  * A tap on the home icon, whose item id is android.R.id.home, becomes the
	  * activity_actionbarhomeclick event and is consumed. Every other item goes to the default
	  * handler.
	  */
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
        }
    /**
     * Lets the hook adjust the menu, then returns true so the menu is always shown.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
        
    }
    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }
    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    /**
     * The focus-change event is raised only if the handler sub exists.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
    /**
     * Raises "<eventName>_click" with the item title as the sender and reports the click as
     * handled.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
    	private final String eventName;
    	public B4AMenuItemsClickListener(String eventName) {
    		this.eventName = eventName;
    	}
    	public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
    		return true;
    	}
    }
    /**
     * Returns the class object, the form in which modules refer to an activity, as
     * settings.getObject() is passed to StartActivity below.
     */
    public static Class<?> getObject() {
		return main_2.class;
	}
    
    /**
     * runDirectly raises activity_keypress. A null or true result consumes the key. A false result
     * finishes the activity for Back and otherwise returns false, which sends the key to default
     * handling.
     */
    private class HandleKeyDelayed implements Runnable {
    	int keyCode;

		@Override
		public void run() {
			runDirectly(keyCode);
			
		}
		 public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
            }
            return false;
		}
		
    }
    /**
     * The hook gets the first chance at the key. On API 18 and later with a keypress sub, Back is
     * handled later in a posted runnable and is reported as consumed at once. Other keys are
     * handled synchronously, and unconsumed ones fall through to the platform.
     */
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
    		return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK &&
    				Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);			
	}
	/**
	 * Works like onKeyDown but with no deferral. A null or true result from activity_keyup
	 * consumes the key.
	 */
	@Override 
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
    	if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
    		return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Stores the new intent so later getIntent calls return it rather than the launching intent.
	 */
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Does nothing if the first layout never finished (_activity is null) or if another instance
     * is current. Otherwise it dismisses any message box and raises activity_pause with
     * isFinishing as UserClosed. Unless dontPause is set, it also pauses processBA and clears
     * mostCurrent.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is paused but not finishing is remembered, so a later onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    /**
     * Clears the remembered instance so a later onCreate does not try to finish it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
    /**
     * Marks this instance current. It posts a ResumeMessage only once activityBA exists, because
     * during creation afterFirstLayout raises resume itself.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly. When it runs, it unpauses processBA and raises activity_resume
     * only if that same instance is still current, checking again just before raising the event.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            main_2 current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Forwards the result to processBA, then calls the hook with only the request and result
	 * codes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which leads to _globals creating a fresh set of view wrappers
	 * for the current instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per permission, carrying the name and a granted
     * flag. These reach the WaitFor in the create sub as result[0] and result[1].
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // grantResults must have at least as many entries as permissions.
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * True while either this activity or settings has a current instance. Both operands are plain
     * reads, so the non-short-circuit operator gives the same result as ||.
     */
    public static boolean isAnyActivityVisible() {
        return (mostCurrent != null) | (settings.mostCurrent != null);
    }



public Common __c = null;
public ImageViewWrapper _menubtn = null;
public ImageViewWrapper _namelbl = null;
public ImageViewWrapper _directicon = null;
public ImageViewWrapper _internet = null;
public ImageViewWrapper _wifiseticon = null;
public PanelWrapper _mainc = null;
public PanelWrapper _mainc01 = null;
public PanelWrapper _mainc02 = null;
public PanelWrapper _menubar = null;
public ImageViewWrapper _setpointbar = null;
public ImageViewWrapper _actionbtn = null;
public ImageViewWrapper _speedbtn = null;
public ImageViewWrapper _pwrbtn = null;
public LabelWrapper _statuslbl = null;
public RSPopupMenu _menutopmain = null;
public LabelWrapper _curtemp = null;
public LabelWrapper _curtempcap = null;
public LabelWrapper _setpointlbl = null;
public ImageViewWrapper _uptemp = null;
public ImageViewWrapper _lowtemp = null;
public ImageViewWrapper _sticon1 = null;
public ImageViewWrapper _sticon2 = null;
public ImageViewWrapper _sticon4 = null;
public ImageViewWrapper _sticon3 = null;
public ImageViewWrapper _settempcap = null;
/**
 * Set-point temperature, starting at 18. The plus and minus handlers keep it between 16 and 32.
 */
public static int _curvtemp = 0;
/**
 * Power state: 0 is off and 1 is on. Most controls act only when it is 1, and _updatestatus forces
 * it to 0 when no connection is present.
 */
public static int _curonoff = 0;
public static int _curcomponoff = 0;
/**
 * Room temperature shown by _update_curtempind.
 */
public static int _curtemp_int = 0;
public static int _curpump = 0;
/**
 * Thermostat mode: 0 shows the heating icon, 1 cooling and 2 fan mode, as drawn in _update_curmod.
 */
public static int _curmod = 0;
public static int _curspeed = 0;
/**
 * Divisor for the thermostat speed bar and the limit at which the speed button wraps. It starts at
 * 3.
 */
public static int _curround = 0;
public Beeper _bp = null;
/**
 * Compared with _type_cooler (2) and _type_thermostate (1). A value of 0, set after registration
 * or reset, matches neither, so the create sub takes the non-cooler icon branches and
 * _update_speedind draws nothing.
 */
public static int _devtype = 0;
public static int _type_cooler = 0;
public static int _type_thermostate = 0;
public LabelWrapper _devnamelbl = null;
public static boolean _isadddialogopen = false;
public ScrollViewWrapper _deviceholder = null;
public MLwifi _wifi = null;
public MLwifi.MLWifiScanner _wifiscan = null;
public ButtonWrapper _settingsbtn = null;
/**
 * _updatestatus reads these three flags. A local connection wins, and the internet path counts
 * only when _isdevice_exist is also true.
 */
public static boolean _isconnected_internet = false;
public static boolean _isconnected_local = false;
public static boolean _isdevice_exist = false;
/**
 * One-second timer created in _process_globals and initialised, disabled, in the create sub. Each
 * tick steps the auto-fan animation in _timer2_tick.
 */
public static Timer _timer2 = null;
public static byte _disconn_count = 0;
/**
 * MAC of the selected device. Name and type lookups in _dbs are keyed by it, and the device list
 * highlights the row whose MAC matches it.
 */
public static String _espmac = "";
/**
 * Step of the auto-fan animation. _timer2_tick cycles it through 1 to 4.
 */
public static int _autofancount = 0;
/**
 * Whether the fan is running. The speed button acts only while it is true, and _update_onoff
 * clears it on power-off.
 */
public static boolean _fanis_on = false;
public GradientDrawable _btncolor1 = null;
public circularprogressbar _fanspeedbar = null;
public static sqlite _dbs = null;
public ButtonWrapper _mybtn = null;
public httputils2service _httputils2service = null;
public settings _settings = null;
public starter _starter = null;

/**
 * Process-level initialisers run in a fixed order: the HTTP service, this module, settings and
 * starter. Any checked exception is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
    if (!processGlobalsRun) {
        processGlobalsRun = true;
        try {
            httputils2service._process_globals();
            _process_globals();
            settings._process_globals();
            starter._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
/**
 * Sets the process defaults: type codes 1 and 2, everything disconnected, speed 1, set point 18,
 * speed limit 3 and device type 0. It also creates the database helper and timer objects, which
 * the create sub initialises later.
 */
public static String  _process_globals() throws Exception{
_type_thermostate = (int) (1);
_type_cooler = (int) (2);
_isconnected_internet = false;
_isconnected_local = false;
_isdevice_exist = false;
_espmac = "00:00:00:00:00:00";
_curspeed = (int) (1);
_autofancount = (int) (1);
_fanis_on = false;
_curvtemp = (int) (18);
_curonoff = (int) (0);
_curcomponoff = (int) (0);
_curtemp_int = (int) (0);
_curpump = (int) (0);
_curmod = (int) (0);
_curround = (int) (3);
_devtype = (int) (0);
_disconn_count = (byte) (0);
_dbs = new sqlite();
_timer2 = new Timer();
return "";
}
/**
 * Creates new, uninitialised wrappers on the current instance. Each must be initialised and added
 * to the activity, as the create sub does, before it is used.
 */
public static String  _globals() throws Exception{
mostCurrent._menubtn = new ImageViewWrapper();
mostCurrent._namelbl = new ImageViewWrapper();
mostCurrent._directicon = new ImageViewWrapper();
mostCurrent._internet = new ImageViewWrapper();
mostCurrent._wifiseticon = new ImageViewWrapper();
mostCurrent._mainc = new PanelWrapper();
mostCurrent._mainc01 = new PanelWrapper();
mostCurrent._mainc02 = new PanelWrapper();
mostCurrent._menubar = new PanelWrapper();
mostCurrent._setpointbar = new ImageViewWrapper();
mostCurrent._actionbtn = new ImageViewWrapper();
mostCurrent._speedbtn = new ImageViewWrapper();
mostCurrent._pwrbtn = new ImageViewWrapper();
mostCurrent._statuslbl = new LabelWrapper();
mostCurrent._menutopmain = new RSPopupMenu();
mostCurrent._curtemp = new LabelWrapper();
mostCurrent._curtempcap = new LabelWrapper();
mostCurrent._setpointlbl = new LabelWrapper();
mostCurrent._uptemp = new ImageViewWrapper();
mostCurrent._lowtemp = new ImageViewWrapper();
mostCurrent._sticon1 = new ImageViewWrapper();
mostCurrent._sticon2 = new ImageViewWrapper();
mostCurrent._sticon4 = new ImageViewWrapper();
mostCurrent._sticon3 = new ImageViewWrapper();
mostCurrent._settempcap = new ImageViewWrapper();
mostCurrent._bp = new Beeper();
mostCurrent._devnamelbl = new LabelWrapper();
_isadddialogopen = false;
mostCurrent._deviceholder = new ScrollViewWrapper();
mostCurrent._wifi = new MLwifi();
mostCurrent._wifiscan = new MLwifi.MLWifiScanner();
mostCurrent._settingsbtn = new ButtonWrapper();
mostCurrent._btncolor1 = new GradientDrawable();
mostCurrent._fanspeedbar = new circularprogressbar();
mostCurrent._mybtn = new ButtonWrapper();
return "";
}
/**
 * Starts the resumable create sub. resume returns at the first WaitFor, and the runtime calls it
 * again with the event's values when that event arrives.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, (Object[])null);
}
/**
 * State machine for activity creation. Each case sets the next state and breaks back into the
 * loop, a WaitFor saves the resume state and returns, and state -1 ends the sub. Locals are fields
 * so they survive across waits.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(main_2 parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
main_2 parent;
boolean _firsttime;
int[] _clrs = null;
SQL.CursorWrapper _curcount = null;
CanvasWrapper.RectWrapper _maincsize = null;
int _mainc02offset = 0;
int _mainc02width = 0;
int _tmpindwidth = 0;
int _tmpindtop = 0;
int[] _ret = null;
Reflection _r = null;
Phone _p = null;
RuntimePermissions _rp = null;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// Prepares a bottom-to-top black and light-grey gradient with 10-unit corners for the settings
// button, a red "reset device" button, and the 1000 ms timer, which is left disabled.
case 0:
this.state = 1;
_clrs = new int[(int) (2)];
_clrs[(int) (0)] = Colors.Black;
_clrs[(int) (1)] = Colors.LightGray;
mostCurrent._btncolor1.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BOTTOM_TOP"),_clrs);
mostCurrent._btncolor1.setCornerRadius((float) (10));
mostCurrent._mybtn.Initialize(mostCurrent.activityBA,"mybtn");
mostCurrent._mybtn.setText(BA.ObjectToCharSequence("reset device"));
mostCurrent._mybtn.setColor(Colors.Red);
_timer2.Initialize(processBA,"Timer2",(long) (1000));
_timer2.setEnabled(false);
break;

// Only on the first creation in the process is the selected device loaded from the database
// (states 3 to 6). Later creations go straight to building the UI.
case 1:
this.state = 8;
if (_firsttime) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_dbs._initialize(processBA);
_curcount = new SQL.CursorWrapper();
_curcount = _dbs._devicecount();
_curcount.setPosition((int) (0));
break;

case 4:
this.state = 7;
// The count comes back as a string and is compared with "0". With at least one device, the first
// device's MAC becomes the selection and its type is parsed through double, so "2" becomes 2, the
// cooler type.
if (!_curcount.GetString("cnt").equals("0")) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_espmac = _dbs._getfirstdevices();
_dbs._getdeviceslist().setPosition((int) (0));
_devtype = (int)(Double.parseDouble(_dbs._gettypebymac(_espmac)));
break;

case 7:
this.state = 8;
break;

// Views are placed at percentages of the activity size. On a 1000 px wide screen, the menu icon
// sits 45 px from the left and is 65 px wide.
case 8:
this.state = 9;
mostCurrent._bp.Initialize((int) (100),(int) (500));
mostCurrent._activity.SetBackgroundImageNew((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"backwifi.jpg").getObject()));
mostCurrent._menubtn.Initialize(mostCurrent.activityBA,"btnMenu");
mostCurrent._menubtn.setGravity(Gravity.FILL);
mostCurrent._menubtn.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"menu.png").getObject()));
mostCurrent._activity.AddView((View)(mostCurrent._menubtn.getObject()),Common.PerXToCurrent((float) (4.5),mostCurrent.activityBA),Common.PerYToCurrent((float) (3.2),mostCurrent.activityBA),Common.PerXToCurrent((float) (6.5),mostCurrent.activityBA),Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
// The popup menu is anchored to the menu icon. Item id 0 is the settings entry, which
// _menuh_menuitemclick treats specially, while device entries added by _filldevices use their
// database IDs.
mostCurrent._menutopmain.Initialize(mostCurrent.activityBA,"menuH",(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._menubtn.getObject()))));
mostCurrent._menutopmain.AddMenuItem((int) (0),(int) (0),"\u062a\u0646\u0638\u06cc\u0645\u0627\u062a");
mostCurrent._statuslbl.Initialize(mostCurrent.activityBA,"statusLbl");
mostCurrent._statuslbl.setText(BA.ObjectToCharSequence("\u0627\u062a\u0635\u0627\u0644 \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u06cc\u0633\u062a...!"));
mostCurrent._statuslbl.setTextColor(Colors.Red);
mostCurrent._statuslbl.setGravity(Gravity.CENTER);
mostCurrent._activity.AddView((View)(mostCurrent._statuslbl.getObject()),(int) (0),Common.PerYToCurrent((float) (95),mostCurrent.activityBA),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
mostCurrent._namelbl.Initialize(mostCurrent.activityBA,"Namelbl");
mostCurrent._namelbl.setGravity(Gravity.FILL);
break;

// The name icon depends on the device type. Anything other than the cooler type, including 0, gets
// the second image.
case 9:
this.state = 14;
if (_devtype==_type_cooler) { 
this.state = 11;
}else {
this.state = 13;
}
break;

case 11:
this.state = 14;
mostCurrent._namelbl.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"Cooler-icn.png").getObject()));
break;

case 13:
this.state = 14;
mostCurrent._namelbl.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"airconditioner.png").getObject()));
break;

case 14:
this.state = 15;
mostCurrent._activity.AddView((View)(mostCurrent._namelbl.getObject()),Common.PerXToCurrent((float) (12.2),mostCurrent.activityBA),Common.PerYToCurrent((float) (3.2),mostCurrent.activityBA),Common.PerXToCurrent((float) (21.4),mostCurrent.activityBA),Common.PerYToCurrent((float) (2.6),mostCurrent.activityBA));
mostCurrent._menubar.Initialize(mostCurrent.activityBA,"menubar");
mostCurrent._activity.AddView((View)(mostCurrent._menubar.getObject()),Common.PerXToCurrent((float) (1.0),mostCurrent.activityBA),Common.PerYToCurrent((float) (1.0),mostCurrent.activityBA),Common.PerXToCurrent((float) (20),mostCurrent.activityBA),Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._devnamelbl.Initialize(mostCurrent.activityBA,"devicename");
mostCurrent._devnamelbl.setText(BA.ObjectToCharSequence(_dbs._getnamebymac(_espmac)));
mostCurrent._devnamelbl.setGravity(Gravity.CENTER);
mostCurrent._devnamelbl.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
mostCurrent._devnamelbl.setTextColor(Colors.Gray);
mostCurrent._devnamelbl.setTextSize((float) (mostCurrent._devnamelbl.getTextSize()*1.5));
mostCurrent._activity.AddView((View)(mostCurrent._devnamelbl.getObject()),Common.PerXToCurrent((float) (20),mostCurrent.activityBA),Common.PerYToCurrent((float) (7.2),mostCurrent.activityBA),Common.PerXToCurrent((float) (60),mostCurrent.activityBA),Common.PerYToCurrent((float) (4.3),mostCurrent.activityBA));
mostCurrent._internet.Initialize(mostCurrent.activityBA,"internet");
mostCurrent._internet.setGravity(Gravity.FILL);
mostCurrent._internet.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"internet_off.png").getObject()));
mostCurrent._activity.AddView((View)(mostCurrent._internet.getObject()),Common.PerXToCurrent((float) (67),mostCurrent.activityBA),Common.PerYToCurrent((float) (3.5),mostCurrent.activityBA),Common.PerXToCurrent((float) (5.5),mostCurrent.activityBA),Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._directicon.Initialize(mostCurrent.activityBA,"directicon");
mostCurrent._directicon.setGravity(Gravity.FILL);
mostCurrent._directicon.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"wifi-off.png").getObject()));
mostCurrent._activity.AddView((View)(mostCurrent._directicon.getObject()),Common.PerXToCurrent((float) (76),mostCurrent.activityBA),Common.PerYToCurrent((float) (3.5),mostCurrent.activityBA),Common.PerXToCurrent((float) (5.5),mostCurrent.activityBA),Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._wifiseticon.Initialize(mostCurrent.activityBA,"wifiseticon");
mostCurrent._wifiseticon.setGravity(Gravity.FILL);
mostCurrent._wifiseticon.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"wifi.png").getObject()));
mostCurrent._activity.AddView((View)(mostCurrent._wifiseticon.getObject()),Common.PerXToCurrent((float) (87),mostCurrent.activityBA),Common.PerYToCurrent((float) (2.5),mostCurrent.activityBA),Common.PerXToCurrent((float) (9.1),mostCurrent.activityBA),Common.PerYToCurrent((float) (4),mostCurrent.activityBA));
mostCurrent._mainc.Initialize(mostCurrent.activityBA,"main");
_maincsize = new CanvasWrapper.RectWrapper();
_maincsize.Initialize((int) (0),(int) (0),(int) (0),(int) (0));
// square dial centred horizontally, sized from the screen height
_maincsize.setLeft((int) ((Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.PerYToCurrent((float) (51),mostCurrent.activityBA))/(double)2));
_maincsize.setTop(Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_maincsize.setWidth(Common.PerYToCurrent((float) (51),mostCurrent.activityBA));
// On a 1080 x 1920 screen, the dial is about 979 px square, with its left edge near 50 px and its
// top at 192 px.
mostCurrent._activity.AddView((View)(mostCurrent._mainc.getObject()),_maincsize.getLeft(),_maincsize.getTop(),_maincsize.getWidth(),_maincsize.getWidth());
mostCurrent._mainc01.Initialize(mostCurrent.activityBA,"main01");
mostCurrent._mainc01.SetBackgroundImageNew((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"main01.png").getObject()));
mostCurrent._activity.AddView((View)(mostCurrent._mainc01.getObject()),mostCurrent._mainc.getLeft(),mostCurrent._mainc.getTop(),_maincsize.getWidth(),_maincsize.getWidth());
mostCurrent._mainc02.Initialize(mostCurrent.activityBA,"main02");
mostCurrent._mainc02.SetBackgroundImageNew((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"mainc02.png").getObject()));
// The inner ring is inset by 14% of the dial width on each side. For a 979 px dial that is 137 px,
// leaving a 705 px ring.
_mainc02offset = (int) (mostCurrent._mainc.getWidth()*0.14);
_mainc02width = (int) (_maincsize.getWidth()-_mainc02offset*2);
mostCurrent._activity.AddView((View)(mostCurrent._mainc02.getObject()),(int) (mostCurrent._mainc.getLeft()+_mainc02offset),(int) (mostCurrent._mainc.getTop()+_mainc02offset),_mainc02width,_mainc02width);
mostCurrent._activity.LoadLayout("fanbar",mostCurrent.activityBA);
mostCurrent._fanspeedbar._setstroke((int) (_maincsize.getWidth()*0.05));
// The fan-speed ring is inset 5% into the outer dial and spans 90% of its width, with a stroke of
// 5% of the dial width. For 979 px that gives about 881 px and a 48 px stroke.
mostCurrent._fanspeedbar._setlayout((int) ((mostCurrent._mainc01.getLeft()+mostCurrent._mainc01.getWidth()*0.05)),(int) (mostCurrent._mainc01.getWidth()*0.9),(int) ((mostCurrent._mainc01.getTop()+mostCurrent._mainc01.getWidth()*0.05)),(int) (mostCurrent._mainc01.getWidth()*0.9));
mostCurrent._fanspeedbar._setvalue((float) (0));
mostCurrent._setpointbar.Initialize(mostCurrent.activityBA,"tmpnd");
mostCurrent._setpointbar.setGravity(Gravity.FILL);
mostCurrent._setpointbar.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"tmp18.png").getObject()));
// The set-point strip spans the dial minus 7% on each side and is 51% as tall as it is wide. The
// top offset centres it in the gap between the inner ring's bottom and the outer dial's bottom.
_tmpindwidth = (int) (_maincsize.getWidth()-2*(mostCurrent._mainc.getWidth()*0.07));
_tmpindtop = (int) ((mostCurrent._mainc01.getTop()+mostCurrent._mainc01.getHeight()-(mostCurrent._mainc02.getTop()+mostCurrent._mainc02.getHeight()))/(double)2-_tmpindwidth*0.51);
mostCurrent._activity.AddView((View)(mostCurrent._setpointbar.getObject()),(int) ((mostCurrent._mainc.getLeft()+(mostCurrent._mainc.getWidth()*0.07))),(int) ((mostCurrent._mainc02.getTop()+mostCurrent._mainc02.getHeight()+_tmpindtop)),_tmpindwidth,(int) (_tmpindwidth*0.51));
mostCurrent._curtemp.Initialize(mostCurrent.activityBA,"curTemp");
mostCurrent._curtemp.setText(BA.ObjectToCharSequence("22"));
mostCurrent._curtemp.setTextColor(Colors.RGB((int) (255),(int) (96),(int) (50)));
// _textresize picks the font size at which "22" just outgrows 34.2% of the dial width. Element 0
// becomes the text size, and element 1 becomes the label height.
_ret = _textresize((int) (mostCurrent._mainc.getWidth()*0.342),"22");
mostCurrent._curtemp.setTextSize((float) (_ret[(int) (0)]));
mostCurrent._activity.AddView((View)(mostCurrent._curtemp.getObject()),(int) ((mostCurrent._mainc.getLeft()+mostCurrent._mainc.getWidth()*0.339)),(int) (mostCurrent._mainc02.getTop()+Common.PerYToCurrent((float) (1.3),mostCurrent.activityBA)),(int) (mostCurrent._mainc.getWidth()*0.342),_ret[(int) (1)]);
mostCurrent._curtemp.setTypeface(TypefaceWrapper.SANS_SERIF);
mostCurrent._curtempcap.Initialize(mostCurrent.activityBA,"curTempCap");
mostCurrent._curtempcap.setText(BA.ObjectToCharSequence("Room Temperature"));
mostCurrent._curtempcap.setTextColor(Colors.RGB((int) (255),(int) (96),(int) (50)));
// The caption is sized to the temperature label's width, so the two line up.
_ret = _textresize(mostCurrent._curtemp.getWidth(),mostCurrent._curtempcap.getText());
mostCurrent._curtempcap.setTextSize((float) (_ret[(int) (0)]));
mostCurrent._activity.AddView((View)(mostCurrent._curtempcap.getObject()),mostCurrent._curtemp.getLeft(),(int) (mostCurrent._curtemp.getTop()+mostCurrent._curtemp.getHeight()),mostCurrent._curtemp.getWidth(),_ret[(int) (1)]);
mostCurrent._setpointlbl.Initialize(mostCurrent.activityBA,"setpointlbl");
mostCurrent._setpointlbl.setTextColor(Colors.RGB((int) (30),(int) (181),(int) (172)));
mostCurrent._setpointlbl.setText(BA.ObjectToCharSequence("0"));
// Sized with " 0 " so that a two-digit set point still fits the narrow label.
_ret = _textresize((int) (mostCurrent._mainc.getWidth()*0.154)," 0 ");
mostCurrent._setpointlbl.setTextSize((float) (_ret[(int) (0)]));
mostCurrent._setpointlbl.setTypeface(TypefaceWrapper.SANS_SERIF);
mostCurrent._activity.AddView((View)(mostCurrent._setpointlbl.getObject()),(int) (mostCurrent._curtempcap.getLeft()+(mostCurrent._curtempcap.getWidth()-Common.PerXToCurrent((float) (15.4),mostCurrent.activityBA))/(double)2),(int) (mostCurrent._curtempcap.getTop()+Common.PerYToCurrent((float) (6.5),mostCurrent.activityBA)),Common.PerXToCurrent((float) (15.4),mostCurrent.activityBA),Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._pwrbtn.Initialize(mostCurrent.activityBA,"pwrbtn");
mostCurrent._pwrbtn.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"offbtn.png").getObject()));
mostCurrent._pwrbtn.setGravity(Gravity.FILL);
mostCurrent._activity.AddView((View)(mostCurrent._pwrbtn.getObject()),Common.PerXToCurrent((float) (5.3),mostCurrent.activityBA),Common.PerYToCurrent((float) (80),mostCurrent.activityBA),Common.PerXToCurrent((float) (26.8),mostCurrent.activityBA),Common.PerXToCurrent((float) (26.8),mostCurrent.activityBA));
mostCurrent._speedbtn.Initialize(mostCurrent.activityBA,"speedbtn");
mostCurrent._speedbtn.setGravity(Gravity.FILL);
mostCurrent._speedbtn.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"fanbtn0.png").getObject()));
mostCurrent._activity.AddView((View)(mostCurrent._speedbtn.getObject()),Common.PerXToCurrent((float) (35.5),mostCurrent.activityBA),Common.PerYToCurrent((float) (80),mostCurrent.activityBA),Common.PerXToCurrent((float) (26.8),mostCurrent.activityBA),Common.PerXToCurrent((float) (26.8),mostCurrent.activityBA));
mostCurrent._actionbtn.Initialize(mostCurrent.activityBA,"actionbtn");
break;

case 15:
this.state = 20;
if (_devtype==_type_cooler) { 
this.state = 17;
}else {
this.state = 19;
}
break;

case 17:
this.state = 20;
mostCurrent._actionbtn.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"pumpbtn0.png").getObject()));
break;

case 19:
this.state = 20;
mostCurrent._actionbtn.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"modebtn0.png").getObject()));
break;

case 20:
this.state = 21;
mostCurrent._actionbtn.setGravity(Gravity.FILL);
mostCurrent._activity.AddView((View)(mostCurrent._actionbtn.getObject()),Common.PerXToCurrent((float) (65.4),mostCurrent.activityBA),Common.PerYToCurrent((float) (80),mostCurrent.activityBA),Common.PerXToCurrent((float) (26.8),mostCurrent.activityBA),Common.PerXToCurrent((float) (26.8),mostCurrent.activityBA));
_r = new Reflection();
_r.Target = (Object)(mostCurrent._mainc.getObject());
// Touches on the dial panel raise Panel1_Touch through a reflected touch listener. The menu icon
// is then brought to the front so the dial panels do not cover it.
_r.SetOnTouchListener(processBA,"Panel1_Touch");
mostCurrent._menubtn.BringToFront();
mostCurrent._sticon1.Initialize(mostCurrent.activityBA,"");
mostCurrent._sticon1.setGravity(Gravity.FILL);
mostCurrent._activity.AddView((View)(mostCurrent._sticon1.getObject()),Common.PerXToCurrent((float) (13),mostCurrent.activityBA),Common.PerYToCurrent((float) (70),mostCurrent.activityBA),Common.PerXToCurrent((float) (10),mostCurrent.activityBA),Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._sticon2.Initialize(mostCurrent.activityBA,"");
mostCurrent._sticon2.setGravity(Gravity.FILL);
mostCurrent._activity.AddView((View)(mostCurrent._sticon2.getObject()),Common.PerXToCurrent((float) (33),mostCurrent.activityBA),Common.PerYToCurrent((float) (70),mostCurrent.activityBA),Common.PerXToCurrent((float) (10),mostCurrent.activityBA),Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._sticon3.Initialize(mostCurrent.activityBA,"");
mostCurrent._sticon3.setGravity(Gravity.FILL);
mostCurrent._activity.AddView((View)(mostCurrent._sticon3.getObject()),Common.PerXToCurrent((float) (53),mostCurrent.activityBA),Common.PerYToCurrent((float) (70),mostCurrent.activityBA),Common.PerXToCurrent((float) (10),mostCurrent.activityBA),Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._sticon4.Initialize(mostCurrent.activityBA,"");
mostCurrent._sticon4.setGravity(Gravity.FILL);
mostCurrent._activity.AddView((View)(mostCurrent._sticon4.getObject()),Common.PerXToCurrent((float) (73),mostCurrent.activityBA),Common.PerYToCurrent((float) (70),mostCurrent.activityBA),Common.PerXToCurrent((float) (10),mostCurrent.activityBA),Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
break;

// The four status icons show fan low/high/auto and pump for a cooler, or cooling, heating, fan
// mode and compressor otherwise.
case 21:
this.state = 26;
if (_devtype==_type_cooler) { 
this.state = 23;
}else {
this.state = 25;
}
break;

case 23:
this.state = 26;
mostCurrent._sticon1.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"Fan-low-off.png").getObject()));
mostCurrent._sticon2.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"Fan-Hi-off.png").getObject()));
mostCurrent._sticon3.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"Fan-Auto-off.png").getObject()));
mostCurrent._sticon4.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"pump-off.png").getObject()));
break;

case 25:
this.state = 26;
mostCurrent._sticon1.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"cooling0.png").getObject()));
mostCurrent._sticon2.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"heating0.png").getObject()));
mostCurrent._sticon3.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"fanmode0.png").getObject()));
mostCurrent._sticon4.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"compress-off.png").getObject()));
break;

case 26:
this.state = 27;
mostCurrent._settempcap.Initialize(mostCurrent.activityBA,"");
mostCurrent._settempcap.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"settempcap0.png").getObject()));
mostCurrent._settempcap.setGravity(Gravity.FILL);
// The set-temperature caption sits just below the dial. The minus and plus buttons sit on either
// side of it, each vertically centred on the caption's top edge.
mostCurrent._activity.AddView((View)(mostCurrent._settempcap.getObject()),Common.PerXToCurrent((float) (35.6),mostCurrent.activityBA),(int) (mostCurrent._mainc01.getTop()+mostCurrent._mainc01.getHeight()),Common.PerXToCurrent((float) (28.71),mostCurrent.activityBA),Common.PerXToCurrent((float) (6.28),mostCurrent.activityBA));
mostCurrent._lowtemp.Initialize(mostCurrent.activityBA,"lowTemp");
mostCurrent._lowtemp.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"subicon0.png").getObject()));
mostCurrent._lowtemp.setGravity(Gravity.FILL);
mostCurrent._activity.AddView((View)(mostCurrent._lowtemp.getObject()),(int) (mostCurrent._settempcap.getLeft()-Common.PerXToCurrent((float) (25.2),mostCurrent.activityBA)),(int) (mostCurrent._settempcap.getTop()-Common.PerXToCurrent((float) (23.2),mostCurrent.activityBA)/(double)2),Common.PerXToCurrent((float) (23.2),mostCurrent.activityBA),Common.PerXToCurrent((float) (23.2),mostCurrent.activityBA));
mostCurrent._uptemp.Initialize(mostCurrent.activityBA,"upTemp");
mostCurrent._uptemp.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"plus0.png").getObject()));
mostCurrent._uptemp.setGravity(Gravity.FILL);
mostCurrent._activity.AddView((View)(mostCurrent._uptemp.getObject()),(int) (mostCurrent._settempcap.getLeft()+mostCurrent._settempcap.getWidth()),(int) (mostCurrent._settempcap.getTop()-Common.PerXToCurrent((float) (23.2),mostCurrent.activityBA)/(double)2),Common.PerXToCurrent((float) (23.2),mostCurrent.activityBA),Common.PerXToCurrent((float) (23.2),mostCurrent.activityBA));
_p = new Phone();
break;

case 27:
// location permission is requested only on Android 6 and later
this.state = 40;
if (Phone.getSdkVersion()>=23) { 
this.state = 29;
}
break;

// The WaitFor resumes in state 49 with the permission name and granted flag from
// onRequestPermissionsResult.
case 29:
this.state = 30;
_rp = new RuntimePermissions();
_rp.CheckAndRequest(processBA,"android.permission.ACCESS_FINE_LOCATION");
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 49;
return;
case 49:
this.state = 30;
_permission = (String) result[0];
_result = (Boolean) result[1];
break;

// If access is refused, a warning is shown and the permission is requested once more (states 32
// and 50). A second refusal brings one more warning, and in every case creation continues at state
// 40.
case 30:
this.state = 39;
if (!_result) { 
this.state = 32;
}
break;

case 32:
this.state = 33;
Common.Msgbox(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0645\u062c\u0648\u0632 \u0631\u0627 \u062a\u0627\u06cc\u06cc\u062f \u06a9\u0646\u06cc\u062f.\u0645\u0645\u06a9\u0646 \u0627\u0633\u062a \u0628\u0631\u062e\u06cc \u0627\u0645\u06a9\u0627\u0646\u0627\u062a \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u062f\u0631\u0633\u062a \u06a9\u0627\u0631 \u0646\u06a9\u0646\u0646\u062f."),BA.ObjectToCharSequence("!! \u0647\u0634\u062f\u0627\u0631 !!"),mostCurrent.activityBA);
_rp.CheckAndRequest(processBA,"android.permission.ACCESS_FINE_LOCATION");
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 50;
return;
case 50:
this.state = 33;
_permission = (String) result[0];
_result = (Boolean) result[1];
break;

case 33:
this.state = 38;
if (!_result) { 
this.state = 35;
}
break;

case 35:
this.state = 38;
Common.Msgbox(BA.ObjectToCharSequence("\u0645\u062c\u0648\u0632 \u062a\u0627\u06cc\u06cc\u062f \u0646\u0634\u062f.\u0645\u0645\u06a9\u0646 \u0627\u0633\u062a \u0628\u0631\u062e\u06cc \u0627\u0645\u06a9\u0627\u0646\u0627\u062a \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u062f\u0631\u0633\u062a \u06a9\u0627\u0631 \u0646\u06a9\u0646\u0646\u062f."),BA.ObjectToCharSequence("!! \u0647\u0634\u062f\u0627\u0631 !!"),mostCurrent.activityBA);
break;

case 38:
this.state = 39;
break;

case 39:
this.state = 40;
break;

case 40:
this.state = 41;
// Fills the popup menu with the stored devices, or shows a message when there are none.
_filldevices();
break;

// Nothing more happens if Wi-Fi is on and the SSID matches the device name label, or if mobile
// data is connected. Otherwise the system Wi-Fi settings are opened.
case 41:
this.state = 48;
if (mostCurrent._wifi.isWifiEnabled() && MLwifi.WifiSSID().equals(mostCurrent._devnamelbl.getText())) { 
this.state = 43;
}else 
{ 
if (mostCurrent._wifi.isMobileConnected()) { 
this.state = 45;
}else {
this.state = 47;
}}
break;

case 43:
this.state = 48;
break;

case 45:
this.state = 48;
break;

case 47:
this.state = 48;
mostCurrent._wifi.ActiveNetworkTypeName();
_wifiseticon_click();
break;

case 48:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
/**
 * starter's timer1 runs only while this screen is resumed. Resume also refreshes the device name
 * in case the selection or name changed.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
starter._timer1.setEnabled(false);
return "";
}
public static String  _activity_resume() throws Exception{
mostCurrent._devnamelbl.setText(BA.ObjectToCharSequence(_dbs._getnamebymac(_espmac)));
starter._timer1.setEnabled(true);
return "";
}
/**
 * Works only when powered on. For a cooler it toggles the pump between 0 and 1 and redraws the
 * pump icon. For other types it advances the mode (0 to 2, 2 to 1, 1 to 0), sends that mode's
 * command and redraws the mode icons.
 */
public static String  _actionbtn_click() throws Exception{
if (_curonoff==1) { 
mostCurrent._bp.Beep();
if (_devtype==_type_cooler) { 
// toggle the pump
switch (_curpump) {
case 0: {
Common.CallSubNew2(processBA,starter.getObject(),"sendCMD",(Object)("{'cmd':'cool'}"));
_curpump = (int) (1);
 break; }
case 1: {
Common.CallSubNew2(processBA,starter.getObject(),"sendCMD",(Object)("{'cmd':'heat'}"));
_curpump = (int) (0);
 break; }
}
;
_update_curpump();
 }else {
// cycle heat -> wind -> cool -> heat
switch (_curmod) {
case 0: {
Common.CallSubNew2(processBA,starter.getObject(),"sendCMD",(Object)("{'cmd':'wind'}"));
_curmod = (int) (2);
 break; }
case 1: {
Common.CallSubNew2(processBA,starter.getObject(),"sendCMD",(Object)("{'cmd':'heat'}"));
_curmod = (int) (0);
 break; }
case 2: {
Common.CallSubNew2(processBA,starter.getObject(),"sendCMD",(Object)("{'cmd':'cool'}"));
_curmod = (int) (1);
 break; }
}
;
_update_curmod();
 };
 };
return "";
}
/**
 * Prompts only when the given MAC differs from the selected one. On a positive answer it
 * overwrites device row 1 with a name and the new MAC and resets the type to 0.
 */
public static void  _addnewdevice(String _mac) throws Exception{
ResumableSub_addNewDevice rsub = new ResumableSub_addNewDevice(null,_mac);
rsub.resume(processBA, (Object[])null);
}
public static class ResumableSub_addNewDevice extends BA.ResumableSub {
public ResumableSub_addNewDevice(main_2 parent,String _mac) {
this.parent = parent;
this._mac = _mac;
}
main_2 parent;
String _mac;
SQL.CursorWrapper _s1 = null;
int _result = 0;
String _n = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_isadddialogopen = true;
_s1 = new SQL.CursorWrapper();
_s1 = _dbs._devicecountbymac(_mac);
_s1.setPosition((int) (0));
break;

case 1:
this.state = 20;
if (!_espmac.equals(_mac)) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// The async dialog resumes in state 21 with the pressed button, which is compared with
// DialogResponse.POSITIVE.
Common.Msgbox2Async(BA.ObjectToCharSequence("\u0627\u06cc\u0646 \u062a\u0631\u0645\u0648\u0633\u062a\u0627\u062a \u062c\u062f\u06cc\u062f \u0627\u0633\u062a.\u0645\u06cc \u062e\u0648\u0627\u0647\u06cc\u062f \u0622\u0646\u0631\u0627 \u062b\u0628\u062a \u06a9\u0646\u06cc\u062f"),BA.ObjectToCharSequence("\u062b\u0628\u062a \u062a\u0631\u0645\u0648\u0633\u062a\u0627\u062a \u062c\u062f\u06cc\u062f"),"\u0628\u0644\u0647","\u062e\u06cc\u0631","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 21;
return;
case 21:
this.state = 4;
_result = (Integer) result[0];
break;

case 4:
this.state = 19;
if (_result==DialogResponse.POSITIVE) { 
this.state = 6;
}else {
this.state = 18;
}
break;

case 6:
this.state = 7;
// The name defaults to row 1's current name. The phone's SSID replaces it only when the SSID is
// non-empty and different.
_n = "";
_n = _dbs._getnamebyid("1");
break;

case 7:
this.state = 16;
if (!MLwifi.WifiSSID().equals("")) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
break;

case 10:
this.state = 15;
if (!MLwifi.WifiSSID().equals(_n)) { 
this.state = 12;
}
break;

case 12:
this.state = 15;
// name the device after the connected Wi-Fi network
_n = MLwifi.WifiSSID();
break;

case 15:
this.state = 16;
break;

case 16:
this.state = 19;
// A parameterised update always writes row ID 1, so registering replaces that entry rather than
// adding a row.
_dbs._sql1.ExecNonQuery2("UPDATE devices SET Name=?,MAC=? WHERE ID=1",Common.ArrayToList(new Object[]{_n,_mac}));
mostCurrent._devnamelbl.setText(BA.ObjectToCharSequence(_dbs._getnamebymac(_espmac)));
_devtype = (int) (0);
Common.Msgbox(BA.ObjectToCharSequence("\u062a\u0631\u0645\u0648\u0633\u062a\u0627\u062a \u062c\u062f\u06cc\u062f \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u062b\u0628\u062a \u0634\u062f."),BA.ObjectToCharSequence("\u062b\u0628\u062a \u062a\u0631\u0645\u0648\u0633\u062a\u0627\u062a"),mostCurrent.activityBA);
break;

case 18:
this.state = 19;
Common.Msgbox(BA.ObjectToCharSequence("\u062a\u0631\u0645\u0648\u0633\u062a\u0627\u062a \u062b\u0628\u062a \u0646\u0634\u062f!!"),BA.ObjectToCharSequence("\u062b\u0628\u062a \u062a\u0631\u0645\u0648\u0633\u062a\u0627\u062a"),mostCurrent.activityBA);
break;

case 19:
this.state = 20;
break;

case 20:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
/**
 * Beeps, shows a custom dialog at full width and 80% of the height, and waits for dialog_ready. It
 * then loads the menuDialog layout into the returned panel, makes the device list transparent,
 * styles the settings button with the gradient and rebuilds the device list.
 */
public static void  _menubar_click() throws Exception{
ResumableSub_menubar_Click rsub = new ResumableSub_menubar_Click(null);
rsub.resume(processBA, (Object[])null);
}
public static class ResumableSub_menubar_Click extends BA.ResumableSub {
public ResumableSub_menubar_Click(main_2 parent) {
this.parent = parent;
}
main_2 parent;
InputDialog.CustomLayoutDialog _detailsdialog = null;
Object _sf = null;
PanelWrapper _pnl = null;
ColorDrawable _c2 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
mostCurrent._bp.Beep();
_detailsdialog = new InputDialog.CustomLayoutDialog();
_sf = _detailsdialog.ShowAsync("","\u0628\u0627\u0632\u06af\u0640\u0634\u062a","","",mostCurrent.activityBA,(Bitmap)(Common.Null),true);
_detailsdialog.SetSize(Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (80),mostCurrent.activityBA));
Common.WaitFor("dialog_ready", processBA, this, _sf);
this.state = 1;
return;
case 1:
this.state = -1;
_pnl = (PanelWrapper) result[0];
_pnl.LoadLayout("menuDialog",mostCurrent.activityBA);
_c2 = new ColorDrawable();
_c2.Initialize(Colors.Transparent,(int) (0));
mostCurrent._deviceholder.setBackground(_c2.getObject());
mostCurrent._deviceholder.getPanel().setBackground(_c2.getObject());
mostCurrent._settingsbtn.setBackground(mostCurrent._btncolor1.getObject());
_filldevicelist();
break;

default:
break;
            }
        }
    }
}
/**
 * Toggles power and sends ON or OFF. Only the power icon changes here, and _update_onoff is what
 * redraws the other controls.
 */
public static String  _pwrbtn_click() throws Exception{
mostCurrent._bp.Beep();
switch (_curonoff) {
case 0: {
mostCurrent._pwrbtn.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"onbtn.png").getObject()));
_curonoff = (int) (_curonoff+1);
Common.CallSubNew2(processBA,starter.getObject(),"sendCMD",(Object)("{'cmd':'ON'}"));
 break; }
case 1: {
mostCurrent._pwrbtn.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"offbtn.png").getObject()));
Common.CallSubNew2(processBA,starter.getObject(),"sendCMD",(Object)("{'cmd':'OFF'}"));
_curonoff = (int) (0);
 break; }
}
;
return "";
}
/**
 * Works only when powered on with the fan running. The command carries no speed value, so the new
 * _curspeed only drives the local indicator through _update_speedind.
 */
public static String  _speedbtn_click() throws Exception{
if (_curonoff==1 && _fanis_on) { 
if (_devtype==_type_cooler && !_fanis_on) { 
return "";};
mostCurrent._bp.Beep();
_curspeed = (int) (_curspeed+1);
if (_devtype==_type_cooler) { 
// A cooler (curround 2) cycles speed through 1..3, since it wraps only once speed exceeds curround + 1. A
// thermostat wraps when speed reaches curround + 1, so with curround 3 it cycles 1..3.
if (_curspeed>_curround+1) { 
_curspeed = (int) (1);};
 }else {
if (_curspeed>=_curround+1) { 
_curspeed = (int) (1);};
 };
Common.CallSubNew2(processBA,starter.getObject(),"sendCMD",(Object)("{'cmd':'SPEED'}"));
_update_speedind();
 };
return "";
}
/**
 * Measures the text in sans-serif at sizes 0 to 150 and returns the first size whose width exceeds
 * maxWidth minus 20, together with that width. If no size up to 150 is wide enough, it returns
 * zeros.
 */
public static int[]  _textresize(int _maxwidth,String _intext) throws Exception{
int[] _ret = null;
CanvasWrapper _cvs = null;
int _i = 0;
int _ws = 0;

_ret = new int[(int) (2)];
_cvs = new CanvasWrapper();
_cvs.Initialize(mostCurrent._activity.getObject());
{
final int step3 = 1;
final int limit3 = (int) (150);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
// The measured width is also returned as the height slot of the result.
_ws = (int) (_cvs.MeasureStringWidth(_intext,TypefaceWrapper.SANS_SERIF,(float) (_i)));
if (_maxwidth-20<_ws) { 
_ret[(int) (0)] = _i;
_ret[(int) (1)] = _ws;
return _ret;
 };
 }
};
_ret[(int) (0)] = (int) (0);
_ret[(int) (1)] = (int) (0);
return _ret;
}
/**
 * Works only when powered on. It steps up by one and wraps from 32 back to 16, so 31 becomes 32
 * and 32 becomes 16. The value is sent as a quoted string, for example 'temp':'19'.
 */
public static String  _uptemp_click() throws Exception{
if (_curonoff==1) { 
mostCurrent._bp.Beep();
if (_curvtemp>=32) { 
_curvtemp = (int) (16);
 }else {
_curvtemp = (int) (_curvtemp+1);
 };
Common.CallSubNew2(processBA,starter.getObject(),"sendCMD",(Object)("{'cmd':'settemp','temp':'"+BA.NumberToString(_curvtemp)+"'}"));
_update_tempind();
 };
return "";
}
/**
 * Steps down by one but stops at 16. The command is still sent at the limit.
 */
public static String  _lowtemp_click() throws Exception{
if (_curonoff==1) { 
mostCurrent._bp.Beep();
if (_curvtemp<=16) { 
_curvtemp = (int) (16);
 }else {
_curvtemp = (int) (_curvtemp-1);
 };
Common.CallSubNew2(processBA,starter.getObject(),"sendCMD",(Object)("{'cmd':'settemp','temp':'"+BA.NumberToString(_curvtemp)+"'}"));
_update_tempind();
 };
return "";
}
public static String  _timer2_tick() throws Exception{
// animates the fan bar in auto mode
if (_autofancount<4) { 
// The bar takes values 25, 50, 75 and 100 as the count cycles 1 to 4.
_autofancount = (int) (_autofancount+1);}
else {
_autofancount = (int) (1);
 };
mostCurrent._fanspeedbar._setvalue((float) (25*_autofancount));
return "";
}
/**
 * Power on switches the controls to their active images and the action image that fits the type.
 * Power off restores the inactive images, empties the fan bar, clears _fanis_on, greys the name
 * and stops the animation timer.
 */
public static String  _update_onoff() throws Exception{
switch (_curonoff) {
case 1: {
mostCurrent._pwrbtn.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"onbtn.png").getObject()));
mostCurrent._speedbtn.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"fanbtn.png").getObject()));
mostCurrent._lowtemp.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"subicon.png").getObject()));
mostCurrent._uptemp.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"plus.png").getObject()));
mostCurrent._settempcap.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"settempcap.png").getObject()));
mostCurrent._devnamelbl.setTextColor((int) (-12865477));
if (_devtype==_type_cooler) { 
mostCurrent._actionbtn.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"pumpbtn.png").getObject()));
 }else {
mostCurrent._actionbtn.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"modebtn.png").getObject()));
 };
 break; }
case 0: {
mostCurrent._pwrbtn.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"offbtn.png").getObject()));
mostCurrent._speedbtn.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"fanbtn0.png").getObject()));
mostCurrent._lowtemp.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"subicon0.png").getObject()));
mostCurrent._uptemp.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"plus0.png").getObject()));
mostCurrent._settempcap.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"settempcap0.png").getObject()));
mostCurrent._setpointbar.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"tmp0.png").getObject()));
if (_devtype==_type_cooler) { 
mostCurrent._actionbtn.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"pumpbtn0.png").getObject()));
mostCurrent._sticon3.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"Fan-Auto-off.png").getObject()));
mostCurrent._sticon1.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"Fan-low-off.png").getObject()));
mostCurrent._sticon2.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"Fan-Hi-off.png").getObject()));
mostCurrent._sticon4.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"pump-off.png").getObject()));
 }else {
mostCurrent._actionbtn.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"modebtn0.png").getObject()));
mostCurrent._sticon1.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"cooling0.png").getObject()));
mostCurrent._sticon2.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"heating0.png").getObject()));
mostCurrent._sticon3.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"fanmode0.png").getObject()));
mostCurrent._sticon4.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"compress-off.png").getObject()));
 };
mostCurrent._fanspeedbar._setvalue((float) (0));
_fanis_on = false;
mostCurrent._devnamelbl.setTextColor(Colors.Gray);
_timer2.setEnabled(false);
 break; }
}
;
return "";
}
/**
 * Does nothing while off. A thermostat fills the bar to 100*speed/limit, so speed 2 of 3 gives
 * about 66.7. A cooler shows low at 50, high at 100, or starts the auto animation at speed 3 only
 * if the timer is not already running. Any other speed, or type 0, changes nothing.
 */
public static String  _update_speedind() throws Exception{
if (_curonoff==0) { 
return "";};
if (_devtype==_type_thermostate) { 
mostCurrent._fanspeedbar._setvalue((float) (100*(_curspeed/(double)_curround)));
 }else if(_devtype==_type_cooler) { 
if (Common.Not(_fanis_on)) { 
mostCurrent._sticon1.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"Fan-low-off.png").getObject()));
mostCurrent._sticon2.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"Fan-Hi-off.png").getObject()));
mostCurrent._sticon3.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"Fan-Auto-off.png").getObject()));
_timer2.setEnabled(false);
return "";
 };
switch (_curspeed) {
case 1: {
mostCurrent._sticon1.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"Fan-low-on.png").getObject()));
mostCurrent._sticon2.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"Fan-Hi-off.png").getObject()));
mostCurrent._sticon3.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"Fan-Auto-off.png").getObject()));
mostCurrent._fanspeedbar._setvalue((float) (50));
_timer2.setEnabled(false);
 break; }
case 2: {
mostCurrent._sticon2.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"Fan-Hi-on.png").getObject()));
mostCurrent._sticon1.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"Fan-low-off.png").getObject()));
mostCurrent._sticon3.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"Fan-Auto-off.png").getObject()));
mostCurrent._fanspeedbar._setvalue((float) (100));
_timer2.setEnabled(false);
 break; }
case 3: {
if (!_timer2.getEnabled()) { 
mostCurrent._sticon3.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"Fan-Auto-on.png").getObject()));
mostCurrent._sticon1.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"Fan-low-off.png").getObject()));
mostCurrent._sticon2.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"Fan-Hi-off.png").getObject()));
_autofancount = (int) (1);
mostCurrent._fanspeedbar._setvalue((float) (25));
_timer2.setEnabled(true);
 };
 break; }
}
;
 };
return "";
}
/**
 * Set points from 16 to 31 pick the matching image, so 18 uses tmp18.png. Values of 32 or more use
 * tmp31.png, and anything below 16 uses tmp0.png.
 */
public static String  _update_tempind() throws Exception{
if (_curvtemp<32 && _curvtemp>15) { 
mostCurrent._setpointbar.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"tmp"+BA.NumberToString(_curvtemp)+".png").getObject()));
 }else if(_curvtemp>=32) { 
mostCurrent._setpointbar.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"tmp31.png").getObject()));
 }else {
mostCurrent._setpointbar.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"tmp0.png").getObject()));
 };
mostCurrent._setpointlbl.setText(BA.ObjectToCharSequence(_curvtemp));
return "";
}
public static String  _update_curtempind() throws Exception{
mostCurrent._curtemp.setText(BA.ObjectToCharSequence(_curtemp_int));
return "";
}
/**
 * Shows the compressor icon as on only when _curcomponoff is 1.
 */
public static String  _update_compressor() throws Exception{
if (_curcomponoff==1) { 
mostCurrent._sticon4.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"compress-on.png").getObject()));
 }else {
mostCurrent._sticon4.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"compress-off.png").getObject()));
 };
return "";
}
/**
 * Does nothing while off. Each mode lights exactly one of the three mode icons.
 */
public static String  _update_curmod() throws Exception{
if (_curonoff==0) { 
return "";};
switch (_curmod) {
case 0: {
mostCurrent._sticon1.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"cooling0.png").getObject()));
mostCurrent._sticon2.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"heating.png").getObject()));
mostCurrent._sticon3.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"fanmode0.png").getObject()));
 break; }
case 1: {
mostCurrent._sticon1.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"cooling.png").getObject()));
mostCurrent._sticon2.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"heating0.png").getObject()));
mostCurrent._sticon3.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"fanmode0.png").getObject()));
 break; }
case 2: {
mostCurrent._sticon1.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"cooling0.png").getObject()));
mostCurrent._sticon2.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"heating0.png").getObject()));
mostCurrent._sticon3.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"fanmode.png").getObject()));
 break; }
}
;
return "";
}
/**
 * Does nothing while off. It shows the pump icon on for 1 and off for 0.
 */
public static String  _update_curpump() throws Exception{
if (_curonoff==0) { 
return "";};
switch (_curpump) {
case 0: {
mostCurrent._sticon4.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"pump-off.png").getObject()));
 break; }
case 1: {
mostCurrent._sticon4.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"pump-on.png").getObject()));
 break; }
}
;
return "";
}
/**
 * A local connection takes priority. The internet state counts only with _isdevice_exist. With
 * neither, power is forced off and _update_onoff greys every control.
 */
public static String  _updatestatus() throws Exception{
if (_isconnected_local) { 
mostCurrent._statuslbl.setText(BA.ObjectToCharSequence("\u0627\u062a\u0635\u0627\u0644 \u0645\u0633\u062a\u0642\u06cc\u0645 \u0628\u0627 \u062a\u0631\u0645\u0648\u0633\u062a\u0627\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0627\u0633\u062a"));
mostCurrent._statuslbl.setTextColor((int) (-11226386));
mostCurrent._internet.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"internet_off.png").getObject()));
mostCurrent._directicon.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"wifi-on.png").getObject()));
 }else if(_isconnected_internet && _isdevice_exist) { 
mostCurrent._statuslbl.setText(BA.ObjectToCharSequence("\u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a\u06cc \u0628\u0627 \u062a\u0631\u0645\u0648\u0633\u062a\u0627\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0627\u0633\u062a"));
mostCurrent._statuslbl.setTextColor((int) (-11226386));
mostCurrent._internet.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"internet_on.png").getObject()));
mostCurrent._directicon.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"wifi-off.png").getObject()));
 }else {
mostCurrent._directicon.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"wifi-off.png").getObject()));
mostCurrent._internet.setBitmap((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"internet_off.png").getObject()));
_curonoff = (int) (0);
mostCurrent._statuslbl.setText(BA.ObjectToCharSequence("\u0627\u062a\u0635\u0627\u0644 \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u06cc\u0633\u062a...!"));
mostCurrent._statuslbl.setTextColor(Colors.Red);
_update_onoff();
 };
return "";
}
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
/**
 * If the stored count is "0", a message is shown. Otherwise each device row becomes a popup entry,
 * with its database ID as the item id and its 1-based row position as the order.
 */
public static String  _filldevices() throws Exception{
SQL.CursorWrapper _curcount = null;
SQL.CursorWrapper _curdevices = null;
int _i = 0;

_curcount = new SQL.CursorWrapper();
_curcount = _dbs._devicecount();
_curcount.setPosition((int) (0));
if ((_curcount.GetString("cnt")).equals("0")) { 
Common.Msgbox(BA.ObjectToCharSequence("\u0647\u06cc\u0686 \u062f\u0633\u062a\u06af\u0627\u0647\u06cc \u062b\u0628\u062a \u0646\u0634\u062f\u0647 \u0627\u0633\u062a \u0644\u0637\u0641\u0627 \u0628\u0647 WIFI \u062a\u0631\u0645\u0648\u0633\u062a\u0627\u062a \u0645\u062a\u0635\u0644 \u0634\u0648\u06cc\u062f \u0648 \u062f\u0633\u062a\u06af\u0627\u0647 \u0631\u0627 \u0627\u0636\u0627\u0641\u0647 \u06a9\u0646\u06cc\u062f"),BA.ObjectToCharSequence("\u062e\u0637\u0627"),mostCurrent.activityBA);
 }else {
_curdevices = _dbs._getdeviceslist();
{
final int step6 = 1;
final int limit6 = (int) (_curdevices.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
_curdevices.setPosition(_i);
mostCurrent._menutopmain.AddMenuItem((int) (Double.parseDouble(_curdevices.GetString("ID"))),(int) (_i+1),_curdevices.GetString("Name"));
 }
};
 };
return "";
}
/**
 * Id 0 opens settings. Any other id switches the selected device by its ID and restarts through
 * starter, but only while an internet connection is flagged.
 */
public static boolean  _menuh_menuitemclick(int _itemid) throws Exception{
if (_itemid==0) { 
Common.StartActivity(processBA,settings.getObject());
 }else {
if (_isconnected_internet) { 
_espmac = _dbs._getmacbyid(BA.NumberToString(_itemid));
Common.CallSubNew(processBA,starter.getObject(),"restartmqtt");
 }else {
Common.Msgbox(BA.ObjectToCharSequence("\u0628\u0631\u0627\u06cc \u062a\u063a\u06cc\u06cc\u0631 \u062f\u0633\u062a\u06af\u0627\u0647 \u0644\u0627\u0632\u0645 \u0627\u0633\u062a \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0645\u062a\u0635\u0644 \u0628\u0627\u0634\u06cc\u062f"),BA.ObjectToCharSequence("\u062e\u0637\u0627"),mostCurrent.activityBA);
 };
 };
return false;
}
/**
 * Rebuilds the list from scratch. Each device gets a bordered panel tagged with its MAC, stacked
 * 10% of the height apart from a 2% start, so the third row starts at 22%. The selected device
 * gets the green border.
 */
public static String  _filldevicelist() throws Exception{
SQL.CursorWrapper _curdevices = null;
int _i = 0;
ColorDrawable _c2 = null;
ColorDrawable _c = null;
PanelWrapper _devicepanel = null;
LabelWrapper _dnamelbl = null;
LabelWrapper _dmaclbl = null;

mostCurrent._deviceholder.getPanel().RemoveAllViews();
_curdevices = new SQL.CursorWrapper();
_curdevices = _dbs._getdeviceslist();
{
final int step3 = 1;
final int limit3 = (int) (_curdevices.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_curdevices.setPosition(_i);
_c = new ColorDrawable();
_c.Initialize2(Colors.Transparent,Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (1)),Colors.White);
_c2 = new ColorDrawable();
_c2.Initialize2(Colors.Transparent,Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (1)),Colors.Green);
_devicepanel = new PanelWrapper();
_devicepanel.Initialize(mostCurrent.activityBA,"devicePanel");
// the selected device gets a green border
if (_espmac.equals(_curdevices.GetString("MAC"))) { 
_devicepanel.setBackground(_c2.getObject());
 }else {
_devicepanel.setBackground(_c.getObject());
 };
_devicepanel.setTag((Object)(_curdevices.GetString("MAC")));
_dnamelbl = new LabelWrapper();
_dnamelbl.Initialize(mostCurrent.activityBA,"deviceNameLbl");
_dnamelbl.setText(BA.ObjectToCharSequence("\u0646\u0627\u0645 \u062f\u0633\u062a\u06af\u0627\u0647 : "+_curdevices.GetString("Name")));
_dnamelbl.setGravity(Gravity.RIGHT);
_dmaclbl = new LabelWrapper();
_dmaclbl.Initialize(mostCurrent.activityBA,"deviceMACLbl");
_dmaclbl.setText(BA.ObjectToCharSequence("\u06a9\u062f \u062f\u0633\u062a\u06af\u0627\u0647 : "+_curdevices.GetString("MAC")));
_dmaclbl.setGravity(Gravity.RIGHT);
_devicepanel.AddView((View)(_dnamelbl.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),Common.PerYToCurrent((float) (0.5),mostCurrent.activityBA),Common.PerXToCurrent((float) (70),mostCurrent.activityBA),Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_devicepanel.AddView((View)(_dmaclbl.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),Common.PerYToCurrent((float) (3.5),mostCurrent.activityBA),Common.PerXToCurrent((float) (70),mostCurrent.activityBA),Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
mostCurrent._deviceholder.getPanel().AddView((View)(_devicepanel.getObject()),Common.PerXToCurrent((float) (2),mostCurrent.activityBA),(int) (Common.PerYToCurrent((float) (2),mostCurrent.activityBA)+Common.PerYToCurrent((float) (10),mostCurrent.activityBA)*_i),Common.PerXToCurrent((float) (80),mostCurrent.activityBA),Common.PerYToCurrent((float) (6.5),mostCurrent.activityBA));
 }
};
return "";
}
/**
 * The tapped panel's MAC tag becomes the selection and starter restarts. Every child of the list
 * is then reset to a white border and the tapped one turned green, which assumes every child is a
 * panel.
 */
public static String  _devicepanel_click() throws Exception{
ColorDrawable _c = null;
int _i = 0;
PanelWrapper _pn1 = null;
PanelWrapper _pn = null;
ColorDrawable _c2 = null;

_c = new ColorDrawable();
_c.Initialize2(Colors.Transparent,Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (1)),Colors.White);
_pn1 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Sender(mostCurrent.activityBA)));
_espmac = BA.ObjectToString(_pn1.getTag());
Common.CallSubNew(processBA,starter.getObject(),"restartmqtt");
// reset every device panel to the white border
{
final int step6 = 1;
final int limit6 = (int) (mostCurrent._deviceholder.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
_pn = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._deviceholder.getPanel().GetView(_i).getObject()));
_pn.setBackground(_c.getObject());
 }
};
mostCurrent._devnamelbl.setText(BA.ObjectToCharSequence(_dbs._getnamebymac(_espmac)));
_c2 = new ColorDrawable();
_c2.Initialize2(Colors.Transparent,Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (1)),Colors.Green);
_pn1.setBackground(_c2.getObject());
return "";
}
/**
 * Shows a fixed message box. The topic and payload are not read.
 */
public static String  _fic_messagearrived(String _topic,byte[] _payload) throws Exception{
Common.Msgbox(BA.ObjectToCharSequence("sss"),BA.ObjectToCharSequence("ddd"),mostCurrent.activityBA);
return "";
}
/**
 * Opens the system Wi-Fi settings screen.
 */
public static String  _wifiseticon_click() throws Exception{
IntentWrapper _ii = null;
_ii = new IntentWrapper();
_ii.Initialize("android.settings.WIFI_SETTINGS","");
_ii.setFlags((int) (0));
Common.StartActivity(processBA,(Object)(_ii.getObject()));
return "";
}
/**
 * Refreshes the scan list. If the current SSID differs from the name stored in row 1, it asks to
 * connect to that network and opens Wi-Fi settings, and in every case it stops scanning
 * afterwards.
 */
public static String  _wifi_scandone(String[] _ssids,int _returncode) throws Exception{
String _mywifi = "";
IntentWrapper _i = null;
mostCurrent._wifiscan.updateWifiList(processBA);
BA.ObjectToString(mostCurrent._wifiscan.wifis);
_mywifi = _dbs._getnamebyid("1");
if (!MLwifi.WifiSSID().equals(_mywifi)) { 
mostCurrent._wifi.connectWifiAP(_mywifi);
_i = new IntentWrapper();
_i.Initialize("android.settings.WIFI_SETTINGS","");
_i.setFlags((int) (0));
Common.StartActivity(processBA,(Object)(_i.getObject()));
 };
mostCurrent._wifiscan.stopScan(processBA);
return "";
}
public static void  _dialog_ready(PanelWrapper _pnl) throws Exception{
}
public static String  _settingsbtn_click() throws Exception{
Common.StartActivity(processBA,settings.getObject());
return "";
}
/**
 * Resets the stored and in-memory type of the selected device to 0. The icons are not redrawn
 * here.
 */
public static String  _mybtn_click() throws Exception{
_dbs._updatedevtypebymac((int) (0),_espmac);
_devtype = (int) (0);
return "";
}
/**
 * One button closes the activity menu, and the other below finishes the activity.
 */
public static String  _okbtn_click() throws Exception{
mostCurrent._activity.CloseMenu();
return "";
}
public static String  _okbtn1_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static void  _msgbox_result(int _result) throws Exception{
}
}
