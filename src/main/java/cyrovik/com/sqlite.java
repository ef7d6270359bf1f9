/*
 * Wraps a SQLite database of devices for the rest of the app. After _initialize creates the shared
 * connection and opens the internal-storage copy of the bundled database, each method runs one
 * parameterised statement against the devices table. Lookups open a cursor, read one column from
 * the first row into a String and close the cursor. The count and list queries hand their open
 * cursor to the caller instead. _initialize must run before any other method, because _sql1 is
 * only created and opened there.
 */
package cyrovik.com;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import java.lang.reflect.Method;
import java.util.HashMap;

public class sqlite extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: the first innerInitialize fills it by reflection from this class's
     * methods, and later instances reuse the cached map so the scan happens once.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Builds this instance's BA only once, but class_globals still runs on every call, replacing
     * _sql1 with a fresh, unopened SQL object.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cyrovik.com.sqlite");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked by reflection with a null argument; otherwise it
        // is raised through BA as the class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", sqlite.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The single connection all queries use; it is created in _class_globals and usable only after
 * Initialize in _initialize.
 */
public anywheresoftware.b4a.sql.SQL _sql1 = null;
public httputils2service _httputils2service = null;
public cyrovik.com.main_2 _main = null;
public cyrovik.com.settings _settings = null;
public cyrovik.com.starter _starter = null;
/**
 * Arguments arrive as (mac, name), but the value list is name then mac to match the columns Name,
 * MAC; e.g. _adddevice("AA:BB", "Lamp") stores Name=Lamp, MAC=AA:BB.
 */
public String  _adddevice(String _mac,String _name) throws Exception{
_sql1.ExecNonQuery2("INSERT INTO devices (Name,MAC) VALUES(?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_name,_mac}));
return "";
}
public String  _class_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Removes every row with this MAC; an unknown MAC changes nothing.
 */
public String  _deletedevice(String _mac) throws Exception{
_sql1.ExecNonQuery2("DELETE FROM devices WHERE MAC=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_mac}));
return "";
}
/**
 * Returns an open cursor with one row whose column cnt holds the total; the caller must move to
 * row 0 to read it and must close it.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper  _devicecount() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1.setObject((android.database.Cursor)(_sql1.ExecQuery("select COUNT(*) as cnt from devices")));
return _cursor1;
}
/**
 * Same single-row cnt cursor, counting only one MAC, so cnt>0 shows the device is already stored.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper  _devicecountbymac(String _mac) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1.setObject((android.database.Cursor)(_sql1.ExecQuery2("select COUNT(*) as cnt from devices WHERE MAC=?",new String[]{_mac})));
return _cursor1;
}
/**
 * Hands back all columns of all rows as an open cursor that the caller must close.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper  _getdeviceslist() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM devices")));
return _cursor1;
}
/**
 * Reads MAC from row 0 of an unordered SELECT, so "first" follows SQLite's row order; the table
 * needs at least one row.
 */
public String  _getfirstdevices() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
String _res = "";
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM devices")));
_cursor1.setPosition((int) (0));
_res = _cursor1.GetString("MAC");
_cursor1.Close();
return _res;
}
/**
 * The by-ID and by-MAC getters share this pattern: query, move to row 0, read one column, close.
 * The key must exist, since no row count is checked before reading.
 */
public String  _getmacbyid(String _id) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
String _res = "";
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1.setObject((android.database.Cursor)(_sql1.ExecQuery2("select * from devices WHERE ID=?",new String[]{_id})));
_cursor1.setPosition((int) (0));
_res = _cursor1.GetString("MAC");
_cursor1.Close();
return _res;
}
public String  _getmodempassbyid(String _id) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
String _res = "";
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT * FROM devices WHERE ID=?",new String[]{_id})));
_cursor1.setPosition((int) (0));
_res = _cursor1.GetString("ModemPass");
_cursor1.Close();
return _res;
}
public String  _getmodemssidbyid(String _id) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
String _res = "";
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT * FROM devices WHERE ID=?",new String[]{_id})));
_cursor1.setPosition((int) (0));
_res = _cursor1.GetString("ModemSSID");
_cursor1.Close();
return _res;
}
public String  _getnamebyid(String _id) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
String _res = "";
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT * FROM devices WHERE ID=?",new String[]{_id})));
_cursor1.setPosition((int) (0));
_res = _cursor1.GetString("Name");
_cursor1.Close();
return _res;
}
/**
 * Checks the row count before reading, so an unknown MAC yields the string form of Null instead of
 * a failed read; a MAC with two rows returns the first row's Name.
 */
public String  _getnamebymac(String _mac) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
String _res = "";
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1.setObject((android.database.Cursor)(_sql1.ExecQuery2("select * from devices WHERE MAC=?",new String[]{_mac})));
_cursor1.setPosition((int) (0));
if (_cursor1.getRowCount()>0) { 
_cursor1.setPosition((int) (0));
_res = _cursor1.GetString("Name");
 }else {
_res = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null);
 }
_cursor1.Close();
return _res;
}
public String  _getpassbyid(String _id) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
String _res = "";
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT * FROM devices WHERE ID=?",new String[]{_id})));
_cursor1.setPosition((int) (0));
_res = _cursor1.GetString("WIFIPASS");
_cursor1.Close();
return _res;
}
/**
 * Returns Type as text, although _updatedevtypebymac writes it from an int.
 */
public String  _gettypebymac(String _mac) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
String _res = "";
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT * FROM devices WHERE MAC=?",new String[]{_mac})));
_cursor1.setPosition((int) (0));
_res = _cursor1.GetString("Type");
_cursor1.Close();
return _res;
}
/**
 * Order matters: innerInitialize creates _sql1, the copy makes sure the file exists, and only then
 * is it opened.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// On first run, copy the bundled database from the assets into internal storage.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fahrenheitDB.db")==anywheresoftware.b4a.keywords.Common.False) { 
// Only existence is tested, so an existing fahrenheitDB.db is kept unchanged and a changed
// sqlite.db asset reaches only installs that lack it.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sqlite.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fahrenheitDB.db");
 };
// True lets the library create the file if it is still missing.
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fahrenheitDB.db",anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Renames every row with this MAC; SQLite treats name and Name as the same column.
 */
public String  _updatedevice(String _mac,String _name) throws Exception{
_sql1.ExecNonQuery2("UPDATE devices SET name=? WHERE MAC=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_name,_mac}));
return "";
}
/**
 * The int is formatted into the SQL text, e.g. 3 gives SET Type=3, while the MAC stays bound.
 */
public String  _updatedevtypebymac(int _type,String _mac) throws Exception{
_sql1.ExecNonQuery2("UPDATE devices SET Type="+BA.NumberToString(_type)+" WHERE MAC=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_mac}));
return "";
}
/**
 * Matches on name, so every row sharing that name gets the new MAC.
 */
public String  _updatemac(String _mac,String _name) throws Exception{
_sql1.ExecNonQuery2("UPDATE devices SET MAC=? WHERE name=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_mac,_name}));
return "";
}
public String  _updatemodem(String _modemssid,String _modempass,String _mac) throws Exception{
_sql1.ExecNonQuery2("UPDATE devices SET ModemSSID=?,ModemPass=? WHERE MAC=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_modemssid,_modempass,_mac}));
return "";
}
/**
 * Keyed by ID; _updatewifi2 applies the same update keyed by MAC.
 */
public String  _updatewifi(String _name,String _wifipass,String _id) throws Exception{
_sql1.ExecNonQuery2("UPDATE devices SET name=?,WIFIPASS=? WHERE ID=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_name,_wifipass,_id}));
return "";
}
public String  _updatewifi2(String _name,String _wifipass,String _mac) throws Exception{
_sql1.ExecNonQuery2("UPDATE devices SET name=?,WIFIPASS=? WHERE MAC=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_name,_wifipass,_mac}));
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
