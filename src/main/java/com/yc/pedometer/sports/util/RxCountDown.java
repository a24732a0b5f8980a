/*
 * Counts down on the Android main thread, with the first value after 300 ms and then one value per
 * second, from countTime down to 0, and then completes.
 */
package com.yc.pedometer.sports.util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class RxCountDown {
    /**
     * 倒计时
     * @param countTime 倒计时总时间(秒)
     */
    public static Observable<Integer> countdown(int countTime) {
        if (countTime < 0) {
            countTime = 0;
        }
        final int countSize = countTime;
        // For example, countTime 3 emits 3, 2, 1, 0, because take(4) ends the stream after the 0;
        // negative input becomes 0 and emits only 0.
        return Observable.interval(300, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(aLong -> countSize - aLong.intValue())
                .take(countTime+1);
    }
}
