/*
 * Builds the list of buttons shown in the chat input's extra-function panel and draws each one.
 * The album and camera buttons are always added. The video-recording button is added only when the
 * shared chat data reports that sending video is enabled. Each button pairs a drawable and a
 * string resource, both looked up by type and name, with a listener that forwards the tap to the
 * chat view given to the constructor.
 */
package com.lornetec.live800lib.ui.activity;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornetec.live800lib.lib.multipanel.BaseMultipanelConfig;
import com.lornetec.live800lib.lib.multipanel.MultipanelBean;
import com.lornetec.live800lib.lib.multipanel.MultipanelBeanClickListener;
import com.lornetec.live800lib.live800sdk.data.LIVChatData;
import com.lornetec.live800lib.util.MResource;

import java.util.ArrayList;

public class MultipanelConfigImpl extends BaseMultipanelConfig {
    /**
     * Chat view that receives every button tap; it is set once in the constructor and used by each
     * listener.
     */
    IChattingView iChattingView;

    public MultipanelConfigImpl(IChattingView iChattingView) {
        super(2, 4);
        this.iChattingView = iChattingView;
        ArrayList<MultipanelBean> list = new ArrayList<>();
        list.add(getAlbumBtnBean());
        list.add(getOpenCameraBtnBean());
        // The button order is fixed here as album, camera, then video. The video entry is skipped
        // entirely rather than hidden, so the panel holds either two or three buttons.
        if (LIVChatData.getInstance().isSendVideoEnable()) {
            list.add(getRecordVideoBtnBean());
        }
        // The list is handed to the base class only after it is fully built, so the optional video
        // entry is included.
        super.setMultipanelBeans(list);
    }

    @Override
    public void loadDisplayFile(Context context, ImageView imageView, TextView textView, int relDrawable, int relName) {
        // relDrawable is applied as the icon's background and relName as a string resource id for
        // the label; the context argument is not used.
        imageView.setBackgroundResource(relDrawable);
        textView.setText(relName);
    }

    private MultipanelBean getAlbumBtnBean() {
        return new MultipanelBean(
                MResource.getIdByName(LIVChatData.getInstance().getContext(), "drawable", "liv_function_picture"),
                MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "lib_input_picture_more_collection_cell_title"),
                new MultipanelBeanClickListener() {
                    @Override
                    public void onClick() {
                        // Each getter creates a new anonymous listener that captures this
                        // instance's chat view. The album, camera and video buttons call
                        // openAlbum, openCamera and recordVideo.
                        iChattingView.openAlbum();
                    }
                });
    }

    private MultipanelBean getOpenCameraBtnBean() {
        return new MultipanelBean(
                MResource.getIdByName(LIVChatData.getInstance().getContext(), "drawable", "liv_function_photograph"),
                MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "lib_input_camera_more_collection_cell_title"),
                new MultipanelBeanClickListener() {
                    @Override
                    public void onClick() {
                        iChattingView.openCamera();
                    }
                });
    }

    private MultipanelBean getRecordVideoBtnBean() {
        return new MultipanelBean(
                MResource.getIdByName(LIVChatData.getInstance().getContext(), "drawable", "liv_function_video"),
                MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "lib_input_video_more_collection_cell_title"),
                new MultipanelBeanClickListener() {
                    @Override
                    public void onClick() {
                        iChattingView.recordVideo();
                    }
                });
    }
}
