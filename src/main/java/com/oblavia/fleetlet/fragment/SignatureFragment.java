/*
 * Lets the user draw a signature with a finger and stores it as a Base64 PNG in preferences.
 * onCreateView places a SignatureView, which draws its touch strokes as one Path, inside
 * signatureBox; the clear button empties that path, and the save button renders the whole box into
 * a bitmap, compresses and encodes it, and passes the text to AppPreferences.setImage. The inner
 * class is non-static, so saveSignature writes the fragment's bitmap and base64Image fields and
 * reads signatureBox.
 */
package com.oblavia.fleetlet.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblavia.fleetlet.R;
import com.oblavia.fleetlet.helpers.AppPreferences;
import com.oblavia.fleetlet.helpers.BaseFragment;

import java.io.ByteArrayOutputStream;

public class SignatureFragment extends BaseFragment {


    /**
     * Created in code rather than inflated, and rebuilt on each onCreateView, so an unsaved
     * drawing does not survive view recreation.
     */
    private SignatureView signatureView;
    private View mContentView;

    private Bitmap bitmap;
    /**
     * Holds the last encoded signature; the copy other code can read is the one passed to
     * AppPreferences.
     */
    private String base64Image;
    @BindView(R.id.textview3)
    TextView textview3;
    @BindView(R.id.signatureBox)
    LinearLayout signatureBox;
    @BindView(R.id.clear)
    TextView clear;
    @BindView(R.id.btnSave)
    Button btnSave;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_sign, container, false);
        unbinder = ButterKnife.bind(this, view);
        // With null attributes the view takes its paint setup only from its constructor.
        signatureView = new SignatureView(getActivity(), null);
        signatureView.setBackgroundColor(Color.WHITE);
        // Fills signatureBox so every touch inside the box reaches the view.
        signatureBox.addView(signatureView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Saving draws this container, so the image covers the white view and anything else inside
        // the box.
        mContentView = signatureBox;
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.clear, R.id.btnSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.clear:
                signatureView.clearSignature();
                break;
            case R.id.btnSave:
            case R.id.btnNext:
                mContentView.setDrawingCacheEnabled(true);
                signatureView.saveSignature(mContentView);
                break;
        }
    }

    public class SignatureView extends View {

        private Paint paint;
        /**
         * One Path holds all strokes; each touch-down starts a new sub-path in it, so earlier
         * strokes stay until clearSignature.
         */
        private Path path = new Path();

        /**
         * Last accepted point, which touchMove uses as the curve control and touchUp ends the
         * stroke at.
         */
        private float lastX;
        private float lastY;

        private Canvas drawingCanvas;


        public SignatureView(Context context, AttributeSet attrs) {
            super(context, attrs);

            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(4f);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStyle(Paint.Style.STROKE);
        }

        public void clearSignature() {
            // Empties every stroke at once; invalidate makes onDraw repaint an empty path over the
            // white background.
            path.reset();
            invalidate();
        }

        public void saveSignature(View view) {

            // Sized to the box rather than the view; RGB_565 has no alpha channel, so the saved
            // image is opaque.
            bitmap = Bitmap.createBitmap(signatureBox.getWidth(),
                    signatureBox.getHeight(), Bitmap.Config.RGB_565);
            drawingCanvas = new Canvas(bitmap);
            try {
                view.draw(drawingCanvas);
                ByteArrayOutputStream byteArrayOutputStream =
                        new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                // Base64.DEFAULT wraps the output with line breaks, which stay in the stored
                // string.
                base64Image = Base64.encodeToString(byteArray, Base64.DEFAULT);
                AppPreferences.setImage(base64Image,getContext());
            } catch (Exception e) {
                // On failure the error is only logged and setImage is not reached, so the stored
                // image is left as it was.
                e.printStackTrace();
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {

            float eventX = event.getX();
            float eventY = event.getY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStart(eventX, eventY);
                    break;

                case MotionEvent.ACTION_MOVE:
                    touchMove(eventX, eventY);
                    break;

                case MotionEvent.ACTION_UP:
                    touchUp();
                    break;

                default:
                    // Other actions, such as cancel, are consumed without a redraw; returning true
                    // for ACTION_DOWN is what lets the view receive the move and up events that
                    // follow.
                    return true;
            }

            invalidate();

            return true;
        }

        private void touchStart(float x, float y) {

            // Starts a new sub-path without drawing, so lifting and touching again leaves a gap
            // between strokes.
            path.moveTo(x, y);
            lastX = x;
            lastY = y;
        }

        /**
         * Each move adds a quadratic curve with the previous point as control and the midpoint as
         * end. For example, last (10,10) and new (20,30) give control (10,10) and end (15,20). A move
         * of less than 5 px on both axes from the last accepted point is skipped.
         */
        private void touchMove(float x, float y) {
            float dx = Math.abs(x - lastX);
            float dy = Math.abs(y - lastY);
            if (dx >= 5 || dy >= 5) {
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
            }
        }

        private void touchUp() {
            // Each curve ends at a midpoint, half a step short of the last accepted point, and
            // this segment closes that gap; a touch without moves draws a zero-length segment.
            path.lineTo(lastX, lastY);
        }
    }
}
