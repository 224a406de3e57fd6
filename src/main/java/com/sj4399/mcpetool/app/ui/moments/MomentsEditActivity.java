/*
 * Screen for composing and publishing a moment: text with emoji, up to nine photos, @-mentioned
 * friends, or a card for a shared resource passed in through the extras. initViewAndData relies on
 * shareEntity and type having been read from the extras, then sets up the gallery, the share card,
 * the emoji pager, the input filter and the click handlers. Photos come back through the
 * GalleryFinal callback into photoInfoList. showGridContent copies that list, plus an add tile,
 * into photoWithDefautInfoList for the grid adapter. RxBus events remove photos and replace the
 * mention list. The publish menu item validates the input, maps type to a posting call on the
 * presenter, and the presenter answers through postSuccess or postFail.
 */
package com.sj4399.mcpetool.app.ui.moments;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.comm.library.widgets.grid.GridAdapter;
import com.sj4399.comm.library.widgets.grid.NestedGridView;
import com.sj4399.libs.widget.galleryfinal.GalleryFinal;
import com.sj4399.libs.widget.galleryfinal.ThemeConfig;
import com.sj4399.libs.widget.galleryfinal.CoreConfig;
import com.sj4399.libs.widget.galleryfinal.FunctionConfig;
import com.sj4399.libs.widget.galleryfinal.model.PhotoInfo;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.ui.submission.ImagePreviewActivity;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.ResourceExporter;
import com.sj4399.mcpetool.app.vp.presenter.IMomentsEditPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.MomentsEditPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.IMomentsEditView;
import com.sj4399.mcpetool.app.widget.chat.OnOperationListener;
import com.sj4399.mcpetool.app.widget.chat.adapter.GBFaceCategroyAdapter;
import com.sj4399.mcpetool.app.widget.chat.bean.ChatEmoji;
import com.sj4399.mcpetool.app.widget.chat.bean.Faceicon;
import com.sj4399.mcpetool.app.widget.chat.emoji.EmojiHelper;
import com.sj4399.mcpetool.app.widget.contactview.ContactItemEntity;
import com.sj4399.mcpetool.app.widget.emojicon.EmojiconEditText;
import com.sj4399.mcpetool.app.widget.emojicon.EmojiconTextView;
import com.sj4399.mcpetool.core.auth.ContentFilter;
import com.sj4399.mcpetool.core.gallery.GalleryGlideImageLoader;
import com.sj4399.mcpetool.core.gallery.listener.GlidePauseOnScrollListener;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderOptions;
import com.sj4399.mcpetool.data.source.entities.MomentsPostEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.events.ContactsEvent;
import com.sj4399.mcpetool.events.PhotoSelectEvent;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Action1;

public class MomentsEditActivity extends BaseActivity implements View.OnLayoutChangeListener, IMomentsEditView {

    /**
     * 相机权限请求码
     */
    private static final int CAMARA_PERMISSION_REQUEST_CODE = 100;
    private static final String TAG = "MomentsEditActivity";
    private static final int REQUEST_CODE_GALLERY = 1002;
    private static final int REQUEST_CODE_CAMERA = 1003;
    /**
     * Caps the gallery's multi-select count and also decides when the add tile disappears from the
     * grid: once nine photos are chosen, no tile is added.
     */
    private static final int DEFAULT_MULTI_SCREENS = 9;

    @Bind(R.id.btn_moments_edit_choose_images)
    Button chooseBtn;
    @Bind(R.id.btn_moments_edit_at)
    Button atBtn;
    @Bind(R.id.ngv_moments_edit_images)
    NestedGridView imagesGridView;

    @Bind(R.id.tg_moments_edit_smile)
    ToggleButton mSmileBtn;
    @Bind(R.id.tv_moments_edit_content)
    EmojiconEditText editText;
    @Bind(R.id.tv_moments_at)
    TextView  atTextView;
    @Bind(R.id.moments_edit_emoji_view_pager)
    ViewPager emojiViewPager;
    @Bind(R.id.content_resource_share)
    LinearLayout shareContent;
    @Bind(R.id.img_reource_share_icon)
    ImageView shareIcon;
    @Bind(R.id.img_reource_share_skin_icon)
    ImageView shareSkinIcon;
    @Bind(R.id.tv_resource_share_title)
    TextView shareTitle;
    @Bind(R.id.tv_resource_share_type)
    TextView shareTypeTitle;
    @Bind(R.id.tv_resource_share_content)
    EmojiconTextView shareDescription;
    @Bind(R.id.moments_edit_root_view)
    RelativeLayout momentsRootView;
    /**
     * Passed to GBFaceCategroyAdapter to pick the emoji face layout for the pager.
     */
    public static  final  int LAYOUT_TYPE_FACE =1;

    private InputMethodManager imm;
    // 相机权限
    private final String[] permissions = new String[] {Manifest.permission.CAMERA};
    /**
     * Null for a plain moment. When set, the share card is shown, the image picker button is
     * hidden, and the text is prefilled from its content.
     */
    private MomentsPostEntity shareEntity;
    /**
     * Sentinel grid item whose photo path is "default". The grid adapter recognises it by that
     * path, and the click listener recognises it by equals.
     */
    protected  PhotoInfo defaultPhotoAddBtn;
    /**
     * The photos actually chosen, without the add tile. This list is what gets previewed, seeded
     * into the gallery and posted.
     */
    private ArrayList<PhotoInfo> photoInfoList = new ArrayList<>();
    // 显示的九宫格item，包括默认添加按钮（添加按钮在队尾）
    private ArrayList<PhotoInfo> photoWithDefautInfoList = new ArrayList<>();

    private IMomentsEditPresenter mPresenter;
    private  GBFaceCategroyAdapter viewPagerAdapter;
    /**
     * Starts as "0" but is overwritten from the extras, becoming "" when that extra is absent. It
     * selects both the empty-content rule and the posting branch in onOptionsItemSelected.
     */
    private  String type="0";
    /**
     * Replaced as a whole by each ContactsEvent. It is handed to the friends list so that screen
     * receives the current choices.
     */
    private List<ContactItemEntity> remindList=new ArrayList<>();
    /**
     * Set in initViewAndData to one third of the display height. A layout shrinking by more than
     * this is treated as the soft keyboard opening.
     */
    private int keyHeight=0; //软件盘弹起后所占高度阀值
    protected static final int COLUMN = 3;
    @Override
    protected void initToolBar() {
        setTitle("发布动态");
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        shareEntity = (MomentsPostEntity) extras.getSerializable("extra_resource_share");
        type = extras.getString("extra_moments_type","");
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_moments_edit;
    }

    @Override
    protected View getLoadingTargetView() {
        return ButterKnife.findById(this, R.id.loading_view);
    }

    @Override
    protected void initViewAndData() {
     // The add tile must exist before showGridContent can run, because it is appended from here.
     defaultPhotoAddBtn = new PhotoInfo();
     defaultPhotoAddBtn.setPhotoPath("default");
        mPresenter = new MomentsEditPresenterImpl(this);
        // onLayoutChange uses the root view's bottom edge to detect the keyboard and close the
        // emoji panel.
        momentsRootView.addOnLayoutChangeListener(this);
        Display display = getWindowManager().getDefaultDisplay();
        // For example, on a display 1920 px tall, keyHeight is 640, so only a drop in the root
        // view's bottom edge of more than 640 px counts.
        keyHeight=display.getHeight()/3;
        initGalleryFinal();
        initShareContent();
        viewPagerAdapter= new GBFaceCategroyAdapter(getSupportFragmentManager(),LAYOUT_TYPE_FACE);
        // Only selectedEmoji and selectedBackSpace change the text. The other callbacks do
        // nothing, and send reports success without acting.
        viewPagerAdapter.setOnOperationListener(new  OnOperationListener() {
            @Override
            public boolean send(String content) {

                return true;

            } // 发送消息，处理自己的业务

            @Override
            public void selectedEmoji(ChatEmoji emoji) {
                int index = editText.getSelectionStart();//获取光标所在位置
                // With the cursor at the end, or with no valid cursor, the emoji is appended. With
                // a selection, it replaces the selected range. Otherwise it is inserted at the
                // cursor. For example, in "abc" with the cursor at 1, the result is "a😀bc".
                if (index < 0 || index >= editText.getEditableText().length()) {
                    editText.append(emoji.getText());

                } else {
                    if (editText.hasSelection()) {
                        editText.getEditableText().replace(index,
                                editText.getSelectionEnd(), emoji.getText());

                    } else {
                        editText.getEditableText().insert(index, emoji.getText());
                    }
                }

            } // 选择表情
            @Override
            public void selectedFace(Faceicon emoji) {

            } // 选择组合表情
            @Override
            public void selectedFunction(int index) {



            }// 选择其他功能

            @Override
            public void selectedBackSpace(ChatEmoji backSpace) {
                EmojiHelper.deleteEmoji(editText);
            }

            @Override
            public void selectedImages(List<String> list) {

            }
        });
        emojiViewPager.setAdapter(viewPagerAdapter);
        // Opens the friends list with the current mentions. The chosen contacts come back through
        // the ContactsEvent subscription in initRxBus.
        ClickThrottle.throttleClick(atBtn, new Action1() {
            @Override
            public void call(Object o) {
                AppNavigator.openFriendsList(MomentsEditActivity.this,true,remindList, 1);
            }
        });
        ClickThrottle.throttleClick(chooseBtn, new Action1() {
            @Override
            public void call(Object M) {

                addPhotos();


            }
        });

        // Checking the toggle shows the emoji pager and hides the keyboard. Unchecking it hides
        // the pager and refocuses the field with the keyboard, so the two never compete for space.
        ClickThrottle.throttleClick(mSmileBtn, new Action1() {
                @Override
                public void call(Object o) {
                    if (mSmileBtn.isChecked()) {
                        emojiViewPager.setVisibility(View.VISIBLE);
                        hideSoftInput();

                    } else {

                        emojiViewPager.setVisibility(View.GONE);
                        editText.requestFocus();
                        showSoftInput();

                    }
                }
            });

        // A resource share starts with its content as editable text.
        if(shareEntity!=null){
            // 游戏资源
            //动态内容自动填充游戏资源简述
            editText.setText(shareEntity.getContent());
        }
        // Rejects an inserted chunk as a whole if ContentFilter changes it in any way. Returning
        // "" drops the insertion, and null keeps it as typed. This applies to each insertion,
        // including typing, pasting, emoji and setText calls made after the filter is set.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String str = source.toString();
                if (str.equals(ContentFilter.getInstance().filter(str))) {
                    return null;
                } else {
                    return "";
                }
            }
        };
        // setFilters replaces the field's whole filter array, so this content filter becomes the
        // only one on editText.
        editText.setFilters(new InputFilter[]{filter});
    }

    private void initShareContent() {
        if(null != shareEntity){


            shareContent.setVisibility(View.VISIBLE);
            String iconUrl = shareEntity.getIcon();
            // Share type "7" shows the icon through the skin loader and hides the normal icon.
            // Every other type shows the normal icon, or hides both icons when the URL is null or
            // empty.
            if(shareEntity.getShareType().equals("7")){
                ImageLoaderFactory.create(this).loadSkinImage(shareSkinIcon,iconUrl);
                shareIcon.setVisibility(View.GONE);
            }else {
                shareSkinIcon.setVisibility(View.GONE);
                if(iconUrl!=null&&!iconUrl.isEmpty()){
                    ImageLoaderFactory.create(this).loadImage(shareIcon,iconUrl);
                }else{
                    shareIcon.setVisibility(View.GONE);
                }
            }

            shareTitle.setText(shareEntity.getTitle());
            // Trims the description and cuts it to 50 characters. Because this writes back into
            // shareEntity, the entity later passed to the presenter carries the shortened text.
            // For example, an 80-character description becomes its first 50 characters.
            if(shareEntity.getDescription().trim().length()>50){
                shareEntity.setDescription(shareEntity.getDescription().trim().substring(0,50));
            }

            shareDescription.setText( shareEntity.getDescription().trim());
            // A shared resource moment carries no photos, so the picker button is hidden.
            chooseBtn.setVisibility(View.GONE);

        }

    }

    /**
     * Callback shared by gallery and camera picks. A gallery result replaces photoInfoList, which
     * newConfig seeded as the gallery's current selection. A camera result is appended to the
     * photos already chosen.
     */
    private GalleryFinal.OnHanlderResultCallback mRequestCallback = new GalleryFinal.OnHanlderResultCallback() {

        @Override
        public void onHanlderSuccess(int i, List<PhotoInfo> list) {
            // 1003 is REQUEST_CODE_CAMERA, so only gallery results clear the list first.
            if (i != 1003) {
                photoInfoList.clear();
            }
            photoInfoList.addAll(list);
            showGridContent();
        }

        @Override
        public void onHanlderFailure(int i, String s) {
            Logger.debug(TAG, s);
        }
    };
    /**
     * Built fresh on each use so setSelected sees the current photoInfoList. It sets a nine-photo
     * limit, turns off the in-gallery camera and uses an 80 by 80 crop size.
     */
    private FunctionConfig newConfig(){
        return   new FunctionConfig.Builder()
                .setMutiSelectMaxSize(DEFAULT_MULTI_SCREENS)
                .setSelected(photoInfoList)
                .setEnableCamera(false)
                .setCropWidth(80)
                .setCropHeight(80)
                .build();
    }
    /**
     * Shows a chooser dialog for camera, gallery or dismiss. The config is built once, when the
     * dialog opens, and shared by both choices.
     */
    private  void addPhotos()
    {
        final FunctionConfig photoConfig = newConfig();
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Holo_Dialog_NoActionBar);
        dialog.setContentView(R.layout.mc4399_dialog_add_picture);
        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {

                    case R.id.tv_dialog_camera:
                        // From API 23, the camera needs a runtime grant. When it is missing,
                        // permission is requested and the camera opens later from
                        // onRequestPermissionsResult with a freshly built config.
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (checkSelfPermission(permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(permissions, CAMARA_PERMISSION_REQUEST_CODE);
                            } else {
                                openCamera(photoConfig);
                            }
                        } else {
                            openCamera(photoConfig);
                        }
                        break;

                    case R.id.tv_dialog_picture:
                        openGallery(photoConfig);
                        break;

                    default:
                        break;
                }
                // Runs for all three buttons, including dismiss, so the dialog closes after any
                // choice.
                dialog.cancel();
            }
        };

        dialog.findViewById(R.id.tv_dialog_camera).setOnClickListener(clickListener);
        dialog.findViewById(R.id.tv_dialog_picture).setOnClickListener(clickListener);
        dialog.findViewById(R.id.tv_dialog_dismiss).setOnClickListener(clickListener);
        dialog.show();
    }
    private void openGallery(FunctionConfig photoConfig) {
        GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, photoConfig, mRequestCallback);
    }
    private void openCamera(FunctionConfig photoConfig) {
        GalleryFinal.openCamera(REQUEST_CODE_CAMERA, photoConfig, mRequestCallback);
    }
    /**
     * 采用默认的九宫格图片，宽度边长、圆角及间隔可左右调整
     */
    protected void initGalleryFinal() {
        //获取主题
        ThemeConfig themeConfig = ThemeConfig.CYAN;
        //获取配置
        FunctionConfig galleryFinalConfig = new FunctionConfig.Builder()
                .setMutiSelectMaxSize(DEFAULT_MULTI_SCREENS)// 选择图片数量
                .build();

        //设置GlideLoader
        GalleryGlideImageLoader imageLoader = new GalleryGlideImageLoader();
        GlidePauseOnScrollListener listener = new GlidePauseOnScrollListener(false, true);
        //配置功能
        CoreConfig.Builder galleryFinalBuilder
                = new CoreConfig.Builder(this, imageLoader, themeConfig)
                .setPauseOnScrollListener(listener)
                .setFunctionConfig(galleryFinalConfig);

        //配置完成后进行初始化
        GalleryFinal.init(galleryFinalBuilder.build());
        //计算每个格子的宽度
        int gapBetweenGrid = DensityUtils.dp2px(this, 15.0F);
        int gapForHorizontalPadding = DensityUtils.dp2px(this, 15.0F);
        // Screen width minus one 15 dp gap and 80 dp, split over three columns. For example, with
        // a 1080 px screen, 45 px for 15 dp and 240 px for 80 dp, each cell is (1080 - 45 - 240) /
        // 3 = 265 px square.
        int itemWidth = (DensityUtils.getScreenWidth(this) - gapBetweenGrid - DensityUtils.dp2px(this, 80.0F)) / COLUMN;
        Logger.debug(TAG, "xxxxxxx size=" + itemWidth + ",width=" + DensityUtils.getScreenWidth(this));
        imagesAdapter.setSpacing(gapBetweenGrid, gapForHorizontalPadding);
        imagesAdapter.setSize(itemWidth, itemWidth);
        imagesAdapter.setExtraGap(COLUMN);
        //设置GridView
        imagesGridView.setAdapter(imagesAdapter);

        imagesGridView.setOnItemClickListener(new NestedGridView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position indexes the displayed list, which includes the add tile. Since the tile
                // is always last, a photo's position is the same in photoInfoList, and that list
                // is what the preview receives.
                PhotoInfo photoInfo = photoWithDefautInfoList.get(position);
                if (photoInfo != null && photoInfo.equals(defaultPhotoAddBtn)) {
                    // 点击默认添加按钮
                    addPhotos();
                } else {
                    // 查看图片
                    Intent intent = new Intent(MomentsEditActivity.this, ImagePreviewActivity.class);
                    intent.putExtra("photo_list", photoInfoList);
                    intent.putExtra("photo_position", position);
                    // 1002 equals REQUEST_CODE_GALLERY, the only index the PhotoSelectEvent
                    // handler acts on.
                    intent.putExtra("photo_type",1002);
                    intent.putExtra("photo_submission_type","1");
                    startActivity(intent);
                }
            }
        });


    }

    /**
     * 获取权限回调接口
     *
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull int[] grantResults) {
        // Only the camera request code is handled here. A denial shows a toast and leaves the
        // photos unchanged.
        if (requestCode == CAMARA_PERMISSION_REQUEST_CODE) {
            // An empty grantResults array, which can happen when the request is interrupted, is
            // treated as a denial.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                openCamera(newConfig());
            } else {
                ToastUtils.show(this, "您已拒绝了照相机权限, 请在设置中开启", true);
            }
        }
    }

    /**
     * 加载图片到gridView
     */
    protected GridAdapter<PhotoInfo> imagesAdapter = new GridAdapter<PhotoInfo>() {
        // Builds each cell fresh. The delete handler captures position and looks the item up
        // through getItem when clicked.
        @Override
        public View createView(LayoutInflater inflater, final int position) {
            RelativeLayout moment = (RelativeLayout) inflater.inflate(R.layout.mc4399_grid_moments_edit_images, null);
            ImageView itemImage = (ImageView)moment.findViewById(R.id.image_grid_item_moments_edit_images);
            final Button itemDeleteBtn =(Button) moment.findViewById(R.id.img_grid_img_delete);
            ClickThrottle.throttleClick(itemDeleteBtn, new Action1() {
                @Override
                public void call(Object o) {
                    // The contains check means removing the add tile, or an item no longer in the
                    // list, does nothing. A successful removal rebuilds the grid.
                    if (photoInfoList.contains(getItem(position))) {
                        photoInfoList.remove(getItem(position));
                        showGridContent();
                    }

                }
            });
            // The add tile shows the add icon with no delete button. Real photos are loaded from
            // their local path with the delete button visible.
            if (getItem(position).getPhotoPath().equals("default")) {
                ImageLoaderFactory.create(MomentsEditActivity.this).loadLocalImage(itemImage,R.drawable.icon_submission_add, null);
                itemDeleteBtn.setVisibility(View.GONE);
            } else {
                itemDeleteBtn.setVisibility(View.VISIBLE);
                new ImageLoaderOptions
                        .Builder()
                        .setCornerRadius(30.0F)
                        .build();
                ImageLoaderFactory.create(MomentsEditActivity.this).loadLocalCircleImage(itemImage,getItem(position).getPhotoPath(),COLUMN);
            }
            return moment;
        }
    };
    /**
     * 显示九宫格图片
     */
    public void showGridContent() {
       // Works on a copy, so photoInfoList never holds the add tile. For example, 0 photos give an
       // empty grid, 4 photos give 5 cells, and 9 photos give 9 cells with no add tile.
       List<PhotoInfo> showList = new ArrayList<>( photoInfoList);
        if(showList.size() < DEFAULT_MULTI_SCREENS&&showList.size()>0){
           // 添加默认添加按钮
            showList.add(defaultPhotoAddBtn);
        }
        photoWithDefautInfoList.clear();
        photoWithDefautInfoList.addAll(showList);
        imagesAdapter.setItems(photoWithDefautInfoList);
    }
    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    /**
     * 监听RxBus事件
     */
    @Override
    protected void initRxBus() {
        super.initRxBus();
        // Removes the event's photo only when its index is REQUEST_CODE_GALLERY. Any other index
        // is ignored.
        rxSubscription.add(RxBus.getInstance().subscribeAction(PhotoSelectEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                onPhotoSelected((PhotoSelectEvent) o);
            }

            public void onPhotoSelected(PhotoSelectEvent event) {
                switch (event.index) {
                    case REQUEST_CODE_GALLERY:
                        photoInfoList.remove(event.photo);
                        showGridContent();
                }
            }
        }));
        // 监听@联系人事件
        rxSubscription.add(RxBus.getInstance().subscribeAction(ContactsEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                onContactsEvent((ContactsEvent) o);
            }

            public void onContactsEvent(ContactsEvent event) {
                // The event's list replaces the previous mentions entirely rather than being
                // merged with them, and the label is rebuilt from it.
                remindList = event.getContacts();
                setAtTextView();
            }
        }));
    }

    private void setAtTextView() {
        Iterator it=remindList.iterator(); //获得迭代器
        String names="";
        while(it.hasNext()){
            ContactItemEntity remindUser = (ContactItemEntity)it.next();
           names=names+"@"+remindUser.getName()+" ";

        }
        atTextView.setText(names);
    }

    private void postMoments() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.activity_topic_post, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Logger.debug(TAG, "options item click  ");
        // Returns true without calling super, so the base class does not see this id.
        if (item.getItemId() == R.id.home) {
            Logger.debug(TAG, "finish  ");
            return true;
        } else if (item.getItemId() == R.id.topic_post_btn) {
            AppEventTracker.trackMomentsPublishClick(this);
            // The checks run in order: network, mute status, empty content, length. The first
            // failure shows a toast and stops the post.
            if (!NetworkUtils.isConnected(this)) {
                ToastUtils.show(this, "无网络连接，请先检查网络");
                return super.onOptionsItemSelected(item);
            }
            UserInfoEntitiy userInfo = LoginSdkManager.getInstance().getUserInfo();
            // A logged-in user with status 1 or 2 cannot post. With no user info, the check
            // passes.
            if (null != userInfo && (userInfo.getStatus() == 1 || userInfo.getStatus() == 2)) {
                ToastUtils.show(this, "您已被禁言，无法发布动态");
                return super.onOptionsItemSelected(item);
            }
            // pszTextStr is the filtered post text. Every later check and every posting call uses
            // it.
            String pszTextStr = ContentFilter.getInstance().filterPostText( editText.getPostText());
            // Type "0" needs at least a photo or text, and types "1", "2" and "3" need text. Other
            // types may be empty because they get default text below.
            if ((this.type.equals("0")&&photoInfoList.isEmpty() && pszTextStr.isEmpty())||
                    (this.type.equals("1")&&pszTextStr.isEmpty())||(this.type.equals("2")&&pszTextStr.isEmpty())
                    ||(this.type.equals("3")&&pszTextStr.isEmpty())){
                ToastUtils.show(this, "内容不能为空");
                return super.onOptionsItemSelected(item);
            }
            // The limit applies to the trimmed text: 301 characters are rejected and exactly 300
            // are allowed.
            if(pszTextStr.trim().length()>300){
                ToastUtils.show(this,"最多发送300个字");
                return super.onOptionsItemSelected(item);
            }
            String remindids="";
            // The keyboard is hidden and a loading dialog is shown before posting. The outcome
            // arrives through postSuccess or postFail.
            hideSoftInput();
            showLoadingDialog();
            // Joins the mentioned uids with commas and no trailing comma. For example, uids 11, 22
            // and 33 give "11,22,33". No mentions give "".
            for(int i=0;i<remindList.size();i++){

                remindids=remindids+remindList.get(i).getUid();
                if(remindList.size()-i>1)
                    remindids=remindids+",";
            }
            int pathType=-1;
            // Maps the type string to a branch number. Type "0", an empty type, or any type not
            // listed becomes -1, which is the photo post.
            switch (type){
                case "1":
                    pathType=0;
                    break;
                case "2":
                    pathType=1;
                    break;
                case "3":
                    pathType=2;
                    break;
                case "4":
                    pathType=3;
                    break;
                case "5":
                    pathType=7;
                    break;
                case "6":
                    pathType=6;
                    break;
                case "7":
                    pathType=5;
                    break;
                case "8":
                    pathType=8;
                    break;
                case "9":
                    pathType=9;
                    break;
                case "10":
                    pathType=10;
                    break;
                case "11":
                    pathType=4;
                    break;
                case "12":
                    pathType=11;
                    break;

                 default:
                     pathType=-1;
            }
            String input="分享图片";

            switch (pathType){
                case 0:
                case 1:
                    // Types "1" and "2" are posted through postTransmitMoments with the fixed type
                    // "2".
                    mPresenter.postTransmitMoments("2",pszTextStr,shareEntity,remindids);
                    break;
                case 2:
                 // 转发
                    mPresenter.postTransmitShareMoments("3",pszTextStr,shareEntity,remindids);
                    break;

                case 3:
                // Types "4" and "11" are posted as shares. Empty text is replaced with a default
                // caption.
                case 4:
                    input= "分享地图";
                    if(pszTextStr.isEmpty()){
                        pszTextStr= input;
                    }
                    mPresenter.postShareMoments(type,pszTextStr,shareEntity,remindids);
                    break;
                case 5:
                    input= "分享皮肤";
                    if(pszTextStr.isEmpty()){
                        pszTextStr= input;
                    }
                    mPresenter.postShareMoments(type,pszTextStr,shareEntity,remindids);
                    break;

                case 6:
                    input="分享插件";
                    if(pszTextStr.isEmpty()){
                        pszTextStr= input;
                    }
                    mPresenter.postShareMoments(type,pszTextStr,shareEntity,remindids);
                    break;
               case 7:
                   input="分享视频";
                   if(pszTextStr.isEmpty()){
                       pszTextStr= input;
                   }
                   mPresenter.postShareMoments(type,pszTextStr,shareEntity,remindids);
                    break;
                case 8:
                    input="分享资讯";
                    if(pszTextStr.isEmpty()){
                        pszTextStr= input;
                    }

                    mPresenter.postShareMoments(type,pszTextStr,shareEntity,remindids);
                    break;
                case 9:
                    input="分享攻略";
                    if(pszTextStr.isEmpty()){
                    pszTextStr= input;
                             }

                    // This branch, reached from type "9", posts with the type string "8" rather
                    // than the activity's own type.
                    mPresenter.postShareMoments("8",pszTextStr,shareEntity,remindids);
                     break;
                case 10:
                // Types "10" and "12" share one caption and pass their own type through.
                case 11:
                    input="分享材质";
                    if(pszTextStr.isEmpty()){
                        pszTextStr= input;
                    }

                    mPresenter.postShareMoments(type,pszTextStr,shareEntity,remindids);
                    break;
                default:
                    // 图片
                    input="分享图片";
                    if(pszTextStr.isEmpty()){
                        pszTextStr= input;
                    }
                    // The photo branch sends type "1" with photoInfoList, which may be empty when
                    // text is present.
                    mPresenter.postMoments(this, "1", pszTextStr, photoInfoList,remindids);
                    break;

            }

        }

        return super.onOptionsItemSelected(item);
    }
    private void showSoftInput() {
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        // SHOW_FORCED asks the system to show the keyboard even if it was not explicitly
        // requested.
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        editText.requestFocus();
    }
    /***
     * 隐藏输入法
     */
    private void hideSoftInput() {
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        // The InputMethodManager is fetched lazily and cached in imm, which both helpers share.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
    @Override
    public void postSuccess() {
        ToastUtils.show(this, "发送成功");
        // On success, the cache directories are cleared before the screen closes.
        ResourceExporter.clearCacheDirs();
        finish();

    }

    @Override
    public void postFail(String msg) {
        // An empty message gets a generic toast and clears the cache directories. A non-empty
        // message is shown as given, and the cache is kept.
        if(msg.isEmpty()){
            ToastUtils.show(this, "动态发送失败");
            ResourceExporter.clearCacheDirs();
        }else{
            ToastUtils.show(this, msg);

        }


    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Both bottoms must be non-zero, which skips the first layout pass. Only a shrink larger
        // than keyHeight counts as the keyboard opening. It then unchecks the emoji toggle and
        // hides the pager.
        if(oldBottom!=0&&bottom!=0&&(oldBottom - bottom > keyHeight )){
            if( mSmileBtn.isChecked()){
                mSmileBtn.setChecked(false);
                // The pager is hidden 50 ms later on a new Handler, which binds to this thread's
                // Looper, the main thread during layout.
                new Handler().postDelayed(new Runnable() {

                    public void run() {

                        emojiViewPager.setVisibility(View.GONE);

                    }

                }, 50);
            }
        }else{


            Logger.debug(TAG, "");

        }
    }

}
