/*
 * Plain RecyclerView adapter showing a checkable list of recommended users. Each entity's own
 * checked flag holds the selection. Tapping a row toggles the flag, mirrors it on the checkbox and
 * reports the new checked total to the optional listener. getSelectedUserIds collects the ids of
 * all checked entities. The list is kept by reference, so changes made through it by the caller
 * are what the adapter shows and reports.
 */
package com.sj4399.mcpetool.app.ui.adapter.moments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.library.utils.ViewUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.RecommendUserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * description:  推荐用户列表适配器
 */
public class RecommendUserAdapter extends RecyclerView.Adapter<RecommendUserAdapter.RecommendHolder> {
    /**
     * Backing list: its size is the item count, and the selection state lives in its elements.
     */
    private List<RecommendUserEntity> data;
    private OnCheckChangedListener mListener;

    public void setOnCheckChangedListener(OnCheckChangedListener listener) {
        this.mListener = listener;
    }

    public RecommendUserAdapter(List<RecommendUserEntity> data) {
        this.data = data;
    }

    @Override
    public RecommendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.mc4399_dialog_recommend_item, null);
        return new RecommendHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecommendHolder recommenHolder, final int position) {
        final RecommendUserEntity userEntity = data.get(position);
        final String img = FormatUtil.getMiddleImageUrl(userEntity.getUserId());
        ImageLoaderFactory.create(recommenHolder.itemView.getContext()).loadCircleHeadPortrait(recommenHolder.icon, img);
        recommenHolder.username.setText(userEntity.getUserName());
        // The checkbox itself is made non-clickable, so taps reach the row handler and the entity
        // flag stays the single source of the checked state.
        recommenHolder.check.setChecked(userEntity.isChecked());
        recommenHolder.check.setClickable(false);
        recommenHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flip the entity first, then copy the flag to the checkbox so the two stay equal.
                userEntity.setChecked(!userEntity.isChecked());
                recommenHolder.check.setChecked(userEntity.isChecked());
                if (mListener != null) {
                    // The total is recounted over the whole list. For example, with three users,
                    // one already checked and a tap that checks a second, the listener gets 2, the
                    // position and true.
                    mListener.onCheckedChange(getCheckedAmount(), position, recommenHolder.check.isChecked());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Returns a new list of checked users' ids in list order, or an empty list when none is
     * checked.
     */
    public List<String> getSelectedUserIds() {
        List<String> selectedList = new ArrayList<>();
        for (RecommendUserEntity userEntity : data) {
            if (userEntity.isChecked()) {
                selectedList.add(userEntity.getUserId());
            }
        }
        return selectedList;
    }

    /**
     * Linear scan that adds one for each checked entity.
     */
    private int getCheckedAmount() {
        int result = 0;
        for (RecommendUserEntity userEntity : data) {
            result = userEntity.isChecked() ? result + 1 : result;
        }
        return result;
    }

    /**
     * Looks up the icon, name and checkbox once per holder, so binds reuse them without searching
     * the view tree.
     */
    static class RecommendHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView username;
        CheckBox check;

        RecommendHolder(View itemView) {
            super(itemView);
            icon = (ImageView) ViewUtils.findView(itemView, R.id.img_recommend_icon);
            username = (TextView) ViewUtils.findView(itemView, R.id.tv_recommend_username);
            check = (CheckBox) ViewUtils.findView(itemView, R.id.check_recommend);
        }
    }

    /**
     * Receives the checked total after a tap, the tapped position and its new checked state.
     */
    public interface OnCheckChangedListener {
        void onCheckedChange(int checkedAmount, int position, boolean isChecked);
    }
}
