/*
 * Shows the lecture handout of a video as a PDF with a page counter. In onCreateView the views are
 * found, and then the details are fetched for the video id from the arguments. If those details
 * hold a handout with a non-empty URL, the pdfUrl argument is downloaded. The downloaded file is
 * then rendered in the PDFView. The load and scroll listeners share a one-element page count,
 * which drives the "current /total" label.
 */
package com.zalravia.lightlearn.details.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.zalravia.R;
import com.zalravia.base.fragment.YQBaseFragment;
import com.zalravia.module.pdf.PdfDownloader;
import com.zalravia.extensible.request.RequestError;
import com.zalravia.logicprocessor.model.course.coursedata.YQPdfInfo;
import com.zalravia.logicprocessor.model.lightlearn.YQLightDetailsInfoBean;
import com.zalravia.logicprocessor.model.lightlearn.repository.YQILightLearnCallback;
import com.zalravia.logicprocessor.model.lightlearn.repository.YQLightLearnRepository;

import java.io.File;

public class YQLectureLightFragment extends YQBaseFragment {
    private static final String KEY_VIDEO_ID = "VIDEO_ID";
    private static final String KEY_PDF_URL = "PDF_URL";
    private YQLightLearnDetailsActivity activity;
    private View rootView;
    private PDFView pdfView;
    private TextView pageNumView;

    private int videoId;
    private String pdfUrl;

    /**
     * The pdf URL passed in is wrapped in a YQPdfInfo, and the video id is used for both id
     * arguments of the downloader.
     */
    private void downloadPdf(String pdfUrl) {
        YQPdfInfo pdfInfo = new YQPdfInfo();
        pdfInfo.setPdfUrl(pdfUrl);
        PdfDownloader pdfDownloader = new PdfDownloader();
        pdfDownloader.download(videoId, videoId, pdfInfo, true, new PdfDownloader.DownloadCallback() {
            @Override
            public void onDownloaded(String path) {
                // Only a finished download reaches the viewer; progress and errors are ignored, so
                // a failed download leaves the viewer empty without a message.
                showPdf(path);
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    private void initView() {
        pdfView = rootView.findViewById(R.id.pdf_lecture_view);
        pageNumView = rootView.findViewById(R.id.tv_lecture_pages_num);
        //请求接口了解是否有pdf
        loadDetails();
    }

    /**
     * Both values are stored in the arguments and read back in onCreate, before onCreateView uses
     * them.
     */
    public static Fragment newInstance(int videoId, String pdfUrl) {
        Fragment fragment = new YQLectureLightFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_VIDEO_ID, videoId);
        args.putString(KEY_PDF_URL, pdfUrl);
        fragment.setArguments(args);
        return fragment;
    }


    @SuppressLint("NewApi")
    private void showPdf(String path) {
        // An array holds the page count because the anonymous listeners can only capture
        // effectively final locals, yet loadComplete must update the count for onPageScrolled.
        final int[] pageNum = new int[]{1};
        // A null or empty path renders nothing and leaves the counter text as it is.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            pdfView.fromFile(file)
                    .defaultPage(0)
                    .onLoad(new OnLoadCompleteListener() {
                        @Override
                        public void loadComplete(int nbPages) {
                            pageNum[0] = nbPages;
                            // For a 12-page file the label starts as "1 /12".
                            pageNumView.setText(String.format("%s /%s", 1, nbPages));
                        }
                    })
                    .onPageScroll(new OnPageScrollListener() {
                        @Override
                        public void onPageScrolled(int page, float positionOffset) {
                            // The page is the scroll fraction times the page count, truncated:
                            // with 12 pages, offset 0.5 gives 6, and any offset below 1/12 gives
                            // 0, which is shown as 1.
                            int current = (int) (pageNum[0] * positionOffset) == 0 ? 1 : (int) (positionOffset * pageNum[0]);
                            pageNumView.setText(String.format("%s /%s", current, pageNum[0]));
                        }
                    })
                    .onError(new OnErrorListener() {
                        @Override
                        public void onError(Throwable t) {
                            showToast(getString(R.string.pdf_error));
                        }
                    })
                    .enableAnnotationRendering(true)
                    .swipeHorizontal(false)
                    .spacing(1)
                    .load();
        }
    }


    public void loadDetails() {
        YQLightLearnRepository.getInstance().getDetailsInfo(videoId, new YQILightLearnCallback<YQLightDetailsInfoBean>() {
            @Override
            public void onSuccess(YQLightDetailsInfoBean data) {
                if (data == null) {
                    return;
                }

                // The handout URL only decides whether to download; the file fetched is the pdfUrl
                // passed to newInstance.
                if (data.getVideoExtraInfo() != null && data.getVideoExtraInfo().getHandout() != null && !TextUtils.isEmpty(data.getVideoExtraInfo().getHandout().getUrl())) {
                    downloadPdf(pdfUrl);
                }
            }

            @Override
            public void onFailure(RequestError error) {
                // On failure only a toast is shown, and no download is started.
                showToast(error.getMessage());
            }
        });
    }


    @Override
    public void onAttach(Context context) {
        // The host must be YQLightLearnDetailsActivity, or this cast throws ClassCastException.
        activity = (YQLightLearnDetailsActivity) context;
        super.onAttach(context);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, videoId stays 0 and pdfUrl stays null, and both are still used by
        // loadDetails and downloadPdf.
        if (getArguments() != null) {
            videoId = getArguments().getInt(KEY_VIDEO_ID);
            pdfUrl = getArguments().getString(KEY_PDF_URL);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_light_lecture, container, false);
        initView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // pdfView is assigned in initView, so this call relies on onCreateView having run.
        pdfView.destroyDrawingCache();
    }
}
