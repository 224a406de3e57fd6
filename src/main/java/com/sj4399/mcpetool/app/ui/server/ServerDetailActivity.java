/*
 * Shows one game server's details and lets the user launch the game from that screen.
 * getBundleExtras picks up the server id, and initViewAndData creates the presenter and asks it to
 * load that server. The presenter calls showServer, which fills the bound text views, the
 * screenshot slider and the launch button. onRetry repeats the load with the same id. The loading,
 * empty and error callbacks have empty bodies, so this screen shows none of those states.
 */
package com.sj4399.mcpetool.app.ui.server;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.McpeLaunchUtil;
import com.sj4399.mcpetool.app.mvp.presenter.impl.ServerDetailPresenterImpl;
import com.sj4399.mcpetool.app.mvp.presenter.ServerDetailPresenter;
import com.sj4399.mcpetool.app.mvp.view.ServerDetailView;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.widget.McMoreTextView;
import com.sj4399.mcpetool.app.widget.button.McRoundProgressButton;
import com.sj4399.mcpetool.app.widget.SliderDetailView;
import com.sj4399.mcpetool.data.source.entities.ServerEntity;
import com.sj4399.mcpetool.libs.widget.slider.SliderLayout;
import com.sj4399.mcpetool.libs.widget.slider.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ServerDetailActivity extends BaseActivity implements ServerDetailView<ServerEntity>{
    private ServerDetailPresenter presenter;
    private String serverId;
    /**
     * When a server's qq value equals this string, a fixed placeholder text is shown instead of
     * the value.
     */
    private final String defaultQq = "0";


    @Override
    protected void initToolBar(){
        setTitle(getString(R.string.title_back));
        // The toolbar's navigation icon simply closes this screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle arguments) {
        // If the key is absent, serverId stays null and initViewAndData skips loading.
        if (arguments.containsKey("extra_module_server_detail")) {
            serverId = arguments.getString("extra_module_server_detail");
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_server_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        // Supplies the bound root layout of the details as the loading target view.
        return serverDetailView;
    }

    @Override
    protected void initViewAndData() {
        // The presenter is created even when no id was given, so onRetry always has a presenter to
        // call.
        presenter = new ServerDetailPresenterImpl(this);
        if (serverId != null && !serverId.isEmpty()) {
            presenter.loadServerDetail(serverId);
        }
    }

    @Override
    public void showServer(ServerEntity entity) {
        // Title and port are wrapped in format strings from resources; the other fields are shown
        // as the entity returns them.
        textServerDetailTitle.setText(String.format(getString(R.string.server_title), entity.getTitle()));
        textServerDetailDomain.setText(entity.getDomain());
        textServerDetailPort.setText(String.format(getString(R.string.server_port), entity.getPort()));
        textServerDetailMode.setText(entity.getType());
        // Calling equals on defaultQq keeps this check from throwing when getQq() returns null.
        if (defaultQq.equals(entity.getQq())) {
            textServerDetailQq.setText("无");
        } else {
            textServerDetailQq.setText(entity.getQq());
        }
        // The start and end times are joined with a hyphen, for example "8-22" for start "8" and
        // end "22".
        textServerDetailTime.setText(entity.getStartTime() + "-" + entity.getEndTime());
        // Puts a "v" in front of the game version.
        textServerDetailVersion.setText("v" + entity.getGameVersion());
        textServerDetailCount.setText(entity.getAmount());
        expandTextServerDetailDesc.setText(entity.getDescription());
        // A null or empty screenshot list leaves the slider as it was.
        showBanner(entity.getPrintScreen());
        rpbtnResourceDownload.setCurrentText(getString(R.string.start_game));
        // Every showServer call attaches the launch action again through ClickThrottle.
        ClickThrottle.throttleClick(rpbtnResourceDownload, new Action1() {
            @Override
            public void call(Object o) {
                McpeLaunchUtil.launchGame(ServerDetailActivity.this);
            }
        });
    }

    @Override
    public void setLoading(boolean isLoading) {

    }

    @Override
    public void setEmptyState(boolean isEmpty) {

    }

    @Override
    public void setErrorState(boolean isError) {

    }

    /**
     * show banner
     */
    private void showBanner(List<String> bannerImages) {
        if (bannerImages == null || bannerImages.isEmpty()) {
            return;
        }
        // Creates one slider page per URL, in list order. Each page uses the same default banner
        // drawable while loading and on failure, and gets an empty Bundle.
        List<BaseSliderView> sliderViews = new ArrayList<>();
        for (String str : bannerImages) {
            sliderViews.add(new SliderDetailView(this, "").setPlaceholderResId(R.drawable.bg_default_banner)
                    .setErrorResId(R.drawable.bg_default_banner).setUrl(str).setBundle(new Bundle()));
        }
        // Replaces the slider's pages with the new list.
        sliderHomeBanner.setDataSource(sliderViews);
    }


    @Override
    public void onRetry() {
        // Reuses the serverId read in getBundleExtras.
        presenter.loadServerDetail(serverId);
    }
    /**
     * Butter Knife binds these fields to ids in the detail layout; they stay null until binding
     * has run.
     */
    @Bind(R.id.text_server_detail_domain)
    TextView textServerDetailDomain;
    @Bind(R.id.text_server_detail_port)
    TextView textServerDetailPort;
    @Bind(R.id.text_server_detail_mode)
    TextView textServerDetailMode;
    @Bind(R.id.text_server_detail_qq)
    TextView textServerDetailQq;
    @Bind(R.id.text_server_detail_time)
    TextView textServerDetailTime;
    @Bind(R.id.text_server_detail_version)
    TextView textServerDetailVersion;
    @Bind(R.id.text_server_detail_count)
    TextView textServerDetailCount;
    @Bind(R.id.text_server_detail_title)
    TextView textServerDetailTitle;
    @Bind(R.id.slider_home_banner)
    SliderLayout sliderHomeBanner;
    @Bind(R.id.btn_resource_download)
    LinearLayout btnResourceDownload;
    @Bind(R.id.rpbtn_resource_download)
    McRoundProgressButton rpbtnResourceDownload;
    @Bind(R.id.expand_text_server_detail_desc)
    McMoreTextView expandTextServerDetailDesc;
    @Bind(R.id.server_detail_view)
    RelativeLayout serverDetailView;
}
