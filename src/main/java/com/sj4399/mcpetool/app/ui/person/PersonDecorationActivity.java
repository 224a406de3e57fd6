/*
 * Shows the user's avatar decorations in a four-column grid under a preview made of the portrait,
 * a blurred copy of it as background, the user name and the decoration in use. The presenter's
 * list arrives in showView, which records the decoration in state 2 as both the initial and the
 * chosen id. Each tap changes choosedDecorationId and calls refreshViewState, which rewrites every
 * decoration's state, updates the preview and colours the exchange button. The exchange button
 * sends the choice to the presenter only when it differs from the initial one.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.mcpetool.DecorationEntity;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.PersonDecorationAdapter;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.impl.PersonDecorationPresenter;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;

import java.util.List;

public class PersonDecorationActivity extends PersonAssetBaseActivity {

    /**
     * The view binder fills these fields during binding and sets them back to null on unbind.
     */
    @Bind(R.id.person_decoration_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.img_decotation_preview_bg)
    ImageView headBgImageView;
    @Bind(R.id.img_decoration_preview_portrait)
    ImageView portraitImage;
    @Bind(R.id.tv_decoration_preview_username)
    TextView userNameTextView;
    @Bind(R.id.img_decoration_preview_dec)
    ImageView decImage;


    @Override
    protected void initToolBar() {
        setTitle("编辑头像装扮");
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_person_decoration;
    }

    @Override
    protected void initViewAndData() {
        super.initViewAndData();

        presenter = new PersonDecorationPresenter(this, "0");
        adapter = new PersonDecorationAdapter(mRecyclerView, this);
        // Four cells per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setAdapter(adapter);
        ImageLoaderFactory.create(this).loadCircleHeadPortrait(portraitImage, portraitUrl);
        // The blurred header background is built from the same portrait URL as the round portrait.
        ImageLoaderFactory.create(this).loadBlurImage(headBgImageView, portraitUrl, 25);
        userNameTextView.setText(userInfoEntitiy.getUserName());

        adapter.setOnItemClickListener(new BaseSimpleRecyclerAdapter.OnItemClickListener<DecorationEntity>() {
            @Override
            public void onItemClick(View view, DecorationEntity data, int position) {
                handleItemClick(view, data, position);
            }

            // type 1 opens the shop, type 2 removes the decoration, type 0 selects a decoration
            public void handleItemClick(View view, DecorationEntity data, int position) {
                if (data.getType() == 1) {
                    AppNavigator.openAssetShop(PersonDecorationActivity.this, 1);
                } else if (data.getType() == 2) {
                    // -1 means no decoration, which makes refreshViewState hide the preview image.
                    // Items of any type other than 0, 1 or 2 are ignored.
                    choosedDecorationId = -1;
                    refreshViewState();
                } else if (data.getType() == 0) {
                    choosedDecorationId = data.getId();
                    refreshViewState();
                }

            }
        });

        exchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent while the choice equals the decoration already in use, which
                // also covers choosing one and then going back to it.
                if (choosedDecorationId != initDecorationId) {
                    presenter.useDecoration(choosedDecorationId, "0");
                }
            }
        });
    }

    @Override
    public void showView(List<DecorationEntity> data) {
        // Kept so that refreshViewState can rewrite the states of this same list later.
        this.data = data;
        for (DecorationEntity decorationEntity : data) {

            // A type 0 entry in state 2 is the one in use. If several match, the last one wins. If
            // none do, both ids keep their earlier values.
            if (decorationEntity.getType() == 0 && decorationEntity.getState() == 2) {
                initDecorationId = decorationEntity.getId();
                choosedDecorationId = decorationEntity.getId();
                // choosedDecorationId has just been set to this entry's id, so this check only
                // skips the load when that id is -1.
                if (choosedDecorationId != -1) {
                    ImageLoaderFactory.create(this).loadImage(decImage, decorationEntity.getImageUrl());
                }

            }
        }
        adapter.refresh(data);

    }

    /**
     * Does nothing until showView has delivered data. For example, with an initial id of 3,
     * choosing id 5 sets entry 5 to state 2 and every other type 0 entry to state 1, shows 5's
     * image in the preview and turns the button blue. Choosing -1 sets all of them to state 1,
     * hides the preview, and leaves the button blue unless the initial id was also -1. Entries of
     * other types keep their state.
     */
    public void refreshViewState() {
        if (data != null) {

            for (DecorationEntity decorationEntity : data) {

                if (decorationEntity.getType() == 0) {

                    // state 2 marks the chosen decoration, state 1 the others
                    if (decorationEntity.getId() == choosedDecorationId) {
                        decorationEntity.setState(2);
                        decImage.setVisibility(View.VISIBLE);
                        ImageLoaderFactory.create(this).loadImage(decImage, decorationEntity.getImageUrl());
                    } else if (choosedDecorationId == -1) {
                        decImage.setVisibility(View.INVISIBLE);
                        decorationEntity.setState(1);
                    } else {
                        decorationEntity.setState(1);
                    }

                }
            }
            adapter.refresh(data);
            // A blue button marks a choice that can be applied. A gray one means the choice equals
            // the initial decoration.
            if (choosedDecorationId != initDecorationId) {
                exchangeButton.setBackgroundResource(R.drawable.bg_btn_download_blue);
            } else {
                exchangeButton.setBackgroundResource(R.drawable.bg_btn_download_gray);
            }
        }
    }
}
