/*
 * Lists the teleport points saved for one world and lets the user add, delete or jump to them. The
 * current position comes from the launching intent; it is shown as whole-number coordinates and is
 * copied into new points. loadData reads the stored points that share its world path, newest id
 * first, and refreshes the adapter. Any options-menu tap switches between normal mode, where
 * tapping a point posts a TransmitPointEvent, and edit mode, where taps mark points and leaving
 * the mode deletes them.
 */
package com.sj4399.mcpetool.app.ui.modify;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.TransmitAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.McpeLaunchUtil;
import com.sj4399.mcpetool.data.source.entities.TransmitPointEntity;
import com.sj4399.mcpetool.data.source.entities.TransmitPointEntityProperties;
import com.sj4399.mcpetool.events.TransmitPointEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

public class TransMitActivity extends BaseActivity {

    @Bind(R.id.rv_transmit_point)
    RecyclerView rvTransmitPoint;
    @Bind(R.id.position_now_text)
    TextView mPositionNow;
    @Bind(R.id.text_transmit_empty)
    TextView textTransmitEmpty;
    @Bind(R.id.tp_submit)
    Button tpSubmit;

    /**
     * Read by the menu handler, the item clicks and setItemType; true while taps select points for
     * deletion.
     */
    private boolean isEditMod = false;

    /**
     * Current player position, first the intent's snapshot and later the last point teleported to.
     * While it is null, loadData queries nothing.
     */
    private TransmitPointEntity point;
    private TransmitAdapter adapter;

    /**
     * The points on screen: replaced by a fresh query on each loadData with a point, and changed
     * in place when items are selected.
     */
    private List<TransmitPointEntity> list = new ArrayList<>();

    /**
     * Created by the first save dialog and reused by its keyboard timer and both of its buttons.
     */
    private InputMethodManager imm;

    @Override
    protected void initToolBar() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_localresource, menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        McpeLaunchUtil.killBackgroundProcesses(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item toggles the mode. The title then shows the delete label while in edit
        // mode, because the next tap deletes, and the edit label otherwise.
        this.setViewMode();
        item.setTitle(isEditMod ? getString(R.string.menu_delete) : getString(R.string.menu_edit));
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing extra leaves point null, so no coordinates are shown and the list stays empty.
        point = (TransmitPointEntity) extras.getSerializable("extra_modify_transmit");
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_transmit;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData() {
        rvTransmitPoint.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TransmitAdapter(rvTransmitPoint, this);
        rvTransmitPoint.setAdapter(adapter);
        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener<TransmitPointEntity>() {
            @Override
            public void onMultiItemClick(View v, TransmitPointEntity data, int position, int itemViewType) {
                handleItemClick(v, data, position, itemViewType);
            }

            public void handleItemClick(View v, TransmitPointEntity data, int position, int itemViewType) {
                // In edit mode a tap flips the selected flag of the entry at that position in
                // list, which matches the adapter because the adapter was refreshed from the same
                // list. Otherwise the tap teleports.
                if (isEditMod) {
                    list.get(position).setSelected(!list.get(position).isSelected());
                    adapter.notifyDataSetChanged();
                } else {
                    transmit(data);
                }
            }
        });
        ClickThrottle.throttleClick(tpSubmit, new Action1<Object>() {
            @Override
            public void call(Object object) {
                showSaveDialog();
            }
        });
        this.loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        if (point != null) {
            // The casts to int truncate toward zero, so 12.7 shows as 12 and -3.9 as -3.
            String str = String.format("玩家当前坐标x:%d,y:%d,z:%d",
                    (int) point.getPosx(),
                    (int) point.getPosy(),
                    (int) point.getPosz());
            mPositionNow.setText(str);

            // The DBFlow query selects points with the same world path, ordered by id with
            // ascending set to false, so the newest saved points come first.
            list = new Select().from(TransmitPointEntity.class)
                    .where(TransmitPointEntityProperties.pathProperty.eq(point.getPath()))
                    .orderBy(TransmitPointEntityProperties.idProperty, false)
                    .queryList();
            // Reapplies the current mode to the freshly queried entities, so a reload keeps them
            // in the right display state.
            this.setItemType();
        }
        // With no point, the existing list (empty at start) is passed on unchanged.
        adapter.refresh(list);
    }

    /**
     * 点击编辑
     */
    private void setViewMode() {
        // Deletion happens when leaving edit mode: each selected entity is deleted from the
        // database, then loadData queries again so the list holds only what remains.
        isEditMod = !isEditMod;
        if (isEditMod) {
            setItemType();
        } else {
            for (TransmitPointEntity model : list) {
                if (model.isSelected()) {
                    model.delete();
                }
            }
            loadData();
        }
    }

    private void setItemType() {
        for (TransmitPointEntity model : list) {
            model.setEdit(isEditMod);
        }
        adapter.notifyDataSetChanged();
        // The empty-state text follows the list size after each mode change or reload.
        textTransmitEmpty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 传送
     */
    private void transmit(TransmitPointEntity data) {
        // Subscribers such as the world editor screen receive the chosen point. That point then
        // becomes the current position, so the header shows its coordinates after the reload.
        RxBus.getInstance().post(new TransmitPointEvent().setPoint(data));
        point = data;
        this.loadData();
        ToastUtils.show(this, "传送成功");
    }

    /**
     * 显示保存对话框
     */
    private void showSaveDialog() {
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // The dialog is shown before its content is set, because AlertDialog builds its own
        // content on show; setting the layout afterwards replaces it.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        dialog.setCancelable(false);
        // 允许对话框内的输入框弹出软键盘
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.mc4399_view_save_transmit);

        TextView textView = (TextView) window.findViewById(R.id.tv_position_dia);
        // Shows the current point truncated to whole numbers, the same way as the header.
        textView.setText(String.format("x:%d , y:%d , z:%d", (int) point.getPosx(), (int) point.getPosy(), (int) point.getPosz()));
        Button btnCancel = (Button) window.findViewById(R.id.btn_transmit_save_cancel);
        final EditText editText = (EditText) window.findViewById(R.id.ed_transmit_name);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // After 500 ms a Timer thread asks for the soft keyboard on the name field, then cancels
        // the timer so this runs once.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                timer.cancel();
            }
        }, 500);

        ClickThrottle.throttleClick(btnCancel, new Action1() {
            @Override
            public void call(Object o) {
                editText.clearFocus();
                imm.hideSoftInputFromWindow(dialog.getWindow().getDecorView().getWindowToken(), 0);
                dialog.dismiss();
            }
        });

        ClickThrottle.throttleClick((Button) window.findViewById(R.id.btn_transmit_save_ok), new Action1() {
            @Override
            public void call(Object o) {
                String title = editText.getText().toString();
                TransmitPointEntity entity = new TransmitPointEntity();
                // An empty name gets a default title made unique against the shown list. Each pass
                // scans the list for the current candidate and repeats only after a match. With
                // titles equal to the default and to the default followed by (1) already present,
                // the candidates go default, then (1), and end at (2).
                if (title.isEmpty()) {
                    // 重名判断
                    int count = 1;
                    boolean ifNameRight = false;
                    title = "未命名";
                    do {
                        for (TransmitPointEntity transmitPointEntity : list) {
                            if (transmitPointEntity.getTitle().equals(title)) {
                                title = "未命名" + "(" + count + ")";
                                ifNameRight = true;
                                break;
                            } else {
                                ifNameRight = false;
                            }
                        }
                        count++;
                    } while (ifNameRight);
                } else if (title.length() > 10) {
                    ToastUtils.show(TransMitActivity.this, "坐标名称不能超过十个字");
                    return;
                }
                // The new entity copies world path, level name and coordinates from the current
                // point, which after a teleport is that point's position.
                entity.setTitle(title);
                entity.setPath(point.getPath());
                entity.setLevelName(point.getLevelName());
                entity.setPosx(point.getPosx());
                entity.setPosy(point.getPosy());
                entity.setPosz(point.getPosz());
                // Saves to the database, then reloads so the new point appears at the top of the
                // newest-first list.
                entity.save();
                loadData();
                editText.clearFocus();
                imm.hideSoftInputFromWindow(dialog.getWindow().getDecorView().getWindowToken(), 0);
                dialog.dismiss();
            }
        });
    }

}
