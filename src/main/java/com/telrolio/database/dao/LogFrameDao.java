package com.telrolio.database.dao;

import com.telrolio.database.entity.LogFrame;

import java.util.List;

/**
 * Per-point records of a log, keyed by log id.
 */
public interface LogFrameDao {
    /**
     * description 增加日志点
     */
    void insertLogFrame(LogFrame logFrame);

    /**
     * description 删除日志点
     */
    void deleteLogFrame(LogFrame logFrame);

    /**
     * description 更新日志点
     */
    void updateLogFrame(LogFrame logFrame);

    /**
     * description 清理某日志的所有点
     */
    void delLogFrameByLogId(String logId);

    /**
     * Returns all frames stored under logId, in no guaranteed order.
     */
    List<LogFrame> getPointList(String logId);

}
