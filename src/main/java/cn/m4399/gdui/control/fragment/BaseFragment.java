/*
 * Base for payment screens that share one host activity. onCreate takes the host as FragmentRoute,
 * which supplies the order and factory that subclasses read in initModel before initView builds
 * the views. checkIfAbort stops the flow when the payment context or the order is missing. The
 * push and replace helpers switch screens in a shared container.
 */
package cn.m4399.gdui.control.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.m4399.api.GiabContext;
import cn.m4399.gdui.R;
import cn.m4399.giabmodel.Result;
import cn.m4399.giabmodel.order.Order;

public abstract class BaseFragment extends Fragment {

    /**
     * Root of this fragment's layout; ChannelFragment.initView finds its views under it, so it
     * must be set before that call.
     */
    protected View mRootView;
    protected FragmentRoute mRoute;
    /**
     * Null until a subclass fills it, as ChannelFragment.initModel does from mRoute; checkIfAbort
     * treats null as a data error.
     */
    protected Order mOrder;
    protected LinearLayout mBackArea;

    protected abstract void initModel();

    protected abstract void initView();

    /**
     * Returns true when the flow cannot go on, after showing a toast, reporting the result and
     * finishing the activity once; an activity already finishing is not told again. Callers must
     * then skip any use of mOrder.
     */
    protected boolean checkIfAbort() {
        boolean data_error = GiabContext.getInstance().isReady() == false || mOrder == null;
        // The isFinishing check makes the toast, the result report and the finish happen once,
        // though every later call still returns true.
        if (data_error && !getActivity().isFinishing()) {
            String errorTip = getActivity().getApplicationContext()
                                           .getString(R.string.m4399_gdui_restore_error);
            Toast.makeText(getActivity().getApplicationContext(),
                           errorTip,
                           Toast.LENGTH_SHORT).show();
            GiabContext.getInstance()
                       .onIabFinished(new Result(4,
                                                 false,
                                                 errorTip),
                                      null);
            getActivity().finish();
        }
        return data_error;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The host must implement FragmentRoute; any other activity fails fast here, with its
            // class name in the message.
            mRoute = (FragmentRoute) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().getClass()
                                                      .getName() + " must implements MagiController");
        }
    }

    protected void toastMessage(final String message) {
        // With no live activity the toast goes through the application context; otherwise it is
        // posted to the UI thread, so background callbacks may call this.
        if (getActivity() == null || getActivity().isFinishing()) {
            Toast.makeText(GiabContext.getAppContext(), message, Toast.LENGTH_LONG)
                 .show();
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG)
                         .show();
                }
            });
        }
    }

    protected final void pushFragment(Fragment fragment) {
        if (getActivity() == null || getActivity().isFinishing()
                || getActivity().getSupportFragmentManager() == null)
            return;
        // Adds on top of the current fragment rather than replacing it; commitAllowingStateLoss
        // still commits after the activity has saved its state.
        getActivity().getSupportFragmentManager().beginTransaction()
                     .setCustomAnimations(R.anim.m4399_gdui_fragment_slide_in_right,
                                          R.anim.m4399_gdui_fragment_fade_out)
                     .add(R.id.m4399_gdui_fragment_container, fragment)
                     .commitAllowingStateLoss();
    }

    protected final void replaceFragment(Fragment fragment) {
        if (getActivity() == null || getActivity().isFinishing()
                || getActivity().getSupportFragmentManager() == null) {
            return;
        }
        // Removes this fragment and replaces the container content, so the previous screen is not
        // kept underneath.
        getActivity().getSupportFragmentManager().beginTransaction()
                     .setCustomAnimations(R.anim.m4399_gdui_fragment_fade_in,
                                          R.anim.m4399_gdui_fragment_slide_out_right)
                     .remove(this)
                     .replace(R.id.m4399_gdui_fragment_container, fragment)
                     .commitAllowingStateLoss();
    }

    protected final GiabContext getGiabContext() {
        return GiabContext.getInstance();
    }
}
