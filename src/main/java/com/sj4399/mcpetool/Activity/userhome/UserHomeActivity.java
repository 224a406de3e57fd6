/*
 * Shows a user's home page: a header with the name, the avatar and a blurred copy of it, followed
 * by a pull-to-refresh list of that user's maps. onCreate runs checkOwner, initHeader, setupList
 * and loadMaps in that order, because each step reads fields that the step before it set. When the
 * viewer owns the page, a title-bar button opens a popup menu whose upload entry starts
 * CommitResourceActivity, and a result of 103 for request 2 triggers a reload. Pull-to-refresh
 * also reruns loadMaps, which switches between the map list and an empty-state panel.
 */
package com.sj4399.mcpetool.Activity.userhome;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Listener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sj4399.mcpetool.Activity.CommitResourceActivity;
import com.sj4399.mcpetool.Adapter.MapListAdapter2;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.ActivityUtils;
import com.sj4399.mcpetool.Util.DensityUtil;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.Util.ImageHelper;
import com.sj4399.mcpetool.Util.IntentUtil;
import com.sj4399.mcpetool.Util.JsonHelper;
import com.sj4399.mcpetool.Util.ParamSigner;
import com.sj4399.mcpetool.Util.TimeUtil;
import com.sj4399.mcpetool.Util.ToastUtil;
import com.sj4399.mcpetool.Util.database.MapItem;
import com.sj4399.mcpetool.api.ResourceApi;
import com.sj4399.mcpetool.base.BaseActivity;
import com.sj4399.mcpetool.io.WorldListItem;
import com.sj4399.mcpetool.uikit.CircleImageView;
import com.sj4399.mcpetool.usercenter.UserManager;
import com.sj4399.mcpetool.usercenter.model.UserInfoModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人主页
 */
public class UserHomeActivity extends BaseActivity {

    /**
     * The header view is added to this list's inner ListView, so each map row sits one position
     * below its index in the adapter.
     */
    @Bind(R.id.prl_list) PullToRefreshListView mListView;
    /**
     * Replaced by each successful loadMaps parse, and cleared before the reload that follows an
     * upload.
     */
    List<MapItem> mapItems = new ArrayList<MapItem>();
    private List<WorldListItem> worldItems = new ArrayList<>();

    MapListAdapter2 adapter;

    /**
     * These "" defaults are overwritten in checkOwner, and a missing intent extra turns them into
     * null.
     */
    private String userId="";
    private String author="";
    /**
     * Set once in checkOwner and read by initHeader and by the all-uploads link, so it must be
     * settled before those run.
     */
    private boolean isMine=false;


    LayoutInflater inflater;
    /**
     * header
     */
    LinearLayout mapTitleLayout;
    LinearLayout noResourceLayout;
    TextView notUploadText;
    Button tryUploadButton;


    private void checkOwner(){
        userId = getIntent().getStringExtra("userId");
        author = getIntent().getStringExtra("author");
        UserInfoModel currentUser = UserManager.getInstance().getUserInfo();
        // A signed-out viewer (no user info) or a different id makes the page someone else's; only
        // a matching id adds the menu button.
        if (currentUser != null && currentUser.getUserId().equals(userId)) {
            isMine = true;
            addTopMenuButton();
            ActivityUtils.onOwnHomeOpened(this);
        } else {
            ActivityUtils.onOtherHomeOpened(this);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarTitle("个人主页");
        // Must come before initHeader, which reads isMine, author and userId.
        checkOwner();
        initHeader();
        // Must come before loadMaps, whose success callback writes to the adapter.
        setupList();
        loadMaps(userId);
    }

    private void loadMaps(String userId) {
        final String time = TimeUtil.getTimestamp();
        // A LinkedHashMap keeps insertion order, so the signer sees userId and then time; the same
        // time string is sent with the request.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("userId", userId);
        map.put("time", time);
        String sign = ParamSigner.sign(map);
        ResourceApi.getUserHome(userId, time, sign, new Listener<JSONObject>() {
            @Override
            public void onError(NetroidError nError) {
                // On a network error the base handler runs, the refresh ends, a toast says so and the
                // list keeps its contents.
                super.onError(nError);
                mListView.onRefreshComplete();
                ToastUtil.show(R.string.error_network);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                JsonHelper json = new JsonHelper(jsonObject);
                try {
                    if (json.isSuccess()) {
                        mapItems = json.parseList(json.getJsonArray("map"), worldItems);
                        adapter.setItems(mapItems);
                        // Example: an empty "map" array hides the title row, shows the empty-state
                        // panel with its try-upload button and removes the dividers; three maps
                        // show the title row with 2 dp dividers.
                        if (mapItems.size() == 0) {
                            mapTitleLayout.setVisibility(View.GONE);
                            noResourceLayout.setVisibility(View.VISIBLE);
                            mListView.getRefreshableView().setDividerHeight(0);
                            tryUploadButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openCommitResource();
                                }
                            });
                        }else{
                            mapTitleLayout.setVisibility(View.VISIBLE);
                            noResourceLayout.setVisibility(View.GONE);
                            mListView.getRefreshableView().setDividerHeight(DensityUtil.dip2px(UserHomeActivity.this,2));
                        }
                        mListView.onRefreshComplete();
                    } else {
                        // A reply that is not a success only ends the refresh, and the list keeps
                        // what it showed.
                        mListView.onRefreshComplete();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The parse error is shown only during a pull-to-refresh; on the first load it
                    // is just logged.
                    if (mListView.isRefreshing()) {
                        mListView.onRefreshComplete();
                        ToastUtil.show(R.string.error_network);
                    }
                }
            }
        });
    }

    private void addTopMenuButton(){
        LinearLayout titleBar = (LinearLayout ) findViewById(R.id.ll_titlebar_actions);
        ImageView iv1 = new ImageView(this);
        iv1.setImageResource(R.drawable.top_manu);
        // The explicit 27 dp width and height below replace the wrap and match sizes given to the
        // constructor, and 13 dp margins pad each side.
        LinearLayout.LayoutParams paramsImg = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        paramsImg.width = DensityUtil.dip2px(this, 27);
        paramsImg.height = DensityUtil.dip2px(this,27);
        paramsImg.setMargins(DensityUtil.dip2px(this, 13), 0, DensityUtil.dip2px(this,13),0);
        iv1.setLayoutParams(paramsImg);
        LinearLayout.LayoutParams paramsWrap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout ll1 = new LinearLayout(this);
        ll1.setLayoutParams(paramsWrap);
        ll1.setBackgroundResource(R.drawable.action_btn_selector);
        // The whole wrapper is the touch target, so the selector background highlights it and the
        // popup is anchored to it.
        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topMenu(v);
            }
        });

        ll1.setGravity(Gravity.CENTER);
        ll1.addView(iv1);

        titleBar.addView(ll1);
    }

    private void openCommitResource(){
        // Request code 2 is the one that onActivityResult checks.
        IntentUtil.startActivityForResult(this, CommitResourceActivity.class, null, 2);
    }

    private void setupList() {
        mListView.getRefreshableView().setDividerHeight(0);
        adapter = new MapListAdapter2(this);
        adapter.setUserHomeMode(true);
        mListView.setAdapter(adapter);
        mListView.getRefreshableView().setBackgroundColor(getResources().getColor(R.color.background_color));
        // A pull reruns loadMaps for the same user, and that call's callbacks end the refresh.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                mListView.isRefreshing();
                loadMaps(userId);
            }
        });
    }

    private void initHeader(){
        inflater = LayoutInflater.from(this);
        View userHomeHeaderView = inflater.inflate(R.layout.list_item_userhome_header, null);
        TextView tvCheckAllUpload = (TextView)userHomeHeaderView.findViewById(R.id.tv_userhome_click_allmap);
        final CircleImageView usericon = (CircleImageView) userHomeHeaderView.findViewById(R.id.img_usericon);
        usericon.setDefaultImageResId(R.drawable.icon_default_portrait);
        final ImageView userIconBlur = (ImageView) userHomeHeaderView.findViewById(R.id.img_usericon_background); //模糊背景
        final TextView username = (TextView) userHomeHeaderView.findViewById(R.id.tv_userhome_username);
        TextView uploadTitle = (TextView)userHomeHeaderView.findViewById(R.id.tv_userhome_heade_meupload);

        if(!isMine){
            uploadTitle.setText(R.string.theirs_upload);
        }else{
            uploadTitle.setText(R.string.mine_upload);
        }
        //地图部分头部view
        mapTitleLayout = (LinearLayout)userHomeHeaderView.findViewById(R.id.ll_userhome_map_title);
        //无地图部分view
        noResourceLayout = (LinearLayout)userHomeHeaderView.findViewById(R.id.ll_userhome_no_resource);
        notUploadText = (TextView)userHomeHeaderView.findViewById(R.id.tv_userhome_not_upload);
        tryUploadButton = (Button)userHomeHeaderView.findViewById(R.id.btn_userhome_try_upload);

        username.setText(author);
        //设置头像
        final String portrait = FormatUtil.getMiddleImageUrl(userId);
        // The circle view loads the avatar itself; the request below fetches the same URL only to
        // build the blurred background.
        usericon.setImageUrl(portrait, ImageHelper.getImageLoader());
        ImageHelper.getImageLoader().get(portrait, new com.duowan.mobile.netroid.toolbox.ImageLoader.ImageListener() {
            @Override
            public void onError(NetroidError error) {

            }

            @Override
            public void onResponse(com.duowan.mobile.netroid.toolbox.ImageLoader.ImageContainer response, boolean isImmediate) {
                // The default portrait is decoded first and kept when the response carries no
                // bitmap, so a null photo falls back to it.
                Bitmap bitmap = BitmapFactory.decodeResource(UserHomeActivity.this.getResources(),
                        R.drawable.icon_default_portrait);
                Bitmap photo = response.getBitmap();
                if (photo != null) {
                    bitmap = photo;
                }
                try {
                    // Blurred with a value of 50; if blurring throws, the unblurred bitmap is
                    // shown instead.
                    bitmap = com.sj4399.comm.library.utils.transform.BlurTransform.blur(bitmap, 50);
                } catch (Exception e) {

                }
                userIconBlur.setImageBitmap(bitmap); //背景
            }
        },0,0);

        // Added as a non-selectable header with no data object, so tapping it is not treated as an
        // item click.
        mListView.getRefreshableView().addHeaderView(userHomeHeaderView, null, false);
        tvCheckAllUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putString("userId", userId);
                b.putBoolean("isMine",isMine);
                // These extras match the keys AllUploadActitity reads: userId and isMine.
                IntentUtil.startActivity(UserHomeActivity.this,AllUploadActitity.class,b);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 2:
                // Only request 2 with result 103 reloads; the old parsed list is cleared first,
                // and then the maps are loaded again.
                if(resultCode==103){
                    mapItems.clear();
                    loadMaps(userId);
                }
        }
    }

    private void topMenu(View parentView){
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.user_home_top_menu, null);
        // A focusable popup of 160 by 81 dp; a new one is built on each tap of the menu button.
        final PopupWindow popupWindow =  new PopupWindow(contentView,
                DensityUtil.dip2px(this, 160),
                DensityUtil.dip2px(this, 81),
                true);
        popupWindow.setTouchable(true);
        // An empty background drawable lets touches outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置好参数之后再show
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        int xoff;
        int yoff;



        int[] location = new int[2];
        // Screen coordinates of the title-bar button's top-left corner, which serve as the popup's
        // anchor point.
        parentView.getLocationOnScreen(location);
        xoff = location[0];
        yoff = location[1];

        // No gravity takes the offsets from the top-left. x = buttonLeft − 160dp + 100dp puts the
        // popup's left edge 60dp left of the button, and its top is level with the button's top.
        popupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY, xoff-popupWindow.getWidth()+ DensityUtil.dip2px(this, 100), yoff);

        Button btnUpload = (Button)contentView.findViewById(R.id.btn_userhome_upload);
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCommitResource();
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                // The popup is dismissed after the upload screen is started and its slide-in
                // transition is set.
                popupWindow.dismiss();
            }
        });

    }

}
