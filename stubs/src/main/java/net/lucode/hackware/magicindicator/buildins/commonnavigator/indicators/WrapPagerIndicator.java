// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the library is not served here.
// A filled rounded box around the selected title's text, padded on each side, that slides between
// titles as the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class WrapPagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final List<PositionData> positions = new ArrayList<>();
    /**
     * Fixed at 6dp with no setter here, unlike MagicIndicator's setVerticalPadding.
     */
    private final int verticalPadding;
    private int horizontalPadding;
    private int fillColor;
    /**
     * Stays 0, giving square corners, until setRoundRadius is called; MagicIndicator instead uses
     * half the box height until a radius is set.
     */
    private float roundRadius;
    private int position;
    private float offset;

    public WrapPagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        verticalPadding = UIUtil.dip2px(context, 6);
        horizontalPadding = UIUtil.dip2px(context, 10);
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        invalidate();
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    public int getHorizontalPadding() {
        return horizontalPadding;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions.clear();
        positions.addAll(dataList);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.offset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (position < 0 || position >= positions.size()) {
            return;
        }
        PositionData from = positions.get(position);
        PositionData to = position + 1 < positions.size() ? positions.get(position + 1) : from;
        rect.left = mix(from.mContentLeft, to.mContentLeft) - horizontalPadding;
        rect.right = mix(from.mContentRight, to.mContentRight) + horizontalPadding;
        rect.top = Math.max(0, mix(from.mContentTop, to.mContentTop) - verticalPadding);
        rect.bottom = Math.min(getHeight(), mix(from.mContentBottom, to.mContentBottom) + verticalPadding);
        paint.setColor(fillColor);
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }

    private float mix(int a, int b) {
        // Moves every edge linearly with the offset; MagicIndicator shapes the left and right
        // edges with settable interpolators.
        return a + (b - a) * offset;
    }
}
