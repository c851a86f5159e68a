/*
 * Keeps Universal Image Loader's pausing of image loads while the list scrolls or flings, and adds
 * auto-loading. When scrolling stops with the last row visible and the list in BOTH mode, it
 * requests the next page through onPullUpToRefresh.
 */
package com.galtelix.carwash.merchants.extract;

import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

class ExtractListScrollListener extends PauseOnScrollListener {
  private final ExtractListActivity activity;

  ExtractListScrollListener(ExtractListActivity activity, ImageLoader imageLoader,
      boolean pauseOnScroll, boolean pauseOnFling) {
    // The base class uses pauseOnScroll and pauseOnFling to pause image loading during those
    // scroll states.
    super(imageLoader, pauseOnScroll, pauseOnFling);
    this.activity = activity;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    // The base call comes first so that image-loading pause and resume still happen.
    super.onScrollStateChanged(view, scrollState);
    // The mode is only BOTH between requests while more pages remain, so this cannot double-fire
    // with a pull or fire after the end.
    if (scrollState == SCROLL_STATE_IDLE
        && view.getLastVisiblePosition() == view.getCount() - 1
        && activity.list.getMode() == Mode.BOTH) {
      // pullDown is false at this point because the handler cleared it, so onPullUpToRefresh takes
      // its next-page branch.
      activity.onPullUpToRefresh(activity.list);
    }
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
    super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
  }
}
