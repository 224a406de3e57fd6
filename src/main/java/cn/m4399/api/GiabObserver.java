package cn.m4399.api;

import cn.m4399.giabmodel.Result;
import cn.m4399.support.ULog;

/**
 * Receives progress updates and then one final Result.
 */
public interface GiabObserver {

    /**
     * Reports progress.
     *
     * @param tip          Tip or message displayed
     * @param bytesProcessing Progress value
     */
    void onProgress(String tip, int bytesProcessing);

    /**
     * Recharge done.
     *
     * @param result Giving charge result.
     */
    void onFinished(Result result);

    /**
     * No-op observer that only logs at verbose level, for callers that need a non-null
     * GiabObserver.
     */
    class DummyObserver implements GiabObserver {

        @Override
        public void onFinished(Result result) {
            ULog.v("Dummy method");
        }

        @Override
        public void onProgress(String tip, int bytesProcessing) {
            ULog.v("Dummy method");
        }
    }
}
