package com.telrolio.update.api;

import com.telrolio.update.bean.BaseResult;
import com.telrolio.update.bean.FirmwareInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * 固件接口
 */
public interface UpdateService {
    //每种设备的固件列表
    @GET("firmware/list")
    Call<BaseResult<List<FirmwareInfo>>> getFirmwareList();
}
