/*
 * Forwards attendance calls to a PersonSignApi proxy. One call records attendance with a name and
 * phone; the others read the attendance list, the attendance rules and an activity list by id.
 */
package com.sj4399.mcpetool.data.service.impl;

import com.sj4399.mcpetool.data.service.PersonSignService;
import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.DatedListEntity;
import com.sj4399.mcpetool.data.source.entities.StringListEntity2;
import com.sj4399.mcpetool.data.source.entities.WrappedListEntity;
import com.sj4399.mcpetool.data.source.remote.api.PersonSignApi;

import rx.Observable;

public class PersonSignServiceImpl implements PersonSignService {
    PersonSignApi personSignApi = ApiFactory.createPlainService(PersonSignApi.class);

    @Override
    public Observable<BaseResponse<Object>> userAttendance(String name, String phone) {
        return personSignApi.userAttendance(name, phone);
    }

    @Override
    public Observable<BaseResponse<DatedListEntity>> getUserAttendanceList() {
        return personSignApi.getUserAttendanceList();
    }

    @Override
    public Observable<BaseResponse<StringListEntity2>> getAttendanceRule() {
        return personSignApi.getAttendanceRule();
    }

    @Override
    public Observable<BaseResponse<WrappedListEntity>> getActiveList(String id) {
        return personSignApi.getActiveList(id);
    }
}
