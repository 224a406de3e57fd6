/*
 * Static helpers that open the app's screens. Each method packs its arguments into a Bundle under
 * fixed string keys and starts the target activity, mostly through ActivityUtils.startActivity.
 * Some methods gate the start on a login check, either by handing a Runnable to
 * LoginHelper.requireLogin or by testing the boolean that LoginSdkManager.ensureLoggedIn returns.
 * The dispatchers openHomeLink, openDetailByType and openMcMessageByType map a type code onto the
 * other open methods here, and openHomeLink can post a bus event instead of opening anything. The
 * class keeps no fields, so its methods can be called in any order from any Activity.
 */
package com.sj4399.mcpetool.app.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.ActivityUtils;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.activity.AboutActivity;
import com.sj4399.mcpetool.app.ui.activity.AboutUsActivity;
import com.sj4399.mcpetool.app.ui.activity.DisplayMultiImageActivity;
import com.sj4399.mcpetool.app.ui.activity.FeedBackActivity;
import com.sj4399.mcpetool.app.ui.activity.FileManagerActivity;
import com.sj4399.mcpetool.app.ui.activity.GamesRecommendActivity;
import com.sj4399.mcpetool.app.ui.activity.McMessageActivityNew;
import com.sj4399.mcpetool.app.ui.activity.SettingsActivity;
import com.sj4399.mcpetool.app.ui.activity.UserAgreementActivity;
import com.sj4399.mcpetool.app.ui.bbs.ForumHomeActivity;
import com.sj4399.mcpetool.app.ui.dailytask.DailyTaskListActivity;
import com.sj4399.mcpetool.app.ui.fans.FansListActivity;
import com.sj4399.mcpetool.app.ui.favorites.FavoriteActivity;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.jsplugin.JsDetailActivity;
import com.sj4399.mcpetool.app.ui.jsplugin.JsNewestListActivity;
import com.sj4399.mcpetool.app.ui.localresource.LocalResourceActivity;
import com.sj4399.mcpetool.app.ui.map.MapCollectionsDetailActivity;
import com.sj4399.mcpetool.app.ui.map.MapDetailActivity;
import com.sj4399.mcpetool.app.ui.map.MapNewestListActivity;
import com.sj4399.mcpetool.app.ui.map.MapPayDetailActivity;
import com.sj4399.mcpetool.app.ui.map.MapPayListActivity;
import com.sj4399.mcpetool.app.ui.mcmessage.FansRequestListActivity;
import com.sj4399.mcpetool.app.ui.mcmessage.McBBSNoticeActivity;
import com.sj4399.mcpetool.app.ui.mcmessage.McMessageListActivity;
import com.sj4399.mcpetool.app.ui.mcmessage.McNoticeDetailActivity;
import com.sj4399.mcpetool.app.ui.modify.BackPackActivity;
import com.sj4399.mcpetool.app.ui.modify.InventorylActivity;
import com.sj4399.mcpetool.app.ui.modify.ModifyWorldActivity;
import com.sj4399.mcpetool.app.ui.modify.TransMitActivity;
import com.sj4399.mcpetool.app.ui.moments.FriendsListActivity;
import com.sj4399.mcpetool.app.ui.moments.MomentsDetailActivity;
import com.sj4399.mcpetool.app.ui.moments.MomentsEditActivity;
import com.sj4399.mcpetool.app.ui.moments.PersonMomentsListActivity;
import com.sj4399.mcpetool.app.ui.news.NewsListActivity;
import com.sj4399.mcpetool.app.ui.person.PersonCoverActivity;
import com.sj4399.mcpetool.app.ui.person.PersonDecorationActivity;
import com.sj4399.mcpetool.app.ui.person.PersonHomeActivity;
import com.sj4399.mcpetool.app.ui.person.PersonModifyActivity;
import com.sj4399.mcpetool.app.ui.person.PersonModifyRegionActivity;
import com.sj4399.mcpetool.app.ui.person.PersonModifySumaryActivity;
import com.sj4399.mcpetool.app.ui.person.PersonSigninActivity;
import com.sj4399.mcpetool.app.ui.person.topic.PersonTopicListActivity;
import com.sj4399.mcpetool.app.ui.profit.OfferWallActivity;
import com.sj4399.mcpetool.app.ui.profit.assetstore.AssetShopActivity;
import com.sj4399.mcpetool.app.ui.profit.assetstore.CoverPreviewActivity;
import com.sj4399.mcpetool.app.ui.profit.assetstore.DecorationPreviewActivity;
import com.sj4399.mcpetool.app.ui.profit.incomeandexchange.IncomeAndExpenseActivity;
import com.sj4399.mcpetool.app.ui.profit.incomeandexchange.MyPaidResCategoryActivity;
import com.sj4399.mcpetool.app.ui.profit.incomeandexchange.MyWalletActivity;
import com.sj4399.mcpetool.app.ui.profit.incomeandexchange.UnlockedCategoryActivity;
import com.sj4399.mcpetool.app.ui.profit.incomeandexchange.UnlockedRecordCategoryActivity;
import com.sj4399.mcpetool.app.ui.profit.incomeandexchange.WithdrawalsRecordActivity;
import com.sj4399.mcpetool.app.ui.resource.ResourceCategoryActivity;
import com.sj4399.mcpetool.app.ui.resource.ResourceListActivity;
import com.sj4399.mcpetool.app.ui.search.SearchActivity;
import com.sj4399.mcpetool.app.ui.server.ServerDetailActivity;
import com.sj4399.mcpetool.app.ui.skin.SkinCollectionsActivity;
import com.sj4399.mcpetool.app.ui.skin.SkinCollectionsDetailActivity;
import com.sj4399.mcpetool.app.ui.skin.SkinDetailActivity;
import com.sj4399.mcpetool.app.ui.skin.SkinNewestListActivity;
import com.sj4399.mcpetool.app.ui.submission.SubmissionActivity;
import com.sj4399.mcpetool.app.ui.submission.SubmissionResultActivity;
import com.sj4399.mcpetool.app.ui.submission.map.ResourceSubmissionListActivity;
import com.sj4399.mcpetool.app.ui.texture.TextureDetailActivity;
import com.sj4399.mcpetool.app.ui.texture.TextureNewestListActivity;
import com.sj4399.mcpetool.app.ui.texture.TexturePayDetailActivity;
import com.sj4399.mcpetool.app.ui.texture.TexturePayListActivity;
import com.sj4399.mcpetool.app.ui.topic.TopicDetailsActivity;
import com.sj4399.mcpetool.app.ui.topic.TopicKindListActivity;
import com.sj4399.mcpetool.app.ui.topic.TopicListActivity;
import com.sj4399.mcpetool.app.ui.topic.TopicPostActivity;
import com.sj4399.mcpetool.app.ui.video.VideoCategoryActivity;
import com.sj4399.mcpetool.app.ui.video.VideoCollectionsActivity;
import com.sj4399.mcpetool.app.ui.video.VideoCollectionsDetailActivity;
import com.sj4399.mcpetool.app.ui.video.VideoDetailAcitity;
import com.sj4399.mcpetool.app.ui.video.VideoFullscreenActivity;
import com.sj4399.mcpetool.app.ui.video.VideoLabelActivity;
import com.sj4399.mcpetool.app.ui.web.ChooseFileWebActivity;
import com.sj4399.mcpetool.app.ui.web.NewsWebViewActivity;
import com.sj4399.mcpetool.app.ui.web.NormalWebActivity;
import com.sj4399.mcpetool.app.widget.contactview.ContactItemEntity;
import com.sj4399.mcpetool.data.source.entities.AssetShopEntity;
import com.sj4399.mcpetool.data.source.entities.CategoryEntity;
import com.sj4399.mcpetool.data.source.entities.HomeLinkItem;
import com.sj4399.mcpetool.data.source.entities.OfferChannelEntity;
import com.sj4399.mcpetool.data.source.entities.McMessageEntity;
import com.sj4399.mcpetool.data.source.entities.MomentsPostEntity;
import com.sj4399.mcpetool.data.source.entities.NewsItemEntity;
import com.sj4399.mcpetool.data.source.entities.TransmitPointEntity;
import com.sj4399.mcpetool.data.source.entities.VideoEntity;
import com.sj4399.mcpetool.data.source.entities.forum.KindSub;
import com.sj4399.mcpetool.data.source.entities.forum.TagEntity;
import com.sj4399.mcpetool.events.HomeLinkEvent;
import com.sj4399.mcpetool.exception.LoginHelper;
import com.sj4399.mcpetool.extsdk.openim.OpenImHelper;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;
import com.sj4399.mcpetool.mcsdk.editor.InventorySlot;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The class-wide suppression covers the deprecated Build.CPU_ABI field that openModifyWorld reads.
 */
@SuppressWarnings("deprecation")
public class AppNavigator {
    /**
     * Starts HomeActivity as the root of a fresh task. FLAG_ACTIVITY_CLEAR_TASK finishes the
     * activities already in the task, and Android honours it only together with
     * FLAG_ACTIVITY_NEW_TASK, so both flags are needed. Afterwards, pressing back from home does
     * not return to the screens that were open before.
     */
    public static void openHome(Activity act) {
        Intent intent = new Intent(act, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        act.startActivity(intent);
    }

    /**
     * The int goes under the key extra_resource_TYPE, the same key that openSearch, openFavorites,
     * openLocalResource, openResourceCategory, openResourceSubmissionList and openSubmissionResult
     * write. The opened screen can read the type only under this exact string.
     */
    public static void openResourceList(Activity act, int resType) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_resource_TYPE", resType);

        ActivityUtils.startActivity(act, ResourceListActivity.class, bundle);
    }

    /**
     * The map, paid map, JS, texture, paid texture and skin detail openers all put their single
     * string under extra_resource_detail_info. Only the string the caller passes crosses over, and
     * openDetailByType and openHomeLink pass plain ids into these openers.
     */
    public static void openMapDetail(Activity act, String mapDetail) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_resource_detail_info", mapDetail);

        ActivityUtils.startActivity(act, MapDetailActivity.class, bundle);
    }

    public static void openMapPayDetail(Activity act, String mapDetail) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_resource_detail_info", mapDetail);

        ActivityUtils.startActivity(act, MapPayDetailActivity.class, bundle);
    }

    public static void openJsDetail(Activity act, String mapDetail) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_resource_detail_info", mapDetail);

        ActivityUtils.startActivity(act, JsDetailActivity.class, bundle);
    }

    public static void openTextureDetail(Activity act, String mapDetail) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_resource_detail_info", mapDetail);

        ActivityUtils.startActivity(act, TextureDetailActivity.class, bundle);
    }

    public static void openTexturePayDetail(Activity act, String texturePayDetail) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_resource_detail_info", texturePayDetail);
        ActivityUtils.startActivity(act, TexturePayDetailActivity.class, bundle);
    }

    public static void openSkinDetail(Activity act, String mapDetail) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_resource_detail_info", mapDetail);

        ActivityUtils.startActivity(act, SkinDetailActivity.class, bundle);
    }

    /**
     * Unlike the resource detail openers, the server id travels under its own key,
     * extra_module_server_detail.
     */
    public static void openServerDetail(Activity act, String serverId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_module_server_detail", serverId);
        ActivityUtils.startActivity(act, ServerDetailActivity.class, bundle);
    }

    /**
     * The category list is stored as a Serializable, which ArrayList implements, together with the
     * index of the category to show first. The position is written unchecked, so a value outside
     * 0..size-1 reaches the screen as it is.
     */
    public static void openResourceCategory(
            Activity act, int resType, ArrayList<CategoryEntity> categoryEntities, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_resource_TYPE", resType);
        bundle.putSerializable("extra_categories", categoryEntities);
        bundle.putInt("extra_category_position", position);

        ActivityUtils.startActivity(act, ResourceCategoryActivity.class, bundle);
    }

    public static void openMapCollectionDetail(Activity act, String mapCollectionDetail) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_map_collection_id", mapCollectionDetail);

        ActivityUtils.startActivity(
                act, MapCollectionsDetailActivity.class, bundle);
    }

    /**
     * The id travels under extra_map_collection_id, the same key openMapCollectionDetail writes,
     * even though the target here is the video collection screen.
     */
    public static void openVideoCollectionDetail(Activity act, String videoCollectionDetail) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_map_collection_id", videoCollectionDetail);
        ActivityUtils.startActivity(
                act, VideoCollectionsDetailActivity.class, bundle);
    }

    public static void openVideoCollections(Activity act) {
        ActivityUtils.startActivity(
                act, VideoCollectionsActivity.class);
    }

    /**
     * newsType and title go under separate keys. Unlike openNewsWebView, this method filters no
     * type value, so any int is passed on.
     */
    public static void openNewsList(Activity act, int newsType, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_news_type", newsType);
        bundle.putString("extra_news_title", title);
        ActivityUtils.startActivity(act, NewsListActivity.class, bundle);
    }

    /**
     * The three file manager openers differ only in the int they put under
     * extra_file_manager_view_type: openFileManagerWhitelist writes 0, this method 1 and
     * openFileManagerFull 2. The caller's own value goes separately under
     * extra_file_manager_file_view_type.
     */
    public static void openFileManagerLocal(Activity act, int fileManagerViewType) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_file_manager_view_type", 1);
        bundle.putInt("extra_file_manager_file_view_type", fileManagerViewType);
        ActivityUtils.startActivity(act, FileManagerActivity.class, bundle);
    }

    public static void openFileManagerWhitelist(
            Activity act, String[] whitelist, int fileManagerViewType) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_file_manager_view_type", 0);
        bundle.putInt("extra_file_manager_file_view_type", fileManagerViewType);
        // The whitelist array is written under extra_file_manager_wxport_list, and the screen sees
        // it only under that exact string.
        bundle.putStringArray("extra_file_manager_wxport_list", whitelist);
        ActivityUtils.startActivity(act, FileManagerActivity.class, bundle);
    }

    public static void openFileManagerFull(Activity act, int fileManagerViewType) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_file_manager_view_type", 2);
        bundle.putInt("extra_file_manager_file_view_type", fileManagerViewType);
        ActivityUtils.startActivity(act, FileManagerActivity.class, bundle);
    }

    /**
     * Only the entity's id crosses into the screen, under the same key openVideoDetailById uses,
     * so both methods open the video detail the same way. videoEntity must be non-null because
     * getId is called on it.
     */
    public static void openVideoDetail(Activity act, VideoEntity videoEntity) {

        Bundle bundle = new Bundle();
        bundle.putString("extra_video_detail_entity_id", videoEntity.getId());
        ActivityUtils.startActivity(act, VideoDetailAcitity.class, bundle);
    }

    public static void openVideoDetailById(Activity act, String id) {

        Bundle bundle = new Bundle();
        bundle.putString("extra_video_detail_entity_id", id);
        ActivityUtils.startActivity(act, VideoDetailAcitity.class, bundle);
    }

    /**
     * Both values go under keys with the prefix extra_vdieo_categroy_, and the opened screen has
     * to match those strings exactly.
     */
    public static void openVideoCategory(Activity act, int categoryPosition, String categoryId) {

        Bundle bundle = new Bundle();
        bundle.putInt("extra_vdieo_categroy_position", categoryPosition);
        bundle.putString("extra_vdieo_categroy_cateid", categoryId);
        ActivityUtils.startActivity(act, VideoCategoryActivity.class, bundle);
    }

    /**
     * The user id and name use extra_user_id and extra_user_name. openPersonModifyWithUser writes
     * the same pair, and openPersonTopicList and openResourceSubmissionList reuse extra_user_id
     * alone.
     */
    public static void openPersonHome(Activity act, String userId, String userName) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_user_id", userId);
        bundle.putString("extra_user_name", userName);

        ActivityUtils.startActivity(act, PersonHomeActivity.class, bundle);
    }

    public static void openSubmission(Activity act, int resType) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_submission_type", resType);

        ActivityUtils.startActivity(act, SubmissionActivity.class, bundle);
    }

    public static void openResourceSubmissionList(Activity act, String userId, int resType) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_user_id", userId);
        bundle.putInt("extra_resource_TYPE", resType);

        ActivityUtils.startActivity(act, ResourceSubmissionListActivity.class, bundle);
    }

    /**
     * The type goes under the shared extra_resource_TYPE key and the name under
     * extra_resource_name.
     */
    public static void openSubmissionResult(Activity act, int resourceType, String resourceName) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_resource_TYPE", resourceType);
        bundle.putString("extra_resource_name", resourceName);

        ActivityUtils.startActivity(act, SubmissionResultActivity.class, bundle);
    }

    /**
     * Passes an explicit empty Bundle, while screens such as openSettings use the two-argument
     * ActivityUtils.startActivity with no bundle at all.
     */
    public static void openUserAgreement(Activity act) {
        ActivityUtils.startActivity(act, UserAgreementActivity.class, new Bundle());
    }

    public static void openGamesRecommend(Activity act) {
        ActivityUtils.startActivity(act, GamesRecommendActivity.class, new Bundle());
    }

    /**
     * putParcelableArrayList accepts only an ArrayList whose elements are Parcelable, so these
     * channel entities are parcelled instead of serialized like the other entity lists in this
     * class.
     */
    public static void openOfferWall(Activity act, ArrayList<OfferChannelEntity> channels) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("extra_offerwall_channel_list", channels);
        ActivityUtils.startActivity(act, OfferWallActivity.class, bundle);
    }

    public static void openSearch(Activity act, int resType) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_resource_TYPE", resType);

        ActivityUtils.startActivity(act, SearchActivity.class, bundle);
    }

    /**
     * The list is cast to Serializable for putSerializable, so the caller's List must be a
     * serializable implementation such as ArrayList, or the cast throws ClassCastException before
     * the screen opens. start is stored under extra_modify_inventory, the key openInventory also
     * uses.
     */
    public static void openBackPack(Activity act, int start, List<InventorySlot> list) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_modify_inventory", start);
        bundle.putSerializable("extra_inventory", (Serializable) list);

        ActivityUtils.startActivity(act, BackPackActivity.class, bundle);
    }

    /**
     * Same shape as openBackPack, but the list goes under extra_modify_inventory_list instead of
     * extra_inventory, and the target is InventorylActivity. The same Serializable cast rule
     * applies.
     */
    public static void openInventory(Activity act, int start, List<InventorySlot> list) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_modify_inventory", start);
        bundle.putSerializable("extra_modify_inventory_list", (Serializable) list);

        ActivityUtils.startActivity(act, InventorylActivity.class, bundle);
    }

    public static void openModifyWorld(Activity act, String path) {
        // 存档编辑器只支持arm
        if (!Build.CPU_ABI.toLowerCase().contains("arm")) {
            ToastUtils.show(act, "不支持" + Build.CPU_ABI + "架构的CPU", true);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("extra_modify_path", path);
            ActivityUtils.startActivity(act, ModifyWorldActivity.class, bundle);
        }
    }

    /**
     * The whole TransmitPointEntity is serialized into the bundle, so the type must be
     * Serializable for the putSerializable call to compile.
     */
    public static void openTransmit(Activity act, TransmitPointEntity position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_modify_transmit", position);
        ActivityUtils.startActivity(act, TransMitActivity.class, bundle);
    }

    /**
     * Each extra is added only when StringUtils.isEmpty reports the value as not empty, so an
     * empty title or url leaves its key absent from the bundle instead of holding an empty string.
     * openAgreement, openPrivacyPolicy and openHomeLink all route through this method.
     */
    public static void openNormalWeb(Activity act, String title, String url) {
        Bundle bundle = new Bundle();
        if (!StringUtils.isEmpty(title)) {
            bundle.putString("extra_title", title);
        }
        if (!StringUtils.isEmpty(url)) {
            bundle.putString("extra_url", url);
        }

        ActivityUtils.startActivity(act, NormalWebActivity.class, bundle);
    }

    /**
     * Uses the same optional-extra handling as openNormalWeb, with ChooseFileWebActivity as the
     * target.
     */
    public static void openChooseFileWeb(Activity act, String title, String url) {
        Bundle bundle = new Bundle();
        if (!StringUtils.isEmpty(title)) {
            bundle.putString("extra_title", title);
        }
        if (!StringUtils.isEmpty(url)) {
            bundle.putString("extra_url", url);
        }

        ActivityUtils.startActivity(act, ChooseFileWebActivity.class, bundle);

    }

    /**
     * Only news types 0 and 1 open a screen; any other value returns silently with no message.
     * Besides the id, this variant serializes the whole entity under NEWS_ITEM and sets
     * REQUEST_STATIC to true, two keys that openNewsWebViewById never writes. entity must be
     * non-null because its id is read.
     */
    public static void openNewsWebView(Activity act, int newsType, NewsItemEntity entity) {
        if (newsType != 0 && newsType != 1) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("extra_news_entity_type", newsType);
        // String.valueOf turns whatever getId returns into text, so both news openers put a String
        // under extra_news_entity_id.
        bundle.putString("extra_news_entity_id", String.valueOf(entity.getId()));
        bundle.putSerializable("NEWS_ITEM", entity);
        bundle.putBoolean("REQUEST_STATIC", true);
        ActivityUtils.startActivity(act, NewsWebViewActivity.class, bundle);
    }

    //通过id  加载新闻详情
    public static void openNewsWebViewById(Activity act, int newsType, String newsid) {
        // Applies the same 0-or-1 type filter as openNewsWebView. With a null id it also returns
        // without opening anything, and the bundle it builds carries only the type and the id.
        if (newsType != 0 && newsType != 1) {
            return;
        }
        if (newsid == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("extra_news_entity_type", newsType);
        bundle.putString("extra_news_entity_id", newsid);
        ActivityUtils.startActivity(act, NewsWebViewActivity.class, bundle);

    }

    public static void openFavorites(Activity act, int resType) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_resource_TYPE", resType);

        ActivityUtils.startActivity(act, FavoriteActivity.class, bundle);
    }

    public static void openSettings(Activity act) {
        ActivityUtils.startActivity(act, SettingsActivity.class);
    }

    public static void openAbout(Activity act) {
        ActivityUtils.startActivity(act, AboutActivity.class);
    }

    public static void openAboutUs(Activity act) {
        ActivityUtils.startActivity(act, AboutUsActivity.class);
    }

    public static void openFeedBack(Activity act) {
        // The start is wrapped in a Runnable handed to LoginHelper.requireLogin, so
        // FeedBackActivity opens only when that helper runs it. The anonymous class captures act,
        // which needs the parameter to stay effectively final.
        LoginHelper.requireLogin(act, new Runnable() {
            @Override
            public void run() {
                ActivityUtils.startActivity(act, FeedBackActivity.class);
            }
        });
    }

    public static void openAgreement(Activity act) {
        // Passes a fixed, non-empty title and page address to openNormalWeb, so both extras are
        // written.
        openNormalWeb(act, "用户协议", "http://api.appsite.example/resource/agreement.html");
    }

    public static void openPrivacyPolicy(Activity act) {
        openNormalWeb(act, "隐私政策", "http://api.appsite.example/resource/privacy.html");
    }

    public static void openSkinCollections(Activity act) {
        ActivityUtils.startActivity(act, SkinCollectionsActivity.class);
    }

    public static void openSkinCollectionDetail(Activity act, String skinCollectionDetail) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_skin_collection_id", skinCollectionDetail);

        ActivityUtils.startActivity(act, SkinCollectionsDetailActivity.class, bundle);
    }

    public static void openLocalResource(Activity act, int resType) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_resource_TYPE", resType);

        ActivityUtils.startActivity(act, LocalResourceActivity.class, bundle);
    }

    public static void openMapNewestList(Activity act) {
        ActivityUtils.startActivity(act, MapNewestListActivity.class, new Bundle());
    }

    public static void openJsNewestList(Activity act) {
        ActivityUtils.startActivity(act, JsNewestListActivity.class);
    }

    public static void openTextureNewestList(Activity act) {
        ActivityUtils.startActivity(act, TextureNewestListActivity.class);
    }

    public static void openTexturePayList(Activity act) {
        ActivityUtils.startActivity(act, TexturePayListActivity.class);
    }

    public static void openSkinNewestList(Activity act) {
        ActivityUtils.startActivity(act, SkinNewestListActivity.class);
    }

    public static void openMapPayList(Activity act) {
        ActivityUtils.startActivity(act, MapPayListActivity.class);
    }

    public static void openMyWallet(Activity act) {
        ActivityUtils.startActivity(act, MyWalletActivity.class);
    }

    public static void openIncomeAndExpense(Activity act) {
        // The screen starts only when LoginSdkManager.ensureLoggedIn returns true; on false
        // nothing opens here. The same check guards the unlocked, paid, withdrawal and
        // unlock-record screens below.
        if (LoginSdkManager.ensureLoggedIn(act, true)) {
            ActivityUtils.startActivity(act, IncomeAndExpenseActivity.class);
        }
    }

    public static void openUnlockedCategory(Activity act) {
        if (LoginSdkManager.ensureLoggedIn(act, true)) {
            ActivityUtils.startActivity(act, UnlockedCategoryActivity.class);
        }
    }

    public static void openMyPaidResCategory(Activity act) {
        if (LoginSdkManager.ensureLoggedIn(act, true)) {
            ActivityUtils.startActivity(act, MyPaidResCategoryActivity.class);
        }
    }

    public static void openWithdrawalsRecord(Activity act) {
        if (LoginSdkManager.ensureLoggedIn(act, true)) {
            ActivityUtils.startActivity(act, WithdrawalsRecordActivity.class);
        }
    }

    public static void openUnlockedRecordCategory(Activity act) {
        if (LoginSdkManager.ensureLoggedIn(act, true)) {
            ActivityUtils.startActivity(act, UnlockedRecordCategoryActivity.class);
        }
    }

    /**
     * Both the tag id and the thread id go as strings. openHomeLink's case 10 fills them from a
     * single comma-separated link.
     */
    public static void openTopicDetails(Activity act, String tag_id, String thread_id) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_forum_tag_id", tag_id);
        bundle.putString("extra_forum_topic_id", thread_id);
        ActivityUtils.startActivity(act, TopicDetailsActivity.class, bundle);
    }

    public static void openMcMessageList(Activity act, String extra) {
        if (LoginSdkManager.ensureLoggedIn(act, true)) {
            // extra must be non-null, because equals is called on it once the login check passes.
            // The value "3" opens the fan request list with no extras, and any other value opens
            // the message list with the string under extra_mcnotice_list.
            if (extra.equals("3")) {
                ActivityUtils.startActivity(act, FansRequestListActivity.class);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("extra_mcnotice_list", extra);
                ActivityUtils.startActivity(act, McMessageListActivity.class, bundle);
            }
        }
    }

    public static void openMcMessageNew(Activity act, int totalType) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_mcnotice", totalType);
        ActivityUtils.startActivity(act, McMessageActivityNew.class, bundle);
    }


    /**
     * Dispatches on the string type. "0" opens the person home of the logged-in user, using the id
     * and name from LoginSdkManager's user info. "1" goes through openFeedBack and so through its
     * login gate. "2" serializes item into the notice detail screen. Any other value does nothing,
     * and item is read only for "2". type must be non-null, because a String switch calls hashCode
     * on it.
     */
    public static void openMcMessageByType(Activity act, String type, McMessageEntity item) {
        switch (type) {
            case "0":
                AppNavigator.openPersonHome(act, LoginSdkManager.getInstance().getUserInfo().getUserId(), LoginSdkManager.getInstance().getUserInfo().getUserName());
                break;
            case "1":
                AppNavigator.openFeedBack(act);
                break;
            case "2":
                Bundle messageBuddleBox = new Bundle();
                messageBuddleBox.putSerializable("extra_mcnotice_detail", item);
                ActivityUtils.startActivity(act, McNoticeDetailActivity.class, messageBuddleBox);
                break;
        }
    }

    /**
     * num_thread travels as a string; openHomeLink's case 9 passes "0" for it.
     */
    public static void openTopicList(Activity act, String tag_id, String num_thread) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_forum_tag_id", tag_id);
        bundle.putString("extra_forum_num_thread", num_thread);
        ActivityUtils.startActivity(act, TopicListActivity.class, bundle);
    }

    /**
     * bbstype goes under extra_forum_tag_id, the key openTopicList and openTopicDetails also use.
     * bbsid, sectionname, num_thread and icon get their own forum keys.
     */
    public static void openTopicKindList(Activity act, String bbstype, String bbsid,
                                         String sectionname, String num_thread, String icon) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_forum_tag_id", bbstype);
        bundle.putString("extra_forum_kind_id", bbsid);
        bundle.putString("extra_forum_kind_name", sectionname);
        bundle.putString("extra_forum_num_thread", num_thread);
        bundle.putString("extra_forum_kind_icon", icon);
        ActivityUtils.startActivity(act, TopicKindListActivity.class, bundle);
    }

    /**
     * Both entities are serialized under extra_forum_tagentiy and extra_forum_kindsub, next to the
     * plain tag id. The opened screen has to use these exact strings.
     */
    public static void openTopicPost(
            Activity act, String forum_tag_id, TagEntity tage_entity, KindSub kind_entity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_forum_tagentiy", tage_entity);
        bundle.putSerializable("extra_forum_kindsub", kind_entity);
        bundle.putString("extra_forum_tag_id", forum_tag_id);
        ActivityUtils.startActivity(act, TopicPostActivity.class, bundle);
    }

    public static void openDisplayMultiImage(
            Activity act, List<String> image_list, ImageView.ScaleType type, int position) {
        Bundle bundle = new Bundle();
        // The cast requires image_list to actually be an ArrayList; otherwise a ClassCastException
        // is thrown before anything opens.
        bundle.putStringArrayList("extra_image_urls", (ArrayList<String>) image_list);
        // The scale type is sent as its ordinal, so the int depends on the declaration order of
        // ImageView.ScaleType. For example, FIT_XY is declared second and becomes 1. type must be
        // non-null.
        bundle.putInt("extra_image_scale_type", type.ordinal());
        bundle.putInt("extra_image_index", position);

        ActivityUtils.startActivity(act, DisplayMultiImageActivity.class, bundle);
    }

    public static void openPersonSignin(Activity act) {
        ActivityUtils.startActivity(act, PersonSigninActivity.class);
    }

    public static void openAssetShop(Activity act, int assetType) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_assets_type", assetType);
        ActivityUtils.startActivity(act, AssetShopActivity.class, bundle);
    }

    public static void openImChat(Activity context, String uid, String username) {
        // Delegates straight to OpenImHelper.openChatting with only the uid; no bundle or
        // ActivityUtils call is involved.
        OpenImHelper.getInstance().openChatting(context, uid);
    }

    /**
     * The decoration and cover previews both serialize the shop entity under
     * extra_asset_shop_detail and differ only in the target screen.
     */
    public static void openDecorationPreview(Activity context, AssetShopEntity assetShopEntity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_asset_shop_detail", assetShopEntity);
        ActivityUtils.startActivity(context, DecorationPreviewActivity.class, bundle);
    }

    /**
     * The flag string and the user id go under extra_fans_list and extra_fans_list_userid.
     */
    public static void openFansList(Activity act, String flag, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_fans_list", flag);
        bundle.putString("extra_fans_list_userid", userId);

        ActivityUtils.startActivity(act, FansListActivity.class, bundle);
    }

    public static void openPersonDecoration(Activity act) {
        ActivityUtils.startActivity(act, PersonDecorationActivity.class);
    }

    public static void openPersonModify(Activity act) {
        ActivityUtils.startActivity(act, PersonModifyActivity.class);
    }

    /**
     * Opens the same screen as openPersonModify, but carries the user id and name under the keys
     * openPersonHome writes. openPersonModify sends no bundle.
     */
    public static void openPersonModifyWithUser(Activity act, String userId, String userName) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_user_id", userId);
        bundle.putString("extra_user_name", userName);

        ActivityUtils.startActivity(act, PersonModifyActivity.class, bundle);
    }

    public static void openPersonTopicList(Activity act, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_user_id", userId);

        ActivityUtils.startActivity(act, PersonTopicListActivity.class, bundle);
    }

    public static void openCoverPreview(Activity context, AssetShopEntity assetShopEntity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_asset_shop_detail", assetShopEntity);
        ActivityUtils.startActivity(context, CoverPreviewActivity.class, bundle);
    }

    public static void openPersonCover(Activity act) {
        ActivityUtils.startActivity(act, PersonCoverActivity.class);
    }

    /**
     * Maps the link type to a screen and reads getLink() as whatever id, URL or compound value
     * that target takes. The types are: 0 skin collection, 1 and 2 web pages, 3 map collection, 4
     * video, 7 sign-in behind login, 8 a bus event, 9 forum section, 10 thread, 11 video
     * collection and 12 texture. Types 5, 6 and any other value fall to default and do nothing.
     * homeLinkItem must be non-null.
     */
    public static void openHomeLink(Activity act, HomeLinkItem homeLinkItem) {
        switch (homeLinkItem.getLinkType()) {
            case 0:
                openSkinCollectionDetail(act, homeLinkItem.getLink());
                break;
            case 1:
                // Type 1 always shows the news detail title from resources, while type 2 uses the
                // item's own title. Both pass the link as the URL.
                openNormalWeb(act, ResourceUtils.getString(R.string.title_news_detail), homeLinkItem.getLink());
                break;
            case 2:
                openNormalWeb(act, homeLinkItem.getTitle(), homeLinkItem.getLink());
                break;
            case 3:
                openMapCollectionDetail(act, homeLinkItem.getLink());
                break;
            case 4:
                openVideoDetailById(act, homeLinkItem.getLink());
                break;
            case 7:
                //跳签到
                LoginHelper.requireLogin(act, new Runnable() {
                    @Override
                    public void run() {
                        AppNavigator.openPersonSignin(act);
                    }
                });
                break;
            case 8:
                // Type 8 opens nothing itself. It posts a HomeLinkEvent on the RxBus singleton,
                // and whatever subscribes to that event decides what follows.
                RxBus.getInstance().post(new HomeLinkEvent());
                break;
            case 9:
                //跳版块
                AppNavigator.openTopicList(act, homeLinkItem.getLink(), "0");
                break;
            case 10:
                //跳帖子
                String str = homeLinkItem.getLink();
                // The link is expected as tagId,threadId: "12,345" splits into ["12","345"] and
                // opens thread 345 under tag 12. "12" yields one part and "1,2,3" three, so
                // neither opens anything. String.split also drops trailing empty strings, so "12,"
                // gives one part and is ignored. A null link throws here.
                String[] array = str.split(",");
                if (array.length == 2) {
                    AppNavigator.openTopicDetails(act, array[0], array[1]);
                }
                break;
            case 11:
                openVideoCollectionDetail(act, homeLinkItem.getLink());
                break;
            case 12:
                openTextureDetail(act, homeLinkItem.getLink());
                break;
            default:
                break;
        }
    }

    public static void openDailyTaskList(Activity act) {
        ActivityUtils.startActivity(act, DailyTaskListActivity.class);
    }

    /**
     * The label id and title go under separate extra_video_label_ keys.
     */
    public static void openVideoLabel(Activity act, String id, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_video_label_id", id);
        bundle.putString("extra_video_label_title", title);

        ActivityUtils.startActivity(act, VideoLabelActivity.class, bundle);
    }

    /**
     * isShow is stored as a boolean under extra_moments_isshowcomment, beside the user id and the
     * moment id.
     */
    public static void openMomentsDetail(Activity act, String uid, String momentsId, boolean isShow) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_moments_uid", uid);
        bundle.putString("extra_moments_mid", momentsId);
        bundle.putBoolean("extra_moments_isshowcomment", isShow);

        ActivityUtils.startActivity(act, MomentsDetailActivity.class, bundle);
    }

    public static void openMomentsEdit(Activity act) {
        ActivityUtils.startActivity(act, MomentsEditActivity.class);
    }

    /**
     * Opens the same screen as openMomentsEdit, which sends no bundle. This variant serializes the
     * post under extra_resource_share and adds the type string.
     */
    public static void openMomentsEditWithPost(Activity act, MomentsPostEntity postEntity, String type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_resource_share", postEntity);
        bundle.putString("extra_moments_type", type);
        ActivityUtils.startActivity(act, MomentsEditActivity.class, bundle);
    }

    /**
     * sourceList is cast to Serializable, so it must be a serializable List such as ArrayList, or
     * the cast throws ClassCastException. isSelectMode and clickType ride along as a boolean and
     * an int.
     */
    public static void openFriendsList(Activity act, boolean isSelectMode, List<ContactItemEntity> sourceList, int clickType) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_friends_choosemode", isSelectMode);
        bundle.putSerializable("extra_friends_selected", (Serializable) sourceList);
        bundle.putInt("extra_userlist_clickType", clickType);
        ActivityUtils.startActivity(act, FriendsListActivity.class, bundle);
    }

    public static void openForumHome(Activity act) {
        ActivityUtils.startActivity(act, ForumHomeActivity.class);
    }

    public static void openPersonMomentsList(Activity act) {
        ActivityUtils.startActivity(act, PersonMomentsListActivity.class);
    }

    public static void openMcBBSNotice(Activity act) {
        ActivityUtils.startActivity(act, McBBSNoticeActivity.class);
    }

    /**
     * The video URL and title go under separate keys for the fullscreen player screen.
     */
    public static void openFullscreenVideo(Activity act, String videoUrl, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_fullscreen_video_url", videoUrl);
        bundle.putString("extra_fullscreen_video_title", title);

        ActivityUtils.startActivity(act, VideoFullscreenActivity.class, bundle);
    }

    /**
     * Passes the current summary text under extra_original_sumary.
     */
    public static void openModifySumary(Activity act, String sumary) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_original_sumary", sumary);

        ActivityUtils.startActivity(act, PersonModifySumaryActivity.class, bundle);
    }

    public static void openModifyRegion(Activity act) {
        ActivityUtils.startActivity(act, PersonModifyRegionActivity.class);
    }

    /**
     * Dispatches a resource type string to its detail opener: "1" map, "2" skin, "3" JS, "4" video
     * by id and "8" texture. Other values do nothing, and type must be non-null for the String
     * switch. Every target except video receives the id under extra_resource_detail_info; video
     * uses extra_video_detail_entity_id.
     */
    public static void openDetailByType(Activity act, String type, String id) {
        switch (type) {
            case "1":
                openMapDetail(act, id);
                break;
            case "3":
                openJsDetail(act, id);
                break;
            case "2":
                openSkinDetail(act, id);
                break;
            case "8":
                openTextureDetail(act, id);
                break;
            case "4":
                openVideoDetailById(act, id);
                break;
        }
    }

}
