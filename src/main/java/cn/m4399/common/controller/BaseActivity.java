/*
 * Abstract FragmentActivity that builds its first fragment from a Schema carried in the launching
 * intent, then swaps fragments into a single container according to bit flags. showFragment always
 * records the fragment as current; when the fragment is null or stateSaved is true, it only stores
 * the fragment and flags as pending instead of running a transaction. Back presses go to the
 * visible fragment's onBack, then pop the back stack or fall back to the default behaviour, but
 * only while the current fragment is cancelable. Subclasses supply initViews and createFragment,
 * and initViews runs before the first fragment is placed.
 */
package cn.m4399.common.controller;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.m4399.common.util.ResourceHelper;
import cn.m4399.common.controller.fragment.BaseFragment;
import cn.m4399.operate.OperateCenter;

import java.util.List;

/**
 * 统一管理 Fragment，处理 Fragment 切换与回退操作。
 */
public abstract class BaseActivity extends FragmentActivity implements FragmentHost {
    /**
     * Resolved by resource name once, when the class loads, so every subclass layout must define a
     * view with this id.
     */
    protected static final int fragmentContainer = ResourceHelper.getViewId("fragment_container");

    /**
     * Fragment stack maintain
     */
    private boolean stateSaved;
    /**
     * The flags and fragment from a showFragment call that did not commit a transaction.
     */
    private int pendingFlags;
    private BaseFragment pendingFragment;
    private BaseFragment currentFragment;

    protected abstract BaseFragment createFragment(Schema schema);

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
        // The orientation comes from the OperateCenter config and is applied before the first
        // fragment is shown.
        setRequestedOrientation(
                OperateCenter.getInstance().getConfig().getOrientation());

        // Use schema
        BaseFragment fragment = createFragment(getSchema());
        // The fragment receives the whole intent extras, the "schema" entry included, as its
        // arguments.
        fragment.setArguments(getIntent().getExtras());
        // Flags 0 means the back stack is not cleared, nothing is added to it and there is no
        // animation.
        showFragment(fragment, 0);
    }

    // Fragment 切换
    public void showFragment(BaseFragment fragment, int flags) {
        currentFragment = fragment;
        if (fragment == null || stateSaved) {
            pendingFragment = fragment;
            pendingFlags = flags;
        } else {
            FragmentManager mgr = getSupportFragmentManager();
            if (isClearBackStack(flags)) {
                for (int i = 0; i < mgr.getBackStackEntryCount(); i++)
                    mgr.popBackStack();
            }

            FragmentTransaction transaction = mgr.beginTransaction();
            transaction.setTransition(
                    isAnimated(flags) ? FragmentTransaction.TRANSIT_FRAGMENT_OPEN
                            : FragmentTransaction.TRANSIT_NONE);
            fragment.attachHost(this);
            transaction.replace(fragmentContainer, fragment);
            // For example, flags 6 (2 | 4) adds an animated entry without clearing, and flags 1
            // clears the stack with no animation and no new entry.
            if (isAddToBackStack(flags)) {
                // The entry's name is the current time in milliseconds as a string.
                transaction.addToBackStack(String.valueOf(System.currentTimeMillis()));
            }
            // Commits even after the activity's state has been saved, at the risk of losing this
            // transaction on restore.
            transaction.commitAllowingStateLoss();
        }
    }

    // Flag bits: 1 clears the back stack, 2 adds to it, 4 animates the transition.
    private boolean isClearBackStack(int flags) {
        return (flags & 1) > 0;
    }

    private boolean isAddToBackStack(int flags) {
        return (flags & 2) > 0;
    }

    private boolean isAnimated(int flags) {
        return (flags & 4) > 0;
    }

    /**
     * Get schema data from intent.
     *
     * @return schema
     */
    protected Schema getSchema() {
        return (Schema) getIntent().getSerializableExtra(
                "schema");
    }

    @Override
    public void close() {
        finish();
        // References are dropped after finish so that the activity no longer holds the fragments.
        pendingFragment = null;
        currentFragment = null;
    }

    /**
     * Returns the first non-null fragment in the manager's list that is visible, or null if there
     * is none.
     */
    public Fragment getVisibleFragment() {
        List<Fragment> fragments = getSupportFragmentManager()
                .getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible())
                return fragment;
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // When the current fragment is not cancelable, the back press is ignored entirely.
        if (currentFragment.isCancelable()) {
            BaseFragment fragment = (BaseFragment) getVisibleFragment();
            if (fragment != null && fragment instanceof BaseFragment)
                ((BaseFragment) fragment).onBack();
            FragmentManager manager = getSupportFragmentManager();
            // A back-stack entry is popped if one exists; otherwise the default back action runs,
            // which finishes the activity.
            if (manager.getBackStackEntryCount() > 0)
                manager.popBackStack();
            else
                super.onBackPressed();
        }
    }
}
