package com.dorridex.way.Best_Quran;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Page extends View {
    /**
     * Page image currently shown; buildMirror always copies it from slot 0 of pageBitmaps, so
     * replace that slot and call buildMirror rather than assigning this field directly.
     */
    public Bitmap currentBitmap;
    /**
     * Horizontally flipped copy of currentBitmap, rebuilt by buildMirror; onDraw cuts the back
     * side of the curled flap out of it.
     */
    public Bitmap mirroredBitmap;
    /**
     * Neighbour page held in slot 1 of pageBitmaps; onDraw paints it inside the area uncovered by
     * the curl.
     */
    public Bitmap nextBitmap;
    /**
     * Chapter whose audio file was last handed to the player; preparePlayback reloads when the
     * current segment's chapter differs, and onTouchEvent sets it to -20 after playing the
     * recorded file so the next preparePlayback reloads the chapter audio.
     */
    public int loadedSura;
    /**
     * Set by computeCurlGeometry from the distance between cornerPoint and foldCenter: cornerTop
     * shifted left and foldBase shifted up by that distance.
     */
    private Point foldTopOffset;
    private Point foldBottomOffset;
    /**
     * Halfway points between cornerPoint and cornerTop / foldBase; the fold outline runs through
     * them and joins them with a straight edge through cornerPoint.
     */
    private Point midTop;
    private Point midBottom;
    /**
     * Points about 75% of the way (factor 1/1.33) from cornerPoint toward cornerTop / foldBase;
     * the flap bitmap is sized and placed from them and curlStep is derived from their distance.
     */
    private Point controlTop;
    private Point controlBottom;
    /**
     * Ends of the two quadratic curves on the page edges: edgeTop lies on cornerTop's edge,
     * edgeBottom on foldBase's edge, each offset by half the gap between cornerTop and foldBase.
     */
    private Point edgeTop;
    private Point edgeBottom;
    /**
     * cornerPoint as it was when cornerTop.x first clamped to 0; in the bottom-edge frames later
     * corner positions are limited by it so the corner cannot slide past that point.
     */
    private Point lastCorner;
    /**
     * Centre of the circle of radius curlRadius that clampCurlPoint keeps dragPoint inside;
     * resetCurl sets it to (width, 0), so it only becomes meaningful once the view has a width.
     */
    private Point initialCorner;
    /**
     * Direction the finger last moved (true for leftwards); stepAnimation reverses the step when
     * this disagrees with turningBack, letting a released page fall back instead of completing the
     * turn.
     */
    private boolean turningLeft;
    private boolean dragging;
    /**
     * Two slots: index 0 is the page shown, index 1 the neighbour being revealed; loadPageBitmaps
     * fills them and initObjects seeds both with a placeholder so set(0/1) never fails.
     */
    private ArrayList pageBitmaps;
    /**
     * stepAnimation hands it curlLimit through schedule(), and releasePlayer clears its message 0
     * so no step runs after the player is released.
     */
    private PageHandler animHandler;
    /**
     * Radius limiting how far the curl corner may travel from initialCorner; onDraw sets it to the
     * view width on its first pass.
     */
    private float curlRadius;
    /**
     * Last touch position during a drag; onTouchEvent resets it after each ACTION_MOVE so
     * dragPoint changes by per-event deltas.
     */
    private Point dragStart;
    /**
     * Curl corner in a frame measured from the grabbed corner: x grows as the corner moves across
     * the page and y grows as it moves away from its starting edge. computeCurlGeometry maps it
     * into view coordinates as cornerPoint.
     */
    private Point dragPoint;
    private Paint shadowPaint;
    /**
     * Where the fold line meets the horizontal page edge (top or bottom) next to the grabbed
     * corner; its x reaching 0 or width decides when a turn is finished.
     */
    private Point cornerTop;
    /**
     * Grabbed page corner for the current frame, chosen in computeCurlGeometry; onDraw compares
     * its x and y with 0 to tell which of the four corners is being curled.
     */
    private Point topEdgeStart;
    /**
     * The other corner on the grabbed side, used to close the clip path that reveals nextBitmap.
     */
    private Point bottomEdgeStart;
    /**
     * Where the fold line meets the vertical page edge on the grabbed side.
     */
    private Point foldBase;
    /**
     * Copy of foldBase that onDraw moves onto y = 0 or y = height when controlBottom falls outside
     * the view, so the flap outline stays inside the page.
     */
    private Point foldEnd;
    /**
     * Curled corner of the page in view coordinates, always 0.1 px away from the axis values so
     * atan and the divisions by cos and sin in computeCurlGeometry never see zero.
     */
    private Point cornerPoint;
    /**
     * Midpoint of two points placed a tenth of the view height beyond cornerPoint along the two
     * fold edges.
     */
    private Point foldCenter;
    /**
     * Theme background scaled to the view; loadPageBitmap returns it whenever a page image cannot
     * be produced, and real pages are composed on a copy of it.
     */
    private Bitmap pageBackground;
    /**
     * Header strip scaled to the view width and one line height; loadPageBitmap draws it on the
     * line where a sura starts.
     */
    private Bitmap pageOverlay;
    /**
     * Timing records of the current page in reading order; currentIndex selects the highlighted
     * one and loadPageData replaces the whole array when the page or reciter changes.
     */
    public AyahTiming[] pageInfos;
    public Point touchPoint;
    public boolean initialized;
    public boolean animating;
    /**
     * Ordered ranges given as start surah, start ayah, end surah, end ayah; quarterForVerse
     * returns the 1-based position of the range containing a verse, and onDraw groups positions by
     * eight to print the Juz badge.
     */
    public Segment[] verseRanges = {new Segment(this, 1, 1, 2, 25), new Segment(this, 2, 26, 2, 43), new Segment(this, 2, 44, 2, 59), new Segment(this, 2, 60, 2, 74), new Segment(this, 2, 75, 2, 91), new Segment(this, 2, 92, 2, 105), new Segment(this, 2, 106, 2, 123), new Segment(this, 2, 124, 2, 141), new Segment(this, 2, 142, 2, 157), new Segment(this, 2, 158, 2, 176), new Segment(this, 2, 177, 2, 188), new Segment(this, 2, 189, 2, 202), new Segment(this, 2, 203, 2, 218), new Segment(this, 2, 219, 2, 232), new Segment(this, 2, 233, 2, 242), new Segment(this, 2, 243, 2, 252), new Segment(this, 2, 253, 2, 262), new Segment(this, 2, 263, 2, 271), new Segment(this, 2, 272, 2, 282), new Segment(this, 2, 283, 3, 14), new Segment(this, 3, 15, 3, 32), new Segment(this, 3, 33, 3, 51), new Segment(this, 3, 52, 3, 74), new Segment(this, 3, 75, 3, 92), new Segment(this, 3, 93, 3, 112), new Segment(this, 3, 113, 3, 132), new Segment(this, 3, 133, 3, 152), new Segment(this, 3, 153, 3, 170), new Segment(this, 3, 171, 3, 185), new Segment(this, 3, 186, 3, 200), new Segment(this, 4, 1, 4, 11), new Segment(this, 4, 12, 4, 23), new Segment(this, 4, 24, 4, 35), new Segment(this, 4, 36, 4, 57), new Segment(this, 4, 58, 4, 73), new Segment(this, 4, 74, 4, 87), new Segment(this, 4, 88, 4, 99), new Segment(this, 4, 100, 4, 113), new Segment(this, 4, 114, 4, 134), new Segment(this, 4, 135, 4, 147), new Segment(this, 4, 148, 4, 162), new Segment(this, 4, 163, 4, 176), new Segment(this, 5, 1, 5, 11), new Segment(this, 5, 12, 5, 26), new Segment(this, 5, 27, 5, 40), new Segment(this, 5, 41, 5, 50), new Segment(this, 5, 51, 5, 66), new Segment(this, 5, 67, 5, 81), new Segment(this, 5, 82, 5, 96), new Segment(this, 5, 97, 5, 108), new Segment(this, 5, 109, 6, 12), new Segment(this, 6, 13, 6, 35), new Segment(this, 6, 36, 6, 58), new Segment(this, 6, 59, 6, 73), new Segment(this, 6, 74, 6, 95), new Segment(this, 6, 96, 6, 110), new Segment(this, 6, 111, 6, 126), new Segment(this, 6, 127, 6, 140), new Segment(this, 6, 141, 6, 150), new Segment(this, 6, 151, 6, 165), new Segment(this, 7, 1, 7, 30), new Segment(this, 7, 31, 7, 46), new Segment(this, 7, 47, 7, 64), new Segment(this, 7, 65, 7, 87), new Segment(this, 7, 88, 7, 116), new Segment(this, 7, 117, 7, 141), new Segment(this, 7, 142, 7, 155), new Segment(this, 7, 156, 7, 170), new Segment(this, 7, 171, 7, 188), new Segment(this, 7, 189, 7, 206), new Segment(this, 8, 1, 8, 21), new Segment(this, 8, 22, 8, 40), new Segment(this, 8, 41, 8, 60), new Segment(this, 8, 61, 8, 75), new Segment(this, 9, 1, 9, 18), new Segment(this, 9, 19, 9, 33), new Segment(this, 9, 34, 9, 45), new Segment(this, 9, 46, 9, 59), new Segment(this, 9, 60, 9, 74), new Segment(this, 9, 75, 9, 92), new Segment(this, 9, 93, 9, 110), new Segment(this, 9, 111, 9, 121), new Segment(this, 9, 122, 10, 10), new Segment(this, 10, 11, 10, 25), new Segment(this, 10, 26, 10, 52), new Segment(this, 10, 53, 10, 70), new Segment(this, 10, 71, 10, 89), new Segment(this, 10, 90, 11, 5), new Segment(this, 11, 6, 11, 23), new Segment(this, 11, 24, 11, 40), new Segment(this, 11, 41, 11, 60), new Segment(this, 11, 61, 11, 83), new Segment(this, 11, 84, 11, 107), new Segment(this, 11, 108, 12, 6), new Segment(this, 12, 7, 12, 29), new Segment(this, 12, 30, 12, 52), new Segment(this, 12, 53, 12, 76), new Segment(this, 12, 77, 12, 100), new Segment(this, 12, 101, 13, 4), new Segment(this, 13, 5, 13, 18), new Segment(this, 13, 19, 13, 34), new Segment(this, 13, 35, 14, 9), new Segment(this, 14, 10, 14, 27), new Segment(this, 14, 28, 14, 52), new Segment(this, 15, 1, 15, 48), new Segment(this, 15, 49, 15, 99), new Segment(this, 16, 1, 16, 29), new Segment(this, 16, 30, 16, 50), new Segment(this, 16, 51, 16, 74), new Segment(this, 16, 75, 16, 89), new Segment(this, 16, 90, 16, 110), new Segment(this, 16, 111, 16, 128), new Segment(this, 17, 1, 17, 22), new Segment(this, 17, 23, 17, 49), new Segment(this, 17, 50, 17, 69), new Segment(this, 17, 70, 17, 98), new Segment(this, 17, 99, 18, 16), new Segment(this, 18, 17, 18, 31), new Segment(this, 18, 32, 18, 50), new Segment(this, 18, 51, 18, 75), new Segment(this, 18, 76, 18, 98), new Segment(this, 18, 99, 19, 21), new Segment(this, 19, 22, 19, 58), new Segment(this, 19, 59, 19, 98), new Segment(this, 20, 1, 20, 54), new Segment(this, 20, 55, 20, 82), new Segment(this, 20, 83, 20, 110), new Segment(this, 20, 111, 20, 135), new Segment(this, 21, 1, 21, 28), new Segment(this, 21, 29, 21, 50), new Segment(this, 21, 51, 21, 82), new Segment(this, 21, 83, 21, 112), new Segment(this, 22, 1, 22, 18), new Segment(this, 22, 19, 22, 37), new Segment(this, 22, 38, 22, 59), new Segment(this, 22, 60, 22, 78), new Segment(this, 23, 1, 23, 35), new Segment(this, 23, 36, 23, 74), new Segment(this, 23, 75, 23, 118), new Segment(this, 24, 1, 24, 20), new Segment(this, 24, 21, 24, 34), new Segment(this, 24, 35, 24, 52), new Segment(this, 24, 53, 24, 64), new Segment(this, 25, 1, 25, 20), new Segment(this, 25, 21, 25, 52), new Segment(this, 25, 53, 25, 77), new Segment(this, 26, 1, 26, 51), new Segment(this, 26, 52, 26, 110), new Segment(this, 26, 111, 26, 180), new Segment(this, 26, 181, 26, 227), new Segment(this, 27, 1, 27, 26), new Segment(this, 27, 27, 27, 55), new Segment(this, 27, 56, 27, 81), new Segment(this, 27, 82, 28, 11), new Segment(this, 28, 12, 28, 28), new Segment(this, 28, 29, 28, 50), new Segment(this, 28, 51, 28, 75), new Segment(this, 28, 76, 28, 88), new Segment(this, 29, 1, 29, 25), new Segment(this, 29, 26, 29, 45), new Segment(this, 29, 46, 29, 69), new Segment(this, 30, 1, 30, 30), new Segment(this, 30, 31, 30, 53), new Segment(this, 30, 54, 31, 21), new Segment(this, 31, 22, 32, 10), new Segment(this, 32, 11, 32, 30), new Segment(this, 33, 1, 33, 17), new Segment(this, 33, 18, 33, 30), new Segment(this, 33, 31, 33, 50), new Segment(this, 33, 51, 33, 59), new Segment(this, 33, 60, 34, 9), new Segment(this, 34, 10, 34, 23), new Segment(this, 34, 24, 34, 45), new Segment(this, 34, 46, 35, 14), new Segment(this, 35, 15, 35, 40), new Segment(this, 35, 41, 36, 27), new Segment(this, 36, 28, 36, 59), new Segment(this, 36, 60, 37, 21), new Segment(this, 37, 22, 37, 82), new Segment(this, 37, 83, 37, 144), new Segment(this, 37, 145, 38, 20), new Segment(this, 38, 21, 38, 51), new Segment(this, 38, 52, 39, 7), new Segment(this, 39, 8, 39, 31), new Segment(this, 39, 32, 39, 52), new Segment(this, 39, 53, 39, 75), new Segment(this, 40, 1, 40, 20), new Segment(this, 40, 21, 40, 40), new Segment(this, 40, 41, 40, 65), new Segment(this, 40, 66, 41, 8), new Segment(this, 41, 9, 41, 24), new Segment(this, 41, 25, 41, 46), new Segment(this, 41, 47, 42, 12), new Segment(this, 42, 13, 42, 26), new Segment(this, 42, 27, 42, 50), new Segment(this, 42, 51, 43, 23), new Segment(this, 43, 24, 43, 56), new Segment(this, 43, 57, 44, 16), new Segment(this, 44, 17, 45, 11), new Segment(this, 45, 12, 45, 37), new Segment(this, 46, 1, 46, 20), new Segment(this, 46, 21, 47, 9), new Segment(this, 47, 10, 47, 32), new Segment(this, 47, 33, 48, 17), new Segment(this, 48, 18, 48, 29), new Segment(this, 49, 1, 49, 13), new Segment(this, 49, 14, 50, 26), new Segment(this, 50, 27, 51, 30), new Segment(this, 51, 31, 52, 23), new Segment(this, 52, 24, 53, 25), new Segment(this, 53, 26, 54, 8), new Segment(this, 54, 9, 54, 55), new Segment(this, 55, 1, 55, 78), new Segment(this, 56, 1, 56, 74), new Segment(this, 56, 75, 57, 15), new Segment(this, 57, 16, 57, 29), new Segment(this, 58, 1, 58, 13), new Segment(this, 58, 14, 59, 10), new Segment(this, 59, 11, 60, 6), new Segment(this, 60, 7, 61, 14), new Segment(this, 62, 1, 63, 3), new Segment(this, 63, 4, 64, 18), new Segment(this, 65, 1, 65, 12), new Segment(this, 66, 1, 66, 12), new Segment(this, 67, 1, 67, 30), new Segment(this, 68, 1, 68, 52), new Segment(this, 69, 1, 70, 18), new Segment(this, 70, 19, 71, 28), new Segment(this, 72, 1, 73, 19), new Segment(this, 73, 20, 74, 56), new Segment(this, 75, 1, 76, 18), new Segment(this, 76, 19, 77, 50), new Segment(this, 78, 1, 79, 46), new Segment(this, 80, 1, 81, 29), new Segment(this, 82, 1, 83, 36), new Segment(this, 84, 1, 86, 17), new Segment(this, 87, 1, 89, 30), new Segment(this, 90, 1, 93, 11), new Segment(this, 94, 1, 100, 8), new Segment(this, 100, 9, 114, 6)};
    /**
     * Index into reciterNames; it picks both the timing asset read by loadPageData and the audio
     * folder used by preparePlayback.
     */
    public int reciterIndex = 0;
    public String[] reciterNames = {"husary", "abdulbasit", "ghamidi", "parhizgar", "shatri", "balayev", "walk", "kabiri", "hedayatfar", "alikhan"};
    public int[] loopPages = new int[0];
    /**
     * In repeat mode onPlaybackTick copies these entries one after another into reciterIndex, so a
     * verse is replayed with each listed reciter index before the segment advances.
     */
    public int[] repeatCounts = {4, 7, 5};
    /**
     * Position in repeatCounts; -1 turns the reciter-cycling repeat mode off.
     */
    public int repeatIndex = -1;
    /**
     * Upper bound for highlightLine in tickAnimation; values above 70 also make the end of the run
     * advance currentIndex.
     */
    public int lineCount = 0;
    /**
     * Vertical offset applied to the progress scale, the header badges and the tooltip placement.
     */
    public int topOffset = 0;
    public int currentIndex = 0;
    public boolean verticalDrag = false;
    /**
     * Set when a page turn finishes so the next onDraw paints the page, sura and Juz badges
     * exactly once.
     */
    private boolean headerPending = false;
    /**
     * Default right edge, in 700ths of the width, of full text lines in drawVerseText; read from
     * bytes 5 and 6 of the page's index entry.
     */
    short headerShort = 0;
    /**
     * Default left edge, in 700ths of the width, of full text lines; drawVerseText masks it with
     * 255 so it is read as unsigned.
     */
    byte headerByte = 0;
    public byte suraNumber = 0;
    /**
     * Holds the number of the page before pageNumber (wrapping 1 to 604), as set by
     * loadPageBitmaps.
     */
    private int themeIndex = 0;
    private int nextPageNumber = 0;
    /**
     * Page number currently loaded into slot 1, so refreshPageBitmap can reload it when that
     * page's image becomes available.
     */
    private int loadedIndex = 0;
    /**
     * Shown page, kept in 1..604 by loadPageBitmaps; stepAnimation changes it only when a turn
     * actually completes.
     */
    public int pageNumber = 1;
    public String verseText = "";
    public String footerText = "";
    /**
     * Both values are read from info.FWL by loadPageInfo.
     */
    public short pageStartOffset = 1;
    public int pageLineCount = 1;
    /**
     * Top of the highlighted segment's first line in pixels, clamped to 0; lineBottom is the top
     * of its last line.
     */
    public float topY = 0.0f;
    public float lineBottom = 0.0f;
    /**
     * One fifteenth of the view height; every page is laid out as 15 lines of this height.
     */
    public float lineHeight = 0.0f;
    double degreesPerRadian = 57.29577951d;
    private final Handler handler = new Handler();
    private boolean dragActive = false;
    /**
     * True when the turn goes to the previous page: slot 1 then holds pageNumber - 1 and the
     * grabbed corner is on the right edge.
     */
    private boolean turningBack = false;
    /**
     * True when the drag started in the upper half of the view; computeCurlGeometry then measures
     * the curl from the top edge instead of the bottom.
     */
    private boolean dragFromTop = false;
    private boolean flipSettling = false;
    /**
     * True from the first animation step until the draw after a turn ends; while set, onTouchEvent
     * ignores the finger for the curl.
     */
    private boolean settling = false;
    /**
     * Marks that stepAnimation just finished so the following onDraw can clear settling.
     */
    private boolean justFinished = false;
    private float downX = -1.0f;
    private float downY = -1.0f;
    public MediaPlayer player = null;
    final Handler playHandler = new Handler();
    int playPosition = 0;
    /**
     * False while a page is curling; onDraw draws the segment highlight and starts pending
     * playback only when it is true again.
     */
    public boolean audioReady = false;
    /**
     * Divides the control-point distance to get curlStep in onDraw; reset to 6 on every curled
     * draw.
     */
    int curlDivisor = 6;
    long lastTick = 0L;
    public String audioPath = "";
    /**
     * Checked by preparePlayback to decide whether the player must be stopped and prepared again
     * for an out-of-range position.
     */
    public boolean audioPrepared = false;
    /**
     * How many times a segment plays before moving on; repeatCounter counts the plays so far
     * starting at 1.
     */
    int repeatLimit = 1;
    /**
     * When set, the end of a segment or of a highlight run is handed to Main instead of advancing
     * on its own.
     */
    boolean autoAdvance = false;
    int repeatCounter = 1;
    /**
     * Posted on playHandler; every path removes it first so at most one tick is pending.
     */
    final Runnable playbackTicker = new PageRunnable(this);
    /**
     * Set by advancePage when it had to turn the page; onDraw calls preparePlayback once the turn
     * is over and audioReady is true again.
     */
    private boolean pendingPlayback = false;
    private MediaPlayer.OnCompletionListener completionListener = new PageCompletionListener(this);
    private MediaPlayer.OnErrorListener errorListener = new PageErrorListener(this);
    /**
     * Finger position at ACTION_DOWN, fixed for the whole gesture; used to recognise a tap (under
     * 10 px of movement) and to decide between horizontal and vertical drags.
     */
    float dragStartX = 0.0f;
    float dragStartY = 0.0f;
    boolean horizontalDrag = false;
    /**
     * True until the first move beyond the threshold decides the drag direction.
     */
    boolean dragPending = false;
    public boolean tooltipVisible = false;
    /**
     * Empty when nothing is selected; ACTION_DOWN stores a non-empty placeholder so checkLongPress
     * knows a press is under way, and the lookup replaces it with the real word.
     */
    public String selectedWord = "";
    public String tooltipText = "";
    /**
     * Touch position converted to 700ths of the width and to a 1-based line, the units
     * Main.findWordAt receives.
     */
    int touchX = 0;
    int touchLine = 0;
    /**
     * Word span in 700ths of the width, used by onDraw to place the word highlight and its
     * tooltip.
     */
    public int wordEndX = 0;
    public int wordStartX = 0;
    /**
     * Meaning shown in the tooltip; onDraw clears it right after drawing it.
     */
    public String wordMeaning = "";
    final Handler longPressHandler = new Handler();
    final Runnable longPressTask = new PageTickRunnable(this);
    final Handler wordHandler = new Handler();
    final Runnable wordTask = new PageRefreshRunnable(this);
    /**
     * Position of the latest touch event, compared with pressX/pressY by checkLongPress.
     */
    float eventX = 0.0f;
    float eventY = 0.0f;
    /**
     * Position of the last ACTION_DOWN; the large start value keeps a stray long-press check from
     * matching before any press.
     */
    float pressX = 1000.0f;
    float pressY = 1000.0f;
    View self = this;
    /**
     * pausePlayback posts pauseTask here 300 ms after pausing the player.
     */
    public final Handler pauseHandler = new Handler();
    public final Runnable pauseTask = new PageResetRunnable(this);
    /**
     * Progress value 0..100 drawn by drawProgressScale; -1 means no run is active. tickAnimation
     * raises it by one per step.
     */
    public int highlightLine = -1;
    private final Runnable scrollTask = new PageShowRunnable(this);
    long lastScrollTime = 0L;
    /**
     * Set when drawProgressScale painted its play triangle; onTouchEvent then treats a release in
     * the left tenth of the view as a request to play the recorded file.
     */
    private boolean hasPlayButton = false;
    int backgroundRes = R.drawable.back1;
    int pageShadowRes = R.drawable.head1;
    /**
     * Pixels dragPoint.x moves per animation step; onDraw recomputes it from the curl size.
     */
    private int curlStep;
    /**
     * Value passed to animHandler.schedule between animation steps.
     */
    private int curlLimit;

    public Page(Context context) {
        super(context);
        // initObjects must run first because resetCurl uses dragPoint and player; at this point
        // getWidth() is still 0, so onDraw repeats resetCurl once the size is known.
        initObjects();
        resetCurl();
    }

    public Page(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initObjects();
        // The styled attributes are obtained and recycled without reading a value; the fixed
        // curlStep and curlLimit below override the defaults set in initObjects.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.PageCurlView);
        this.curlStep = 90;
        this.curlLimit = 55;
        obtainStyledAttributes.recycle();
        resetCurl();
    }

    /**
     * Returns the direction from (x1, y1) to (x2, y2) in degrees 0..360, clockwise in screen
     * coordinates as Canvas.rotate expects. For example (0,0) to (1,1) gives 45 and (0,0) to
     * (-1,1) gives 135.
     */
    private float computeAngle(float x1, float y1, float x2, float y2) {
        float abs = 1.0E-7f;
        // Identical points have no direction, so 0 is returned.
        if ((y1 == y2) & (x1 == x2)) {
            return 0.0f;
        }
        // A zero vertical or horizontal difference is replaced by 1e-7 so the atan division below
        // never divides by zero.
        float abs2 = Math.abs(y2 - y1);
        if (abs2 == 0.0f) {
            y1 += 1.0E-7f;
            abs2 = 1.0E-7f;
        }
        float abs3 = Math.abs(x2 - x1);
        if (abs3 == 0.0f) {
            x1 += 1.0E-7f;
        } else {
            abs = abs3;
        }
        // First-quadrant angle from the absolute differences; the three checks below move it to
        // the quadrant given by the signs.
        float atan = (float) (Math.atan(abs2 / abs) * this.degreesPerRadian);
        if ((y1 < y2) & (x1 > x2)) {
            atan = 180.0f - atan;
        }
        if ((y1 > y2) & (x1 > x2)) {
            atan += 180.0f;
        }
        if ((y1 > y2) & (x1 < x2)) {
            atan = 360.0f - atan;
        }
        while (atan >= 360.0d) {
            atan -= 360.0f;
        }
        while (atan < 0.0f) {
            atan += 360.0f;
        }
        return atan;
    }

    /**
     * Returns the x of the line through (x1, y1) and (x2, y2) at height y, using the absolute
     * slope and letting direction choose the side. For (0,0), (10,20), y = 10 and direction 1 the
     * result is 10/20 * 10 + 0 = 5.
     */
    private static float scaleOffset(float x1, float y1, float x2, float y2, float y, int direction) {
        return ((Math.abs(x1 - x2) / Math.abs(y1 - y2)) * Math.abs(y1 - y) * direction) + x1;
    }

    /**
     * Tests whether x (700ths of the width) on the 1-based line lies inside segment index,
     * returning index or -1. The segment starts at cursorPage on its first line, ends at cursorX
     * on its last line and covers the lines between; all bounds are exclusive.
     */
    private int findPageIndex(int x, int line, int index) {
        // A line strictly between the first and last line always matches, whatever x is.
        if ((this.pageInfos[index].cursorStartY < line) & (this.pageInfos[index].cursorEndY > line)) {
            return index;
        }
        // On the last line of a multi-line segment only x to the right of cursorX belongs to it.
        if (((this.pageInfos[index].cursorStartY < line) & (this.pageInfos[index].cursorEndY == line)) && (this.pageInfos[index].cursorX < x)) {
            return index;
        }
        // On the first line of a multi-line segment only x to the left of cursorPage belongs to
        // it.
        if (((this.pageInfos[index].cursorStartY == line) & (this.pageInfos[index].cursorEndY > line)) && (this.pageInfos[index].cursorPage > x)) {
            return index;
        }
        // A single-line segment needs cursorX < x < cursorPage.
        if (((this.pageInfos[index].cursorStartY == line) & (this.pageInfos[index].cursorEndY == line)) && (this.pageInfos[index].cursorX < x) && (this.pageInfos[index].cursorPage > x)) {
            return index;
        }
        return -1;
    }

    /**
     * Keeps the curl corner within curlRadius of initialCorner and its height at most curlRadius /
     * 1.75. For example with a radius of 700 the height is capped at 400.
     */
    private Point clampCurlPoint(Point point, boolean fromTouch) {
        if (Math.sqrt(Math.pow(this.initialCorner.x - point.x, 2.0d) + Math.pow(this.initialCorner.y - point.y, 2.0d)) > this.curlRadius) {
            // Touch input is projected onto the circle along the line from the centre, so the
            // corner keeps following the finger's direction.
            if (fromTouch) {
                // Pull the point back onto the circle around the initial corner.
                Point corner = this.initialCorner;
                Point delta = new Point(point.page, point.x - corner.x, point.y - corner.y);
                float unitX = (float) (delta.x / Math.sqrt((delta.x * delta.x) + (delta.y * delta.y)));
                float unitY = (float) (delta.y / Math.sqrt((delta.y * delta.y) + (delta.x * delta.x)));
                Point unit = new Point(delta.page, unitX, unitY);
                Point scaled = new Point(unit.page, unit.x * this.curlRadius, unit.y * this.curlRadius);
                point = new Point(corner.page, corner.x + scaled.x, corner.y + scaled.y);
            } else {
                // Animation input keeps its x inside centre ± radius and puts y on the circle:
                // with radius 700 and centre x 700, x = 1500 becomes 1400 and y becomes
                // sin(acos(1)) * 700 = 0.
                if (point.x > this.initialCorner.x + this.curlRadius) {
                    point.x = this.initialCorner.x + this.curlRadius;
                } else if (point.x < this.initialCorner.x - this.curlRadius) {
                    point.x = this.initialCorner.x - this.curlRadius;
                }
                point.y = (float) (Math.sin(Math.acos(Math.abs(point.x - this.initialCorner.x) / this.curlRadius)) * this.curlRadius);
            }
        }
        // Applied in both cases and also to points already inside the circle.
        if (point.y > this.curlRadius / 1.75d) {
            point.y = this.curlRadius / 1.75f;
        }
        return point;
    }

    @SuppressLint({"NewApi"})
    private void drawVerseText(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(858521344);
        updateLineBounds();
        // Main raises this flag to get one updateInfo(1) call on the next highlight draw.
        if (((Main) getContext()).infoPending) {
            ((Main) getContext()).infoPending = false;
            ((Main) getContext()).updateInfo(1);
        }
        paint.setShadowLayer(1.0f, this.lineHeight / 24.0f, this.lineHeight / 24.0f, Color.argb(30, 0, 0, 0));
        // Single-line segment: one rectangle from cursorX to cursorPage, both converted from
        // 700ths of the width; with width 1400, cursorX 350 starts at 700 px.
        if (this.pageInfos[this.currentIndex].cursorStartY == this.pageInfos[this.currentIndex].cursorEndY) {
            RectF rectF = new RectF(this.pageInfos[this.currentIndex].cursorX * getWidth() / 700, this.topY, this.pageInfos[this.currentIndex].cursorPage * getWidth() / 700, this.topY + this.lineHeight);
            canvas.drawRoundRect(rectF, this.lineHeight / 5.0f, this.lineHeight / 5.0f, paint);
            Math.abs(rectF.left - rectF.right);
        }
        // Multi-line segment: the first line runs from the left edge to cursorPage, the last line
        // from cursorX to the right edge, and the lines between span both default edges.
        if (this.pageInfos[this.currentIndex].cursorStartY < this.pageInfos[this.currentIndex].cursorEndY) {
            // Per-page line end/start overrides for lines that differ from the page defaults.
            short[] sArr = {2, 2, 2, 1, 255, 545, 604, 603, 1, 602, 2, 1};
            byte[] bArr = {8, 7, 9, 9, 2, 6, 14, 10, 10, 5, 11, 11};
            short[] sArr2 = {629, 626, 619, 613, 611, 598, 577, 569, 552, 550, 478, 473};
            // Right edge starts as the page default and may be replaced by a per-page override
            // below.
            short s = this.headerShort;
            short[] sArr3 = {2, 1, 2, 1, 2, 1, 2};
            byte[] bArr2 = {8, 8, 7, 9, 6, 10, 10};
            short[] sArr4 = {69, 72, 77, 82, 130, 140, 143};
            short start = this.headerByte;
            // The override tables apply only to the edition with an empty prefix.
            if (((Main) getContext()).editionPrefix.length() == 0) {
                for (int b2 = 0; b2 < sArr3.length; b2++) {
                    if ((sArr3[b2] == this.pageNumber) & (bArr2[b2] == this.pageInfos[this.currentIndex].cursorStartY)) {
                        start = sArr4[b2];
                    }
                }
            }
            // Masking with 255 treats the byte as unsigned: a stored -56 becomes 200, which is 400
            // px on a 1400 px wide view.
            int left = ((start & 255) * getWidth()) / 700;
            RectF rectF2 = new RectF(left, this.topY, this.pageInfos[this.currentIndex].cursorPage * getWidth() / 700, this.topY + this.lineHeight);
            canvas.drawRoundRect(rectF2, this.lineHeight / 5.0f, this.lineHeight / 5.0f, paint);
            Math.abs(rectF2.left - rectF2.right);
            if (((Main) getContext()).editionPrefix.length() == 0) {
                for (int b3 = 0; b3 < sArr.length; b3++) {
                    if ((sArr[b3] == this.pageNumber) & (bArr[b3] == this.pageInfos[this.currentIndex].cursorEndY)) {
                        s = sArr2[b3];
                    }
                }
            }
            // The last line's right edge uses the same override table, matched against cursorEndY.
            int right = (getWidth() * s) / 700;
            RectF rectF3 = new RectF((this.pageInfos[this.currentIndex].cursorX * getWidth()) / 700.0f, this.lineBottom, right, this.lineBottom + this.lineHeight);
            canvas.drawRoundRect(rectF3, this.lineHeight / 5.0f, this.lineHeight / 5.0f, paint);
            Math.abs(rectF3.left - rectF3.right);
            // Each middle line looks up its own left and right overrides by line number and is
            // placed at lineHeight * (line - 1).
            for (int i2 = this.pageInfos[this.currentIndex].cursorStartY + 1; i2 < this.pageInfos[this.currentIndex].cursorEndY; i2++) {
                short s2 = this.headerShort;
                if (((Main) getContext()).editionPrefix.length() == 0) {
                    for (int b4 = 0; b4 < sArr.length; b4++) {
                        if ((sArr[b4] == this.pageNumber) & (bArr[b4] == i2)) {
                            s2 = sArr2[b4];
                        }
                    }
                }
                short s3 = this.headerByte;
                if (((Main) getContext()).editionPrefix.length() == 0) {
                    for (int b5 = 0; b5 < sArr3.length; b5++) {
                        if ((sArr3[b5] == this.pageNumber) & (bArr2[b5] == i2)) {
                            s3 = sArr4[b5];
                        }
                    }
                }
                int lineRight = (getWidth() * s2) / 700;
                int lineLeft = ((s3 & 255) * getWidth()) / 700;
                RectF rectF4 = new RectF(lineLeft, this.lineHeight * (i2 - 1), lineRight, this.lineHeight * i2);
                canvas.drawRoundRect(rectF4, this.lineHeight / 5.0f, this.lineHeight / 5.0f, paint);
                Math.abs(rectF4.left - rectF4.right);
            }
        }
        // The first translation is drawn only when a translation key is chosen; its text is cut
        // down to the words of the current segment.
        if (((Main) getContext()).translationKey.compareTo("") != 0) {
            this.verseText = ((Main) getContext()).getTranslation(this.pageInfos[this.currentIndex].chapter, this.pageInfos[this.currentIndex].verse, ((Main) getContext()).languageCode, ((Main) getContext()).translationKey);
            int length = this.verseText.length();
            int words = 1;
            int i = 0;
            // Counts spaces to find the index of the space just before word number firstWord; if
            // that word is never reached the slice starts at 0. In "a b c d" with firstWord 3 the
            // slice starts at index 3.
            if (this.pageInfos[this.currentIndex].firstWord > 1) {
                for (int i4 = 0; i4 < this.verseText.length(); i4++) {
                    if (this.verseText.charAt(i4) == ' ') {
                        words++;
                    }
                    if (words == this.pageInfos[this.currentIndex].firstWord) {
                        i = i4;
                        break;
                    }
                }
            }
            int endWords = 0;
            int i6 = 0;
            // Stops at the space that ends word number lastWord, or at the end of the text when
            // there are fewer words. In "a b c d" with lastWord 2 the end index is 3, so with
            // firstWord 1 the slice is "a b".
            while (true) {
                if (i6 >= this.verseText.length()) {
                    i6 = length;
                    break;
                }
                if (this.verseText.charAt(i6) == ' ') {
                    endWords++;
                }
                if (endWords == this.pageInfos[this.currentIndex].lastWord) {
                    break;
                }
                i6++;
            }
            this.verseText = this.verseText.substring(i, i6);
            paint.setTextSize(this.lineHeight / 2.0f);
            paint.setAntiAlias(true);
            // Usable wrap width leaves a thirtieth of the view width on each side.
            int width = (getWidth() - (getWidth() / 30)) - (getWidth() / 30);
            // Per-character widths let the loop advance the pen character by character while
            // skipping marker characters.
            float[] fArr = new float[this.verseText.length() + 2];
            paint.getTextWidths(this.verseText, fArr);
            Rect rect = new Rect();
            paint.getTextBounds(this.verseText, 0, this.verseText.length(), rect);
            // Row height is the text's bounding box plus a tenth of a line height; i7 is the left
            // indent of every row.
            int height = (int) (rect.height() + (this.lineHeight / 10.0f));
            int i7 = (int) (this.lineHeight / 1.5f);
            // The composed text goes into a full-size bitmap that is later drawn into the box in
            // one call; each word is first drawn into a separate two-row buffer.
            Bitmap createBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(createBitmap);
            Bitmap createBitmap2 = Bitmap.createBitmap(getWidth(), height * 2, Bitmap.Config.ARGB_8888);
            Canvas canvas3 = new Canvas(createBitmap2);
            paint.setColor(Color.WHITE);
            float lineY = 0.0f;
            float lineX = i7;
            boolean drawChars = true;
            int wrapCount = 0;
            int i8 = 0;
            for (int i10 = 0; i10 < this.verseText.length(); i10++) {
                char ch = this.verseText.charAt(i10);
                // Marker characters switch the text colour and are not drawn themselves.
                if ((ch == '/') | (ch == '@') | (ch == '#') | (ch == '$') | (ch == '%')) {
                    if (ch == '@') {
                        paint.setColor(Color.YELLOW);
                    }
                    if (ch == '#') {
                        paint.setColor(Color.RED);
                    }
                    if (ch == '$') {
                        paint.setColor(Color.GRAY);
                    }
                    if (ch == '%') {
                        paint.setColor(Color.CYAN);
                    }
                    if (i10 > 0 && this.verseText.charAt(i10 - 1) == '/') {
                        paint.setColor(Color.WHITE);
                    }
                    drawChars = false;
                }
                // The pen x for the current word grows by the width of each drawn character.
                if (drawChars) {
                    canvas3.drawText(this.verseText.substring(i10, i10 + 1), i8, this.lineHeight / 2.0f, paint);
                    i8 = (int) (i8 + fArr[i10]);
                }
                if ((ch == '@') | (ch == '#') | (ch == '$') | (ch == '%')) {
                    drawChars = true;
                }
                // At a space or at the last character the word buffer is copied to the row; if the
                // word would cross the wrap width it starts a new row at the indent instead.
                if ((ch == ' ') | (i10 + 1 == this.verseText.length())) {
                    if (i8 + lineX > width) {
                        wrapCount++;
                        lineY += (float) height;
                        lineX = i7;
                    }
                    canvas2.drawBitmap(createBitmap2, lineX, lineY, (Paint) null);
                    lineX += (float) i8;
                    i8 = 0;
                    // A fresh buffer is allocated for every word so nothing from the previous word
                    // remains.
                    createBitmap2 = Bitmap.createBitmap(getWidth(), height * 2, Bitmap.Config.ARGB_8888);
                    canvas3 = new Canvas(createBitmap2);
                }
            }
            // Box height grows by one row height per wrap plus the indent, so text that never
            // wraps gets a box of i7 pixels.
            int i12 = height * wrapCount + i7;
            // The box goes below the segment's last line, and above its first line when it would
            // run past the bottom of the view.
            float f = this.lineBottom + this.lineHeight;
            if (i12 + f > getHeight()) {
                f = this.topY - i12;
            }
            // Box spans the view width minus a forty-fifth on each side; it is filled, outlined
            // with a 2 px stroke, then covered by the composed text.
            int width2 = (getWidth() - (getWidth() / 45)) - (getWidth() / 45);
            paint.setColor(Color.argb(235, 30, 40, 50));
            canvas.drawRoundRect(new RectF(getWidth() / 45, f, (getWidth() / 45) + width2, i12 + f), this.lineHeight / 5.0f, this.lineHeight / 5.0f, paint);
            paint.setColor(Color.argb(255, 173, 176, 171));
            paint.setStrokeWidth(2.0f);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(new RectF(getWidth() / 45, f, width2 + (getWidth() / 45), i12 + f), this.lineHeight / 5.0f, this.lineHeight / 5.0f, paint);
            paint.setStrokeWidth(1.0f);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawBitmap(createBitmap, getWidth() / 45, f, (Paint) null);
        }
        // The second translation is shown in Main's footerView; the activity is recreated when
        // that view is hidden, and the text is set only when it changed.
        if (((Main) getContext()).secondTranslationKey.compareTo("") != 0) {
            this.footerText = ((Main) getContext()).getTranslation(this.pageInfos[this.currentIndex].chapter, this.pageInfos[this.currentIndex].verse, ((Main) getContext()).secondLanguageCode, ((Main) getContext()).secondTranslationKey);
            if (((Main) getContext()).footerView.getVisibility() != View.VISIBLE) {
                ((Main) getContext()).recreate();
            }
            if (((Main) getContext()).footerView.getText().toString().compareTo(this.footerText) != 0) {
                ((Main) getContext()).footerView.setText(this.footerText);
            }
        }
    }

    /**
     * Draws a vertical gauge for percentage i at the left edge: twenty ticks over panelHeight, a
     * label every fifth tick, a bar filled from the bottom, and a play triangle near its foot.
     */
    private void drawProgressScale(Canvas canvas, int i) {
        float width = getWidth() / 20;
        Paint paint = new Paint();
        int i4 = ((Main) getContext()).panelHeight;
        int i5 = (int) ((float) i4 * i / 100.0f);
        int green;
        int red;
        // Bar colour runs from red at 0 through yellow at 50 to green at 100: i = 30 gives (255,
        // 150, 0) and i = 80 gives (105, 255, 0).
        if (i > 50) {
            green = 255;
            red = 255 - ((i - 50) * 5);
        } else {
            green = i * 5;
            red = 255;
        }
        float f = i4 / 20.0f;
        paint.setTextSize(f / 1.5f);
        paint.setAntiAlias(true);
        Rect rect = new Rect();
        paint.getTextBounds("100", 0, "100".length(), rect);
        paint.setShadowLayer(1.0f, -1.0f, 1.0f, Color.argb(128, 0, 0, 0));
        // Tick i6 stands for 100 - 5 * i6 percent and gets the same colour rule; every fifth tick
        // is full width and labelled, the top label reading 99.
        for (int i6 = 0; i6 < 20; i6++) {
            int i9 = 100 - (i6 * 5);
            int stepGreen;
            int stepRed;
            if (i9 > 50) {
                stepGreen = 255;
                stepRed = 255 - ((i9 - 50) * 5);
            } else {
                stepRed = 255;
                stepGreen = i9 * 5;
            }
            paint.setColor(Color.argb(255, stepRed, stepGreen, 0));
            float f2 = i6 % 5 == 0 ? width : width / 2.0f;
            canvas.drawLine(width, this.topOffset + (i6 * f), width + f2, (i6 * f) + this.topOffset, paint);
            if (i6 % 5 == 0) {
                int top = 100;
                if (i6 == 0) {
                    top = 99;
                }
                canvas.drawText(String.valueOf(top - (i6 * 5)) + "%", width, this.topOffset + (i6 * f) + (f / 1.2f), paint);
            }
        }
        paint.setShadowLayer(10.0f, -5.0f, 5.0f, Color.argb(128, 0, 0, 0));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(64, 255, 255, 255));
        canvas.drawRect(0.0f, this.topOffset, width, this.topOffset + i4, paint);
        paint.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(255, red, green, 0));
        // Fill height is panelHeight * i / 100, measured up from the gauge's bottom.
        canvas.drawRect(2.0f, (this.topOffset + i4) - i5, width - 1.0f, this.topOffset + i4, paint);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0f);
        Path path = new Path();
        int i7 = (this.topOffset + i4) - 10;
        int i8 = (int) (width / 2.0f);
        path.moveTo(3.0f, i7);
        path.lineTo(width - 3.0f, i7 - i8);
        path.lineTo(3.0f, i7 - (i8 * 2));
        canvas.drawPath(path, paint);
        // Tells onTouchEvent that the play triangle is on screen for this frame; onDraw resets it
        // at the start of every draw.
        this.hasPlayButton = true;
    }

    // Moves the highlight along with playback and handles repeats and page ends.
    static void onPlaybackTick(Page page) {
        // Removing the pending tick first keeps a single tick chain alive.
        page.playHandler.removeCallbacks(page.playbackTicker);
        // During a page turn the highlight is not moved; the tick is retried every 300 ms.
        if (page.animating) {
            page.playHandler.postDelayed(page.playbackTicker, 300L);
            return;
        }
        page.playPosition = page.player.getCurrentPosition();
        // currentIndex may point past a newly loaded, shorter page, so it is pulled back into
        // range.
        if (page.pageInfos.length <= page.currentIndex) {
            page.currentIndex = 0;
        }
        if (page.currentIndex < 0) {
            page.currentIndex = 0;
        }
        // A verse ends at this segment when it is the last one or the next segment has a different
        // verse number.
        boolean ayahEnds = page.pageInfos.length <= page.currentIndex + 1;
        if (!ayahEnds && page.pageInfos[page.currentIndex].verse != page.pageInfos[page.currentIndex + 1].verse) {
            ayahEnds = true;
        }
        // A segment counts as finished 210 ms before its endTime: with endTime 5000 a position of
        // 4800 already qualifies.
        if (page.playPosition + 210 > page.pageInfos[page.currentIndex].endTime) {
            // Reciter-cycling mode acts only at verse ends: it pauses, takes the next reciter
            // index from repeatCounts and, after the last entry, wraps to the first one and moves
            // to the next segment.
            if (ayahEnds & (page.repeatIndex >= 0)) {
                page.repeatIndex++;
                page.player.pause();
                if (page.repeatIndex >= page.repeatCounts.length) {
                    page.repeatIndex = 0;
                    page.currentIndex++;
                }
                page.reciterIndex = page.repeatCounts[page.repeatIndex];
                // Past the last segment the page is turned and the highlight starts at segment 0.
                if (page.pageInfos.length <= page.currentIndex) {
                    page.repeatCounter = 1;
                    page.startTurnForward(0);
                    ((Main) page.getContext()).updateInfo(0);
                }
                ((Main) page.getContext()).onReciterChanged(page.reciterIndex);
            } else {
                // Further repeats of the same segment mute and pause the player, then schedule
                // pauseTask; no new tick is posted from here.
                if (page.repeatCounter < page.repeatLimit) {
                    page.player.setVolume(0.0f, 0.0f);
                    page.repeatCounter++;
                    page.player.pause();
                    page.pausePlayback();
                    return;
                }
                // In auto-advance mode Main decides what follows the finished segment.
                if (page.autoAdvance) {
                    Main main = (Main) page.getContext();
                    page.getRootView();
                    main.onRepeatFinished();
                    return;
                }
                page.currentIndex++;
            }
            // When a segment is still on this page, the repeat count restarts and the highlight
            // moves to it.
            if (page.pageInfos.length > page.currentIndex) {
                page.repeatCounter = 1;
                page.updateLineBounds();
                page.invalidate();
                ((Main) page.getContext()).updateInfo(1);
            }
            // When the new segment starts another chapter the tick chain stops here, because each
            // chapter is a separate audio file.
            if (((page.pageInfos.length > page.currentIndex + 1) & (page.currentIndex > 0))
                    && page.pageInfos[page.currentIndex].chapter != page.pageInfos[page.currentIndex - 1].chapter) {
                return;
            }
        }
        // Next tick fires 199 ms before the current segment's end (at least 20 ms ahead): endTime
        // 5000 at position 3000 gives 1801 ms. After a page turn it is 1000 - 199 = 801 ms.
        int delay;
        if (page.pageInfos.length <= page.currentIndex) {
            page.repeatCounter = 1;
            page.startTurnForward(0);
            ((Main) page.getContext()).updateInfo(0);
            delay = 1000;
        } else {
            delay = page.pageInfos[page.currentIndex].endTime - page.playPosition;
        }
        delay -= 199;
        if (delay < 20) {
            delay = 20;
        }
        // Ticks continue only while the player is playing.
        if (page.player.isPlaying()) {
            page.playHandler.postDelayed(page.playbackTicker, delay);
        }
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        return (float) Math.sqrt((dx * dx) + (dy * dy));
    }

    private int pageAt(int viewX, int viewY) {
        int line = (viewY * 15) / getHeight() + 1;
        int x = (int) ((viewX * 700.0f) / getWidth());
        // The current segment is tested first so it wins where segments share a line.
        if (this.currentIndex == findPageIndex(x, line, this.currentIndex)) {
            return this.currentIndex;
        }
        for (int index = 0; index < this.pageInfos.length; index++) {
            int found = findPageIndex(x, line, index);
            if (found >= 0) {
                return found;
            }
        }
        return -1;
    }

    // Looks up the word under a long press once the finger has stayed in place.
    static void checkLongPress(Page page) {
        // Runs only while a press is pending; the allowed drift is 20 px or a twentieth of the
        // width if smaller, so a 300 px wide view allows 15 px.
        int tolerance = 20;
        page.longPressHandler.removeCallbacks(page.longPressTask);
        if (page.selectedWord.length() > 0) {
            if (20 > page.getWidth() / 20) {
                tolerance = page.getWidth() / 20;
            }
            // Moving beyond the drift cancels the lookup; otherwise Main finds the word at the
            // stored line and 700ths position.
            if ((Math.abs(page.pressX - page.eventX) > tolerance) | (Math.abs(page.pressY - page.eventY) > tolerance)) {
                page.selectedWord = "";
            } else {
                page.selectedWord = ((Main) page.getContext()).findWordAt(page.pageNumber, page.touchX, page.touchLine);
                if (page.selectedWord.length() > 0) {
                    // Clearing the meaning makes onDraw show only the word highlight until
                    // wordTask fetches the meaning 10 ms later.
                    page.wordMeaning = "";
                    page.tooltipVisible = true;
                    page.invalidate();
                    page.wordHandler.postDelayed(page.wordTask, 10L);
                }
            }
        }
    }

    /**
     * Returns the 1-based position of the first verseRanges entry containing the verse, or -1;
     * ayah 0 is treated as 1. For surah 2 ayah 30 the first entry ends at 2:25, the second covers
     * 2:26 to 2:43, so 2 is returned.
     */
    private int quarterForVerse(int surah, int ayah) {
        if (ayah == 0) {
            ayah = 1;
        }
        for (int i3 = 0; i3 < this.verseRanges.length; i3++) {
            // A range that starts in this surah and ends in another contains every ayah from its
            // start onward.
            if ((this.verseRanges[i3].surah == surah) & (this.verseRanges[i3].surah != this.verseRanges[i3].endSurah) & (this.verseRanges[i3].ayah <= ayah)) {
                return i3 + 1;
            }
            // A range that ends in this surah but starts in another contains every ayah up to its
            // end.
            if ((this.verseRanges[i3].endSurah == surah) & (this.verseRanges[i3].surah != this.verseRanges[i3].endSurah) & (this.verseRanges[i3].endAyah >= ayah)) {
                return i3 + 1;
            }
            // A range inside one surah must hold the ayah between its two bounds.
            if ((this.verseRanges[i3].endSurah == surah) & (this.verseRanges[i3].surah == this.verseRanges[i3].endSurah) & (this.verseRanges[i3].ayah <= ayah) & (this.verseRanges[i3].endAyah >= ayah)) {
                return i3 + 1;
            }
            // A range whose start and end surahs enclose this surah contains all of it.
            if ((this.verseRanges[i3].surah < surah) & (this.verseRanges[i3].endSurah > surah)) {
                return i3 + 1;
            }
        }
        return -1;
    }

    static void showWordMeaning(Page page) {
        // Fetches the meaning from Main and redraws; onDraw shows it once next to the highlighted
        // word.
        page.wordHandler.removeCallbacks(page.wordTask);
        page.tooltipVisible = true;
        page.wordMeaning = ((Main) page.getContext()).getWordMeaning(page.selectedWord);
        page.invalidate();
    }

    static void resumeAfterPause(Page page) {
        // Cancels the queued pause task and asks preparePlayback to bring the player back to the
        // current segment.
        page.pauseHandler.removeCallbacks(page.pauseTask);
        page.preparePlayback();
    }

    /**
     * Produces the image of page i scaled to the view, with header strips and sura glyphs drawn on
     * it, or the plain background when the view is too small or the image is unavailable.
     */
    private Bitmap loadPageBitmap(int i) {
        if (getWidth() < 10) {
            return this.pageBackground;
        }
        // Resolution tier from the view width: below 270 is 1, below 475 is 2, below 850 is 3,
        // otherwise 4; a 720 px view uses tier 3.
        int i2 = 4;
        if (getWidth() < 270) {
            i2 = 1;
        } else if (getWidth() < 475) {
            i2 = 2;
        } else if (getWidth() < 850) {
            i2 = 3;
        }
        String str = ((Main) getContext()).editionPrefix + "pages_" + String.valueOf(i2) + ".FWI";
        String str2 = ((Main) getContext()).dataPath + "sys/" + str;
        int i3;
        // A packed file for the tier is preferred; Main extracts entry i - 1 (entries are 0-based)
        // into the temporary page.led file.
        if (new File(str2).exists()) {
            if (!Main.extractPage(str2, ((Main) getContext()).dataPath + "page.led", i - 1)) {
                return this.pageBackground;
            }
            i3 = 0;
        } else {
            String str3 = ((Main) getContext()).dataPath + "page.led";
            // Otherwise the image comes from a database table and the returned record id is kept;
            // a negative id queues a download of that page and tier and the background is shown
            // meanwhile.
            i3 = ((Main) getContext()).loadPageFromDatabase(str3, "tab_" + ((Main) getContext()).editionPrefix + "page", i, i2);
            if (i3 < 0) {
                ((Main) getContext()).downloader.enqueue(((Main) getContext()).serverUrl + "online/" + ((Main) getContext()).editionPrefix + "page_" + String.valueOf(i2) + "/" + String.valueOf(i) + ".led", str3, "tab_" + ((Main) getContext()).editionPrefix + "page", i, i2, 1);
                return this.pageBackground;
            }
        }
        if (getWidth() < 50) {
            return this.pageBackground;
        }
        if (getHeight() < 50) {
            return this.pageBackground;
        }
        try {
            // The temporary file is deleted right after decoding, so page.led only holds one page
            // at a time.
            Bitmap decodeFile = BitmapFactory.decodeFile(((Main) getContext()).dataPath + "page.led");
            new File(((Main) getContext()).dataPath + "page.led").delete();
            Matrix matrix = new Matrix();
            // The image is stretched independently in x and y to exactly fill the view.
            matrix.postScale((float) getWidth() / decodeFile.getWidth(), (float) getHeight() / decodeFile.getHeight());
            Bitmap createBitmap = Bitmap.createBitmap(decodeFile, 0, 0, decodeFile.getWidth(), decodeFile.getHeight(), matrix, true);
            Bitmap createBitmap2 = Bitmap.createBitmap(this.pageBackground, 0, 0, getWidth(), getHeight());
            Canvas canvas = new Canvas(createBitmap2);
            canvas.drawBitmap(createBitmap, 0.0f, 0.0f, (Paint) null);
            // Page and line of each sura header, for both editions.
            short[] sArr = {1, 2, 50, 76, 106, 128, 151, 177, 187, 207, 221, 235, 249, 255, 262, 267, 282, 293, 305, 312, 322, 331, 341, 349, 359, 366, 376, 385, 396, 404, 411, 414, 417, 428, 434, 440, 445, 452, 458, 467, 477, 483, 489, 496, 498, 502, 506, 511, 515, 518, 520, 523, 525, 528, 531, 534, 537, 542, 545, 548, 551, 553, 554, 555, 557, 560, 562, 564, 566, 568, 570, 572, 574, 575, 577, 578, 580, 582, 583, 584, 586, 587, 587, 589, 590, 591, 591, 592, 593, 594, 595, 595, 596, 596, 597, 597, 598, 598, 599, 599, 600, 600, 601, 601, 601, 602, 602, 602, 603, 603, 603, 604, 604, 604};
            byte[] bArr = {4, 4, 1, 15, 6, 1, 1, 1, 1, 15, 7, 9, 1, 3, 1, 7, 1, 10, 1, 5, 1, 15, 15, 15, 11, 15, 15, 8, 8, 10, 1, 15, 15, 1, 8, 4, 15, 15, 4, 3, 1, 1, 5, 1, 15, 7, 15, 1, 7, 1, 12, 8, 15, 10, 5, 7, 11, 1, 7, 15, 7, 1, 7, 15, 15, 1, 1, 6, 10, 9, 5, 1, 1, 8, 6, 10, 7, 1, 8, 15, 2, 1, 12, 3, 2, 1, 10, 5, 3, 6, 2, 11, 6, 13, 3, 9, 4, 9, 6, 12, 4, 11, 1, 5, 11, 1, 6, 12, 1, 6, 11, 1, 5, 10};
            short[] sArr2 = {1, 2, 50, 76, 106, 128, 151, 177, 187, 207, 221, 235, 249, 255, 262, 267, 282, 293, 305, 312, 322, 331, 341, 349, 359, 366, 376, 385, 396, 404, 411, 414, 417, 428, 434, 440, 445, 452, 458, 467, 477, 483, 489, 496, 498, 502, 506, 511, 515, 518, 520, 523, 525, 528, 531, 534, 537, 542, 545, 548, 551, 553, 554, 555, 557, 560, 562, 564, 566, 568, 570, 572, 574, 575, 577, 578, 580, 582, 583, 584, 586, 586, 587, 589, 590, 590, 591, 592, 593, 594, 594, 595, 596, 596, 597, 597, 598, 598, 599, 599, 600, 600, 601, 601, 601, 602, 602, 602, 603, 603, 603, 604, 604, 604};
            byte[] bArr2 = {4, 4, 1, 15, 6, 1, 1, 1, 1, 15, 7, 9, 1, 3, 1, 7, 1, 10, 1, 5, 1, 15, 15, 15, 11, 15, 15, 8, 8, 10, 1, 15, 15, 1, 8, 4, 15, 15, 4, 3, 1, 1, 5, 1, 15, 7, 15, 1, 7, 1, 12, 8, 15, 9, 5, 7, 11, 1, 7, 15, 7, 1, 7, 15, 15, 1, 1, 6, 9, 9, 5, 1, 1, 8, 6, 9, 7, 1, 8, 15, 1, 15, 11, 2, 1, 15, 8, 3, 1, 4, 15, 9, 4, 11, 1, 7, 1, 6, 3, 10, 2, 10, 1, 5, 11, 1, 6, 12, 1, 6, 11, 1, 5, 10};
            // The edition with an empty prefix uses the first pair of tables; other editions use
            // the second pair.
            if (((Main) getContext()).editionPrefix.length() == 0) {
                bArr2 = bArr;
                sArr2 = sArr;
            }
            Paint paint = new Paint();
            // For every sura whose header falls on page i, the header strip is drawn on line (line
            // - 1) * lineHeight and a glyph string built from the sura number plus 64 followed by
            // '@' is centred on it in suraFont.
            for (int i4 = 0; i4 < 114; i4++) {
                if (sArr2[i4] == i) {
                    float width2 = (getWidth() - this.pageOverlay.getWidth()) / 2.0f;
                    float height2 = (bArr2[i4] - 1) * this.lineHeight;
                    canvas.drawBitmap(this.pageOverlay, width2, height2, (Paint) null);
                    paint.setTypeface(((Main) getContext()).suraFont);
                    paint.setTextSize(this.lineHeight);
                    String str4 = String.valueOf((char) (i4 + 1 + 64)) + String.valueOf('@');
                    Rect rect = new Rect();
                    paint.getTextBounds(str4, 0, str4.length(), rect);
                    paint.setAntiAlias(true);
                    canvas.drawText(str4, (getWidth() / 2) - (paint.measureText(str4) / 2.0f), (height2 + this.lineHeight) - rect.bottom, paint);
                }
            }
            return createBitmap2;
        } catch (Exception e) {
            // On any failure while decoding or composing, the database record the image came from
            // is deleted and the background is returned.
            if (i3 > 0) {
                ((Main) getContext()).deletePageRecord("tab_" + ((Main) getContext()).editionPrefix + "page", i3);
            }
            return this.pageBackground;
        }
    }

    /**
     * Creates the player with its completion and error listeners, the touch and drag points, the
     * animation handler and two placeholder bitmaps so both pageBitmaps slots exist before any
     * page is loaded.
     */
    private final void initObjects() {
        this.player = new MediaPlayer();
        this.player.setOnCompletionListener(this.completionListener);
        this.player.setOnErrorListener(this.errorListener);
        setPadding(3, 3, 3, 3);
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.touchPoint = new Point(this, 0.0f, 0.0f);
        this.dragPoint = new Point(this, 0.0f, 0.0f);
        this.dragStart = new Point(this, 0.0f, 0.0f);
        this.animHandler = new PageHandler(this);
        this.shadowPaint = new Paint();
        this.shadowPaint.setColor(Color.argb(225, 175, 175, 175));
        this.shadowPaint.setAntiAlias(true);
        this.shadowPaint.setStyle(Paint.Style.FILL);
        this.curlStep = 100;
        this.curlLimit = 1000;
        this.pageBitmaps = new ArrayList();
        this.pageBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.empty));
        this.pageBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.empty));
    }

    /**
     * Puts every curl point back to its rest value, reloads the timing data for pageNumber and the
     * selected reciter, and marks the page ready for highlighting.
     */
    private void resetCurl() {
        this.dragPoint.x = 1.0f;
        this.dragPoint.y = 1.0f;
        this.dragStart.x = 0.0f;
        this.dragStart.y = 0.0f;
        this.cornerTop = new Point(this, 1.0f, 0.0f);
        this.foldBase = new Point(this, 0.0f, 0.0f);
        this.foldEnd = new Point(this, 0.0f, 0.0f);
        this.cornerPoint = new Point(this, 0.0f, 0.0f);
        this.foldCenter = new Point(this, 0.0f, 0.0f);
        this.foldTopOffset = new Point(this, 0.0f, 0.0f);
        this.foldBottomOffset = new Point(this, 0.0f, 0.0f);
        this.midTop = new Point(this, 0.0f, 0.0f);
        this.midBottom = new Point(this, 0.0f, 0.0f);
        this.controlTop = new Point(this, 0.0f, 0.0f);
        this.controlBottom = new Point(this, 0.0f, 0.0f);
        this.edgeTop = new Point(this, 0.0f, 0.0f);
        this.edgeBottom = new Point(this, 0.0f, 0.0f);
        this.lastCorner = new Point(this, 0.0f, 0.0f);
        // Uses the current width, so a call before layout leaves the circle centre at (0, 0) until
        // onDraw calls this method again.
        this.initialCorner = new Point(this, getWidth(), 0.0f);
        loadPageData();
        this.audioReady = true;
        // Audio that is still playing is paused unless it belongs to the first segment of the page
        // and its position lies inside that segment.
        if (this.player.isPlaying()) {
            if ((this.pageInfos[this.currentIndex].chapter != this.loadedSura)
                    | (this.pageInfos[this.currentIndex].startTime > this.player.getCurrentPosition())
                    | (this.pageInfos[this.currentIndex].endTime < this.player.getCurrentPosition())
                    | (this.currentIndex != 0)) {
                pausePlayback();
            }
        }
    }

    /**
     * Converts dragPoint into cornerPoint in view coordinates and derives the fold: the fold line
     * is the perpendicular bisector between the grabbed corner and cornerPoint, and every other
     * curl point is placed from it.
     */
    private void computeCurlGeometry() {
        int width = getWidth();
        int height = getHeight();
        float dy;
        float dx;
        // Four frames: grabbed corner at the top or bottom, and on the left for a forward turn or
        // on the right for a backward one; x and y of dragPoint are mirrored to match.
        if (this.dragFromTop) {
            this.cornerPoint.y = this.dragPoint.y + 0.1f;
            dy = this.cornerPoint.y;
            if (this.turningBack) {
                this.topEdgeStart = new Point(this, width, 0.0f);
                this.bottomEdgeStart = new Point(this, width, height);
                this.cornerPoint.x = (width - this.dragPoint.x) + 0.1f;
                dx = width - this.cornerPoint.x;
            } else {
                this.topEdgeStart = new Point(this, 0.0f, 0.0f);
                this.bottomEdgeStart = new Point(this, 0.0f, height);
                this.cornerPoint.x = this.dragPoint.x + 0.1f;
                dx = this.cornerPoint.x;
            }
        } else if (this.turningBack) {
            this.topEdgeStart = new Point(this, width, height);
            this.bottomEdgeStart = new Point(this, width, 0.0f);
            this.cornerPoint.x = (width - this.dragPoint.x) + 0.1f;
            this.cornerPoint.y = (height - this.dragPoint.y) + 0.1f;
            // Once the fold's horizontal end has reached the left edge, the corner may not move
            // right of or above the position recorded in lastCorner.
            if (this.cornerTop.x == 0.0f) {
                this.cornerPoint.x = Math.min(this.cornerPoint.x, this.lastCorner.x);
                this.cornerPoint.y = Math.max(this.cornerPoint.y, this.lastCorner.y);
            }
            dx = width - this.cornerPoint.x;
            dy = height - this.cornerPoint.y;
        } else {
            this.topEdgeStart = new Point(this, 0.0f, height);
            this.bottomEdgeStart = new Point(this, 0.0f, 0.0f);
            this.cornerPoint.x = this.dragPoint.x + 0.1f;
            this.cornerPoint.y = (height - this.dragPoint.y) + 0.1f;
            if (this.cornerTop.x == 0.0f) {
                this.cornerPoint.x = Math.min(this.cornerPoint.x, this.lastCorner.x);
                this.cornerPoint.y = Math.max(this.cornerPoint.y, this.lastCorner.y);
            }
            dx = this.cornerPoint.x;
            dy = height - this.cornerPoint.y;
        }
        // Half the distance from the grabbed corner to cornerPoint; the fold crosses the
        // horizontal edge half/cos and the vertical edge half/sin away from the grabbed corner.
        // With height 1000 and cornerPoint (400.1, 700.1) from the bottom-left, half ≈ 250, so
        // cornerTop ≈ (312.5, 1000) and foldBase ≈ (0, 583.3).
        float sqrt = (float) (Math.sqrt((dx * dx) + (dy * dy)) / 2.0d);
        double atan = Math.atan(dy / dx);
        double cos = Math.cos(atan);
        double sin = Math.sin(atan);
        if (this.dragFromTop) {
            this.cornerTop.y = 0.0f;
            this.foldBase.y = (float) (sqrt / sin);
            if (this.turningBack) {
                this.cornerTop.x = (float) (width - (sqrt / cos));
                this.foldBase.x = width;
            } else {
                this.cornerTop.x = (float) (sqrt / cos);
                this.foldBase.x = 0.0f;
            }
            // cornerTop.x is clamped at 0, and the corner position at that moment is stored in
            // lastCorner.
            this.cornerTop.x = Math.max(0.0f, this.cornerTop.x);
            if (this.cornerTop.x == 0.0f) {
                this.lastCorner.x = this.cornerPoint.x;
                this.lastCorner.y = this.cornerPoint.y;
            }
            this.foldEnd.x = this.foldBase.x;
            this.foldEnd.y = this.foldBase.y;
        } else if (this.turningBack) {
            this.cornerTop.x = (float) (width - (sqrt / cos));
            this.cornerTop.y = height;
            this.foldBase.y = (float) (height - (sqrt / sin));
            this.foldBase.x = width;
            this.cornerTop.x = Math.max(0.0f, this.cornerTop.x);
            if (this.cornerTop.x == 0.0f) {
                this.lastCorner.x = this.cornerPoint.x;
                this.lastCorner.y = this.cornerPoint.y;
            }
            this.foldEnd.x = this.foldBase.x;
            this.foldEnd.y = this.foldBase.y;
        } else {
            this.cornerTop.x = (float) (sqrt / cos);
            this.cornerTop.y = height;
            this.foldBase.y = (float) (height - (sqrt / sin));
            this.foldBase.x = 0.0f;
            this.cornerTop.x = Math.max(0.0f, this.cornerTop.x);
            if (this.cornerTop.x == 0.0f) {
                this.lastCorner.x = this.cornerPoint.x;
                this.lastCorner.y = this.cornerPoint.y;
            }
            this.foldEnd.x = this.foldBase.x;
            this.foldEnd.y = this.foldBase.y;
        }
        this.foldEnd.x = this.foldBase.x;
        this.foldEnd.y = this.foldBase.y;
        getWidth();
        // Two points a tenth of the view height beyond cornerPoint along its two fold edges give
        // foldCenter, whose distance to cornerPoint sets the two offset points.
        int height2 = getHeight() / 10;
        float f3 = this.cornerPoint.x - this.cornerTop.x;
        float f4 = this.cornerPoint.y - this.cornerTop.y;
        int sqrt2 = (int) Math.sqrt((f3 * f3) + (f4 * f4));
        float f5 = ((f3 * height2) / sqrt2) + this.cornerPoint.x;
        float f6 = ((f4 * height2) / sqrt2) + this.cornerPoint.y;
        float f7 = this.cornerPoint.x - this.foldBase.x;
        float f8 = this.cornerPoint.y - this.foldBase.y;
        int sqrt3 = (int) Math.sqrt((f7 * f7) + (f8 * f8));
        float f9 = ((f7 * height2) / sqrt3) + this.cornerPoint.x;
        float f10 = ((height2 * f8) / sqrt3) + this.cornerPoint.y;
        this.foldCenter.x = f5 + ((f9 - f5) / 2.0f);
        this.foldCenter.y = ((f10 - f6) / 2.0f) + f6;
        float f11 = (int) (this.cornerPoint.x - this.foldCenter.x);
        float f12 = (int) (this.cornerPoint.y - this.foldCenter.y);
        int sqrt4 = (int) Math.sqrt((f11 * f11) + (f12 * f12));
        this.foldTopOffset.x = this.cornerTop.x - sqrt4;
        this.foldTopOffset.y = this.cornerTop.y;
        this.foldBottomOffset.x = this.foldBase.x;
        this.foldBottomOffset.y = this.foldBase.y - sqrt4;
        // In the example above midTop is about (356, 850) and controlTop about (334, 926), about
        // three quarters of the way to cornerTop.
        this.midTop.x = ((this.cornerTop.x - this.cornerPoint.x) / 2.0f) + this.cornerPoint.x;
        this.midTop.y = ((this.cornerTop.y - this.cornerPoint.y) / 2.0f) + this.cornerPoint.y;
        this.midBottom.x = ((this.foldBase.x - this.cornerPoint.x) / 2.0f) + this.cornerPoint.x;
        this.midBottom.y = ((this.foldBase.y - this.cornerPoint.y) / 2.0f) + this.cornerPoint.y;
        this.controlTop.x = ((this.cornerTop.x - this.cornerPoint.x) / 1.33f) + this.cornerPoint.x;
        this.controlTop.y = ((this.cornerTop.y - this.cornerPoint.y) / 1.33f) + this.cornerPoint.y;
        this.controlBottom.x = ((this.foldBase.x - this.cornerPoint.x) / 1.33f) + this.cornerPoint.x;
        this.controlBottom.y = ((this.foldBase.y - this.cornerPoint.y) / 1.33f) + this.cornerPoint.y;
        // edgeTop moves half the horizontal gap between cornerTop and foldBase away from the
        // grabbed side; in the example 312.5 + 156.25 = 468.75.
        if (this.topEdgeStart.x == 0.0f) {
            this.edgeTop.x = this.cornerTop.x + (Math.abs(this.foldBase.x - this.cornerTop.x) / 2.0f);
        } else {
            this.edgeTop.x = this.cornerTop.x - (Math.abs(this.foldBase.x - this.cornerTop.x) / 2.0f);
        }
        this.edgeTop.y = this.cornerTop.y;
        this.edgeBottom.x = this.foldBase.x;
        // edgeBottom moves half the vertical gap along the vertical edge, toward the middle of the
        // page; in the example 583.3 - 208.3 = 375.
        if (this.topEdgeStart.y == 0.0f) {
            this.edgeBottom.y = this.foldBase.y + (Math.abs(this.cornerTop.y - this.foldBase.y) / 2.0f);
        } else {
            this.edgeBottom.y = this.foldBase.y - (Math.abs(this.cornerTop.y - this.foldBase.y) / 2.0f);
        }
    }

    /**
     * Refreshes currentBitmap and nextBitmap from the two slots and rebuilds the mirrored copy,
     * flipping with scale(-1, 1) and shifting back by the width so the copy lands inside the
     * bitmap.
     */
    private void buildMirror() {
        this.currentBitmap = (Bitmap) this.pageBitmaps.get(0);
        this.nextBitmap = (Bitmap) this.pageBitmaps.get(1);
        this.mirroredBitmap = Bitmap.createBitmap(this.currentBitmap.getWidth(), this.currentBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(this.mirroredBitmap);
        Matrix matrix = new Matrix();
        matrix.setScale(-1.0f, 1.0f);
        matrix.postTranslate(this.currentBitmap.getWidth(), 0.0f);
        canvas.drawBitmap(this.currentBitmap, matrix, (Paint) null);
    }

    /**
     * Reads the timing records of pageNumber from the asset named by editionPrefix plus the
     * selected reciter name; pages outside 1..604 are ignored.
     */
    public final void loadPageData() {
        if ((this.pageNumber > 604) | (this.pageNumber <= 0)) {
            return;
        }
        try {
            // The asset starts with an 8-byte entry per page: bytes 0-3 little-endian offset of
            // that page's records, byte 4 record count, bytes 5-6 headerShort, byte 7 headerByte.
            InputStream open = getContext().getAssets().open(((Main) getContext()).editionPrefix + this.reciterNames[this.reciterIndex] + ".FWP");
            open.skip((this.pageNumber - 1) * 8);
            byte[] bArr = new byte[8];
            open.read(bArr);
            // Little-endian assembly: bytes 10, 27, 0, 0 give 10 + 27 * 256 = 6922.
            int i = (bArr[0] & 255) + ((bArr[1] & 255) << 8) + ((bArr[2] & 255) << 16) + (bArr[3] << 24);
            byte count = bArr[4];
            this.headerShort = (short) ((bArr[6] << 8) | (bArr[5] & 255));
            this.headerByte = bArr[7];
            // The stream has already consumed (pageNumber - 1) * 8 + 8 bytes, so only the rest of
            // the offset is skipped.
            open.skip((i - ((this.pageNumber - 1) * 8)) - 8);
            this.pageInfos = new AyahTiming[count];
            byte[] bArr2 = new byte[23];
            for (int i2 = 0; i2 < count; i2++) {
                // Each 23-byte record is little-endian: 0-1 surah, 2 chapter, 3-4 verse, 5
                // firstWord, 6 startY, 7 endY, 8 lastWord (unsigned), 9-12 startTime, 13-16
                // endTime, 17-18 cursorPage, 19-20 cursorX, 21 cursorStartY, 22 cursorEndY.
                open.read(bArr2);
                this.pageInfos[i2] = new AyahTiming(this);
                this.pageInfos[i2].surah = (short) ((bArr2[1] << 8) | (bArr2[0] & 255));
                this.pageInfos[i2].chapter = bArr2[2];
                this.pageInfos[i2].verse = (short) ((bArr2[4] << 8) | (bArr2[3] & 255));
                this.pageInfos[i2].firstWord = bArr2[5];
                this.pageInfos[i2].startY = bArr2[6];
                this.pageInfos[i2].endY = bArr2[7];
                this.pageInfos[i2].lastWord = (short) (bArr2[8] & 255);
                this.pageInfos[i2].startTime = (bArr2[9] & 255) + ((bArr2[10] & 255) << 8) + ((bArr2[11] & 255) << 16) + (bArr2[12] << 24);
                this.pageInfos[i2].endTime = (bArr2[13] & 255) + ((bArr2[14] & 255) << 8) + ((bArr2[15] & 255) << 16) + (bArr2[16] << 24);
                this.pageInfos[i2].cursorPage = (short) ((bArr2[18] << 8) | (bArr2[17] & 255));
                this.pageInfos[i2].cursorX = (short) ((bArr2[20] << 8) | (bArr2[19] & 255));
                this.pageInfos[i2].cursorStartY = bArr2[21];
                this.pageInfos[i2].cursorEndY = bArr2[22];
            }
            open.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // currentIndex may come from the previous page or reciter and is reset when the new array
        // is shorter.
        if (this.pageInfos.length <= this.currentIndex) {
            this.currentIndex = 0;
        }
        this.suraNumber = this.pageInfos[this.currentIndex].chapter;
    }

    /**
     * Reads the 3-byte entry of page i from info.FWL: bytes 0-1 little-endian pageStartOffset,
     * byte 2 unsigned pageLineCount.
     */
    public final void loadPageInfo(int i) {
        try {
            InputStream open = getContext().getAssets().open("info.FWL");
            open.skip((i - 1) * 3);
            byte[] bArr = new byte[3];
            open.read(bArr);
            this.pageStartOffset = (short) ((bArr[1] << 8) | (bArr[0] & 255));
            this.pageLineCount = bArr[2] & 255;
            open.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a turn toward page i and highlights segment i2 afterwards; pageNumber is set one page
     * short of i so the finishing step of the turn lands exactly on i. From page 5 to 9,
     * pageNumber becomes 8, page 9 is loaded as the neighbour and completion raises it to 9.
     */
    public final void goToPage(int i, int i2) {
        if (this.pageNumber == i) {
            return;
        }
        if (this.pageNumber < i) {
            this.pageNumber = i - 1;
            startTurnForward(i2);
        } else if (this.pageNumber > i) {
            this.pageNumber = i + 1;
            startTurnBackward(i2);
        }
    }

    public final void updateLineBounds() {
        this.topY = this.lineHeight * (this.pageInfos[this.currentIndex].cursorStartY - 1);
        this.lineBottom = this.lineHeight * (this.pageInfos[this.currentIndex].cursorEndY - 1);
        if (this.topY < 0.0f) {
            this.topY = 0.0f;
        }
    }

    /**
     * Reloads page i wherever it is shown: slot 0 when it is the current page and slot 1 when it
     * is the loaded neighbour.
     */
    public final void refreshPageBitmap(int i) {
        if (this.pageNumber == i) {
            this.pageBitmaps.set(0, loadPageBitmap(i));
            buildMirror();
            invalidate();
        }
        if (this.loadedIndex == i) {
            this.pageBitmaps.set(1, loadPageBitmap(i));
            buildMirror();
            invalidate();
        }
    }

    /**
     * Makes the player ready for the current segment: a stopped player or a different chapter
     * reloads the chapter file, while a prepared player whose position lies outside the segment is
     * stopped and prepared again.
     */
    public final void preparePlayback() {
        this.player.setOnPreparedListener(new PagePreparedListener(this));
        this.player.setOnSeekCompleteListener(new PageSeekListener(this));
        if ((!this.player.isPlaying()) | (this.loadedSura != this.pageInfos[this.currentIndex].chapter)) {
            // Audio path is dataPath/<reciter name>/<chapter>.mp3.
            this.audioPath = ((Main) getContext()).dataPath + this.reciterNames[this.reciterIndex] + "/" + Integer.toString(this.pageInfos[this.currentIndex].chapter) + ".mp3";
            this.playHandler.removeCallbacks(this.playbackTicker);
            this.player.stop();
            this.player.reset();
            // Main checks the file first; when it reports false nothing is loaded and the player
            // stays reset.
            if (!((Main) getContext()).checkAudioFile(this.audioPath)) {
                return;
            }
            try {
                this.audioPrepared = false;
                // loadedSura is updated before the file is opened so a failed load does not
                // trigger a second load for the same chapter through the chapter comparison.
                this.loadedSura = this.pageInfos[this.currentIndex].chapter;
                this.player.setDataSource(getContext(), Uri.parse(this.audioPath));
                // prepare() is synchronous, so the prepared listener set above has already been
                // called when this returns.
                this.player.prepare();
                return;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e2) {
                e2.printStackTrace();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
        }
        // Only a player that is still playing the same chapter reaches here; stop followed by
        // prepare returns it to the prepared state.
        if (!this.audioPrepared && ((this.pageInfos[this.currentIndex].startTime > this.player.getCurrentPosition()) | (this.pageInfos[this.currentIndex].endTime < this.player.getCurrentPosition()))) {
            this.playHandler.removeCallbacks(this.playbackTicker);
            try {
                this.player.stop();
                this.player.prepare();
            } catch (IllegalArgumentException e4) {
                e4.printStackTrace();
            } catch (IllegalStateException e5) {
                e5.printStackTrace();
            } catch (IOException e6) {
                e6.printStackTrace();
            }
        }
    }

    public final void prepareIfCurrent(int i) {
        // Compares the segment's surah field, not its chapter field, with i.
        if (this.pageInfos[this.currentIndex].surah == i) {
            preparePlayback();
        }
    }

    /**
     * Pending ticks and animation messages are removed before the player is released so neither
     * touches it afterwards.
     */
    public final void releasePlayer() {
        this.playHandler.removeCallbacks(this.playbackTicker);
        this.animHandler.removeMessages(0);
        if (this.player != null) {
            if (this.player.isPlaying()) {
                this.player.stop();
            }
            this.player.reset();
            this.player.release();
        }
    }

    /**
     * Loads page images by mode: 1 the current page into slot 0, 2 the previous page into slot 1,
     * 3 the next page into slot 1, 4 moves slot 1 into slot 0 after a finished turn. Page numbers
     * wrap, so next of 604 is 1 and previous of 1 is 604.
     */
    public final void loadPageBitmaps(int i) {
        if (this.pageNumber <= 0) {
            this.pageNumber = 604;
        }
        if (this.pageNumber > 604) {
            this.pageNumber = 1;
        }
        this.nextPageNumber = this.pageNumber + 1;
        if (this.nextPageNumber > 604) {
            this.nextPageNumber = 1;
        }
        this.themeIndex = this.pageNumber - 1;
        if (this.themeIndex <= 0) {
            this.themeIndex = 604;
        }
        if (i == 1) {
            this.pageBitmaps.set(0, loadPageBitmap(this.pageNumber));
            buildMirror();
        }
        if (i == 2) {
            this.pageBitmaps.set(1, loadPageBitmap(this.themeIndex));
            buildMirror();
            this.loadedIndex = this.themeIndex;
        }
        if (i == 3) {
            this.pageBitmaps.set(1, loadPageBitmap(this.nextPageNumber));
            buildMirror();
            this.loadedIndex = this.nextPageNumber;
        }
        if (i == 4) {
            // After mode 4 both slots hold the same bitmap until a neighbour is loaded again.
            this.pageBitmaps.set(0, (Bitmap) this.pageBitmaps.get(1));
            buildMirror();
        }
    }

    public final void stopPlayback() {
        this.player.stop();
        this.player.reset();
        this.playHandler.removeCallbacks(this.playbackTicker);
    }

    /**
     * Turns to the next page without a finger: the next page goes into slot 1, the curl starts
     * from (10, 10) and segment i becomes current. turningBack and turningLeft are both false, so
     * stepAnimation moves forward.
     */
    public final void startTurnForward(int i) {
        loadPageBitmaps(3);
        this.audioReady = false;
        this.dragging = false;
        this.turningBack = false;
        this.animating = true;
        this.turningLeft = false;
        this.currentIndex = i;
        this.dragPoint.x = 10.0f;
        this.dragPoint.y = 10.0f;
        stepAnimation();
    }

    /**
     * Moves the highlight to the next segment; past the last one it turns the page and leaves
     * pendingPlayback for onDraw to start audio after the turn.
     */
    public final void advancePage() {
        this.currentIndex++;
        if (this.pageInfos.length <= this.currentIndex) {
            startTurnForward(0);
            ((Main) getContext()).updateInfo(0);
            this.pendingPlayback = true;
            return;
        }
        updateLineBounds();
        invalidate();
        ((Main) getContext()).updateInfo(1);
        preparePlayback();
    }

    /**
     * Turns to the previous page: both flags are true, so stepAnimation still uses a positive step
     * and the turn completes.
     */
    public final void startTurnBackward(int i) {
        loadPageBitmaps(2);
        this.audioReady = false;
        this.dragging = false;
        this.turningBack = true;
        this.animating = true;
        this.turningLeft = true;
        this.currentIndex = i;
        this.dragPoint.x = 10.0f;
        this.dragPoint.y = 10.0f;
        stepAnimation();
    }

    public final void pausePlayback() {
        // pauseTask runs 300 ms later on pauseHandler.
        this.player.pause();
        this.pauseHandler.postDelayed(this.pauseTask, 300L);
    }

    /**
     * Advances highlightLine by one at most every 20 ms and reposts scrollTask every 10 ms until
     * the run reaches lineCount; onDraw calls it on every draw.
     */
    public final void tickAnimation() {
        this.handler.removeCallbacks(this.scrollTask);
        if (this.highlightLine == -1) {
            return;
        }
        if (System.currentTimeMillis() - this.lastScrollTime > 20) {
            this.highlightLine++;
            // At the end of a run the highlight is switched off, and in auto-advance mode the page
            // moves on or is turned and playback is paused.
            if (this.highlightLine >= this.lineCount) {
                this.highlightLine = -1;
                if (this.autoAdvance) {
                    if (this.lineCount > 70) {
                        this.currentIndex++;
                    }
                    if (this.pageInfos.length <= this.currentIndex) {
                        this.repeatCounter = 1;
                        startTurnForward(0);
                        ((Main) getContext()).updateInfo(0);
                    } else {
                        this.repeatCounter = 1;
                        updateLineBounds();
                        invalidate();
                        ((Main) getContext()).updateInfo(1);
                    }
                    pausePlayback();
                }
                return;
            }
            invalidate();
            this.lastScrollTime = System.currentTimeMillis();
        }
        this.handler.postDelayed(this.scrollTask, 10L);
    }

    /**
     * One animation step: moves dragPoint by curlStep, recomputes the fold and either schedules
     * the next step or, when cornerTop reaches an edge, ends the turn.
     */
    public final void stepAnimation() {
        if (!this.animating) {
            return;
        }
        int width = getWidth();
        this.settling = true;
        // The step is negative when turningBack and turningLeft disagree, which makes a released
        // page fall back; when both agree the turn continues.
        float f = this.curlStep;
        if (this.turningBack && !this.turningLeft) {
            f *= -1.0f;
        }
        if (!this.turningBack && this.turningLeft) {
            f *= -1.0f;
        }
        this.dragPoint.x += f;
        // While falling back, the corner also drops a third of its height difference to cornerTop
        // per step, flattening the curl.
        if ((f < 0.0f) & (Math.abs(this.cornerPoint.y - this.cornerTop.y) > 1.0f)) {
            this.dragPoint.y -= Math.abs(this.cornerPoint.y - this.cornerTop.y) / 3.0f;
        }
        this.dragPoint = clampCurlPoint(this.dragPoint, false);
        computeCurlGeometry();
        // The turn continues while cornerTop.x stays within 1 px of both sides.
        if (!(this.cornerTop.x < 1.0f) && !(this.cornerTop.x > width - 1)) {
            this.animHandler.schedule(this.curlLimit);
        } else {
            this.animating = false;
            // Only a completed turn changes the page: forward needs the right edge, backward the
            // left edge; a fallen-back turn keeps the old page in slot 0.
            if (!this.turningBack & (this.cornerTop.x > width - 1)) {
                this.pageNumber++;
                loadPageBitmaps(4);
            }
            if (this.turningBack & (this.cornerTop.x < 1.0f)) {
                this.pageNumber--;
                loadPageBitmaps(4);
            }
            // resetCurl also reloads the timing data for the new pageNumber; headerPending and
            // justFinished tell the next draw to show the badges and clear settling.
            resetCurl();
            computeCurlGeometry();
            this.headerPending = true;
            invalidate();
            this.justFinished = true;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.hasPlayButton = false;
        // The first draw sets everything that needs the view size; lineHeight and pageBackground
        // must exist before loadPageBitmaps(1), because the page image is composed on the
        // background and header rows use lineHeight.
        if (!this.initialized) {
            this.initialized = true;
            if (((Main) getContext()).theme == 0) {
                this.backgroundRes = R.drawable.back1;
                this.pageShadowRes = R.drawable.head1;
            }
            if (((Main) getContext()).theme == 1) {
                this.backgroundRes = R.drawable.back2;
                this.pageShadowRes = R.drawable.head2;
            }
            if (((Main) getContext()).theme == 2) {
                this.backgroundRes = R.drawable.back3;
                this.pageShadowRes = R.drawable.head1;
            }
            if (((Main) getContext()).theme == 3) {
                this.backgroundRes = R.drawable.back4;
                this.pageShadowRes = R.drawable.head2;
            }
            this.curlRadius = getWidth();
            // curlRadius is the view width and the first step a sixth of it: 1080 px gives 180 px
            // per step.
            this.curlStep = (int) (this.curlRadius / 6.0f);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), this.backgroundRes);
            Matrix matrix = new Matrix();
            matrix.postScale((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
            this.pageBackground = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            this.lineHeight = getHeight() / 15.0f;
            Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), this.pageShadowRes);
            Matrix matrix1 = new Matrix();
            matrix1.postScale((float) getWidth() / bitmap1.getWidth(), this.lineHeight / bitmap1.getHeight());
            this.pageOverlay = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix1, true);
            loadPageBitmaps(1);
            // Repeated here because the earlier call in the constructor ran with a width of 0.
            resetCurl();
            computeCurlGeometry();
        }
        tickAnimation();
        canvas.drawColor(Color.RED);
        Rect rect = new Rect();
        rect.left = 0;
        rect.top = 0;
        rect.bottom = getHeight();
        rect.right = getWidth();
        Paint paint = new Paint();
        this.lastScrollTime = System.currentTimeMillis();
        canvas.drawBitmap(this.currentBitmap, null, rect, paint);
        // The curl is painted only after the corner has moved more than a thirtieth of the width
        // from the grabbed corner; painting it also drops any word selection.
        if (Math.abs(this.cornerPoint.x - this.topEdgeStart.x) > canvas.getWidth() / 30) {
            this.selectedWord = "";
            this.tooltipVisible = false;
            // Reveal the next page under the curled area.
            Path path = new Path();
            // The clip runs from midBottom through the foldBase curve to edgeBottom, along the
            // grabbed side's edge corners, through the cornerTop curve back to midTop, enclosing
            // the uncovered area.
            path.moveTo(this.midBottom.x, this.midBottom.y);
            path.quadTo(this.foldBase.x, this.foldBase.y, this.edgeBottom.x, this.edgeBottom.y);
            path.lineTo(this.bottomEdgeStart.x, this.bottomEdgeStart.y);
            path.lineTo(this.topEdgeStart.x, this.topEdgeStart.y);
            path.lineTo(this.edgeTop.x, this.edgeTop.y);
            path.quadTo(this.cornerTop.x, this.cornerTop.y, this.midTop.x, this.midTop.y);
            path.lineTo(this.midBottom.x, this.midBottom.y);
            canvas.save();
            canvas.clipPath(path);
            canvas.drawBitmap(this.nextBitmap, null, rect, paint);
            canvas.restore();
            int width = getWidth();
            int height = getHeight();
            Paint paint1 = new Paint();
            paint1.setStyle(Paint.Style.FILL);
            paint1.setColor(Color.GREEN);
            // A control point above or below the view is slid along its line onto y = 0 or y =
            // height, together with foldEnd, so the flap bitmap stays within the page.
            if (this.controlBottom.y < 0.0f) {
                int direction = 1;
                if (this.topEdgeStart.x > this.cornerPoint.x) {
                    direction = -1;
                }
                this.controlBottom.x = (int) scaleOffset(this.controlBottom.x, this.controlBottom.y, this.controlTop.x, this.controlTop.y, 0.0f, direction);
                this.controlBottom.y = 0.0f;
                this.foldEnd.x = (int) scaleOffset(this.foldBase.x, this.foldBase.y, this.cornerPoint.x, this.cornerPoint.y, 0.0f, direction);
                this.foldEnd.y = 0.0f;
            }
            if (this.controlBottom.y > height) {
                int direction = 1;
                if (this.topEdgeStart.x > this.cornerPoint.x) {
                    direction = -1;
                }
                this.controlBottom.x = (int) scaleOffset(this.controlBottom.x, this.controlBottom.y, this.controlTop.x, this.controlTop.y, height, direction);
                this.controlBottom.y = height;
                this.foldEnd.x = (int) scaleOffset(this.foldBase.x, this.foldBase.y, this.cornerPoint.x, this.cornerPoint.y, height, direction);
                this.foldEnd.y = height;
            }
            // Flap size is the distance from the corner to each control point, capped at the view
            // size.
            int flapWidth = (int) distance(this.cornerPoint.x, this.cornerPoint.y, this.controlTop.x, this.controlTop.y);
            int flapHeight = (int) distance(this.cornerPoint.x, this.cornerPoint.y, this.controlBottom.x, this.controlBottom.y);
            if (flapHeight > height) {
                flapHeight = height;
            }
            if (flapWidth > width) {
                flapWidth = width;
            }
            // A side shorter than 2 px skips the flap, since a bitmap needs a positive size.
            if (!((flapHeight < 2) | (flapWidth < 2))) {
                // Draw the mirrored back side of the curled corner.
                Bitmap bitmap = Bitmap.createBitmap(flapWidth, flapHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas1 = new Canvas(bitmap);
                Path path1 = new Path();
                Rect rect1 = new Rect(0, 0, 0, 0);
                Rect rect2 = new Rect(0, 0, flapWidth, flapHeight);
                int flapY;
                int flapX;
                // Bottom-left corner: the flap is anchored at controlBottom and cut from the
                // mirrored page's bottom-right area.
                if ((this.topEdgeStart.x == 0.0f) & (this.topEdgeStart.y != 0.0f)) {
                    flapX = (int) this.controlBottom.x;
                    flapY = (int) this.controlBottom.y;
                    rect1 = new Rect(width - flapWidth, height - flapHeight, width, height);
                    path1.moveTo(0.0f, 0.0f);
                    path1.lineTo(0.0f, flapHeight);
                    path1.lineTo(this.controlBottom.y == 0.0f ? flapWidth - Math.abs(this.foldEnd.x - this.controlBottom.x) : flapWidth, 0.0f);
                    path1.lineTo(0.0f, 0.0f);
                } else {
                    flapY = 0;
                    flapX = 0;
                }
                // Bottom-right corner: anchored left of controlBottom and cut from the mirrored
                // page's bottom-left area.
                if ((this.topEdgeStart.x != 0.0f) & (this.topEdgeStart.y != 0.0f)) {
                    flapX = (int) this.controlBottom.x - flapWidth;
                    flapY = (int) this.controlBottom.y;
                    rect1 = new Rect(0, height - flapHeight, flapWidth, height);
                    path1.moveTo(flapWidth, 0.0f);
                    path1.lineTo(flapWidth, flapHeight);
                    path1.lineTo(this.controlBottom.y == 0.0f ? Math.abs(this.foldEnd.x - this.controlBottom.x) : 0.0f, 0.0f);
                    path1.lineTo(flapWidth, 0.0f);
                }
                // Top-left corner: anchored at controlTop and cut from the mirrored page's
                // top-right area.
                if ((this.topEdgeStart.x == 0.0f) & (this.topEdgeStart.y == 0.0f)) {
                    flapX = (int) this.controlTop.x;
                    flapY = (int) this.controlTop.y;
                    rect1 = new Rect(width - flapWidth, 0, width, flapHeight);
                    path1.moveTo(0.0f, 0.0f);
                    path1.lineTo(0.0f, flapHeight);
                    path1.lineTo(this.controlBottom.y == height ? flapWidth - Math.abs(this.foldEnd.x - this.controlBottom.x) : flapWidth, flapHeight);
                    path1.lineTo(0.0f, 0.0f);
                }
                // Top-right corner: anchored left of controlTop and cut from the mirrored page's
                // top-left area.
                if ((this.topEdgeStart.x != 0.0f) & (this.topEdgeStart.y == 0.0f)) {
                    flapX = (int) this.controlTop.x - flapWidth;
                    flapY = (int) this.controlTop.y;
                    rect1 = new Rect(0, 0, flapWidth, flapHeight);
                    path1.moveTo(flapWidth, 0.0f);
                    path1.lineTo(flapWidth, flapHeight);
                    path1.lineTo(this.controlBottom.y == height ? Math.abs(this.foldEnd.x - this.controlBottom.x) : 0.0f, flapHeight);
                    path1.lineTo(flapWidth, 0.0f);
                }
                canvas1.drawBitmap(this.mirroredBitmap, rect1, rect2, null);
                Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
                // A transparent source in SRC_OUT mode clears everything under the path, leaving
                // the other triangle of the mirrored image as the flap.
                paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                paint2.setColor(Color.TRANSPARENT);
                canvas1.drawPath(path1, paint2);
                Rect rect3 = new Rect(0, 0, flapWidth, flapHeight);
                Rect rect4 = new Rect(flapX, flapY, flapWidth + flapX, flapHeight + flapY);
                canvas.save();
                // The flap is rotated by the direction between cornerTop and cornerPoint, around a
                // pivot chosen per corner, so it lines up with the fold.
                if ((this.topEdgeStart.x == 0.0f) & (this.topEdgeStart.y == 0.0f)) {
                    canvas.rotate(computeAngle(this.cornerTop.x, this.cornerTop.y, this.cornerPoint.x, this.cornerPoint.y), flapX, flapY);
                }
                if ((this.topEdgeStart.x != 0.0f) & (this.topEdgeStart.y == 0.0f)) {
                    canvas.rotate(computeAngle(this.cornerPoint.x, this.cornerPoint.y, this.cornerTop.x, this.cornerTop.y), flapX + flapWidth, flapY);
                }
                if ((this.topEdgeStart.x == 0.0f) & (this.topEdgeStart.y != 0.0f)) {
                    float f = Math.abs(this.foldEnd.x - this.controlBottom.x - flapWidth) / 2.0f;
                    float f1 = Math.abs(f) > rect3.exactCenterX() ? rect3.exactCenterX() : f;
                    canvas.rotate(computeAngle(this.cornerTop.x, this.cornerTop.y, this.cornerPoint.x, this.cornerPoint.y), f1 + flapX, flapY + rect3.exactCenterY());
                }
                if ((this.topEdgeStart.x != 0.0f) & (this.topEdgeStart.y != 0.0f)) {
                    float f = Math.abs(this.foldEnd.x - this.controlBottom.x - flapWidth) / 2.0f;
                    float f1 = Math.abs(f) < rect3.exactCenterX() ? rect3.exactCenterX() : f;
                    canvas.rotate(computeAngle(this.cornerPoint.x, this.cornerPoint.y, this.cornerTop.x, this.cornerTop.y), f1 + flapX, flapY + rect3.exactCenterY());
                }
                canvas.drawBitmap(bitmap, rect3, rect4, null);
                canvas.restore();
                Path path2 = new Path();
                // A grey wedge is laid over the flap from cornerPoint to points a seventh of the
                // edge-to-control distance beyond each control point, closing along foldBase's
                // height when controlBottom sits on the top or bottom edge.
                path2.moveTo(this.cornerPoint.x, this.cornerPoint.y);
                float f = distance(this.edgeTop.x, this.edgeTop.y, this.controlTop.x, this.controlTop.y) / 7.0f;
                int i4 = 1;
                if (this.topEdgeStart.x > this.cornerPoint.x) {
                    i4 = -1;
                }
                if (this.topEdgeStart.y < this.cornerPoint.y) {
                    f *= -1.0f;
                }
                path2.lineTo(scaleOffset(this.controlTop.x, this.controlTop.y, this.controlBottom.x, this.controlBottom.y, this.controlTop.y + f, i4), this.controlTop.y + f);
                float f1 = distance(this.edgeBottom.x, this.edgeBottom.y, this.controlBottom.x, this.controlBottom.y) / 7.0f;
                int i5 = 1;
                if (this.topEdgeStart.x < this.cornerPoint.x) {
                    i5 = -1;
                }
                if (this.topEdgeStart.y > this.cornerPoint.y) {
                    f1 *= -1.0f;
                }
                path2.lineTo(scaleOffset(this.controlBottom.x, this.controlBottom.y, this.controlTop.x, this.controlTop.y, this.controlBottom.y + f1, i5), this.controlBottom.y + f1);
                if ((this.controlBottom.y < 1.0f) | (this.controlBottom.y >= height)) {
                    path2.lineTo(this.cornerPoint.x, this.foldBase.y);
                }
                path2.lineTo(this.cornerPoint.x, this.cornerPoint.y);
                Paint paint3 = new Paint();
                paint3.setStyle(Paint.Style.FILL);
                paint3.setColor(Color.argb(225, 175, 175, 175));
                canvas.drawPath(path2, paint3);
            }
            Paint paint2 = new Paint();
            paint2.setStyle(Paint.Style.FILL);
            paint2.setColor(Color.RED);
            int width1 = getWidth();
            int height1 = getHeight();
            float a = this.foldBase.x;
            float b = this.foldBase.y;
            float a1 = this.cornerTop.x;
            float b1 = this.cornerTop.y;
            float a2 = this.controlTop.x;
            float b2 = this.controlTop.y;
            // Intersect the fold line with its perpendicular through controlTop to size the fold shadow.
            Circle circle = new Circle(this);
            // The perpendicular is taken through a point one unit from controlTop at the fold's
            // angle plus 90 degrees; both lines use slope-intercept form with slopes guarded
            // against division by values below 1e-6.
            Point intersection = new Point(this, 0.0f, 0.0f);
            float a3 = computeAngle(a, b, a1, b1);
            circle.center.x = a2;
            circle.center.y = b2;
            circle.radius = 1.0f;
            float f = 90.0f + a3;
            Point onCircle = new Point(this, 0.0f, 0.0f);
            if (circle.radius == 0.0f) {
                onCircle = circle.center;
            } else {
                double d = f / this.degreesPerRadian;
                onCircle.x = (float) (circle.center.x + circle.radius * Math.cos(d));
                double d1 = circle.center.y;
                double d2 = circle.radius;
                onCircle.y = (float) (Math.sin(d) * d2 + d1);
            }
            float a4 = onCircle.x;
            float b3 = onCircle.y;
            float f1 = a - a1;
            float f2 = (b - b1) / (Math.abs(f1) < 1e-06 ? 1e-06f : f1);
            float f3 = b - f2 * a;
            float f4 = a2 - a4;
            float f5 = (b2 - b3) / (Math.abs(f4) < 1e-06f ? 1e-06f : f4);
            float f6 = b2 - f5 * a2;
            float f7 = f2 - f5;
            if (f7 != 0.0f) {
                intersection.x = (f6 - f3) / (Math.abs(f7) < 1e-06f ? 1e-06f : f7);
                intersection.y = intersection.x * f2 + f3;
            }
            // Shadow width is twice the distance from controlTop to the fold line, and its length
            // the view diagonal plus that width so the rotated strip always crosses the page.
            int shadowWidth = (int) distance(a2, b2, intersection.x, intersection.y) * 2;
            int diagonal = (int) distance(0.0f, 0.0f, width1, height1);
            if (shadowWidth >= 2) {
                int shadowLength = diagonal + shadowWidth;
                int i5;
                int i6;
                // Each corner picks the strip's start on its own line; starts above the view are
                // moved onto y = 0 or just above it.
                if ((this.topEdgeStart.x != 0.0f) & (this.topEdgeStart.y != 0.0f)) {
                    i5 = (int) scaleOffset(this.midBottom.x, this.midBottom.y, this.midTop.x, this.midTop.y, this.edgeBottom.y, 1);
                    i6 = (int) this.edgeBottom.y;
                    if (i6 < 0) {
                        int i7 = this.midBottom.y > -shadowWidth ? 1 : -1;
                        i5 = (int) scaleOffset(this.midBottom.x, this.midBottom.y, this.midTop.x, this.midTop.y, -shadowWidth, i7);
                        i6 = -shadowWidth;
                    }
                } else {
                    i6 = 0;
                    i5 = 0;
                }
                if ((this.topEdgeStart.x == 0.0f) & (this.topEdgeStart.y != 0.0f)) {
                    i5 = (int) scaleOffset(this.foldBase.x, this.foldBase.y, this.cornerTop.x, this.cornerTop.y, this.edgeBottom.y, -1);
                    i6 = (int) this.edgeBottom.y;
                    if (i6 < 0) {
                        int i7 = this.foldBase.y > 0.0f ? -1 : 1;
                        i5 = (int) scaleOffset(this.foldBase.x, this.foldBase.y, this.cornerTop.x, this.cornerTop.y, 0.0f, i7);
                        i6 = 0;
                    }
                }
                if ((this.topEdgeStart.x == 0.0f) & (this.topEdgeStart.y == 0.0f)) {
                    i5 = (int) scaleOffset(this.foldBase.x, this.foldBase.y, this.cornerTop.x, this.cornerTop.y, this.cornerTop.y - shadowWidth, 1);
                    i6 = (int) (this.cornerTop.y - shadowWidth);
                }
                if ((this.topEdgeStart.x != 0.0f) & (this.topEdgeStart.y == 0.0f)) {
                    i5 = (int) scaleOffset(this.midBottom.x, this.midBottom.y, this.midTop.x, this.midTop.y, this.midTop.y - shadowWidth * 1.5f, -1);
                    i6 = (int) (this.midTop.y - shadowWidth * 1.5f);
                }
                Paint paint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint3.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                paint3.setColor(Color.TRANSPARENT);
                Path path1 = new Path();
                canvas.save();
                // The canvas is rotated to run along the fold, and the gradient darkens toward the
                // middle of the strip.
                if (this.topEdgeStart.y == 0.0f) {
                    canvas.rotate(computeAngle(this.cornerTop.x, this.cornerTop.y, this.foldBase.x, this.foldBase.y) - 90.0f, i5, i6);
                } else {
                    canvas.rotate(90.0f + computeAngle(this.cornerTop.x, this.cornerTop.y, this.foldBase.x, this.foldBase.y), i5, i6);
                }
                GradientDrawable drawable;
                if (this.cornerTop.x < this.foldBase.x) {
                    drawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
                            new int[]{Color.argb(25, 125, 125, 125), Color.argb(140, 40, 40, 40),
                            Color.argb(10, 10, 10, 10)});
                } else {
                    drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                            new int[]{Color.argb(25, 125, 125, 125), Color.argb(140, 40, 40, 40),
                            Color.argb(10, 10, 10, 10)});
                }
                Rect rect1 = new Rect(i5 + 0, i6 + 0, i5 + shadowWidth, i6 + shadowLength);
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                drawable.setBounds(rect1);
                drawable.draw(canvas);
                canvas.restore();
                // The current page is drawn again inside the outline from the fold curves to the
                // opposite edge, so the strip's shading shows outside that outline.
                canvas.save();
                if (this.edgeBottom.y < this.topEdgeStart.y) {
                    shadowWidth *= -1;
                }
                path1.moveTo(this.edgeBottom.x, this.edgeBottom.y + shadowWidth);
                path1.lineTo(this.edgeBottom.x, this.edgeBottom.y);
                path1.quadTo(this.foldBase.x, this.foldBase.y, this.midBottom.x, this.midBottom.y);
                path1.lineTo(this.cornerPoint.x, this.cornerPoint.y);
                path1.lineTo(this.midTop.x, this.midTop.y);
                path1.quadTo(this.cornerTop.x, this.cornerTop.y, this.edgeTop.x, this.edgeTop.y);
                path1.lineTo(width1 - this.topEdgeStart.x, this.edgeTop.y);
                path1.lineTo(width1 - this.topEdgeStart.x, this.edgeBottom.y + shadowWidth);
                path1.lineTo(this.edgeBottom.x, shadowWidth + this.edgeBottom.y);
                canvas.clipPath(path1);
                canvas.drawBitmap(this.currentBitmap, null, new Rect(0, 0, width1, height1), null);
                canvas.restore();
            }
            // Four strokes of falling width and the same low alpha overlap into a shadow darker
            // toward the fold line; very small curls skip it.
            if (!(distance(this.cornerPoint.x, this.cornerPoint.y, this.cornerTop.x, this.cornerTop.y) < 5.0f)) {
                // Soft shadow along the fold edge.
                Path path1 = new Path();
                path1.moveTo(this.edgeBottom.x, this.edgeBottom.y);
                path1.quadTo(this.foldBase.x, this.foldBase.y, this.midBottom.x, this.midBottom.y);
                path1.lineTo(this.cornerPoint.x, this.cornerPoint.y);
                path1.lineTo(this.midTop.x, this.midTop.y);
                path1.quadTo(this.cornerTop.x, this.cornerTop.y, this.edgeTop.x, this.edgeTop.y);
                Paint paint3 = new Paint();
                paint3.setStyle(Paint.Style.STROKE);
                paint3.setAntiAlias(true);
                paint3.setColor(Color.argb(20, 60, 60, 60));
                paint3.setStrokeWidth(20.0f);
                canvas.drawPath(path1, paint3);
                paint3.setStrokeWidth(15.0f);
                canvas.drawPath(path1, paint3);
                paint3.setStrokeWidth(10.0f);
                canvas.drawPath(path1, paint3);
                paint3.setStrokeWidth(5.0f);
                canvas.drawPath(path1, paint3);
            }
            this.curlDivisor = 6;
            // Next step size is a sixth of the control-point distance, kept between 50 px and a
            // quarter of the width.
            this.curlStep = (int) (distance(this.controlBottom.x, this.controlBottom.y, this.controlTop.x, this.controlTop.y) / this.curlDivisor);
            if (this.curlStep > getWidth() / 4) {
                this.curlStep = getWidth() / 4;
            }
            if (this.curlStep < 50) {
                this.curlStep = 50;
            }
        }
        paint.setColor(Color.RED);
        if (this.highlightLine >= 0) {
            drawProgressScale(canvas, this.highlightLine);
        }
        boolean ready = this.audioReady;
        // The segment highlight is drawn when no progress run is active or when the run is at its
        // last step, and only outside page turns; a playback left pending by advancePage is
        // started here.
        if (((this.highlightLine < 0) | (this.highlightLine > this.lineCount - 2)) & ready) {
            this.curlDivisor = 6;
            drawVerseText(canvas);
            if (this.pendingPlayback) {
                this.pendingPlayback = false;
                preparePlayback();
            }
        }
        if (this.justFinished) {
            this.settling = false;
            this.justFinished = false;
        }
        if (this.headerPending) {
            this.headerPending = false;
            // Page number, sura and juz badges shown after a page turn.
            Paint paint1 = new Paint();
            // Three badges over the page: the page number in the middle, sura number, name and Juz
            // on the left, and the sura glyph on the right.
            new RectF(1.0f, this.topOffset, this.lineHeight, this.lineHeight / 1.5f);
            paint1.setColor(Color.argb(180, 255, 255, 255));
            paint1.setShadowLayer(1.0f, this.lineHeight / 24.0f, this.lineHeight / 24.0f, Color.argb(40, 0, 0, 0));
            int i = ((Main) getContext()).panelHeight;
            canvas.drawCircle(getWidth() / 2, this.topOffset + i, this.lineHeight / 1.5f, paint1);
            canvas.drawCircle(getWidth() / 6, this.topOffset + i + this.lineHeight / 3.0f, this.lineHeight * 1.4f, paint1);
            canvas.drawCircle(getWidth() - getWidth() / 6, this.topOffset + i + this.lineHeight / 3.0f, this.lineHeight * 1.4f, paint1);
            paint1.setColor(Color.BLACK);
            paint1.setTextSize(this.lineHeight / 1.7f);
            String s = String.valueOf(this.pageNumber);
            Rect rect1 = new Rect();
            paint1.getTextBounds(s, 0, s.length(), rect1);
            int i1 = Math.abs(rect1.right - rect1.left) / 2;
            paint1.setAntiAlias(true);
            canvas.drawText(s, getWidth() / 2 - i1, this.topOffset + i - this.lineHeight / 12.0f, paint1);
            ((Main) getContext()).updateInfo(1);
            paint1.setTextSize(this.lineHeight / 4.2f);
            String s1 = String.valueOf(this.pageInfos[this.currentIndex].chapter) + "-"
                    + ((Main) getContext()).chapterNames[this.pageInfos[this.currentIndex].chapter - 1];
            canvas.drawText(s1, getWidth() / 6 - paint1.measureText(s1) / 2.0f, this.topOffset + i - this.lineHeight / 7.0f, paint1);
            // A range position c gives Juz (c - 1) / 8 + 1 and eighth c - (Juz - 1) * 8: c = 19
            // prints Juz 3 and 3/8.
            int c = quarterForVerse(this.pageInfos[this.currentIndex].chapter, this.pageInfos[this.currentIndex].verse);
            int i2 = (c - 1) / 8 + 1;
            paint1.setTextSize(this.lineHeight / 3.5f);
            String s2 = "Juz(" + String.valueOf(i2) + ")   (" + String.valueOf(c - (i2 - 1) * 8) + "/8)";
            canvas.drawText(s2, getWidth() / 6 - paint1.measureText(s2) / 2.0f, this.topOffset + i - this.lineHeight / 2.0f, paint1);
            paint1.setTypeface(((Main) getContext()).suraFont);
            paint1.setTextSize(this.lineHeight / 1.5f);
            // The right badge glyph is the chapter number plus 64 drawn in suraFont.
            String s3 = String.valueOf((char) (this.pageInfos[this.currentIndex].chapter + 64));
            canvas.drawText(s3, getWidth() - getWidth() / 6 - paint1.measureText(s3) / 2.0f, i + this.topOffset - this.lineHeight / 8.0f, paint1);
        }
        if (this.selectedWord.length() > 1) {
            // Highlight the long-pressed word and show its meaning above or below it.
            Paint paint1 = new Paint();
            // The word highlight spans wordStartX to wordEndX on touchLine; the tooltip appears
            // the next time wordMeaning is non-empty.
            paint1.setStyle(Paint.Style.FILL);
            paint1.setTextSize(this.lineHeight / 1.7f);
            paint1.setAntiAlias(true);
            paint1.setShadowLayer(1.0f, this.lineHeight / 24.0f, this.lineHeight / 24.0f, Color.argb(40, 0, 0, 0));
            paint1.setColor(Color.argb(90, 76, 150, 241));
            int i = (int) (this.lineHeight * (this.touchLine - 1));
            int i1 = this.wordEndX * getWidth() / 700;
            int i2 = this.wordStartX * getWidth() / 700;
            canvas.drawRoundRect(new RectF(i2, i, i1, (int) (i + this.lineHeight)), this.lineHeight / 5.0f, this.lineHeight / 5.0f, paint1);
            if (this.wordMeaning.length() > 1) {
                ((Main) getContext()).hideControls();
                int i3;
                // The tooltip goes one line above the word, or one line below when the word is
                // within a line of topOffset.
                if (i - this.topOffset >= this.lineHeight) {
                    i3 = (int) (i - this.lineHeight);
                } else {
                    i3 = (int) (i + this.lineHeight);
                }
                paint1.setColor(Color.argb(225, 255, 255, 255));
                String s = "( " + this.tooltipText + " ) " + this.wordMeaning;
                Rect rect1 = new Rect();
                paint1.getTextBounds(s, 0, s.length(), rect1);
                int i4 = rect1.width() + i2;
                // When there is room the tooltip is centred over the word; it is then pulled left
                // so it ends 10 px before the right edge.
                if (i2 - rect1.width() / 2 > 0) {
                    int i5 = i2 - rect1.width() / 2;
                    i2 = (i1 - i2) / 2 + i5;
                    i4 = rect1.width() + i2;
                }
                if (i4 > getWidth() - 10) {
                    i4 = getWidth() - 10;
                    i2 = i4 - rect1.width();
                }
                canvas.drawRoundRect(new RectF(i2, i3, i4, (int) (i3 + this.lineHeight)), this.lineHeight / 5.0f, this.lineHeight / 5.0f, paint1);
                paint1.setColor(Color.BLACK);
                canvas.drawText(s, i2, i3 + this.lineHeight / 2.0f + rect1.height() / 2, paint1);
                // Clearing the meaning means the tooltip is drawn only once per lookup.
                this.wordMeaning = "";
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean handled = false;
        this.eventX = motionEvent.getX();
        this.eventY = motionEvent.getY();
        int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        // Only a multi-finger move is passed to Main; other multi-finger events still follow the
        // single-finger path below.
        if ((Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.ECLAIR ? motionEvent.getPointerCount() : 1) > 1 && action == MotionEvent.ACTION_MOVE) {
            ((Main) getContext()).onMultiTouch();
        } else {
            // Lifting the finger ends any word selection; when a tooltip was shown, the release
            // only dismisses it.
            if (action == MotionEvent.ACTION_UP) {
                this.selectedWord = "";
                if (this.tooltipVisible) {
                    this.tooltipVisible = false;
                    return false;
                }
            }
            boolean playButtonTap = this.hasPlayButton & (action == MotionEvent.ACTION_UP);
            // A release in the left tenth while the play triangle is on screen plays the recorded
            // user.wav instead of the chapter audio.
            if ((motionEvent.getX() < getWidth() / 10) & playButtonTap) {
                try {
                    this.playHandler.removeCallbacks(this.playbackTicker);
                    this.player.reset();
                    this.player.setDataSource(((Main) getContext()).dataPath + "user.wav");
                    this.player.prepare();
                    this.player.start();
                    // Marks the loaded audio as not belonging to the page's chapter so the next
                    // preparePlayback loads the chapter file again.
                    this.loadedSura = -20;
                    return true;
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (SecurityException e2) {
                    e2.printStackTrace();
                } catch (IllegalStateException e3) {
                    e3.printStackTrace();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            if (action == MotionEvent.ACTION_DOWN) {
                ((Main) getContext()).hideControls();
                // Touch position in the units used for word lookup: a 1-based line out of 15 and x
                // in 700ths of the width.
                this.touchLine = (int) (15.0f * motionEvent.getY() / getHeight());
                this.touchLine++;
                this.touchX = (int) ((motionEvent.getX() * 700.0f) / getWidth());
                this.pressX = this.eventX;
                this.pressY = this.eventY;
                // A non-empty placeholder marks a press as pending; checkLongPress runs 300 ms
                // later and looks the word up only if the finger stayed put.
                this.selectedWord = "st_fnd";
                this.longPressHandler.postDelayed(this.longPressTask, 300L);
            }
            // While a turn animation runs, the finger does not affect the curl or the selection.
            if (!this.settling) {
                this.touchPoint.x = motionEvent.getX();
                this.touchPoint.y = motionEvent.getY();
                int width = getWidth();
                int height = getHeight();
                // A tap without movement selects the ayah under the finger.
                if (((Math.abs(this.touchPoint.x - this.dragStartX) < 10.0f) & (Math.abs(this.touchPoint.y - this.dragStartY) < 10.0f))
                        && ((motionEvent.getAction() == MotionEvent.ACTION_UP) & !this.dragging)) {
                    // A release within 10 px of the press point without a drag is a tap: tapping
                    // the current segment calls Main.onAyahTapped, tapping another one moves the
                    // highlight there and stops the player.
                    this.downX = this.touchPoint.x;
                    this.downY = this.touchPoint.y;
                    int pageAt = pageAt((int) this.downX, (int) this.downY);
                    if (pageAt != -1) {
                        if (pageAt == this.currentIndex) {
                            invalidate();
                            ((Main) getContext()).onAyahTapped();
                            return false;
                        }
                        this.currentIndex = pageAt;
                        this.suraNumber = this.pageInfos[this.currentIndex].chapter;
                        this.playHandler.removeCallbacks(this.playbackTicker);
                        if (this.player.isPlaying()) {
                            this.player.stop();
                        }
                        this.repeatCounter = 1;
                        updateLineBounds();
                        invalidate();
                        ((Main) getContext()).updateInfo(1);
                    }
                    return false;
                }
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Each press starts undecided; the upper half selects the top-edge frame,
                        // and pressing right of the middle records the drag as leftward.
                        this.dragPending = true;
                        this.dragActive = true;
                        if (this.touchPoint.y < height / 2) {
                            this.dragFromTop = true;
                        } else {
                            this.dragFromTop = false;
                        }
                        this.dragStartX = this.touchPoint.x;
                        this.dragStartY = this.touchPoint.y;
                        this.horizontalDrag = false;
                        this.dragStart.x = this.touchPoint.x;
                        this.dragStart.y = this.touchPoint.y;
                        if (this.dragStart.x > width >> 1) {
                            this.dragPoint.x = 1.0f;
                            this.dragPoint.y = 1.0f;
                            this.flipSettling = false;
                            this.turningLeft = true;
                            break;
                        }
                        this.turningLeft = false;
                        this.flipSettling = true;
                        this.dragPoint.x = 1.0f;
                        this.dragPoint.y = 1.0f;
                        this.dragPoint.y = 1.0f;
                        break;
                    case MotionEvent.ACTION_UP:
                        // Releasing a horizontal drag hands the curl to stepAnimation, whose
                        // direction depends on how the finger last moved.
                        if (this.horizontalDrag) {
                            this.audioReady = false;
                            if (this.flipSettling) {
                                this.flipSettling = false;
                            }
                            this.dragging = false;
                            this.animating = true;
                            stepAnimation();
                            this.dragPending = true;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (this.dragPending) {
                            // The first move further than (width + height) / 100 decides the drag
                            // direction; on a 1080 x 1920 view that is 30 px.
                            if (Math.abs(this.touchPoint.x - this.dragStartX) > (width + height) / 100) {
                                this.horizontalDrag = true;
                                this.verticalDrag = false;
                                this.dragPending = false;
                            } else if (Math.abs(this.touchPoint.y - this.dragStartY) > (width + height) / 100) {
                                this.horizontalDrag = false;
                                this.verticalDrag = true;
                                this.dragPending = false;
                            }
                        }
                        if (this.verticalDrag) {
                            this.selectedWord = "";
                            ((Main) getContext()).hideControls();
                            // Vertical drags pass the negated offset to Main: with topOffset 0 and
                            // the finger 40 px above the press point, updateInfo receives -40.
                            int abs = (int) (Math.abs(this.touchPoint.y - this.dragStart.y) + this.topOffset);
                            int offset = this.touchPoint.y > this.dragStart.y ? (int) (this.topOffset - Math.abs(this.touchPoint.y - this.dragStart.y)) : abs;
                            ((Main) getContext()).updateInfo(offset * -1);
                        }
                        if (this.horizontalDrag) {
                            if (this.verticalDrag) {
                                return true;
                            }
                            // The first horizontal move picks the direction: leftwards turns back
                            // and loads the previous page, rightwards loads the next.
                            if (this.dragActive) {
                                this.dragActive = false;
                                if (this.touchPoint.x < this.dragStart.x) {
                                    this.turningBack = true;
                                    loadPageBitmaps(2);
                                } else {
                                    this.turningBack = false;
                                    loadPageBitmaps(3);
                                }
                            }
                            this.dragging = true;
                            this.audioReady = false;
                            // Finger deltas are added in the curl frame so the corner moves away
                            // from its grabbed corner and edge; both axes are then kept at least
                            // 1.
                            if (this.dragFromTop) {
                                if (this.turningBack) {
                                    this.dragPoint.x -= this.touchPoint.x - this.dragStart.x;
                                } else {
                                    this.dragPoint.x -= this.dragStart.x - this.touchPoint.x;
                                }
                                this.dragPoint.y -= this.dragStart.y - this.touchPoint.y;
                            } else {
                                if (this.turningBack) {
                                    this.dragPoint.x -= this.touchPoint.x - this.dragStart.x;
                                } else {
                                    this.dragPoint.x -= this.dragStart.x - this.touchPoint.x;
                                }
                                this.dragPoint.y -= this.touchPoint.y - this.dragStart.y;
                            }
                            // Touch points are projected back onto the curl circle rather than
                            // clipped per axis.
                            this.dragPoint = clampCurlPoint(this.dragPoint, true);
                            if (this.dragPoint.y <= 1.0f) {
                                this.dragPoint.y = 1.0f;
                            }
                            if (this.dragPoint.x <= 1.0f) {
                                this.dragPoint.x = 1.0f;
                            }
                            if (this.touchPoint.x < this.dragStart.x) {
                                this.turningLeft = true;
                            } else {
                                this.turningLeft = false;
                            }
                            // Storing the current position makes the next move's delta
                            // incremental.
                            this.dragStart.x = this.touchPoint.x;
                            this.dragStart.y = this.touchPoint.y;
                            if (this.flipSettling) {
                                this.flipSettling = false;
                            }
                            computeCurlGeometry();
                            invalidate();
                        }
                        break;
                    default:
                        break;
                }
            }
            handled = true;
        }
        return handled;
    }
}
