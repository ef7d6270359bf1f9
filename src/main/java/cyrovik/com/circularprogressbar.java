/*
 * Wraps a MaterialCircleProgressWrapper as a layout custom view. _initialize runs innerInitialize,
 * which raises class_globals to create _bar. The layout's call to _designercreateview then
 * initializes and styles the bar and hands it the base panel. After that, _setstroke, _setlayout
 * and _setvalue forward straight to the bar.
 */
package cyrovik.com;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The main screen's fan bar: a custom view of the fanbar layout, drawn by MaterialCircleProgress.
 */
public class circularprogressbar extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * This table is shared by every instance. The first innerInitialize fills it from loadHtSubs,
     * and later instances pass it to the BA constructor instead of loading it again.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cyrovik.com.circularprogressbar");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // This is raised on every call, not only the first. So a second _initialize runs
        // _class_globals again and replaces _bar with a new, uninitialized wrapper.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public de.torviro.MaterialCircleProgressWrapper _bar = null;
public String  _class_globals() throws Exception{
_bar = new de.torviro.MaterialCircleProgressWrapper();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
// The bar takes the base panel's place in its parent.
_bar.Initialize(ba,"bar");
_bar.setCircleBackgroundEnabled(anywheresoftware.b4a.keywords.Common.False);
_bar.setProgressColor(anywheresoftware.b4a.keywords.constants.Colors.RGB((int) (30),(int) (181),(int) (172)));
// With a maximum of 100, _setvalue takes percentages. For example, 50 fills half the ring.
_bar.setMax((int) (100));
_bar.DesignerCreateView(_base,_lbl,_props);
return "";
}
public String  _setstroke(int _width) throws Exception{
_bar.setProgressStrokeWidth(_width);
return "";
}
public String  _setlayout(int _left,int _width,int _top,int _height) throws Exception{
_bar.setLeft(_left);
_bar.setWidth(_width);
_bar.setTop(_top);
_bar.setHeight(_height);
return "";
}
public String  _setvalue(float _value) throws Exception{
// The cast truncates toward zero, so 42.9 shows as 42.
_bar.setProgress((int) (_value));
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// The sender is stored, but SubNotFound is returned for every name, so no sub is run through this
// path.
return BA.SubDelegator.SubNotFound;
}
}
