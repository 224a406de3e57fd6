/*
 * Cover editor: shows the user's portrait, name and follow and fan counts above a two-column grid
 * of decorations, previews the chosen cover and lets the user apply it. The presenter, created
 * with "1", supplies the list through showView, which marks the entry already in use. Taps change
 * choosedDecorationId, and refreshViewState redraws the statuses, the preview and the exchange
 * button from it. The exchange button calls useDecoration only when the selection differs from the
 * in-use id.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.mcpetool.DecorationEntity;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.PersonCoverAdapter;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.vp.presenter.impl.PersonDecorationPresenter;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.FansAmountEntity;

import java.util.List;

import rx.functions.Action1;

/**
 * @Description: 封面编辑
 */
public class PersonCoverActivity extends PersonAssetBaseActivity {

    @Bind(R.id.img_cover_preview_head_background)
    ImageView coverBackground;
    @Bind(R.id.img_cover_preview_head_portrait)
    ImageView coverPortrait;
    @Bind(R.id.img_cover_preview_head_cover)
    ImageView cover;
    @Bind(R.id.text_cover_preview_user_name)
    TextView tvUserName;
    @Bind(R.id.text_cover_preview_care_amount)
    TextView tvFollowAmount;
    @Bind(R.id.text_cover_preview_fans_amount)
    TextView tvFansAmount;
    @Bind(R.id.person_decoration_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.rl_person_cover_shop)
    RelativeLayout exchangeCenter;

    @Override
    protected void initToolBar() {
        setTitle("编辑封面");
    }

    @Override
    public void showView(List<DecorationEntity> data) {
        // Only type 0 entries with status 2 count as the cover in use; if several match, the last
        // one sets both ids and the preview.
        this.data = data;
        for (DecorationEntity entity : data) {
            if (entity.getType() == 0 && entity.getStatus() == 2) {
                initDecorationId = entity.getId();
                choosedDecorationId = entity.getId();
                // This is true for any matched entry whose id is not -1.
                if (choosedDecorationId != -1) {
                    ImageLoaderFactory.create(this).loadImage(cover, entity.getImageUrl());
                }
            }
        }
        adapter.refresh(data);
    }

    /**
     * Rebuilds the screen from choosedDecorationId. The type 0 entry whose id matches gets status
     * 2 and is shown in the preview, and other type 0 entries get status 1. Example: with id 7 in
     * use and id 9 tapped, 9 becomes 2, 7 becomes 1 and the button turns blue; tapping 7 again
     * turns it gray.
     */
    public void refreshViewState() {
        if (data != null) {
            for (DecorationEntity entity : data) {
                if (entity.getType() == 0) {
                    if (entity.getId() == choosedDecorationId) {
                        entity.setStatus(2);
                        cover.setVisibility(View.VISIBLE);
                        ImageLoaderFactory.create(this).loadImage(cover, entity.getImageUrl());
                    } else {
                        // The preview is hidden only when nothing is chosen; a non-matching entry
                        // leaves it alone while some id is selected.
                        if (choosedDecorationId == -1) {
                            cover.setVisibility(View.INVISIBLE);
                        }
                        entity.setStatus(1);
                    }
                }
            }
            adapter.refresh(data);
            if (choosedDecorationId != initDecorationId) {
                exchangeButton.setBackgroundResource(R.drawable.bg_btn_download_blue);
            } else {
                exchangeButton.setBackgroundResource(R.drawable.bg_btn_download_gray);
            }
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_person_cover;
    }

    @Override
    protected void initViewAndData() {
        // This must come first, because it sets userInfoEntitiy and portraitUrl, which are used
        // below.
        super.initViewAndData();
        presenter = new PersonDecorationPresenter(this, "1");
        // The follow and fan counts are written by the initUserInfo override below.
        presenter.initUserInfo(userInfoEntitiy.getUserId());
        adapter = new PersonCoverAdapter(mRecyclerView, this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(adapter);
        initClickEvent();
        ImageLoaderFactory.create(this).loadCircleHeadPortrait(coverPortrait, portraitUrl);
        ImageLoaderFactory.create(this).loadBlurImage(coverBackground, portraitUrl, 25);
        tvUserName.setText(userInfoEntitiy.getUserName());
        adapter.setOnItemClickListener(new BaseSimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object item, int dataPosition) {
                handleItemClick(itemView, (DecorationEntity) item, dataPosition);
            }

            public void handleItemClick(View itemView, DecorationEntity entity, int dataPosition) {
                // A type 2 entry clears the selection to -1 and a type 0 entry selects its id;
                // taps on other types change nothing.
                if (entity.getType() == 2){
                    choosedDecorationId = -1;
                    refreshViewState();
                }else if (entity.getType() == 0){
                    choosedDecorationId = entity.getId();
                    refreshViewState();
                }
            }
        });

        exchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choosedDecorationId != initDecorationId){
                    // Passes the same "1" that the presenter was created with.
                    presenter.useDecoration(choosedDecorationId,  "1");
                }
            }
        });
    }

    private void initClickEvent() {
        // Tapping the shop entry opens the asset shop with 2, going through ClickThrottle rather
        // than a plain click listener.
        ClickThrottle.throttleClick(exchangeCenter, new Action1() {
            @Override
            public void call(Object o) {
                AppNavigator.openAssetShop(PersonCoverActivity.this, 2);
            }
        });
    }


    @Override
    public void initUserInfo(FansAmountEntity fansEntity) {
        super.initUserInfo(fansEntity);
        tvFollowAmount.setText(String.valueOf(fansEntity.getFollowAmount()));
        tvFansAmount.setText(String.valueOf(fansEntity.getFansAmount()));
    }
}
