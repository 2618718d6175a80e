package com.dorridex.way.Best_Quran;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

/**
 * Shows a progress dialog, then passes the activity's profile and score strings to a service.
 */
final class ConnectTask
  extends AsyncTask
{
  final Main activity;
  
  private ConnectTask(Main paramMain)
  {
    this.activity = paramMain;
  }
  
  /**
   * The byte argument is ignored; this only delegates to the private constructor.
   */
  ConnectTask(Main paramMain, byte paramByte)
  {
    this(paramMain);
  }
  
  protected final Object doInBackground(Object... paramVarArgs)
  {
    // Only the first Intent is used, so execute needs at least one Intent.
    Intent[] arrayOfIntent = (Intent[])paramVarArgs;
    Log.v("XMPP", "background connection work");
    Bundle localBundle = new Bundle();
    localBundle.putString("s_Nickname", this.activity.nickname);
    localBundle.putString("sPassword", this.activity.password);
    localBundle.putString("sName", this.activity.fullName);
    localBundle.putString("sEmail", this.activity.email);
    localBundle.putString("sCountry", this.activity.country);
    localBundle.putString("sCity", this.activity.city);
    localBundle.putString("sPostalCode", this.activity.postalCode);
    localBundle.putString("score_1", this.activity.score1);
    localBundle.putString("all_try_1", this.activity.allTry1);
    localBundle.putString("ayeh_try_1", this.activity.ayehTry1);
    localBundle.putString("sura_try_1", this.activity.suraTry1);
    localBundle.putString("score_7", this.activity.score7);
    localBundle.putString("all_try_7", this.activity.allTry7);
    localBundle.putString("ayeh_try_7", this.activity.ayehTry7);
    localBundle.putString("sura_try_7", this.activity.suraTry7);
    localBundle.putString("score_all", this.activity.scoreAll);
    localBundle.putString("all_try_all", this.activity.allTryAll);
    localBundle.putString("ayeh_try_all", this.activity.ayehTryAll);
    localBundle.putString("sura_try_all", this.activity.suraTryAll);
    arrayOfIntent[0].putExtras(localBundle);
    this.activity.startService(arrayOfIntent[0]);
    return null;
  }
  
  /**
   * Does nothing, so the dialog shown in onPreExecute is not dismissed here.
   */
  protected final void onPostExecute(Object paramObject) {}
  
  protected final void onPreExecute()
  {
    this.activity.progressDialog = new ProgressDialog(this.activity);
    this.activity.progressDialog.setMessage("Connecting to server ...");
    this.activity.progressDialog.show();
  }
}
