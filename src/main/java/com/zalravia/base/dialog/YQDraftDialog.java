/*
 * Full-screen scratch pad. showDraft inflates the layout, adds a DraftView and queues the saved
 * PNG for it. The close button, or a cancel by back press or outside touch, writes the drawing
 * back before the dialog goes. The file is named from draftType and questionId joined by an
 * underscore under files/draft, so setDraft must come before showDraft and saveDraft. DraftView
 * keeps finished strokes on an offscreen bitmap sized to the view and draws the stroke in progress
 * over it.
 */
package com.zalravia.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zalravia.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Full-screen scratch paper for one question. What is drawn is kept per draft type and question
 * id in a PNG under the app's files, saved when the paper closes and loaded when it opens.
 */
public class YQDraftDialog extends Dialog {

    private String draftKey;
    private DraftView draftView;

    public YQDraftDialog(Activity activity) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    public void setDraft(String questionId, String draftType) {
        // For type exam and question 42 the key is exam_42, saved as draft/exam_42.png.
        this.draftKey = draftType + "_" + questionId;
    }

    public void showDraft() {
        setContentView(R.layout.dialog_draft);
        draftView = new DraftView(getContext());
        ((ViewGroup) findViewById(R.id.fl_draft)).addView(draftView);
        Bitmap saved = BitmapFactory.decodeFile(draftFile().getPath());
        if (saved != null) {
            // The view has no size yet, so the image is only queued; it is copied in once
            // onSizeChanged creates the bitmap.
            draftView.restore(saved);
        }
        findViewById(R.id.tv_clear).setOnClickListener(v -> draftView.clear());
        findViewById(R.id.tv_close).setOnClickListener(v -> {
            saveDraft();
            dismiss();
        });
        show();
    }

    @Override
    public void cancel() {
        // Back press and outside touch cancel the dialog, so saving here keeps the drawing for
        // those exits too.
        saveDraft();
        super.cancel();
    }

    public void saveDraft() {
        // Nothing is written before showDraft has run or before the view has been sized.
        if (draftView == null || draftView.bitmap == null) {
            return;
        }
        File file = draftFile();
        // Creates the draft directory on the first save; a failed write is only logged.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            draftView.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private File draftFile() {
        return new File(new File(getContext().getFilesDir(), "draft"), draftKey + ".png");
    }

    /**
     * Finger drawing on a bitmap the size of the view.
     */
    static class DraftView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private Bitmap bitmap;
        private Canvas canvas;
        private Bitmap pending;

        DraftView(Context context) {
            super(context);
            paint.setColor(Color.GRAY);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        }

        void restore(Bitmap saved) {
            pending = saved;
        }

        void clear() {
            if (bitmap != null) {
                bitmap.eraseColor(Color.TRANSPARENT);
                invalidate();
            }
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // Each size change starts a blank bitmap; only a queued restore is copied in, at the
            // top-left, and then dropped.
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            if (pending != null) {
                canvas.drawBitmap(pending, 0, 0, null);
                pending = null;
            }
        }

        @Override
        protected void onDraw(Canvas c) {
            if (bitmap != null) {
                c.drawBitmap(bitmap, 0, 0, null);
            }
            // The finished strokes are drawn first, then the stroke still in progress on top.
            c.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    path.moveTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    path.lineTo(event.getX(), event.getY());
                    break;
                // Lifting the finger commits the stroke into the bitmap and empties the path for
                // the next one.
                case MotionEvent.ACTION_UP:
                    path.lineTo(event.getX(), event.getY());
                    if (canvas != null) {
                        canvas.drawPath(path, paint);
                    }
                    path.reset();
                    break;
                // Other actions are not handled and skip the redraw.
                default:
                    return false;
            }
            invalidate();
            return true;
        }
    }
}
