/*
 * Shows one skin passed in through the intent as a serialized SkinsItem plus its bitmap, and lets
 * the user collect or uncollect it and apply it. onCreate reads both extras, opens the skincollect
 * database to learn whether the skin is already collected, then initViews sets the apply and
 * favorite button states, wires the listeners and renders four preview angles from the bitmap.
 * Favorite clicks go through the inner FavoriteClickListener, which opens its own database
 * connection on each click; close and apply clicks go to buttonClickListener. Pressing back
 * returns result code 101 so the calling page can refresh its list.
 */
package com.sj4399.mcpetool.Activity.skins;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.AppliedSkinStore;
import com.sj4399.mcpetool.Util.database.SkinCollectDb;
import com.sj4399.mcpetool.api.FavoriteManager;
import com.sj4399.mcpetool.model.SkinsItem;

import java.io.InvalidObjectException;

/**
 * 皮肤详情页，可以对该皮肤进行收藏或者应用
 */
public class SkinsDetailActivity extends Activity {
	private TextView titleView, authorView;
	private Button closeButton, favoriteButton, applyButton;
	private ImageView previewImage1, previewImage2, previewImage3, previewImage4;
	/**
	 * Read from the database once in onCreate; the favorite listener receives a copy of this value
	 * and tracks later toggles on its own.
	 */
	private boolean collected = false; // 是否被收藏
	/**
	 * Set by updateApplyState to mirror whether this skin's id equals the stored applied skin id.
	 */
	boolean applied= false;// 是否已经选中
	SkinsItem skin;
	Bitmap skinBitmap;
	private SkinCollectDb collectDatabase;

	// 监听Activity相关按键的点击事件
	private View.OnClickListener buttonClickListener = new SkinsDetailButtonListener(this);
	
	
	/**
	 * 根据当前应用的皮肤更新应用按钮状态
	 */
	final void updateApplyState() {
		// Needs skin and applyButton to be set, so it can only run after onCreate has read the
		// extra and initViews has looked up the views.
		if (AppliedSkinStore.getAppliedSkinId().equals(skin.getId())) {
			applyButton.setText("已应用");
			applyButton.setBackgroundResource(R.drawable.btn_gray_normal);
			applied = true;
		} else {
			applyButton.setBackgroundResource(R.drawable.btn_green_normal);
			applied = false;
		}
	}

	@Override
	public void onBackPressed() {
		// 把执行后的结果返回给上一个页面，使收藏页面的收藏列表随之更新
		setResult(101);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Everything after this needs the intent extras: a missing skin extra leaves skin null,
		// and an id that is not a decimal integer makes Integer.parseInt throw before any view is
		// set up.
		setContentView(R.layout.activity_skins_detail);
		// 获得收藏SkinsItem对象
		skin = (SkinsItem) getIntent().getSerializableExtra("extra_skin_object");
		// 获得Bitmap对象
		skinBitmap = getIntent().getParcelableExtra("extra_skin_bitmap");
		// 实例化数据库
		collectDatabase = new SkinCollectDb(this, "skincollect");
		// 日志输出皮肤id
		Log.i("skincollect", skin.getId());
		// 判断是否已收藏
		collected = collectDatabase.isCollected(Integer.parseInt(skin.getId()));
		// 初始化界面
		initViews();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.tv_skins_detail_title);
		authorView = (TextView) findViewById(R.id.tv_skins_detail_author);
		favoriteButton = (Button) findViewById(R.id.btn_skins_detail_favorite);
		closeButton = (Button) findViewById(R.id.btn_skins_detail_close);
		applyButton = (Button) findViewById(R.id.btn_skins_detail_apply);
		previewImage1 = (ImageView) findViewById(R.id.btn_skins_detail_img1);
		previewImage2 = (ImageView) findViewById(R.id.btn_skins_detail_img2);
		previewImage3 = (ImageView) findViewById(R.id.btn_skins_detail_img3);
		previewImage4 = (ImageView) findViewById(R.id.btn_skins_detail_img4);
		// init apply state
		updateApplyState();
		// 初始化监听器
		View.OnClickListener favoriteClickListener = new FavoriteClickListener(SkinsDetailActivity.this, collected, skin, favoriteButton);
		// 显示收藏按钮状态
		if (collected) {
			favoriteButton.setText(getString(R.string.collect_cancle));
			favoriteButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_maincolor_normal));
		} else {
			favoriteButton.setText(getString(R.string.collect));
			favoriteButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_orange_normal));
		}
		// The favorite button gets its own listener holding the collected state, while close and
		// apply share buttonClickListener.
		favoriteButton.setOnClickListener(favoriteClickListener);
		closeButton.setOnClickListener(buttonClickListener);
		applyButton.setOnClickListener(buttonClickListener);
        // 显示皮肤标题
		titleView.setText(skin.getTitle());
		//皮肤作者名字
		if (!TextUtils.isEmpty(skin.getAuthor().trim())) {
			// The author line shows only when the name is non-blank after trimming; a
			// whitespace-only name hides the view with GONE so it takes no space.
			authorView.setText("作者:" + skin.getAuthor());
			authorView.setVisibility(View.VISIBLE);
			
		}else{
			authorView.setVisibility(View.GONE);
		}
	
		//显示四张预览图
		try {
			// Front, back, left and right previews come from the same bitmap; if the splitter
			// throws InvalidObjectException the trace is printed and any preview not yet set stays
			// empty.
			com.sj4399.mcpetool.Util.skin.SkinPartSplitter skinHelper = new com.sj4399.mcpetool.Util.skin.SkinPartSplitter("a", skinBitmap);
			com.sj4399.mcpetool.Util.skin.SkinPartSplitter.setImage( previewImage1, skinHelper.renderFront(true));
			com.sj4399.mcpetool.Util.skin.SkinPartSplitter.setImage(previewImage2, skinHelper.renderBack(true));
			com.sj4399.mcpetool.Util.skin.SkinPartSplitter.setImage(previewImage3, skinHelper.renderLeft(true));
			com.sj4399.mcpetool.Util.skin.SkinPartSplitter.setImage( previewImage4, skinHelper.renderRight(true));
		} catch (InvalidObjectException e) {
			e.printStackTrace();
		}
		
    
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the connection opened in onCreate; the listener's per-click connections are
		// closed in its own onClick.
		collectDatabase.close();
	}

	// 实现收藏接口
	private class FavoriteClickListener implements View.OnClickListener {

		private boolean collected;
		private Context context;
		private SkinsItem skin;
		private Button button;

		/**
		 * From construction on, this.collected, not the activity's field, decides whether a click
		 * adds or deletes.
		 */
		private FavoriteClickListener(Context context, boolean collected, SkinsItem skin, Button button) {
			this.collected = collected;
			this.context = context;
			this.skin = skin;
			this.button = button;
		}

		@Override
		public void onClick(View v) {
			// A fresh connection is opened per click and closed at the end, separate from the
			// activity's collectDatabase.
			SkinCollectDb collectDb = new SkinCollectDb(context, "skincollect");
			if (!collected) {
				// 添加收藏
				collectDb.add(skin);
				button.setText(context.getString(R.string.collect_cancle));
				// 添加收藏之后改变收藏按钮背景
				favoriteButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_maincolor_normal));
				collected = true;
				// Only adding notifies FavoriteManager with the skin id; removal just deletes the
				// row by its integer id.
				FavoriteManager.notifyCollected(skin.getId());
			} else {
				// 取消收藏
				collectDb.delete(Integer.parseInt(skin.getId()));
				button.setText(context.getString(R.string.collect));
				// 取消收藏之后改变收藏按钮背景
				favoriteButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_orange_normal));
				collected = false;
			}
			collectDb.close();
		}

	}

  
}
