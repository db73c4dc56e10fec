package com.telrolio.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.UUID;

/**
 * A map point of a user. statusId: 1 new, 2 edited, 3 deleted here and not yet on the server,
 * 4 in step with the server. A new one has its text fields "", a random UUID key and the current
 * time, as PointManage.createNewPoint gives them.
 */
@Entity
public class PointEntity implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public long id;
    @ColumnInfo(name = "point_id")
    public String pointId = "";
    public String key = UUID.randomUUID().toString();
    public double latitude;
    public double longitude;
    @ColumnInfo(name = "user_id")
    public String userId = "";
    public int type;
    @ColumnInfo(name = "device_type")
    public int deviceType;
    public String descriptions = "";
    @ColumnInfo(name = "tag_id")
    public String tagId = "";
    @ColumnInfo(name = "tag_img")
    public String tagImg = "";
    @ColumnInfo(name = "point_name")
    public String pointName = "";
    @ColumnInfo(name = "point_pics")
    public String pointPics = "";
    public String image = "";
    @ColumnInfo(name = "create_time")
    public long createTime = System.currentTimeMillis();
    @ColumnInfo(name = "update_time")
    public long updateTime = System.currentTimeMillis();
    @ColumnInfo(name = "status_id")
    public int statusId;
}
