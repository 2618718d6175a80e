/*
 * Mutable record with no logic that holds surah, verse and word numbers, y bounds, start and end
 * times and a cursor position, bound to one Page.
 */
package com.dorridex.way.Best_Quran;

final class AyahTiming
{
  short surah;
  byte firstWord;
  short verse;
  byte startY;
  byte endY;
  byte chapter;
  short lastWord;
  int startTime;
  int endTime;
  short cursorPage;
  short cursorX;
  byte cursorStartY;
  byte cursorEndY;
  final Page page;
  
  AyahTiming(Page paramPage)
  {
    this.page = paramPage;
  }
}
