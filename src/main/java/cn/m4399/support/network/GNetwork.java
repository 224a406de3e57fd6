package cn.m4399.support.network;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpStack;

/**
 * The network of {@link GRequestQueue}: volley's basic network over the given HTTP stack.
 */
public class GNetwork extends BasicNetwork {

    public GNetwork(HttpStack httpStack) {
        super(httpStack);
    }
}
