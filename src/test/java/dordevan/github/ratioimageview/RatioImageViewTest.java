package dordevan.github.ratioimageview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RatioImageViewTest {
    /**
     * With w null, neither ratio attribute is set.
     */
    private static RatioImageView view(String w, String h) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Robolectric.AttributeSetBuilder attrs = Robolectric.buildAttributeSet();
        if (w != null) {
            attrs.addAttribute(R.attr.ratio_w, w).addAttribute(R.attr.ratio_h, h);
        }
        return new RatioImageView(activity, attrs.build());
    }

    @Test
    public void heightFollowsAnExactWidth() {
        RatioImageView view = view("2", "3");
        view.setPadding(5, 5, 5, 5);
        view.measure(MeasureSpec.makeMeasureSpec(210, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals(210, view.getMeasuredWidth());
        // content 200 wide -> 300 high, padding added back
        assertEquals(310, view.getMeasuredHeight());
    }

    @Test
    public void widthFollowsAnExactHeight() {
        RatioImageView view = view("2", "3");
        // AT_MOST width gives way to the exact height. 301 * 2 / 3 = 200.67 becomes 201, rounded
        // rather than truncated to 200.
        view.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(301, MeasureSpec.EXACTLY));
        assertEquals(201, view.getMeasuredWidth());
        assertEquals(301, view.getMeasuredHeight());
    }

    @Test
    public void withoutRatioTheSpecsPassThrough() {
        RatioImageView view = view(null, null);
        // With no ratio, both exact specs come through unchanged.
        view.measure(MeasureSpec.makeMeasureSpec(210, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(40, MeasureSpec.EXACTLY));
        assertEquals(210, view.getMeasuredWidth());
        assertEquals(40, view.getMeasuredHeight());
    }
}
