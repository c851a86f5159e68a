/*
 * Shows a paged, pull-to-refresh list of extract records for the current user's car wash. Pulling
 * down reloads from page 1, while pulling up or scrolling to the bottom loads the next page, and a
 * message broadcast or a new intent can also force a reload. Each load goes through
 * onPullUpToRefresh, which cancels any outstanding request and sends the response to
 * ExtractListRefreshHandler. That handler fills the adapter, advances page and clears the pull
 * flags. The list mode is narrowed while a request runs, and the handler restores it or uses it to
 * mark that no more data remains.
 */
package com.galtelix.carwash.merchants.extract;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.adapter.ExtractAdapter;
import com.galtelix.carwash.merchants.base.BaseSwipeBackActivity;
import com.galtelix.carwash.merchants.http.FlagHolder;
import com.galtelix.carwash.merchants.http.OrderApi;
import com.galtelix.carwash.merchants.util.AppState;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 提现记录
 */
public class ExtractListActivity extends BaseSwipeBackActivity implements
		OnRefreshListener2<ListView> {

	@Bind(R.id.tv_left)
	TextView tvLeft;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_right)
	TextView tvRight;
	@Bind(R.id.relaLayout)
	RelativeLayout relaLayout;
	@Bind(R.id.list)
	PullToRefreshListView list;

	/**
	 * The refresh handler reaches into this adapter to clear it and append records.
	 */
	ExtractAdapter adapter;
	/**
	 * Holds the next page to request. It is reset to 1 on a pull down, and the handler increments
	 * it after each non-empty page.
	 */
	int page = 1;
	/**
	 * The page size sent with each request.
	 */
	private int pageSize = 20;

	/**
	 * Stores cate_id under the "type" extra. A requestCode of -1 starts the list without expecting
	 * a result, and any other value uses startActivityForResult.
	 */
	public static void start(Activity activity, int cate_id, int requestCode) {
		Intent intent = new Intent(activity, ExtractListActivity.class);
		intent.putExtra("type", cate_id);
		if (requestCode == -1)
			activity.startActivity(intent);
		else
			activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Keeps the last request handle so that the next load can cancel it.
	 */
	private FlagHolder request;
	/**
	 * The handler is created when the fields are initialized, so it exists before initView starts
	 * the first load.
	 */
	private Handler responseHandler = new ExtractListRefreshHandler(this);

	/**
	 * Registered in onCreate and unregistered in onDestroy, so those two calls must stay paired.
	 */
	private BroadcastReceiver messageReceiver = new ExtractListMessageReceiver(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_extract_list);

		// Views must be bound before initView and the receiver touch them.
		ButterKnife.bind(this);
		IntentFilter intentFilter = new IntentFilter("com.galtelix.carwash.merchants.message");
		registerReceiver(messageReceiver, intentFilter);

		initView();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		int type = intent.getIntExtra("type", -1);
		if (type == 11) {
		}
		// A new intent always shows the refresh indicator and reloads. The pull-to-refresh
		// library in use (2.1.1) does not call the refresh listener from setRefreshing(), so the
		// reload is started here.
		list.setRefreshing();
		onPullDownToRefresh(list);
		super.onNewIntent(intent);
	}

	/**
	 * Sets up the header and list, then starts the first load from page 1.
	 */
	private void initView() {
		tvRight.setVisibility(View.GONE);
		tvTitle.setText("提现明细");
		list.setOnScrollListener(new ExtractListScrollListener(this, ImageLoader.getInstance(), 
				true, true));
		// BOTH allows pulling from either end until a request or its response narrows the mode.
		list.setMode(Mode.BOTH);
		list.setShowIndicator(false);
		list.setOnRefreshListener(this);
		list.getLoadingLayoutProxy(false, true).setPullLabel("上拉以刷新");
		list.getLoadingLayoutProxy(true, false).setPullLabel("下拉以刷新");

		adapter = new ExtractAdapter(activity);
		list.setAdapter(adapter);

		list.setRefreshing();
		onPullDownToRefresh(list);
	}

	/**
	 * These flags are set for one request and tell the handler whether to clear the adapter or
	 * append to it. The handler resets both when the response arrives.
	 */
	boolean pullDown;
	boolean pullUp;

	/**
	 * A pull down sets the flag and then reuses onPullUpToRefresh, which branches on it.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		pullDown = true;
		onPullUpToRefresh(list);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// On a reload, the page goes back to 1 and only the start end stays enabled, so the bottom
		// cannot begin a second load meanwhile.
		if (pullDown) {
			pullUp = false;
			page = 1;
			list.setMode(Mode.PULL_FROM_START);
		} else {
			pullUp = true;
			list.setMode(Mode.PULL_FROM_END);
		}

		// The previous request is cancelled before a new one replaces it.
		if (request != null)
			request.cancel();
		// Numbers are sent as strings, so page 2 with size 20 becomes "2" and "20".
		request = OrderApi.getInstance().getExtractList(
				AppState.getUser().getCar_wash_id(), "" + page,
				"" + pageSize, responseHandler);
	}

	/**
	 * The binder attaches this method to tvLeft, and the switch ignores any other view.
	 */
	@Override
	@OnClick({ R.id.tv_left })
	public void onClick(View view) {
		// Returns early when AppState.isFastClick(500L) reports a repeat click.
		if (AppState.isFastClick(500L))
			return;
		int id = view.getId();
		switch (id) {
		case R.id.tv_left:
			onBackPressed();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The message receiver reads this flag and reloads only while this screen is resumed.
		AppState.isForeground = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clearing the flag stops broadcasts from reloading the list while it is paused.
		AppState.isForeground = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(messageReceiver);
	}
}
