/*
 * Draws a coloured icon showing one uppercase letter taken from a URL's domain. updateFromUrl
 * looks the URL up in a colour table, stores the letter and the two colours in iconData, and sets
 * the view background. onDraw later paints the stored letter centred in the content area. The view
 * also acts as a DirectionHost: it hands out its LayoutDirectionResolver and reapplies
 * MarginOverrides when the direction changes.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.opera.android.op.GURL;
import com.opera.android.op.OpURLColorTable;

import java.util.Locale;

import unnamed.AndroidUtils;
import unnamed.LayoutDirectionResolver;
import unnamed.DirectionHost;
import unnamed.MarginOverrides;
import unnamed.SearchResultInfo;
import unnamed.TabbedPagerFragment;
import unnamed.UrlUtils;
import unnamed.ViewUtils;

public class SyncedIconView extends View
        implements DirectionHost
{
    /**
     * Every instance shares this paint; onDraw resets its colour and size before each draw, so
     * nothing from a previous icon carries over.
     */
    private static final Paint textPaint;

    static {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
    }

    private final SearchResultInfo iconData;
    private MarginOverrides styleHelper;
    private LayoutDirectionResolver viewHelper;

    public SyncedIconView(Context context) {
        super(context);
        iconData = new SearchResultInfo();
        initHelpers(context, null);
    }

    public SyncedIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconData = new SearchResultInfo();
        initHelpers(context, attrs);
    }

    public SyncedIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        iconData = new SearchResultInfo();
        initHelpers(context, attrs);
    }

    public final void updateFromUrl(String url) {
        SearchResultInfo data = iconData;
        String domain = UrlUtils.getDomainWithoutMobile(url);
        GURL gurl = new GURL(url);
        Object colors = TabbedPagerFragment.getColorTable().LookupColorForUrl(gurl);
        int background = (int)((OpURLColorTable.ColorResult) (colors)).getBackground_color();
        int foreground = (int)((OpURLColorTable.ColorResult) (colors)).getForeground_color();
        // Without a background colour, the foreground colour fills the icon and the letter is white.
        if(background == -1) {
            background = foreground;
            foreground = -1;
        }
        // position holds the letter colour and length holds the fill colour; onDraw and
        // setBackgroundColor read them back under these names.
        data.position = foreground;
        data.length = background;
        // A null or empty domain shows "-"; otherwise only the first character is kept, uppercased
        // in the default locale.
        data.text = TextUtils.isEmpty(domain) ? "-" : domain.substring(0, 1).toUpperCase(Locale.getDefault());
        setBackgroundColor(iconData.length);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A height spec of mode 0 (UNSPECIFIED) with a known width makes the icon square, for
        // example 48 by 48 for a width of 48; every other case falls back to View's default
        // measuring.
        if(MeasureSpec.getMode(heightMeasureSpec) == 0 && width > 0) {
            setMeasuredDimension(width, width);
            return;
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
    }

    protected void onDraw(Canvas canvas)
    {
        textPaint.setColor(iconData.position);
        Rect rect = new Rect();
        ViewUtils.getContentBounds(this, rect);
        float centerX = rect.exactCenterX();
        float centerY = rect.exactCenterY();
        // The letter is sized from the full view height, for example 60 px text in a 100 px tall
        // view.
        textPaint.setTextSize((float)getHeight() * 0.6F);
        String s = iconData.text;
        Rect rect1 = new Rect();
        textPaint.getTextBounds(s, 0, s.length(), rect1);
        // Subtracting the glyph bounds' centre from the content centre puts the letter's visual
        // centre, not its baseline origin, in the middle; bounds with top -40 and height 40 shift
        // the baseline 20 px down.
        float textCenterX = (float)rect1.left + (float)rect1.width() / 2.0F;
        float textCenterY = (float)rect1.top + (float)rect1.height() / 2.0F;
        canvas.drawText(s, centerX - textCenterX, centerY - textCenterY, textPaint);
    }

    private void initHelpers(Context context, AttributeSet attrs)
    {
        viewHelper = new LayoutDirectionResolver(context, this, attrs);
        styleHelper = MarginOverrides.create(context, attrs);
    }

    @Override
    public final LayoutDirectionResolver getDirectionResolver() {
        return viewHelper;
    }

    @Override
    public final DirectionHost getParentDirectionHost() {
        return AndroidUtils.findAncestorContainer(this);
    }

    @Override
    public final void onDirectionChanged(boolean visible)
    {
        // Each direction change reapplies the margin overrides to this view; with no styleHelper,
        // nothing changes.
        if(styleHelper != null) {
            styleHelper.apply(this);
        }
    }

    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        viewHelper.invalidate();
    }
}
