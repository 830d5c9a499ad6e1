/*
 * Maps each emoji text token "[ee_N]", for N from 1 to 141, to a drawable named "ee_N"; the map is
 * filled once in the static block. getSmiledText finds token-shaped substrings with a regex, looks
 * each up in the map, resolves the drawable by name at runtime and lays an ImageSpan over the
 * token, so the characters stay in the text but show as the picture. containsKey tests a whole
 * string against the same map, and the public constants hold the same tokens, so all three agree
 * on one format.
 */
package com.meldezo.module.message.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji of the chat. Field ee_N holds the text token of emoji N, which a message carries; the
 * picture is the drawable named ee_N. The emoji panel reads the fields by name.
 */
public class SmileUtils {
    /** Number of emoji, ee_1 to ee_141. */
    private static final int COUNT = 141;

    /**
     * Each constant equals the key the static block builds for the same N, so a token taken from a
     * field is always found by containsKey and drawn by getSmiledText; changing a value here
     * without the loop breaks that match.
     */
    public static final String ee_1 = "[ee_1]", ee_2 = "[ee_2]", ee_3 = "[ee_3]", ee_4 = "[ee_4]", ee_5 = "[ee_5]", ee_6 = "[ee_6]";
    public static final String ee_7 = "[ee_7]", ee_8 = "[ee_8]", ee_9 = "[ee_9]", ee_10 = "[ee_10]", ee_11 = "[ee_11]", ee_12 = "[ee_12]";
    public static final String ee_13 = "[ee_13]", ee_14 = "[ee_14]", ee_15 = "[ee_15]", ee_16 = "[ee_16]", ee_17 = "[ee_17]", ee_18 = "[ee_18]";
    public static final String ee_19 = "[ee_19]", ee_20 = "[ee_20]", ee_21 = "[ee_21]", ee_22 = "[ee_22]", ee_23 = "[ee_23]", ee_24 = "[ee_24]";
    public static final String ee_25 = "[ee_25]", ee_26 = "[ee_26]", ee_27 = "[ee_27]", ee_28 = "[ee_28]", ee_29 = "[ee_29]", ee_30 = "[ee_30]";
    public static final String ee_31 = "[ee_31]", ee_32 = "[ee_32]", ee_33 = "[ee_33]", ee_34 = "[ee_34]", ee_35 = "[ee_35]", ee_36 = "[ee_36]";
    public static final String ee_37 = "[ee_37]", ee_38 = "[ee_38]", ee_39 = "[ee_39]", ee_40 = "[ee_40]", ee_41 = "[ee_41]", ee_42 = "[ee_42]";
    public static final String ee_43 = "[ee_43]", ee_44 = "[ee_44]", ee_45 = "[ee_45]", ee_46 = "[ee_46]", ee_47 = "[ee_47]", ee_48 = "[ee_48]";
    public static final String ee_49 = "[ee_49]", ee_50 = "[ee_50]", ee_51 = "[ee_51]", ee_52 = "[ee_52]", ee_53 = "[ee_53]", ee_54 = "[ee_54]";
    public static final String ee_55 = "[ee_55]", ee_56 = "[ee_56]", ee_57 = "[ee_57]", ee_58 = "[ee_58]", ee_59 = "[ee_59]", ee_60 = "[ee_60]";
    public static final String ee_61 = "[ee_61]", ee_62 = "[ee_62]", ee_63 = "[ee_63]", ee_64 = "[ee_64]", ee_65 = "[ee_65]", ee_66 = "[ee_66]";
    public static final String ee_67 = "[ee_67]", ee_68 = "[ee_68]", ee_69 = "[ee_69]", ee_70 = "[ee_70]", ee_71 = "[ee_71]", ee_72 = "[ee_72]";
    public static final String ee_73 = "[ee_73]", ee_74 = "[ee_74]", ee_75 = "[ee_75]", ee_76 = "[ee_76]", ee_77 = "[ee_77]", ee_78 = "[ee_78]";
    public static final String ee_79 = "[ee_79]", ee_80 = "[ee_80]", ee_81 = "[ee_81]", ee_82 = "[ee_82]", ee_83 = "[ee_83]", ee_84 = "[ee_84]";
    public static final String ee_85 = "[ee_85]", ee_86 = "[ee_86]", ee_87 = "[ee_87]", ee_88 = "[ee_88]", ee_89 = "[ee_89]", ee_90 = "[ee_90]";
    public static final String ee_91 = "[ee_91]", ee_92 = "[ee_92]", ee_93 = "[ee_93]", ee_94 = "[ee_94]", ee_95 = "[ee_95]", ee_96 = "[ee_96]";
    public static final String ee_97 = "[ee_97]", ee_98 = "[ee_98]", ee_99 = "[ee_99]", ee_100 = "[ee_100]", ee_101 = "[ee_101]", ee_102 = "[ee_102]";
    public static final String ee_103 = "[ee_103]", ee_104 = "[ee_104]", ee_105 = "[ee_105]", ee_106 = "[ee_106]", ee_107 = "[ee_107]", ee_108 = "[ee_108]";
    public static final String ee_109 = "[ee_109]", ee_110 = "[ee_110]", ee_111 = "[ee_111]", ee_112 = "[ee_112]", ee_113 = "[ee_113]", ee_114 = "[ee_114]";
    public static final String ee_115 = "[ee_115]", ee_116 = "[ee_116]", ee_117 = "[ee_117]", ee_118 = "[ee_118]", ee_119 = "[ee_119]", ee_120 = "[ee_120]";
    public static final String ee_121 = "[ee_121]", ee_122 = "[ee_122]", ee_123 = "[ee_123]", ee_124 = "[ee_124]", ee_125 = "[ee_125]", ee_126 = "[ee_126]";
    public static final String ee_127 = "[ee_127]", ee_128 = "[ee_128]", ee_129 = "[ee_129]", ee_130 = "[ee_130]", ee_131 = "[ee_131]", ee_132 = "[ee_132]";
    public static final String ee_133 = "[ee_133]", ee_134 = "[ee_134]", ee_135 = "[ee_135]", ee_136 = "[ee_136]", ee_137 = "[ee_137]", ee_138 = "[ee_138]";
    public static final String ee_139 = "[ee_139]", ee_140 = "[ee_140]", ee_141 = "[ee_141]";

    /** Token to drawable name, e.g. "[ee_5]" to "ee_5". */
    private static final Map<String, String> EMOTICONS = new LinkedHashMap<>();
    /**
     * Matches any digits, so "[ee_200]" or "[ee_007]" are found too; neither is a key ("[ee_007]"
     * is not "[ee_7]"), and the null check below leaves them as text.
     */
    private static final Pattern TOKEN = Pattern.compile("\\[ee_\\d+\\]");

    static {
        // Runs 1 to COUNT inclusive, giving 141 entries; LinkedHashMap keeps them in that order,
        // ee_1 first.
        for (int i = 1; i <= COUNT; i++) {
            EMOTICONS.put("[ee_" + i + "]", "ee_" + i);
        }
    }

    /**
     * Text with each known token drawn as its emoji, scaled to lineHeight. A token whose drawable
     * is missing stays as text.
     */
    public static Spannable getSmiledText(Context context, CharSequence text, int lineHeight) {
        // A null text becomes an empty builder, so the loop finds nothing and an empty Spannable
        // is returned. The spans go on this copy, not on the caller's text.
        SpannableStringBuilder spannable = new SpannableStringBuilder(text == null ? "" : text);
        // The matcher reads the builder itself; setSpan adds no characters, so positions found
        // later stay valid.
        Matcher matcher = TOKEN.matcher(spannable);
        while (matcher.find()) {
            String name = EMOTICONS.get(matcher.group());
            if (name == null) {
                continue;
            }
            // Returns 0 when the app package has no drawable of that name, so the token is skipped
            // and stays plain text.
            int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            if (resId == 0) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            // A lineHeight of 0 or less falls back to the image's own height; lineHeight 48 gives
            // 48 by 48 bounds whatever the picture's shape.
            int size = lineHeight > 0 ? lineHeight : drawable.getIntrinsicHeight();
            drawable.setBounds(0, 0, size, size);
            // The span covers exactly the token: in "hi[ee_5]" that is start 2 to end 8. Exclusive
            // at both ends, so text typed next to it does not join the image.
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /** Whether key is a whole emoji token, e.g. "[ee_5]". */
    public static boolean containsKey(String key) {
        // Only an exact key matches: "[ee_5]" is true, "ee_5" or "[ee_5] " is false.
        return EMOTICONS.containsKey(key);
    }
}
