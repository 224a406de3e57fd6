/*
 * Forwards wallet queries to a MyWalletApi proxy. The unlocked-resource and paid-resource lists
 * each come as a map and texture pair. The two methods of a pair call the same endpoint and differ
 * only in a fixed type string, so callers choose the resource kind by method rather than by
 * argument. Record lists and the withdrawal request pass through as is.
 */
package com.sj4399.mcpetool.data.service.impl;

import com.sj4399.mcpetool.data.service.MyWalletService;
import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.data.source.entities.MyPaidMapListEntity;
import com.sj4399.mcpetool.data.source.entities.MyPaidTextureListEntity;
import com.sj4399.mcpetool.data.source.entities.TextureListEntity;
import com.sj4399.mcpetool.data.source.entities.UnlockedRecordListEntity;
import com.sj4399.mcpetool.data.source.entities.WithdrawalsRecordListEntity;
import com.sj4399.mcpetool.data.source.remote.api.MyWalletApi;

import java.util.Map;

import rx.Observable;

public class MyWalletServiceImpl implements MyWalletService {

    MyWalletApi myWalletApi = ApiFactory.createPlainService(MyWalletApi.class);

    @Override
    public Observable<BaseResponse<MapListEntity>> loadUnlockedResMapList(int page) {
        // The literal "1" is fixed for the map variants, here and in loadMyPaidResMapList, and "8"
        // for the texture variants. If one of them changes, change its paired method too so both
        // lists stay on the same kind.
        return myWalletApi.loadUnlockedResMapList("1", page);
    }

    @Override
    public Observable<BaseResponse<TextureListEntity>> loadUnlockedResTextureList(int page) {
        return myWalletApi.loadUnlockedResTextureList("8", page);
    }

    @Override
    public Observable<BaseResponse<UnlockedRecordListEntity>> loadUnlockedRecordList(int page, String typeName){
        return myWalletApi.loadUnlockedRecordList(page, typeName);
    }

    @Override
    public Observable<BaseResponse<WithdrawalsRecordListEntity>> loadWithDrawalsRecordList(int page){
        return myWalletApi.loadWithDrawalsRecordList(page);
    }

    @Override
    public Observable<BaseResponse<MyPaidMapListEntity>> loadMyPaidResMapList(int page) {
        return myWalletApi.loadPaidResMapList("1", page);
    }

    @Override
    public Observable<BaseResponse<MyPaidTextureListEntity>> loadMyPaidResTextureList(int page) {
        return myWalletApi.loadPaidResTextureList("8", page);
    }

    @Override
    public Observable<BaseResponse<Map<String, String>>>  onApplyWithdrawals() {
        return myWalletApi.onApplyWithdrawals();
    }
}
