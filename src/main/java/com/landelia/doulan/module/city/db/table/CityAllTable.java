/*
 * Describes one row of table_city_all: an auto-numbered id plus four text columns named after the
 * fields, each of which may be null.
 */
package com.landelia.doulan.module.city.db.table;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "table_city_all")
public class CityAllTable implements Serializable {

    //创建主键时让自动生成，创建时就不用插入
    @PrimaryKey(autoGenerate = true)
    public long id;
    //没有写字段名默认字段名为变量名称
    //写了的话，那么字段名就是name指定的
    @ColumnInfo
    public String name;
    @ColumnInfo
    public String code;
    @ColumnInfo
    public String pinyin;
    @ColumnInfo
    public String cityid;
}
