/*
 * Draws a two-axis time chart on a white background. A blue line plots each PlayerState's
 * getGpsMileage value between rangeMin and rangeMax on the left axis, and a red line plots its
 * getFuelLiter value against maxValue on the right axis, both laid along a time axis from
 * startTime to endTime. Callers use setRange, setMaxValue and setData, each storing fields and
 * calling invalidate, so all drawing happens in onDraw. For session map type 2, fuel values are
 * multiplied by 0.2641721 and passed through UnitConverter.convert, and the two converted flags
 * limit the maximum's conversion to once until reset.
 */
package com.prirolix.beton.function.oillevel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.prirolix.beton.MyApplication;
import com.prirolix.beton.R;
import com.prirolix.beton.util.DateFormatUtil;
import com.prirolix.beton.util.DateUtil;
import com.prirolix.beton.util.UnitConverter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.model.PlayerState;

/**
 * @Description: 曲线
 */
public class LineChartView extends View {


    /// 顶部留白
    private static int marginTop = 50;
    /**
     * Extra gap under the top margin; the highest y tick and the highest data value both sit at
     * marginTop + offset.
     */
    private static int offset = 40;
    /// 左边留白
    private static int marginLeft = 60;
    /// 底部留白
    private static int marginBottom = 50;

    /** X（时间）轴坐标与底部距离的偏移量 */
    private static int labelOffset = 20;

    /**
     * Axis corner points are recomputed in every onDraw from the current size, and the draw
     * helpers read them, so they are valid only during or after a draw.
     */
    private float originX;
    private float originY;
    private float rightX;
    private float rightY;
    private float arrowX;
    private float arrowY;

    String unit = "";
    private float viewWidth = 0;
    private float viewHeight = 0;

    /** y轴 */
    private int rangeMin = 0;
    /**
     * Left-axis bounds from setRange; the range axis is drawn only when rangeMin is at least 0 and
     * rangeMax is above 0.
     */
    private int rangeMax = 0;

    /** y轴 */
    private double maxValue = 0;
    /** x轴 */
    private int dayCount = 0;

    /**
     * Timestamps kept as text. Single-day labels reformat them from "yyyy-MM-dd HH:mm:ss", and
     * getDateLabels parses their leading "yyyy-MM-dd" part.
     */
    private String startTime = null;
    private String endTime = null;

    private ArrayList<PlayerState> dataPoints = null;

    /** 是否需要转换曲线图的值 */
    private boolean listConverted = true;
    /** 轴上的刻度 */
    private boolean valueConverted = true;


    public LineChartView(Context context) {
        super(context);
    }


    public LineChartView(Context context,AttributeSet attr) {
        super(context,attr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.viewWidth = this.getWidth();
        this.viewHeight = this.getHeight();
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        // originX works out to marginLeft and arrowY to marginTop. For a 720 x 500 view this gives
        // origin (60, 450), right end (660, 450) and axis tops at y 50.
        originX = viewWidth - (viewWidth - marginLeft);
        originY = viewHeight - marginBottom;
        rightX = viewWidth - marginLeft;
        rightY = viewHeight - marginBottom;

        arrowX = originX;
        arrowY = viewHeight - (viewHeight - marginTop);

        // 画 左 y 轴
        canvas.drawLine(originX, originY, arrowX, arrowY , paint);
        // 画 X
        canvas.drawLine(originX, originY, rightX, rightY, paint);
        // 画右 Y 轴
        canvas.drawLine(rightX, rightY, rightX, arrowY, paint);

        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);

        // 箭头  左 Y 轴 箭头
        Path up = new Path();
        up.moveTo(arrowX, arrowY);
        up.lineTo(arrowX - 6, arrowY + 10);
        up.lineTo(arrowX, arrowY - 10);
        up.lineTo(arrowX + 6, arrowY + 10);
        up.close();
        canvas.drawPath(up, paint);

        // 箭头  右 Y 轴 箭头
        Path down = new Path();
        down.moveTo(rightX, arrowY);
        down.lineTo(rightX - 6, arrowY + 10);
        down.lineTo(rightX, arrowY - 10);
        down.lineTo(rightX + 6, arrowY + 10);
        down.close();
        canvas.drawPath(down, paint);

        paint.setTextSize(17);
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(this.getResources().getString(R.string.blueline), originX + 15,  arrowY + 10, paint);

        paint.setTextAlign(Paint.Align.RIGHT);
        // Map type 1 picks one right-axis legend text; any other type picks the alternative.
        if (MyApplication.getInstance().getSession().getMapType() == 1){
            canvas.drawText(this.getResources().getString(R.string.redline), rightX - 15,  arrowY + 10, paint);
        } else {
            canvas.drawText(this.getResources().getString(R.string.redline2), rightX - 15,  arrowY + 10, paint);
        }

        if (rangeMin >= 0 && rangeMax > 0) {
            drawRangeAxis(canvas, paint, rangeMin, rangeMax);
        }

        if (maxValue > 0) {
            drawValueAxis(canvas, paint, maxValue);
        }
        // Always called; drawDayAxis itself returns early when dayCount is 0.
        drawDayAxis(canvas, paint, dayCount);

        if (this.dataPoints != null && this.dataPoints.size() > 0) {
            this.drawDataLines(canvas, paint, this.dataPoints);
        }
    }


    /** 纵轴刻度分段数 */
    int segmentCount = 10;

    /**
     *  绘制转速 坐标
     */
    private void drawRangeAxis(Canvas canvas, Paint paint, int rangeStart, int rangeEnd) {
        // Example height 500: (500 - 140) / 10 = 36 px per tick, so the top tick lands at 450 -
        // 360 = 90, which is marginTop + offset.
        float ya = (viewHeight - (marginTop + marginBottom + offset)) / this.segmentCount;
        paint.setTextSize(17);
        paint.setTextAlign(Paint.Align.RIGHT);
        // Uses integer division throughout. Range 0 to 3000 gives a step of 300 and labels 30, 60
        // ... 300, because each label is also divided by 10. A span under 10 gives a step of 0,
        // and every label then equals rangeStart / 10.
        int yValue = (rangeEnd - rangeStart) / (segmentCount);
        for (int i = 0; i < segmentCount; i++) {
            float startY = (i + 1) * ya;
            canvas.drawLine(originX, originY - startY, 8 + arrowX, originY - startY, paint);
            String text = (rangeStart + ((i + 1) * yValue))/10 + "";
            canvas.drawText(text, originX - 5, originY - (startY - 5), paint);
        }
    }

    /**
     * 传入 曲线 最大值、 最小值
     * @param min 最小值
     * @param max 最大值
     */
    public void setRange(int min, int max) {
        this.rangeMin = min;
        this.rangeMax = max;
        this.invalidate();
    }

    /**
     * 油耗
     */
    private void drawValueAxis(Canvas canvas, Paint paint, double oilMax) {

        // Converts only the local copy for this draw, then turns the flag off. When data lines
        // were drawn, drawDataLines has already converted the maxValue field itself, so later
        // draws receive it converted.
        if (MyApplication.getInstance().getSession().getMapType() == 2  && valueConverted==true){
            oilMax = UnitConverter.convert(oilMax * 0.2641721);
            valueConverted = false;
        }
        float xa = (this.viewHeight - (marginTop + marginBottom + offset)) / this.segmentCount;
        paint.setTextSize(17);
        for (int i = 0; i < this.segmentCount; i++) {
            float startY = (i + 1) * xa;
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawLine(rightX - 8, rightY - startY, rightX, rightY - startY, paint);
            // Example: oilMax 80 gives labels 8.0, 16.0 ... 80.0; for map types other than 1, each
            // label also passes through UnitConverter.convert.
            double xValue = oilMax / this.segmentCount * (i+1);
            if (MyApplication.getInstance().getSession().getMapType() == 1){ // 升
                canvas.drawText(xValue + "" , rightX + 5, rightY - (startY - 5), paint);
            }else { // 加仑
                canvas.drawText(UnitConverter.convert(xValue) + "" , rightX + 5, rightY - (startY - 5), paint);
            }
        }
    }

    /**
     * 传入最大的油耗
     * @param maxValue 最大的油耗
     */
    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
        this.invalidate();
    }

    private void drawDayAxis(Canvas canvas, Paint paint, int dayCount) {
        if (dayCount == 0) {
            return;
        }
        paint.setTextAlign(Paint.Align.CENTER);
        int hourCount = 0;
        float ha = 0;
        // One day gives 12 divisions; two or three days give two per day (3 days gives 6); four to
        // seven days give one per day. Larger counts leave hourCount at 0, so no grid or labels
        // are drawn. For a 720-wide view the axis spans 600 px, so one day gives 50 px per
        // division.
        if (dayCount == 1) {
            ha = (viewWidth - marginLeft * 2)/12;
            hourCount = 12;
        }else if(dayCount>1&&dayCount<=3){
            hourCount = (int) (dayCount/0.5);
            ha = (viewWidth - marginLeft*2)/hourCount;
        }else if(dayCount>3&&dayCount<=7){
            hourCount = dayCount;
            ha = (viewWidth - marginLeft*2)/hourCount;
        }

        for (int i = 0; i < hourCount; i++) {
            float startX = (i + 1) * ha;
            // Vertical gridlines reach up to arrowY + offset, the same height as the top y tick.
            canvas.drawLine(originX + startX, originY, originX + startX, arrowY + offset, paint);
        }

        if (dayCount == 1) {
            // Labels go on every second division, 7 in all. The two ends show the start and end
            // times reformatted to HH:mm, and the middle ones add multiples of secondsGap to the
            // start. A 24-hour span gives secondsGap 7200, so the labels step 4 hours.
            int startSeconds = (int) DateUtil.getSecondsSince2008(startTime);
            int endSeconds = (int) DateUtil.getSecondsSince2008(endTime);
            int secondsSpan = endSeconds - startSeconds;
            int secondsGap = (int) (secondsSpan / hourCount);
            // 每隔一个刻度标注一次时间
            for (int i = 0; i <= hourCount; i += 2) {
                float gap = i * ha;
                if (i == 0) {
                    String text = DateFormatUtil.convertDateFormat("yyyy-MM-dd HH:mm:ss", "HH:mm", this.startTime);
                    canvas.drawText(text, originX + gap, originY + labelOffset, paint);
                }
                if (i > 0 && i < hourCount) {
                    int seconds = startSeconds + (secondsGap * i);
                    String text = DateUtil.getTimeFromBaseSeconds(seconds);
                    canvas.drawText(text, originX + gap, originY + labelOffset, paint);
                }
                if (i == hourCount) {
                    String text = DateFormatUtil.convertDateFormat("yyyy-MM-dd HH:mm:ss", "HH:mm", this.endTime);
                    canvas.drawText(text, gap + originX, originY + labelOffset, paint);
                }
            }
        }
        if (dayCount > 1) {
            ArrayList<String> dateLabels = this.getDateLabels(startTime, endTime);
            if (dateLabels.size() > 0) {
                int index = 0;
                // For two or three days, a label goes on each even-numbered gridline, one per day,
                // taking dateLabels in order. For four to seven days, each gridline takes
                // dateLabels.get(i). Both cases need getDateLabels to return at least as many
                // entries as are read.
                for (int i = 0; i < hourCount; i++) {
                    float start = (i+1) * ha;
                    if(dayCount>1&&dayCount<=3){
                        if(((i+1)%2)==0){
                            canvas.drawText(dateLabels.get(index), start + originX, originY + labelOffset, paint);
                            index += 1;
                        }
                    }else if(dayCount>3&&dayCount<=7){
                        canvas.drawText(dateLabels.get(i), start + originX, originY + labelOffset, paint);
                    }
                }
            }
        }
    }

    public void setData(String start, String end, int dayCount, ArrayList<PlayerState> dataPoints) {
        // Stores one more than the caller's count, so a caller passing 0 gets the single-day
        // layout and 6 gets the seven-day one.
        this.dayCount = dayCount + 1;
        this.dataPoints = dataPoints;
        this.startTime = start;
        this.endTime = end;
        this.invalidate();
    }

    public void drawDataLines(Canvas canvas, Paint paint, ArrayList<PlayerState> list) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        int startSeconds = (int) DateUtil.getSecondsSince2008(this.startTime);
        int endSeconds = (int) DateUtil.getSecondsSince2008(this.endTime);
        // The previous points start at the axis corners but are replaced at the first point, so
        // each line begins with a zero-length segment at its first point.
        float lastX1 = originX, lastY1 = originY, lastX2 = rightX, lastY2 = rightY;

        float totalHeight = viewHeight - (marginTop + marginBottom + offset);

        // Converts the maxValue field in place once, so the line heights and the later axis labels
        // share one scale.
        if (MyApplication.getInstance().getSession().getMapType() == 2  && listConverted == true){
            maxValue = UnitConverter.convert(maxValue * 0.2641721);
            listConverted = false;
        }

        if (list == null || list.size() <= 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            PlayerState location = list.get(i);
            // 转速轴y值=轴总高度-
            // (轴总高度*(当前值-最小值)/(最大值-最小值))+顶部留白
            float scaleX1 = (float) ((rightX - marginLeft) * (location.getGpsTime() - startSeconds) / (endSeconds - startSeconds));

            // x = marginLeft + axis length x elapsed fraction. With a 600 px axis, a point halfway
            // between startSeconds and endSeconds lands at 60 + 300 = 360.
            float currentX1 = marginLeft + scaleX1;
            // Example height 500 (totalHeight 360), range 0 to 3000 and value 1500: 360 - 0.5 x
            // 360 = 180, and adding marginTop + offset gives y 270. rangeMax maps to y 90, the top
            // tick.
            float scaleY1 = totalHeight
                    - (float) (location.getGpsMileage() - rangeMin)
                    / (rangeMax - rangeMin) * totalHeight;

            float currentY1 = marginTop + offset +scaleY1;
            paint.setColor(Color.BLUE);
            if(i==0) {
                lastX1 = currentX1;
                lastY1 = currentY1;
            }
            canvas.drawLine(lastX1, lastY1, currentX1, currentY1, paint);
            // 油耗轴y值=轴总高度
            // -(轴总高度*当前值/最大值)+顶部留白
            float oilHeight=0f;
            float scaleX2 = (float) ((rightX - marginLeft) * (location.getGpsTime() - startSeconds) / (endSeconds - startSeconds)) + marginLeft;
            if (MyApplication.getInstance().getSession().getMapType() == 1){
                // Uses the point's fraction of maxValue. For map types other than 1, the fuel
                // value is converted the same way as maxValue so both share a scale. Fuel 40
                // against maxValue 80 gives 0.5, drawn at y 270 in a 500-high view.
                oilHeight = (float)(location.getFuelLiter() + 0) / (float)(maxValue - 0.0);
            }else{
                oilHeight = (float) (UnitConverter.convert(location.getFuelLiter() * 0.2641721) - 0.0) / (float) (maxValue - 0.0);
            }

            float scaleY2 = totalHeight - totalHeight * oilHeight;
            float currentY2 = marginTop + offset + scaleY2;
            paint.setColor(Color.RED);
            if(i==0) {
                lastX2 = scaleX2;
                lastY2 = currentY2;
            }
            canvas.drawLine(lastX2, lastY2, scaleX2, currentY2, paint);
            lastX1 = currentX1;
            lastY1 = currentY1;
            lastX2 = scaleX2;
            lastY2 = currentY2;

        }

    }

    public ArrayList<String> getDateLabels(String start, String end) {

        ArrayList<String> labels = new ArrayList<String>();

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date startDate, endDate;
        try {
            startDate = formatter.parse(start);
            endDate = formatter.parse(end);
            // Counts whole days between the two dates, and labels cover both ends, so dates 3 days
            // apart give 4 entries in "M-dd" form. A gap of 0 or a parse failure returns an empty
            // list.
            int dateGap = (int) ((endDate.getTime() - startDate.getTime())/ (1000L * 24 * 60 * 60));
            if (dateGap > 0) {
                for (int i = 0; i <= dateGap; i++) {
                    Date date = new Date(startDate.getTime()+ (i * 24 * 60 * 60 * 1000));
                    SimpleDateFormat sdf1 = new SimpleDateFormat("M-dd");
                    String date_str1 = sdf1.format(date);
                    labels.add(date_str1);
                }
            }
        } catch (ParseException e) {
            return labels;
        }

        return labels;
    }

    /**
     * Setting this true before new data makes the next draw convert maxValue again.
     */
    public void setListConverted(boolean b){
        this.listConverted = b;
    }

    public void setValueConverted(boolean b){
        this.valueConverted = b;
    }
}
