/*
 * The single reader activity: it restores saved settings into fields, hosts the Page view and is
 * the hub that every listener and helper calls back into. onCreate restores state and the page,
 * then posts InitRunnable. loadQuran opens the SQLite database, which goToVerse, findWordAt,
 * bookmarks, search results and stored page images all use, so it must run before any of them.
 * Translations are read from files under txt/ and cached per path. Downloads run as a chain:
 * loadText fetches one file behind dialog 10, and reloadTask then either starts the next list
 * entry or reloads the page. Recitation checks launch Voicer, and their results are folded into
 * per-day counters that are refreshed before ConnectTask starts.
 */
package com.dorridex.way.Best_Quran;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.format.DateUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The reader screen: holds the page view and the state that Page, the menus and the download,
 * search, recitation-check and leaderboard parts share.
 */
public class Main extends Activity {
    // reader
    Page page;
    View mainLayout;
    TextView footerView;
    QuickAction quickAction;
    QuickAction chapterPopup;
    QuickAction versePopup;
    GestureDetector gestureDetector;
    /**
     * Ends in "/" once onCreate has run; every local path is built by appending to it, and
     * checkAudioFile strips it off again to get the server-relative name.
     */
    String dataPath = "";
    /**
     * Prepended to column names such as npage, st_x and st_y, so it selects which layout columns
     * the queries read; an empty prefix reads the unprefixed columns.
     */
    String editionPrefix = "";
    /**
     * Base URL that relative file names are appended to for downloads.
     */
    String serverUrl = "";
    DownloadQueue downloader;
    /**
     * Raised after a load, a jump or a view change, just before page.invalidate().
     */
    boolean infoPending = true;
    /**
     * Kept equal to the page view's height by the layout listener set up in onCreate.
     */
    int panelHeight = 0;
    int theme = 0;
    Typeface suraFont = Typeface.DEFAULT;
    byte currentChapter = 0;
    boolean wasPlayingBeforeCall = false;
    /**
     * Kept in a field so that onDestroy can unregister the same instance from TelephonyManager.
     */
    private PhoneStateListener callListener;
    String[] reciterTitles = {"Husary", "Abdulbasit", "Ghamidi", "Parhizgar", "Shatri", "Balayev", "Walk", "Kabiri", "Hedayatfar", "Alikhan"};
    static String[] chapterNames = {"Al-Fatihah", "Al-Baqarah", "Al-Imran", "An-Nisa", "Al-Maidah", "Al-Anam", "Al-Araf", "Al-Anfal", "At-Tawbah", "Yunus", "Hud", "Yusuf", "Ar-Rad", "Ibrahim", "Al-Hijr", "An-Nahl", "Al-Isra", "Al-Kahf", "Maryam", "Ta-Ha", "Al-Anbiya", "Al-Hajj", "Al-Muminun", "An-Nur", "Al-Furqan", "Ash-Shuara", "An-Naml", "Al-Qasas", "Al-Ankabut", "Ar-Rum", "Luqman", "As-Sajdah", "Al-Ahzab", "Saba", "Fatir", "Ya-Sin", "As-Saffat", "Sad", "Az-Zumar", "Ghafir", "Fussilat", "Ash-Shura", "Az-Zukhruf", "Ad-Dukhan", "Al-Jathiyah", "Al-Ahqaf", "Muhammad", "Al-Fath", "Al-Hujurat", "Qaf", "Adh-Dhariyat", "At-Tur", "An-Najm", "Al-Qamar", "Ar-Rahman", "Al-Waqiah", "Al-Hadid", "Al-Mujadilah", "Al-Hashr", "Al-Mumtahanah", "As-Saff", "Al-Jumuah", "Al-Munafiqun", "At-Taghabun", "At-Talaq", "At-Tahrim", "Al-Mulk", "Al-Qalam", "Al-Haqqah", "Al-Maarij", "Nuh", "Al-Jinn", "Al-Muzzammil", "Al-Muddaththir", "Al-Qiyamah", "Al-Insan", "Al-Mursalat", "An-Naba", "An-Naziat", "Abasa", "At-Takwir", "Al-Infitar", "Al-Mutaffifin", "Al-Inshiqaq", "Al-Buruj", "At-Tariq", "Al-Ala", "Al-Ghashiyah", "Al-Fajr", "Al-Balad", "Ash-Shams", "Al-Layl", "Ad-Duha", "Ash-Sharh", "At-Tin", "Al-Alaq", "Al-Qadr", "Al-Bayyinah", "Az-Zalzalah", "Al-Adiyat", "Al-Qariah", "At-Takathur", "Al-Asr", "Al-Humazah", "Al-Fil", "Quraysh", "Al-Maun", "Al-Kawthar", "Al-Kafirun", "An-Nasr", "Al-Masad", "Al-Ikhlas", "Al-Falaq", "An-Nas"};
    /**
     * 114 counts with chapter 1 first; getTranslation, startCheck and addTry index or sum this
     * array by chapter - 1.
     */
    int[] verseCounts = {7, 286, 200, 176, 120, 165, 206, 75, 129, 109, 123, 111, 43, 52, 99, 128, 111, 110, 98, 135, 112, 78, 118, 64, 77, 227, 93, 88, 69, 60, 34, 30, 73, 54, 45, 83, 182, 88, 75, 85, 54, 53, 89, 59, 37, 35, 38, 29, 18, 45, 60, 49, 62, 55, 78, 96, 29, 22, 24, 13, 14, 11, 11, 18, 12, 12, 30, 52, 52, 44, 28, 28, 20, 56, 40, 31, 50, 40, 46, 42, 29, 19, 36, 25, 22, 17, 19, 26, 30, 20, 15, 21, 11, 8, 8, 19, 5, 8, 8, 11, 11, 8, 3, 9, 5, 4, 7, 3, 6, 3, 5, 4, 5, 6};
    // first page of each chapter's first verse
    int[] chapterPages = {1, 2, 50, 77, 106, 128, 151, 177, 187, 208, 221, 235, 249, 255, 262, 267, 282, 293, 305, 312, 322, 332, 342, 350, 359, 367, 377, 385, 396, 404, 411, 415, 418, 428, 434, 440, 446, 453, 458, 467, 477, 483, 489, 496, 499, 502, 507, 511, 515, 518, 520, 523, 526, 528, 531, 534, 537, 542, 545, 549, 551, 553, 554, 556, 558, 560, 562, 564, 566, 568, 570, 572, 574, 575, 577, 578, 580, 582, 583, 585, 586, 587, 587, 589, 590, 591, 591, 592, 593, 594, 595, 595, 596, 596, 597, 597, 598, 598, 599, 599, 600, 600, 601, 601, 601, 602, 602, 602, 603, 603, 603, 604, 604, 604};
    // translations
    String languageCode = "";
    String languageName = "";
    /**
     * Key of the primary translation file; an empty key makes getTranslation return "" without
     * touching the disk.
     */
    String translationKey = "";
    String[] translationKeys = new String[0];
    String[] translationNames = new String[0];
    int translationIndex = 0;
    String secondLanguageCode = "";
    String secondLanguageName = "";
    /**
     * Non-empty only while a footer translation is chosen; showFooter hides the footer while it is
     * empty.
     */
    String secondTranslationKey = "";
    /**
     * Gate for askForText: while it is true, no further download prompt is shown.
     */
    boolean dialogOpen = false;
    /**
     * Maps a file path to that file's lines; filled on the first read and emptied only by
     * reloadContent.
     */
    private final HashMap textCache = new HashMap();
    // downloads
    String[] fileNames = new String[0];
    /**
     * Parallel to fileNames: entry i is fetched from serverUrl + fileDirs[i] + fileNames[i].
     */
    String[] fileDirs = new String[0];
    /**
     * Index of the list entry being fetched; -1 marks a single-file fetch so reloadTask does not
     * advance. It is static, so all Main instances share it.
     */
    static int selectedFile = -1;
    String customFilePath = "";
    String currentDownload = "";
    /**
     * The running byte count and the expected total from Content-Length, which is -1 when the
     * server sends none; the total is read only when dialog 10 is built.
     */
    int downloadProgress = 0;
    int downloadTotal = 0;
    ProgressDialog progressBar;
    /**
     * Opened by loadText on the calling thread, then taken over through these fields by
     * FileCopyThread.
     */
    InputStream input;
    OutputStream output;
    Handler uiHandler;
    /**
     * Posted on uiHandler; reloadTask removes any still-queued post of it before acting.
     */
    Runnable afterDownloadTask;
    // database build
    SQLiteDatabase database;
    /**
     * Loader progress and the bar maximum; progressMax must be set before showDialog(20), because
     * onCreateDialog reads it only when it builds the dialog.
     */
    int progress = 0;
    int progressMax = 1;
    ProgressDialog progressDialog;
    /**
     * Keeps the one-time work in onLoadFinished from running again.
     */
    private boolean loaded = false;
    // search
    String searchText = "";
    /**
     * The search kind and list position survive restarts through preferences and make a round trip
     * through the Search activity.
     */
    int searchKind = 1;
    int searchPosition = -1;
    // leaderboard profile and counters
    String nickname = "";
    String password = "";
    String fullName = "";
    String email = "";
    String country = "";
    String city = "";
    String postalCode = "";
    /**
     * Display strings filled by loadCounters: suffix 1 is today, 7 is the last seven days, and All
     * covers every stored day.
     */
    String score1 = "0", allTry1 = "0", ayehTry1 = "0", suraTry1 = "0";
    String score7 = "0", allTry7 = "0", ayehTry7 = "0", suraTry7 = "0";
    String scoreAll = "0", allTryAll = "0", ayehTryAll = "0", suraTryAll = "0";
    /**
     * Set when requestService shows the profile dialog.
     */
    boolean profilePending = false;
    /**
     * True only between the check started by onRepeatFinished and the next activity result; it
     * decides whether addTry counts a surah try.
     */
    boolean autoCheck = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        // getFilesDir() has no trailing slash, hence the added "/"; sys holds the database and juz
        // containers, and txt holds the translations.
        dataPath = getFilesDir() + "/";
        new File(dataPath + "sys").mkdirs();
        new File(dataPath + "txt").mkdirs();
        // Each key read here matches a key that saveState writes, apart from the server and
        // profile keys.
        serverUrl = prefs.getString("server_url", getString(R.string.server_url));
        languageCode = prefs.getString("languageCode", "");
        languageName = prefs.getString("languageName", "");
        translationKey = prefs.getString("translationKey", "");
        secondLanguageCode = prefs.getString("secondLanguageCode", "");
        secondLanguageName = prefs.getString("secondLanguageName", "");
        secondTranslationKey = prefs.getString("secondTranslationKey", "");
        editionPrefix = prefs.getString("editionPrefix", "");
        nickname = prefs.getString("s_Nickname", "");
        password = prefs.getString("sPassword", "");
        fullName = prefs.getString("sName", "");
        email = prefs.getString("sEmail", "");
        country = prefs.getString("sCountry", "");
        city = prefs.getString("sCity", "");
        postalCode = prefs.getString("sPostalCode", "");
        searchText = prefs.getString("txt_ser", "");
        searchKind = prefs.getInt("kind_ser", 1);
        searchPosition = prefs.getInt("pos_lst", -1);
        uiHandler = new Handler();
        downloader = new DownloadQueue(this);
        afterDownloadTask = new ReloadTaskRunnable(this);
        setContentView(R.layout.startp);
        mainLayout = findViewById(R.id.rootLayout1);
        footerView = (TextView) findViewById(R.id.footerView);
        page = (Page) findViewById(R.id.page);
        // Tracks the page view's height on every layout pass.
        page.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> panelHeight = bottom - top);
        page.reciterIndex = prefs.getInt("reciterIndex", 0);
        page.pageNumber = prefs.getInt("pageNumber", 1);
        page.currentIndex = prefs.getInt("currentIndex", 0);
        // The restored page number and reciter must be in place before loadPageData builds
        // pageInfos for them.
        page.loadPageData();
        // A saved index can point past a page whose verse list is shorter, for example index 9 on
        // a page with 6 entries, so it falls back to the first entry.
        if (page.currentIndex >= page.pageInfos.length) {
            page.currentIndex = 0;
        }
        // Needs pageInfos and currentIndex to be settled, because it reads
        // pageInfos[currentIndex].
        showFooter();
        gestureDetector = new GestureDetector(this, new DoubleTapVerseListListener(this));
        page.setOnTouchListener(new PageTouchListener(this));
        // Registered for call-state changes just below and unregistered with LISTEN_NONE in
        // onDestroy.
        callListener = new CallStateAudioListener(this);
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callListener, PhoneStateListener.LISTEN_CALL_STATE);
        // Fills the counter strings before any dialog or connection needs them.
        loadCounters();
        // Posted rather than called, so initialization runs on a later pass of the main loop,
        // after onCreate has returned.
        uiHandler.post(new InitRunnable(this));
    }

    /**
     * Records the launch with RateAppDialog, then posts MainTaskRunnable as a further main-loop
     * step.
     */
    final void initialize() {
        RateAppDialog.appLaunched(this);
        uiHandler.post(new MainTaskRunnable(this));
    }

    /** Builds the word and verse tables from the assets behind dialog 20. */
    final void loadQuran() {
        // CREATE_IF_NECESSARY makes the file on the first run; the bookmark table is created here
        // if absent, and WordDbLoader builds the word and verse tables.
        database = SQLiteDatabase.openDatabase(dataPath + "sys/Eghra_db.sqlite", null, SQLiteDatabase.CREATE_IF_NECESSARY);
        database.execSQL("CREATE TABLE IF NOT EXISTS tab_book_marks1 (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, txt VARCHAR, id_soreh NUMERIC, id_ayeh NUMERIC)");
        progress = 0;
        progressMax = 1;
        try {
            // one more than the rows, so only the loader's final message reaches it
            progressMax = 1 + getAssets().open("word_1.FDB").available() / 19 + getAssets().open("word_2.FDB").available() / 19 + getAssets().open("ax.fw").available() / 21;
        } catch (Exception e) {
            // If any asset fails to open, the bar gets a maximum of 1 instead of a partial sum.
            progressMax = 1;
        }
        // Shown before the worker starts, so the dialog is built with the progressMax just
        // computed.
        showDialog(20);
        // WordDbLoader builds the tables on its own thread and reports through ProgressHandler.
        new WordDbLoader(this, new ProgressHandler(this)).start();
    }

    /**
     * Dismisses the dialog on every call, but the redraw request runs only on the first call.
     */
    final void onLoadFinished() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (loaded) {
            return;
        }
        loaded = true;
        infoPending = true;
        page.invalidate();
    }

    /**
     * The name is bound as a query parameter; the result is true only when sqlite_master lists a
     * table with exactly that name.
     */
    final boolean tableExists(String name) {
        Cursor c = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{name});
        boolean found = c.moveToFirst();
        c.close();
        return found;
    }

    /**
     * Each bar dialog is also kept in a field so progress can be set on it. Its maximum is fixed
     * when Android first builds it, which is why loadText removes dialog 10 before showing it
     * again.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 20) {
            return progressDialog = barDialog("Preparing the text ...", progressMax);
        }
        if (id == 10) {
            return progressBar = barDialog("Downloading ...", downloadTotal);
        }
        return super.onCreateDialog(id);
    }

    private ProgressDialog barDialog(String message, int max) {
        ProgressDialog d = new ProgressDialog(this);
        d.setMessage(message);
        d.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        d.setMax(max);
        d.setCancelable(false);
        return d;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If loading has already finished, a progress dialog that is still on screen is closed on
        // return.
        if (progressDialog != null && loaded) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        saveState();
    }

    /**
     * commit writes synchronously, so the state is on disk before onPause or exit returns; the
     * profile fields are not written here.
     */
    final void saveState() {
        getPreferences(MODE_PRIVATE).edit()
                .putString("languageCode", languageCode).putString("languageName", languageName)
                .putString("translationKey", translationKey)
                .putString("secondLanguageCode", secondLanguageCode).putString("secondLanguageName", secondLanguageName)
                .putString("secondTranslationKey", secondTranslationKey)
                .putString("editionPrefix", editionPrefix)
                .putInt("pageNumber", page.pageNumber).putInt("currentIndex", page.currentIndex)
                .putInt("reciterIndex", page.reciterIndex)
                .putString("txt_ser", searchText).putInt("kind_ser", searchKind).putInt("pos_lst", searchPosition)
                .commit();
    }

    /**
     * Stops call-state callbacks and releases the page's player before the activity goes away.
     */
    @Override
    protected void onDestroy() {
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callListener, PhoneStateListener.LISTEN_NONE);
        page.releasePlayer();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware Menu key opens the verse menu and is consumed; every other key takes the
        // default path.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            onAyahTapped();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // ---- reader -------------------------------------------------------------------------------

    /** 1: the verse or page changed; 0: a page turn started; other values: a vertical drag. */
    final void updateInfo(int kind) {
        // For example, chapter 2, verse 255 on page 42 gives the title "Al-Baqarah 2:255  -  page
        // 42"; an index out of range skips the title and only refreshes the footer.
        if (kind == 1 && page.pageInfos != null && page.currentIndex < page.pageInfos.length) {
            AyahTiming a = page.pageInfos[page.currentIndex];
            setTitle(chapterNames[a.chapter - 1] + " " + a.chapter + ":" + a.verse + "  -  page " + page.pageNumber);
        }
        showFooter();
    }

    private void showFooter() {
        // The footer is visible only while a second translation key is set, and its text is that
        // translation of the current verse.
        footerView.setVisibility(secondTranslationKey.length() > 0 ? View.VISIBLE : View.GONE);
        if (secondTranslationKey.length() > 0 && page.pageInfos != null) {
            AyahTiming a = page.pageInfos[page.currentIndex];
            footerView.setText(getTranslation(a.chapter, a.verse, secondLanguageCode, secondTranslationKey));
        }
    }

    /** The verse menu. QuickAction appends its items on every show, so it is built anew. */
    final void onAyahTapped() {
        quickAction = new QuickAction(page, false);
        addItem(quickAction, "Play/Pause", R.drawable.play, new PlayToggleListener(this));
        addItem(quickAction, "Repeat", R.drawable.rep, new SpeedDialogOpenListener(this));
        // Inline actions dismiss the menu before they start, so the menu is already gone when the
        // next screen or dialog opens.
        addItem(quickAction, "Reciters", R.drawable.ab, v -> { quickAction.dismiss(); startMultiPlay(); });
        addItem(quickAction, "Check", R.drawable.mic, v -> { quickAction.dismiss(); startCheck(); });
        addItem(quickAction, "Bookmark", R.drawable.fava, new PageLabelClickListener(this, quickAction, new EditText(this), new AlertDialog.Builder(this)));
        addItem(quickAction, "Bookmarks", R.drawable.fav, new OpenBookmarksListener(this));
        addItem(quickAction, "Page", R.drawable.jump, new PageJumpClickListener(this, quickAction));
        addItem(quickAction, "Chapter", R.drawable.sur, new FirstActionClickListener(this, quickAction));
        addItem(quickAction, "Verse", R.drawable.juz, new SecondActionClickListener(this, quickAction));
        addItem(quickAction, "Next", R.drawable.left, new NextPageListener(this));
        addItem(quickAction, "Language", R.drawable.trs, new SettingsListener(this));
        addItem(quickAction, "Reciter", R.drawable.hu, new OpenSettingsListener(this));
        addItem(quickAction, "Edition", R.drawable.edition, new ToggleTextListener(this));
        addItem(quickAction, "Search", R.drawable.ser, v -> { quickAction.dismiss(); openSearch(); });
        addItem(quickAction, "Download", R.drawable.download, v -> { quickAction.dismiss(); showDownloads(); });
        addItem(quickAction, "Score", R.drawable.sco, new ServiceRefreshListener(this));
        addItem(quickAction, "Help", R.drawable.help, new OpenHelpListener(this));
        addItem(quickAction, "Update", R.drawable.ic_menu_refresh, new UpdatePageListener(this));
        addItem(quickAction, "Refresh", R.drawable.ic_menu_refresh, new ResetAndRefreshListener(this));
        addItem(quickAction, "Reload", R.drawable.ic_menu_refresh, new ReloadAfterRefreshListener(this));
        addItem(quickAction, "Exit", R.drawable.exit, new PauseAndExitListener(this));
        // The menu is anchored at the page's last recorded touch point.
        quickAction.show((int) page.eventX, (int) page.eventY);
    }

    /**
     * An icon of 0 means no icon, which the chapter and translation lists use; the item is
     * returned so callers can set an id or replace the listener after it is added.
     */
    private MenuItemData addItem(QuickAction qa, String title, int icon, View.OnClickListener listener) {
        MenuItemData item = new MenuItemData();
        item.setTitle(title);
        if (icon != 0) {
            item.setIcon(getResources().getDrawable(icon));
        }
        item.setListener(listener);
        qa.addItem(item);
        return item;
    }

    final void hideControls() {
    }

    final void onMultiTouch() {
    }

    final void setViewMode(int mode) {
        infoPending = true;
        page.invalidate();
    }

    final void nextPage() {
        // Requests the following page with index 0, its first verse entry.
        page.goToPage(page.pageNumber + 1, 0);
    }

    /** The chapter list; an item's id is the zero-based chapter. */
    final void onFirstMenuAction() {
        chapterPopup = chapterList(false);
    }

    /** The chapter list whose items open the verse picker. */
    final void onSecondMenuAction() {
        versePopup = chapterList(true);
    }

    /**
     * Adds 114 items labelled like "2. Al-Baqarah" with ids 0 to 113, each listener holding its
     * own item, and centers the list on the page view.
     */
    private QuickAction chapterList(boolean verses) {
        QuickAction qa = new QuickAction(page, true);
        for (int i = 0; i < 114; i++) {
            // Starts with a null listener, which is replaced just below once the item's id is set.
            MenuItemData item = addItem(qa, (i + 1) + ". " + chapterNames[i], 0, null);
            item.setId(i);
            item.setListener(verses ? new VersePickerClickListener(this, item) : new ChapterSelectClickListener(this, item));
        }
        qa.show(page.getWidth() / 2, page.getHeight() / 2);
        return qa;
    }

    /** Goes to the page that holds the verse and selects it. */
    final void goToVerse(int chapter, int verse) {
        // The page column depends on editionPrefix; a verse missing from tab_ayeh falls back to
        // the chapter's first page from chapterPages, so chapter 2 gives page 2.
        Cursor c = database.rawQuery("SELECT " + editionPrefix + "npage FROM tab_ayeh WHERE id_soreh=? AND id_ayeh=?", new String[]{String.valueOf(chapter), String.valueOf(verse)});
        int target = c.moveToFirst() ? c.getInt(0) : chapterPages[chapter - 1];
        c.close();
        // pageNumber is switched to the target only long enough to load that page's verse list and
        // find the verse's index; it is restored before goToPage receives the target and that
        // index.
        int current = page.pageNumber;
        page.pageNumber = target;
        page.loadPageData();
        // If no entry matches, currentIndex keeps its previous value.
        for (int i = 0; i < page.pageInfos.length; i++) {
            if (page.pageInfos[i].chapter == chapter && page.pageInfos[i].verse == verse) {
                page.currentIndex = i;
                break;
            }
        }
        page.pageNumber = current;
        page.goToPage(target, page.currentIndex);
        page.updateLineBounds();
        infoPending = true;
        page.invalidate();
    }

    /** The word under (x, line) of a page, from tab_word; sets the marked range and the tooltip. */
    final String findWordAt(int pageNo, int x, int line) {
        String p = editionPrefix;
        // The word row must lie on this page, on this line's st_y, and span x; min and max make
        // the span test work whichever of st_x and en_x is larger. Only the first matching row is
        // used.
        Cursor c = database.rawQuery("SELECT w.cnt_w, w." + p + "st_x, w." + p + "en_x, a.txt_ar FROM tab_word w JOIN tab_ayeh a ON a.id_soreh=w.id_soreh AND a.id_ayeh=w.id_ayeh"
                + " WHERE w." + p + "npage=? AND w." + p + "st_y=? AND CAST(? AS INTEGER) BETWEEN min(w." + p + "st_x, w." + p + "en_x) AND max(w." + p + "st_x, w." + p + "en_x)",
                new String[]{String.valueOf(pageNo), String.valueOf(line), String.valueOf(x)});
        String word = "";
        if (c.moveToFirst()) {
            // cnt_w is the word's 1-based position in the verse text split on single spaces, so 3
            // in "a b c d" gives "c". A position outside the split returns "" and leaves the
            // marked range and tooltip unchanged.
            String[] words = c.getString(3).split(" ");
            int n = c.getInt(0);
            if (n >= 1 && n <= words.length) {
                word = words[n - 1];
                page.wordStartX = Math.min(c.getInt(1), c.getInt(2));
                page.wordEndX = Math.max(c.getInt(1), c.getInt(2));
                page.tooltipText = word;
            }
        }
        c.close();
        return word;
    }

    /** The meaning of a word from the shipped word_mean.txt; "" when it has none. */
    final String getWordMeaning(String word) {
        try {
            // Each call rereads the asset from the start; every line is a word, a tab and its
            // meaning, and the first line whose key equals the word wins.
            BufferedReader r = new BufferedReader(new InputStreamReader(getAssets().open("word_mean.txt"), "UTF-8"));
            for (String l = r.readLine(); l != null; l = r.readLine()) {
                int tab = l.indexOf('\t');
                // tab > 0 skips lines that have no tab or an empty key.
                if (tab > 0 && l.substring(0, tab).equals(word)) {
                    r.close();
                    return l.substring(tab + 1);
                }
            }
            r.close();
        } catch (Exception e) {
            // Read errors are only logged, so the caller gets the same "" as for an unknown word.
            e.printStackTrace();
        }
        return "";
    }

    /** Multi-reciter play: the reciters of page.repeatCounts in turn. */
    final void startMultiPlay() {
        // The cycle starts at its first element, which is used as the reciter index; the page data
        // is reloaded for that reciter before playback is prepared.
        page.repeatIndex = 0;
        page.reciterIndex = page.repeatCounts[0];
        page.loadPageData();
        page.preparePlayback();
    }

    final void onReciterChanged(int reciter) {
        page.loadPageData();
        page.preparePlayback();
    }

    /** Reciter choice. */
    final void openSettings() {
        // The current reciterIndex is preselected in the list.
        new AlertDialog.Builder(this).setTitle("Reciter").setSingleChoiceItems(reciterTitles, page.reciterIndex, new SelectReciterListener(this)).show();
    }

    /** True when the sura file is here; otherwise it is fetched and played when it arrives. */
    final boolean checkAudioFile(String path) {
        if (new File(path).exists()) {
            return true;
        }
        // path must start with dataPath. The remainder, for example "R/12.mp3", is both the
        // server-relative name and the queue name, and the file name without ".mp3" must be an
        // integer, here 12, or parseInt throws.
        String name = path.substring(dataPath.length());
        // The parent folder is created now so the finished file has a place to land.
        new File(path).getParentFile().mkdirs();
        downloader.enqueue(serverUrl + name, path, name, Integer.parseInt(new File(path).getName().replace(".mp3", "")), 0, 2);
        return false;
    }

    // ---- translations and bookmarks ------------------------------------------------------------

    /** The language menu. */
    final void showSettings() {
        // Language menu centered on the page; every listener receives both the activity and this
        // menu.
        QuickAction qa = new QuickAction(page, true);
        addItem(qa, "None", R.drawable.empty, new ResetLanguageClickListener(this, qa));
        addItem(qa, "Transliteration", R.drawable.trs, new ToggleScriptClickListener(this, qa));
        addItem(qa, "Albanian", R.drawable.albania, new AlbanianSelectClickListener(this, qa));
        addItem(qa, "Arabic", R.drawable.saudi_arabia, new ArabicSelectClickListener(this, qa));
        addItem(qa, "Azerbaijani", R.drawable.azerbaijan, new AzerbaijaniSelectClickListener(this, qa));
        addItem(qa, "Bengali", R.drawable.bangladesh, new BengaliSelectClickListener(this, qa));
        addItem(qa, "Bosnian", R.drawable.bosnia_herzegovina, new BosnianSelectClickListener(this, qa));
        addItem(qa, "Bulgarian", R.drawable.bulgaria, new BulgarianSelectClickListener(this, qa));
        addItem(qa, "Chinese", R.drawable.china, new ChineseSelectClickListener(this, qa));
        addItem(qa, "Chinese (traditional)", R.drawable.taiwan, new ChineseTrSelectClickListener(this, qa));
        addItem(qa, "Czech", R.drawable.czec_republic, new CzechSelectClickListener(this, qa));
        addItem(qa, "Divehi", R.drawable.maldives, new DivehiSelectClickListener(this, qa));
        addItem(qa, "Dutch", R.drawable.netherlands, new DutchLanguageClickListener(this, qa));
        addItem(qa, "English", R.drawable.britain, new EnglishTranslationClickListener(this, qa));
        addItem(qa, "French", R.drawable.france, new FrenchLanguageClickListener(this, qa));
        addItem(qa, "German", R.drawable.germany, new GermanTranslationClickListener(this, qa));
        addItem(qa, "Hausa", R.drawable.nigeria, new HausaLanguageClickListener(this, qa));
        addItem(qa, "Hindi", R.drawable.india, new HindiTranslationClickListener(this, qa));
        addItem(qa, "Indonesian", R.drawable.indonesia, new IndonesianTranslationClickListener(this, qa));
        addItem(qa, "Italian", R.drawable.italy, new ItalianLanguageClickListener(this, qa));
        addItem(qa, "Japanese", R.drawable.japan, new JapaneseLanguageClickListener(this, qa));
        addItem(qa, "Korean", R.drawable.south_korea, new KoreanLanguageClickListener(this, qa));
        addItem(qa, "Kurdish", R.drawable.iraq, new KurdishLanguageClickListener(this, qa));
        addItem(qa, "Malay", R.drawable.malaysia, new MalayLanguageClickListener(this, qa));
        addItem(qa, "Malayalam", R.drawable.india, new MalayalamTranslationClickListener(this, qa));
        addItem(qa, "Norwegian", R.drawable.norway, new NorwegianLanguageClickListener(this, qa));
        addItem(qa, "Persian", R.drawable.iran, new PersianTranslationClickListener(this, qa));
        addItem(qa, "Polish", R.drawable.poland, new PolishLanguageClickListener(this, qa));
        addItem(qa, "Portuguese", R.drawable.portugal, new PortugueseLanguageClickListener(this, qa));
        addItem(qa, "Romanian", R.drawable.romania, new RomanianLanguageClickListener(this, qa));
        addItem(qa, "Russian", R.drawable.russian_federation, new RussianTranslationClickListener(this, qa));
        addItem(qa, "Sindhi", R.drawable.pakistan, new SindhiLanguageClickListener(this, qa));
        addItem(qa, "Somali", R.drawable.somalia, new SomaliLanguageClickListener(this, qa));
        addItem(qa, "Spanish", R.drawable.spain, new SpanishTranslationClickListener(this, qa));
        addItem(qa, "Swahili", R.drawable.kenya, new SwahiliLanguageClickListener(this, qa));
        addItem(qa, "Swedish", R.drawable.sweden, new SwedishLanguageClickListener(this, qa));
        addItem(qa, "Tajik", R.drawable.tajikstan, new TajikLanguageClickListener(this, qa));
        addItem(qa, "Tamil", R.drawable.india, new TamilLanguageClickListener(this, qa));
        addItem(qa, "Tatar", R.drawable.russian_federation, new TatarLanguageClickListener(this, qa));
        addItem(qa, "Thai", R.drawable.thailand, new ThaiLanguageClickListener(this, qa));
        addItem(qa, "Turkish", R.drawable.turkey, new TurkishTranslationClickListener(this, qa));
        addItem(qa, "Urdu", R.drawable.pakistan, new UrduTranslationClickListener(this, qa));
        addItem(qa, "Uyghur", R.drawable.china, new UyghurLanguageListener(this, qa));
        addItem(qa, "Uzbek", R.drawable.uzbekistan, new UzbekLanguageListener(this, qa));
        qa.show(page.getWidth() / 2, page.getHeight() / 2);
    }

    /** The translations of the chosen language; none is shown until one is picked. */
    final void showTranslationChooser() {
        translationKey = "";
        QuickAction qa = new QuickAction(page, true);
        // Item ids are indices into translationNames, and each TranslationSelectClickListener gets
        // its item and the menu.
        for (int i = 0; i < translationNames.length; i++) {
            MenuItemData item = addItem(qa, translationNames[i], 0, null);
            item.setId(i);
            item.setListener(new TranslationSelectClickListener(this, item, qa));
        }
        qa.show(page.getWidth() / 2, page.getHeight() / 2);
        // Redraws at once so the cleared translation disappears.
        page.invalidate();
    }

    /**
     * The verse's line of txt/lang.key.txt (one line per verse in order; verse 0 is the opening
     * line). A missing file is offered for download once.
     */
    final String getTranslation(int sura, int ayah, String lang, String key) {
        // No key means no translation, and the disk is never touched.
        if (key.length() == 0) {
            return "";
        }
        String path = dataPath + "txt/" + lang + "." + key + ".txt";
        // One list per file path, reused until reloadContent clears the cache.
        ArrayList lines = (ArrayList) textCache.get(path);
        if (lines == null) {
            // A missing file is not cached, so each later call checks the disk again until the
            // file exists.
            if (!new File(path).exists()) {
                askForText(path);
                return "";
            }
            lines = new ArrayList();
            try {
                BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
                for (String l = r.readLine(); l != null; l = r.readLine()) {
                    lines.add(l);
                }
                r.close();
            } catch (Exception e) {
                // A read error is only logged; the lines read so far are cached, and later calls
                // use that list until reloadContent clears it.
                e.printStackTrace();
            }
            textCache.put(path, lines);
        }
        int line = ayah == 0 ? 0 : ayah - 1;
        for (int i = 0; i < sura - 1; i++) {
            line += verseCounts[i];
        }
        // A file that is too short gives "" instead of an exception.
        return line < lines.size() ? (String) lines.get(line) : "";
    }

    private void askForText(String path) {
        // While dialogOpen is true, further missing files produce no prompt, so repeated draws do
        // not stack dialogs.
        if (dialogOpen) {
            return;
        }
        dialogOpen = true;
        // -1 marks a single-file fetch, so reloadTask does not treat it as part of a list.
        selectedFile = -1;
        new AlertDialog.Builder(this).setMessage("This translation is not on the device. Download it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new TextLoadClickListener(this, path))
                .setNegativeButton("No", new TextClearClickListener(this, path)).show();
    }

    /**
     * Needs loadQuran to have opened the database and created tab_book_marks1; the id comes from
     * AUTOINCREMENT.
     */
    final void addBookmark(String txt, int chapter, int verse) {
        ContentValues values = new ContentValues();
        values.put("txt", txt);
        values.put("id_soreh", chapter);
        values.put("id_ayeh", verse);
        database.insert("tab_book_marks1", null, values);
    }

    final void showBookmarks() {
        QuickAction qa = new QuickAction(page, true);
        Cursor c = database.rawQuery("SELECT id, txt, id_soreh, id_ayeh FROM tab_book_marks1 ORDER BY id", null);
        // Each row becomes an item whose listener gets the row's id, text, chapter and verse, plus
        // fresh dialog builders and an EditText.
        while (c.moveToNext()) {
            addItem(qa, c.getString(1), R.drawable.fav, new BookmarkOptionsClickListener(this, qa, new AlertDialog.Builder(this), c.getString(1), c.getInt(2), c.getInt(3), new EditText(this), new AlertDialog.Builder(this), c.getInt(0)));
        }
        // The count is read before the cursor is closed; with no rows, a toast appears and the
        // empty menu is never shown.
        int count = c.getCount();
        c.close();
        if (count == 0) {
            Toast.makeText(this, "No bookmarks", Toast.LENGTH_SHORT).show();
            return;
        }
        qa.show(page.getWidth() / 2, page.getHeight() / 2);
    }

    // ---- menu actions -------------------------------------------------------------------------

    final void openHelp() {
        startActivity(new Intent(this, HelpActivity.class));
    }

    final void openSearch() {
        // Sends the saved search state; the result arrives in onActivityResult under result code
        // 500.
        Intent intent = new Intent(this, Search.class);
        intent.putExtra("txt_ser", searchText);
        intent.putExtra("kind_ser", searchKind);
        intent.putExtra("pos_lst", searchPosition);
        startActivityForResult(intent, 500);
    }

    final void updatePage() {
        // Reloads the bitmaps with argument 1, then the verse data, then redraws.
        page.loadPageBitmaps(1);
        page.loadPageData();
        page.invalidate();
    }

    final void refreshPage() {
        page.initialized = false;
        page.invalidate();
    }

    /** Asks first, then reloads the whole page state. */
    final void reload() {
        new AlertDialog.Builder(this).setMessage("Reload the page?")
                .setPositiveButton("Yes", new ReloadOnConfirmListener(this))
                .setNegativeButton("No", new NoOpCancelListener(this)).show();
    }

    /**
     * Static so that listeners can call it with the activity; emptying textCache makes translation
     * files be read again, for example after a download.
     */
    static void reloadContent(Main main) {
        main.textCache.clear();
        main.page.loadPageData();
        main.page.initialized = false;
        main.page.invalidate();
    }

    final void exit() {
        // Saves state and releases the player before finish().
        saveState();
        page.releasePlayer();
        finish();
    }

    // ---- downloads ----------------------------------------------------------------------------

    final void showDownloads() {
        // DownloadChoiceListener receives the chosen index, 0 to 4, in this order.
        new AlertDialog.Builder(this).setTitle("Download")
                .setItems(new String[]{"Pages (second edition)", "Pages", "Recitation check files (juz)", "Recitation of " + reciterTitles[0], "Exit"}, new DownloadChoiceListener(this)).show();
    }

    /**
     * Only builds the list; startDownload fetches it. Reciter r with start 1 and end 3 gives
     * 1.mp3, 2.mp3 and 3.mp3 under reciterNames[r]/, and an end below start gives a negative array
     * size.
     */
    final void downloadSurahRange(int reciter, int start, int end) {
        fileNames = new String[end - start + 1];
        fileDirs = new String[end - start + 1];
        for (int i = 0; i < fileNames.length; i++) {
            fileDirs[i] = page.reciterNames[reciter] + "/";
            fileNames[i] = String.valueOf(start + i) + ".mp3";
        }
    }

    /** Fetches the file list fileDirs/fileNames one after another behind dialog 10. */
    final void startDownload() {
        // Fetching begins with entry 0, and reloadTask advances through the rest.
        selectedFile = 0;
        loadText("");
    }

    /** "" fetches file selectedFile of the list; otherwise the url, stored at customFilePath. */
    final void loadText(String url) {
        // An empty url selects list entry selectedFile.
        if (url.length() == 0) {
            url = serverUrl + fileDirs[selectedFile] + fileNames[selectedFile];
        }
        try {
            // Connecting and opening the stream happen on the calling thread; any failure shows a
            // toast and returns, so a list fetch ends at that entry.
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            // HttpURLConnection reports -1 when the server sends no length, and the dialog maximum
            // then becomes -1.
            downloadTotal = c.getContentLength();
            input = c.getInputStream();
            // Every fetch writes to the same temporary download.fw, replacing the previous
            // contents.
            output = new FileOutputStream(dataPath + "download.fw");
        } catch (Exception e) {
            Toast.makeText(this, "Connection problem", Toast.LENGTH_SHORT).show();
            return;
        }
        downloadProgress = 0;
        currentDownload = url;
        // Removing dialog 10 first forces a fresh dialog whose maximum is this file's
        // downloadTotal.
        removeDialog(10);
        showDialog(10);
        // FileCopyThread carries on with the opened streams and reports through
        // DownloadProgressHandler.
        new FileCopyThread(this, new DownloadProgressHandler(this)).start();
    }

    /** After a file: the next one of the list, or a redraw with what arrived. */
    final void reloadTask() {
        // Any still-queued post of afterDownloadTask is dropped first.
        uiHandler.removeCallbacks(afterDownloadTask);
        // Advances only during a list fetch, and -1 or 5000 end the chain. With three files,
        // selectedFile goes 0, 1, 2; at 2 the test 3 < 3 fails, so the page reloads.
        if (selectedFile >= 0 && selectedFile != 5000 && selectedFile + 1 < fileNames.length) {
            selectedFile++;
            loadText("");
            return;
        }
        reloadContent(this);
    }

    /**
     * A plain name gives 1 when dataPath + name exists and 0 otherwise; a tab_ name gives the
     * matching row's id, or 0 when the table or the row is missing.
     */
    final int checkLocalFile(String path, String name, int index, int group) {
        if (!name.startsWith("tab_")) {
            return new File(dataPath + name).exists() ? 1 : 0;
        }
        if (!tableExists(name)) {
            return 0;
        }
        Cursor c = database.rawQuery("SELECT id FROM " + name + " WHERE npage=? AND nsize=?", new String[]{String.valueOf(index), String.valueOf(group)});
        int id = c.moveToFirst() ? c.getInt(0) : 0;
        c.close();
        return id;
    }

    /** Runs on the download worker: a tab_ name keeps the bytes as a row, another is moved there. */
    final void storeDownloadedFile(String tmp, String name, int index, int group) {
        // A plain name is moved under dataPath with its folders created; a tab_ name is stored as
        // a row in the table of that name.
        if (!name.startsWith("tab_")) {
            new File(dataPath + name).getParentFile().mkdirs();
            new File(tmp).renameTo(new File(dataPath + name));
            return;
        }
        try {
            // The whole temporary file is read into memory as one blob.
            RandomAccessFile f = new RandomAccessFile(tmp, "r");
            byte[] bytes = new byte[(int) f.length()];
            f.readFully(bytes);
            f.close();
            // The table is created on demand with the columns that loadPageFromDatabase and
            // checkLocalFile query; every call inserts a new row, even for a page and size that
            // are already stored.
            database.execSQL("CREATE TABLE IF NOT EXISTS " + name + " (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, npage NUMERIC, nsize NUMERIC, img BLOB)");
            ContentValues values = new ContentValues();
            values.put("npage", index);
            values.put("nsize", group);
            values.put("img", bytes);
            database.insert(name, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Writes the stored page image to out; the row id, or -1 when there is none. */
    final int loadPageFromDatabase(String out, String table, int pageNo, int size) {
        // Returns -1 when there is no database, no such table, no matching row, or when writing
        // the file fails.
        if (database == null || !tableExists(table)) {
            return -1;
        }
        Cursor c = database.rawQuery("SELECT id, img FROM " + table + " WHERE npage=? AND nsize=?", new String[]{String.valueOf(pageNo), String.valueOf(size)});
        int id = -1;
        // Only the first row returned is used.
        if (c.moveToFirst()) {
            try {
                FileOutputStream o = new FileOutputStream(out);
                o.write(c.getBlob(1));
                o.close();
                id = c.getInt(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        c.close();
        return id;
    }

    final void deletePageRecord(String table, int id) {
        database.delete(table, "id=?", new String[]{String.valueOf(id)});
    }

    /** Copies entry index of a container ((n+1) little-endian offsets, then the entries) to out. */
    static boolean extractPage(String container, String out, int index) {
        try {
            RandomAccessFile f = new RandomAccessFile(container, "r");
            // The offset of entry i is at byte 4*i and the next one at 4*i+4. readInt is
            // big-endian, so reverseBytes turns the stored little-endian values around; index 2
            // reads bytes 8 to 15 and copies end - start bytes from start.
            f.seek(index * 4L);
            int start = Integer.reverseBytes(f.readInt());
            int end = Integer.reverseBytes(f.readInt());
            // An empty or reversed entry returns false and writes nothing.
            if (end <= start) {
                f.close();
                return false;
            }
            byte[] bytes = new byte[end - start];
            f.seek(start);
            f.readFully(bytes);
            f.close();
            FileOutputStream o = new FileOutputStream(out);
            o.write(bytes);
            o.close();
            return true;
        } catch (Exception e) {
            // Any I/O error, such as an index past the offset table, returns false.
            return false;
        }
    }

    // ---- recitation check ---------------------------------------------------------------------

    final void onRepeatFinished() {
        page.player.pause(); // the reciter must not be recorded
        // Marks this check as automatic so that addTry can count a surah try.
        autoCheck = true;
        startCheck();
    }

    /** Puts the selected verse's template at dataPath/fet.fet and starts Voicer. */
    final void startCheck() {
        AyahTiming a = page.pageInfos[page.currentIndex];
        // juz stays 1 if the verse falls in no range.
        int juz = 1;
        for (int i = 0; i < page.verseRanges.length; i++) {
            Segment s = page.verseRanges[i];
            // Range i covers surah:ayah through endSurah:endAyah inclusive, with eight ranges per
            // juz, so a match at i = 17 gives juz 3.
            if ((a.chapter > s.surah || (a.chapter == s.surah && a.verse >= s.ayah)) && (a.chapter < s.endSurah || (a.chapter == s.endSurah && a.verse <= s.endAyah))) {
                juz = i / 8 + 1;
                break;
            }
        }
        // The first range of the juz marks the verse that its entries start from.
        Segment first = page.verseRanges[(juz - 1) * 8];
        int entry = 0;
        // The entry is the number of verses from that start to the selected verse. A start of
        // 2:142 and a verse of 2:150 give 0 + 149 - 141 = 8, and verse 0 counts as verse 1.
        for (int sura = first.surah; sura < a.chapter; sura++) {
            entry += verseCounts[sura - 1];
        }
        entry += Math.max(a.verse, 1) - 1 - (first.ayah - 1);
        // The old template is deleted first, so a failed extraction leaves no stale fet.fet
        // behind.
        new File(dataPath + "fet.fet").delete();
        extractPage(dataPath + "sys/Part_" + juz + ".FWF", dataPath + "fet.fet", entry);
        Intent intent = new Intent(this, Voicer.class);
        intent.putExtra("top", page.topY > page.getHeight() / 2); // the window away from the verse
        intent.putExtra("id", (int) a.verse);
        intent.putExtra("id_joze", juz);
        intent.putExtra("mic_sen", 1.0f);
        intent.putExtra("sd_path", dataPath);
        // Voicer must return result code 220 with result_sehat for the score to be recorded.
        startActivityForResult(intent, 220);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code, not the request code; any other code, such as a cancel,
        // changes nothing but autoCheck.
        if (resultCode == 220) {
            int score = data.getExtras().getInt("result_sehat");
            AyahTiming a = page.pageInfos[page.currentIndex];
            addTry(score, a.chapter, a.verse);
            // The score is kept on the page in lineCount, highlightLine is reset to 0, and the
            // page is redrawn.
            page.lineCount = score;
            page.highlightLine = 0;
            page.invalidate();
        } else if (resultCode == 500) {
            searchText = data.getStringExtra("txt_ser");
            searchKind = data.getIntExtra("kind_ser", 1);
            searchPosition = data.getIntExtra("pos_lst", -1);
            // The absolute value of id_f is the tab_ayeh id; if no row matches, the page stays as
            // it is.
            Cursor c = database.rawQuery("SELECT id_soreh, id_ayeh FROM tab_ayeh WHERE id=?", new String[]{String.valueOf(Math.abs(data.getIntExtra("id_f", 0)))});
            if (c.moveToFirst()) {
                goToVerse(c.getInt(0), c.getInt(1));
            }
            c.close();
        }
        // Cleared after every result, so only the check started by onRepeatFinished counts as
        // automatic.
        autoCheck = false;
    }

    /**
     * Keeps one try by day: every result is a try, a verse passed above 70 adds its score and a
     * verse try, and the last verse of a chapter passed in auto mode a surah try.
     */
    final void addTry(int score, int sura, int verse) {
        SharedPreferences prefs = getSharedPreferences("tries", MODE_PRIVATE);
        // The key is whole days since the epoch in UTC, so entries roll over at UTC midnight.
        String day = String.valueOf(System.currentTimeMillis() / DateUtils.DAY_IN_MILLIS);
        // Values read "score,tries,verseTries,surahTries". For example, "150,3,2,0" with a score
        // of 80 becomes "230,4,3,0", and with a score of 60 it becomes "150,4,2,0".
        String[] v = prefs.getString(day, "0,0,0,0").split(",");
        int[] n = {Integer.parseInt(v[0]), Integer.parseInt(v[1]), Integer.parseInt(v[2]), Integer.parseInt(v[3])};
        n[1]++;
        if (score > 70) {
            n[0] += score;
            n[2]++;
            // A surah try needs an automatic check of the chapter's last verse, for example
            // chapter 1, verse 7.
            if (autoCheck && verse == verseCounts[sura - 1]) {
                n[3]++;
            }
        }
        prefs.edit().putString(day, n[0] + "," + n[1] + "," + n[2] + "," + n[3]).commit();
        // Reloads the counters so the display strings include this try.
        loadCounters();
    }

    /** Sums the tries of today, the last seven days and all time. */
    final void loadCounters() {
        long today = System.currentTimeMillis() / DateUtils.DAY_IN_MILLIS;
        int[] sum = new int[12];
        // Every key in the tries preferences must parse as a day number, and every value as four
        // ints.
        for (Object o : getSharedPreferences("tries", MODE_PRIVATE).getAll().entrySet()) {
            java.util.Map.Entry e = (java.util.Map.Entry) o;
            long day = Long.parseLong((String) e.getKey());
            String[] v = ((String) e.getValue()).split(",");
            for (int k = 0; k < 4; k++) {
                int x = Integer.parseInt(v[k]);
                sum[8 + k] += x;
                // today - day < 7 takes in today and the six days before it.
                if (today - day < 7) {
                    sum[4 + k] += x;
                }
                if (today == day) {
                    sum[k] += x;
                }
            }
        }
        score1 = "" + sum[0]; allTry1 = "" + sum[1]; ayehTry1 = "" + sum[2]; suraTry1 = "" + sum[3];
        score7 = "" + sum[4]; allTry7 = "" + sum[5]; ayehTry7 = "" + sum[6]; suraTry7 = "" + sum[7];
        scoreAll = "" + sum[8]; allTryAll = "" + sum[9]; ayehTryAll = "" + sum[10]; suraTryAll = "" + sum[11];
    }

    // ---- leaderboard --------------------------------------------------------------------------

    /** The profile dialog while the profile is incomplete or the last login was refused, else connect. */
    final void requestService() {
        SharedPreferences shared = getSharedPreferences("some_data_eghra", MODE_PRIVATE);
        // A nickname or password under 2 characters, or the inv_us flag, leads to the profile
        // dialog; the flag is cleared as it is consumed.
        if (nickname.length() < 2 || password.length() < 2 || shared.getBoolean("inv_us", false)) {
            shared.edit().putBoolean("inv_us", false).commit();
            profilePending = true;
            showProfile();
            return;
        }
        saveProfile();
    }

    private void showProfile() {
        Dialog d = new Dialog(this);
        d.setContentView(R.layout.reg);
        d.setTitle("Profile");
        // ids and values are paired by index, and the fields reach SaveProfileListener in this
        // same order.
        int[] ids = {R.id.e_Nickname, R.id.e_Password, R.id.e_Name, R.id.e_Email, R.id.e_Country, R.id.e_City, R.id.e_PostalCode};
        String[] values = {nickname, password, fullName, email, country, city, postalCode};
        EditText[] e = new EditText[7];
        for (int i = 0; i < 7; i++) {
            e[i] = (EditText) d.findViewById(ids[i]);
            e[i].setText(values[i]);
        }
        ((Button) d.findViewById(R.id.b_ok)).setOnClickListener(new SaveProfileListener(this, e[0], e[1], e[2], e[3], e[4], e[5], e[6], d));
        ((Button) d.findViewById(R.id.back)).setOnClickListener(new CloseDialogListener(this, d));
        d.show();
    }

    /** Connects with the saved profile and counters. */
    final void saveProfile() {
        // The counters are refreshed before ConnectTask starts with an intent for IMService.
        loadCounters();
        new ConnectTask(this).execute(new Intent[]{new Intent(this, IMService.class)});
    }

    /**
     * The message states the same 2-character rule that requestService checks.
     */
    final void showProfileError() {
        new AlertDialog.Builder(this).setMessage("Nickname and password need at least 2 characters.")
                .setPositiveButton("OK", new DismissAlertListener(this)).show();
    }
}
