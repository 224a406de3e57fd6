/*
 * Screen for editing one saved world: it loads the world through a presenter, shows its name, game
 * mode and player level, and writes changes back. The presenter calls loadLevelData, which stores
 * the Level that every handler shares. The click handlers that open other screens or the rename
 * popup return early while that Level is null. Material, mode and teleport-point events arriving
 * on the RxBus become presenter calls on the same Level and world path, and inventory changes are
 * rebroadcast as a SlotsEvent. The level is requested again on every resume.
 */
package com.sj4399.mcpetool.app.ui.modify;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.OnCheckedChanged;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.KeyboardUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.McpeLaunchUtil;
import com.sj4399.mcpetool.app.vp.presenter.IModifyMapPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.ModifyMapPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.IModifyMapView;
import com.sj4399.mcpetool.app.widget.McModifyItemView;
import com.sj4399.mcpetool.data.source.entities.TransmitPointEntity;
import com.sj4399.mcpetool.events.MaterialEvent;
import com.sj4399.mcpetool.events.ModeEvent;
import com.sj4399.mcpetool.events.SlotsEvent;
import com.sj4399.mcpetool.events.TransmitPointEvent;
import com.sj4399.mcpetool.mcsdk.editor.Level;

import rx.functions.Action1;

public class ModifyWorldActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, IModifyMapView {

    @Bind(R.id.mcmiv_modify_world_add_inventory)
    McModifyItemView mAddInventoryItem;
    @Bind(R.id.mcmiv_modify_world_backpack)
    McModifyItemView mBackpackItem;
    @Bind(R.id.mcmiv_modify_world_tppotin)
    McModifyItemView mTPPointItem;
    @Bind(R.id.tv_modify_level_name)
    TextView mLevelName;
    @Bind(R.id.btn_modify_game_type)
    ToggleButton btnGameType;
    @Bind(R.id.tv_modify_level)
    TextView mModifyLevel;
    @Bind(R.id.sb_modify_level)
    SeekBar sbModifyLevel;
    @Bind(R.id.img_modify_edit)
    ImageView imgModifyEdit;
    @Bind(R.id.fab_modify_goto_game)
    Button fabButton;
    @Bind(R.id.rl_modify_level)
    RelativeLayout mModifyLevelView;

    /**
     * Kept as a field so the confirm and cancel listeners can dismiss the popup they belong to.
     */
    private PopupWindow renameWindow;
    /**
     * Fetched each time the rename popup opens, and used to raise the keyboard for the name field.
     */
    private InputMethodManager inm;

    // 选择的是生存模式
    public static final int GAME_TYPE_SURVIVE = 0;
    // 选择的是创造模式
    public static final int GAME_TYPE_CREATE = 1;

    /**
     * Codes passed to the click tracker to tell which of the three item views was tapped.
     */
    public static final int TYPE_ADD_INVENTORY = 0;
    public static final int TYPE_BACKPACK = 1;
    public static final int TYPE_TPPOINT = 2;
    /**
     * Inventory size at which adding stops: with 53 or more entries, a material event only shows a
     * warning.
     */
    public static final int MAX_INVENTORY = 53;

    /**
     * Created in initViewAndData; it loads and saves the Level and reports loaded data back
     * through loadLevelData.
     */
    private IModifyMapPresenter presenter;
    /**
     * World location taken from the launching intent and passed with every presenter call, so all
     * loads and saves target the same world.
     */
    private String worldPath;
    /**
     * Null until the presenter's first loadLevelData call, and replaced on each reload after that.
     */
    private Level level;

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        // Each subscription is added to rxSubscription, and each callback casts the raw object to
        // the event class it was registered for before delegating.
        rxSubscription.add(RxBus.getInstance().subscribeAction(MaterialEvent.class, new Action1() {
            @Override
            public void call(Object object) {
                onMaterialEvent((MaterialEvent) object);
            }
        }));

        rxSubscription.add(RxBus.getInstance().subscribeAction(ModeEvent.class, new Action1() {
            @Override
            public void call(Object object) {
                onModeEvent((ModeEvent) object);
            }
        }));

        rxSubscription.add(RxBus.getInstance().subscribeAction(TransmitPointEvent.class, new Action1() {
            @Override
            public void call(Object object) {
                onTransmitPointEvent((TransmitPointEvent) object);
            }
        }));
    }

    public void onMaterialEvent(MaterialEvent event) {
        // The checks run in order: a full inventory is rejected first, then the material is added
        // only in survival mode (game type 0), and any other mode gets an error toast. It
        // dereferences level, so it expects the world to be loaded already.
        if (level.getPlayer().getInventory().size() >= MAX_INVENTORY) {
            ToastUtils.show(this, getString(R.string.add_inventory_too_much));
        } else if (level.getGameType() == GAME_TYPE_SURVIVE) {
            AppEventTracker.trackAddInventoryName(this, event.getMaterial().getName());
            presenter.addMaterial(level, event.getMaterial(), worldPath);
            ToastUtils.show(this, getString(R.string.add_inventory));
            // The size is read after addMaterial, so the broadcast carries the inventory as the
            // presenter left it.
            RxBus.getInstance().post(new SlotsEvent().setSlotIndex(level.getPlayer().getInventory().size(), level.getPlayer().getInventory()));
        } else {
            ToastUtils.show(this, getString(R.string.add_inventory_error));
        }
    }

    public void onModeEvent(ModeEvent event) {
        // Removes the entry picked by the event's mode value, then broadcasts the updated
        // inventory the same way an add does.
        presenter.deleteMaterial(level, event.getMode(), worldPath);
        RxBus.getInstance().post(new SlotsEvent().setSlotIndex(level.getPlayer().getInventory().size(), level.getPlayer().getInventory()));
    }

    public void onTransmitPointEvent(TransmitPointEvent event) {
        // Moving the player to the chosen point is left entirely to the presenter, together with
        // the world path.
        presenter.transmitPlayer(level, event.getPoint(), worldPath);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing key leaves worldPath null, because Bundle.getString returns null for an absent
        // key.
        worldPath = extras.getString("extra_modify_path");
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_modify_world;
    }

    @Override
    protected void initToolBar() {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData() {
        // Launches the game and then records the click for tracking.
        ClickThrottle.throttleClick(fabButton, new Action1<Object>() {
            @Override
            public void call(Object object) {
                McpeLaunchUtil.launchGame(ModifyWorldActivity.this);
                AppEventTracker.trackMapEditBuildClick(ModifyWorldActivity.this);
            }
        });
        mAddInventoryItem.setTitle("添加物品");
        mAddInventoryItem.setIconImg(R.drawable.icon_modify_item_add_inventory);
        ClickThrottle.throttleClick(mAddInventoryItem, new Action1<Object>() {
            @Override
            public void call(Object object) {
                // Taps made before loadLevelData has supplied a Level are ignored.
                if (level == null) { return; }
                // Passes the current inventory size and list, so the opened screen starts from the
                // same slots.
                AppNavigator.openInventory(ModifyWorldActivity.this, level.getPlayer().getInventory().size(), level.getPlayer().getInventory());
                AppEventTracker.trackMapEditClick(ModifyWorldActivity.this, TYPE_ADD_INVENTORY);
            }
        });

        mBackpackItem.setTitle("游戏背包");
        mBackpackItem.setIconImg(R.drawable.icon_modify_item_backpack);
        ClickThrottle.throttleClick(mBackpackItem, new Action1<Object>() {
            @Override
            public void call(Object object) {
                if (level == null) { return; }
                AppNavigator.openBackPack(ModifyWorldActivity.this, level.getPlayer().getInventory().size(), level.getPlayer().getInventory());
                AppEventTracker.trackMapEditClick(ModifyWorldActivity.this, TYPE_BACKPACK);
            }
        });

        mTPPointItem.setTitle("传送点");
        mTPPointItem.setIconImg(R.drawable.icon_modify_item_tppotin);
        ClickThrottle.throttleClick(mTPPointItem, new Action1<Object>() {
            @Override
            public void call(Object object) {
                if (level == null) { return; }
                // Builds a snapshot of the world path, level name and current player coordinates.
                // The teleport screen shows it as the current position and copies it when saving
                // new points.
                TransmitPointEntity point = new TransmitPointEntity();
                point.setPath(worldPath);
                point.setPosx(level.getPlayer().getLocation().getX());
                point.setPosy(level.getPlayer().getLocation().getY());
                point.setPosz(level.getPlayer().getLocation().getZ());
                point.setLevelName(level.getLevelName());
                AppNavigator.openTransmit(ModifyWorldActivity.this, point);
                AppEventTracker.trackMapEditClick(ModifyWorldActivity.this, TYPE_TPPOINT);
            }
        });

        // The player-level row is hidden when the game's package info is unavailable or the
        // installed version counts as legacy.
        if (McpeLaunchUtil.getMcpePackageInfo() == null || McpeLaunchUtil.isLegacyVersion()) {
            mModifyLevelView.setVisibility(View.GONE);
        }

        // The activity handles the seek bar itself: dragging updates the label and the in-memory
        // player, and releasing the bar saves.
        sbModifyLevel.setOnSeekBarChangeListener(this);

        ClickThrottle.throttleClick(imgModifyEdit, new Action1<Object>() {
            @Override
            public void call(Object object) {
                if (level == null) { return; }
                showRenameDialog(level.getLevelName());
            }
        });

        presenter = new ModifyMapPresenterImpl(this);
        // An empty path skips the first load here.
        if (!worldPath.isEmpty()) {
            presenter.loadLevel(worldPath);
        }
    }

    @OnCheckedChanged(R.id.btn_modify_game_type)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ignored until a Level has loaded. Otherwise checked writes creative (1) and unchecked
        // writes survival (0), and the level is saved at once.
        if (level != null) {
            level.setGameType(isChecked ? GAME_TYPE_CREATE : GAME_TYPE_SURVIVE);
            presenter.saveLevel(level, worldPath);
        }
    }

    /**
     * 更新地图数据
     */
    @Override
    public void loadLevelData(Level level) {
        // The field is set before the widgets are updated. So when setChecked changes the toggle
        // state, onCheckedChanged sees a non-null level and saves it again.
        this.level = level;
        mLevelName.setText(level.getLevelName());
        // 游戏类型
        btnGameType.setChecked(level.getGameType() == GAME_TYPE_CREATE);
        // 玩家等级
        this.setLevelTevt(level.getPlayer().getPlayerLevel());
        // setProgress calls onProgressChanged when the value changes, which refreshes the label
        // and writes the value back to the player without saving. SeekBar clamps out-of-range
        // values, so a level above the bar's maximum is written back as that maximum.
        this.sbModifyLevel.setProgress(level.getPlayer().getPlayerLevel());
    }

    /**
     * 显示玩家等级数据
     */
    public void setLevelTevt(int level) {
        // The parameter shadows the level field and holds the player's numeric level, so 30 is
        // shown as "30级".
        String str = level + "级";
        mModifyLevel.setText(str);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Runs for every progress change, including changes set from code. Only the label and the
        // in-memory player change here; saving waits for onStopTrackingTouch.
        this.setLevelTevt(i);
        if (level != null && level.getPlayer() != null) {
            level.getPlayer().setPlayerLevel(i);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return, and the presenter's result replaces the Level field through
        // loadLevelData.
        McpeLaunchUtil.killBackgroundProcesses(this);
        presenter.loadLevel(worldPath);
    }

    /**
     * 保存玩家等级数据
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // onProgressChanged already wrote the drag's final value to the player; this call persists
        // it once per drag.
        if (level != null && level.getPlayer() != null) {
            presenter.saveLevel(level, worldPath);
        }
    }

    private void showRenameDialog(String text) {
        final View layout = LayoutInflater.from(this)
                .inflate(R.layout.mc4399_view_dialog_rename_map, null);
        // A full-screen, focusable popup. It is given a background drawable, here a fully
        // transparent ColorDrawable, so it responds to outside touches and the back key.
        renameWindow = new PopupWindow(layout,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        renameWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0);
        renameWindow.setBackgroundDrawable(dw);
        final EditText editText = (EditText) layout.findViewById(R.id.dlg_content);
        Button sureBtn = (Button) layout.findViewById(R.id.dlg_sure);
        Button cancelBtn = (Button) layout.findViewById(R.id.dlg_cancel);
        RelativeLayout view = (RelativeLayout) layout.findViewById(R.id.dialog_game_support_rl);
        editText.setText(text);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // toggleSoftInput shows the keyboard when it is hidden, so the prefilled name can be
        // edited straight away.
        inm = (InputMethodManager) mLevelName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String data = editText.getText().toString();
                // Accepted names are 1 to 15 characters: empty input and input of 16 or more each
                // get a toast and leave the popup open. On success the label, the Level and the
                // saved world all take the new name. level is non-null here because the edit icon
                // only opens this popup after loading.
                if (data.isEmpty()) {
                    ToastUtils.show(ModifyWorldActivity.this, "名字不能为空");
                } else if (data.length() < 16) {
                    mLevelName.setText(editText.getText().toString());
                    level.setLevelName(editText.getText().toString());
                    presenter.saveLevel(level, worldPath);
                    KeyboardUtils.hideKeyboard(editText);
                    renameWindow.dismiss();
                } else {
                    ToastUtils.show(ModifyWorldActivity.this, "地图名称15个字以内");
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel throws away the typed text; nothing is written to the Level.
                KeyboardUtils.hideKeyboard(editText);
                renameWindow.dismiss();
            }
        });

        // The name label only provides a window to attach to; CENTER gravity with zero offsets
        // centres the popup on screen.
        renameWindow.showAtLocation(mLevelName, Gravity.CENTER, 0, 0);
    }
}
