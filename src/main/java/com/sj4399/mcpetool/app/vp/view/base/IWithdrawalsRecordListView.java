/*
 * List view fixed to WithdrawalsRecordListEntity data, adding no members of its own.
 */
package com.sj4399.mcpetool.app.vp.view.base;

import com.sj4399.mcpetool.data.source.entities.WithdrawalsRecordListEntity;

public interface IWithdrawalsRecordListView extends IShowListView<WithdrawalsRecordListEntity> {
}
