/*
 * Lets a merchant request a withdrawal to a bank card. start packs a StationService and a BankCard
 * into the intent, and onCreate reads them back, binds views and calls initViews. initViews copies
 * the station's and the card's limits into fields and fills the hint and card label. A confirm
 * click runs submitExtract, which validates the typed amount against those fields and, if every
 * check passes, opens a ConfirmDialog whose listeners receive this activity.
 */
package com.galtelix.carwash.merchants.extract;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.base.BaseSwipeBackActivity;
import com.galtelix.carwash.merchants.bean.BankCard;
import com.galtelix.carwash.merchants.bean.StationService;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.DoubleUtil;
import com.galtelix.carwash.merchants.util.StringUtils;
import com.galtelix.carwash.merchants.view.ConfirmDialog;
import com.galtelix.carwash.merchants.view.ToastHelper;

/**
 * 申请提现界面
 *
 */
public class ApplyExtractActivity extends BaseSwipeBackActivity {
    //标题
    @Bind(R.id.tv_title) TextView tvTitle;
    @Bind(R.id.tv_left) TextView tvLeft;
    @Bind(R.id.tv_right) TextView tvRight;
    //银行卡布局
    @Bind(R.id.rela_layout) RelativeLayout relaLayout;
    @Bind(R.id.tv_bankcard_type)
    TextView tvBankcardType;//银行卡类型
    @Bind(R.id.et_extract) EditText etExtract;//提现金额
    @Bind(R.id.tv_bankcard_name)
    TextView tvBankcardName;//银行卡名称
    @Bind(R.id.tv_confirm) TextView tvConfirm;//确认提现

    private StationService stationService;//门店信息，主要是获取最大可提现金额
    private double maxExtractAmount;//最大可提现金额
    /**
     * Filled once in initViews and read by submitExtract; later changes to the beans do not reach
     * them.
     */
    private double stationMaxExtract, accountAmount, bankMaxExtract, bankMinExtract;
    BankCard bankCard;

    /**
     * A code of -1 starts the screen without a result; any other value is passed as the request
     * code to startActivityForResult. The extra keys must match those read in onCreate.
     */
    public static void start(Activity context, StationService stationService, BankCard bankCard, int code) {
        Intent intent = new Intent(context, ApplyExtractActivity.class);
        intent.putExtra("status", stationService);
        intent.putExtra("bankCard", bankCard);
        if(-1 == code){
            context.startActivity(intent);
        }else{
            context.startActivityForResult(intent, code);
        }
    }

    Handler handler = new ExtractSuccessHandler(ApplyExtractActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extract_of_apply);

        // getSerializableExtra returns null for a missing key, and initViews would then throw
        // NullPointerException on its first getter call.
        bankCard = (BankCard) getIntent().getSerializableExtra("bankCard");
        stationService = (StationService) getIntent().getSerializableExtra("status");

        savedItems.add(stationService);
        savedItems.add(bankCard);
        // Binding must come before initViews, which writes to tvTitle, tvRight, etExtract and
        // tvBankcardName.
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
        initViews();
    }


    private void initViews() {
        tvTitle.setText("提现");
        tvRight.setVisibility(View.GONE);

        etExtract.addTextChangedListener(new ExtractAmountWatcher(ApplyExtractActivity.this));

        stationMaxExtract = stationService.getMax_extract_money();
        accountAmount = stationService.getAccount_amount();
        bankMaxExtract = bankCard.getMax_extract_money();
        bankMinExtract = bankCard.getMin_extract_money();
        final String bankNo = bankCard.getBank_no();
        // Submissions are capped by the account amount, the figure shown in the hint, and by the
        // station's maximum withdrawal.
        maxExtractAmount = Math.min(accountAmount, stationMaxExtract);
        etExtract.setHint("可提现" + DoubleUtil.formatNumber(accountAmount, "##0.##"));
        // Shows the last four characters of bank_no, so a number ending in 1234 gives "(尾号1234)".
        // A bank_no shorter than four characters makes substring throw
        // StringIndexOutOfBoundsException.
        tvBankcardName.setText(bankCard.getBank_name() + "(尾号" + bankNo.substring(bankNo.length() - 4, bankNo.length()) + ")");
    }

    @Override
    @OnClick({R.id.tv_confirm, R.id.tv_left})
    public void onClick(View view) {
        // The click is handled only when AppState.isFastClick(500L) returns false; otherwise it is
        // ignored.
        if (!AppState.isFastClick(500L)) {
            switch (view.getId()) {
                case R.id.tv_left://返回
                    onBackPressed();
                    break;
                case R.id.tv_confirm://确认提现
                    submitExtract();
                    break;
            }
        }

    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and returns: empty text,
     * then above maxExtractAmount, then below bankMinExtract, then above bankMaxExtract. Example:
     * account 300 and station max 200 give a cap of 200. With a card range of 10 to 150, 180
     * passes the cap but fails the card maximum, 5 fails the minimum, and 120 reaches the dialog.
     */
    public void submitExtract() {
        String amountText = etExtract.getText().toString();

        if (StringUtils.isEmpty(amountText)) {
            ToastHelper.show(activity, "请输入提现金额", Toast.LENGTH_SHORT);
            return;
        }

        // Text that is not a number, such as a lone ".", counts as 0 and fails the minimum check.
        Double amount = StringUtils.toDouble(amountText);
        if (amount > maxExtractAmount) {
            ToastHelper.show(activity, "不能超过最大可提现金额", Toast.LENGTH_SHORT);
            return;
        }

        if(amount < bankMinExtract){
            ToastHelper.show(activity, "最小提现金额为" + DoubleUtil.formatNumber(bankMinExtract, "##0.##"), Toast.LENGTH_SHORT);
            return;
        }

        if (amount > bankMaxExtract) {
            ToastHelper.show(activity, "提现金额超过了" + bankCard.getBank_name() + "每日最大提现额度", Toast.LENGTH_SHORT);
            return;
        }

        final ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.show("温馨提示", "提现\n¥" + DoubleUtil.formatNumber(amount.doubleValue(), "##0.##"), true, "确定", new ExtractConfirmClickListener(this, amount, dialog), "取消", new DialogDismissClickListener(this, dialog));
    }
}
