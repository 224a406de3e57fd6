/*
 * Lazily builds one implementation object per data-service interface and hands that same object
 * back on every later call. Each getter enters a single shared lock, constructs the implementation
 * only while its static field is still null, and then returns the cached field. All getters
 * contend on that one monitor, so while any implementation's constructor runs, every other getter
 * waits for it. No getter depends on another, so any of them can be called first and in any order.
 * Nothing in this class ever resets a field, so each instance lives as long as the class stays
 * loaded.
 */
package com.sj4399.mcpetool.data;

import com.sj4399.mcpetool.data.service.AssetShopService;
import com.sj4399.mcpetool.data.service.FansService;
import com.sj4399.mcpetool.data.service.FavoriteService;
import com.sj4399.mcpetool.data.service.FeedBackService;
import com.sj4399.mcpetool.data.service.GamesRecService;
import com.sj4399.mcpetool.data.service.HomeService;
import com.sj4399.mcpetool.data.service.ICommentService;
import com.sj4399.mcpetool.data.service.IDailyTaskService;
import com.sj4399.mcpetool.data.service.IForumHomeService;
import com.sj4399.mcpetool.data.service.IForumService;
import com.sj4399.mcpetool.data.service.IMcMessageService;
import com.sj4399.mcpetool.data.service.IOfferWallService;
import com.sj4399.mcpetool.data.service.IProfitService;
import com.sj4399.mcpetool.data.service.IResourceUnlockedService;
import com.sj4399.mcpetool.data.service.InterestService;
import com.sj4399.mcpetool.data.service.JsService;
import com.sj4399.mcpetool.data.service.MapService;
import com.sj4399.mcpetool.data.service.MomentsCommentService;
import com.sj4399.mcpetool.data.service.MomentsService;
import com.sj4399.mcpetool.data.service.MyWalletService;
import com.sj4399.mcpetool.data.service.NavigationMenuService;
import com.sj4399.mcpetool.data.service.NewsService;
import com.sj4399.mcpetool.data.service.PersonSignService;
import com.sj4399.mcpetool.data.service.SearchService;
import com.sj4399.mcpetool.data.service.SkinService;
import com.sj4399.mcpetool.data.service.SplashService;
import com.sj4399.mcpetool.data.service.StatisticService;
import com.sj4399.mcpetool.data.service.SubmissionService;
import com.sj4399.mcpetool.data.service.SundryService;
import com.sj4399.mcpetool.data.service.TextureService;
import com.sj4399.mcpetool.data.service.UpdateService;
import com.sj4399.mcpetool.data.service.UserStateService;
import com.sj4399.mcpetool.data.service.VideoService;
import com.sj4399.mcpetool.data.service.impl.AssetShopServiceImpl;
import com.sj4399.mcpetool.data.service.impl.CommentServiceImpl;
import com.sj4399.mcpetool.data.service.impl.DailyTaskServiceImpl;
import com.sj4399.mcpetool.data.service.impl.FansServiceImpl;
import com.sj4399.mcpetool.data.service.impl.FavoriteServiceImpl;
import com.sj4399.mcpetool.data.service.impl.FeedBackServiceImpl;
import com.sj4399.mcpetool.data.service.impl.ForumHomeServiceImpl;
import com.sj4399.mcpetool.data.service.impl.ForumServiceImpl;
import com.sj4399.mcpetool.data.service.impl.GamesRecServiceImpl;
import com.sj4399.mcpetool.data.service.impl.HomeServiceImpl;
import com.sj4399.mcpetool.data.service.impl.InterestServiceImpl;
import com.sj4399.mcpetool.data.service.impl.JsServiceImpl;
import com.sj4399.mcpetool.data.service.impl.MapServiceImpl;
import com.sj4399.mcpetool.data.service.impl.McMessageServiceImpl;
import com.sj4399.mcpetool.data.service.impl.MomentsCommentServiceImpl;
import com.sj4399.mcpetool.data.service.impl.MomentsServiceImpl;
import com.sj4399.mcpetool.data.service.impl.MyWalletServiceImpl;
import com.sj4399.mcpetool.data.service.impl.NavigationMenuServiceImpl;
import com.sj4399.mcpetool.data.service.impl.NewsServiceImpl;
import com.sj4399.mcpetool.data.service.impl.OfferWallServiceImpl;
import com.sj4399.mcpetool.data.service.impl.PersonSignServiceImpl;
import com.sj4399.mcpetool.data.service.impl.ProfitServiceImpl;
import com.sj4399.mcpetool.data.service.impl.ResourceUnlockedServiceImpl;
import com.sj4399.mcpetool.data.service.impl.SearchServiceImpl;
import com.sj4399.mcpetool.data.service.impl.SkinServiceImpl;
import com.sj4399.mcpetool.data.service.impl.SplashServiceImpl;
import com.sj4399.mcpetool.data.service.impl.StatisticServiceImpl;
import com.sj4399.mcpetool.data.service.impl.SubmissionServiceImpl;
import com.sj4399.mcpetool.data.service.impl.SundryServiceImpl;
import com.sj4399.mcpetool.data.service.impl.TextureServiceImpl;
import com.sj4399.mcpetool.data.service.impl.UpdateServiceImpl;
import com.sj4399.mcpetool.data.service.impl.UserStateServiceImpl;
import com.sj4399.mcpetool.data.service.impl.VideoServiceImpl;

/**
 * 创建 service 实例
 */

public class ServiceFactory {

    /**
     * Cached instances, one per service: each stays null until its getter first runs, and this
     * class never assigns it again after that.
     */
    private static NewsService newsService;
    private static MapService mapService;
    private static MyWalletService myWalletService;
    private static VideoService videoService;
    private static SkinService skinService;
    private static JsService jsService;
    private static UpdateService updateService;
    private static SubmissionService submissionService;
    private static GamesRecService gamesRecService;
    private static SearchService searchService;
    private static NavigationMenuService navigationMenuService;
    private static FavoriteService favoriteService;
    private static FeedBackService feedBackService;
    private static HomeService homeService;
    private static StatisticService statisticService;
    private static SplashService splashService;
    /**
     * Fields are typed by interface, so callers depend only on the contract, and swapping the
     * implementation means changing a single constructor call in the matching getter.
     */
    private static IOfferWallService offerWallService;
    private static IProfitService profitService;
    private static IForumService forumService;
    private static IMcMessageService mcMessageService;
    private static IForumHomeService forumHomeService;
    private static ICommentService commentService;
    private static PersonSignService personSignService;
    private static FansService fansService;
    private static AssetShopService assetShopService;
    private static IDailyTaskService dailyTaskService;

    /**
     * The fields from here on follow the same rule: lazily filled under the lock and never
     * cleared.
     */
    private static MomentsService momentsService;
    private static UserStateService userStateService;
    private static InterestService interestService;
    private static MomentsCommentService momentsCommentService;
    private static TextureService textureService;
    private static SundryService sundryService;
    private static IResourceUnlockedService resourceUnlockedService;
    /**
     * The one monitor guarding every field above; it is private and final, so code outside this
     * class cannot name it or replace it.
     */
    private static final Object lock = new Object();

    /**
     * Doing the null check inside the lock means two threads racing on the first call construct
     * only one NewsServiceImpl, and the second thread sees the field already set.
     */
    public static NewsService getNewsService() {
        synchronized (lock) {
            if (newsService == null) {
                // If the constructor throws, the exception reaches the caller, the field stays
                // null, and the next call tries to construct it again.
                newsService = new NewsServiceImpl();
            }
        }
        // The read happens after the lock is released; by then this thread has either created the
        // instance or seen it set inside the lock, and no code here sets it back to null.
        return newsService;
    }

    /**
     * Same lazy pattern as the news getter: the first call constructs MapServiceImpl and later
     * calls return that stored object.
     */
    public static MapService getMapService() {
        synchronized (lock) {
            if (mapService == null) {
                mapService = new MapServiceImpl();
            }
        }
        return mapService;
    }

    /**
     * The first caller pays for constructing MyWalletServiceImpl while holding the shared lock;
     * after that, the call only takes the lock for a null check.
     */
    public static MyWalletService getMyWalletService() {
        synchronized (lock) {
            if (myWalletService == null) {
                myWalletService = new MyWalletServiceImpl();
            }
        }
        return myWalletService;
    }

    public static VideoService getVideoService() {
        synchronized (lock) {
            if (videoService == null) {
                videoService = new VideoServiceImpl();
            }
        }
        return videoService;
    }

    public static JsService getJsService() {
        synchronized (lock) {
            if (jsService == null) {
                jsService = new JsServiceImpl();
            }
        }
        return jsService;
    }

    /**
     * Repeated calls return the identical HomeServiceImpl, so any state it keeps is shared by
     * every caller in the process.
     */
    public static HomeService getHomeService() {
        synchronized (lock) {
            if (homeService == null) {
                homeService = new HomeServiceImpl();
            }
        }
        return homeService;
    }

    public static SkinService getSkinService() {
        synchronized (lock) {
            if (skinService == null) {
                skinService = new SkinServiceImpl();
            }
        }
        return skinService;
    }

    public static UpdateService getUpdateService() {
        synchronized (lock) {
            if (updateService == null) {
                updateService = new UpdateServiceImpl();
            }
        }
        return updateService;
    }

    /**
     * The blank line inside the block changes nothing; this getter behaves exactly like the others
     * that return after the lock.
     */
    public static NavigationMenuService getNavigationMenuService() {
        synchronized (lock) {
            if (navigationMenuService == null) {
                navigationMenuService = new NavigationMenuServiceImpl();
            }

        }
        return navigationMenuService;
    }

    /**
     * Creates GamesRecServiceImpl once, then returns it outside the synchronized block.
     */
    public static GamesRecService getGamesRecService() {
        synchronized (lock) {
            if (gamesRecService == null) {
                gamesRecService = new GamesRecServiceImpl();
            }
        }
        return gamesRecService;

    }

    public static SearchService getSearchService() {
        synchronized (lock) {
            if (searchService == null) {
                searchService = new SearchServiceImpl();
            }

        }
        return searchService;
    }

    public static FeedBackService getFeedBackService() {
        synchronized (lock) {
            if (feedBackService == null) {
                feedBackService = new FeedBackServiceImpl();
            }
        }
        return feedBackService;
    }

    public static FavoriteService getFavoriteService() {
        synchronized (lock) {
            if (favoriteService == null) {
                favoriteService = new FavoriteServiceImpl();
            }
        }
        return favoriteService;
    }

    public static StatisticService getStatisticService() {
        synchronized (lock) {
            if (statisticService == null) {
                statisticService = new StatisticServiceImpl();
            }
        }
        return statisticService;
    }

    public static SplashService getSplashService() {
        synchronized (lock) {
            if (splashService == null) {
                splashService = new SplashServiceImpl();
            }
        }
        return splashService;
    }

    /**
     * The return type is the I-prefixed interface, so callers only see the offer-wall contract,
     * not OfferWallServiceImpl.
     */
    public static IOfferWallService getOfferWallService() {
        synchronized (lock) {
            if (offerWallService == null) {
                offerWallService = new OfferWallServiceImpl();
            }
        }
        return offerWallService;
    }

    public static IProfitService getProfitService() {
        synchronized (lock) {
            if (profitService == null) {
                profitService = new ProfitServiceImpl();
            }
        }
        return profitService;
    }

    public static IForumService getForumService() {
        synchronized (lock) {
            if (forumService == null) {
                forumService = new ForumServiceImpl();
            }
        }
        return forumService;
    }

    public static IMcMessageService getMcMessageService() {
        synchronized (lock) {
            if (mcMessageService == null) {
                mcMessageService = new McMessageServiceImpl();
            }
        }
        return mcMessageService;
    }

    public static IForumHomeService getForumHomeService() {
        synchronized (lock) {
            if (forumHomeService == null) {
                forumHomeService = new ForumHomeServiceImpl();
            }
        }
        return forumHomeService;
    }

    /**
     * CommentServiceImpl is built on the first request; the comment service is then shared by
     * everything that asks for it.
     */
    public static ICommentService getCommentService() {
        synchronized (lock) {
            if (commentService == null) {
                commentService = new CommentServiceImpl();
            }
        }
        return commentService;
    }

    /**
     * From this getter on, the return sits inside the synchronized block, so the field is read
     * while the lock is still held; the caller gets the same instance either way.
     */
    public static PersonSignService getPersonSignService() {
        synchronized (lock) {
            // Without braces the if covers only the next line's assignment; the return below runs
            // on every call.
            if (personSignService == null)
                personSignService = new PersonSignServiceImpl();
            return personSignService;
        }
    }

    /**
     * Braced form of the pattern above: the instance is checked, created if needed, and returned,
     * all under the lock.
     */
    public static FansService getFansService() {
        synchronized (lock) {
            if (fansService == null) {
                fansService = new FansServiceImpl();
            }
            return fansService;
        }
    }

    public static AssetShopService getAssetShopService() {
        synchronized (lock) {
            if (assetShopService == null) {
                assetShopService = new AssetShopServiceImpl();
            }
            return assetShopService;
        }
    }

    /**
     * Builds DailyTaskServiceImpl on first use under the shared lock and hands back the cached
     * object on every later call.
     */
    public static IDailyTaskService getDailyTaskService() {
        synchronized (lock) {
            if (dailyTaskService == null) {
                dailyTaskService = new DailyTaskServiceImpl();
            }
            return dailyTaskService;
        }
    }

    /**
     * Moments posts and moments comments each have their own getter and their own cached instance;
     * getting one never creates the other.
     */
    public static MomentsService getMomentsService() {
        synchronized (lock) {
            if (momentsService == null) {
                momentsService = new MomentsServiceImpl();
            }
            return momentsService;
        }
    }

    public static MomentsCommentService getMomentsCommentService() {
        synchronized (lock) {
            if (momentsCommentService == null) {
                momentsCommentService = new MomentsCommentServiceImpl();
            }
            return momentsCommentService;
        }
    }

    public static InterestService getInterestService() {
        synchronized (lock) {
            if (interestService == null) {
                interestService = new InterestServiceImpl();
            }
            return interestService;
        }
    }

    public static UserStateService getUserStateService() {
        synchronized (lock) {
            if (userStateService == null) {
                userStateService = new UserStateServiceImpl();
            }
            return userStateService;
        }
    }

    public static TextureService getTextureService() {
        synchronized (lock) {
            if (textureService == null) {
                textureService = new TextureServiceImpl();
            }
            return textureService;
        }
    }

    public static SundryService getSundryService() {
        synchronized (lock) {
            if (sundryService == null) {
                sundryService = new SundryServiceImpl();
            }
            return sundryService;
        }
    }

    /**
     * The unlock-service instance is created on demand like the rest, so loading this class does
     * not build it.
     */
    public static IResourceUnlockedService getResourceUnlockedService() {
        synchronized (lock) {
            if (resourceUnlockedService == null) {
                resourceUnlockedService = new ResourceUnlockedServiceImpl();
            }
            return resourceUnlockedService;
        }
    }

    /**
     * This getter sits last but has no ordering link to the others; its field is declared near the
     * top with the rest.
     */
    public static SubmissionService getSubmissionService() {
        synchronized (lock) {
            if (submissionService == null) {
                submissionService = new SubmissionServiceImpl();
            }
            return submissionService;
        }
    }

}
