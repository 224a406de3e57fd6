/*
 * Declares the wallet calls: paged lists of unlocked maps and textures, unlock and withdrawal
 * records, the user's paid maps and textures, and a withdrawal request. Each returns an rx
 * Observable emitting one BaseResponse.
 */
package com.sj4399.mcpetool.data.service;

import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.data.source.entities.MyPaidMapListEntity;
import com.sj4399.mcpetool.data.source.entities.MyPaidTextureListEntity;
import com.sj4399.mcpetool.data.source.entities.TextureListEntity;
import com.sj4399.mcpetool.data.source.entities.UnlockedRecordListEntity;
import com.sj4399.mcpetool.data.source.entities.WithdrawalsRecordListEntity;

import java.util.Map;

import rx.Observable;

public interface MyWalletService {

    Observable<BaseResponse<MapListEntity>> loadUnlockedResMapList(int page);

    Observable<BaseResponse<TextureListEntity>> loadUnlockedResTextureList(int page);

    /**
     * Records are paged and filtered by the typeName string.
     */
    Observable<BaseResponse<UnlockedRecordListEntity>> loadUnlockedRecordList(int page, String typeName);

    Observable<BaseResponse<WithdrawalsRecordListEntity>> loadWithDrawalsRecordList(int page);

    Observable<BaseResponse<MyPaidMapListEntity>> loadMyPaidResMapList(int page);

    Observable<BaseResponse<MyPaidTextureListEntity>> loadMyPaidResTextureList(int page);

    /**
     * Takes no arguments and answers with a string-to-string map rather than a typed entity.
     */
    Observable<BaseResponse<Map<String, String>>> onApplyWithdrawals();
}

