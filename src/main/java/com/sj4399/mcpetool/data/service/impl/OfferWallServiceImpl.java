/*
 * Fetches the offer-wall channels for this app's channel and narrows the response's items to a
 * fixed set of channel names before subscribers see it. It also records in NavigationPreference
 * whether the offer wall is shown. The filtering runs in a map operator on the API Observable, so
 * it happens on each subscription and changes the response object itself rather than a copy.
 */
package com.sj4399.mcpetool.data.service.impl;

import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.app.util.ChannelUtil;
import com.sj4399.mcpetool.data.service.IOfferWallService;
import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.source.preference.NavigationPreference;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.OfferChannelEntity;
import com.sj4399.mcpetool.data.source.entities.OfferChannelListEntity;
import com.sj4399.mcpetool.data.source.remote.api.OfferWallApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class OfferWallServiceImpl implements IOfferWallService {
    /**
     * Names are matched exactly and case-sensitively, through List.contains against each item's
     * channel name; any other channel is dropped.
     */
    private static final List<String> allowedChannels = Arrays.asList(
            "baidu",
            "youmi",
            "duomeng",
            "dianle",
            "wanpu",
            "zhonyi"
    );
    private OfferWallApi offerWallApi = ApiFactory.createPlainService(OfferWallApi.class);

    @Override
    public Observable<BaseResponse<OfferChannelListEntity>> getOfferChannels() {
        return offerWallApi.getOfferChannels(ChannelUtil.getChannel())
                .map(new Func1<BaseResponse<OfferChannelListEntity>, BaseResponse<OfferChannelListEntity>>() {
                    @Override
                    public BaseResponse<OfferChannelListEntity> call(BaseResponse<OfferChannelListEntity> offerChannelListEntityBaseResponse) {
                        // If the code is not 10000, the data is null or the item list is empty,
                        // the shown flag is set to false and the response is returned untouched,
                        // so subscribers still see the original code.
                        if (offerChannelListEntityBaseResponse.getCode() != 10000
                                || offerChannelListEntityBaseResponse.getData() == null
                                || offerChannelListEntityBaseResponse.getData().getItems().isEmpty()) {
                            NavigationPreference.setOfferwallShown(McpeApplication.getContext(), false);
                            return offerChannelListEntityBaseResponse;
                        }
                        // keep only the supported offer wall channels
                        ArrayList<OfferChannelEntity> items = offerChannelListEntityBaseResponse.getData().getItems();
                        ArrayList<OfferChannelEntity> allowedItems = new ArrayList<>();
                        // Example: items named baidu, foo and youmi leave baidu and youmi in their
                        // original order, and the flag below becomes true. If none match, items
                        // becomes an empty list and the flag is false.
                        for (OfferChannelEntity item : items) {
                            if (allowedChannels.contains(item.getChannelName())) {
                                allowedItems.add(item);
                            }
                        }
                        OfferChannelListEntity data = offerChannelListEntityBaseResponse.getData();
                        data.setItems(allowedItems);
                        offerChannelListEntityBaseResponse.setData(data);
                        NavigationPreference.setOfferwallShown(McpeApplication.getContext(), !allowedItems.isEmpty());
                        return offerChannelListEntityBaseResponse;
                    }
                });
    }
}
