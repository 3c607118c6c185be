/*
 * A dialog for renaming the guard group. When its views are set up it posts the room number to the
 * shouhu_info endpoint and shows how many renames are left this month. Submitting posts the typed
 * name to guard_name_edit, but only when the guard count is at least 3. Callers must call
 * setGuardCount and setRoomNumber before the views are set up, because both values are read during
 * that setup and on submit. Each response with a code other than "200" goes to
 * HttpClient.handleErrorResponse. A "200" response updates the UI inside runOnUiThread.
 */
package com.landelia.doulan.newpro.module.live.fansgroup.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.landelia.commonbase.dialog.base.BaseDialog2;
import com.landelia.commonbase.toast.ToastManager;
import com.landelia.doulan.R;
import com.landelia.doulan.fans.api.FansApi;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.util.HttpClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;

public class GuardNameDialog extends BaseDialog2 {

    FansApi liveApi;
    String roomNumber;

    TextView submitButton;
    ImageView closeButton;

    EditText nameEdit;
    TextView changeCountText;
    /**
     * Set only by setGuardCount and read when submit is clicked. It stays 0 until a parsable count
     * arrives, so submission is refused until then.
     */
    int guardCount;


    public GuardNameDialog(@NonNull Context context) {
        super(context);
    }


    /**
     * Parses the count as a decimal integer. For example, "5" stores 5. A non-numeric string, or
     * null, throws NumberFormatException. That is caught and printed, and the previous value is
     * kept (0 if never set).
     */
    public void setGuardCount(String  guardCount){
        try{
            this.guardCount=Integer.parseInt(guardCount);
        }
        catch (NumberFormatException e){

            e.printStackTrace();

        }



    }


    /**
     * Must be called before onInitViews runs, because the info request reads this field at that
     * point. If it is never set, the request carries null.
     */
    public void setRoomNumber(String roomNumber){
        this.roomNumber=roomNumber;

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_close:
                this.dismiss();
                break;
            case R.id.tv_submit:
                // For example, a count of 2 shows the toast and sends nothing, while 3 sends the
                // request. The check uses the stored guardCount, not anything loaded by this
                // dialog.
                if (guardCount<3){
                    ToastManager.getInstance(getActivity().getApplication()).showLongToast("最少需要3个守护才能修改");
                    return;
                }
                RequestParam params = new HttpClient.ActionParams();
                // The text is sent exactly as typed, so an empty or blank name is also posted.
                params.add("name", nameEdit.getText().toString());
                HttpClient.getInstance(getActivity().getApplication()).post(ApiUrls.apiHost + "v4/zhibo/guard_name_edit", params, new HttpListener() {
                    @Override
                    public void onException(CallMessage callMessage, Throwable throwable) {
                        super.onException(callMessage, throwable);
                        HttpClient.getInstance(getActivity().getApplication()).handleErrorResponse(callMessage, throwable.getMessage());
                    }

                    @Override
                    public void onHttpSuccess(CallMessage callMessage, String json) {
                        super.onHttpSuccess(callMessage, json);
                        try {
                            JsonObject object = new Gson().fromJson(json, JsonObject.class);
                            if (object.get("code").getAsString().equals("200")) {
                                // The toast and dismiss are posted to the main thread, so the view
                                // work runs there whatever thread the listener is called on.
                                getActivity().runOnUiThread(()->{
                                    ToastManager.getInstance(getActivity().getApplication()).showLongToast("修改成功");

                                    dismiss();
                                });

                            } else {
                                // The raw JSON body is passed to the shared error handler and the
                                // dialog stays open. A body that is not JSON, or has no "code"
                                // field, throws inside the try; the exception is caught and
                                // nothing is shown.
                                HttpClient.getInstance(getActivity().getApplication()).handleErrorResponse(callMessage, json);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
                break;

            default:
                break;
        }
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {


    }


    @Override
    protected void onFindView(Bundle savedInstanceState) {
        closeButton = findViewById(R.id.img_close);
        nameEdit = findViewById(R.id.edit_guard_name);
        submitButton = findViewById(R.id.tv_submit);
        changeCountText = findViewById(R.id.tv_content);

    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        // The window setup with Gravity.BOTTOM runs before the base class's own view setup.
        initWindow(1f, 0f, Gravity.BOTTOM);
        super.onInitViews(savedInstanceState);

        RequestParam params = new HttpClient.ActionParams();
        params.add("room_number", roomNumber);

                 // The remaining-rename count is requested again each time onInitViews runs. The
                 // label keeps whatever text the layout gives it until the response arrives.
                 HttpClient.getInstance(getActivity().getApplication()).post(ApiUrls.apiHost + "v4/zhibo/shouhu_info", params, new HttpListener() {
            @Override
            public void onException(CallMessage callMessage, Throwable throwable) {
                super.onException(callMessage, throwable);
                HttpClient.getInstance(getActivity().getApplication()).handleErrorResponse(callMessage, throwable.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String json) {
                super.onHttpSuccess(callMessage, json);
                try {
                    JsonObject object = new Gson().fromJson(json, JsonObject.class);
                    if (object.get("code").getAsString().equals("200")) {
                        getActivity().runOnUiThread(()->{
                            // "num" of 1 means this month's rename has already been used
                            if (object.get("data").getAsJsonObject().get("num").getAsString().equals("1")){

                                changeCountText.setText("本月还可修改名称权限：（0/1）次");

                            }
                            else{

                                // Any "num" value other than "1", including "0" or another number,
                                // shows one rename left. If "data" or "num" is missing, an
                                // exception is thrown, caught and printed, and the label is left
                                // unchanged.
                                changeCountText.setText("本月还可修改名称权限：（1/1）次");
                            }

                        });

                    } else {
                        HttpClient.getInstance(getActivity().getApplication()).handleErrorResponse(callMessage, json);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_live_fans_setting);

    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        // This relies on onFindView having already assigned both buttons; otherwise
        // setOnClickListener is called on null.
        submitButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }


}
