/*
 * Handles a dialog button for a text file path. It looks the path up in Main's known file list and
 * stores a match's index in the static selectedFile. With no match, it clears the first or second
 * translation key, then cancels the dialog and redraws.
 */
package com.dorridex.way.Best_Quran;

import android.content.DialogInterface;

final class TextClearClickListener implements DialogInterface.OnClickListener {
    final Main owner;
	private final String path;
	TextClearClickListener(final Main owner, final String path) {
        super();
        this.owner = owner;
		this.path = path;
	}
	@Override
	public final void onClick(final DialogInterface dialog, final int which) 
    {
	    owner.dialogOpen=false;
		// The match is case-insensitive against dataPath + fileDirs[j] + fileNames[j], and the
		// first match wins.
		for(int j=0;j<owner.fileNames.length;j++)
		{
			if(path.equalsIgnoreCase(owner.dataPath+owner.fileDirs[j]+owner.fileNames[j]))
			{
				Main.selectedFile=j;
				break;
			}
		}
	    // This test assumes selectedFile held -1 before the loop. The path check inside is exact
	    // and case-sensitive.
	    if(Main.selectedFile==-1)
	    {
			if(path.compareTo(owner.dataPath+"txt/"+owner.languageCode+"."+owner.translationKey+".txt")==0)
				owner.translationKey="";
			else
				owner.secondTranslationKey="";
	    }
		dialog.cancel();
		owner.page.invalidate();
	}
	
}
