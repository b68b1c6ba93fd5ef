package ae.symeria.util;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view around its vertical axis through the given centre, like a card being flipped.
 * When the turn passes 90 degrees the card is edge-on, and the content listener is called once so
 * the caller can swap the front and back views; from then on the view is mirrored back so the new
 * side reads the right way round.
 */
public class FlipCardAnimation extends Animation {

    /**
     * Called once per run, at the moment the card is edge-on.
     */
    public interface OnContentChangeListener {
        void onContentChange();
    }

    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private Camera camera;
    private OnContentChangeListener onContentChangeListener;
    private boolean contentChanged;

    public FlipCardAnimation(float fromDegrees, float toDegrees, float centerX, float centerY) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    public void setOnContentChangeListener(OnContentChangeListener onContentChangeListener) {
        this.onContentChangeListener = onContentChangeListener;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
        contentChanged = false;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
        if (Math.abs(degrees - fromDegrees) >= 90) {
            if (!contentChanged && onContentChangeListener != null) {
                onContentChangeListener.onContentChange();
            }
            contentChanged = true;
            // The other side is showing now: turn it by half a circle so it is not mirrored.
            degrees += (toDegrees > fromDegrees) ? -180 : 180;
        }
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
