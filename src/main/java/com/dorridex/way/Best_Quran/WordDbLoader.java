/*
 * Background thread that fills Main's SQLite database from bundled assets once the downloader has
 * nothing pending. It polls every 100 ms. Then it builds tab_word from the fixed-size records of
 * two files, and tab_ayeh from two line files, the t.fw line file and the ax.fw 21-byte record
 * file. Each table is built in its own transaction, and only if it does not exist yet. Rows are
 * counted in activity.progress, with an empty message sent to handler every 1000 tab_word rows or
 * 500 tab_ayeh rows.
 */
package com.dorridex.way.Best_Quran;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

final class WordDbLoader
  extends Thread
{
  final Main activity;
  /**
   * The messages sent here carry no data; the count exists only in activity.progress.
   */
  Handler handler;
  int startValue = -90;
  
  WordDbLoader(Main paramMain, Handler paramHandler)
  {
    this.activity = paramMain;
    this.handler = paramHandler;
  }
  
  // Decodes one 19-byte word record (little-endian shorts) into table columns.
  private static ContentValues toValues(byte[] paramArrayOfByte)
  {
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("id_soreh", Byte.valueOf(paramArrayOfByte[0]));
    // Each short is read low byte first, and the low byte is masked with 0xFF so its sign does not
    // spread. For example, bytes 0x2C, 0x01 give 0x012C = 300. Single-byte columns keep Java's
    // signed range, so a stored byte 0xC8 becomes -56.
    localContentValues.put("id_ayeh", Short.valueOf((short)(paramArrayOfByte[2] << 8 | 0xFF & paramArrayOfByte[1])));
    localContentValues.put("cnt_w", Short.valueOf((short)(paramArrayOfByte[4] << 8 | 0xFF & paramArrayOfByte[3])));
    localContentValues.put("npage", Short.valueOf((short)(paramArrayOfByte[6] << 8 | 0xFF & paramArrayOfByte[5])));
    localContentValues.put("st_x", Short.valueOf((short)(paramArrayOfByte[8] << 8 | 0xFF & paramArrayOfByte[7])));
    localContentValues.put("en_x", Short.valueOf((short)(paramArrayOfByte[10] << 8 | 0xFF & paramArrayOfByte[9])));
    localContentValues.put("st_y", Byte.valueOf(paramArrayOfByte[11]));
    localContentValues.put("cnpage", Short.valueOf((short)(paramArrayOfByte[13] << 8 | 0xFF & paramArrayOfByte[12])));
    localContentValues.put("cst_x", Short.valueOf((short)(paramArrayOfByte[15] << 8 | 0xFF & paramArrayOfByte[14])));
    localContentValues.put("cen_x", Short.valueOf((short)(paramArrayOfByte[17] << 8 | 0xFF & paramArrayOfByte[16])));
    localContentValues.put("cst_y", Byte.valueOf(paramArrayOfByte[18]));
    return localContentValues;
  }
  
  public final void run()
  {
    // The database is opened, and created if needed, only when Main has none, so an open handle is
    // reused. dataPath is joined directly to "sys/", so it must end with a separator.
    if (this.activity.database == null) {
      this.activity.database = SQLiteDatabase.openDatabase(this.activity.dataPath + "sys/Eghra_db.sqlite", null, SQLiteDatabase.CREATE_IF_NECESSARY);
    }
    for (;;)
    {
      if (this.activity.downloader.pendingDownloads.isEmpty())
      {
        // Each table is checked separately, so a table that already exists is skipped while a
        // missing one is still built.
        if (!this.activity.tableExists("tab_word")) {
          try
          {
            // Reused for every record; each 19-byte record is inserted before the next read
            // overwrites the buffer.
            byte[] wordRecord = new byte[19];
            try
            {
              // CREATE TABLE and all inserts share one transaction, which avoids a commit per row.
              // If an SQLException or IOException ends the block before setTransactionSuccessful,
              // endTransaction rolls back the table and its rows.
              this.activity.database.beginTransaction();
              SQLiteDatabase localSQLiteDatabase2 = this.activity.database;
              StringBuilder localStringBuilder = new StringBuilder().append("CREATE  TABLE ").append("tab_word").append(" (id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,id_soreh NUMERIC, id_ayeh NUMERIC,  cnt_w NUMERIC, npage NUMERIC, st_x NUMERIC, st_y NUMERIC, en_x NUMERIC,  cnpage NUMERIC, cst_x NUMERIC, cst_y NUMERIC, cen_x NUMERIC");
              localStringBuilder.append(")");
              localSQLiteDatabase2.execSQL(localStringBuilder.toString());
              InputStream localInputStream1 = this.activity.getAssets().open("word_1.FDB");
              while (localInputStream1.read(wordRecord) != -1)
              {
                // progress is never reset here, so the counts from this table and tab_ayeh add up
                // from whatever value Main held.
                this.activity.progress = (1 + this.activity.progress);
                if (this.activity.progress % 1000 == 0)
                {
                  Message localMessage2 = this.handler.obtainMessage();
                  this.handler.sendMessage(localMessage2);
                }
                this.activity.database.insert("tab_word", null, toValues(wordRecord));
              }
              InputStream localInputStream2 = this.activity.getAssets().open("word_2.FDB");
              while (localInputStream2.read(wordRecord) != -1)
              {
                this.activity.progress = (1 + this.activity.progress);
                if (this.activity.progress % 1000 == 0)
                {
                  Message localMessage1 = this.handler.obtainMessage();
                  this.handler.sendMessage(localMessage1);
                }
                this.activity.database.insert("tab_word", null, toValues(wordRecord));
              }
              // Reached only when both word files were read without an exception; the
              // endTransaction in finally then commits.
              this.activity.database.setTransactionSuccessful();
              localInputStream1.close();
              localInputStream2.close();
            }
            catch (SQLException localSQLException1) {}
            finally
            {
              // Runs on every exit, including an IOException from opening or reading an asset,
              // which passes through here on its way to the outer catch.
              this.activity.database.endTransaction();
            }
          }
          catch (IOException localIOException2) {}
        }
        if (!this.activity.tableExists("tab_ayeh")) {
          try
          {
            boolean onSecondFile = false;
            // ax.fw gives one 21-byte record per line of ay_1/ay_2, read in step with them. t.fw
            // gives the translation lines.
            InputStream localInputStream3 = this.activity.getAssets().open("t.fw");
            InputStream localInputStream4 = this.activity.getAssets().open("ax.fw");
            byte[] arrayOfByte2 = new byte[21];
            InputStream localInputStream5 = this.activity.getAssets().open("ay_1.FDB");
            BufferedReader localBufferedReader1 = new BufferedReader(new InputStreamReader(localInputStream5, "utf8"), 8192);
            BufferedReader localBufferedReader2 = new BufferedReader(new InputStreamReader(localInputStream3, "utf8"), 8192);
            // One ContentValues is reused for every row. Each row puts all 16 non-id columns, so
            // no value carries over from the previous row.
            ContentValues localContentValues = new ContentValues();
            // The first lines are read before the loop so it can start by testing arabicLine for
            // null.
            String arabicLine = localBufferedReader1.readLine();
            String firstTranslation = localBufferedReader2.readLine();
            try
            {
              this.activity.database.beginTransaction();
              SQLiteDatabase localSQLiteDatabase1 = this.activity.database;
              StringBuilder localStringBuilder2 = new StringBuilder().append("CREATE  TABLE ").append("tab_ayeh").append(" (id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , txt_ar VARCHAR, txt_er VARCHAR, txt_tr VARCHAR, id_soreh NUMERIC, id_ayeh NUMERIC,  cnt_w NUMERIC, npage NUMERIC, st_x NUMERIC, st_y NUMERIC, en_x NUMERIC, en_y NUMERIC, cnpage NUMERIC, cst_x NUMERIC, cst_y NUMERIC, cen_x NUMERIC, cen_y NUMERIC");
              localStringBuilder2.append(")");
              localSQLiteDatabase1.execSQL(localStringBuilder2.toString());
              // firstTranslation keeps the first line while translation walks the translation file.
              String translation = firstTranslation;
              while (arabicLine != null)
              {
                this.activity.progress = (1 + this.activity.progress);
                // These rows send a message every 500, not every 1000 as for tab_word.
                if (this.activity.progress % 500 == 0)
                {
                  Message localMessage3 = this.handler.obtainMessage();
                  this.handler.sendMessage(localMessage3);
                }
                // Search text: diacritics removed and letter variants normalized.
                String searchText = "";
                for (int j = 0; j < arabicLine.length(); j++)
                {
                  String str5 = "";
                  // A character is kept only if it differs from all eight listed code points. The
                  // & operator evaluates every comparison.
                  boolean notMark = (arabicLine.charAt(j) != '\u064e') & (arabicLine.charAt(j) != '\u064f') & (arabicLine.charAt(j) != '\u0650') & (arabicLine.charAt(j) != '\u0651') & (arabicLine.charAt(j) != '\u064b') & (arabicLine.charAt(j) != '\u064c') & (arabicLine.charAt(j) != '\u064d');
                  if ((arabicLine.charAt(j) != '\u0652') & notMark) {
                    str5 = "" + arabicLine.charAt(j);
                  }
                  // Seven kept characters are each mapped to one of four replacements. No
                  // replacement is itself mapped, so each character changes at most once and
                  // searchText is never longer than arabicLine.
                  if (str5.length() > 0)
                  {
                    if (str5.charAt(0) == '\u0622') {
                      str5 = "\u0627";
                    }
                    if (str5.charAt(0) == '\u0625') {
                      str5 = "\u0627";
                    }
                    if (str5.charAt(0) == '\u0623') {
                      str5 = "\u0627";
                    }
                    if (str5.charAt(0) == '\u0624') {
                      str5 = "\u0648";
                    }
                    if (str5.charAt(0) == '\u06c0') {
                      str5 = "\u0647";
                    }
                    if (str5.charAt(0) == '\u0629') {
                      str5 = "\u0647";
                    }
                    if (str5.charAt(0) == '\u0649') {
                      str5 = "\u064a";
                    }
                  }
                  searchText = searchText + str5;
                }
                localContentValues.put("txt_ar", arabicLine);
                localContentValues.put("txt_er", searchText);
                // Reads the record that matches this line, so line n pairs with record n across
                // both line files.
                localInputStream4.read(arrayOfByte2);
                localContentValues.put("id_soreh", Byte.valueOf(arrayOfByte2[0]));
                // Decoded little-endian as in toValues. This layout adds en_y at byte 12 and cen_y
                // at byte 20, which is why it is 21 bytes long instead of 19.
                short verse = (short)(arrayOfByte2[2] << 8 | 0xFF & arrayOfByte2[1]);
                localContentValues.put("id_ayeh", Short.valueOf(verse));
                if (verse == 0)
                {
                  localContentValues.put("txt_tr", firstTranslation);
                }
                else
                {
                  localContentValues.put("txt_tr", translation);
                  translation = localBufferedReader2.readLine();
                }
                localContentValues.put("cnt_w", Short.valueOf((short)(arrayOfByte2[4] << 8 | 0xFF & arrayOfByte2[3])));
                localContentValues.put("npage", Short.valueOf((short)(arrayOfByte2[6] << 8 | 0xFF & arrayOfByte2[5])));
                localContentValues.put("st_x", Short.valueOf((short)(arrayOfByte2[8] << 8 | 0xFF & arrayOfByte2[7])));
                localContentValues.put("en_x", Short.valueOf((short)(arrayOfByte2[10] << 8 | 0xFF & arrayOfByte2[9])));
                localContentValues.put("st_y", Byte.valueOf(arrayOfByte2[11]));
                localContentValues.put("en_y", Byte.valueOf(arrayOfByte2[12]));
                localContentValues.put("cnpage", Short.valueOf((short)(arrayOfByte2[14] << 8 | 0xFF & arrayOfByte2[13])));
                localContentValues.put("cst_x", Short.valueOf((short)(arrayOfByte2[16] << 8 | 0xFF & arrayOfByte2[15])));
                localContentValues.put("cen_x", Short.valueOf((short)(arrayOfByte2[18] << 8 | 0xFF & arrayOfByte2[17])));
                localContentValues.put("cst_y", Byte.valueOf(arrayOfByte2[19]));
                localContentValues.put("cen_y", Byte.valueOf(arrayOfByte2[20]));
                // The next line is read before the insert so the switch to ay_2 can happen first.
                // The current row's values are already set.
                arabicLine = localBufferedReader1.readLine();
                // The first file is exhausted: continue with the second one.
                if ((!onSecondFile) & (arabicLine == null))
                {
                  // onSecondFile makes the switch to ay_2 happen once; when ay_2 also runs out, the loop
                  // ends.
                  onSecondFile = true;
                  localBufferedReader1.close();
                  InputStream localInputStream6 = this.activity.getAssets().open("ay_2.FDB");
                  localBufferedReader1 = new BufferedReader(new InputStreamReader(localInputStream6, "utf8"), 8192);
                  arabicLine = localBufferedReader1.readLine();
                }
                this.activity.database.insert("tab_ayeh", null, localContentValues);
              }
              // Reached only when both line files and the matching records were processed without
              // an exception.
              this.activity.database.setTransactionSuccessful();
              localBufferedReader1.close();
              localBufferedReader2.close();
              localInputStream4.close();
            }
            catch (SQLException localSQLException2) {}
            finally
            {
              // As for tab_word, leaving without setTransactionSuccessful rolls back tab_ayeh and
              // all its rows.
              this.activity.database.endTransaction();
            }
          }
          catch (IOException localIOException) {}
        }
        // Runs even when both tables already existed, so the handler always gets a final message
        // after progress is set to progressMax.
        this.activity.progress = this.activity.progressMax;
        Message localMessage4 = this.handler.obtainMessage();
        this.handler.sendMessage(localMessage4);
        // The thread ends after this single pass and does not watch for later downloads.
        return;
      }
      try
      {
        // Waits 100 ms between checks of pendingDownloads. An interrupt only prints the stack
        // trace, and polling goes on.
        sleep(100L);
      }
      catch (InterruptedException localInterruptedException)
      {
        localInterruptedException.printStackTrace();
      }
    }
  }
}
