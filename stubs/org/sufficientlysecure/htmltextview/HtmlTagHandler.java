/*
 * Stand-in for a piece of HtmlTextView (org.sufficientlysecure.htmltextview), which no registry
 * serves, under the names the app's HtmlFormatter calls.
 * The tag handler: it renames the list tags so that Html.fromHtml hands them over, then
 * writes each list item on a line of its own, with a bullet (ul) or its number (ol), indented.
 */
package org.sufficientlysecure.htmltextview;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

import java.util.ArrayDeque;
import java.util.Deque;

public class HtmlTagHandler {
    private static final String PREFIX = "htv_";

    private final Deque<int[]> lists = new ArrayDeque<>();
    private final Deque<Integer> itemStarts = new ArrayDeque<>();
    private ClickableTableSpan clickableTableSpan;
    private DrawTableLinkSpan tableLinkSpan;
    private OnClickATagListener linkListener;
    private float indent = 10f;

    public void setClickableTableSpan(ClickableTableSpan clickableTableSpan) {
        this.clickableTableSpan = clickableTableSpan;
    }

    public void setDrawTableLinkSpan(DrawTableLinkSpan tableLinkSpan) {
        this.tableLinkSpan = tableLinkSpan;
    }

    public void setOnClickATagListener(OnClickATagListener linkListener) {
        this.linkListener = linkListener;
    }

    /** @param indent the indent of one list level, in pixels */
    public void setListIndentPx(float indent) {
        this.indent = indent;
    }

    /** Renames ul, ol and li, which Html.fromHtml would otherwise handle (or drop) itself. */
    public String overrideTags(String html) {
        if (html == null) {
            return null;
        }
        return html.replaceAll("(?i)<(/?)(ul|ol|li)\\b", "<$1" + PREFIX + "$2");
    }

    void handleTag(boolean opening, String tag, Editable output) {
        String name = tag.toLowerCase();
        if (!name.startsWith(PREFIX)) {
            return;
        }
        name = name.substring(PREFIX.length());
        if (name.equals("ul") || name.equals("ol")) {
            if (opening) {
                // [0] 1 for an ordered list, [1] the number of the next item
                lists.push(new int[]{name.equals("ol") ? 1 : 0, 1});
            } else if (!lists.isEmpty()) {
                lists.pop();
            }
            newLine(output);
        } else if (name.equals("li")) {
            if (opening) {
                newLine(output);
                int[] list = lists.isEmpty() ? new int[]{0, 1} : lists.peek();
                itemStarts.push(output.length());
                output.append(list[0] == 1 ? (list[1]++) + ". " : "\u2022 ");
            } else if (!itemStarts.isEmpty()) {
                int start = itemStarts.pop();
                newLine(output);
                int margin = (int) (indent * Math.max(1, lists.size()));
                output.setSpan(new LeadingMarginSpan.Standard(margin), start, output.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private static void newLine(Editable output) {
        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
            output.append('\n');
        }
    }
}
