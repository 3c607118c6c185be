/*
 * Describes one row of table_city: an auto-numbered id, the owning province's id and name, and
 * three text columns. province_id refers to the id of a ProvinceTable row and is indexed, which
 * serves the lookups that filter cities by province.
 */
package com.landelia.doulan.module.city.db.table;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(
        tableName = "table_city",
        foreignKeys = {
            @ForeignKey(
                entity = ProvinceTable.class,
                parentColumns = "id",//父表哪一列作为外键
                childColumns = "province_id",//子表哪一列作为外键
                onDelete = ForeignKey.CASCADE//级联删除，如果省份被删除，对应省份的城市也要被删除
            ),
        },
        indices = {//建立索引
            @Index(value = "province_id")//对哪些字段进行索引，可以多个
        }
)
public class CityTable implements Serializable {

    //创建主键时让自动生成，创建时就不用插入
    @PrimaryKey(autoGenerate = true)
    public long id;
    // Because this is a primitive long, it can never be null and is 0 on a new object until set.
    @ColumnInfo
    public long province_id;
    //没有写字段名默认字段名为变量名称
    //写了的话，那么字段名就是name指定的
    @ColumnInfo
    public String province_name;

    //没有写字段名默认字段名为变量名称
    //写了的话，那么字段名就是name指定的
    @ColumnInfo
    public String name;
    @ColumnInfo
    public String code;
    @ColumnInfo
    public String cityid;
}
