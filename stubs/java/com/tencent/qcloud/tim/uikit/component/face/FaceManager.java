// Stand-in for TUIKit's FaceManager: the emoji set, and "[Code]" emoji codes in text drawn as emoji (the text itself keeps the codes).
package com.tencent.qcloud.tim.uikit.component.face;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FaceManager {
    /**
     * This stub uses a fixed table of code and character pairs, whereas TUIKit's emoji are images.
     */
    private static final String[] EMOJI = {
            "[Smile]", "\uD83D\uDE0A", "[Laugh]", "\uD83D\uDE02", "[Grin]", "\uD83D\uDE01", "[Wink]", "\uD83D\uDE09",
            "[Love]", "\uD83D\uDE0D", "[Kiss]", "\uD83D\uDE18", "[Blush]", "\u263A\uFE0F", "[Cool]", "\uD83D\uDE0E",
            "[Think]", "\uD83E\uDD14", "[Shy]", "\uD83D\uDE33", "[Sad]", "\uD83D\uDE22", "[Cry]", "\uD83D\uDE2D",
            "[Angry]", "\uD83D\uDE20", "[Surprised]", "\uD83D\uDE2E", "[Sleepy]", "\uD83D\uDE34", "[Party]", "\uD83E\uDD73",
            "[Heart]", "\u2764\uFE0F", "[Broken]", "\uD83D\uDC94", "[Rose]", "\uD83C\uDF39", "[Gift]", "\uD83C\uDF81",
            "[ThumbsUp]", "\uD83D\uDC4D", "[Clap]", "\uD83D\uDC4F", "[Wave]", "\uD83D\uDC4B", "[Fire]", "\uD83D\uDD25",
            "[Star]", "\u2B50", "[Sun]", "\u2600\uFE0F", "[Moon]", "\uD83C\uDF19", "[Coffee]", "\u2615",
    };
    private static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]+\\]");
    private static List<Emoji> sEmojiList;

    public static synchronized List<Emoji> getEmojiList() {
        if (sEmojiList == null) {
            List<Emoji> list = new ArrayList<>();
            for (int i = 0; i < EMOJI.length; i += 2) {
                list.add(new Emoji(EMOJI[i], EMOJI[i + 1]));
            }
            sEmojiList = Collections.unmodifiableList(list);
        }
        return sEmojiList;
    }

    private static Emoji find(String code) {
        for (Emoji e : getEmojiList()) {
            if (e.getFilter().equals(code)) {
                return e;
            }
        }
        return null;
    }

    public static boolean isFaceChar(String faceChar) {
        return find(faceChar) != null;
    }

    /**
     * Shows content in textView with its emoji codes drawn as emoji. typing: textView is being edited
     * and already holds content, so the spans are put on its text in place (cursor and watchers keep).
     */
    public static void handlerEmojiText(TextView textView, String content, boolean typing) {
        if (content == null) {
            return;
        }
        CharSequence current = textView.getText();
        boolean inPlace = typing && current instanceof Editable && current.toString().equals(content);
        Spanned target = inPlace ? (Editable) current : new SpannableString(content);
        if (inPlace) {
            for (EmojiSpan old : target.getSpans(0, target.length(), EmojiSpan.class)) {
                ((Editable) target).removeSpan(old);
            }
        }
        Matcher m = CODE.matcher(content);
        while (m.find()) {
            Emoji emoji = find(m.group());
            if (emoji != null) {
                // This stub draws a text emoji character, where TUIKit puts a span holding the
                // emoji's image.
                EmojiSpan span = new EmojiSpan(emoji.getUnicode());
                if (inPlace) {
                    ((Editable) target).setSpan(span, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    ((SpannableString) target).setSpan(span, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        if (!inPlace) {
            textView.setText(target);
        }
    }

    /** Draws an emoji character in place of the code it covers. */
    private static class EmojiSpan extends ReplacementSpan {
        private final String mEmoji;

        EmojiSpan(String emoji) {
            mEmoji = emoji;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (fm != null) {
                paint.getFontMetricsInt(fm);
            }
            return Math.round(paint.measureText(mEmoji));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            canvas.drawText(mEmoji, x, y, paint);
        }
    }
}
