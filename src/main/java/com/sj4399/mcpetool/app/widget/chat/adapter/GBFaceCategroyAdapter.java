/*
 * Feeds a ViewPager with the pages of the chat tool box. In face mode it splits the emoji list
 * from EmojiconData into pages of 20, each followed by a delete cell; in more mode it shows one
 * page with a picture function. Each page is a PanelPageFragment that builds a GridView from its
 * mode and page index. On a tap, the page looks up the adapter's current OnOperationListener and
 * calls selectedEmoji, selectedBackSpace or selectedFunction. Calling setMode and then
 * notifyDataSetChanged rebuilds every page, because getItemPosition reports each page as gone.
 */
package com.sj4399.mcpetool.app.widget.chat.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.widget.chat.OnOperationListener;
import com.sj4399.mcpetool.app.widget.chat.bean.ChatEmoji;
import com.sj4399.mcpetool.app.widget.emojicon.EmojiconData;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the chat tool box panel. Mode 1 (face): the emojis, 20 a page, each page ending
 * with a delete key. Mode 2 (more): one page of functions (pictures).
 */
public class GBFaceCategroyAdapter extends FragmentStatePagerAdapter {

    public static final int MODE_FACE = 1;
    public static final int MODE_MORE = 2;

    /**
     * Emoji cells per face page. The delete cell comes on top, so a full page has 21 cells, which
     * is three rows of the 7-column grid.
     */
    private static final int EMOJIS_PER_PAGE = 20;

    private int mode;
    private OnOperationListener listener;
    private List<String> images = new ArrayList<>();

    public GBFaceCategroyAdapter(FragmentManager fm, int mode) {
        super(fm);
        this.mode = mode;
    }

    public void setOnOperationListener(OnOperationListener listener) {
        this.listener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * The pictures chosen so far (handed on with selectedImages).
     */
    public void refresh(List<String> images) {
        // A null list is replaced by an empty one, so the field never holds null.
        this.images = images == null ? new ArrayList<String>() : images;
    }

    @Override
    public int getCount() {
        if (mode == MODE_FACE) {
            int size = EmojiconData.getEmojis().size();
            // This rounds up: 45 emojis give (45 + 19) / 20 = 3 pages, and the last page holds 5
            // emojis. An empty list gives 0 pages.
            return (size + EMOJIS_PER_PAGE - 1) / EMOJIS_PER_PAGE;
        }
        // Any mode other than the two constants leaves the pager with no pages.
        return mode == MODE_MORE ? 1 : 0;
    }

    @Override
    public Fragment getItem(int position) {
        PanelPageFragment fragment = new PanelPageFragment();
        Bundle args = new Bundle();
        // Mode and page go into the arguments, so a page recreated by the system can rebuild its
        // grid from them alone.
        args.putInt(PanelPageFragment.ARG_MODE, mode);
        args.putInt(PanelPageFragment.ARG_PAGE, position);
        fragment.setArguments(args);
        // The adapter cannot go into the arguments, so the page holds a plain reference to it and
        // reaches the listener through that.
        fragment.adapter = this;
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A page restored from saved state can come back here without passing through getItem, so
        // the adapter reference is set again on whatever super returns.
        Object item = super.instantiateItem(container, position);
        if (item instanceof PanelPageFragment) {
            ((PanelPageFragment) item).adapter = this;
        }
        return item;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged drop and recreate every page, which is how a
        // mode change reaches pages already on screen.
        return POSITION_NONE;
    }

    /**
     * One page: a grid of emojis (with delete as the last cell) or of functions.
     */
    public static class PanelPageFragment extends Fragment {
        static final String ARG_MODE = "mode";
        static final String ARG_PAGE = "page";

        GBFaceCategroyAdapter adapter;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final int mode = getArguments().getInt(ARG_MODE);
            int page = getArguments().getInt(ARG_PAGE);
            // In face mode cells and labels grow together, so one grid position indexes both. In
            // more mode cells stays empty and only labels is used.
            final List<ChatEmoji> cells = new ArrayList<>();
            final List<String> labels = new ArrayList<>();
            if (mode == MODE_FACE) {
                List<ChatEmoji> all = EmojiconData.getEmojis();
                // Page 2 starts at index 40 and stops at 60 or at the end of the list, whichever
                // comes first.
                int from = page * EMOJIS_PER_PAGE;
                for (int i = from; i < Math.min(all.size(), from + EMOJIS_PER_PAGE); i++) {
                    cells.add(all.get(i));
                    labels.add(all.get(i).getCharacter());
                }
                // A null cell marks the delete key; the click handler tells it apart from an emoji
                // by that null.
                cells.add(null);
                labels.add(getString(R.string.chat_tool_box_delete));
            } else {
                labels.add(getString(R.string.chat_tool_box_picture));
            }
            GridView grid = new GridView(getActivity());
            grid.setNumColumns(mode == MODE_FACE ? 7 : 4);
            grid.setGravity(Gravity.CENTER);
            grid.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return labels.size();
                }

                @Override
                public Object getItem(int position) {
                    return labels.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                    cell.setGravity(Gravity.CENTER);
                    // This is 40 dp turned into pixels: at density 2.0 each cell is at least 80 px
                    // high.
                    cell.setMinHeight((int) (40 * parent.getResources().getDisplayMetrics().density));
                    // In face mode only the last cell, the delete label, gets the smaller size. In
                    // more mode every label is 14.
                    cell.setTextSize(mode == MODE_FACE && position < labels.size() - 1 ? 24 : 14);
                    cell.setText(labels.get(position));
                    return cell;
                }
            });
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The listener is read at tap time, so a listener set after the page was built
                    // still applies. With no adapter or no listener, the tap is ignored.
                    OnOperationListener listener = adapter != null ? adapter.listener : null;
                    if (listener == null) {
                        return;
                    }
                    if (mode == MODE_FACE) {
                        ChatEmoji emoji = cells.get(position);
                        if (emoji == null) {
                            listener.selectedBackSpace(null);
                        } else {
                            listener.selectedEmoji(emoji);
                        }
                    } else {
                        // In more mode the position is the function index, so the single picture
                        // cell reports 0.
                        listener.selectedFunction(position);
                    }
                }
            });
            return grid;
        }
    }
}
