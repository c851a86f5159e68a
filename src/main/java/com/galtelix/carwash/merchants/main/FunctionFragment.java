/*
 * Shows the merchant's car wash details and lets the merchant edit them: logo, name, address,
 * phone, introduction, car and SUV prices, business hours and opening status. ButterKnife binds
 * the views after inflation, and the shop is requested through ApiClient with the logged-in user's
 * car wash id. Replies come back through a FunctionResultHandler that holds this fragment. Row
 * clicks open editor activities with the current carShop; onActivityResult then either reloads
 * from the server or takes a returned CarShop and rebinds it. A picked photo must pass a confirm
 * dialog before ApiService uploads it through the same handler.
 */
package com.galtelix.carwash.merchants.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.base.BaseFragment;
import com.galtelix.carwash.merchants.bean.CarShop;
import com.galtelix.carwash.merchants.http.ApiClient;
import com.galtelix.carwash.merchants.http.ApiService;
import com.galtelix.carwash.merchants.info.InfoCarShopActivity;
import com.galtelix.carwash.merchants.info.TimeActivity;
import com.galtelix.carwash.merchants.setting.CarShopPicActivity;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.ImageOptions;
import com.galtelix.carwash.merchants.util.StringUtils;
import com.galtelix.carwash.merchants.view.ConfirmDialog;
import com.galtelix.carwash.merchants.view.PicturePickerPopup;
import com.galtelix.carwash.merchants.view.PictureResultListener;
import com.galtelix.carwash.merchants.view.ToastHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;

public class FunctionFragment extends BaseFragment implements PictureResultListener {
    private View rootView;

    @Bind(R.id.tvLeft)
    TextView tvLeft;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvRight)
    TextView tvRight;
    @Bind(R.id.relaLayout)
    RelativeLayout relaLayout;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.tv_picnum)
    TextView tvPicNum;
    @Bind(R.id.rela_photo)
    RelativeLayout relaPhoto;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.rela_name)
    RelativeLayout relaName;
    @Bind(R.id.tv_addr)
    TextView tvAddr;
    @Bind(R.id.rela_addr)
    RelativeLayout relaAddr;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.rela_phone)
    RelativeLayout relaPhone;
    @Bind(R.id.desc)
    TextView desc;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.rela_desc)
    RelativeLayout relaDesc;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_price_car)
    TextView tvPriceCar;
    @Bind(R.id.tv_price_car_num)
    TextView tvPriceCarNum;
    @Bind(R.id.tv_price_suv)
    TextView tvPriceSuv;
    @Bind(R.id.tv_price_suv_num)
    TextView tvPriceSuvNum;
    @Bind(R.id.iv_time)
    ImageView ivTime;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.tv_business_hours_from)
    TextView tvBusinessHoursFrom;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_business_hours_to)
    TextView tvBusinessHoursTo;
    @Bind(R.id.cb_time)
    CheckBox cbTime;
    @Bind(R.id.rela_time)
    RelativeLayout relaTime;
    @Bind(R.id.layout)
    LinearLayout layout;
    private PicturePickerPopup imagePicker;

    boolean isLoading;
    String tempValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager attaches the returned view. Attaching
        // it here as well would give it a parent twice and make Android throw.
        rootView = inflater.inflate(R.layout.fragment_function, container, false);
        // Binding must come before initViews, which writes to tvTitle and the time views.
        ButterKnife.bind(this, rootView);
        initViews();

        showLoading();
        // A fetch starts on every view creation, so a recreated view gets fresh data. The reply
        // goes to handler.
        loadCarShop();
        return rootView;
    }

    /**
     * AppState.getUser() must return a user at this point, because its car wash id chooses which
     * shop is requested.
     */
    private void loadCarShop() {
        ApiClient.getInstance().getCarWashDetail(AppState.getUser().getCar_wash_id(), handler);
    }

    /**
     * When fragments are switched by show and hide, onCreateView does not run again, so becoming
     * visible triggers the refresh instead. Unlike the first load, this path shows no loading
     * indicator.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadCarShop();
        }
    }


    /**
     * All three time views start unselected, and bindCarShop later sets them to match the opening
     * status.
     */
    private void initViews() {
        tvTitle.setText("功能");
        tvLeft.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        tvBusinessHoursFrom.setSelected(false);
        tvBusinessHoursTo.setSelected(false);
        tvTime.setSelected(false);
    }

    /**
     * 绑定carShop到view上
     */
    protected void bindCarShop() {
        // Call only with carShop non-null. Once the view is destroyed its bound fields are null,
        // and there is nothing to bind.
        if (tvName == null) return;
        String logo = carShop.getLogo();
        ImageLoader.getInstance().displayImage(logo, ivLogo, ImageOptions.getDefaultOptions());
        tvName.setText(carShop.getName());//名称
        tvAddr.setText(carShop.getAddress());//地址
        tvPhone.setText(carShop.getPhone());//电话
        tvDesc.setText(carShop.getIntroduction());//简介
        // The price text gets the 元 suffix appended, so a price of 25 shows as 25元.
        tvPriceCarNum.setText(carShop.getCar_agreement_price() + "元");
        tvPriceSuvNum.setText(carShop.getSuv_agreement_price() + "元");
        tvBusinessHoursFrom.setText(carShop.getBusiness_hours_from());
        tvBusinessHoursTo.setText(carShop.getBusiness_hours_to());
        //营业状态：1 为已开启
        boolean checked = "1".equals(carShop.getIf_opening());
        // One flag drives all three time views, so they always show the same selected state.
        tvBusinessHoursFrom.setSelected(checked);
        tvBusinessHoursTo.setSelected(checked);
        tvTime.setSelected(checked);//开启
    }

    @OnClick({R.id.rela_photo, R.id.rela_name, R.id.rela_addr, R.id.rela_phone, R.id.rela_desc,R.id.rela_time})
    @Override
    public void onClick(View v) {
        // When AppState.isFastClick(500L) returns true, the click is dropped before any check or
        // navigation.
        if (AppState.isFastClick(500L)) return;
        // Every branch needs carShop, so until a shop is present the user only sees a wait
        // message.
        if (carShop == null) {
            ToastHelper.show(activity, "正在获取车场信息,请稍等", Toast.LENGTH_SHORT);
            return;
        }
        Bundle bundle;
        switch (v.getId()) {
            case R.id.rela_photo:
                openPhotoPicker();
                break;

            // Types 1 to 4 and request codes 28 to 31 belong to the name, address, phone and
            // description rows, in that order. Each sends the whole shop as a Serializable extra.
            case R.id.rela_name:
                bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putSerializable("carshop", carShop);
                openActivityForResult(InfoCarShopActivity.class, bundle, 28);
                break;
            case R.id.rela_addr:
                bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putSerializable("carshop", carShop);
                openActivityForResult(InfoCarShopActivity.class, bundle, 29);
                break;
            case R.id.rela_phone:
                bundle = new Bundle();
                bundle.putInt("type", 3);
                bundle.putSerializable("carshop", carShop);
                openActivityForResult(InfoCarShopActivity.class, bundle, 30);
                break;
            case R.id.rela_desc:
                bundle = new Bundle();
                bundle.putInt("type", 4);
                bundle.putSerializable("carshop", carShop);
                openActivityForResult(InfoCarShopActivity.class, bundle, 31);
                break;
            case R.id.rela_time:
                bundle=new Bundle();
                bundle.putSerializable("carshop",carShop);
                // Business hours go to TimeActivity with request code 37 and carry no type extra.
                openActivityForResult(TimeActivity.class,bundle,37);
                break;
        }
    }

    private void openPhotoPicker() {
        // The guard is repeated here because this method can be reached without going through
        // onClick's check.
        if (carShop == null)
            return;
        String logo = carShop.getLogo();
        String photo_addrs = carShop.getPhoto_addrs();

        ArrayList<String> photos = new ArrayList<>();
        if (StringUtils.isEmpty(photo_addrs)) {
            if (!StringUtils.isEmpty(logo)) {
                photos.add(logo);
            }
        } else {
            if (photo_addrs.contains(",")) {
                try {
                    photos.addAll(Arrays.asList(photo_addrs.split(",")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                photos.add(photo_addrs);
            }
        }
        Bundle bundle = new Bundle();
        // CarShopPicActivity is opened with an empty bundle and request code 35.
        openActivityForResult(CarShopPicActivity.class, bundle, 35);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (imagePicker != null)
            imagePicker.onActivityResult(requestCode, resultCode, data);

        // The switch tests resultCode, not requestCode. A child that finishes with 35 can trigger
        // a reload, and one that finishes with 36 hands back an edited shop. requestCode is only
        // forwarded to the image picker.
        switch (resultCode) {
            case 35:
                if (data != null) {
                    // isTop defaults to false, so a result without the extra causes no reload.
                    boolean isTop = data.getBooleanExtra("isTop", false);
                    if (isTop) {
                        showLoading();
                        loadCarShop();
                    }
                }
                break;
            case 36:
                if (data != null) {
                    // This local shadows the field. The field is replaced only with a non-null
                    // shop, which keeps the null guards meaningful, and rebinding needs no network
                    // call.
                    CarShop carShop = (CarShop) data.getSerializableExtra("carshop");
                    if (carShop != null) {
                        this.carShop = carShop;
                        bindCarShop();
                    }
                }
                break;
        }
    }


    /**
     * The upload happens only on confirm. Confirm starts the upload and then dismisses the dialog,
     * while cancel just dismisses it.
     */
    public void confirmUpload(final String photo) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(activity);
        confirmDialog.show("温馨提示", "上传图片？", true,
                "确定", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        uploadPhoto(photo);
                        confirmDialog.dismiss();
                    }
                },
                "取消", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
    }

    protected void uploadPhoto(String photo) {
        // A message dialog stays up while the upload runs, and the reply arrives through the same
        // handler used for loading the shop.
        showMessageDialog("图片正在上传中，请稍后", false, false);
        ApiService.getInstance().uploadPhoto(photo, handler);
    }

    /**
     * requestCode is ignored, so every single picked picture goes to the confirm step.
     */
    @Override
    public void onPictureSelected(String photo, int requestCode) {
        confirmUpload(photo);
    }

    @Override
    public void onPicturesSelected(ArrayList<String> photos, int requestCode) {

    }

    /**
     * After unbind every bound field is null, so bindCarShop, if called later, returns at its
     * tvName check.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * One handler instance serves both shop loads and photo uploads and keeps a reference to this
     * fragment. It is created with the fragment, before onCreateView runs.
     */
    Handler handler = new FunctionResultHandler(this);
    /**
     * carShop is null until something assigns it. In this class only onActivityResult does, and
     * the package-private field can also be written from elsewhere in the same package.
     */
    CarShop carShop;
}
