/*
 * Shows a dialog that lists world names from a list of Tokens and asks the user to confirm with ok
 * or dismiss with cancel. The caller sets the worlds and an ok listener through chained setters,
 * then calls show(). show() writes each name into a scrolling TextView, cut to the width that fits
 * in 220dp. When the list is empty, show() skips the dialog and calls the ok listener directly.
 * The inner adapter and holder classes read the same payedWorlds list.
 */
package com.sj4399.mcpetool.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sj4399.comm.library.mcpe.model.auth.Token;
import com.sj4399.comm.library.utils.ViewUtils;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;

import java.util.List;

@SuppressWarnings("ConstantConditions")
public class McLockedWorldsDialog extends Dialog implements View.OnClickListener {
    private DialogInterface.OnClickListener onOkClickListener;

    private TextView list;
    private List<Token> payedWorlds;
    /**
     * The 220dp limit converted to pixels once, using the display density at construction.
     */
    private final int textWidth;

    public McLockedWorldsDialog(@NonNull Context context) {
        super(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);

        setContentView(R.layout.mc4399_dialog_not_deblocked);
        ((TextView) ViewUtils.findView(this, R.id.tips))
                .setText(Html.fromHtml(ResourceUtils.getString(R.string.dialog_not_paid_worlds_tips)));

        list = (TextView) ViewUtils.findView(this, R.id.list_not_deblocked);
        list.setMovementMethod(new ScrollingMovementMethod());
        ViewUtils.findView(this, R.id.ok).setOnClickListener(this);
        ViewUtils.findView(this, R.id.cancel).setOnClickListener(this);

        setCancelable(false);

        // Example: on a display with density 2.0, 220dp becomes 440 pixels.
        textWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220, context.getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // With an ok listener set, closing the dialog is left to that listener; without one,
            // ok just dismisses.
            case R.id.ok:
                if (onOkClickListener != null) {
                    onOkClickListener.onClick(this, R.id.ok);
                } else if (isShowing()) {
                    dismiss();
                }
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }


    public McLockedWorldsDialog setOnOkClickListener(DialogInterface.OnClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
        return this;
    }

    /**
     * Must be called before show(), which reads this list to decide whether to display anything.
     */
    public McLockedWorldsDialog setPayedWorlds(List<Token> payedWorlds) {
        this.payedWorlds = payedWorlds;
        return this;
    }

    @Override
    public void show() {
        if (!StringUtils.isEmpty(payedWorlds)) {
            for (Token world : payedWorlds) {
                String worldName = world.getValue();
                //如果TextView的宽度不够,只会显示在宽度范围内能够显示的文字
                int subLength = list.getPaint().breakText(
                        worldName, true, textWidth, null);
                // Names are appended, so the TextView content grows with each call to show().
                list.append(worldName.substring(0, subLength));
                list.append("\n");
            }
            super.show();
        } else {
            //列表为空.
            if (isShowing()) {
                dismiss();
            }
            // The ok listener is called even though nothing was shown, so the caller proceeds as
            // if the user had confirmed.
            if (onOkClickListener != null) {
                onOkClickListener.onClick(this, R.id.ok);
            }
        }
    }

    /**
     * Adapts payedWorlds to a list view, with one text row per Token value; rows are reused
     * through a MyHolder kept in the view's tag.
     */
    private class WorldsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return payedWorlds.size();
        }

        @Override
        public Token getItem(int position) {
            return payedWorlds.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports the same id, 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyHolder myHolder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(getItemLayout(), parent, false);
                myHolder = new MyHolder(convertView);
                convertView.setTag(myHolder);
            } else {
                myHolder = (MyHolder) convertView.getTag();
            }

            myHolder.textView.setText(getItem(position).getValue());
            return myHolder.itemView;
        }

        private int getItemLayout() {
            return R.layout.mc4399_simple_list_item1;
        }
    }

    /**
     * Holder that takes the inflated item view itself as its TextView, so the item layout's root
     * must be a TextView.
     */
    private class MyHolder extends RecyclerView.ViewHolder {
        TextView textView;

        MyHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView;
        }
    }

    /**
     * RecyclerView counterpart of WorldsAdapter, inflating the same item layout and reading the
     * same list.
     */
    private class RecycleAdapter extends RecyclerView.Adapter<MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.mc4399_simple_list_item1, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            holder.textView.setText(payedWorlds.get(position).getValue());
        }

        @Override
        public int getItemCount() {
            return payedWorlds.size();
        }
    }
}
