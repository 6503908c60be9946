/*
 * Image view that holds a fixed width-to-height ratio. The constructor reads the ratio from XML
 * attributes. onMeasure takes whichever side the parent fixed exactly and rewrites the other
 * side's spec to match the ratio. setRatio changes the ratio at runtime and triggers a new measure
 * pass.
 */
package dordevan.github.ratioimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RatioImageView extends AppCompatImageView {
    private float ratio;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView, defStyleAttr, 0);
        // A direct ratio attribute takes priority. Only when it is 0 or absent is the ratio built
        // from ratio_w / ratio_h. Their defaults of 0 and 1 give 0 again, which means no ratio is
        // enforced.
        ratio = array.getFloat(R.styleable.RatioImageView_ratio, 0);
        if (ratio == 0) {
            float ratio_w = array.getFloat(R.styleable.RatioImageView_ratio_w, 0);
            float ratio_h = array.getFloat(R.styleable.RatioImageView_ratio_h, 1);
            ratio = ratio_w / ratio_h;
        }
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);

        int extraExactWidth = getPaddingStart() + getPaddingEnd();
        int extraExactHeight = getPaddingTop() + getPaddingBottom();
        // Padding is subtracted so the ratio applies to the content area only. It is added back
        // when the new spec is built, so a 100x50 ratio with 10px padding per side gives an outer
        // box of 120x70.
        int exactWidth = MeasureSpec.getSize(widthMeasureSpec) - extraExactWidth;
        int exactHeight = MeasureSpec.getSize(heightMeasureSpec) - extraExactHeight;

        // When both modes are EXACTLY, the width branch wins and the parent's height is
        // overridden. When neither is exact, both specs pass through unchanged.
        if (ratio != 0) {
            if (wMode == MeasureSpec.EXACTLY) {//宽固定，则通过宽度和比例计算高度
                // Adding 0.5 before truncation rounds to nearest: width 300 with ratio 1.5 gives
                // 300 / 1.5 + 0.5 = 200.5, which truncates to 200.
                exactHeight = (int) (exactWidth / ratio + 0.5f);

                heightMeasureSpec = MeasureSpec.makeMeasureSpec(exactHeight + extraExactHeight, MeasureSpec.EXACTLY);
            } else if (hMode == MeasureSpec.EXACTLY) {//高固定，则通过高度和比例计算宽度
                exactWidth = (int) (exactHeight * ratio + 0.5f);

                widthMeasureSpec = MeasureSpec.makeMeasureSpec(exactWidth + extraExactWidth, MeasureSpec.EXACTLY);
            }
        }
        // The parent measures with the rewritten spec, so the computed side becomes final.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置控件宽高比（宽/高）
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        // requestLayout reruns onMeasure with the new value. Passing 0 stops any ratio from being
        // enforced.
        requestLayout();
        invalidate();//调用invalidate才会重新绘制
    }


}
