/*
 * Declares the attendance (sign-in) requests. They post an attendance with a name and phone, read
 * the user's attendance list, read the rule texts, and fetch an active list by id. Each returns an
 * Observable of BaseResponse.
 */
package com.sj4399.mcpetool.data.service;

import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.DatedListEntity;
import com.sj4399.mcpetool.data.source.entities.StringListEntity2;
import com.sj4399.mcpetool.data.source.entities.WrappedListEntity;

import rx.Observable;

public interface PersonSignService {

    Observable<BaseResponse<Object>> userAttendance(String name, String phone);

    Observable<BaseResponse<DatedListEntity>> getUserAttendanceList();

    Observable<BaseResponse<StringListEntity2>> getAttendanceRule();

    Observable<BaseResponse<WrappedListEntity>> getActiveList(String id);
}

