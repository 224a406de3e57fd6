/*
 * Shows which app version is installed on the device and lists versions that can be downloaded and
 * installed. onCreate injects the views, opens a local version database, asks the version checker
 * for the list, reveals a floating text after one second and registers for download progress and
 * completion broadcasts. The checker's first result fills the list adapter. After that the adapter
 * is reloaded from the database on every resume and on every broadcast. Each row has one action
 * button whose current label decides what a tap does: download, cancel or install. Downloads run
 * in a separate service, and only one can run at a time.
 */
package com.sj4399.mcpetool.version;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sj4399.mcpetool.R;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.update.installer.ApkInstaller;
import com.sj4399.mcpetool.version.bean.VersionInfo;
import com.sj4399.mcpetool.version.utils.DownloadService;
import com.sj4399.mcpetool.version.utils.VersionChecker;
import com.sj4399.mcpetool.version.utils.VersionListener;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_version_message)
public class VersionMessageActivity extends Activity {
    private static final String TAG = VersionMessageActivity.class.getSimpleName();

    /**
     * Maps a version's numeric tag to the badge shown on its row. Lookups go through valueOf(int),
     * not through the stored value field.
     */
    public enum Label {
        DEFAULT(0) {
            @Override
            String getLabelText() {
                // An empty string, so rows without a recognised tag show no badge text.
                return "";
            }
        },
        TUI_JIAN(1) {
            @Override
            String getLabelText() {
                return "推荐";
            }
        },
        CE_SHI(2) {
            @Override
            String getLabelText() {
                return "测试版";
            }
        };

        int value;

        Label(int v) {
            this.value = v;
        }

        abstract String getLabelText();

        /**
         * Unknown numbers fall back to DEFAULT. For example, 1 gives TUI_JIAN, 2 gives CE_SHI, and
         * 0 or 7 give DEFAULT.
         */
        public static Label valueOf(int value) {
            Label label;
            switch (value) {
                case 1:
                    label = TUI_JIAN;
                    break;
                case 2:
                    label = CE_SHI;
                    break;
                default:
                    label = DEFAULT;
                    break;
            }
            return label;
        }
    }

    @ViewInject(R.id.space_8dp_width)
    private View spaceView;
    @ViewInject(R.id.currentVersion)
    private TextView currentVersionText;
    @ViewInject(R.id.currentVersionName)
    private TextView currentVersionNameText;
    @ViewInject(R.id.currentVersionIcon)
    private ImageView currentVersionIcon;
    @ViewInject(R.id.uninstall)
    private Button uninstallButton;
    @ViewInject(R.id.versionList)
    private ListView versionList;
    @ViewInject(R.id.floatingText)
    private View floatingText;

    private DbManager dbManager;
    private VersionChecker versionChecker;
    private VersionAdapter adapter;
    /**
     * -1 means nothing is installed. refreshCurrentVersion writes this field on every resume.
     */
    private int currentVersionCode = -1;
    /**
     * Kept so onDestroy can unregister the same instance.
     */
    private UpdateReceiver updateReceiver;

    @Event(R.id.goBackBtn)
    private void goBackEvent(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screen density is read before anything else. It converts dp sizes to pixels for the
        // list divider and footer.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        density = metrics.density;

        super.onCreate(savedInstanceState);

        // Fills the @ViewInject fields and wires the @Event handlers to the layout named by
        // @ContentView. It must run before any view field is touched.
        x.view().inject(this);
        versionChecker = VersionChecker.getInstance();

        // Uses a database file named version.db in the app's private databases directory. onResume
        // and the broadcast receiver read this same store.
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                .setDbDir(getDir("databases", MODE_PRIVATE))
                .setDbName("version.db");
        dbManager = x.getDb(daoConfig);

        loadVersionList();
        showFloatingTextDelayed();
        registerUpdateReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against unregistering when onCreate did not reach registration.
        if (this.updateReceiver != null){
            unregisterReceiver(this.updateReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so an install or uninstall done outside this screen shows up when
        // the user returns.
        refreshCurrentVersion();

        try {
            // The adapter stays null until the checker's onSuccess runs, so a resume before that
            // point skips the database reload.
            if (adapter != null) {
                List<VersionInfo> versions = dbManager.findAll(VersionInfo.class);
                adapter.updateVersions(versions);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void registerUpdateReceiver() {
        // 注册下载广播接收器
        IntentFilter filter = new IntentFilter("com.sj4399.mcpetool.version.utils.UPDATE_PROGRESS");
        filter.addAction("com.sj4399.mcpetool.version.utils.DOWNLOAD_COMPLETED");
        updateReceiver = new UpdateReceiver();
        registerReceiver(updateReceiver, filter);
    }

    private void showFloatingTextDelayed() {
        // This Handler is created on the UI thread, so the runnable also runs there, 1000 ms
        // later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                floatingText.setVisibility(View.VISIBLE);
            }
        }, 1000);
    }

    private void refreshCurrentVersion() {
        // A null result means no version is installed, which selects the else branch below.
        VersionInfo version = VersionChecker.getInstalledVersion(this);
        Logger.debug(TAG, String.format("CurrentVersion:%s", version));

        if (version != null) {
            spaceView.setVisibility(View.GONE);
            currentVersionIcon.setVisibility(View.VISIBLE);
            currentVersionText.setText(formatString(R.string.version_current_version));
            currentVersionNameText.setText(formatString(R.string.version_name_fm, version.title));
            currentVersionNameText.setVisibility(View.VISIBLE);
            try {
                PackageManager pm = getPackageManager();
                // The icon is read from the installed package. If the package can't be found, the
                // stack trace is printed and the old icon stays, but the rest of the header is
                // still updated.
                PackageInfo packageInfo = pm.getPackageInfo("com.mojang.minecraftpe", PackageManager.GET_ACTIVITIES);
                Drawable drawable = packageInfo.applicationInfo.loadIcon(pm);
                currentVersionIcon.setImageDrawable(drawable);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // 设置删除
            uninstallButton.setVisibility(View.VISIBLE);
            uninstallButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DELETE with a package: URI opens the system's uninstall prompt for
                    // that package.
                    Intent uninstallIntent = new Intent(Intent.ACTION_DELETE);
                    uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    uninstallIntent.setData(Uri.parse("package:com.mojang.minecraftpe"));
                    startActivity(uninstallIntent);
                }
            });

            this.currentVersionCode = version.versionCode;
        } else {
            // 未安装版本时
            spaceView.setVisibility(View.INVISIBLE);
            currentVersionIcon.setVisibility(View.GONE);
            currentVersionText.setText(formatString(R.string.version_not_install));
            currentVersionNameText.setVisibility(View.INVISIBLE);
            uninstallButton.setVisibility(View.INVISIBLE);
            this.currentVersionCode = -1;
        }
    }

    private void loadVersionList() {
        versionChecker.loadVersions(this, new VersionListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<VersionInfo> versions) {
                // ListView添加头部View
                View headerView = getLayoutInflater().inflate(R.layout.version_list_header, null);
                // Headers are added before setAdapter, which older Android releases require.
                versionList.addHeaderView(headerView, null, false);
                versionList.setDivider(new ColorDrawable(Color.parseColor("#f2f2f2")));
                // 10 dp converted to pixels; for example, at density 2.0 the divider is 20 px
                // tall.
                versionList.setDividerHeight((int) (10 * density));
                adapter = new VersionAdapter(versions);
                versionList.setAdapter(adapter);
                versionList.setOnScrollListener(new AbsListView.OnScrollListener() {
                    // Lives in this listener instance, so the footer is added at most once.
                    boolean footerAdded = false;

                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {

                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        // totalItemCount includes the header row. With N versions it is N+1, which
                        // is already at least adapter.getCount(), so the footer is added on the
                        // first scroll callback.
                        if (!footerAdded && totalItemCount >= adapter.getCount()) {
                            // ListView添加尾部View
                            View footerView = getLayoutInflater().inflate(R.layout.version_list_header, null);
                            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density));
                            footerView.setLayoutParams(layoutParams);
                            versionList.addFooterView(footerView, null, false);
                            footerAdded = true;
                        }
                    }
                });
            }

            @Override
            public void onFailure() {

            }
        });
    }

    private class VersionAdapter extends BaseAdapter {
        List<VersionInfo> versions;

        public VersionAdapter(List<VersionInfo> versions) {
            this.versions = versions;
        }

        public void updateVersions(List<VersionInfo> versions) {
            this.versions = versions;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows instead of crashing the ListView.
            int result = 0;
            try {
                result = versions.size();
            } catch (NullPointerException e) {
            }
            return result;
        }

        @Override
        public Object getItem(int position) {
            // Positions here are relative to the adapter. The ListView subtracts the header before
            // it calls in.
            return versions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            VersionInfo version = versions.get(position);

            // A holder is built only once per new row view. A recycled view reuses its holder and
            // is rebound to the version at this position.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.version_list_item, null);
                VersionItemHolder holder = new VersionItemHolder(convertView, version);
                convertView.setTag(holder);
            } else {
                VersionItemHolder holder = (VersionItemHolder) convertView.getTag();
                holder.updateVersion(version);
            }
            return convertView;
        }
    }

    private class VersionItemHolder {

        VersionInfo version;

        @ViewInject(R.id.versionName)
        TextView versionNameText;

        @ViewInject(R.id.label)
        TextView labelText;

        @ViewInject(R.id.size)
        TextView sizeText;

        @ViewInject(R.id.description)
        TextView descriptionText;

        @ViewInject(R.id.action)
        TextView actionButton;

        @ViewInject(R.id.progress)
        ProgressBar progressBar;

        /**
         * Views are injected before bindView because bindView writes to them.
         */
        public VersionItemHolder(View view, VersionInfo version) {
            this.version = version;
            x.view().inject(this, view);
            bindView();
        }

        private void bindView() {
            versionNameText.setText(formatString(R.string.version_name_fm, version.title));
            descriptionText.setText(version.description);
            // The tag must be a numeric string. For example, "2" gives CE_SHI with a purple badge.
            // A non-numeric tag makes parseInt throw.
            Label label = Label.valueOf(Integer.parseInt(version.tag));
            switch (label){
                case TUI_JIAN:
                    labelText.setText(label.getLabelText());
                    labelText.setBackgroundResource(R.drawable.version_red);
                    break;
                case CE_SHI:
                    labelText.setText(label.getLabelText());
                    labelText.setBackgroundResource(R.drawable.version_purple);
                    break;
                case DEFAULT:
                default:
                    labelText.setText(label.getLabelText());
                    // Resource id 0 clears any badge background left over from a recycled row.
                    labelText.setBackgroundResource(0);
                    break;
            }
            sizeText.setText(formatString(R.string.version_size_fm, version.size));

            // Chooses the row state. If a saved file exists, the row shows install. If status is 2
            // and the service reports a download in progress, it shows cancel. Otherwise it shows
            // download. isDownloading is global, so every row with status 2 shows cancel while any
            // download runs.
            if (version.savedFileExists()) {
                // 安装状态
                showInstallState();
                hideProgress();
            } else if (version.status == 2) {
                if (DownloadService.isDownloading()) {
                    // 正在下载状态
                    showCancelState();
                    showProgress();
                } else {
                    showDownloadState();
                    hideProgress();
                }
            } else {
                // 默认状态
                showDownloadState();
                hideProgress();
            }
            // Progress is applied even when the bar is hidden, so it shows the stored value as
            // soon as the bar becomes visible.
            progressBar.setProgress(version.progress);
        }

        private void hideProgress() {
            progressBar.setVisibility(View.INVISIBLE);
        }

        private void showProgress() {
            progressBar.setVisibility(View.VISIBLE);
        }

        private void showInstallState() {
            styleDefaultButton();
            actionButton.setText(R.string.version_install);
            actionButton.setBackgroundResource(R.drawable.btn_install);
        }

        private void showCancelState() {
            stylePauseButton();
            actionButton.setText(R.string.version_download_cancel);
            actionButton.setBackgroundColor(0);
        }

        private void showDownloadState() {
            styleDefaultButton();
            // The background comes from styleDefaultButton, which replaces the pause or install
            // drawable a recycled row may still carry.
            actionButton.setText(R.string.version_download);
        }

        private void styleDefaultButton() {
            actionButton.setBackgroundResource(R.drawable.button_bg);
            actionButton.setTextColor(0xFFFFFFFF);
        }

        private void stylePauseButton() {
            actionButton.setBackgroundResource(R.drawable.btn_pause);
        }

        /**
         * Installs the version if its file is already saved. Starts a download only when none is
         * running. Otherwise it shows a toast saying another download is in progress.
         */
        private void startDownload(VersionInfo version) {
            if (version.savedFileExists()) {
                ApkInstaller.install(VersionMessageActivity.this, version.savePath);
            } else if (!DownloadService.isDownloading()) {
                // Status 2 marks the version as downloading. bindView reads this value to restore
                // the cancel state after the rows are rebound.
                version.status = 2;
                // A finished progress of 100 is reset to 0, so a repeated download starts with an
                // empty bar.
                if (version.progress == 100) {
                    version.progress = 0;
                    progressBar.setProgress(version.progress);
                }
                try {
                    // Only the status and progress columns are written, and they are written
                    // before the service starts, so the next reload shows this row as active.
                    dbManager.update(version, "status", "progress");
                } catch (DbException e) {
                    e.printStackTrace();
                }
                showCancelState();
                showProgress();
                Intent intent = new Intent(VersionMessageActivity.this, DownloadService.class);
                // The whole VersionInfo travels to the service as the "data" extra.
                intent.putExtra("data", version);
                startService(intent);
            } else {
                // 其他版本正在下载时提示
                Toast.makeText(VersionMessageActivity.this, R.string.version_download_alert, Toast.LENGTH_SHORT).show();
            }
        }

        @Event(R.id.action)
        private void buttonSwitchEvent(View v) {
            // The current button label alone picks the action. Changing any of these three strings
            // in the resources changes which branch runs.
            if (actionButton.getText().equals(getText(R.string.version_install))) {
                ApkInstaller.install(VersionMessageActivity.this, version.savePath);
            } else if (actionButton.getText().equals(getText(R.string.version_download))) {
                startDownload(version);
            } else if (actionButton.getText().equals(getText(R.string.version_download_cancel))) {
                // The cancel broadcast carries no version, so it applies to whatever download the
                // receiver is handling.
                sendBroadcast(new Intent("com.sj4399.mcpetool.version.utils.ACTION_CANCEL_DOWNLOAD"));
            }
        }

        public void updateVersion(VersionInfo version) {
            this.version = version;
            bindView();
        }
    }

    private String formatString(int stringResId, Object... objects) {
        // Fills the resource's format string with the given arguments using the default locale, as
        // in the version-name, size and status strings.
        return String.format(getText(stringResId).toString(),objects);
    }

    /**
     * Set in onCreate and read later in the list callbacks to turn dp into pixels.
     */
    private float density;

    private class UpdateReceiver extends BroadcastReceiver {
        public UpdateReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Every broadcast reloads the whole version table and rebinds all visible rows. A
                // null result or an adapter that isn't built yet leaves the list as it was.
                List<VersionInfo> lst = dbManager.findAll(VersionInfo.class);
                if (adapter != null && lst != null) {
                    adapter.updateVersions(lst);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }
}
