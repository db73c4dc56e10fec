/*
 * Displays a PDF from the app's assets, named by the "pdfName" intent extra, and finishes when the
 * back text is tapped. Loading starts on the first page, with annotation rendering off and no
 * scroll handle. An exception thrown while setting up the load is printed, and the screen then
 * shows no document.
 */
package com.telrolio.catchx.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.telrolio.catchx.R;

public class ShowPdfActivity extends AppCompatActivity {
    private TextView tvQuit;
    private PDFView pdfView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.catchx_activity_qa_pdf);
        initView();
    }

    protected void initView() {
        tvQuit = (TextView) findViewById(R.id.tvQuit);
        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pdfView = findViewById(R.id.pdf_view);
        // The asset name comes only from the launching intent; there is no default name.
        String pdfName = getIntent().getStringExtra("pdfName");
        try {
            // 直接显示Asset文件夹下的pdf
            pdfView.fromAsset(pdfName)
                    .defaultPage(0)//设置默认显示第1页
                    .enableAnnotationRendering(false)//不渲染注释
                    .onLoad(new OnLoadCompleteListener() {
                        // Nothing happens on load completion, and the page count is ignored.
                        @Override
                        public void loadComplete(int nbPages) {
                        }
                    })
                    .scrollHandle(null)
                    .load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
