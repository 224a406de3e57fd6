/*
 * Lets the user package one local world with an icon, at least three screenshots, a category and a
 * description, then passes the resulting zip to CommitingResourceActivity. onCreate takes a copy
 * of the local worlds, sets up listeners and the category grid, restores a saved draft from
 * preferences, and asks the server for the remaining commit count and the category list. Most form
 * edits are written straight back to preferences under the commit_* keys, so a draft survives
 * leaving the screen, and resetForm clears both the fields and those keys. Picker and preview
 * screens report back through onActivityResult, keyed by request codes 0 to 4 set in onClick,
 * OnScreenItemClick and commitMap.
 */
package com.sj4399.mcpetool.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Listener;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.AppConfig;
import com.sj4399.mcpetool.Util.ClickUtil;
import com.sj4399.mcpetool.Util.DialogHelper;
import com.sj4399.mcpetool.Util.JsonHelper;
import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.mcpetool.Util.ToastUtil;
import com.sj4399.mcpetool.Util.ZipWriter;
import com.sj4399.mcpetool.api.ApiUrls;
import com.sj4399.mcpetool.net.request.CommitApi;
import com.sj4399.mcpetool.base.BaseActivity;
import com.sj4399.mcpetool.base.BaseListAdapter;
import com.sj4399.mcpetool.download.DownloadManager2;
import com.sj4399.mcpetool.io.WorldListItem;
import com.sj4399.mcpetool.model.CategoryModel;
import com.sj4399.mcpetool.uikit.FixedGridView;
import com.sj4399.mcpetool.uikit.MCProgressLayout;
import com.sj4399.mcpetool.uikit.pictureGallery.PictureGalleryActivity;
import com.sj4399.mcpetool.uikit.pictureGallery.ScreenGridLayout;
import com.sj4399.mcpetool.usercenter.UserManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

public class CommitResourceActivity extends BaseActivity implements View.OnClickListener,
        ScreenGridLayout.OnScreenItemClickListener {
    @Bind(R.id.commit_scrollview)
    ScrollView scrollView;
    @Bind(R.id.commit_map_suoluetu)
    Button btnSuoluetu;
    @Bind(R.id.commit_map_suoluetu_img)
    ImageView imgSuoluetu;
    @Bind(R.id.commit_map_cate_gv)
    FixedGridView gvCate;
    @Bind(R.id.commit_map_btn)
    Button btnCommitMap;
    @Bind(R.id.commit_map_choosemap)
    Button btnChooseMap;
    @Bind(R.id.commit_map_choose_rl)
    RelativeLayout rlMapChoose;
    @Bind(R.id.commit_map_name_tv)
    EditText tvMapName;
    @Bind(R.id.commit_map_reset_tv)
    LinearLayout tvMapReset;
    @Bind(R.id.commit_descript_et)
    EditText etMapDescript;
    @Bind(R.id.commit_commitable_num_tv)
    TextView tvCommitableNum;
    @Bind(R.id.commit_checked_order)
    CheckBox cbCheckOrder;
    @Bind(R.id.commit_icon_error)
    TextView commitIconError;
    @Bind(R.id.commit_screen_error)
    TextView commitScreenError;
    @Bind(R.id.commit_cate_error)
    TextView commitCateError;
    @Bind(R.id.commit_descript_error)
    TextView commitDescriptError;
    @Bind(R.id.commit_order_tv)
    TextView tvOrder;
    @Bind(R.id.sgl_screen)
    ScreenGridLayout screenGridLayout;
    /**
     * Paths of the chosen screenshots shown in screenGridLayout. The code casts it to ArrayList
     * when passing it to intents, so it must stay an ArrayList instance. It is cleared and
     * refilled rather than replaced.
     */
    private List<String> screenPaths = new ArrayList<>();

    private String iconPath, description;
    /**
     * Holds the chosen category's title, and this title is what the commit_cateid preference
     * stores. validateForm turns it into cateId by matching titles in categories.
     */
    public String cateTitle = "";
    public String cateId = "";

    private InputMethodManager inputMethodManager;

    private CommitResourceActivity.CategoryAdapter categoryAdapter;
    private List<CategoryModel> categories = new ArrayList<>();

    /**
     * Stays -1 until commitCallback parses the server's count. validateForm refuses to submit
     * while it is -1 or 0.
     */
    private int commitableNum = -1;
    /**
     * Set on the worker thread in commitMap. Every onActivityResult call schedules the file at
     * this path for deletion.
     */
    private String zipPath = "";
    private WorldListItem selectedWorld;
    /**
     * A fixed copy of the local worlds. The chooser's row positions index straight into this list.
     */
    private List<WorldListItem> worldList;

    private ProgressDialog progressDialog;

    /**
     * This Handler is created during construction on the main thread, so commitMap's worker thread
     * can post to it to close the dialog. Any message closes it whatever its what value, which
     * relies on showCommitProgress having created progressDialog first.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressDialog.dismiss();
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_commit_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters. initViews creates categoryAdapter through initCategories, and
        // loadPrefs then calls setSelectedTitle on it. Swapping the two would dereference a null
        // adapter.
        loadWorldList();
        initViews();
        loadPrefs();
        fetchCommitInfo();
    }

    /**
     * Restores the saved draft. A saved icon is used only if its file still exists; otherwise
     * iconPath becomes empty so validation flags it. Screenshots are stored as one comma-joined
     * string, and missing files are dropped: "a.png,b.png" with b.png deleted gives screenPaths
     * [a.png]. The agreement box is checked by default when nothing was saved.
     */
    private void loadPrefs() {
        cateTitle = (String) PreferenceUtils.get(this, "commit_cateid", "");
        categoryAdapter.setSelectedTitle(cateTitle);
        iconPath = (String) PreferenceUtils.get(this, "commit_icons", "");
        if (!"".equals(iconPath)) {
            if (new File(iconPath).exists()) {
                Bitmap icon = BitmapFactory.decodeFile(iconPath);
                imgSuoluetu.setImageBitmap(icon);
                imgSuoluetu.setVisibility(View.VISIBLE);
                btnSuoluetu.setVisibility(View.GONE);
            } else {
                iconPath = "";
            }
        }
        String screenStr = (String) PreferenceUtils.get(this, "commit_screens", "");
        if (!"".equals(screenStr)) {
            screenPaths.clear();
            if (screenStr != null) {
                List<String> pics = Arrays.asList((screenStr.split(",")));
                for (String pic : pics) {
                    if (new File(pic).exists()) {
                        screenPaths.add(pic);
                    }
                }
            }
            screenGridLayout.setData(screenPaths);
        }
        description = (String) PreferenceUtils.get(this, "commit_descript", "");
        etMapDescript.setText(description);
        cbCheckOrder.setChecked((Boolean) PreferenceUtils.get(this, "commit_order", true));
    }

    /**
     * Adds up the length of every regular file under dir, recursing into subdirectories.
     * Directories themselves add nothing. validateForm compares this total to its size limit.
     */
    private long dirSize(File dir) {
        long result = 0;
        File[] fileList = dir.listFiles();
        for (int i = 0; i < fileList.length; i++) {
            if (fileList[i].isDirectory()) {
                result += dirSize(fileList[i]);
            } else {
                result += fileList[i].length();
            }
        }
        return result;
    }

    private void initViews() {
        setBarTitle(getResources().getString(R.string.menu_item_commit_resource));
        btnSuoluetu.setOnClickListener(this);
        btnCommitMap.setOnClickListener(this);
        btnChooseMap.setOnClickListener(this);
        tvMapReset.setOnClickListener(this);
        imgSuoluetu.setOnClickListener(this);
        tvOrder.setOnClickListener(this);
        cbCheckOrder.setOnClickListener(this);
        screenGridLayout.setOnItemCLick(this);
        etMapDescript.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Saves the description on every change so the draft survives. validateForm still
                // re-reads the text from the field rather than from this preference.
                PreferenceUtils.put(CommitResourceActivity.this, "commit_descript", charSequence.toString());

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Must run inside initViews, before loadPrefs, because it creates the adapter that
        // loadPrefs highlights.
        initCategories();
    }

    /**
     * Builds a new adapter from the local AppConfig.CATEGORY_TITLES, setting only each title. This
     * list stands until commitCallback replaces it with the server's "map" categories. Because
     * resetForm calls it again and each new adapter starts with an empty selected title, the
     * highlight is cleared too.
     */
    private void initCategories() {
        categoryAdapter = new CategoryAdapter(this);
        gvCate.setAdapter(categoryAdapter);
        List<String> cateTitles = Arrays.asList(AppConfig.CATEGORY_TITLES);
        categories.clear();
        for (String cateTitle : cateTitles) {
            CategoryModel model = new CategoryModel();
            model.setTitle(cateTitle);
            categories.add(model);
        }
        categoryAdapter.setData(categories);
        gvCate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the categories field at tap time, so once the server reply arrives the
                // choice is taken from the server's list.
                cateTitle = categories.get(i).getTitle();
                categoryAdapter.setSelectedTitle(cateTitle);
                PreferenceUtils.put(CommitResourceActivity.this, "commit_cateid", cateTitle);

            }
        });
    }

    /**
     * Takes a snapshot of DownloadManager2.localWorlds once per activity instance. Worlds added later do
     * not appear in the chooser.
     */
    private void loadWorldList() {
        worldList = new ArrayList<>();
        worldList.addAll(DownloadManager2.localWorlds);
    }

    private void fetchCommitInfo() {
        CommitApi.requestCommitInfo(commitCallback);
    }


    /**
     * onError shows a toast and an error view whose reload calls fetchCommitInfo again. onSuccess
     * reads "num" into commitableNum and replaces categories and the grid data with the server
     * list. A JSONException shows the same retryable error view instead of the content.
     */
    private Listener<JSONObject> commitCallback = new Listener<JSONObject>() {
        @Override
        public void onError(NetroidError error) {
            super.onError(error);
            ToastUtil.show("网络异常");
            showError(new MCProgressLayout.OnReloadListener() {
                @Override
                public void onReload() {
                    fetchCommitInfo();
                }
            });
        }

        @Override
        public void onSuccess(JSONObject o) {
            try {
                JsonHelper jsonHelper = new JsonHelper(o);
                commitableNum = jsonHelper.getInt("num");
                tvCommitableNum.setText(commitableNum + "次");
                // Replaces the list object itself. From here on, the grid's click listener and
                // validateForm's cateId lookup both use the server entries.
                categories = jsonHelper.getCategoryList("map");
                categoryAdapter.setData(categories);
                showContent();
            } catch (JSONException e) {
                e.printStackTrace();
                showError(new MCProgressLayout.OnReloadListener() {
                    @Override
                    public void onReload() {
                        fetchCommitInfo();
                    }
                });
            }
        }
    };

    /**
     * Returns the form to an empty draft after a completed commit. It clears the in-memory fields,
     * overwrites every commit_* preference, and restores the first-time visibility of the map
     * chooser and icon widgets. It then rebuilds the category grid and fetches the commit count
     * again so the count label is refreshed.
     */
    private void resetForm() {
        showProgressLayout();
        cateTitle = "";
        cateId = "";
        iconPath = "";
        screenPaths.clear();
        description = "";
        zipPath = "";
        selectedWorld = null;
        initCategories();
        PreferenceUtils.put(this, "commit_order", true);
        PreferenceUtils.put(this, "commit_descript", "");
        PreferenceUtils.put(this, "commit_screens", "");
        PreferenceUtils.put(this, "commit_icons", "");
        PreferenceUtils.put(this, "commit_cateid", "");
        btnChooseMap.setVisibility(View.VISIBLE);
        rlMapChoose.setVisibility(View.GONE);
        imgSuoluetu.setVisibility(View.GONE);
        btnSuoluetu.setVisibility(View.VISIBLE);
        screenGridLayout.setData(screenPaths);
        etMapDescript.setText("");
        cbCheckOrder.setChecked(true);
        scrollView.scrollTo(0, 20);
        fetchCommitInfo();
    }

    /**
     * Runs only after validateForm passes, so selectedWorld, iconPath, description and cateId are
     * set. The zip is built on a new thread while the non-cancelable dialog blocks input. That
     * thread then launches the upload screen and posts to handler to close the dialog.
     */
    private void commitMap() {
        if (validateForm()) {
            showCommitProgress();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The name is the user id followed by the time at minute precision. Locale.US
                    // keeps the date digits and dashes in ASCII whatever the device language is.
                    String zipName = UserManager.getInstance().getUserInfo().getUserId() + new SimpleDateFormat("yyyy-MM-dd-HH-mm", Locale.US).format(new Date());
                    new ZipWriter(selectedWorld.folder, zipName, screenPaths).write();
                    // Deletes any file or folder named zipName under COMMIT_TEMP_DIR. The next
                    // line assumes the archive sits in that same folder under that name plus
                    // ".zip".
                    deleteRecursive(new File(AppConfig.COMMIT_TEMP_DIR, zipName));
                    zipPath = AppConfig.COMMIT_TEMP_DIR + zipName + ".zip";
                    Intent intent = new Intent(CommitResourceActivity.this, CommitingResourceActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("commit_map_name", selectedWorld.level.getLevelName());
                    bundle.putString("commit_map_icon_url", iconPath);
                    bundle.putString("commit_map_descript", description);
                    bundle.putString("commit_map_cateid", cateId);
                    bundle.putString("commit_map_src_url", zipPath);
                    intent.putExtras(bundle);
                    // Request code 4 is checked in onActivityResult, which resets the form when
                    // the upload screen reports completion.
                    startActivityForResult(intent, 4);
                    handler.sendEmptyMessage(0x110);
                }
            }).start();
        }
    }

    /**
     * Creates one dialog on first use and reuses it for later commits. The dialog cannot be
     * cancelled by touch or back, so only the handler message closes it.
     */
    private void showCommitProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("正在准备上传...");
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Checks run in a fixed order. With no world chosen it opens the chooser and stops. An
     * oversized world shows a dialog and stops. Otherwise every remaining field check runs, so all
     * error labels update together, and any failure makes result false.
     */
    private boolean validateForm() {
        boolean result = true;
        if (selectedWorld == null) {
            showMapChooser();
            result = false;
        } else if (dirSize(selectedWorld.folder) > 31457280) {
            // maps larger than 30 MB are rejected
            DialogHelper.showAlertDialog(this, null, getString(R.string.dialog_tip_map_too_big), "好的", null);
            result = false;
        } else {
            if (iconPath == null || iconPath.equals("")) {
                commitIconError.setVisibility(View.VISIBLE);
                result = false;
                scrollView.scrollTo(0, 20);
            } else {
                commitIconError.setVisibility(View.GONE);
            }
            if (screenPaths.size() < 3) {
                commitScreenError.setVisibility(View.VISIBLE);
                result = false;
                scrollView.scrollTo(0, 20);
            } else {
                commitScreenError.setVisibility(View.GONE);
            }
            if (cateTitle == null || cateTitle.equals("")) {
                commitCateError.setVisibility(View.VISIBLE);
                result = false;
                scrollView.scrollTo(0, 20);
            } else {
                commitCateError.setVisibility(View.GONE);
            }
            // Re-reads the description from the field. It needs at least 5 characters, so "abcd"
            // shows the error and "abcde" passes.
            description = etMapDescript.getText().toString();
            if (description == null || description.length() < 5) {
                commitDescriptError.setVisibility(View.VISIBLE);
                result = false;
            } else {
                commitDescriptError.setVisibility(View.GONE);
            }
            // This early return skips the cateId lookup and the agreement check, but the error
            // labels above have already been updated.
            if (commitableNum == -1 || commitableNum == 0) {
                ToastUtil.show("您已超过今日上传次数限制");
                return false;
            }


            // Matches cateTitle against the current list's titles. If nothing matches, cateId
            // keeps its earlier value, which is empty after resetForm.
            for (CategoryModel category : categories) {
                if (category.getTitle().equals(cateTitle)) {
                    cateId = category.getId();
                    break;
                }
            }
            if (!cbCheckOrder.isChecked()) {
                ToastUtil.show("请先阅读《用户协议》");
                result = false;
            }
        }
        return result;
    }

    /**
     * Shows a full-screen, focusable popup listing worldList, centered on btnChooseMap. Tapping
     * the backdrop or a row closes it. The dismiss listener then swaps the choose button for the
     * chosen-map row, or keeps the button when no world is chosen. Closing without picking keeps
     * any earlier choice.
     */
    private void showMapChooser() {
        View contentView = LayoutInflater.from(CommitResourceActivity.this).inflate(R.layout.list_view_commit_choose_map, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);

        // Gives the popup a transparent background so only the inflated list layout is visible
        // over the form.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.showAtLocation(btnChooseMap, Gravity.CENTER, 0, 0);
        ListView listView = (ListView) contentView.findViewById(R.id.commit_choose_map_lv);
        WorldListAdapter adapter = new WorldListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setData(worldList);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter was given this same worldList, so row position i is also the index
                // here.
                selectedWorld = worldList.get(i);
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (selectedWorld == null || selectedWorld.equals("")) {
                    btnChooseMap.setVisibility(View.VISIBLE);
                    rlMapChoose.setVisibility(View.GONE);
                } else {
                    btnChooseMap.setVisibility(View.GONE);
                    rlMapChoose.setVisibility(View.VISIBLE);
                    tvMapName.setText(selectedWorld.level.getLevelName());
                }
            }
        });
    }

    /**
     * Single-line rows that show each world's level name.
     */
    private class WorldListAdapter extends BaseListAdapter<WorldListItem> {
        public WorldListAdapter(Context context) {
            super(context, null);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_commit_choose_map;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup,
                         BaseListAdapter<WorldListItem>.ViewHolder supportHolder) {
            ((TextView) view.findViewById(R.id.commit_choose_map_item_tv)).setText(dataList.get(i).level.getLevelName());
            return view;
        }
    }

    /**
     * Grid of category titles that draws the entry whose title equals selectedTitle with a blue
     * pill background and white text. Changing the selection calls notifyDataSetChanged so every
     * cell redraws.
     */
    private class CategoryAdapter extends BaseListAdapter<CategoryModel> {

        private String selectedTitle = "";

        public void setSelectedTitle(String selectedTitle) {
            this.selectedTitle = selectedTitle;
            notifyDataSetChanged();
        }

        public CategoryAdapter(Context context) {
            super(context, null);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.griditem_commit_cate;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup,
                         BaseListAdapter<CategoryModel>.ViewHolder supportHolder) {
            TextView textView = (TextView) view.findViewById(R.id.gv_commit_cate_name);
            CategoryModel model = dataList.get(i);
            // A non-clickable TextView does not take the tap, so the grid's OnItemClickListener in
            // initCategories receives it.
            textView.setClickable(false);
            if (selectedTitle.equals(model.getTitle())) {
                textView.setBackgroundResource(R.drawable.btn_blue_half_circle_bg);
                textView.setTextColor(Color.WHITE);
            } else {
                // Resource 0 removes the background. Recycled cells need this so a cell that was
                // highlighted before does not keep the pill.
                textView.setBackgroundResource(0);
                textView.setTextColor(Color.BLACK);
            }
            textView.setText(model.getTitle());
            return view;
        }
    }


    /**
     * Drops taps that ClickUtil treats as too fast. Request codes used here: 0 picks an icon, 2
     * previews the icon and can remove it. Code 4 comes from commitMap.
     */
    @Override
    public void onClick(View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.commit_map_suoluetu:
                Intent getIntent = new Intent(CommitResourceActivity.this, PictureGalleryActivity.class);
                getIntent.putExtra("extra_commit_committype", "suoluetu");
                startActivityForResult(getIntent, 0);
                break;
            case R.id.commit_map_reset_tv:
                showMapChooser();
                break;
            case R.id.commit_map_choosemap:
                showMapChooser();
                break;
            case R.id.commit_rename_btn:
                tvMapName.setFocusable(true);
                tvMapName.setFocusableInTouchMode(true);
                tvMapName.requestFocus();
                inputMethodManager = (InputMethodManager) tvMapName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.commit_map_suoluetu_img:
                Intent intent = new Intent(CommitResourceActivity.this, PicturePreviewActivity.class);
                List<String> iconList = new ArrayList<>();
                iconList.add(iconPath);
                intent.putStringArrayListExtra("extra_picture_chosen_list", (ArrayList<String>) (iconList));
                startActivityForResult(intent, 2);
                break;
            case R.id.commit_checked_order:
                if (cbCheckOrder.isChecked()) {
                    // The checkbox has already toggled by the time this listener runs, so
                    // isChecked gives the new state that is saved.
                    PreferenceUtils.put(this, "commit_order", true);
                } else {
                    PreferenceUtils.put(this, "commit_order", false);
                }
                break;
            case R.id.commit_order_tv:
                Intent webIntent = new Intent(this, WebViewActivity.class);
                webIntent.putExtra("url", ApiUrls.COMMIT_AGREEMENT_URL);
                startActivity(webIntent);
                break;
            case R.id.commit_map_btn:
                commitMap();
                break;
            default:
                break;
        }
    }

    /**
     * Tapping position size, one past the last screenshot, opens the gallery to add more (code 1)
     * with the current list. Any other position opens the preview at that index (code 3). With two
     * screenshots, position 2 opens the gallery and position 0 previews the first one.
     */
    @Override
    public void OnScreenItemClick(int position) {
        if (screenPaths.size() == position) {
            Intent intent = new Intent(this, PictureGalleryActivity.class);
            intent.putExtra("extra_commit_committype", "jietu");
            intent.putStringArrayListExtra(
                    "extra_picture_chosen_list",
                    (ArrayList<String>) screenPaths);
            startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(this, PicturePreviewActivity.class);
            intent.putStringArrayListExtra("extra_picture_chosen_list",
                    (ArrayList<String>) screenPaths);
            intent.putExtra("extra_picture_preview_item", position);
            startActivityForResult(
                    intent,
                    3);
        }
    }

    /**
     * Deletes depth-first. It returns false at the first child that cannot be deleted, leaving its
     * siblings and basePath in place. A path that does not exist returns false, since File.delete
     * does.
     */
    public boolean deleteRecursive(File basePath) {
        boolean flag = false;
        if (basePath.isDirectory()) {
            File[] children = basePath.listFiles();
            for (File aChildren : children) {
                flag = deleteRecursive(aChildren);
                if (!flag)
                    return flag;
            }
        }
        flag = basePath.delete();
        return flag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            try {
                if (data != null) {
                    iconPath = data.getStringExtra("extra_commit_bitmap_result");
                    if (iconPath != null && !iconPath.equals("")) {
                        Bitmap iconBmp = BitmapFactory.decodeFile(iconPath);
                        imgSuoluetu.setImageBitmap(iconBmp);
                        imgSuoluetu.setVisibility(View.VISIBLE);
                        // Here the icon button is only made INVISIBLE, while loadPrefs uses GONE,
                        // so the button keeps its layout space.
                        btnSuoluetu.setVisibility(View.INVISIBLE);
                        PreferenceUtils.put(this, "commit_icons", iconPath);
                    }
                }
            } catch (Exception e) {
            }
        } else if (requestCode == 1 || requestCode == 3) {
            try {
                if (data != null) {
                    // The returned list replaces the screenshots, and it is saved comma-joined in
                    // the same format loadPrefs splits.
                    ArrayList<String> choosenList = data.getStringArrayListExtra("extra_picture_chosen_list");
                    screenPaths.clear();
                    screenPaths.addAll(choosenList);
                    screenGridLayout.setData(screenPaths);

                    PreferenceUtils.put(this, "commit_screens", StringUtil.join(screenPaths, ","));
                }
            } catch (Exception e) {
            }
        } else if (requestCode == 2) {
            try {
                if (data != null) {
                    ArrayList<String> choosenList = data.getStringArrayListExtra("extra_picture_chosen_list");
                    int size = choosenList.size();
                    // An empty list from the icon preview means the icon was removed, so the form
                    // goes back to the add-icon button and the preference is cleared.
                    if (size == 0) {
                        iconPath = "";
                        imgSuoluetu.setVisibility(View.GONE);
                        btnSuoluetu.setVisibility(View.VISIBLE);
                        PreferenceUtils.put(this, "commit_icons", iconPath);
                    }
                }
            } catch (Exception e) {
            }
        } else {
            try {
                if (requestCode == 4 && data != null) {
                    Boolean b = data.getBooleanExtra("extra_commit_complete", false);
                    if (b) {
                        resetForm();
                        // After a completed commit, the title bar's back button returns result 103
                        // to the caller instead of just closing.
                        mTitleBar.setOnBackClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                setResult(103);
                                finish();
                            }
                        });
                    }
                }
            } catch (Exception e) {

            }
        }
        // deleteOnExit only schedules removal for when the VM exits normally, so the zip stays on
        // disk while the app process is alive.
        try {
            if (zipPath != null && !"".equals(zipPath)) {
                new File(zipPath).deleteOnExit();
            }
        } catch (Exception e) {
        }

    }

}
