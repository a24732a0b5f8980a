/*
 * Scores body-composition readings against reference boundaries and decodes the two byte packets
 * of a body test. Live results and synced history entries are decoded from fixed byte offsets;
 * fat, water and protein are divided by weight, then screened, and passing readings go to
 * UTESQLOperate.saveBodyFat. For display, calculatePaddingInterval builds per-item boundaries from
 * gender, age, height, weight or locale. The private score methods cut those boundaries into
 * thirds and map a reading to a fraction of 14.28, which calculateBodyScore sums and
 * calculateCompositionArea rescales. The class is a lazily built singleton whose constructor sets
 * the static COUNTRY, which countryStatus rewrites on every BMI boundary lookup.
 */
package com.yc.pedometer.column;

import android.content.Context;

import com.qd.beatxp.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.log.LogBody;
import com.yc.pedometer.utils.CalendarUtil;

import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Holds no per-instance fields; every calculation takes its inputs from arguments or a BodyInfo,
 * and the only shared state is the static COUNTRY and the singleton reference.
 */
public class BodyUtil {
	
	
	public static final String CALENDAR_TIME = "calendarTime";
	public static final String FORM_TEST_ACTIVITY = "from_test_activity";
	public static boolean isBodyInfoChange = false;
	/**
	 * Either CHINA or FOREIGN. countryStatus writes it on construction and again each time the BMI
	 * boundaries (type 7) are built, so it follows a locale change without recreating the
	 * singleton.
	 */
	public static int COUNTRY = 0;
	/**
	 * Passed as the first argument of TempratureUtils.roundingToFloat in bodyWeightStandard; the
	 * other calls to that method pass the literal 1.
	 */
	public static final int ROUNDING_0 = 0;
	public static final int ROUNDING_1 = 1;
	/**
	 * The two values countryStatus can return; calculatePaddingInterval picks the BMI boundary
	 * table by them.
	 */
	public static final int CHINA = 0;
	public static final int FOREIGN = 1;
	/**
	 * Status codes from bodyTypePaddingStatus: 1 when the value is below boundary [1], 2 up to and
	 * including [2], 3 above that (or up to [3] for fat, weight and BMI), and 4 above [3].
	 * PADDING_5 is passed as a body type instead, where it equals BODY_COMPOSITION_TYPE_5.
	 */
	public static final int PADDING_1 = 1;
	public static final int PADDING_2 = 2;
	public static final int PADDING_3 = 3;
	public static final int PADDING_4 = 4;
	public static final int PADDING_5 = 5;
	public static final int BODY_TEST_DISCONNECT = 0;
	public static final int BODY_TEST_TIMEOUT = 1;
	public static final int BODY_TEST_SUCCESS = 2;

	/**
	 * Item codes shared by calculatePaddingInterval, bodyTypePaddingStatus and
	 * calculateCompositionArea: 0 fat, 1 water, 2 protein, 3 BMR, 4 bone salt, 5 muscle, 6 weight,
	 * 7 BMI. Types 0, 6 and 7 get five boundaries; the others get four.
	 */
	public static final int BODY_COMPOSITION_TYPE_0 = 0;
	public static final int BODY_COMPOSITION_TYPE_1 = 1;
	public static final int BODY_COMPOSITION_TYPE_2 = 2;
	public static final int BODY_COMPOSITION_TYPE_3 = 3;
	public static final int BODY_COMPOSITION_TYPE_4 = 4;
	public static final int BODY_COMPOSITION_TYPE_5 = 5;
	public static final int BODY_COMPOSITION_TYPE_6 = 6;
	public static final int BODY_COMPOSITION_TYPE_7 = 7;
	private static BodyUtil instance;
	/**
	 * Returns the single instance and builds it on first use, which also runs countryStatus once.
	 */
	public static BodyUtil getInstance() {
		if (instance == null)
			instance = new BodyUtil();
		return instance;
	}
	private BodyUtil() {
		// Sets the static COUNTRY before any other method reads it.
		countryStatus();
	}
	
	/**
	 * Shifts the given age by how far weight/fat lies from a gender-specific base. True subtracts
	 * 1.4 and divides by 0.03; false subtracts 1.7 and divides by 0.04. Example, true, weight 60,
	 * fat 40, age 25: d1 = 1.5, d2 = 0.1, d3 ≈ 3.33, and the int from roundingToInt is added to
	 * 25. Results below 18 are raised to 18.
	 */
	public int calculateBodyAge(float bodyFat, boolean bodyGender, int bodyAge, float bodyWeight) {
		// Zero fat would divide by zero and negative fat would flip the ratio, so either case
		// returns the input age unchanged.
		if (bodyFat <= 0) return bodyAge;
		
		// The ratio grows as fat shrinks relative to weight, which pushes the age up.
		float d1 = (bodyWeight / bodyFat);
		float d2 = 0;
		float d3 = 0;
		int d4 = 0;
		if (bodyGender) {
			d2 = d1 - 1.4f;
			d3 = d2 / 0.03f;
			d4 = TempratureUtils.getInstance().roundingToInt(d3);
		}else {
			d2 = d1 - 1.7f;
			d3 = d2 / 0.04f;
			d4 = TempratureUtils.getInstance().roundingToInt(d3);
		} 
		
		// d4 is negative when the ratio is below the base, lowering the age, and the floor of 18
		// below limits that.
		int bodyAgeNew = bodyAge + d4;
		LogBody.i("calculateBodyAge A =" + d1 + ",B =" + d2 + ",C =" + d3 + ",D =" + d4 + ",bodyAge =" + bodyAgeNew);
		if (bodyAgeNew < 18) bodyAgeNew = 18;
		LogBody.i("calculateBodyAge bodyAge =" + bodyAgeNew);
		return bodyAgeNew;
	}
	
	// Each item scores a fraction of 14.28, its share of the 100-point total; the interval is split into thirds.
	private float calculateBodyMuscleScore(float bodyMuscle, boolean bodyGender, int bodyAge, int bodyHeight, float bodyWeight) {
		float score = 0;
		// A throwaway BodyInfo carries the profile into calculatePaddingInterval. Only gender,
		// age, height and weight are set, and those are the only fields that method reads.
		BodyInfo bodyInfo = new BodyInfo();
		bodyInfo.setBodyGender(bodyGender);
		bodyInfo.setBodyAge(bodyAge);
		bodyInfo.setBodyHeight(bodyHeight);
		bodyInfo.setBodyWeight(bodyWeight);
		
		// PADDING_5 equals BODY_COMPOSITION_TYPE_5, so this picks the muscle table: four
		// boundaries chosen by gender and height.
		float paddingInterval[] = calculatePaddingInterval(PADDING_5, bodyInfo);
		// A1..A10 cut each of the three gaps between boundaries into thirds. True at 175 gives
		// [29.4, 49.4, 59.4, 79.4], so A1..A10 ≈ 29.4, 36.07, 42.73, 49.4, 52.73, 56.07, 59.4,
		// 66.07, 72.73, 79.4.
		float A1 = paddingInterval[0];
		float A2 = paddingInterval[0] + (paddingInterval[1] - paddingInterval[0]) * 1 / 3f;
		float A3 = paddingInterval[0] + (paddingInterval[1] - paddingInterval[0]) * 2 / 3f;
		float A4 = paddingInterval[1];
		float A5 = paddingInterval[1] + (paddingInterval[2] - paddingInterval[1]) * 1 / 3f;
		float A6 = paddingInterval[1] + (paddingInterval[2] - paddingInterval[1]) * 2 / 3f;
		float A7 = paddingInterval[2];
		float A8 = paddingInterval[2] + (paddingInterval[3] - paddingInterval[2]) * 1 / 3f;
		float A9 = paddingInterval[2] + (paddingInterval[3] - paddingInterval[2]) * 2 / 3f;
		float A10 = paddingInterval[3];
		
		// Full marks come only in [A5, A6], the middle third of the central gap. Each third
		// outward drops 0.1, and anything outside [A1, A10] gets 0.5. With the 175 table, 55
		// scores 14.28, and 45 falls in [A3, A4) for 0.8, about 11.42.
		if (bodyMuscle < A1 || bodyMuscle > A10) score = (float)(14.28 * 0.5);
		else if (bodyMuscle < A2) score = (float)(14.28 * 0.6);
		else if (bodyMuscle < A3) score = (float)(14.28 * 0.7);
		else if (bodyMuscle < A4) score = (float)(14.28 * 0.8);
		else if (bodyMuscle < A5) score = (float)(14.28 * 0.9);
		else if (bodyMuscle <= A6) score = (float)(14.28 * 1);
		else if (bodyMuscle <= A7) score = (float)(14.28 * 0.9);
		else if (bodyMuscle <= A8) score = (float)(14.28 * 0.8);
		else if (bodyMuscle <= A9) score = (float)(14.28 * 0.7);
		else if (bodyMuscle <= A10) score = (float)(14.28 * 0.6);
		else score = (float)(14.28 * 1);
		
		LogBody.i("calculateBodyMuscleScore score =" + score);
		
		return score;
	}
	
	/**
	 * Weight over squared height, with height as an int on a scale that needs the 10000 factor.
	 * For 70 and 175 this is 700000 / 30625 ≈ 22.86 before roundingToFloat. The int product is
	 * promoted to float for the division, so a zero height yields Infinity, or NaN if weight is
	 * also zero.
	 */
	public float calculateBodyBMI(float bodyWeight, int bodyHeight) {
		float bodyBMI = TempratureUtils.getInstance().roundingToFloat(1, bodyWeight * 10000 / (bodyHeight * bodyHeight));
		LogBody.i("calculateBodyBMI bodyBMI =" + bodyBMI);
		LogBody.i("calculateBodyBMI bodyBMI =" + bodyBMI + ",bodyWeight =" + bodyWeight + ",bodyHeight =" + bodyHeight);
		
		return bodyBMI;
	}
	
	/**
	 * Classifies the default locale string. The last test matches any "zh" substring, so every
	 * locale containing it maps to CHINA, not only the four listed regions, and all others map to
	 * FOREIGN. The result is stored in COUNTRY and also returned.
	 */
	public int countryStatus() {
		String curr = Locale.getDefault().toString();
		String NoChina = "zh";
		
		if (curr.contains("zh_CN") || curr.contains("zh_TW") || curr.contains("zh_MO") || curr.contains("zh_HK") || curr.contains(NoChina)) COUNTRY = CHINA;
		else COUNTRY = FOREIGN;
		
		LogBody.i("countryStatus COUNTRY =" + COUNTRY);
		return COUNTRY;
	}
	
	private float calculateBodyBMIScore(float bodyBMI, boolean bodyGender, int bodyAge, int bodyHeight, float bodyWeight) {
		float score = 0;
		BodyInfo bodyInfo = new BodyInfo();
		bodyInfo.setBodyGender(bodyGender);
		bodyInfo.setBodyAge(bodyAge);
		bodyInfo.setBodyHeight(bodyHeight);
		bodyInfo.setBodyWeight(bodyWeight);

		// Type 7 gives five locale-based BMI boundaries, so this score has a fourth gap (A10..A13)
		// above the central band where marks keep falling.
		float paddingInterval[] = calculatePaddingInterval(BODY_COMPOSITION_TYPE_7, bodyInfo);
		float A1 = paddingInterval[0];
		float A2 = paddingInterval[0] + (paddingInterval[1] - paddingInterval[0]) * 1 / 3f;
		float A3 = paddingInterval[0] + (paddingInterval[1] - paddingInterval[0]) * 2 / 3f;
		float A4 = paddingInterval[1];
		float A5 = paddingInterval[1] + (paddingInterval[2] - paddingInterval[1]) * 1 / 3f;
		float A6 = paddingInterval[1] + (paddingInterval[2] - paddingInterval[1]) * 2 / 3f;
		float A7 = paddingInterval[2];
		float A8 = paddingInterval[2] + (paddingInterval[3] - paddingInterval[2]) * 1 / 3f;
		float A9 = paddingInterval[2] + (paddingInterval[3] - paddingInterval[2]) * 2 / 3f;
		float A10 = paddingInterval[3];
		float A11 = paddingInterval[3] + (paddingInterval[4] - paddingInterval[3]) * 1 / 3f;
		float A12 = paddingInterval[3] + (paddingInterval[4] - paddingInterval[3]) * 2 / 3f;
		float A13 = paddingInterval[4];
		
		// Unlike the water, protein, BMR, bone-salt and muscle scores, only values below A1 get
		// the flat 0.5. Values above A10 step down through 0.5, 0.4 and 0.3 to 0.2 beyond A13.
		// With the CHINA table [10, 18.5, 24, 28, 40], A5 ≈ 20.33 and A6 ≈ 22.17, so a BMI of 22.9
		// lies in (A6, A7] and scores 0.9, about 12.85.
		if (bodyBMI < A1) score = (float)(14.28 * 0.5);
		else if (bodyBMI < A2) score = (float)(14.28 * 0.6);
		else if (bodyBMI < A3) score = (float)(14.28 * 0.7);
		else if (bodyBMI < A4) score = (float)(14.28 * 0.8);
		else if (bodyBMI < A5) score = (float)(14.28 * 0.9);
		else if (bodyBMI <= A6) score = (float)(14.28 * 1);
		else if (bodyBMI <= A7) score = (float)(14.28 * 0.9);
		else if (bodyBMI <= A8) score = (float)(14.28 * 0.8);
		else if (bodyBMI <= A9) score = (float)(14.28 * 0.7);
		else if (bodyBMI <= A10) score = (float)(14.28 * 0.6);
		else if (bodyBMI <= A11) score = (float)(14.28 * 0.5);
		else if (bodyBMI <= A12) score = (float)(14.28 * 0.4);
		else if (bodyBMI <= A13) score = (float)(14.28 * 0.3);
		else if (bodyBMI > A13) score = (float)(14.28 * 0.2);
		else score = (float)(14.28 * 1);
		
		
		LogBody.i("calculateBodyBMIScore score =" + score);
		return score;
	}
	
	private float calculateBodyWaterScore(float bodyWater, boolean bodyGender, int bodyAge, int bodyHeight, float bodyWeight) {
		float score = 0;
		BodyInfo bodyInfo = new BodyInfo();
		bodyInfo.setBodyGender(bodyGender);
		bodyInfo.setBodyAge(bodyAge);
		bodyInfo.setBodyHeight(bodyHeight);
		bodyInfo.setBodyWeight(bodyWeight);
		// Type 1 water boundaries depend on gender and on age, with 30 or under as one band and
		// older as the other. The outer two stay 37.8 and 66.0 in every case.
		float paddingInterval[] = calculatePaddingInterval(BODY_COMPOSITION_TYPE_1, bodyInfo);
		float A1 = paddingInterval[0];
		float A2 = paddingInterval[0] + (paddingInterval[1] - paddingInterval[0]) * 1 / 3f;
		float A3 = paddingInterval[0] + (paddingInterval[1] - paddingInterval[0]) * 2 / 3f;
		float A4 = paddingInterval[1];
		float A5 = paddingInterval[1] + (paddingInterval[2] - paddingInterval[1]) * 1 / 3f;
		float A6 = paddingInterval[1] + (paddingInterval[2] - paddingInterval[1]) * 2 / 3f;
		float A7 = paddingInterval[2];
		float A8 = paddingInterval[2] + (paddingInterval[3] - paddingInterval[2]) * 1 / 3f;
		float A9 = paddingInterval[2] + (paddingInterval[3] - paddingInterval[2]) * 2 / 3f;
		float A10 = paddingInterval[3];
		
		// Same symmetric ladder as the muscle score: 1.0 in [A5, A6], 0.1 lower for each third
		// outward, and 0.5 outside [A1, A10].
		if (bodyWater < A1 || bodyWater > A10) score = (float)(14.28 * 0.5);
		else if (bodyWater < A2) score = (float)(14.28 * 0.6);
		else if (bodyWater < A3) score = (float)(14.28 * 0.7);
		else if (bodyWater < A4) score = (float)(14.28 * 0.8);
		else if (bodyWater < A5) score = (float)(14.28 * 0.9);
		else if (bodyWater <= A6) score = (float)(14.28 * 1);
		else if (bodyWater <= A7) score = (float)(14.28 * 0.9);
		else if (bodyWater <= A8) score = (float)(14.28 * 0.8);
		else if (bodyWater <= A9) score = (float)(14.28 * 0.7);
		else if (bodyWater <= A10) score = (float)(14.28 * 0.6);
		else score = (float)(14.28 * 1);
		
		LogBody.i("calculateBodyWaterScore score =" + score);
		
		return score;
	}
	
	private float calculateBodyProteinScore(float bodyProtein, boolean bodyGender, int bodyAge, int bodyHeight, float bodyWeight) {
		float score = 0;
		BodyInfo bodyInfo = new BodyInfo();
		bodyInfo.setBodyGender(bodyGender);
		bodyInfo.setBodyAge(bodyAge);
		bodyInfo.setBodyHeight(bodyHeight);
		bodyInfo.setBodyWeight(bodyWeight);
		// Type 2 boundaries are fixed at [0, 16, 20, 36] for every profile, so only negative
		// readings fall below A1. A5 ≈ 17.33 and A6 ≈ 18.67, so 18 scores full marks; 21 falls in
		// (A7 = 20, A8 ≈ 25.33] for 0.8.
		float paddingInterval[] = calculatePaddingInterval(BODY_COMPOSITION_TYPE_2, bodyInfo);
		float A1 = paddingInterval[0];
		float A2 = paddingInterval[0] + (paddingInterval[1] - paddingInterval[0]) * 1 / 3f;
		float A3 = paddingInterval[0] + (paddingInterval[1] - paddingInterval[0]) * 2 / 3f;
		float A4 = paddingInterval[1];
		float A5 = paddingInterval[1] + (paddingInterval[2] - paddingInterval[1]) * 1 / 3f;
		float A6 = paddingInterval[1] + (paddingInterval[2] - paddingInterval[1]) * 2 / 3f;
		float A7 = paddingInterval[2];
		float A8 = paddingInterval[2] + (paddingInterval[3] - paddingInterval[2]) * 1 / 3f;
		float A9 = paddingInterval[2] + (paddingInterval[3] - paddingInterval[2]) * 2 / 3f;
		float A10 = paddingInterval[3];
		
		if (bodyProtein < A1 || bodyProtein > A10) score = (float)(14.28 * 0.5);
		else if (bodyProtein < A2) score = (float)(14.28 * 0.6);
		else if (bodyProtein < A3) score = (float)(14.28 * 0.7);
		else if (bodyProtein < A4) score = (float)(14.28 * 0.8);
		else if (bodyProtein < A5) score = (float)(14.28 * 0.9);
		else if (bodyProtein <= A6) score = (float)(14.28 * 1);
		else if (bodyProtein <= A7) score = (float)(14.28 * 0.9);
		else if (bodyProtein <= A8) score = (float)(14.28 * 0.8);
		else if (bodyProtein <= A9) score = (float)(14.28 * 0.7);
		else if (bodyProtein <= A10) score = (float)(14.28 * 0.6);
		else score = (float)(14.28 * 1);
		
		
		LogBody.i("calculateBodyProteinScore score =" + score);
		return score;
	}
	
	/**
	 * Gender-split linear formula in weight, height and age, not rounded or clamped. True with 70,
	 * 175 and age 30: 66 + 959 + 875 − 204 = 1696. False with 55, 160 and 30: 655 + 528 + 288 −
	 * 141 = 1330.
	 */
	public float calculateBodyStandardBMR(boolean bodyGender, int bodyAge, float bodyWeight, int bodyHeight) {
		float standardBMR = 0;
		if (bodyGender) {
			standardBMR = 66 + (13.7f * bodyWeight) + (5f * bodyHeight) - (6.8f * bodyAge);
		} else {
			standardBMR = 655 + (9.6f * bodyWeight) + (1.8f * bodyHeight) - (4.7f * bodyAge);
		}
		LogBody.i("calculateBodyStandardBMR standardBMR =" + standardBMR);
		return standardBMR;
	}
	
	private float calculateBodyBMRScore(float bodyBMR, boolean bodyGender, int bodyAge, int bodyHeight, float bodyWeight) {
		float score = 0;
		BodyInfo bodyInfo = new BodyInfo();
		bodyInfo.setBodyGender(bodyGender);
		bodyInfo.setBodyAge(bodyAge);
		bodyInfo.setBodyHeight(bodyHeight);
		bodyInfo.setBodyWeight(bodyWeight);
		// Type 3 boundaries are 0.75, 0.85, 1.15 and 1.30 times the profile's standard BMR, so the
		// measured value is judged against the profile's own expected value. For 1696 the
		// unrounded boundaries are 1272, 1441.6, 1950.4 and 2204.8.
		float paddingInterval[] = calculatePaddingInterval(BODY_COMPOSITION_TYPE_3, bodyInfo);
		float A1 = paddingInterval[0];
		float A2 = paddingInterval[0] + (paddingInterval[1] - paddingInterval[0]) * 1 / 3f;
		float A3 = paddingInterval[0] + (paddingInterval[1] - paddingInterval[0]) * 2 / 3f;
		float A4 = paddingInterval[1];
		float A5 = paddingInterval[1] + (paddingInterval[2] - paddingInterval[1]) * 1 / 3f;
		float A6 = paddingInterval[1] + (paddingInterval[2] - paddingInterval[1]) * 2 / 3f;
		float A7 = paddingInterval[2];
		float A8 = paddingInterval[2] + (paddingInterval[3] - paddingInterval[2]) * 1 / 3f;
		float A9 = paddingInterval[2] + (paddingInterval[3] - paddingInterval[2]) * 2 / 3f;
		float A10 = paddingInterval[3];
		
		// Full marks need a value in [A5, A6], which for the 1696 example spans about 1611.2 to
		// 1780.8.
		if (bodyBMR < A1 || bodyBMR > A10) score = (float)(14.28 * 0.5);
		else if (bodyBMR < A2) score = (float)(14.28 * 0.6);
		else if (bodyBMR < A3) score = (float)(14.28 * 0.7);
		else if (bodyBMR < A4) score = (float)(14.28 * 0.8);
		else if (bodyBMR < A5) score = (float)(14.28 * 0.9);
		else if (bodyBMR <= A6) score = (float)(14.28 * 1);
		else if (bodyBMR <= A7) score = (float)(14.28 * 0.9);
		else if (bodyBMR <= A8) score = (float)(14.28 * 0.8);
		else if (bodyBMR <= A9) score = (float)(14.28 * 0.7);
		else if (bodyBMR <= A10) score = (float)(14.28 * 0.6);
		else score = (float)(14.28 * 1);
		
		
		LogBody.i("calculateBodyBMRScore score =" + score);
		return score;
	}
	
	private float  calculateBodyBoneSaltScore(float bodyBoneSalt, boolean bodyGender, int bodyAge, int bodyHeight, float bodyWeight) {
		float score = 0;
		
		BodyInfo bodyInfo = new BodyInfo();
		bodyInfo.setBodyGender(bodyGender);
		bodyInfo.setBodyAge(bodyAge);
		bodyInfo.setBodyHeight(bodyHeight);
		bodyInfo.setBodyWeight(bodyWeight);
		// Type 4 boundaries depend on gender and weight band: false uses under 45, 45–60 and over
		// 60; true uses under 60, 60–75 and over 75. False tables step 0.6 apart and true tables
		// 0.8.
		float paddingInterval[] = calculatePaddingInterval(BODY_COMPOSITION_TYPE_4, bodyInfo);
		float A1 = paddingInterval[0];
		float A2 = paddingInterval[0] + (paddingInterval[1] - paddingInterval[0]) * 1 / 3f;
		float A3 = paddingInterval[0] + (paddingInterval[1] - paddingInterval[0]) * 2 / 3f;
		float A4 = paddingInterval[1];
		float A5 = paddingInterval[1] + (paddingInterval[2] - paddingInterval[1]) * 1 / 3f;
		float A6 = paddingInterval[1] + (paddingInterval[2] - paddingInterval[1]) * 2 / 3f;
		float A7 = paddingInterval[2];
		float A8 = paddingInterval[2] + (paddingInterval[3] - paddingInterval[2]) * 1 / 3f;
		float A9 = paddingInterval[2] + (paddingInterval[3] - paddingInterval[2]) * 2 / 3f;
		float A10 = paddingInterval[3];
		
		// Example, true at 70: boundaries [1.7, 2.5, 3.3, 4.1], so A5 ≈ 2.77 and A6 ≈ 3.03. A
		// value of 2.9 scores 14.28, and 4.2 is above A10 for 0.5.
		if (bodyBoneSalt < A1 || bodyBoneSalt > A10) score = (float)(14.28 * 0.5);
		else if (bodyBoneSalt < A2) score = (float)(14.28 * 0.6);
		else if (bodyBoneSalt < A3) score = (float)(14.28 * 0.7);
		else if (bodyBoneSalt < A4) score = (float)(14.28 * 0.8);
		else if (bodyBoneSalt < A5) score = (float)(14.28 * 0.9);
		else if (bodyBoneSalt <= A6) score = (float)(14.28 * 1);
		else if (bodyBoneSalt <= A7) score = (float)(14.28 * 0.9);
		else if (bodyBoneSalt <= A8) score = (float)(14.28 * 0.8);
		else if (bodyBoneSalt <= A9) score = (float)(14.28 * 0.7);
		else if (bodyBoneSalt <= A10) score = (float)(14.28 * 0.6);
		else score = (float)(14.28 * 1);
		
		
		LogBody.i("calculateBodyBoneSaltScore score =" + score);
		return score;
	}
	
	/**
	 * Height-based reference weight: true uses (height − 80) × 0.7 and false uses (height − 70) ×
	 * 0.6. 175 with true gives 66.5; 160 with false gives 54.0.
	 */
	public float bodyWeightStandard(int bodyHeight, boolean bodyGender){
		float bodyWeightStandard = 0;
		if (bodyGender) {
			bodyWeightStandard = (bodyHeight - 80f) * 0.7f;
		} else {
			bodyWeightStandard = (bodyHeight - 70f) * 0.6f;
		}
		// Heights below 80 (true) or 70 (false) would give a negative result, so it is clamped to
		// 0, which also makes every type 6 boundary 0.
		if (bodyWeightStandard < 0f) bodyWeightStandard = 0;
		bodyWeightStandard = TempratureUtils.getInstance().roundingToFloat(ROUNDING_1, bodyWeightStandard);
		LogBody.i("bodyWeightStandard bodyWeightStandard =" + bodyWeightStandard);
		return bodyWeightStandard;
	}

	private float calculateBodyFatScore(float bodyFat, boolean bodyGender, int bodyAge, int bodyHeight, float bodyWeight) {
		float score = 0;
		BodyInfo bodyInfo = new BodyInfo();
		bodyInfo.setBodyGender(bodyGender);
		bodyInfo.setBodyAge(bodyAge);
		bodyInfo.setBodyHeight(bodyHeight);
		bodyInfo.setBodyWeight(bodyWeight);
		
		// Type 0 gives five fat boundaries by gender and age band (39 or under, 59 or under,
		// older). Every table starts at 5 and ends at 45.
		float paddingInterval[] = calculatePaddingInterval(BODY_COMPOSITION_TYPE_0, bodyInfo);
		float A1 = paddingInterval[0];
		float A2 = paddingInterval[0] + (paddingInterval[1] - paddingInterval[0]) * 1 / 3f;
		float A3 = paddingInterval[0] + (paddingInterval[1] - paddingInterval[0]) * 2 / 3f;
		float A4 = paddingInterval[1];
		float A5 = paddingInterval[1] + (paddingInterval[2] - paddingInterval[1]) * 1 / 3f;
		float A6 = paddingInterval[1] + (paddingInterval[2] - paddingInterval[1]) * 2 / 3f;
		float A7 = paddingInterval[2];
		float A8 = paddingInterval[2] + (paddingInterval[3] - paddingInterval[2]) * 1 / 3f;
		float A9 = paddingInterval[2] + (paddingInterval[3] - paddingInterval[2]) * 2 / 3f;
		float A10 = paddingInterval[3];
		float A11 = paddingInterval[3] + (paddingInterval[4] - paddingInterval[3]) * 1 / 3f;
		float A12 = paddingInterval[3] + (paddingInterval[4] - paddingInterval[3]) * 2 / 3f;
		float A13 = paddingInterval[4];
		
		// Same ladder as the BMI score: 0.5 below A1, full marks in [A5, A6], falling to 0.2 above
		// A13. True at age 30 uses [5, 11, 22, 27, 45], so A5 ≈ 14.67 and A6 ≈ 18.33. Then 16
		// scores 14.28, and 30 lies in (A10 = 27, A11 = 33] for 0.5.
		if (bodyFat < A1) score = (float)(14.28 * 0.5);
		else if (bodyFat < A2) score = (float)(14.28 * 0.6);
		else if (bodyFat < A3) score = (float)(14.28 * 0.7);
		else if (bodyFat < A4) score = (float)(14.28 * 0.8);
		else if (bodyFat < A5) score = (float)(14.28 * 0.9);
		else if (bodyFat <= A6) score = (float)(14.28 * 1);
		else if (bodyFat <= A7) score = (float)(14.28 * 0.9);
		else if (bodyFat <= A8) score = (float)(14.28 * 0.8);
		else if (bodyFat <= A9) score = (float)(14.28 * 0.7);
		else if (bodyFat <= A10) score = (float)(14.28 * 0.6);
		else if (bodyFat <= A11) score = (float)(14.28 * 0.5);
		else if (bodyFat <= A12) score = (float)(14.28 * 0.4);
		else if (bodyFat <= A13) score = (float)(14.28 * 0.3);
		else if (bodyFat > A13) score = (float)(14.28 * 0.2);
		else score = (float)(14.28 * 1);
		
		
		LogBody.i("calculateBodyFatScore score =" + score);
		return score;
	}

	/**
	 * Sums the seven item scores. Each is at most 14.28, so the raw total is at most 99.96. Weight
	 * has no score of its own; it only shifts the BMR and bone-salt boundaries. Every score method
	 * rebuilds its boundaries, so this call also refreshes COUNTRY through the BMI table.
	 */
	public int calculateBodyScore(float bodyFat, float bodyWater, float bodyProtein, int bodyBMR, float bodyBoneSalt, float bodyMuscle,
			float bodyBMI, float bodyWeight, int bodyHeight, int bodyAge, boolean bodyGender) {

		float bodyFatScore = calculateBodyFatScore(bodyFat, bodyGender, bodyAge, bodyHeight, bodyWeight);
		float bodyWaterScore = calculateBodyWaterScore(bodyWater, bodyGender, bodyAge, bodyHeight, bodyWeight);
		float bodyProteinScore = calculateBodyProteinScore(bodyProtein, bodyGender, bodyAge, bodyHeight, bodyWeight);
		float bodyBMRScore = calculateBodyBMRScore(bodyBMR, bodyGender, bodyAge, bodyHeight, bodyWeight);
		float bodyBoneSaltScore = calculateBodyBoneSaltScore(bodyBoneSalt, bodyGender, bodyAge, bodyHeight, bodyWeight);
		float bodyMuscleScore = calculateBodyMuscleScore(bodyMuscle, bodyGender, bodyAge, bodyHeight, bodyWeight);
		float bodyBMIScore = calculateBodyBMIScore(bodyBMI, bodyGender, bodyAge, bodyHeight, bodyWeight);

		float bodyScooe = bodyFatScore + bodyWaterScore + bodyProteinScore + bodyBMRScore + bodyBoneSaltScore + bodyMuscleScore + bodyBMIScore;
		LogBody.i("bodyScooe =" + bodyScooe + ",bodyFatScore =" + bodyFatScore + ",bodyWaterScore =" + bodyWaterScore + ",bodyProteinScore =" + bodyProteinScore + ",bodyBMRScore =" + bodyBMRScore
				+ ",bodyBoneSaltScore =" + bodyBoneSaltScore + ",bodyMuscleScore =" + bodyMuscleScore + ",bodyBMIScore =" + bodyBMIScore);
		// The clamp below bounds whatever roundingToInt returns to 0..100 before the int cast.
		bodyScooe = TempratureUtils.getInstance().roundingToInt(bodyScooe);
		if (bodyScooe > 100) bodyScooe = 100;
		else if (bodyScooe < 0) bodyScooe = 0;
		return (int) bodyScooe;
	}
	
	/**
	 * Writes 100 days of synthetic readings through saveBodyFat, one per day, for offsets 0 down
	 * to −99 passed to CalendarUtil. Fat, water, protein, bone salt and muscle share one random
	 * base from 0 to 19 each day, so they move together. BMR rises 5 for each step of offset,
	 * gender is always true and age is always 20.
	 */
	public void testBodyData(Context context) {
		Random random = new Random();
		int BodyDay = 100;
		for (int i = 0; i < BodyDay; i++) {
			String countForDay = CalendarUtil.getCalendar(-i);
			String countForMonth = CalendarUtil.getYearMonth(-i);

			int bodyBoneSaltBasic = random.nextInt(20);
			float bodyBasic = (float) ((float) bodyBoneSaltBasic * 0.5211f);

			// A minute-of-day from 568 to 687, i.e. 09:28 to 11:27, zero-padded to HHmm and
			// appended to the day string the same way getBleBodyCalendarTime does it.
			int randomTime = random.nextInt(120) + 568;
			int hour = randomTime / 60;
			int min = randomTime % 60;
			String sHour = String.valueOf(hour);
			String sMin = String.valueOf(min);
			if (hour < 10) sHour = "0" + sHour;
			if (min < 10) sMin = "0" + sMin;
			String currentTime = sHour + sMin;
			String countForTime = countForDay + currentTime;
			
			int bodyGenderBasic = random.nextInt(60);
			boolean bodyGender = true;
			int bodyAge = 20;
			// Height (100..199) and weight (50 up to just under 100) are random and independent of
			// the other fields.
			int bodyHeight = random.nextInt(100) + 100;
			
			float bodyWeight = random.nextInt(50) + random.nextFloat() + 50.0f;

			// These values are saved as generated, not divided by weight as the two BLE paths do
			// before saving.
			float bodyFat = 5 + bodyBasic;
			float bodyWater = 50 + bodyBasic;
			float bodyProtein = 10 + (float) bodyBoneSaltBasic * 0.5111f;
			int bodyBMR = 1700 + (i * 5);
			float bodyBoneSalt = 1 + (float) ((float) bodyBoneSaltBasic * 0.1511f);
			float bodyMuscle = 18 + (float) bodyBoneSaltBasic * 2.0111f;

			UTESQLOperate.getInstance(context).saveBodyFat(countForDay, countForTime, countForMonth, randomTime, bodyFat, bodyWater, bodyProtein, bodyBMR, bodyBoneSalt, bodyMuscle, bodyGender, bodyAge,
					bodyHeight, bodyWeight);
		}
	}

	/**
	 * Places one reading from mBodyInfo against its type's boundaries, using only [1], [2] and,
	 * for fat, weight and BMI, [3]; boundaries [0] and [4] play no part here. An unknown type
	 * matches no case and returns PADDING_2, so the null interval is never indexed.
	 */
	public int bodyTypePaddingStatus(int bodyType, BodyInfo mBodyInfo) {
		float paddingInterval[] = calculatePaddingInterval(bodyType, mBodyInfo);
		int status = PADDING_2;
		switch (bodyType) {
		case BODY_COMPOSITION_TYPE_0:
			float bodyFat = mBodyInfo.getBodyFat();
			// The lower edge is strict and the upper edges are inclusive. With the true, age-30
			// fat table [5, 11, 22, 27, 45]: 11 and 22 are PADDING_2, 27 is PADDING_3, and 27.1 is
			// PADDING_4.
			if (bodyFat < paddingInterval[1]) status = PADDING_1;
			else if (bodyFat <= paddingInterval[2]) status = PADDING_2;
			else if (bodyFat <= paddingInterval[3]) status = PADDING_3;
			else status = PADDING_4;
			break;
		case BODY_COMPOSITION_TYPE_1:
			float bodyWater = mBodyInfo.getBodyWater();
			if (bodyWater < paddingInterval[1]) status = PADDING_1;
			else if (bodyWater <= paddingInterval[2]) status = PADDING_2;
			else status = PADDING_3;
			break;
		case BODY_COMPOSITION_TYPE_2:
			float bodyProtein = mBodyInfo.getBodyProtein();
			if (bodyProtein < paddingInterval[1]) status = PADDING_1;
			else if (bodyProtein <= paddingInterval[2]) status = PADDING_2;
			else status = PADDING_3;
			break;
		case BODY_COMPOSITION_TYPE_3:
			float bodyBMR = mBodyInfo.getBodyBMR();
			if (bodyBMR < paddingInterval[1]) status = PADDING_1;
			else if (bodyBMR <= paddingInterval[2]) status = PADDING_2;
			else status = PADDING_3;
			break;
		case BODY_COMPOSITION_TYPE_4:
			float bodyBoneSalt = mBodyInfo.getBodyBoneSalt();
			if (bodyBoneSalt < paddingInterval[1]) status = PADDING_1;
			else if (bodyBoneSalt <= paddingInterval[2]) status = PADDING_2;
			else status = PADDING_3;
			break;
		case BODY_COMPOSITION_TYPE_5:
			float bodyMuscle = mBodyInfo.getBodyMuscle();
			if (bodyMuscle < paddingInterval[1]) status = PADDING_1;
			else if (bodyMuscle <= paddingInterval[2]) status = PADDING_2;
			else status = PADDING_3;
			break;
		case BODY_COMPOSITION_TYPE_6:
			// Weight boundaries scale the bodyWeightStandard reference. Example: true at 175
			// (reference 66.5) weighing 70 lies above 0.9 × 66.5 and below 1.1 × 66.5, so the
			// result is PADDING_2.
			float bodyWeight = mBodyInfo.getBodyWeight();
			if (bodyWeight < paddingInterval[1]) status = PADDING_1;
			else if (bodyWeight <= paddingInterval[2]) status = PADDING_2;
			else if (bodyWeight <= paddingInterval[3]) status = PADDING_3;
			 else status = PADDING_4;
			break;
		case BODY_COMPOSITION_TYPE_7:
			float bodyBMI = mBodyInfo.getBodyBMI();
			if (bodyBMI < paddingInterval[1]) status = PADDING_1;
			else if (bodyBMI <= paddingInterval[2]) status = PADDING_2;
			else if (bodyBMI <= paddingInterval[3]) status = PADDING_3;
			 else status = PADDING_4;
			break;
		}
		return status;
	}
	/**
	 * Builds the ascending boundary array for one item type from the profile in mBodyInfo. Callers
	 * index up to [3] or [4], so the length (four or five) must match what they read. Any type
	 * outside 0..7 returns null.
	 */
	public float[] calculatePaddingInterval(int bodyType, BodyInfo mBodyInfo) {

		float bodyWeight = mBodyInfo.getBodyWeight();
		int bodyHeight = mBodyInfo.getBodyHeight();
		boolean bodyGender = mBodyInfo.isBodyGender();
		int bodyAge = mBodyInfo.getBodyAge();

		float bodyStandardBMR = 0;

		float[] paddingInterval = null;
		switch (bodyType) {
		// BMI boundaries depend only on locale, re-read on every call. Both tables share the two
		// lowest values and differ from [2] upward.
		case BODY_COMPOSITION_TYPE_7:
			paddingInterval = new float[5];
			// countryStatus only returns CHINA or FOREIGN, so one of the two cases always fills
			// the array.
			int countryStatus = countryStatus();
			switch (countryStatus) {
			case CHINA:
				paddingInterval[0] = 10;
				paddingInterval[1] = 18.5f;
				paddingInterval[2] = 24;
				paddingInterval[3] = 28;
				paddingInterval[4] = 40;
				break;
			case FOREIGN:
				paddingInterval[0] = 10;
				paddingInterval[1] = 18.5f;
				paddingInterval[2] = 25;
				paddingInterval[3] = 30;
				paddingInterval[4] = 45;
				break;
			}
			break;
		// Weights of exactly 45 or 60 (false) and 60 or 75 (true) fall in the middle band because
		// both of its edges are inclusive.
		case BODY_COMPOSITION_TYPE_4:
			paddingInterval = new float[4];
			if (!bodyGender) {
				if (bodyWeight < 45) {
					paddingInterval[0] = 0.9f;
					paddingInterval[1] = 1.5f;
					paddingInterval[2] = 2.1f;
					paddingInterval[3] = 2.7f;
				} else if (bodyWeight >= 45 && bodyWeight <= 60) {
					paddingInterval[0] = 1.3f;
					paddingInterval[1] = 1.9f;
					paddingInterval[2] = 2.5f;
					paddingInterval[3] = 3.1f;
				} else {
					paddingInterval[0] = 1.6f;
					paddingInterval[1] = 2.2f;
					paddingInterval[2] = 2.8f;
					paddingInterval[3] = 3.4f;
				}
			} else {
				if (bodyWeight < 60) {
					paddingInterval[0] = 1.3f;
					paddingInterval[1] = 2.1f;
					paddingInterval[2] = 2.9f;
					paddingInterval[3] = 3.7f;
				} else if (bodyWeight >= 60 && bodyWeight <= 75) {
					paddingInterval[0] = 1.7f;
					paddingInterval[1] = 2.5f;
					paddingInterval[2] = 3.3f;
					paddingInterval[3] = 4.1f;
				} else {
					paddingInterval[0] = 2.0f;
					paddingInterval[1] = 2.8f;
					paddingInterval[2] = 3.6f;
					paddingInterval[3] = 4.4f;
				}
			}
			break;
		case BODY_COMPOSITION_TYPE_6:
			paddingInterval = new float[5];
			// Type 6 scales the reference weight by 0.8, 0.9, 1.1, 1.2 and 1.3, each passed
			// through roundingToFloat with 1. For 66.5 the values before rounding are 53.2, 59.85,
			// 73.15, 79.8 and 86.45.
			float bodyWeightStandardNew = bodyWeightStandard(bodyHeight, bodyGender);
			paddingInterval[0] = TempratureUtils.getInstance().roundingToFloat(1, bodyWeightStandardNew * 0.8f);
			paddingInterval[1] = TempratureUtils.getInstance().roundingToFloat(1, bodyWeightStandardNew * 0.9f);
			paddingInterval[2] = TempratureUtils.getInstance().roundingToFloat(1, bodyWeightStandardNew * 1.1f);
			paddingInterval[3] = TempratureUtils.getInstance().roundingToFloat(1, bodyWeightStandardNew * 1.2f);
			paddingInterval[4] = TempratureUtils.getInstance().roundingToFloat(1, bodyWeightStandardNew * 1.3f);
			break;
		// Muscle boundaries by gender and height. Heights of exactly 150 or 160 (false) and 160 or
		// 170 (true) take the middle row.
		case BODY_COMPOSITION_TYPE_5:
			paddingInterval = new float[4];
			if (!bodyGender) {
				if (bodyHeight < 150) {
					paddingInterval[0] = 6.9f;
					paddingInterval[1] = 21.9f;
					paddingInterval[2] = 37.4f;
					paddingInterval[3] = 49.7f;
				} else if (bodyHeight >= 150 && bodyHeight <= 160) {
					paddingInterval[0] = 17.9f;
					paddingInterval[1] = 32.9f;
					paddingInterval[2] = 37.5f;
					paddingInterval[3] = 52.5f;
				} else {
					paddingInterval[0] = 21.5f;
					paddingInterval[1] = 36.5f;
					paddingInterval[2] = 42.5f;
					paddingInterval[3] = 57.5f;
				}
			} else {
				if (bodyHeight < 160) {
					paddingInterval[0] = 18.5f;
					paddingInterval[1] = 38.5f;
					paddingInterval[2] = 46.5f;
					paddingInterval[3] = 66.5f;
				} else if (bodyHeight >= 160 && bodyHeight <= 170) {
					paddingInterval[0] = 24.0f;
					paddingInterval[1] = 44.0f;
					paddingInterval[2] = 52.4f;
					paddingInterval[3] = 72.4f;
				} else {
					paddingInterval[0] = 29.4f;
					paddingInterval[1] = 49.4f;
					paddingInterval[2] = 59.4f;
					paddingInterval[3] = 79.4f;
				}
			}
			break;
		case BODY_COMPOSITION_TYPE_3:
			// Only this branch needs the standard BMR, so it is computed here; it is the only
			// table that uses all four profile fields.
			bodyStandardBMR = calculateBodyStandardBMR(bodyGender, bodyAge, bodyWeight, bodyHeight);

			paddingInterval = new float[4];
			paddingInterval[0] = TempratureUtils.getInstance().roundingToFloat(1, bodyStandardBMR * 0.75f);
			paddingInterval[1] = TempratureUtils.getInstance().roundingToFloat(1, bodyStandardBMR * 0.85f);
			paddingInterval[2] = TempratureUtils.getInstance().roundingToFloat(1, bodyStandardBMR * 1.15f);
			paddingInterval[3] = TempratureUtils.getInstance().roundingToFloat(1, bodyStandardBMR * 1.30f);
			break;
		case BODY_COMPOSITION_TYPE_2:
			// The same four values for every profile.
			paddingInterval = new float[4];
			paddingInterval[0] = 0;
			paddingInterval[1] = 16;
			paddingInterval[2] = 20;
			paddingInterval[3] = 36;
			break;
		// Age 30 counts as the younger band. The older band moves the central gap down by 1.3 to
		// 1.4 while the outer boundaries stay put.
		case BODY_COMPOSITION_TYPE_1:
			paddingInterval = new float[4];
			if (!bodyGender) {
				if (bodyAge <= 30) {
					paddingInterval[0] = 37.8f;
					paddingInterval[1] = 49.5f;
					paddingInterval[2] = 52.9f;
					paddingInterval[3] = 66.0f;
				} else {
					paddingInterval[0] = 37.8f;
					paddingInterval[1] = 48.1f;
					paddingInterval[2] = 51.5f;
					paddingInterval[3] = 66.0f;
				}
			} else {
				if (bodyAge <= 30) {
					paddingInterval[0] = 37.8f;
					paddingInterval[1] = 53.6f;
					paddingInterval[2] = 57.0f;
					paddingInterval[3] = 66.0f;
				} else {
					paddingInterval[0] = 37.8f;
					paddingInterval[1] = 52.3f;
					paddingInterval[2] = 55.6f;
					paddingInterval[3] = 66.0f;
				}
			}
			break;
		// Ages 39 and 59 are the last ages of their bands. Only the middle three boundaries shift
		// with gender and age.
		case BODY_COMPOSITION_TYPE_0:
			paddingInterval = new float[5];
			if (!bodyGender) {
				if (bodyAge <= 39) {
					paddingInterval[0] = 5;
					paddingInterval[1] = 21;
					paddingInterval[2] = 35;
					paddingInterval[3] = 40;
					paddingInterval[4] = 45;
				} else if (bodyAge <= 59) {
					paddingInterval[0] = 5;
					paddingInterval[1] = 22;
					paddingInterval[2] = 36;
					paddingInterval[3] = 41;
					paddingInterval[4] = 45;
				} else {
					paddingInterval[0] = 5;
					paddingInterval[1] = 23;
					paddingInterval[2] = 37;
					paddingInterval[3] = 42;
					paddingInterval[4] = 45;
				}
			} else {
				if (bodyAge <= 39) {
					paddingInterval[0] = 5;
					paddingInterval[1] = 11;
					paddingInterval[2] = 22;
					paddingInterval[3] = 27;
					paddingInterval[4] = 45;
				} else if (bodyAge <= 59) {
					paddingInterval[0] = 5;
					paddingInterval[1] = 12;
					paddingInterval[2] = 23;
					paddingInterval[3] = 28;
					paddingInterval[4] = 45;
				} else {
					paddingInterval[0] = 5;
					paddingInterval[1] = 14;
					paddingInterval[2] = 25;
					paddingInterval[3] = 30;
					paddingInterval[4] = 45;
				}
			}
			break;
		}
		return paddingInterval;
	}
	
	/**
	 * Rescales each item score to a 0..5 radius, with seven slots in a fixed order: [0] water, [1]
	 * protein, [2] BMR, [3] bone salt, [4] muscle, [5] BMI, [6] fat. Every initial value is
	 * overwritten, because types 0..5 and 7 each write one slot and type 6 (weight) writes none.
	 */
	public float[] calculateCompositionArea(BodyInfo mBodyInfo) {
		float compositionArea[] = { 5f, 3f, 3f, 4f, 5f, 4f, 5f };
		
		float bodyFat = mBodyInfo.getBodyFat();
		float bodyWater = mBodyInfo.getBodyWater();
		float bodyProtein = mBodyInfo.getBodyProtein();
		int bodyBMR = mBodyInfo.getBodyBMR();
		float bodyBoneSalt = mBodyInfo.getBodyBoneSalt();
		float bodyMuscle = mBodyInfo.getBodyMuscle();
		float bodyBMI = mBodyInfo.getBodyBMI();
		float bodyWeight = mBodyInfo.getBodyWeight();
		int bodyHeight = mBodyInfo.getBodyHeight();
		int bodyAge = mBodyInfo.getBodyAge();
		boolean bodyGender = mBodyInfo.isBodyGender();
		LogBody.i("CompositionArea bodyFat =" + bodyFat + ",bodyWater =" + bodyWater + ",bodyProtein =" + bodyProtein + ",bodyBMR =" + bodyBMR + ",bodyBoneSalt =" + bodyBoneSalt + ",bodyMuscle =" + bodyMuscle
				+ ",bodyBMI =" + bodyBMI + ",bodyGender =" + bodyGender+ ",bodyAge =" + bodyAge+ ",bodyHeight =" + bodyHeight+ ",bodyWeight =" + bodyWeight);
		
		float bodyFatScore = calculateBodyFatScore(bodyFat, bodyGender, bodyAge, bodyHeight, bodyWeight);
		float bodyWaterScore = calculateBodyWaterScore(bodyWater, bodyGender, bodyAge, bodyHeight, bodyWeight);
		float bodyProteinScore = calculateBodyProteinScore(bodyProtein, bodyGender, bodyAge, bodyHeight, bodyWeight);
		float bodyBMRScore = calculateBodyBMRScore(bodyBMR, bodyGender, bodyAge, bodyHeight, bodyWeight);
		float bodyBoneSaltScore = calculateBodyBoneSaltScore(bodyBoneSalt, bodyGender, bodyAge, bodyHeight, bodyWeight);
		float bodyMuscleScore = calculateBodyMuscleScore(bodyMuscle, bodyGender, bodyAge, bodyHeight, bodyWeight);
		float bodyBMIScore = calculateBodyBMIScore(bodyBMI, bodyGender, bodyAge, bodyHeight, bodyWeight);
		
		LogBody.i("CompositionArea bodyFatScore =" + bodyFatScore + ",bodyWaterScore =" + bodyWaterScore + ",bodyProteinScore =" + bodyProteinScore + ",bodyBMRScore =" + bodyBMRScore + ",bodyBoneSaltScore =" + bodyBoneSaltScore + ",bodyMuscleScore =" + bodyMuscleScore
				+ ",bodyBMIScore =" + bodyBMIScore);
		
		// Each area is 5 scaled by the item's score relative to its full mark.
		for (int i = 0; i <= 7; i++) {
			// Types 1..5 write slot i − 1, while fat and BMI go explicitly to 6 and 5, so the
			// array stays seven long with no weight slot. A full 14.28 maps to 5, a 0.5 score to
			// 2.5, and the 0.2 floor for fat or BMI to 1.0.
			switch (i) {
			case BODY_COMPOSITION_TYPE_0:
				compositionArea[6] = 5f * bodyFatScore / 14.28f;
				break;
			case BODY_COMPOSITION_TYPE_1:
				compositionArea[i - 1] = 5f * bodyWaterScore / 14.28f;
				break;
			case BODY_COMPOSITION_TYPE_2:
				compositionArea[i - 1] = 5f * bodyProteinScore / 14.28f;
				break;
			case BODY_COMPOSITION_TYPE_3:
				compositionArea[i - 1] = 5f * bodyBMRScore / 14.28f;
				break;
			case BODY_COMPOSITION_TYPE_4:
				compositionArea[i - 1] = 5f * bodyBoneSaltScore / 14.28f;
				break;
			case BODY_COMPOSITION_TYPE_5:
				compositionArea[i - 1] = 5f * bodyMuscleScore / 14.28f;
				break;
			case BODY_COMPOSITION_TYPE_6:
				
				break;
			case BODY_COMPOSITION_TYPE_7:
				compositionArea[5] = 5f * bodyBMIScore / 14.28f;
				break;
			}
		}

		for (int i = 0; i < 7; i++) {
			LogBody.i("CompositionArea area[" + i + "] =" + compositionArea[i]);
		}
		
		return compositionArea;
	}
	
	/**
	 * Decodes one live measurement from two packets and saves it if it passes the checks. data1 is
	 * read up to index 19 and data2 up to index 8, so shorter arrays throw
	 * ArrayIndexOutOfBoundsException. The returned BodyInfo carries only the success flag and
	 * calendarTime, not the decoded values.
	 */
	public BodyInfo AnalysisBleBodyTestData(Context context, byte[] data1, byte[] data2) {
		
		// Byte 1 of the first packet is the status; only 0 counts as success.
		int bodyTestResult = data1[1] & 0xff;
		boolean isTestSuccess = false;
		// Stays empty when the status byte reports failure, because it is only filled inside the
		// success branch.
		String calendarTime = "";
		if (bodyTestResult != 0) isTestSuccess = false;
		else isTestSuccess = true;
		
		if (isTestSuccess) {
			
			String calendar = getBleBodyCalendar(data1);
			String calendarForMonth = getBleBodyYearMonth(data1);
			int startTime = getBleBodyTime(data1);
			calendarTime = getBleBodyCalendarTime(data1);
			float bodyWater = getBleBodyWater(data1);
			float bodyProtein = getBleBodyProtein(data1);
			float bodyBoneSalt = getBleBodyBoneSalt(data1);
			float bodyFat = getBleBodyFat(data1);
			int bodyBMR = getBleBodyBMR(data1, data2);
			float bodyMuscle = getBleBodyMuscle(data1);
			int bodyHeight= getBleBodyHeight(data2);
			float bodyWeight= getBleBodyWeight(data2);
			int bodyAge= getBleBodyAge(data2);
			boolean bodyGender= getBleBodyGender(data2);
			LogBody.i("AnalysisBleBodyTestData ,calendar =" + calendar + ",calendarTime =" + calendarTime + ",startTime =" + startTime + ",bodyFat =" + bodyFat + ",bodyWater =" + bodyWater + ",bodyProtein ="
					+ bodyProtein + ",bodyBMR =" + bodyBMR + ",bodyBoneSalt =" + bodyBoneSalt + ",bodyMuscle =" + bodyMuscle + ",bodyGender =" + bodyGender + ",bodyAge =" + bodyAge + ",bodyHeight ="
					+ bodyHeight + ",bodyWeight =" + bodyWeight);

			// Guards the divisions by weight below. A zero weight turns the result into a failure
			// even though the status byte was 0.
			if (bodyWeight == 0) {
				isTestSuccess = false;
			} else {
				// Fat, water and protein are decoded unscaled and divided by weight here. Bone
				// salt and muscle keep the /100 values their decoders return.
				float bodyFatPercent = BigDecimalUtils.getInstance().divide(bodyFat, bodyWeight);
				float bodyWaterPercent = BigDecimalUtils.getInstance().divide(bodyWater, bodyWeight);
				float bodyProteinPercent = BigDecimalUtils.getInstance().divide(bodyProtein, bodyWeight);

				LogBody.i("AnalysisBleBodyTestData ,\u9664\u4ee5\u4f53\u91cdcalendar =" + calendar + ",calendarTime =" + calendarTime + ",startTime =" + startTime + ",bodyFat =" + bodyFatPercent + ",bodyWater =" + bodyWaterPercent
						+ ",bodyProtein =" + bodyProteinPercent + ",bodyBMR =" + bodyBMR + ",bodyBoneSalt =" + bodyBoneSalt + ",bodyMuscle =" + bodyMuscle + ",bodyGender =" + bodyGender + ",bodyAge =" + bodyAge
						+ ",bodyHeight =" + bodyHeight + ",bodyWeight =" + bodyWeight);

				// A measurement where all six readings are zero is treated as empty and not saved,
				// but isTestSuccess stays true.
				if (bodyWaterPercent == 0 && bodyProteinPercent == 0 && bodyBoneSalt == 0 && bodyFatPercent == 0 && bodyBMR == 0 && bodyMuscle == 0) {
					LogBody.i("AnalysisBleBodyTestData ,\u4e94\u9879\u5168\u90e8\u4e3a0\uff0c\u4e0d\u4fdd\u5b58\u6570\u636e");
				} else if (bodyFatPercent >= 100 || bodyWaterPercent >= 100 || bodyProteinPercent >= 100 || bodyBoneSalt >= bodyWeight || bodyMuscle >= bodyWeight) {
					LogBody.i("AnalysisBleBodyTestData ,\u8102\u80aa\u6c34\u5206\u86cb\u767d\u8d28\u4efb\u4f55\u4e00\u4e2a\uff0c\u767e\u5206\u6bd4\u5927\u4e8e\u7b49\u4e8e1\uff0c\u4e0d\u4fdd\u5b58\u6570\u636e;\u9aa8\u76d0\u91cf\uff0c\u808c\u8089\u91cf\u5927\u4e8e\u7b49\u4e8e\u4f53\u91cd\uff0c\u4e0d\u4fdd\u5b58\u6570\u636e");
				} else {
					// The stored fat, water and protein are the weight ratios, not the decoded
					// amounts.
					UTESQLOperate.getInstance(context).saveBodyFat(calendar, calendarTime, calendarForMonth, startTime, bodyFatPercent, bodyWaterPercent, bodyProteinPercent, bodyBMR, bodyBoneSalt,
							bodyMuscle, bodyGender, bodyAge, bodyHeight, bodyWeight);
				}

			}
		}
		
		BodyInfo mBodyInfo = new BodyInfo();
		mBodyInfo.setBodyTestSuccess(isTestSuccess);
		mBodyInfo.setCalendarTime(calendarTime);
		return mBodyInfo;
	}
	
	/**
	 * Applies the same decode, divide and screening steps as AnalysisBleBodyTestData to each
	 * synced entry and saves the ones that pass. It reports nothing back, and entries with weight
	 * 0 are skipped silently.
	 */
	public void AnalysisBleBodyHistoryData(Context context, List<BodySyncInfo> mBodyHistoryList) {
		for (int i = 0; i < mBodyHistoryList.size(); i++) {
			byte[] firstSectionData =  mBodyHistoryList.get(i).getFirstSectionData();
			byte[] secondSectionData =  mBodyHistoryList.get(i).getSecondSectionData();
			int packet1stHead = firstSectionData[1] & 0xff;
			// Only entries with 250 at index 1 of their first section are decoded; any other value
			// skips the entry. The live path reads this same position as a status byte that must
			// be 0.
			if (packet1stHead == 250) {
				String calendar = getBleBodyCalendar(firstSectionData);
				String calendarForMonth = getBleBodyYearMonth(firstSectionData);
				int startTime = getBleBodyTime(firstSectionData);
				String calendarTime = getBleBodyCalendarTime(firstSectionData);
				float bodyWater = getBleBodyWater(firstSectionData);
				float bodyProtein = getBleBodyProtein(firstSectionData);
				float bodyBoneSalt = getBleBodyBoneSalt(firstSectionData);
				float bodyFat = getBleBodyFat(firstSectionData);
				int bodyBMR = getBleBodyBMR(firstSectionData, secondSectionData);
				float bodyMuscle = getBleBodyMuscle(firstSectionData);
				int bodyHeight= getBleBodyHeight(secondSectionData);
				float bodyWeight= getBleBodyWeight(secondSectionData);
				int bodyAge= getBleBodyAge(secondSectionData);
				boolean bodyGender= getBleBodyGender(secondSectionData);
				LogBody.i("AnalysisBleBodyTestData ,calendar =" + calendar + ",calendarTime =" + calendarTime + ",startTime =" + startTime + ",bodyFat =" + bodyFat + ",bodyWater =" + bodyWater + ",bodyProtein ="
						+ bodyProtein + ",bodyBMR =" + bodyBMR + ",bodyBoneSalt =" + bodyBoneSalt + ",bodyMuscle =" + bodyMuscle + ",bodyGender =" + bodyGender + ",bodyAge =" + bodyAge + ",bodyHeight ="
						+ bodyHeight + ",bodyWeight =" + bodyWeight);

				if (bodyWeight != 0) {
					float bodyFatPercent = BigDecimalUtils.getInstance().divide(bodyFat, bodyWeight);
					float bodyWaterPercent = BigDecimalUtils.getInstance().divide(bodyWater, bodyWeight);
					float bodyProteinPercent = BigDecimalUtils.getInstance().divide(bodyProtein, bodyWeight);
					
					LogBody.i("AnalysisBleBodyHistoryData ,\u9664\u4ee5\u4f53\u91cdcalendar =" + calendar + ",calendarTime =" + calendarTime + ",startTime =" + startTime + ",bodyFat =" + bodyFatPercent + ",bodyWater =" + bodyWaterPercent
							+ ",bodyProtein =" + bodyProteinPercent + ",bodyBMR =" + bodyBMR + ",bodyBoneSalt =" + bodyBoneSalt + ",bodyMuscle =" + bodyMuscle + ",bodyGender =" + bodyGender + ",bodyAge =" + bodyAge
							+ ",bodyHeight =" + bodyHeight + ",bodyWeight =" + bodyWeight);
					
					if (bodyWaterPercent == 0 && bodyProteinPercent == 0 && bodyBoneSalt == 0 && bodyFatPercent == 0 && bodyBMR == 0 && bodyMuscle == 0) {
						LogBody.i("AnalysisBleBodyHistoryData ,\u4e94\u9879\u5168\u90e8\u4e3a0\uff0c\u4e0d\u4fdd\u5b58\u6570\u636e");
					} else if (bodyFatPercent >= 100 || bodyWaterPercent >= 100 || bodyProteinPercent >= 100 || bodyBoneSalt >= bodyWeight || bodyMuscle >= bodyWeight) {
						LogBody.i("AnalysisBleBodyHistoryData ,\u8102\u80aa\u6c34\u5206\u86cb\u767d\u8d28\u4efb\u4f55\u4e00\u4e2a\uff0c\u767e\u5206\u6bd4\u5927\u4e8e\u7b49\u4e8e1\uff0c\u4e0d\u4fdd\u5b58\u6570\u636e;\u9aa8\u76d0\u91cf\uff0c\u808c\u8089\u91cf\u5927\u4e8e\u7b49\u4e8e\u4f53\u91cd\uff0c\u4e0d\u4fdd\u5b58\u6570\u636e");
					} else {
						UTESQLOperate.getInstance(context).saveBodyFat(calendar, calendarTime, calendarForMonth, startTime, bodyFatPercent, bodyWaterPercent, bodyProteinPercent, bodyBMR, bodyBoneSalt,
								bodyMuscle, bodyGender, bodyAge, bodyHeight, bodyWeight);
					}
				}
			}
		}
	}
	
	/**
	 * Appends zero-padded HHmm, built from the minute count, to the date string. Bytes 9 and 5 at
	 * indexes 7 and 8 give 545 minutes, which is hour 9 and minute 5, so the date is followed by
	 * 0905.
	 */
	private String getBleBodyCalendarTime(byte[] data1) {
		String currentTime = getBleBodyCalendar(data1);
		int startTime = getBleBodyTime(data1);
		int hour = startTime / 60;
		int min = startTime % 60;
		String sHour = String.valueOf(hour);
		String sMin = String.valueOf(min);
		if (hour < 10) sHour = "0" + sHour;
		if (min < 10) sMin = "0" + sMin;
		
		currentTime = currentTime + sHour + sMin;
		return currentTime;
	}

	/**
	 * Builds year + MM + dd. The year is not padded, so it has four digits only when the packet
	 * holds a four-digit year. Month 3 and day 5 become 03 and 05.
	 */
	private String getBleBodyCalendar(byte[] data1) {
		int day = data1[6] & 0xff;
		int month = data1[5] & 0xff;
		// Java bytes are signed, so each shifted byte is masked to drop sign extension. Bytes 0x12
		// and 0x34 give 0x1234 = 4660, and a high byte of 0x80 or more still yields a positive
		// value.
		int year =  ((data1[3] << 8) & 0xff00) | (data1[4] & 0xff);
		String sDay = "" + day;
		String sMonth = "" + month;
		if (day < 10) sDay = "0" + day;
		if (month < 10) sMonth = "0" + month;

		String calendar = year + sMonth + sDay;
		return calendar;
	}

	/**
	 * Same year and month decoding as getBleBodyCalendar, minus the day; the result is the month
	 * key passed to saveBodyFat.
	 */
	private String getBleBodyYearMonth(byte[] data1) {
		int month = data1[5] & 0xff;
		int year =  ((data1[3] << 8) & 0xff00) | (data1[4] & 0xff);
		String sMonth = "" + month;
		if (month < 10) sMonth = "0" + month;

		String calendarForMonth = year + sMonth;
		return calendarForMonth;
	}
	
	private int getBleBodyTime(byte[] data1) {
		// Index 7 is multiplied by 60 and index 8 added, with no range check, so bytes up to 255
		// can give counts past 1439.
		int startTime = (data1[7] & 0xff) * 60 + (data1[8] & 0xff);
		return startTime;
	}
	
	private float getBleBodyWater(byte[] data1) {
		// Unsigned 16-bit big-endian value from indexes 9–10, returned unscaled; callers divide it
		// by weight.
		int bodyWater = ((data1[9] << 8) & 0xff00) | (data1[10] & 0xff);
		return (float) bodyWater;
	}

	private float getBleBodyProtein(byte[] data1) {
		// Indexes 13–14, unscaled like water.
		int bodyProtein = ((data1[13] << 8) & 0xff00) | (data1[14] & 0xff);
		return (float) bodyProtein;
	}

	private float getBleBodyBoneSalt(byte[] data1) {
		// Indexes 15–16 divided by 100 through BigDecimalUtils, so 0x00 0xFA (250) becomes 2.5.
		int bodyBoneSalt = ((data1[15] << 8) & 0xff00) | (data1[16] & 0xff);
		float bodyBoneSaltKg = BigDecimalUtils.getInstance().divide(bodyBoneSalt, 100f);
		LogBody.i("bodyBoneSaltKg =" + bodyBoneSaltKg);
		return bodyBoneSaltKg;
	}

	private float getBleBodyMuscle(byte[] data1) {
		// Indexes 11–12, between water and protein in the packet, divided by 100.
		int bodyMuscle = ((data1[11] << 8) & 0xff00) | (data1[12] & 0xff);
		float bodyMuscleKg = BigDecimalUtils.getInstance().divide(bodyMuscle, 100f);
		LogBody.i("bodyMuscleKg =" + bodyMuscleKg);
		return bodyMuscleKg;
	}

	private float getBleBodyFat(byte[] data1) {
		// Indexes 17–18, unscaled.
		int bodyFat = ((data1[17] << 8) & 0xff00) | (data1[18] & 0xff);
		return (float) bodyFat;
	}

	private int getBleBodyBMR(byte[] data1, byte[] data2) {
		// Split across both packets: the high byte is index 19 of the first and the low byte is
		// index 3 of the second, so 0x06 and 0xA0 give 1696.
		int bodyBMR = ((data1[19] << 8) & 0xff00 ) | (data2[3] & 0xff);
		LogBody.i("bodyBMRKg =" + bodyBMR);
		return bodyBMR;
	}
	
	private int getBleBodyHeight(byte[] data2) {
		// A single unsigned byte, so height ranges from 0 to 255.
		int bodyHeight = data2[4] & 0xff;
		LogBody.i("bodyHeightCm =" + bodyHeight);
		return bodyHeight;
	}
	
	private float getBleBodyWeight(byte[] data2) {
		// Indexes 5–6 as an unsigned 16-bit value, then divided by 100: 0x1B 0x58 is 7000, giving
		// 70.0.
		float bodyWeight = ((data2[5] <<8) & 0xff00  ) | (data2[6] & 0xff);
		bodyWeight = bodyWeight / 100f;
		LogBody.i("bodyWeightKg =" + bodyWeight);
		return bodyWeight;
	}
	
	private int getBleBodyAge(byte[] data2) {
		// A single unsigned byte, 0 to 255.
		int bodyAge = data2[7] & 0xff;
		LogBody.i("bodyAge =" + bodyAge);
		return bodyAge;
	}
	
	private boolean getBleBodyGender(byte[] data2) {
		int genderInt = data2[8] & 0xff;
		boolean bodyGender = false;
		
		// 0 maps to false and any other byte to true. Elsewhere, true selects the branch with the
		// 1.4 age base, the (height − 80) × 0.7 reference weight and the 66 + 13.7 × weight BMR.
		if (genderInt == 0) {
			bodyGender = false;
		} else {
			bodyGender = true;
		}
		LogBody.i("genderInt =" + genderInt + "\uff0cbodyGender =" + bodyGender);
		return bodyGender;
	}
	
	
}
