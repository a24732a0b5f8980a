/*
 * Holds one lazily created instance that wraps the platform JobScheduler and uses it to run
 * AliveJobService as a periodic job. getJobSchedulerInstance must be called first, and the context
 * from that first call is kept in a static field, so contexts passed later are ignored.
 * startJobScheduler schedules the job under the fixed JOB_ID only when AliveJobService reports it
 * is not alive and the device runs API 21 or higher. stopJobScheduler cancels every job this app
 * has scheduled.
 */
package com.qd.beatxp.pedometer.keepalive;

import android.annotation.SuppressLint;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.yc.pedometer.log.LogBgRun;

/** 
 * 通过JobScheduler定期调度AliveJobService
 */  
public class JobSchedulerManager {

    private static JobSchedulerManager mJobManager = null;
    /** Job ID(必须)。*/
    private static final int JOB_ID = 1;
    private static Context mContext;
    /** Android 5.0+ 提供了JobScheduler，定期执行一些逻辑*/
    private JobScheduler mJobScheduler;

    //构造初始化JobSchedulerService
    @SuppressLint("WrongConstant")
    private JobSchedulerManager(Context context) {
        mContext = context;
        try {

            // A failed lookup is only logged, not thrown, and leaves mJobScheduler null.
            mJobScheduler = (JobScheduler) mContext.getSystemService("jobscheduler");  
            LogBgRun.i("keepServiceLive", "BBK mJobScheduler ="+mJobScheduler);
        } catch (Exception e) {
            LogBgRun.i("keepServiceLive", "BBK mJobScheduler-error ="+e);
        }
    }

    //获取JobSchedulerManager的实例
    public static final JobSchedulerManager getJobSchedulerInstance(Context context) {
        // Only the first caller's context is used; later calls return the same instance.
        if (mJobManager == null) {
            mJobManager = new JobSchedulerManager(context);
        }
        return mJobManager;
    }

    //5.0+ 系统开启AliveJobService的定时任务
    public void startJobScheduler() {

        LogBgRun.i("keepServiceLive", "LD.isJobServiceAlive()  ="+ AliveJobService.isJobServiceAlive() + ",isBelowLOLLIPOP() ="+ isBelowLOLLIPOP());

        //服务未存活、且系统大于LOLLIPOP才启动
        if (!AliveJobService.isJobServiceAlive() && !isBelowLOLLIPOP()) {
            //声明与JobService绑定的JobInfo
            JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, new ComponentName(mContext, AliveJobService.class));
            //设置调用间隔时间:3s一次
            builder.setPeriodic(3000);
            //是否充电的时候进行调用
            builder.setRequiresCharging(true);
            JobInfo info = builder.build();

            //这里启动一个定时任务
            int i = mJobScheduler.schedule(info);

            // i is the schedule result, JobScheduler.RESULT_SUCCESS or RESULT_FAILURE; scheduling
            // again with the same JOB_ID replaces the earlier job.
            LogBgRun.i("keepServiceLive", "mJobScheduler  ="+ mJobScheduler+",info ="+info+",LD执行结果="+i);
        }
    }

    //取消5.0+ 系统的所有定时任务
    public void stopJobScheduler() {

        // JobScheduler is missing before API 21, so nothing is cancelled there.
        if(isBelowLOLLIPOP()) {
            return;
        }
        mJobScheduler.cancelAll();

    }

    //判断系统版本是否低于21(Android 5.0+)
    private boolean isBelowLOLLIPOP() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }
  
}
