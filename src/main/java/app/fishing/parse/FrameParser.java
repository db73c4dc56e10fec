/*
 * Decodes the device byte stream into command frames, sonar wave frames and depth-range switch
 * commands. parseData appends each chunk to the leftover bytes kept in ParseState, decodes every
 * complete frame found by its two header values, and keeps the unparsed tail for the next call, so
 * calls must come in stream order from one thread at a time. The last range command picks one of
 * two wave layouts; multi-package frames are stitched together, and at ranges of 2000 or more a
 * depth point is recomputed to drive gear switching. Results go out through onCommond,
 * sendDepthSwitch and sendFrames.
 */
package app.fishing.parse;

import android.os.Bundle;
import android.os.Message;

import com.rentevex.fishing.detector.data.frame.FdFrameInfo;
import com.rentevex.fishing.detector.data.receive.FdCommondData;
import com.rentevex.fishing.detector.data.receive.FdDepthSwitchCommond;

import frame.BaseFrame;
import handler.FrameHandler;
import state.ParseState;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Locale;

public abstract class FrameParser {
    /**
     * 接收解析结果的handler
     */
    public FrameHandler handler;
    /**
     * Carries everything that must survive between parseData calls: leftover bytes, reception and
     * range settings, the pending first package and the gear-switch counters.
     */
    public ParseState parseState;
    /**
     * parseData itself does not read this flag; FileFrameReader.run checks it between chunks.
     */
    public boolean stopRequested;

    public FrameParser(FrameHandler handler) {
        this.handler = handler;
        this.parseState = new ParseState();
    }
    /**
     * Buffering decides whether parseData stores every raw chunk and drops command bytes (true) or
     * stores only the start command and merges raw package bytes (false); switching it also resets
     * lastValue to 0.
     */
    public void setBuffering(boolean buffering) {
        this.parseState.buffering = buffering;
        this.parseState.lastValue = 0;
    }

    /**
     * 解析数据
     * @param data 收到的数据
     * @param length 数据长度
     */
    public void parseData(byte[] data,int length){
        //将之前剩下的数据加入解析
        if(parseState.buffer==null){
            parseState.buffer=new byte[length];
            System.arraycopy(data,0,parseState.buffer,0,length);
        }else{
            //增加数据
            int currLen=parseState.buffer.length;
            byte[] tmpData=new byte[currLen+length];
            System.arraycopy(parseState.buffer,0,tmpData,0,currLen);
            System.arraycopy(data,0,tmpData,currLen,length);
            parseState.buffer=tmpData;

        }
        // Only the fresh chunk is stored, not the leftover, so the stored stream holds each byte
        // once.
        if (parseState.buffering){
            parseState.storeData(data,length);
        }
        // currPos only moves forward; parseFrames collects results in stream order and is
        // dispatched only after the buffer has been trimmed.
        int currPos=0;
        ArrayList<BaseFrame> parseFrames=new ArrayList<>();
        int buffLen=parseState.buffer.length;
        while (true){
            if(buffLen<currPos+4){//至少4个字节才能进行解析
                break;
            }
            // The first two bytes form a little-endian unsigned 16-bit header; the masks strip the
            // sign extension that Java applies to bytes.
            int head1=(parseState.buffer[currPos+1] << 8) & 0xFF00; //构建一个int类型的高八位
            int head=head1 | (parseState.buffer[currPos] &0xFF);
            if(head==47573 || head==43238){//合法帧头：命令帧或数据帧
                ByteBuffer temp=ByteBuffer.wrap(parseState.buffer,currPos+2,2);
                // Bytes 2-3 hold the whole frame length including the header, little-endian and
                // unsigned, so frames of up to 65535 bytes.
                int frameLen=temp.order(ByteOrder.LITTLE_ENDIAN).getShort() & 0xFFFF;//帧长度
                // A command needs bytes 4-6, so a length under 7 marks a false header and the scan
                // resumes one byte later.
                if(frameLen<7){
                    //帧长度不足一个命令帧，从下一个字节重新查找帧头
                    currPos++;
                    continue;
                }
                int nextPos=currPos+frameLen;//下次解析开始的位置，（帧长度决定了）
                // An incomplete frame ends the scan with currPos still on its header, so the tail
                // kept below is retried once the next chunk arrives.
                if(nextPos>buffLen){
                    break;//剩余数据长度不够
                }
                if(head==47573){
                    //命令帧
                    byte[] cmdData=new byte[frameLen];//一帧的数据
                    System.arraycopy(parseState.buffer,currPos,cmdData,0,frameLen);//将源数组中的数据拷贝到目标数组中。（源数组，开始位置，目标数组，开始位置，拷贝长度）
                    // Command layout: byte 4 is the code and bytes 5-6 a signed little-endian
                    // value.
                    FdCommondData cmd=new FdCommondData();
                    cmd.data=cmdData;
                    cmd.commond=cmd.data[4];
                    ByteBuffer cmdTemp=ByteBuffer.wrap(cmd.data, 5, 2);
                    cmd.value=cmdTemp.order(ByteOrder.LITTLE_ENDIAN).getShort();
                    String.format(Locale.getDefault(),"FdCommondData.parseData receive commond is %1$d, value is %2$d",cmd.commond,cmd.value);
                    // Code 1 with value 1 opens a reception: it keeps this frame as startData,
                    // clears the wave and depth lists and the counters, and lets data frames
                    // through; any other value closes reception, after which data frames are
                    // skipped whole.
                    if(cmd.commond==1){
                        if(cmd.value==1){
                            parseState.receiving=true;
                            parseState.startData=cmdData;
                            //如果之前缓存没有保存数据数据缓存
                            if(!parseState.buffering){
                                parseState.storeData(cmdData, frameLen);
                            }
                            parseState.waveList.clear();
                            parseState.depthList.clear();
                            parseState.lastValue =0;
                            parseState.pointCount=0;
                        }else{
                            //停止数据接收
                            parseState.receiving=false;
                        }
                    }else if(cmd.commond==5){
                        // Code 5 sets the depth range, which selects the wave layout and the
                        // switching rules; from 1100 on, stage becomes 3.
                        parseState.depthRange =cmd.value;
                        parseState.rangeData = cmdData;
                        if(parseState.depthRange >= 1100.0f){
                            parseState.stage =3;
                        }
                    }else if(cmd.commond==3){
                        // Code 3 sets fishFound from whether the value is exactly 1.
                        if(cmd.value==1){
                            parseState.fishFound = true ;
                        }else{
                            parseState.fishFound = false;
                        }
                    }
                    // In buffering mode the raw bytes were already stored with the chunk, so the
                    // command's own copy is dropped before dispatch.
                    if(parseState.buffering){
                        cmd.data=null;
                    }
                    parseFrames.add(cmd);
                    //深度范围达到2000时处理换档相关命令
                    if(parseState.depthRange>=2000.0f){
                        if(cmd.commond==4){
                            if(cmd.value==1){
                                parseState.detecting = true ;
                                parseFrames.add(parseState.createCommand(10));
                            }
                        }else if(cmd.commond==33){
                            parseState.upCount =0;
                            parseState.downCount = 0;
                        }else if(cmd.commond==1){
                            if(cmd.value==0){
                                parseState.stopped = true ;
                            }
                        }
                    }
                }else if(parseState.receiving){
                    int minLen;
                    // Minimum length for the fields read below: in the high-range layout a first
                    // package (byte 10, its package id, is 0) needs its 46-byte header and a later
                    // package 19; the low-range layout needs 42, its 13-byte header plus 29-byte
                    // trailer. Byte 10 is only read when the frame is longer than 10.
                    if(parseState.depthRange >= 1100.0f){
                        minLen=(frameLen>10 && parseState.buffer[currPos+10]==0) ? 46 : 19;
                    }else{
                        minLen=42;
                    }
                    // Too-short frames are dropped whole rather than rescanned, since their header
                    // and length were valid.
                    if(frameLen<minLen){
                        //帧长度不足以包含帧信息，丢弃该帧
                        currPos=nextPos;
                        continue;
                    }
                    byte[] waveData=new byte[frameLen];//一个完整的数据帧
                    System.arraycopy(parseState.buffer,currPos,waveData,0,frameLen);
                    FdFrameInfo frameData=new FdFrameInfo();
                    frameData.rangeSetting= parseState.depthRange;
                    // High-range layout: bytes 2-3 package length, 5-8 frame id, 9 package count,
                    // 10 package id; package 0 carries frame information in bytes 11-45 with
                    // samples from 46, while later packages start their samples at 19.
                    if(frameData.rangeSetting >= 1100.0f){
                        frameData.data=waveData;  //这一帧的数据
                        //包长
                        short packageLen=ByteBuffer.wrap(waveData,2,2).order(ByteOrder.LITTLE_ENDIAN).getShort();
                        frameData.frameId=ByteBuffer.wrap(waveData,5,4).order(ByteOrder.LITTLE_ENDIAN).getInt();
                        frameData.packageNum= waveData[9];//总包数
                        frameData.packageId= waveData[10];//包ID
                        int dataLen;
                        int offset;
                        if(frameData.packageId==0){
                            //首包带有帧信息
                            byte highFreq=waveData[11];
                            // tempValue is the raw short times 0.1, e.g. 253 gives 25.3.
                            frameData.tempValue=ByteBuffer.wrap(waveData,12,2).order(ByteOrder.LITTLE_ENDIAN).getShort()*0.1f;
                            frameData.battery=waveData[14];
                            frameData.depthRange=waveData[15];
                            frameData.maxDepthPoint=ByteBuffer.wrap(waveData,16,2).order(ByteOrder.LITTLE_ENDIAN).getShort();
                            short depthStatus=ByteBuffer.wrap(waveData,18,2).order(ByteOrder.LITTLE_ENDIAN).getShort();
                            // Coordinates are raw integers divided by 6,000,000, e.g. 180,000,000
                            // gives 30.0.
                            frameData.lat=ByteBuffer.wrap(waveData,20,4).order(ByteOrder.LITTLE_ENDIAN).getInt() / (60.0d*100000);
                            frameData.lon=ByteBuffer.wrap(waveData,24,4).order(ByteOrder.LITTLE_ENDIAN).getInt() / (60.0d*100000);
                            // date is the raw long multiplied by 10.
                            frameData.date= ByteBuffer.wrap(waveData, 28, 8).order(ByteOrder.LITTLE_ENDIAN).getLong()*10;
                            frameData.basePlantValue=ByteBuffer.wrap(waveData, 36, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
                            frameData.baseWaveValue=ByteBuffer.wrap(waveData, 38, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
                            short voltageValue=ByteBuffer.wrap(waveData, 40, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
                            // voltage stays local and is not stored in the frame: 0 from range
                            // 2000, otherwise raw / 4096 * 3 / 0.66, e.g. 1802 gives about 2.0.
                            float voltage=frameData.rangeSetting >= 2000.0f ? 0.0f : voltageValue / 4096.0f * 3.0f / 0.66f;
                            // Sample bytes are the declared package length minus the 46-byte
                            // header.
                            dataLen=packageLen-46;
                            if(highFreq==1){
                                frameData.isHighFreq=true;
                            }
                            // A depth status of 0 marks the frame as having found depth; the rise
                            // check below can still set the flag afterwards.
                            if(depthStatus == 0){
                                frameData.isFinderDepth = true  ;
                            }else{
                                frameData.isFinderDepth = false ;
                            }
                            String.format(Locale.getDefault(),"FdFrameData.parseFrameData new receive sonar wave data frameId = %1$d, packageNum = %2$d, packageId = %3$d, dataLen = %4$d, tempValue = %5$.1f, battery = %6$d, maxDepthPoint = %7$d, depthRange = %8$.1f, isHighFreq = %9$s, depthStatus = %10$s, date = %11$d, lon = %12$.20f, lat = %13$.20f, basePlantValue = %14$d, baseWaveValue = %15$d, packageLen = %16$d, voltage = %17$.6f, timeMillis = %18$d",frameData.frameId,frameData.packageNum,frameData.packageId,dataLen,frameData.tempValue,frameData.battery,frameData.maxDepthPoint,frameData.depthRange,frameData.isHighFreq,depthStatus,frameData.date,frameData.lon,frameData.lat,frameData.basePlantValue,frameData.baseWaveValue,packageLen,voltage,frameData.date);
                            offset=46;
                        }else{
                            // From range 2000 every later package carries its own baseline at
                            // bytes 11-12, which the samples below are measured against.
                            if(frameData.rangeSetting >= 2000.0f){
                                frameData.baseWaveValue=ByteBuffer.wrap(waveData, 11, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
                            }
                            dataLen=packageLen-19;
                            offset=19;
                            String.format(Locale.getDefault(),"FdFrameData.parseFrameData new receive sonar wave data frameId = %1$d, packageNum = %2$d, packageId = %3$d, dataLen = %4$d, packageLen = %5$d, baseWaveValue = %6$d",frameData.frameId,frameData.packageNum,frameData.packageId,dataLen,packageLen,frameData.baseWaveValue);
                        }
                        //根据数据的长度，取出对应的波形数据（每点2字节）
                        int pointNum=Math.max(0,Math.min(dataLen,frameLen-offset))/2;
                        frameData.waveValues=new float[pointNum];
                        //连续上升超过maxTarget个点时认为找到水深
                        boolean checkRise = true ;
                        int maxTarget = 20 ;
                        int riseCount = 0 ;
                        for (int i = 0; i < pointNum; i++) {
                            short value = ByteBuffer.wrap(waveData,offset, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
                            if(frameData.rangeSetting >= 2000.0f){
                                frameData.waveValues[i]=Math.abs(value-frameData.baseWaveValue);
                            }else{
                                frameData.waveValues[i]=value;
                                if(checkRise && i > 0){
                                    if(frameData.waveValues[i] >= frameData.waveValues[i-1]){
                                        if(++riseCount > maxTarget){
                                            checkRise = false ;
                                        }
                                    }else{
                                        riseCount = 0 ;
                                    }
                                }
                            }
                            offset+=2;
                        }
                        if(!checkRise){
                            frameData.isFinderDepth = true ;
                            String.format(Locale.getDefault(),"FdFrameData.parseFrameData set isFinderDepth true frameId = %1$d, packageId = %2$d, depthPoint = %3$d, depthRange = %4$.4f, isHighFreq = %5$s",frameData.frameId,frameData.packageId,frameData.maxDepthPoint,frameData.depthRange,frameData.isHighFreq);
                        }
                    }else{
                        // Low-range layout: frame id, package count and package id as above, bytes
                        // 11-12 the sample data length, 4-byte float samples from offset 13, and
                        // frame information in the last 29 bytes.
                        frameData.data=waveData;  //这一帧的数据
                        frameData.frameId=ByteBuffer.wrap(waveData,5,4).order(ByteOrder.LITTLE_ENDIAN).getInt();
                        frameData.packageNum= waveData[9];//总包数
                        frameData.packageId= waveData[10];//包ID
                        short dataLen= ByteBuffer.wrap(waveData, 11, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
                        //根据数据的长度，取出对应的波形数据（每点4字节）
                        frameData.waveValues=new float[Math.max(0,Math.min(dataLen,frameLen-42))/4];
                        int offset=13;
                        for (int i = 0; i < frameData.waveValues.length; i++) {
                            ByteBuffer bf1= ByteBuffer.wrap(waveData,offset, 4);
                            float value = bf1.order(ByteOrder.LITTLE_ENDIAN).getFloat();
                            frameData.waveValues[i]=value;
                            offset+=4;
                        }
                        //帧信息位于帧尾部
                        offset=frameLen-29;
                        byte highFreq= waveData[offset];
                        offset+=1;
                        frameData.tempValue=ByteBuffer.wrap(waveData, offset, 2).order(ByteOrder.LITTLE_ENDIAN).getShort()*0.1f;
                        offset+=2;
                        frameData.battery= waveData[offset];
                        offset+=1;
                        frameData.depthRange= waveData[offset];
                        offset+=1;
                        frameData.maxDepthPoint=ByteBuffer.wrap(waveData, offset, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
                        offset+=2;
                        short depthStatus=ByteBuffer.wrap(waveData, offset, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
                        offset+=2;
                        frameData.lat=ByteBuffer.wrap(waveData,offset,4).order(ByteOrder.LITTLE_ENDIAN).getInt() / (60.0d*100000);
                        offset+=4;
                        frameData.lon=ByteBuffer.wrap(waveData,offset,4).order(ByteOrder.LITTLE_ENDIAN).getInt() / (60.0d*100000);
                        offset+=4;
                        frameData.date= ByteBuffer.wrap(waveData, offset, 8).order(ByteOrder.LITTLE_ENDIAN).getLong()*10;
                        offset+=8;
                        frameData.baseWaveValue=ByteBuffer.wrap(waveData, offset, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();

                        if(highFreq==1){
                            frameData.isHighFreq=true;
                        }
                        if(depthStatus == 0){
                            frameData.isFinderDepth = true  ;
                        }else{
                            frameData.isFinderDepth = false ;
                        }
                        String.format(Locale.getDefault(),"FdFrameData.parseFrameData receive sonar wave data frameId = %1$d, packageNum = %2$d, packageId = %3$d, dataLen = %4$d, tempValue = %5$.1f, battery = %6$d, maxDepthPoint = %7$d, depthRange = %8$.1f, isHighFreq = %9$s, depthStatus = %10$s, date = %11$d, lon = %12$.20f, lat = %13$.20f, testValue = %14$d",frameData.frameId,frameData.packageNum,frameData.packageId,dataLen,frameData.tempValue,frameData.battery,frameData.maxDepthPoint,frameData.depthRange,frameData.isHighFreq,depthStatus,frameData.date,frameData.lon,frameData.lat,frameData.baseWaveValue);
                    }


                    // Reassembly: a single-package frame is emitted as is and drops any pending
                    // first package; package 0 of a larger frame is parked in parseState.pending
                    // and nothing is emitted yet; a later package is used only if it has the
                    // pending frame id and exactly the next package id, otherwise it is dropped
                    // and pending is left alone.
                    if(frameData.packageNum==1){
                        //一个包就是一帧
                        parseState.pending=null;
                    }else if(frameData.packageId==0){
                        //首包先缓存
                        parseState.pending= frameData;
                        frameData=null;
                    }else{
                        FdFrameInfo lastFrame=parseState.pending;
                        if(lastFrame==null){
                            //没有缓存的首包，丢弃
                            frameData=null;
                        }else if(frameData.frameId==lastFrame.frameId){
                            int lastPkgId=lastFrame.packageId;
                            int currentPkgId=frameData.packageId;
                            // Samples are appended to the pending frame and its packageId
                            // advanced, so the next package must be one higher; e.g. with
                            // packageNum 3, packages 0, 1 and 2 emit the merged frame after
                            // package 2 because 3 == 2 + 1.
                            if(currentPkgId==lastPkgId+1){
                                //1.给缓存中的数据 接收包中的数据
                                float[] tmpArray=lastFrame.waveValues;
                                float[] newArray=frameData.waveValues;
                                int tempLen=tmpArray.length;
                                int newLen=newArray.length;
                                float[] mergedWaves=new float[tempLen+newLen];
                                System.arraycopy(tmpArray,0,mergedWaves,0,tempLen);
                                System.arraycopy(newArray,0,mergedWaves,tempLen,newLen);
                                FdFrameInfo pendingFrame=parseState.pending;
                                pendingFrame.waveValues=mergedWaves;
                                pendingFrame.packageId=frameData.packageId;
                                //如果之前的缓存没有保存原始数据、给缓存中添加原始数据
                                if(!parseState.buffering && parseState.saveData !=null){
                                    byte[] tempData = pendingFrame.data ;
                                    byte[] newData=frameData.data;
                                    int tempDataLen=tempData.length;
                                    int newDatalen=newData.length;
                                    byte[] tempData2=new byte[tempDataLen+newDatalen];
                                    System.arraycopy(tempData,0,tempData2,0,tempDataLen);
                                    System.arraycopy(newData,0,tempData2,tempDataLen,newDatalen);
                                    parseState.pending.data= tempData2;
                                }
                                //判断能否成为一帧
                                if(parseState.pending.packageNum==currentPkgId+1){
                                    frameData=parseState.pending;
                                }else{
                                    frameData=null;
                                }
                            }else{
                                String.format(Locale.getDefault(),"FdDataParseManager.parseFrameData error lost package frameId =  %1$d, lastPkgId = %2$d, currentPkgId = %3$d",frameData.frameId,parseState.pending.packageId,frameData.packageId);
                                frameData=null;
                            }
                        } else{
                            String.format(Locale.getDefault(),"FdDataParseManager.parseFrameData error lost package currentFrameId =  %1$d, lastFrameId = %2$d",frameData.frameId,parseState.pending.frameId);
                            frameData=null;
                        }
                    }
                    if(frameData !=null){
                        //重新计算水深点并处理换档
                        if(parseState.depthRange >=2000.0f && parseState.stopped){
                            if (frameData.isHighFreq){
                                frameData.peakThreshold=1600.0f;
                            }else {
                                frameData.peakThreshold=1600.0f;
                            }
                            float coef=0.45f;
                            int startPoint = (int)(frameData.waveValues.length * coef/frameData.depthRange) ;
                            int decrease = 0 ;
                            int firstPeak = - 1 ;
                            for (int i = Math.max(startPoint,1); i < frameData.waveValues.length ; i++) {
                                float value = frameData.waveValues[i];
                                //先找到上升点
                                if(decrease==0){
                                    if(value > frameData.waveValues[i-1] ){
                                        decrease = 1 ;
                                    }
                                }else{
                                    if(value > frameData.peakThreshold){
                                        if(firstPeak ==-1){
                                            firstPeak = i ;
                                        }
                                        int end =  (i + 10) > frameData.waveValues.length ? frameData.waveValues.length : (i + 10);
                                        int concurrentCount = 1 ;
                                        for(int j = i +1 ; j < end ; j++ ){
                                            if(frameData.waveValues[j] >frameData.peakThreshold ){
                                                concurrentCount++;
                                            }
                                        }
                                        //后续超过阈值的点不足6个，继续查找
                                        if(concurrentCount < 6){
                                            continue;
                                        }
                                        // From the qualifying sample the walk follows the climb: a
                                        // drop ends it at the sample before, a value above
                                        // baseWaveValue - 5 ends it at that sample, equal values
                                        // pass without moving the result, and a larger value moves
                                        // the result forward.
                                        int lastPeakPoint = -1 ;
                                        for(int j = i +1 ; j < frameData.waveValues.length ; j++ ){
                                            if(frameData.waveValues[j] > (frameData.baseWaveValue-5)){
                                                lastPeakPoint = j ;
                                                break;
                                            }else if(frameData.waveValues[j] < value){
                                                lastPeakPoint = j -1 ;
                                                break;
                                            }else if(frameData.waveValues[j] > value){
                                                value = frameData.waveValues[j] ;
                                                lastPeakPoint = j ;
                                            }
                                        }
                                        // If the walk reaches the end without any of these, the
                                        // device-reported depth point is kept; either way the
                                        // outer search stops here.
                                        if(lastPeakPoint != -1){
                                            frameData.maxDepthPoint = lastPeakPoint ;
                                        }
                                        break;
                                    }
                                }
                            }
                            // When the depth point is still 0, e.g. because no crossing had 6 of
                            // 10 samples above the threshold, the same climb is followed from the
                            // first crossing.
                            if(frameData.maxDepthPoint == 0 && firstPeak !=-1 ){
                                float lastPeak = frameData.waveValues[firstPeak] ;
                                int lastPeakPoint = -1 ;

                                for(int j = firstPeak +1 ; j < frameData.waveValues.length ; j++ ){
                                    if(frameData.waveValues[j] > (frameData.baseWaveValue-5)){
                                        lastPeakPoint = j ;
                                        break;
                                    }else if(frameData.waveValues[j] < lastPeak){
                                        lastPeakPoint = j -1 ;
                                        break;
                                    }
                                    else if(frameData.waveValues[j] > lastPeak){
                                        lastPeak = frameData.waveValues[j] ;
                                        lastPeakPoint = j ;
                                    }
                                }
                                if(lastPeakPoint != -1){
                                    frameData.maxDepthPoint = lastPeakPoint ;
                                }
                            }




                            //-- 发送换档命令
                            FdDepthSwitchCommond depthCmd=null;
                            int depthPoint=frameData.maxDepthPoint;
                            // Gear switching works on the device-reported range byte: each gear
                            // has a window of depth points, and a point at or above upperPoint
                            // counts toward the deeper gear, one at or below lowerPoint toward the
                            // shallower one.
                            int rangeGear=(int)frameData.depthRange;
                            //各档位的上下限点位，以及对应的加深档与变浅档
                            int upperPoint=10000;
                            int lowerPoint=0;
                            int deeperGear=0;
                            int shallowerGear=0;
                            boolean knownGear=true;
                            // Gear 10's lowerPoint of -1 means a non-negative point never counts
                            // as too shallow there; gear 60 keeps upperPoint 10000 and wraps
                            // deeper to gear 10; any other byte skips switching.
                            switch (rangeGear){
                                case 10:
                                    upperPoint=240;
                                    lowerPoint=-1;
                                    deeperGear=12;
                                    shallowerGear=10;
                                    break ;
                                case 12:
                                    upperPoint=253;
                                    lowerPoint=228;
                                    deeperGear=14;
                                    shallowerGear=10;
                                    break ;
                                case 14:
                                    upperPoint=298;
                                    lowerPoint=256;
                                    deeperGear=16;
                                    shallowerGear=12;
                                    break ;
                                case 16:
                                    upperPoint=336;
                                    lowerPoint=299;
                                    deeperGear=18;
                                    shallowerGear=14;
                                    break ;
                                case 18:
                                    upperPoint=366;
                                    lowerPoint=334;
                                    deeperGear=21;
                                    shallowerGear=16;
                                    break ;
                                case 21:
                                    upperPoint=410;
                                    lowerPoint=367;
                                    deeperGear=24;
                                    shallowerGear=18;
                                    break ;
                                case 24:
                                    upperPoint=430;
                                    lowerPoint=393;
                                    deeperGear=27;
                                    shallowerGear=21;
                                    break ;
                                case 27:
                                    upperPoint=453;
                                    lowerPoint=420;
                                    deeperGear=30;
                                    shallowerGear=24;
                                    break ;
                                case 30:
                                    upperPoint=460;
                                    lowerPoint=430;
                                    deeperGear=34;
                                    shallowerGear=27;
                                    break ;
                                case 34:
                                    upperPoint=459;
                                    lowerPoint=429;
                                    deeperGear=38;
                                    shallowerGear=30;
                                    break ;
                                case 38:
                                    upperPoint=480;
                                    lowerPoint=452;
                                    deeperGear=42;
                                    shallowerGear=34;
                                    break ;
                                case 42:
                                    upperPoint=491;
                                    lowerPoint=466;
                                    deeperGear=47;
                                    shallowerGear=38;
                                    break ;
                                case 47:
                                    upperPoint=500;
                                    lowerPoint=474;
                                    deeperGear=52;
                                    shallowerGear=42;
                                    break ;
                                case 52:
                                    upperPoint=504;
                                    lowerPoint=477;
                                    deeperGear=60;
                                    shallowerGear=47;
                                    break ;
                                case 60:
                                    lowerPoint=491;
                                    shallowerGear=52;
                                    deeperGear=10;
                                    break ;
                                default:
                                    knownGear=false;
                                    break ;
                            }
                            // Switching needs persistence: a point of 0, checked first so it
                            // always counts toward deeper, or one at or above upperPoint raises
                            // upCount and builds the deeper command when it reaches exactly 3; a
                            // point at or below lowerPoint builds the shallower command when
                            // downCount reaches exactly 18; a point inside the window resets both
                            // and ends detection. Because the tests use ==, frames past 3 or 18
                            // build no repeat until a counter is reset by the opposite case, an
                            // in-window point or code 33.
                            if(knownGear){
                                if(depthPoint == 0){
                                    parseState.upCount++;
                                    parseState.downCount = 0 ;
                                    if(parseState.upCount == 3){
                                        depthCmd=parseState.createCommand(rangeGear == 60 ? 10 : deeperGear);
                                    }
                                }else if(depthPoint >= upperPoint){
                                    parseState.downCount = 0 ;
                                    parseState.upCount++;
                                    if(parseState.upCount == 3){
                                        depthCmd=parseState.createCommand(deeperGear);
                                    }
                                }else if(depthPoint <= lowerPoint){
                                    parseState.upCount = 0 ;
                                    parseState.downCount++ ;
                                    if(parseState.downCount == 18 ){
                                        depthCmd=parseState.createCommand(shallowerGear);
                                    }
                                }else{
                                    parseState.upCount = 0 ;
                                    parseState.downCount = 0 ;
                                    parseState.detecting = false ;
                                }
                                // At gear 60 detection ends, so a later code 4 start begins again
                                // from gear 10; while detection is still on, the frame is marked
                                // isFinderDepth.
                                if(parseState.detecting){
                                    //  如果是最后一档，把侦测状态以为false 用于能切换永远从第一档开始
                                    if(rangeGear == 60){
                                        parseState.detecting = false ;
                                    }
                                }
                                if(parseState.detecting){
                                    frameData.isFinderDepth = parseState.detecting ;
                                }
                            }
                            // The switch command is queued ahead of this frame, and dispatch sends
                            // it at once, before the batch that holds this frame.
                            if(depthCmd !=null){
                                parseFrames.add(depthCmd);
                            }
                        }
                        // finishFrame may return null, in which case nothing is emitted for this
                        // frame.
                        FdFrameInfo finishedFrame=parseState.finishFrame(frameData);
                        if(finishedFrame!=null){
                            parseFrames.add(finishedFrame); //一完整帧被加入
                        }
                    }
                }
                // Decoded, dropped or skipped, the whole frame is consumed by jumping to its end.
                currPos=nextPos;//将当前解析的位置都移到指向
            }else{
                //首帧头信息不合法，我们需要从新找
                boolean found=false;
                for (int i = currPos; i < buffLen-2; i++) {
                    int fH=(parseState.buffer[1+i] << 8) & 0xFF00;
                    fH=fH | (parseState.buffer[i] &0xFF);
                    if(fH==47573 || fH==43238){
                        currPos=i;
                        found=true;
                        break;
                    }
                }
                // With no header anywhere, all but the last 2 bytes are dropped, since they may
                // begin a header completed by the next chunk; the length check then ends the loop.
                if(!found){
                    //没有找到帧头，只保留末尾字节等待后续数据
                    currPos=buffLen-2;
                }
            }
        }
        // Consumed bytes are cut off so the buffer holds only the unparsed tail, possibly empty;
        // if nothing was consumed the buffer is kept whole and grows with the next chunk.
        if(currPos>0){
            int newLen=parseState.buffer.length-currPos;
            byte[] tempData=new byte[newLen];
            if(newLen>0){
                System.arraycopy(parseState.buffer,currPos,tempData,0,newLen);//将源数组中的数据拷贝到目标数组中。（源数组，开始位置，目标数组，开始位置，拷贝长度）
            }
            //赋值给temp
            parseState.buffer=tempData;
        }
        // Dispatch keeps parse order: consecutive wave frames are batched, a command first flushes
        // the batch and then reaches onCommond, and a switch command is sent at once without
        // flushing.
        ArrayList<FdFrameInfo> dFrames=new ArrayList<>();
        for (BaseFrame pFrame:parseFrames) {
            if(pFrame instanceof FdCommondData){
                //发送之前缓存的一包数据并清空缓存
                sendFrames(dFrames);
                dFrames.clear();
                onCommond((FdCommondData)pFrame);
            } else if(pFrame instanceof FdFrameInfo){
                dFrames.add((FdFrameInfo)pFrame);
            }else if(pFrame instanceof FdDepthSwitchCommond){
                sendDepthSwitch((FdDepthSwitchCommond)pFrame);
            }
        }
        //发送缓存数据
        sendFrames(dFrames);
    }

    /**
     * Receives every command frame after the frames parsed before it in the same call have been
     * posted.
     */
    public abstract void onCommond(FdCommondData fCommandData);

    /**
     * Posts what 2 with a copy of the frames under key frameList, since parseData clears its list
     * right after the call; an empty list or a null handler posts nothing.
     */
    public void sendFrames(ArrayList<FdFrameInfo> dFrames){
        if(!dFrames.isEmpty()){
            if(handler !=null){
                ArrayList<FdFrameInfo> tmpList=new ArrayList<>();
                tmpList.addAll(dFrames);
                Message msg=new Message();
                msg.what=2;
                Bundle bundle=new Bundle();
                bundle.putParcelableArrayList("frameList",tmpList);
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        }
    }
    /**
     * Posts what 0 with the command under key commond; a null handler posts nothing, and
     * subclasses may override it, as FileFrameReader does to ignore switches.
     */
    public void sendDepthSwitch(FdDepthSwitchCommond depthCmd) {
        if(handler !=null){
            Message msg=new Message();
            msg.what=0;
            Bundle bundle=new Bundle();
            bundle.putParcelable("commond",depthCmd);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }
}
