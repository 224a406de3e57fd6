package com.sj4399.mcpetool.app.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.sj4399.comm.library.mcpe.model.Manifest;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.ListUtils;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.events.TextureSelectedEvent;
import com.sj4399.mcpetool.mcpe.McpeResManagers;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Picker listing local textures by version name; a selection is broadcast on RxBus as a
 * TextureSelectedEvent.
 */
public class McTextureListDialogFragment extends DialogFragment {
    private static final String NO_MORE_LOCAL_TEXTURE = "没有可上传的材质";
    private ArrayList<Manifest> mLocalTextures;

    public static McTextureListDialogFragment newInstance() {
        return new McTextureListDialogFragment();
    }

    /**
     * Manifests are read on the io scheduler and the result is handled on the main thread. Only
     * here and in onCreate, for a recreated fragment, is mLocalTextures set; onCreateDialog requires it.
     */
    public static void loadTextures(final Fragment target) {
        Observable.create(new Observable.OnSubscribe<Manifest[]>() {
            @Override
            public void call(Subscriber<? super Manifest[]> subscriber) {
                subscriber.onNext(McpeResManagers.getManifests());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Manifest[]>() {
                    @Override
                    public void call(Manifest[] manifests) {
                        // An empty result and a load error both end in the same toast, and no
                        // dialog is shown. Nor is one shown once the target has left its manager.
                        if (StringUtils.isEmpty(manifests)) {
                            ToastUtils.show(target.getContext(), NO_MORE_LOCAL_TEXTURE);
                        } else if (target.isAdded()) {
                            McTextureListDialogFragment textureDlg = new McTextureListDialogFragment();
                            textureDlg.mLocalTextures = ListUtils.toArrayList(manifests);
                            // The dialog is attached to the target fragment's own FragmentManager; if
                            // the user has gone home meanwhile, it shows when they come back.
                            target.getFragmentManager().beginTransaction().add(textureDlg, "texture_dialog").commitAllowingStateLoss();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.show(target.getContext(), NO_MORE_LOCAL_TEXTURE);
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the framework recreates comes without the list, so it reads it again.
        if (mLocalTextures == null) {
            mLocalTextures = ListUtils.toArrayList(McpeResManagers.getManifests());
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // mLocalTextures is filled by loadTextures, or by onCreate when the fragment is recreated.
        int count = mLocalTextures.size();
        final String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            names[i] = mLocalTextures.get(i).getVersion();
        }
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes names and mLocalTextures alike, since both are in the same
                        // order. AlertDialog closes itself after an item in a setItems list is
                        // tapped.
                        RxBus.getInstance().post(new TextureSelectedEvent(names[which], mLocalTextures.get(which).getDirectoryFile().getAbsolutePath()));
                    }
                }).setCancelable(false).create();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
