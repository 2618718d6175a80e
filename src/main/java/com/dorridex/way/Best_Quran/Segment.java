package com.dorridex.way.Best_Quran;

final class Segment
{
  final Page page;
  byte surah;
  short ayah;
  byte endSurah;
  short endAyah;
  
  Segment(Page paramPage, int surah, int ayah, int endSurah, int endAyah)
  {
    this.page = paramPage;
    // Narrowing keeps the low bits: surah 200 becomes -56. ayah and endAyah keep 16 bits.
    this.surah = ((byte)surah);
    this.ayah = ((short)ayah);
    this.endSurah = ((byte)endSurah);
    this.endAyah = ((short)endAyah);
  }
}
