package com.telrolio.database.dao;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.telrolio.database.entity.PointEntity;

import java.util.List;

/**
 * Point access. deletePoint has two forms: one by id string, one by passed entity. queryBySql runs
 * whatever SupportSQLiteQuery the caller builds, so its rows must carry the PointEntity columns.
 */
public interface PointEntityDao {

    /**
     * description 插入点
     */
    Long insertPoint(PointEntity point);

    /**
     * description 插入点
     */
    void insertPoints(List<PointEntity> points);

    /**
     * description 删除点
     */
    void deletePoint(String pointId);

    /**
     * description 接收带id参数删除点
     */
    void deletePoint(PointEntity deletePoint);

    /**
     * description 更新点数据
     */
    void updatePoint(PointEntity point);

    /**
     * description 更新点数据
     */
    void updatePoints(List<PointEntity> points);

    /**
     * description 设置点状态
     */
    void setPointStatus(int pointStatus, String pointId);

    /**
     * description 删除用户下所有点
     */
    void deleteAllPointsByUserId(String userId);

    /**
     * description 获取用户下所有点
     */
    List<PointEntity> getPointListByUserId(String userId);

    /**
     * description 获取用户下需要同步的点
     */
    List<PointEntity> querySyncPointsByUserId(String userId);

    /**
     * description 获取用户下未删除的点
     */
    List<PointEntity> getNotDeletePointByUserId(String userId);

    /**
     * description 获取类型点列表
     */
    List<PointEntity> getPointListByType(Integer pointType);

    /**
     * description 根据sql语句查询
     */
    List<PointEntity> queryBySql(SupportSQLiteQuery query);

}
