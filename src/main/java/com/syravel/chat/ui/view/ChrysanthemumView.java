/*
 * Draws a loading spinner made of lineCount round-capped petals around the centre of a square
 * view, each petal filled with one step of a colour gradient from startColor to endColor. The
 * constructor reads attributes first, so lineCount is known before initColors sizes the gradient
 * array. onMeasure then derives petal length and width from the square size. spin runs a repeating
 * ValueAnimator that counts currentIndex down from lineCount to 0. Each new value shifts which
 * gradient colour each petal takes in onDraw, so the colours appear to rotate while the geometry
 * stays still.
 */
package com.syravel.chat.ui.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import app.core.StyleableIds;

public class ChrysanthemumView extends View {
  public Paint paint;

  public int width;
  public int height;

  /**
   * 菊花瓣长
   */
  public int lineLength;
  /**
   * 菊花瓣宽
   */
  public int strokeWidth;

  public int startColor = Color.parseColor("#FFFFFF");
  public int endColor = Color.parseColor("#9B9B9B");
  /**
   * 菊花瓣片数
   */
  public int lineCount = 12;
  public ValueAnimator animator;
  public int currentIndex;
  public int[] colors;

  public ChrysanthemumView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ChrysanthemumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Attributes must be read before initColors, because the colour array length and its gradient
    // both come from lineCount, startColor and endColor as set here.
    initAttributes(context, attrs);
    initPaint();
    // 初始化颜色
    initColors();
  }

  /**
   * 取消动画
   */
  public void stopSpin() {
    // Nulling the animator makes the next spin build a new one, so a later spin(duration) can
    // apply a different duration.
    if (animator != null) {
      animator.cancel();
      animator = null;
    }
  }

  /**
   * dp to 像素
   */
  public static int dpToPx(Context context, float dpVal) {
    // The cast truncates, so 40dp at density 2.625 gives 105 rather than 105.0 rounded.
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        dpVal, context.getResources().getDisplayMetrics());
  }

  /**
   * UNSPECIFIED falls back to the default size; AT_MOST and EXACTLY both take the parent's size,
   * so an AT_MOST parent gets the full offered space rather than the default.
   */
  public final int measureSize(int defaultSize, int measureSpec) {
    int result = defaultSize;
    int specMode = MeasureSpec.getMode(measureSpec);
    int specSize = MeasureSpec.getSize(measureSpec);
    if (specMode == MeasureSpec.UNSPECIFIED) {
      result = defaultSize;
    } else if (specMode == MeasureSpec.AT_MOST) {
      result = specSize;
    } else if (specMode == MeasureSpec.EXACTLY) {
      result = specSize;
    }
    return result;
  }

  /**
   * 根据两种颜色值近似的 lineCount 份
   */
  public final void initColors() {
    // ArgbEvaluator blends each ARGB channel separately between the two colours.
    ArgbEvaluator evaluator = new ArgbEvaluator();

    // 生成 lineCount 种颜色值，并且逐渐 近似
    colors = new int[lineCount];
    float fraction;

    // Index 0 gets fraction 1, which is endColor, and the last index gets 1/lineCount, the step
    // nearest startColor. With 12 petals, colors[0] is endColor and colors[11] is one twelfth of
    // the way from startColor.
    for (int i = lineCount; i > 0; i--) {
      // 颜色渐变因子
      fraction = i / (float) lineCount;
      colors[lineCount - i] = (int) evaluator.evaluate(fraction, startColor, endColor);
    }
  }

  public final void initPaint() {
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setStrokeJoin(Paint.Join.ROUND);
    paint.setStrokeCap(Paint.Cap.ROUND);
  }

  /**
   * The TypedArray must be recycled after the reads; each getter keeps the current field value as
   * its default when the attribute is absent.
   */
  public final void initAttributes(Context context, AttributeSet attrs) {
    TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.styleableFirst);
    startColor = array.getColor(2, startColor);
    endColor = array.getColor(0, endColor);
    lineCount = array.getInt(1, lineCount);
    array.recycle();
  }

  /**
   * 使用默认时间开始旋转动画
   */
  public void spin() {
    spin(1800);
  }

  /**
   * An existing animator is reused as is, so the duration argument only takes effect when no
   * animator exists yet.
   */
  public void spin(int duration) {
    if (animator == null) {
      // Values run lineCount, lineCount-1, ... 0. Both lineCount and 0 map to the same colour
      // offset in onDraw, because the index is taken modulo lineCount.
      animator = ValueAnimator.ofInt(lineCount, 0);
      animator.setDuration(duration);
      animator.setTarget(0);
      animator.setRepeatCount(ValueAnimator.INFINITE);
      animator.setInterpolator(new LinearInterpolator());

      animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          // Invalidating only when the integer value changes limits redraws to one per step. With
          // the default 1800 ms and 12 petals, that is roughly every 150 ms instead of every
          // frame.
          if (currentIndex != (int) animation.getAnimatedValue()) {
            currentIndex = (int) animation.getAnimatedValue();
            invalidate();
          }
        }
      });
    }
    animator.start();
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // 将画布坐标系进行旋转，旋转点为圆心
    int roundX = width >> 1;
    // Width and height are equal after onMeasure, so roundX serves as both pivot coordinates.
    float roundAngle = 360.0f / lineCount;

    // 保持画布与圆心的相对位置
    canvas.rotate(roundAngle, roundX, roundX);

    // 开始画线
    int colorIdx;
    for (int i = 0; i < lineCount; i++) {
      // Petal i takes colour (currentIndex + i) mod lineCount. As currentIndex falls by one, each
      // colour moves to the next petal.
      colorIdx = (currentIndex + i) % lineCount;
      paint.setColor(colors[colorIdx]);
      // The line starts half a stroke below the top edge so the round cap is not clipped by the
      // view bounds.
      canvas.drawLine(
          roundX,
          strokeWidth >> 1,
          roundX,
          lineLength + (strokeWidth >> 1),
              paint
      );
      canvas.rotate(360.0f / lineCount, roundX, roundX);
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // 获取View的宽高
    width = measureSize(dpToPx(getContext(), 40f), widthMeasureSpec);
    height = measureSize(dpToPx(getContext(), 40f), heightMeasureSpec);
    // Taking the smaller side keeps the spinner square, which the single-pivot rotation in onDraw
    // relies on.
    width = height = Math.min(width, height);

    // 菊花瓣长 = 大小 / 6
    lineLength = width / 6;
    // 菊花瓣宽 = 大小 / 花瓣数
    strokeWidth = width / lineCount;

    // The stroke width is set here rather than in initPaint because it depends on the measured
    // size. A 120 px view with 12 petals gives a stroke of 10 and a petal length of 20.
    paint.setStrokeWidth(strokeWidth);

    setMeasuredDimension(width, height);
  }
}
