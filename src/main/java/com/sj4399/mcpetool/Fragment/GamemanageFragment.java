/*
 * Shows and edits a game world's settings on one screen: game mode, time of day, flight,
 * third-person view and return to spawn, plus links to other screens. The worlds folder on
 * external storage is scanned, the most recent world is selected, and its level.dat is read on a
 * background thread into the static level, after which the controls are refreshed on the UI
 * thread. Each control edits the static level in place and calls save, which writes it back on
 * another thread. Reads and writes take the shared loadLock so they don't overlap. The
 * third-person setting lives in a separate options file, read by getops and rewritten in full by
 * setops.
 */
package com.sj4399.mcpetool.Fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.sj4399.mcpetool.Activity.AnimalInfo;
import com.sj4399.mcpetool.Activity.ChooseMap;
import com.sj4399.mcpetool.Activity.InventorySlots;
import com.sj4399.mcpetool.Activity.Transport;
import com.sj4399.mcpetool.Adapter.Button_List_Item;
import com.sj4399.mcpetool.Adapter.Button_List_Item_Adapter;
import com.sj4399.mcpetool.mcsdk.editor.Level;
import com.sj4399.mcpetool.LevelDataLoadListener;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.mcsdk.editor.item.Vector3f;
import com.sj4399.mcpetool.mcsdk.editor.LevelDataConverter;
import com.sj4399.mcpetool.io.WorldListItem;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GamemanageFragment extends Fragment {
	
	
	
	/**
	 * worldFolder decides which level.dat both loading and save use; being public and static it
	 * can be changed outside this instance, as loadLevelData does, and it is reverted to
	 * levelFolder when a load fails.
	 */
	public static File worldFolder;
	public static List<WorldListItem> worlds;
	/**
	 * Parsed level.dat of the selected world, replaced only on the UI thread; every click handler
	 * reads and mutates it in place, so it must have been loaded before any control is used.
	 */
	public static Level level;
	/**
	 * Player x, y, z copied from the level at the end of each UI refresh.
	 */
	private static float playlocation[]=new float[3];
	/**
	 * Serialises level.dat reads and writes across the load task, loadLevelData and save, so a
	 * save never writes while a read is in progress.
	 */
	private static Object loadLock = new Object();
	/** The folder the static level was last read from. */
	private static File levelFolder;
	private Thread worldLoadingThread;
	private View view;
	private TextView map_now_name;
	private ToggleButton flight_tb,tps_tb;
	private ImageButton game_mode_btn,game_day_btn;
	private ListView position_list_view,item_list_view;
	private ArrayList<Button_List_Item> position_item=new ArrayList<Button_List_Item>();
	private ArrayList<Button_List_Item> item_item=new ArrayList<Button_List_Item>();
	private ImageView map_now_btn;
	/**
	 * Every line of the options file in file order, so setops can write them back unchanged apart
	 * from the third-person entry.
	 */
	private List<String>oplistread=new ArrayList<String>();
	/**
	 * tp_mode holds the text after the colon on the tpkey line, "1" meaning on; it stays empty
	 * when the file or key is missing, which the toggle shows as off.
	 */
	private String tp_mode="",tpkey="game_thirdperson";
	private Map<String, String> eventParams;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.gamemanage, container, false);
		worlds = getworldlist();
		// getworldlist puts the most recently modified world first, so index 0 opens that one. With
		// no world yet, worldFolder is left as it is and the level load below fails without a crash.
		if(worlds.size()>0) worldFolder=worlds.get(0).folder;
		//游戏信息
		map_now_name=(TextView)view.findViewById(R.id.map_now_name);
		map_now_btn=(ImageView)view.findViewById(R.id.map_now_btn);
		game_mode_btn=(ImageButton)view.findViewById(R.id.game_mode_btn);
		game_day_btn=(ImageButton)view.findViewById(R.id.game_day_btn);
		tps_tb=(ToggleButton)view.findViewById(R.id.tps_tb);
		flight_tb=(ToggleButton)view.findViewById(R.id.flight_tb);
		//快捷传送
		position_list_view=(ListView)view.findViewById(R.id.position_list);
        ScrollView scrollView=(ScrollView)view.findViewById(R.id.myscrollview);
        scrollView.smoothScrollTo(0, 20);
		Button_List_Item_Adapter plv=new Button_List_Item_Adapter(getActivity(), getPosition_item());
		position_list_view.setAdapter(plv);
		//物品
		item_list_view=(ListView)view.findViewById(R.id.item_list);
		Button_List_Item_Adapter ilv=new Button_List_Item_Adapter(getActivity(), getItem_item());
		item_list_view.setAdapter(ilv);
		//init
		getops();
		iniView();
		loadLevel();
		return view;		
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rescans the worlds folder on every resume, so worlds reflects folders added or removed
		// while another screen was open.
		worlds = getworldlist();
		Log.i("gameresume", "yes");
	}

	/**
	 * Reports whether any running process has exactly the name pkgname; processes with a null name
	 * are skipped.
	 */
	private boolean isRunning(Context context,String pkgname) {  
		boolean isRunning=false;
		ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo appProcess : list) {
			String processName = appProcess.processName;
			if (processName != null && processName.equals(pkgname)) {
				isRunning=true;
				break;
			}	
		}
		
		return isRunning;  
	}  
	
	private void getops(){
		// Any failure while reading is swallowed, leaving oplistread as it was and tp_mode
		// unchanged.
		File opfile=new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftpe/options.txt");
		try{
			FileReader frd=new FileReader(opfile);
			BufferedReader brd=new BufferedReader(frd);
			String str=null;
			oplistread=new ArrayList<String>();
			while((str=brd.readLine())!=null){
				oplistread.add(str);
			}
			brd.close();
			frd.close();
		}catch(Exception e){
			
		}
		
		//是否启用第三人称
		for(int i=0;i<oplistread.size();i++){
			// Lines have the form key:value; the first line whose key equals tpkey supplies
			// tp_mode, e.g. game_thirdperson:1 gives "1".
			String opkey=oplistread.get(i).split(":")[0];
			if(opkey.equals(tpkey)){
				String tpvalue=oplistread.get(i).split(":")[1];
				tp_mode=tpvalue;
				break;
			}
		}
		
	}
	
	/**
	 * Rewrites the whole options file from oplistread, replacing only a line whose key equals
	 * tpkey; no line is added when none matches, and every line gets a trailing newline.
	 */
	private void setops(){
		File opfile=new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftpe/options.txt");
		try{
			FileWriter fwt=new FileWriter(opfile);
			BufferedWriter bwt=new BufferedWriter(fwt);
			String line="";
			for(int i=0;i<oplistread.size();i++){
				String writestr=oplistread.get(i);
				if(oplistread.get(i).split(":")[0].equals(tpkey)){
					writestr=tpkey+":"+tp_mode;
				}
				line+=writestr+"\n";
			}
			bwt.write(line);
			bwt.close();
		}catch(Exception e){
			// On a write failure tp_mode is flipped back, so the toggle, which the caller sets
			// from tp_mode afterwards, keeps showing the value still in the file.
			tp_mode=tp_mode.equals("1")?"0":"1";
			Toast.makeText(getActivity(), R.string.savefailed, Toast.LENGTH_SHORT).show();
			
		}
	}

	/**
	 * Attaches the click listeners; calling it again, as onActivityResult does, replaces each
	 * listener rather than adding a second one.
	 */
	public void iniView(){
		
		//游戏模式
		game_mode_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				eventParams = new HashMap<String, String>();
                eventParams.put("click", "yes");
                MobclickAgent.onEventValue(getActivity(), "游戏模式", eventParams, 1);
				// Type 0 is treated as survival and anything else as creative; creative grants
				// flight permission and invulnerability, while switching back also clears the
				// flying flag, which the creative branch leaves untouched.
				if(level.getGameType()==0){
					level.setGameType(1);
					game_mode_btn.setImageDrawable(getResources().getDrawable(R.drawable.create_btn));
					level.getPlayer().getAbilities().mayFly = true;
					flight_tb.setChecked(true);
					level.getPlayer().getAbilities().invulnerable = true;
				}
				else{
					level.setGameType(0);
					game_mode_btn.setImageDrawable(getResources().getDrawable(R.drawable.survive_btn));
					level.getPlayer().getAbilities().mayFly = false;
					level.getPlayer().getAbilities().flying = false;
					flight_tb.setChecked(false);
					level.getPlayer().getAbilities().invulnerable = false;
				}
				save(getActivity());
			}
		});
		
		//游戏时间
		game_day_btn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				eventParams = new HashMap<String, String>();
                eventParams.put("click", "yes");
                MobclickAgent.onEventValue(getActivity(), "游戏时间", eventParams, 1);
				// Times of day (within the 19200-tick day) from 0 to 8599 count as day. Night is set
				// to 9600 and day to 1.
				// updateUiAfterLevelLoad uses the same threshold to pick the icon, so change both
				// together.
				if(level.getTime()%19200>=0 && level.getTime()%19200<8600){
					level.setTime(9600);
					game_day_btn.setImageDrawable(getResources().getDrawable(R.drawable.night_btn));
				}
				else{	
					level.setTime(1);
					game_day_btn.setImageDrawable(getResources().getDrawable(R.drawable.day_btn));
				}
				save(getActivity());
			}				
		});
		//是否允许飞翔
		flight_tb.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				eventParams = new HashMap<String, String>();
                eventParams.put("click", "yes");
                MobclickAgent.onEventValue(getActivity(), "飞行", eventParams, 1);
				// Turning flight permission off also clears the flying flag; turning it on leaves
				// flying as it was.
				if(level.getPlayer().getAbilities().mayFly){
					level.getPlayer().getAbilities().mayFly=false;
					level.getPlayer().getAbilities().flying=false;
					flight_tb.setChecked(false);
				}					
				else{
					level.getPlayer().getAbilities().mayFly=true;
					flight_tb.setChecked(true);
				}
				save(getActivity());
			}				
		});
		//是否允许第三人称
		tps_tb.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				eventParams = new HashMap<String, String>();
                eventParams.put("click", "yes");
                MobclickAgent.onEventValue(getActivity(), "第三人称", eventParams, 1);
				// tp_mode changes before setops, which writes it, and the toggle is set from
				// tp_mode afterwards, so a reverted failed write shows up on the toggle.
				if(tp_mode.equals("1")){
					tp_mode="0";
					setops();
					tps_tb.setChecked(tp_mode.equals("1"));
				}					
				else{
					tp_mode="1";
					setops();
					tps_tb.setChecked(tp_mode.equals("1"));
				}						
			}				
		});
		//快捷传送
		position_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener(){
	    	   @Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	    		   Intent intent;
	    		   // Dispatch is by the displayed name, so these case labels must match the names
	    		   // set in getPosition_item exactly.
	    		   switch(position_item.get(position).getName()){  
	    		   case "传送点":
	    			   eventParams = new HashMap<String, String>();
		                eventParams.put("click", "yes");
		                MobclickAgent.onEventValue(getActivity(), "chuansongdian", eventParams, 1);
	    			   intent=new Intent(getActivity(),Transport.class);
				       getActivity().startActivity(intent);
				       break;
	    		   case "回到重生点":
	    			   eventParams = new HashMap<String, String>();
		                eventParams.put("click", "yes");
		                MobclickAgent.onEventValue(getActivity(), "回到重生点", eventParams, 1);
	    			   setBackRB(); 
	    			   Toast.makeText(getActivity(),"已回到重生点",Toast.LENGTH_SHORT).show();
	    			   break;
	    		   }
	    	   }
	    });
		//地图选择
		map_now_btn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				eventParams = new HashMap<String, String>();
                eventParams.put("click", "yes");
                MobclickAgent.onEventValue(getActivity(), "选择地图", eventParams, 1);
				Intent intent5=new Intent(getActivity(),ChooseMap.class);
				// Request code 1 is the one onActivityResult checks for.
				startActivityForResult(intent5,1);
			}
			
		});
		//背包、生物信息
		item_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent;
				// Dispatch is by name, so these labels must match those set in getItem_item.
				switch(item_item.get(position).getName()){
				case "我的背包":
					eventParams = new HashMap<String, String>();
	                eventParams.put("click", "yes");
	                MobclickAgent.onEventValue(getActivity(),"我的背包", eventParams, 1);
					intent=new Intent(getActivity(),InventorySlots.class);
					getActivity().startActivity(intent);
					break;
				case "生物信息":
					eventParams = new HashMap<String, String>();
	                eventParams.put("click", "yes");
	                MobclickAgent.onEventValue(getActivity(),"生物信息", eventParams, 1);
					intent=new Intent(getActivity(),AnimalInfo.class);
					getActivity().startActivity(intent);
					break;
				}

			}
		});
	}
	
	/**
	 * Copies the level's spawn x, y, z into the player's location and writes the level back.
	 */
	private void setBackRB(){
		final Level level2=level;
		float x=level2.getSpawnX();
		float y=level2.getSpawnY();
		float z=level2.getSpawnZ();
		GamemanageFragment.level.getPlayer().setLocation(new Vector3f(x,y,z));
		save(getActivity());
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==1 && resultCode==Activity.RESULT_OK){
			// The chooser returns an index into worlds, defaulting to 0; the new folder is set
			// before loadLevel so the load task reads that world.
			int map_name_index=data.getIntExtra("map_name_index", 0);
			worldFolder=worlds.get(map_name_index).folder;
			iniView();
			loadLevel();
		}
	}
	
	/**
	 * Builds the two rows, storing icon resource ids as strings; rows are appended to the field
	 * the click listener indexes, so row positions follow this order.
	 */
	private ArrayList<Button_List_Item> getPosition_item(){
		Button_List_Item pt1=new Button_List_Item();
		pt1.setIconPath(R.drawable.ic_chuansongdian+"");
		pt1.setName("传送点");
		pt1.setJiantou(R.drawable.ic_forward+"");
		Button_List_Item pt2=new Button_List_Item();
		pt2.setIconPath(R.drawable.ic_back+"");
		pt2.setName("回到重生点");
		pt2.setJiantou(R.drawable.ic_forward+"");		     
		position_item.add(pt1);
		position_item.add(pt2);
		return position_item; 
	}
	private ArrayList<Button_List_Item> getItem_item(){
		Button_List_Item it1=new Button_List_Item();
		it1.setIconPath(R.drawable.ic_muchangbeibao+"");
		it1.setName("我的背包");
		it1.setJiantou(R.drawable.ic_forward+"");
		Button_List_Item it2=new Button_List_Item();
		it2.setIconPath(R.drawable.ic_shengwuxiaoxi+"");
		it2.setName("生物信息");
		it2.setJiantou(R.drawable.ic_forward+"");		     
		item_item.add(it1);
		item_item.add(it2);		     
		return item_item; 
	}

	

	
	/**
	 * Starts one background read of worldFolder's level.dat; the result arrives later on the UI
	 * thread, so level is still the previous one right after this returns.
	 */
	private void loadLevel() {
		try {
			worldLoadingThread = new Thread(new LevelLoadTask());
			worldLoadingThread.start();
		} catch (Exception e) {
		}
	}
	
	private class LevelLoadTask implements Runnable {

		@Override
		public void run() {
			try {
				// Holding loadLock keeps a concurrent save from writing level.dat during the read.
				synchronized (loadLock) {
					System.out.println("Loading level data from EditorActivity");
					final File file=new File(worldFolder,"level.dat");
					Log.i("filename", file.getPath()+worldFolder);
					final Level level = LevelDataConverter.read(new File(worldFolder,
							"level.dat"));
					// getActivity is null once the fragment is detached; the loaded level is then
					// dropped and the static level kept.
					Activity activity = getActivity();
					if (activity != null) activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {

							// levelFolder becomes the parent of level.dat, which is the folder
							// just read, so a later failed load can fall back to it.
							levelFolder = file.getParentFile();
							levelLoaded(level);
						}
					});
				}
			} catch (final Exception e) {
				// A failed read points worldFolder back at the last folder that loaded, so saves
				// keep writing to the world the current level came from.
				worldFolder = levelFolder;
				Activity activity = getActivity();
				if (activity != null) activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						System.err.println("Failed to load");
						e.printStackTrace();				
					}
				});
			}
		}
	}
	
	private void levelLoaded(Level level) {
		GamemanageFragment.level = level;
		updateUiAfterLevelLoad();
	}
	/**
	 * Sets every control from the freshly loaded level; runs on the UI thread.
	 */
	private void updateUiAfterLevelLoad() {
		tps_tb.setChecked(tp_mode.equals("1")?true:false);
		level.getPlayer().getAbilities();
		
		String s = level.getLevelName();
		// A name longer than the 10-character suffix (ACME授权发布) and ending in it is shown without
		// it, e.g. Castle(ACME授权发布) shows as Castle; a name that is only the suffix is shown
		// unchanged.
		if(s.length()>10&&s.substring(s.length()-10).equals("(ACME授权发布)")){
			map_now_name.setText(s.substring(0, s.length()-10));
		}
		else{
			map_now_name.setText(s);
		}
		flight_tb.setChecked(level.getPlayer().getAbilities().mayFly);
		if(level.getGameType()==0){
			game_mode_btn.setImageDrawable(getResources().getDrawable(R.drawable.survive_btn));
		}
		else{
			game_mode_btn.setImageDrawable(getResources().getDrawable(R.drawable.create_btn));
		}
		if(level.getTime()%19200>=0 && level.getTime()%19200<8600){
			game_day_btn.setImageDrawable(getResources().getDrawable(R.drawable.day_btn));
		}
		else{	
			game_day_btn.setImageDrawable(getResources().getDrawable(R.drawable.night_btn));
		}
		Vector3f loc = level.getPlayer().getLocation();
		playlocation[0] = loc.getX();
		playlocation[1] = loc.getY();
		playlocation[2] = loc.getZ();
	}
	
	/**
	 * Writes the static level to worldFolder's level.dat on a new thread; both are read when the
	 * write runs, not when save is called. A failure shows a toast on context's UI thread, and
	 * nothing is shown when context is null.
	 */
	public static void save(final Activity context) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					synchronized (loadLock) {
						System.out.println("Saving level.dat for Activity " + context);
						LevelDataConverter.write(level, new File(worldFolder,
								"level.dat"));
					}
					System.out.println("... LIKE A BOSS!");
					if (context != null) {
						context.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								System.out.print("save success");
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (context != null) {
						context.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(context, R.string.savefailed, Toast.LENGTH_SHORT)
										.show();
								System.out.print(R.string.savefailed);
							}
						});
					}
				}
			}
		}).start();
		
	}
	
	/**
	 * Collects subfolders of the worlds folder that contain level.dat, keyed by that file's
	 * modification time as a decimal string, sorts them ascending by that string and then adds
	 * them from last to first.
	 */
	public List<WorldListItem> getworldlist(){
		final File worldsFolder = new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftWorlds");
		
		final Map<File, String> worldsort=new HashMap<File, String>();
		 List<WorldListItem> worldFolders=new ArrayList<WorldListItem>();
		if(!worldsFolder.exists()){
			System.err.println("world no exist");
		}
		else{
			File[] worldFiles = worldsFolder.listFiles();
			if (worldFiles == null) {
				worldFiles = new File[0];
			}
			for (File worldFolder : worldFiles) {
			
				
				if (worldFolder.isDirectory()) {
					String timestr="";
					final File fstime=new File(worldFolder.getPath(),"level.dat");
					try{
						timestr=String.valueOf(fstime.lastModified());
					}catch(Exception e){
						
					}
					// lastModified gives 0 on a missing file rather than throwing, so this check
					// is what leaves out folders without level.dat.
					if (!new File(worldFolder, "level.dat").exists()) {
						
						continue;
					}
					
					worldsort.put(worldFolder,timestr );

				}
				
				
			}
			
			List<Map.Entry<File,String>> mappingList = null;  

			//通过ArrayList构造函数把map.entrySet()转换成list
			mappingList = new ArrayList<Map.Entry<File,String>>(worldsort.entrySet());  
			//通过比较器实现比较排序
			Collections.sort(mappingList, new Comparator<Map.Entry<File,String>>(){

				@Override
				public int compare(Map.Entry<File, String> arg0, Map.Entry<File, String> arg1) {
					return arg0.getValue().compareTo(arg1.getValue());
				}});  
			
			for(Map.Entry<File,String> mapping:mappingList){  
		  
			}  
			
			// Walking from the end reverses the ascending order, so index 0 gets the greatest time
			// string; e.g. strings "150" and "200" put the folder with "200" first.
			for (int i=mappingList.size();i>0;i--){
				worldFolders.add(new WorldListItem(mappingList.get(i-1).getKey()));
				
			}
		}
		return worldFolders;
		
	}
	
	/**
	 * worldFolder is set on the caller's thread before loading starts, and set back to the static
	 * level's folder if loading fails. The static level is replaced, and the listener notified, only
	 * on the activity's UI thread.
	 */
	public static void loadLevelData(final Activity activity,
			final LevelDataLoadListener listener, final String location) {
		worldFolder = new File(location);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					synchronized (loadLock) {
						System.out.println("Loading level data:" + activity + ":"
								+ listener + ":" + location);
						final Level level = LevelDataConverter.read(new File(worldFolder,
								"level.dat"));
						// The listener is called after level and levelFolder have been replaced,
						// so it can read them directly.
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								GamemanageFragment.level = level;
								levelFolder = new File(location);
								listener.onLevelDataLoad();
							}
						});
					}
				} catch (Exception e) {
					// On failure the listener is never called; the error is only printed.
					worldFolder = levelFolder;
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	
}
