/*
 * Lays out a screen listing saved devices. It scales every view, then places a heading, a list
 * with a horizontal scroller over the same area, and a footer note. Each is 90% of the width with
 * 5% margins on both sides. Later views read the top and height of earlier ones, so the statements
 * must run in this order.
 */
package cyrovik.com.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.TextViewWrapper;

public class LS_devicessettings {
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, LayoutValues lv, 
   java.util.Map props, java.util.Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3d);
// The scale rate must be set before scaleAll, so that the scaling uses it.
LayoutBuilder.scaleAll(views);
views.get("dslabel1").vw.setTop((int)((height * 0.02d)));
views.get("dslabel1").vw.setWidth((int)((width * 0.9d)));
views.get("dslabel1").vw.setLeft((int)((width * 0.05d)));
((TextViewWrapper) views.get("dslabel1").vw).setText("لیست دستگاه های ثبت شده");
views.get("listview1").vw.setWidth((int)((width * 0.9d)));
views.get("listview1").vw.setLeft((int)((width * 0.05d)));
// The list starts just below the heading, with a gap of 2% of the width rather than the height; at
// width 1080 that gap is 21 pixels.
views.get("listview1").vw.setTop((int)(((views.get("dslabel1").vw.getTop() + views.get("dslabel1").vw.getHeight()) + (width * 0.02d))));
// This height runs the list down to 90% of the screen height, so the footer label placed right
// after it starts at that line.
views.get("listview1").vw.setHeight((int)(((height * 0.9d) - views.get("listview1").vw.getTop())));
views.get("hscrollview").vw.setWidth((int)((width * 0.9d)));
views.get("hscrollview").vw.setLeft((int)((width * 0.05d)));
views.get("hscrollview").vw.setTop((int)(((views.get("dslabel1").vw.getTop() + views.get("dslabel1").vw.getHeight()) + (width * 0.02d))));
views.get("hscrollview").vw.setHeight((int)(((height * 0.9d) - views.get("listview1").vw.getTop())));
views.get("dslabel2").vw.setWidth((int)((width * 0.9d)));
views.get("dslabel2").vw.setLeft((int)((width * 0.05d)));
views.get("dslabel2").vw.setTop((views.get("listview1").vw.getTop() + views.get("listview1").vw.getHeight()));
views.get("dslabel2").vw.setHeight((int)((height * 0.09d)));
((TextViewWrapper) views.get("dslabel2").vw).setText("برای حذف دستگاه علامت ضربدر را لمس کنید.");
}
}
