/*
 * Uploads a map resource and reports the outcome. onCreate reads the map details from the intent
 * extras and shows them. It then signs the request fields with a timestamp and starts a POST
 * upload holding the text fields and the zip file. uploadListener moves the progress bar, and on
 * response code 10000 swaps the progress layout for the success layout and marks the map
 * committed. The uploading and committed flags decide whether Back asks to cancel, returns result
 * 103 to the caller, or leaves normally.
 */
package com.sj4399.mcpetool.Activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.AppConfig;
import com.sj4399.mcpetool.Util.DialogHelper;
import com.sj4399.mcpetool.Util.JsonHelper;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.Util.ParamSigner;
import com.sj4399.mcpetool.Util.TimeUtil;
import com.sj4399.mcpetool.Util.ToastUtil;
import com.sj4399.mcpetool.Util.upload.Input;
import com.sj4399.mcpetool.Util.upload.UploadRequest;
import com.sj4399.mcpetool.Util.upload.Uploader;
import com.sj4399.mcpetool.api.ApiUrls;
import com.sj4399.mcpetool.base.BaseActivity;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地图上传界面
 */
public class CommitingResourceActivity extends BaseActivity implements View.OnClickListener {

    private Uploader uploader;//上传工具
    private String iconPath;//icon路径
    private String mapName;//标题
    private String mapDescript;//简介
    private String cateId;//分类id
    private String srcUrl;//资源路径
    private String commitTime;//请求时间,参与接口签名
    /**
     * Signed parameter string from buildParams; it goes into the upload URL together with
     * commitTime.
     */
    private String requestParams;
    /**
     * Set only when the server answers with code 10000; Back then finishes with a result instead
     * of leaving silently.
     */
    private boolean committed = false;
    /**
     * True from onStart until success, cancel or finish; onKeyDown reads this flag, while the
     * title-bar back button asks uploader directly.
     */
    private boolean uploading;

    @Bind(R.id.commiting_auth_name)
    TextView tvMapName;
    @Bind(R.id.commiting_icon)
    ImageView ivIcon;
    @Bind(R.id.commiting_descript)
    TextView tvDescript;
    @Bind(R.id.commiting_ll)
    LinearLayout llCommiting;
    @Bind(R.id.commiting_success_ll)
    LinearLayout llCommitingSuccess;
    @Bind(R.id.commiting_progress)
    ProgressBar pbCommiting;
    @Bind(R.id.commiting_progress_tv)
    TextView tvProgress;
    @Bind(R.id.commiting_complete_btn)
    Button btnCommitComplete;
    @Bind(R.id.commiting_cancel_tv)
    TextView tvCommitingCancel;
    @Bind(R.id.commiting_speed_tv)
    TextView tvCommitingSpeed;

    /**
     * Renders a byte count in binary units, largest unit first. For example, 1536 gives "1.5 KB",
     * 512 gives "512 B", and 157286400 gives "150 MB" because values above 100 drop the decimal.
     */
    private String formatSize(long val) {
        long kb = 1024;
        long mb = kb * kb;
        long gb = mb * kb;

        final String result;
        if (val >= gb) {
            result = String.format("%.1f GB", (float) val / gb);
        } else if (val >= mb) {
            float f = (float) val / mb;
            result = String.format((f > 100 ? "%.0f MB" : "%.1f MB"), f);
        } else if (val >= kb) {
            float f = (float) val / kb;
            result = String.format((f > 100 ? "%.0f KB" : "%.1f KB"), f);
        } else {
            result = String.format("%d B", val);
        }
        return result;
    }

    /**
     * Receives upload events from uploader; it updates the views and the uploading and committed
     * flags that both back handlers read.
     */
    Uploader.UploadCallback uploadListener = new Uploader.UploadCallback() {
        @Override
        public void onStart() {//上传开始
            uploading = true;
            Logger.debug("commitingreousrceLog", "  onstart:   ");
        }

        // Parses the reply as JSON, and only code 10000 counts as success. Any other code just
        // shows the server message, and unparsable text is only printed, leaving the screen
        // unchanged.
        @Override
        public void onSuccess(String result) {
            Logger.debug("commitingreousrceLog", "  onsuccess:   " + result);
            try {
                JsonHelper jsonHelper = new JsonHelper(new JSONObject(result));
                if (jsonHelper.getCode() == 10000) {
                    llCommiting.setVisibility(View.GONE);
                    llCommitingSuccess.setVisibility(View.VISIBLE);
                    uploading = false;
                    committed = true;
                } else {
                    ToastUtil.show(jsonHelper.getMessage());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // progress goes straight to the bar, and the text shows sent over total, e.g. "1.5 MB/3.0
        // MB"; speed is only formatted to two decimals for the log.
        @Override
        public void onProgress(String threadName, long totalSize, long curSize, int progress,
                      float speed) {
            pbCommiting.setProgress(progress);
            String strFormatedSize = formatSize(curSize) + "/" + formatSize(totalSize);
            tvProgress.setText(strFormatedSize);

            String speedInMegabyte = new DecimalFormat("0.00").format(speed);
            Logger.debug("uploadlog", "  speed:   " + speedInMegabyte);
        }

        // Every upload error shows the failure dialog, whose confirm button closes the screen
        // rather than retrying.
        @Override
        public void onError(Throwable e) {
            Logger.debug("commitingreousrceLog", "  onerror:   " + e.toString());
            showFailDialog();
        }

        @Override
        public void onCancel() {
            Logger.debug("commitingreousrceLog", "  oncancel:   ");
            uploading = false;
        }

        @Override
        public void onFinish() {
            Logger.debug("commitingreousrceLog", "  onfinish:   ");
            uploading = false;
        }
    };


    /**
     * Needs readIntent to have run first. A missing or undecodable icon path makes decodeFile
     * return null, leaving the icon empty.
     */
    private void initViews() {
        tvMapName.setText(mapName);
        tvDescript.setText(mapDescript);
        ivIcon.setImageBitmap(BitmapFactory.decodeFile(iconPath));
        tvCommitingCancel.setOnClickListener(this);
        // Title-bar back prompts to cancel while uploader is busy, returns the commit result once
        // committed, and otherwise goes back normally.
        mTitleBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uploader.isUploading()) {
                    showCancelDialog();
                } else if (committed) {
                    finishWithResult();
                } else {
                    onBackPressed();
                }
            }
        });
        btnCommitComplete.setOnClickListener(this);
    }

    private void readIntent() {
        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with a bundle holding these keys.
        Bundle bundle = getIntent().getExtras();
        iconPath = bundle.getString("commit_map_icon_url");
        mapName = bundle.getString("commit_map_name");
        mapDescript = bundle.getString("commit_map_descript");
        cateId = bundle.getString("commit_map_cateid");
        srcUrl = bundle.getString("commit_map_src_url");
    }


    /**
     * Must run before startUpload, which puts commitTime and requestParams into the URL.
     */
    private void buildParams() {
        commitTime = TimeUtil.getTimestamp();
        Log.i("commitingreousrceLog", "type  :1\n" +
                "title  :" + mapName + "\n" +
                "cateId  :" + cateId + "\n" +
                "zip  :" + "\n" +
                "description  :" + mapDescript + "\n" +
                "gameVersions  :" + AppConfig.gameVersions + "\n" +
                "time  :" + commitTime
        );

        // LinkedHashMap keeps insertion order, so the fields reach ParamSigner.sign in exactly the
        // order listed here; the zip field is not part of this map.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("type", "1");
        linkedHashMap.put("title", mapName);
        linkedHashMap.put("cateId", cateId);
        linkedHashMap.put("description", mapDescript);
        linkedHashMap.put("gameVersions", AppConfig.gameVersions);
        linkedHashMap.put("time", commitTime);
        requestParams = ParamSigner.sign(linkedHashMap);
    }

    /**
     * A new Uploader is created on each call. The URL carries the timestamp and the signature,
     * filling the two placeholders of COMMIT_RESOURCE in that order. The fields go in as inputs,
     * with the zip read from the file at srcUrl.
     */
    private void startUpload() {
        uploader = new Uploader();
        String url = String.format(ApiUrls.COMMIT_RESOURCE, commitTime, requestParams);
        Log.i("commitingreousrceLog", url);
        UploadRequest uploadTask = new UploadRequest(url,
                "POST");
        uploadTask.inputs.add(Input.text("type", "1"));
        uploadTask.inputs.add(Input.text("title", mapName));
        uploadTask.inputs.add(Input.text("cateId", cateId));
        uploadTask.inputs.add(Input.file("zip", srcUrl));
        uploadTask.inputs.add(Input.text("description", mapDescript));
        uploadTask.inputs.add(Input.text("gameVersions", AppConfig.gameVersions));
        uploader.upload(uploadTask, uploadListener);
    }

    private void showCancelDialog() {
        DialogHelper.showConfirmDialog(this, "", "确定要取消上传吗？", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both branches close the screen; a running upload is cancelled first, and
                        // a null uploader skips straight to finishing.
                        if (uploader == null || !uploader.isUploading()) {
                            finish();
                        } else {
                            uploader.cancel();
                            finish();
                        }
                    }
                }, "取消",
                null);
    }

    private void showFailDialog() {
        DialogHelper.showAlertDialog(this, "", "地图上传失败，请重新上传", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommitingResourceActivity.this.finish();
            }
        });
    }

    /**
     * 返回结果给上级页面
     */
    private void finishWithResult() {
        // The caller receives result code 103 with extra_commit_complete set to true;
        // onBackPressed then closes the screen carrying that result.
        Intent data = new Intent();
        data.putExtra("extra_commit_complete", true);
        setResult(103, data);
        onBackPressed();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_commiting_resource;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commiting_cancel_tv:
                showCancelDialog();
                break;
            case R.id.commiting_complete_btn:
                finishWithResult();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the intent fields feed initViews and buildParams, and buildParams must
        // precede startUpload, so the upload begins as soon as the screen is created.
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setBarTitle(getResources().getString(R.string.menu_item_commit_resource));
        readIntent();
        initViews();
        buildParams();
        startUpload();
    }

    /**
     * Hardware Back asks before cancelling during an upload and returns the result after a commit;
     * otherwise it falls through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (uploading) {
                showCancelDialog();
                return true;
            } else if (committed) {
                finishWithResult();
                return true;
            }
        }
        // Any key event not handled above is passed on to super.onKeyDown.
        return super.onKeyDown(keyCode, event);
    }
}
