/*
 * A chat input overlay for a room. init inflates the edit layout into this RelativeLayout, builds
 * price hints from the caches, wires a horizontal list of preset phrases and ten quick-text views,
 * and then starts hidden. Callers open it with showKeyBoard, and sending or tapping the background
 * closes it again through hideKeyBoard. msgType is the shared state: the type menu or the toggle
 * icon sets it, and it decides which Listener callback gets the typed text on send. setEditBottom
 * lets the host shift the edit area and hides the panel when the offset drops to zero or below.
 */
package com.landelia.doulan.widget.view.roomedit;

import android.content.Context;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.cache.pay.PriceCache;
import com.landelia.doulan.cache.txt.TxtCache;
import com.landelia.doulan.util.IntentUtils;

import java.util.ArrayList;

/**
 * 房间编辑框
 */
public class RoomEditView extends RelativeLayout implements View.OnClickListener {

    /**
     * Message type codes. msgType picks the Listener callback in the tv_send branch and starts as
     * the public type.
     */
    private final int MSG_TYPE_PUB = 0;
    private final int MSG_TYPE_DANMU = 1;
    private final int MSG_TYPE_LABA = 2;
    private final int MSG_TYPE_SKIP = 3;
    private int msgType = MSG_TYPE_PUB;

    /**
     * The inflated root layout. Its visibility is what isEditShow reports, so show and hide must
     * keep it in step with this view.
     */
    private View editRL;
    private LinearLayout editLL;
    private EditText et_content;
    public TextView tv_send;
    private LinearLayout typeLL;
    private TextView tv_msgtype;
    private TextView tv_pub;
    private TextView tv_danmu;
    private TextView tv_laba;
    private ImageView iv_sel_stutas;
    private TextView tv_skip;

    MyRecyclerView list_horizontal;

    private RelativeLayout moreRL;
    private LinearLayout txt_moreLL;

    private LinearLayout txtLL;
    private TextView tv_txt;
    private TextView tv_txt1;
    private TextView tv_txt2;
    private TextView tv_txt3;
    private TextView tv_txt4;
    private TextView tv_txt5;
    private TextView tv_txt6;
    private TextView tv_txt7;
    private TextView tv_txt8;
    private TextView tv_txt9;

    /**
     * Type labels from resources, shown in tv_msgtype when a type is chosen.
     */
    private String pub;
    private String danmu;
    private String laba;
    private String skip;

    /**
     * Hints made of label, price and currency name. They are built once in init, so a later change
     * in the caches only shows in a newly built view.
     */
    private String skipprice;
    private String labaprice;
    private String danmuprice;
    private Listener listener;

    /**
     * Every constructor ends in init, so the child views exist as soon as the view is built.
     */
    public RoomEditView(Context context) {
        super(context);
        init();
    }

    public RoomEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoomEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The four-argument super constructor exists only from Lollipop, hence the API annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RoomEditView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * 隐藏
     */
    private void hide() {
        // The whole view goes GONE, and the edit area and type menu go INVISIBLE. show brings back
        // only the edit area, so the type menu stays closed until tv_msgtype toggles it.
        this.setVisibility(View.GONE);
        editRL.setVisibility(View.INVISIBLE);
        typeLL.setVisibility(View.INVISIBLE);
    }

    private void init() {
        pub = getResources().getString(R.string.ROOM_txt_7);
        danmu = getResources().getString(R.string.ROOM_txt_8);
        laba = getResources().getString(R.string.ROOM_txt_9);
        skip = getResources().getString(R.string.ROOM_txt_10);

        // Skip and laba hints both use announce_price with the cached balance name, while danmu
        // uses flymsg_price with a literal currency name. For example, a label "L" with
        // announce_price 5 gives "L5" followed by the balance name.
        PriceCache priceCache = PriceCache.getCache(App.getInstance());
        TxtCache txtCache = TxtCache.getCache(App.getInstance());
        skipprice = skip + priceCache.announce_price + txtCache.balance_name;
        labaprice = laba + priceCache.announce_price + txtCache.balance_name;
        danmuprice = danmu + priceCache.flymsg_price + "蓝钻";

        // Passing this as the parent with attachToRoot false gives editRL RelativeLayout params
        // from the layout XML. setEditBottom casts to exactly that type, and addView then attaches
        // the layout once.
        editRL = LayoutInflater.from(getContext()).inflate(R.layout.layout_room_edit, this, false);
        addView(editRL);

        editLL =  editRL.findViewById(R.id.editLL);
        tv_msgtype =  editRL.findViewById(R.id.tv_msgtype);
        et_content =  editRL.findViewById(R.id.et_content);
        // The field starts without focus, so the keyboard only appears through showKeyBoard.
        et_content.clearFocus();
        tv_send =  editRL.findViewById(R.id.tv_send);
        typeLL =  editRL.findViewById(R.id.typeLL);
        tv_pub =  editRL.findViewById(R.id.tv_pub);
        tv_danmu =  editRL.findViewById(R.id.tv_danmu);
        tv_laba =  editRL.findViewById(R.id.tv_laba);
        tv_skip =  editRL.findViewById(R.id.tv_skip);
        iv_sel_stutas =  editRL.findViewById(R.id.iv_sel_stutas);

        list_horizontal =  editRL.findViewById(R.id.list_horizontal);

        txtLL =  editRL.findViewById(R.id.txtLL);

        txt_moreLL =  editRL.findViewById(R.id.txt_moreLL);
        moreRL =  editRL.findViewById(R.id.moreRL);
        tv_txt =  editRL.findViewById(R.id.tv_txt);
        tv_txt1 =  editRL.findViewById(R.id.tv_txt1);
        tv_txt2 =  editRL.findViewById(R.id.tv_txt2);
        tv_txt3 =  editRL.findViewById(R.id.tv_txt3);
        tv_txt4 =  editRL.findViewById(R.id.tv_txt4);
        tv_txt5 =  editRL.findViewById(R.id.tv_txt5);
        tv_txt6 =  editRL.findViewById(R.id.tv_txt6);
        tv_txt7 =  editRL.findViewById(R.id.tv_txt7);
        tv_txt8 =  editRL.findViewById(R.id.tv_txt8);
        tv_txt9 =  editRL.findViewById(R.id.tv_txt9);

        // Fixed preset phrases for the horizontal list. A tap sends one as a public message.
        ArrayList<String> list = new ArrayList<>();
        list.add("你唱歌真好听");
        list.add("你什么时候生日啊");
        list.add("我能点歌吗？");

        Adapter adapter1 = new Adapter(getContext(), list);
        list_horizontal.setAdapter(adapter1);
        // A horizontal LinearLayoutManager lays the phrases out in one scrolling row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        list_horizontal.setLayoutManager(layoutManager);

        // The view starts hidden, so the host must call showKeyBoard to reveal it.
        hide();
        // Taps on this view's own background, outside the children that take clicks, close the
        // overlay and the keyboard without sending.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(View.GONE);
                typeLL.setVisibility(View.INVISIBLE);
                hideKeyBoard();
            }
        });
        tv_pub.setOnClickListener(this);
        tv_danmu.setOnClickListener(this);
        tv_laba.setOnClickListener(this);
        tv_skip.setOnClickListener(this);
        tv_msgtype.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        iv_sel_stutas.setOnClickListener(this);
        moreRL.setOnClickListener(this);
        // Enter on key down triggers the send path. Returning true consumes it, so no newline goes
        // into the text; other keys and the key-up return false and go on as normal.
        et_content.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((KeyEvent.KEYCODE_ENTER == keyCode) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    tv_send.callOnClick();
                    return true;
                }
                return false;
            }
        });

        // Each quick-text view sends its own text through onSendPub whatever msgType is, then
        // closes the panel. listener is called without a check here, so setListener must run
        // before these can be tapped.
        tv_txt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSendPub(tv_txt.getText().toString());
                hideKeyBoard();
            }
        });

        tv_txt1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSendPub(tv_txt1.getText().toString());
                hideKeyBoard();
            }
        });

        tv_txt2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSendPub(tv_txt2.getText().toString());
                hideKeyBoard();
            }
        });

        tv_txt3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSendPub(tv_txt3.getText().toString());
                hideKeyBoard();
            }
        });

        tv_txt4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSendPub(tv_txt4.getText().toString());
                hideKeyBoard();
            }
        });

        tv_txt5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSendPub(tv_txt5.getText().toString());
                hideKeyBoard();
            }
        });

        tv_txt6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSendPub(tv_txt6.getText().toString());
                hideKeyBoard();
            }
        });

        tv_txt7.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSendPub(tv_txt7.getText().toString());
                hideKeyBoard();
            }
        });

        tv_txt8.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSendPub(tv_txt8.getText().toString());
                hideKeyBoard();
            }
        });

        tv_txt9.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSendPub(tv_txt9.getText().toString());
                hideKeyBoard();
            }
        });
    }

    /**
     * Binds each preset phrase to an item view. A tap sends the phrase through onSendPub and
     * closes the panel, the same as the quick-text views.
     */
    class Adapter extends BaseAdapter<Adapter.ViewHolder, String> {

        public Adapter(Context context, ArrayList<String> list) {
            super(context, list);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            // The item is inflated without a parent, so its root layout params from the XML are
            // not applied here.
            return LayoutInflater.from(getContext()).inflate(R.layout.item_msg_emplate, null, false);
        }

        @Override
        protected ViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new ViewHolder(itemView);
        }

        @Override
        protected void afterBindViewHolder(ViewHolder holder, int position) {
            final String item = getItem(position);
            holder.tv_txt.setText(item);
            // The final item is captured in the listener, so a recycled holder rebinds with its
            // new phrase on each bind.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSendPub(item);
                    hideKeyBoard();
                }
            });
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_txt;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_txt = itemView.findViewById(R.id.tv_txt);
            }
        }

    }

    /**
     * A class with empty methods rather than an interface, so a caller overrides only the send
     * types it handles.
     */
    public static class Listener {

        public void onSendPub(String message) {
        }

        public void onSendDanMu(String message) {
        }

        public void onSendLaBa(String message) {
        }

        public void onSendSKip(String message) {
        }
    }

    /**
     * 显示
     */
    private void show() {
        // Placing the cursor after the last character lets the user go on typing after any text
        // set through setText.
        this.setVisibility(View.VISIBLE);
        editRL.setVisibility(View.VISIBLE);
        et_content.setSelection(et_content.getText().toString().length());
    }

    public EditText getEt_content() {
        return et_content;
    }

    /**
     * 获取到View的高度
     */
    public int getViewHeight() {
        // The height of the inner edit row. Before the first layout pass it reads 0.
        if (editLL != null) {
            return editLL.getHeight();
        } else {
            return 0;
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyBoard() {
        // The quick-text panel is closed first. Otherwise setEditBottom would keep the overlay
        // open while that panel is visible.
        txt_moreLL.setVisibility(View.GONE);
        IntentUtils.hideSoftInput(et_content);
        et_content.clearFocus();
        hide();
    }

    /**
     * 是否显示
     */
    public boolean isEditShow() {
        if (editRL != null && editRL.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches every click this class registered on its children, by view id.
        switch (v.getId()) {
            case R.id.tv_pub:
                // Choosing public keeps the typed text. The paid types below clear it and show
                // their price hint instead.
                typeLL.setVisibility(View.INVISIBLE);
                msgType = MSG_TYPE_PUB;
                et_content.setHint("");
                tv_msgtype.setText(pub);
                break;
            case R.id.tv_danmu:
                typeLL.setVisibility(View.INVISIBLE);
                msgType = MSG_TYPE_DANMU;
                et_content.setHint(danmuprice);
                et_content.setText("");
                tv_msgtype.setText(danmu);
                break;
            case R.id.tv_laba:
                typeLL.setVisibility(View.INVISIBLE);
                msgType = MSG_TYPE_LABA;
                et_content.setHint(labaprice);
                et_content.setText("");
                tv_msgtype.setText(laba);
                break;
            case R.id.tv_skip:
                typeLL.setVisibility(View.INVISIBLE);
                msgType = MSG_TYPE_SKIP;
                et_content.setHint(skipprice);
                et_content.setText("");
                tv_msgtype.setText(skip);
                break;
            // The icon toggles only between public and danmu. From laba or skip it goes back to
            // public, because any type other than public takes the else branch. It also sets the
            // length limit: 20 for danmu, 200 for public. The menu choices above leave the limit
            // alone, so after toggling to danmu and then picking laba from the menu, the limit is
            // still 20.
            case R.id.iv_sel_stutas:
                if (msgType == MSG_TYPE_PUB) {
                    iv_sel_stutas.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.live_sel_on));
                    msgType = MSG_TYPE_DANMU;
                    et_content.setHint(danmuprice);
                    et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    et_content.setText("");
                    tv_msgtype.setText(danmu);
                } else {
                    iv_sel_stutas.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.live_sel_no));
                    msgType = MSG_TYPE_PUB;
                    et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                    et_content.setHint("");
                    tv_msgtype.setText(pub);
                }
                break;
            case R.id.tv_msgtype:
                // Opens or closes the type menu. INVISIBLE keeps its space in the layout rather
                // than collapsing it.
                if (typeLL.getVisibility() == View.VISIBLE) {
                    typeLL.setVisibility(View.INVISIBLE);
                } else {
                    typeLL.setVisibility(View.VISIBLE);
                }
                break;
            // Hides the keyboard but keeps the overlay, by showing the quick-text panel. While
            // that panel is visible, setEditBottom does not hide the view.
            case R.id.moreRL:
                IntentUtils.hideSoftInput(et_content);
                txt_moreLL.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_send:
                // The overlay is hidden before the send. Empty text skips every callback and
                // leaves the field as it is. Non-empty text goes to the callback for the current
                // msgType when a listener is set, and is then cleared. Both cases end in
                // hideKeyBoard.
                setVisibility(View.GONE);
                typeLL.setVisibility(View.INVISIBLE);
                String content = et_content.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    if (listener != null) {
                        if (msgType == MSG_TYPE_PUB) {
                            listener.onSendPub(content);
                        } else if (msgType == MSG_TYPE_DANMU) {
                            listener.onSendDanMu(content);
                        } else if (msgType == MSG_TYPE_LABA) {
                            listener.onSendLaBa(content);
                        } else if (msgType == MSG_TYPE_SKIP) {
                            listener.onSendSKip(content);
                        }
                    }
                    et_content.setText("");
                }
                hideKeyBoard();
                break;
        }
    }

    /**
     * 设置底部的距离
     */
    public void setEditBottom(int bottom) {
        // The cast holds because init inflated editRL with this RelativeLayout as its parent.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) editRL.getLayoutParams();
        layoutParams.bottomMargin = bottom;
        editRL.setLayoutParams(layoutParams);

        // A zero or negative offset hides the panel, unless the quick-text panel is showing. For
        // example, bottom 0 with txt_moreLL GONE calls hide, while bottom 0 with txt_moreLL
        // VISIBLE keeps it open.
        if (bottom <= 0) {
            if (txt_moreLL.getVisibility() == View.GONE) {
                hide();
            }
        }
    }

    public void hideIat() {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The null check guards only against calls before init has set the field.
     */
    public void setText(String s) {
        if (et_content != null) {
            et_content.setText(s);
        }
    }

    /**
     * 显示键盘
     */
    public void showKeyBoard() {
        // The view must be visible before requestFocus, since a GONE view cannot take focus. The
        // soft keyboard is asked for once the field holds focus.
        show();
        et_content.requestFocus();
        IntentUtils.showSoftInput(et_content);
    }

    /**
     * 显示快捷消息
     */
    public void visibleTxt() {
        // Shows the quick-text row. Nothing in this class hides it again; hideKeyBoard closes only
        // txt_moreLL.
        txtLL.setVisibility(View.VISIBLE);
    }
}
