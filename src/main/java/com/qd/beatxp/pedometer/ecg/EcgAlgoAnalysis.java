package com.qd.beatxp.pedometer.ecg;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The ECG algorithm. Samples (100 a second) go in as the watch sends them; R peaks are found
 * the Pan-Tompkins way (slope squared, averaged over a 150 ms window, above 40 % of the largest
 * such value of the last 3 s, at least 250 ms after the previous beat, none in the first 2 s
 * while the threshold settles), so the polarity of the trace does not matter. After each beat
 * the listener gets the heart rate of the last four RR intervals; the record's indexes come from
 * all RR intervals of the test.
 */
public class EcgAlgoAnalysis {
    public static final int SAMPLE_RATE = 100;
    /**
     * At 100 samples a second: 15 samples = 150 ms, 25 = 250 ms, 300 = 3 s, 200 = 2 s.
     */
    private static final int WINDOW = 15;
    private static final int REFRACTORY = 25;
    private static final int THRESHOLD_SPAN = 300;
    private static final int SETTLE = 200;
    /** RR intervals outside this range (ms) are no heart beats but noise or missed peaks. */
    private static final double RR_MIN = 300, RR_MAX = 2000;

    private final List<Double> samples = new ArrayList<>();
    private final List<Double> slopes = new ArrayList<>();
    private final List<Double> integrated = new ArrayList<>();
    private final List<Integer> beats = new ArrayList<>();
    private double windowSum;
    private boolean aboveThreshold;
    private RTHrCallBack listener;

    public void setListener(RTHrCallBack listener) {
        this.listener = listener;
    }

    /** Forgets the samples and beats of the previous test; the listener stays. */
    public void reset() {
        samples.clear();
        slopes.clear();
        integrated.clear();
        beats.clear();
        windowSum = 0;
        aboveThreshold = false;
    }

    public void addData(List<Double> newSamples) {
        for (double value : newSamples) {
            addSample(value);
        }
    }

    private void addSample(double value) {
        int n = samples.size();
        // The first sample has no predecessor, so its slope is 0.
        double slope = n == 0 ? 0 : value - samples.get(n - 1);
        samples.add(value);
        slopes.add(slope * slope);
        windowSum += slope * slope;
        // A running sum of the last WINDOW squared slopes: slopes holds 0..n, so index n - WINDOW
        // has just left the window.
        if (n >= WINDOW) {
            windowSum -= slopes.get(n - WINDOW);
        }
        // Always divided by WINDOW, so the first 15 levels are low; they fall in the settling
        // time.
        double level = windowSum / WINDOW;
        integrated.add(level);
        // Samples are still stored while settling, so the 3 s threshold window is full from the
        // start.
        if (n < SETTLE) {
            return;
        }
        double max = 0;
        // The span includes the current level. So a level above 0.4 * max needs max > 0, and a
        // flat trace never gives a beat.
        for (int i = Math.max(0, n - THRESHOLD_SPAN); i <= n; i++) {
            max = Math.max(max, integrated.get(i));
        }
        if (level > 0.4 * max) {
            // A beat is counted only where the level rises over the threshold. A crossing blocked
            // by the refractory time still sets aboveThreshold, so the rest of that peak is not
            // counted either.
            if (!aboveThreshold && (beats.isEmpty() || n - beats.get(beats.size() - 1) >= REFRACTORY)) {
                beats.add(n);
                // The first beat has no interval, so it gives no rate.
                if (beats.size() > 1 && listener != null) {
                    int from = Math.max(0, beats.size() - 5);
                    // Averages up to the last four intervals, in samples. E.g. beats at 0, 80,
                    // 160, 240 and 320 give 80, so the rate is 6000 / 80 = 75. This rate is not
                    // filtered by RR_MIN..RR_MAX.
                    double rr = (double) (n - beats.get(from)) / (beats.size() - 1 - from);
                    listener.sendValue((int) Math.round(60.0 * SAMPLE_RATE / rr));
                }
            }
            aboveThreshold = true;
        } else {
            aboveThreshold = false;
        }
    }

    /** The RR intervals in ms, in order; 0 marks one outside RR_MIN..RR_MAX. */
    private List<Double> rrIntervals() {
        List<Double> rr = new ArrayList<>();
        for (int i = 1; i < beats.size(); i++) {
            // 10 ms a sample, e.g. 80 samples = 800 ms.
            double ms = (beats.get(i) - beats.get(i - 1)) * 1000.0 / SAMPLE_RATE;
            // Out-of-range intervals stay in place as 0, so getHrv never pairs the neighbours of a
            // gap.
            rr.add(ms >= RR_MIN && ms <= RR_MAX ? ms : 0);
        }
        return rr;
    }

    private List<Double> validRr() {
        List<Double> valid = new ArrayList<>();
        for (double ms : rrIntervals()) {
            if (ms > 0) {
                valid.add(ms);
            }
        }
        return valid;
    }

    private static double mean(List<Double> values) {
        double sum = 0;
        for (double v : values) {
            sum += v;
        }
        return values.isEmpty() ? 0 : sum / values.size();
    }

    /** Beats a minute over the valid RR intervals; 0 with fewer than two beats. */
    public int getAverageRate() {
        double rr = mean(validRr());
        // E.g. a mean of 800 ms gives 75; with no valid interval the mean is 0 and so is the
        // result.
        return rr == 0 ? 0 : (int) Math.round(60000 / rr);
    }

    /** HRV: RMSSD, the root mean square of the differences of neighbouring valid RR intervals, in ms. */
    public int getHrv() {
        List<Double> rr = rrIntervals();
        double sum = 0;
        int count = 0;
        for (int i = 1; i < rr.size(); i++) {
            // Only two neighbouring valid intervals make a pair.
            if (rr.get(i) > 0 && rr.get(i - 1) > 0) {
                double d = rr.get(i) - rr.get(i - 1);
                sum += d * d;
                count++;
            }
        }
        return count == 0 ? 0 : (int) Math.round(Math.sqrt(sum / count));
    }

    /** Signal strength: the share (%) of RR intervals that are heart beats, not noise or gaps. */
    public int getStrength() {
        List<Double> rr = rrIntervals();
        // E.g. 8 valid of 10 intervals gives 80.
        return rr.isEmpty() ? 0 : Math.round(100f * validRr().size() / rr.size());
    }

    /** Heart risk level: the share (%) of valid RR intervals more than 15 % off their median. */
    public int getRiskLevel() {
        List<Double> valid = validRr();
        if (valid.isEmpty()) {
            return 0;
        }
        List<Double> sorted = new ArrayList<>(valid);
        Collections.sort(sorted);
        // With an even count this takes the upper of the two middle values.
        double median = sorted.get(sorted.size() / 2);
        int irregular = 0;
        for (double ms : valid) {
            // E.g. a median of 800 counts every interval outside 680..920.
            if (Math.abs(ms - median) > 0.15 * median) {
                irregular++;
            }
        }
        return Math.round(100f * irregular / valid.size());
    }

    /** Fatigue index 0..100: the lower SDNN (the spread of the valid RR intervals, ms), the higher. */
    public int getFatigueIndex() {
        List<Double> valid = validRr();
        double mean = mean(valid);
        double sum = 0;
        for (double ms : valid) {
            sum += (ms - mean) * (ms - mean);
        }
        // Divides by n, not n - 1.
        double sdnn = valid.isEmpty() ? 0 : Math.sqrt(sum / valid.size());
        // E.g. SDNN 40 ms gives 60; 100 ms or more gives 0. With fewer than two valid intervals
        // SDNN is 0 and the index is 100.
        return (int) Math.max(0, Math.round(100 - sdnn));
    }

    /** The test that ended at end as a record for this person: its samples and indexes, no label. */
    public EcgInfo toEcgInfo(Calendar end) {
        Calendar start = (Calendar) end.clone();
        // Whole seconds, because of integer division: 1050 samples move the start back 10 s.
        start.add(Calendar.SECOND, -samples.size() / SAMPLE_RATE);
        // Locale.US keeps the digits ASCII, so the key is 12 digits and its first 8 are the day.
        String calendarTime = new SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(start.getTime());
        StringBuilder values = new StringBuilder();
        for (double value : samples) {
            // Samples are stored rounded to whole numbers, comma-separated, with no leading comma.
            values.append(values.length() == 0 ? "" : ",").append(Math.round(value));
        }
        // The record is taken as this person's (0), with an empty label.
        return new EcgInfo(calendarTime.substring(0, 8), calendarTime,
                start.get(Calendar.HOUR_OF_DAY) * 60 + start.get(Calendar.MINUTE), getHrv(), getStrength(),
                getRiskLevel(), getFatigueIndex(), getAverageRate(), values.toString(), "", 0);
    }
}
