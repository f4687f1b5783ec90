/*
 * Draws a vertical dashed 1dp line along the view's left edge, using a colour chosen by the
 * current dark or light theme at each draw. The path is built once in the constructor and runs
 * from the origin straight down.
 */
package com.zalravia.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.zalravia.base.utils.ThemeManager;
import com.zalravia.base.utils.YQUtils;

/**
 * @apiNote 竖着虚线
 */
public class YQVerticalDashedLine extends View {

  /**
   * The path has a fixed length, so a view taller than 1000px shows no dash below that point.
   */
  private static final int LINE_LENGTH = 1000;

  private final Paint paint = new Paint();
  private final PathEffect dashEffect;
  private final Path path;

  private int darkColor = Color.rgb(24, 42, 70);
  private int lightColor = Color.rgb(215, 215, 215);

  /**
   * 构造方法
   *
   * @param context 场景
   * @param attrs 特性
   */
  public YQVerticalDashedLine(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Repeats 5px dashes with 3px gaps, starting 1px into the pattern.
    dashEffect = new DashPathEffect(new float[] { 5, 3, 5, 3 }, 1);
    path = new Path();
    path.lineTo(0, LINE_LENGTH);
  }

  /**
   * 繪制
   *
   * @param canvas 畫布
   */
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    paint.setStyle(Paint.Style.STROKE);
    if (ThemeManager.getInstance().isDarkMode()){
      paint.setColor(darkColor);
    }else{
      paint.setColor(lightColor);
    }
    // The stroke is centred on x=0, so the half lying left of the view is clipped.
    paint.setStrokeWidth(YQUtils.getInstance().dipToPx(1));
    paint.setPathEffect(dashEffect);
    canvas.drawPath(path, paint);
  }
}
