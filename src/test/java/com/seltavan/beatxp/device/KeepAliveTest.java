/*
 * Robolectric tests of how BluetoothLeService gets started and kept running. It can be started by
 * the boot receiver, by MainActivity, or by the periodic AliveJobService job that
 * JobSchedulerManager schedules. setUp calls FreshApp.reset and resets the service and job
 * singletons, so no start or job is left over from an earlier test. Started services are read
 * through nextStartedService, which removes each intent it returns. The BLE service is then built
 * and started by hand, as the system would. The exit-restart flag in SPUtil decides whether boot
 * and the job start anything.
 */
package com.seltavan.beatxp.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.qd.beatxp.pedometer.MainActivity;
import com.qd.beatxp.pedometer.keepalive.AliveJobService;
import com.qd.beatxp.pedometer.keepalive.JobSchedulerManager;
import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.qd.beatxp.pedometer.sdk.FreshApp;
import com.seltavan.beatxp.R;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.utils.SPUtil;
import com.yc.pedometer.utils.ServiceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The BLE service is started again after boot and by the periodic keep-alive job. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        FreshApp.reset();
        DeviceTestSupport.freshSingletons(ServiceUtils.class, JobSchedulerManager.class);
        app = RuntimeEnvironment.getApplication();
    }

    private Intent nextStartedService() {
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void afterABootTheBoundWatchIsConnected() throws Exception {
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        // as the app left it before the phone restarted: the main screen ran and the watch is bound
        SPUtil.getInstance().setExitRestartService(true);
        SPUtil.getInstance().setLastConnectDeviceAddress(watch.address);
        SPUtil.getInstance().setBindDeviceStatus(1);

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = nextStartedService();
        // The boot start is an explicit action aimed at the app's own package, not a component
        // name.
        assertEquals("com.seltavan.beatxp.action.START_SERVICE", started.getAction());
        assertEquals(app.getPackageName(), started.getPackage());
        // the system runs the service that was started
        ServiceController<BluetoothLeService> service = Robolectric.buildService(BluetoothLeService.class, started)
                .create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.get().isGattConnected());
        // Any 0xA1 command at the watch shows the post-connect sync ran.
        assertTrue("the connect sync reached the watch", !watch.received(0xA1).isEmpty());

        // the keep-alive job's next start keeps the link
        BluetoothGatt link = service.get().mBluetoothGatt;
        // A second start id, as a later start from the keep-alive job would bring.
        service.startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(link, service.get().mBluetoothGatt);
        assertTrue(service.get().isGattConnected());
    }

    @Test
    public void theMainScreenStartsTheBleServiceAndItsKeepAliveJob() {
        // Marked as not the first open, so setup runs the main screen's usual start of the BLE
        // service.
        SPUtil.getInstance().setFirstOpenApp(false);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("com.seltavan.beatxp.action.START_SERVICE", nextStartedService().getAction());

        // The first pending job is taken as the keep-alive job.
        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().get(0);
        assertEquals(AliveJobService.class.getName(), job.getService().getClassName());
        assertTrue(job.isPeriodic());
        assertTrue(job.isRequireCharging());

        ServiceController<AliveJobService> run = Robolectric.buildService(AliveJobService.class).create();
        // Running the job by hand starts the BLE service again.
        run.get().onStartJob(null);
        run.destroy();
        assertEquals("com.seltavan.beatxp.action.START_SERVICE", nextStartedService().getAction());
    }

    @Test
    public void nothingIsStartedWhenRestartIsOff() {
        // With restart off, neither boot nor the job starts anything.
        SPUtil.getInstance().setExitRestartService(false);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        ServiceController<AliveJobService> job = Robolectric.buildService(AliveJobService.class).create();
        job.get().onStartJob(null);
        job.destroy();
        // Null means no intent was started by boot or by the job.
        assertNull(nextStartedService());
    }

    @Test
    public void afterQuitTheServiceStopsInsteadOfRelinking() {
        WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
        SPUtil.getInstance().setLastConnectDeviceAddress(watch.address);
        SPUtil.getInstance().setBindDeviceStatus(1);
        SPUtil.getInstance().setFirstOpenApp(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Quits from the main screen's quit bar, which the service's later start must respect.
        main.findViewById(R.id.yc_quit_bar_quit).performClick();

        // the system restarts the sticky service with no intent
        ServiceController<BluetoothLeService> service = Robolectric.buildService(BluetoothLeService.class).create();
        // With a null intent after quitting, the service returns START_NOT_STICKY, stops itself
        // and opens no GATT link.
        assertEquals(Service.START_NOT_STICKY, service.get().onStartCommand(null, 0, 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertNull(service.get().mBluetoothGatt);
        // No 0xA1 at the watch, so no sync reached it.
        assertTrue(watch.received(0xA1).isEmpty());
    }

    @Test
    public void noSecondJobWhileTheServiceIsAlive() {
        // The job service exists while startJobScheduler runs and is destroyed only afterwards, so
        // no new job is scheduled.
        ServiceController<AliveJobService> running = Robolectric.buildService(AliveJobService.class).create();
        JobSchedulerManager.getJobSchedulerInstance(app).startJobScheduler();
        running.destroy();
        assertTrue(((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().isEmpty());
    }
}
