package com.qd.beatxp.pedometer.keepalive;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.yc.pedometer.log.LogBgRun;
import com.yc.pedometer.utils.ServiceUtils;

/**
 * The periodic job JobSchedulerManager schedules: each run starts the BLE service again, so a
 * service the system stopped comes back (ServiceUtils does so only while the exit-restart setting
 * is on; starting a running service only repeats its start command).
 */
public class AliveJobService extends JobService {
    /**
     * volatile, so a check from another thread sees the latest value written by onCreate or
     * onDestroy.
     */
    private static volatile boolean alive = false;

    /** True while an instance of this service exists. */
    public static boolean isJobServiceAlive() {
        return alive;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        alive = true;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        LogBgRun.i("keepServiceLive", "AliveJobService onStartJob app alive=" + SystemUtils.isAPPALive(this));
        ServiceUtils.getInstance(getApplicationContext()).StartBleService();
        // false: all the work is done in this call, so the job counts as finished at once and
        // needs no jobFinished.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // false: nothing is rescheduled when the job is stopped early; the periodic schedule
        // brings the next run.
        return false;
    }

    @Override
    public void onDestroy() {
        alive = false;
        super.onDestroy();
    }
}
