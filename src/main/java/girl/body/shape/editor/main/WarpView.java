/*
 * Lets the user reshape a bitmap by dragging over it. The picture is drawn through a square mesh
 * of vertices, and touches move the inner vertices toward the touch, away from it, along the
 * finger's recent motion, or back to where they started. setWarpBitmap copies the source and
 * builds the mesh. onTouchEvent maps each touch into bitmap coordinates and applies the current
 * mode to warpedPoints, which is the same array drawWarp hands to drawBitmapMesh. drawWarp scales
 * and centers the result in the view, blacks out the margins and can overlay the grid; with temp
 * true it instead renders the warp at the source size for getWarpBitmap.
 */
package girl.body.shape.editor.main;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import girl.body.shape.editor.splash.SplashActivity;

import java.util.ArrayList;
import java.util.List;

public class WarpView extends View {
    /**
     * Number of mesh cells per side; it also sets the brush reach, since every tool's falloff ends
     * gridSize/2 bitmap pixels (integer division) from the touch.
     */
    private int gridSize;
    private int gridRows;
    /**
     * Radius of the touch circle, driven by growCursor and shrinkCursor between 0 and
     * screenWidth/12.
     */
    int circleRadius;
    /**
     * Floats per mesh row: with gridRows equal to gridSize, as the constructors set them, this is
     * 2*(gridSize+1), so adding it to a vertex index reaches the vertex directly below.
     */
    private int rowStride;
    private int pointCount;
    /**
     * Selects the tool onTouchEvent applies; the constructors start in mode 2.
     */
    private int mode;
    /**
     * Float copy of gridSize, used by buildMesh as the divisor for vertex spacing.
     */
    float gridCells = 0;
    /**
     * While true, onDraw draws the cursor circle and requests another frame.
     */
    public boolean animating = false;
    public boolean showGrid;

    /**
     * Set only by drawWarp with temp true, so it stays null until then.
     */
    private Bitmap warpedBitmap;
    private Bitmap sourceBitmap;

    /**
     * Unwarped vertex positions, the target relaxPoints moves vertices back toward.
     */
    private float[] originalPoints;
    /**
     * After buildMesh this refers to the same array as meshPoints, so the tools' edits are what
     * drawWarp draws.
     */
    private float[] warpedPoints;
    private float[] meshPoints;

    private Paint clearPaint;
    private Paint cursorPaint;
    private Paint gridPaint;
    private Paint fillPaint;

    /**
     * Up to the 10 latest bitmap-space touch positions of the current stroke, read by smearPoints.
     */
    private List<PointF> touchHistory;
    private Matrix matrix;
    /**
     * Scale and margin offsets from the last on-screen drawWarp; onTouchEvent uses them to undo
     * the view transform, so touches before the first draw see scale 1 and zero offsets.
     */
    private float scale,offsetX,offsetY;
    /**
     * Scratch rectangle reused for the four margin fills.
     */
    RectF bounds;
    /**
     * Last touch in bitmap coordinates, which is also where the cursor circle is drawn.
     */
    float touchX,touchY;

    public WarpView(Context context) {
        super(context);
        // The mesh is sized from the screen width but not built, since no bitmap exists yet;
        // setWarpBitmap builds it later.
        initMesh(SplashActivity.screenWidth/6,SplashActivity.screenWidth/6,false,2);
    }

    public WarpView (Context context, AttributeSet attrs) {
        super(context, attrs);
        initMesh(SplashActivity.screenWidth/6,SplashActivity.screenWidth/6,false,2);
    }

    public WarpView (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMesh(SplashActivity.screenWidth/6,SplashActivity.screenWidth/6,false,2);
    }
    /**
     * Moves interior vertices near (cX, cY) back toward their unwarped positions by a weight that
     * falls linearly from 1 at the touch to 0 at gridSize/2 pixels away. With gridSize 180, a
     * vertex 45 pixels away moves half of the way back, and the vertex under the touch snaps home.
     */
    private void relaxPoints(float cX, float cY) {
        if (warpedPoints!=null) {
            float bX;
            float bY;
            float rXa;
            float rYa;
            float toOriginX;
            float toOriginY;
            // Starting at rowStride and stopping before rowStride*gridSize skips the top and
            // bottom rows; stepping by 2 visits each vertex's x index.
            for (int i = rowStride; i < rowStride*gridSize; i+=2) {
                // Offset 0 is the left column and offset gridSize+gridRows the right column, so
                // skipping both keeps the mesh border, and with it the image edges, fixed.
                if (i%rowStride==0) continue;
                if (i%rowStride==gridSize+gridRows) continue;
                bX = warpedPoints[i + 0];
                bY = warpedPoints[i + 1];
                rXa = cX - bX;
                rYa = cY - bY;
                toOriginX = originalPoints[i + 0] - bX;
                toOriginY = originalPoints[i + 1] - bY;
                double dist = Math.sqrt(rXa * rXa + rYa * rYa);
                // gridSize/2 is integer division, so an odd gridSize gives a radius rounded down.
                float val = (float) (1 - dist / (gridSize/2));
                if (val < 0) val = 0;
                warpedPoints[i + 0] = bX + toOriginX * val;
                warpedPoints[i + 1] = bY + toOriginY * val;
            }
        }
    }

    /**
     * Writes vertex number index as an interleaved x,y pair, the layout drawBitmapMesh reads.
     */
    private static void setPoint(float[] points, int index, float x, float y) {
        points[index * 2 + 0] = x;
        points[index * 2 + 1] = y;
    }

    /**
     * Lays out (gridSize+1) by (gridSize+1) evenly spaced vertices over the source bitmap, row by
     * row, into both meshPoints and originalPoints, which discards any earlier warp. For example,
     * width 600 and gridSize 4 give x = 0, 150, 300, 450, 600. sourceBitmap must be set first.
     */
    private void buildMesh() {
        float width = sourceBitmap.getWidth();
        float height = sourceBitmap.getHeight();
        float x;
        float y;
        int index = 0;
        for(int j = 0; j <= gridSize; j++) {
            y = j * height / gridCells;
            for(int i = 0; i <= gridSize; i++) {
                x = i * width / gridCells;
                setPoint(this.meshPoints, index, x, y);
                setPoint(this.originalPoints, index, x, y);
                index++;
            }
        }
        // This assigns the reference rather than copying, so writes through warpedPoints change
        // the drawn mesh.
        this.warpedPoints = this.meshPoints;
    }

    /**
     * Drags the vertices near the touch along the finger's recent direction. The deltas between
     * stored positions sum to last minus first, and that sum is divided by the number of stored
     * points, not the number of deltas. For x positions 0, 10 and 20 this gives 20/3 ≈ 6.7, and
     * the vertex under the touch moves half of that.
     */
    private void smearPoints(float cX, float cY) {
        if (warpedPoints!=null) {
            touchHistory.add(new PointF(cX,cY));
            // keep only the most recent touch positions
            if (touchHistory.size()> 10) {
                touchHistory.remove(0);
            }
            // A single point carries no motion, so the first event of a stroke moves nothing.
            if(touchHistory.size()>=2) {
                float bX;
                float bY;
                float rXa;
                float rYa;
                float motionX = 0;
                float motionY = 0;
                float previousX = touchHistory.get(0).x;
                float previousY = touchHistory.get(0).y;
                for (int i = 1; i < touchHistory.size(); i++) {
                    bX = touchHistory.get(i).x;
                    bY = touchHistory.get(i).y;
                    motionX = motionX + (bX - previousX);
                    motionY = motionY + (bY - previousY);
                    previousX = bX;
                    previousY = bY;
                }
                motionX = motionX / touchHistory.size();
                motionY = motionY / touchHistory.size();

                for (int i = rowStride; i < rowStride * gridSize; i += 2) {
                    if (i % rowStride == 0) continue;
                    if (i % rowStride == gridSize + gridRows) continue;
                    bX = warpedPoints[i + 0];
                    bY = warpedPoints[i + 1];
                    rXa = cX - bX;
                    rYa = cY - bY;
                    double dist = Math.sqrt(rXa * rXa + rYa * rYa);
                    float val = (float) (1 - dist / (gridSize / 2));
                    if (val < 0) val = 0;
                    // Halving the weight caps each vertex's step at half of the averaged motion.
                    val = val * 0.5f;
                    warpedPoints[i + 0] = bX + motionX * val;
                    warpedPoints[i + 1] = bY + motionY * val;
                }
            }
        }
    }

    /**
     * Creates the paints and rebuilds the mesh. drawWarp checks clearPaint, so nothing is drawn
     * until this has run with a bitmap set.
     */
    private void initPaints(){
        this.setFocusable(true);
        gridPaint = new Paint();
        gridPaint.setStrokeWidth(1);
        gridPaint.setColor(Color.BLACK);
        gridPaint.setStrokeCap(Paint.Cap.ROUND);
        gridPaint.setStrokeJoin(Paint.Join.ROUND);
        clearPaint = new Paint();
        clearPaint.setColor(Color.TRANSPARENT);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        fillPaint = new Paint();
        fillPaint.setColor(Color.BLACK);
        fillPaint.setStyle(Paint.Style.FILL);
        cursorPaint = new Paint();
        cursorPaint.setStrokeWidth(2);
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setColor(Color.GREEN);
        cursorPaint.setAntiAlias(true);
        buildMesh();
    }

    /**
     * Moves each interior vertex toward the touch by a twentieth of its offset times the falloff,
     * so repeated move events pull it in gradually. A vertex 10 pixels away with weight 0.8 moves
     * 10 * 0.04 = 0.4 pixels.
     */
    private void pullPoints(float cX, float cY) {
        if (warpedPoints!=null) {
            float bX;
            float bY;
            float rXa;
            float rYa;
            for (int i = rowStride; i < rowStride*gridSize; i+=2) {
                if (i%rowStride==0) continue;
                if (i%rowStride==gridSize+gridRows) continue;
                bX = warpedPoints[i + 0];
                bY = warpedPoints[i + 1];
                rXa = cX - bX;
                rYa = cY - bY;
                double dist = Math.sqrt(rXa * rXa + rYa * rYa);
                float val = (float) (1 - dist / (gridSize/2));
                if (val < 0) val = 0;
                val = val * 0.05f;
                if(val>=1) {
                    warpedPoints[i + 0] = cX;
                    warpedPoints[i + 1] = cY;
                } else {
                    warpedPoints[i + 0] = bX + rXa * val;
                    warpedPoints[i + 1] = bY + rYa * val;
                }
            }
        }
    }

    /**
     * Uses the same step as pullPoints but subtracts it, so vertices near the touch move away from
     * it.
     */
    private void pushPoints(float cX, float cY) {
        if (warpedPoints!=null) {
            float bX;
            float bY;
            float rXa;
            float rYa;
            for (int i = rowStride; i < rowStride*gridSize; i+=2) {
                if (i%rowStride==0) continue;
                if (i%rowStride==gridSize+gridRows) continue;
                bX = warpedPoints[i + 0];
                bY = warpedPoints[i + 1];
                rXa = cX - bX;
                rYa = cY - bY;
                double dist = Math.sqrt(rXa * rXa + rYa * rYa);
                float val = (float) (1 - dist / (gridSize/2));
                if (val < 0) val = 0;
                val = val * 0.05f;
                float dX = rXa * val;
                float dY = rYa * val;
                warpedPoints[i + 0] = bX - dX;
                warpedPoints[i + 1] = bY - dY;
            }
        }
    }

    /**
     * Rebuilds the mesh from the current bitmap and drops all warps; sourceBitmap must already be
     * set.
     */
    public void reset(){
        initPaints();
        invalidate();
    }

    /**
     * Animates circleRadius from screenWidth/12 down to 0 over 500 ms and keeps animating true
     * meanwhile so onDraw shows the circle. Pull mode starts a new animator for every touch event.
     */
    public void shrinkCursor(float cX,float cY, final Paint paint) {
        ValueAnimator animateDown = ValueAnimator.ofInt(SplashActivity.screenWidth/6/2, 0);
        animateDown.setDuration(500);
        animateDown.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                circleRadius = (Integer) animation.getAnimatedValue();
                animating = true;
                invalidate();
            }
        });
        animateDown.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
                invalidate();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                animating = false;
                invalidate();
            }

            // A repeat, end or cancel all clear animating, which stops onDraw drawing the circle
            // and its redraw loop.
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                invalidate();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animating = false;
                invalidate();
            }
        });
        animateDown.start();
    }

    /**
     * Replaces all mesh state for a grid of size cells: rowStride and pointCount derive from size
     * and rows, and scale and offsets return to identity until the next draw. With build true it
     * also lays out the vertices, which needs sourceBitmap; otherwise meshPoints stays zeroed.
     */
    public void initMesh(int size, int rows, boolean build, int mode) {
        gridCells =size;
        meshPoints = null;
        originalPoints = null;
        warpedPoints = null;
        touchHistory = null;
        matrix = null;
        bounds = null;
        this.gridSize = size;
        this.gridRows = rows;
        this.rowStride = gridSize + 1 + gridRows + 1;
        this.pointCount = (gridSize + 1) * (gridRows + 1);
        this.mode = mode;
        this.showGrid = false;
        this.meshPoints = new float[pointCount * 2];
        this.originalPoints = new float[pointCount * 2];
        this.matrix = new Matrix();
        this.scale = 1;
        this.offsetX = 0;
        this.offsetY = 0;
        this.bounds = new RectF();
        this.touchHistory = new ArrayList<>();
        if (build) {
            buildMesh();
        }
    }

    /**
     * With temp false it draws into the view and leaves the canvas scaled and translated into
     * bitmap space, which onDraw relies on when it draws the cursor circle at touchX and touchY.
     */
    public void drawWarp(Canvas canvas,boolean temp){
        if (sourceBitmap!=null&&!sourceBitmap.isRecycled()&&clearPaint!=null) {
         if(!temp){
            int w = getWidth();
            int h = getHeight();
            int bW = sourceBitmap.getWidth();
            int bH = sourceBitmap.getHeight();
            // Scales the bitmap to the largest size that fits in the view, and centers the result.
            scale = Math.min((float) w / bW, (float) h / bH);
            // For example, a 1000x500 bitmap in a 500x500 view gives scale 0.5, offsetX 0 and
            // offsetY 125.
            offsetX = (w - bW * scale) / 2;
            offsetY = (h - bH * scale) / 2;
            Log.d("skia","offsetX = "+offsetX+ " offsetY = "+offsetY);
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postTranslate(offsetX,offsetY);
            canvas.concat(matrix);
            // The mesh is gridSize cells in each direction, matching the (gridSize+1)^2 vertices
            // buildMesh writes.
            canvas.drawBitmapMesh(sourceBitmap, gridSize, gridSize, meshPoints, 0, null, 0, null);
            // The margins are measured in view pixels, but the canvas is already in bitmap space,
            // so each rectangle is mapped through the inverse before it is drawn.
            Matrix inverse = new Matrix(matrix);
            inverse.invert(inverse);
            // cover the letterbox areas around the image
            bounds.set(0,0,offsetX,h);
            inverse.mapRect(bounds);
            canvas.drawRect(bounds,fillPaint);
            bounds.set(w - offsetX, 0, w, h);
            inverse.mapRect(bounds);
            canvas.drawRect(bounds,fillPaint);
            bounds.set(0,0,w,offsetY);
            inverse.mapRect(bounds);
            canvas.drawRect(bounds,fillPaint);
            bounds.set(0,h - offsetY,w,h);
            inverse.mapRect(bounds);
            canvas.drawRect(bounds,fillPaint);
            if(showGrid){
                for(int i = 0, point = 1; i<meshPoints.length-2; i+=2, point++) {
                    // A row holds gridSize+1 vertices, so this skips horizontal lines that would
                    // wrap from one row end to the next row start.
                    if(point%(gridSize+1)==0)continue;
                    canvas.drawLine(meshPoints[i],meshPoints[i+1],meshPoints[i+2],meshPoints[i+3],gridPaint);
                }
                for(int i = 0, point = 1; i<meshPoints.length-rowStride-1; i+=2, point++) {
                    if(point%(gridSize+1)==0)continue;
                    // Offsets rowStride/rowStride+1 reach the vertex one row below.
                    canvas.drawLine(meshPoints[i],meshPoints[i+1],meshPoints[i+rowStride],meshPoints[i+rowStride+1],gridPaint);
                }
                // Marks every vertex on top of the lines.
                canvas.drawPoints(meshPoints,gridPaint);
            }
         }
         else {
             // Renders the warp into a new warpedBitmap of the source's size, without view scaling.
             warpedBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
             // Every call with temp true allocates a new bitmap and replaces the previous one.
             Canvas temCanvas = new Canvas(warpedBitmap);
             temCanvas.drawBitmapMesh(sourceBitmap, gridSize, gridSize, meshPoints, 0, null, 0, null);
         }
        }
    }

    public void growCursor(float cX,float cY, final Paint paint) {
        ValueAnimator animateUp = ValueAnimator.ofInt(0, SplashActivity.screenWidth/6/2);
        animateUp.setDuration(500);
        animateUp.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                circleRadius = (Integer) animation.getAnimatedValue();
                animating = true;
                invalidate();
            }
        });
        animateUp.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
                invalidate();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                animating = false;
                invalidate();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                invalidate();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animating = false;
                invalidate();
            }
        });
        animateUp.start();
    }

    public Bitmap getWarpBitmap(){
        return warpedBitmap ;
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawWarp(canvas,false);

        if(animating){
            canvas.drawCircle(touchX, touchY, circleRadius, cursorPaint);
            // Requesting another frame keeps the circle following the animated radius.
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        // Each new stroke starts with an empty history, so smearPoints does not take motion from
        // the previous stroke.
        if(me.getAction()==MotionEvent.ACTION_DOWN)touchHistory.clear();
        // convert view coordinates into bitmap coordinates
        float[] touch = {
                -offsetX/scale + me.getX()/scale,
                -offsetY/scale + me.getY()/scale
        };
        // With scale 0.5 and offsetY 125, a tap at view (100, 250) lands at bitmap (200, 250).
        matrix.mapPoints(touch);
        touchX = touch[0];
        touchY = touch[1];
        // modes: 0 = pull, 1 = push, 2 = smear, 3 = relax
        if(mode==1) {
            growCursor(touchX,touchY, cursorPaint);
            pushPoints(touch[0], touch[1]);
        }
        if(mode==0) {
            shrinkCursor(touchX,touchY,cursorPaint);
            pullPoints(touch[0],touch[1]);
        }
        if(mode==2) {
            smearPoints(touch[0],touch[1]);
            // Smear and relax show no cursor, so the circle is hidden.
            animating = false;
        }
        if(mode==3) {
            relaxPoints(touch[0], touch[1]);
            animating = false;
        }
        invalidate();
        // Returning true for every action, ACTION_DOWN included, keeps the stroke's move events
        // coming to this view.
        return true;
    }

    /**
     * Takes effect from the next touch event; values other than 0 to 3 make touches move no
     * vertices.
     */
    public void setMode(int mode){
        this.mode = mode;
    }

    /**
     * Works on a mutable ARGB_8888 copy, so the caller's bitmap is not changed, then rebuilds the
     * mesh to the copy's size, discarding earlier warps.
     */
    @TargetApi(12)
    public void setWarpBitmap(Bitmap bitmap){
        sourceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        sourceBitmap.setHasAlpha(true);
        initPaints();
    }

}
