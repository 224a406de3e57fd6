package com.sj4399.mcpetool.uikit;

import android.view.View;
import android.widget.CheckBox;

import com.sj4399.mcpetool.Util.database.MapItem;
import com.sj4399.mcpetool.api.CollectCache;
import com.sj4399.mcpetool.core.favorite.FavoriteManager;
import com.sj4399.mcpetool.model.JSModel;
import com.sj4399.mcpetool.model.SkinsItem;

import java.io.Serializable;

/**
 * A detail page's favourite box tapped: the server adds or removes the favourite (the box shows
 * its answer), and the page remembers the choice for the next time it opens the item.
 */
class CollectClickListener implements View.OnClickListener {
    private final String type;
    private final String id;
    private final String cacheKey;

    CollectClickListener(String type, String id, Serializable item) {
        this.type = type;
        this.id = id;
        if (item instanceof MapItem) {
            cacheKey = ((MapItem) item).getName() + id;
        } else if (item instanceof SkinsItem) {
            cacheKey = ((SkinsItem) item).getTitle() + id;
        } else {
            cacheKey = ((JSModel) item).getTitle() + id;
        }
    }

    @Override
    public void onClick(View v) {
        CheckBox box = (CheckBox) v;
        boolean wasChecked = !box.isChecked();
        box.setChecked(wasChecked);
        CollectCache.collectedStates.put(cacheKey, !wasChecked);
        FavoriteManager.setFavorite(box, type, id, wasChecked);
    }
}
