/*
 * Lets the user pick a gallery image or take a camera photo, then pan and pinch it inside a
 * centred square and upload the crop as a profile or scene photo. onCreate launches the picker or
 * camera, and onActivityResult resolves a file path, Uri or bitmap before initPhotoData loads it,
 * downloading it first when the path is an http URL. The decoded bitmap is rotated, capped to
 * screen width and shown, and TouchListener then moves it through the view's image matrix.
 * cropAndSave keeps the JPEG bytes in photoRequest, writes a file and starts the upload, whose
 * outcome arrives in notifyEvent.
 */
package com.zalravia.login.moduleRegisterComplete;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hyphenate.helpdesk.easeui.interfaces.IListener;
import com.hyphenate.helpdesk.easeui.util.ListenerManagerEase;
import com.zalravia.R;
import com.zalravia.base.YQBaseActivity;
import com.zalravia.base.model.UserSession;
import com.zalravia.base.utils.DeviceInfoUtils;
import com.zalravia.base.utils.DataSyncManager;
import com.zalravia.base.utils.YQUtils;
import com.zalravia.base.utils.CircleImageUtils;
import com.zalravia.base.utils.SdkInitializer;
import com.zalravia.base.utils.LoginSession;
import com.zalravia.base.utils.FastClickUtils;
import com.zalravia.extensible.request.RequestCache;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.extensible.request.BitmapRequest;
import com.zalravia.logicprocessor.model.Injection;
import com.zalravia.logicprocessor.model.YQResponseCallback;
import com.zalravia.logicprocessor.model.course.repository.YQICourseCallback;
import com.zalravia.logicprocessor.model.user.YQUserRepository;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/login/scale_photo")
public class YQScalePhotoActivity extends YQBaseActivity implements IListener {

    /**
     * Side of the square crop area in view pixels, set to two thirds of the screen width in
     * initImageView.
     */
    private int cropSize;
    /**
     * Local file path of the image, or an http URL that initPhotoData downloads instead of
     * decoding.
     */
    private String photoPath = null;
    /**
     * Current image shared by loading, touch handling and cropping; touches are ignored while it
     * is null.
     */
    private Bitmap bitmap = null;
    /**
     * Uri returned by the picker (request code 3); it is resolved to photoPath or decoded
     * directly.
     */
    private Uri imageUri = null;
    /**
     * JPEG bytes of the last crop, built in cropAndSave and sent with the upload request in
     * notifyEvent.
     */
    private RequestCache.CacheEntry photoRequest;
    private ImageView imageView;

    /**
     * Chooses the sign-in variant: the "1_" file name prefix with .jpeg, the "user_scene/" upload
     * folder and the scene photo request.
     */
    private boolean signInFlow = false;

    /**
     * Renders the centred crop square of the view into a bitmap of at most 500 pixels a side;
     * returns null before any image is loaded.
     */
    private Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        // Calculate cropRect
        int cropTop = (imageView.getHeight() - cropSize) / 2;
        // Example: a 1080 px screen gives cropSize 720 and cropLeft 180, and a 1600 px high view
        // gives cropTop 440.
        int cropLeft = (DeviceInfoUtils.getInstance().getScreenWidth() - cropSize) / 2;
        int cropTarget = 500;
        int maxSize = Math.min(cropTarget, cropSize);
        Bitmap croppedBitmap = Bitmap.createBitmap(maxSize, maxSize, Bitmap.Config.ARGB_8888);
        // With cropSize 720, maxSize is 500 and scale is about 0.694, so the 720 px square shrinks
        // to 500 px; on smaller screens scale is 1.
        float scale = (float) maxSize / cropSize;
        Matrix matrix = new Matrix();
        // Translating first moves the square's top-left corner to the origin, and the scale that
        // follows shrinks it into the output bitmap.
        matrix.postTranslate(-cropLeft, -cropTop);
        matrix.postScale(scale, scale);
        Canvas canvas = new Canvas(croppedBitmap);
        canvas.setMatrix(matrix);
        // Drawing the whole view captures the image with its current pan and zoom matrix, so the
        // crop matches what the user sees.
        imageView.draw(canvas);
        return croppedBitmap;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initImageView() {
        // onActivityResult and initPhotoData can both call this, so it must not rely on running
        // only once.
        imageView = findViewById(R.id.image_view);
        imageView.setOnTouchListener(new TouchListener());
        cropSize = DeviceInfoUtils.getInstance().getScreenWidth() * 2 / 3;
    }

    /**
     * Decodes the image when none is loaded yet, applies its stored rotation, downscales it and
     * shows it in the view.
     */
    private void loadAndRotateBitmap() {
        if (bitmap == null) {
            // Above API 28 a picked Uri is decoded through the content resolver; otherwise the
            // file path is decoded.
            if (Build.VERSION.SDK_INT > 28) {
                if (imageUri != null) {
                    bitmap = CircleImageUtils.decodeUri(this,imageUri);
                } else {
                    bitmap = CircleImageUtils.decodeFile(photoPath);
                }
            } else {
                bitmap = CircleImageUtils.decodeFile(photoPath);
            }
        }


        // A failed decode or an empty bitmap leaves the view blank and the bitmap as it was.
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return;
        }
        // Stays 0 when the orientation cannot be read, because the exception is caught below and
        // leaves no rotation.
        int degree = 0;
        try {
            if (!TextUtils.isEmpty(photoPath)) {
                //根据图片的filepath获取到一个ExifInterface的对象
                ExifInterface exif = new ExifInterface(photoPath);
                // 读取图片中相机方向信息
                degree = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
            }
            else
            {
                // With no file path, the MediaStore orientation column gives degrees, or -1 when
                // absent, which falls to no rotation.
                degree = getImageOrientation(imageUri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        Matrix matrix = new Matrix();
        // Accepts both plain degrees from MediaStore and EXIF orientation codes, mapping each to
        // the same rotation.
        switch (degree) {
            case 90:
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case 180:
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case 270:
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
            default:
                break;
        }

        // Uses the larger ratio so the shorter side ends at screen width; a 4000x3000 image on a
        // 1080 px screen gives max(0.27, 0.36) = 0.36, about 1440x1080.
        float maxScale =  Math.max(DeviceInfoUtils.getInstance().getScreenWidth()*1.0f/bitmap.getWidth() , DeviceInfoUtils.getInstance().getScreenWidth()*1.0f/bitmap.getHeight());
        // Small images are never enlarged; only ratios below 1 are applied.
        if (maxScale < 1.f)
            matrix.postScale(maxScale,maxScale);
        Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        // The source is recycled only when a different bitmap was produced, so the image being
        // shown is never freed.
        if (!bitmap.sameAs(bitmap2)) {
            bitmap.recycle();
        }

        imageView.setImageBitmap(bitmap2);
        bitmap = bitmap2;
    }

    /**
     * Fetches the http photo; on success the bitmap is already set, so loadAndRotateBitmap skips
     * decoding and only rotates and scales it.
     */
    private void downloadPhoto() {
        new BitmapRequest(photoPath, new BitmapRequest.Callback() {
            @Override
            public void onLoaded(Bitmap myBitmap) {
                dismissLoading();
                bitmap = myBitmap;
                loadAndRotateBitmap();
            }

            @Override
            public void onError(RequestError requestError) {
                // A failed download releases the bitmap and ends with RESULT_CANCELED.
                photoRequest = null;
                CircleImageUtils.recycleBitmap(bitmap);
                bitmap = null;
                imageView = null;
                setResult(RESULT_CANCELED);
                finish();
            }
        }, 0, 0, null, null);
    }

    /**
     * Turns the picked Uri into a path when possible and routes http paths to download and the
     * rest to local decoding.
     */
    private void initPhotoData() {
        initImageView();
        if (imageUri != null) {
            if (imageUri.getScheme().equals("content")) {
                loadPathFromUri(imageUri);
            } else {
                photoPath = imageUri.getPath();
            }
        }

        if (photoPath != null && photoPath.startsWith("http")) {
            downloadPhoto();
        } else {
            loadAndRotateBitmap();
        }
    }

    /**
     * Takes the DATA path of the newest MediaStore image, sorted by descending _ID; used after
     * capture request code 1, where no output file was given.
     */
    private void loadLastImagePath() {
        String[] project = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, project, null, null, MediaStore.Images.Media._ID + " DESC");
        try {
            if (cursor != null) {
                cursor.moveToFirst();
                photoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Prefers the DATA path column; when it is missing or empty but DISPLAY_NAME exists, the
     * stream is decoded straight into bitmap and photoPath stays null.
     */
    private void loadPathFromUri(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        // Without a cursor nothing can be read, so the screen shows an error and closes.
        if (cursor == null) {
            showToast(R.string.unknown_error);
            finish();
            return;
        } else {
            cursor.moveToFirst();
            int pathIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (pathIndex > -1&&!TextUtils.isEmpty(cursor.getString(pathIndex))) {
                photoPath = cursor.getString(pathIndex);
            } else if (cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME) != -1) {
                try {
                    InputStream inputStream = getContentResolver().openInputStream(uri);
                    bitmap = BitmapFactory.decodeStream(inputStream);
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        }
    }
    /**
     * Sends a one-element array holding {"type":10} to the user repository after a successful
     * photo update.
     */
    private void uploadPersonalInfoLog()
    {
        JSONArray jsonArray = new JSONArray();
        try
        {
            JSONObject obj = new JSONObject();
            obj.put("type",10);
            jsonArray.put(obj);
        }catch (JSONException e)
        {
            e.printStackTrace();
        }

        Injection.provideUserRepository().userSetPersonalInfoLog(jsonArray);
    }
    /**
     * Pans with one finger and zooms with two by editing a copy of the image matrix and writing it
     * back after each event.
     */
    private class TouchListener implements View.OnTouchListener {
        final int NONE = 0;
        final int DRAG = 1;
        /**
         * mode moves to DRAG on the first touch, to ZOOM on a second finger, and back to NONE on
         * release.
         */
        final int ZOOM = 2;
        float newDist;
        Matrix matrix = new Matrix();
        Matrix savedMatrix = new Matrix();
        /**
         * Each move restarts from savedMatrix, so offsets and scales are measured from the
         * gesture's start and do not add up event by event.
         */
        private int mode = NONE;
        PointF startPoint = new PointF();
        PointF midPoint = new PointF();
        float oldDist;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (bitmap == null) {
                return true;
            }
            ImageView view = (ImageView) v;
            // ACTION_MASK removes the pointer index bits so secondary finger events match the
            // POINTER cases.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // MATRIX scale type is required for setImageMatrix to take effect; the current
                    // matrix is copied first so the image does not jump.
                    imageView.setScaleType(ImageView.ScaleType.MATRIX);
                    matrix.set(view.getImageMatrix());
                    savedMatrix.set(matrix);
                    startPoint.set(event.getX(), event.getY());
                    mode = DRAG;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    oldDist = spacing(event);
                    // Zoom starts only when the two fingers are more than 10 px apart, which keeps
                    // the divisor below from being near zero.
                    if (oldDist > 10f) {
                        savedMatrix.set(matrix);
                        midPoint(midPoint, event);
                        mode = ZOOM;
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    mode = DRAG;
                case MotionEvent.ACTION_UP:
                    mode = NONE;
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (mode == DRAG) {
                        float dx = event.getX() - startPoint.x;
                        float dy = event.getY() - startPoint.y;
                        matrix.set(savedMatrix);
                        matrix.postTranslate(dx, dy);
                    } else if (mode == ZOOM) {
                        newDist = spacing(event);
                        if (newDist > 10f) {
                            if (oldDist != 0f) {
                                matrix.set(savedMatrix);
                                // Fingers moving from 200 px to 300 px apart give scale 1.5 around
                                // the midpoint saved when the second finger went down.
                                float scale = (newDist / oldDist);
                                matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                            }
                        }
                    }
                    break;
            }
            view.setImageMatrix(matrix);
            return true;
        }

        /**
         * Distance between the first two pointers, computed by Pythagoras.
         */
        private float spacing(MotionEvent event) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }

        /**
         * Writes the midpoint of the first two pointers into point, reusing it rather than
         * allocating a new object.
         */
        private void midPoint(PointF point, MotionEvent event) {
            float x = event.getX(0) + event.getX(1);
            float y = event.getY(0) + event.getY(1);
            point.set(x / 2, y / 2);
        }
    }
    /**
     * 读取照片旋转角度
     */
    public int getImageOrientation(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);

            if (cursor != null && cursor.getCount() == 1) {
                cursor.moveToFirst();
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }
    /**
     * Creates an empty target file and starts the camera; the result returns through
     * onActivityResult under request code 1 or 2.
     */
    private void takePhoto() {
        try
        {
            if (signInFlow)
                photoPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/"+"1_"+ UserSession.getInstance().getUserId() + "_" + System.currentTimeMillis() + ".jpeg";
            else
                photoPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/"+UserSession.getInstance().getUserId() + "_" + System.currentTimeMillis() + ".jpg";
            File file = new File(photoPath);
            // An existing file with the same name is deleted and recreated, so the camera always
            // writes to an empty file.
            if (!file.exists()) {
                file.createNewFile();
            } else {
                file.delete();
                file.createNewFile();
            }

            Uri photoUri;
            if (Build.VERSION.SDK_INT >= 24) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
            }
            photoUri = Uri.fromFile(file);


            // On devices whose model contains "9300" from this manufacturer the camera gets no
            // output Uri and request code 1 reads the newest gallery image.
            if (Build.MODEL.contains("9300") && Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Only through API 28 is the file Uri passed as EXTRA_OUTPUT; newer versions use
                // the thumbnail bitmap in the result's "data" extra.
                if (Build.VERSION.SDK_INT <= 28) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                }
                startActivityForResult(intent, 2);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Clears the sync manager's local Uri, then uploads the saved crop to the folder that matches
     * the flow.
     */
    private void uploadFile() {
        DataSyncManager.getInstance().localUri = null;
        DataSyncManager.getInstance().uploadPicture(photoPath, signInFlow?"user_scene/":"profiles/");
    }

    /**
     * Receives upload events: on success it registers the returned URL with the server, and on
     * failure it only dismisses loading.
     */
    @Override
    public void notifyEvent(String eventName, Object data) {
        YQUserRepository userRepository = Injection.provideUserRepository();
        if (!TextUtils.isEmpty(eventName)) {
            if (eventName.equals("picture_upload_success")) {
                if (data instanceof JSONArray) {
                    JSONArray childArray = (JSONArray) data;
                    try {
                        // The URL is the first element of the array; a missing or non-string
                        // element ends the handler without any request.
                        String imageUrl = (String) childArray.get(0);
                        // signInFlow is set again from the sort type here, so the server request
                        // can differ from the flow chosen in onCreate.
                        if (YQUtils.getInstance().getSortType() == 2)
                            signInFlow = true;
                        else
                            signInFlow = false;
                          //签到流程
                        if (signInFlow)
                        {
                            // photoRequest still holds the crop bytes from cropAndSave and is sent
                            // along with the uploaded URL.
                            userRepository.uploadScenePhoto(photoRequest, imageUrl, new YQResponseCallback() {
                                @Override
                                public void onSuccess() {
                                    uploadPersonalInfoLog();
                                    // The crop is cached before photoRequest is cleared, because
                                    // the cache takes the same entry.
                                    LoginSession.getInstance().cachePhoto(photoRequest);
                                    photoRequest = null;
                                    CircleImageUtils.recycleBitmap(bitmap);
                                    bitmap = null;
                                    imageView = null;
                                    setResult(RESULT_OK);
                                    finish();
                                }

                                @Override
                                public void onFailure(RequestError requestError) {
                                    // Error code 664 shows the photo-content message; any other
                                    // error shows the server's own message and the screen stays
                                    // open.
                                    if (requestError.getErrorCode() == 664) {
                                        showToast(R.string.error_photo_content);
                                    } else {
                                        showToast(requestError.getMessage());
                                    }
                                }
                            });

                        }
                        else
                        {
                            userRepository.userUpdatePhoto(photoRequest, imageUrl, new YQICourseCallback<Integer>() {
                                @Override
                                public void onSuccess(Integer integer) {
                                    uploadPersonalInfoLog();
                                    LoginSession.getInstance().cachePhoto(photoRequest);
                                    photoRequest = null;
                                    CircleImageUtils.recycleBitmap(bitmap);
                                    bitmap = null;
                                    imageView = null;
                                    setResult(RESULT_OK);
                                    finish();
                                }

                                @Override
                                public void onFailure(RequestError requestError) {
                                    if (requestError.getErrorCode() == 664) {
                                        showToast(R.string.error_photo_content);
                                    } else {
                                        showToast(requestError.getMessage());
                                    }
                                }
                            });
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } else if (eventName.equals("picture_upload_failure")) {
                dismissLoading();
            }
        }
    }

    /**
     * Crops and encodes the image at JPEG quality 80, saves the bytes to a new file and starts the
     * upload; any exception, including a null crop, is only logged.
     */
    public void cropAndSave() {
        try {
            Bitmap cropBitmap = getCroppedBitmap();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            cropBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            photoRequest = new RequestCache.CacheEntry();
            // 1000*60*60*24*7 is 604,800,000 ms, seven days, which still fits in an int before
            // being added to the current time.
            photoRequest.expireTime = System.currentTimeMillis() + 1000 * 60 * 60 * 24 * 7;
            photoRequest.softExpireTime = photoRequest.expireTime;
            photoRequest.data = stream.toByteArray();
            if (signInFlow)
                photoPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/"+"1_"+ UserSession.getInstance().getUserId() + "_" + System.currentTimeMillis() + ".jpeg";
            else
                photoPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/"+UserSession.getInstance().getUserId() + "_" + System.currentTimeMillis() + ".jpg";
            File file = new File(photoPath);
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(photoRequest.data);
            fos.flush();
            fos.close();
            // The file is closed before uploading so the uploader reads complete data.
            uploadFile();
            stream.close();
            if (cropBitmap != null) {
                cropBitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelling finishes the activity, but the switch and initPhotoData below still run for
        // this result.
        if (resultCode == RESULT_CANCELED) {
            finish();
        }
        switch (requestCode) {
            case 1:
                loadLastImagePath();
                break;
            case 2:
                if (Build.VERSION.SDK_INT > 28 && data != null && data.getExtras() != null) {
                    // Above API 28 the camera returns only the thumbnail bitmap, which is shown
                    // directly; loading then skips decoding because bitmap is set.
                    bitmap = (Bitmap)(data.getExtras().get("data"));
                    initImageView();
                    imageView.setImageBitmap(bitmap);
                }
                break;
            case 3:
                if (data != null) {
                    imageUri = data.getData();
                }
                break;
        }
        // Runs for every request code, so a Uri, path or bitmap resolved above is loaded and
        // displayed.
        initPhotoData();
    }

    public void onClick(View view) {
        // Rapid repeat clicks are refused with a toast, so one crop cannot start two uploads.
        if (FastClickUtils.isFastClick()) {
            showToast(R.string.fast_text);
            return;
        }
        int id = view.getId();
        if (id == R.id.select) {
            // cropAndSave runs only after the permission check for code 3 passes.
            SdkInitializer.checkSwitchOrRequestGrant(3, YQScalePhotoActivity.this, this::cropAndSave);
        } else if (id == R.id.cancel) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scale_photo);
        // Action 1 opens the camera; any other value, including the default 2, is handled only
        // when it is 2, which opens the gallery.
        int photoAction = getIntent().getIntExtra("PHOTO_ACTION", 2);
        pageName = getIntent().getStringExtra("INTENT_FORWARD_TAG");
        // Only callers tagged "YQSignInActivity" start in the sign-in flow.
        if (pageName!=null&&pageName.equals("YQSignInActivity"))
            signInFlow = true;
        else
            signInFlow = false;
        switch (photoAction) {
            case 1:
                // RESULT_CANCELED is set first, so leaving without a finished upload reports
                // cancellation.
                setResult(RESULT_CANCELED);
                takePhoto();
                break;
            case 2:
                try {
                    Intent intent;
                    // Above API 28 the openable GET_CONTENT picker is used, and ACTION_PICK before
                    // that; both return through request code 3.
                    if (Build.VERSION.SDK_INT > 28) {
                        intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                    } else {
                        intent = new Intent(Intent.ACTION_PICK);
                    }
                    intent.setType("image/*");
                    startActivityForResult(intent, 3);
                } catch (Exception e) {
                    // Without an app to handle the picker intent the screen tells the user and
                    // closes.
                    Toast.makeText(this, getString(R.string.no_image_picker), Toast.LENGTH_LONG).show();
                    finish();
                }
                break;
        }
        // Registration lets upload events reach notifyEvent; onDestroy removes it so events stop
        // after the screen closes.
        ListenerManagerEase.getInstance().registerListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ListenerManagerEase.getInstance().unRegisterListener(this);
    }
}
