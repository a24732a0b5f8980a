/*
 * Shows a city picker with a search box, a letter index bar and a sectioned list. The list has a
 * locating row, recent cities, popular cities and every city from a local table. On first use an
 * AsyncTask imports a bundled JSON city file into that table, builds the row lists off the main
 * thread and then installs ListAdapter on the main thread. Alongside this it asks for location
 * permission and runs a one-shot AMap fix; locateProcess carries the fix's state into the locating
 * row. Every pick goes through insertCity and is posted to mHandler, which returns the city as
 * extras of a result Intent with code 10 and finishes.
 */
package com.qd.beatxp.pedometer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.location.Address;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.qd.beatxp.pedometer.customview.CustomAutoQuitDialog;
import com.qd.beatxp.pedometer.customview.CustomCardProgressDialog;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.qd.beatxp.pedometer.weather.CityInfo;
import com.qd.beatxp.pedometer.weather.SwitchCityLetterListView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yc.pedometer.log.LogWeather;
import com.yc.pedometer.utils.GPSUtils;
import com.yc.pedometer.utils.NetworkUtils;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.StringUtil;
import com.yc.pedometer.utils.UtePermissionsUtils;
import com.seltavan.beatxp.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Serves as its own location listener, scroll listener for the city list and click listener for
 * the back button.
 */
@SuppressLint("HandlerLeak")
public class ActivitySwitchCity extends BaseActivity implements AMapLocationListener, AbsListView.OnScrollListener, View.OnClickListener {
    private Context mContext;

    private ListView personList;
    private SwitchCityLetterListView letterListView;
    /**
     * Maps each index label (an uppercase letter, "#" or a header label from getAlpha) to the list
     * row where that label starts; the ListAdapter constructor rebuilds it and the letter bar
     * reads it.
     */
    private HashMap<String, Integer> alphaIndexer;
    /**
     * Sized to the adapter's list, with a label only at rows where the label changes and null
     * everywhere else.
     */
    private String[] sections;
    /**
     * Large popup letter, attached as its own window by initOverlay and hidden again by
     * overlayThread.
     */
    private TextView overlay;
    private OverlayThread overlayThread;
    /**
     * Set in initOverlay; onScroll updates the overlay only once this is true.
     */
    private boolean mReady;
    private BaseAdapter adapter;
    /**
     * Backing list of the main ListView: four header placeholders at positions 0 to 3, then the
     * table's cities, so a ListView position indexes straight into it.
     */
    private ArrayList<CityInfo> allCity_lists;
    private ArrayList<CityInfo> city_lists;
    /**
     * Popular cities filled by hotCityInit; the popular grid's click handler reads it by grid
     * position.
     */
    private ArrayList<CityInfo> city_hot;

    private EditText sh;
    private ListView resultList;
    private TextView tv_noresult;
    /**
     * Current search hits, replaced on each non-empty query and handed to resultListAdapter, so a
     * click position matches the row shown.
     */
    private ArrayList<CityInfo> city_result;
    private ResultListAdapter resultListAdapter;
    /**
     * Recent cities loaded in onPostExecute; the recent grid's adapter and click handler both use
     * this same list.
     */
    private ArrayList<CityInfo> city_history;
    /**
     * Lets onLocationChanged act once per request: the first callback clears it, and a retry sets
     * it again before calling initLoc.
     */
    private boolean isNeedFresh;
    /**
     * Coordinates and names from the last successful fix, used to build the CityInfo when the
     * locating row is tapped.
     */
    private double longitude;
    private double latitude;
    private String currentCity;
    private String currentDistrict;
    private int locateProcess = 1;//1:查找中 2:成功 3:失败
    private CustomCardProgressDialog.Builder mCustomCardProgressDialog;
    /**
     * what-codes for mHandler: a picked list city versus the located position.
     */
    private final int CONFIRM_ADDRESS_MSG = 1;
    private final int CONFIRM_LOCATION_MSG = 2;
    /**
     * isLanguageCn picks the Chinese or English table and raw file; isLocationChina is derived
     * from the fix and sent as the language flag for a located pick.
     */
    private boolean isLanguageCn = true, isLocationChina = true;
    /**
     * Filled from reverse geocoding, or set to "CN" when the fix is judged to be in China and no
     * code was found.
     */
    private String isLocationCountryCode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_city);

        mContext = getApplicationContext();
        //是否系统中文
        String language = Locale.getDefault().toString();
        // The final contains("zh") test matches every Chinese locale string, for example "zh_SG",
        // so any such locale selects the Chinese tables.
        if (language.contains("zh_CN") || language.contains("zh_TW") || language.contains("zh_MO")
                || language.contains("zh_HK") || language.contains("zh")) {
            isLanguageCn = true;
        } else {
            isLanguageCn = false;
        }


        // initView must run first, since it creates the lists, the letter bar and overlayThread
        // that initData's listeners and the loader task rely on.
        initView();
        initData();
    }


    private void initView() {
        ((ImageView) findViewById(R.id.back)).setOnClickListener(this);
        personList = (ListView) findViewById(R.id.list_view);
        //init city_item data
        allCity_lists = new ArrayList<>();
        city_hot = new ArrayList<>();
        city_result = new ArrayList<>();
        city_history = new ArrayList<>();
        resultList = (ListView) findViewById(R.id.search_result);
        sh = (EditText) findViewById(R.id.sh);
        tv_noresult = (TextView) findViewById(R.id.tv_noresult);

        // Switches between search mode and list mode on each edit; the search hits come from the
        // local city table for the current language.
        sh.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text hides the index bar and full list and runs a query on every
                // keystroke.
                if (s.toString() != null && !"".equals(s.toString())) {
                    city_result.clear();
                    letterListView.setVisibility(View.GONE);
                    personList.setVisibility(View.GONE);
                    // The query result replaces city_result; setResultsData receives that same
                    // list, which keeps the result click handler in step with the display.
                    city_result = UTESQLOperate.getInstance(mContext).getResultCityList(s.toString(), isLanguageCn);
                    // An empty result shows the no-result text instead of an empty list.
                    if (city_result.size() <= 0) {
                        tv_noresult.setVisibility(View.VISIBLE);
                        resultList.setVisibility(View.GONE);
                    } else {
                        tv_noresult.setVisibility(View.GONE);
                        resultList.setVisibility(View.VISIBLE);
                        resultListAdapter.setResultsData(city_result);
                    }
                } else {
                    // Clearing the box restores the index and the full list and hides both search
                    // views.
                    letterListView.setVisibility(View.VISIBLE);
                    personList.setVisibility(View.VISIBLE);
                    resultList.setVisibility(View.GONE);
                    tv_noresult.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        letterListView = (SwitchCityLetterListView) findViewById(R.id.MyLetterListView01);
        letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
        // Starts empty so a letter touched before the adapter exists finds no entry and is
        // ignored.
        alphaIndexer = new HashMap<String, Integer>();
        overlayThread = new OverlayThread();
        isNeedFresh = true;
    }

    private void initData() {

        personList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Positions 0 to 3 are header rows with their own tap handling inside them, so
                // only city rows at position 4 or later start a selection here.
                if (position >= 4) {
                    CityInfo cityInfo = allCity_lists.get(position);
                    sendCityInfoMessage(cityInfo);
                }
            }
        });
        // Starts in the searching state, so the locating row shows a spinner until a fix or
        // failure arrives.
        locateProcess = 1;
        // adapter is still null here, so the list stays empty until onPostExecute installs a
        // ListAdapter.
        personList.setAdapter(adapter);
        personList.setOnScrollListener(this);
        resultListAdapter = new ResultListAdapter(ActivitySwitchCity.this, city_result);
        resultList.setAdapter(resultListAdapter);
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                CityInfo cityInfo = city_result.get(position);
                sendCityInfoMessage(cityInfo);
            }
        });
        // Created before the loader starts, so the overlay exists by the time the list can scroll.
        initOverlay();

        // The task shows the progress dialog, loads data in the background and installs the list
        // adapter when done.
        new aysncTaskinitViewPage().execute(0);
        String[] permissions = UtePermissionsUtils.getInstance().locationPermissionsForeground();
        RxPermissions rxPermission = new RxPermissions(this);
        // RxPermissions emits true only when every requested permission is granted; on denial
        // locateProcess stays 1 and the locating row keeps its spinner.
        rxPermission.request(permissions).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    initLoc();
                }
            }
        });
    }

    /**
     * Runs on the loader thread after the table exists. Its header placeholders carry digit
     * strings as cityEn, which getAlpha turns into header labels for the index, and cityZh holds
     * the label shown while scrolling over them.
     */
    private void cityInit() {
        CityInfo currentCityInfo = new CityInfo("CN101010100", "0", getStringRe(R.string.positioning), "CN", "China", getStringRe(R.string.china), getStringRe(R.string.positioning), 39.904987, 116.40529);
        allCity_lists.add(currentCityInfo);
        CityInfo recentCityInfo = new CityInfo("CN101010100", "1", getStringRe(R.string.recent), "CN", "China", getStringRe(R.string.china), getStringRe(R.string.recent), 39.904987, 116.40529);
        allCity_lists.add(recentCityInfo);
        CityInfo hotCityInfo = new CityInfo("CN101010100", "2", getStringRe(R.string.popular), "CN", "China", getStringRe(R.string.china), getStringRe(R.string.popular), 39.904987, 116.40529);
        allCity_lists.add(hotCityInfo);
        CityInfo sortAllCityInfo = new CityInfo("CN101010100", "2", getStringRe(R.string.all), "CN", "China", getStringRe(R.string.china), getStringRe(R.string.all), 39.904987, 116.40529);
        allCity_lists.add(sortAllCityInfo);
        if (isLanguageCn) {
            city_lists = UTESQLOperate.getInstance(mContext).getCityListZh();
        } else {
            city_lists = UTESQLOperate.getInstance(mContext).getCityListEn();
        }
        // Cities follow the four headers, so the first city is at position 4, the value
        // getItemViewType and the click handler test for.
        allCity_lists.addAll(city_lists);
    }


    /**
     * Fills city_hot with fixed entries: nine Chinese cities when the language is Chinese,
     * otherwise six cities elsewhere, each with id, names, country and coordinates. Called once
     * per loader run from doInBackground.
     */
    public void hotCityInit() {
        if (isLanguageCn) {
            CityInfo hotcity0 = new CityInfo("CN101010100", "beijing", getStringRe(R.string.beijing), "CN", "China", getStringRe(R.string.china), getStringRe(R.string.beijing), 39.904987, 116.40529);
            city_hot.add(hotcity0);
            CityInfo hotcity1 = new CityInfo("CN101020100", "shanghai", getStringRe(R.string.shanghai), "CN", "China", getStringRe(R.string.china), getStringRe(R.string.shanghai), 31.231707, 121.47264);
            city_hot.add(hotcity1);
            CityInfo hotcity2 = new CityInfo("CN101280601", "shenzhen", getStringRe(R.string.shenzhen), "CN", "China", getStringRe(R.string.china), getStringRe(R.string.shenzhen), 22.547, 114.085945);
            city_hot.add(hotcity2);
            CityInfo hotcity3 = new CityInfo("CN101280101", "guangzhou", getStringRe(R.string.guangzhou), "CN", "China", getStringRe(R.string.china), getStringRe(R.string.guangzhou), 23.125177, 113.28064);
            city_hot.add(hotcity3);
            CityInfo hotcity4 = new CityInfo("CN101270101", "chengdu", getStringRe(R.string.chengdu), "CN", "China", getStringRe(R.string.china), getStringRe(R.string.chengdu), 30.659462, 104.065735);
            city_hot.add(hotcity4);
            CityInfo hotcity5 = new CityInfo("CN101210101", "hangzhou", getStringRe(R.string.hangzhou), "CN", "China", getStringRe(R.string.china), getStringRe(R.string.hangzhou), 30.287458, 120.15358);
            city_hot.add(hotcity5);
            CityInfo hotcity6 = new CityInfo("CN101180101", "zhengzhou", getStringRe(R.string.zhengzhou), "CN", "China", getStringRe(R.string.china), getStringRe(R.string.zhengzhou), 34.757977, 113.66541);
            city_hot.add(hotcity6);
            CityInfo hotcity7 = new CityInfo("CN101190101", "nanjing", getStringRe(R.string.nanjing), "CN", "nanjing", getStringRe(R.string.china), getStringRe(R.string.nanjing), 32.041546, 118.76741);
            city_hot.add(hotcity7);
            CityInfo hotcity8 = new CityInfo("CN101110101", "xian", getStringRe(R.string.xian), "CN", "China", getStringRe(R.string.china), getStringRe(R.string.xian), 34.26316, 108.94802);
            city_hot.add(hotcity8);
        } else {
            CityInfo hotcity0 = new CityInfo("US3290117", "New York", "New York", "US", "United States", "United States", "New York", 40.8, -73.899994);
            city_hot.add(hotcity0);
            CityInfo hotcity1 = new CityInfo("JP1850147", "Tokyo", "Tokyo", "JP", "Japan", "Japan", "Tokyo", 35.6895, 139.69171);
            city_hot.add(hotcity1);
            CityInfo hotcity2 = new CityInfo("FR2988507", "Paris", "Paris", "FR", "France", "France", "Paris", 48.85341, 2.3488);
            city_hot.add(hotcity2);
            CityInfo hotcity3 = new CityInfo("KR1835848", "Seoul", "Seoul", "KR", "South Korea", "South Korea", "Seoul", 37.56826, 126.97783);
            city_hot.add(hotcity3);
            CityInfo hotcity4 = new CityInfo("IN1275339", "Mumbai", "Mumbai", "IN", "India", "India", "Mumbai", 19.01441, 72.84794);
            city_hot.add(hotcity4);
            CityInfo hotcity5 = new CityInfo("ES3128760", "Barcelona", "Barcelona", "ES", "Spain", "Spain", "Barcelona", 41.38879, 2.15899);
            city_hot.add(hotcity5);
        }
    }

    /**
     * Builds the city data off the main thread. onPreExecute opens the loading dialog,
     * doInBackground imports and assembles the lists while publishing a percentage, and
     * onPostExecute installs the adapter and closes the dialog.
     */
    private class aysncTaskinitViewPage extends AsyncTask<Integer, Integer, Boolean> {

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // The dialog builder is null once dismissProgressDialog has run, so late updates are
            // dropped.
            if (mCustomCardProgressDialog != null) {
                mCustomCardProgressDialog.setSchedule(values[0]);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            startProgressDialog();
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            long startTime = System.currentTimeMillis();
            // The JSON import runs only when the table for the current language does not exist
            // yet.
            boolean result = UTESQLOperate.getInstance(mContext).isCityTableExist(isLanguageCn);
            if (!result) {
                try {
                    int rawId;
                    if (isLanguageCn) {
                        // The raw file matches the table chosen by isLanguageCn.
                        rawId = R.raw.citycode_charge_zh_20181213;
                    } else {
                        rawId = R.raw.citycode_charge_en_20180821;
                    }

                    InputStream inputStream = mContext.getResources().openRawResource(rawId);// 读取文件
                    String json = readTextFromSDcard(inputStream);
                    JSONObject root = new JSONObject(json);
                    // Expects a top-level object whose "ret" array holds one object per city; each
                    // key is optional and falls back to an empty string or 0.
                    JSONArray retList = root.getJSONArray("ret");
                    LogWeather.i("getCityCode", "cityArray.length() =" + retList.length());
                    int length = retList.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject cityObject = retList.getJSONObject(i);
                        String cityId = "", cityEn = "", cityZh = "", countryCode = "", countryEn = "", countryZh = "", leaderZh = "";
                        double gpsLat = 0, gpsLon = 0;
                        if (cityObject.has("id")) {
                            cityId = cityObject.getString("id");
                        }
                        if (cityObject.has("cityEn")) {
                            cityEn = cityObject.getString("cityEn");
                        }
                        if (cityObject.has("cityZh")) {
                            cityZh = cityObject.getString("cityZh");
                        }
                        if (cityObject.has("countryCode")) {
                            countryCode = cityObject.getString("countryCode");
                        }
                        if (cityObject.has("countryEn")) {
                            countryEn = cityObject.getString("countryEn");
                        }
                        if (cityObject.has("countryZh")) {
                            countryZh = cityObject.getString("countryZh");
                        }
                        if (cityObject.has("leaderZh")) {
                            leaderZh = cityObject.getString("leaderZh");
                        }

                        if (cityObject.has("lat")) {
                            gpsLat = cityObject.getDouble("lat");
                        }
                        if (cityObject.has("lon")) {
                            gpsLon = cityObject.getDouble("lon");
                        }

                        // Each city is written as soon as it is parsed, in file order.
                        UTESQLOperate.getInstance(mContext).saveAllCityTable(isLanguageCn, cityId, cityEn, cityZh, countryCode, countryEn, countryZh, leaderZh, gpsLat, gpsLon);
                        // Integer percentage after each row: with 200 rows, row i=0 gives 100/200
                        // = 0, i=1 gives 1 and the last gives 100. An empty array never enters the
                        // loop, so no division by zero occurs.
                        publishProgress((i + 1) * 100 / length);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogWeather.i("getCityCode", " 33Exception =" + e);
                }
                result = true;
            }
            long endTime = System.currentTimeMillis();
            long dTime = endTime - startTime;
            LogWeather.i("getCityCode", " 耗时" + dTime + " 豪秒,result =" + result);
            // Both builders append to the lists created in initView and must run after the table
            // exists.
            cityInit();
            hotCityInit();
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            LogWeather.i("getCityCode", " result =" + result);
            // doInBackground returns true on both of its paths, so this branch runs whenever the
            // task completes.
            if (result) {//初始化成功
                // 集合数据构造
                city_history = UTESQLOperate.getInstance(mContext).hisCityInit();
                // 设置显示内容
                setAdapter(allCity_lists, city_hot, city_history);
            }
            // Closed after the adapter is set, whether or not the data loaded.
            dismissProgressDialog();
        }

    }

    /**
     * Creates a fresh ListAdapter, whose constructor also rebuilds alphaIndexer and sections from
     * the full list, and attaches it to the main list.
     */
    private void setAdapter(List<CityInfo> allCity_lists, List<CityInfo> hotCitys,
                            List<CityInfo> hisCity) {
        adapter = new ListAdapter(this, allCity_lists, hotCitys, hisCity);
        personList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Adapter for the search hits; each row shows leaderZh and cityZh joined by a dash, so a hit
     * with leaderZh "A" and cityZh "B" reads "A-B".
     */
    private class ResultListAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private ArrayList<CityInfo> results = new ArrayList<>();

        public ResultListAdapter(Context context, ArrayList<CityInfo> results) {
            inflater = LayoutInflater.from(context);
            this.results = results;
        }

        @Override
        public int getCount() {
            return results.size();
        }

        /**
         * Swaps in the new list reference and redraws; the outer resultListAdapter field is this
         * same instance.
         */
        public void setResultsData(ArrayList<CityInfo> results) {
            this.results = results;
            resultListAdapter.notifyDataSetChanged();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the CityInfo; callers read city_result directly instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Reuses a recycled row and its holder when given one, and inflates only for new rows.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.switch_city_list_item, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.name.setText(results.get(position).getLeaderZh() + "-" + results.get(position).getCityZh());

            return convertView;
        }

        class ViewHolder {
            TextView name;
        }
    }

    /**
     * Jumps the main list to the first row of a touched letter and flashes that letter in the
     * overlay.
     */
    private class LetterListViewListener implements SwitchCityLetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(final String s) {
            // Clearing isScroll makes onScroll return early until the user drags or flings again,
            // so the jump does not overwrite the touched letter.
            isScroll = false;
            // Letters with no cities in the list have no entry and do nothing.
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                personList.setSelection(position);
                overlay.setText(s);
                overlay.setVisibility(View.VISIBLE);
                // Restarting the timer keeps the overlay up: touching A and then B within a second
                // hides it one second after B.
                mHandler.removeCallbacks(overlayThread);
                mHandler.postDelayed(overlayThread, 1000);
            }
        }

    }

    /**
     * Posted on mHandler, so it runs on the main thread rather than starting a thread; it hides
     * the overlay.
     */
    private class OverlayThread implements Runnable {
        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }
    }

    /**
     * Grid adapter for the recent cities. Both branches of its language test display getCityZh,
     * and every call inflates a new cell without reuse.
     */
    class HitCityAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        private List<CityInfo> hotCitys;

        public HitCityAdapter(Context context, List<CityInfo> hotCitys) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.hotCitys = hotCitys;
        }

        @Override
        public int getCount() {
            return hotCitys.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = inflater.inflate(R.layout.switch_city_item_city, null);
            TextView cityName = (TextView) view.findViewById(R.id.city);
            if (SPUtil.getInstance().getAppBandLanguageType() == 1 || Locale.getDefault().getLanguage().contains("zh")) {
                cityName.setText(hotCitys.get(position).getCityZh());
            } else {
                cityName.setText(hotCitys.get(position).getCityZh());
            }
            return view;
        }

    }

    /**
     * Grid adapter for the popular cities; each call inflates a new cell.
     */
    class HotCityAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        private List<CityInfo> hotCitys;

        public HotCityAdapter(Context context, List<CityInfo> hotCitys) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.hotCitys = hotCitys;
        }

        @Override
        public int getCount() {
            return hotCitys.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = inflater.inflate(R.layout.switch_city_item_city, null);
            TextView cityName = (TextView) view.findViewById(R.id.city);
            // A band language type of 0 follows the app setting or the system language. Type 1
            // forces the Chinese name, and any other value forces the English name.
            if (SPUtil.getInstance().getBandLanguageType() == 0) {
                if (SPUtil.getInstance().getAppBandLanguageType() == 1 || Locale.getDefault().getLanguage().contains("zh")) {
                    cityName.setText(hotCitys.get(position).getCityZh());
                } else {
                    cityName.setText(hotCitys.get(position).getCityEn());
                }
            } else if (SPUtil.getInstance().getBandLanguageType() == 1) {
                cityName.setText(hotCitys.get(position).getCityZh());
            } else {
                cityName.setText(hotCitys.get(position).getCityEn());
            }
            return view;
        }
    }

    /**
     * Main list adapter with four header types at positions 0 to 3 and one city-row type for the
     * rest. Its constructor rebuilds the activity's index data as a side effect.
     */
    public class ListAdapter extends BaseAdapter {
        /**
         * Four header types (0 to 3) plus the city row type 4, matching getItemViewType.
         */
        final int VIEW_TYPE = 5;
        private List<CityInfo> list;
        private List<CityInfo> hotList;
        private List<CityInfo> hisCity;
        private LayoutInflater inflater;
        private Context context;

        public ListAdapter(Context context, List<CityInfo> list, List<CityInfo> hotCitys, List<CityInfo> hisCity) {
            this.inflater = LayoutInflater.from(context);
            this.list = list;
            this.context = context;
            this.hotList = hotCitys;
            this.hisCity = hisCity;
            // Records where each label starts. With rows 4 "Aba", 5 "Anqing", 6 "Baoding", it maps
            // "A" to 4 and "B" to 6. A label that returns after a different one is remapped to its
            // later start.
            alphaIndexer = new HashMap<String, Integer>();
            sections = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                String currentStr = getAlpha(list.get(i).getCityEn());
                // Row 0 is compared with a single space, so it opens the first section.
                String previewStr = (i - 1) >= 0 ? getAlpha(list.get(i - 1).getCityEn()) : " ";
                if (!previewStr.equals(currentStr)) {
                    String name = getAlpha(list.get(i).getCityEn());
                    alphaIndexer.put(name, i);
                    sections[i] = name;
                }
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Every city row shares type 4, so recycled city views never come from a header.
            if (position >= 4) {
                return 4;
            }
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            ViewHolder holder = null;
            int type = getItemViewType(position);
            // Header rows are inflated fresh on each call and not recycled; only the city rows in
            // the default branch reuse views.
            switch (type) {
                case 0:
                    view = inflater.inflate(R.layout.switch_city_frist_list_item, null);

                    TextView locateHint = (TextView) view.findViewById(R.id.locateHint);
                    final TextView lng_city = (TextView) view.findViewById(R.id.lng_city);
                    lng_city.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // A tap acts only with a network; otherwise a short dialog reports
                            // that the network is unavailable. In the searching state the text is
                            // hidden, so there is nothing to tap.
                            boolean isNetworkAvailable = NetworkUtils.getInstance(mContext).isNetworkAvailable();
                            if (isNetworkAvailable) {
                                if (locateProcess == 2) {
                                    // A located city has no id and no English name: the district
                                    // goes into cityZh and the city into leaderZh, with the fix's
                                    // coordinates and country code.
                                    CityInfo cityInfo = new CityInfo("", "",
                                            currentDistrict, isLocationCountryCode, "",
                                            "", currentCity, latitude,
                                            longitude);
                                    sendCityInfoMessageLocation(cityInfo);
                                } else if (locateProcess == 3) {//定位失败，点击重新定位
                                    // Back to searching, so the spinner shows while the new
                                    // request runs.
                                    locateProcess = 1;
                                    // Reassigning the adapter redraws the locating row with its
                                    // spinner before the new request starts.
                                    personList.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    isNeedFresh = true;
                                    initLoc();
                                    // Cleared after initLoc is called; the fix arrives later
                                    // through onLocationChanged, which refills them.
                                    currentCity = "";
                                    currentDistrict = "";
                                }
                            } else {//网络不可用
                                showAlphaDismissDialog(2);
                            }
                        }
                    });
                    ProgressBar locateBar = (ProgressBar) view.findViewById(R.id.pbLocate);
                    // The three locateProcess states set the hint, the spinner and the tap text:
                    // searching, located (shows the place) or failed (offers to reselect).
                    if (locateProcess == 1) {
                        locateHint.setText(getStringRe(R.string.being_positioned));
                        lng_city.setVisibility(View.GONE);
                        locateBar.setVisibility(View.VISIBLE);
                    } else if (locateProcess == 2) {
                        locateHint.setText(getStringRe(R.string.current_location));
                        lng_city.setVisibility(View.VISIBLE);
                        // The district is preferred and the city is the fallback when the fix had
                        // no district.
                        if (currentDistrict != null && !currentDistrict.equals("")) {
                            lng_city.setText(currentDistrict);
                        } else {
                            lng_city.setText(currentCity);
                        }
                        locateBar.setVisibility(View.GONE);
                    } else if (locateProcess == 3) {
                        locateHint.setText(getStringRe(R.string.please_select));
                        lng_city.setVisibility(View.VISIBLE);
                        lng_city.setText(getStringRe(R.string.reselect));
                        locateBar.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    view = inflater.inflate(R.layout.switch_city_recent_city, null);
                    GridView recentCity = (GridView) view.findViewById(R.id.recent_city);
                    // hisCity is the city_history list passed in from onPostExecute, so the click
                    // handler's position indexes the same list the grid shows.
                    recentCity.setAdapter(new HitCityAdapter(context, hisCity));
                    recentCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            CityInfo cityInfo = city_history.get(position);
                            sendCityInfoMessage(cityInfo);
                        }
                    });
                    TextView recentHint = (TextView) view.findViewById(R.id.recentHint);
                    recentHint.setText(getStringRe(R.string.recently_city));
                    break;
                case 2:
                    view = inflater.inflate(R.layout.switch_city_recent_city, null);
                    GridView hotCity = (GridView) view.findViewById(R.id.recent_city);
                    hotCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            // The grid shows hotList, which is city_hot, so grid positions index
                            // city_hot directly.
                            CityInfo cityInfo = city_hot.get(position);
                            sendCityInfoMessage(cityInfo);
                        }
                    });

                    hotCity.setAdapter(new HotCityAdapter(context, hotList));
                    TextView hotHint = (TextView) view.findViewById(R.id.recentHint);
                    hotHint.setText(getStringRe(R.string.hot_city));

                    break;
                case 3:
                    //全部城市的标题项
                    view = inflater.inflate(R.layout.switch_city_total_item, null);
                    break;
                default:
                    // Only city rows reuse a recycled view and its holder; type separation keeps
                    // header views out of this branch.
                    if (view == null) {
                        view = inflater.inflate(R.layout.switch_city_list_item, null);
                        holder = new ViewHolder();
                        holder.alpha = (TextView) view.findViewById(R.id.alpha);
                        holder.name = (TextView) view.findViewById(R.id.name);
                        view.setTag(holder);
                    } else {
                        holder = (ViewHolder) view.getTag();
                    }
                    // Shows the city name and, above it, the letter heading for the row.
                    if (position >= 1) {
                        holder.name.setText(list.get(position).getCityZh());
                        String currentStr = getAlpha(list.get(position).getCityEn());
                        String previewStr = getAlpha(list.get(position - 1).getCityEn());
                        // The heading appears only on the first row of a letter. If row 10 is
                        // "Baoding" after an "A" city, it shows "B"; row 11 "Beijing" then hides
                        // it.
                        if (!previewStr.equals(currentStr)) {
                            holder.alpha.setVisibility(View.VISIBLE);
                            holder.alpha.setText(currentStr);
                        } else {
                            holder.alpha.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
            return view;
        }

        private class ViewHolder {
            TextView name;
            TextView alpha;
        }

    }


    /**
     * Adds the overlay as a separate translucent window that is neither focusable nor touchable,
     * so touches still reach the list. Errors are printed and the overlay is left unattached.
     */
    private void initOverlay() {
        try {
            mReady = true;
            overlay = (TextView) LayoutInflater.from(this).inflate(R.layout.switch_city_overlay, null);
            overlay.setVisibility(View.INVISIBLE);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
            WindowManager windowManager = (WindowManager) this
                    .getSystemService(Context.WINDOW_SERVICE);
            windowManager.addView(overlay, lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the index label for a name. Null or blank gives "#", and a leading ASCII letter
     * gives it in upper case: " beijing" gives "B". The exact strings "0" to "3" give header
     * labels, and anything else, such as "1st", gives "#".
     */
    private String getAlpha(String str) {
        if (str == null) {
            return "#";
        }

        if (str.trim().length() == 0) {
            return "#";
        }

        // Only the first character of the trimmed text decides the letter case.
        char c = str.trim().substring(0, 1).charAt(0);
        // 正则表达式，判断首字母是否是英文字母
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        if (pattern.matcher(c + "").matches()) {
            return (c + "").toUpperCase();
        } else if (str.equals("0")) {
            return getStringRe(R.string.positioning);
        } else if (str.equals("1")) {
            return getStringRe(R.string.recent);
        } else if (str.equals("2")) {
            return getStringRe(R.string.popular);
        } else if (str.equals("3")) {
            return getStringRe(R.string.all_city);
        } else {
            return "#";
        }

    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Set by a user drag or fling and cleared only by the letter bar; while false, onScroll
     * ignores list movement.
     */
    private boolean isScroll = false;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The idle state does not clear the flag, so the overlay keeps tracking the list after a
        // fling settles.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            isScroll = true;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // The flag blocks updates caused by letter-bar jumps and layout passes.
        if (!isScroll) {
            return;
        }
        if (mReady) {
            String cityZh = allCity_lists.get(firstVisibleItem).getCityZh();
            String cityEn = allCity_lists.get(firstVisibleItem).getCityEn();
            String cityName = "";
            // City rows show the upper-cased first letter of cityEn: "nanjing" shows "N", and an
            // empty name shows nothing.
            if (firstVisibleItem >= 4) {
                if (!TextUtils.isEmpty(cityEn) && cityEn.length() > 0) {
                    cityName = cityEn.substring(0, 1).toUpperCase();
                } else {
                    cityName = "";
                }
            } else {
                // Header rows show their label, which cityInit stored in cityZh.
                cityName = cityZh;
            }
            overlay.setText(cityName);
            overlay.setVisibility(View.VISIBLE);
            // Each scroll step restarts the one-second hide timer, so the overlay stays up while
            // scrolling continues.
            mHandler.removeCallbacks(overlayThread);
            mHandler.postDelayed(overlayThread, 1000);
        }
    }

    // 定位
    private AMapLocationClient mlocationClient = null;
    /**
     * Options for a single high-accuracy fix, rebuilt by each initLoc call.
     */
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Creates a new client on each call and starts a single high-accuracy fix that reports to
     * onLocationChanged. It is called after permission is granted and on each retry from the
     * locating row.
     */
    private void initLoc() {
        LogWeather.i("GX 配置定位信息");
        try {
            //声明AMapLocationClient类对象
            mlocationClient = new AMapLocationClient(mContext);
            // Logs and stops if no client was created.
            if (null == mlocationClient) {
                LogWeather.i("AMapLocationClient Null");
                return;
            }
            // 初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            // 设置定位监听
            mlocationClient.setLocationListener(this);
            // 设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置只定位一次
            mLocationOption.setOnceLocation(true);
            // 给定位客户端对象设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 启动定位
            LogWeather.i("GX 启动定位");
            // Any exception during setup or start is printed, and locateProcess keeps its current
            // value.
            mlocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 定位回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only the first callback after isNeedFresh was set is handled; later ones are ignored
        // until a retry.
        if (!isNeedFresh) {
            return;
        }
        isNeedFresh = false;
        // An error code of 0 means the fix succeeded; a null location or any other code counts as
        // a failure.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            longitude = aMapLocation.getLongitude();//获取经度
            latitude = aMapLocation.getLatitude();//获取纬度
            String country = aMapLocation.getCountry();
            currentCity = aMapLocation.getCity();
            currentDistrict = aMapLocation.getDistrict();
            LogWeather.i("GX country1 =" + country + ",city = " + currentCity + ",district =" + currentDistrict);
            Address address = null;
            // A named country decides isLocationChina directly. It matches the localized China
            // string or three spellings of "china", so "France" gives false.
            if (!TextUtils.isEmpty(country)) {
                if (country.contains(StringUtil.getInstance().getStringResources(R.string.china)) || country.equals("china") || country.equals("China") || country.equals("CHINA")) {
                    isLocationChina = true;
                } else {
                    isLocationChina = false;
                }
            } else {
                // With no country name, the country code comes from reverse geocoding, and a
                // failure there is only logged.
                try {
                    address = GPSUtils.getInstance().getAddress(mContext, aMapLocation, Locale.getDefault());
                } catch (Exception e) {
                    LogWeather.i("AMapLocation onLocationChanged Exception =" + e);
                }
                if (address != null) {
                    isLocationCountryCode = address.getCountryCode();
                }
                if (!TextUtils.isEmpty(isLocationCountryCode)) {
                    if (isLocationCountryCode.equals("CN")) {
                        isLocationChina = true;
                    } else {
                        isLocationChina = false;
                    }
                }
            }
            // A fix judged to be in China with no code found gets "CN"; other fixes keep an empty
            // or earlier code.
            if (TextUtils.isEmpty(isLocationCountryCode)) {
                if (isLocationChina) {
                    isLocationCountryCode = "CN";
                }
            }
            LogWeather.i("GX isLocationChina =" + isLocationChina + ",isLocationCountryCode = " + isLocationCountryCode);
            // Marks success and re-sets the adapter so the locating row is rebuilt with the place
            // name; adapter may still be null if the loader has not finished.
            locateProcess = 2;
            personList.setAdapter(adapter);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {//定位失败
            // Failure shows the reselect prompt, and tapping it triggers a new request.
            locateProcess = 3;
            personList.setAdapter(adapter);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Looks up the string through StringUtil for every label shown here.
     */
    private String getStringRe(int resId) {
        String string = StringUtil.getInstance().getStringResources(resId);
        return string;
    }

    /**
     * Reads the whole stream line by line, adding "\n" after each line, and decodes with the
     * platform default charset.
     */
    private static String readTextFromSDcard(InputStream is) throws Exception {
        InputStreamReader reader = new InputStreamReader(is);
        BufferedReader bufferedReader = new BufferedReader(reader);
        StringBuffer buffer = new StringBuffer("");
        String str;
        while ((str = bufferedReader.readLine()) != null) {
            buffer.append(str);
            buffer.append("\n");
        }
        return buffer.toString();
    }

    /**
     * The null check keeps a second dialog from opening while one is showing; the dialog is set to
     * the loading message after it opens.
     */
    private void startProgressDialog() {
        if (mCustomCardProgressDialog == null) {
            mCustomCardProgressDialog = new CustomCardProgressDialog.Builder(this);
            mCustomCardProgressDialog.create().show();
            mCustomCardProgressDialog.setMessage(StringUtil.getInstance().getStringResources(R.string.Loading));
        }
    }


    /**
     * Nulling the builder lets onProgressUpdate skip late updates and lets a later
     * startProgressDialog open a new dialog.
     */
    private void dismissProgressDialog() {
        if (mCustomCardProgressDialog != null) {
            mCustomCardProgressDialog.dismissDialog();
            mCustomCardProgressDialog = null;
        }
    }


    /**
     * Removes a pending hide of the overlay so it does not run after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null && overlayThread != null) {
            mHandler.removeCallbacks(overlayThread);
        }

    }

    /**
     * Shows a dialog; only type 2 sets a message, and that message says the network is
     * unavailable.
     */
    private void showAlphaDismissDialog(int type) {
        CustomAutoQuitDialog.Builder mCustomAutoQuitDialog = new CustomAutoQuitDialog.Builder(this);
        mCustomAutoQuitDialog.create().show();
        if (type == 2) {//网络
            mCustomAutoQuitDialog.setMessage(StringUtil.getInstance().getStringResources(R.string.network_disable));
        }
    }


    /**
     * Stores the picked city through insertCity, then posts it to mHandler, which returns it as
     * the activity result.
     */
    private void sendCityInfoMessage(CityInfo cityInfo) {
        UTESQLOperate.getInstance(mContext).insertCity(cityInfo);
        Message msg = new Message();
        msg.what = CONFIRM_ADDRESS_MSG;
        msg.obj = cityInfo;
        mHandler.sendMessage(msg);
    }

    /**
     * Same as sendCityInfoMessage but tagged as a located pick, so the handler sends
     * isLocationChina as the language flag.
     */
    private void sendCityInfoMessageLocation(CityInfo cityInfo) {
        UTESQLOperate.getInstance(mContext).insertCity(cityInfo);
        Message msg = new Message();
        msg.what = CONFIRM_LOCATION_MSG;
        msg.obj = cityInfo;
        mHandler.sendMessage(msg);
    }

    /**
     * Created with the activity on the main thread, so results are set and finish is called there.
     * Both cases put the same city extras in the Intent; only the language flag differs.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CONFIRM_ADDRESS_MSG:
                    CityInfo cityInfo = (CityInfo) msg.obj;
                    Intent intent = new Intent();
                    intent.putExtra("CityIdKey", cityInfo.getCityId());
                    intent.putExtra("selectCityKey", cityInfo.getCityZh());
                    intent.putExtra("leaderCityKey", cityInfo.getLeaderZh());
                    intent.putExtra("longitudeKey", cityInfo.getGpsLon());
                    intent.putExtra("latitudeKey", cityInfo.getGpsLat());
                    intent.putExtra("isLanguageCnKey", isLanguageCn);
                    intent.putExtra("CountryCodeKey", cityInfo.getCountryCode());
                    // Result code 10 with the city's id, names, coordinates, language flag and
                    // country code as extras.
                    ActivitySwitchCity.this.setResult(10, intent);
                    ActivitySwitchCity.this.finish();
                    break;
                case CONFIRM_LOCATION_MSG:
                    cityInfo = (CityInfo) msg.obj;
                    intent = new Intent();
                    // Same extras as for a list pick except the language flag, which reflects
                    // where the fix was rather than the app language.
                    intent.putExtra("CityIdKey", cityInfo.getCityId());
                    intent.putExtra("selectCityKey", cityInfo.getCityZh());
                    intent.putExtra("leaderCityKey", cityInfo.getLeaderZh());
                    intent.putExtra("longitudeKey", cityInfo.getGpsLon());
                    intent.putExtra("latitudeKey", cityInfo.getGpsLat());
                    //重新定位，是当地语系
                    intent.putExtra("isLanguageCnKey", isLocationChina);
                    intent.putExtra("CountryCodeKey", cityInfo.getCountryCode());
                    ActivitySwitchCity.this.setResult(10, intent);
                    ActivitySwitchCity.this.finish();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Orders cities by the upper-cased first letter of cityEn alone, so two cities with the same
     * letter compare as equal.
     */
    private Comparator comparator = new Comparator<CityInfo>() {

        @Override
        public int compare(CityInfo lhs, CityInfo rhs) {
            String pinyin1 = lhs.getCityEn();
            String pinyin2 = rhs.getCityEn();
            pinyin1 = pinyin1.substring(0, 1).toUpperCase();
            pinyin2 = pinyin2.substring(0, 1).toUpperCase();
            int lastCompare = pinyin1.compareTo(pinyin2);
            if (lastCompare == 0) {
                return pinyin1.compareTo(pinyin2);
            } else {
                return lastCompare;
            }

        }
    };
}
