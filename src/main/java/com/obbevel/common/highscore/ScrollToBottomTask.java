/*
 * Scrolls the list to the stored rank; does nothing while that rank is still 0.
 */
package com.obbevel.common.highscore;

final class ScrollToBottomTask implements Runnable {
	
	final ScoreListView lv;
	
	ScrollToBottomTask(final ScoreListView listView) {
		this.lv = listView;
	}

	@Override
	public void run() {
		int index = lv.getAdapter().getMyRank();
		if ( index != 0)
			lv.smoothScrollToPosition(index);
	}
}
