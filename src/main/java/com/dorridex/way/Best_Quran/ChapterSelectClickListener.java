package com.dorridex.way.Best_Quran;

import android.view.View;

final class ChapterSelectClickListener implements View.OnClickListener {
    final Main owner;
	private final MenuItemData item;
	ChapterSelectClickListener(final Main owner, final MenuItemData item) {
        super();
        this.owner = owner;
		this.item = item;
    }
    @Override
    public final void onClick(final View v) 
    {
		int ci=item.getId();
		owner.currentChapter=(byte)ci;
		// The page is saved and restored around loadVerses, so only the verse scan sees the
		// chapter's first page.
		int page=owner.pageView.currentPage;
		owner.pageView.currentPage=owner.chapterPages[ci];
		owner.pageView.loadVerses();
		// Selects the first verse with chapterOrder above ci. If none exists, selectedVerse keeps
		// its old value.
		for(int i=0;i<owner.pageView.verses.length;i++)
		{
			if(owner.pageView.verses[i].chapterOrder>ci)
			{
				owner.pageView.selectedVerse=i;
				break;
			}
		}
		owner.pageView.currentPage=page;
		owner.pageView.showPage(owner.chapterPages[ci],owner.pageView.selectedVerse);
		owner.pageView.updateLayout();
		owner.pageView.invalidate();
		owner.setViewMode(1);
		owner.chapterPopup.dismiss();
    }
}
