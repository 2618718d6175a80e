/*
 * Opens a verse number dialog for the chapter the clicked item stands for. The item id plus one
 * gives the chapter number. The picker runs from 0 or 1 up to that chapter's verse count and
 * starts on the current verse when that chapter is showing.
 */
package com.dorridex.way.Best_Quran;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

final class VersePickerClickListener implements View.OnClickListener {
    final Main owner;
	private final MenuItemData item;
	VersePickerClickListener(final Main owner, final MenuItemData item) {
        super();
        this.owner = owner;
		this.item = item;
    }
    @Override
    public final void onClick(final View v) 
    {
		// Example: item id 1 gives ci 2, and the maximum is verseCounts[1], since verseCounts is
		// indexed from zero.
		int ci=item.getId()+1;
		owner.versePopup.dismiss();
		final Dialog d = new Dialog(owner);
		d.setContentView(R.layout.dialog_view_number);
		d.setTitle("Verse");
		NumberPicker np=(NumberPicker)d.findViewById(R.id.id_number_picker);
		np.maxValue=owner.verseCounts[ci-1];
		np.minValue=0;
		// chapters 1 and 9 start counting at verse 1
		if(ci==9|ci==1)
			np.minValue=1;
		np.setSpeed(50L);
	    // Outside the current chapter, the picker starts at its minimum, which is 0 or 1.
	    if(ci==owner.page.pageInfos[owner.page.currentIndex].chapter)
	    	np.setValue(owner.page.pageInfos[owner.page.currentIndex].verse);
	    else
	    	np.setValue(np.minValue);
	    ((Button)d.findViewById(R.id.id_number_button)).setOnClickListener(new VerseConfirmClickListener(this,ci,np,d));
		d.show();
    }
}
