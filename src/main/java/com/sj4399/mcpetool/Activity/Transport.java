/*
 * Manages named teleport positions for the current world, saved as text lines in a tplist file
 * inside GameModeActivity.worldDir. onCreate reads the player's position from
 * GameModeActivity.currentLevel, creates the file if it is absent, fills transports with loadList
 * and binds TransportAdapter to that list. New entries go through showAddDialog and its button
 * listeners. removeChecked keeps only the unchecked items and writes the file back with saveList.
 * editMode, reset in onPause, decides whether rows show a selection icon or the action link.
 */
package com.sj4399.mcpetool.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sj4399.mcpetool.Adapter.TPlist_Item;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.entity.PlayerPosition;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import com.sj4399.comm.library.widgets.swipeback.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class Transport extends SwipeBackActivity {

    private SwipeBackLayout swipeLayout;
    /**
     * Shared by reference with the adapter, so methods that change it rebuild it in place rather
     * than assigning a new list.
     */
    List<TPlist_Item> transports =  new ArrayList<>();
    /**
     * Raw lines from the most recent loadList, replaced at the start of each load.
     */
    List<String> lines = new ArrayList<>();
    TextView positionText;
    TransportAdapter adapter;
    PlayerPosition position;
    EditText nameEdit;
    String lastName;
    private ListView listView;
    private File listFile;
    private TextView positionDialogText;
    private Button cancelButton;
    private Button okButton;
    Button menuButton;
    public boolean editMode = false;
    Map<String, String> mapCache;


    /**
     * Copies the items, clears the list in place and re-adds only the unchecked ones; for example
     * [A checked, B, C checked] leaves [B]. The file is rewritten before the adapter redraws.
     */
    final void removeChecked(){
        List<TPlist_Item> newList = new ArrayList<>();
        newList.addAll(transports);
        transports.clear();
        for(int i= 0; i< newList.size(); i++){
            if( !newList.get(i).getChecked()){
                transports.add(newList.get(i));
            }
        }
        saveList();
        adapter.notifyDataSetChanged();
    }
    /**
     * Appends one unchecked TPlist_Item per line of listFile to transports without clearing it
     * first. A line with fewer than four ':' fields throws, ending the load at that line; items
     * read before it are kept.
     */
    final void loadList(){
        FileReader fr = null;
        try {
            lines = new ArrayList<>();
            fr = new FileReader(listFile);
            BufferedReader br = new BufferedReader(fr);
            String line;
            while ((line = br.readLine()) != null){
                lines.add(line);
            }

            // each line holds name:x:y:z
            for(int i= 0; i<lines.size(); i++){
                TPlist_Item transport = new TPlist_Item();

                transport.setTp_name(lines.get(i).split(":")[0]);
                transport.setPosition(lines.get(i).split(":")[1] + ":" + lines.get(i).split(":")[2] + ":" + lines.get(i).split(":")[3]);
                transport.setChecked(false);
                transports.add(transport);
            }

            br.close();
            fr.close();
        }catch(Exception e){
        }finally{
            if(fr != null) try{ fr.close(); }catch(Exception e){}
        }
    }
    /**
     * Rewrites the whole file as one "name:position" line per item. Since position already holds
     * x:y:z, the output reads back through loadList unchanged. A write error shows a toast.
     */
    final void saveList(){
        // With an empty list the text stays empty, so the file is truncated to nothing.
        String text = "";

        for(int i = 0; i<transports.size(); i++){
            text = text + transports.get(i).getTp_name() + ":" + transports.get(i).getPosition() + "\n";
        }

        FileWriter fw = null;
        try {
            fw = new FileWriter(listFile);
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(text);
            bw.close();
        }catch (Exception e){
            Toast.makeText(this, R.string.savefailed, Toast.LENGTH_SHORT).show();
        }finally{
            if(fw != null) try{ fw.close(); }catch(Exception e){}
        }
    }
    public void showAddDialog(){
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The content is set on the dialog's window after show(); setCancelable(false) stops the
        // back key and outside taps from dismissing it.
        dialog.show();
        Window window = dialog.getWindow();
        dialog.setCancelable(false);
        // Clearing this flag lets the soft keyboard appear for the name field inside the dialog.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.add_transport);
        okButton = (Button) window.findViewById(R.id.btn_ok);
        cancelButton = (Button) window.findViewById(R.id.btn_cancel);
        positionDialogText = (TextView) window.findViewById(R.id.position_dia);
        nameEdit = (EditText) window.findViewById(R.id.tp_name);
        nameEdit.setFocusable(true);
        nameEdit.setFocusableInTouchMode(true);
        nameEdit.requestFocus();
        positionDialogText.setText("x: " + position.getX() + " y: " + position.getY() + " z: " + position.getZ());
        // A one-shot Timer runs ShowDialogTask 500 ms later on the timer's own thread and passes
        // it the timer.
        Timer timer = new Timer();
        timer.schedule(new ShowDialogTask(this, timer), 500L);

        okButton.setOnClickListener(new ConfirmClickListener(this, dialog));

        cancelButton.setOnClickListener(new CancelClickListener(this, dialog));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transport);

        ((TextView) findViewById(R.id.title_text)).setText("传送");

        LinearLayout backButton = (LinearLayout) findViewById(R.id.back_btn);
        backButton.setOnClickListener(new BackClickListener(this));
        positionText = (TextView) findViewById(R.id.position_now);


        menuButton = (Button) findViewById(R.id.menu_btn);
        menuButton.setVisibility(View.VISIBLE);
        menuButton.setText("编辑");
        menuButton.setOnClickListener(new EditClickListener(this));

        // Captured once when the screen opens; GameModeActivity.currentLevel must already be set,
        // or this line throws.
        position = GameModeActivity.currentLevel.getPlayer().getPosition();

        Button submit = (Button) findViewById(R.id.tp_submit);

        File worldFile = GameModeActivity.worldDir;
        // A leading slash in the child name still resolves under worldFile, giving
        // worldDir/tplist.
        listFile = new File(worldFile, "/tplist");
        // A creation failure is only printed; loadList then fails to open the file and the list
        // stays empty.
        if(!listFile.exists()){
            try {
                listFile.createNewFile();
            }catch (Exception e){
                System.out.print("write wong");
            }
        }

        // Reassigns positionText, so from here on it refers to the position_now_text view, not the
        // one found earlier.
        positionText = (TextView) findViewById(R.id.position_now_text);
        listView = (ListView) findViewById(R.id.position_list_view);
        positionText.setText("玩家当前坐标x: " + position.getX() + " y: " + position.getY() + " z: " + position.getZ());
        submit.setOnClickListener(new AddClickListener(this));
        // Loaded before the adapter is created, so the first draw already shows the saved entries.
        loadList();
        adapter = new TransportAdapter(this, transports);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PositionItemClickListener2(this));

        swipeLayout = getSwipeBackLayout();

        swipeLayout.addSwipeListener(new SwipeBackListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Leaving the screen always drops edit mode, so rows return to showing the action link.
        editMode = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    class TransportAdapter extends BaseAdapter {
        private Context context;
        private List<TPlist_Item> items;
        public TransportAdapter(Context context, List<TPlist_Item> items){
            this.context = context;
            this.items = items;
        }
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TransportViewHolder holder;
            String name = items.get(position).getTp_name();
            if(convertView == null){
                holder = new TransportViewHolder();
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.tplistitem, parent, false);
                holder.nameText = (TextView) convertView.findViewById(R.id.ptlist_name);
                holder.actionText = (TextView) convertView.findViewById(R.id.tp_btn);
                holder.checkedIcon = (ImageView) convertView.findViewById(R.id.checked_ptlist);
                holder.uncheckedIcon = (ImageView) convertView.findViewById(R.id.checkness_ptlist);
                convertView.setTag(holder);
            }else{
                holder = (TransportViewHolder) convertView.getTag();
            }


            holder.nameText.setText(name);
            if(!holder.nameText.getText().equals("")){
                holder.actionText.setText(Html.fromHtml("<u>传送</u>"));
            }

            // In edit mode the empty selection icon replaces the action link; the checked icon is
            // set separately from the item's own flag, so it shows over either state.
            if(editMode){
                holder.uncheckedIcon.setVisibility(View.VISIBLE);
                holder.actionText.setVisibility(View.GONE);
            }else{
                holder.uncheckedIcon.setVisibility(View.GONE);
                holder.actionText.setVisibility(View.VISIBLE);
            }
            if(items.get(position).getChecked()){
                holder.checkedIcon.setVisibility(View.VISIBLE);
            }else{
                holder.checkedIcon.setVisibility(View.GONE);
            }
            return convertView;
        }


    }
    class TransportViewHolder{
        TextView nameText;
        TextView actionText;
        ImageView checkedIcon;
        ImageView uncheckedIcon;
    }
}
