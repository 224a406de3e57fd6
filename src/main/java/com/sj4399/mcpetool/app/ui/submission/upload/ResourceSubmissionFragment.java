/*
 * Base fragment for a resource submission form that handles the parts every form shares: category
 * choice, summary text, agreement checkbox and a display of the user's remaining submission count.
 * Setup styles the thumbnail notice, shows a placeholder count, wires the category flow layout,
 * then creates the presenter and asks it to load the config for the subclass's submission type.
 * The presenter answers through showConfig, which stores the count, may show a one-time toast,
 * fills the categories and passes the resolution list to an overridable hook. categorySelectedPos
 * is shared state: item clicks write it, the category adapter reads it to mark a row, and
 * checkCommonForm reads it to validate. Subclasses supply the submission type and the upload
 * action.
 */
package com.sj4399.mcpetool.app.ui.submission.upload;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sj4399.comm.library.base.SimpleBaseAdapter;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseFragment;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.util.SnackbarUtils;
import com.sj4399.mcpetool.app.vp.presenter.ISubmissionPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.SubmissionPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.ISubmissionView;
import com.sj4399.mcpetool.app.widget.McCatalogTitleView;
import com.sj4399.mcpetool.app.widget.McChooseButton;
import com.sj4399.mcpetool.app.widget.McContainsEmojiEditText;
import com.sj4399.mcpetool.app.widget.flow.FlowLayout;
import com.sj4399.mcpetool.data.source.entities.SubmissionCategory;
import com.sj4399.mcpetool.data.source.entities.SubmissionConfigsEntity;
import com.sj4399.mcpetool.data.source.entities.TitleEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 投稿抽象类
 */
public abstract class ResourceSubmissionFragment extends BaseFragment implements ISubmissionView {

    /**
     * Static, so the last instance to run initViewAndData sets these for every instance; each is
     * 10dp in device pixels.
     */
    protected static int horizontalSpacing;//水平间距
    protected static int verticalSpacing;//垂直间距

    /**
     * Path value that marks the "add photo" placeholder item rather than a real picture.
     */
    public static final String DEFAULT_PHOTO_ADD_PAHT = "default";
    private static final String TAG = "ResourceSubmissionFragment";
    protected static final int COLUMN = 4;//每行多个
    protected static final int DEFAULT_MULTI_SCREENS = 5;//默认选多张
    protected static final int REQUEST_CODE_GALLERY_SINGLE = 1001;
    protected static final int REQUEST_CODE_GALLERY_MULTI = 1002;
    protected static final int REQUEST_CODE_GALERY_PREVIEW = 1003;
    public static final int REQUEST = 10;
    public static final int RESPONSE = 11;
    /**
     * Summary lengths from 5 to 500 characters inclusive pass checkCommonForm.
     */
    public static final int MIN_SUMMARY_NUM = 5;
    public static final int MAX_SUMMARY_NUM = 500;
    @Bind(R.id.catalog_submission_category)
    protected McCatalogTitleView mCategoryTitleView;
    @Bind(R.id.flow_submission_category)
    protected FlowLayout mCategoryFlow;
    @Bind(R.id.catalog_submission_summary)
    protected McCatalogTitleView mSummaryTitleView;
    @Bind(R.id.edit_submission_summary)
    protected McContainsEmojiEditText mSummaryEdit;
    @Bind(R.id.checkbox_submission_agreement)
    protected CheckBox mCheckBox;
    @Bind(R.id.text_submission_last_count)
    protected TextView mLastCountText;
    @Bind(R.id.btn_submission_upload)
    protected Button uploadBtn;
    @Bind(R.id.choosebtn_submission_select) protected McChooseButton mChooseButton;

    protected MyCategoryAdapter myCategoryAdapter;
    protected ISubmissionPresenter presenter;
    /**
     * Starts empty and is replaced by the styled notice in initViewAndData.
     */
    protected Spannable thumbnailAttention = new SpannableString("");
    /**
     * Remaining submissions from the loaded config; 0 until showConfig runs, and 0 then triggers
     * the one-time toast.
     */
    protected int lastCount = 0;
    /**
     * -1 means no category chosen, which checkCommonForm counts as an error.
     */
    protected int categorySelectedPos = -1;//选中的类型
    /**
     * Together with isConfigLoaded, these ensure the zero-count toast appears only after config
     * arrives, and at most once.
     */
    private boolean isAlreadyTip = false;
    private boolean isConfigLoaded = false;


    @Override
    protected void initViewAndData(View view) {
        horizontalSpacing = DensityUtils.dp2px(getActivity(), 10.0F);
        verticalSpacing = DensityUtils.dp2px(getActivity(), 10.0F);
        CharSequence string = getThumbnailAttentionText();
        thumbnailAttention = new SpannableStringBuilder().append(string);
        // The span covers the whole text; INCLUSIVE_EXCLUSIVE makes text inserted at the start
        // take the same style.
        thumbnailAttention.setSpan(new TextAppearanceSpan(getContext(), R.style.ThumbnailAttention), 0, string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Placeholder display until the real count and level arrive in showConfig.
        showLastCount(0, "0");
        // Must run before the presenter loads, because showConfig calls replaceAll on
        // myCategoryAdapter.
        initCateogryGrid();
        presenter = new SubmissionPresenterImpl(this);
        // The result comes back through the ISubmissionView callbacks, showConfig on success.
        presenter.loadConfig(getSubmissionType());
    }

    /**
     * Overridable hook for the notice text that initViewAndData styles.
     */
    protected CharSequence getThumbnailAttentionText() {
        return getString(R.string.thumbnail_attention);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility and config loading can finish in either order; both call
        // showNoSubmissionTime, so the tip appears when the later of the two happens.
        showNoSubmissionTime();
    }

    /**
     * Empty hook called by showConfig with the config's resolution list.
     */
    protected void setResolutionData(List<TitleEntity> data) {

    }

    public void showNoSubmissionTime() {
        if (getUserVisibleHint() && isConfigLoaded && !isAlreadyTip) {
            //页面可见且配置已加载时，只提示一次
            isAlreadyTip = true;
            if (lastCount == 0) {
                String title = "";
                // Type "1" uses the map title and "2" the skin title; any other type falls back to
                // the js title.
                if ("1".equals(getSubmissionType())) {
                    title = ResourceUtils.getString(R.string.title_map);
                } else if ("2".equals(getSubmissionType())) {
                    title = ResourceUtils.getString(R.string.title_skin);
                } else {
                    title = ResourceUtils.getString(R.string.title_js);
                }
                ToastUtils.show(getActivity(), ResourceUtils.getString(R.string.error_submission_num_zero, title));
            }
        }
    }

    @Override
    public void showConfig(SubmissionConfigsEntity configsEntity) {
        // The count and loaded flag are set before showNoSubmissionTime so its check sees the new
        // values.
        lastCount = configsEntity.getNum();
        isConfigLoaded = true;
        showNoSubmissionTime();
        String lastCountStr = String.valueOf(lastCount);
        showLastCount(configsEntity.getLevel(), lastCountStr);
        // Reset before the list is replaced so an old index cannot highlight a different category.
        categorySelectedPos = -1;
        myCategoryAdapter.replaceAll(configsEntity.getCategory());
        setResolutionData(configsEntity.getResolution());
    }

    /**
     * Level 1 shows a fixed text; otherwise the count is formatted into a message and colored red
     * from the first occurrence of the count's digits to the end of the text.
     */
    protected void showLastCount(int level, String lastCount) {
        if (level == 1) {
            mLastCountText.setText(R.string.submission_vip_times);
        } else {
            String string = ResourceUtils.getString(R.string.submission_last_time, lastCount);
            SpannableStringBuilder spanString = new SpannableStringBuilder(string);
            ForegroundColorSpan span = new ForegroundColorSpan(0xffff0000);
            spanString.setSpan(span, string.indexOf(lastCount), string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mLastCountText.setText(spanString);
        }
    }

    protected void initCateogryGrid() {
        // Starts with no data; showConfig fills it through replaceAll.
        myCategoryAdapter = new MyCategoryAdapter(getActivity(), null);
        mCategoryFlow.setAdapter(myCategoryAdapter);
        mCategoryFlow.setOnItemClickListener(new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(Object parent, View view, int position) {
                // Only the position is stored; notifyDataSetChanged redraws rows so getItemView
                // moves the selected state.
                categorySelectedPos = position;
                myCategoryAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected void initRxBus() {

    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected View getLoadingTargetView() {
        // Uses the activity's content layout as the area that loading states cover.
        return ButterKnife.findById(getActivity(), R.id.llayout_submission_content);
    }


    @OnClick(R.id.tv_submission_protocol)
    void onUserAgreementClick() {
        AppNavigator.openUserAgreement(getActivity());
    }

    protected abstract void doUploadProgress();

    protected abstract String getSubmissionType();

    /**
     * Returns the number of failed checks, so 0 means the common fields pass; for example, no
     * category, a 3-character summary and an unchecked agreement give 3. Category and summary
     * errors toggle their title views, clearing them when valid, while the agreement error shows a
     * toast.
     */
    protected int checkCommonForm() {
        int errNum = 0;
        if (categorySelectedPos == -1) {
            errNum++;
            mCategoryTitleView.showErrorMsg(true);
        } else {
            mCategoryTitleView.showErrorMsg(false);
        }
        String summary = mSummaryEdit.getText().toString();
        int summaryLen = summary.length();

        if (StringUtils.isEmpty(summary) || summaryLen < MIN_SUMMARY_NUM || summaryLen > MAX_SUMMARY_NUM) {
            errNum++;
            mSummaryTitleView.showErrorMsg(true);
        } else {
            mSummaryTitleView.showErrorMsg(false);
        }
        if (!mCheckBox.isChecked()) {
            errNum++;
            ToastUtils.show(getActivity(), ResourceUtils.getString(R.string.error_submission_agreement));
        }
        return errNum;
    }

    protected void showSnackBarByNetError() {
        // The snackbar is anchored to the same content layout used for loading.
        View pView = ButterKnife.findById(getActivity(), R.id.llayout_submission_content);
        SnackbarUtils.showSnackbar(pView, ResourceUtils.getString(R.string.error_network_invalid));
    }

    @Override
    public void onReloadData() {
        // Retry reloads the config; showConfig then resets the category selection.
        presenter.loadConfig(getSubmissionType());
    }

    /**
     * Checkbox list of game versions whose selection is kept by title string rather than position,
     * so it survives row recycling; rows with equal titles share one selection.
     */
    protected static class MyApplyVersionAdapter extends SimpleBaseAdapter<TitleEntity> {
        private final List<String> mSelectedGameVersions = new ArrayList<>();

        public MyApplyVersionAdapter(Context context, List<TitleEntity> data) {
            super(context, data);
        }

        public MyApplyVersionAdapter(Context context) {
            this(context, null);
        }

        @Override
        public int getItemResource() {
            return R.layout.mc4399_grid_submission_applyversion_item;
        }

        @Override
        public View getItemView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
            View itemView = convertView;
            final CheckBox checkBox = (CheckBox) holder.findView(R.id.check_submission_applyversion_item);
            TextView txt = (TextView) holder.findView(R.id.text_submission_applyversion_item);
            final String name = getItem(position).getTitle();
            txt.setText(name);
            // The old listener is cleared first so restoring checked state on a recycled row does
            // not fire it and change another row's name.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(mSelectedGameVersions.contains(name));

            // A tap anywhere on the row toggles the checkbox through performClick, which fires the
            // listener below.
            holder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBox.performClick();
                }
            });

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // The contains checks keep each name in the list at most once.
                        if (!mSelectedGameVersions.contains(name)) {
                            mSelectedGameVersions.add(name);
                        }
                    } else {
                        if (mSelectedGameVersions.contains(name)) {
                            mSelectedGameVersions.remove(name);
                        }
                    }
                }
            });


            return itemView;
        }

        public List<String> getSelectedGameVersions() {
            // Returns the field itself, so callers see later changes and their edits affect the
            // adapter.
            return mSelectedGameVersions;
        }

        public void clearSelectedGameVersions() {
            mSelectedGameVersions.clear();
        }
    }

    /**
     * Non-static so it can read the fragment's categorySelectedPos.
     */
    protected class MyCategoryAdapter extends SimpleBaseAdapter<SubmissionCategory> {

        public MyCategoryAdapter(Context context, List<SubmissionCategory> data) {
            super(context, data);
        }

        @Override
        public int getItemResource() {
            return R.layout.mc4399_grid_submission_category;
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
            TextView title = (TextView) holder.findView(R.id.text_submission_category_item);
            SubmissionCategory item = getItem(position);
            title.setText(item.getTitle());
            Logger.debug("xxxxx", "categroy=" + getItem(position).getTitle());
            // Only the row whose position matches categorySelectedPos is marked selected; with -1
            // none are.
            title.setSelected(categorySelectedPos == position);
            return convertView;
        }
    }
}
