/*
 * Shows a user's profile without editing. newInstance packs the user id and name into the
 * arguments, and initViewAndData reads them back before calling initUserData. initUserData hides
 * the editing controls of the shared layout, sets the round avatar and the nickname directly, then
 * requests the user's profile and splits its comma-separated interest string into labels in
 * setInterestList. On the main thread it fills sex, birthday, area and summary and builds the
 * interest tags. The one interest subscription is cancelled before each new request and in
 * onDestroyView, so at most one request is live and none outlives the view.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.sj4399.comm.library.utils.ResourceUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseFragment;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.app.vp.presenter.IPersonModifyPresenter;
import com.sj4399.mcpetool.app.widget.FlagFlowLayout;
import com.sj4399.mcpetool.app.widget.McTagTextView;
import com.sj4399.mcpetool.core.imageloader.transform.CircleBorderTransform;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.UserProfileEntity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 仅供读取用户基本信息
 */

public class PersonalDataReadFragment extends BaseFragment {


    private static final String TAG = "PersonalDataRead";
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

    @Bind(R.id.iv_head)
    ImageView mHeadImg;
    @Bind(R.id.tv_nick)
    TextView mNickText;
    @Bind(R.id.rl_modify_head_image)
    RelativeLayout mModifyHeadImage;
    @Bind(R.id.btn_photo)
    Button mPhotoBtn;
    @Bind(R.id.btn_album)
    Button mAlbumBtn;
    @Bind(R.id.iv_cancel)
    ImageView mCancel;

    @Bind(R.id.img_edit_1)
    ImageView editIcon1;
    @Bind(R.id.img_edit_2)
    ImageView editIcon2;
    @Bind(R.id.img_edit_3)
    ImageView editIcon3;
    @Bind(R.id.img_edit_4)
    ImageView editIcon4;
    @Bind(R.id.img_edit_5)
    ImageView editIcon5;
    @Bind(R.id.img_edit_6)
    ImageView editIcon6;
    @Bind(R.id.img_edit_7)
    ImageView editIcon7;
    @Bind(R.id.img_edit_8)
    ImageView editIcon8;

    @Bind(R.id.ll_modify_phone)
    LinearLayout mModifyPhoneNum;

    @Bind(R.id.tv_birthday)
    TextView mBirthdayText;
    @Bind(R.id.tv_sex)
    TextView mSexText;
    @Bind(R.id.tv_area)
    TextView mAreaText;
    @Bind(R.id.tv_summary)
    TextView mSummaryText;

    /**
     * Holds the label list last shown as tags; it is the same list object set on the profile
     * entity, not a copy.
     */
    protected List<String> selectedTexts;

    protected String mUserId;
    protected String mUserName;
    protected IPersonModifyPresenter mPresenter;
    /**
     * The interest request in flight; null before the first request and after onDestroyView.
     */
    private Subscription mInterestSubscription;


    /**
     * The keys "userId" and "userName" must match the ones read back in initViewAndData.
     */
    public static PersonalDataReadFragment newInstance(String userID, String userName) {
        PersonalDataReadFragment personalDataReadFragment = new PersonalDataReadFragment();
        Bundle args = new Bundle();
        args.putString("userId", userID);
        args.putString("userName", userName);
        personalDataReadFragment.setArguments(args);
        return personalDataReadFragment;
    }


    @Override
    protected boolean isBindRxBus() {
        return false;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_fragment_person_modify;
    }

    /**
     * Looked up in the activity rather than in this fragment's root view, so the id must exist in
     * the hosting activity's view hierarchy.
     */
    @Override
    protected View getLoadingTargetView() {
        return ButterKnife.findById(getActivity(), R.id.view_taget_personmodify);
    }

    @Override
    protected void initRxBus() {

    }

    @Override
    protected void initViewAndData(View rootView) {
        // Read from the arguments, so that a restored fragment keeps its user.
        mUserId = getArguments().getString("userId");
        mUserName = getArguments().getString("userName");
        initUserData();
    }


    private void initUserData() {

        // The layout carries a phone row and eight edit icons that this read-only screen hides on
        // every load, including reloads.
        mModifyPhoneNum.setVisibility(View.GONE);
        editIcon1.setVisibility(View.GONE);
        editIcon2.setVisibility(View.GONE);
        editIcon3.setVisibility(View.GONE);
        editIcon4.setVisibility(View.GONE);
        editIcon5.setVisibility(View.GONE);
        editIcon6.setVisibility(View.GONE);
        editIcon7.setVisibility(View.GONE);
        editIcon8.setVisibility(View.GONE);

        //头像
        String userImageUrl = FormatUtil.getMiddleImageUrl(mUserId);
        // The avatar URL is derived from the user id alone. A gray placeholder shows until the
        // bitmap arrives, which is then drawn round with a border width of 1.
        Glide.with(mContext)
                .load(userImageUrl)
                .asBitmap()
                .placeholder(R.color.gray)
                .transform(new CircleBorderTransform(mContext).setBorderWidth(1))
                .into(mHeadImg);

        //昵称
        mNickText.setText(mUserName);

        //兴趣
        if (mInterestSubscription != null) {
            // Cancels any earlier request, for example one started before onReloadData, so two
            // responses cannot race to fill the same views.
            mInterestSubscription.unsubscribe();
        }
        // The interest split in setInterestList runs inside flatMap, before observeOn, so only the
        // finished entity is handed to the main thread for view updates.
        mInterestSubscription = ServiceFactory.getInterestService()
                .getInterest(mUserId)
                .flatMap(new Func1<BaseResponse<UserProfileEntity>, Observable<UserProfileEntity>>() {
                    @Override
                    public Observable<UserProfileEntity> call(BaseResponse<UserProfileEntity> personalModifyEntityBaseResponse) {
                        return toInterestObservable(personalModifyEntityBaseResponse);
                    }


                    private Observable<UserProfileEntity> toInterestObservable(BaseResponse<UserProfileEntity> personalModifyEntityBaseResponse) {
                        return Observable.just(setInterestList(personalModifyEntityBaseResponse.getData()));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<UserProfileEntity>() {
                            @Override
                            public void call(UserProfileEntity entity) {
                                showProfile(entity);
                            }


                            private void showProfile(UserProfileEntity entity) {
                                updateBasicInfo(entity);
                                createTags(entity.getInterestList());
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Any failure ends the stream here and is only logged, including
                                // an exception thrown while splitting interests. The profile
                                // fields keep whatever text they had.
                                logError(throwable);
                            }


                            private void logError(Throwable throwable) {
                                Log.e(TAG, "call: ", throwable);
                            }
                        }
                );
    }

    /**
     * A null entity leaves all four fields unchanged. Area is the province followed by the city
     * with no separator.
     */
    private void updateBasicInfo(UserProfileEntity entity) {
        if (entity != null) {
            mSexText.setText(entity.getSexLabel());
            mBirthdayText.setText(entity.getBirthday());
            mAreaText.setText(entity.getProvince() + entity.getCity());
            mSummaryText.setText(entity.getIntro());
        }
    }

    @Override
    public void onReloadData() {
        hideLoadingDialog();
        initUserData();
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before the views are released stops a late response from calling
        // updateBasicInfo or createTags afterwards.
        if (mInterestSubscription != null) {
            mInterestSubscription.unsubscribe();
            mInterestSubscription = null;
        }
        super.onDestroyView();
    }

    // ---------------------------------兴趣Tag-------------------------------------

    private void createTags(List<String> lables) {
        // A null or empty list hides the tag area rather than leaving old tags visible.
        if (lables != null && !lables.isEmpty()) {
            selectedTexts = lables;
            // Clears earlier tags so that a reload does not add them a second time.
            mInterestList.removeAllViews();
            int size = selectedTexts.size();
            for (int i = 0; i < size; i++) {
                String label = selectedTexts.get(i);
                McTagTextView tag = new McTagTextView(getContext());
                tag.setText(label);
                // Text size 12 is in scaled pixels and the right margin of 16 is in raw pixels,
                // since setTextSize and MarginLayoutParams take those units.
                tag.setTextSize(12);
                tag.setTextColor(ResourceUtils.getColor(getContext(), R.color.color_default_tag));
                ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                margin.rightMargin = 16;
                tag.setLayoutParams(margin);
                mInterestList.addView(tag);
            }

            mInterestList.setVisibility(View.VISIBLE);
            mInterestList.setLineSpace(16);
        } else {
            mInterestList.setVisibility(View.GONE);
        }
    }

    /**
     * Splits the interest string on commas, trims each part and drops the empty ones: " a, ,b"
     * gives [a, b]. A null or empty string leaves the entity's interest list as it was. The same
     * entity is returned, changed in place.
     */
    private UserProfileEntity setInterestList(UserProfileEntity entity) {
        List<String> labels = new ArrayList<>();
        String origin = entity.getInterest();
        if (!TextUtils.isEmpty(origin)) {
            String[] sLabels = origin.split(",");
            for (String str : sLabels) {
                String label = str.trim();
                if (!TextUtils.isEmpty(label)) {
                    labels.add(label);
                }
            }
            entity.setInterestList(labels);
        }
        return entity;
    }

}
