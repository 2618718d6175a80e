/*
 * Starts a service with the activity's profile and score strings attached. onPreExecute shows a
 * progress dialog on the UI thread. doInBackground then copies nineteen string fields from Main
 * into a Bundle, adds it to the first Intent given to execute, and starts that service.
 * onPostExecute is empty, so this task never dismisses the dialog it stores in
 * activity.progressDialog.
 */
package com.dorridex.way.Best_Quran;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

final class ConnectTask
  extends AsyncTask
{
  final Main activity;
  
  ConnectTask(Main activity)
  {
    this.activity = activity;
  }
  
  protected final Object doInBackground(Object... params)
  {
    // The varargs array itself must be an Intent[] for this cast to succeed; only element 0 is
    // used.
    Intent[] intents = (Intent[])params;
    Log.v("XMPP", "background connection work");
    Bundle extras = new Bundle();
    extras.putString("s_Nickname", this.activity.nickname);
    extras.putString("sPassword", this.activity.password);
    extras.putString("sName", this.activity.fullName);
    extras.putString("sEmail", this.activity.email);
    extras.putString("sCountry", this.activity.country);
    extras.putString("sCity", this.activity.city);
    extras.putString("sPostalCode", this.activity.postalCode);
    extras.putString("score_1", this.activity.score1);
    extras.putString("all_try_1", this.activity.allTry1);
    extras.putString("ayeh_try_1", this.activity.ayehTry1);
    extras.putString("sura_try_1", this.activity.suraTry1);
    extras.putString("score_7", this.activity.score7);
    extras.putString("all_try_7", this.activity.allTry7);
    extras.putString("ayeh_try_7", this.activity.ayehTry7);
    extras.putString("sura_try_7", this.activity.suraTry7);
    extras.putString("score_all", this.activity.scoreAll);
    extras.putString("all_try_all", this.activity.allTryAll);
    extras.putString("ayeh_try_all", this.activity.ayehTryAll);
    extras.putString("sura_try_all", this.activity.suraTryAll);
    // putExtras merges into any extras the intent already has, replacing values stored under the
    // same keys.
    intents[0].putExtras(extras);
    this.activity.startService(intents[0]);
    return null;
  }
  
  protected final void onPostExecute(Object result) {}
  
  protected final void onPreExecute()
  {
    // Runs on the UI thread before doInBackground, so the dialog is already showing while the
    // service is started.
    this.activity.progressDialog = new ProgressDialog(this.activity);
    this.activity.progressDialog.setMessage("Connecting to server ...");
    this.activity.progressDialog.show();
  }
}
