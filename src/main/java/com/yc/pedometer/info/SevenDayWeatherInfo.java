/*
 * Holds one snapshot of weather data for a city: today's readings plus forecasts for six more
 * days, each day with a weather code, text, date, max and min temperature, and sunrise and sunset
 * strings. There is no logic beyond plain getters and setters; nothing is parsed, validated,
 * converted or cross-checked. The 25-argument constructor fills only the city, the seven codes,
 * the temperatures and today's current, PM2.5 and AQI values. Everything else must be set
 * afterwards through its setter. Fields are package-private, so classes in the same package can
 * also read and write them directly and bypass the accessors.
 */
package com.yc.pedometer.info;

/**
 * The class is mutable and has no synchronization, so an instance shared between threads needs
 * outside coordination. It overrides neither equals nor hashCode, so two instances with the same
 * values still compare unequal.
 */
public class SevenDayWeatherInfo {
    /**
     * Stays null until it is set by the long constructor or setCityName; the class never checks it
     * for null or empty.
     */
    String cityName;
    /**
     * Today's forecast code is stored separately from nowWeatherCode, and the two are never
     * compared or synced. A caller may fill one without the other.
     */
    String todayWeatherCode;
    /**
     * Like every int field here, this defaults to 0 when unset. A reading of 0 therefore cannot be
     * told apart from "never provided".
     */
    int todayTmpCurrent;
    int todayTmpMax;
    int todayTmpMin;
    /**
     * Stored as given with no range check, so negative or out-of-scale values pass through
     * unchanged.
     */
    int todayPm25;
    int todayAqi;
    /**
     * Days two to seven follow the same pattern: a code string plus max and min ints. Nothing
     * enforces max >= min; the constructor stores a max of 5 and a min of 9 exactly as passed.
     */
    String secondDayWeatherCode;
    int secondDayTmpMax;
    int secondDayTmpMin;
    String thirdDayWeatherCode;
    int thirdDayTmpMax;
    int thirdDayTmpMin;
    String fourthDayWeatherCode;
    int fourthDayTmpMax;
    int fourthDayTmpMin;
    String fifthDayWeatherCode;
    int fifthDayTmpMax;
    int fifthDayTmpMin;
    String sixthDayWeatherCode;
    int sixthDayTmpMax;
    int sixthDayTmpMin;
    String seventhDayWeatherCode;
    /**
     * The seventh day's min is declared further down, after celsiusFahrenheit, rather than next to
     * this max. Field order has no effect on behaviour here.
     */
    int seventhDayTmpMax;
    /**
     * Not covered by any constructor; it stays null until setUpdateTime is called. It is kept as a
     * raw string with no parsing.
     */
    String updateTime;
    /**
     * The "now" code and text sit apart from the per-day groups and are set only through their own
     * setters.
     */
    String nowWeatherCode;
    String nowWeatherTxt;
    /**
     * Humidity and UV are plain ints with the usual default of 0. No unit or scale is applied to
     * them.
     */
    int hum;
    int uv;
    /**
     * Only stored and returned. No temperature field is ever converted based on it, so callers
     * must read this flag themselves to interpret the temperature ints.
     */
    int celsiusFahrenheit;
    /**
     * Part of the seventh-day group with seventhDayTmpMax, and set by the long constructor as its
     * last argument.
     */
    int seventhDayTmpMin;
    /**
     * From here on, each day has a text and a date string. None of these are set by either
     * constructor, so they stay null until their setters run.
     */
    String todayWeatherTxt;
    String todayDate;
    String secondDayWeatherTxt;
    String secondDayDate;
    String thirdDayWeatherTxt;
    String thirdDayDate;
    String fourthDayWeatherTxt;
    String fourthDayDate;
    String fifthDayWeatherTxt;
    String fifthDayDate ;
    String sixthDayWeatherTxt;
    /**
     * The sixth day's date uses the prefix "sixDay" instead of "sixthDay", and its accessors
     * follow suit (getSixDayDate and setSixDayDate). Code that looks for a sixthDay name will not
     * find them.
     */
    String sixDayDate ;
    String seventhDayWeatherTxt;
    String seventhDayDate;


    /**
     * Sunrise and sunset are kept as opaque strings with no time parsing. The sixth day again uses
     * the "sixDay" prefix here.
     */
    String todaySunrise;
    String todaySunset;
    String secondDaySunrise;
    String secondDaySunset;
    String thirdDaySunrise;
    String thirdDaySunset;
    String fourthDaySunrise;
    String fourthDaySunset;
    String fifthDaySunrise;
    String fifthDaySunset;
    String sixDaySunrise;
    String sixDaySunset;
    String seventhDaySunrise;
    String seventhDaySunset;


    /**
     * This setter is declared apart from its getter (getSeventhDayTmpMax, further down), but the
     * pair works the same way as the others.
     */
    public void setSeventhDayTmpMax(int seventhDayTmpMax){
        this.seventhDayTmpMax=seventhDayTmpMax;
    }


    /**
     * Returns 0 if the value was never set through either constructor or the setter.
     */
    public int getSeventhDayTmpMin() {
        return seventhDayTmpMin;
    }

    public void setSeventhDayTmpMin(int seventhDayTmpMin) {
        this.seventhDayTmpMin=seventhDayTmpMin;
    }

    /**
     * Leaves every String null and every int 0. Callers then fill fields one by one through the
     * setters.
     */
    public SevenDayWeatherInfo() {
    }

    /**
     * Arguments are positional: code, max and min for each day in order, with today's current,
     * PM2.5 and AQI inserted after today's min. With this many same-typed ints, swapping two
     * arguments compiles silently. Text, dates, sunrise and sunset, updateTime, the now fields,
     * hum, uv and celsiusFahrenheit are not parameters, so they stay at their defaults.
     */
    public SevenDayWeatherInfo(String cityName, String todayWeatherCode, int todayTmpCurrent, int todayTmpMax, int todayTmpMin,int todayPm25, int todayAqi, String secondDayWeatherCode, int secondDayTmpMax, int secondDayTmpMin, String thirdDayWeatherCode, int thirdDayTmpMax, int thirdDayTmpMin, String fourthDayWeatherCode, int fourthDayTmpMax, int fourthDayTmpMin, String fifthDayWeatherCode, int fifthDayTmpMax, int fifthDayTmpMin, String sixthDayWeatherCode, int sixthDayTmpMax, int sixthDayTmpMin, String seventhDayWeatherCode, int seventhDayTmpMax, int seventhDayTmpMin) {
        // Assignment goes through the public setters, not direct field writes. A subclass that
        // overrides any of these setters will have its override run during this constructor,
        // before the subclass's own field initializers.
        setCityName(cityName);
        setTodayWeatherCode(todayWeatherCode);
        setTodayTmpCurrent(todayTmpCurrent);
        setTodayTmpMax(todayTmpMax);
        setTodayTmpMin(todayTmpMin);
        setTodayPm25(todayPm25);
        setTodayAqi(todayAqi);
        setSecondDayWeatherCode(secondDayWeatherCode);
        setSecondDayTmpMax(secondDayTmpMax);
        setSecondDayTmpMin(secondDayTmpMin);
        setThirdDayWeatherCode(thirdDayWeatherCode);
        setThirdDayTmpMax(thirdDayTmpMax);
        setThirdDayTmpMin(thirdDayTmpMin);
        setFourthDayWeatherCode(fourthDayWeatherCode);
        setFourthDayTmpMax(fourthDayTmpMax);
        setFourthDayTmpMin(fourthDayTmpMin);
        setFifthDayWeatherCode(fifthDayWeatherCode);
        setFifthDayTmpMax(fifthDayTmpMax);
        setFifthDayTmpMin(fifthDayTmpMin);
        setSixthDayWeatherCode(sixthDayWeatherCode);
        setSixthDayTmpMax(sixthDayTmpMax);
        setSixthDayTmpMin(sixthDayTmpMin);
        setSeventhDayWeatherCode(seventhDayWeatherCode);
        setSeventhDayTmpMax(seventhDayTmpMax);
        // After this last setter, every field passed to the constructor is assigned, and there are
        // no further steps or checks.
        setSeventhDayTmpMin(seventhDayTmpMin);
    }

    /**
     * Returns null unless a name was set.
     */
    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getTodayWeatherCode() {
        return todayWeatherCode;
    }

    public void setTodayWeatherCode(String todayWeatherCode) {
        this.todayWeatherCode = todayWeatherCode;
    }

    /**
     * Unlike the other days, only today carries a current temperature in addition to max and min.
     */
    public int getTodayTmpCurrent() {
        return todayTmpCurrent;
    }

    public void setTodayTmpCurrent(int todayTmpCurrent) {
        this.todayTmpCurrent = todayTmpCurrent;
    }

    public int getTodayTmpMax() {
        return todayTmpMax;
    }

    public void setTodayTmpMax(int todayTmpMax) {
        this.todayTmpMax = todayTmpMax;
    }

    public int getTodayTmpMin() {
        return todayTmpMin;
    }

    public void setTodayTmpMin(int todayTmpMin) {
        this.todayTmpMin = todayTmpMin;
    }

    public int getTodayPm25() {
        return todayPm25;
    }

    public void setTodayPm25(int todayPm25) {
        this.todayPm25 = todayPm25;
    }

    /**
     * Returns whatever int was stored. The class attaches no category or scale to the number.
     */
    public int getTodayAqi() {
        return todayAqi;
    }

    public void setTodayAqi(int todayAqi) {
        this.todayAqi = todayAqi;
    }

    public String getSecondDayWeatherCode() {
        return secondDayWeatherCode;
    }

    public void setSecondDayWeatherCode(String secondDayWeatherCode) {
        this.secondDayWeatherCode = secondDayWeatherCode;
    }

    public int getSecondDayTmpMax() {
        return secondDayTmpMax;
    }

    public void setSecondDayTmpMax(int secondDayTmpMax) {
        this.secondDayTmpMax = secondDayTmpMax;
    }

    public int getSecondDayTmpMin() {
        return secondDayTmpMin;
    }

    public void setSecondDayTmpMin(int secondDayTmpMin) {
        this.secondDayTmpMin = secondDayTmpMin;
    }

    public String getThirdDayWeatherCode() {
        return thirdDayWeatherCode;
    }

    public void setThirdDayWeatherCode(String thirdDayWeatherCode) {
        this.thirdDayWeatherCode = thirdDayWeatherCode;
    }

    public int getThirdDayTmpMax() {
        return thirdDayTmpMax;
    }

    public void setThirdDayTmpMax(int thirdDayTmpMax) {
        this.thirdDayTmpMax = thirdDayTmpMax;
    }

    public int getThirdDayTmpMin() {
        return thirdDayTmpMin;
    }

    public void setThirdDayTmpMin(int thirdDayTmpMin) {
        this.thirdDayTmpMin = thirdDayTmpMin;
    }

    public String getFourthDayWeatherCode() {
        return fourthDayWeatherCode;
    }

    public void setFourthDayWeatherCode(String fourthDayWeatherCode) {
        this.fourthDayWeatherCode = fourthDayWeatherCode;
    }

    public int getFourthDayTmpMax() {
        return fourthDayTmpMax;
    }

    public void setFourthDayTmpMax(int fourthDayTmpMax) {
        this.fourthDayTmpMax = fourthDayTmpMax;
    }

    public int getFourthDayTmpMin() {
        return fourthDayTmpMin;
    }

    public void setFourthDayTmpMin(int fourthDayTmpMin) {
        this.fourthDayTmpMin = fourthDayTmpMin;
    }

    public String getFifthDayWeatherCode() {
        return fifthDayWeatherCode;
    }

    public void setFifthDayWeatherCode(String fifthDayWeatherCode) {
        this.fifthDayWeatherCode = fifthDayWeatherCode;
    }

    public int getFifthDayTmpMax() {
        return fifthDayTmpMax;
    }

    public void setFifthDayTmpMax(int fifthDayTmpMax) {
        this.fifthDayTmpMax = fifthDayTmpMax;
    }

    public int getFifthDayTmpMin() {
        return fifthDayTmpMin;
    }

    public void setFifthDayTmpMin(int fifthDayTmpMin) {
        this.fifthDayTmpMin = fifthDayTmpMin;
    }

    public String getSixthDayWeatherCode() {
        return sixthDayWeatherCode;
    }

    public void setSixthDayWeatherCode(String sixthDayWeatherCode) {
        this.sixthDayWeatherCode = sixthDayWeatherCode;
    }

    public int getSixthDayTmpMax() {
        return sixthDayTmpMax;
    }

    public void setSixthDayTmpMax(int sixthDayTmpMax) {
        this.sixthDayTmpMax = sixthDayTmpMax;
    }

    public int getSixthDayTmpMin() {
        return sixthDayTmpMin;
    }

    public void setSixthDayTmpMin(int sixthDayTmpMin) {
        this.sixthDayTmpMin = sixthDayTmpMin;
    }

    public String getSeventhDayWeatherCode() {
        return seventhDayWeatherCode;
    }

    public void setSeventhDayWeatherCode(String seventhDayWeatherCode) {
        this.seventhDayWeatherCode = seventhDayWeatherCode;
    }

    /**
     * Paired with setSeventhDayTmpMax, which is declared near the top of the class.
     */
    public int getSeventhDayTmpMax() {
        return seventhDayTmpMax;
    }

    /**
     * Null when the object was built by either constructor and setUpdateTime was never called.
     */
    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns the code for current conditions, which is independent of getTodayWeatherCode.
     */
    public String getNowWeatherCode() {
        return nowWeatherCode;
    }

    public void setNowWeatherCode(String nowWeatherCode) {
        this.nowWeatherCode = nowWeatherCode;
    }

    public String getNowWeatherTxt() {
        return nowWeatherTxt;
    }

    public void setNowWeatherTxt(String nowWeatherTxt) {
        this.nowWeatherTxt = nowWeatherTxt;
    }

    public int getHum() {
        return hum;
    }

    public void setHum(int hum) {
        this.hum = hum;
    }

    public int getUv() {
        return uv;
    }

    public void setUv(int uv) {
        this.uv = uv;
    }

    /**
     * Returns the raw flag. Its meaning is up to the caller, because no method here branches on
     * it.
     */
    public int getCelsiusFahrenheit() {
        return celsiusFahrenheit;
    }

    public void setCelsiusFahrenheit(int celsiusFahrenheit) {
        this.celsiusFahrenheit = celsiusFahrenheit;
    }

    public String getTodayWeatherTxt() {
        return todayWeatherTxt;
    }

    public void setTodayWeatherTxt(String todayWeatherTxt) {
        this.todayWeatherTxt = todayWeatherTxt;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public void setTodayDate(String todayDate) {
        this.todayDate = todayDate;
    }

    public String getSecondDayWeatherTxt() {
        return secondDayWeatherTxt;
    }

    public void setSecondDayWeatherTxt(String secondDayWeatherTxt) {
        this.secondDayWeatherTxt = secondDayWeatherTxt;
    }

    public String getSecondDayDate() {
        return secondDayDate;
    }

    public void setSecondDayDate(String secondDayDate) {
        this.secondDayDate = secondDayDate;
    }

    public String getThirdDayWeatherTxt() {
        return thirdDayWeatherTxt;
    }

    public void setThirdDayWeatherTxt(String thirdDayWeatherTxt) {
        this.thirdDayWeatherTxt = thirdDayWeatherTxt;
    }

    public String getThirdDayDate() {
        return thirdDayDate;
    }

    public void setThirdDayDate(String thirdDayDate) {
        this.thirdDayDate = thirdDayDate;
    }

    public String getFourthDayWeatherTxt() {
        return fourthDayWeatherTxt;
    }

    public void setFourthDayWeatherTxt(String fourthDayWeatherTxt) {
        this.fourthDayWeatherTxt = fourthDayWeatherTxt;
    }

    public String getFourthDayDate() {
        return fourthDayDate;
    }

    public void setFourthDayDate(String fourthDayDate) {
        this.fourthDayDate = fourthDayDate;
    }

    public String getFifthDayWeatherTxt() {
        return fifthDayWeatherTxt;
    }

    public void setFifthDayWeatherTxt(String fifthDayWeatherTxt) {
        this.fifthDayWeatherTxt = fifthDayWeatherTxt;
    }

    public String getFifthDayDate() {
        return fifthDayDate;
    }

    public void setFifthDayDate(String fifthDayDate) {
        this.fifthDayDate = fifthDayDate;
    }

    public String getSixthDayWeatherTxt() {
        return sixthDayWeatherTxt;
    }

    public void setSixthDayWeatherTxt(String sixthDayWeatherTxt) {
        this.sixthDayWeatherTxt = sixthDayWeatherTxt;
    }

    /**
     * The accessor name keeps the "sixDay" spelling of its field, so it breaks the "sixthDay"
     * naming used by the sixth day's code, temperature and text accessors.
     */
    public String getSixDayDate() {
        return sixDayDate;
    }

    public void setSixDayDate(String sixDayDate) {
        this.sixDayDate = sixDayDate;
    }

    public String getSeventhDayWeatherTxt() {
        return seventhDayWeatherTxt;
    }

    public void setSeventhDayWeatherTxt(String seventhDayWeatherTxt) {
        this.seventhDayWeatherTxt = seventhDayWeatherTxt;
    }

    public String getSeventhDayDate() {
        return seventhDayDate;
    }

    public void setSeventhDayDate(String seventhDayDate) {
        this.seventhDayDate = seventhDayDate;
    }

    public String getTodaySunrise() {
        return todaySunrise;
    }

    public void setTodaySunrise(String todaySunrise) {
        this.todaySunrise = todaySunrise;
    }

    public String getTodaySunset() {
        return todaySunset;
    }

    public void setTodaySunset(String todaySunset) {
        this.todaySunset = todaySunset;
    }

    public String getSecondDaySunrise() {
        return secondDaySunrise;
    }

    public void setSecondDaySunrise(String secondDaySunrise) {
        this.secondDaySunrise = secondDaySunrise;
    }

    public String getSecondDaySunset() {
        return secondDaySunset;
    }

    public void setSecondDaySunset(String secondDaySunset) {
        this.secondDaySunset = secondDaySunset;
    }

    public String getThirdDaySunrise() {
        return thirdDaySunrise;
    }

    public void setThirdDaySunrise(String thirdDaySunrise) {
        this.thirdDaySunrise = thirdDaySunrise;
    }

    public String getThirdDaySunset() {
        return thirdDaySunset;
    }

    public void setThirdDaySunset(String thirdDaySunset) {
        this.thirdDaySunset = thirdDaySunset;
    }

    public String getFourthDaySunrise() {
        return fourthDaySunrise;
    }

    public void setFourthDaySunrise(String fourthDaySunrise) {
        this.fourthDaySunrise = fourthDaySunrise;
    }

    public String getFourthDaySunset() {
        return fourthDaySunset;
    }

    public void setFourthDaySunset(String fourthDaySunset) {
        this.fourthDaySunset = fourthDaySunset;
    }

    public String getFifthDaySunrise() {
        return fifthDaySunrise;
    }

    public void setFifthDaySunrise(String fifthDaySunrise) {
        this.fifthDaySunrise = fifthDaySunrise;
    }

    public String getFifthDaySunset() {
        return fifthDaySunset;
    }

    public void setFifthDaySunset(String fifthDaySunset) {
        this.fifthDaySunset = fifthDaySunset;
    }

    /**
     * Like the date accessors, the sixth day's sunrise and sunset use the "sixDay" prefix.
     */
    public String getSixDaySunrise() {
        return sixDaySunrise;
    }

    public void setSixDaySunrise(String sixDaySunrise) {
        this.sixDaySunrise = sixDaySunrise;
    }

    public String getSixDaySunset() {
        return sixDaySunset;
    }

    public void setSixDaySunset(String sixDaySunset) {
        this.sixDaySunset = sixDaySunset;
    }

    public String getSeventhDaySunrise() {
        return seventhDaySunrise;
    }

    public void setSeventhDaySunrise(String seventhDaySunrise) {
        this.seventhDaySunrise = seventhDaySunrise;
    }

    public String getSeventhDaySunset() {
        return seventhDaySunset;
    }

    /**
     * The last accessor. The class ends without toString, equals or hashCode, so logging an
     * instance shows only the default object identity.
     */
    public void setSeventhDaySunset(String seventhDaySunset) {
        this.seventhDaySunset = seventhDaySunset;
    }
}
