package com.seltavan.beatxp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import com.qd.beatxp.pedometer.sdk.BluetoothLeService;
import com.seltavan.beatxp.hosts.AccountApiServer;
import com.seltavan.beatxp.hosts.VendorApiServer;
import com.seltavan.beatxp.hosts.WatchFaceServer;
import com.seltavan.beatxp.hosts.WeatherServer;
import com.seltavan.beatxp.watch.WatchStandIn;
import com.yc.pedometer.utils.SPUtil;

/**
 * Starts the app under Robolectric as a launcher would; not a test (its name is outside Surefire's
 * default includes, so a plain {@code mvn test} skips it). Run it with
 * {@code mvn -B -ntp test -Dtest=AppStart [-Dapp.seconds=5] [-Dapp.qualifiers=w360dp-h640dp-xhdpi]
 * [-Dapp.user=someone@example.com] [-Dapp.clicks=Sports,Me]}.
 *
 * <p>With the stand-ins of the app's servers up, it launches the manifest's MAIN/LAUNCHER activity, advances the main looper's clock by
 * {@code app.seconds} in 100 ms steps, and launches every activity of this package that the app
 * starts meanwhile (Robolectric only records startActivity() calls), pausing/stopping the previous
 * one and destroying it if it finished, and honouring the manifest's launch mode and the
 * CLEAR_TASK / CLEAR_TOP flags as Android does. Then it prints the resumed activity's class and the
 * visible texts of every window, and writes a PNG of the screen to {@code target/screens/}.
 *
 * <p>The watch stand-in is installed (advertising) and the app's BLE service is created, as
 * binding it would; the starts the app asks for reach its onStartCommand.
 * {@code app.user}: start as that user, logged in with the first-run guide done and the watch
 * bound (as the app stores them), so the splash leads to the main screen, which reconnects to it.
 * {@code app.clicks}: after the run, taps in turn the view showing each text (e.g. a tab title),
 * runs the looper another {@code app.seconds} after each tap and prints the screen again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
  /**
   * Open activities, top first at the head. Once anything has launched, the top is the resumed
   * one.
   */
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  /**
   * Created once in start(). Every start command the app sends goes to this same instance.
   */
  private ServiceController<BluetoothLeService> bleService;
  /**
   * Start id for onStartCommand, counting from 1 over delivered commands.
   */
  private int serviceStarts;
  /**
   * Set by the first BLE service entry Robolectric records, which is the bind rather than a start.
   */
  private boolean serviceBindSeen;
  /**
   * Looper uptime when the launcher intent opens. Every log line prints its offset from it.
   */
  private long t0;
  /**
   * Screenshots taken so far in this run, used as the file name suffix.
   */
  private int shots;

  @Test
  public void start() throws Exception {
    double seconds = Double.parseDouble(System.getProperty("app.seconds", "5"));
    String qualifiers = System.getProperty("app.qualifiers", "");
    File screens = new File(System.getProperty("app.screens", "target/screens"));
    if (!qualifiers.isEmpty()) {
      // Applied before anything is launched, so the first activity uses this configuration.
      RuntimeEnvironment.setQualifiers(qualifiers);
    }
    Application app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    if (launch == null) {
      throw new AssertionError("the manifest has no MAIN/LAUNCHER activity for " + app.getPackageName());
    }
    // the app's servers, on 127.0.0.1 (each start() points the app's base URL setting at itself)
    AccountApiServer.start();
    VendorApiServer.start();
    WatchFaceServer.start();
    WeatherServer.start();
    // the watch, advertising near the phone; the app's BLE service, as binding it would create it
    WatchStandIn watch = WatchStandIn.install(WatchStandIn.DEFAULT_ADDRESS);
    // -Dapp.features=a,b,c,d,e,f: the six feature lists the watch reports (A2)
    String[] features = System.getProperty("app.features", "").split(",");
    // Stops at the first empty entry, so the default "" (one empty string) sets nothing. A
    // non-number makes parseInt throw.
    for (int i = 0; i < features.length && !features[i].isEmpty(); i++) {
      watch.features[i] = Integer.parseInt(features[i].trim());
    }
    // Created but not started, as a bind would create it. Starts reach it only through
    // startCommand in run().
    bleService = Robolectric.buildService(BluetoothLeService.class).create();
    String user = System.getProperty("app.user", "");
    if (!user.isEmpty()) {
      SPUtil.getInstance().setLoginEmailAddress(user);
      SPUtil.getInstance().setOpenID(user);
      SPUtil.getInstance().setLoginStatus(6);
      // Skips the first-run guide so the splash goes straight on.
      SPUtil.getInstance().setFirstOpenApp(false);
      // this user's watch is bound, so the main screen reconnects to it
      SPUtil.getInstance().setLastConnectDeviceAddress(watch.address);
      SPUtil.getInstance().setBindDeviceStatus(1);
    }
    t0 = SystemClock.uptimeMillis();
    open(launch);
    run(seconds);
    show(screens);
    // Each tap searches only the top activity's window, never a dialog's.
    for (String text : System.getProperty("app.clicks", "").split(",")) {
      if (text.trim().isEmpty()) {
        continue;
      }
      // With every activity finished there is nothing to search, and the tap fails as not found.
      View view = stack.isEmpty() ? null : findByText(stack.peek().get().getWindow().getDecorView(), text.trim());
      if (view == null) {
        throw new AssertionError("no view shows the text " + text.trim());
      }
      System.out.println("APP +" + (SystemClock.uptimeMillis() - t0) + " ms tap on " + text.trim());
      view.performClick();
      // Each tap gets a full app.seconds run and then its own printout and screenshot.
      run(seconds);
      show(screens);
    }
  }

  /** Runs the main looper for the given time, opening the activities and starting the services the app starts meanwhile. */
  private void run(double seconds) throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ShadowLooper main = shadowOf(Looper.getMainLooper());
    // Deadline in looper time, not wall time: idleFor advances the shadowed clock.
    long end = SystemClock.uptimeMillis() + Math.round(seconds * 1000);
    while (SystemClock.uptimeMillis() < end) {
      // At most 100 ms per step, so starts and finishes are handled close to when they happen. The
      // last step is cut short to land on end exactly; for example, 5 s gives 50 steps.
      main.idleFor(Duration.ofMillis(Math.min(100, end - SystemClock.uptimeMillis())));
      // Drains every recorded start, including starts made by activities opened in this same loop.
      for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
        open(next);
      }
      for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
        // Resolved through the package manager so implicit intents for the BLE service are
        // recognised as well as explicit ones.
        ResolveInfo info = app.getPackageManager().resolveService(next, 0);
        if (info == null || !info.serviceInfo.name.equals(BluetoothLeService.class.getName())) {
          System.out.println("APP ignored started service: " + next);
        } else if (!serviceBindSeen) {
          // Robolectric lists a bind among the started services: the app binds it once (BLEServiceOperate)
          serviceBindSeen = true;
        } else {
          System.out.println("APP +" + (SystemClock.uptimeMillis() - t0) + " ms start command to " + info.serviceInfo.name);
          // Start ids count from 1, as Android's do.
          bleService.withIntent(next).startCommand(0, ++serviceStarts);
        }
      }
      // Runs after the opens, so an activity that finished during its own setup is closed in the
      // same step.
      closeFinished();
    }
  }

  /** Prints the resumed activity and the texts of every window, and writes the screenshot. */
  private void show(File screens) throws Exception {
    Activity resumed = stack.isEmpty() ? null : stack.peek().get();
    System.out.println("APP +" + (SystemClock.uptimeMillis() - t0) + " ms resumed activity: " + (resumed == null ? "none" : resumed.getClass().getName()));
    for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
      View root = WindowManagerGlobal.getInstance().getRootView(name);
      List<String> texts = new ArrayList<>();
      collectTexts(root, texts);
      System.out.println("APP window " + name + " texts: " + texts);
    }
    if (resumed != null) {
      screens.mkdirs();
      // The first shot of the run has no suffix, and each later one carries the run-wide count,
      // e.g. A.png, then B-1.png, then A-2.png.
      File png = new File(screens, resumed.getClass().getSimpleName() + (shots == 0 ? "" : "-" + shots) + ".png");
      shots++;
      try (OutputStream out = new FileOutputStream(png)) {
        // PNG is lossless, so Android ignores the quality value for it.
        screenshot(resumed).compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("APP screenshot: " + png.getAbsolutePath());
    }
  }

  /** Launches the intent's activity if it belongs to this app; logs any other started intent. */
  private void open(Intent intent) throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ComponentName component = intent.getComponent();
    // Implicit intents are resolved to find the activity that would take them.
    if (component == null) {
      ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
      component = info == null ? null : new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
    }
    if (component == null || !component.getPackageName().equals(app.getPackageName())) {
      System.out.println("APP ignored started intent (not an activity of this app): " + intent);
      return;
    }
    // The package check above limits this to classes of this app. A class that is not an Activity
    // throws here.
    Class<? extends Activity> cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
    int launchMode = app.getPackageManager().getActivityInfo(component, 0).launchMode;
    boolean clearTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
    // as Android does: CLEAR_TASK closes every open activity; singleTask or CLEAR_TOP close those
    // above an open instance, which then gets the intent (or, standard without SINGLE_TOP, is replaced)
    ActivityController<? extends Activity> existing = null;
    // CLEAR_TASK takes precedence: with it, no open instance is looked for.
    if (!clearTask && (launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0)) {
      for (ActivityController<? extends Activity> open : stack) {
        // An instance that is finishing does not count as open.
        if (open.get().getClass() == cls && !open.get().isFinishing()) {
          existing = open;
          break;
        }
      }
    }
    // Standard mode with CLEAR_TOP alone replaces the found instance: it is destroyed and a new
    // one launched. SINGLE_TOP or any other launch mode hands the intent to it instead.
    boolean reuse = existing != null
        && (launchMode != ActivityInfo.LAUNCH_MULTIPLE || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
    // True while the stack's top is resumed. It turns false once that top is destroyed here, so
    // later lifecycle calls match the real state.
    boolean topResumed = !stack.isEmpty();
    // Pops from the top down to the found instance, which is popped too unless reused. With
    // CLEAR_TASK it empties the stack.
    while ((clearTask || existing != null) && !stack.isEmpty() && !(reuse && stack.peek() == existing)) {
      ActivityController<? extends Activity> closed = stack.pop();
      System.out.println("APP +" + (SystemClock.uptimeMillis() - t0) + " ms cleared " + closed.get().getClass().getName());
      (topResumed ? closed.pause().stop() : closed).destroy();
      topResumed = false;
      if (closed == existing) {
        // The replaced instance is the last one popped; those below it stay.
        break;
      }
    }
    if (reuse) {
      System.out.println("APP +" + (SystemClock.uptimeMillis() - t0) + " ms new intent to " + cls.getName());
      if (topResumed) {
        // Reused while on top: paused, handed the intent and resumed.
        existing.pause().newIntent(intent).resume();
      } else {
        // Reused from below: it was stopped, so it gets the intent and then restarts.
        existing.newIntent(intent).restart().start().resume();
      }
      return;
    }
    System.out.println("APP +" + (SystemClock.uptimeMillis() - t0) + " ms launching " + cls.getName());
    ActivityController<? extends Activity> previous = stack.peek();
    // The old top pauses before the new activity is set up, as on Android. A finishing top is
    // dealt with after the launch.
    if (previous != null && topResumed && !previous.get().isFinishing()) {
      previous.pause();
    }
    // setup() takes the new activity through create, start, resume and visible.
    stack.push(Robolectric.buildActivity(cls, intent).setup());
    if (previous != null) {
      // A top that finished as it launched the next screen, such as a splash, is destroyed rather
      // than left under it.
      if (previous.get().isFinishing()) {
        stack.remove(previous);
        (topResumed ? previous.pause().stop() : previous).destroy();
      } else if (topResumed) {
        // Stopped only after the new activity is resumed, the order Android uses.
        previous.stop();
      }
    }
  }

  /** Destroys finished activities; a finished top one brings back the one below it, like Back. */
  private void closeFinished() {
    // Repeats while the revealed activity is finishing as well, e.g. one that finished on resume.
    while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
      System.out.println("APP +" + (SystemClock.uptimeMillis() - t0) + " ms finished " + stack.peek().get().getClass().getName());
      // The top is resumed, so it goes through pause, stop and destroy.
      stack.pop().pause().stop().destroy();
      if (!stack.isEmpty()) {
        // The activity below was stopped when it was covered, so it restarts.
        stack.peek().restart().start().resume();
      }
    }
  }

  /** The clickable view (or clickable ancestor) of the shown TextView with this text, or null. */
  private static View findByText(View view, String text) {
    // A hidden view hides its whole subtree.
    if (view.getVisibility() != View.VISIBLE) {
      return null;
    }
    // contentEquals compares against any CharSequence, including styled text.
    if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
      View target = view;
      // Climbs to the nearest clickable ancestor, since a row often takes the taps for its label.
      // It returns null if there is none, which the caller reports as not found.
      while (target != null && !target.isClickable()) {
        target = target.getParent() instanceof View ? (View) target.getParent() : null;
      }
      return target;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      // Depth first in child order, so the first match wins.
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = findByText(group.getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private static void collectTexts(View view, List<String> out) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && view.isShown()) {
      TextView tv = (TextView) view;
      CharSequence text = tv.getText();
      if (text != null && text.length() > 0) {
        out.add(text.toString());
      } else if (tv.getHint() != null) {
        out.add("[hint] " + tv.getHint());
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collectTexts(group.getChildAt(i), out);
      }
    }
  }

  /** Every window root drawn at its place on a screen-sized bitmap, dialogs over a dimmed background. */
  private static Bitmap screenshot(Activity activity) {
    DisplayMetrics dm = activity.getResources().getDisplayMetrics();
    // Sized from the activity's display metrics, so app.qualifiers decides the picture size.
    Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.BLACK);
    for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
      View root = WindowManagerGlobal.getInstance().getRootView(name);
      // Skips windows that are hidden or were never laid out.
      if (root.getVisibility() != View.VISIBLE || root.getWidth() == 0) {
        continue;
      }
      if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
        if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
          // Dims everything drawn so far, as the system dims behind a dialog. A dimAmount of 0.5
          // gives alpha 128, since 127.5 rounds up.
          canvas.drawColor(Color.argb(Math.round(lp.dimAmount * 255), 0, 0, 0));
        }
      }
      int[] at = new int[2];
      // Windows are drawn in the listed order, each at its screen offset, so later ones cover
      // earlier ones.
      root.getLocationOnScreen(at);
      canvas.save();
      canvas.translate(at[0], at[1]);
      root.draw(canvas);
      canvas.restore();
    }
    return bitmap;
  }
}
