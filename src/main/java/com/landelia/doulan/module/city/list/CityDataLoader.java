/*
 * Fills the local city database from the web API in two stages: first a flat list of cities, then
 * the provinces and the cities under each province. Each stage fetches only when its table holds
 * fewer rows than a fixed threshold. The Application passed to the constructor is used to reach
 * both the database holder and the HTTP manager. startSync runs both stages, and the static
 * postCityQuery posts a CityQueryData event on the default EventBus.
 */
package com.landelia.doulan.module.city.list;

import android.app.Application;

import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.city.db.CityDatabaseHolder;
import com.landelia.doulan.module.city.db.table.CityAllDao;
import com.landelia.doulan.module.city.db.table.CityAllTable;
import com.landelia.doulan.module.city.db.table.CityDao;
import com.landelia.doulan.module.city.db.table.CityTable;
import com.landelia.doulan.module.city.db.table.ProvinceDao;
import com.landelia.doulan.module.city.db.table.ProvinceTable;
import com.landelia.doulan.pojo.city.City;
import com.landelia.doulan.pojo.city.CityListResponse;
import com.landelia.doulan.util.ExecuteResponse;
import com.landelia.doulan.util.HttpManager;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

import lib.okhttp.simple.HttpListener;
import org.greenrobot.eventbus.EventBus;

public class CityDataLoader {
    /**
     * Row threshold for the flat city table; the city table in the second stage uses this plus 21,
     * which is 362 rows.
     */
    public static final int CITY_TOTAL = 341;

    private Application application;
    public CityDataLoader(Application application)
    {
        this.application = application;
    }

    /**
     * Runs both sync stages, one after the other, through syncRegions.
     */
    public void startSync()
    {
        syncRegions();
    }

    //同步网络端省市区数据
    private void syncRegions()
    {
        CityAllDao cityAllDao = CityDatabaseHolder.getInstance(application).getDatabase().cityAllDao();
        // The whole table is loaded just to count its rows; 341 or more rows skips the first
        // fetch.
        ArrayList<CityAllTable> cityAllTables = (ArrayList<CityAllTable>)cityAllDao.getAll();
        // For example, 340 stored rows cause the full list to be fetched again, and the rows are
        // inserted with ids that start again at 1.
        if(cityAllTables==null || cityAllTables.size()<CITY_TOTAL)
        {

            // The listener is empty because the body is read from the returned ExecuteResponse
            // instead.
            HttpListener listener = new HttpListener() {
            };
            String url = ApiUrls.webBaseUrl+"v2/region/cities?";
            ExecuteResponse response = HttpManager.getInstance(application).executeGet(url,null,listener);
            // A null response skips the first stage and goes straight on to provinces.
            if(response!=null)
            {
                String result = null;
                try {
                    result = response.body().string();
                } catch (IOException e) {
                    // result stays null and the response is skipped
                }
                if(result!=null)
                {
                    try {
                        Gson gson = new Gson();
                        CityListResponse data = gson.fromJson(result,CityListResponse.class);

                        // Only api_code "200" leads to inserts; other codes are dropped without
                        // notice, while exceptions go to handleErrorResponse below.
                        if(data.getApi_code().equals("200"))
                        {
                            ArrayList<City> list = data.data;
                            if(list!=null && list.size()!=0)
                            {
                                // Local ids run 1, 2, 3 in response order, and the server id is
                                // kept separately in cityid.
                                long index = 1;
                                for(City elem:list)
                                {
                                    CityAllTable cityAllTable = new CityAllTable();
                                    cityAllTable.code = elem.code;
                                    cityAllTable.name = elem.region_name;
                                    cityAllTable.pinyin = elem.pinyin;
                                    cityAllTable.cityid = elem.id;
                                    cityAllTable.id = index;
                                    cityAllDao.insert(cityAllTable);
                                    index++;
                                }
                            }
                        }
                    }catch (Exception e)
                    {
                        // Any exception while parsing or inserting stops the loop at that row and
                        // passes the call and body to the shared error handler.
                        HttpManager.getInstance(application).handleErrorResponse(response.getCall(),result);
                    }
                }
            }
        }

        // The second stage runs however the first stage ended.
        ProvinceDao provinceDao = CityDatabaseHolder.getInstance(application).getDatabase().provinceDao();
        CityDao cityDao = CityDatabaseHolder.getInstance(application).getDatabase().cityDao();
        ArrayList<CityTable> cityTableArrayList = (ArrayList<CityTable>)cityDao.getAll();

        // Fewer than 362 city rows (341 + 21) triggers a fetch of the provinces.
        if(cityTableArrayList==null || cityTableArrayList.size()<CITY_TOTAL+21)
        {
            HttpListener listener = new HttpListener() {
            };
            String url = ApiUrls.webBaseUrl+"v2/region/province?";
            ExecuteResponse response = HttpManager.getInstance(application).executeGet(url,null,listener);
            if(response!=null)
            {
                String result = null;
                try {
                    result = response.body().string();
                } catch (IOException e) {
                    // result stays null and the response is skipped
                }
                if(result!=null)
                {
                    try {
                        Gson gson = new Gson();
                        CityListResponse data = gson.fromJson(result,CityListResponse.class);

                        if(!data.getApi_code().equals("200"))
                        {
                            // A non-200 code, or an empty list just below, returns from
                            // syncRegions and ends the whole sync.
                            return;//一些异常的处理
                        }

                        ArrayList<City> list = data.data;

                        if(list==null || list.size()==0)
                            return;

                        // index numbers the provinces, and index1 numbers the cities across all
                        // provinces, so a city id is global rather than per province.
                        long index=1,index1=1;

                        for(City elem:list)
                        {
                            ProvinceTable provinceTable = new ProvinceTable();
                            provinceTable.code = elem.code;
                            provinceTable.name = elem.region_name;
                            provinceTable.id = index;
                            provinceTable.provinceid = elem.id;
                            provinceDao.insert(provinceTable);
                            index++;

                            // One extra request per province, made in turn inside the loop, with
                            // the server province id in the path.
                            String cityUrl = ApiUrls.webBaseUrl+"v2/region/city/"+elem.id+"?";
                            ExecuteResponse cityResponse = HttpManager.getInstance(application).executeGet(cityUrl,null, new HttpListener());
                            // With no response, this province keeps its inserted row but gets no
                            // cities.
                            if(cityResponse==null)
                                continue;
                            // This read sits outside the inner try, so an IOException here reaches
                            // the outer catch and stops all remaining provinces.
                            String cityResult = cityResponse.body().string();
                            try {
                                CityListResponse cityData = gson.fromJson(cityResult,CityListResponse.class);

                                if(!cityData.getApi_code().equals("200"))
                                {
                                    // A non-200 code skips only this province's cities.
                                    continue;//一些异常的处理
                                }

                                ArrayList<City> cities = cityData.data;
                                if(cities==null || cities.size()==0)
                                    continue;

                                for(City city:cities)
                                {
                                    CityTable cityTable = new CityTable();
                                    cityTable.code = city.code;
                                    cityTable.name = city.region_name;
                                    // Cities link to their province by its local id: the third
                                    // province inserted gives its cities province_id 3, not its
                                    // server id.
                                    cityTable.province_id = provinceTable.id;
                                    cityTable.id = index1;
                                    cityTable.cityid = city.id;
                                    cityDao.insert(cityTable);
                                    index1++;
                                }

                            }catch (Exception e)
                            {
                                // A failure here abandons only the current province, and index1
                                // goes on counting from where it stopped.
                                HttpManager.getInstance(application).handleErrorResponse(cityResponse.getCall(),cityResult);
                            }
                        }
                    }catch (Exception e)
                    {
                        // Failures outside the per-province try, such as a parse error on the
                        // province list, end the stage here.
                        HttpManager.getInstance(application).handleErrorResponse(response.getCall(),result);
                    }
                }
            }
        }

    }

    /**
     * Posts a new CityQueryData with no fields on the default EventBus, for any subscribers
     * registered for that type.
     */
    public static void postCityQuery()
    {
        CityQueryData query=new CityQueryData();
        EventBus.getDefault().post(query);
    }

}
