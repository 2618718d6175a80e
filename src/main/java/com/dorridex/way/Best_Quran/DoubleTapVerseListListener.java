/*
 * On a double tap, opens a full-screen dialog listing verses of the current page with their
 * translated text. It walks Main.page.pageInfos in order and builds one string from the matching
 * records. Each record's text comes from Main.getTranslation, using the language and translation
 * key chosen by the language listeners. The text is shown in a read-only EditText.
 */
package com.dorridex.way.Best_Quran;

import android.app.Dialog;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.EditText;

final class DoubleTapVerseListListener extends GestureDetector.SimpleOnGestureListener
{
    final Main main;
    
    DoubleTapVerseListListener(final Main main) {
        this.main = main;
    }
    
    @Override
    public final boolean onDoubleTap(final MotionEvent motionEvent) {
        // The translucent no-title fullscreen theme makes the list cover the page without a window
        // frame.
        final Dialog dialog = new Dialog(this.main, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.trs_lyt);
        final EditText editText = (EditText)dialog.findViewById(R.id.trs_txt);
        String string = "";
        int n = 0;
        while (true) {
            // Every entry of pageInfos is visited once in array order, so the list keeps page
            // order; an empty array yields an empty dialog.
            if (n >= this.main.page.pageInfos.length) {
                break;
            }
            // Only records whose firstWord is 1 are listed; all others are skipped.
            if (this.main.page.pageInfos[n].firstWord == 1) {
                // A record with verse 0 gets an extra line break first, so each group is separated
                // by a blank line.
                if (this.main.page.pageInfos[n].verse == 0) {
                    string = new StringBuilder(String.valueOf(string)).append(String.valueOf('\r')).append(String.valueOf('\n')).toString();
                }
                final StringBuilder sb = new StringBuilder(String.valueOf(string));
                final char c = '\r';
                final String value = String.valueOf(c);
                final char c2 = '\n';
                final String value2 = String.valueOf(c2);
                // Each entry starts with CRLF and also ends with one, so consecutive entries are
                // already split by a blank line.
                final String string2 = sb.append(value).append(value2).toString();
                final StringBuilder sb2 = new StringBuilder(String.valueOf(string2));
                final int n4 = this.main.page.pageInfos[n].chapter;
                final String value3 = String.valueOf(n4);
                final StringBuilder sb3 = sb2.append(value3).append("/");
                final int n5 = this.main.page.pageInfos[n].verse;
                final String value4 = String.valueOf(n5);
                final StringBuilder sb4 = sb3.append(value4).append("=");
                final int ayah = this.main.page.pageInfos[n].chapter;
                final int word = this.main.page.pageInfos[n].verse;
                final String languageCode = this.main.languageCode;
                final String defaultTranslation = this.main.translationKey;
                // The text follows the current languageCode and translationKey; a null result
                // is written as "null" by String.valueOf.
                final String verseText = this.main.getTranslation(ayah, word, languageCode, defaultTranslation);
                final String value5 = String.valueOf(verseText);
                final String s = sb4.append(value5).toString();
                final char c3 = '\r';
                final String value6 = String.valueOf(c3);
                final char c4 = '\n';
                final String value7 = String.valueOf(c4);
                // Example: chapter 2, verse 5 and text "T" append "\r\n2/5=T\r\n"; with verse 0 an
                // extra "\r\n" comes before it.
                string = String.valueOf(s) + value6 + value7;
            }
            ++n;
        }
        editText.setText((CharSequence)string);
        // Removing the key listener stops typing into the field while the text stays displayed.
        editText.setKeyListener(null);
        dialog.show();
        // Returning true marks the double tap as handled.
        return true;
    }
}
