package com.seltavan.beatxp.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.qd.beatxp.pedometer.keepalive.AliveJobService;
import com.qd.beatxp.pedometer.keepalive.JobSchedulerManager;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.ServiceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Job 20: the BLE service is started again after boot and by the periodic keep-alive job. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        DeviceTestSupport.freshSingletons(SPUtil.class, ServiceUtils.class, JobSchedulerManager.class);
        app = RuntimeEnvironment.getApplication();
    }

    private Intent nextStartedService() {
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void bootAndKeepAliveJobStartTheBleService() {
        SPUtil.getInstance().setExitRestartService(true);

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = nextStartedService();
        assertEquals("com.seltavan.beatxp.action.START_SERVICE", started.getAction());
        assertEquals(app.getPackageName(), started.getPackage());

        JobSchedulerManager.getJobSchedulerInstance(app).startJobScheduler();
        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().get(0);
        assertEquals(AliveJobService.class.getName(), job.getService().getClassName());
        assertTrue(job.isPeriodic());
        assertTrue(job.isRequireCharging());

        ServiceController<AliveJobService> run = Robolectric.buildService(AliveJobService.class).create();
        run.get().onStartJob(null);
        run.destroy();
        assertEquals("com.seltavan.beatxp.action.START_SERVICE", nextStartedService().getAction());
    }

    @Test
    public void nothingIsStartedWhenRestartIsOff() {
        SPUtil.getInstance().setExitRestartService(false);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        ServiceController<AliveJobService> job = Robolectric.buildService(AliveJobService.class).create();
        job.get().onStartJob(null);
        job.destroy();
        assertNull(nextStartedService());
    }

    @Test
    public void noSecondJobWhileTheServiceIsAlive() {
        ServiceController<AliveJobService> running = Robolectric.buildService(AliveJobService.class).create();
        JobSchedulerManager.getJobSchedulerInstance(app).startJobScheduler();
        running.destroy();
        assertTrue(((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().isEmpty());
    }
}
