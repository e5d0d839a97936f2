/*
 * onCreate wraps the layout's progress bar and message view in a BeautyDialogViews and names a
 * cache file after the last path segment of the URL extra. It then either renders that file at
 * once or downloads it there first. The download runs on IoScheduler and reports on the main
 * thread, to PdfLoadCallback 0 on success and 1 on error. showPdf stacks one ImageView per page in
 * the ll_pages container and hides the progress bar once every page is added.
 */
package com.norrotro.honji.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.norrotro.honji.gimbal.R;

import java.io.File;
import java.io.IOException;

import app.api.TemplateApi;
import app.listeners.FunctionConsumer;
import app.listeners.PdfLoadCallback;
import app.scheduler.IoScheduler;
import app.scheduler.Schedulers;
import appcompat.BeautyDialogViews;
import base.BaseActivity;
import web.IntentFactory;

/**
 * Shows a product manual: the PDF at the given address is downloaded once into the cache folder
 * (PdfLoadCallback handles the result) and its pages are drawn one under the other.
 */
public class ShowPDFWebActivity extends BaseActivity {
    public static final IntentFactory intentFactory = new IntentFactory();
    /** Kind of the BeautyDialogViews that holds this screen's views. */
    private static final int BINDING_KIND = 12;

    public BeautyDialogViews binding;
    public File pdfFile;

    /**
     * onCreate reads the URL back under IntentFactory.EXTRA_URL, so an intent built any other way
     * must use that key.
     */
    public static Intent create(Context context, String url) {
        return intentFactory.create(context, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConstraintLayout root = (ConstraintLayout) getLayoutInflater().inflate(R.layout.activity_show_pdf_web, null, false);
        binding = new BeautyDialogViews(root, (ContentLoadingProgressBar) root.findViewById(R.id.progress_bar),
                (TextView) root.findViewById(R.id.tv_message), BINDING_KIND);
        binding.container = root.findViewById(R.id.ll_pages);
        setContentView(root);
        root.findViewById(R.id.btn_back).setOnClickListener(view -> finish());
        String url = getIntent().getStringExtra(IntentFactory.EXTRA_URL);
        // A URL whose path ends in manual.pdf maps to manual.pdf in the cache folder. Two URLs
        // with the same last segment therefore share one file, and an existing file is shown
        // without downloading again.
        pdfFile = new File(getCacheDir(), Uri.parse(url).getLastPathSegment());
        if (pdfFile.exists()) {
            showPdf();
            return;
        }
        TemplateApi.download(url, pdfFile.getPath(), null)
                .subscribeOn(IoScheduler.instance)
                .observeOn(Schedulers.mainThread())
                .subscribe(new FunctionConsumer(new PdfLoadCallback(this, 0), 2),
                        new FunctionConsumer(new PdfLoadCallback(this, 1), 3));
    }

    /** Draws every page of pdfFile at the screen's width; a file that cannot be read counts as a failed load. */
    public void showPdf() {
        LinearLayout pages = (LinearLayout) binding.container;
        int width = getResources().getDisplayMetrics().widthPixels;
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            // PdfRenderer allows only one open page at a time; the inner try closes each page
            // before the next one opens.
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // The height keeps the page's aspect ratio in integer math: width 1080 and a
                    // 612 by 792 page give 1080 * 792 / 612 = 1397. Math.max keeps it at least 1,
                    // as createBitmap rejects a zero height.
                    Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, width * page.getHeight() / page.getWidth()), Bitmap.Config.ARGB_8888);
                    // render draws over the bitmap's existing pixels and leaves unpainted areas as
                    // they are, so the white fill gives each page its background.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView imageView = new ImageView(this);
                    imageView.setAdjustViewBounds(true);
                    imageView.setImageBitmap(bitmap);
                    pages.addView(imageView);
                }
            }
            // Hidden only after the last page is added, so a failure part-way through leaves the
            // progress bar showing.
            binding.progressView.setVisibility(View.GONE);
        } catch (IOException | RuntimeException e) {
            new PdfLoadCallback(this, 1).invoke(e);
        }
    }
}
