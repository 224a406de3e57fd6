/*
 * Read-only holder for one selectable amount: its integer value, a display string giving its
 * currency equivalent, and whether it may be chosen. All three values are fixed in the constructor
 * and only read back.
 */
package cn.m4399.gdui.view.item;

public class MoneyItem {
    private final String mCurrencyEqu;
    private final int mMoney;
    private final boolean mEnabled;

    public MoneyItem(int money, String currencyEqu, boolean enabled) {
        mMoney = money;
        mCurrencyEqu = currencyEqu;
        mEnabled = enabled;
    }

    public int getMoney() {
        return mMoney;
    }

    public String getCurrencyEqu() {
        return mCurrencyEqu;
    }

    public boolean enabled() {
        return mEnabled;
    }

    @Override
    public String toString() {
        return "MoneyItem{" +
                "mCurrencyEqu='" + mCurrencyEqu + '\'' +
                ", mMoney=" + mMoney +
                ", mEnabled=" + mEnabled +
                '}';
    }
}
