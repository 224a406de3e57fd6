/*
 * Lazy-loading base for pager fragments. onLazyLoad runs only after both onActivityCreated and the
 * first setUserVisibleHint(true) have happened, in either order, through the isPrepared flag in
 * prepareLoad. After that, visibility hints and pause/resume while the hint is visible become
 * onVisible and onInvisible calls; the first resume and the first hidden hint trigger neither.
 * ButterKnife binds views in onViewCreated and unbinds them in onDestroyView, and onDetach clears
 * the support Fragment's child manager by reflection.
 */
package com.sj4399.mcpetool.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.uikit.MCProgressLayout;

import java.lang.reflect.Field;

/********************************************************************************
 * BaseLazyFragment 懒加载Fragment，在ViewPager中可以只加载可见视图Fragment，等视图加载完毕后进行数据加载
 ********************************************************************************/
public abstract class BaseLazyFragment extends Fragment {

    //TAG,用来记录log
    protected static String TAG = null;
    //进度布局
    protected MCProgressLayout progressLayout;
    //判断当前view是否已经初始化
    private boolean isPrepared;
    //是否第一次可见
    private boolean isFirstVisible = true;
    //是否第一次不可见
    private boolean isFirstInvisible = true;
    //是否第一次resume
    private boolean isFirstResume = true;


    //初始化
    private synchronized void prepareLoad() {
        Log.i(TAG, "-initPrepare-isPrepared-" + isPrepared);
        // Whichever of onActivityCreated and the first visible hint comes first only sets
        // isPrepared, and the second calls onLazyLoad. isPrepared is never reset, so a later
        // onActivityCreated on the same instance loads again.
        if (!isPrepared) {
            isPrepared = true;
        } else {
            //执行数据加载
            onLazyLoad();
        }
    }

   //从不可见转换至可见状态
    protected abstract void onVisible();

    //首次不可见状态
    private void onFirstInvisible() {

    }

   //不可见状态
    protected abstract void onInvisible();

   //设置重新加载监听并显示异常
    protected void setReloadListener(MCProgressLayout.OnReloadListener listener) {
        // Sets the reload listener and shows the error view. It does nothing before onViewCreated
        // has looked up the progress layout, or when the layout has none.
        if (progressLayout != null) {
            progressLayout.setOnReloadListener(listener);
            progressLayout.showError();
        }
    }

   //懒加载内容
    protected abstract void onLazyLoad();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i(TAG, "-onActivityCreated--");

        prepareLoad();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TAG is static, so all instances of all subclasses share one value: the simple class name
        // of the fragment whose onCreate ran last. Logs written before any onCreate use a null
        // tag.
        TAG = getClass().getSimpleName();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = null;
        // A result of 0 means no layout, and the default Fragment view is used instead. A real
        // layout is inflated with no parent, so its root's XML layout params are dropped.
        if (getLayoutResId() != 0) {
            Log.i(TAG, "-onCreateView success--");
            view = inflater.inflate(getLayoutResId(), null);
        } else {
            view = super.onCreateView(inflater, container, savedInstanceState);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "-onDestroy--");
    }

    protected abstract int getLayoutResId();

    //显示进度状态条
    public void showProgressLayout() {
        if (progressLayout != null) {
            progressLayout.setLoading(true);
        }

    }

    //显示内容
    public void showContent() {
        if (progressLayout != null) {
            progressLayout.setLoading(false);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, "-onDestroyView--");
        // Pairs with ButterKnife.bind in onViewCreated.
        ButterKnife.unbind(this);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(TAG, "-onDetach--");

        // 通过反射置空mChildFragmentManager
        try {
            // Sets the support Fragment's private mChildFragmentManager field to null when the
            // fragment detaches. A missing field or denied access is rethrown as a
            // RuntimeException, so detach fails instead of continuing.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "-onPause-" + getUserVisibleHint());
        // Only a fragment whose hint is visible gets onInvisible on pause.
        if (getUserVisibleHint()) {
            onInvisible();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "-onResume-" + getUserVisibleHint());
        // The first resume only clears the flag and calls nothing; later resumes call onVisible
        // when the hint is visible.
        if (isFirstResume) {
            isFirstResume = !isFirstResume;
            return;
        }
        if (getUserVisibleHint()) {
            onVisible();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Null when the layout has no progress layout; the show methods and setReloadListener
        // check for that.
        progressLayout = (MCProgressLayout) view.findViewById(R.id.mcpl_progress_layout);

        Log.i(TAG, "-onViewCreated--");

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A first true goes to prepareLoad and later trues to onVisible; a first false goes to
        // onFirstInvisible, which is empty here, and later falses to onInvisible. Pager adapters
        // can set the hint before the view exists, so these callbacks may run before
        // onViewCreated.
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                this.prepareLoad();
            } else {
                onVisible();
            }
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstInvisible();
            } else {
                onInvisible();
            }
        }
    }
}
