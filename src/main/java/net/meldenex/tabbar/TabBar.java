/*
 * Builds a horizontally scrolling strip of folder-style tab buttons and reports tab clicks as an
 * event. The scroll view's only child is a horizontal LinearLayout. That layout's tag holds the
 * current tab index, and the scroll view's tag holds the lowercased event name. AddTab copies the
 * current color fields into each new Tab, so the color setters only affect tabs added afterwards.
 * Both clicks and SetCurrentTab restyle each tab whose selection changes, raise
 * "<event>_tabclicked" with the index and a changed flag, and post a scroll to the chosen tab.
 */
package net.meldenex.tabbar;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

@BA.Version(1.00f)
@BA.ShortName("TabBar")
@BA.Author("Alex Example")
public class TabBar extends ViewWrapper<android.widget.HorizontalScrollView>
{
	private int SelectedColor;
	private int LightColor;
	private int DarkColor;
	private int PeakColor;
	private int TextColor;
	private int DisabledLight;
	private int DisabledDark;

	@Override
	public void Initialize(BA ba, String eventName) 
	{
		super.Initialize(ba,eventName);	
		SetTabColors_Default();
	}
 
	@Override
	public void innerInitialize(BA ba,String eventName, boolean keepOldObject)
	{
		// The lowercased name is stored in the scroll view's tag below, and every raised event
		// name starts with it.
		eventName = eventName.toLowerCase(BA.cul);
		
		if(keepOldObject == false)
			setObject(new android.widget.HorizontalScrollView(ba.context));
		
		// Passing true keeps the scroll view created just above instead of replacing it.
		super.innerInitialize(ba, eventName, true); 
		
		final android.widget.HorizontalScrollView scroll = getObject();

		scroll.setHorizontalScrollBarEnabled(false); 		
		scroll.setHorizontalFadingEdgeEnabled(false);
		scroll.setTag(eventName);
			
        scroll.setOnTouchListener(new android.view.View.OnTouchListener() {
			public boolean onTouch(android.view.View v, android.view.MotionEvent event) {
				//Stop scroll view from stealing the events from the childviews.
                if (event.getAction() == android.view.MotionEvent.ACTION_MOVE) {
                    // Stops ancestor views from taking over horizontal drags. Returning false
                    // still lets the scroll view process the touch itself.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
			}
		 });
		
		android.widget.LinearLayout MyLayout = new android.widget.LinearLayout(ba.context);
		MyLayout.setGravity(android.view.Gravity.BOTTOM | android.view.Gravity.LEFT);
		MyLayout.setOrientation(android.widget.LinearLayout.HORIZONTAL);
		MyLayout.setBaselineAligned(false);
		// The tag is the current tab index. It starts at 0 before any tab exists, which makes the
		// first added tab the selected one.
		MyLayout.setTag(0); 
 		
 		// WRAP_CONTENT lets the row grow wider than the scroll view so that it can be scrolled.
 		android.widget.FrameLayout.LayoutParams lp = new android.widget.FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.Gravity.BOTTOM | android.view.Gravity.LEFT);
 		scroll.addView(MyLayout,lp);
 	}
	
	@Override 
	public void Invalidate2(android.graphics.Rect rect) 
	{
		super.Invalidate2(rect);
	}

	@Override 
	public void Invalidate3(int arg1, int arg2, int arg3, int arg4) 
	{
		super.Invalidate3(arg1, arg2, arg3, arg4);
	}
	
	@Override 
	public void SetBackgroundImage(android.graphics.Bitmap bitmap)
	{
		super.SetBackgroundImage(bitmap); 
	}
	 
	@Override 
	public void SetLayout(int arg1, int arg2, int arg3, int arg4) 
	{ 
		super.SetLayout(arg1, arg2, arg3, arg4); 
	}

	@Override 
	public Object getTag()
	{
		return super.getTag();
	}
	
	//The view's tag holds the event name, so external changes are ignored.
	@Override 
	public void setTag(Object obj)
	{		
	}
	
	/**
	 * Relies on the LinearLayout being the scroll view's first and only child.
	 */
	private android.widget.LinearLayout GetLayout()
	{
		return (android.widget.LinearLayout) getObject().getChildAt(0);
	}
	
	/**
	 * With no tabs this still returns 0, because the tag is never cleared.
	 */
	public int GetCurrentTab()
	{
		android.widget.LinearLayout MyLayout = GetLayout();
		return (Integer)MyLayout.getTag(); 
	}
	
	public void SetCurrentTab(int TabIdx, boolean RaiseEvent)
	{
		android.widget.LinearLayout MyLayout = GetLayout();
		
		// An out-of-range index is ignored silently and raises no event.
		if (TabIdx > -1 && TabIdx < MyLayout.getChildCount()) 
		{		
			// The old index is read before the tag is overwritten, so the event's flag compares
			// old with new. For example, if tab 2 is current and tab 2 is set again, the flag is
			// false, yet the event is still raised when RaiseEvent is true.
			final int CurTab = GetCurrentTab();
			MyLayout.setTag(TabIdx); 
			
			for (int i=0; i < MyLayout.getChildCount(); i++) 
			{ 
				final Tab CurrentTab = (Tab) MyLayout.getChildAt(i);
				
				if (TabIdx == i) 
				{						
					// Only tabs whose state actually changes rebuild their background.
					if (CurrentTab.Selected == false) 
						CurrentTab.ChangeSelection(true);
										
					if (RaiseEvent == true)
					{
						String MyEvent = (String)getObject().getTag();
						// No event is raised when the stored name is null or empty.
						if (MyEvent != null && MyEvent.length() > 0) 
							ba.raiseEventFromUI(CurrentTab, MyEvent + "_tabclicked", TabIdx, (CurTab != TabIdx));
					}		
										
					//Needs to execute at the end of the current processing to avoid calculating the leftpos before all tabs have updated.
					getObject().post(new Runnable(){
						@Override 
						public void run() 
						{
							getObject().scrollTo(CurrentTab.getLeft(),0);  
						} 
					});
				} 
				else if (CurrentTab.Selected == true) 
					CurrentTab.ChangeSelection(false);	
			}			
		}
	}
	
	public void SetTabState(int TabIdx, boolean Enable)
	{
		android.widget.LinearLayout MyLayout = GetLayout();
		if (TabIdx > -1 && TabIdx < MyLayout.getChildCount()) 
		{		
			Tab CurrentTab = (Tab) MyLayout.getChildAt(TabIdx);
			// Disabling a tab switches its background to the disabled gradient through the state
			// list built in ChangeSelection.
			CurrentTab.setEnabled(Enable);	 		
		}
	}
	
	public boolean GetTabState(int TabIdx)
	{
		android.widget.LinearLayout MyLayout = GetLayout();
		if (TabIdx > -1 && TabIdx < MyLayout.getChildCount()) 
		{		
			android.view.View CurrentTab = MyLayout.getChildAt(TabIdx);
			return CurrentTab.isEnabled();			
		} 

		// An out-of-range index reports false, just like a disabled tab.
		return false;
	}
	
	public int GetTabPanelColor(int TabIdx)
	{ 
		android.widget.LinearLayout MyLayout = GetLayout();
		
		if (TabIdx > -1 && TabIdx < MyLayout.getChildCount()) 
		{		
			Tab CurrentTab = (Tab) MyLayout.getChildAt(TabIdx);
			// Returns the color copied into the tab when it was added, not the current
			// SelectedColor field.
			return CurrentTab.SelectedColor;
		} 
		  
		return GetFolderTabPanelColor();
	}
	
	public int GetFolderTabPanelColor()
	{
		// A fixed color that SetTabColors_Selected does not change.
		return android.graphics.Color.rgb(255,222,173);
	}

	public void SetTabColors_Default() 
	{
		SelectedColor = android.graphics.Color.rgb(255,222,173);
		LightColor = android.graphics.Color.rgb(255,222,173);
		DarkColor = android.graphics.Color.rgb(128,111,87);
		PeakColor = 0xFFFFFFFF;
		TextColor = 0xFF000000;
		
		// Alpha 0x99 makes the disabled gradient partly transparent.
		DisabledLight = android.graphics.Color.argb(0x99, 0xCC, 0xCC, 0xCC);
		DisabledDark = android.graphics.Color.argb(0x99, 0x44, 0x44, 0x44);
	}
	
	/**
	 * Tabs already added keep their old colors, because AddTab copies these fields at creation.
	 */
	public void SetTabColors_Selected(int SelColor)
	{
		SelectedColor = SelColor;
	}
	
	public void SetTabColors_NotSelected(int Light, int Dark)
	{
		LightColor = Light;
		DarkColor = Dark;
	}
	
	public void SetTabColors_Disabled(int Light, int Dark)
	{
		DisabledLight = Light;
		DisabledDark = Dark;
	}

	public void SetTabColors_Peak(int Peak)
	{
		PeakColor = Peak;
	}
	
	public void SetTabColors_Text(int TxtColor)
	{
		TextColor = TxtColor;
	}
	
	public int AddTab(String TabText, float TabTextSize, android.graphics.drawable.Drawable MyLeftDrawable, android.graphics.drawable.Drawable MyRightDrawable, android.graphics.drawable.Drawable MyTopDrawable, android.graphics.drawable.Drawable MyBottomDrawable, int iDrawPadding) 
	{
		final Tab MyTab = new Tab(ba.context);
		MyTab.setSingleLine();
		MyTab.setMinEms(3);
		MyTab.setText(TabText);	
		MyTab.setTextSize(TabTextSize);
		
		// The padding is applied only when at least one drawable is given. The call takes the
		// drawables in left, top, right, bottom order.
		if (MyLeftDrawable != null || MyRightDrawable != null || MyTopDrawable != null || MyBottomDrawable != null) 
		{
			MyTab.setCompoundDrawablePadding(iDrawPadding);
			MyTab.setCompoundDrawablesWithIntrinsicBounds(MyLeftDrawable, MyTopDrawable, MyRightDrawable, MyBottomDrawable);
		}

		MyTab.SelectedColor = SelectedColor;
		MyTab.LightColor = LightColor;
		MyTab.DarkColor = DarkColor;
		MyTab.PeakColor = PeakColor;
		MyTab.TextColor = TextColor;
		
		MyTab.DisabledLight = DisabledLight;
		MyTab.DisabledDark = DisabledDark;
		
		final android.widget.LinearLayout myLayout = GetLayout();
		
		// The new tab's index equals the child count before it is added. It starts selected only
		// if that index matches the current tab, e.g. the first tab (count 0, current 0).
		MyTab.ChangeSelection((GetCurrentTab() == myLayout.getChildCount()));
		
		MyTab.setOnClickListener(new android.view.View.OnClickListener() 
		{ 
			public void onClick(final View MyView) {
				final int CurTab = GetCurrentTab();
				// The index is looked up at click time, so it stays correct if tabs are added
				// after this listener is set.
				int MyIdx = myLayout.indexOfChild(MyView);
				// Clicking the tab that is already selected skips restyling but still raises the
				// event, with the flag false, and still scrolls.
				if (CurTab != MyIdx) 
				{
					myLayout.setTag(MyIdx); 
				
					for (int i=0; i < myLayout.getChildCount(); i++) 
					{ 
						final Tab CurrentTab = (Tab) myLayout.getChildAt(i); 
				 
						if (MyIdx == i) 
						{					
							if (CurrentTab.Selected == false)
								CurrentTab.ChangeSelection(true); 
						} 
						else 
						{
							if (CurrentTab.Selected == true) 
								CurrentTab.ChangeSelection(false);
						} 
					} 
				}
				
				String MyEvent = (String)getObject().getTag();
				if (MyEvent != null && MyEvent.length() > 0) 
					ba.raiseEventFromUI(MyView, MyEvent + "_tabclicked", MyIdx, (CurTab != MyIdx));
								
				// Posted so the tab's left position is read after layout, then scrolled so that
				// its left edge sits at the start of the strip.
				getObject().post(new Runnable() {
					@Override
					public void run() {
						getObject().scrollTo(MyView.getLeft(), 0);    							 
					}
				 });
			}
		});
	
		myLayout.addView(MyTab, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		
		return myLayout.indexOfChild(MyTab);
	}
	
	/**
	 * A button that holds its own selection flag and copies of the colors. ChangeSelection
	 * rebuilds its whole background from these fields.
	 */
	static class Tab extends android.widget.Button
	{
		public boolean Selected;
		public int SelectedColor;
		public int LightColor;
		public int DarkColor;
		public int PeakColor;
		public int TextColor;
		
		public int DisabledLight;
		public int DisabledDark;
		
		public Tab(android.content.Context context) 
		{	
			super(context);		
			Selected = false;
		}
		
		public void ChangeSelection(boolean PickMe) 
		{
			Selected = PickMe;
			// The text color is reapplied on every call, and selection only switches the typeface
			// between bold and normal.
			setTextColor(TextColor);
					
			int MyStart = LightColor;
			int MyStop = DarkColor; 

			if (PickMe == true) 
			{
				setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
				MyStart = SelectedColor;
				MyStop = SelectedColor; 
			} 
			else
				setTypeface(android.graphics.Typeface.DEFAULT); 
				    
    	    // The stops run start, peak, start, stop. Unselected this is light, peak, light, dark;
    	    // selected it is SelectedColor around the peak band.
    	    android.graphics.drawable.GradientDrawable MyGradient = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM,new int[] {MyStart,PeakColor,MyStart,MyStop});
    		// The radii come in x,y pairs for top-left, top-right, bottom-right, bottom-left, so
    		// the top corners are rounded and the bottom is square.
    		MyGradient.setCornerRadii(new float[]{30f,50f,30f,50f,0f,0f,0f,0f});
    		
    		// When pressed, the stops run in the reverse direction with slightly smaller corners,
    		// giving a pushed-in look.
    		android.graphics.drawable.GradientDrawable PressedGradient = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM,new int[] {MyStop,MyStart,PeakColor,MyStart});		    		
    		PressedGradient.setCornerRadii(new float[]{25f,45f,25f,45f,0f,0f,0f,0f});	
    		
    		android.graphics.drawable.GradientDrawable DisGrad = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM,new int[] {DisabledLight,DisabledDark});
    		DisGrad.setCornerRadii(new float[]{30f,50f,30f,50f,0f,0f,0f,0f});
    		
	       	android.graphics.drawable.StateListDrawable myList = new android.graphics.drawable.StateListDrawable();
		        // A StateListDrawable uses the first state that matches. Enabled and unpressed
		        // gets the normal gradient, pressed gets the pressed one, and a disabled tab falls
		        // through to the disabled gradient.
		        myList.addState(new int[] {android.R.attr.state_enabled, -android.R.attr.state_pressed}, MyGradient);
		        myList.addState(new int[] {android.R.attr.state_pressed}, PressedGradient);
		        myList.addState(new int[] {-android.R.attr.state_enabled}, DisGrad);
		            
    		setBackgroundDrawable(myList);
		}
	}
}
