/*
 * Shows the settings screen. onCreateView inflates the settings layout, binds its views through
 * the ButterKnife binder and sets up the title bar. onClick maps each settings row to a screen or
 * a dialog. The two password rows open PwdFixActivity for a result, differing only in an int
 * "type" extra of 0 or 1. The feedback, share and CarShopCommit rows open plain activities, while
 * logout first asks for confirmation in a ConfirmDialog. onDestroyView unbinds, so the view fields
 * are null once the view is gone.
 */
package com.galtelix.carwash.merchants.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.base.BaseFragment;
import com.galtelix.carwash.merchants.setting.CarShopCommitActivity;
import com.galtelix.carwash.merchants.setting.FeedBackActivity;
import com.galtelix.carwash.merchants.setting.PwdFixActivity;
import com.galtelix.carwash.merchants.setting.ShareActivity;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.view.ConfirmDialog;

/**
 * Relies on BaseFragment for the activity reference, the openActivity and openActivityForResult
 * helpers and a base onClick.
 */
public class SettingFragment extends BaseFragment {

    /**
     * The bound fields are package-private rather than private because the binder in the same
     * package assigns them directly.
     */
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.relaLayout)
    RelativeLayout relaLayout;
    @Bind(R.id.ivPwdFix)
    ImageView ivPwdFix;
    @Bind(R.id.tvPwdFix)
    TextView tvPwdFix;
    @Bind(R.id.relaPwdFix)
    RelativeLayout relaPwdFix;
    @Bind(R.id.ivPwdFix_super)
    ImageView ivPwdFixSuper;
    @Bind(R.id.tvPwdFix_super)
    TextView tvPwdFixSuper;
    @Bind(R.id.relaPwdFix_super)
    RelativeLayout relaPwdFixSuper;
    @Bind(R.id.ivFeedback)
    ImageView ivFeedback;
    @Bind(R.id.tvFeedback)
    TextView tvFeedback;
    @Bind(R.id.relaFeedback)
    RelativeLayout relaFeedback;
    @Bind(R.id.ivShare)
    ImageView ivShare;
    @Bind(R.id.tvShare)
    TextView tvShare;
    @Bind(R.id.relaShare)
    RelativeLayout relaShare;
    @Bind(R.id.ivLogout)
    ImageView ivLogout;
    @Bind(R.id.tvLogout)
    TextView tvLogout;
    @Bind(R.id.relaLogout)
    RelativeLayout relaLogout;
    @Bind(R.id.ivCarShopCommit)
    ImageView ivCarShopCommit;
    @Bind(R.id.tvCarShopCommit)
    TextView tvCarShopCommit;
    @Bind(R.id.relaCarShopCommit)
    RelativeLayout relaCarShopCommit;

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container; passing container still lets the layout's root parameters resolve.
        rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        // Binding has to precede setupTitleBar, which dereferences tvTitle, tvLeft and tvRight and
        // would hit null fields otherwise.
        ButterKnife.bind(this, rootView);

        setupTitleBar();
        return rootView;
    }

    private void setupTitleBar() {
        tvTitle.setText("设置");
        // The settings screen shows only its title, with neither side action visible.
        tvLeft.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
    }

    @Override
    @OnClick({R.id.relaPwdFix, R.id.relaPwdFix_super, R.id.relaFeedback, R.id.relaShare, R.id.relaLogout, R.id.relaCarShopCommit})
    public void onClick(View v) {

        // When AppState.isFastClick(500) reports a fast repeat, the click is dropped before the
        // base handler or any row action runs.
        if (AppState.isFastClick(500)) {
            return;
        }
        super.onClick(v);
        switch (v.getId()) {
            case R.id.relaPwdFix:  //修改密码
                // Both password rows open the same activity for a result; they differ only in this
                // type extra, 0 here and 1 in the next case.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                openActivityForResult(PwdFixActivity.class, bundle, null);
                break;
            case R.id.relaPwdFix_super:
                Bundle bundlesuper = new Bundle();
                bundlesuper.putInt("type", 1);
                openActivityForResult(PwdFixActivity.class, bundlesuper, null);
                break;
            case R.id.relaFeedback:  //意见反馈
                openActivity(FeedBackActivity.class, false);
                break;
            case R.id.relaShare:  //应用分享
                openActivity(ShareActivity.class, false);
                break;
            case R.id.relaLogout: //退出登录
                // The dialog is final so the anonymous cancel listener can capture it;
                // SettingLogoutListener gets both the fragment and the dialog, so logging out
                // happens there and only after the user confirms.
                final ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                confirmDialog.setContent("温馨提示", "是否确认退出登录", true,
                        "确定", new SettingLogoutListener(this, confirmDialog), "取消", new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                // Cancel only dismisses the dialog; nothing else changes.
                                confirmDialog.cancel();
                            }
                        });
                break;
            case R.id.relaCarShopCommit:  //洗车点提交
                openActivity(CarShopCommitActivity.class, false);
                break;
            case R.id.tv_left:
                activity.onBackPressed();
                break;

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super leaves every bound field null, so any callback that arrives later
        // must check a field for null before touching it.
        ButterKnife.unbind(this);
    }

}
