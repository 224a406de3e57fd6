/*
 * One unlock purchase record, parsed from JSON and, as a DBFlow BaseModel, also storable through
 * DBFlow. As a DisplayItem it can be placed in a DisplayPage list. Raw strings are kept as parsed;
 * getPrice and getPayment turn the stored payment code into display text using string resources.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;

public class UnlockedRecordEntity extends BaseModel implements DisplayItem {

    @SerializedName("id")
    protected String id;

    @SerializedName("title")
    protected String title;

    @SerializedName("type")
    protected String type;

    @SerializedName("date")
    protected String date;

    @SerializedName("orderId")
    protected String orderId;

    @SerializedName("price")
    protected String price;

    @SerializedName("payment")
    protected String payment;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * payment must be set first, because switching on a null String throws NullPointerException.
     * Code 1 formats the price with StringUtils.formatPrice and appends the currency string. Codes
     * 2 to 4 use the raw price with the yuan string, so code 2 with price "6" gives "-6" followed
     * by the yuan text. Any other code gives an empty string.
     */
    public String getPrice() {
        String price = "";
        switch (payment) {
            case "1":
                price = "-" + StringUtils.formatPrice(this.price) + ResourceUtils.getString(R.string.currency);
                break;
            case "2":
                price = "-" + this.price + ResourceUtils.getString(R.string.yuan);
                break;
            case "3":
                price = "-" + this.price + ResourceUtils.getString(R.string.yuan);
                break;
            case "4":
                price = "-" + this.price + ResourceUtils.getString(R.string.yuan);
                break;
        }
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Returns the label for the stored code, not the code itself. Codes 1 to 4 map to the
     * currency, we_chat, ali_pay and qq_wallet resource strings, and any other code gives an empty
     * string.
     */
    public String getPayment() {
        String s = "";
        switch (payment) {
            case "1":
                s = ResourceUtils.getString(R.string.currency);
                break;
            case "2":
                s = ResourceUtils.getString(R.string.we_chat);
                break;
            case "3":
                s = ResourceUtils.getString(R.string.ali_pay);
                break;
            case "4":
                s = ResourceUtils.getString(R.string.qq_wallet);
                break;
        }
        return s;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }
}
