/*
 * Edits one field of a car shop, chosen by the integer "type" extra: 1 name, 2 address, 3 phone, 4
 * introduction, 5 to 10 the car and SUV prices. onCreate reads the shop and type, picks the title,
 * hint and current value, builds the views and posts a delayed keyboard toggle. When the
 * "resource" extra is 1, submit writes the value locally and returns the shop as the result.
 * Otherwise it sends the whole shop through ApiClient with the edited field replaced, and
 * CarShopResultHandler then applies the value and closes the screen.
 */
package com.galtelix.carwash.merchants.info;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.base.BaseSwipeBackActivity;
import com.galtelix.carwash.merchants.bean.CarShop;
import com.galtelix.carwash.merchants.http.ApiClient;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.StringUtils;
import com.galtelix.carwash.merchants.view.ToastHelper;

public class InfoCarShopActivity extends BaseSwipeBackActivity {

    /**
     * The shop comes from the "carshop" extra. saveResult edits it in place and hands it back in
     * the result intent.
     */
    private CarShop carShop;
    /**
     * Comes from the "resource" extra and is -1 when absent. Only 1 makes submit skip the server
     * call.
     */
    private int resource;
    /**
     * Is -1 when absent. A value outside 1 to 10 leaves the title and hint empty and value null.
     */
    private int type; // 根据你type判断需要载入信息
    private String title = "";
    private String hint = "";
    /**
     * Starts as the shop's current value for this field. Each submit replaces it with the field
     * text, and saveResult writes it into the shop.
     */
    private String value;
    private EditText editText;

    /**
     * Receives the server reply to the request made in submit.
     */
    private Handler handler = new CarShopResultHandler(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The shop must be present for types 1 to 10, because each of those cases reads from it.
        carShop = (CarShop) getIntent().getSerializableExtra("carshop");
        type = getIntent().getIntExtra("type", -1);
        resource = getIntent().getIntExtra("resource", -1);

        switch (type) {
            case 1:
                title = "车场名称";
                hint = "请输入车场名称";
                value = carShop.getName();
                break;

            case 2:
                title = "车场地址";
                hint = "请输入车场地址";
                value = carShop.getAddress();
                break;

            case 3:
                title = "车场电话";
                hint = "请输入车场电话";
                value = carShop.getPhone();
                break;

            case 4:
                title = "车场简介";
                hint = "请输入车场简介";
                value = carShop.getIntroduction();
                break;

            case 5:
                title = "店面价格（轿车）";
                hint = "请输入店面价格（轿车）";
                value = carShop.getCar_original_price();
                break;

            case 6:
                title = "店面价格（SUV）";
                hint = "请输入店面价格（SUV）";
                value = carShop.getSuv_original_price();
                break;

            case 7:
                title = "下单价格（轿车）";
                hint = "请输入下单价格（轿车）";
                value = carShop.getCar_member_price();
                break;

            case 8:
                title = "下单价格（SUV）";
                hint = "请输入下单价格（SUV）";
                value = carShop.getSuv_member_price();
                break;

            case 9:
                title = "协议价格（轿车）";
                hint = "请输入协议价格（轿车）";
                value = carShop.getCar_agreement_price();
                break;

            case 10:
                title = "协议价格（SUV）";
                hint = "请输入协议价格（SUV）";
                value = carShop.getSuv_agreement_price();
                break;

            default:
                break;
        }


        setContentView(R.layout.activity_info_carshop);

        initViews();
        // The soft keyboard is toggled 300 ms after creation, on the handler's thread.
        handler.postDelayed(new ToggleKeyboardRunnable(this), 300);

    }

    private void initViews() {
        // The back and commit views use this activity as their listener; onClick below routes them
        // by id.
        findViewById(R.id.tvLeft).setOnClickListener(this);
        findViewById(R.id.tvCommit).setOnClickListener(this);
        findViewById(R.id.tvRight).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tvTitle)).setText(title);

        editText = (EditText) findViewById(R.id.etContent);
        // No type passes both tests. For example, type 3 gets a phone keypad, and type 7 (a price)
        // gets TYPE_CLASS_NUMBER.
        if (type == 3) {
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        if (type >= 5) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        editText.setText(value);
        editText.setOnEditorActionListener(new EditorActionHandler(this));
        editText.setHint(hint);
        // Only the introduction is multi-line, showing at least five lines.
        if (type == 4) {
            editText.setMinLines(5);
            editText.setSingleLine(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLeft:
                onBackPressed();
                break;

            case R.id.tvCommit:
                submit();
                break;

            default:
                break;
        }
    }

    /**
     * Called from the commit view and from the keyboard's Go action. Text that StringUtils.isEmpty
     * reports as empty only shows a toast, and nothing is saved or sent.
     */
    protected void submit() {
        value = editText.getText().toString();
        if (StringUtils.isEmpty(value)) {
            ToastHelper.show(this, "内容不能为空，请重新输入", Toast.LENGTH_SHORT);
        } else {

            // With resource 1 there is no network call. The shop is updated locally, returned with
            // result code 36, and the activity finishes.
            if (resource == 1) {

                saveResult();

                Intent intent = new Intent();
                intent.putExtra("carshop", carShop);
                setResult(36, intent);
                finish();

            } else {
                // The edited value replaces the field of its type (1 to 10). Every other field is
                // sent as currently stored in carShop.
                ApiClient.getInstance().carWashManage(
                        AppState.getUser().getCar_wash_id(),
                        1 == type ? value : carShop.getName(),
                        "",
                        2 == type ? value : carShop.getAddress(),
                        3 == type ? value : carShop.getPhone(),
                        carShop.getLongitude(),
                        carShop.getLatitude(),
                        carShop.getBusiness_hours_from(),
                        carShop.getBusiness_hours_to(),
                        carShop.getIf_opening(),
                        4 == type ? value : carShop.getIntroduction(),
                        5 == type ? value : carShop.getCar_original_price(),
                        7 == type ? value : carShop.getCar_member_price(),
                        9 == type ? value : carShop.getCar_agreement_price(),
                        6 == type ? value : carShop.getSuv_original_price(),
                        8 == type ? value : carShop.getSuv_member_price(),
                        10 == type ? value : carShop.getSuv_agreement_price(),
                        "", "", handler);
            }
        }
    }

    /**
     * Copies value into the shop field chosen by type; for example, type 6 sets the SUV original
     * price. It then puts the shop in a result intent with code 36. An unknown type leaves the
     * shop unchanged but still sets the result. Both callers, submit for resource 1 and
     * CarShopResultHandler after a saved request, rely on this so the caller gets back a shop
     * holding the new value.
     */
    final void saveResult(){
        Intent intent = new Intent();
        switch (type) {
            case 1:
                carShop.setName(value);
                break;
            case 2:
                carShop.setAddress(value);
                break;
            case 3:
                carShop.setPhone(value);
                break;
            case 4:
                carShop.setIntroduction(value);
                break;
            case 5:
                carShop.setCar_original_price(value);
                break;
            case 6:
                carShop.setSuv_original_price(value);
                break;
            case 7:
                carShop.setCar_member_price(value);
                break;
            case 8:
                carShop.setSuv_member_price(value);
                break;
            case 9:
                carShop.setCar_agreement_price(value);
                break;
            case 10:
                carShop.setSuv_agreement_price(value);
                break;
            default:
                break;
        }
        intent.putExtra("carshop", carShop);
        setResult(36, intent);
    }
}
