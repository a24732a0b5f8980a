/*
 * Shared numeric codes for sport types, metric slots, run states, goal types and the
 * MULTIPLE_SPORTS_MODE sport identifiers, plus two device enums. Several groups reuse the same
 * numbers, so a value means nothing without knowing which group it came from. For example, 7 is
 * both Calories and Mountain, and 8 is both Heart and Walk. The file holds no logic; every value
 * is read directly by callers, and CURRENT_RUNNING_STATE is the only field here meant to change at
 * run time.
 */
package com.yc.pedometer.sports.util;

public class Config {
  /**
   * The kind of paired device.
   */
  public enum DevType {
    Bracelet, HeadSet
  }

  /**
   * Binding and connection state, ordered from least to most connected; ordinal() gives 0, 1 and 2
   * in this order.
   */
  public enum DevStatus {
    UnBind, UnConnected, Linked
  }
  /**
   * The sport codes start here and run from 0 to 24 with no gaps, but they are declared out of
   * order and scattered among the metric codes below.
   */
  public final static int OutdoorRun = 0;

  public final static int Riding = 1;
  public final static int Rope = 2;
  public final static int Swim = 3;

  /**
   * Metric codes that share numbers with the sport codes, such as Distance 0 and OutdoorRun 0.
   */
  public final static int Distance = 0;
  public final static int Duration = 1;
  public final static int Step = 2;
  public final static int Calories = 7;

  public final static int AvgPace = 3;
  /**
   * A sport code, not a metric, even though it is declared in the metric group.
   */
  public final static int Hockey = 15;
  public final static int RealSpeed = 4;
  public final static int AvgSpeed = 5;
  public final static int MaxSpeed = 6;
  public final static int Heart = 8;

  /**
   * Has the same value as Duration.
   */
  public final static int DurationPos = 1;

  public final static int Mountain = 7;
  public final static int Walk = 8;
  public final static int BasketBall = 9;
  public final static int FootBall = 10;
  public final static int Volleyball = 12;
  public final static int Rugby = 14 ;
  public final static int Cricket = 13;
  public final static int Baseball = 11;
  public final static int Badminton = 4;
  public final static int TableTennis = 5;
  public final static int Tennis = 6;
  /**
   * Altitude 9 and Count 10 are metric codes with the same values as BasketBall and FootBall.
   */
  public final static int Altitude = 9;
  public final static int Count = 10;
  public final static int IndoorRun = 20;
  public final static int Gymnastics = 21;


  public final static int Boating = 22;
  public final static int JumpingJack = 23;
  public final static int FREE_TRAINING = 24;

  /**
   * This field is mutable global state holding one of the RUNNING_* values below; it starts as 0,
   * which is RUNNING_START.
   */
  public static int CURRENT_RUNNING_STATE = 0;
  /**
   * These and the TARGET_* fields are not final, so they are not compile-time constants and cannot
   * be used as switch case labels.
   */
  public static int RUNNING_START = 0;
  public static int RUNNING_PAUSE = 1;
  public static int RUNNING_CONTINUE = 2;
  public static int RUNNING_STOP = 3;


  public static int TARGET_DURATION = 1;
  public static int TARGET_CALORIES = 2;
  /**
   * Goal types are 0, 1 and 2, in the order TARGET_JULI, TARGET_DURATION and TARGET_CALORIES.
   */
  public static int TARGET_JULI = 0;
  public static final int Yoga = 18;
  public static final int Dance = 16;
  public static final int SpinBike = 17;
  public static final int SitUp = 19;

  /**
   * These mode codes start at 1, and for each sport code above the matching mode is one higher,
   * e.g. OutdoorRun 0 to RUNNING 1, IndoorRun 20 to TREADMILL 21, JumpingJack 23 to JUMPING_JACK
   * 24.
   */
  public static final int MULTIPLE_SPORTS_MODE_RUNNING = 1;
  public static final int MULTIPLE_SPORTS_MODE_RIDING = 2;
  public static final int MULTIPLE_SPORTS_MODE_JUMP_ROPE =3;
  public static final int MULTIPLE_SPORTS_MODE_SWIMMING =4;
  public static final int MULTIPLE_SPORTS_MODE_BADMINTON =5;
  public static final int MULTIPLE_SPORTS_MODE_TABLE_TENNIS =6;
  public static final int MULTIPLE_SPORTS_MODE_TENNIS =7;
  public static final int MULTIPLE_SPORTS_MODE_CLIMBING =8;
  public static final int MULTIPLE_SPORTS_MODE_WALKING =9;
  public static final int MULTIPLE_SPORTS_MODE_BASKETBALL =10;
  public static final int MULTIPLE_SPORTS_MODE_FOOTBALL =11;
  public static final int MULTIPLE_SPORTS_MODE_BASEBALL =12;
  public static final int MULTIPLE_SPORTS_MODE_VOLLEYBALL =13;
  public static final int MULTIPLE_SPORTS_MODE_CRICKET =14;
  public static final int MULTIPLE_SPORTS_MODE_RUGBY =15;
  public static final int MULTIPLE_SPORTS_MODE_HOCKEY =16;
  public static final int MULTIPLE_SPORTS_MODE_DANCE =17;
  public static final int MULTIPLE_SPORTS_MODE_SPINNING =18;
  public static final int MULTIPLE_SPORTS_MODE_YOGA =19;
  public static final int MULTIPLE_SPORTS_MODE_SIT_UP =20;
  public static final int MULTIPLE_SPORTS_MODE_TREADMILL =21;
  public static final int MULTIPLE_SPORTS_MODE_GYMNASTICS =22;
  public static final int MULTIPLE_SPORTS_MODE_BOATING =23;
  public static final int MULTIPLE_SPORTS_MODE_JUMPING_JACK =24;
  /**
   * Number 25 is skipped here and declared last as FREE_TRAINING.
   */
  public static final int MULTIPLE_SPORTS_MODE_INDOOR_WALK =26;
  public static final int MULTIPLE_SPORTS_MODE_INDDOR_RUN =27;
  public static final int MULTIPLE_SPORTS_MODE_STRANGTH_TRAINING =28;
  public static final int MULTIPLE_SPORTS_MODE_STEP_TRAINING =29;
  public static final int MULTIPLE_SPORTS_MODE_HORSE_RIDING =30;
  public static final int MULTIPLE_SPORTS_MODE_ELLIPTICAL_TRAINER =31;
  public static final int MULTIPLE_SPORTS_MODE_TAI_CHI =32;
  public static final int MULTIPLE_SPORTS_MODE_SHUTTLECOCK =33;
  /**
   * This line and BOXXING are declared in swapped order, 35 before 34.
   */
  public static final int MULTIPLE_SPORTS_MODE_OUTDOOR_WALK =35;
  public static final int MULTIPLE_SPORTS_MODE_BOXXING =34;
  public static final int MULTIPLE_SPORTS_MODE_TRAIL_RUNNING =36;
  public static final int MULTIPLE_SPORTS_MODE_SKIING =37;
  public static final int MULTIPLE_SPORTS_MODE_ICE_HOCKEY =38;
  public static final int MULTIPLE_SPORTS_MODE_TAEKWONDO =39;
  public static final int MULTIPLE_SPORTS_MODE_VO2MAX_TEST =40;
  public static final int MULTIPLE_SPORTS_MODE_ROWING_MACHING =41;
  public static final int MULTIPLE_SPORTS_MODE_AIR_WALKER =42;
  public static final int MULTIPLE_SPORTS_MODE_HIKING =43;
  /**
   * Numbers 44 to 46 are declared in reverse order.
   */
  public static final int MULTIPLE_SPORTS_MODE_KARATE =46;
  public static final int MULTIPLE_SPORTS_MODE_WAIST_TRAINING =45;
  public static final int MULTIPLE_SPORTS_MODE_ATHLETICS =44;
  public static final int MULTIPLE_SPORTS_MODE_COOLDOWN =47;
  public static final int MULTIPLE_SPORTS_MODE_CROSS_TRAINING =48;
  public static final int MULTIPLE_SPORTS_MODE_PILATES =49;
  public static final int MULTIPLE_SPORTS_MODE_CROSS_FIT =50;
  public static final int MULTIPLE_SPORTS_MODE_FUNCTIONAL_TRAINING =51;
  public static final int MULTIPLE_SPORTS_MODE_PHYSICAL_TRAINING =52;
  public static final int MULTIPLE_SPORTS_MODE_ARCHERY =53;
  public static final int MULTIPLE_SPORTS_MODE_FLEXIBILITY =54;
  public static final int MULTIPLE_SPORTS_MODE_MIXED_CARDIO =55;
  public static final int MULTIPLE_SPORTS_MODE_LATIN_DANCE =56;
  public static final int MULTIPLE_SPORTS_MODE_STREET_DANCE =57;
  public static final int MULTIPLE_SPORTS_MODE_KICKBOXING =58;
  public static final int MULTIPLE_SPORTS_MODE_BARRE =59;
  public static final int MULTIPLE_SPORTS_MODE_AUSTRALIAN_FOOTBALL =60;
  public static final int MULTIPLE_SPORTS_MODE_MARTIAL_ARTS =61;
  public static final int MULTIPLE_SPORTS_MODE_STAIRS =62;
  public static final int MULTIPLE_SPORTS_MODE_HANDBALL =63;
  public static final int MULTIPLE_SPORTS_MODE_BOWLING =64;
  public static final int MULTIPLE_SPORTS_MODE_RACQUETBALL =65;
  public static final int MULTIPLE_SPORTS_MODE_CURLING =66;
  public static final int MULTIPLE_SPORTS_MODE_HUNTING =67;
  public static final int MULTIPLE_SPORTS_MODE_SNOWBOARTING =68;
  public static final int MULTIPLE_SPORTS_MODE_PLAY =69;
  public static final int MULTIPLE_SPORTS_MODE_AMERICAN_FOOTBALL =70;
  public static final int MULTIPLE_SPORTS_MODE_HAND_CYCLING =71;
  public static final int MULTIPLE_SPORTS_MODE_FISHING =72;
  public static final int MULTIPLE_SPORTS_MODE_DISC_SPORTS =73;
  public static final int MULTIPLE_SPORTS_MODE_RUGBY2 =74;
  public static final int MULTIPLE_SPORTS_MODE_GOLF =75;
  public static final int MULTIPLE_SPORTS_MODE_FOLK_DANCE =76;
  public static final int MULTIPLE_SPORTS_MODE_DOWNHILL_SKIING =77;
  public static final int MULTIPLE_SPORTS_MODE_SNOW_SPORTS =78;
  public static final int MULTIPLE_SPORTS_MODE_MIND_BODY =79;
  public static final int MULTIPLE_SPORTS_MODE_CORE_TRAINING =80;
  public static final int MULTIPLE_SPORTS_MODE_SKATING =81;
  public static final int MULTIPLE_SPORTS_MODE_FITNESS_GAMING =82;
  public static final int MULTIPLE_SPORTS_MODE_AEROBICK =83;
  public static final int MULTIPLE_SPORTS_MODE_GROUP_TRAINING =84;
  public static final int MULTIPLE_SPORTS_MODE_KENDO =85;
  public static final int MULTIPLE_SPORTS_MODE_LACROSSE =86;
  public static final int MULTIPLE_SPORTS_MODE_ROLLING =87;
  public static final int MULTIPLE_SPORTS_MODE_WRESTLING =88;
  public static final int MULTIPLE_SPORTS_MODE_FENCING =89;
  public static final int MULTIPLE_SPORTS_MODE_SOFTBALL =90;
  public static final int MULTIPLE_SPORTS_MODE_SINGLE_BAR =91;
  public static final int MULTIPLE_SPORTS_MODE_PARALLEL_BARS =92;
  public static final int MULTIPLE_SPORTS_MODE_ROLLER_SKATING =93;
  public static final int MULTIPLE_SPORTS_MODE_HULA_HOOP =94;
  public static final int MULTIPLE_SPORTS_MODE_DARTS =95;
  public static final int MULTIPLE_SPORTS_MODE_PICKLEBALL =96;
  public static final int MULTIPLE_SPORTS_MODE_HIIT =97;
  public static final int MULTIPLE_SPORTS_MODE_SHOOTING =98;
  public static final int MULTIPLE_SPORTS_MODE_JUDO =99;
  public static final int MULTIPLE_SPORTS_MODE_TRAMPOLINE =100;
  public static final int MULTIPLE_SPORTS_MODE_SKATEBOARDING =101;
  public static final int MULTIPLE_SPORTS_MODE_HOVERBOARD =102;
  /**
   * PARKOUR 104 is declared before BLADING 103.
   */
  public static final int MULTIPLE_SPORTS_MODE_PARKOUR =104;
  public static final int MULTIPLE_SPORTS_MODE_BLADING =103;
  public static final int MULTIPLE_SPORTS_MODE_DIVING =105;
  public static final int MULTIPLE_SPORTS_MODE_SURFING =106;
  public static final int MULTIPLE_SPORTS_MODE_SNORKELING =107;
  public static final int MULTIPLE_SPORTS_MODE_PULL_UP =108;
  public static final int MULTIPLE_SPORTS_MODE_PUSH_UP =109;
  public static final int MULTIPLE_SPORTS_MODE_PLANKING =110;
  public static final int MULTIPLE_SPORTS_MODE_ROCK_CLIMBING =111;
  public static final int MULTIPLE_SPORTS_MODE_HIGHT_JUMP =112;
  /**
   * 113 is declared after LONG_JUMPING and MARATHON.
   */
  public static final int MULTIPLE_SPORTS_MODE_LONG_JUMPING =114;
  /**
   * MARATHON is the highest mode code, 115.
   */
  public static final int MULTIPLE_SPORTS_MODE_MARATHON =115;
  /**
   * With this line and the next, the mode codes cover every number from 1 to 115 exactly once.
   */
  public static final int MULTIPLE_SPORTS_MODE_BUNGEE_JUMPING =113;
  /**
   * This value is one more than the sport code FREE_TRAINING 24, which keeps the offset of one.
   */
  public static final int MULTIPLE_SPORTS_MODE_FREE_TRAINING =25;


}
