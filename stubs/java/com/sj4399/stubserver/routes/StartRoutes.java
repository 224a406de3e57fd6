package com.sj4399.stubserver.routes;

import com.google.gson.JsonObject;
import com.sj4399.stubserver.StubServer;
import com.sj4399.stubserver.StubStore;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import static com.sj4399.stubserver.StubServer.ok;

/**
 * Routes of the stub server (the stand-in for the app's servers) for what the start needs: the
 * splash (SplashApi), and StatisticApi. Images of the image host are those stored under "images"
 * by their path (uploads), else a small solid PNG. The home screen's and the drawer's own routes
 * are in HomeRoutes; the offer wall's, goods' and decorations' in MoneyRoutes.
 */
public class StartRoutes implements StubServer.Routes {

    private static final String API = "/api.example/";

    @Override
    public void register(final StubServer server) {
        final StubStore store = server.store();
        server.get(API + "home/ad/splash/channel/{channel}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                return ok(store.get("splash"));
            }
        });
        server.get("/images.example/**", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) throws Exception {
                JsonObject stored = store.find("images", "path", r.path);
                if (stored != null) {
                    return StubServer.Response.bytes("image/png",
                            java.util.Base64.getDecoder().decode(stored.get("data").getAsString()));
                }
                return StubServer.Response.bytes("image/png", png(0xFF4CAF50));
            }
        });
        server.get("/stat.api.example/my_world/log.js", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                // The app reports a map's download thus: the daily task "下载地图".
                if (r.param("map") != null && "use".equals(r.param("type"))) {
                    AccountRoutes.finishTasks(store, r, "1");
                }
                return StubServer.result(10000, "操作成功", null);
            }
        });
    }

    /** A 16x16 PNG of one colour. */
    static byte[] png(int argb) throws Exception {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, argb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
