package com.dorridex.way.Best_Quran;

final class Segment
{
  final Page page;
  byte surah;
  short ayah;
  byte word;
  short offset;
  
  Segment(Page paramPage, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    this.page = paramPage;
    // Narrowing keeps the low bits: surah 200 becomes -56. ayah and offset keep 16 bits.
    this.surah = ((byte)paramInt1);
    this.ayah = ((short)paramInt2);
    this.word = ((byte)paramInt3);
    this.offset = ((short)paramInt4);
  }
}
