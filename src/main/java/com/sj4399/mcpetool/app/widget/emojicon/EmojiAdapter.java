/*
 * Supplies list or grid cells that each show one Emojicon's text in an EmojiconTextView. Recycled
 * cells are reused through a holder stored as the view tag, and the optional flag given at
 * construction is copied into each newly inflated cell.
 */
package com.sj4399.mcpetool.app.widget.emojicon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.widget.emojicon.emoji.Emojicon;

import java.util.List;

class EmojiAdapter extends ArrayAdapter<Emojicon> {
    /**
     * Read only when a cell is first inflated; the constructors without the flag leave it false.
     */
    private boolean mUseSystemDefault = false;

    public EmojiAdapter(Context context, List<Emojicon> data) {
        super(context, R.layout.mc4399_widget_emojicon_item, data);
    }

    public EmojiAdapter(Context context, List<Emojicon> data, boolean useSystemDefault) {
        super(context, R.layout.mc4399_widget_emojicon_item, data);
        mUseSystemDefault = useSystemDefault;
    }

    public EmojiAdapter(Context context, Emojicon[] data) {
        super(context, R.layout.mc4399_widget_emojicon_item, data);
    }

    public EmojiAdapter(Context context, Emojicon[] data, boolean useSystemDefault) {
        super(context, R.layout.mc4399_widget_emojicon_item, data);
        mUseSystemDefault = useSystemDefault;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only fresh cells are inflated and given a holder. Recycled cells already carry one in
        // their tag, so the lookup and the flag setting happen once per cell.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.mc4399_widget_emojicon_item, null);
            ViewHolder holder = new ViewHolder();
            holder.emojiconView = (EmojiconTextView) convertView.findViewById(R.id.emojicon_icon);
            holder.emojiconView.setUseSystemDefault(mUseSystemDefault);
            convertView.setTag(holder);
        }
        Emojicon emojicon = getItem(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.emojiconView.setText(emojicon.getEmoji());
        return convertView;
    }

    static class ViewHolder {
        EmojiconTextView emojiconView;
    }
}
