/*
 * Collects an identity submission and uploads it as one multipart request to mine/zhubo_approve:
 * name, gender, ID number, mobile number and photos of both sides of an ID card. Gender comes from
 * a lazily created GenderDialog. Each photo comes from PhotoUtil.pickPhoto with request code 12
 * (front) or 13 (back), and onActivityResult compresses the chosen picture to a new file and keeps
 * that path. check validates the fields in order and builds the request; uploadInfo shows progress
 * and closes the screen when the server answers with code 200. Both photo results must have
 * arrived before submitting, since check rejects empty output paths.
 */
package com.landelia.doulan.newpro.module.tab_four.identity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.commonbase.config.StoragePaths;
import com.landelia.doulan.R;
import com.landelia.doulan.api.AvatarUrls;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.newpro.module.tab_four.editinfo.dialog.GenderDialog;
import com.landelia.doulan.util.ImageLoader;
import com.landelia.doulan.util.RequestParamUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileNotFoundException;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpCallback;
import lib.util.ImageUtil;
import lib.util.PhotoUtil;
import lib.util.TimeUtil;

public class IdentityActivity extends BaseTitleActivity {

    /**
     * Starts the screen with a bare intent that carries no extras.
     */
    public static void startFrom(Context context) {
        Intent intent = new Intent(context, IdentityActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_identity);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        leftRL = (RelativeLayout) findViewById(R.id.leftRL);

        genderLL = (LinearLayout) findViewById(R.id.genderLL);
        tv_gender = (TextView) findViewById(R.id.tv_gender);

        et_name = (EditText) findViewById(R.id.et_name);
        et_idcard = (EditText) findViewById(R.id.et_idcard);
        et_mobile = (EditText) findViewById(R.id.et_mobile);

        img1LL = (LinearLayout) findViewById(R.id.img1LL);
        img2LL = (LinearLayout) findViewById(R.id.img2LL);

        iv_img1 = (ImageView) findViewById(R.id.iv_img1);
        iv_img2 = (ImageView) findViewById(R.id.iv_img2);

        tv_submit = (TextView) findViewById(R.id.tv_submit);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        // The base setup runs first, then each of these views routes its clicks to onClick.
        super.onSetListener(savedInstanceState);
        leftRL.setOnClickListener(this);
        img1LL.setOnClickListener(this);
        img2LL.setOnClickListener(this);
        genderLL.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.genderLL://选择性别
                showGenderDialog();
                break;
            case R.id.img1LL://选择身份证正面
                // Request codes 12 and 13 are matched in onActivityResult to fill the front-side
                // or back-side fields.
                PhotoUtil.pickPhoto(IdentityActivity.this, 12);
                break;
            case R.id.img2LL://选择身份证反面
                PhotoUtil.pickPhoto(IdentityActivity.this, 13);
                break;
            case R.id.tv_submit:
                check();
                break;
            case R.id.leftRL:
                finish();
                break;
        }
    }

    /**
     * 格式检查
     */
    public void check() {
        // Checks stop at the first failure with a toast, in this order: name, chosen gender, ID
        // number, mobile, gender label, front photo, back photo. A request is sent only when all
        // of them pass.
        if (TextUtils.isEmpty(et_name.getText().toString())) {
            showToastShort("姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(gender)) {
            showToastShort("请选择性别");
            return;
        }
        if (TextUtils.isEmpty(et_idcard.getText().toString())) {
            showToastShort("请填写身份证号");
            return;
        }
        if (TextUtils.isEmpty(et_mobile.getText().toString())) {
            showToastShort("请填写手机号");
            return;
        }
        if (TextUtils.isEmpty(tv_gender.getText().toString())) {
            showToastShort("请选择性别");
            return;
        }
        if (TextUtils.isEmpty(photo_out_1)) {
            showToastShort("请选择身份证正面");
            return;
        }
        if (TextUtils.isEmpty(photo_out_2)) {
            showToastShort("请选择身份证反面");
            return;
        }

        // Text fields are sent as typed and gender as the dialog's raw value. The two photos are
        // sent as the compressed files at photo_out_1 and photo_out_2, not the originals.
        RequestParamUtil.Builder builder = new RequestParamUtil.Builder();
        builder.addParam("real_name", et_name.getText().toString());
        builder.addParam("gender", gender);
        builder.addParam("idcard", et_idcard.getText().toString());
        builder.addParam("mobile", et_mobile.getText().toString());
        builder.addFile("zm_pic", new File(photo_out_1));
        builder.addFile("fm_pic", new File(photo_out_2));

        uploadInfo(builder);
    }

    /**
     * Holds the raw value from GenderDialog. It starts empty, so check rejects a submission until
     * a gender is picked.
     */
    String gender = "";
    private GenderDialog mGenderDialog;//性别对话框

    private void showGenderDialog() {
        // The dialog and its listener are built once and reused on later taps.
        if (mGenderDialog == null) {
            mGenderDialog = new GenderDialog(this);
            mGenderDialog.setOnGenderSelectListener(new GenderDialog.GenderSelectListener() {
                @Override
                public void onGenderSelected(String s) {
                    gender = s;
                    // "0" shows 女 (female); any other value shows 男 (male).
                    if (s.equals("0")) {
                        tv_gender.setText("女");
                    } else {
                        tv_gender.setText("男");
                    }
                }
            });
        }
        mGenderDialog.show();
    }


    public void uploadInfo(RequestParamUtil.Builder builder) {
        // Posts the builder as an upload to BASE_URL plus mine/zhubo_approve; the callback below
        // drives the progress text and the outcome.
        RequestParamUtil.getInstance(getApplication()).upload(AvatarUrls.BASE_URL + "mine/zhubo_approve", builder, new HttpCallback() {

            @Override
            public void onProgress(long currentSize, long totalSize, boolean done) {
                super.onProgress(currentSize, totalSize, done);
                // The percentage is a float string cut to at most five characters, so 100.0 stays
                // whole and a value such as 33.333336 shows as 33.33.
                String percent = String.valueOf((float) currentSize / (float) totalSize * 100);
                if (percent.length() > 5) {
                    percent = percent.substring(0, 5);
                }
                showProgress("正在提交 " + percent + "%");
            }

            @Override
            public void onSuccess(CallMessage message, String response) {
                super.onSuccess(message, response);
                // The progress dialog is dismissed before the body is parsed, so it closes on the
                // success path and on every error path inside this method.
                dismissProgressAll();
                try {
                    Gson gson = new Gson();
                    JsonObject object = gson.fromJson(response, JsonObject.class);
                    // The body must be a JSON object whose code field reads "200". Any other code
                    // goes to handleError. A missing field or an unparsable body throws and lands
                    // in the catch, which also calls handleError.
                    String code = object.get("code").getAsString();
                    if (code.equals("200")) {

                        // The success toast is posted through runOnUiThread, and then the screen
                        // closes.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToastShort("提交成功");
                            }
                        });

                        finish();

                    } else {
                        RequestParamUtil.getInstance(getApplication()).handleError(message, response);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    RequestParamUtil.getInstance(getApplication()).handleError(message, response);
                }
            }

            @Override
            public void onFailure(CallMessage message, Throwable e) {
                super.onFailure(message, e);
                dismissProgressAll();
                // Transport failures pass only the exception message to handleError.
                RequestParamUtil.getInstance(getApplication()).handleError(message, e.getMessage());
            }
        });

    }

    /**
     * photo_1 and photo_2 hold the picked originals used for the preview; photo_out_1 and
     * photo_out_2 hold the compressed copies that check uploads.
     */
    String photo_1;
    String photo_2;
    String photo_out_1;
    String photo_out_2;
    String photo_gh;
    String photo_out_gh;

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks are ignored, so any earlier choice for that side stays in place.
        if (resultCode == RESULT_OK) {
            try {
                // Each pick is compressed to a new timestamped file under StoragePaths.pictureDir, and
                // the preview shows the original path.
                if (requestCode == 12) { // 身份证正面
                    photo_1 = PhotoUtil.getPath(
                            this, data.getData());
                    photo_out_1 = StoragePaths.pictureDir
                            + TimeUtil.timestamp()
                            + ".jpg";
                    ImageUtil
                            .compress(photo_1,
                                    photo_out_1, 500, false);
                    ImageLoader.loadLocal(this,
                            iv_img1, photo_1);

                } else if (requestCode == 13) { // 身份证反面
                    photo_2 = PhotoUtil.getPath(
                            this, data.getData());
                    photo_out_2 = StoragePaths.pictureDir
                            + TimeUtil.timestamp()
                            + ".jpg";
                    ImageUtil.compress(photo_2,
                            photo_out_2, 500, false);
                    ImageLoader.loadLocal(this,
                            iv_img2, photo_2);

                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
    }

    RelativeLayout leftRL;

    LinearLayout genderLL;//性别
    TextView tv_gender;

    EditText et_name;//姓名
    EditText et_idcard;//身份证
    EditText et_mobile;//手机

    LinearLayout img1LL;//第一张图片
    LinearLayout img2LL;//第二张图片
    ImageView iv_img1;
    ImageView iv_img2;

    TextView tv_submit;
}
