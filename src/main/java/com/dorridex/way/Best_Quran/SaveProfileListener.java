/*
 * Saves the profile dialog's seven text fields into Main and into the activity's private
 * preferences, then closes the dialog. When Main has a profile step pending, it also checks the
 * nickname and password. It then either reports an error or continues through saveProfile().
 */
package com.dorridex.way.Best_Quran;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

final class SaveProfileListener implements View.OnClickListener {
    final Main main;
    private final EditText nicknameText;
    private final EditText passwordText;
    private final EditText nameText;
    private final EditText emailText;
    private final EditText countryText;
    private final EditText cityText;
    private final EditText postalCodeText;
    private final Dialog dialog;

    SaveProfileListener(Main main, EditText nicknameText, EditText passwordText, EditText nameText, EditText emailText, EditText countryText, EditText cityText, EditText postalCodeText, Dialog dialog) {
        this.main = main;
        this.nicknameText = nicknameText;
        this.passwordText = passwordText;
        this.nameText = nameText;
        this.emailText = emailText;
        this.countryText = countryText;
        this.cityText = cityText;
        this.postalCodeText = postalCodeText;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.main.nickname = this.nicknameText.getText().toString();
        this.main.password = this.passwordText.getText().toString();
        this.main.fullName = this.nameText.getText().toString();
        this.main.email = this.emailText.getText().toString();
        this.main.country = this.countryText.getText().toString();
        this.main.city = this.cityText.getText().toString();
        this.main.postalCode = this.postalCodeText.getText().toString();
        SharedPreferences sprefs = this.main.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sprefs.edit();
        e.putString("s_Nickname", this.main.nickname);
        e.putString("sPassword", this.main.password);
        e.putString("sName", this.main.fullName);
        e.putString("sEmail", this.main.email);
        e.putString("sCountry", this.main.country);
        e.putString("sCity", this.main.city);
        e.putString("sPostalCode", this.main.postalCode);
        // commit() writes synchronously, so the values are stored before the check below, even
        // when that check then rejects them.
        e.commit();
        this.dialog.dismiss();
        // Without a pending profile step the save ends here, with no length check.
        if (this.main.profilePending) {
            boolean tooShort = false;
            // Both must have at least 2 characters: a nickname "a" has length 1 and fails whatever
            // the password is.
            if ((this.main.nickname.length() < 2) | (this.main.password.length() < 2)) {
                tooShort = true;
            }
            if (tooShort) {
                // Keeping profilePending true means the next save through this listener runs the
                // check again.
                this.main.profilePending = true;
                this.main.showProfileError();
                return;
            }
            // Cleared before saveProfile() so the pending state is already off while it runs.
            this.main.profilePending = false;
            this.main.saveProfile();
        }
    }
}
