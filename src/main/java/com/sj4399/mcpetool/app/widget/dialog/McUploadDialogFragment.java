/*
 * Shows an upload dialog that cannot be cancelled. It starts with a message passed in by the
 * caller and switches to a percentage display fed by UploadProgressEvent posts on the RxBus.
 * newInstance stores the message in the arguments, onViewCreated shows it and subscribes to the
 * bus, and onDestroyView ends that subscription.
 */
package com.sj4399.mcpetool.app.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.events.UploadProgressEvent;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class McUploadDialogFragment extends DialogFragment {
    private static final String KEY_MESSAGE = "message";
    /**
     * %s takes the percentage and %% prints a literal percent sign, so a value of 25 ends the text
     * with "25%".
     */
    public static final String PROGRESS_TEXT = "正在上传中,请稍后...%s%%";

    private TextView mMessageText;
    private ProgressBar mProgressBar;
    /**
     * Holds the RxBus progress subscription, which is unsubscribed in onDestroyView.
     */
    protected CompositeSubscription rxSubscription = new CompositeSubscription();

    public static McUploadDialogFragment newInstance(String message) {
        McUploadDialogFragment uploadDlg = new McUploadDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MESSAGE, message);
        uploadDlg.setArguments(bundle);
        return uploadDlg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps do not close it, so whoever shows it must also dismiss it.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.mc4399_dialog_upload_progress, container, false);
        mMessageText = (TextView) root.findViewById(R.id.text_dlg_progress_message);
        mProgressBar = (ProgressBar) root.findViewById(R.id.progressbar_dlg);
        // The bar stays hidden until the start event arrives, and max 100 makes its progress a
        // percentage.
        mProgressBar.setVisibility(View.GONE);
        mProgressBar.setMax(100);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String message = getArguments().getString(KEY_MESSAGE);
        mMessageText.setText(message);
        progressRxBus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ending the subscription together with the view stops later events from writing into
        // released views.
        rxSubscription.unsubscribe();
    }

    private void progressRxBus() {
        rxSubscription.add(RxBus.getInstance()
                .subscribeAction(UploadProgressEvent.class, new Action1<UploadProgressEvent>() {
                    @Override
                    public void call(UploadProgressEvent event) {
                        // Status 20 resets the bar to 0 and shows it, 21 updates it, and any other
                        // status is ignored.
                        switch (event.status) {
                            // upload started
                            case 20:
                                mMessageText.setText(String.format(PROGRESS_TEXT, "0"));
                                mProgressBar.setVisibility(View.VISIBLE);
                                mProgressBar.setProgress(0);
                                break;
                            // upload in progress
                            case 21:
                                // The share is computed as a double and truncated, so 512 of 2048
                                // bytes gives 25.
                                int progress = (int) (event.current * 100d / event.total);
                                mProgressBar.setProgress(progress);
                                mMessageText.setText(String.format(PROGRESS_TEXT, progress + ""));
                                break;
                        }
                    }
                }));
    }
}
