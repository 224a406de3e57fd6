/*
 * Static helpers that report user actions to the analytics object returned by
 * AnalyticsManager.getInstance().getAnalytics(). Each method fixes an event id and, where needed,
 * adds a string label or a HashMap of string attributes. It then calls one of three onEvent forms:
 * id only, id plus label, or id plus map. No state is kept between calls, and the analytics object
 * is fetched again on every call. Several actions send two events, a detailed one and a plain
 * counter. The switch-based methods turn integer positions or content-type codes into fixed
 * labels; unknown input either falls back to an "unknown" label or sends nothing.
 */
package com.sj4399.mcpetool.app.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.sj4399.comm.library.AppLauncher;
import com.sj4399.comm.library.mcpe.McpePackageUtil;
import com.sj4399.mcpetool.common.McConstants;
import com.sj4399.mcpetool.extsdk.AnalyticsManager;
import com.sj4399.mcpetool.extsdk.analytics.IAnalytic;

import java.util.HashMap;

/**
 * 添加事件记录工具
 */

public class AppEventTracker {

//    发现栏目点击Banner
    public static void trackBannerClick(Context context,String nature,String title){
        // A banner click sends two events: home_banner_name carries the banner's type and name as
        // attributes, while home_banner_click counts every banner click with no attributes.
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("type",nature);
        hashMap.put("name",title);

        // The attributed event is sent first and the bare counter second; both use the same
        // context.
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"home_banner_name",hashMap);
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"home_banner_click");


    }


//    发现栏目新闻本地点击
    public static void trackHomeNewsView(Context context){
        // Single-id events like this carry no label or attributes, so the backend only sees how
        // often the action happened.
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"home_news_view");
    }

//    资讯Tab资讯本地点击
    public static void trackInformationNewsView(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"information_news_view");
    }

//    资讯Tab游戏资讯更多点击
    public static void trackInformationNewsMoreClick(Context context){
        // The only attribute is the constant value "ok", so every click records identical data and
        // the map does not tell one click from another.
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("bbsCount","ok");
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"information_news_more_click",hashMap);

    }

//    资讯Tab游戏攻略更多点击
    public static void trackInformationStrategyMoreClick(Context context){
        // Same fixed "ok" attribute as the news "more" click; only the event id differs.
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("bbsCount","ok");
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"information_strategy_more_click",hashMap);

    }

//    资讯Tab游戏攻略本地点击
    public static void trackInformationStrategyView(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"information_strategy");
    }

//    发现Tab地图栏目本地点击
    public static void trackHomeMapClick(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"home_map_click");
    }


//    发现Tab皮肤栏目本地点击
    public static void trackHomeSkinsClick(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"home_skins_click");
    }

//    发现Tab JS插件栏目本地点击
    public static void trackHomeJsPluginClick(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"home_jsplugin_click");
    }


//    发现Tab 材质栏目本地点击
    public static void trackHomeTextureClick(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"home_texture_click");
    }

//    皮肤Banner点击列表

    public static void trackSkinsBannerClick(Context context,String type){

        // Unlike the home banner, only the name attribute is sent, taken from the type argument,
        // followed by a bare counter event.
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("name",type);
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"skins_banner_name",hashMap);
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"skins_banner_click");
    }

//    视频Banner点击列表
    public static void trackVideoBannerClick(Context context,String type){
        // Same two-event pattern as the skins banner, under video-specific ids.
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("name",type);
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"video_banner_name",hashMap);
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"video_banner_click");
    }

//    地图Banner点击列表

    public static final void trackMapBannerClick(Context context,String type){
        // Same two-event pattern as the skins banner, under map-specific ids.
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("name",type);
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"map_banner_name",hashMap);
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"map_banner_click");


    }

//    主页搜索本地点击
    public static void trackSearchButtonClick(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"search_btn_click");
    }

//    js插件启用用户数
    public static void trackJsPluginLaunch(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"js_plugin_launch_user");
    }

//    皮肤、插件、地图、视频、材质分类查看用户数  ,  查看每个分类用户的次数
    public static void trackCategoryClick(Context context,String categoryName){
        // Two events per category view. The first event id is built by appending the category, so
        // each category gets its own id; for example "皮肤" gives "分类_皮肤". The second uses one
        // shared id with the category as its label. A null category is concatenated as the text
        // "null".
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"分类_"+categoryName);
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"分类_测试",categoryName);

    }

//    材质分类查看用户数
    public static void trackMaterialCategoryClick(Context context,String category){
        // The event id is built by string concatenation, so each category becomes a separate event
        // id; a null category yields the id ending in "null".
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"材质_分类_"+category);

    }


    //    地图收藏查看用户数
    public static void trackMapCollectionClick(Context context,String collectionName){
        // The collection name is sent as the event label, not as a map attribute.
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"map_collection_click",collectionName);
    }

    //    用户主页自己的点击
    public static void trackUserHomeMine(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"userhome_click_mine");
    }

    //    用户主页别人的点击
    public static void trackUserHomeTheirs(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"userhome_click_theirs");
    }


    //    地图收藏点击页面
    public static void trackMapCollectionsList(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"map_collections_list");
    }



//    发现Tab本地资源点击
    public static void trackHomeLocalResClick(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"home_local_res_click");
    }


//    本地主页编辑点击
    public static void trackLocalResEditClick(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"local_res_edit_click");
    }


//    本地主页地图编辑点击
    public static void trackLocalResMapEditClick(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"local_res_map_edit_click");
    }


//    本地主界面编辑删除点击
    public static void trackLocalResEditDelete(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"local_res_edit_delete");
    }

//    本地主界面编辑导入点击
    public static void trackLocalResEditImport(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"local_res_edit_import");
    }

//    本地主界面编辑导出点击
    public static void trackLocalResEditExport(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"local_res_edit_export");
    }

//    首页侧滑项目点击
   public static void trackSiderItemClick(Context context, int position){
       // The map gets a single "item" entry. The switch maps positions 0 to 3 to fixed Chinese
       // labels; for example, position 2 records "精品推荐". Any other position, negative ones
       // included, is recorded as "未知".
       HashMap<String,String> hashMap = new HashMap<>();

        switch (position){
            case 0:
                hashMap.put("item","上传");
                break;
            case 1:
                hashMap.put("item","我喜欢");
                break;
            case 2:
                hashMap.put("item","精品推荐");
                break;
            case 3:
                hashMap.put("item","设置");
                break;
            default:
                hashMap.put("item","未知");
                break;
        }

       // Exactly one event is sent whatever the position, because every switch branch, including
       // the default, puts a value before breaking.
       AnalyticsManager.getInstance().getAnalytics().onEvent(context,"sider_item_click",hashMap);
   }

//   首页侧滑动态项目点击
   public static void trackSiderDynamicItemClick(Context context,String name){

       // Dynamic sidebar entries are reported by the caller's name string rather than by a
       // position index.
       HashMap<String,String> hashMap = new HashMap<>();
       hashMap.put("name",name);

       AnalyticsManager.getInstance().getAnalytics().onEvent(context,"sider_dynamic_item_click",hashMap);
    }

//    设置项目点击
    public static void trackSettingsItemClick(Context context,int position){
        // Same position-to-label pattern as the sidebar. Positions 0 to 3 get fixed labels, and
        // anything else becomes "未知"; for example, position 1 records "清理缓存".
        HashMap<String,String> hashMap = new HashMap<>();

        switch (position){
            case 0:
                hashMap.put("item","版本");
                break;
            case 1:
                hashMap.put("item","清理缓存");
                break;
            case 2:
                hashMap.put("item","意见反馈");
                break;
            case 3:
                hashMap.put("item","关于");
                break;
            default:
                hashMap.put("item","未知");
                break;
        }

        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"settings_item_click",hashMap);

    }


//    视频本地点击
    public static void trackHomeVideoView(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"home_video_view");
    }

    /**
     *  分类搜索项目点击
     *
      0 map
      1 skins
      2 jsplugin
      3 texture
      4 video
      5 news
      6 strategy
      7 user
     * */

    public static void trackClassifiedSearchClick(Context context,int position){
        // The label starts as "未知" and the switch has no default branch, so any position outside 0
        // to 7 keeps that initial value. For example, position 4 records "视频" and position 9
        // records "未知".
        HashMap<String,String> hashMap = new HashMap<>();
        String classified = "未知";

        switch (position){
            case 0:
                classified = "地图";
                break;
            case 1:
                classified = "皮肤";
                break;
            case 2:
                classified = "插件";
                break;
            case 3:
                classified = "材质";
                break;
            case 4:
                classified = "视频";
                break;
            case 5:
                classified = "资讯";
                break;
            case 6:
                classified = "攻略";
                break;
            case 7:
                classified = "用户";
                break;

        }

        // The label is put into the map after the switch, so exactly one "classified" entry is
        // sent in every case.
        hashMap.put("classified",classified);
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"classified_search_click",hashMap);

    }


//    地图点赞
    public static void trackMapLikeClick(Context context,String isLike){
        HashMap<String,String> hashMap = new HashMap<>();
        // "1".equals(isLike) calls equals on the literal, so a null isLike does not throw. Only
        // the exact string "1" maps to "true"; "0", "true", null or anything else maps to "false".
        hashMap.put("like","1".equals(isLike)?"true":"false");
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"map_like_click",hashMap);
    }


//    材质点赞
    public static void trackTextureLikeClick(Context context,String isLike){
        // Same "1"-to-"true" mapping as the map like event, under a texture-specific id.
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("like","1".equals(isLike)?"true":"false");
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"texture_like_click",hashMap);

    }

//    视频点赞
    public static void trackVideoLikeClick(Context context,String isLike){
        // Same like mapping as above, for videos.
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("like","1".equals(isLike)?"true":"false");
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"video_like_click",hashMap);

    }

//    皮肤点赞
    public static void trackSkinLikeClick(Context context,String isLike){
        // Same like mapping as above, for skins.
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("like","1".equals(isLike)?"true":"false");
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"skin_like_click",hashMap);

    }

//    插件点赞
    public static void trackPluginLikeClick(Context context,String isLike){
        // Same like mapping as above, for plugins.
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("like","1".equals(isLike)?"true":"false");
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"plugin_like_click",hashMap);

    }

//    地图编辑添加点击
    public static void trackMapEditClick(Context context,int position){
        // Positions 0 to 2 map to fixed edit labels under the "edit" key, and any other position
        // becomes "未知"; for example, position 2 records "传送点".
        HashMap<String,String> hashMap = new HashMap<>();
        switch (position){
            case 0:
                hashMap.put("edit","添加物品");
                break;
            case 1:
                hashMap.put("edit","游戏背包");
                break;
            case 2:
                hashMap.put("edit","传送点");
                break;
            default:
                hashMap.put("edit","未知");
                break;
        }

        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"map_edit_click",hashMap);
    }

//    地图建造点击
    public static void trackMapEditBuildClick(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"map_edit_build_click");
    }

//     皮肤收藏点击
    public static void trackSkinCollectionsList(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"skin_collections_list");
    }

//    单个皮肤收藏点击
    public static void trackSkinCollectionClick(Context context,String type){
        // The type argument is sent as the event label.
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"skin_collection_click",type);
    }

//    启动我的世界游戏点击
    public static void trackOpenMcGame(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"open_mc_game");
    }

//    资讯banner点击
    public static void trackNewsBannerClick(Context context,String type){
        HashMap<String,String> hashMap = new HashMap<>();

        // The passed value is stored under the key "ids" rather than "name" or "type".
        hashMap.put("ids",type);

        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"news_banner",hashMap);

    }

//    使用js用户数
    public static void trackLocalJsUsed(Context context,String name){
        HashMap<String,String> hashMap = new HashMap<>();
        // The script name is stored under "jsName", and the skin variant below uses "skinName", so
        // each event keeps its own attribute key.
        hashMap.put("jsName",name);
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"local_js_used",hashMap);
    }

//    使用皮肤用户数
    public static void trackLocalSkinUsed(Context context,String name){
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("skinName",name);
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"local_skin_used",hashMap);
    }

//    浮漂开启次数
    public static void trackFloatOpen(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"float_open");
    }

//    地图>>更多遍历
    public static void trackMapNewest(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"map_newest");
    }

//    皮肤>>更多遍历
    public static void trackSkinNewest(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"skin_newest");
    }

//    JS >> 更多遍历
    public static void trackJsNewest(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"js_newest");
    }

//    材质>>更多遍历
    public static void trackTextureNewest(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"texture_newest");
    }

//    发现mc-bbs-home页本地访问
    public static void trackHomeBbsView(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"home_bbs_view");
    }

//    交流论坛列表点击
    public static void trackForumListClick(Context context,String bbsTitle){
        HashMap<String,String> hashMap = new HashMap<>();
        // The forum title is sent as the "bbsTitle" attribute of a single event.
        hashMap.put("bbsTitle",bbsTitle);
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"forum_list",hashMap);
    }

//    InventoryAdd- 添加物品点击
    public static void trackAddInventoryName(Context context,String name){
        HashMap<String,String> hashMap = new HashMap<>();
        // The item name is the only attribute; the event id string is sent exactly as written.
        hashMap.put("name",name);
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"add_invnetory_name",hashMap);
    }

//    发现mc-bbs-person页本地访问
    public static void trackHomeMineView(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"home_mine_view");
    }
//    用户中心-固定条目点击
    public static void trackPersonCenterItemClick(Context context,String title){
        // The attribute key is a Chinese string rather than an ASCII key; the user-center custom
        // item, daily task and game version events below follow the same style.
        HashMap<String, String> personCenterItemEvents = new HashMap<>();
        personCenterItemEvents.put("用户中心固定条目", title);
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"click_personcenter_item",personCenterItemEvents);
    }

//    粉丝列表点击
    public static void trackPersonCenterFansList(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"click_person_center_fans_list");
    }

//    关注列表点击
    public static void trackPersonCenterCareList(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"click_person_center_care_list");
    }

//    兑换点击
    public static void trackPersonCenterExchange(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"click_person_center_exchange");
    }

//    修改资料点击
    public static void trackPersonCenterModify(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"click_person_center_modify");
    }

//    用户中心-自定义条目点击
    public static void trackPersonCenterCustomItemClick(Context context,String item){
        HashMap<String, String> personCenterCustomItemEvents = new HashMap<>();
        personCenterCustomItemEvents.put("用户中心自定义条目", item);
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"click_personcenter_customitem",personCenterCustomItemEvents);
    }

//    签到点击
    public static void trackSignInClick(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"click_sign_in");
    }

//    通知中心点击
    public static void trackNoticeCenterClick(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"click_notice_center");
    }

//    日常任务-任务名称
    public static void trackDailyTaskListClick(Context context,String taskName){
        HashMap<String, String> dailyTaskListEvents = new HashMap<>();
        // The task name becomes the attribute value under a Chinese key.
        dailyTaskListEvents.put("日常任务名称", taskName);
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"daily_task_list", dailyTaskListEvents);
    }

//    游戏版本-版本
    public static void trackGameVersionClick(Context context,String gameVersion){
            HashMap<String, String> gameVersionEvents = new HashMap<>();
            // The game version string is recorded as given, with no parsing or normalising.
            gameVersionEvents.put("游戏版本", gameVersion);
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"game_version",gameVersionEvents);
    }

    /**
     * The three video-home entry points below each send a bare event with no label.
     */
    public static void trackVideoHomeCollectionClick(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"click_video_home_collection");
    }

    public static void trackVideoHomeCategoryClick(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"click_video_home_category");
    }

    public static void trackVideoHomeLabelClick(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"click_video_home_label");
    }

//    视频分类合集点击
    public static void trackVideoExpandMoreClick(Context context,int index){
        // The index picks the label: 1 gives "合集", 2 gives "标签", and any other value, 0 and
        // negatives included, gives the default "分类". The label is sent as the event's string
        // argument.
        String tarkedType = "分类";
        if(index == 1) tarkedType = "合集";
        else if(index == 2) tarkedType = "标签";

        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"click_video_expand_more",tarkedType);
    }

//    视频合集点击-合集名称
    public static void trackVideoCollectionClick(Context context,String title){
        // The collection title becomes the event label; the label click below works the same way
        // with the label text.
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"video_collection_click",title);
    }
//    视频标签点击-标签名称
    public static void trackVideoLabelClick(Context context,String label){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"click_video_label",label);
    }

    public static void trackVideoHomeAdcardClick(Context context,String action){
        // The caller's action string is passed through as the label unchanged.
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"click_video_home_adcard",action);
    }
    
    public static void trackSplashAdsClick(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"click_splash_ads");
    }
    
    public static void trackCommentClick(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"click_comment");
    }

    public static void trackEventByName(Context context, String name){
        // Sends whatever event id the caller supplies, with no label or attributes, for events
        // that have no dedicated method.
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,name);
    }

    public static void trackHomeMomentsView(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"home_moments_view");
    }

    public static void trackMomentsEditClick(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"click_moments_edit");
    }

    public static void trackMomentsLikeClick(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"click_moments_like");
    }

    public static void trackMomentsTransmitClick(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"click_moments_transmit");
    }

    public static void trackDownloadMcpeClick(Context context,String name){
        // Two label events under one id: one labelled with the specific name and one labelled with
        // the constant "total", so the id carries both per-name counts and an overall count.
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"click_download_mcpe",name);
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"click_download_mcpe","total");
    }

    public static void trackSearchUserFromMoments(Context context){
        // Both user-search methods share one event id and differ only in the label that names
        // where the search started.
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"click_search_user","moments");
    }
    public static void trackSearchUserFromPersonalCenter(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"click_search_user","personal_center");
    }

    public static void trackMomentsFriendListClick(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"click_moments_friend_list");
    }
    public static void trackMomentsPublishClick(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"click_moments_publish");
    }

    public static void trackNeteaseDownloadClick(Context context,String name){
        // The name argument is forwarded as the event label.
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"netease_download_click",name);
    }

    public static void trackMessageCenterImChat(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"message_center_imchat");
    }

//    点击分享
    public static void trackShare(Context context, McConstants.ShareDest shareDest, String contentType){
        // The destination picks the event id. WECHAT, MOMENTS and QQ get their own ids; any other
        // destination returns before anything is sent. A null shareDest makes the enum switch
        // throw a NullPointerException.
        String action = "";
        switch (shareDest){
            case WECHAT:
                action = "click_wechat_share";
                break;
            case MOMENTS:
                action = "click_moments_share";
                break;
            case QQ:
                action = "click_qq_share";
                break;
            default:
                return;
        }
        // The category name starts as null, but every branch that reaches the send assigns it, so
        // a null label is never sent.
        String categoryName = null;
        IAnalytic analytic = AnalyticsManager.getInstance().getAnalytics();
        // The string switch turns content-type codes into category names. "4" and "11" both become
        // "map", and "10" and "12" both become "texture"; any other code returns without sending.
        // A null contentType throws a NullPointerException in the string switch.
        switch (contentType){
            case "4":
            case "11":
                categoryName = "map";
                break;
            case "5":
                categoryName = "video";
                break;
            case "6":
                categoryName = "js";
                break;
            case "7":
                categoryName = "skin";
                break;
            case "8":
                categoryName = "news";
                break;
            case "9":
                categoryName = "strategy";
                break;
            case "10":
            case "12":
                categoryName = "texture";
                break;
            default:
                return;
        }
        // Events are sent only after both switches matched, and two go out under the same action
        // id: one labelled "all_share" for totals and one labelled with the category. For example,
        // WECHAT with "5" sends click_wechat_share twice, labelled "all_share" and then "video".
        analytic.onEvent(context,action,"all_share");
        analytic.onEvent(context,action,categoryName);

    }

    public static void trackJubaoClick(Context context){
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"click_jubao");
    }

    public static void trackHomeCnMcpeLaunch(Context context, String packageName){
        // The label is whatever McpePackageUtil.getChannelName returns for the given package name.
        AnalyticsManager.getInstance().getAnalytics().onEvent(context,"home_cn_mcpe_launch", McpePackageUtil.getChannelName(packageName));
    }

    public static void trackHomeMcpeSwitch(Context context, String packageName){
        // The label depends on the package. A channel package is replaced by its channel name. A
        // Minecraft package gets "_v" plus its installed versionName, so versionName "1.2" turns
        // "pkg" into "pkg_v1.2". Any other package name is sent as is.
        if(McpePackageUtil.isChannelPackage(packageName)) packageName = McpePackageUtil.getChannelName(packageName);
        else if(McpePackageUtil.isMinecraftPackage(packageName)){
            // The concatenation is fully evaluated before it is assigned. If the package-info
            // lookup throws any exception, packageName keeps its raw value and the event is still
            // sent.
            try {
                packageName = packageName +"_v"+ AppLauncher.getInstance()
                        .getPackageInfo(packageName,PackageManager.GET_META_DATA)
                        .versionName;
            }catch (Exception e){}
        }
        // The label is whichever packageName value the branches above produced.
        getAnalytic().onEvent(context,"home_mcpe_switch", packageName);
    }

    /**
     * Returns the same analytics object the other methods reach through the full AnalyticsManager
     * chain.
     */
    private static IAnalytic getAnalytic(){
        return AnalyticsManager.getInstance().getAnalytics();
    }
}
