package com.telrolio.database.dao;

import com.telrolio.database.entity.LogEntity;

import java.util.List;

/**
 * Log record access, with per-user lists for pending deletion and upload. The totals return int,
 * so summed distance or duration arrives as a whole number and any fraction is lost.
 */
public interface LogEntityDao {
    /**
     * description 增加日志
     */
    void insertLogEntity(LogEntity logEntity);
    /**
     * description 更新日志
     */
    void updateLogEntity(LogEntity logEntity);

    /**
     * description 更新日志列表
     */
    void updateLogEntities(List<LogEntity> logEntities);
    /**
     * description 删除日志
     */
    void deleteLogEntity(LogEntity logEntity);


    /**
     * description 获取所有日志
     */
    List<LogEntity> getLogEntityList();
    /**
     * description 获取将要删除的日志
     */
    List<LogEntity> getDeleteLogEntityList(String userId);

    /**
     * description 获取将要上传的日志
     */
    List<LogEntity> getUpLoadLogEntityList(String userId);


    /**
     * description 更新日志结束时间
     */
    void updateLogEndTime(String logId, int endLong);

    /**
     * description 更新日志距离
     */
    void updateLogDistance(String logId, double finalDistance);



    /**
     * description 获取总日志条目
     */
    int getTotalEntity();

    /**
     * description 获取总日志里程
     */
    int getTotalDistance();

    /**
     * description 获取总日志时长
     */
    int getTotalDuration();



}
