/*
 * Places the single fan-speed bar after all views are scaled: it is centred horizontally with
 * 12.5% margins on each side, starts 14.5% down the screen and fills half its height.
 */
package cyrovik.com.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

public class LS_fanbar {
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, LayoutValues lv, 
   java.util.Map props, java.util.Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3d);
LayoutBuilder.scaleAll(views);
views.get("fanspeedbar").vw.setLeft((int)((width * 0.125d)));
views.get("fanspeedbar").vw.setWidth((int)((width * 0.75d)));
views.get("fanspeedbar").vw.setTop((int)((height * 0.145d)));
views.get("fanspeedbar").vw.setHeight((int)((height * 0.5d)));
}
}
