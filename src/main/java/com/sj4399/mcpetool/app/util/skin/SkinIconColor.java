/*
 * Sets an ImageView's background to one of four fixed colour resources chosen by position.
 * Positions 0 to 3 map to white, blue, green and pink.
 */
package com.sj4399.mcpetool.app.util.skin;

import android.widget.ImageView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;

public class SkinIconColor {
    public static void setIconBackground(ImageView imageView, int pos) {
        // No default branch: any other position leaves the view's current background unchanged.
        switch (pos) {
            case 0:
                imageView.setBackgroundColor(ResourceUtils.getColorCompat(R.color.bg_skin_icon_white));
                break;
            case 1:
                imageView.setBackgroundColor(ResourceUtils.getColorCompat(R.color.bg_skin_icon_blue));
                break;
            case 2:
                imageView.setBackgroundColor(ResourceUtils.getColorCompat(R.color.bg_skin_icon_green));
                break;
            case 3:
                imageView.setBackgroundColor(ResourceUtils.getColorCompat(R.color.bg_skin_icon_pink));
                break;
        }
    }
}
