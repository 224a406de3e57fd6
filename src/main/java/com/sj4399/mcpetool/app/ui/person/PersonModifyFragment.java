/*
 * Shows and edits the logged-in user's profile: head image, nickname, sex, birthday, area,
 * summary, interest tags and bound phone number. initViewAndData creates both presenters,
 * configures GalleryFinal, fills the views from LoginSdkManager's cached user info, then wires
 * throttled click handlers and builds the date picker. Most edits show a loading dialog and call
 * mPresenter.modifyUserData, which has five slots (token, sex, birthday, province, city), or
 * modifyHead. RxBus events raised elsewhere feed back into the same calls. Interests arrive as one
 * comma-separated string, which toList splits on an io thread and createTags turns into tag views
 * on the main thread. selectedTexts carries the current tags into the interest dialog.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.comm.library.utils.ColorUtils;
import com.sj4399.comm.library.utils.DateUtils;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.comm.library.utils.KeyboardUtils;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.libs.widget.galleryfinal.CoreConfig;
import com.sj4399.libs.widget.galleryfinal.FunctionConfig;
import com.sj4399.libs.widget.galleryfinal.GalleryFinal;
import com.sj4399.libs.widget.galleryfinal.ThemeConfig;
import com.sj4399.libs.widget.galleryfinal.model.PhotoInfo;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseFragment;
import com.sj4399.mcpetool.app.ui.moments.InterestFlowDialog;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.app.util.ResponseCodeMessages;
import com.sj4399.mcpetool.app.vp.presenter.IPersonModifyPresenter;
import com.sj4399.mcpetool.app.vp.presenter.ConsumerPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.MyInfoPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.PersonModifyPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.IPersonModifyView;
import com.sj4399.mcpetool.app.vp.view.base.IConsumerView;
import com.sj4399.mcpetool.app.widget.CustomDatePicker;
import com.sj4399.mcpetool.app.widget.FlagFlowLayout;
import com.sj4399.mcpetool.app.widget.McTagTextView;
import com.sj4399.mcpetool.app.widget.dialog.McBindPhoneDialog;
import com.sj4399.mcpetool.app.widget.dialog.McModifyNickDialogFragment;
import com.sj4399.mcpetool.app.widget.dialog.SexSelectionDialog;
import com.sj4399.mcpetool.core.gallery.GalleryGlideImageLoader;
import com.sj4399.mcpetool.core.gallery.listener.GlidePauseOnScrollListener;
import com.sj4399.mcpetool.core.imageloader.transform.CircleBorderTransform;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.UserInterestEntity;
import com.sj4399.mcpetool.data.source.entities.MobileBindEntity;
import com.sj4399.mcpetool.data.source.entities.UserProfileEntity;
import com.sj4399.mcpetool.data.source.entities.UserInterestListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.base.BaseResult;
import com.sj4399.mcpetool.events.TokenEvent;
import com.sj4399.mcpetool.events.CodeEvent;
import com.sj4399.mcpetool.events.NameEvent;
import com.sj4399.mcpetool.events.AreaEvent;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Besides being the profile view, this fragment consumes myInfoPresenter's MobileBindEntity
 * through call, and it receives the nick dialog's result through sendNick.
 */
public class PersonModifyFragment extends BaseFragment implements IPersonModifyView, IConsumerView<MobileBindEntity>, McModifyNickDialogFragment.onRequestModifyNickCallBack {
    private static final String TAG = PersonModifyFragment.class.getSimpleName();
    /**
     * Runtime permission request code, matched in onRequestPermissionsResult.
     */
    private static final int CAMARA_PERMISSION_REQUEST_CODE = 100;

    @Bind(R.id.rl_content)
    RelativeLayout mContent;
    @Bind(R.id.ll_modify_head)
    LinearLayout mModifyHead;
    @Bind(R.id.ll_modify_nick)
    LinearLayout mModifyNick;
    @Bind(R.id.ll_modify_interest)
    LinearLayout mModifyInterest;
    @Bind(R.id.ll_modify_interest_list)
    FlagFlowLayout mInterestList;
    @Bind(R.id.ll_modify_birthday)
    LinearLayout mBirthdayLinear;
    @Bind(R.id.tv_birthday)
    TextView mBirthdayText;
    @Bind(R.id.ll_modify_sex)
    LinearLayout mSexLinear;
    @Bind(R.id.tv_sex)
    TextView mSexText;
    @Bind(R.id.iv_head)
    ImageView mHeadImg;
    @Bind(R.id.tv_nick)
    TextView mNickText;
    @Bind(R.id.ll_modify_area)
    LinearLayout mLayoutArea;
    @Bind(R.id.tv_area)
    TextView mAreaText;
    @Bind(R.id.ll_modify_summary)
    LinearLayout mLayoutSumary;
    @Bind(R.id.tv_summary)
    TextView mSummaryText;

    @Bind(R.id.rl_modify_head_image)
    RelativeLayout mModifyHeadImage;
    @Bind(R.id.btn_photo)
    Button mPhotoBtn;
    @Bind(R.id.btn_album)
    Button mAlbumBtn;
    @Bind(R.id.iv_cancel)
    ImageView mCancel;
    @Bind(R.id.img_edit_4)
    ImageView imgIcon4;

    /**
     * Created in initViewAndData. Every edit path calls into it, so no click handler or RxBus
     * action may run before initViewAndData.
     */
    protected IPersonModifyPresenter mPresenter;

    /**
     * The interests currently shown as tags. createTags replaces this list as a whole, and it is
     * passed to InterestFlowDialog as the preselected set.
     */
    private List<String> selectedTexts = new ArrayList<>();
    @Bind(R.id.ll_modify_phone)
    LinearLayout mModifyPhoneNum;
    @Bind(R.id.tv_phone_num)
    TextView mPhoneNum;

    private CustomDatePicker customDatePicker;
    private SexSelectionDialog sexSelectionDialog;
    /**
     * The last phone-binding result from myInfoPresenter. It is null until call runs, and the
     * phone row treats null the same as an unbound number.
     */
    private MobileBindEntity mInfoEntity;
    /**
     * The camera and gallery request codes are both handed to GalleryFinal. onHanlderSuccess
     * treats them alike, so both lead to the same head upload.
     */
    private static final int REQUEST_CAMERA = 2;
    private static final int REQUEST_IMAGE = 3;

    public static PersonModifyFragment getInstance() {
        return new PersonModifyFragment();
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_fragment_person_modify;
    }

    @Override
    protected View getLoadingTargetView() {
        // The lookup goes through the activity, so the loading target can sit anywhere in the
        // window's view hierarchy, not only under this fragment's view.
        return ButterKnife.findById(getActivity(), R.id.view_taget_personmodify);
    }

    @Override
    protected void initRxBus() {
        rxSubscription.add(RxBus.getInstance().subscribeAction(CodeEvent.class, new Action1<CodeEvent>() {
            @Override
            public void call(CodeEvent codeEvent) {
                // Codes 100 and 200 both re-read the cached user info and reload the interests.
                // Any other code is ignored.
                switch (codeEvent.code) {
                    case 100:
                    case 200:
                        initUserData();
                        break;
                    default:
                        break;
                }
            }
        }));
        //绑定手机号事件
        rxSubscription.add(RxBus.getInstance().subscribeAction(NameEvent.class, new Action1<NameEvent>() {
            @Override
            public void call(NameEvent nameEvent) {
                //监听绑定的手机号
                String name = nameEvent.getName();
                // mInfoEntity may not have arrived yet, but the row text is updated either way.
                // Storing the number in mInfoEntity also stops the phone row from opening the bind
                // dialog again.
                if (null != mInfoEntity) {
                    mInfoEntity.setMobile(name);
                }
                mPhoneNum.setText(name);
                imgIcon4.setVisibility(View.GONE);
            }
        }));
        rxSubscription.add(RxBus.getInstance().subscribeAction(TokenEvent.class, new Action1<TokenEvent>() {
            @Override
            public void call(TokenEvent tokenEvent) {
                // The token fills the first of modifyUserData's five slots and the rest stay null.
                // The sex, birthday and area paths each fill a single, different slot in the same
                // way.
                toggleShowLoadingDialog(true);
                mPresenter.modifyUserData(tokenEvent.getToken(), null, null, null, null);
            }
        }));
        //修改所在地事件
        rxSubscription.add(RxBus.getInstance().subscribeAction(AreaEvent.class, new Action1<AreaEvent>() {
            @Override
            public void call(AreaEvent areaEvent) {
                toggleShowLoadingDialog(true);

                // Province and city fill the last two slots together, so the area is always sent
                // as a pair.
                mPresenter.modifyUserData(null, null, null, areaEvent.getProvince(), areaEvent.getCity());
            }
        }));
    }

    @Override
    protected void initViewAndData(View view) {
        // The order matters here. The presenters must exist before initUserData and before any
        // click handler calls mPresenter. myInfoPresenter.load starts the phone-binding request,
        // whose result later arrives in call. GalleryFinal must be initialised before the camera
        // or album buttons can open it.
        mPresenter = new PersonModifyPresenterImpl(this);
        myInfoPresenter = new MyInfoPresenter(this);
        myInfoPresenter.load();
        initGalleryFinal();
        initUserData();
        initClickEvent();
        initDatePicker();
    }

    /**
     * GalleryFinal is configured globally with editing, camera and a forced square crop of 200 by
     * 200. With this setup both camera and album images are cropped before they reach
     * onHanlderSuccess.
     */
    protected void initGalleryFinal() {
        ThemeConfig theme = ThemeConfig.CYAN;
        GalleryGlideImageLoader imageLoader = new GalleryGlideImageLoader();
        GalleryFinal.init(
                new CoreConfig.Builder(getActivity(), imageLoader, theme)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .setFunctionConfig(new FunctionConfig.Builder()
                                .setEnableEdit(true)
                                .setEnableCrop(true)
                                .setCropSquare(true)
                                .setForceCrop(true)
                                .setEnableCamera(true)
                                .setCropWidth(200)
                                .setCropHeight(200)
                                .build())
                        .build());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides any soft keyboard still open whenever the fragment resumes, for example after
        // returning from another screen.
        KeyboardUtils.hideSoftInput(getActivity());
    }

    private void initClickEvent() {
        // Tapping the head row only reveals the photo/album overlay. The overlay itself, its
        // cancel icon and both of its buttons hide it again.
        ClickThrottle.throttleClick(mModifyHead, new Action1() {
            @Override
            public void call(Object o) {
                mModifyHeadImage.setVisibility(View.VISIBLE);
            }
        });

        ClickThrottle.throttleClick(mModifyNick, new Action1() {
            @Override
            public void call(Object o) {
                // The callback is attached right after show. The dialog then passes the entered
                // nick to sendNick.
                McModifyNickDialogFragment dialogFragment = McModifyNickDialogFragment.newInstance();
                dialogFragment.show(getFragmentManager(), TAG);
                dialogFragment.setModifyNickCallBack(PersonModifyFragment.this);
            }
        });
        ClickThrottle.throttleClick(mModifyPhoneNum, new Action1() {
            @Override
            public void call(Object o) {
                // The bind dialog opens only while no number is known, that is when mInfoEntity is
                // null or its mobile is empty. Once a number is bound, tapping this row does
                // nothing.
                if (mInfoEntity == null || StringUtils.isEmpty(mInfoEntity.getMobile())) {
                    McBindPhoneDialog bindPhoneDialog = new McBindPhoneDialog(getActivity());
                    if (mInfoEntity != null) {
                        bindPhoneDialog.setPhoneNumber(mInfoEntity.getMobile());
                    }
                    bindPhoneDialog.show();
                }
            }
        });
        Action1 interestClick = new Action1() {
            @Override
            public void call(Object o) {
                // The full interest list is fetched on every tap, on an io thread, and the dialog
                // opens on the main thread. Any network error shows a toast instead of the dialog.
                ServiceFactory.getInterestService().getInterestList().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<BaseResponse<UserInterestListEntity>>() {
                            @Override
                            public void call(BaseResponse<UserInterestListEntity> result) {
                                showInterestDialog(result.getData().getList());
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                ToastUtils.show(mContext, R.string.error_network_invalid);
                            }
                        });
            }
        };
        ClickThrottle.throttleClick(mModifyInterest, interestClick);

        ClickThrottle.throttleClick(mPhotoBtn, new Action1() {
            @Override
            public void call(Object o) {
                mModifyHeadImage.setVisibility(View.GONE);
                // From API 23 the camera permission has to be granted at runtime. If it is not yet
                // granted, the request result goes to onRequestPermissionsResult, which opens the
                // camera on success. Older versions open the camera straight away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (getActivity().checkSelfPermission(permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(permissions, CAMARA_PERMISSION_REQUEST_CODE);
                    } else {
                        openCamera();
                    }
                } else {
                    openCamera();
                }
            }
        });
        ClickThrottle.throttleClick(mAlbumBtn, new Action1() {
            @Override
            public void call(Object o) {
                mModifyHeadImage.setVisibility(View.GONE);
                // Opens a single-image pick; the result comes back to mOnHanlderResultCallback
                // tagged REQUEST_IMAGE.
                GalleryFinal.openGallerySingle(REQUEST_IMAGE, mOnHanlderResultCallback);
            }
        });

        ClickThrottle.throttleClick(mModifyHeadImage, new Action1() {
            @Override
            public void call(Object o) {
                mModifyHeadImage.setVisibility(View.GONE);
            }
        });

        ClickThrottle.throttleClick(mCancel, new Action1() {
            @Override
            public void call(Object o) {
                mModifyHeadImage.setVisibility(View.GONE);
            }
        });

        ClickThrottle.throttleClick(mBirthdayLinear, new Action1() {
            @Override
            public void call(Object o) {
                // The picker opens positioned at the current time, which is also its upper limit.
                customDatePicker.show(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm"));
            }
        });
        ClickThrottle.throttleClick(mSexLinear, new Action1() {
            @Override
            public void call(Object o) {
                onSelectionSex();
            }
        });

        ClickThrottle.throttleClick(mLayoutSumary, new Action1() {
            @Override
            public void call(Object o) {
                // The current summary text is handed over so the summary screen starts from what
                // is shown here.
                AppNavigator.openModifySumary(getActivity(), mSummaryText.getText().toString());
            }
        });

        ClickThrottle.throttleClick(mLayoutArea, new Action1() {
            @Override
            public void call(Object o) {
                AppNavigator.openModifyRegion(getActivity());
            }
        });
    }

    /**
     * CAMERA is the only entry; the photo button checks index 0 before asking for the whole array.
     */
    private final String[] permissions = {
            Manifest.permission.CAMERA
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any other request code is ignored. An empty grantResults, which Android delivers when
        // the request is interrupted, counts as denied and shows the toast.
        if (requestCode == CAMARA_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                ToastUtils.show(getContext(), "\u60a8\u5df2\u62d2\u7edd\u4e86\u7167\u76f8\u673a\u6743\u9650, \u8bf7\u5728\u8bbe\u7f6e\u4e2d\u5f00\u542f", true);
            }

        }
    }

    private void openCamera() {
        GalleryFinal.openCamera(REQUEST_CAMERA, mOnHanlderResultCallback);
    }

    /**
     * Shared by the camera and gallery paths. Both request codes end in the same modifyHead upload
     * of the chosen file path.
     */
    protected GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                case REQUEST_IMAGE:
                    // Only the first photo is used. An empty result list uploads nothing and
                    // leaves the head unchanged.
                    if (resultList.size() > 0) {
                        String imgPath = resultList.get(0).getPhotoPath();
                        mPresenter.modifyHead(imgPath);
                    }
                    break;
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // A failure hides the overlay and only logs the message, so the user sees no toast.
            mModifyHeadImage.setVisibility(View.GONE);
            Logger.debug(TAG, errorMsg);
        }
    };

    private void onSelectionSex() {
        // The dialog is created once and then reused. The listener is set again on every open, and
        // it sends the sex as text in the second slot, so a choice of 1 becomes "1".
        if (sexSelectionDialog == null) {
            sexSelectionDialog = new SexSelectionDialog(getActivity());
        }
        sexSelectionDialog.initClickEvent(new SexSelectionDialog.onSelectionListener() {
            @Override
            public void onSelectionSex(final int sex) {
                toggleShowLoadingDialog(true);
                mPresenter.modifyUserData(null, String.valueOf(sex), null, null, null);
            }
        }).show();
    }

    protected ConsumerPresenter<MobileBindEntity> myInfoPresenter;

    /**
     * Does nothing while getUserInfo returns null. Otherwise it fills the views immediately from
     * the cached info and then fetches the interests. Errors are only logged, so the tag row keeps
     * whatever it showed before.
     */
    private void initUserData() {
        UserInfoEntitiy mUserInfoEntity = LoginSdkManager.getInstance().getUserInfo();
        if (mUserInfoEntity != null) {
            updateView(mUserInfoEntity);
            ServiceFactory.getInterestService().getInterest(mUserInfoEntity.getUserId())
                    .flatMap(new Func1<BaseResponse<UserProfileEntity>, Observable<List<String>>>() {
                        @Override
                        public Observable<List<String>> call(BaseResponse<UserProfileEntity> result) {
                            return Observable.just(toList(result));
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<String>>() {
                        @Override
                        public void call(List<String> list) {
                            createTags(list);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Log.e(TAG, "call: ", throwable);
                        }
                    });
        }
    }

    protected String mUserId;

    @Override
    public void updateView(UserInfoEntitiy entitiy) {
        hideLoading();
        if (entitiy != null) {
            // mUserId is kept and used to build the avatar URL. The image loads as a bitmap with a
            // gray placeholder, no fade animation and a circular border of width 1.
            mUserId = entitiy.getUserId();
            String mLogoUrl = FormatUtil.getMiddleImageUrl(mUserId);
            Glide.with(mContext)
                    .load(mLogoUrl)
                    .asBitmap()
                    .placeholder(R.color.gray)
                    .dontAnimate()
            .transform(new CircleBorderTransform(mContext)
                    .setBorderWidth(1))
                    .into(mHeadImg);
            mNickText.setText(entitiy.getUserName());
            mSexText.setText(entitiy.getSex());
            mBirthdayText.setText(entitiy.getBirthday());
            // Province and city are joined with no separator, so province "A" and city "B" show as
            // "AB".
            mAreaText.setText(entitiy.getProvince() + entitiy.getCity());
            mSummaryText.setText(entitiy.getIntro());
        }
    }

    @Override
    public void onReloadData() {
        initUserData();
    }

    @Override
    public void updateDataResult(boolean isSuccess, String msg) {
        // hideLoading runs on both outcomes. Only a failure shows anything, by putting msg in a
        // toast.
        hideLoading();
        if (!isSuccess) {
            ToastUtils.show(getActivity(), msg, true);
        }
    }

    @Override
    public void sendNick(String nick) {
        // The nick is forwarded to the presenter without the loading dialog that the other edits
        // show.
        mPresenter.modifyNick(nick);
    }

    private void showInterestDialog(List<UserInterestEntity> entities) {
        new InterestFlowDialog(getActivity())
                .setSelectedTexts(selectedTexts)
                .setInterests(entities)
                .setCompleteText(R.string.file_yes)
                .setOnCompleteListener(new InterestFlowDialog.OnCompleteListener() {
                    @Override
                    public void onCompleteSelected(List<UserInterestEntity> interests) {

                        // After a save succeeds, the stored interests are read back from the
                        // server instead of reusing the dialog's selection, so the tags show what
                        // was actually saved. A non-success result becomes an
                        // IllegalStateException, which reaches the error handler and is logged and
                        // toasted.
                        ServiceFactory.getInterestService().setInterest(interests)
                                .flatMap(new Func1<BaseResult, Observable<BaseResponse<UserProfileEntity>>>() {
                                    @Override
                                    public Observable<BaseResponse<UserProfileEntity>> call(BaseResult result) {
                                        Observable<BaseResponse<UserProfileEntity>> mObservable = Observable.error(new IllegalStateException("setInterest failed"));
                                        if (ResponseCodeMessages.isSuccessResponse(result)) {
                                            UserInfoEntitiy mUserInfoEntity = LoginSdkManager.getInstance().getUserInfo();
                                            mObservable = ServiceFactory.getInterestService().getInterest(mUserInfoEntity.getUserId());
                                        }
                                        return mObservable;
                                    }
                                }).flatMap(new Func1<BaseResponse<UserProfileEntity>, Observable<List<String>>>() {
                            @Override
                            public Observable<List<String>> call(BaseResponse<UserProfileEntity> result) {
                                return Observable.just(toList(result));
                            }
                        })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        new Action1<List<String>>() {
                                            @Override
                                            public void call(List<String> list) {
                                                createTags(list);
                                            }
                                        },
                                        new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                Log.e(TAG, "call: ", throwable);
                                                ToastUtils.show(mContext, R.string.error_network_invalid);
                                            }
                                        }
                                );
                    }
                }).show();
    }

    private void createTags(List<String> interests) {
        // mInterestList is null after unbind. If the fragment's view still exists the row is
        // looked up again; otherwise the tags are dropped silently.
        if (mInterestList == null && getView() != null) {
            mInterestList = (FlagFlowLayout) getView().findViewById(R.id.ll_modify_interest_list);
        }
        if (mInterestList == null) {
            return;
        }
        // A null or empty list hides the row and clears selectedTexts.
        if (interests == null || interests.isEmpty()) {
            selectedTexts = new ArrayList<>();
            mInterestList.setVisibility(View.GONE);
            return;
        }

        // selectedTexts now refers to the caller's list itself, and that list becomes the next
        // dialog's preselection.
        selectedTexts = interests;
        mInterestList.removeAllViews();
        int size = selectedTexts.size();
        // Each tag is built the same way: 12sp text in the default tag color, wrap-content size
        // and a right margin of 16 pixels. The flow layout places them in list order.
        for (int index = 0; index < size; index++) {
            String item = selectedTexts.get(index);

            McTagTextView view = new McTagTextView(getContext());
            view.setText(item);
            view.setTextSize(12);
            view.setTextColor(ColorUtils.getColor(getContext(), R.color.color_default_tag));
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = 16;
            view.setLayoutParams(layoutParams);
            mInterestList.addView(view);
        }
        mInterestList.setVisibility(View.VISIBLE);
        // Line spacing is set after the tags are added, so wrapped tag rows are 16 apart.
        mInterestList.setLineSpace(16);
    }

    /**
     * Never returns null: a null response, null data or an empty interest string all give an empty
     * list. Each comma-separated piece is trimmed and empty pieces are dropped, so " a, ,b "
     * becomes [a, b].
     */
    public static List<String> toList(BaseResponse<UserProfileEntity> data) {
        List<String> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        UserProfileEntity entity = data.getData();
        if (entity == null) {
            return result;
        }
        String rawInterests = entity.getInterest();
        if (TextUtils.isEmpty(rawInterests)) {
            return result;
        }
        String[] interestList = rawInterests.split(",");
        for (String item : interestList) {
            String interest = item.trim();
            if (!TextUtils.isEmpty(interest)) {
                result.add(interest);
            }
        }
        return result;
    }

    @Override
    public void call(MobileBindEntity mobileBindEntity) {
        //是否绑定手机号
        mInfoEntity = mobileBindEntity;

        // Only a non-empty number changes the row; otherwise the row is left exactly as it was.
        if (!StringUtils.isEmpty(mobileBindEntity.getMobile())) {
            //已经绑定手机号
            mPhoneNum.setText(mobileBindEntity.getMobile());
            // The bound number is shown at 15sp.
            mPhoneNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            mPhoneNum.setTextColor(getResources().getColor(R.color.font_dimgray));
            imgIcon4.setVisibility(View.GONE);
        }
    }

    private void initDatePicker() {
        //初始化出生日期选择器 范围为1900-01-01 至 现在
        String maxTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());

        customDatePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String birthday) {
                toggleShowLoadingDialog(true);
                // Only the text before the first space is sent, so a "yyyy-MM-dd HH:mm" result
                // goes into the third slot as "yyyy-MM-dd".
                mPresenter.modifyUserData(null, null, birthday.split(" ")[0], null, null);
            }
        }, "1900-01-01 00:00", maxTime);
        customDatePicker.setScrollEnabled(false);//禁止滚动
        customDatePicker.setLoop(false);
    }

}
