package com.dorridex.way.Best_Quran;

final class AyahTiming
{
  short surah;
  byte pageNumber;
  short wordCount;
  byte startY;
  byte endY;
  byte ayahOffset;
  short startX;
  /**
   * startTime and endTime are MediaPlayer positions in milliseconds.
   */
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
