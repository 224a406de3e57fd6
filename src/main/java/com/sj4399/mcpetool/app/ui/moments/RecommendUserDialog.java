/*
 * Shows recommended users in a three-column grid and lets the user follow the checked ones in one
 * request. setAdapterData builds the adapter and wires its check listener, so the complete button
 * stays enabled only while the reported checked count is above zero. Pressing complete sends the
 * selected ids through the fans service on an io thread and reports the outcome on the main
 * thread. The dialog closes right after the request is sent; cancel just closes it.
 */
package com.sj4399.mcpetool.app.ui.moments;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.comm.library.utils.ViewFinder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.moments.RecommendUserAdapter;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.RecommendUserEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.events.PathEvent;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RecommendUserDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "RecommendUserDialog";


    private RecommendUserAdapter adapter;

    private Button complete;
    private RecyclerView recommendList;

    public RecommendUserDialog(@NonNull Context context) {
        // The translucent no-title theme is applied first. The layout is then set before any view
        // lookup, since findView searches that layout.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        setContentView(R.layout.mc4399_dialog_user_recommand);
        ViewFinder.findView(this, R.id.tv_user_cover_cancel).setOnClickListener(this);
        (complete = (Button) ViewFinder.findView(this, R.id.btn_user_complete_attention)).setOnClickListener(this);
        recommendList = (RecyclerView) ViewFinder.findView(this, R.id.list_recommend);
        recommendList.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
    }

    /**
     * At setup the button is enabled if the adapter has any item at all, not any checked one.
     * Later check changes replace that state.
     */
    private RecommendUserDialog setAdapter(RecommendUserAdapter adapter) {
        this.adapter = adapter;
        recommendList.setAdapter(this.adapter);
        complete.setEnabled(adapter.getItemCount() > 0);
        return this;
    }

    /**
     * Returns this so the call can be chained before show. onClick reads adapter, so this must run
     * before complete is pressed.
     */
    public RecommendUserDialog setAdapterData(List<RecommendUserEntity> data) {
        RecommendUserAdapter recommendAdapter = new RecommendUserAdapter(data);
        recommendAdapter.setOnCheckChangedListener(new RecommendUserAdapter.OnCheckChangedListener() {
            @Override
            public void onCheckedChange(int count, int curIndex, boolean checked) {
                complete.setEnabled(count > 0);
            }
        });
        return setAdapter(recommendAdapter);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_user_cover_cancel:
                this.dismiss();
                break;
            case R.id.btn_user_complete_attention: {


                // The ids reflect the adapter's check state at the moment of the click.
                List<String> selects = adapter.getSelectedUserIds();

                // The request runs on the io scheduler, and both callbacks run on the Android main
                // thread, where they show toasts.
                ServiceFactory.getFansService()
                        .batchAttention(selects)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Action1<BaseResponse<Object>>() {
                                    @Override
                                    public void call(BaseResponse<Object> response) {
                                        onAttentionSuccess(response);
                                    }

                                    /**
                                     * 关注用户成功
                                     *
                                     */
                                    public void onAttentionSuccess(BaseResponse<Object> response) {
                                        // Only code 10000 counts as success here; any other code
                                        // shows nothing. On success a PathEvent with "8" is posted
                                        // on RxBus for its subscribers.
                                        if (response.getCode() == 10000) {
                                            ToastUtils.show(getContext(), R.string.user_interest_attention_success);
                                            RxBus.getInstance().post(new PathEvent("8"));
                                        }
                                    }
                                },
                                new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        onAttentionFailed(throwable);
                                    }

                                    /**
                                     * 关注用户失败
                                     *
                                     */
                                    public void onAttentionFailed(Throwable throwable) {
                                        // Any error emitted by the request shows the failure
                                        // toast.
                                        ToastUtils.show(getContext(), R.string.user_interest_attention_failed);
                                    }
                                }
                        );


                // The dialog closes right after subscribing. The subscription is not kept, so
                // closing does not stop the request, and its toast still appears.
                this.dismiss();
                break;
            }
        }
    }
}
