/*
 * Declares Room access to PointEntity rows, grouped by how a row is found: the entity methods
 * match on the primary key Room takes from the entity, while the query methods match on the key,
 * user_id, type or status_id columns. The per-user selects differ only in which status_id they
 * leave out, and queryBySql runs a query the caller builds.
 */
package com.telrolio.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.room.Update;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.telrolio.database.entity.PointEntity;

import java.util.List;

/**
 * insertPoint returns the new row id as a Long. The sync query skips status 4 and the not-deleted
 * query skips status 3, so a status-3 row still shows up for sync and a status-4 row still shows
 * up as not deleted. A null pointType or userId matches nothing, since = NULL is never true in
 * SQL.
 */
@Dao
public interface PointEntityDao {

    /**
     * description 插入点
     */
    @Insert
    Long insertPoint(PointEntity point);

    /**
     * description 插入点
     */
    @Insert
    void insertPoints(List<PointEntity> points);

    /**
     * description 删除点
     */
    @Query("DELETE FROM PointEntity WHERE `key` = :pointId")
    void deletePoint(String pointId);

    /**
     * description 接收带id参数删除点
     */
    @Delete
    void deletePoint(PointEntity deletePoint);

    /**
     * description 删除点列表
     */
    @Delete
    void deletePoints(List<PointEntity> points);

    /**
     * description 更新点数据
     */
    @Update
    void updatePoint(PointEntity point);

    /**
     * description 更新点数据
     */
    @Update
    void updatePoints(List<PointEntity> points);

    /**
     * description 设置点状态
     */
    @Query("UPDATE PointEntity SET status_id = :pointStatus WHERE `key` = :pointId")
    void setPointStatus(int pointStatus, String pointId);

    /**
     * description 删除用户下所有点
     */
    @Query("DELETE FROM PointEntity WHERE user_id = :userId")
    void deleteAllPointsByUserId(String userId);

    /**
     * description 获取用户下所有点
     */
    @Query("SELECT * FROM PointEntity WHERE user_id = :userId")
    List<PointEntity> getPointListByUserId(String userId);

    /**
     * description 获取用户下需要同步的点
     */
    @Query("SELECT * FROM PointEntity WHERE user_id = :userId AND status_id != 4")
    List<PointEntity> querySyncPointsByUserId(String userId);

    /**
     * description 获取用户下未删除的点
     */
    @Query("SELECT * FROM PointEntity WHERE user_id = :userId AND status_id != 3")
    List<PointEntity> getNotDeletePointByUserId(String userId);

    /**
     * description 获取类型点列表
     */
    @Query("SELECT * FROM PointEntity WHERE type = :pointType")
    List<PointEntity> getPointListByType(Integer pointType);

    /**
     * description 根据sql语句查询
     */
    @RawQuery(observedEntities = PointEntity.class)
    List<PointEntity> queryBySql(SupportSQLiteQuery query);

}
