/*
 * Shows a list of installed game packages, marks the current one, and lets the user make another
 * one current. MyAdapter builds PackageItem rows from McpePackageUtil's sorted package list and
 * tracks the picked row in checkedPosition; a row click rewrites every item's checked flag and
 * redraws. On OK, the constructor's handler reads adapter.getSelected(). If that package differs
 * from the current one, it stores it, posts a GameVersionChangeEvent on RxBus, records the switch
 * and opens SuccessDialog; in every case it then dismisses. show() refuses to open when the list
 * is empty.
 */
package com.sj4399.mcpetool.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.comm.library.AppLauncher;
import com.sj4399.comm.library.mcpe.McVersion;
import com.sj4399.comm.library.mcpe.McpePackageUtil;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.events.GameVersionChangeEvent;

import java.util.ArrayList;
import java.util.List;

public class McpeSwitchDialog extends Dialog {

  private final MyAdapter adapter;

  @Bind(R.id.ok)
  View ok;

  @Bind(R.id.listView)
  ListView listView;

  public McpeSwitchDialog(@NonNull Context context) {
    super(context, android.R.style.Theme_Holo_Dialog_NoActionBar);
    setContentView(R.layout.mc4399_dialog_mcpeswitch);
    // ButterKnife.bind must run after setContentView and before listView is used, because it fills
    // listView and ok from the inflated layout.
    ButterKnife.bind(this);
    adapter = new MyAdapter();
    listView.setAdapter(adapter);
    // Picking the package that is already current changes nothing and only closes the dialog.
    ClickThrottle.throttleClick(ok, aVoid -> {
      PackageItem item = adapter.getSelected();
      String packageName = item.getPackageName();
      if (!packageName.equals(McpePackageUtil.getCurrentPackage())) {
        McpePackageUtil.setCurrentPackage(packageName);
        RxBus.getInstance().post(new GameVersionChangeEvent());
        AppEventTracker.trackHomeMcpeSwitch(context, packageName);
        // SuccessDialog shows the chosen item's label and is opened before this dialog dismisses
        // itself.
        new SuccessDialog(getContext(), item.getLabel()).show();
      }
      dismiss();
    });
  }

  @Override
  public void show() {
    // With no packages, getSelected would have no row to return, so the dialog is not shown at
    // all.
    if (adapter.data.isEmpty()) {
      return;
    }
    super.show();
  }

  private class MyAdapter extends BaseAdapter {

    /**
     * Package that was current when the adapter was built; its row keeps the in-use suffix even
     * after another row is picked.
     */
    private final String defaultPackage;
    /**
     * Starts at the current package's index and is updated when a checked row is drawn or a row
     * is clicked. If no package matches the current one, OK picks the first item.
     */
    private int checkedPosition = 0;
    /**
     * Filled once in the constructor, in getSortedPackages order, and not refilled afterwards.
     */
    private List<PackageItem> data;

    public MyAdapter() {
      List<String> packages = McpePackageUtil.getSortedPackages();
      defaultPackage = McpePackageUtil.getCurrentPackage();
      data = new ArrayList<>();
      for (String pkg : packages) {
        PackageItem packageItem = new PackageItem(pkg);
        packageItem.setChecked(pkg.equals(defaultPackage));
        // If the same package name appears twice, the later index wins, because each match
        // overwrites checkedPosition.
        if (packageItem.isChecked()) {
          checkedPosition = data.size();
        }
        data.add(packageItem);
      }
    }

    /**
     * Returns the row at checkedPosition; when no package matched the current one, this is the
     * first package.
     */
    public PackageItem getSelected() {
      return data.get(checkedPosition);
    }

    @Override
    public int getCount() {
      return data.size();
    }

    @Override
    public PackageItem getItem(int i) {
      return data.get(i);
    }

    @Override
    public long getItemId(int i) {
      return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
      ViewHolder holder;
      // A recycled row reuses the ViewHolder stored in its tag; only new rows are inflated and
      // tagged.
      if (view == null) {
        view = getLayoutInflater().inflate(R.layout.mc4399_item_mcpe_list, viewGroup, false);
        holder = new ViewHolder(view);
        view.setTag(holder);
      } else {
        holder = (ViewHolder) view.getTag();
      }
      PackageItem item = getItem(position);
      // The checked state reaches the row only through statusText's enabled flag.
      if (item.isChecked()) {
        // checkedPosition follows the checked row as it is drawn.
        checkedPosition = position;
        holder.statusText.setEnabled(true);
      } else {
        holder.statusText.setEnabled(false);
      }
      String label = item.getLabel();
      // Example: an 8-char label plus two spaces and the four-character suffix gives a 14-char
      // string, so both spans cover 8 to 14 and colour and shrink to 0.6 size only the suffix.
      if (item.getPackageName().equals(defaultPackage)) {
        SpannableString ss = new SpannableString(label + "  正在使用");
        int length = label.length();
        int total = ss.length();
        ss.setSpan(
            new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_default_tag)), length, total,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RelativeSizeSpan((float) 0.6), length, total, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.descriptionText.setText(ss);

      } else {
        holder.descriptionText.setText(label);
      }
      // A new listener is set on each draw so that it captures this row's position; a click makes
      // that row the only checked item and redraws all rows.
      holder.rootView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          checkedPosition = position;
          for (int i = 0; i < data.size(); i++) {
            data.get(i).setChecked(i == checkedPosition);
          }
          notifyDataSetChanged();
        }
      });
      return holder.rootView;
    }
  }

  private class ViewHolder {

    View rootView;
    TextView descriptionText;
    TextView statusText;

    /**
     * Instantiates a new view holder.
     *
     * @param root the row view
     */
    ViewHolder(View root) {
      rootView = root;
      descriptionText = (TextView) root.findViewById(R.id.mcpe_description);
      statusText = (TextView) root.findViewById(R.id.status);
    }
  }

  private class PackageItem {

    String packageName;
    String label;

    boolean checked;

    public PackageItem(String packageName) {
      this.packageName = packageName;
      // Channel packages are labelled from their channel name. Other packages get a label with the
      // installed version, or a label without a version if the package is not found.
      if (McpePackageUtil.isChannelPackage(packageName)) {
        String channelName = McpePackageUtil.getChannelName(packageName);
        label = channelName + "中国版";
      } else {
        try {
          PackageInfo info = AppLauncher.getInstance().getPackageInfo(packageName, 128);
          String versionString = McVersion.toVersionString(info.versionCode);
          label = "国际版 v" + versionString;
        } catch (PackageManager.NameNotFoundException e) {
          label = "国际版";
        }
      }
    }

    public String getPackageName() {
      return packageName;
    }

    public String getLabel() {
      return label;
    }

    public boolean isChecked() {
      return checked;
    }

    public PackageItem setChecked(boolean checked) {
      this.checked = checked;
      return this;
    }
  }

  private static class SuccessDialog extends Dialog {

    SuccessDialog(@NonNull Context context, String versionName) {
      super(context, android.R.style.Theme_Holo_Dialog_NoActionBar);
      setContentView(R.layout.mc4399_dialog_mcpeswitch_success);
      TextView switchSuccess = (TextView) findViewById(R.id.text_switch_success);
      SpannableString spannableString = new SpannableString(
          "版本已切换成" + versionName + ", 后续的操作默认按照该版本进行匹配.");
      // Example: the prefix is 6 chars, so a 5-char versionName is coloured from index 6 to 11.
      spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fc961e")), "版本已切换成".length(),
          "版本已切换成".length() + versionName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      switchSuccess.setText(spannableString);
      findViewById(R.id.ok).setOnClickListener(v -> dismiss());
    }
  }
}
