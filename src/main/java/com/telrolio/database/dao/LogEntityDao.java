package com.telrolio.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.telrolio.database.entity.LogEntity;

import java.util.List;

/**
 * Log record access, with per-user lists for pending deletion and upload. The totals return int,
 * so summed distance or duration arrives as a whole number and any fraction is lost.
 */
@Dao
public interface LogEntityDao {
    /**
     * description 增加日志
     */
    @Insert
    void insertLogEntity(LogEntity logEntity);
    /**
     * description 更新日志
     */
    @Update
    void updateLogEntity(LogEntity logEntity);

    /**
     * description 更新日志列表
     */
    @Update
    void updateLogEntities(List<LogEntity> logEntities);
    /**
     * description 删除日志
     */
    @Delete
    void deleteLogEntity(LogEntity logEntity);


    /**
     * description 获取所有日志
     */
    @Query("SELECT * FROM LogEntity ORDER BY create_time DESC")
    List<LogEntity> getLogEntityList();
    /**
     * description 获取将要删除的日志
     */
    @Query("SELECT * FROM LogEntity WHERE owner_id = :userId AND type = 2")
    List<LogEntity> getDeleteLogEntityList(String userId);

    /**
     * description 获取将要上传的日志
     */
    @Query("SELECT * FROM LogEntity WHERE owner_id = :userId AND type = 0")
    List<LogEntity> getUpLoadLogEntityList(String userId);


    /**
     * description 更新日志结束时间
     */
    @Query("UPDATE LogEntity SET duration = :endLong WHERE log_id = :logId")
    void updateLogEndTime(String logId, int endLong);

    /**
     * description 更新日志距离
     */
    @Query("UPDATE LogEntity SET distance = distance + :finalDistance WHERE log_id = :logId")
    void updateLogDistance(String logId, double finalDistance);



    /**
     * description 获取总日志条目
     */
    @Query("SELECT COUNT(*) FROM LogEntity")
    int getTotalEntity();

    /**
     * description 获取总日志里程
     */
    @Query("SELECT SUM(distance) FROM LogEntity")
    int getTotalDistance();

    /**
     * description 获取总日志时长
     */
    @Query("SELECT SUM(duration) FROM LogEntity")
    int getTotalDuration();

    /**
     * The list and its totals as above, without the logs of the given type (the list leaves out 2,
     * the logs deleted here that the next sync deletes on the server).
     */
    @Query("SELECT * FROM LogEntity WHERE type != :type ORDER BY create_time DESC")
    List<LogEntity> getLogEntityList(int type);

    @Query("SELECT COUNT(*) FROM LogEntity WHERE type != :type")
    int getTotalEntity(int type);

    @Query("SELECT SUM(distance) FROM LogEntity WHERE type != :type")
    int getTotalDistance(int type);

    @Query("SELECT SUM(duration) FROM LogEntity WHERE type != :type")
    int getTotalDuration(int type);



}
