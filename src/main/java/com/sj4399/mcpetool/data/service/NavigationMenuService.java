/*
 * Declares the one request for the paged custom entrance menu. It returns an Rx Observable of
 * BaseResponse that wraps the menu list.
 */
package com.sj4399.mcpetool.data.service;

import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.NavMenuListEntity;

import rx.Observable;

public interface NavigationMenuService {

    Observable<BaseResponse<NavMenuListEntity>> getCustomEntrace(int page);
}

