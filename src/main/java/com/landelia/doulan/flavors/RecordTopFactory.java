/*
 * Builds a record list response with code "200" from three items. Names come from string resources
 * except one hard-coded name, and the type keys are reused strings that do not follow the names.
 */
package com.landelia.doulan.flavors;

import android.content.res.Resources;

import com.landelia.doulan.R;
import com.landelia.doulan.pojo.record.RecordTopItem;
import com.landelia.doulan.pojo.record.RecordTopListResponse;

import java.util.ArrayList;

public class RecordTopFactory {

    public static RecordTopListResponse buildRecordTop(Resources resources) {
        RecordTopListResponse recordTopListResponse = new RecordTopListResponse();
        recordTopListResponse.setCode("200");
        ArrayList<RecordTopItem> homeTopItems = new ArrayList<>();

        RecordTopItem homeTopItem0 = new RecordTopItem();
        homeTopItem0.name =resources.getString(R.string.Record_subtitle_chongzhi);
        homeTopItem0.type ="attention";

        RecordTopItem homeTopItem1 = new RecordTopItem();
        homeTopItem1.name =resources.getString(R.string.Record_subtitle_send);
        homeTopItem1.type ="hot";

        RecordTopItem homeTopItem2 = new RecordTopItem();
        homeTopItem2.name ="收到礼物";
        homeTopItem2.type ="near";

        RecordTopItem homeTopItem3 = new RecordTopItem();
        homeTopItem3.name =resources.getString(R.string.Record_subtitle_game);
        homeTopItem3.type ="webview";

        // The flag goes on the chongzhi-named "attention" item, which is added first.
        homeTopItem0.defaulton ="1";
        // Result order is "attention", "near", "hot", so the hard-coded name is at index 1 and the
        // send-named item at index 2.
        homeTopItems.add(homeTopItem0);
        homeTopItems.add(homeTopItem2);
        homeTopItems.add(homeTopItem1);
        recordTopListResponse.data = homeTopItems;

        return recordTopListResponse;
    }

}
