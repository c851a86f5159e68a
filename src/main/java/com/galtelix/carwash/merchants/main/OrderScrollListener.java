/*
 * Scroll listener for the order list that keeps the image loader's pause-on-scroll behaviour and
 * adds two things. Every scroll state change releases focus from the search field. When scrolling
 * stops with the last item visible, it loads the next page itself, as long as the list still
 * allows pulling from both ends.
 */
package com.galtelix.carwash.merchants.main;

import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

class OrderScrollListener extends PauseOnScrollListener {

    final OrderFragment fragment;

    OrderScrollListener(OrderFragment fragment, ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
        super(imageLoader, pauseOnScroll, pauseOnFling);
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        fragment.releaseSearchFocus();
        if (scrollState == SCROLL_STATE_IDLE) {
            // getCount() - 1 is the last position among all items the list view holds; e.g. with
            // 20 items, the scroll must stop with index 19 shown.
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                // OrderListHandler switches the mode to PULL_FROM_START once every order is
                // loaded, which stops this automatic next-page load.
                if (fragment.list.getMode() == PullToRefreshBase.Mode.BOTH) {
                    fragment.onPullUpToRefresh(fragment.list);
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

}
