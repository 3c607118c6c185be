package com.landelia.doulan.module.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.module.city.activity.ChooseCityData;
import com.landelia.doulan.module.city.activity.CityChooseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/** The city picker the dynamics lists open: its database is filled from the server's regions, then a search picks a city. */
@RunWith(RobolectricTestRunner.class)
public class CityChooseTest extends AppTest {

    ChooseCityData chosen;

    @Subscribe
    public void onChoose(ChooseCityData d) {
        chosen = d;
    }

    @Test
    public void searchAndChoose() throws Exception {
        CityChooseActivity a = Robolectric.buildActivity(CityChooseActivity.class).setup().get();
        RecyclerView cities = a.findViewById(R.id.rv_citys), found = a.findViewById(R.id.rv_search);
        // the located-city row and the six cities of the server's table, under 6 headings (location, B, G, H, N, S)
        await(() -> cities.getAdapter().getItemCount() == 13);
        EditText search = a.findViewById(R.id.et_search);
        search.setText("nosuchcity");
        assertEquals(0, found.getAdapter().getItemCount());
        search.setText("HANGZ");
        assertEquals(1, found.getAdapter().getItemCount());
        EventBus.getDefault().register(this);
        found.measure(0, 0);
        found.layout(0, 0, 480, 800);
        found.getChildAt(0).performClick();
        EventBus.getDefault().unregister(this);
        assertEquals("330100", chosen.cityCode);
        assertEquals("杭州市", chosen.cityName);
        assertEquals("9", chosen.cityId);
        assertTrue(a.isFinishing());
    }

    /** The database load hands the cities to the main thread: the list the adapter shows changes only there. */
    @Test
    public void citiesChangeOnTheMainThread() throws Exception {
        CityChooseActivity a = Robolectric.buildActivity(CityChooseActivity.class).setup().get();
        RecyclerView cities = a.findViewById(R.id.rv_citys);
        int before = cities.getAdapter().getItemCount();
        Field f = CityChooseActivity.class.getDeclaredField("mExecutorService");
        f.setAccessible(true);
        ExecutorService load = (ExecutorService) f.get(a);
        load.shutdown();
        assertTrue(load.awaitTermination(15, TimeUnit.SECONDS));
        // the load has ended, the main thread has not run yet
        assertEquals(before, cities.getAdapter().getItemCount());
        await(() -> cities.getAdapter().getItemCount() == 13);
    }
}
