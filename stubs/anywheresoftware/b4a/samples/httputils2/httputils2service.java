// Stand-in for HttpUtils2's service module: it keeps no process globals that the app reads.
package anywheresoftware.b4a.samples.httputils2;

public class httputils2service {
	public static String _process_globals() {
		return "";
	}
}
