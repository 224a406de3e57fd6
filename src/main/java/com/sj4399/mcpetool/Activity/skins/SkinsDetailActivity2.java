/*
 * Shows the detail screen for one skin passed in the intent as a SkinsItem plus a bitmap. onCreate
 * restores the collected flag from CollectCache and sets up the title bar. It then renders four
 * views of the skin bitmap, builds a one-tab pager with the description, and binds the info rows
 * and the apply button. Pressing apply stores the id and bitmap in AppliedSkinStore, and the
 * button state always comes from comparing the stored applied id with this item's id.
 */
package com.sj4399.mcpetool.Activity.skins;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.sj4399.mcpetool.Adapter.TabPagerAdapter;
import com.sj4399.mcpetool.Fragment.FirstFragment;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.AppliedSkinStore;
import com.sj4399.mcpetool.Util.skin.SkinPartSplitter;
import com.sj4399.mcpetool.base.BaseDetailActivity;
import com.sj4399.mcpetool.api.CollectCache;
import com.sj4399.mcpetool.model.SkinsItem;

import java.io.InvalidObjectException;
import java.util.ArrayList;

public class SkinsDetailActivity2 extends BaseDetailActivity {
    private final static String TAG = SkinsDetailActivity2.class.getSimpleName();
    /**
     * Set only by updateApplyButton, and reflects whether the stored applied id equals this skin's
     * id.
     */
    private boolean applied = false;
    private final String pageType = "2";

    private SkinsItem skinItem;
    private Bitmap skinBitmap;
    private ImageView skinImage1;
    private ImageView skinImage2;
    private ImageView skinImage3;
    private ImageView skinImage4;

    private void loadCollectState() {
        if (skinItem != null) {
            // The key joins title and id, so a title "Knight" with id "42" looks up "Knight42".
            // The item's own collect value is kept when no entry exists.
            String key = skinItem.getTitle() + skinItem.getId();
            if (CollectCache.collectedStates.containsKey(key)) {
                skinItem.setCollect(CollectCache.collectedStates.get(key));
            }
        }
    }

    private void setupViewPager() {
        ArrayList<Fragment> tabs = new ArrayList<>();
        Fragment descriptionFragment = new FirstFragment();

        // The description is added to the base class's pendingArgs bundle, which becomes the first
        // tab's arguments.
        pendingArgs.putString("description", skinItem.getDescription());
        descriptionFragment.setArguments(pendingArgs);
        tabs.add(descriptionFragment);

        adapter = new TabPagerAdapter(getSupportFragmentManager(), tabs, 3);
        viewPager.setAdapter(adapter);
        tabIndicator.setViewPager(viewPager);
    }

    private void bindSkinInfo() {
        getResSizeImage().setImageDrawable(getResources().getDrawable(R.drawable.ic_video_time));

        setSecondLineVisible(false);
        setThirdLineVisible(false);
        setDetailTitle(skinItem.getTitle());
        setSkinLayoutParams();
        // An empty author string is shown as a fixed label instead.
        if (skinItem.getAuthor().equals("")) {
            setAuthor("互联网");
        } else {
            setAuthor(skinItem.getAuthor());
        }
        // The first 10 characters of the modify time fill the size slot, shown with a time icon. A
        // shorter string throws StringIndexOutOfBoundsException.
        setResSize(skinItem.getModify_time().substring(0, 10));
        setDownloadCountText(skinItem.getUsage_amount(), TAG);
        getDownloadButton().setText("应用");
        getDownloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When this skin is already applied, the click only refreshes the button.
                if (!applied) {
                    AppliedSkinStore.saveAppliedSkin(skinItem.getId(), skinBitmap);
                }
                updateApplyButton();
            }
        });
        updateApplyButton();
    }

    private void updateApplyButton() {
        // On a match the button turns gray with the applied label. Otherwise only the background
        // and flag are reset.
        if (AppliedSkinStore.getAppliedSkinId().equals(skinItem.getId())) {
            getDownloadButton().setText("已应用");
            getDownloadButton().setBackgroundResource(R.drawable.btn_gray_normal);
            applied = true;
        } else {
            getDownloadButton().setBackgroundResource(R.drawable.button_bg);
            applied = false;
        }
    }

    private void initSkinImages() {
        skinImage1 = (ImageView) findViewById(R.id.btn_skins_detail_img1);
        skinImage2 = (ImageView) findViewById(R.id.btn_skins_detail_img2);
        skinImage3 = (ImageView) findViewById(R.id.btn_skins_detail_img3);
        skinImage4 = (ImageView) findViewById(R.id.btn_skins_detail_img4);
        try {
            // All four views are rendered from skinBitmap with the same true flag. An
            // InvalidObjectException is printed and leaves the images unset.
            SkinPartSplitter skinPartSplitter = new SkinPartSplitter("a", skinBitmap);
            SkinPartSplitter.setImage(skinImage1, skinPartSplitter.renderFront(true));
            SkinPartSplitter.setImage(skinImage2, skinPartSplitter.renderBack(true));
            SkinPartSplitter.setImage(skinImage3, skinPartSplitter.renderLeft(true));
            SkinPartSplitter.setImage(skinImage4, skinPartSplitter.renderRight(true));
        } catch (InvalidObjectException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.include_skin_detail_slider;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras must be present, because skinItem is used below without a null check.
        skinItem = (SkinsItem) getIntent().getSerializableExtra("extra_skin_object");
        loadCollectState();
        mTitleBar.setCollectInfo(pageType, String.valueOf(skinItem.getId()), skinItem.isCollect(), skinItem);

        skinBitmap = getIntent().getParcelableExtra("extra_skin_bitmap");

        setDetailTitle(skinItem.getTitle());
        // Runs after the bitmap extra is read, because the splitter renders from skinBitmap.
        // bindSkinInfo comes last and sets the apply button's initial state.
        initSkinImages();
        setupViewPager();
        bindSkinInfo();
    }
}
