package org.sufficientlysecure.htmltextview;

import android.text.Html;
import android.text.Spanned;

public class c_2 {

    /**
     * Trim the trailing "\n" characters from this Spanned object
     */
    private static Spanned a(Spanned source) {
        // Null passes through unchanged. All-newline input becomes empty, for example "ab\n\n"
        // becomes "ab".
        if (source == null) return null;
        int end = source.length();
        while (end > 0 && source.charAt(end - 1) == '\n') end--;
        return (Spanned) source.subSequence(0, end);
    }

    public static Spanned a(String htmlText, Html.ImageGetter imageGetter,
                            a listTagHandler, b_2 listTagHandlerFix,
                            h_2 drawTagHandler, float fontSize,
                            boolean trimNewlines) {
        final d_2 t = new d_2();
        t.a(listTagHandler);
        t.a(listTagHandlerFix);
        t.a(drawTagHandler);
        t.a(fontSize);
        // The text is rewritten before parsing. The same t goes to i_2, so the tag handler sees
        // this configuration.
        htmlText = t.a(htmlText);

        if (trimNewlines) {
            // trim newlines at the end of the result
            return a(Html.fromHtml(htmlText, imageGetter, new i_2(t)));
        } else {
            return Html.fromHtml(htmlText, imageGetter, new i_2(t));
        }
    }
}
