/*
 * Extends record playback with a GPS track: loadRecordWithGps starts the record load and then
 * reads a JSON file whose data array is parsed into FishingDetectorGpsData points. As each parsed
 * frame passes through processFrame, the point closest in time is looked up and its latitude and
 * longitude are written onto the frame. Points before the match are dropped, so later frames
 * search a shorter list.
 */
package playback;

import android.text.TextUtils;

import com.rentevex.fishing.detector.data.frame.FdFrameInfo;
import com.rentevex.fishing.detector.external.FishingDetectorGpsData;
import com.rentevex.fishing.detector.external.FishingMapView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GpsPlaybackManager extends PlaybackManager {

    public FishingMapView mapView;
    /**
     * Expected in ascending time order, because the search in processFrame stops at the first
     * point more than 1010 ahead of the frame time.
     */
    public List<FishingDetectorGpsData> gpsList = new ArrayList<>();

    /**
     * GPS data is read only after the record load has started successfully. Any read or parse
     * failure leaves gpsList empty, and the result reflects only the record.
     */
    public boolean loadRecordWithGps(File recordFile, File gpsFile) {
        boolean success = loadRecord(recordFile);
        if (success) {
            // 上一个记录的轨迹不留给这个记录
            gpsList = new ArrayList<>();
            // 加载GPS的数据
            FileInputStream fis = null;
            try {
                // 打开输入流
                fis = new FileInputStream(gpsFile);
                // 2. 创建缓冲区
                byte[] buf = new byte[2048];
                // 3. 创建StringBuilder对象，用于拼接、存储读取到的内容
                StringBuilder sb = new StringBuilder();
                // 4. 循环读取文件内容
                int len;
                while ((len = fis.read(buf)) != -1) {
                    // byte[]转换成string类型
                    String str = new String(buf, 0, len);
                    // 5. 将读取到的内容追加到StringBuilder对象中
                    sb.append(str);
                }
                String json = sb.toString();
                if (!TextUtils.isEmpty(json)) {
                    // A file lacking the closing "]}" gets it appended, so a track whose closing
                    // brackets were never written still parses. Any other damage throws and is
                    // caught below, leaving the list empty.
                    if (!json.endsWith("]}")) {
                        sb.append("]}");
                    }
                    // 加载gps点
                    JSONObject jsonObject = new JSONObject(sb.toString());
                    String data = jsonObject.getJSONArray("data").toString();
                    gpsList = new Gson().fromJson(data, new TypeToken<List<FishingDetectorGpsData>>() {
                    }.getType());
                }
            } catch (Exception e) {
                // 读取失败时忽略GPS数据
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        // 不考虑
                    }
                }
            }
        }
        return success;
    }

    @Override
    public void processFrame(FdFrameInfo frame) {
        // 判断保存的是否包含GPS覆盖的新数据
        long time = frame.timeMillis;
        // 进行更新实时的gps数据
        FishingDetectorGpsData gpsData = null;
        if (gpsList != null) {
            long closeTime;
            int index = -1, gpsIndex = -1;
            // Finds the nearest point within 1010 of the frame time. For a frame at 10000 and
            // points at 9200, 9800, 10500 and 11200: 9200 is taken at distance 800, 9800 replaces
            // it at 200, and 10500 at 500 is not closer. 11200 is 1200 ahead, so the loop stops
            // and 9800 wins.
            for (int i = 0; i < gpsList.size(); i++) {
                closeTime = gpsList.get(i).getTimeMillis() - time;
                if (closeTime > 1010) {
                    break;
                }
                closeTime = Math.abs(closeTime);
                if (closeTime < 1010) {
                    if (closeTime == 0) {
                        index = i;
                        break;
                    } else if (gpsIndex == -1 || closeTime < gpsIndex) {
                        index = i;
                        gpsIndex = (int) closeTime;
                    }
                }
            }
            // Removing the points before the match leaves the match at position 0, so the next
            // frame, normally later, still finds it and skips older points. A frame with no point
            // in range keeps its own coordinates.
            if (index != -1) {
                gpsData = gpsList.get(index);
                // 移除之前的点
                for (int i = 0; i < index; i++) {
                    gpsList.remove(0);
                }
            }
        }
        if (gpsData != null) {
            frame.latitude = gpsData.getLatitude();
            frame.longitude = gpsData.getLongitude();
        }
    }

}
