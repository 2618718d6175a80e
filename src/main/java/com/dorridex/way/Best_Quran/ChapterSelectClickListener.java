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
		// The page is saved and restored around loadPageData, so only the verse scan sees the
		// chapter's first page.
		int page=owner.page.pageNumber;
		owner.page.pageNumber=owner.chapterPages[ci];
		owner.page.loadPageData();
		// Selects the first verse with chapter above ci. If none exists, currentIndex keeps
		// its old value.
		for(int i=0;i<owner.page.pageInfos.length;i++)
		{
			if(owner.page.pageInfos[i].chapter>ci)
			{
				owner.page.currentIndex=i;
				break;
			}
		}
		owner.page.pageNumber=page;
		owner.page.goToPage(owner.chapterPages[ci],owner.page.currentIndex);
		owner.page.updateLineBounds();
		owner.page.invalidate();
		owner.setViewMode(1);
		owner.chapterPopup.dismiss();
    }
}
