/*
 * Plain record with no behavior: a url, a local path, a file name and three ints.
 */
package com.dorridex.way.Best_Quran;

final class DownloadItem
{
  String url;
  String localPath;
  String fileName;
  int fileIndex;
  int groupId;
  int action;
}
