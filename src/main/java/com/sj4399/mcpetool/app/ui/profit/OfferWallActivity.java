/*
 * Shows a list of offer channels and a description text with two tappable parts. onCreate sets up
 * the offer SDK and passes it the logged-in user's id before the base onCreate runs. Channels come
 * from the intent's parcelable list, or, when that list is absent, from OfferWallPresenter, which
 * answers through showOfferWallList. Tapping a channel asks the offer SDK to show offers for that
 * channel's id. In the description, one span opens a chat URI and another opens the feedback
 * screen.
 */
package com.sj4399.mcpetool.app.ui.profit;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.comm.library.widgets.LinearListView;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.OfferChannelsAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IOfferWallPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.OfferWallPresenter;
import com.sj4399.mcpetool.app.vp.view.IOfferWallView;
import com.sj4399.mcpetool.data.source.entities.OfferChannelEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.extsdk.offer.OfferSdkFactory;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import java.util.ArrayList;

public class OfferWallActivity extends BaseActivity implements IOfferWallView {
    private static final String TAG = "OfferWallActivity";

    @Bind(R.id.llistview_offer_wall_markets)
    LinearListView mListView;
    @Bind(R.id.text_offer_wall_description)
    TextView mDescriptionText;
    private ArrayList<OfferChannelEntity> offerWallChannels;
    private IOfferWallPresenter presenter;
    private OfferChannelsAdapter adapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the SDK is set up before anything the base onCreate
        // triggers.
        OfferSdkFactory.create(this).init();
        PreferenceUtils.put(this, "pref_update_offer_notify", false);//清除有钱赚的未读提示标志
        UserInfoEntitiy userInfoEntitiy = LoginSdkManager.getInstance().getUserInfo();
        // With no logged-in user, the SDK is given no user id.
        if(userInfoEntitiy!=null){
            OfferSdkFactory.create(this).setUserId(userInfoEntitiy.getUserId());
        }
        super.onCreate(savedInstanceState);
    }

    @Override protected void initToolBar() {
        this.setTitle(R.string.action_menu_offers_money);
    }

    @Override protected void getBundleExtras(Bundle extras) {
        // Null when the extra is absent, which makes initViewAndData load the channels through the
        // presenter.
        offerWallChannels = extras.getParcelableArrayList("extra_offerwall_channel_list");
    }

    @Override protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_offer_wall;
    }

    @Override protected View getLoadingTargetView() {
        return ButterKnife.findById(this, R.id.llayout_offer_wall_root);
    }

    @Override protected void initViewAndData() {
        presenter = new OfferWallPresenter(this);
        if (offerWallChannels == null) {
            presenter.loadOfferWallList();
        } else {
            showOfferWallList(offerWallChannels);
        }

        mListView.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override public void onItemClick(Object o, View v, int position) {
                // position indexes into the adapter set by the latest showOfferWallList; a null
                // item is ignored.
                OfferChannelEntity offerChannelEntity = adapter.getItem(position);
                if (offerChannelEntity != null) {
                    OfferSdkFactory.create(OfferWallActivity.this).showOffers(offerChannelEntity.getChannelId());
                }
            }
        });

        // One link color is shared by both spans; it is final so the anonymous spans can capture
        // it.
        final int color = Color.parseColor("#5680fb");
        StringBuilder qqString = new StringBuilder();
        String qq = "12345678";
        // Builds "<qq> 或提交 意见反馈>>", which becomes the format argument of the description resource.
        qqString.append(qq).append(" 或提交 ").append("意见反馈>>");
        String text = ResourceUtils.getString(R.string.offerwall_description, qqString.toString());
        SpannableString ss = new SpannableString(text);
        // The first span runs from the first digit up to the space before 或提交, so it covers just
        // the 8 digits. indexOf returns -1 if the formatted text lacks these pieces, and setSpan
        // rejects a negative start.
        int start1 = text.indexOf(qq);
        int end1 = text.indexOf(" 或提交 ");
        ClickableSpan clickSpan = new ClickableSpan() {
            // Overrides the default link look: the span is drawn in the shared color and without
            // an underline.
            @Override public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(color);
                ds.setUnderlineText(false);
            }

            @Override public void onClick(View widget) {
                Intent qqIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=12345678"));
                startActivity(qqIntent);
            }
        };
        ss.setSpan(clickSpan, start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int start2 = text.indexOf("意见反馈>>");
        // The second span runs to the end of the text, so any text the resource places after
        // 意见反馈>> would also be clickable.
        int end2 = text.length();
        ss.setSpan(new ClickableSpan() {
            @Override public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(color);
                ds.setUnderlineText(false);
            }

            @Override public void onClick(View widget) {
                AppNavigator.openFeedBack(OfferWallActivity.this);
            }
        }, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mDescriptionText.setText(ss);
        // Without a LinkMovementMethod the ClickableSpans would not react to taps.
        mDescriptionText.setMovementMethod(new LinkMovementMethod());
    }

    /**
     * Each call builds a new adapter, which replaces the previous list and becomes the one item
     * clicks read from.
     */
    @Override public void showOfferWallList(final ArrayList<OfferChannelEntity> offerChannelEntities) {
        adapter = new OfferChannelsAdapter(this, offerChannelEntities);
        mListView.setAdapter(adapter);
    }

    @Override public void onReloadData() {
        // Reloading always goes through the presenter, even when the channels first came from the
        // intent.
        presenter.loadOfferWallList();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }
}
