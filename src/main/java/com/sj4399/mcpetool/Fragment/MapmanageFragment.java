/*
 * Builds a map-browsing screen with three sections: a newest-maps list, a top-maps list and a
 * category grid. Each section first shows placeholder rows, then data from a JSON file cached in
 * app-private storage, then data downloaded on a worker thread. The download rewrites the cache
 * file and is parsed back on the UI thread. The shared static lists are what the adapters display,
 * and the parsers replace their contents only when a response holds enough entries. Names of
 * installed worlds, collected in onResume, mark which maps are already downloaded.
 */
package com.sj4399.mcpetool.Fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.sj4399.mcpetool.Activity.ClassMapList;
import com.sj4399.mcpetool.Activity.MapRecommend;
import com.sj4399.mcpetool.Adapter.MapClassAdapter;
import com.sj4399.mcpetool.Adapter.MapClassItem;
import com.sj4399.mcpetool.Adapter.Map_rec_List_Item;
import com.sj4399.mcpetool.Adapter.NewMapAdapter;
import com.sj4399.mcpetool.Adapter.TopMapAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.Util;
import com.sj4399.mcpetool.Util.database.MapItem;
import com.sj4399.mcpetool.download.Cache.ImageLoader;
import com.sj4399.mcpetool.download.image.ImageCache;
import com.umeng.analytics.MobclickAgent;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapmanageFragment extends Fragment{
    private View view;
    private ListView newmaplistview;
    /**
     * Placeholder item filled by Util.initmapItemTmp; the same object is added repeatedly to the
     * map lists so rows can render before any data is parsed.
     */
    private MapItem mapItemTmp;
    private TopMapAdapter topmapadapter;
    private NewMapAdapter newmapadapter;
    private ListView topmaplistview;
    private PullToRefreshScrollView pullToRefreshScrollView;
    public Button moremap_btn;
    private GridView mapclassgridview;
    public static JSONObject  newmaplistdata;
    public static JSONObject topmaplistdata;
    public static JSONObject mapclassdata;
    private final String newmapurl ="http://api.mapservice.example/service/mapNewApi/index/";
    private final String topmapurl ="http://api.mapservice.example/service/mapTopApi/index/";
    private final String mapclassurl = "http://api.mapservice.example/service/mapClassApi/index/";
    private Map_rec_List_Item mrlt;
    private ImageLoader mImageLoader;
    private MapClassItem currentItem;
    private MapClassAdapter mapClassAdapter;
    public List<MapClassItem> mapclasslist = new ArrayList<MapClassItem>();
    private Map<String, String> eventParams;
    public static List<MapItem> newmaplist=new ArrayList<MapItem>();
    public static List<MapItem> topmaplist=new ArrayList<MapItem>();
    /**
     * Folder names of installed worlds. It is created in onCreateView and rebuilt in onResume, and
     * both JSON parsers compare map names against it to set stateid.
     */
    public static List<String>hasDownload;
//得到已下载列表
    private void getHasDownloadlist(){
        // Each world contributes its folder's name; the whole call is wrapped in a try in
        // onResume, so a failure here leaves the list partly filled.
        for(int i=0;i<GamemanageFragment.worlds.size();i++){
          hasDownload.add(GamemanageFragment.worlds.get(i).folder.getName());
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.maprechome, container, false);
        pullToRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.mapmanagerscrollview);
        // Only a pull from the top triggers a refresh, and the listener checks the same mode again
        // before reloading.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if(refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START){
                    try{
                        // Reloading reruns every section: placeholders, cache read and new
                        // download threads.
                        iniView();
                    }catch(Exception e){}
                    // Completes the refresh right away, because the downloads run on their own
                    // threads and finish later.
                    pullToRefreshScrollView.onRefreshComplete();
                }
            }
        });
        // The parsers call hasDownload.size(), so the list must exist before iniView runs below;
        // it stays empty until onResume fills it.
        hasDownload=new ArrayList<String>();
        newmaplistview=(ListView)view.findViewById(R.id.new_map);
        mapclassgridview=(GridView)view.findViewById(R.id.map_class);
        topmaplistview=(ListView)view.findViewById(R.id.top_map);
        moremap_btn=(Button)view.findViewById(R.id.moremap_btn);
        moremap_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(getActivity(), MapRecommend.class);
                getActivity().startActivity(intent1);
            }
        });
        // A fresh placeholder is built per view creation and shared by both map lists.
        mapItemTmp=new MapItem();
        Util.initmapItemTmp(mapItemTmp);
        iniView();
        Log.i("mapfragmentactivity","oncreate");
        return view;
    }
    /**
     * The sections load in a fixed order inside one try, so an exception in one section skips the
     * sections after it.
     */
    private void iniView(){
        //初始化新地图、热门地图和地图分类
        try{
            initnewmaplist();
            inittopmaplist();
            initmapclasslist();
        }catch (Exception e){}
    }
    private void initnewmaplist(){
        // Five references to the same placeholder give the list five rows before real data
        // arrives; newmapjson also needs at least five entries, so the row count stays five.
        newmaplist.clear();
        for(int i=0;i<5;i++)
        {
            newmaplist.add(mapItemTmp);
        }
        newmapadapter=new NewMapAdapter(getActivity(),newmaplist);
        newmaplistview.setAdapter(newmapadapter);
        FileInputStream inStream = null;
        String result=null;
        JSONObject newmaplistdata=null;
        String datafile = "newgamelist";
        try {
            // On first run no cache file exists, openFileInput throws FileNotFoundException (an
            // IOException), the data stays null and the placeholders remain.
            inStream = getActivity().openFileInput("newgamelist");
            if(inStream.available()!=0) {  //若文件不为空
                // The buffer is sized from available() and filled by a single read, so the whole
                // small cache file is taken in one step.
                byte[] buffer = new byte[inStream.available()];
                inStream.read(buffer);
                result = new String(buffer);
                newmaplistdata=new JSONObject(result);
            }
            inStream.close();
        }catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if(inStream!=null) {
                try { inStream.close(); } catch (IOException e) { e.printStackTrace(); }
            }
        }
        // With null data, newmapjson throws inside its own try and leaves the placeholders
        // untouched.
        newmapjson(newmaplistdata);
        newmapadapter.notifyDataSetChanged();
        newmaplistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               showMapContent(position, newmaplist);
            }
        });
        // The cached JSON is passed along, but Loaddata replaces it with the download result
        // before parsing.
        Thread loaddata=new Thread(new Loaddata(newmapurl,newmaplistview,newmaplistdata,datafile));
        loaddata.start();
    }
    private void inittopmaplist(){

        topmaplist.clear();
        // Ten placeholder rows, matching the ten entries topmapjson requires and keeps.
        for(int i=0;i<10;i++)
        {
            topmaplist.add(mapItemTmp);
        }
        topmapadapter=new TopMapAdapter(getActivity(),topmaplist);
        topmaplistview.setAdapter(topmapadapter);
        FileInputStream inStream = null;
        String result=null;
        JSONObject topmaplistdata=null;
        String datafile = "topmaplist";
        try {
            // Same cache-then-network path as the new-map list, using the "topmaplist" cache file.
            inStream = getActivity().openFileInput("topmaplist");
            if(inStream.available()!=0) {  //若文件不为空
                byte[] buffer = new byte[inStream.available()];
                inStream.read(buffer);
                result = new String(buffer);
                topmaplistdata=new JSONObject(result);
            }
            inStream.close();
        }catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if(inStream!=null) {
                try { inStream.close(); } catch (IOException e) { e.printStackTrace(); }
            }
        }
        topmapjson(topmaplistdata);
        topmaplistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showMapContent(position, topmaplist);

            }
        });
        // The download runs off the UI thread; its result is parsed and the adapter notified back
        // on the UI thread.
        Thread loadtopmap=new Thread(new LoadTopMapData(topmapurl,topmaplistview,topmaplistdata,datafile));
        loadtopmap.start();
    }
    private void initmapclasslist(){
        mapclasslist.clear();
        // Eight blank categories keep the grid's cells visible until classjson replaces them with
        // every entry from the cache or server.
        for(int i=0;i<8;i++)
        {
            mapclasslist.add(new MapClassItem(0,"",""));
        }
        mapClassAdapter=new MapClassAdapter(getActivity(),mapclasslist);
        mapclassgridview.setAdapter(mapClassAdapter);
        FileInputStream inStream = null;
        String result=null;
        JSONObject mapclassdata=null;
        String datafile = "mapclasslist";
        try {
            inStream = getActivity().openFileInput("mapclasslist");
            if(inStream.available()!=0) {  //若文件不为空
                byte[] buffer = new byte[inStream.available()];
                inStream.read(buffer);
                result = new String(buffer);
                mapclassdata=new JSONObject(result);
            }
            inStream.close();
        }catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if(inStream!=null) {
                try { inStream.close(); } catch (IOException e) { e.printStackTrace(); }
            }
        }
        classjson(mapclassdata);
        mapclassgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mapclasslist.get(position).getId();
                eventParams=new HashMap<String,String>();
                eventParams.put("click","yes");
                // Logs an analytics event named after the tapped category with value 1 before
                // opening the category screen.
                MobclickAgent.onEventValue(getActivity(),
                        "分类_"+mapclasslist.get(position).getName(),
                        eventParams, 1);
                Intent classmapintent = new Intent(getActivity(), ClassMapList.class);
                // The numeric id is passed as a String extra, built by concatenating it with an
                // empty string.
                classmapintent.putExtra("classid", "" + mapclasslist.get(position).getId());
                classmapintent.putExtra("classname", mapclasslist.get(position).getName());
                startActivity(classmapintent);
            }
        });
        Thread loaddata=new Thread(new LoadClassGridData(mapclassurl,mapclassgridview,mapclassdata,datafile));
        loaddata.start();
    }
    /**
     * Parses the "data" array into newmaplist. With fewer than five entries the list is left as it
     * was, and only the first five are used. The catch swallows every failure, including null
     * input and a missing key. A failure after clear() leaves only the items parsed so far.
     */
    private void newmapjson(JSONObject json_data){
        try{
            JSONArray jsdata= json_data.getJSONArray("data");
            if(jsdata.length()>4){
                newmaplist.clear();
                for(int i=0;i<5;i++){
                    MapItem mapItem=new MapItem();
                    JSONObject everyJsonObject = jsdata.getJSONObject(i);
                    mapItem.id=everyJsonObject.getInt("m_id");
                    mapItem.name=everyJsonObject.getString("m_name");
                    mapItem.src=everyJsonObject.getString("m_src");
                    mapItem.img=everyJsonObject.getString("m_img");
                    mapItem.size=everyJsonObject.getString("m_size");
                    mapItem.downloads=everyJsonObject.getString("m_num");
                    mapItem.time=everyJsonObject.getString("m_time");
                    mapItem.author=everyJsonObject.getString("m_auth");
                    mapItem.map_content = everyJsonObject.getString("m_content");
                    try {
                        // m_studio is optional: a missing key becomes an empty string, which
                        // showMapContent uses to hide the studio line.
                        mapItem.studio = everyJsonObject.getString("m_studio");
                    }catch (Exception e){
                        mapItem.studio="";
                    }
                    // Marks the map as downloaded (2) when a world folder has the same name,
                    // otherwise 0. With hasDownload = ["A","B"] and name "B", j=0 sets 0 and j=1
                    // sets 2 and stops. With an empty hasDownload the loop never runs and stateid
                    // is not set here.
                    for(int j=0;j<hasDownload.size();j++){
                        if(hasDownload.get(j).equals(mapItem.name)){
                            mapItem.stateid=2;
                            break;
                        }else{
                            mapItem.stateid=0;
                        }
                    }
                    newmaplist.add(mapItem);
                }
            }
        }catch(Exception e){

        }
    }
    /**
     * Same parsing as newmapjson, but it needs at least ten entries, keeps the first ten and also
     * requires the c_name category field.
     */
    private void topmapjson(JSONObject json_data){
        try{
            JSONArray jsdata= json_data.getJSONArray("data");
            if(jsdata.length()>9){
                topmaplist.clear();
                for(int i=0;i<10;i++){
                    MapItem mapItem=new MapItem();
                    JSONObject everyJsonObject = jsdata.getJSONObject(i);
                    mapItem.id=everyJsonObject.getInt("m_id");
                    mapItem.name=everyJsonObject.getString("m_name");
                    mapItem.src=everyJsonObject.getString("m_src");
                    mapItem.img=everyJsonObject.getString("m_img");
                    mapItem.size=everyJsonObject.getString("m_size");
                    mapItem.downloads=everyJsonObject.getString("m_num");
                    mapItem.time=everyJsonObject.getString("m_time");
                    mapItem.author=everyJsonObject.getString("m_auth");
                    mapItem.mapclass=everyJsonObject.getString("c_name");
                    mapItem.map_content = everyJsonObject.getString("m_content");
                 try {
                        mapItem.studio = everyJsonObject.getString("m_studio");
                 }catch (Exception e){
                        mapItem.studio="";
                    }
                    for(int j=0;j<hasDownload.size();j++){
                        if(hasDownload.get(j).equals(mapItem.name)){
                            mapItem.stateid=2;
                            break;
                        }else{
                            mapItem.stateid=0;
                        }
                    }
                    topmaplist.add(mapItem);
                }
            }
        }catch(Exception e){

        }
    }
    /**
     * Any non-empty "data" array replaces all categories, however many there are; an empty array
     * or a failure before clear() keeps the current grid.
     */
    private void classjson(JSONObject json_data){
        try{
            JSONArray jsdata= json_data.getJSONArray("data");
            if(jsdata.length()>0){
                mapclasslist.clear();
                for(int i=0;i<jsdata.length();i++){
                    // currentItem is a field reused as the item being built; each iteration
                    // assigns a new object before adding it.
                    currentItem=new MapClassItem();
                    JSONObject everyJsonObject = jsdata.getJSONObject(i);
                    currentItem.setId(everyJsonObject.getInt("c_id"));
                    currentItem.setName(everyJsonObject.getString("c_name"));
                    currentItem.setIcon(everyJsonObject.getString("c_icon"));
                    mapclasslist.add(currentItem);
                }
            }
        }catch(Exception e){

        }
    }
    //从网上读取地图数据并缓存到文件
    private JSONObject get_map(String map_url_ol,String datafile){
        // Runs on the worker threads. It returns null on no response, a timeout, a protocol error,
        // a non-200 status or a body that is not JSON.
        HttpGet httpRequst;
        JSONObject jsondata=null;
        try{
            httpRequst = new HttpGet(map_url_ol);
            HttpParams httpParameters = new BasicHttpParams();
            // Both the connect and the read timeout are 5000 ms, so a dead server blocks the
            // worker for at most about five seconds per stage.
            HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
            HttpConnectionParams.setSoTimeout(httpParameters, 5000);
            HttpResponse httpResponse;
            try {
                HttpClient httpClient = new DefaultHttpClient(httpParameters);
                httpResponse = httpClient.execute(httpRequst);
            } catch (NoHttpResponseException e) {
                Log.d("err","无服务器响应");
                return null;
            } catch (ConnectTimeoutException e) {
                Log.d("err","无服务器响应1");
                return null;
            }catch (SocketTimeoutException e) {
                return jsondata;
            } catch (ClientProtocolException e){
                return jsondata;
            }
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                // The body is decoded as UTF-8 and written to the cache before it is parsed. A 200
                // response that is not valid JSON still overwrites the cache, and the JSONObject
                // constructor then throws, so null is returned.
                String text = EntityUtils.toString(httpResponse.getEntity(), HTTP.UTF_8);
                try{
                    FileOutputStream outStream = null;
                    try {
                        // MODE_PRIVATE replaces the existing cache file, which the init methods
                        // read back on the next load.
                        outStream = getActivity().openFileOutput(datafile, Context.MODE_PRIVATE);
                        outStream.write(text.getBytes());
                        outStream.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }catch (Exception e){

                }
                jsondata=new JSONObject(text);
            }
        }catch(Exception e){

        }
        return jsondata;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing first keeps repeated resumes from adding duplicate folder names.
        hasDownload.clear();
        try{
            getHasDownloadlist();
        }catch(Exception e){

        }
        Log.i("mapfragmentactivity","onresume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("mapfragmentactivity","onpause");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("mapfragmentactivity","ondestory");
        // Clears the shared static lists and notifies each adapter, so a later instance of the
        // fragment starts without leftover items.
        newmaplist.clear();
        newmapadapter.notifyDataSetChanged();
        topmaplist.clear();
        topmapadapter.notifyDataSetChanged();
        mapclasslist.clear();
        mapClassAdapter.notifyDataSetChanged();
    }

    /**
     * Worker for the new-map section: downloads and caches the JSON, then posts parsing and
     * adapter notification to the UI thread.
     */
    private class Loaddata implements Runnable{
        private JSONObject jsondata;
        private String  url;
        private ListView mView;
        private JSONObject jsonObject;
        private String datafile;
        private Loaddata(String url,ListView list,JSONObject jsonObject,String datefile){
            this.url=url;
            this.mView=list;
            this.jsonObject=jsonObject;
            this.datafile=datefile;
        }
        @Override
        public void run(){
            try {
                // This runs on a worker thread. Only the download happens here; newmaplist is
                // changed and the adapter notified on the UI thread.
                jsonObject=get_map(url,datafile);
                // getActivity() is null once the fragment is detached; the resulting
                // NullPointerException is caught below and the result is dropped.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        newmapjson(jsonObject);
                        newmapadapter.notifyDataSetChanged();
                    }
                });
            }catch(Exception e){

            }
        }

    }
    /**
     * Worker for the top-map section, following the same download-then-post pattern as Loaddata.
     */
    private class LoadTopMapData implements Runnable{
        private JSONObject jsondata;
        private String  url;
        private ListView mView;
        private JSONObject jsonObject;
        private String datafile;
        private LoadTopMapData(String url,ListView list,JSONObject jsonObject,String datafile){
            this.url=url;
            this.mView=list;
            this.jsonObject=jsonObject;
            this.datafile=datafile;
        }
        @Override
        public void run(){
            try {
                jsonObject=get_map(url,datafile);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing happens on the UI thread because topmaplist is the list the
                        // adapter reads.
                        topmapjson(jsonObject);
                        topmapadapter.notifyDataSetChanged();
                    }
                });
            }catch(Exception e){

            }
        }

    }
    /**
     * Worker for the category grid, following the same download-then-post pattern.
     */
    private class LoadClassGridData implements Runnable{
        private JSONObject jsondata;
        private String  url;
        private GridView mView;
        private JSONObject jsonObject;
        private String datafile;
        private LoadClassGridData(String url,GridView list,JSONObject jsonObject,String datafile){
            this.url=url;
            this.mView=list;
            this.jsonObject=jsonObject;
            this.datafile=datafile;
        }
        @Override
        public void run(){
            try {
                jsonObject=get_map(url,datafile);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // classjson changes mapclasslist, which the grid adapter reads, so the
                        // call is posted to the UI thread.
                        classjson(jsonObject);
                        mapClassAdapter.notifyDataSetChanged();
                    }
                });
            }catch(Exception e){

            }
        }

    }
//全角转半角
    public static String ToDBC(String input) {
        // Example: full-width 'Ａ' (65313) lies in 65281..65374 and becomes 65313 − 65248 = 65,
        // 'A'. 12288 becomes a plain space and 12289 becomes ','. Other characters pass through
        // unchanged.
        char[] c = input.toCharArray();
        for (int i = 0; i< c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if(c[i]>65280&& c[i]<65375)
                c[i] = (char) (c[i] - 65248);
            if(c[i] == 12289)
                c[i]=',';
        }
        return new String(c);
    }
    //弹出地图信息窗口
    public void showMapContent(int position,List<MapItem> maplist) {
        // The dialog is shown before its window content is replaced with the custom layout, then
        // the views are looked up from that window.
        AlertDialog dlg = new AlertDialog.Builder(getActivity()).create();
        dlg.show();
        Window window = dlg.getWindow();
        dlg.setCancelable(true);
        window.setContentView(R.layout.map_content);
        window.setGravity(Gravity.CENTER);
        ImageView map_img=(ImageView)window.findViewById(R.id.map_img);
        TextView author=(TextView)window.findViewById(R.id.author);
        TextView studio=(TextView)window.findViewById(R.id.studio);
        TextView map_content=(TextView)window.findViewById(R.id.map_content_tv);
        // The bitmap comes from ImageCache by image URL; this call does not download it.
        map_img.setImageBitmap(ImageCache.getBitmap(maplist.get(position).img));
        author.setText("作者：" + maplist.get(position).author);
        // The description goes through ToDBC so full-width letters, digits and punctuation display
        // in their half-width forms.
        map_content.setText(MapmanageFragment.ToDBC(maplist.get(position).map_content));
        // An empty studio hides its TextView; any other value is shown as is.
        if(!(maplist.get(position).studio.equals("")))
        studio.setText("" + maplist.get(position).studio);
        else
        studio.setVisibility(View.GONE);
    }
}
