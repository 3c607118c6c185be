/*
 * Launch response pairing the Level list in data with the Config settings.
 */
package com.landelia.doulan.pojo.launcher;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

public class ConfigResponse extends ResponseResult
{
    public ArrayList<Level> data;
    public Config config;
}
