/*
 * Lets the user type a new fan group name and submit it through FansClubRequest. initView wires up
 * the commit, close, outside and clear controls, plus a TextWatcher that shows the clear icon only
 * while the field has text. Submitting an empty name shows an error toast; otherwise editFansName
 * is called with the text. Of the callbacks, onFansToast shows the message as an error toast and
 * onFansFailed closes the dialog and shows the result message, while the rest are empty.
 */
package com.landelia.doulan.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.bean.FansLevelResponse;
import com.landelia.doulan.bean.FansPrivilegeListResponse;
import com.landelia.doulan.bean.FansRankListResponse;
import com.landelia.doulan.bean.FansTaskListResponse;
import com.landelia.doulan.bean.FansTaskProgressListResponse;
import com.landelia.doulan.callback.FansCallback;
import com.landelia.doulan.presenter.FansClubRequest;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.util.MiscUtils;

public class RenameFansGroupNameDialog extends BaseDialog implements View.OnClickListener ,FansCallback {

    private LayoutInflater inflater;
    private View contentView;
    private Context context;
    private FrameLayout closeLayout;
    private ImageView closeBtn;
    private EditText nameInput;
    private TextView commitBtn;
    private ImageView clearBtn;
    private FansClubRequest presenter;

    /**
     * Takes only a context, since the new name is the only input; the presenter is created before
     * initView so the click handlers can use it.
     */
    public RenameFansGroupNameDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context=context;
        inflater = LayoutInflater.from(context);
        this.presenter=new FansClubRequest(context,this);
        initView();
    }

    private void initView(){
        contentView = inflater.inflate(R.layout.dialog_rename_fans_group, null, false);
        setContentView(contentView);
        nameInput=findViewById(R.id.et_rename_fans_name);
        commitBtn=findViewById(R.id.rename_fans_name_commit_btn);
        closeBtn=findViewById(R.id.cancel_button);
        closeLayout=findViewById(R.id.dialog_outSideLayout);
        clearBtn=findViewById(R.id.del_edit_rename_fans_name);
        commitBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        clearBtn.setOnClickListener(this);
        // The watcher keeps the clear icon in step with the text, including after clearInput
        // empties the field.
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {// 有文本内容时才显示删除按钮
                    clearBtn.setVisibility(View.VISIBLE);
                } else {
                    clearBtn.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Setting empty text triggers afterTextChanged, which then hides the clear icon.
     */
    private void clearInput(){
        nameInput.setText("");
    }

    /**
     * Messages reported by the request are shown as error toasts while the dialog stays open.
     */
    @Override
    public void onFansToast(String message) {
        MiscUtils.showErrorToast(context,message);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_button:
                // The keyboard opened for the input is hidden before dismissing, so it is not left
                // on screen.
                MiscUtils.hideKeyboard(nameInput);
                dismiss();
                break;
            case R.id.del_edit_rename_fans_name:
                clearInput();
                break;
            case R.id.rename_fans_name_commit_btn:
                // Only an exactly empty string is rejected; a name made of spaces is sent as
                // typed.
                if(nameInput.getText().toString().equals("")){
                    MiscUtils.showErrorToast(context,"请输入粉丝团名称");
                }else {
                    // The dialog stays open after sending, because none of the callbacks here
                    // dismisses it except onFansFailed.
                    presenter.editFansName(nameInput.getText().toString());
                }
                break;
            case R.id.dialog_outSideLayout:
                MiscUtils.hideKeyboard(nameInput);
                dismiss();
                break;
        }
    }

    /**
     * Hides the keyboard and closes the dialog before showing the result message, so a failed
     * rename ends the dialog.
     */
    @Override
    public void onFansFailed(ResponseResult result) {
        MiscUtils.hideKeyboard(nameInput);
        dismiss();
        MiscUtils.showErrorToast(context,result.getMsg());
    }

    @Override
    public void onFansLoading() {

    }

    @Override
    public void onFansEmpty() {

    }

    @Override
    public void onFansMessage(String message) {

    }

    @Override
    public void onPrivilegeList(FansPrivilegeListResponse response) {

    }

    @Override
    public void onTaskList(FansTaskListResponse response) {

    }

    @Override
    public void onLevelLoaded(FansLevelResponse response) {

    }

    @Override
    public void onTaskProgress(FansTaskProgressListResponse response) {

    }

    @Override
    public void onRankList(FansRankListResponse response) {

    }

    /**
     * Errors and the other list callbacks are ignored; only toast and failure reports reach the
     * user.
     */
    @Override
    public void onFansError(ResponseResult result) {

    }

    @Override
    public void onFansRefresh() {

    }

    @Override
    public void onFansAction(String action) {

    }
}
