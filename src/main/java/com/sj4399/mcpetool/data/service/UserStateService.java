/*
 * Declares one check of the user's state, answered with a bare BaseResult.
 */
package com.sj4399.mcpetool.data.service;

import com.sj4399.mcpetool.data.source.entities.base.BaseResult;

import rx.Observable;

public interface UserStateService {

    Observable<BaseResult> check();
}

