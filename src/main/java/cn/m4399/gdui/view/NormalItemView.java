/*
 * One selectable money option in a group. It inflates its layout, shows the item's amount and
 * currency equivalent, and enables the container according to the item's flag. A click clears the
 * selected state on that container in every child of the parent and then selects its own. It then
 * reports its position, so the parent's children behave like a radio group.
 */
package cn.m4399.gdui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.m4399.gdui.R;
import cn.m4399.gdui.view.callback.ItemClickedListener;
import cn.m4399.gdui.view.item.MoneyItem;

/**
 * The template of money item.
 */
public class NormalItemView extends LinearLayout {
    /**
     * Its children are scanned on every click. Children without the item container are skipped.
     */
    private ViewGroup mParent;
    private ItemClickedListener mItemListener;
    /**
     * Read when the click fires, so it reports whatever position setContent last stored.
     */
    private int mPosition;

    /**
     * This constructor neither inflates nor registers the click handling.
     */
    public NormalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalItemView(ViewGroup parent, MoneyItem item, int position, ItemClickedListener listener) {
        super(parent.getContext());
        mParent = parent;
        mItemListener = listener;
        LayoutInflater.from(parent.getContext())
                .inflate(R.layout.m4399_gdui_ll_normal_money_item, this);
        setContent(position, item);
        registerCallback();
    }

    /**
     * Can be called again to rebind the view to another item or position.
     */
    public void setContent(int position, MoneyItem item) {
        mPosition = position;

        // Fill the texts value into the TextViews.
        TextView amount = (TextView) findViewById(R.id.m4399_gdui_tv_order_money_amount);
        // Either text view may be absent from the layout; its text is then skipped.
        if (amount != null) {
            amount.setText(String.valueOf(item.getMoney()));
        }
        TextView purchase = (TextView) findViewById(R.id.m4399_gdui_tv_order_purchase);
        if (purchase != null) {
            purchase.setText(item.getCurrencyEqu());
        }
        findViewById(R.id.m4399_gdui_ll_money_item).setEnabled(item.enabled());
    }

    private void registerCallback() {
        final LinearLayout container = (LinearLayout) findViewById(R.id.m4399_gdui_ll_money_item);
        // Behave as RadioGroup, first clear the last checked, then select this one.
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks the children from last to first. With 3 children, i takes 3, 2, 1, so
                // indexes 2, 1, 0 are cleared.
                for (int i = mParent.getChildCount(); i > 0; --i) {
                    View child = mParent.getChildAt(i - 1)
                            .findViewById(R.id.m4399_gdui_ll_money_item);
                    if (child != null) {
                        child.setSelected(false);
                    }
                }
                // Selecting after the loop keeps this item selected, because the loop also cleared
                // it.
                container.setSelected(true);

                // The listener may be null; the selection change still happens.
                if (mItemListener != null) {
                    mItemListener.onItemClick(mPosition);
                }
            }
        });
    }
}
