// Stand-in for the document engine's page renderer (the engine is not served): draws the first page of a
// laid-out chart document, its chart, onto an Android Bitmap at 96 dpi and writes it as PNG. It draws the
// chart's fill, title, legend (at its position), axis titles and category labels, and the series in their
// fills (else the scheme's accents): bars for bar charts, sectors for pie charts, lines for the others.
package app.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import app.codec.DataUtils;
import app.codec.DecodeBuffer;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class PageRenderer {
    private static final float SCALE = 96f / 72;

    public static void render(RenderTarget target, long layoutKey, DecodeBuffer out, RenderOptions options,
            FontCache fonts) {
        int width = Math.round(Float.intBitsToFloat((int) layoutKey) * SCALE);
        int height = Math.round(DataUtils.highFloat(layoutKey) * SCALE);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        ChartContext chart = target.document.charts.get(0).context;
        canvas.drawColor(colorOf(chart.getFormat().getFill(), Color.WHITE));
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTypeface(fonts.getTypeface("sans-serif"));
        text.setTextSize(10 * SCALE);
        text.setColor(Color.DKGRAY);
        text.setTextAlign(Paint.Align.CENTER);
        float line = text.getTextSize() * 1.5f;
        RectF area = new RectF(line / 2, line / 2, width - line / 2, height - line / 2);
        if (chart.title != null) {
            canvas.drawText(textOf(chart.title), width / 2f, area.top + line, text);
            area.top += line * 1.5f;
        }
        ArrayList<SeriesChart> series = new ArrayList<>();
        for (ChartElement element : chart.plotArea.charts) {
            series.addAll(element.getSeriesCollection().getItems());
        }
        if (chart.legend != null) {
            drawLegend(canvas, chart.legend.position, series, text, area);
        }
        if (series.isEmpty()) {
            write(bitmap, out);
            return;
        }
        ChartElement first = chart.plotArea.firstChart();
        int type = first.getChartType();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (type == 7 || type == 8 || type == 9 || type == 12) {
            drawPie(canvas, series.get(0), paint, area);
        } else {
            drawAxes(canvas, first, series.get(0), text, area, line);
            drawSeries(canvas, series, type, first.style().get(13), paint, area);
        }
        write(bitmap, out);
    }

    private static void drawLegend(Canvas canvas, int position, ArrayList<SeriesChart> series, Paint text,
            RectF area) {
        float line = text.getTextSize() * 1.5f;
        float entry = 0;
        for (SeriesChart each : series) {
            entry = Math.max(entry, text.measureText(String.valueOf(each.name)) + line * 1.5f);
        }
        boolean row = position == 1 || position == 4;
        float x = row ? (area.left + area.right - entry * series.size()) / 2 : position == 2 ? area.left
                : area.right - entry;
        float y = position == 1 ? area.bottom - line : row ? area.top : area.centerY() - line * series.size() / 2;
        Paint key = new Paint();
        text.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < series.size(); i++) {
            key.setColor(colorOf(series.get(i), i));
            canvas.drawRect(x, y + line * 0.2f, x + line * 0.6f, y + line * 0.8f, key);
            canvas.drawText(String.valueOf(series.get(i).name), x + line, y + line * 0.75f, text);
            x += row ? entry : 0;
            y += row ? 0 : line;
        }
        text.setTextAlign(Paint.Align.CENTER);
        if (position == 1) {
            area.bottom -= line * 1.5f;
        } else if (position == 4) {
            area.top += line * 1.5f;
        } else if (position == 2) {
            area.left += entry;
        } else {
            area.right -= entry;
        }
    }

    /** The value axis' title at the left, the category axis' title and labels under the plot, the axis lines. */
    private static void drawAxes(Canvas canvas, ChartElement chart, SeriesChart series, Paint text, RectF area,
            float line) {
        AxisNode categories = ChartUtil.getAxis(chart, 0);
        AxisNode values = ChartUtil.getAxis(chart, 1);
        if (categories != null && categories.title != null) {
            canvas.drawText(textOf(categories.title), area.centerX(), area.bottom, text);
            area.bottom -= line;
        }
        if (values != null && values.title != null) {
            canvas.save();
            canvas.rotate(-90, area.left + line / 2, area.centerY());
            canvas.drawText(textOf(values.title), area.left + line / 2, area.centerY(), text);
            canvas.restore();
            area.left += line;
        }
        area.bottom -= line;
        area.left += line;
        int count = series.values.length;
        for (int i = 0; i < count; i++) {
            String label = series.categories != null ? series.categories[i] : String.valueOf(i + 1);
            canvas.drawText(label, area.left + area.width() * (i + 0.5f) / count, area.bottom + line * 0.8f, text);
        }
        canvas.drawLine(area.left, area.top, area.left, area.bottom, text);
        canvas.drawLine(area.left, area.bottom, area.right, area.bottom, text);
    }

    private static void drawSeries(Canvas canvas, ArrayList<SeriesChart> series, int type, Object direction,
            Paint paint, RectF area) {
        double min = 0;
        double max = 0;
        for (SeriesChart each : series) {
            for (double value : each.values) {
                min = Math.min(min, value);
                max = Math.max(max, value);
            }
        }
        double span = max > min ? max - min : 1;
        boolean bars = type == 10 || type == 11;
        boolean across = bars && Integer.valueOf(1).equals(direction);
        for (int s = 0; s < series.size(); s++) {
            SeriesChart each = series.get(s);
            paint.setColor(colorOf(each, s));
            paint.setStrokeWidth(2 * SCALE);
            int count = each.values.length;
            float group = (across ? area.height() : area.width()) / count;
            float[] last = null;
            for (int i = 0; i < count; i++) {
                float zero = (float) (-min / span);
                float level = (float) ((each.values[i] - min) / span);
                if (bars) {
                    float bar = group * 0.7f / series.size();
                    float start = group * (i + 0.15f) + bar * s;
                    if (across) {
                        canvas.drawRect(area.left + area.width() * Math.min(zero, level), area.top + start,
                                area.left + area.width() * Math.max(zero, level), area.top + start + bar, paint);
                    } else {
                        canvas.drawRect(area.left + start, area.bottom - area.height() * Math.max(zero, level),
                                area.left + start + bar, area.bottom - area.height() * Math.min(zero, level), paint);
                    }
                } else {
                    float[] point = {area.left + group * (i + 0.5f), area.bottom - area.height() * level};
                    if (last != null) {
                        canvas.drawLine(last[0], last[1], point[0], point[1], paint);
                    }
                    last = point;
                }
            }
        }
    }

    private static void drawPie(Canvas canvas, SeriesChart series, Paint paint, RectF area) {
        double sum = 0;
        for (double value : series.values) {
            sum += Math.abs(value);
        }
        float size = Math.min(area.width(), area.height());
        RectF oval = new RectF(area.centerX() - size / 2, area.centerY() - size / 2, area.centerX() + size / 2,
                area.centerY() + size / 2);
        float angle = -90;
        for (int i = 0; i < series.values.length; i++) {
            float sweep = (float) (Math.abs(series.values[i]) / sum * 360);
            paint.setColor(accent(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
    }

    private static int colorOf(SeriesChart series, int index) {
        return colorOf(series.getDefaultPoint().getFormat().getFill(), accent(index));
    }

    private static int colorOf(FillFormat fill, int otherwise) {
        if (fill instanceof NoFill) {
            return Color.TRANSPARENT;
        }
        if (fill instanceof SolidFill && ((SolidFill) fill).colorSpec != null) {
            return ((SolidFill) fill).colorSpec.apply(new ColorContext(), null).value;
        }
        return otherwise;
    }

    /** The scheme's accent colours in turn. */
    private static int accent(int index) {
        SchemeColor color = new SchemeColor();
        color.index = 4 + index % 6;
        return color.apply(new ColorContext(), null).value;
    }

    /** A title's text: its runs' text. */
    private static String textOf(ChartModel title) {
        StringBuilder text = new StringBuilder();
        if (title.richText != null) {
            for (Object paragraph : title.richText.body.getParagraphs()) {
                for (Object run : ((Paragraph) paragraph).runs) {
                    text.append(((TextRun) run).text != null ? ((TextRun) run).text : "");
                }
            }
        }
        return text.toString();
    }

    private static void write(Bitmap bitmap, DecodeBuffer out) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        out.write(png.toByteArray(), 0, png.size());
    }
}
