// Stand-in for HttpUtils2's HttpJob: the app only creates one, and sends no request with it.
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.BA;

public class httpjob {
	public String _jobname = "";
	public Object _target;

	public String _initialize(BA ba, String name, Object target) {
		_jobname = name;
		_target = target;
		return "";
	}
}
