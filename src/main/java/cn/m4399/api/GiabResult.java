package cn.m4399.api;

import java.io.Serializable;

/**
 * The result of {@link GiabDui} actions.
 */
public class GiabResult implements Serializable {

    /**
     * Negative codes sit apart from the outcome codes 0 to 5 and the error codes, so neither range
     * overlaps them.
     */
    public static final int CREATED = -1;
    public static final int CREATING = -2;
    public static final int NEW = -3;
    /**
     * Success.
     */
    public static final int SUCCESS = 0;
    /**
     * Cancelled.
     */
    public static final int CANCELLED = 1;
    /**
     * In progress.
     */
    public static final int PROGRESS = 2;
    /**
     * Failed.
     */
    public static final int FAILED = 3;
    /**
     * Aborted.
     */
    public static final int ABORT = 4;
    /**
     * Unknown.
     */
    public static final int UNKNOWN = 5;

    /**
     * Not initialized.
     */
    public static final int NOT_INITED = 20;
    public static final int FAIL = 257;
    public static final int SUCC = 256;

    /**
     * Error codes 17 to 38 each appear exactly once but are declared out of numeric order, so a
     * new code needs a value outside that range to stay unique.
     */
    public static final int ARGUMENT_ERROR = 18;
    public static final int MARK_ERROR = 19;
    /**
     * No network.
     */
    public static final int NETWORK_ERROR = 17;
    /**
     * Order ID missing.
     */
    public static final int ORDER_ID_MISS = 21;
    /**
     * Pay channels are not available.
     */
    public static final int CHANNEL_UNAVAILABLE = 24;
    public static final int LOAD_LIB_ERROR = 25;
    public static final int CREATE_MARK_ERROR = 26;
    public static final int APP_INFO_ERROR = 27;
    public static final int APP_CONF_ERROR = 28;

    public static final int ID_CARD_NONE_MONEY = 36;
    public static final int ID_CARD_LESS_18_MONEY = 33;
    public static final int ID_CARD_LESS_8_MONEY = 32;
    public static final int ID_CARD_MORE_18_MONEY = 34;
    public static final int ID_CARD_OLD_USER = 37;
    public static final int ID_CARD_NONE = 35;
    public static final int IN_MAINTENANCE = 23;
    public static final int EXCEED_UPPER_LIMIT = 22;

    public static final int USER_INFO_MISS = 30;
    public static final int YOUBI_BALANCE_UNAVAILABLE = 29;
    public static final int MOVE_TEMPORAL_ERROR = 31;

    public static final int GIAB_MSG = 311;
    public static final int REQUEST_ABNORMAL = 38;

    /**
     * Shared success result. Its code is SUCC (256), not SUCCESS (0), so a check against SUCCESS
     * does not match it.
     */
    public static final transient GiabResult OK = new GiabResult(SUCC, true, "");

    private int mCode;
    protected String mMessage;
    /**
     * Success is carried apart from the code, so isSuccess(), not the code value, tells the
     * outcome.
     */
    private boolean mSuccess = false;


    /**
     * Code and flag are not checked against each other; any code can be paired with either flag.
     */
    public GiabResult(int code, boolean success, String message) {
        mCode = code;
        mMessage = message;
        mSuccess = success;
    }

    /**
     * Get code of a giabResult, Used for debugging
     *
     * @return code of the request
     */
    public int getCode() {
        return mCode;
    }

    /**
     * Get message of a request, Used for debugging
     *
     * @return message of a request
     */
    public String getMessage() {
        return mMessage;
    }

    /**
     * @return true if success
     */
    public boolean isSuccess() {
        return mSuccess;
    }

    /**
     * For debugging.
     *
     * @return object description
     */
    @Override
    public String toString() {
        return "GiabResult{" +
                "mCode=" + mCode +
                ", mMessage='" + mMessage + '\'' +
                ", mSuccess=" + mSuccess +
                '}';
    }
}
