/*
 * Declares the profit calls: a balance map of string keys to string values, paged income and
 * exchange records, the list of exchangeable goods, and an exchange of one item. All of them
 * return RxJava Observables of BaseResponse.
 */
package com.sj4399.mcpetool.data.service;

import com.sj4399.mcpetool.data.source.entities.ExchangeGoodsListEntity;
import com.sj4399.mcpetool.data.source.entities.ExchangeListEntity;
import com.sj4399.mcpetool.data.source.entities.ExchangeResultEntity;
import com.sj4399.mcpetool.data.source.entities.IncomeListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.Map;

import rx.Observable;

public interface IProfitService {

    Observable<BaseResponse<Map<String, String>>> getZhuBi();

    Observable<BaseResponse<IncomeListEntity>> getIncomeRecords(int page);

    Observable<BaseResponse<ExchangeListEntity>> getExchangeRecords(int page);

    /**
     * The only call here that takes uid and userKey explicitly; the record queries take only a
     * page number.
     */
    Observable<BaseResponse<ExchangeResultEntity>> exchangeGoods(String uid, String userKey,
                                                                 String goodsId);

    Observable<BaseResponse<ExchangeGoodsListEntity>> getExchangeGoodsList();
}
