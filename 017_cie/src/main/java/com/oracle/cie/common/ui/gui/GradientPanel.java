/*
 * A JPanel that fills itself with a two-color linear gradient in one of four directions, or paints
 * as a plain panel when a color is unset. paintComponent derives start and end points from the
 * style and size, then moves one of them by the half point, which shifts where the midway color
 * lands, before filling the whole area. Setters repaint only on change.
 */
package com.oracle.cie.common.ui.gui;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.JPanel;

public class GradientPanel extends JPanel {

  public enum GradientStyle {
    VERTICAL, HORIZONTAL, BACKSLASH, SLASH
  }

  protected GradientStyle _style = GradientStyle.VERTICAL;
  protected Color _c1;
  protected Color _c2;
  protected double _halfPoint = 0.5;


  public GradientPanel() {

  }

  /**
   * A null color makes the panel non-opaque instead of setting a background.
   */
  public GradientPanel(Color bg) {
    if (bg == null) {
      setOpaque(false);
    }
    else {
      setBackground(bg);
    }
  }

  public GradientPanel(Color c1, Color c2, GradientStyle style) {
    this(c1, c2, style, 0.5);
  }

  public GradientPanel(Color c1, Color c2, GradientStyle style,
                       Double halfPoint) {

    _c1 = c1;
    _c2 = c2;
    _style = (style != null ? style : GradientStyle.VERTICAL);
    // Null means 0.5; other values are clamped to 0 to 1.
    _halfPoint = (halfPoint == null ? 0.5 : fitHalfPoint(halfPoint.doubleValue()));

  }

  public Color getC1() {
    return _c1;
  }

  public void setC1(Color c1) {
    if (_c1 != c1) {
      _c1 = c1;
      this.repaint();
    }
  }

  public Color getC2() {
    return _c2;
  }

  public void setC2(Color c2) {
    if (_c2 != c2) {
      _c2 = c2;
      this.repaint();
    }
  }

  public double getHalfPoint() {
    return _halfPoint;
  }

  public void setHalfPoint(double halfPoint) {
    double newhp = fitHalfPoint(halfPoint);
    if (_halfPoint != newhp) {
      _halfPoint = newhp;
      this.repaint();
    }
  }

  public GradientStyle getGradientStyle() {
    return _style;
  }

  public void setGradientStyle(GradientStyle style) {
    if (style != null && _style != style) {
      _style = style;
      this.repaint();
    }
  }

  protected void paintComponent(Graphics g) {
    if (_c1 == null || _c2 == null || g == null ||
        !Graphics2D.class.isAssignableFrom(g.getClass())) {
      super.paintComponent(g);
    } else {
      Graphics2D g2d = Graphics2D.class.cast(g);
      int w =
        getWidth(), h = getHeight();

      // start with VERTICAL
      Point start = new Point((_style == GradientStyle.SLASH ? w : 0), 0);

      Point end =
        null;
      switch (_style) {
        case VERTICAL:
          end = new Point(0, h);
          break;

        case HORIZONTAL:
          end = new Point(w, 0);
          break;

        case BACKSLASH:
          // The end is the bottom-right corner projected onto the line through the origin
          // perpendicular to the top-right/bottom-left diagonal, so color bands run parallel to
          // that diagonal and the far corner gets c2 exactly; for w=200, h=100 it is (80,160).
          // Long arithmetic keeps h*h*w from overflowing int.
          end = new Point((int) (2L * h * h * w / ((long) h * h + (long) w * w)),
                          (int) (2L * h * w * w / ((long) h * h + (long) w * w)));
          break;

        case SLASH:
          // Mirrors BACKSLASH horizontally, starting from the top-right corner.
          end = new Point((int) (w - 2L * h * h * w / ((long) h * h + (long) w * w)),
                          (int) (2L * h * w * w / ((long) h * h + (long) w * w)));
          break;

      }

      // adj runs from -1 to 1. For half point 0.25, adj is -0.5 and the end moves back to the
      // midpoint, squeezing the gradient into the first half with c2 beyond it; for 0.75 the start
      // moves to the midpoint and c1 fills the first half.
      double
        adj =
        (_halfPoint - 0.5) * 2.0;
      if (adj < 0.0) {
        end.setLocation(end.getX() + (end.getX() - start.getX()) * adj,
                        end.getY() + (end.getY() - start.getY()) * adj);
      } else if (adj > 0.0) {
        start.setLocation(start.getX() +
                          (end.getX() - start.getX()) * adj, start.getY() +
                          (end.getY() - start.getY()) * adj);
      }

      GradientPaint gpaint = new GradientPaint(start, _c1, end, _c2);
      g2d.setPaint(gpaint);
      g2d.fillRect(0, 0, w, h);
    }
  }

    private double fitHalfPoint(double halfPoint) {
        return (halfPoint < 0.0 ? 0.0 : halfPoint > 1.0 ? 1.0 : halfPoint);
    }
  
}
