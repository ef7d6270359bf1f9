/*
 * Wraps an ArcProgress view so it can be created from code or placed through the visual designer,
 * then driven through plain getter and setter properties. _initialize has to run first, because it
 * creates the view and registers it with setObject. After that, the view must be added to a parent
 * with BALayout.LayoutParams before the Left, Top, Width and Height properties are used, since
 * they read and edit those absolute coordinates. Appearance setters forward each value to the view
 * and then invalidate it so the change gets drawn.
 */
package calranix;

import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import main.java.com.github.lzyzsd.circleprogress.ArcProgress;

@BA.ShortName ("ArcProgressMaster")
public class arcProgressMasterWrapper extends ViewWrapper<ArcProgress> implements Common.DesignerCustomView{

        // Holds the same instance that setObject registers, typed as ArcProgress so members can
        // call its methods directly; it is null until _initialize runs.
        private ArcProgress arcProgress;
        private String eventName;
        private BA ba;

        @Override
        public void Initialize(BA ba, String EventName) {
                // Creation from code has no tag, so null is passed and all setup lives in
                // _initialize.
                _initialize(ba, null, EventName);
        }
       
        @Override
        public void _initialize (BA ba, Object Tag, String EventName) {
                // Stored in lowercase using BA.cul as the locale, so "Progress" and "PROGRESS"
                // give the same stored value.
                eventName = EventName.toLowerCase(BA.cul);
                this.ba = ba;
                // No attribute set is passed, so nothing is configured at construction; appearance
                // comes from later setter calls.
                arcProgress = new ArcProgress(ba.context,null);
                setObject(arcProgress);
        }

        // Places the view at absolute coordinates inside vg. These BALayout.LayoutParams are the
        // object that the position and size accessors later cast and edit, so a view attached with
        // any other params type would fail those casts.
        public void AddToParent (ViewGroup vg, int left, int top, int width, int height) {
                vg.addView(arcProgress, new BALayout.LayoutParams(left, top,width, height));
        }
        
        
       
       
        // The placeholder panel base marks where the view belongs: the view is added to base's
        // parent with base's bounds, and the placeholder is then dropped. lw and props are not
        // read.
        @Override
	public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
                AddToParent((ViewGroup)base.getObject().getParent(), base.getLeft(),
                                base.getTop(),
                                base.getWidth(),
                                base.getHeight()
                );
                // Runs after AddToParent because the parent and the bounds are read from base
                // first.
                base.RemoveView();
	}
       
        // Edits the shared layout params in place, then asks the parent to lay out again, because
        // changing the params object alone does not move the view. This throws if the view has no
        // parent yet. Top, Width and Height follow the same pattern.
        public void setLeft (int left) {
                BALayout.LayoutParams params = (BALayout.LayoutParams)arcProgress.getLayoutParams();
                params.left = left;
                arcProgress.getParent().requestLayout();
        }
        // Returns the stored coordinate, not a measured position, so a value that was just set
        // reads back before the next layout pass.
        public int getLeft (){
        	BALayout.LayoutParams params = (BALayout.LayoutParams)arcProgress.getLayoutParams();
            return params.left;
        }
               
        public void setTop (int top) {
                BALayout.LayoutParams params = (BALayout.LayoutParams)arcProgress.getLayoutParams();
                params.top = top;
                arcProgress.getParent().requestLayout();
        }
        public int getTop (){
        	BALayout.LayoutParams params = (BALayout.LayoutParams)arcProgress.getLayoutParams();
            return params.top;
        }
       
        public void setWidth (int width) {
                BALayout.LayoutParams params = (BALayout.LayoutParams)arcProgress.getLayoutParams();
                params.width = width;
                arcProgress.getParent().requestLayout();
        }
        public int getWidth (){
        	BALayout.LayoutParams params = (BALayout.LayoutParams)arcProgress.getLayoutParams();
            return params.width;
        }
       
        public void setHeight (int height) {
                BALayout.LayoutParams params = (BALayout.LayoutParams)arcProgress.getLayoutParams();
                params.height = height;
                arcProgress.getParent().requestLayout();
        }
        public int getHeight (){
        	BALayout.LayoutParams params = (BALayout.LayoutParams)arcProgress.getLayoutParams();
            return params.height;
        }
        
        // Each appearance setter below passes its value straight to the view and then calls
        // invalidate, so the arc is redrawn with the new value on the next draw.
        public float getStrokeWidth() {
    		return arcProgress.getStrokeWidth();
    	}

    	public void setStrokeWidth(float strokeWidth) {
    		arcProgress.setStrokeWidth(strokeWidth);
    		arcProgress.invalidate();
    	}

    	public  float getSuffixTextSize() {
    		return arcProgress.getSuffixTextSize();
    	}

    	public  void setSuffixTextSize(float suffixTextSize) {
    	arcProgress.setSuffixTextSize(suffixTextSize);
    	arcProgress.invalidate();
    	}

    	public String getBottomText() {
    		return arcProgress.getBottomText();
    	}

    	public void setBottomText(String bottomText) {
    		arcProgress.setBottomText(bottomText);
    		arcProgress.invalidate();
    	}

    	public int getProgress() {
    		return arcProgress.getProgress();
    	}

    	// No range check happens here; the value reaches ArcProgress exactly as given.
    	public void setProgress(int progress) {
    		arcProgress.setProgress(progress);
    		arcProgress.invalidate();
    	}

    	public int getMax() {
    		return arcProgress.getMax();
    	}

    	public void setMax(int max) {
    		arcProgress.setMax(max);
    		arcProgress.invalidate();
    	}

    	public float getBottomTextSize() {
    		return arcProgress.getBottomTextSize();
    	}

    	public void setBottomTextSize(float bottomTextSize) {
    		arcProgress.setBottomTextSize(bottomTextSize);
    		arcProgress.invalidate();

    	}

    	public float getTextSize() {
    		return arcProgress.getTextSize();
    	}

    	public void setTextSize(float textSize) {
    		arcProgress.setTextSize(textSize);
    		arcProgress.invalidate();

    	}

    	public int getTextColor() {
    		return arcProgress.getTextColor();
    	}

    	public void setTextColor(int textColor) {
    		arcProgress.setTextColor(textColor);
    		arcProgress.invalidate();

    	}

    	public int getFinishedStrokeColor() {
    		return arcProgress.getFinishedStrokeColor();
    	}

    	public void setFinishedStrokeColor(int finishedStrokeColor) {
    		arcProgress.setFinishedStrokeColor(finishedStrokeColor);
    		arcProgress.invalidate();

    	}

    	public int getUnfinishedStrokeColor() {
    		return arcProgress.getUnfinishedStrokeColor();
    	}

    	public void setUnfinishedStrokeColor(int unfinishedStrokeColor) {
    		arcProgress.setUnfinishedStrokeColor(unfinishedStrokeColor);
    		arcProgress.invalidate();

    	}

    	public float getArcAngle() {
    		return arcProgress.getArcAngle();
    	}

    	public void setArcAngle(float arcAngle) {
    		arcProgress.setArcAngle(arcAngle);
    		arcProgress.invalidate();

    	}

    	public String getSuffixText() {
    		return arcProgress.getSuffixText();
    	}

    	public void setSuffixText(String suffixText) {
    		arcProgress.setSuffixText(suffixText);
    		arcProgress.invalidate();

    	}

    	public float getSuffixTextPadding() {
    		return arcProgress.getSuffixTextPadding();
    	}

    	public void setSuffixTextPadding(float suffixTextPadding) {
    		arcProgress.setSuffixTextPadding(suffixTextPadding);
    		arcProgress.invalidate();
    	}
}
