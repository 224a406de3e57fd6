/*
 * Lists the local Minecraft worlds from McpeResManagers by display name, and posts the chosen one
 * on RxBus. onCreate loads the worlds before onCreateDialog builds the names array, so they share
 * the index order. A click posts a StringPairEvent with the chosen name and the absolute path of
 * that world's folder.
 */
package com.sj4399.mcpetool.app.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.events.StringPairEvent;
import com.sj4399.mcpetool.mcpe.McpeResManagers;
import com.sj4399.mcpetool.mcsdk.editor.McWorldItem;

import java.util.List;

public class McMapWorldDialogFragment extends DialogFragment {

    private List<McWorldItem> worldItems;

    public static McMapWorldDialogFragment newInstance() {
        return new McMapWorldDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded in onCreate, which runs before onCreateDialog reads worldItems.size().
        worldItems = McpeResManagers.getLocalMaps();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int size = worldItems.size();
        // Index i of names matches index i of worldItems, so the click handler can use which on
        // both.
        final String[] names = new String[size];
        for (int i = 0; i < size; i++) {
            names[i] = worldItems.get(i).getTrueName();
        }

        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Example: tapping the second row posts names[1] with the folder path of
                        // worldItems.get(1).
                        RxBus.getInstance().post(new StringPairEvent(names[which], worldItems.get(which).getFolder().getAbsolutePath()));
                    }
                })
                .setCancelable(false)
                .create();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
