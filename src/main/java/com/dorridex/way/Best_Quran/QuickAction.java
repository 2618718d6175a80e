/*
 * Popup menu shown next to an anchor view, built on PopupHelper, which supplies anchor, popup,
 * windowManager, showPopup and setContentView. The constructor picks the vertical or horizontal
 * layout with its scroll view and item container; addItem only queues MenuItemData, and item views
 * are inflated by buildItems when show runs. show then measures the filled popup, chooses an
 * animation style from the touch point, raises the popup by half its height and animates the item
 * container.
 */
package com.dorridex.way.Best_Quran;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

public final class QuickAction extends PopupHelper
{
    /**
     * Widest measured title in pixels; stays -1 when no title has a typeface, and the width sum in
     * buildItems still includes it.
     */
    int maxTitleWidth = -1;

    int maxSubtitleWidth = 0;

    /**
     * Animation modes for animationMode; the shown code only ever sets ANIM_AUTO.
     */
    public static final int ANIM_GROW_FROM_LEFT = 1;

    public static final int ANIM_GROW_FROM_RIGHT = 2;

    public static final int ANIM_GROW_FROM_CENTER = 3;

    public static final int ANIM_AUTO = 4;

    public ScrollView verticalScroll;

    public HorizontalScrollView horizontalScroll;

    private final View rootView;

    public ViewGroup itemContainer;

    private final LayoutInflater inflater;

    private final Context context;

    private final Animation showAnimation;

    private final boolean animate = true;

    public boolean vertical = false;

    private int animationMode;

    /**
     * MenuItemData entries in display order, turned into views by buildItems.
     */
    private ArrayList items;

    public QuickAction(View anchor, boolean vertical)
    {
	super(anchor);
	this.vertical = vertical;
	this.items = new ArrayList();
	context = anchor.getContext();
	inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	// vertical must be set first: it picks both the layout and which scroll view and container ids
	// are looked up.
	if (this.vertical)
	{
	    rootView = (ViewGroup) inflater.inflate(R.layout.popup_vertical, null);
	    verticalScroll = (ScrollView) rootView.findViewById(R.id.scroll_vert);
	}
	else
	{
	    rootView = (ViewGroup) inflater.inflate(R.layout.popup_horizontal, null);
	    horizontalScroll = (HorizontalScrollView) rootView.findViewById(R.id.scroll);
	}
	setContentView(rootView);
	showAnimation = AnimationUtils.loadAnimation(anchor.getContext(), R.anim.popup_enter);
	showAnimation.setInterpolator(new PopupInterpolator(this));
	if (this.vertical)
	{
	    itemContainer = ((ViewGroup) rootView.findViewById(R.id.content_vert));
	}
	else
	{
	    itemContainer = ((ViewGroup) rootView.findViewById(R.id.content));
	}
	animationMode = ANIM_AUTO;
    }

    private void buildItems()
    {
	int i = 0;
	// Index 1 places the first item after the container's existing first child; later items follow
	// in the order they were added.
	int insertPos = 1;
	for (; i < items.size(); i++)
	{
	    String title = ((MenuItemData) items.get((i))).getTitle();
	    String subtitle = ((MenuItemData) items.get((i))).getSubtitle();
	    Typeface titleTypeface = ((MenuItemData) items.get((i))).getTypeface();
	    Drawable icon = ((MenuItemData) items.get((i))).getIcon();
	    final View.OnClickListener Listener = ((MenuItemData) items.get((i))).getListener();
	    RelativeLayout Container;
	    ImageView img;
	    TextView txt;
	    if (vertical)
	    {
		Container = (RelativeLayout) inflater.inflate(R.layout.action_item_vertical, null);
		img = (ImageView) Container.findViewById(R.id.icon_vert);
		txt = (TextView) Container.findViewById(R.id.title_vert);
		TextView subtitleTextView = (TextView) Container.findViewById(R.id.subtitle);
		// Subtitles are measured with a Paint matching the TextView, so maxSubtitleWidth is the
		// widest subtitle in pixels; a null subtitle hides its view.
		if (subtitle != null)
		{
		    subtitleTextView.setText(subtitle);
		    Paint p = new Paint();
		    p.setTypeface(subtitleTextView.getTypeface());
		    p.setTextSize(subtitleTextView.getTextSize());
		    Rect rect = new Rect();
		    p.getTextBounds(subtitle, 0, subtitle.length(), rect);
		    if (rect.width() > maxSubtitleWidth)
		    {
			maxSubtitleWidth = rect.width();
		    }
		}
		else
		{
		    subtitleTextView.setVisibility(View.GONE);
		}
	    }
	    else
	    {
		Container = (RelativeLayout) inflater.inflate(R.layout.action_item_horizontal, null);
		img = (ImageView) Container.findViewById(R.id.icon);
		txt = (TextView) Container.findViewById(R.id.title);
	    }
	    if (icon != null)
	    {
		img.setImageDrawable(icon);
	    }
	    else
	    {
		img.setVisibility(View.GONE);
	    }
	    if (title != null)
	    {
		txt.setText(title);
		// Only titles with their own typeface are enlarged to size 30 and measured; other titles
		// do not affect the popup width.
		if (titleTypeface != null)
		{
		    txt.setTypeface(titleTypeface);
		    txt.setTextSize(30);
		    Paint p = new Paint();
		    p.setTypeface(txt.getTypeface());
		    p.setTextSize(txt.getTextSize());
		    Rect rect = new Rect();
		    p.getTextBounds(title, 0, title.length(), rect);
		    if (rect.width() > maxTitleWidth)
		    {
			maxTitleWidth = rect.width();
		    }
		}
	    }
	    else
	    {
		txt.setVisibility(View.GONE);
	    }
	    // Without a listener the row is still focusable and clickable but does nothing when
	    // tapped.
	    if (Listener != null)
	    {
		Container.setOnClickListener(Listener);
	    }
	    Container.setFocusable(true);
	    Container.setClickable(true);
	    itemContainer.addView(Container, insertPos);
	    insertPos++;
	}
	// Example: widest title 150 and subtitle 80 give 250; with no measured title and no subtitle,
	// -1 + 0 + 20 = 19 is raised to 100. Only the vertical layout uses it.
	int minWidth = maxTitleWidth + maxSubtitleWidth + 20;
	if (minWidth < 100)
	    minWidth = 100;
	if (vertical)
	{
	    itemContainer.setMinimumWidth(minWidth);
	}
    }

    public final void show(int x, int y)
    {
	showPopup(vertical);
	int xPos;
	int[] location = new int[2];
	anchor.getLocationOnScreen(location);
	// Items are added before the popup is measured, so its height includes them.
	buildItems();
	rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	rootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	int rootHeight = rootView.getMeasuredHeight();
	int screenWidth = windowManager.getDefaultDisplay().getWidth();
	int screenHeight = windowManager.getDefaultDisplay().getHeight();
	// determine whether there is more vertical space available
	// above or below the figure
	boolean onBottom = y <= screenHeight / 2;
	// xPos is only used to pick the animation side. With screenWidth 800, xPos up to 200 is left,
	// 201 to 599 is center, and above that is right.
	xPos = x;
	// Fixed modes always grow from their own side and only ANIM_AUTO looks at x; in every case
	// onBottom picks a PopUp style, otherwise a PopDown style.
	switch (animationMode)
	{
	case ANIM_GROW_FROM_LEFT:
	    popup.setAnimationStyle(onBottom ? R.style.Animations_PopUpMenu_Left : R.style.Animations_PopDownMenu_Left);
	    break;
	case ANIM_GROW_FROM_RIGHT:
	    popup.setAnimationStyle(onBottom ? R.style.Animations_PopUpMenu_Right : R.style.Animations_PopDownMenu_Right);
	    break;
	case ANIM_GROW_FROM_CENTER:
	    popup.setAnimationStyle(onBottom ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopDownMenu_Center);
	    break;
	case ANIM_AUTO:
	    if (xPos <= screenWidth / 4)
	    {
		popup.setAnimationStyle(onBottom ? R.style.Animations_PopUpMenu_Left : R.style.Animations_PopDownMenu_Left);
	    }
	    else if (xPos > screenWidth / 4 && xPos < screenWidth / 4 * 3)
	    {
		popup.setAnimationStyle(onBottom ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopDownMenu_Center);
	    }
	    else
	    {
		popup.setAnimationStyle(onBottom ? R.style.Animations_PopUpMenu_Right : R.style.Animations_PopDownMenu_Right);
	    }
	    break;
	}
	// Lifts the popup by half of rootHeight, which includes the item views.
	y -= rootHeight / 2;
	popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
	if (animate)
	{
	    // animate is always true, so the enter animation runs on the item container rather than
	    // the whole popup.
	    itemContainer.startAnimation(showAnimation);
	}
    }

    /**
     * Items added after show appear only on the next show, since their views are built there.
     */
    public final void addItem(MenuItemData action)
    {
	items.add(action);
    }

    public final void resetAnimation()
    {
	animationMode = ANIM_AUTO;
    }

}
