/*
 * Declares the Room operations on LogFrame rows: single-row insert, delete and update, removal of
 * every row that shares a log_id, and a read of those rows.
 */
package com.telrolio.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.telrolio.database.entity.LogFrame;

import java.util.List;

@Dao
public interface LogFrameDao {
    /**
     * description 增加日志点
     */
    @Insert
    void insertLogFrame(LogFrame logFrame);

    /**
     * description 删除日志点
     */
    @Delete
    void deleteLogFrame(LogFrame logFrame);

    /**
     * description 更新日志点
     */
    @Update
    void updateLogFrame(LogFrame logFrame);

    /**
     * description 清理某日志的所有点
     */
    @Query("DELETE FROM LogFrame WHERE log_id = :logId")
    void delLogFrameByLogId(String logId);

    /**
     * Returns the frames whose log_id equals logId, in no set order; a null logId matches nothing
     * and gives an empty list.
     */
    @Query("SELECT * FROM LogFrame WHERE log_id = :logId")
    List<LogFrame> getPointList(String logId);

}
