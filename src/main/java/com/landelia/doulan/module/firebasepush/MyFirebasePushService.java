/*
 * Handles incoming push messages: for type "1v1" it starts the live-play screen, passing the extra
 * data on under the "extraMap" key; other types are ignored.
 */
package com.landelia.doulan.module.firebasepush;

import android.content.Intent;

import com.landelia.doulan.application.App;
import com.landelia.doulan.module.room.PlayLiveActivity;
import com.landelia.firbase.BaseFirbasemessageService;

/**
 * pushService
 *
 */
public class MyFirebasePushService extends BaseFirbasemessageService {


    @Override
    protected void onMessageReceived(String type,String extraMap) {

        if("1v1".equals(type)){


            Intent intent=new Intent();
            intent.putExtra("extraMap",extraMap);

           PlayLiveActivity.startFrom(App.getInstance().getApplicationContext(), intent) ;


        }
    }


}
