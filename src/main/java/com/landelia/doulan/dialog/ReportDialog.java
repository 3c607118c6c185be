/*
 * Shows a report form in which the user picks one of twelve fixed categories from a three-column
 * grid, types a description and attaches an image, then hands all three strings to a
 * TripleInputCallback. The constructor builds the category list before the views, because the
 * adapter is created from that list. The adapter's selection callback writes the chosen name into
 * selectedType, and setUploadImage writes imageUrl, so onClick reads whatever those two fields
 * hold at submit time. Back presses and outside touches are ignored, so only the cancel and close
 * buttons dismiss it.
 */
package com.landelia.doulan.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;
import com.landelia.doulan.adapter.ReportTypeAdapter;
import com.landelia.doulan.bean.ReportType;
import com.landelia.doulan.callback.ReportTypeCallback;
import com.landelia.doulan.callback.TripleInputCallback;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.widget.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报选择类型对话框
 */
public class ReportDialog extends BaseDialog implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    private View contentView;

    private FrameLayout closeLayout;
    private RelativeLayout submitLayout;
    
    private TripleInputCallback listener;
    private ReportTypeAdapter reportTypeAdapter;
    /**
     * Filled once by initReportTypes and passed to the adapter. Insertion order is the order of
     * the grid cells, left to right and three per row.
     */
    private List<ReportType> reportTypes;
    private RecyclerView recyclerView;
    private AppCompatImageView selectImageButton;
    private EditText contentEditText;
    /**
     * Stays empty until the user taps a category, so submitting without a choice sends an empty
     * type.
     */
    private String selectedType = "";
    
    int flag = 1;
    
    private AppCompatImageView cancelButton;

    public ReportDialog(Context context, TripleInputCallback listener) {
        super(context, R.style.ShadeDialog);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;

        // Must run before initViews, which hands reportTypes to the adapter; in the reverse order
        // the adapter would receive a null list.
        initReportTypes();

        initViews();
    }

    private void initViews() {
        contentView = inflater.inflate(R.layout.dialog_report, null, false);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
        selectImageButton = (AppCompatImageView) contentView.findViewById(R.id.select_img_btn);
        contentEditText = (EditText) contentView.findViewById(R.id.content_et);
        submitLayout = (RelativeLayout) contentView.findViewById(R.id.ok_btn);
        closeLayout = (FrameLayout) contentView.findViewById(R.id.close_btn);
        cancelButton = (AppCompatImageView) contentView.findViewById(R.id.cancel_btn);

        // Each tap overwrites selectedType, so only the most recently tapped category is
        // submitted.
        reportTypeAdapter = new ReportTypeAdapter(R.layout.list_report_type_item, reportTypes, new ReportTypeCallback() {
            @Override
            public void onReportTypeSelected(ReportType reportType) {
                selectedType = reportType.getReportTypeName();
            }
        });
        // Three columns over the twelve categories give four full rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3) ;
        recyclerView.setLayoutManager(gridLayoutManager);
        // Adds the 15 dp bottom spacing only when no decoration is attached yet, so running this
        // again on the same RecyclerView would not stack the gaps.
        if(recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(context, 0, 0, 0, MiscUtils.dpToPx(context, 15.0F)));
        }
        recyclerView.setAdapter(reportTypeAdapter);

        setContentView(contentView);
        // With both flags off, back presses and outside taps are ignored, and the dialog only goes
        // away through a path that calls onCancel first.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        
        selectImageButton.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void initReportTypes() {
        reportTypes = new ArrayList<ReportType>();

        ReportType rt1 = new ReportType();
        rt1.setReportTypeName("违法违禁");
        reportTypes.add(rt1);

        ReportType rt2 = new ReportType();
        rt2.setReportTypeName("淫秽色情");
        reportTypes.add(rt2);

        ReportType rt3 = new ReportType();
        rt3.setReportTypeName("假冒盗版");
        reportTypes.add(rt3);

        ReportType rt4 = new ReportType();
        rt4.setReportTypeName("虚假宣传");
        reportTypes.add(rt4);

        ReportType rt5 = new ReportType();
        rt5.setReportTypeName("未成年相关");
        reportTypes.add(rt5);

        ReportType rt6 = new ReportType();
        rt6.setReportTypeName("危险行为");
        reportTypes.add(rt6);

        ReportType rt7 = new ReportType();
        rt7.setReportTypeName("录像/盗播");
        reportTypes.add(rt7);

        ReportType rt8 = new ReportType();
        rt8.setReportTypeName("侮辱谩骂");
        reportTypes.add(rt8);

        ReportType rt9 = new ReportType();
        rt9.setReportTypeName("抽烟饮酒");
        reportTypes.add(rt9);

        ReportType rt10 = new ReportType();
        rt10.setReportTypeName("诱骗礼物");
        reportTypes.add(rt10);

        ReportType rt11 = new ReportType();
        rt11.setReportTypeName("引导私下交易");
        reportTypes.add(rt11);

        ReportType rt12 = new ReportType();
        rt12.setReportTypeName("其他");
        reportTypes.add(rt12);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok_btn:
                // Submit does not dismiss the dialog, so closing it after a report is left to the
                // listener. The image URL is empty until setUploadImage has been called.
                listener.onInputComplete(selectedType, contentEditText.getText().toString(), imageUrl);
                break;
            case R.id.cancel_btn:
                listener.onCancel();
                dismiss();
                break;
            case R.id.close_btn:
                listener.onCancel();
                dismiss();
                break;
            case R.id.select_img_btn:
                // Image picking is delegated: the listener is told through onInputReset, and a
                // chosen image comes back in through setUploadImage.
                listener.onInputReset();
                break;
            default:
                break;
        }
    }

    /**
     * Read by onClick on submit and written only by setUploadImage.
     */
    private String imageUrl = "";
    /**
     * Stores the URL before drawing the preview, so the URL is submitted even when the preview
     * cannot be shown. The preview loads into the image button, and a null button produces an
     * error toast instead.
     */
    public void setUploadImage(String url) {
        imageUrl = url;
        if(selectImageButton != null) {
            GlideImageLoader.loadFileImage(context, selectImageButton, url);
        }else {
            MiscUtils.showErrorToast(context, "上传图片出错");
        }
    }
    
}
