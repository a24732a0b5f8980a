/*
 * Forwards each candidate point that ZXing reports during decoding to a BeatViewfinderView, which
 * receives it through addPossibleResultPoint.
 */
package com.qd.beatxp.zxinglibrary.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/*
 * This class acts as passthrough for viewfinder result callbacks
 */
public final class BeatViewfinderResultPointCallback implements ResultPointCallback {
  private final BeatViewfinderView viewfinderView;

  public BeatViewfinderResultPointCallback(BeatViewfinderView viewfinderView) {
    this.viewfinderView = viewfinderView;
  }

  @Override
  public void foundPossibleResultPoint(ResultPoint point) {
    // The view is fixed at construction, so every point goes to that one view.
    viewfinderView.addPossibleResultPoint(point);
  }

}
