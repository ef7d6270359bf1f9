/*
 * Lays out the form for the thermostat's new WIFI settings with the same stacking scheme as the
 * modem tab: an instruction label, a new SSID label and field, a new password label and field, a
 * save button and a help note. Each is 90% wide and centred. Setting text does not move anything,
 * but each top depends on the view above it, so the geometry statements must keep their order.
 */
package cyrovik.com.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.TextViewWrapper;

public class LS_settingsssid {
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, LayoutValues lv, 
   java.util.Map props, java.util.Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3d);
LayoutBuilder.scaleAll(views);
((TextViewWrapper) views.get("label1").vw).setText("لطفا تنظیمات جدید WIFI ترموستات را وارد کنید.");
views.get("label1").vw.setWidth((int)((width * 0.9d)));
views.get("label1").vw.setLeft((int)((width * 0.05d)));
views.get("label1").vw.setTop((int)((height * 0.02d)));
((TextViewWrapper) views.get("label2").vw).setText("نام جدید ترموستات(SSID):");
views.get("label2").vw.setTop((int)(((views.get("label1").vw.getTop() + views.get("label1").vw.getHeight()) + (height * 0.01d))));
views.get("label2").vw.setWidth((int)((width * 0.9d)));
views.get("label2").vw.setLeft((int)((width * 0.05d)));
// A gap of half a percent of the height ties each input to the label above it; at height 1000 that
// gap is 5 pixels, against 10 between groups.
views.get("apssid").vw.setTop((int)(((views.get("label2").vw.getTop() + views.get("label2").vw.getHeight()) + (height * 0.005d))));
views.get("apssid").vw.setWidth((int)((width * 0.9d)));
views.get("apssid").vw.setLeft((int)((width * 0.05d)));
((TextViewWrapper) views.get("label3").vw).setText("رمز جدید ترموستات(Password) :");
views.get("label3").vw.setWidth((int)((width * 0.9d)));
views.get("label3").vw.setLeft((int)((width * 0.05d)));
views.get("label3").vw.setTop((int)(((views.get("apssid").vw.getTop() + views.get("apssid").vw.getHeight()) + (height * 0.01d))));
views.get("apssidpassword").vw.setWidth((int)((width * 0.9d)));
views.get("apssidpassword").vw.setLeft((int)((width * 0.05d)));
views.get("apssidpassword").vw.setTop((int)(((views.get("label3").vw.getTop() + views.get("label3").vw.getHeight()) + (height * 0.005d))));
views.get("apsubmit").vw.setTop((int)(((views.get("apssidpassword").vw.getTop() + views.get("apssidpassword").vw.getHeight()) + (height * 0.01d))));
// The button takes the password field's scaled height so the two controls line up in size.
views.get("apsubmit").vw.setHeight(views.get("apssidpassword").vw.getHeight());
views.get("apsubmit").vw.setWidth((int)((width * 0.9d)));
views.get("apsubmit").vw.setLeft((int)((width * 0.05d)));
((TextViewWrapper) views.get("apsubmit").vw).setText("ذخیره تنظیمات WIFI ترموستات");
((TextViewWrapper) views.get("tslabel4").vw).setText("با تغییر نام WIFI ترموستات، نام پیش فرض که به صورت Thermostat میباشد به نام جدید تغییر نام پیدا می کند و از آن به بعد، با این نام در لیست WIFI مشاهده می گردد.");
views.get("tslabel4").vw.setWidth((int)((width * 0.9d)));
views.get("tslabel4").vw.setLeft((int)((width * 0.05d)));
views.get("tslabel4").vw.setTop((int)(((views.get("apsubmit").vw.getTop() + views.get("apsubmit").vw.getHeight()) + (height * 0.01d))));
// The note fills the space from 1% below the button down to 92% of the height; if the stack above
// reaches past that line, the computed height is zero or negative.
views.get("tslabel4").vw.setHeight((int)((height * 0.92d) - views.get("tslabel4").vw.getTop()));
}
}
