package com.dorridex.way.Best_Quran;

import android.content.DialogInterface;

/**
 * Dialog handler that matches a text path against the known files, then loads that file or a
 * translation text.
 */
final class TextLoadClickListener implements  DialogInterface.OnClickListener {
    final Main owner;
	private final String path;
	TextLoadClickListener(final Main owner, final String path) {
        super();
        this.owner = owner;
		this.path = path;
    }
    @Override
    public final void onClick(final DialogInterface arg0, final int arg1) 
    {
	    owner.dialogOpen=false;
		// Case-insensitive match against root + folder + name; the first match wins. selectedFile
		// is static and not reset here, so the -1 test relies on its earlier value.
		for(int j=0;j<owner.fileNames.length;j++)
		{
			if(path.equalsIgnoreCase(owner.dataPath+owner.fileDirs[j]+owner.fileNames[j]))
			{
				Main.selectedFile=j;
				break;
			}
		}
		if(Main.selectedFile==-1)
		{
			// 5000 marks a text file that is not in the known file list
			Main.selectedFile=5000;
			owner.customFilePath=path;
			// This comparison is exact and case-sensitive. The first-language .txt path loads its
			// .tx_ file from serverUrl; any other path loads the second language's.
			if(path.compareTo(owner.dataPath+"txt/"+owner.languageCode+"."+owner.translationKey+".txt")==0)
			{
				owner.loadText(owner.serverUrl+"txt/"+owner.languageCode+"."+owner.translationKey+".tx_");
			}
			else
			{
				owner.loadText(owner.serverUrl+"txt/"+owner.secondLanguageCode+"."+owner.secondTranslationKey+".tx_");
			}
		}
		else
		{
	    	owner.loadText("");
		}
    }

}
