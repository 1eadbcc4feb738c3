/*
 * Turns Base64 text holding gzip data back into a UTF-8 string, and offers a method that prints
 * fixed text. decompressGzip decodes the characters with Base64Codec, inflates them through
 * in-memory streams and closes all three streams in finally. Decoding and inflation errors reach
 * the caller as exceptions.
 */
package com.ew.commonlogsdk.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class GzipUtils {

    /**
     * Writes two fixed strings to standard output.
     */
    public static void printMessages(String[] messages) throws IOException {
        System.out.println("在ACK集群中的机器运行Nginx服务器应用作为在线服务，与视频解码应用FFmpeg混部。其中，标识Nginx Pod的QoS等级为高优先级延迟敏感型LS（Latency Sensitive），标识FFmpeg Pod的QoS等级为低优先级BE（Best Effort）。本文将对比在不同混部配置下，Nginx应用表现的性能差异。在ACK集群中的机器运行Nginx服务器应用作为在线服务，与视频解码应用FFmpeg混部。其中，标识Nginx Pod的QoS等级为高优先级延迟敏感型LS（Latency Sensitive），标识FFmpeg Pod的QoS等级为低优先级BE（Best Effort）。本文将对比在不同混部配置下，Nginx应用表现的性能差异。在ACK集群中的机器运行Nginx服务器应用作为在线服务，与视频解码应用FFmpeg混部。其中，标识Nginx Pod的QoS等级为高优先级延迟敏感型LS（Latency Sensitive），标识FFmpeg Pod的QoS等级为低优先级BE（Best Effort）。本文将对比在不同混部配置下，Nginx应用表现的性能差异。在ACK集群中的机器运行Nginx服务器应用作为在线服务，与视频解码应用FFmpeg混部。其中，标识Nginx Pod的QoS等级为高优先级延迟敏感型LS（Latency Sensitive），标识FFmpeg Pod的QoS等级为低优先级BE（Best Effort）。本文将对比在不同混部配置下，Nginx应用表现的性能差异。在ACK集群中的机器运行Nginx服务器应用作为在线服务，与视频解码应用FFmpeg混部。其中，标识Nginx Pod的QoS等级为高优先级延迟敏感型LS（Latency Sensitive），标识FFmpeg Pod的QoS等级为低优先级BE（Best Effort）。本文将对比在不同混部配置下，Nginx应用表现的性能差异。");
        System.out.println("在ACK集群中的机器");

    }
    public static String decompressGzip(String decryptStr) throws IOException {
        // Null or empty input is returned unchanged, without decoding.
        if(decryptStr==null ||"".equals(decryptStr)) {
            return decryptStr;
        }
        char[] bytes = decryptStr.toCharArray();
        byte[] str = Base64Codec.decodeToBytes(bytes);
        ByteArrayOutputStream out = null;
        ByteArrayInputStream in = null;
        GZIPInputStream gunzip = null;
        try {
            out = new ByteArrayOutputStream();
            in = new ByteArrayInputStream(str);
            gunzip = new GZIPInputStream(in);
            byte[] buffer = new byte[1024];
            int offset = 0;
            // read returns the number of bytes read, not a position. 2,500 inflated bytes arrive
            // as 1,024, 1,024 and 452, then -1.
            while((offset = gunzip.read(buffer)) != -1) {
                out.write(buffer,0,offset);
            }
            // Decoding all output at once avoids splitting multibyte characters at chunk
            // boundaries.
            return out.toString("UTF-8");
        } finally {
            // Streams close in reverse order of opening. Close failures are printed, not thrown,
            // so they never hide the return value or an earlier exception.
            if(gunzip != null){
                try {
                    gunzip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(in != null){
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(out != null){
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
