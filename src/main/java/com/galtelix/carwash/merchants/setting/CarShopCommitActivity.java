/*
 * Screen for filling in and submitting a new car-wash site, held in one CarShop object. Each text
 * row opens InfoCarShopActivity with that object and a type value. A result code of 36 carrying a
 * CarShop replaces the object and redraws the rows through refreshViews. The address row starts an
 * AMap location request whose first good fix writes the address and coordinates. The logo row
 * offers camera or gallery; the chosen image is rotated, saved into cacheDir, confirmed and
 * uploaded, and both the upload and the final submit report to uploadHandler.
 */
package com.galtelix.carwash.merchants.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.model.LatLng;
import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.base.BaseSwipeBackActivity;
import com.galtelix.carwash.merchants.bean.CarShop;
import com.galtelix.carwash.merchants.http.ApiClient;
import com.galtelix.carwash.merchants.http.ApiService;
import com.galtelix.carwash.merchants.info.InfoCarShopActivity;
import com.galtelix.carwash.merchants.picpick.PicPickCache;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.AppLogger;
import com.galtelix.carwash.merchants.util.BitmapUtils;
import com.galtelix.carwash.merchants.util.ImageOptions;
import com.galtelix.carwash.merchants.util.StorageUtils;
import com.galtelix.carwash.merchants.util.StringUtils;
import com.galtelix.carwash.merchants.util.TimeUtils;
import com.galtelix.carwash.merchants.view.ConfirmDialog;
import com.galtelix.carwash.merchants.view.PicturePickerPopup;
import com.galtelix.carwash.merchants.view.ToastHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class CarShopCommitActivity extends BaseSwipeBackActivity implements
		AMapLocationListener {
	protected String tempPath;
	/**
	 * Must be 1 for onActivityResult to process a picked or taken photo.
	 */
	int pickSource;
	/**
	 * Read as the photo location when an OK result has a request code other than 1; afterwards it
	 * points at the source file, which has been deleted.
	 */
	File cameraFile;
	/**
	 * Directory that receives the rotated copy, which is named by the current time in
	 * milliseconds.
	 */
	String cacheDir;

	PicturePickerPopup menuPopup;

	private ImageView logoView;
	private TextView nameView;
	private TextView phoneView;
	private TextView addressView;
	private TextView carOriginalPriceView;
	private TextView suvOriginalPriceView;
	private TextView carMemberPriceView;
	private TextView suvMemberPriceView;
	private TextView carAgreementPriceView;
	private TextView suvAgreementPriceView;

	private LocationManagerProxy locationManager;

	private AMapLocation location;

	private LatLng latLng;

	private int mode = 1;

	/**
	 * Starts empty; row edits, location fixes and returned results fill it, and commit sends
	 * whatever it holds.
	 */
	CarShop carShop = new CarShop();

	/**
	 * Shared by commit and uploadImage, so both replies arrive at the same handler.
	 */
	private Handler uploadHandler = new CarShopCommitHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carshopcommit);
		initViews();
	}

	private void initViews() {
		findViewById(R.id.action_back).setOnClickListener(this);

		TextView headText = (TextView) findViewById(R.id.title_text);
		headText.setText("提交洗车场");

		TextView rightBtn = (TextView) findViewById(R.id.action_right);
		rightBtn.setText("提交");
		rightBtn.setOnClickListener(this);

		logoView = (ImageView) findViewById(R.id.carshop_logo_item_logo);
		findViewById(R.id.carshop_logo_item).setOnClickListener(this);

		findViewById(R.id.carshop_name_item).setOnClickListener(this);
		findViewById(R.id.carshop_phone_item).setOnClickListener(this);
		findViewById(R.id.carshop_address_item).setOnClickListener(this);
		findViewById(R.id.carshop_car_original_price_item).setOnClickListener(this);
		findViewById(R.id.carshop_suv_original_price_item).setOnClickListener(this);
		findViewById(R.id.carshop_car_member_price_item).setOnClickListener(this);
		findViewById(R.id.carshop_suv_member_price_item).setOnClickListener(this);
		findViewById(R.id.carshop_car_agreement_price_item).setOnClickListener(this);
		findViewById(R.id.carshop_suv_agreement_price_item).setOnClickListener(this);

		nameView = (TextView) findViewById(R.id.carshop_name_item_name);
		phoneView = (TextView) findViewById(R.id.carshop_phone_item_name);
		addressView = (TextView) findViewById(R.id.carshop_address_item_name);

		carOriginalPriceView = (TextView) findViewById(R.id.carshop_car_original_price_item_name);
		suvOriginalPriceView = (TextView) findViewById(R.id.carshop_suv_original_price_item_name);
		carMemberPriceView = (TextView) findViewById(R.id.carshop_car_member_price_item_name);
		suvMemberPriceView = (TextView) findViewById(R.id.carshop_suv_member_price_item_name);
		carAgreementPriceView = (TextView) findViewById(R.id.carshop_car_agreement_price_item_name);
		suvAgreementPriceView = (TextView) findViewById(R.id.carshop_suv_agreement_price_item_name);
	}

	/**
	 * Reads every shown value from carShop. Prices get the 元 suffix, so a price "25" shows as 25元,
	 * while a price for which StringUtils.isEmpty is true shows nothing.
	 */
	final void refreshViews() {

		if (carShop != null) {
			ImageLoader.getInstance().displayImage(carShop.getLogo(),
					logoView, ImageOptions.getDefaultOptions());
			nameView.setText(carShop.getName());
			phoneView.setText(carShop.getPhone());
			addressView.setText(carShop.getAddress());

			carOriginalPriceView.setText(StringUtils.isEmpty(carShop
					.getCar_original_price()) ? "" : carShop
					.getCar_original_price() + "元");
			suvOriginalPriceView.setText(StringUtils.isEmpty(carShop
					.getSuv_original_price()) ? "" : carShop
					.getSuv_original_price() + "元");

			carMemberPriceView.setText(StringUtils.isEmpty(carShop
					.getCar_member_price()) ? "" : carShop.getCar_member_price()
					+ "元");
			suvMemberPriceView.setText(StringUtils.isEmpty(carShop
					.getSuv_member_price()) ? "" : carShop.getSuv_member_price()
					+ "元");

			carAgreementPriceView.setText(StringUtils.isEmpty(carShop
					.getCar_agreement_price()) ? "" : carShop
					.getCar_agreement_price() + "元");
			suvAgreementPriceView.setText(StringUtils.isEmpty(carShop
					.getSuv_agreement_price()) ? "" : carShop
					.getSuv_agreement_price() + "元");
		}
	}

	@Override
	public void onClick(View v) {
		// Clicks for which AppState.isFastClick(500L) returns true are dropped before any action.
		if (AppState.isFastClick(500L)) {
			return;
		}
		switch (v.getId()) {
		case R.id.action_back:
			onBackPressed();
			break;
		case R.id.action_right:
			commit();
			break;
		case R.id.carshop_logo_item:
			showPhotoMenu();
			break;
		case R.id.carshop_name_item:
			// Each row sends the current carShop with a type chosen by the row: name 1, phone 3,
			// and the six prices 5 to 10 in screen order. The edit comes back through
			// onActivityResult only with result code 36.
			Bundle bundle = new Bundle();
			bundle.putInt("type", 1);
			bundle.putSerializable("carshop", carShop);
			bundle.putInt("resource", 1);
			openActivity(InfoCarShopActivity.class, false, bundle, 28);
			break;
		case R.id.carshop_phone_item:
			bundle = new Bundle();
			bundle.putInt("type", 3);
			bundle.putSerializable("carshop", carShop);
			bundle.putInt("resource", 1);
			openActivity(InfoCarShopActivity.class, false, bundle, 30);
			break;
		case R.id.carshop_address_item:
			// The loading state stays on until onLocationChanged receives a fix with error code 0.
			startLocation();
			showLoading();
			break;
			
		case R.id.carshop_car_original_price_item:
			bundle = new Bundle();
			bundle.putInt("type", 5);
			bundle.putSerializable("carshop", carShop);
			bundle.putInt("resource", 1);
			openActivity(InfoCarShopActivity.class, false, bundle, 36);
			break;
		case R.id.carshop_suv_original_price_item:
			bundle = new Bundle();
			bundle.putInt("type", 6);
			bundle.putSerializable("carshop", carShop);
			bundle.putInt("resource", 1);
			openActivity(InfoCarShopActivity.class, false, bundle, 36);
			break;
		case R.id.carshop_car_member_price_item:
			bundle = new Bundle();
			bundle.putInt("type", 7);
			bundle.putSerializable("carshop", carShop);
			bundle.putInt("resource", 1);
			openActivity(InfoCarShopActivity.class, false, bundle, 36);
			break;
		case R.id.carshop_suv_member_price_item:
			bundle = new Bundle();
			bundle.putInt("type", 8);
			bundle.putSerializable("carshop", carShop);
			bundle.putInt("resource", 1);
			openActivity(InfoCarShopActivity.class, false, bundle, 36);
			break;
		case R.id.carshop_car_agreement_price_item:
			bundle = new Bundle();
			bundle.putInt("type", 9);
			bundle.putSerializable("carshop", carShop);
			bundle.putInt("resource", 1);
			openActivity(InfoCarShopActivity.class, false, bundle, 36);
			break;
		case R.id.carshop_suv_agreement_price_item:
			bundle = new Bundle();
			bundle.putInt("type", 10);
			bundle.putSerializable("carshop", carShop);
			bundle.putInt("resource", 1);
			openActivity(InfoCarShopActivity.class, false, bundle, 36);
			break;
		default:
			break;
		}
	}

	private void showPhotoMenu() {

		String[] menu = new String[] { "拍照", "从相册选择" };
		menuPopup = new PicturePickerPopup(activity, menu,
				new PhotoChoiceListener(this));
		menuPopup.showAtLocation(findViewById(R.id.rlayout_root),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// There are three paths: an OK photo result when pickSource is 1, request 100 with any
		// non-OK result reading PicPickCache.singlePath, and result code 36 carrying an edited
		// CarShop.
		if (resultCode == RESULT_OK) {
			if (pickSource == 1) {
				String picPath;
				// Request 1 takes the path from the "path" extra; any other OK request code uses
				// the camera file.
				if (requestCode == 1) {
					if (data == null) {
						return;
					}
					picPath = data
							.getStringExtra("path");
				} else {
					picPath = cameraFile.getAbsolutePath();
				}

				Bitmap loaded = BitmapUtils.loadBitmap(picPath);
				// Turns the bitmap by the degree BitmapUtils.readDegree reports for the source
				// file before saving.
				Bitmap rotated = BitmapUtils.rotateBitmap(
						BitmapUtils.readDegree(picPath), loaded);
				File file = new File(cacheDir + "/"
						+ System.currentTimeMillis() + ".jpg");
				// A save failure keeps the original and offers no upload.
				try {
					BitmapUtils.saveBitmap(rotated, file,
							false);
				} catch (Exception ex) {
					ex.printStackTrace();
					return;
				}
				// The source at picPath is removed whichever branch supplied it, leaving only the
				// saved copy.
				cameraFile = new File(picPath);
				if (cameraFile.exists()) {
					cameraFile.delete();
				}
				String path = file.getAbsolutePath();
				if (!StringUtils.isEmpty(path)) {
					showUploadConfirm(path);
				}
			}
		} else if (requestCode == 100) {
			if (!StringUtils.isEmpty(PicPickCache.singlePath)) {
				showUploadConfirm(PicPickCache.singlePath);
			}
		} else if(36 == resultCode && data != null){
			CarShop result = (CarShop)data.getSerializableExtra("carshop");
			if(result != null){
				carShop = result;
				refreshViews();
			}
		}
	}

	public void showUploadConfirm(final String path) {
		// Confirm dismisses the dialog and uploads the path; cancel only dismisses, and the saved
		// copy stays on disk.
		final ConfirmDialog dialog = new ConfirmDialog(activity);
		dialog.showConfirm("温馨提示", "上传图片？", true, "确定",
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						uploadImage(path);
					}
				}, "取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
	}

	/**
	 * Sends the form as a car-wash update; the new site has no car_wash_id yet, so none is sent.
	 * The reply reaches uploadHandler as what 36 (its request 2).
	 */
	private void commit() {
		showLoading();
		// Every field is sent as the CarShop holds it, empty or not; nothing is checked before the
		// request.
		ApiClient.getInstance().carWashManage(carShop.getCar_wash_id(), carShop.getName(),
				carShop.getLogo(), carShop.getAddress(), carShop.getPhone(),
				carShop.getLongitude(), carShop.getLatitude(),
				carShop.getBusiness_hours_from(), carShop.getBusiness_hours_to(),
				carShop.getIf_opening(), carShop.getIntroduction(),
				carShop.getCar_original_price(), carShop.getCar_member_price(),
				carShop.getCar_agreement_price(), carShop.getSuv_original_price(),
				carShop.getSuv_member_price(), carShop.getSuv_agreement_price(), "", "",
				uploadHandler);
	}

	protected void uploadImage(String path) {
		showMessageDialog("图片正在上传中，请稍后", false, false);
		ApiService.getInstance().uploadPhoto(path, uploadHandler);
	}

	/**
	 * Checks the SD card first, then free space, and shows a toast for the first failure; returns
	 * true only when both pass.
	 */
	final boolean checkStorage() {
		if (!StorageUtils.isSdCardAvailable()) {
			ToastHelper.show(activity, "没有找到SD卡或者正在使用请关闭usb连接模式", Toast.LENGTH_SHORT);
			return false;
		} else if (!StorageUtils.hasEnoughSpace()) {
			ToastHelper.show(activity, "亲，您的存储空间不足了", Toast.LENGTH_SHORT);
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void onLocationChanged(AMapLocation location) {

		AppLogger.log("onLocationChanged -------------");

		// A null fix or a nonzero error code is ignored, which leaves the request running and the
		// loading state shown.
		if (location != null) {
			if (location.getAMapException().getErrorCode() == 0) {
				this.location = location;
				Double geoLat = location.getLatitude();
				Double geoLng = location.getLongitude();
				latLng = new LatLng(geoLat, geoLng);
				String cityCode = "";
				String desc = "";
				Bundle locBundle = location.getExtras();
				// Without extras, cityCode and desc keep their empty defaults, so the address is
				// set to an empty string.
				if (locBundle != null) {
					cityCode = locBundle.getString("citycode");
					desc = locBundle.getString("desc");
				}
				String str = ("定位成功:(" + geoLng + "," + geoLat + ")"
						+ "\n精    度    :" + location.getAccuracy() + "米"
						+ "\n定位方式:" + location.getProvider() + "\n定位时间:"
						+ TimeUtils.formatTime(location.getTime())
						+ "\n城市编码:" + cityCode + "\n位置描述:" + desc + "\n省:"
						+ location.getProvince() + "\n市:" + location.getCity()
						+ "\n区(县):" + location.getDistrict() + "\n区域编码:"
						+ location.getAdCode());
				// Spaces are removed from the description, and the coordinates are stored as
				// decimal strings, for example 31.2 becomes "31.2".
				carShop.setAddress(desc.replace(" ",""));
				carShop.setLatitude(geoLat+"");
				carShop.setLongitude(geoLng+"");
				dismissLoading();
				// Stopping after the first good fix makes each request single-shot; the next
				// address tap builds a new manager.
				stopLocation();
				refreshViews();
				AppLogger.log(str);
				this.location = location;

				stopLocation();
			} 
		
		}
	}

	/**
	 * 位置变化事件
	 */
	@Override
	public void onLocationChanged(Location location) {

	}

	/**
	 * Required by the listener interface; these provider callbacks do nothing here.
	 */
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// A location request still waiting for a fix ends with the screen.
		stopLocation();
		super.onDestroy();
	}

	/**
	 * 开始定位
	 */
	public void startLocation() {

		// A request is made only when no manager exists, so repeated address taps while waiting do
		// not add requests.
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(this);

			// Asks the "lbs" provider for updates at most every 20 000 ms (20 s), with a minimum
			// distance of 10.
			locationManager.requestLocationData("lbs",
					20 * 1000, 10, this);
		}

	}

	/**
	 * 停止定位
	 */
	public void stopLocation() {
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		// Cleared so that the next startLocation creates a fresh manager.
		locationManager = null;
	}
}
