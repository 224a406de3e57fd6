package com.sj4399.mcpetool.recharge.common.model;

/**
 * 订单的信息
 */
public class OrderInfo  {

    /***
     * order id
     */
    private String orderId;
    /***
     * commodity name
     */
    private String commodity;
    /***
     * transaction amount
     */
    private int money;
    /***
     * mark is callback identification information
     */
    private String mark;
    /***
     * extra information for call back
     */
    private String extra;
    /***
     * the description of payment
     */
    private String description;

    /**
     * Leaves every string null and money 0, so getCommodity throws on an instance built this way.
     */
    public OrderInfo() {
    }

    /***
     *
     * @param orderId
     *      order id
     * @param commodity
     *      commodity name
     * @param money
     *      transaction amount
     * @param mark
     *      mark is callback identification information
     * @param extra
     *      extra information for call back
     */
    public OrderInfo(String orderId, String commodity, int money, String mark,String extra) {
        // Description is not taken here. It stays null, and toString prints "null", until
        // setDescription is called.
        this.orderId = orderId;
        this.commodity = commodity;
        this.money = money;
        this.mark = mark;
        this.extra = extra;
    }

    /***
     * Returns the commodity name, truncated to at most 9 characters.
     */
    public String getCommodity() {
        // The shortened value is written back, so toString afterwards shows it too, e.g. "Diamond
        // Pack" becomes "Diamond P". A null commodity throws here.
        if(commodity.length() > 9) {
            commodity = commodity.substring(0, 9);
        }
        return commodity;
    }

    public String getMark() {
        return mark;
    }

    public int getMoney() {
        return money;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "McGiabBill{" +
                "mMoney=" + money +
                ", mCommodity='" + commodity + '\'' +
                ", mMark='" + mark + '\'' +
                ", mDescription='" + description + '\'' +
                '}';
    }
}
