/*
 * Requests the old script home and category pages and turns their JSON answers into script and
 * category models. The request methods only format a URL and hand it with the "plugin" tag to
 * BaseRequest; parsing is done separately by the caller on the JSONObject it receives. parseModels
 * builds on parseList and then sets each script's state from the installed scripts and the running
 * downloads.
 */
package com.sj4399.mcpetool.data.remote;

import android.content.Context;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.toolbox.FileDownloader;
import com.sj4399.mcpetool.http.BaseRequest;
import com.sj4399.mcpetool.model.CategoryModel;
import com.sj4399.mcpetool.model.JSMngModel;
import com.sj4399.mcpetool.model.JSModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The old script screens' requests (the script home page, a category's page) and the scripts and
 * categories read from their answers.
 */
public class JSModelParser {
    private static final String REQUEST_TAG = "plugin";
    /**
     * %d takes the page number.
     */
    private static final String HOME_URL = "http://api.mapservice.example/service/pluginApi/index/?page=%d";
    /**
     * Placeholders fill in this order: order, category id, time, sign, page.
     */
    private static final String CATEGORY_URL = "http://api.mapservice.example/service/pluginApi/%s/?cateId=%s&time=%s&sign=%s&page=%d";

    public static void requestHomePage(int page, Listener<JSONObject> listener) {
        BaseRequest.requestJsonObject(String.format(HOME_URL, page), REQUEST_TAG, listener);
    }

    public static void requestCategoryPage(String order, String time, String sign, int page, String category,
                                           Listener<JSONObject> listener) {
        // Arguments are passed in URL order, not parameter order: category is the last parameter
        // but fills the second slot, e.g. order "new", category "3", page 2 gives
        // .../pluginApi/new/?cateId=3&...&page=2.
        BaseRequest.requestJsonObject(String.format(CATEGORY_URL, order, category, time, sign, page), REQUEST_TAG, listener);
    }

    public static List<JSModel> parseList(JSONArray array) throws JSONException {
        List<JSModel> models = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            // id, title and file are read with getString, so a missing one throws JSONException
            // and ends the whole parse; the other fields use optString and become an empty string
            // when absent.
            JSModel model = new JSModel(json.getString("id"), json.getString("title"), json.optString("download"),
                    json.optString("modify_time"), json.optString("author"), json.optString("size"),
                    json.getString("file"), json.optString("icon"), json.optString("description"),
                    json.optString("game_versions"), json.optString("cate_title"), null);
            // md5 and print_screen are optional and also default to an empty string.
            model.setMd5(json.optString("md5"));
            model.setPrints(json.optString("print_screen"));
            models.add(model);
        }
        return models;
    }

    /**
     * The scripts of a page's "list", each marked installed when an installed script has its md5,
     * or downloading while a download of its file runs.
     */
    public static List<JSModel> parseModels(Context context, JSONObject data, List<JSMngModel> installed,
                                            Map<String, FileDownloader.DownloadController> downloads) throws JSONException {
        // The answer must hold a "list" array, or JSONException is thrown.
        List<JSModel> models = parseList(data.getJSONArray("list"));
        for (JSModel model : models) {
            for (JSMngModel mngModel : installed) {
                // Every installed script is checked, so a match anywhere marks the script
                // downloaded.
                if (model.getMd5().equals(mngModel.getMd5())) {
                    model.setState(JSModel.DOWNLOAD_STATE_DOWNLOADED);
                }
            }
            // This check runs after the installed loop, so a running download of the same URL
            // overrides the downloaded state.
            if (downloads.containsKey(model.getDownloadUrl())) {
                model.setState(JSModel.DOWNLOAD_STATE_DOWNLOADING);
            }
        }
        return models;
    }

    public static List<CategoryModel> parseCategories(JSONObject data) throws JSONException {
        // The answer must hold a "category" array; each entry needs an id and title, while the
        // image URL may be absent.
        JSONArray array = data.getJSONArray("category");
        List<CategoryModel> categories = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            categories.add(new CategoryModel(json.getString(CategoryModel.KEY_ID), json.getString(CategoryModel.KEY_TITLE),
                    json.optString(CategoryModel.KEY_IMAGE_URL)));
        }
        return categories;
    }
}
