/*
 * Chat input bar built from an inflated layout: an emoticon button, a voice button, a third button
 * that switches between a "more" icon and a send button, the edit field, an emoticon panel, a
 * multipanel and a suggestion list. `setConfig` must run before the bar is used, because it
 * installs every icon, listener and panel config, and the button styling reads the stored config.
 * `currentType` and `lastType` record which area is open; `refreshPanelVisibility` hides the area
 * named by `currentType`. Switching to any type other than the keyboard hides the soft keyboard
 * and then posts a `PanelSwitchTask`. Text changes switch the third button between send and more
 * styles, except in robot mode, where the send style is fixed.
 */
package com.lornetec.live800lib.lib.inputview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornetec.live800lib.lib.emoticon.EmotioinView;
import com.lornetec.live800lib.lib.inputview.config.IconConfig;
import com.lornetec.live800lib.lib.inputview.config.AbstractInputViewConfig;
import com.lornetec.live800lib.lib.multipanel.AbstractMultipanelConfig;
import com.lornetec.live800lib.lib.multipanel.MultipanelOptions;
import com.lornetec.live800lib.lib.multipanel.MultipanelView;
import com.lornetec.live800lib.util.MResource;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 输入面板
 */
public class InputView1 extends RelativeLayout {

    /**
     * Panel types held in `currentType` and `lastType` and passed to `setViewVisibilityForType`.
     */
    public static final int TYPE_NONE = 0; //none
    public static final int TYPE_EMOTICON = 1; //表情
    public static final int TYPE_MULTIPANEL = 2; //跟多面板
    public static final int TYPE_KEYBOARD = 3; //键盘
    public static final int TYPE_EMOTICON_PANEL = 4; //点击表情显示表情面板
    public static final int TYPE_VOICE_PANEL = 5; //点击按住说话显示面板

    /**
     * Icon kinds form a separate set from the panel types above. Values 1 to 3 coincide
     * numerically with panel types, so the two sets must not be compared with each other.
     */
    public static final int TYPE_VOICE_ICON = 1; //语音icon 配置
    public static final int TYPE_MORE_ICON = 2; //更多icon 配置
    public static final int TYPE_SEND = 3;
    public static final int TYPE_TEXT = 4; //当输入不为空的时候出现的发送按钮

    ImageView firstView; //表情按钮
    ImageView secondView; //语音按钮
    Button thirdView; //显示更多（显示输入框）

    EmotioinView emoticonView;
    MultipanelView multipanelView;

    TextView inputButton; //按住说话未编辑

    ChatEditText inputEditText; //编辑輸入框
    boolean enabled = false; //输入面板是否可用
    boolean robotMode = false;

    /**
     * Read by `refreshPanelVisibility` to decide which panel to hide, so it must still hold the
     * old type when that method runs.
     */
    int currentType = TYPE_NONE; //当前显示内容的类型
    //仅仅给跟多面板使用
    int lastType = TYPE_NONE;

    RelativeLayout associateLayout;

    private ListView listView;

    private AssociateAdapter associateAdapter;

    ArrayList<String> associateList;

    /**
     * Null until `setConfig`. The icon setup methods and `setMoreButtonStyle` dereference it.
     */
    AbstractInputViewConfig iconConfig;

    /**
     * Filled in `initEmoticonIcon`, then read by both the touch handlers and
     * `refreshPanelVisibility`.
     */
    IconConfig emoticonIconConfig;

    //    是否显示“发送按钮”
    private boolean sendMode = true;

    public InputView1(Context context) {
        super(context);
        initView(context);
    }

    public InputView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public InputView1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }


    /**
     * Resolves the layout and every child by resource name through `MResource`, so the layout must
     * contain views with these names and types. The suggestion adapter wraps `associateList`
     * itself, so `updateAssociateList` refreshes it by mutating that same list.
     */
    private void initView(Context context) {

        View v = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "liv_view_input_view1"), this);
        firstView = (ImageView) v.findViewById(MResource.getIdByName(context, "id", "first_iv"));
        secondView = (ImageView) v.findViewById(MResource.getIdByName(context, "id", "second_iv"));
        thirdView = (Button) v.findViewById(MResource.getIdByName(context, "id", "third_iv"));
        inputEditText = (ChatEditText) v.findViewById(MResource.getIdByName(context, "id", "input_et"));
        inputButton = (TextView) v.findViewById(MResource.getIdByName(context, "id", "input_button"));
        emoticonView = (EmotioinView) v.findViewById(MResource.getIdByName(context, "id", "emotioinview"));
        multipanelView = (MultipanelView) v.findViewById(MResource.getIdByName(context, "id", "multipanelview"));
        associateLayout = (RelativeLayout) v.findViewById(MResource.getIdByName(context,"id","rl"));
        listView = (ListView) v.findViewById(MResource.getIdByName(context,"id","rl1"));

        associateList = new ArrayList<>();
        associateAdapter = new AssociateAdapter(context, associateList);
        listView.setAdapter(associateAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // The adapter shows `associateList` directly, so the clicked position indexes it
                // one to one.
                String suggestion = associateList.get(position);
                // The suggestion replaces the whole input rather than being inserted, and the
                // cursor is then placed after its last character.
                inputEditText.setText(suggestion);
                inputEditText.setSelection(inputEditText.getText().length());

                associateLayout.setVisibility(GONE);
            }
        });
    }

    /**
     * 表情配置
     */
    private void applyEmoticonConfig(AbstractInputViewConfig config) {
        // Hands the emoji part of the config to the emoticon panel.
        emoticonView.setConfig(config.getEmojiConfig());
    }

    /**
     * Decides the third button's style from the text. Empty text restores the more style, which
     * also sets `sendMode` back to true. Non-empty text applies the send style only while
     * `sendMode` is true and then clears it. Example: typing "a" switches to send, "ab" changes
     * nothing, and deleting back to "" returns to more.
     */
    private void onInputTextChanged(String input) {
        // 智能调度模式下，专家不能发送消息
        if (robotMode) {
            return;
        }

        boolean isEmpty = TextUtils.isEmpty(input);
        if (isEmpty) {
            setMoreButtonStyle();

        }else if (sendMode){
            sendMode = false;
            setSendButtonStyle();
        }
    }

    /**
     * 多面板配置信息
     *
     * @param config
     */
    private void applyMultipanelConfig(AbstractInputViewConfig config) {
        // Wraps the config three times (panel config, image loading, item clicks). Each wrapper
        // holds this view, so clicks on panel items can act back on the input bar.
        AbstractMultipanelConfig multipanelConfig = config.getAbstractMultipanelConfig();
        MultipanelOptions inputViewConfig = new MultipanelOptions(
                new InputMultipanelConfig(this,multipanelConfig),
                new InputMultipanelLoadDraw(this, multipanelConfig), //多面板加载图片
                new InputMultipanelSelectedListener(this, multipanelConfig) //多面板点击回调
        );
        multipanelView.setConfig(inputViewConfig);
    }

    /**
     * Hides only the panel named by `currentType`; `TYPE_NONE` and `TYPE_KEYBOARD` hide nothing.
     * The emoticon icon returns to its normal image only when `lastType` is also emoticon and the
     * icon has a selected state. Callers therefore set `lastType` before calling this.
     */
    final void refreshPanelVisibility() {
        if (currentType == TYPE_NONE) {
            //Do nothing
        } else if (currentType == TYPE_EMOTICON) {
            emoticonView.setVisibility(View.GONE);
            if (lastType == TYPE_EMOTICON && emoticonIconConfig.isHaveSelectStatus()) {
                firstView.setBackgroundResource(emoticonIconConfig.getNormaiRes());
            }
        } else if (currentType == TYPE_MULTIPANEL) {
            multipanelView.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定输入框
     */
    private void bindInputListeners() {
        // `afterTextChanged` also fires for programmatic `setText` calls (suggestion clicks,
        // `setContent`), so the button style follows those changes too.
        inputEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String text = editable.toString();

                onInputTextChanged(text);
            }
        });

        inputEditText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // When the finger lifts on the field, the previous type is saved, its panel is
                // hidden and the keyboard becomes current. Returning `false` lets `EditText` still
                // take focus and move the cursor.
                if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                    lastType = currentType;
                    refreshPanelVisibility();
                    currentType = TYPE_KEYBOARD;
                }

                return false;
            }
        });
    }


    /**
     * 输入框右边的按钮变为发送按钮样式
     * <p/>
     * 中文：42dp x 27dp，右边距8dp
     * 英文：45dp，右边距5dp
     */
    private void setSendButtonStyle() {

        // The English locale gets 45dp width and an 8dp→5dp margin change; every other language
        // gets 42dp width and an 8dp margin. Height is 27dp either way. At density 2, English
        // gives 90px by 54px with a 10px right margin on the voice icon.
        String currentLanguage = Locale.getDefault().getLanguage();
        int mButtonWidth = 42;
        int distance = 8;

        if (Locale.ENGLISH.getLanguage().equals(currentLanguage)) {
            mButtonWidth = 45;
            distance = 5;

        }

        ViewGroup.LayoutParams layoutParams = thirdView.getLayoutParams();
        layoutParams.width = DensityUtil.dp2px(getContext(), mButtonWidth);
        layoutParams.height = DensityUtil.dp2px(getContext(), 27);
        // `setPadding` takes raw pixels, so this padding does not scale with density, unlike the
        // sizes above.
        thirdView.setPadding(5, 5, 5, 5);
        thirdView.setText(getResources().getString(MResource.getIdByName(getContext(), "string", "lib_input_send")));
        thirdView.setBackgroundResource(MResource.getIdByName(getContext(), "drawable", "liv_shape_corners_button"));
        thirdView.requestLayout();

        // The cast requires the voice icon's parent to be a `LinearLayout`. Only its right margin
        // varies (8, 5 or 19dp); the bottom margin stays at 11dp.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) secondView.getLayoutParams();
        layoutParams1.setMargins(0, 0, DensityUtil.dp2px(getContext(), distance), DensityUtil.dp2px(getContext(), 11));
        secondView.requestLayout();
    }

    /**
     * 输入框右边的按钮变为显示更多按钮
     * <p/>
     * 更多按钮：
     * 25dp x 25dp，右边距19dp
     * <p/>
     */
    final void setMoreButtonStyle() {
        // Re-arming `sendMode` makes the next non-empty text switch back to the send style.
        sendMode = true;
        ViewGroup.LayoutParams layoutParams = thirdView.getLayoutParams();
        layoutParams.width = DensityUtil.dp2px(getContext(), 25);
        layoutParams.height = DensityUtil.dp2px(getContext(), 25);
        thirdView.setText("");
        // Reads `iconConfig`, so calling this before `setConfig` fails.
        thirdView.setBackgroundResource(iconConfig.getMoreIconConfig().getNormaiRes());
        thirdView.requestLayout();

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) secondView.getLayoutParams();
        layoutParams1.setMargins(0, 0, DensityUtil.dp2px(getContext(), 19), DensityUtil.dp2px(getContext(), 11));
        secondView.requestLayout();
    }

    /**
     * The touch listener shows the normal image on `ACTION_DOWN` and the selected image for every
     * other action. It returns `false` so the click listener still fires. The click saves
     * `lastType` before overwriting `currentType`, because `refreshPanelVisibility` compares the
     * two.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initEmoticonIcon() {
        //表情icon
        emoticonIconConfig = iconConfig.getEmoticonIconConfig();
        firstView.setBackgroundResource(emoticonIconConfig.getNormaiRes());

        firstView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (emoticonIconConfig.isHaveSelectStatus())
                    firstView.setBackgroundResource(event.getAction() == MotionEvent.ACTION_DOWN ? emoticonIconConfig.getNormaiRes() : emoticonIconConfig.getSelectRes());
                return false;
            }
        });

        firstView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                lastType = currentType;
                currentType = TYPE_EMOTICON;
                if (emoticonIconConfig.isHaveSelectStatus())
                    firstView.setBackgroundResource(emoticonIconConfig.getSelectRes());
                refreshPanelVisibility();
            }
        });
    }

    /**
     * Same touch-image swap as the emoticon icon. A click routes to the keyboard case of
     * `setViewVisibilityForType`, which closes any open panel.
     */
    private void initVoiceIcon() {
        //声音icon
        final IconConfig mVoiceBtn = iconConfig.getVoiceIconConfig();
        secondView.setBackgroundResource(mVoiceBtn.getNormaiRes());
        secondView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mVoiceBtn.isHaveSelectStatus())
                    secondView.setBackgroundResource(event.getAction() == MotionEvent.ACTION_DOWN ? mVoiceBtn.getNormaiRes() : mVoiceBtn.getSelectRes());
                return false;
            }
        });


        secondView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击切换类型

                setViewVisibilityForType(InputView1.TYPE_KEYBOARD);
            }
        });

    }

    /**
     * Touch and click behaviour is delegated to separate listener classes that receive this view
     * and the more-icon config. The local `iconConfig` shadows the field of the same name.
     */
    private void initMoreIcon() {
        //更多icon
        final IconConfig iconConfig = this.iconConfig.getMoreIconConfig();
        thirdView.setBackgroundResource(iconConfig.getNormaiRes());
        thirdView.setOnTouchListener(new MoreIconTouchListener(this, iconConfig));

        thirdView.setOnClickListener(new MoreIconClickListener(this, iconConfig));
    }

    public void hideKeyboard() {
        // The context must be an `Activity`, otherwise this cast throws. When the window has no
        // decor view yet, nothing is hidden.
        View view = ((Activity) getContext()).getWindow().peekDecorView();
        if (view != null)         //强制隐藏软键盘
        {
            InputMethodManager inputmanger = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(),
                    0);
        }
    }

    public void bindActivity(Activity activity) {
        KeyboardUtil.showSoftInput(inputEditText, activity);
    }

    /**
     * 刷新联想列表
     *
     * @param list
     */
    public void updateAssociateList(ArrayList<String> list,String text) {
        // A null or empty list hides the suggestions. Otherwise the list is refilled and the
        // keyword handed to the adapter. The height is 38dp per row, capped at three rows: 1 item
        // gives 38dp, 2 give 76dp, and 5 give 114dp, with the rest reached by scrolling.
        if (list!=null&&list.size()>0){
            associateList.clear();
            associateList.addAll(list);
            associateAdapter.setKeyword(text);
            associateAdapter.notifyDataSetChanged();

            ViewGroup.LayoutParams lp = associateLayout.getLayoutParams();
            if (list.size() == 1) {
                lp.height = DensityUtil.dp2px(getContext(),38);
            } else if (list.size() == 2) {
                lp.height = DensityUtil.dp2px(getContext(),38 * 2);
            }else {
                lp.height = DensityUtil.dp2px(getContext(),38 * 3);
            }
            associateLayout.setLayoutParams(lp);

            associateLayout.setVisibility(VISIBLE);

        }else {
            associateLayout.setVisibility(GONE);
        }
    }

    public void showKeyboard() {
        KeyboardUtil.showSoftInput(inputEditText,getContext());
    }

    public void hideAssociateLayout() {
        associateLayout.setVisibility(GONE);
    }

    public boolean isPanelEnabled() {
        return enabled;
    }

    public boolean isRobotMode() {
        return robotMode;
    }

    /**
     * @return 是否显示“按住说话”
     */
    public boolean isVoiceMode() {
        // Voice mode is inferred from whether the hold-to-talk button is visible; no separate flag
        // is kept.
        return inputButton.getVisibility() == VISIBLE;
    }

    public ImageView getFirstView() {
        return firstView;
    }

    public TextView getInputButton() {
        return inputButton;
    }

    public EditText getInputEditView() {
        return inputEditText;
    }

    /**
     * @return 输入框内容
     */
    public String getInputViewContent() {
        Editable editable = inputEditText.getText();
        // Yields "" instead of null when the field has no `Editable`.
        return editable == null ? "" : editable.toString();
    }

    public ImageView getSecondView() {
        return secondView;
    }

    public Button getThirdView() {
        return thirdView;
    }

    /**
     * 设置输入框配置信息
     *
     * @param config
     */
    public void setConfig(AbstractInputViewConfig config) {
        // The config is stored first because each `init*` method reads it. Every call adds another
        // `TextWatcher` and replaces the other listeners.
        this.iconConfig = config;
        initEmoticonIcon();
        initVoiceIcon();
        initMoreIcon();
        bindInputListeners();
        applyMultipanelConfig(config);
        applyEmoticonConfig(config);
        // Gives the edit field the config its paste handling needs.
        inputEditText.setEmoticonConfig(new EditTextEmoticonConfig(this,config));
    }

    /**
     * 根据外面 输入框里加入 外部表情内容
     *
     * @param s
     */
    public void setContent(SpannableString s) {
        inputEditText.setText(s);
    }

    /**
     * 设置输入框内容
     *
     * @param s
     */
    public void setContent(String s) {
        inputEditText.setText(s);
    }

    /****
     * 切换智能调度时，重置发送按钮样式
     * @param robot
     */
    public void setRobot(boolean robot) {
        // In robot mode the send style is forced and `onInputTextChanged` returns early. Leaving
        // robot mode re-evaluates the current text so the button matches it again.
        robotMode = robot;

        if (robot) {
            setSendButtonStyle();
        } else {
            //inputview 连接智能调度状态变化时，恢复相应的按钮
            Editable editable = inputEditText.getText();
            String inputContent = editable == null ? "" : editable.toString();
            onInputTextChanged(inputContent);
        }
    }

    public void setSelection(int selection) {
        inputEditText.setSelection(selection);
    }

    /**
     * 控制显示区域
     *
     * @param type
     */
    public void setViewVisibilityForType(final int type) {
        // The keyboard type closes any open panel and resets to `TYPE_NONE`, doing nothing if
        // nothing is open. Other types hide the soft keyboard first and post the switch with a
        // zero delay, so it runs after the current event has finished.
        if (type == TYPE_KEYBOARD) {
            if (currentType != TYPE_NONE) {
                refreshPanelVisibility();
                currentType = TYPE_NONE;
            }
        } else {
            //延迟显示类型区域
            hideKeyboard();
            postDelayed(new PanelSwitchTask(this,type), 0);
        }
    }
}
