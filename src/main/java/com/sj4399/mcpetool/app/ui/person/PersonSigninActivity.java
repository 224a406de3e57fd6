/*
 * Daily sign-in screen: it shows the consecutive-day streak and the reward for each step, lets the
 * user sign in, switches activity reminders on or off and lists activity entries. initViewAndData
 * creates the presenter and asks it for the reminder status, the sign-in data and the activity
 * list. Results come back through the IPersonSigninView methods below. signText is shared state:
 * showSignView builds it, and initialBtnStatus restores the button from it after each failure. A
 * RangeHolder subscription on RxBus keeps the count badge up to date.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.comm.library.widgets.LinearListView;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.PersonSigninAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ResponseCodeMessages;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IPersonSigninPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.PersonSigninPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.IPersonSigninView;
import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.UserActiveEntity;
import com.sj4399.mcpetool.data.source.entities.PagedListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResult;
import com.sj4399.mcpetool.events.RangeHolder;
import com.sj4399.mcpetool.exception.StolenLogin;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;
import com.sj4399.mcpetool.libs.widget.StepsView.StepsView;

import java.util.List;

import rx.functions.Action1;

public class PersonSigninActivity extends BaseActivity implements IPersonSigninView {

    public static final String Tag = "PersonSigninActivitylog";
    @Bind(R.id.list_signin)
    LinearListView mListView;
    @Bind(R.id.text_sign_notice)
    TextView notice;
    @Bind(R.id.setpview_person_sign)
    FrameLayout setpViewframe;//进度view外层frame
    @Bind(R.id.tg_person_sign_notify)
    ToggleButton tgNotify;//活动消息提醒开关
    @Bind(R.id.btn_sign_in)
    Button btnSignin;
    @Bind(R.id.tv_sign_in_date)
    TextView tvSignDate;//签到多少天显示
    @Bind(R.id.tv_sign_rule)
    TextView tvSignRule;//签到规则
    @Bind(R.id.tv_sign_activity_notify_count)
    TextView tvNotifyCount;
    private PersonSigninAdapter adapter;
    private IPersonSigninPresenter presenter;
    /**
     * Label for an available sign-in, built in showSignView from the next reward; it stays null
     * until showSignView finds a reward at index day.
     */
    private String signText;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_person_signin;
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void initToolBar() {
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        // The subscription is added to the base class's rxSubscription collection rather than held
        // in a field of this activity.
        rxSubscription.add(RxBus.getInstance()
                .subscribeAction(RangeHolder.class, new Action1<RangeHolder>() {
                    @Override
                    public void call(RangeHolder rangeHolder) {
                        updateNotifyCount(rangeHolder);
                    }
                }));

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData() {
        // The presenter must exist before initClickEvent runs, because every handler set there
        // calls it.
        presenter = new PersonSigninPresenterImpl(this);
        presenter.initNotifyStatus(this);
        presenter.initViewData();
        presenter.iinitActiveList();
        // The saved preference is applied directly, with true when nothing is stored;
        // syncNotifyStatus can later overwrite the toggle with the presenter's value.
        boolean isNotify = (Boolean) PreferenceUtils.get(this, "pref_isnotify_sign", Boolean.valueOf(true));
        tgNotify.setChecked(isNotify);
        initClickEvent();
    }

    private void initClickEvent() {
        tgNotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A ToggleButton flips its checked state before calling this listener, so
                // isChecked() already holds the new value to send.
                presenter.setNotifyStatus(PersonSigninActivity.this, tgNotify.isChecked());
            }
        });
        mListView.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, View view, int i) {
                final UserActiveEntity activeEntity = (UserActiveEntity) o;
                //类型为换装直接跳转
                if (activeEntity.getLink().equals("exchange")) {
                    // Navigation runs inside the Action1 given to StolenLogin.checkLogin, so it
                    // happens only when that callback is invoked.
                    StolenLogin.checkLogin(new Action1<BaseResult>() {
                        @Override
                        public void call(BaseResult baseResult) {
                            AppNavigator.openAssetShop(PersonSigninActivity.this, 0);
                        }
                    }, PersonSigninActivity.this);
                } else {
                    //非换装入库后再跳转
                    UserActiveEntity activeEntitySaved = new UserActiveEntity();
                    // Only entries with an id are saved, as a fresh entity holding just the id and
                    // title; entries without an id still open, but nothing is stored.
                    if (activeEntity.getId() != null) {
                        activeEntitySaved.setId(activeEntity.getId());
                        activeEntitySaved.setTitle(activeEntity.getTitle());
                        activeEntitySaved.save();
                    }
                    StolenLogin.checkLogin(new Action1<BaseResult>() {
                        @Override
                        public void call(BaseResult baseResult) {
                            AppNavigator.openNormalWeb(PersonSigninActivity.this, activeEntity.getTitle(), activeEntity.getLink());
                        }
                    }, PersonSigninActivity.this);
                }
            }
        });
        tvSignRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before its window content is set, and the rule layout then
                // replaces the default content; the button and web view are looked up on that
                // window.
                final AlertDialog dialog = new AlertDialog.Builder(PersonSigninActivity.this).create();
                dialog.show();
                Window window = dialog.getWindow();
                window.setContentView(R.layout.mc4399_dialog_sign_rule);
                dialog.setCanceledOnTouchOutside(true);
                Button btnOk = (Button) window.findViewById(R.id.btn_sign_rule);
                WebView webView = (WebView) window.findViewById(R.id.web_sign_rule);
                // The rule page address goes through ApiFactory.url before loading.
                webView.loadUrl(ApiFactory.url("http://api.signin-host.example/resource/attendanceRule.html"));
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * The generated binder attaches this handler and calls the method directly.
     */
    @OnClick(R.id.person_sign_notice_center)
    protected void onNoticeCnterClick() {
        AppNavigator.openMcMessageNew(this, 0);
    }

    @Override
    public void syncNotifyStatus(boolean isNotify) {
        tgNotify.setChecked(isNotify);
    }

    @Override
    public void showSignView(PagedListEntity entity) {
        // day is the consecutive-day count read from the page field; it drives both the completed
        // step and the streak text.
        int day = entity.getPage();
        PreferenceUtils.put(this, "pref_sign_day", entity.getNextCursor());
        List<String> rewards = entity.getListData().getList();
        // Each reward becomes a step label with a plus sign in front, so rewards 5, 10, 20 give
        // labels +5, +10, +20.
        String[] rewardsex = new String[rewards.size()];
        for (int i = 0; i < rewards.size(); i++) {
            rewardsex[i] = "+" + rewards.get(i);
        }
        StepsView setpView = new StepsView(this);
        // A new StepsView replaces any earlier one, so reloading after a successful sign-in
        // redraws the bar instead of stacking views.
        setpViewframe.removeAllViews();
        setpViewframe.addView(setpView);
        setpView.setLabels(rewardsex)
                .setBarColorIndicator(ResourceUtils.getColorCompat(R.color.white))
                .setProgressColorIndicator(ResourceUtils.getColorCompat(R.color.light_yellow))
                .setLabelColorIndicator(ResourceUtils.getColorCompat(R.color.white))
                .setCompletedPosition(day - 1)
                .drawView();
        String text = String.format("已连续签到%d天", Integer.valueOf(day));
        SpannableString spannableString = new SpannableString(text);
        // 高亮天数（"已连续签到" 之后、"天" 之前）
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColorCompat(R.color.light_yellow)), 5, text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSignDate.setText(spannableString);
        // When isHasMore is false the button is set up for signing in; otherwise it is disabled
        // and shows the tomorrow text.
        if (!entity.isHasMore()) {
            List<String> textList = entity.getListData().getList();
            // The reward at index day is the one the next sign-in earns: with day 3 and seven
            // rewards it is get(3), the fourth step. Without an entry there, signText and the
            // button stay as they were, though the click handler is still set.
            if (textList.size() > day) {
                signText = "签到+" + textList.get(day);
                initialBtnStatus();
            }
            btnSignin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfoEntitiy entitiy = LoginSdkManager.getInstance().getUserInfo();
                    presenter.attendance(entitiy.getUserId());
                    // Disabling right after the request stops repeated taps from sending more
                    // attendance calls; the result callbacks decide whether the button is enabled
                    // again.
                    btnSignin.setEnabled(false);
                }
            });
        } else {
            btnSignin.setEnabled(false);
            btnSignin.setText(R.string.signin_tomorrow);
        }
    }

    @Override
    public void attendanceSuccess() {
        //签到成功，设置按钮文字，reload 数据
        btnSignin.setText(R.string.signin_tomorrow);
        // initViewData is the same request made at start-up, so its result refreshes the steps and
        // the streak with the new count.
        presenter.initViewData();
    }

    @Override
    public void attendanceError(Throwable t) {
        ToastUtils.show(this, "签到失败", true);
        // Every failure path restores the button to signText and enables it again, so the user can
        // retry.
        initialBtnStatus();
    }

    @Override
    public void attendanceError(BaseResult result) {
        ToastUtils.show(this, ResponseCodeMessages.getErrorMessageFor(result), true);
        initialBtnStatus();
    }

    @Override
    public void hasBeenSignedInToday() {
        ToastUtils.show(this, R.string.equipment_signin_once_a_day, true);
        // Even when the user has already signed in, the button returns to the sign-in label and is
        // enabled, not set to the tomorrow text.
        initialBtnStatus();
    }

    /**
     * Resets the sign-in button to enabled and not pressed, with the label showSignView last
     * built.
     */
    private void initialBtnStatus() {
        try {
            btnSignin.setText(signText);
            btnSignin.setEnabled(true);
            btnSignin.setPressed(false);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }

    }

    @Override
    public void initActiveView(List<UserActiveEntity> activeEntities) {
        // Each delivered list gets a new adapter that replaces the previous one.
        adapter = new PersonSigninAdapter(this, activeEntities);
        mListView.setDividerView(R.layout.mc4399_include_divider_gray);
        mListView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity list is requested again on every resume, in addition to the request in
        // initViewAndData, so returning from an opened entry reloads it.
        presenter.iinitActiveList();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    /**
     * A null event changes nothing. A sum of 0 hides the badge but keeps its space, any other
     * value below 100 shows the number at text size 10, and 100 or more shows 99+ at the smaller
     * size 6.
     */
    private void updateNotifyCount(RangeHolder rangeHolder) {
        if (rangeHolder != null) {
            int sum = rangeHolder.getSum();
            if (sum == 0) {
                tvNotifyCount.setVisibility(View.INVISIBLE);
            } else if (sum < 100) {
                tvNotifyCount.setVisibility(View.VISIBLE);
                tvNotifyCount.setText(String.valueOf(sum));
                tvNotifyCount.setTextSize(10);
            } else {
                tvNotifyCount.setVisibility(View.VISIBLE);
                tvNotifyCount.setText("99+");
                tvNotifyCount.setTextSize(6);
            }
        }
    }
}
