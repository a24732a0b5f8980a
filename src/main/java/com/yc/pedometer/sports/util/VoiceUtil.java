/*
 * Turns a numeric string into an ordered list of ExoPlayer media sources, one per recorded word or
 * digit clip stored as raw resources, so the number can be spoken. One shared instance builds a
 * table of clip resource ids at first creation, choosing the layout by device language. The three
 * public getDigitMediaSource variants split off any decimal part and pass the integer part to a
 * matching recursive speller: Chinese-style, English, or English headset clips. Each speller picks
 * table entries or fixed raw ids and wraps them through extractorMediaSource, which resolves a raw
 * id to a Uri with the stored context.
 */
package com.yc.pedometer.sports.util;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.yc.pedometer.sports.device.Utils;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

public class VoiceUtil {

    /**
     * Created lazily by getInstance. Once it is set, later calls ignore the context they pass, so
     * the language read in the constructor stays fixed for the process.
     */
    private static VoiceUtil instance;
    /**
     * The context from the first getInstance call. It is used for resource lookups in the
     * constructor and for raw-id Uris in extractorMediaSource.
     */
    private Context mContext;
    /**
     * Clip ids indexed by value. Under a "zh" language it has 101 entries, where index i holds
     * number i. Otherwise it has 29: indices 0..20 for zero to twenty, then 21..28 for 30, 40, ...
     * 100, so the clip for d tens sits at index d + 18.
     */
    private List<Integer> digitList;
    /**
     * Uses the same 29-entry layout as the English digitList, but from the en_num clip set. It is
     * only created for non-"zh" languages and stays null otherwise.
     */
    private List<Integer> digitListHeadset;

    private VoiceUtil(Context context) {
        mContext = context;
        digitList = new ArrayList<>();
        // Read from the configuration locale at construction time; a later language change does
        // not rebuild the tables.
        String language = mContext.getResources().getConfiguration().locale.getLanguage();
        if (language.contains("zh")) {
            for (int i = 0; i <= 100; i++) {
                int id = mContext.getResources().getIdentifier("num_" + i, "raw", mContext.getPackageName());
                digitList.add(id);
            }
        } else {
            digitListHeadset = new ArrayList<>();
            for (int i = 0; i <= 100; i++) {
                int id;
                // The English tables skip 21..29, 31..39 and so on. The spellers build those from
                // a tens clip plus a unit clip.
                if (i <= 20) {
                    id = mContext.getResources().getIdentifier("num_" + i + "_en", "raw", mContext.getPackageName());
                    digitList.add(id);

                    id = mContext.getResources().getIdentifier("en_num" + i, "raw", mContext.getPackageName());
                    digitListHeadset.add(id);
                } else {
                    if (i % 10 == 0) {
                        id = mContext.getResources().getIdentifier("num_" + i + "_en", "raw", mContext.getPackageName());
                        digitList.add(id);

                        id = mContext.getResources().getIdentifier("en_num" + i, "raw", mContext.getPackageName());
                        digitListHeadset.add(id);
                    }
                }
            }
        }

    }

    /**
     * The null check is repeated inside the class lock so that a thread that waited on the lock
     * does not build a second instance.
     */
    public static VoiceUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (VoiceUtil.class) {
                if (instance == null) {
                    instance = new VoiceUtil(context);
                }
            }
        }
        return instance;
    }

    /**
     * Speaks a Chinese-style number. For "3.05", the integer part 3 gives [3], then the dot clip,
     * then the two-character fraction "05" adds [0, 5], giving [3, dot, 0, 5]. Only the first two
     * fraction digits are read, so "1.234" yields [1, dot, 2, 3]. A non-numeric integer part makes
     * Integer.valueOf throw NumberFormatException.
     */
    public List<MediaSource> getDigitMediaSource(DataSource.Factory factory, String number) {
        List<MediaSource> list = new ArrayList<>();
        if (number.contains(".")) {
            List<MediaSource> numberList = numberToVoice(factory, Integer.valueOf(number.split("\\.")[0]));
            MediaSource dotMedia = extractorMediaSource(factory, R.raw.dot);
            String[] fractionalPart = number.split("\\.");
            String finalNumber = fractionalPart[1];
            list.addAll(numberList);
            list.add(dotMedia);
            if (finalNumber.length() > 1) {
                // Each single fraction digit 0..9 indexes digitList directly, and indices 0..9
                // hold the plain digits in both table layouts.
                MediaSource tensMedia = extractorMediaSource(factory, digitList.get(Integer.valueOf(finalNumber.substring(0, 1))));
                MediaSource unitsMedia = extractorMediaSource(factory, digitList.get(Integer.valueOf(finalNumber.substring(1, 2))));
                list.add(tensMedia);
                list.add(unitsMedia);
            } else {
                MediaSource media = extractorMediaSource(factory, digitList.get(Integer.valueOf(finalNumber)));
                list.add(media);
            }
        } else {
            List<MediaSource> numberList = numberToVoice(factory, Integer.valueOf(number));
            list.addAll(numberList);
        }

        return list;
    }

    /**
     * Handles decimals like getDigitMediaSource, but uses the English speller and the dot_en clip.
     * Its index arithmetic assumes the 29-entry layout built for non-"zh" languages; "21.5" gives
     * [20, 1, dot, 5].
     */
    public List<MediaSource> getDigitMediaSourceEn(DataSource.Factory factory, String number) {
        List<MediaSource> list = new ArrayList<>();
        if (number.contains(".")) {
            List<MediaSource> numberList = numberToVoiceEn(factory, Integer.valueOf(number.split("\\.")[0]));
            MediaSource dotMedia = extractorMediaSource(factory, R.raw.dot_en);
            String[] fractionalPart = number.split("\\.");
            String finalNumber = fractionalPart[1];
            list.addAll(numberList);
            list.add(dotMedia);
            if (finalNumber.length() > 1) {
                MediaSource tensMedia = extractorMediaSource(factory, digitList.get(Integer.valueOf(finalNumber.substring(0, 1))));
                MediaSource unitsMedia = extractorMediaSource(factory, digitList.get(Integer.valueOf(finalNumber.substring(1, 2))));
                list.add(tensMedia);
                list.add(unitsMedia);
            } else {
                MediaSource media = extractorMediaSource(factory, digitList.get(Integer.valueOf(finalNumber)));
                list.add(media);
            }
        } else {
            List<MediaSource> numberList = numberToVoiceEn(factory, Integer.valueOf(number));
            list.addAll(numberList);
        }

        return list;
    }

    /**
     * Only whole numbers are spoken through the headset clip set; any string containing a dot
     * returns an empty list. It reads digitListHeadset, which exists only when the instance was
     * built under a non-"zh" language.
     */
    public List<MediaSource> getDigitMediaSourceHeadsetEn(DataSource.Factory factory, String number) {
        List<MediaSource> list = new ArrayList<>();
        if (!number.contains(".")) {
            List<MediaSource> numberList = numberToVoiceHeadsetEn(factory, Integer.valueOf(number));
            list.addAll(numberList);
        }

        return list;
    }

    /**
     * Recursive Chinese-style speller for one to five digits. It emits a leading digit clip and a
     * place-word clip, then speaks the remainder recursively, inserting a zero clip where the next
     * place is skipped. Six or more digits fall through every branch and return an empty list.
     */
    private List<MediaSource> numberToVoice(DataSource.Factory factory, int number) {
        String numberStr = String.valueOf(number);
        List<MediaSource> voiceList = new ArrayList<>();
        // With the 101-entry table every value 0..99 has its own clip, so the one- and two-digit
        // branches both index directly by value.
        if (numberStr.length() == 1) {
            MediaSource media = extractorMediaSource(factory, digitList.get(number));
            voiceList.add(media);
        } else if (numberStr.length() == 2) {
            MediaSource media = extractorMediaSource(factory, digitList.get(number));
            voiceList.add(media);
        } else if (numberStr.length() == 3) {
            // Values 100..199 use the single num_100 clip instead of a digit plus the hundred
            // clip, so 115 becomes [num_100, num_1, 15].
            if (number < 200) {
                MediaSource h = extractorMediaSource(factory, R.raw.num_100);
                voiceList.add(h);
            } else {
                MediaSource tensMedia = extractorMediaSource(factory, digitList.get(Integer.valueOf(numberStr.substring(0, 1))));
                MediaSource h = extractorMediaSource(factory, R.raw.num_hundred);
                voiceList.add(tensMedia);
                voiceList.add(h);
            }

            int tensAndUnits = number % 100;
            if (tensAndUnits != 0) {
                // A remainder of 1..9 means the tens place is empty, so a zero clip goes first:
                // 305 gives [3, hundred, 0, 5].
                if (String.valueOf(tensAndUnits).length() < 2) {
                    MediaSource zero = extractorMediaSource(factory, R.raw.num_0);
                    voiceList.add(zero);
                }
                // For remainders 10..19 a num_1 clip precedes the two-digit clip, so 212 gives [2,
                // hundred, num_1, 12].
                if (tensAndUnits >= 10 && tensAndUnits < 20) {
                    MediaSource one = extractorMediaSource(factory, R.raw.num_1);
                    voiceList.add(one);
                }
                List<MediaSource> tensAndUnitsList = numberToVoice(factory, tensAndUnits);
                voiceList.addAll(tensAndUnitsList);
            }
        } else if (numberStr.length() == 4) {
            // Follows the hundreds pattern: 1000..1999 start with num_1000, and larger values with
            // the leading digit plus num_thousand.
            if (number < 2000) {
                MediaSource t = extractorMediaSource(factory, R.raw.num_1000);
                voiceList.add(t);
            } else {
                MediaSource hundredsMedia = extractorMediaSource(factory, digitList.get(Integer.valueOf(numberStr.substring(0, 1))));
                MediaSource t = extractorMediaSource(factory, R.raw.num_thousand);
                voiceList.add(hundredsMedia);
                voiceList.add(t);
            }
            int hundredsAndLess = number % 1000;
            if (hundredsAndLess != 0) {
                // A remainder below 100 skips the hundreds place and gets one zero clip, so 2015
                // gives [2, thousand, 0, 15]. By contrast, 1305 gives [num_1000, 3, hundred, 0,
                // 5].
                if (String.valueOf(hundredsAndLess).length() < 3) {
                    MediaSource zero = extractorMediaSource(factory, R.raw.num_0);
                    voiceList.add(zero);
                }
                List<MediaSource> hundredListAndLess = numberToVoice(factory, hundredsAndLess);
                voiceList.addAll(hundredListAndLess);
            }
        } else if (numberStr.length() == 5) {
            // Ten-thousands follow the same pattern. For 20345 the remainder 345 has fewer than
            // four digits, giving [2, tenthousand, 0, 3, hundred, 45].
            if (number < 20000) {
                MediaSource w = extractorMediaSource(factory, R.raw.num_10000);
                voiceList.add(w);
            } else {
                MediaSource thousandsMedia = extractorMediaSource(factory, digitList.get(Integer.valueOf(numberStr.substring(0, 1))));
                MediaSource w = extractorMediaSource(factory, R.raw.num_tenthousand);
                voiceList.add(thousandsMedia);
                voiceList.add(w);
            }
            int thousandsAndLess = number % 10000;
            if (thousandsAndLess != 0) {
                if (String.valueOf(thousandsAndLess).length() < 4) {
                    MediaSource zero = extractorMediaSource(factory, R.raw.num_0);
                    voiceList.add(zero);
                }
                List<MediaSource> thousandListAndLess = numberToVoice(factory, thousandsAndLess);
                voiceList.addAll(thousandListAndLess);
            }
        }
        return voiceList;
    }

    /**
     * English speller for the 29-entry table. Values up to 20 index directly, 21..99 combine a
     * tens clip and an optional unit clip, and hundreds add an "and" clip before the remainder.
     * Numbers of four or more digits are read digit by digit, so 2024 gives [2, 0, 2, 4].
     */
    private List<MediaSource> numberToVoiceEn(DataSource.Factory factory, int number) {
        String numberStr = String.valueOf(number);
        List<MediaSource> voiceList = new ArrayList<>();
        if (numberStr.length() == 1) {
            MediaSource media = extractorMediaSource(factory, digitList.get(number));
            voiceList.add(media);
        } else if (numberStr.length() == 2) {
            if (number > 20) {
                // Tens digit d maps to index d + 18, so 2 gives index 20 and 4 gives index 22 (the
                // 40 clip). Thus 47 yields [index 22, 7], and 40 yields only [index 22].
                MediaSource media = extractorMediaSource(factory, digitList.get(Integer.valueOf(numberStr.substring(0, 1)) + 18));
                voiceList.add(media);

                if (number % 10 != 0) {
                    MediaSource media1 = extractorMediaSource(factory, digitList.get(Integer.valueOf(numberStr.substring(1, 2))));
                    voiceList.add(media1);
                }
            } else {
                MediaSource media = extractorMediaSource(factory, digitList.get(number));
                voiceList.add(media);
            }
        } else if (numberStr.length() == 3) {
            // Index 28 holds the clip loaded for 100, so 100..199 open with that single clip
            // instead of a digit plus num_hundred_en.
            if (number < 200) {
                MediaSource h = extractorMediaSource(factory, digitList.get(28));
                voiceList.add(h);
            } else {
                MediaSource tensMedia = extractorMediaSource(factory, digitList.get(Integer.valueOf(numberStr.substring(0, 1))));
                MediaSource h = extractorMediaSource(factory, R.raw.num_hundred_en);
                voiceList.add(tensMedia);
                voiceList.add(h);
            }

            // 342 gives [3, hundred, and, 40, 2]. Exact hundreds such as 300 stop after the
            // hundred clip, with no "and".
            int tensAndUnits = number % 100;
            if (tensAndUnits != 0) {
                MediaSource and = extractorMediaSource(factory, R.raw.and_en);
                voiceList.add(and);
                List<MediaSource> tensAndUnitsList = numberToVoiceEn(factory, tensAndUnits);
                voiceList.addAll(tensAndUnitsList);
            }
        } else {
            for (int i = 0; i < numberStr.length(); i++) {
                MediaSource media = extractorMediaSource(factory, digitList.get(Integer.valueOf(numberStr.substring(i, i + 1))));
                voiceList.add(media);
            }
        }
        return voiceList;
    }

    /**
     * Mirrors numberToVoiceEn over digitListHeadset, except that every three-digit number,
     * including 100..199, is spoken as its leading digit plus en_num_hundred. For example, 115
     * gives [1, hundred, and, 15].
     */
    private List<MediaSource> numberToVoiceHeadsetEn(DataSource.Factory factory, int number) {
        String numberStr = String.valueOf(number);
        List<MediaSource> voiceList = new ArrayList<>();
        if (numberStr.length() == 1) {
            MediaSource media = extractorMediaSource(factory, digitListHeadset.get(number));
            voiceList.add(media);
        } else if (numberStr.length() == 2) {
            if (number > 20) {
                MediaSource media = extractorMediaSource(factory, digitListHeadset.get(Integer.valueOf(numberStr.substring(0, 1)) + 18));
                voiceList.add(media);

                if (number % 10 != 0) {
                    MediaSource media1 = extractorMediaSource(factory, digitListHeadset.get(Integer.valueOf(numberStr.substring(1, 2))));
                    voiceList.add(media1);
                }
            } else {
                MediaSource media = extractorMediaSource(factory, digitListHeadset.get(number));
                voiceList.add(media);
            }
        } else if (numberStr.length() == 3) {
            MediaSource tensMedia = extractorMediaSource(factory, digitListHeadset.get(Integer.valueOf(numberStr.substring(0, 1))));
            MediaSource h = extractorMediaSource(factory, R.raw.en_num_hundred);
            voiceList.add(tensMedia);
            voiceList.add(h);

            int tensAndUnits = number % 100;
            if (tensAndUnits != 0) {
                MediaSource and = extractorMediaSource(factory, R.raw.en_and);
                voiceList.add(and);
                List<MediaSource> tensAndUnitsList = numberToVoiceHeadsetEn(factory, tensAndUnits);
                voiceList.addAll(tensAndUnitsList);
            }
        } else {
            for (int i = 0; i < numberStr.length(); i++) {
                MediaSource media = extractorMediaSource(factory, digitListHeadset.get(Integer.valueOf(numberStr.substring(i, i + 1))));
                voiceList.add(media);
            }
        }
        return voiceList;
    }

    //播放raw
    public ExtractorMediaSource extractorMediaSource(DataSource.Factory factory, int rawId) {
        // Each call builds a new source from the raw id via Utils.getUriByRawId and the stored
        // context, so every clip in a list is its own source.
        ExtractorMediaSource source = new ExtractorMediaSource.Factory(factory)
                .createMediaSource(Utils.getUriByRawId(mContext, rawId));
        return source;
    }

    //播放Uri指向的音频
    public ExtractorMediaSource extractorMediaSource(DataSource.Factory factory, Uri uri) {
        // Does the same as the raw-id overload for audio already addressed by a Uri; the stored
        // context is not used.
        ExtractorMediaSource source = new ExtractorMediaSource.Factory(factory)
                .createMediaSource(uri);
        return source;
    }
}
