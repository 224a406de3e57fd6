/*
 * Builds the floating backup panel, a two-page pager with a manual backup page and an auto backup
 * page whose radio-button tabs and pages stay in sync. Both kinds of backup follow the same chain:
 * a screenshot listener is installed and a screenshot requested, game data is saved in the bitmap
 * callback, and once the image is saved BackupMapDao zips the current world while a zip listener
 * shows progress. Auto backups are driven by a Timer whose task posts a warning toast and, three
 * seconds later, the backup itself onto the Handler. One shared instance holds the list, the auto
 * page, the timer and the handler, and the update methods reload both pages from BackupMapDao on
 * background tasks.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.mojang.minecraftpe.MainActivity;
import com.sj4399.comm.library.utils.ZipTool;
import com.sj4399.mcpetool.mcpesdk.floatview.adapter.BackupRecyclerAdapter;
import com.sj4399.mcpetool.mcpesdk.floatview.entity.BackupMap;
import com.sj4399.mcpetool.mcpesdk.floatview.listener.Default;
import com.sj4399.mcpetool.mcpesdk.floatview.listener.OnBackupTakeScreenListener;
import com.sj4399.mcpetool.mcpesdk.floatview.util.BackupMapDao;
import com.sj4399.mcpetool.mcpesdk.floatview.util.DialogUtil;
import com.sj4399.mcpetool.mcpesdk.floatview.util.ViewUtils;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.MinecraftVersion;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.R;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScreenshotHelper;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScriptManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FloatBackupView {
    private static final String TAG = "FloatBackupView";
    /**
     * Lead time of the warning toast; the timer fires this much before each interval ends so that
     * the backup itself lands on the interval.
     */
    private static final long THREE_SECONDS = 3000;
    private static final long ONE_MIN = 60000;
    /**
     * Manual backups are refused once the list adapter reports this many items.
     */
    private static final int MAX_BACKUP_COUNT = 4;
    private static FloatBackupView sInstance;
    private RecyclerView mapList;
    /**
     * Interval for each seek-bar position in milliseconds; position 0 maps to Long.MAX_VALUE but
     * is never scheduled, because the progress listener returns before scheduling for it.
     */
    private long[] time = new long[]{Long.MAX_VALUE, 1 * ONE_MIN, 5 * ONE_MIN, 10 * ONE_MIN};
    private View auto;
    /**
     * Replaced with a new Timer on every interval change, because a cancelled java.util.Timer
     * cannot schedule further tasks.
     */
    private Timer timer = new Timer();
    /**
     * Bound to the looper of the thread that creates the singleton; the timer thread posts through
     * it so that toasts and screenshots run there instead of on the timer thread.
     */
    private Handler handler = new Handler();
    private Runnable beforeAutoBackup = new Runnable() {
        @Override
        public void run() {
            Toast.makeText(MainActivity.currentMainActivity.get(), "3秒后将为您自动备份", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Runs one auto backup by installing a screenshot listener and requesting a screenshot; the
     * listener callbacks then save game data and start the zip.
     */
    private Runnable autoBackupRunnable = new Runnable() {
        @Override
        public void run() {
            ScreenshotHelper.setOnTakeScreenshotListener(new Default.OnTakeScreenshotListener() {
                Toast toast;

                @Override
                public Object onStartTake() {
                    // Kept in a field so that onSaveFinished can cancel it as soon as the image is
                    // saved.
                    toast = Toast.makeText(MainActivity.currentMainActivity.get(), "保存备份截图", Toast.LENGTH_LONG);
                    toast.show();
                    return super.onStartTake();
                }

                @Override
                public boolean wait4BitmapGenerated() {
                    return false;
                }

                @Override
                public File getSavedFile(String world) {
                    // Same path the manual backup uses, so every backup of a world writes over
                    // that world's backup.png.
                    return new File(BackupMapDao.MAP_ROOT + ScriptManager.worldDir + "/backup.png");
                }

                @Override
                public void onSaveFinished(MainActivity mainActivity, File file) {
                    if (toast != null) {
                        toast.cancel();
                    }
                    // AutoBackupZipListener refreshes the auto page and shows a toast when this
                    // zip succeeds.
                    BackupMapDao.getInstance().backupMap(ScriptManager.worldDir, null, new AutoBackupZipListener(mainActivity), false);
                }

                @Override
                public void onBitmapGenerated(Object object, Bitmap bitmap) {
                    super.onBitmapGenerated(object, bitmap);
                    // Game data is saved here, in the bitmap callback, rather than in
                    // onSaveFinished where the zip starts.
                    ScriptManager.nativeSaveGameData();
                }
            });
            ScriptManager.takeScreenshot("auto");
        }
    };

    private FloatBackupView() {
    }

    /**
     * Lazily creates the single shared instance; synchronized so two threads cannot each create
     * one.
     */
    public static synchronized FloatBackupView getInstance() {
        if (sInstance == null) {
            sInstance = new FloatBackupView();
        }
        return sInstance;
    }

    /**
     * Inflates a fresh panel on each call and reassigns the auto and mapList fields to it, so the
     * update methods act on the most recently built panel.
     */
    public View getView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.float_backup_main, null);
        final RadioGroup tabs = (RadioGroup) ViewUtils.find(view, R.id.tabs);
        final ViewPager pager = (ViewPager) ViewUtils.find(view, R.id.pager);
        List<View> list = new ArrayList<>();
        final View manual = inflater.inflate(R.layout.float_backup_manual, null);
        auto = inflater.inflate(R.layout.float_backup_auto, null);
        setupManual(manual);
        setupAuto(auto);
        list.add(manual);
        list.add(auto);
        pager.setAdapter(new MyPagerAdapter(list));
        // Tab i selects page i, so the radio buttons in the layout must be in page order, manual
        // first, then auto.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            final int finalI = i;
            ((RadioButton) tabs.getChildAt(i)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        pager.setCurrentItem(finalI);
                    }
                }
            });
        }
        // Reverse link: swiping to a page checks its tab, whose listener then sets the pager to
        // that same page.
        pager.setOnPageChangeListener(new Default.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                RadioButton radioButton = (RadioButton) tabs.getChildAt(position);
                radioButton.setChecked(true);
            }
        });
        return view;
    }

    /**
     * Does nothing until getView has built the list; backups are read off the UI thread, and the
     * adapter is updated in onPostExecute on the UI thread.
     */
    public void updateManualBackup() {
        if (mapList != null && mapList.getAdapter() != null) {
            final RecyclerView.Adapter adapter = mapList.getAdapter();
            if (adapter instanceof BackupRecyclerAdapter) {
                new AsyncTask<Void, Void, List<BackupMap>>() {
                    @Override
                    protected List<BackupMap> doInBackground(Void... params) {
                        return BackupMapDao.getInstance().getBackupMaps();
                    }

                    @Override
                    protected void onPostExecute(List<BackupMap> backupMaps) {
                        ((BackupRecyclerAdapter) adapter).updateData(backupMaps);
                        adapter.notifyDataSetChanged();
                    }
                }.execute();
            }
        }
    }

    public void updateAutoBackup() {
        if (auto != null) {
            new AsyncTask<Void, Void, BackupMap>() {
                @Override
                protected BackupMap doInBackground(Void... params) {
                    return BackupMapDao.getInstance().getAutoBackupMap();
                }

                @Override
                protected void onPostExecute(BackupMap backupMap) {
                    // Restore is enabled only when the backup has a zip path and that file still
                    // exists; the label shows the "none" text when no time is recorded, otherwise
                    // the time on a new line.
                    boolean hasBackupFile = backupMap.zipPathName != null && new File(backupMap
                            .zipPathName).exists();
                    ViewUtils.find(auto, R.id.backup_auto_restore).setEnabled(hasBackupFile);
                    ((ImageView) ViewUtils.find(auto, R.id
                            .backup_auto_screenshot)).setImageBitmap(backupMap.screenshot);
                    ((TextView) ViewUtils.find(auto, R.id.backup_auto_last))
                            .setText(String.format("上次备份：%s", backupMap.time == null ? "无" : "\n" +
                                    backupMap.time));
                }
            }.execute();
        }
    }

    public void updateAllBackup() {
        updateManualBackup();
        updateAutoBackup();
    }

    /**
     * Reports what the adapter currently holds, so it counts only what updateManualBackup last
     * loaded; before the panel is built it returns 0.
     */
    public int getBackupCount() {
        return mapList != null && mapList.getAdapter() != null ? mapList.getAdapter()
                .getItemCount() : 0;
    }

    /**
     * Wires the interval seek bar to the auto backup timer and the restore button to the stored
     * auto backup, then loads the current auto backup into the page.
     */
    private void setupAuto(View view) {
        final SeekProgressView intervalBar = (SeekProgressView) ViewUtils.find(view, R.id
                .backup_auto_interval_bar);
        final TextView interval = (TextView) ViewUtils.find(view, R.id.backup_auto_interval);
        final Resources res = view.getContext().getResources();
        final String[] times = res.getStringArray(R.array.backup_auto_interval);
        intervalBar.setOnProgressChangeListener(new SeekProgressView.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(SeekProgressView seekView, int progress, int last) {
                interval.setText(res.getString(R.string.backup_auto_interval_msg, times[progress]));
                // Every change clears the old schedule first, so moving to position 0, or changing
                // the interval while scripting is disabled, leaves no auto backup pending.
                timer.cancel();
                timer = new Timer();
                handler.removeCallbacks(beforeAutoBackup);
                handler.removeCallbacks(autoBackupRunnable);
                if (!ScriptManager.isScriptingEnabled()) {
                    return;
                }
                if (progress == 0) {
                    return;
                }
                // The first run comes three seconds before the interval ends and then repeats
                // every interval; for position 2 (300000 ms) the warning shows at 297000 ms, the
                // backup runs at 300000 ms, and both repeat every 300000 ms.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(beforeAutoBackup);
                        handler.postDelayed(autoBackupRunnable, THREE_SECONDS);
                    }
                }, time[progress] - THREE_SECONDS, time[progress]);
            }
        });
        ViewUtils.find(view, R.id.backup_auto_restore).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes BackupMapDao's static autoBackupMap, not a value held by this page.
                DialogUtil.showRestoreBackupDialog(MainActivity
                        .currentMainActivity.get(), BackupMapDao.autoBackupMap);
            }
        });
        // Sets the label for the bar's position at setup time, before any change has reached the
        // listener.
        interval.setText(res.getString(R.string.backup_auto_interval_msg, times[intervalBar
                .getProgress()]));
        updateAutoBackup();
    }

    /**
     * Builds the two-column backup grid with an empty adapter that updateManualBackup fills, and
     * hooks up the manual backup button.
     */
    private void setupManual(final View view) {
        mapList = (RecyclerView) ViewUtils.find(view, R.id.backup_list);
        mapList.setAdapter(new BackupRecyclerAdapter());
        GridLayoutManager girdLayoutManager = new GridLayoutManager(MinecraftVersion
                .context, 2, GridLayoutManager.VERTICAL, false);
        mapList.setLayoutManager(girdLayoutManager);
        ViewUtils.find(view, R.id.backup_manual).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit is checked against the count the adapter has loaded.
                if (getBackupCount() >= MAX_BACKUP_COUNT) {
                    Toast.makeText(view.getContext(), String.format("最多创建%d个备份", MAX_BACKUP_COUNT),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                ScreenshotHelper.setOnTakeScreenshotListener(new OnBackupTakeScreenListener() {
                    @Override
                    public void onSaveFinished(MainActivity mainActivity, File file) {
                        // Dismisses the preview dialog carried as the listener's tag before the
                        // zip opens its own progress dialog.
                        getTag().dismiss();
                        BackupMapDao.getInstance().backupMap(ScriptManager.worldDir, null,
                                new BackupZipListener(mainActivity));
                    }

                    @Override
                    public File getSavedFile(String world) {
                        return new File(BackupMapDao.MAP_ROOT + ScriptManager.worldDir +
                                "/backup" +
                                ".png");
                    }

                    @Override
                    public void onBitmapGenerated(FloatPreviewDialog tag, Bitmap bitmap) {
                        super.onBitmapGenerated(tag, bitmap);
                        ScriptManager.nativeSaveGameData();
                    }
                });
                ScriptManager.takeScreenshot("mcpe");
            }
        });
    }

    /**
     * Pages are the prebuilt views themselves, added to and removed from the pager on demand; the
     * view object doubles as the page key, so isViewFromObject is an identity check.
     */
    private static class MyPagerAdapter extends PagerAdapter {
        List<View> views;

        public MyPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            ((ViewPager) container).addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }
    }

    /**
     * Shows a non-cancelable progress dialog while a manual backup is zipped; each callback posts
     * its work to the activity's UI thread, where the dialog must be touched.
     */
    private static class BackupZipListener implements ZipTool.OnZipListener {
        Activity main;
        FloatProgressDialog dialog;

        public BackupZipListener(Activity main) {
            this.main = main;
        }

        @Override
        public void onStart() {
            main.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog = new FloatProgressDialog(main)
                            .setCancelable(false);
                    dialog.show();
                }
            });
        }

        @Override
        public void onUpdate(final int progress) {
            Log.e(TAG, "onUpdate: " + progress);
            main.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The "%d%%" pattern turns a progress of 42 into "42%".
                    dialog.setMessage("%d%%", progress);
                    dialog.setProgress(progress);
                }
            });
        }

        @Override
        public void onSuccess() {
            main.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On success the dialog closes and the manual list is reloaded so that the new
                    // backup appears.
                    dialog.cancel();
                    FloatBackupView.getInstance().updateManualBackup();
                }
            });
        }

        @Override
        public void onError(Throwable e) {
            // On failure the dialog stays open with the failure message and becomes cancelable so
            // that the user can close it.
            ThrowableExtension.printStackTrace(e);
            main.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.setMessage("备份失败");
                    dialog.setCancelable(true);
                }
            });
        }

        /**
         * On the back key, cancels the given dialog and reports the key as handled; other keys
         * pass through unhandled.
         */
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            boolean consumed = false;
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.cancel();
                consumed = true;
            }
            return consumed;
        }
    }

    /**
     * Auto backup variant: after the base success handling closes the dialog and reloads the
     * manual list, it also refreshes the auto page and shows a success toast.
     */
    private static class AutoBackupZipListener extends BackupZipListener {

        public AutoBackupZipListener(Activity main) {
            super(main);
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            main.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getInstance().updateAutoBackup();
                    Toast.makeText(main, "备份成功", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
