/*
 * Shows a checklist of apps and lets the user choose which ones remind. The list is loaded on a
 * background thread through TaskInfoProvider, copied into usertaskinfos and shown through
 * TaskListAdapter. Each row tap flips the item's checked flag and its CheckBox, and updates the
 * database through UTESQLOperate: checking saves the app name and package, and unchecking deletes
 * by package name. The back image closes the screen.
 */
package com.qd.beatxp.pedometer.remind;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.qd.beatxp.pedometer.BaseActivity;
import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.log.LogPush;
import com.yc.pedometer.utils.StringUtil;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

public class AppManagerActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = "FA";
    private Context mContext;
    private ListView listview_user;
    private ImageView back;
    private LinearLayout ll_loading;
    private TaskListAdapter usertaskAdapter;
    /**
     * Set only in onPostExecute, so it stays null until loading ends. The adapter holds this same
     * list, so a flag changed on one of its items shows the next time that row is bound.
     */
    private List<TaskInfo> usertaskinfos;
    private UTESQLOperate mySQLOperate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_manager);
        mContext = getApplicationContext();
        back = (ImageView) this.findViewById(R.id.back);
        back.setOnClickListener(this);

        listview_user = (ListView) this.findViewById(R.id.lv_usertask);
        ll_loading = (LinearLayout) this.findViewById(R.id.ll_loading);
        // Loading starts here and finishes later on the main thread. The list has no adapter until
        // then, so there are no rows to tap before the data arrives.
        fillData();
        // Taps need the rows that onPostExecute installs, so this is assigned before any click
        // handler can use it.
        mySQLOperate = UTESQLOperate.getInstance(mContext);
        listview_user.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TaskInfo task = (TaskInfo) listview_user.getItemAtPosition(position);

                String appName = task.getAppname();
                String packageName = task.getPackname();
                // The tapped view is the row that getView bound for this position, so its CheckBox
                // is updated directly instead of rebinding the list.
                CheckBox cb = view.findViewById(R.id.item_cb);
                // A checked item toggles off and its stored reminder is removed by package name.
                // An unchecked item toggles on only when it has a package name.
                if (task.isIschecked()) {
                    task.setIschecked(false);
                    cb.setChecked(false);

                    mySQLOperate.deleteAppInfo(packageName);
                } else {
                    // A null or empty package name stops here with a failure toast, leaving the
                    // flag, the CheckBox and the database unchanged.
                    if (packageName == null || packageName.equals("")) {
                        Toast.makeText(mContext, StringUtil.getInstance().getStringResources(R.string.add_app_fail), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    task.setIschecked(true);
                    cb.setChecked(true);

                    mySQLOperate.saveRemindAppInfo(appName, packageName);

                }
                LogPush.d(TAG, "appName =" + appName + ",packageName =" + packageName);

            }
        });
    }

    /**
     * onPreExecute shows the loading view before the work starts, and doInBackground calls
     * getTaskInfoList off the main thread. onPostExecute then hides the loading view and installs
     * a new adapter over the result.
     */
    private void fillData() {
        AsyncTask<Void, Void, List<TaskInfo>> task = new AsyncTask<Void, Void, List<TaskInfo>>() {
            protected void onPreExecute() {
                ll_loading.setVisibility(View.VISIBLE);
                super.onPreExecute();
            }

            protected void onPostExecute(List<TaskInfo> result) {
                super.onPostExecute(result);

                // A new list is built on every load and filled item by item from the result, so
                // the adapter never holds the provider's own list object.
                usertaskinfos = new ArrayList<TaskInfo>();

                LogPush.i(TAG, "size=" + result.size());
                for (TaskInfo info : result) {
                    usertaskinfos.add(info);
                }
                ll_loading.setVisibility(View.INVISIBLE);
                usertaskAdapter = new TaskListAdapter(usertaskinfos);
                listview_user.setAdapter(usertaskAdapter);
            }

            @Override
            protected List<TaskInfo> doInBackground(Void... params) {
                List<TaskInfo> result = TaskInfoProvider.getInstance().getTaskInfoList();
                return result;

            }
        };
        task.execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * A plain ListView adapter over the list it is given; item ids are just positions.
     */
    private class TaskListAdapter extends BaseAdapter {

        private List<TaskInfo> taskinfos;

        public TaskListAdapter(List<TaskInfo> taskinfos) {
            super();
            this.taskinfos = taskinfos;
        }



        @Override
        public int getCount() {
            return taskinfos.size();
        }

        @Override
        public Object getItem(int position) {
            return taskinfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and then reused, and the ViewHolder tag saves the three
            // findViewById lookups on each rebind.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.app_manager_item, null);
                holder = new ViewHolder();
                holder.icon = convertView.findViewById(R.id.iv_taskmanger_icon);
                holder.name = convertView.findViewById(R.id.tv_taskmanger_name);
                holder.cb =  convertView.findViewById(R.id.item_cb);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            TaskInfo info = taskinfos.get(position);

            // Set from the model every time, because a reused row keeps the checkbox state of the
            // item it showed before.
            holder.cb.setChecked(info.isIschecked());
            holder.icon.setImageDrawable(info.getIcon());
            holder.name.setText(info.getAppname());
            LogPush.d(TAG, "getAppname =" + info.getPackname());
            return convertView;
        }
    }

    /**
     * view holder class
     */
    static class ViewHolder {
        ImageView icon;
        TextView name;
        CheckBox cb;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
