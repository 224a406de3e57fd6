/*
 * Wraps a ProfitApi proxy for income and exchange records, the goods list, exchanging goods, and
 * getZhuBi, which returns a raw string map. The two record queries share a paging pattern but pass
 * different fixed leading ints. exchangeGoods is the only method that builds its own request map.
 */
package com.sj4399.mcpetool.data.service.impl;

import com.sj4399.mcpetool.data.service.IProfitService;
import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.ExchangeGoodsListEntity;
import com.sj4399.mcpetool.data.source.entities.ExchangeListEntity;
import com.sj4399.mcpetool.data.source.entities.ExchangeResultEntity;
import com.sj4399.mcpetool.data.source.entities.IncomeListEntity;
import com.sj4399.mcpetool.data.source.remote.api.ProfitApi;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ProfitServiceImpl implements IProfitService {

    private ProfitApi profitApi = ApiFactory.createPlainService(ProfitApi.class);

    @Override
    public Observable<BaseResponse<IncomeListEntity>> getIncomeRecords(int page) {
        // The leading 0 here and the 1 in getExchangeRecords are fixed literals; callers supply
        // only the page.
        return profitApi.getIncomeRecords(0, page);
    }

    @Override
    public Observable<BaseResponse<ExchangeListEntity>> getExchangeRecords(int page) {
        return profitApi.getExchangeRecords(1, page);
    }

    @Override
    public Observable<BaseResponse<ExchangeGoodsListEntity>> getExchangeGoodsList() {
        return profitApi.getExchangeGoods();
    }

    @Override
    public Observable<BaseResponse<ExchangeResultEntity>> exchangeGoods(String goodsId, String changeType, String changeNum) {
        // Packs the three arguments under the keys id, changeType and changeNum. All values are
        // strings, and changeNum is not checked as a number here.
        Map<String, String> params = new HashMap<>();
        params.put("id", goodsId);
        params.put("changeType", changeType);
        params.put("changeNum", changeNum);
        return profitApi.exchangeGoods(params);
    }

    @Override
    public Observable<BaseResponse<Map<String, String>>> getZhuBi() {
        return profitApi.getZhuBi();
    }

}
